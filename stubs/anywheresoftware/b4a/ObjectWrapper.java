// Stand-in for the B4A runtime's ObjectWrapper (a wrapper around one Android object); written from this project's callers.
package anywheresoftware.b4a;

public interface ObjectWrapper<T> {
	T getObject();
	void setObject(T object);
}
