// Stand-in for the B4A runtime's AbsObjectWrapper (base of every wrapper type); written from this project's callers.
package anywheresoftware.b4a;

import java.lang.reflect.Method;

public abstract class AbsObjectWrapper<T> implements ObjectWrapper<T> {
	private T object;

	public T getObject() { return object; }
	public void setObject(T object) { this.object = object; }
	public boolean IsInitialized() { return object != null; }

	/** Puts raw into wrapper and returns the wrapper (callers cast it). */
	@SuppressWarnings("unchecked")
	public static <W> W ConvertToWrapper(W wrapper, Object raw) {
		if (wrapper instanceof ObjectWrapper) {
			((ObjectWrapper<Object>) wrapper).setObject(raw);
			return wrapper;
		}
		try {
			for (Method m : wrapper.getClass().getMethods())
				if (m.getName().equals("setObject") && m.getParameterCount() == 1) {
					m.invoke(wrapper, raw);
					return wrapper;
				}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		throw new RuntimeException("Not a wrapper: " + wrapper.getClass().getName());
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof AbsObjectWrapper)
			o = ((AbsObjectWrapper<?>) o).object;
		return object == null ? o == null : object.equals(o);
	}

	@Override
	public int hashCode() { return object == null ? 0 : object.hashCode(); }

	/** Like B4A: "(Type) text", or "(Wrapper) Not initialized". */
	@Override
	public String toString() {
		if (object == null)
			return "(" + getClass().getSimpleName() + ") Not initialized";
		return "(" + object.getClass().getSimpleName() + ") " + object;
	}
}
