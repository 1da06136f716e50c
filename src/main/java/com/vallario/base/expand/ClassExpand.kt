/*
 * Lets base activities and fragments build their view binding and ViewModel by reflection from the
 * subclass's generic superclass, where type argument 0 is the ViewModel class and type argument 1
 * is the binding class. Each binding is created through the binding class's static inflate method.
 * Each ViewModel comes from a ViewModelProvider with NewInstanceFactory, so it needs a public
 * no-argument constructor. The receiver's immediate superclass must carry concrete type arguments,
 * or the cast to ParameterizedType fails.
 */
package com.vallario.base.expand

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.vallario.base.activity.BaseActivity
import com.vallario.base.fragment.BaseFragment
import java.lang.reflect.ParameterizedType

/**
 * 构建视图绑定
 *
 * @receiver Activity
 * @return ViewBinding
 * @throws NullPointerException 未成功构建视图
 */
@Suppress("UNCHECKED_CAST")
internal fun <VB> BaseActivity<*, *>.generateViewBindingByActivity(): VB {
	// The receiver passed to invoke is null because inflate is static, and only the single
	// LayoutInflater overload is looked up.
	return ((this.javaClass.genericSuperclass as ParameterizedType)
		.actualTypeArguments[1] as Class<*>)
		.getMethod("inflate", LayoutInflater::class.java)
		.invoke(null, this.layoutInflater) as VB
}

/**
 * 构建视图绑定
 *
 * @receiver Fragment
 * @return ViewBinding
 * @throws NullPointerException 未成功构建视图
 */
@Suppress("UNCHECKED_CAST")
internal fun <VB> BaseFragment<*, *>.generateViewBindingByFragment(
	layoutInflater: LayoutInflater,
	container: ViewGroup?,
	attachToParent: Boolean
): VB {
	// The three-argument inflate overload is used so the fragment's container and attach flag
	// reach the binding.
	return ((this.javaClass.genericSuperclass as ParameterizedType)
		.actualTypeArguments[1] as Class<*>)
		.getMethod(
			"inflate",
			LayoutInflater::class.java,
			ViewGroup::class.java,
			Boolean::class.java
		)
		.invoke(null, layoutInflater, container, attachToParent) as VB
}

/**
 * 构建VM
 *
 * @receiver Activity
 * @return VM
 * @throws NullPointerException 未成功构建VM
 */
@Suppress("UNCHECKED_CAST")
internal fun <VM> BaseActivity<*, *>.generateViewModelByActivity(): VM {
	// The provider is scoped to this activity, so repeated calls return the same stored instance.
	return ViewModelProvider(
		this,
		ViewModelProvider.NewInstanceFactory()
	)[getViewModelClazz<Class<ViewModel>>(this)] as VM
}

/**
 * 构建VM
 *
 * @receiver Fragment
 * @return VM
 * @throws NullPointerException 未成功构建VM
 */
@Suppress("UNCHECKED_CAST")
internal fun <VM> BaseFragment<*, *>.generateViewModelByFragment(): VM {
	return ViewModelProvider(
		this,
		ViewModelProvider.NewInstanceFactory()
	)[getViewModelClazz<Class<ViewModel>>(this)] as VM
}

/**
 * 取第一个泛型参数
 */
private inline fun <reified VM> getViewModelClazz(t: Any): VM {
	// Reads type argument 0 of the immediate superclass, which is the ViewModel class.
	return (t.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as VM
}
