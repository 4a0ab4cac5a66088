// Stand-in for the B4A runtime's List (collections) over java.util.ArrayList; written from this project's callers.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

@SuppressWarnings({"rawtypes", "unchecked"})
public class List extends AbsObjectWrapper<java.util.List> implements BA.IterableList {
	/** Initializes (or empties) the list. */
	public void Initialize() { setObject(new ArrayList<Object>()); }
	public void Add(Object item) { getObject().add(item); }
	public Object Get(int index) { return getObject().get(index); }
	public void Set(int index, Object item) { getObject().set(index, item); }
	public int getSize() { return getObject().size(); }
	/** Sorts the items by their text, ignoring case. */
	public void SortCaseInsensitive(boolean ascending) {
		Comparator<Object> c = (a, b) -> String.CASE_INSENSITIVE_ORDER.compare(String.valueOf(a), String.valueOf(b));
		Collections.sort(getObject(), ascending ? c : c.reversed());
	}
}
