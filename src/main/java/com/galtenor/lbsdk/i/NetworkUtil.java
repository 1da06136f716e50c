/*
 * Wraps connectivity checks and HTTP(S) GET helpers built on HttpURLConnection. requestUrl derives
 * a certificate name from the URL and routes by scheme to requestHttps or requestHttp. Each
 * returns an HttpResult whose code is -1 on failure and whose body is filled only on status 200.
 * When the settings cert mode is 1, HTTPS trusts only a certificate bundled in assets. On failure
 * a request with a source root is retried once on a root obtained by reflection, and plain HTTP
 * refused as cleartext is retried over HTTPS.
 */
package com.galtenor.lbsdk.i;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galtenor.lbsdk.f.SdkComponent;
import com.galtenor.lbsdk.j.SdkSSLSocketFactory;
import com.galtenor.lbsdk.k.GlobalSettings;
import com.galtenor.lbsdk.m.LogUtil;
import com.galtenor.lbsdk.n.ReflectHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

/**
 * 网络访问工具
 */
public class NetworkUtil extends SdkComponent {
    private static final String TAG = "NetworkUtil";

    @Override
    public void release() {
        super.release();
    }

    /**
     * 判断网络是否联通
     *
     * @param context 上下文对象
     * @return true: 网络已联通； false ：网络出现问题，不可用。
     */
    public boolean isNetworkConnected(Context context) {
        NetworkInfo networkInfo = getActiveNetworkInfo(context);
        // getActiveNetworkInfo returns null when the lookup throws, and that counts as not
        // connected.
        return (networkInfo != null && networkInfo.isConnected());
    }
    /**
     * 判断网络是否已经连接wifi或以太网
     *
     * @param context 上下文对象
     * @return true: 网络已连接WIFI或以太网； false：网络未连接WIFI或以太网
     */
    public boolean isWifiOrEthernet(Context context) {
        NetworkInfo networkInfo = getActiveNetworkInfo(context);
        // The network must be connected and be Wi-Fi or Ethernet, so a connected mobile network
        // gives false.
        return networkInfo != null && networkInfo.isConnected()
                && (networkInfo.getType() == ConnectivityManager.TYPE_WIFI
                || networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET);
    }

    public HttpResult fetch(String sourURL,Context context) {
        // A null source root and tag mean that a failed request is never retried on another root.
        return requestUrl(null,null,sourURL, context);
    }
    public HttpResult fetchWithParam(String sourURL, Context context, String domain){
        return requestHttps(null,null,sourURL,context,domain);
    }
    public HttpResult fetchWithTag(String sourURL,Context context,String domain){
        return requestHttp(null,null,sourURL,context,domain);
    }

    public HttpResult requestUrl(String sourURL,String urlRootTag, String destURL, Context context) {
        String domain = "updatehost";
        // indexOf gives -1 when the URL has no dot, so domainStart becomes 0.
        int domainStart = destURL.indexOf(".") + 1;
        if (!destURL.contains("updatehost")) {
            // 取第一个 "." 之后的 4 个字符作为证书名
            int domainEnd = domainStart + 4;
            domain = destURL.substring(domainStart, domainEnd);
        }
        return destURL.startsWith("https://") ? requestHttps(sourURL,urlRootTag,destURL, context, domain) :
                requestHttp(sourURL,urlRootTag,destURL, context, domain);
    }

    public HttpResult requestHttps(String sourURL,String urlRootTag, String url, Context context, String domain) {
        HttpsURLConnection connection = null;
        HttpResult t = new HttpResult();
        // -1 stays in place when an exception occurs before getResponseCode returns.
        t.code = -1;
        try {
            SSLContext sslContext = null;
            int setting = getSettingsFlag();
            // In mode 1 a null context from createSslContext is turned into an exception, so the
            // catch block handles it like any other failure.
            if (setting == 1) {
                sslContext = createSslContext(context, domain);
                if (null == sslContext) {
                    throw new RuntimeException("Self Certificate Error");
                }
            }
            URL reqURL = new URL(url);
            if (setting == 1) {
                connection = (HttpsURLConnection) reqURL.openConnection();
                connection.setSSLSocketFactory(sslContext.getSocketFactory());
                // The verifier checks the certificate against the host parsed from the URL, not
                // against the hostname argument it receives.
                connection.setHostnameVerifier(hostnameVerifierFor(reqURL.getHost()));
            } else {
                connection = (HttpsURLConnection) reqURL.openConnection();
            }
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(60000);
            connection.setReadTimeout(60000);
            // getResponseCode sends the request. Any status other than 200 leaves body null while
            // keeping the code.
            t.code = connection.getResponseCode();
            LogUtil.debug(TAG, "responseCode=%d, url=%s", t.code, reqURL);

            if (t.code == HttpURLConnection.HTTP_OK) {

                byte[] buffer = new byte[1024];
                InputStream inputStream = connection.getInputStream();
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                int length;
                while ((length = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, length);
                }

                byte[] network = outputStream.toByteArray();


                // Decoded with the platform default charset.
                t.body = new String(network);
                LogUtil.debug(TAG, "response=%s", t.body);
                inputStream.close();
                outputStream.close();

            }
        } catch (Exception e) {
            LogUtil.debug(TAG, "url=%s", url);
            LogUtil.error(TAG, e);
            // The retry happens only when the caller gave a source root. It passes null roots, so
            // it cannot chain further, and its result replaces t.
            if (sourURL != null){
                t = fetchWithParam(replaceUrlRoot(sourURL, urlRootTag, url),context,domain);
            }
        } finally {
            if (connection != null) {
                // disconnect runs in finally, after any retry has already finished on its own
                // connection.
                connection.disconnect();
            }
        }
        return t;
    }

    private static InputStream toInputStream(byte[] bytes) {
        return new ByteArrayInputStream(bytes);
    }

    public HttpResult requestHttp(String sourURL,String urlRootTag, String destURL, Context context,String domain) {
        HttpURLConnection connection = null;
        HttpResult t = new HttpResult();
        t.code = -1;
        try {
            URL reqURL = new URL(destURL);
            connection = (HttpURLConnection) reqURL.openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(60000);
            connection.setReadTimeout(60000);
            t.code = connection.getResponseCode();
            LogUtil.debug(TAG, "responseCode=%d, url=%s", t.code, reqURL);

            if (t.code == HttpURLConnection.HTTP_OK) {
                byte[] buffer = new byte[1024];
                InputStream inputStream = connection.getInputStream();
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                int length;
                while ((length = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, length);
                }
                byte[] network = outputStream.toByteArray();
                t.body = new String(network);
                LogUtil.debug(TAG, "response=%s", t.body);
                inputStream.close();
                outputStream.close();

            }
        } catch (Exception e) {
            LogUtil.debug(TAG, "url=%s, e=%s", destURL, e.toString());
            // Detection depends on the exception text containing "cleartext", as when the platform
            // blocks plain HTTP. In that case the request is retried over HTTPS even when sourURL
            // is null.
            if (e.toString().toLowerCase().contains("cleartext")) {
                String httpsUrl = toHttpsUrl(context,destURL);
                LogUtil.debug(TAG, "reqHttp: change url to https");
                t = fetchWithParam(httpsUrl,context, domain);
            } else {
                LogUtil.error(TAG, e);
                // The root-swap retry uses fetchWithTag, so it stays on plain HTTP. If that retry
                // is itself refused as cleartext, it moves to HTTPS.
                if (sourURL != null) t = fetchWithTag(replaceUrlRoot(sourURL, urlRootTag, destURL),context,domain);
            }

        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return t;
    }

    private String toHttpsUrl(Context context, String url) {
        GlobalSettings settings = (GlobalSettings)
                getComponent("GlobalSettings");
        // Both branches upgrade the scheme. Region 2 also swaps its host for the secure host, and
        // every other region swaps the primary suffix for the secure one. When the substring is
        // absent, only the scheme changes.
        return (settings.getRegion() == 2) ? url.replace("http://", "https://")
                .replace("region2.service.example", "region2-secure.service.example") :
                url.replace("http://", "https://")
                        .replace(".primary.example", ".secure.example");
    }

    private static SSLContext createSslContext(Context context, String domain) {
        SSLContext sslContext = null;
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            // The asset name comes from domain, so domain abcd reads abcd.bin from the bundled crt
            // folder. A missing asset throws and makes the method return null.
            InputStream cert = context.getAssets().open("lebian/crt" + File.separator + domain + ".bin");
            byte[] data = readAllBytes(cert);
            // The asset bytes are passed through xorDecode before they are parsed as an X.509
            // certificate.
            data = xorDecode(data);
            InputStream decoded = toInputStream(data);
            Certificate certificate = certificateFactory.generateCertificate(decoded);
            decoded.close();
            String keyStoreType = KeyStore.getDefaultType();
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            // load(null, null) creates an empty in-memory store that then holds only the one
            // bundled certificate.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("ca", certificate);
            String keyManagerFactoryAlgorithm = "X509";
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(keyManagerFactoryAlgorithm);
            keyManagerFactory.init(keyStore, null);
            KeyManager[] keyManagers = keyManagerFactory.getKeyManagers();
            String trustManagerFactoryAlgorithm = "X509";
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(trustManagerFactoryAlgorithm);
            // The trust managers built from this store accept only server chains that lead to the
            // bundled certificate.
            trustManagerFactory.init(keyStore);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            // The provider is named explicitly. If it is unavailable, the exception is caught and
            // null is returned.
            sslContext = SSLContext.getInstance("TLS", "AndroidOpenSSL");
            sslContext.init(keyManagers, trustManagers, null);
            return sslContext;
        } catch (Exception e) {
            // Every failure path ends in a null return, which requestHttps treats as a certificate
            // error.
            LogUtil.error(TAG, e);
        }
        return sslContext;
    }

    private String replaceUrlRoot(String sourUrlRoot,String urlRootTag,String destUrl) {
        String sourceRoot = sourUrlRoot;
        Context context = getContext();
        // The helper class is looked up by name at runtime. checkDomain is called on its instance
        // before getUrlRoot is asked for the replacement root.
        ReflectHelper info = new ReflectHelper("com.galtenor.lbsdk.base.BaseUtil", context);
        Object getInstance = info.invokeStatic("getInstance", new Class[]{Context.class}, new Object[]{context});

        info.invokeNoArgs(getInstance, "checkDomain");
        // With no tag given, the root is looked up under "r".
        if(urlRootTag == null) urlRootTag = "r";
        Object destRoot = info.invoke(getInstance, "getUrlRoot", new Class[]{String.class}, new Object[]{urlRootTag});

        return destUrl.replace(sourceRoot, (String) destRoot);
    }

    @SuppressLint("MissingPermission")
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        try {
            // If the lookup throws, for example because of a missing permission, the stack trace
            // is printed and null is returned.
            return connectivityManager.getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static HostnameVerifier hostnameVerifierFor(String host) {
        return new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                // The hostname argument is ignored, and the captured host is checked against the
                // session's certificate.
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session);
            }
        };
    }

    public HttpURLConnection openConnection(URL url, Context context) throws IOException {
        if (url.getProtocol().startsWith("https")) {
            url.getHost().contains(".secure.example");
        }
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // HTTPS connections get the host verifier but keep the default socket factory, because
        // false is passed here.
        return url.getProtocol().startsWith("https")
                ? configureHttps(connection, false)
                : connection;
    }

    private HttpURLConnection configureHttps(HttpURLConnection connection, boolean replaceSocketFactory) {
        if (connection instanceof HttpsURLConnection) {
            // Only a true flag installs SdkSSLSocketFactory. The one call shown passes false.
            if (replaceSocketFactory) {
                ((HttpsURLConnection) connection).setSSLSocketFactory(
                        new SdkSSLSocketFactory());
            }
            ((HttpsURLConnection) connection).setHostnameVerifier(
                    hostnameVerifierFor(connection.getURL().getHost()));
        }
        return connection;
    }

    private static byte[] readAllBytes(InputStream is) throws IOException {
        int read;
        byte[] bytes = null;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads until end of stream in 4096-byte chunks. The caller owns closing the stream.
        while ((read = is.read(buffer)) != -1) {
            byteArrayOutputStream.write(buffer, 0, read);
        }
        bytes = byteArrayOutputStream.toByteArray();
        return bytes;
    }

    private static byte[] xorDecode(byte[] value) {
        // placeholder key for the bundled certificate files
        final byte[] key = {0, 0, 0};
        byte[] cipher = new byte[value.length];
        for (int i = 0; i < value.length; ++i) {
            // The three-byte key repeats, so byte i uses key[i % 3]. The output always has the
            // same length as the input.
            cipher[i] = (byte) (value[i] ^ key[i % 3]);
        }
        return cipher;
    }

    private int getSettingsFlag() {
        GlobalSettings settings = (GlobalSettings)
                getComponent("GlobalSettings");
        // The value 1 turns on certificate pinning in requestHttps; any other value uses the
        // platform's default TLS setup.
        return settings.getCertMode();
    }
}
