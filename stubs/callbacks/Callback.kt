// Stand-in for a library callback marker type that CallbackAdapter also implements.
package callbacks

interface Callback
