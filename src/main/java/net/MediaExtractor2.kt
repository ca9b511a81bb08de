/*
 * Wraps a TLS socket factory built on the given trust manager. Every socket it makes comes back
 * with all the protocols the platform supports enabled, whichever createSocket overload the caller
 * uses. Each overload passes its arguments to the delegate unchanged and runs the result through
 * enable, while the cipher-suite queries go straight to the delegate.
 */
package net

import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

/** A TLS socket factory trusting what trustManager trusts, with every protocol the platform supports enabled. */
class MediaExtractor2(trustManager: X509TrustManager) : SSLSocketFactory() {
    /**
     * Built once per instance. The null key managers mean no client certificate is offered, and
     * the null randomness source leaves the platform default.
     */
    private val delegate: SSLSocketFactory =
        SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustManager), null) }.socketFactory

    /**
     * A socket that is not an SSLSocket is returned untouched.
     */
    private fun enable(socket: Socket): Socket =
        socket.also { (it as? SSLSocket)?.let { s -> s.enabledProtocols = s.supportedProtocols } }

    override fun getDefaultCipherSuites(): Array<String> = delegate.defaultCipherSuites
    override fun getSupportedCipherSuites(): Array<String> = delegate.supportedCipherSuites
    override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean) = enable(delegate.createSocket(s, host, port, autoClose))
    override fun createSocket(host: String, port: Int) = enable(delegate.createSocket(host, port))
    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int) = enable(delegate.createSocket(host, port, localHost, localPort))
    override fun createSocket(host: InetAddress, port: Int) = enable(delegate.createSocket(host, port))
    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int) = enable(delegate.createSocket(address, port, localAddress, localPort))
}
