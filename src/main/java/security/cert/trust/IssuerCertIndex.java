/*
 * Index of CA certificates used for OkHttp's trust root lookup. The constructor groups the
 * certificates by subject name, in insertion order. findByIssuerAndSignature takes the candidates
 * whose subject equals a certificate's issuer and returns the first whose public key verifies that
 * certificate's signature. Equality and hash code depend only on that map.
 */
package security.cert.trust;

import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.internal.tls.TrustRootIndex;

public final class IssuerCertIndex implements TrustRootIndex {
    /**
     * Keyed by the CA's subject. Several CAs may share one name, so each key holds a set, and
     * certificates that are equal collapse into one entry.
     */
    public final LinkedHashMap<X500Principal, Set<X509Certificate>> certsByIssuer;

    public IssuerCertIndex(X509Certificate... caCerts) {
        LinkedHashMap<X500Principal, Set<X509Certificate>> map = new LinkedHashMap<>();
        for (X509Certificate certificate : caCerts) {
            X500Principal subjectX500Principal = certificate.getSubjectX500Principal();
            // An empty argument list gives an empty map, and every later lookup then returns null.
            Set<X509Certificate> set = map.get(subjectX500Principal);
            if (set == null) {
                set = new LinkedHashSet<>();
                map.put(subjectX500Principal, set);
            }
            set.add(certificate);
        }
        this.certsByIssuer = map;
    }

    // Returns the CA certificate whose public key verifies the given certificate, or null.
    @Override
    public final X509Certificate findByIssuerAndSignature(X509Certificate certificate) {
        X500Principal issuerX500Principal = certificate.getIssuerX500Principal();
        Set<X509Certificate> set = this.certsByIssuer.get(issuerX500Principal);
        if (set == null) {
            return null;
        }
        Iterator<X509Certificate> it = set.iterator();
        while (it.hasNext()) {
            X509Certificate caCert = it.next();
            try {
                // verify throws on a bad signature or an unusable key. The exception is swallowed
                // and the next candidate with the same name is tried.
                certificate.verify(caCert.getPublicKey());
                return caCert;
            } catch (Exception unused) {
            }
        }
        // Null when no candidate's key verifies the signature.
        return null;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this || ((other instanceof IssuerCertIndex) && Intrinsics.areEqual(((IssuerCertIndex) other).certsByIssuer, this.certsByIssuer))) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.certsByIssuer.hashCode();
    }
}
