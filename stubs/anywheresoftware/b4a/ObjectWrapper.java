// Stand-in for the B4A runtime's ObjectWrapper (a wrapper around one Android object); written from this project's callers.
package anywheresoftware.b4a;

public interface ObjectWrapper<T> {
	void setObject(T object);
}
