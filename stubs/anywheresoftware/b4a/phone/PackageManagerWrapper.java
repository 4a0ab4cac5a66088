// Stand-in for the B4A Phone library's PackageManager over android.content.pm.PackageManager; written from this project's callers.
package anywheresoftware.b4a.phone;

import android.content.Intent;
import android.content.pm.PackageManager;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

public class PackageManagerWrapper {
	private static PackageManager pm() { return BA.applicationContext.getPackageManager(); }

	/** Throws NameNotFoundException when the package is not installed. */
	public String GetApplicationLabel(String packageName) throws PackageManager.NameNotFoundException {
		return pm().getApplicationLabel(pm().getApplicationInfo(packageName, 0)).toString();
	}

	/** The package's launch intent; uninitialized when it has none. Its text is Intent.toString() ("... cmp=pkg/.Act }"). */
	public IntentWrapper GetApplicationIntent(String packageName) {
		IntentWrapper w = new IntentWrapper();
		Intent i = pm().getLaunchIntentForPackage(packageName);
		if (i != null) w.setObject(i);
		return w;
	}
}
