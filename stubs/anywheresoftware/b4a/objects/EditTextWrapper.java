// Stand-in for the B4A runtime's EditTextWrapper (android EditText: textchanged and enterpressed events); written from this project's callers.
package anywheresoftware.b4a.objects;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

/**
 * Unlike B4A's EditText, this stub offers only Hint and SelectionStart besides the TextView
 * members, and wires only the TextChanged and EnterPressed events.
 */
public class EditTextWrapper extends ViewWrapper.TextViewWrapper<EditText> {
	@Override
	public void innerInitialize(final BA ba, String eventName, boolean keepOldObject) {
		super.innerInitialize(ba, eventName, keepOldObject);
		final String ev = this.eventName;
		final EditText et = getObject();
		if (ba == null || et == null || ev.length() == 0)
			return;
		if (ba.subExists(ev + "_textchanged")) {
			et.addTextChangedListener(new TextWatcher() {
				private String old = "";

				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					old = s.toString();
				}

				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				public void afterTextChanged(Editable s) {
					ba.raiseEvent(et, ev + "_textchanged", old, s.toString());
				}
			});
		}
		if (ba.subExists(ev + "_enterpressed")) {
			et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					if (event == null || event.getAction() == KeyEvent.ACTION_DOWN)
						ba.raiseEvent(et, ev + "_enterpressed");
					return false;
				}
			});
		}
	}

	public void setHint(String hint) {
		getObject().setHint(hint);
	}

	public void setSelectionStart(int position) {
		getObject().setSelection(position);
	}
}
