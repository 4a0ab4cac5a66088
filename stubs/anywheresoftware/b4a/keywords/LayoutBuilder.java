// Stand-in for the B4A runtime's LayoutBuilder (loads a designer layout, binds its views and runs its designer script); written from this project's callers.
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

public class LayoutBuilder {
	public static class ViewWrapperAndAnchor {
		public ViewWrapper<?> vw;

		public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
			this.vw = vw;
		}
	}

	private static double scaleRate = 0.3;
	private static final HashMap<String, Typeface> typefaces = new HashMap<String, Typeface>();

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/** B4A's AutoScaleAll: scale = 1 + rate * (screen diagonal in dip / diagonal of 320x480 - 1), applied to every position, size and text size. */
	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		if (views.isEmpty())
			return;
		DisplayMetrics dm = views.values().iterator().next().vw.getObject().getResources().getDisplayMetrics();
		double w = dm.widthPixels / dm.density, h = dm.heightPixels / dm.density;
		double scale = 1 + scaleRate * (Math.sqrt(w * w + h * h) / Math.sqrt(320 * 320 + 480 * 480) - 1);
		if (scale == 1)
			return;
		for (ViewWrapperAndAnchor a : views.values()) {
			ViewWrapper<?> vw = a.vw;
			vw.setLeft((int) Math.round(vw.getLeft() * scale));
			vw.setTop((int) Math.round(vw.getTop() * scale));
			ViewGroup.LayoutParams lp = vw.getObject().getLayoutParams();
			if (lp != null && lp.width >= 0)
				vw.setWidth((int) Math.round(lp.width * scale));
			if (lp != null && lp.height >= 0)
				vw.setHeight((int) Math.round(lp.height * scale));
			if (vw.getObject() instanceof TextView) {
				TextView t = (TextView) vw.getObject();
				t.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (t.getTextSize() * scale));
			}
		}
	}

	/**
	 * Inflates res/layout/<name lowercased>.xml, moves the root's children into parent, binds every
	 * view with an id to the module field _<id lowercased> (or a wrapper of its type), hooks its
	 * events, applies app:typeface, then runs the designer script LS_<name lowercased>.
	 */
	public static LinkedHashMap<String, ViewWrapperAndAnchor> loadLayout(String name, BA ba, ViewGroup parent) {
		String lname = name.toLowerCase(Locale.ROOT);
		Context ctx = parent.getContext();
		// Layouts are read from Android XML resources here, unlike B4A, which loads the designer's
		// .bal file from the assets.
		int layoutId = ctx.getResources().getIdentifier(lname, "layout", ctx.getPackageName());
		if (layoutId == 0)
			throw new RuntimeException("Layout not found: " + name);
		// view id -> {eventName, typeface}, read from each element's attributes while inflating
		final HashMap<Integer, String[]> custom = new HashMap<Integer, String[]>();
		LayoutInflater inflater = LayoutInflater.from(ctx).cloneInContext(ctx);
		inflater.setFactory2(new LayoutInflater.Factory2() {
			public View onCreateView(View p, String tag, Context c, AttributeSet attrs) {
				record(attrs, custom);
				return null;
			}

			public View onCreateView(String tag, Context c, AttributeSet attrs) {
				record(attrs, custom);
				return null;
			}
		});
		ViewGroup root = (ViewGroup) inflater.inflate(layoutId, new BALayout(ctx), false);
		if (root.getBackground() != null)
			parent.setBackground(root.getBackground());
		java.util.ArrayList<View> moved = new java.util.ArrayList<View>();
		while (root.getChildCount() > 0) {
			View c = root.getChildAt(0);
			ViewGroup.LayoutParams lp = c.getLayoutParams();
			root.removeViewAt(0);
			parent.addView(c, lp);
			moved.add(c);
		}
		LinkedHashMap<String, ViewWrapperAndAnchor> map = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		for (View c : moved)
			bind(c, ba, custom, map);
		runScripts(lname, ba, ctx, parent, map);
		return map;
	}

	private static void record(AttributeSet attrs, HashMap<Integer, String[]> custom) {
		int id = 0;
		String ev = null, tf = null;
		for (int i = 0; i < attrs.getAttributeCount(); i++) {
			String n = attrs.getAttributeName(i);
			if (attrs.getAttributeNameResource(i) == android.R.attr.id)
				id = attrs.getAttributeResourceValue(i, 0);
			else if ("eventName".equals(n))
				ev = attrs.getAttributeValue(i);
			else if ("typeface".equals(n))
				tf = attrs.getAttributeValue(i);
		}
		if (id != 0 && (ev != null || tf != null))
			custom.put(id, new String[] { ev, tf });
	}

	private static void bind(View v, BA ba, HashMap<Integer, String[]> custom, LinkedHashMap<String, ViewWrapperAndAnchor> map) {
		if (v.getId() != View.NO_ID) {
			String id = v.getResources().getResourceEntryName(v.getId());
			String[] extra = custom.get(v.getId());
			String ev = extra != null && extra[0] != null ? extra[0] : id;
			if (extra != null && extra[1] != null && v instanceof TextView)
				((TextView) v).setTypeface(typeface(v.getContext(), extra[1]));
			ViewWrapper<?> vw = bindField(v, ba, "_" + id.toLowerCase(Locale.ROOT));
			if (vw == null) {
				vw = wrapperFor(v);
				setObject(vw, v);
			}
			vw.innerInitialize(ba, ev.toLowerCase(Locale.ROOT), true);
			map.put(id.toLowerCase(Locale.ROOT), new ViewWrapperAndAnchor(vw));
		}
		if (v instanceof ViewGroup && !(v instanceof AdapterView)) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++)
				bind(g.getChildAt(i), ba, custom, map);
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static void setObject(ViewWrapper vw, View v) {
		vw.setObject(v);
	}

	/** Sets a new wrapper of the field's type into the module field, when the module has one. */
	private static ViewWrapper<?> bindField(View v, BA ba, String fieldName) {
		Object[] targets = { ba.eventsTarget, ba.activity };
		for (Object t : targets) {
			if (t == null)
				continue;
			ViewWrapper<?> vw = setField(t.getClass(), t, fieldName, v);
			if (vw != null)
				return vw;
		}
		try {
			return setField(Class.forName(ba.className), null, fieldName, v);
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	private static ViewWrapper<?> setField(Class<?> cls, Object target, String fieldName, View v) {
		for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
			Field f;
			try {
				f = c.getDeclaredField(fieldName);
			} catch (NoSuchFieldException e) {
				continue;
			}
			boolean isStatic = Modifier.isStatic(f.getModifiers());
			if (!ViewWrapper.class.isAssignableFrom(f.getType()) || (!isStatic && target == null))
				return null;
			try {
				f.setAccessible(true);
				ViewWrapper<?> vw = (ViewWrapper<?>) f.getType().getDeclaredConstructor().newInstance();
				setObject(vw, v);
				f.set(isStatic ? null : target, vw);
				return vw;
			} catch (Exception e) {
				throw new RuntimeException("Cannot set field " + fieldName, e);
			}
		}
		return null;
	}

	private static ViewWrapper<?> wrapperFor(View v) {
		if (v instanceof BALayout)
			return new PanelWrapper();
		if (v instanceof EditText)
			return new EditTextWrapper();
		if (v instanceof RadioButton)
			return new CompoundButtonWrapper.RadioButtonWrapper();
		if (v instanceof Button)
			return new ButtonWrapper();
		if (v instanceof TextView)
			return new LabelWrapper();
		if (v instanceof ImageView)
			return new ImageViewWrapper();
		if (v instanceof ListView)
			return new ListViewWrapper();
		return new ConcreteViewWrapper();
	}

	private static Typeface typeface(Context ctx, String file) {
		Typeface t = typefaces.get(file);
		if (t == null) {
			t = Typeface.createFromAsset(ctx.getAssets(), file);
			typefaces.put(file, t);
		}
		return t;
	}

	/** LS_general, then the variant for the parent's orientation (or the layout's only variant). */
	private static void runScripts(String lname, BA ba, Context ctx, ViewGroup parent, LinkedHashMap<String, ViewWrapperAndAnchor> map) {
		Class<?> cls = null;
		String[] pkgs = { ctx.getPackageName(), ba.className == null ? "" : ba.className.substring(0, Math.max(0, ba.className.lastIndexOf('.'))) };
		for (String pkg : pkgs) {
			try {
				cls = Class.forName(pkg + ".designerscripts.LS_" + lname);
				break;
			} catch (ClassNotFoundException e) {
			}
		}
		if (cls == null)
			return;
		DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
		ViewGroup.LayoutParams lp = parent.getLayoutParams();
		int w = parent.getWidth() > 0 ? parent.getWidth() : lp != null && lp.width > 0 ? lp.width : dm.widthPixels;
		int h = parent.getHeight() > 0 ? parent.getHeight() : lp != null && lp.height > 0 ? lp.height : dm.heightPixels;
		invoke(cls, "LS_general", map, w, h, dm.density);
		// Only these two fixed variants are tried, chosen by orientation, unlike B4A, which picks
		// the layout's variant that best fits the screen size and density.
		String variant = h >= w ? "LS_320x480_1" : "LS_480x320_1", other = h >= w ? "LS_480x320_1" : "LS_320x480_1";
		if (!invoke(cls, variant, map, w, h, dm.density))
			invoke(cls, other, map, w, h, dm.density);
	}

	private static boolean invoke(Class<?> cls, String method, LinkedHashMap<String, ViewWrapperAndAnchor> map, int w, int h, float scale) {
		Method m;
		try {
			m = cls.getMethod(method, LinkedHashMap.class, int.class, int.class, float.class);
		} catch (NoSuchMethodException e) {
			return false;
		}
		try {
			m.invoke(null, map, w, h, scale);
		} catch (InvocationTargetException e) {
			Throwable c = e.getCause();
			throw c instanceof RuntimeException ? (RuntimeException) c : new RuntimeException(c);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		return true;
	}
}
