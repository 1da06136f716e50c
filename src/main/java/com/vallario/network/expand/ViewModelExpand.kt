/*
 * Request helpers for view models. Requests run in viewModelScope, so they are cancelled with the
 * view model, and services use NetworkLibrary's default base URL.
 */
package com.vallario.network.expand

import androidx.lifecycle.viewModelScope
import com.vallario.base.viewmodel.BaseViewModel
import com.vallario.network.dsl.NetworkRequestDsl
import com.vallario.network.request.ApiRequest
import kotlinx.coroutines.Job

/** A request tied to the view model: cancelled when the view model is cleared. */
fun <T> BaseViewModel.safeApiRequest(dsl: NetworkRequestDsl<T>.() -> Unit): Job =
    ApiRequest.launchRequest(viewModelScope, dsl)

fun <T> BaseViewModel.getDefaultApiService(clazz: Class<T>): T = ApiRequest.getDefaultApiService(clazz)

inline fun <reified T> BaseViewModel.getDefaultApiService(): T = getDefaultApiService(T::class.java)

/**
 * This needs its own JVM name because the extension above compiles to the same static signature.
 */
@JvmName("getDefaultApiServiceOf")
fun <T> getDefaultApiService(viewModel: BaseViewModel, clazz: Class<T>): T = viewModel.getDefaultApiService(clazz)
