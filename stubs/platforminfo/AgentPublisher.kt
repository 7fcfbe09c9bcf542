// Stand-in for Firebase's UserAgentPublisher: the user agent of the libraries in use.
package platforminfo

fun interface AgentPublisher {
    fun userAgent(): String
}
