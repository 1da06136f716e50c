/*
 * Builds an OkHttp client builder whose socket factory comes from an SSLContext set up with the
 * platform's default X509 trust manager, so server certificates are checked against the default
 * trust store. The same trust manager is passed along with the factory, because OkHttp takes the
 * two together. Callers add any other settings and call build themselves.
 */
package com.vallario.network.ssl

import okhttp3.OkHttpClient
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/** SSL */
internal class SSLManager {
    companion object {
         @Throws(KeyManagementException::class, NoSuchAlgorithmException::class)
         fun getSSLSocketFactory(): OkHttpClient.Builder {
            val sc = SSLContext.getInstance("SSL")
            val trustManagerFactory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            trustManagerFactory.init(null as KeyStore?)
            val x509TrustManager =
                trustManagerFactory.trustManagers.filterIsInstance<X509TrustManager>().first()
            sc.init(null, arrayOf<TrustManager>(x509TrustManager), SecureRandom())
            val sslSocketFactory = sc.socketFactory
            val builder = OkHttpClient.Builder()
            builder.sslSocketFactory(sslSocketFactory, x509TrustManager)
            return builder
        }
    }
}
