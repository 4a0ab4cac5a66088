// Stand-in for the B4A runtime's ViewWrapper (base of the view wrappers: position, size, visibility, view events); written from this project's callers.
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/**
 * innerInitialize stores ba and the lower-cased event name, then, for a non-null view with a
 * non-empty name, attaches click and long-click listeners (not on AdapterViews) and a touch
 * listener, each only when ba.subExists reports its sub, and each calling ba.raiseEvent. Left and
 * top go through AbsoluteLayout.LayoutParams, which are added when the view has no params; under
 * any other params the setters do nothing and the getters return the view's laid-out coordinates.
 * TextViewWrapper adds text members on the same base.
 */
@SuppressWarnings("deprecation")
public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;
	protected BA ba;
	protected String eventName;

	/** Hooks click, longclick and touch under eventName, each only when its sub exists on ba. */
	public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		this.ba = ba;
		this.eventName = eventName == null ? "" : eventName.toLowerCase();
		final String ev = this.eventName;
		final View v = getObject();
		if (ba == null || v == null || ev.length() == 0)
			return;
		if (!(v instanceof AdapterView) && ba.subExists(ev + "_click")) {
			v.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					ba.raiseEvent(view, ev + "_click");
				}
			});
		}
		if (!(v instanceof AdapterView) && ba.subExists(ev + "_longclick")) {
			v.setOnLongClickListener(new View.OnLongClickListener() {
				public boolean onLongClick(View view) {
					ba.raiseEvent(view, ev + "_longclick");
					return true;
				}
			});
		}
		if (ba.subExists(ev + "_touch")) {
			v.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View view, MotionEvent e) {
					ba.raiseEvent(view, ev + "_touch", e.getAction(), e.getX(), e.getY());
					return true;
				}
			});
		}
	}

	private AbsoluteLayout.LayoutParams absParams() {
		View v = getObject();
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		if (lp instanceof AbsoluteLayout.LayoutParams)
			return (AbsoluteLayout.LayoutParams) lp;
		if (lp == null) {
			AbsoluteLayout.LayoutParams a = new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0);
			v.setLayoutParams(a);
			return a;
		}
		return null; // a child of a non-absolute parent (list row, scroll content): no x/y
	}

	private ViewGroup.LayoutParams params() {
		View v = getObject();
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		return lp != null ? lp : absParams();
	}

	public int getLeft() {
		AbsoluteLayout.LayoutParams a = absParams();
		return a != null ? a.x : getObject().getLeft();
	}

	public void setLeft(int left) {
		AbsoluteLayout.LayoutParams a = absParams();
		if (a != null) {
			a.x = left;
			getObject().setLayoutParams(a);
		}
	}

	public int getTop() {
		AbsoluteLayout.LayoutParams a = absParams();
		return a != null ? a.y : getObject().getTop();
	}

	public void setTop(int top) {
		AbsoluteLayout.LayoutParams a = absParams();
		if (a != null) {
			a.y = top;
			getObject().setLayoutParams(a);
		}
	}

	/** The LayoutParams width when it is a size (B4A's rule), else the measured width. */
	public int getWidth() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		return lp != null && lp.width >= 0 ? lp.width : getObject().getWidth();
	}

	public void setWidth(int width) {
		ViewGroup.LayoutParams lp = params();
		lp.width = width;
		getObject().setLayoutParams(lp);
	}

	public int getHeight() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		return lp != null && lp.height >= 0 ? lp.height : getObject().getHeight();
	}

	public void setHeight(int height) {
		ViewGroup.LayoutParams lp = params();
		lp.height = height;
		getObject().setLayoutParams(lp);
	}

	public void SetLayout(int left, int top, int width, int height) {
		getObject().setLayoutParams(new AbsoluteLayout.LayoutParams(width, height, left, top));
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public boolean getVisible() {
		return getObject().getVisibility() == View.VISIBLE;
	}

	public void setEnabled(boolean enabled) {
		getObject().setEnabled(enabled);
	}

	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}

	public void setTag(Object tag) {
		getObject().setTag(tag);
	}

	public Object getTag() {
		return getObject().getTag();
	}

	public void RemoveView() {
		ViewParent p = getObject().getParent();
		if (p instanceof ViewGroup)
			((ViewGroup) p).removeView(getObject());
	}

	public void BringToFront() {
		getObject().bringToFront();
	}

	public void setElevation(float elevation) {
		getObject().setElevation(elevation);
	}

	/** Text members shared by LabelWrapper, ButtonWrapper, EditTextWrapper and the compound buttons. */
	public static class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
		public void setText(CharSequence text) {
			getObject().setText(text);
		}

		public String getText() {
			return getObject().getText().toString();
		}

		public void setTextColor(int color) {
			getObject().setTextColor(color);
		}

		public void setTextSize(float size) {
			getObject().setTextSize(size);
		}

		public void setGravity(int gravity) {
			getObject().setGravity(gravity);
		}

		public void setTypeface(Typeface typeface) {
			getObject().setTypeface(typeface);
		}

		public void setPadding(int[] p) {
			getObject().setPadding(p[0], p[1], p[2], p[3]);
		}
	}
}
