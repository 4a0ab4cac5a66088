// Stand-in for the B4A runtime's ActivityWrapper (the activity's BALayout: LoadLayout, AddView, Finish); written from this project's callers.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.view.View;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

@SuppressWarnings("deprecation")
public class ActivityWrapper extends ViewWrapper<BALayout> {
	public ActivityWrapper(BA ba, String eventName) {
		setObject(ba.vg);
		innerInitialize(ba, eventName, true);
	}

	public void reinitializeForShell(BA ba, String eventName) {
	}

	/**
	 * Returns nothing here, while B4A's Activity.LoadLayout returns the loaded layout's
	 * LayoutValues.
	 */
	public void LoadLayout(String layoutName, BA ba) {
		LayoutBuilder.loadLayout(layoutName, ba, getObject());
	}

	public void AddView(View view, int left, int top, int width, int height) {
		getObject().addView(view, new AbsoluteLayout.LayoutParams(width, height, left, top));
	}

	public void Finish() {
		ba.activity.finish();
	}

	public IntentWrapper GetStartingIntent() {
		Intent i = ba.activity.getIntent();
		return (IntentWrapper) AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), i);
	}
}
