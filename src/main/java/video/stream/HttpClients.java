/*
 * Lazily builds and caches two OkHttp clients with the same 30-second timeouts, connection retry
 * and a cookie jar backed by the WebView cookie store. The TLS client also installs a custom SSL
 * socket factory, paired with a trust manager that defers to the platform trust store. Each getter
 * builds its client on the first call and returns the same instance afterward.
 */
package video.stream;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import net.MediaExtractor2;

public final class HttpClients {
    public static OkHttpClient client;
    public static OkHttpClient tlsClient;

    // Validates certificates against the platform's default trust store.
    public static final class SystemTrustManager implements X509TrustManager {
        /**
         * Resolved once per instance at construction, so a failure surfaces as
         * IllegalStateException from the constructor.
         */
        private final X509TrustManager delegate = platformTrustManager();

        /**
         * Initializing the default factory with a null KeyStore loads the system CA certificates.
         * The first X509 manager found is used, and having none is an error.
         */
        private static X509TrustManager platformTrustManager() {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                for (TrustManager manager : factory.getTrustManagers()) {
                    if (manager instanceof X509TrustManager) {
                        return (X509TrustManager) manager;
                    }
                }
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
            throw new IllegalStateException("No X509TrustManager available");
        }

        /**
         * Every check is delegated unchanged, so acceptance matches the platform default.
         */
        @Override // javax.net.ssl.X509TrustManager
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            delegate.checkClientTrusted(chain, authType);
        }

        @Override // javax.net.ssl.X509TrustManager
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            delegate.checkServerTrusted(chain, authType);
        }

        @Override // javax.net.ssl.X509TrustManager
        public X509Certificate[] getAcceptedIssuers() {
            return delegate.getAcceptedIssuers();
        }
    }

    public static OkHttpClient getTlsClient() {
        if (tlsClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            TimeUnit timeUnit = TimeUnit.SECONDS;
            builder.connectTimeout(30L, timeUnit);
            builder.readTimeout(30L, timeUnit);
            // callTimeout caps the whole call, including redirects and reading the body, on top of
            // the per-operation limits.
            builder.callTimeout(30L, timeUnit);
            // Cookies the WebView holds are sent on these requests, and response cookies are
            // written back to it.
            builder.cookieJar(new WebViewCookieJar());
            builder.retryOnConnectionFailure(true);
            SystemTrustManager trustManager = new SystemTrustManager();
            // OkHttp needs the trust manager passed alongside the socket factory, so the same
            // instance goes to MediaExtractor2 and to the builder.
            builder.sslSocketFactory(new MediaExtractor2(trustManager), trustManager);
            tlsClient = builder.build();
        }
        return tlsClient;
    }

    /**
     * Same settings as the TLS client but with OkHttp's default TLS setup. It serves key downloads
     * and API levels below 29.
     */
    public static OkHttpClient getClient() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            TimeUnit timeUnit = TimeUnit.SECONDS;
            builder.connectTimeout(30L, timeUnit);
            builder.readTimeout(30L, timeUnit);
            builder.callTimeout(30L, timeUnit);
            builder.cookieJar(new WebViewCookieJar());
            builder.retryOnConnectionFailure(true);
            client = builder.build();
        }
        return client;
    }
}
