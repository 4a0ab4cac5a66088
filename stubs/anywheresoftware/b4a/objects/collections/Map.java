// Stand-in for the B4A runtime's Map (collections) over java.util.LinkedHashMap; written from this project's callers.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import java.util.Iterator;
import java.util.LinkedHashMap;

/** Uninitialized (IsInitialized false) until Initialize, which also empties it. Keeps insertion order. */
@SuppressWarnings({"rawtypes", "unchecked"})
public class Map extends AbsObjectWrapper<java.util.Map> {
	public void Initialize() { setObject(new LinkedHashMap<Object, Object>()); }
	public Object Put(Object key, Object value) { return getObject().put(key, value); }
	/** A missing key gives null. */
	public Object Get(Object key) { return getObject().get(key); }
	public Object Remove(Object key) { return getObject().remove(key); }
	public int getSize() { return getObject().size(); }
	public Object GetKeyAt(int index) { return at(getObject().keySet().iterator(), index); }
	public Object GetValueAt(int index) { return at(getObject().values().iterator(), index); }

	private static Object at(Iterator<?> it, int index) {
		for (int i = 0; i < index; i++) it.next();
		return it.next();
	}
}
