package app.security

import java.security.cert.Certificate
import java.security.cert.X509Certificate
import kotlin.jvm.internal.Lambda

/**
 * Runs one of two chain-loading paths picked by kind; input and argument are cast to different
 * types in each.
 */
internal class CertificateChainTask(
    private val owner: ChainContext,
    private val input: Any?,
    private val argument: Any?,
    private val kind: Int,
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // With no cleaner, the chain passes through unchanged; any element that is not an
                // X509Certificate throws ClassCastException.
                val certChain = input as List<Certificate>

                val cleanerRef = owner.cleaner
                val cleaned = cleanerRef?.clean(certChain, argument as String) ?: certChain

                val result = ArrayList<X509Certificate>(cleaned.size)
                for (element in cleaned) {
                    result.add(element as X509Certificate)
                }
                return result
            }
            else -> {
                // This path requires a cleaner and throws if it is null.
                val cleanerRef = owner.cleaner!!
                val cause   = input as ChainSource
                val request = argument as ChainRequest

                val certificates = cause.load()
                val name = request.params.name

                return cleanerRef.clean(certificates, name)
            }
        }
    }
}
