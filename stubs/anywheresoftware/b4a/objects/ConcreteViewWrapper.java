// Stand-in for the B4A runtime's ConcreteViewWrapper (any android View); written from this project's callers.
package anywheresoftware.b4a.objects;

import android.view.View;

public class ConcreteViewWrapper extends ViewWrapper<View> {
}
