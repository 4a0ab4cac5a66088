// Stand-in for the B4A runtime's B4AException (the value of LastException); written from this project's callers.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;

public class B4AException extends AbsObjectWrapper<Exception> {
	/** "java.lang.Xxx: message" (the exception's toString), or "" when there is none. */
	public String getMessage() {
		return getObject() == null ? "" : getObject().toString();
	}

	@Override
	public String toString() {
		return getMessage();
	}
}
