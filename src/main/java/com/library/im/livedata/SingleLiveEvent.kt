package com.library.im.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A LiveData whose each value reaches observers once: a value already handled is not redelivered
 * to an observer that subscribes later.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {
	private val pending = AtomicBoolean(false)

	override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
		super.observe(owner) { if (pending.compareAndSet(true, false)) observer.onChanged(it) }
	}

	override fun observeForever(observer: Observer<in T>) {
		super.observeForever { if (pending.compareAndSet(true, false)) observer.onChanged(it) }
	}

	override fun setValue(value: T?) {
		pending.set(true)
		super.setValue(value)
	}
}
