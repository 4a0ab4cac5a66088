/*
 * Runs the app's main search screen, where the user picks a search engine and a browser and then
 * opens a search. The Android lifecycle callbacks pass each stage to the BA runtime as named
 * events such as activity_create, activity_resume, key presses and menu clicks, and these reach
 * the underscore methods lower down. onCreate builds one BA for the whole process and a root
 * layout. WaitForLayout then polls until the layout has a width, and afterFirstLayout builds the
 * activity BA, sets up globals and raises create and then resume. The static mostCurrent points at
 * the live instance, and static handlers reach the views through it. The engine and browser
 * choices come from the starter module's SQL tables and a settings store, and Go opens the
 * engine's URL with the typed text in it.
 */
package app.lcs.searchcentral;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Static fields hold state for the whole process, such as processBA, the current choices and the
 * settings store. Instance fields hold one instance's views. The static event methods reach those
 * views through mostCurrent, so they need it to be non-null when they run.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and set to null in onPause unless dontPause is true.
	 * WaitForLayout and ResumeMessage both do nothing when it no longer matches.
	 */
	public static main mostCurrent;
	/**
	 * Becomes true once WaitForLayout sees a measured layout. onCreate sets it back to false, so
	 * each new instance waits again.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed as FirstTime to activity_create. Because it is static, it is true only for the first
	 * create in the process, and afterFirstLayout clears it after that event.
	 */
	static boolean isFirst = true;
    /**
     * Makes initializeProcessGlobals run the module initializers only once per process.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate in the process and reused by every later instance.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it
     * if it is still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves mostCurrent set and does not mark
     * the activity as paused.
     */
    public static boolean dontPause;
    /**
     * Name of the chosen engine, kept under "lastengine" in the settings store. "" means no engine
     * is chosen.
     */
    public static String _lastengine = "";
    public static String _lastbrowser = "";
    /**
     * _btntoolbarnew_click sets it to "new". Activity_Resume reloads the choices when it is
     * "engines", "Receiver" or "apps", and then clears it.
     */
    public static String _activitysource = "";
    public static keyvaluestore _settings = null;
    public static boolean _insertsucceeded = false;
    public static CanvasWrapper.BitmapWrapper _bitmapone = null;
    /**
     * Set in _activity_create to the right edge of pnlUp, measured in pixels.
     */
    public static int _panelright = 0;
    /**
     * Read from the "AllowSave" setting, and set to true by _removead.
     */
    public static boolean _adsdisabled = false;
    public static boolean[] _adsflags = null;
    public static int _intstatetwo = 0;
    /**
     * When true at resume, _removead runs, and _removead sets it back to false.
     */
    public static boolean _flagstatethree = false;
	
	/**
	 * The order matters: the process BA is made or reused, the title feature is set, then the
	 * content view, and the first layout poll comes last.
	 */
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// First activity creation in this process: the shared BA is built and the screen density
		// is recorded for dip conversions.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "app.lcs.searchcentral", "app.lcs.searchcentral.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout or ResumeMessage clears this flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// requestFeature has to be called before setContentView, or Android throws.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        
// Clears the old instance's BA so nothing reaches it before afterFirstLayout publishes the new
// one.
processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Set back to false so that WaitForLayout runs in full for this instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first layout poll is posted here, 5 ms later, only when startFromActivity returns
        // true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms until the layout has a width. It acts on mostCurrent, so a
	 * replaced instance is never touched.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// A width of 0 means the layout has not been measured yet.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured size into the layout params, so the root layout keeps the size
			// it first got.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			// Set before the call, so any poll still queued returns at once.
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds this instance's BA and ActivityWrapper. It then initializes the process globals,
	 * which activity_create reads, before the instance globals, whose view wrappers LoadLayout
	 * fills. Only after that does it raise activity_create and activity_resume.
	 */
	private void afterFirstLayout() {
        // Another instance has taken over since the poll was posted.
        if (this != mostCurrent)
			return;
        activityBA = new BA(this, layout, processBA, "app.lcs.searchcentral", "app.lcs.searchcentral.main");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // The view id counter is reset before this instance's views are created.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised only on the first create in the process, CREATE is raised
        // with the runtime objects, and the wrapper is reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "app.lcs.searchcentral.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can pause or replace this instance. In that case the resume event is
		// skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11 on and is called through reflection. It
        // rebuilds the menu so items added during activity_create show up.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * The list is created on the first item. Items keep the order they were added in, and a
	 * duplicate is added twice.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
    @Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when a handler for its click exists. The
            // call goes through reflection because ActionBar exists only on newer platforms.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);   
            }
        } catch (Exception e) {
			e.printStackTrace();
		} 
        
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;        
		// With no items, false is returned and no menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The call is made through reflection.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased with BA.cul so it matches the lower-case sub names
			// that events are looked up by.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button raises activity_actionbarhomeclick. Other items go to the default handling,
    // because their clicks come through B4AMenuItemsClickListener.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // Always returns true, so the menu is always shown after the hook runs.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Raised only when the sub exists, with the new focus state as its argument.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The item's title is passed as the sender of the event.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
	/**
	 * The class object given to SlideMenu when it is initialized.
	 */
	public static Class<?> getObject() {
		return main.class;
	}
	/**
	 * Cached on the first key press so subExists is called only once per instance. null means not
	 * checked yet.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// A hook that returns true consumes the key before any event is raised.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// Back on API 18 or later is consumed at once, and activity_keypress runs later on the
			// handler, so its return value no longer decides what onKeyDown returns.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				// Other keys raise the event directly, and if it returns false the default
				// handling runs.
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress. A null or true result means handled. For Back, false finishes the
	 * activity: a handler that returns false on Back closes main. For any other key, false lets
	 * the default handling run.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
                return true;
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		// Same flow as onKeyDown for activity_keyup, except that Back is not treated specially and
		// nothing is posted.
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
            
		}
		return super.onKeyUp(keyCode, event);
	}
	 @Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes later getIntent calls see the new intent instead of the one that started
		// the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null until afterFirstLayout has run, so a pause during creation raises no
        // event.
        if (_activity == null)
            return;
        // An older instance pausing after a newer one took over does nothing.
        if (this != mostCurrent)
			return;
		// Any open message box is dismissed before the pause event runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered, so that a later onCreate can close
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Nothing is left for a later onCreate to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Made current before the resume message is posted, so ResumeMessage sees this instance.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	// Posted so that activity_resume runs after onResume has returned.
        	BA.handler.post(rm);
        }
        
        processBA.runHook("onresume", this, null);
	}

    /**
     * Holds the activity weakly, and does nothing if that activity is gone or is no longer
     * mostCurrent when the message runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {	
			main mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    if (mc != mostCurrent)
		    	return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	 @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The BA gets the full result, while the hook receives only the request code and the
		// result code.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises "globals", which runs _globals and fills the view fields of mostCurrent.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
		// One activity_permissionresult event is raised per permission, with its name and whether
		// it was granted. grantResults must be at least as long as permissions.
		for (int i = 0;i < permissions.length;i++) {
			Object[] o;
			// One event is raised per permission.
			if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
				o = new Object[] {permissions[i], true};
			else
				o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
        
    }
/**
 * Runs every module's process globals once per process; every activity and service reaches it
 * through reflection when its process BA is first made.
 */
public static void initializeProcessGlobals() {
    // The flag is set before the calls, so a second call skips them even if the first one threw.
    // Any exception is rethrown unchecked, and the modules after the one that failed stay
    // uninitialized.
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        main._process_globals();
starter._process_globals();
dbutils._process_globals();
engines._process_globals();
mm._process_globals();
iab._process_globals();
pro._process_globals();
notes._process_globals();
receiver._process_globals();
ut._process_globals();
srv._process_globals();
httputils2service._process_globals();
apps._process_globals();
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
/**
 * The project hides some strings (product id, billing key) from readers of the code. This is a
 * placeholder: it decodes nothing and always gives an empty string.
 */
public static String decodeString(byte[] b, int n) {
    return "";
}
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlup = null;
public anywheresoftware.b4a.objects.LabelWrapper _edttextbkg = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edttext = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnclear = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btngo = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btntoolbarnew = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btntoolbarlist = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btntoolbarapps = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btntoolbarsettings = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltoolsshade = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlsite = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgsite = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsitetext = null;
public anywheresoftware.b4a.objects.LabelWrapper _shadowengine = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnltarget = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgtarget = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltargettext = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltarget = null;
public anywheresoftware.b4a.objects.LabelWrapper _shadowtarget = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlengines = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lsvengines = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlbrowsers = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lsvbrowsers = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlblocker = null;
public app.lcs.searchcentral.slidemenu _slidemenu1 = null;
public app.lcs.searchcentral.starter _starter = null;
public app.lcs.searchcentral.dbutils _dbutils = null;
public app.lcs.searchcentral.engines _engines = null;
public app.lcs.searchcentral.mm _mm = null;
public app.lcs.searchcentral.iab _iab = null;
public app.lcs.searchcentral.pro _pro = null;
public app.lcs.searchcentral.notes _notes = null;
public app.lcs.searchcentral.receiver _receiver = null;
public app.lcs.searchcentral.ut _ut = null;
public app.lcs.searchcentral.srv _srv = null;
public app.lcs.searchcentral.httputils2service _httputils2service = null;
public app.lcs.searchcentral.apps _apps = null;
/**
 * Resets every static field once per process. _settings is created here, but activity_create opens
 * it on the first create.
 */
public static String  _process_globals() throws Exception{
_lastengine = "";
_lastbrowser = "";
_activitysource = "";
_settings = new app.lcs.searchcentral.keyvaluestore();
_insertsucceeded = false;
// The fallback icon for engines and browsers without one: a plain placeholder image from the
// drawable resources.
_bitmapone = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), android.graphics.BitmapFactory.decodeResource(BA.applicationContext.getResources(), app.lcs.searchcentral.R.drawable.bitmapone));
_panelright = 0;
_adsdisabled = false;
// An array with a single element.
_adsflags = new boolean[(int) (1)];
_intstatetwo = 0;
_flagstatethree = false;
return "";
}
public static String  _globals() throws Exception{
// Empty wrappers for mostCurrent. LoadLayout("main") later ties each wrapper to the view with the
// matching name.
mostCurrent._pnlup = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._edttextbkg = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._edttext = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btnclear = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btngo = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btntoolbarnew = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btntoolbarlist = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btntoolbarapps = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btntoolbarsettings = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lbltoolsshade = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlsite = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._imgsite = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lblsitetext = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._shadowengine = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnltarget = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._imgtarget = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lbltargettext = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltarget = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._shadowtarget = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlengines = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lsvengines = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._pnlbrowsers = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lsvbrowsers = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._pnlblocker = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._slidemenu1 = new app.lcs.searchcentral.slidemenu();
return "";
}
/**
 * On the first create, the settings are opened and the saved choices are read. On every create,
 * the layout is loaded, the list panels are hidden, the slide menu is built and the choices are
 * shown.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
int _menutop = 0;
if (_firsttime) { 
// The store that engines and iab write to (lastengine, lastbrowser, AllowSave, ...).
_settings._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"settings.db");
_lastengine = BA.ObjectToString(_settings._getdefault("lastengine",(Object)("")));
_lastbrowser = BA.ObjectToString(_settings._getdefault("lastbrowser",(Object)("")));
_adsdisabled = BA.ObjectToBoolean(_settings._getdefault("AllowSave",(Object)(anywheresoftware.b4a.keywords.Common.False)));
 };
mostCurrent._activity.LoadLayout("main",mostCurrent.activityBA);
// The list panels and the blocker start hidden and are shown only by the site and target clicks.
mostCurrent._pnlengines.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlbrowsers.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlblocker.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The slide menu's right edge is the right edge of the page panel (the screen's in portrait,
// the centred panel's in landscape).
_panelright = (int) (mostCurrent._pnlup.getLeft()+mostCurrent._pnlup.getWidth());
// The menu opens just below the settings button; the button's top counts from pnlUp when the
// layout puts it there.
_menutop = (int) (mostCurrent._btntoolbarsettings.getTop()+mostCurrent._btntoolbarsettings.getHeight());
// Example: a button with top 8 and height 48 inside pnlUp, whose top is 100, gives 56 + 100 = 156.
// A button placed straight on the activity stays at 56.
if (((android.view.View)(mostCurrent._btntoolbarsettings.getObject())).getParent()==mostCurrent._pnlup.getObject()) { 
_menutop = (int) (_menutop+mostCurrent._pnlup.getTop());};
// The menu is 200 dip wide and starts at _menutop. Its event prefix "SlideMenu" routes clicks to
// _slidemenu_click.
mostCurrent._slidemenu1._initialize(mostCurrent.activityBA,mostCurrent._activity,main.getObject(),"SlideMenu",_menutop,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200)));
// Item 0, the one RemoveAd turns bold.
mostCurrent._slidemenu1._addmenuitem(new anywheresoftware.b4a.objects.CSBuilder().Initialize().Append(BA.ObjectToCharSequence("Upgrade")),(Object)("upgrade"));
// Called after LoadLayout, because it writes into the loaded labels and images.
_loadselection();
return "";
}
public static String  _activity_resume() throws Exception{
// Text shared to the app (receiver put it in srv, and srv brought main up).
if (mostCurrent._srv._text != null && anywheresoftware.b4a.keywords.Common.Not((mostCurrent._srv._text).equals(""))) { 
mostCurrent._edttext.setText(BA.ObjectToCharSequence(mostCurrent._srv._text));
// Cleared so the same shared text is not put in again on the next resume.
mostCurrent._srv._text = "";
 };
// A screen that changed engines or browsers says so here; the selections are read again.
switch (BA.switchObjectToInt(_activitysource,"engines","Receiver","apps")) {
// switchObjectToInt gives the index of the matching string, or -1. A value such as "new" matches
// no case and stays set.
case 0: 
case 1: 
case 2: {
_closelists();
_loadselection();
_activitysource = "";
 break; }
}
;
// The upgrade shows as owned when iab stored it, or when iab bought it while main was paused.
if (_flagstatethree || BA.ObjectToBoolean(_settings._getdefault("AllowSave",(Object)(anywheresoftware.b4a.keywords.Common.False)))) { 
_removead();};
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Called by iab (CallSub "RemoveAd") once the upgrade is verified, and by Activity_Resume: the
 * menu's upgrade item turns bold, which also makes it ignore clicks.
 */
public static String  _removead() throws Exception{
// Sets _flagstatethree back to false. Item 0 is the "Upgrade" entry added first in
// _activity_create.
_adsdisabled = anywheresoftware.b4a.keywords.Common.True;
_flagstatethree = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._slidemenu1._setitembold((int) (0),anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Shows the current engine (_lastengine, else the first visible engine by name) and the current
 * browser (_lastbrowser, else "Default browser").
 */
public static String  _loadselection() throws Exception{
Map _m = null;
String _first = "";
// getengine gives a Map that is not initialized when no engine has that name.
_m = mostCurrent._mm._getengine(mostCurrent.activityBA,_lastengine);
// Example: if the stored engine "Foo" is hidden and the visible names are "bing" and "Alpha", then
// "Alpha" is chosen, because NOCASE sorts without regard to case.
if (_m.IsInitialized()==anywheresoftware.b4a.keywords.Common.False || (int)(BA.ObjectToNumber(_m.Get((Object)("hidden"))))==1) { 
_first = mostCurrent._starter._database.ExecQuerySingleResult("SELECT name FROM engines WHERE IFNULL(hidden, 0) = 0 ORDER BY name COLLATE NOCASE LIMIT 1");
// With no visible engines the query gives null. The engine becomes "", the lookup below finds
// nothing, and "No engine" is shown.
if (_first== null) { 
_first = "";};
_lastengine = _first;
// The fallback engine goes into _lastengine only. The "lastengine" setting is left as it was.
_m = mostCurrent._mm._getengine(mostCurrent.activityBA,_lastengine);
 };
if (_m.IsInitialized()) { 
mostCurrent._lblsitetext.setText(BA.ObjectToCharSequence(_m.Get((Object)("name"))));
mostCurrent._imgsite.setBitmap(_iconof((byte[])(_m.Get((Object)("iconbytes")))));
 }else {
mostCurrent._lblsitetext.setText(BA.ObjectToCharSequence("No engine"));
mostCurrent._imgsite.setBitmap(_bitmapone.getObject());
 };
_showbrowser(_getbrowser(_lastbrowser));
return "";
}
/**
 * The icon stored for a row, or the placeholder when there is none or it does not decode.
 */
public static Bitmap  _iconof(byte[] _bytes) throws Exception{
CanvasWrapper.BitmapWrapper _bmp = null;
// Bytes that are null or cannot be decoded, or any result that is not an initialized bitmap, fall
// back to _bitmapone. _process_globals must therefore have run first.
_bmp = mostCurrent._mm._bytestobitmap(mostCurrent.activityBA,_bytes);
if (_bmp== null || _bmp.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_bmp = _bitmapone;};
return _bmp.getObject();
}
/**
 * One row of the browsers table by package name; not initialized when there is none ("" is the
 * default browser).
 */
public static _browserinfofromdbtype  _getbrowser(String _packagename) throws Exception{
_browserinfofromdbtype _b = null;
SQL.CursorWrapper _rs = null;
_b = new _browserinfofromdbtype();
// "" returns at once without a query, so the result is not initialized and the default browser is
// used.
if ((_packagename).equals("")) { 
return _b;};
_rs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._starter._database.ExecQuery2("SELECT * FROM browsers WHERE packagename = ?",new String[]{_packagename}));
// Only the first matching row is read. An unknown package gives zero rows and a result that is not
// initialized. The cursor is closed in both cases.
if (_rs.getRowCount()>0) { 
_rs.setPosition((int) (0));
_b.Initialize();
_b.Label = _rs.GetString("label");
_b.PackageName = _rs.GetString("packagename");
_b.Component = _rs.GetString("component");
_b.IconBytes = _rs.GetBlob("iconbytes");
 };
_rs.Close();
return _b;
}
public static String  _showbrowser(_browserinfofromdbtype _b) throws Exception{
// Also updates _lastbrowser, so a package that is missing from the table falls back to "" and
// "Default browser". This method does not save it.
if (_b.IsInitialized) { 
_lastbrowser = _b.PackageName;
mostCurrent._lbltargettext.setText(BA.ObjectToCharSequence(_b.Label));
mostCurrent._imgtarget.setBitmap(_iconof(_b.IconBytes));
 }else {
_lastbrowser = "";
mostCurrent._lbltargettext.setText(BA.ObjectToCharSequence("Default browser"));
mostCurrent._imgtarget.setBitmap(_bitmapone.getObject());
 };
return "";
}
public static String  _closelists() throws Exception{
mostCurrent._pnlengines.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlbrowsers.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlblocker.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _pnlsite_click() throws Exception{
SQL.CursorWrapper _rs = null;
int _i = 0;
// The list is rebuilt on every open, so engines changed elsewhere show up. With an empty result
// the loop bound is -1 and no rows are added.
mostCurrent._lsvengines.Clear();
_rs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._starter._database.ExecQuery("SELECT name, url, iconbytes FROM engines WHERE IFNULL(hidden, 0) = 0 ORDER BY name COLLATE NOCASE"));
{
final int step3 = 1;
final int limit3 = (int) (_rs.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_rs.setPosition(_i);
// The engine's name is the row's value.
mostCurrent._lsvengines.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_rs.GetString("name")),BA.ObjectToCharSequence(_rs.GetString("url")),_iconof(_rs.GetBlob("iconbytes")),(Object)(_rs.GetString("name")));
 }
};
_rs.Close();
// The blocker is brought to front before the list panel, so the list ends up on top and taps
// outside it reach the blocker.
mostCurrent._pnlblocker.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlblocker.BringToFront();
mostCurrent._pnlengines.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlengines.BringToFront();
return "";
}
public static String  _lsvengines_itemclick(int _position,Object _value) throws Exception{
// The item value is the engine's name. It is saved and the display is reloaded from it.
_lastengine = BA.ObjectToString(_value);
_settings._put("lastengine",(Object)(_lastengine));
_closelists();
_loadselection();
return "";
}
public static String  _pnltarget_click() throws Exception{
SQL.CursorWrapper _rs = null;
int _i = 0;
mostCurrent._lsvbrowsers.Clear();
// "" stands for the default browser (Android's choice).
mostCurrent._lsvbrowsers.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Default browser"),BA.ObjectToCharSequence(""),_bitmapone.getObject(),(Object)(""));
_rs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._starter._database.ExecQuery("SELECT label, packagename, iconbytes FROM browsers ORDER BY label COLLATE NOCASE"));
{
final int step4 = 1;
final int limit4 = (int) (_rs.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_rs.setPosition(_i);
mostCurrent._lsvbrowsers.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_rs.GetString("label")),BA.ObjectToCharSequence(_rs.GetString("packagename")),_iconof(_rs.GetBlob("iconbytes")),(Object)(_rs.GetString("packagename")));
 }
};
_rs.Close();
mostCurrent._pnlblocker.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlblocker.BringToFront();
mostCurrent._pnlbrowsers.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlbrowsers.BringToFront();
return "";
}
public static String  _lsvbrowsers_itemclick(int _position,Object _value) throws Exception{
// _showbrowser sets _lastbrowser first, so the saved value is the package found in the table, or
// "" when that row is gone.
_showbrowser(_getbrowser(BA.ObjectToString(_value)));
_settings._put("lastbrowser",(Object)(_lastbrowser));
_closelists();
return "";
}
/**
 * A tap outside the open list closes both lists and the blocker.
 */
public static String  _pnlblocker_click() throws Exception{
_closelists();
return "";
}
/**
 * Opens the engine's url, %s replaced by the URL-encoded text, in the chosen browser (or the one
 * Android picks), and counts the search in the engine's hits.
 */
public static String  _btngo_click() throws Exception{
Map _m = null;
String _url = "";
String _component = "";
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_browserinfofromdbtype _b = null;
// Text made only of spaces counts as empty and opens nothing.
if ((mostCurrent._edttext.getText().trim()).equals("")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Type something to search for"),anywheresoftware.b4a.keywords.Common.False);
return "";
 };
_m = mostCurrent._mm._getengine(mostCurrent.activityBA,_lastengine);
if (_m.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Choose a search engine"),anywheresoftware.b4a.keywords.Common.False);
return "";
 };
// Every %s is replaced. URLEncoder turns spaces into + and & into %26, so "?q=%s" with the text "a
// b&c" becomes "?q=a+b%26c".
_url = BA.ObjectToString(_m.Get((Object)("url"))).replace("%s",java.net.URLEncoder.encode(mostCurrent._edttext.getText(),"UTF-8"));
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize(_i.ACTION_VIEW,_url);
// With no chosen browser the intent stays implicit, and Android chooses the app.
_b = _getbrowser(_lastbrowser);
if (_b.IsInitialized) { 
// A stored component is "pkg/activity" or only the activity (".Main" or a full name); with none,
// the package's launcher activity is looked up.
_component = _b.Component;
if (_component== null || (_component).equals("")) { 
_component = mostCurrent._mm._getactivityname(mostCurrent.activityBA,_b.PackageName);
// getactivityname answers "not initialized" when it finds no activity. That is treated as no
// component, so the intent only names the package.
if ((_component).equals("not initialized")) { 
_component = "";};
 };
if ((_component).equals("")) { 
((android.content.Intent)(_i.getObject())).setPackage(_b.PackageName);
 }else if (_component.contains("/")) { 
_i.SetComponent(_component);
 }else {
// Example: a package "pkg" with component ".Main" gives "pkg/.Main".
_i.SetComponent(_b.PackageName+"/"+_component);
 };
 };
try {
// If the start fails, for example because the browser is gone, a toast names the browser label and
// the search is not counted.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Cannot open "+mostCurrent._lbltargettext.getText()),anywheresoftware.b4a.keywords.Common.False);
return "";
 };
// Reached only after a successful start. IFNULL makes a null hit count start at 0.
mostCurrent._starter._database.ExecNonQuery2("UPDATE engines SET hits = IFNULL(hits, 0) + 1 WHERE name = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_lastengine)}));
return "";
}
public static String  _btnclear_click() throws Exception{
mostCurrent._edttext.setText(BA.ObjectToCharSequence(""));
return "";
}
public static String  _btntoolbarlist_click() throws Exception{
// Opens the engines screen without setting _activitysource.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._engines.getObject()));
return "";
}
public static String  _btntoolbarnew_click() throws Exception{
// engines reads this and opens its news panel in "new" mode.
_activitysource = "new";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._engines.getObject()));
return "";
}
public static String  _btntoolbarapps_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._apps.getObject()));
return "";
}
public static String  _btntoolbarsettings_click() throws Exception{
// The button toggles the menu. Opening it closes the list panels first so they do not overlap it.
if (mostCurrent._slidemenu1._ismenuvisible()) { 
mostCurrent._slidemenu1._hidemenu();
 }else {
_closelists();
mostCurrent._slidemenu1._showmenu(mostCurrent._slidemenu1._paneltop);
 };
return "";
}
/**
 * slidemenu calls back with the text of the clicked item.
 */
public static String  _slidemenu_click(String _text) throws Exception{
// The text is matched exactly. Only "Upgrade" has an action, and other texts are ignored.
switch (BA.switchObjectToInt(_text,"Upgrade")) {
case 0: {
// iab checks the purchases and shows pro.
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._iab.getObject()));
 break; }
}
;
return "";
}
/**
 * One engine of the engines list screen.
 */
public static class _enginetype{
public boolean IsInitialized;
public boolean isChecked;
public String Name;
public String Url;
public int Hidden;
public int Hits;
public void Initialize() {
IsInitialized = true;
isChecked = false;
Name = "";
Url = "";
Hidden = 0;
Hits = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * One engine read from an import file; ExistsInDB marks a name already in the engines table.
 */
public static class _importenginetype{
public boolean IsInitialized;
public boolean isChecked;
public String Name;
public String Url;
public boolean ExistsInDB;
public void Initialize() {
IsInitialized = true;
isChecked = false;
Name = "";
Url = "";
ExistsInDB = false;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * One row of the browsers table.
 */
public static class _browserinfofromdbtype{
/**
 * _getbrowser leaves it false when no row is found. _showbrowser and _btngo_click test it before
 * using the other fields.
 */
public boolean IsInitialized;
public String Label;
public String PackageName;
public String Component;
/**
 * null when the row has no icon. _iconof then shows the placeholder.
 */
public byte[] IconBytes;
public void Initialize() {
IsInitialized = true;
Label = "";
PackageName = "";
Component = "";
IconBytes = null;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
}
