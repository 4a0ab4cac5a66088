// Stand-in for the B4A runtime's CompoundButtonWrapper (RadioButton: checkedchange event); written from this project's callers.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import anywheresoftware.b4a.BA;

public class CompoundButtonWrapper<T extends CompoundButton> extends ViewWrapper.TextViewWrapper<T> {
	/** Raises <ev>_checkedchange(checked) on every change, programmatic ones too; radio buttons first uncheck their checked siblings (B4A keeps one per panel). */
	@Override
	public void innerInitialize(final BA ba, String eventName, boolean keepOldObject) {
		super.innerInitialize(ba, eventName, keepOldObject);
		final String ev = this.eventName;
		getObject().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton button, boolean checked) {
				if (checked && button instanceof RadioButton) {
					ViewParent p = button.getParent();
					if (p instanceof ViewGroup) {
						ViewGroup g = (ViewGroup) p;
						for (int i = 0; i < g.getChildCount(); i++) {
							View c = g.getChildAt(i);
							if (c != button && c instanceof RadioButton && ((RadioButton) c).isChecked())
								((RadioButton) c).setChecked(false);
						}
					}
				}
				if (ba != null && ev.length() > 0)
					ba.raiseEvent(button, ev + "_checkedchange", checked);
			}
		});
	}

	public void setChecked(boolean checked) {
		getObject().setChecked(checked);
	}

	public static class RadioButtonWrapper extends CompoundButtonWrapper<RadioButton> {
	}
}
