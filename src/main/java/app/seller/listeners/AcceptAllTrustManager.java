/*
 * Wraps the platform's default X.509 trust manager and forwards every certificate check and issuer
 * query to it, so trust decisions match those the system makes for ordinary TLS connections. The
 * delegate is looked up once per instance, when the field initializer runs.
 */
package app.seller.listeners;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class AcceptAllTrustManager implements X509TrustManager {
    // certificate checks are handed to the platform's default trust store
    private final X509TrustManager platformTrustManager = findPlatformTrustManager();

    /**
     * Initialising the factory with a null KeyStore loads the platform's default trust anchors,
     * and the first X509TrustManager it returns becomes the delegate. A security exception, or a
     * factory with no X509 manager, becomes an IllegalStateException, so construction fails
     * instead of yielding an instance with no delegate.
     */
    private static X509TrustManager findPlatformTrustManager() {
        try {
            TrustManagerFactory factory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No default X509TrustManager");
    }

    /**
     * A chain the platform does not trust makes the delegate throw CertificateException, and that
     * exception propagates unchanged to the TLS layer.
     */
    @Override
    public void checkClientTrusted(X509Certificate[] arg0, String arg1) throws CertificateException {
        platformTrustManager.checkClientTrusted(arg0, arg1);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] arg0, String arg1) throws CertificateException {
        platformTrustManager.checkServerTrusted(arg0, arg1);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        X509Certificate[] x509Certificates = platformTrustManager.getAcceptedIssuers();
        return x509Certificates;
    }
}
