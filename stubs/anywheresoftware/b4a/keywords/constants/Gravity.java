// Stand-in for the B4A runtime's keywords.constants.Gravity (android.view.Gravity values); written from this project's callers.
package anywheresoftware.b4a.keywords.constants;

public class Gravity {
	public static final int LEFT = android.view.Gravity.LEFT;
	public static final int CENTER_VERTICAL = android.view.Gravity.CENTER_VERTICAL;
}
