// Stand-in for the transport library's dispatcher type, which can't be had under this name: the
// app only passes it on to its backends.
package dispatch;

public interface Dispatcher {
}
