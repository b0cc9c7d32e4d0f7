/*
 * Wraps an X509 trust manager and adds an explicit date check on server certificates before the
 * delegate's own validation. Client checks and accepted issuers pass straight through to the
 * delegate.
 */
package app.http;

import android.util.Log;

import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

public final class ValidatingTrustManager implements X509TrustManager {
    public final X509TrustManager delegate;

    public ValidatingTrustManager(X509TrustManager delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        delegate.checkClientTrusted(chain, authType);
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Every certificate in the chain, the leaf and each intermediate, must be within its
        // validity period at the current time. The first expired or not-yet-valid one is logged
        // and its exception rethrown, and the delegate is never consulted. An empty chain skips
        // the loop and leaves the decision to the delegate.
        for (X509Certificate cert : chain) {
            try {
                cert.checkValidity();
                continue;
            } catch (CertificateExpiredException e) {
                Log.e("HttpRequestMgr", concat("checkServerTrusted: CertificateExpiredException:", e.getLocalizedMessage()));
                throw e;
            } catch (CertificateNotYetValidException e) {
                Log.e("HttpRequestMgr", concat("checkServerTrusted: CertificateNotYetValidException:", e.getLocalizedMessage()));
                throw e;
            }
        }

        // Valid dates alone do not make a chain acceptable; the delegate still validates the chain
        // itself and can reject it.
        delegate.checkServerTrusted(chain, authType);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        return delegate.getAcceptedIssuers();
    }

    private static String concat(String a, String b) {
        return new StringBuilder(a)
                .append(b)
                .toString();
    }
}
