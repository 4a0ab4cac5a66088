// Stand-in for the B4A runtime's Msgbox (modal dialog bookkeeping of the activities); written from this project's callers.
package anywheresoftware.b4a;

/** The app uses only the async dialogs (keywords.Common), so there is no modal dialog to close here. */
public class Msgbox {
	public static boolean isDismissing;

	public static void dismiss(boolean closeDialogs) {
		isDismissing = true;
	}
}
