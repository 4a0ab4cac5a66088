// Stand-in for the B4A runtime's keywords.constants.KeyCodes (android.view.KeyEvent codes); written from this project's callers.
package anywheresoftware.b4a.keywords.constants;

public class KeyCodes {
	public static final int KEYCODE_BACK = android.view.KeyEvent.KEYCODE_BACK;
}
