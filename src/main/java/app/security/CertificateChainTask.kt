/*
 * Wraps one of two certificate-chain cleaning steps on a CertificatePinner as a no-argument
 * function, chosen by kind. Kind 0 cleans a list of peer certificates for a host string if the
 * pinner has a cleaner, or otherwise keeps them as they are, and returns them as X509Certificate
 * values. Any other kind cleans a Handshake's peer certificates for an Address's host.
 */
package app.security

import java.security.cert.Certificate
import java.security.cert.X509Certificate
import kotlin.jvm.internal.Lambda
import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake

internal class CertificateChainTask(
    private val owner: CertificatePinner,
    private val input: Any?,
    private val argument: Any?,
    private val kind: Int,
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val peerCertificates = input as List<Certificate>

                val cleaner = owner.certificateChainCleaner
                val cleaned = cleaner?.clean(peerCertificates, argument as String) ?: peerCertificates

                val result = ArrayList<X509Certificate>(cleaned.size)
                for (element in cleaned) {
                    // Every element must be an X509Certificate, or this cast throws.
                    result.add(element as X509Certificate)
                }
                return result
            }
            else -> {
                // This branch requires the pinner to have a cleaner, and the !! throws if it has
                // none.
                val cleaner = owner.certificateChainCleaner!!
                val handshake = input as Handshake
                val address = argument as Address

                val certificates = handshake.peerCertificates
                val host = address.url.host

                return cleaner.clean(certificates, host)
            }
        }
    }
}
