// Stand-in for a JavaScript bridge message: the page function and its argument.
package bridgedata

class BridgeMessage(@JvmField val function: String, @JvmField val argument: String?)
