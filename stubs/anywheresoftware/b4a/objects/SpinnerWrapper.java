// Stand-in for the B4A runtime's SpinnerWrapper (android Spinner of strings); written from this project's callers.
package anywheresoftware.b4a.objects;

import android.widget.ArrayAdapter;
import android.widget.Spinner;

import anywheresoftware.b4a.objects.collections.List;

/**
 * Keeps items in the Spinner's ArrayAdapter, attaching a new string adapter when it has none.
 */
public class SpinnerWrapper extends ViewWrapper<Spinner> {
	@SuppressWarnings("unchecked")
	private ArrayAdapter<String> adapter() {
		if (getObject().getAdapter() instanceof ArrayAdapter)
			return (ArrayAdapter<String>) getObject().getAdapter();
		ArrayAdapter<String> a = new ArrayAdapter<String>(getObject().getContext(), android.R.layout.simple_spinner_item);
		a.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		getObject().setAdapter(a);
		return a;
	}

	public void AddAll(List items) {
		for (Object o : items.getObject())
			adapter().add(String.valueOf(o));
	}

	public String GetItem(int index) {
		return adapter().getItem(index);
	}

	public int getSize() {
		return adapter().getCount();
	}

	public void Clear() {
		adapter().clear();
	}
}
