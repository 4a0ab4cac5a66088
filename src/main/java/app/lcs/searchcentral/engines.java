/*
 * Runs the search-engine management screen. It lists the rows of the engines table and lets the
 * user check rows, then add, edit, delete, hide, export or import engines, and it reports changes
 * back to main through _listdirty and main._activitysource. The Activity lifecycle methods build
 * one process-wide BA, wait for the first layout, and then raise activity_create and
 * activity_resume, which reach _activity_create and _activity_resume. State lives in static fields
 * that survive the activity being recreated. _listmode switches every list handler between
 * _engineitems and _importitems, and _checkedcount must match the isChecked flags because
 * _updateselectionui enables buttons from it. Flows that show dialogs or file pickers run as
 * resumable subs: each returns at a WaitFor and continues when resume is called again with the
 * result.
 */
package app.lcs.searchcentral;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Static helpers below reach the live instance's views only through mostCurrent, so they must run
 * while an instance is current.
 */
public class engines extends Activity implements B4AActivity{
	/**
	 * Live instance. It is set in onCreate and onResume and cleared in onPause unless dontPause is
	 * set. WaitForLayout and ResumeMessage stop when it no longer matches.
	 */
	public static engines mostCurrent;
	/**
	 * True once WaitForLayout has seen a non-zero width and has run afterFirstLayout. Each
	 * onCreate resets it to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its first-time flag and cleared after the first create, so
	 * _activity_create initialises storage and _viewmode once per process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA, built by the first onCreate and reused by later instances. It holds the
	 * event subs, the paused flag and the hooks.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes that
     * instance if it is still alive and is not the new one.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the BA unpaused and keeps
     * mostCurrent.
     */
    public static boolean dontPause;
    public static boolean _isbusy = false;
    public static boolean _resumed = false;
    /**
     * Holds list, news or import. It is set on the first create, by a pause while the news panel
     * is open, by the import flow and by _restorelistmode.
     */
    public static String _viewmode = "";
    /**
     * Static, so it survives recreation. _activity_create compares it with the new orientation to
     * set _orientationchanged.
     */
    public static String _previousorientation = "";
    public static String _currentorientation = "";
    public static boolean _orientationchanged = false;
    public static int _itemcount = 0;
    public static int _itemindex = 0;
    public static List _exportbackup = null;
    public static List _browserlist = null;
    public static List _engineitems = null;
    public static List _importitems = null;
    /**
     * Number of checked rows in the list that _listmode names. Every handler that flips an
     * isChecked flag moves it by one, and _updateselectionui relies on it matching the flags.
     */
    public static int _checkedcount = 0;
    /**
     * "list" shows _engineitems from the database and "import" shows _importitems parsed from a
     * file. The content filler, the item click and the three selection radios all branch on it.
     */
    public static String _listmode = "";
    public static boolean _showimporthint = false;
    /**
     * Count of parsed import lines whose name matches a loaded engine. A non-zero value makes
     * _updateselectionui show the rename notice.
     */
    public static int _existingimportcount = 0;
    public static List _exportselection = null;
    public static main._browserinfofromdbtype _browserinfo = null;
    public static String _pendingurl = "";
    public static String _searchquery = "";
    public static boolean _toggleinprogress = false;
    /**
     * Row count of the last engines query. Together with _hiddencount it lets _mata_click refuse
     * to hide the last visible engine.
     */
    public static int _totalengines = 0;
    public static int _hiddencount = 0;
    /**
     * Name and URL of the engine opened for editing. _btnnewsok_click uses them to find the row to
     * update and to skip the update when nothing changed.
     */
    public static String _originalname = "";
    public static String _originalurl = "";
    public static int _pageindex = 0;
    public static String _savednewsname = "";
    public static String _savednewsurl = "";
    public static String _savednewsmode = "";
    public static int _rowcounter = 0;
    public static int _selectionindex = 0;
    public static int _tempindex = 0;
    public static boolean _newspaneldirty = false;
    /**
     * Holds new, import or edit while the news panel is open and is empty after _closenewspanel.
     * It selects the branch taken in _btnnewsok_click.
     */
    public static String _newsmode = "";
    /**
     * Set after any change to the engines table. On a user close, _activity_pause turns it into
     * main._activitysource = "engines".
     */
    public static boolean _listdirty = false;
    /**
     * Created in _process_globals and initialised on the first create. It supplies the folder and
     * file pickers and the stream access used by import and export.
     */
    public static myexternalstorage _externalstorage = null;
	
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so that WaitForLayout and afterFirstLayout can tell whether this instance is
        // still the current one.
        mostCurrent = this;
		// Only the first instance in the process builds processBA, loads its subs and sets the
		// device scale. Later instances reuse all three.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "app.lcs.searchcentral", "app.lcs.searchcentral.engines");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// The weak reference may already be cleared, and p == this guards against finishing
			// the instance being created.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (engines).");
				p.finish();
			}
		}
        // Marked paused until afterFirstLayout has raised create and resume, so events raised
        // earlier see a paused activity.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// requestFeature must come before setContentView below, because Android rejects window
		// features requested after content is set.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        
// Drops the link to the old activity BA until afterFirstLayout stores a weak reference to the new
// one.
processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that the WaitForLayout created next runs afterFirstLayout for this instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is posted here with a 5 ms delay only when startFromActivity returns true. Otherwise
        // wl has only been passed to startFromActivity as an argument.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a width. It then fixes the layout params to the
	 * measured size and calls afterFirstLayout once, guarded by the afterFirstLayout flag.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// A width of 0 means the layout has not been measured yet, so the check is repeated on
			// the next handler pass.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured height and width into the layout params as fixed values before
			// the activity's layouts are loaded.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-activity BA and ActivityWrapper, runs the process globals and the globals,
	 * raises activity_create and then, if this instance is still current, activity_resume.
	 */
	private void afterFirstLayout() {
        // Another onCreate may have replaced mostCurrent while the layout was being awaited.
        if (this != mostCurrent)
			return;
        activityBA = new BA(this, layout, processBA, "app.lcs.searchcentral", "app.lcs.searchcentral.engines");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance creates.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell mode only: the extra SHELL and CREATE events are raised and the wrapper is
        // reinitialised.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "app.lcs.searchcentral.engines", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals are initialised through main first. The globals sub then creates fresh
        // view wrappers, which activity_create fills when it loads layouts.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (engines) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the create event, so only the first create in the process sees true.
		isFirst = false;
		// activity_create may finish this activity or another instance may take over, so resume is
		// raised only if this instance is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (engines) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection, and only on API 11 or later, where
        // the method exists. Failures are printed and ignored.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Items collect here until onCreateOptionsMenu adds them to the menu. The list is created on
	 * first use.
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
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists. onOptionsItemSelected then raises that event for android.R.id.home.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);   
            }
        } catch (Exception e) {
			e.printStackTrace();
		} 
        
        // A hook that returns true takes over menu creation entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;        
		// With no items collected, false is returned and no menu is shown.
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
			// Event names are lower-cased with BA.cul, and a click raises "<name>_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the home item is handled here. Other items raise their events through their own click
    // listeners.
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
    // Always returns true, so the menu is shown whatever the hook does.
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
       // The focus change is forwarded only if the sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	/**
	 * Raises "<event>_click" from the UI thread, with the item title as sender, and reports the
	 * click as handled.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
	/**
	 * Returns the class handle. _activity_create passes it to _externalstorage._initialize.
	 */
	public static Class<?> getObject() {
		return engines.class;
	}
	/**
	 * Looked up once, on the first key event, and then cached for the life of the instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, the back key is reported as consumed at once and
			// activity_keypress runs on a later handler pass.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				// Other keys run synchronously. If the event returns false, the key falls through
				// to the default handling.
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress. A null or true reply means the key was handled. A false reply for
	 * the back key finishes the activity; a false reply for any other key returns false.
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
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as keypress: a null or true reply consumes the key-up.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
            
		}
		return super.onKeyUp(keyCode, event);
	}
	 @Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls return it.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null until afterFirstLayout has run, so a pause before that raises nothing.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Any open message box is dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (engines) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (engines) Pause event (activity is not paused). **");
        // isFinishing() is passed as UserClosed, and _activity_pause branches on it.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With dontPause set, the BA stays unpaused and mostCurrent is kept.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Kept so that the next onCreate can finish this instance if it is still alive.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Dropped here so that a later onCreate does not try to finish a destroyed instance.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Becomes current again. The resume event itself is posted, not raised here.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The message holds only a weak reference to this instance and checks on arrival that
        	// it is still current.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        
        processBA.runHook("onresume", this, null);
	}

    /**
     * Unpauses the BA and raises activity_resume, but only if the activity it was posted for is
     * still mostCurrent when the message runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {	
			engines mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (engines) Resume **");
		    if (mc != mostCurrent)
		    	return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	 @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result goes to the BA first. The hook receives only the two codes, not the intent
		// data.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals sub, _globals below, which creates new wrapper objects for this instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
		// Each permission is paired with grantResults at the same index. The event gets the
		// permission name and true only for PERMISSION_GRANTED.
		for (int i = 0;i < permissions.length;i++) {
			Object[] o;
			// One event is raised per permission.
			if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
				o = new Object[] {permissions[i], true};
			else
				o = new Object[] {permissions[i], false};
            // Raised through the cross-thread path with a delay of 0.
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
        
    }
/**
 * Finds "<package>.main" by reflection and runs its initializeProcessGlobals. Any failure,
 * including a missing class or method, is rethrown as an unchecked exception.
 */
public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Row list. _activity_create registers the row layout and the creator and filler subs on it.
 */
public flm.b4a.ultimatelistview.UltimateListViewWrapper _ulvlist = null;
public anywheresoftware.b4a.objects.IME _keyboard = null;
/**
 * Styled text for the import help dialog. It is rebuilt from Initialize each time the dialog is
 * shown.
 */
public anywheresoftware.b4a.objects.CSBuilder _importhelptext = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblimport0 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblimport1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblimport2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btndelete = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnedit = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnexport = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnimport = null;
/**
 * Holds the export, edit and delete buttons and the selection radios, and stays visible in both
 * list modes.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnleditexport = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _radselall = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _radselnone = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _radseltoggle = null;
/**
 * Add and edit panel with the name and URL fields. _btnedit_click and the "new" path of
 * _activity_resume show it, and _closenewspanel hides it.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnlnews = null;
/**
 * Shown together with the news panel and hidden again by _closenewspanel.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnlblocker = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblnewstitle = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblnewsinfo = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtnewsurl = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtnewsname = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblshowhide = null;
/**
 * State owned by other modules is reached through these fields: main's settings, last engine and
 * activity source, the starter's database, and the helper routines in mm, ut and dbutils.
 */
public app.lcs.searchcentral.main _main = null;
public app.lcs.searchcentral.apps _apps = null;
public app.lcs.searchcentral.dbutils _dbutils = null;
public app.lcs.searchcentral.mm _mm = null;
public app.lcs.searchcentral.iab _iab = null;
public app.lcs.searchcentral.pro _pro = null;
public app.lcs.searchcentral.notes _notes = null;
public app.lcs.searchcentral.receiver _receiver = null;
public app.lcs.searchcentral.ut _ut = null;
public app.lcs.searchcentral.starter _starter = null;
public app.lcs.searchcentral.srv _srv = null;
public app.lcs.searchcentral.httputils2service _httputils2service = null;
/**
 * Builds the screen on every create. It loads both layouts, starts in list mode with the import
 * widgets hidden and the news panel closed, registers the row layout and fills the list from the
 * database.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._mm._setstatusbarcolor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.Black);
// The storage helper and _viewmode are set up only on the first create in the process; recreations
// keep them.
if (_firsttime==anywheresoftware.b4a.keywords.Common.True) { 
_externalstorage._initialize(processBA,engines.getObject(),BA.ObjectToString("Storage"));
_viewmode = "list";
 };
// A width smaller than the height counts as portrait, so a square screen counts as landscape.
if (mostCurrent._activity.getWidth()<mostCurrent._activity.getHeight()) { 
_currentorientation = "portrait";
 }else {
_currentorientation = "landscape";
 };
// Skipped on the first create, when nothing is stored yet, and then _orientationchanged keeps its
// old value. Example: stored portrait and now landscape sets the flag to true.
if (anywheresoftware.b4a.keywords.Common.Not(_previousorientation.equals(""))) { 
if (anywheresoftware.b4a.keywords.Common.Not(_currentorientation.equals(_previousorientation))) { 
_orientationchanged = anywheresoftware.b4a.keywords.Common.True;
 }else {
_orientationchanged = anywheresoftware.b4a.keywords.Common.False;
 };
 };
anywheresoftware.b4a.keywords.Common.LogImpl("77667735","CurrentOrientation: "+_currentorientation,0);
anywheresoftware.b4a.keywords.Common.LogImpl("77667736","PreviousOrientation: "+_previousorientation,0);
anywheresoftware.b4a.keywords.Common.LogImpl("77667737","ChangedOrientation: "+anywheresoftware.b4a.BA.ObjectToString(_orientationchanged),0);
// Stored for the next create, because the static field survives recreation.
_previousorientation = _currentorientation;
// Both layouts load into the activity, which needs the wrappers created in _globals to exist
// beforehand.
mostCurrent._activity.LoadLayout("layEditExport",mostCurrent.activityBA);
mostCurrent._activity.LoadLayout("news",mostCurrent.activityBA);
mostCurrent._mm._tintview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.objects.ConcreteViewWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._edtnewsname.getObject()))),(int) (579113713),anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._mm._tintview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.objects.ConcreteViewWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._edtnewsurl.getObject()))),(int) (579113713),anywheresoftware.b4a.keywords.Common.Colors.White);
// The news panel starts hidden. Only the edit path and the "new" path show it.
mostCurrent._pnlnews.setVisible(anywheresoftware.b4a.keywords.Common.False);
if ((_currentorientation).equals("landscape")) { 
};
mostCurrent._lblimport0.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lblimport1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lblimport2.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Starts in list mode, so the list handlers read _engineitems.
_listmode = "list";
mostCurrent._pnleditexport.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnexport.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnedit.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btndelete.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnimport.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
mostCurrent._btnimport.setText(BA.ObjectToCharSequence("Import"));
_toggleinprogress = anywheresoftware.b4a.keywords.Common.False;
_hiddencount = (int) (0);
// Row height is 52 dip. The list builds and fills rows of this layout through the two named subs.
mostCurrent._ulvlist.AddLayout("list","ulvList_LayoutCreator","ulvList_ContentFiller",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (52)),anywheresoftware.b4a.keywords.Common.True);
// Must follow AddLayout, because _reloadlist adds rows using the "list" layout.
_reloadlist();
_isbusy = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * On a user close, reports through main._activitysource whether the list changed. On any other
 * pause, it hides the keyboard and, if the news panel is open, keeps the panel's texts and sets
 * _viewmode to news.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (_userclosed==anywheresoftware.b4a.keywords.Common.True) { 
_resumed = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.LogImpl("79502723","engines userclosed",0);
// "engines" tells main the engines table changed during this visit; an empty string reports no
// change.
if (_listdirty==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._main._activitysource = "engines";
 }else {
mostCurrent._main._activitysource = "";
 };
 }else {
mostCurrent._keyboard.HideKeyboard(mostCurrent.activityBA);
// Cleared first so that a pause with the panel closed does not keep texts from an earlier pause.
_savednewsname = "";
_savednewsurl = "";
_savednewsmode = "";
_newspaneldirty = anywheresoftware.b4a.keywords.Common.False;
if (mostCurrent._pnlnews.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
_viewmode = "news";
_savednewsname = mostCurrent._edtnewsname.getText();
_savednewsurl = mostCurrent._edtnewsurl.getText();
 };
 };
return "";
}
/**
 * When main._activitysource is "Receiver", it returns to list mode, marks the list dirty and
 * reloads it from the table.
 */
public static String  _activity_resume() throws Exception{
_resumed = anywheresoftware.b4a.keywords.Common.True;
if (mostCurrent._main._activitysource.equals("Receiver")) { 
// Marked dirty so that a later user close reports the change to main.
_listdirty = anywheresoftware.b4a.keywords.Common.True;
_restorelistmode();
_reloadlist();
 };
// main's New button asks for the news panel in "new" mode, empty; once.
if (mostCurrent._main._activitysource.equals("new")) { 
mostCurrent._main._activitysource = "";
// The blocker appears with the news panel, and _closenewspanel hides both.
mostCurrent._pnlblocker.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lblnewstitle.setText(BA.ObjectToCharSequence("New"));
_newsmode = "new";
mostCurrent._lblnewsinfo.setText(BA.ObjectToCharSequence(""));
// Places the panel top at 15% of the activity height. Example: an 1800 px tall activity puts it at
// 270 px.
mostCurrent._pnlnews.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (15),mostCurrent.activityBA));
mostCurrent._pnlnews.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edtnewsname.setText(BA.ObjectToCharSequence(""));
mostCurrent._edtnewsurl.setText(BA.ObjectToCharSequence(""));
// The hint shows the %s placeholder that _btnnewsok_click requires in every URL.
mostCurrent._edtnewsurl.setHint(" URL  ( %s for query )\n"+" e.g.:  http://m.google.com/search?q=%s");
 };
return "";
}
/**
 * Returns the screen from import mode to list mode: the action buttons come back, the radios are
 * reset to none, the import button is restored and the import labels are hidden. It does not
 * reload the list, so the callers here follow it with _reloadlist.
 */
public static String  _restorelistmode() throws Exception{
mostCurrent._btnexport.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnedit.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btndelete.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._radselnone.setChecked(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._radselall.setChecked(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._radseltoggle.setChecked(anywheresoftware.b4a.keywords.Common.False);
_viewmode = "list";
_listmode = "list";
mostCurrent._btnimport.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
mostCurrent._btnimport.setText(BA.ObjectToCharSequence("Import"));
mostCurrent._btnimport.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lblimport0.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lblimport1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lblimport2.setVisible(anywheresoftware.b4a.keywords.Common.False);
_checkedcount = (int) (0);
_existingimportcount = (int) (0);
return "";
}
/**
 * Starts the delete flow as a resumable sub. The call returns when the sub first waits for the
 * confirmation dialog.
 */
public static void  _btndelete_click() throws Exception{
// parent is null. Every member the sub reaches through parent is static, so Java resolves it on
// the class and no NullPointerException occurs.
ResumableSub_btnDelete_Click rsub = new ResumableSub_btnDelete_Click(null);
rsub.resume(processBA, null);
}
/**
 * Lists the checked engines, asks for confirmation, deletes each checked name from the engines
 * table and reloads. state selects the next step, and catchState is where a thrown exception jumps
 * to, with 0 meaning rethrow.
 */
public static class ResumableSub_btnDelete_Click extends BA.ResumableSub {
public ResumableSub_btnDelete_Click(app.lcs.searchcentral.engines parent) {
this.parent = parent;
}
app.lcs.searchcentral.engines parent;
int _ccnt = 0;
String _ss = "";
int _result = 0;
/**
 * Set when a checked engine is main's last engine, so that the last-engine setting is cleared
 * after the delete.
 */
boolean _currentisincluded = false;
app.lcs.searchcentral.main._enginetype _st = null;
/**
 * The loop cursors are fields, because each step runs as a separate pass through the switch.
 */
BA.IterableList group5;
int index5;
int groupLen5;
BA.IterableList group20;
int index20;
int groupLen20;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        _ccnt = 0;
                        _ss = "";
                        _currentisincluded = false;
                        continue;
                    case 1:
                        this.state = 40;
                        // From here on, an exception goes to state 39, which logs it and ends the
                        // sub.
                        this.catchState = 39;
                        this.state = 3;
                        continue;
                    case 3:
                        this.state = 4;
                        this.catchState = 39;
                        continue;
                    case 4:
                        this.state = 19;
                        group5 = parent._engineitems;
                        index5 = 0;
                        groupLen5 = group5.getSize();
                        this.state = 41;
                        continue;
                    case 6:
                        this.state = 7;
                        continue;
                    case 7:
                        this.state = 18;
                        // Only checked rows are listed here and deleted later.
                        if (_st.isChecked==anywheresoftware.b4a.keywords.Common.True) {
                            this.state = 9;
                        }
                        continue;
                    case 9:
                        this.state = 10;
                        _ccnt = (int) (_ccnt+1);
                        // Each checked name becomes a line that starts with a fixed marker
                        // character. Example: A and B checked give "<mark> A\n<mark> B\n" and
                        // _ccnt = 2.
                        _ss = _ss+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x2022)))+" "+_st.Name+"\n";
                        continue;
                    case 10:
                        this.state = 17;
                        // Once a match is found, the name comparison is skipped for the remaining
                        // rows.
                        if (_currentisincluded==anywheresoftware.b4a.keywords.Common.False) {
                            this.state = 12;
                        }
                        continue;
                    case 12:
                        this.state = 13;
                        continue;
                    case 13:
                        this.state = 16;
                        // Exact, case-sensitive comparison with main's last engine.
                        if ((_st.Name).equals(parent.mostCurrent._main._lastengine)) {
                            this.state = 15;
                        }
                        continue;
                    case 15:
                        this.state = 16;
                        _currentisincluded = anywheresoftware.b4a.keywords.Common.True;
                        anywheresoftware.b4a.keywords.Common.LogImpl("78912908",anywheresoftware.b4a.BA.ObjectToString(_currentisincluded),0);
                        continue;
                    case 16:
                        this.state = 17;
                        continue;
                    case 17:
                        this.state = 18;
                        continue;
                    case 18:
                        this.state = 42;
                        continue;
                    case 19:
                        this.state = 20;
                        // Yes maps to POSITIVE and Cancel to CANCEL. The final False makes the
                        // dialog not cancelable.
                        anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Are you sure you want to delete the following?\n\n"+_ss),BA.ObjectToCharSequence("Delete"),"Yes","Cancel","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),processBA,anywheresoftware.b4a.keywords.Common.False);
                        // Registers this sub for msgbox_result and returns. resume is later called
                        // with the button code in result[0], which state 43 reads.
                        anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
                        this.state = 43;
                        return;
                    case 20:
                        this.state = 25;
                        // Any answer other than Yes ends the sub with nothing deleted.
                        if (_result!=anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) {
                            this.state = 22;
                        }
                        continue;
                    case 22:
                        this.state = 25;
                        // Returns without a new WaitFor, so nothing resumes the sub.
                        return;
                    case 25:
                        this.state = 26;
                        continue;
                    case 26:
                        this.state = 33;
                        // A second pass over the same list deletes by name, so every table row
                        // carrying a checked name is removed.
                        group20 = parent._engineitems;
                        index20 = 0;
                        groupLen20 = group20.getSize();
                        this.state = 44;
                        continue;
                    case 28:
                        this.state = 29;
                        continue;
                    case 29:
                        this.state = 32;
                        if (_st.isChecked==anywheresoftware.b4a.keywords.Common.True) {
                            this.state = 31;
                        }
                        continue;
                    case 31:
                        this.state = 32;
                        // The name is passed as a bound parameter of the DELETE.
                        parent.mostCurrent._starter._database.ExecNonQuery2("DELETE FROM engines WHERE name = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_st.Name}));
                        continue;
                    case 32:
                        this.state = 45;
                        continue;
                    case 33:
                        this.state = 34;
                        // _listdirty makes a later user close report the change to main.
                        parent._toggleinprogress = anywheresoftware.b4a.keywords.Common.True;
                        parent._listdirty = anywheresoftware.b4a.keywords.Common.True;
                        continue;
                    case 34:
                        this.state = 37;
                        if (_currentisincluded==anywheresoftware.b4a.keywords.Common.True) {
                            this.state = 36;
                        }
                        continue;
                    case 36:
                        this.state = 37;
                        // Both the stored setting and main's field are cleared, so the two stay
                        // equal.
                        parent.mostCurrent._main._settings._put("lastengine","");
                        parent.mostCurrent._main._lastengine = "";
                        continue;
                    case 37:
                        this.state = 40;
                        // Rebuilds _engineitems from the table and resets the selection to none.
                        _reloadlist();
                        continue;
                    case 39:
                        this.state = 40;
                        this.catchState = 0;
                        // An exception after state 1, including one during the deletes, lands
                        // here. It is logged and the sub ends without reloading the list.
                        anywheresoftware.b4a.keywords.Common.LogImpl("78912929",anywheresoftware.b4a.keywords.Common.LastException(parent.mostCurrent.activityBA).getMessage(),0);
                        continue;
                    case 40:
                        this.state = -1;
                        this.catchState = 0;
                        continue;
                    case 41:
                        this.state = 19;
                        // index5 runs from 0 up to the size read before the loop.
                        if (index5 < groupLen5) {
                            this.state = 6;
                            _st = (app.lcs.searchcentral.main._enginetype)(group5.Get(index5));
                        }
                        continue;
                    case 42:
                        this.state = 41;
                        index5++;
                        continue;
                    case 43:
                        this.state = 20;
                        // The dialog's button code arrives as the first result value.
                        _result = (Integer) result[0];
                        continue;
                    case 44:
                        this.state = 33;
                        if (index20 < groupLen20) {
                            this.state = 28;
                            _st = (app.lcs.searchcentral.main._enginetype)(group20.Get(index20));
                        }
                        continue;
                    case 45:
                        this.state = 44;
                        index20++;
                        continue;
                    default:
                        continue;
                }
            }
        }
        catch (Exception e) {
            // With catchState 0, no handler is active and the exception propagates. Otherwise the
            // next pass of the outer loop starts at the handler state.
            if (catchState == 0)
                throw e;
            state = catchState;
            processBA.setLastException(e);
        }
    }
}
}
/**
 * Empty sub named after the event the resumable subs wait for. The dialog result reaches them
 * through resume, not through this body.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Opens the news panel in edit mode for the first checked engine, filled with its name and with
 * the URL that mm._getengine returns for that name. _updateselectionui enables Edit only when
 * exactly one row is checked.
 */
public static String  _btnedit_click() throws Exception{
app.lcs.searchcentral.main._enginetype _engineitem = null;
app.lcs.searchcentral.main._enginetype _st = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
mostCurrent._pnlblocker.setVisible(anywheresoftware.b4a.keywords.Common.True);
// Placeholder until a checked row is found. With no row checked, its Name is never set from any
// row.
_engineitem = new app.lcs.searchcentral.main._enginetype();
{
final BA.IterableList group3 = _engineitems;
final int groupLen3 = group3.getSize()
;int index3 = 0;
;
for (; index3 < groupLen3;index3++){
_st = (app.lcs.searchcentral.main._enginetype)(group3.Get(index3));
if (_st.isChecked==anywheresoftware.b4a.keywords.Common.True) { 
_engineitem = _st;
// Stops at the first checked row.
if (true) break;
 };
 }
};
try { mostCurrent._lblnewstitle.setText(BA.ObjectToCharSequence("Edit"));
_newsmode = "edit";
mostCurrent._lblnewsinfo.setText(BA.ObjectToCharSequence(""));
mostCurrent._pnlnews.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (15),mostCurrent.activityBA));
mostCurrent._pnlnews.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edtnewsname.setText(BA.ObjectToCharSequence(_engineitem.Name));
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
// The map from Initialize is replaced by the one mm._getengine returns, and its "url" key fills
// the URL field.
_map1 = mostCurrent._mm._getengine(mostCurrent.activityBA,_engineitem.Name);
mostCurrent._edtnewsurl.setText(BA.ObjectToCharSequence(_map1.Get((Object)("url"))));
// The original name and the URL shown are remembered so that _btnnewsok_click can find the row and
// detect changes.
_originalname = _engineitem.Name;
_originalurl = mostCurrent._edtnewsurl.getText();
mostCurrent._edtnewsurl.setHint(" URL  ( %s for query )\n"+" e.g.:  http://m.google.com/search?q=%s");
 } 
       catch (Exception e38) {
			// On failure the error is only logged. The blocker stays visible, because it was shown
			// before the try.
			processBA.setLastException(e38);
anywheresoftware.b4a.keywords.Common.LogImpl("78847385",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
return "";
}
/**
 * Forces list mode before exporting, so the export reads _engineitems.
 */
public static String  _btnexport_click() throws Exception{
_listmode = "list";
_goexport();
return "";
}
/**
 * One button with two roles. In list mode it starts the import flow (help dialog, file pick,
 * parsing). In import mode it imports the checked rows, or says nothing is selected.
 */
public static String  _btnimport_click() throws Exception{
if (_listmode.equals("list")) { 
_btnimport_longclick();
 }else {
if (_checkedcount==0) { 
mostCurrent._lblimport1.setText(BA.ObjectToCharSequence("Nothing selected."));
 }else {
_importselected();
 };
 };
return "";
}
/**
 * Starts the import flow as a resumable sub. _btnimport_click also calls it in list mode.
 */
public static void  _btnimport_longclick() throws Exception{
ResumableSub_btnImport_LongClick rsub = new ResumableSub_btnImport_LongClick(null);
rsub.resume(processBA, null);
}
/**
 * Optionally shows the import instructions, then asks for a file, waits until the storage helper
 * reports it, and hands over to _goimpnow.
 */
public static class ResumableSub_btnImport_LongClick extends BA.ResumableSub {
public ResumableSub_btnImport_LongClick(app.lcs.searchcentral.engines parent) {
this.parent = parent;
}
app.lcs.searchcentral.engines parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                this.state = 1;
                // The key is read exactly as stored. It defaults to true, so the instructions show
                // until the user opts out.
                parent._showimporthint = BA.ObjectToBoolean(parent.mostCurrent._main._settings._getdefault("ShowImportInstuctions",anywheresoftware.b4a.keywords.Common.True));
                continue;
            case 1:
                this.state = 16;
                if (parent._showimporthint==anywheresoftware.b4a.keywords.Common.True) {
                    this.state = 3;
                }
                continue;
            case 3:
                this.state = 4;
                // Builds styled text: the intro at size 13, the three example lines at size 11,
                // then a size 13 newline. Each Pop closes the size span opened before it, and
                // PopAll closes any still open.
                parent.mostCurrent._importhelptext.Initialize().Size((int) (13)).Append(BA.ObjectToCharSequence("Importing search engines from a text file. "));
                parent.mostCurrent._importhelptext.Append(BA.ObjectToCharSequence("Entries must be tab-separated (Name and URL), one search engine per line.\n\nFor example:\n\n")).Pop();
                parent.mostCurrent._importhelptext.Size((int) (11)).Append(BA.ObjectToCharSequence("Google\thttp://m.google.com/search?q=%s\n"));
                parent.mostCurrent._importhelptext.Append(BA.ObjectToCharSequence("iMDB\thttps://m.imdb.com/find?q=%s\n"));
                parent.mostCurrent._importhelptext.Append(BA.ObjectToCharSequence("CNN\thttp://www.cnn.com/search/?query=%s")).Pop();
                parent.mostCurrent._importhelptext.Size((int) (13)).Append(BA.ObjectToCharSequence("\n")).PopAll();
                // OK maps to POSITIVE, Cancel to CANCEL and "OK. Don't remind me" to NEGATIVE.
                anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(parent.mostCurrent._importhelptext.getObject()),BA.ObjectToCharSequence("Import"),"OK","Cancel","OK. Don't remind me",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),processBA,anywheresoftware.b4a.keywords.Common.False);
                anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
                this.state = 17;
                return;
            case 4:
                this.state = 9;
                // Cancel ends the flow before the file picker opens.
                if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) {
                    this.state = 6;
                }
                continue;
            case 6:
                this.state = 9;
                return;
            case 9:
                this.state = 10;
                continue;
            case 10:
                this.state = 15;
                // NEGATIVE stores false, so state 0 skips the dialog next time. The flow still
                // goes on to the picker.
                if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) {
                    this.state = 12;
                }
                continue;
            case 12:
                this.state = 15;
                parent.mostCurrent._main._settings._put("ShowImportInstuctions",anywheresoftware.b4a.keywords.Common.False);
                continue;
            case 15:
                this.state = 16;
                continue;
            case 16:
                // state is set to -1 and then to 18 before returning, so the resume after the file
                // pick runs state 18.
                this.state = -1;
                parent._externalstorage._selectfile();
                // Continues when storage_externalfileavailable is raised.
                anywheresoftware.b4a.keywords.Common.WaitFor("storage_externalfileavailable", processBA, this, null);
                this.state = 18;
                return;
            case 17:
                this.state = 4;
                _result = (Integer) result[0];
                continue;
            case 18:
                this.state = -1;
                // _goimpnow reads _externalstorage._pickedfile, so it runs only after the picker
                // event.
                _goimpnow();
                continue;
            default:
                continue;
        }
    }
}
}
/**
 * Empty sub named after the event the import flow waits for. The flow continues through resume.
 */
public static void  _storage_externalfileavailable() throws Exception{
}
/**
 * Discards whatever the panel holds, without saving.
 */
public static String  _btnnewscancel_click() throws Exception{
mostCurrent._keyboard.HideKeyboard(mostCurrent.activityBA);
_closenewspanel();
return "";
}
/**
 * Validates and saves the news panel. A failed check shows a toast and returns with the panel
 * still open. After a save, or an exception, it marks the list dirty, closes the panel and
 * reloads.
 */
public static String  _btnnewsok_click() throws Exception{
String _name = "";
String _url = "";
String _newurl = "";
anywheresoftware.b4a.objects.collections.Map _m3 = null;
mostCurrent._keyboard.HideKeyboard(mostCurrent.activityBA);
// The name is trimmed and its line breaks removed. The URL goes through _cleanurl and is written
// back to the field with the cursor at its end.
try { _name = mostCurrent._edtnewsname.getText().trim().replace("\n","");
_url = _cleanurl(mostCurrent._edtnewsurl.getText());
mostCurrent._edtnewsurl.setText(BA.ObjectToCharSequence(_url));
mostCurrent._edtnewsurl.setSelectionStart(_url.length());
if ((_name).equals("") || (_url).equals("")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Both name and url are required"),anywheresoftware.b4a.keywords.Common.True);
_samplenames();
if (true) return "";
 };
_m3 = new anywheresoftware.b4a.objects.collections.Map();
// Only the "http" prefix is checked, which also admits https.
if (anywheresoftware.b4a.keywords.Common.Not(_url.startsWith("http"))) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Url must start with http"),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edtnewsurl.setText(BA.ObjectToCharSequence(_url));
_samplenames();
if (true) return "";
 };
// The query placeholder is required, for example a URL ending in "?q=%s".
if (anywheresoftware.b4a.keywords.Common.Not(_url.contains("%s"))) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Url must have %s"),anywheresoftware.b4a.keywords.Common.True);
_samplenames();
if (true) return "";
 };
_m3 = new anywheresoftware.b4a.objects.collections.Map();
// Case-insensitive lookup: "bing" matches a stored "Bing". The code treats an initialized map as a
// match.
_m3 = mostCurrent._dbutils._executemap(mostCurrent.activityBA,mostCurrent._starter._database,"SELECT name FROM engines WHERE name = ? COLLATE NOCASE",new String[]{_name});
// new and import (cases 0 and 1) share the add branch, and edit is case 2. Any other mode saves
// nothing.
switch (BA.switchObjectToInt(_newsmode,"new","import","edit")) {
case 0: 
case 1: {
// Any case-insensitive match blocks the add.
if (_m3.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_name+" already exists."),anywheresoftware.b4a.keywords.Common.False);
_samplenames();
if (true) return "";
 };
// Added with an empty third argument and a null bitmap.
mostCurrent._mm._addengine(mostCurrent.activityBA,_name,_url,"",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Added "+_name),anywheresoftware.b4a.keywords.Common.False);
 break; }
case 2: {
anywheresoftware.b4a.keywords.Common.LogImpl("79175081","mNameOrig.ToLowerCase <> s1.ToLowerCase:   "+_originalname.toLowerCase()+"   "+_name.toLowerCase(),0);
// A match counts as a conflict only when the new name differs from the original beyond letter
// case. So "ask" can be renamed "Ask", but renaming it to an existing "Foo" is refused.
if (_m3.IsInitialized()==anywheresoftware.b4a.keywords.Common.True && _originalname.toLowerCase().equals(_name.toLowerCase())==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_name+" already exists."),anywheresoftware.b4a.keywords.Common.False);
_samplenames();
if (true) return "";
 };
// Cleans the field again; it already holds the cleaned URL written above.
_newurl = _cleanurl(mostCurrent._edtnewsurl.getText());
// Updates only when the name or the URL changed, matching the row by its original name.
if (anywheresoftware.b4a.keywords.Common.Not((_name).equals(_originalname) && (_newurl).equals(_originalurl))) { 
mostCurrent._starter._database.ExecNonQuery2("UPDATE engines SET name = ? , url = ? WHERE name = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_name),(Object)(_newurl),(Object)(_originalname)}));
// A rename of main's last engine is carried into both the setting and main's field.
if ((_originalname).equals(mostCurrent._main._lastengine)) { 
mostCurrent._main._settings._put("lastengine",_name);
mostCurrent._main._lastengine = _name;
 };
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Updated "+_name),anywheresoftware.b4a.keywords.Common.False);
 };
 break; }
}
;
 } 
       catch (Exception e26) {
			// Errors are logged, and the code after the catch still closes the panel and reloads.
			processBA.setLastException(e26);
anywheresoftware.b4a.keywords.Common.LogImpl("79175098",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
_listdirty = anywheresoftware.b4a.keywords.Common.True;
_closenewspanel();
_reloadlist();
return "";
}
/**
 * Hides the panel and the blocker and clears both fields and the mode, so the next open starts
 * empty.
 */
public static String  _closenewspanel() throws Exception{
mostCurrent._pnlblocker.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edtnewsname.setText(BA.ObjectToCharSequence(""));
mostCurrent._edtnewsurl.setText(BA.ObjectToCharSequence(""));
mostCurrent._pnlnews.setVisible(anywheresoftware.b4a.keywords.Common.False);
_newsmode = "";
return "";
}
/**
 * Finishing the activity leads to a pause with UserClosed true, which reports _listdirty to main.
 */
public static String  _closethis() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("720905985","CloseThis",0);
mostCurrent._activity.Finish();
return "";
}
public static String  _samplenames() throws Exception{
return "";
}
/**
 * Resets every static field to its starting value and creates fresh lists, the browser-info record
 * and the storage helper.
 */
public static String  _process_globals() throws Exception{
_isbusy = false;
_resumed = false;
_viewmode = "";
_previousorientation = "";
_currentorientation = "";
_orientationchanged = false;
_itemcount = 0;
_itemindex = 0;
_exportbackup = new anywheresoftware.b4a.objects.collections.List();
_browserlist = new anywheresoftware.b4a.objects.collections.List();
_engineitems = new anywheresoftware.b4a.objects.collections.List();
_importitems = new anywheresoftware.b4a.objects.collections.List();
_checkedcount = 0;
_listmode = "";
_showimporthint = false;
_existingimportcount = (int) (0);
_exportselection = new anywheresoftware.b4a.objects.collections.List();
_browserinfo = new app.lcs.searchcentral.main._browserinfofromdbtype();
_pendingurl = "";
_searchquery = "";
_toggleinprogress = false;
_totalengines = (int) (0);
_hiddencount = (int) (0);
_originalname = "";
_originalurl = "";
_pageindex = (int) (0);
_savednewsname = "";
_savednewsurl = "";
_savednewsmode = "";
_rowcounter = (int) (0);
_selectionindex = (int) (0);
_tempindex = (int) (0);
_newspaneldirty = false;
_newsmode = "";
_listdirty = false;
_externalstorage = new app.lcs.searchcentral.myexternalstorage();
return "";
}
/**
 * Checks every row of the current list and sets _checkedcount to that list's size. A
 * checked-change to false does nothing.
 */
public static String  _radselall_checkedchange(boolean _checked) throws Exception{
int _i = 0;
app.lcs.searchcentral.main._enginetype _e = null;
app.lcs.searchcentral.main._importenginetype _i2 = null;
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
if (_listmode.equals("list")) { 
_checkedcount = _engineitems.getSize();
{
final int step7 = 1;
final int limit7 = (int) (_engineitems.getSize()-1);
// Counts from 0 to size - 1 in steps of 1. An empty list gives a limit of -1 and no passes.
for (_i = (int) (0) ; (step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7); _i = ((int)(0 + _i + step7)) ) {
_e = new app.lcs.searchcentral.main._enginetype();
_e = (app.lcs.searchcentral.main._enginetype)(_engineitems.Get(_i));
_e.isChecked = anywheresoftware.b4a.keywords.Common.True;
// Writes back the same object, whose flag was already changed.
_engineitems.Set(_i,(Object)(_e));
 }
};
 }else {
_checkedcount = _importitems.getSize();
{
final int step11 = 1;
final int limit11 = (int) (_importitems.getSize()-1);
for (_i = (int) (0) ; (step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11); _i = ((int)(0 + _i + step11)) ) {
_i2 = new app.lcs.searchcentral.main._importenginetype();
_i2 = (app.lcs.searchcentral.main._importenginetype)(_importitems.Get(_i));
_i2.isChecked = anywheresoftware.b4a.keywords.Common.True;
_importitems.Set(_i,(Object)(_i2));
 }
};
 };
// RefreshContent redraws the rows so that their check marks follow the flags.
mostCurrent._ulvlist.RefreshContent();
_updateselectionui();
 };
return "";
}
/**
 * Unchecks every row of the current list and sets the count to 0.
 */
public static String  _radselnone_checkedchange(boolean _checked) throws Exception{
int _i = 0;
app.lcs.searchcentral.main._enginetype _e = null;
app.lcs.searchcentral.main._importenginetype _i2 = null;
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
_checkedcount = (int) (0);
if (_listmode.equals("list")) { 
{
final int step5 = 1;
final int limit5 = (int) (_engineitems.getSize()-1);
for (_i = (int) (0) ; (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5)) ) {
_e = new app.lcs.searchcentral.main._enginetype();
_e = (app.lcs.searchcentral.main._enginetype)(_engineitems.Get(_i));
_e.isChecked = anywheresoftware.b4a.keywords.Common.False;
_engineitems.Set(_i,(Object)(_e));
 }
};
 }else {
{
final int step8 = 1;
final int limit8 = (int) (_importitems.getSize()-1);
for (_i = (int) (0) ; (step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8); _i = ((int)(0 + _i + step8)) ) {
_i2 = new app.lcs.searchcentral.main._importenginetype();
_i2 = (app.lcs.searchcentral.main._importenginetype)(_importitems.Get(_i));
_i2.isChecked = anywheresoftware.b4a.keywords.Common.False;
_importitems.Set(_i,(Object)(_i2));
 }
};
 };
mostCurrent._ulvlist.RefreshContent();
_updateselectionui();
 };
return "";
}
/**
 * Inverts each row's check flag and moves _checkedcount by one per row. Example: 5 rows with 2
 * checked end with 3 checked.
 */
public static String  _radseltoggle_checkedchange(boolean _checked) throws Exception{
int _i = 0;
app.lcs.searchcentral.main._enginetype _e = null;
app.lcs.searchcentral.main._importenginetype _i2 = null;
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
if (_listmode.equals("list")) { 
{
final int step3 = 1;
final int limit3 = (int) (_engineitems.getSize()-1);
for (_i = (int) (0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
_e = new app.lcs.searchcentral.main._enginetype();
_e = (app.lcs.searchcentral.main._enginetype)(_engineitems.Get(_i));
if (_e.isChecked==anywheresoftware.b4a.keywords.Common.True) { 
_e.isChecked = anywheresoftware.b4a.keywords.Common.False;
_checkedcount = (int) (_checkedcount-1);
 }else {
_e.isChecked = anywheresoftware.b4a.keywords.Common.True;
_checkedcount = (int) (_checkedcount+1);
 };
_engineitems.Set(_i,(Object)(_e));
 }
};
 }else {
{
final int step14 = 1;
final int limit14 = (int) (_importitems.getSize()-1);
for (_i = (int) (0) ; (step14 > 0 && _i <= limit14) || (step14 < 0 && _i >= limit14); _i = ((int)(0 + _i + step14)) ) {
_i2 = new app.lcs.searchcentral.main._importenginetype();
_i2 = (app.lcs.searchcentral.main._importenginetype)(_importitems.Get(_i));
if (_i2.isChecked==anywheresoftware.b4a.keywords.Common.True) { 
_i2.isChecked = anywheresoftware.b4a.keywords.Common.False;
_checkedcount = (int) (_checkedcount-1);
 }else {
_i2.isChecked = anywheresoftware.b4a.keywords.Common.True;
_checkedcount = (int) (_checkedcount+1);
 };
_importitems.Set(_i,(Object)(_i2));
 }
};
 };
mostCurrent._ulvlist.RefreshContent();
_updateselectionui();
 };
// Runs whether or not checked was true. Unchecking the toggle lets the next tap raise a checked
// change again, and the resulting false event does nothing.
mostCurrent._radseltoggle.setChecked(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Rebuilds _engineitems from the table and the list view, with no rows checked. _updateselectionui
 * runs after the load so that its size comparisons use the new list.
 */
public static String  _reloadlist() throws Exception{
_checkedcount = (int) (0);
_loadengineitems();
_updateselectionui();
// Sets the select-none radio to match the reset selection.
mostCurrent._radselnone.setChecked(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ulvlist.ClearContent(mostCurrent.activityBA);
// Adds one row per engine, using the "list" layout registered in _activity_create.
mostCurrent._ulvlist.BulkAddItems(_engineitems.getSize(),"list",0);
return "";
}
/**
 * Sets the buttons and radios from _checkedcount and from the size of the list that _listmode
 * names.
 */
public static String  _updateselectionui() throws Exception{
// With 0 checked, export, edit and delete are off. With 1, all three are on. With more than 1,
// edit is off, since edit works on a single row.
if (_checkedcount==0) { 
mostCurrent._radselnone.setChecked(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnexport.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnedit.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btndelete.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 }else 
{ if (_checkedcount==1) { 
mostCurrent._radselnone.setChecked(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnexport.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnedit.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btndelete.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else 
{ if (_checkedcount>1) { 
mostCurrent._radselnone.setChecked(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnexport.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnedit.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btndelete.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }}}
;
// In list mode, with every engine checked, select-all is set and delete is turned off, and with
// only one engine in total delete is off too. Example: 3 of 3 checked cannot be deleted, 2 of 3
// can.
if (_listmode.equals("list")) { 
if (_checkedcount<_engineitems.getSize()) { 
mostCurrent._radselall.setChecked(anywheresoftware.b4a.keywords.Common.False);
 }else 
{ if (_checkedcount==_engineitems.getSize()) { 
mostCurrent._radselall.setChecked(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btndelete.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 }}
;
if (_engineitems.getSize()==1) { 
mostCurrent._btndelete.setEnabled(anywheresoftware.b4a.keywords.Common.False);};
 }else {
if (_checkedcount<_importitems.getSize()) { 
mostCurrent._radselall.setChecked(anywheresoftware.b4a.keywords.Common.False);
 }else 
{ if (_checkedcount==_importitems.getSize()) { 
mostCurrent._radselall.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }}
;
mostCurrent._lblimport1.setText(BA.ObjectToCharSequence(""));
if (_existingimportcount>0) { 
mostCurrent._lblimport1.setText(BA.ObjectToCharSequence("Items in red already exist and will be renamed."));
 }else 
{ if (_checkedcount==0) { 
mostCurrent._lblimport1.setText(BA.ObjectToCharSequence("Select search engines to import."));
 }}
;
if (_checkedcount==0) { 
mostCurrent._btnimport.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._btnimport.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
 };
return "";
}
/**
 * Fills a row panel for a list position from _engineitems or _importitems, according to _listmode.
 * Child views are taken by index from layListItem: 1 is the name, 2 the URL, 3 the check mark and
 * 4 the hide toggle, so the layout creator's move must leave the hide label at index 4.
 */
public static String  _ulvlist_contentfiller(long _index,String _layout,anywheresoftware.b4a.objects.PanelWrapper _panel,int _position) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lblcheck = null;
anywheresoftware.b4a.objects.LabelWrapper _lblname = null;
anywheresoftware.b4a.objects.LabelWrapper _lblurl = null;
anywheresoftware.b4a.objects.LabelWrapper _lblhide = null;
app.lcs.searchcentral.main._enginetype _item = null;
app.lcs.searchcentral.main._importenginetype _item2 = null;
_lblcheck = new anywheresoftware.b4a.objects.LabelWrapper();
_lblcheck = (anywheresoftware.b4a.objects.LabelWrapper) (anywheresoftware.b4a.objects.LabelWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_panel.GetView((int) (3)).getObject())));
_lblname = new anywheresoftware.b4a.objects.LabelWrapper();
_lblname = (anywheresoftware.b4a.objects.LabelWrapper) (anywheresoftware.b4a.objects.LabelWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_panel.GetView((int) (1)).getObject())));
_lblurl = new anywheresoftware.b4a.objects.LabelWrapper();
_lblurl = (anywheresoftware.b4a.objects.LabelWrapper) (anywheresoftware.b4a.objects.LabelWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_panel.GetView((int) (2)).getObject())));
_lblhide = new anywheresoftware.b4a.objects.LabelWrapper();
_lblhide = (anywheresoftware.b4a.objects.LabelWrapper) (anywheresoftware.b4a.objects.LabelWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_panel.GetView((int) (4)).getObject())));
// Reset on every fill, so a color set for one item does not carry over to the next.
_lblname.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
if (_listmode.equals("list")) { 
// The position goes into the hide label's tag, and _mata_click reads it back from the sender.
_lblhide.setTag((Object)(_position));
_lblhide.setVisible(anywheresoftware.b4a.keywords.Common.True);
_item = (app.lcs.searchcentral.main._enginetype)(_engineitems.Get(_position));
if (_item.isChecked==anywheresoftware.b4a.keywords.Common.True) { 
// The check-mark glyph is chosen from isChecked.
_lblcheck.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe834))));
 }else {
_lblcheck.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe835))));
 };
_lblname.setText(BA.ObjectToCharSequence(_item.Name));
_lblurl.setText(BA.ObjectToCharSequence(_item.Url));
// Hidden engines get a different color for the name and the toggle, and a different toggle glyph.
if (_item.Hidden==1) { 
_lblname.setTextColor((int) (0xff8c8c8c));
_lblhide.setTextColor((int) (0xff8c8c8c));
_lblhide.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe8f5))));
 }else {
_lblhide.setTextColor((int) (0xff1890a3));
_lblhide.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe8f4))));
 };
 }else {
// Import rows have no hide toggle.
_lblhide.setVisible(anywheresoftware.b4a.keywords.Common.False);
_item2 = (app.lcs.searchcentral.main._importenginetype)(_importitems.Get(_position));
if (_item2.isChecked==anywheresoftware.b4a.keywords.Common.True) { 
_lblcheck.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe834))));
 }else {
_lblcheck.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe835))));
 };
// Names that already exist are drawn in a separate color, and _importselected renames them on
// import.
if (_item2.ExistsInDB==anywheresoftware.b4a.keywords.Common.True) { 
_lblname.setTextColor((int) (0xffc00f0f));
 };
_lblname.setText(BA.ObjectToCharSequence(_item2.Name));
_lblurl.setText(BA.ObjectToCharSequence(_item2.Url));
 };
return "";
}
/**
 * Tapping a row flips its check flag in the list that _listmode names, moves _checkedcount by one,
 * redraws and updates the buttons. _value is used as the list position.
 */
public static String  _ulvlist_itemclick(long _index,int _value,anywheresoftware.b4a.objects.PanelWrapper _panel) throws Exception{
app.lcs.searchcentral.main._enginetype _item = null;
app.lcs.searchcentral.main._importenginetype _item2 = null;
if (_listmode.equals("list")) { 
_item = new app.lcs.searchcentral.main._enginetype();
_item = (app.lcs.searchcentral.main._enginetype)(_engineitems.Get(_value));
if (_item.isChecked==anywheresoftware.b4a.keywords.Common.True) { 
_item.isChecked = anywheresoftware.b4a.keywords.Common.False;
_engineitems.Set(_value,(Object)(_item));
_checkedcount = (int) (_checkedcount-1);
 }else {
_item.isChecked = anywheresoftware.b4a.keywords.Common.True;
_engineitems.Set(_value,(Object)(_item));
_checkedcount = (int) (_checkedcount+1);
 };
 }else {
_item2 = new app.lcs.searchcentral.main._importenginetype();
_item2 = (app.lcs.searchcentral.main._importenginetype)(_importitems.Get(_value));
if (_item2.isChecked==anywheresoftware.b4a.keywords.Common.True) { 
_item2.isChecked = anywheresoftware.b4a.keywords.Common.False;
_importitems.Set(_value,(Object)(_item2));
_checkedcount = (int) (_checkedcount-1);
 }else {
_item2.isChecked = anywheresoftware.b4a.keywords.Common.True;
_importitems.Set(_value,(Object)(_item2));
_checkedcount = (int) (_checkedcount+1);
 };
 };
mostCurrent._ulvlist.RefreshContent();
_updateselectionui();
return "";
}
/**
 * Loads the row layout and moves the hide label to the top right corner of the row panel, keeping
 * its size. Its left edge is the panel width minus the label width; example: 360 - 48 = 312.
 */
public static String  _ulvlist_layoutcreator(String _layout,anywheresoftware.b4a.objects.PanelWrapper _panel) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lblhide = null;
_panel.LoadLayout("layListItem",mostCurrent.activityBA);
_lblhide = new anywheresoftware.b4a.objects.LabelWrapper();
_lblhide = (anywheresoftware.b4a.objects.LabelWrapper) (anywheresoftware.b4a.objects.LabelWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_panel.GetView((int) (4)).getObject())));
// Removed first and then added back at the new position and size.
_lblhide.RemoveView();
_panel.AddView((android.view.View)(_lblhide.getObject()),(int) (_panel.getWidth()-_lblhide.getWidth()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_lblhide.getWidth(),_lblhide.getHeight());
return "";
}
/**
 * Removes spaces, line feeds and tabs and turns the text TEST into %s. Example: " q=TEST\n"
 * becomes "q=%s". The replacement is case-sensitive, so "test" is left as is.
 */
public static String  _cleanurl(String _url) throws Exception{
return _url.replace(" ","").replace("\n","").replace("\t","").replace("TEST","%s");
}
/**
 * Replaces _engineitems with every row of engines, ordered by name ignoring case, and recounts
 * _totalengines and _hiddencount. isChecked is never set here, so loaded rows start without a
 * check.
 */
public static String  _loadengineitems() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
app.lcs.searchcentral.main._enginetype _tmpengine = null;
int _n = 0;
_engineitems.Initialize();
try { _cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Reset before counting. On an exception, the list and the counts keep whatever was read up to
// that point.
_hiddencount = (int) (0);
_cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._starter._database.ExecQuery("SELECT * FROM engines ORDER BY name COLLATE NOCASE"));
_totalengines = _cursor1.getRowCount();
{
final int step7 = 1;
final int limit7 = (int) (_cursor1.getRowCount()-1);
_n = (int) (0) ;
for (;_n <= limit7 ;_n = _n + step7 ) {
// The cursor visits each row by index, from 0 to row count - 1.
_cursor1.setPosition(_n);
_tmpengine = new app.lcs.searchcentral.main._enginetype();
_tmpengine.Name = _cursor1.GetString("name");
_tmpengine.Url = _cursor1.GetString("url");
_tmpengine.Hidden = _cursor1.GetInt("hidden");
// _mata_click writes only 0 or 1 to hidden, and 1 counts as hidden.
if (_tmpengine.Hidden==1) { 
_hiddencount = (int) (_hiddencount+1);};
_tmpengine.Hits = _cursor1.GetInt("hits");
_engineitems.Add((Object)(_tmpengine));
 }
};
_cursor1.Close();
 } 
       catch (Exception e29) {
			processBA.setLastException(e29);
anywheresoftware.b4a.keywords.Common.LogImpl("77798802",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
return "";
}
/**
 * Creates fresh wrapper objects for this instance's views. The LoadLayout calls in
 * _activity_create later bind them to the layout views.
 */
public static String  _globals() throws Exception{
mostCurrent._ulvlist = new flm.b4a.ultimatelistview.UltimateListViewWrapper();
mostCurrent._keyboard = new anywheresoftware.b4a.objects.IME();
mostCurrent._importhelptext = new anywheresoftware.b4a.objects.CSBuilder();
mostCurrent._lblimport0 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblimport1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblimport2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btndelete = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnedit = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnexport = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnimport = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pnleditexport = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._radselall = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._radselnone = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._radseltoggle = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._pnlnews = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlblocker = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblnewstitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblnewsinfo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._edtnewsurl = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edtnewsname = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lblshowhide = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Starts the export flow. It returns once the folder picker is awaited.
 */
public static void  _goexport() throws Exception{
ResumableSub_GoExport rsub = new ResumableSub_GoExport(null);
rsub.resume(processBA, null);
}
/**
 * Asks for a folder, writes each checked engine as a Name, tab, URL line to sc-export.txt there,
 * replacing an existing file after confirmation, and reports the count. This line format is the
 * one _goimpnow parses.
 */
public static class ResumableSub_GoExport extends BA.ResumableSub {
public ResumableSub_GoExport(app.lcs.searchcentral.engines parent) {
this.parent = parent;
}
app.lcs.searchcentral.engines parent;
String _ss = "";
int _cnt = 0;
app.lcs.searchcentral.main._enginetype _st = null;
app.lcs.searchcentral.myexternalstorage._externalfile _efo = null;
int _result = 0;
app.lcs.searchcentral.myexternalstorage._externalfile _ef = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _outie = null;
byte[] _buf = null;
BA.IterableList group7;
int index7;
int groupLen7;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Select where \"sc-export.txt\" will be saved."),anywheresoftware.b4a.keywords.Common.True);
                        parent._externalstorage._selectfolder();
                        // Resumes at state 27 and then state 1 once the storage helper reports the
                        // folder.
                        anywheresoftware.b4a.keywords.Common.WaitFor("storage_externalfolderavailable", processBA, this, null);
                        this.state = 27;
                        return;
                    case 1:
                        this.state = 26;
                        // From here on, an exception goes to state 25, which logs it and shows an
                        // error toast.
                        this.catchState = 25;
                        this.state = 3;
                        continue;
                    case 3:
                        this.state = 4;
                        this.catchState = 25;
                        _ss = "";
                        _cnt = (int) (0);
                        continue;
                    case 4:
                        this.state = 13;
                        group7 = parent._engineitems;
                        index7 = 0;
                        groupLen7 = group7.getSize();
                        this.state = 28;
                        continue;
                    case 6:
                        this.state = 7;
                        continue;
                    case 7:
                        this.state = 12;
                        // Unchecked rows skip straight to the next index.
                        if (_st.isChecked==anywheresoftware.b4a.keywords.Common.False) {
                            this.state = 9;
                        }
                        continue;
                    case 9:
                        this.state = 29;
                        continue;
                    case 12:
                        this.state = 29;
                        _cnt = (int) (_cnt+1);
                        // Example: Name "A" and Url "u%s" append "A\tu%s\n". With nothing checked,
                        // the text is empty and an empty file is written.
                        _ss = _ss+_st.Name+"\t"+_st.Url+"\n";
                        continue;
                    case 13:
                        this.state = 14;
                        _efo = new app.lcs.searchcentral.myexternalstorage._externalfile();
                        // Looks for an existing sc-export.txt in the folder just picked.
                        _efo = parent._externalstorage._findfile(parent._externalstorage._pickedfolder,"sc-export.txt");
                        continue;
                    case 14:
                        this.state = 23;
                        // An initialized result means the file exists, and overwriting it needs
                        // YES.
                        if (_efo.IsInitialized==anywheresoftware.b4a.keywords.Common.True) {
                            this.state = 16;
                        }
                        continue;
                    case 16:
                        this.state = 17;
                        anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("sc-export.txt will be overwritten.\nContinue?"),BA.ObjectToCharSequence("File exists"),"YES","Cancel","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),processBA,anywheresoftware.b4a.keywords.Common.False);
                        anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
                        this.state = 30;
                        return;
                    case 17:
                        this.state = 22;
                        if (_result!=anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) {
                            this.state = 19;
                        }
                        continue;
                    case 19:
                        this.state = 22;
                        // Cancel ends the flow with nothing written.
                        return;
                    case 22:
                        this.state = 23;
                        continue;
                    case 23:
                        this.state = 26;
                        // Deletes, creates and then writes the whole text as UTF-8 bytes in one
                        // call.
                        parent._externalstorage._deletefile(_efo);
                        _ef = parent._externalstorage._createfile(parent._externalstorage._pickedfolder,"sc-export.txt");
                        _outie = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
                        _outie = parent._externalstorage._openoutputstream(_ef);
                        _buf = _ss.getBytes("UTF8");
                        anywheresoftware.b4a.keywords.Common.LogImpl("78519708",BA.NumberToString(_buf.length),0);
                        _outie.WriteBytes(_buf,(int) (0),_buf.length);
                        _outie.Close();
                        // The count chooses between "engine." and "engines." through
                        // ut._pluralize.
                        anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Exported "+BA.NumberToString(_cnt)+" search "+parent.mostCurrent._ut._pluralize(parent.mostCurrent.activityBA,_cnt,"engine.","engines.")),anywheresoftware.b4a.keywords.Common.True);
                        continue;
                    case 25:
                        this.state = 26;
                        this.catchState = 0;
                        anywheresoftware.b4a.keywords.Common.LogImpl("78519713",anywheresoftware.b4a.keywords.Common.LastException(parent.mostCurrent.activityBA).getMessage(),0);
                        anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Error saving file."),anywheresoftware.b4a.keywords.Common.True);
                        continue;
                    case 26:
                        this.state = -1;
                        this.catchState = 0;
                        continue;
                    case 27:
                        this.state = 1;
                        continue;
                    case 28:
                        this.state = 13;
                        if (index7 < groupLen7) {
                            this.state = 6;
                            _st = (app.lcs.searchcentral.main._enginetype)(group7.Get(index7));
                        }
                        continue;
                    case 29:
                        this.state = 28;
                        index7++;
                        continue;
                    case 30:
                        this.state = 17;
                        _result = (Integer) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
        catch (Exception e) {
            if (catchState == 0)
                throw e;
            state = catchState;
            processBA.setLastException(e);
        }
    }
}
}
/**
 * Empty sub named after the event the export flow waits for. The flow continues through resume.
 */
public static void  _storage_externalfolderavailable() throws Exception{
}
/**
 * Starts parsing the picked file. _btnimport_longclick calls it after the picker event.
 */
public static void  _goimpnow() throws Exception{
ResumableSub_GoImpNow rsub = new ResumableSub_GoImpNow(null);
rsub.resume(processBA, null);
}
/**
 * Switches the screen to import mode, reads the picked file as UTF-8 text, keeps lines that have a
 * name and an http URL, flags names already loaded and lists them for selection. With no usable
 * line, it says so and returns to list mode.
 */
public static class ResumableSub_GoImpNow extends BA.ResumableSub {
public ResumableSub_GoImpNow(app.lcs.searchcentral.engines parent) {
this.parent = parent;
}
app.lcs.searchcentral.engines parent;
String _ss = "";
File.InputStreamWrapper _inn = null;
ByteConverter _bc = null;
byte[] _buff = null;
List _l = null;
int _ccnt = 0;
String _mname = "";
String _murl = "";
Object _s = null;
app.lcs.searchcentral.main._importenginetype _st = null;
app.lcs.searchcentral.main._enginetype _stx = null;
int _result = 0;
BA.IterableList group30;
int index30;
int groupLen30;
BA.IterableList group38;
int index38;
int groupLen38;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                this.state = 1;
                // The action buttons and the show/hide label go away and the import labels appear.
                // The selection and both counters are reset to none.
                parent.mostCurrent._btnexport.setVisible(anywheresoftware.b4a.keywords.Common.False);
                parent.mostCurrent._btnedit.setVisible(anywheresoftware.b4a.keywords.Common.False);
                parent.mostCurrent._btndelete.setVisible(anywheresoftware.b4a.keywords.Common.False);
                parent.mostCurrent._radselnone.setChecked(anywheresoftware.b4a.keywords.Common.True);
                parent.mostCurrent._radselall.setChecked(anywheresoftware.b4a.keywords.Common.False);
                parent.mostCurrent._radseltoggle.setChecked(anywheresoftware.b4a.keywords.Common.False);
                parent._viewmode = "import";
                parent._listmode = "import";
                parent.mostCurrent._lblshowhide.setVisible(anywheresoftware.b4a.keywords.Common.False);
                parent.mostCurrent._lblimport0.setVisible(anywheresoftware.b4a.keywords.Common.True);
                parent.mostCurrent._lblimport1.setVisible(anywheresoftware.b4a.keywords.Common.True);
                parent.mostCurrent._lblimport2.setVisible(anywheresoftware.b4a.keywords.Common.True);
                parent.mostCurrent._ulvlist.ClearContent(parent.mostCurrent.activityBA);
                parent._checkedcount = (int) (0);
                parent._existingimportcount = (int) (0);
                _ss = "";
                _inn = new File.InputStreamWrapper();
                _bc = new ByteConverter();
                _inn = parent._externalstorage._openinputstream(parent._externalstorage._pickedfile);
                // Allocates the buffer from the picked file's reported length and reads until it is
                // full or the stream ends. The text is decoded as UTF-8 and split on "\n".
                _buff = new byte[(int) (parent._externalstorage._pickedfile.Length)];
                // _n starts at 0 so that the first pass runs, and each pass asks only for the
                // bytes still missing from the offset reached.
                for (int _got = 0, _n = 0; _got < _buff.length && _n >= 0; _got += _n) {
                    _n = _inn.ReadBytes(_buff,_got,_buff.length-_got);
                }
                _inn.Close();
                _ss = _bc.StringFromBytes(_buff,"UTF8");
                _l = new List();
                _l.Initialize();
                _l = parent.mostCurrent._ut._splittext(parent.mostCurrent.activityBA,_ss,"\n");
                _ccnt = (int) (0);
                _mname = "";
                _murl = "";
                // Cleared before parsing, so rows from an earlier import do not mix in.
                parent._importitems.Initialize();
                continue;
            case 1:
                this.state = 18;
                group30 = _l;
                index30 = 0;
                groupLen30 = group30.getSize();
                this.state = 25;
                continue;
            case 3:
                this.state = 4;
                // The name is the text before the tab and the URL the text after it, as
                // ut._getsubstringbetween extracts them.
                _mname = parent.mostCurrent._ut._getsubstringbetween(parent.mostCurrent.activityBA,BA.ObjectToString(_s),"","\t",anywheresoftware.b4a.keywords.Common.False);
                _murl = parent.mostCurrent._ut._getsubstringbetween(parent.mostCurrent.activityBA,BA.ObjectToString(_s),"\t","",anywheresoftware.b4a.keywords.Common.False);
                continue;
            case 4:
                // skip lines without a name or without an http url
                this.state = 9;
                // Example: "A", tab, "http..." is kept, while "A", tab, "ftp..." and a line
                // starting with a tab are skipped.
                if (!(_mname).equals("") && !anywheresoftware.b4a.keywords.Common.Not(_murl.startsWith("http"))) {
                    continue;
                }
                this.state = 6;
                continue;
            case 6:
                this.state = 26;
                continue;
            case 9:
                this.state = 10;
                _st = new app.lcs.searchcentral.main._importenginetype();
                _st.Initialize();
                _st.Name = _mname;
                _st.Url = _murl;
                continue;
            case 10:
                this.state = 17;
                group38 = parent._engineitems;
                index38 = 0;
                groupLen38 = group38.getSize();
                this.state = 27;
                continue;
            case 12:
                this.state = 13;
                continue;
            case 13:
                this.state = 16;
                // Exact, case-sensitive comparison against the names loaded in _engineitems. The
                // first match ends the scan.
                if ((_stx.Name).equals(_st.Name)) {
                    this.state = 15;
                }
                continue;
            case 15:
                this.state = 17;
                _st.ExistsInDB = anywheresoftware.b4a.keywords.Common.True;
                parent._existingimportcount = (int) (parent._existingimportcount+1);
                continue;
            case 16:
                this.state = 28;
                continue;
            case 17:
                this.state = 26;
                // Every kept line is added, whether or not it matched, and _ccnt counts them.
                parent._importitems.Add((Object)(_st));
                _ccnt = (int) (_ccnt+1);
                continue;
            case 18:
                this.state = 19;
                // The import button shows a bold IMPORT and stays disabled until a row is checked.
                parent.mostCurrent._btnimport.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
                parent.mostCurrent._btnimport.setText(BA.ObjectToCharSequence("IMPORT"));
                parent.mostCurrent._btnimport.setEnabled(anywheresoftware.b4a.keywords.Common.False);
                continue;
            case 19:
                this.state = 24;
                if (_ccnt==0) {
                    this.state = 21;
                    continue;
                }
                this.state = 23;
                continue;
            case 21:
                this.state = 24;
                // Shown with the picked file's name. After it closes, state 29 restores list mode
                // and reloads.
                anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("No search engines found in\n"+parent._externalstorage._pickedfile.Name),BA.ObjectToCharSequence("Import"),processBA);
                anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
                this.state = 29;
                return;
            case 23:
                this.state = 24;
                parent.mostCurrent._lblimport1.setText(BA.ObjectToCharSequence("Select search engines to import."));
                continue;
            case 24:
                this.state = -1;
                parent.mostCurrent._ulvlist.ClearContent(parent.mostCurrent.activityBA);
                // Adds one row per parsed line. The filler reads _importitems because _listmode is
                // import.
                parent.mostCurrent._ulvlist.BulkAddItems(parent._importitems.getSize(),"list",0);
                continue;
            case 25:
                this.state = 18;
                if (index30 < groupLen30) {
                    this.state = 3;
                    _s = group30.Get(index30);
                }
                continue;
            case 26:
                this.state = 25;
                index30++;
                continue;
            case 27:
                this.state = 17;
                if (index38 < groupLen38) {
                    this.state = 12;
                    _stx = (app.lcs.searchcentral.main._enginetype)(group38.Get(index38));
                }
                continue;
            case 28:
                this.state = 27;
                index38++;
                continue;
            case 29:
                this.state = 24;
                _result = (Integer) result[0];
                _restorelistmode();
                _reloadlist();
                return;
            default:
                continue;
        }
    }
}
}
/**
 * Inserts each checked import row into engines under a free name and then finishes the activity.
 * _btnimport_click calls it in import mode with at least one row checked.
 */
public static String  _importselected() throws Exception{
app.lcs.searchcentral.main._importenginetype _st = null;
int _ccnt = 0;
String _mname = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
int _counter = 0;
anywheresoftware.b4a.objects.collections.List _l7 = null;
anywheresoftware.b4a.objects.collections.Map _m7 = null;
// All inserts run in one transaction. If any step throws, TransactionSuccessful is skipped, so the
// EndTransaction after the catch rolls every insert back and none is counted.
mostCurrent._starter._database.BeginTransaction();
try { _ccnt = (int) (0);
{
final BA.IterableList group6 = _importitems;
final int groupLen6 = group6.getSize()
;int index6 = 0;
;
for (; index6 < groupLen6;index6++){
_st = (app.lcs.searchcentral.main._importenginetype)(group6.Get(index6));
if (_st.isChecked==anywheresoftware.b4a.keywords.Common.True) { 
_mname = _st.Name;
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Loop flag, 1 while the candidate name is taken.
_counter = (int) (1);
// append " 2" until the name is not taken
while (_counter!=0) {
_cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._starter._database.ExecQuery2("SELECT name FROM engines WHERE name = ?",new String[]{_mname}));
if (_cursor1.getRowCount()==0) { 
_counter = (int) (0);
 }else {
// Example: with "A" and "A 2" both taken, the row is inserted as "A 2 2".
_mname = _mname+" 2";
 };
_cursor1.Close();
 }
;
_l7 = new anywheresoftware.b4a.objects.collections.List();
_l7.Initialize();
_m7 = new anywheresoftware.b4a.objects.collections.Map();
_m7.Initialize();
// New rows start with zero hits, not hidden, no default browser and no icon. The URL is inserted
// as it was read from the file.
_m7.Put((Object)("name"),(Object)(_mname));
_m7.Put((Object)("url"),(Object)(_st.Url));
_m7.Put((Object)("hits"),(Object)(0));
_m7.Put((Object)("hidden"),(Object)(0));
_m7.Put((Object)("defaultbrowser"),(Object)(""));
_m7.Put((Object)("iconbytes"),anywheresoftware.b4a.keywords.Common.Null);
_l7.Add((Object)(_m7.getObject()));
mostCurrent._dbutils._insertmaps(mostCurrent.activityBA,mostCurrent._starter._database,"engines",_l7);
// Counted only when dbutils reports success through main._insertsucceeded.
if (mostCurrent._main._insertsucceeded==anywheresoftware.b4a.keywords.Common.True) { 
_ccnt = (int) (_ccnt+1);
 };
 };
 }
};
mostCurrent._starter._database.TransactionSuccessful();
 } 
       catch (Exception e50) {
			processBA.setLastException(e50);
anywheresoftware.b4a.keywords.Common.LogImpl("78650789",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
// After a failure, the count is reported as 0.
_ccnt = (int) (0);
 };
mostCurrent._starter._database.EndTransaction();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Imported "+BA.NumberToString(_ccnt)+" search "+mostCurrent._ut._pluralize(mostCurrent.activityBA,_ccnt,"engine.","engines.")),anywheresoftware.b4a.keywords.Common.False);
_listdirty = anywheresoftware.b4a.keywords.Common.True;
// Finishes without reloading. _listdirty, set above, is reported to main by the user-close pause.
mostCurrent._activity.Finish();
return "";
}
/**
 * Toggles the hidden flag of the row whose position is in the sender's tag, writes the flag to the
 * table, updates _hiddencount and redraws. It refuses to hide the last visible engine.
 */
public static String  _mata_click() throws Exception{
app.lcs.searchcentral.main._enginetype _thisitem = null;
ConcreteViewWrapper _stv = null;
int _position = 0;
_listdirty = anywheresoftware.b4a.keywords.Common.True;
_toggleinprogress = anywheresoftware.b4a.keywords.Common.True;
_stv = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) Common.Sender(mostCurrent.activityBA));
_position = (int)(BA.ObjectToNumber(_stv.getTag()));
_thisitem = (app.lcs.searchcentral.main._enginetype)(_engineitems.Get(_position));
// Example for the guard: with 4 engines and 3 hidden, 3 equals 4 - 1, so the fourth cannot be
// hidden.
if (_thisitem.Hidden==0) { 
// keep at least one engine visible
if (_hiddencount==_totalengines-1) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("At least 1 must be visible."),anywheresoftware.b4a.keywords.Common.False);
if (true) return "";
 };
_thisitem.Hidden = (int) (1);
_hiddencount = (int) (_hiddencount+1);
mostCurrent._starter._database.ExecNonQuery2("UPDATE engines SET hidden = ? WHERE name = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(1),(Object)(_thisitem.Name)}));
// Hiding main's last engine removes the stored setting and clears main's field.
if ((_thisitem.Name).equals(mostCurrent._main._lastengine)) { 
mostCurrent._main._settings._remove("lastengine");
mostCurrent._main._lastengine = "";
 };
 }else {
_thisitem.Hidden = (int) (0);
_hiddencount = (int) (_hiddencount-1);
mostCurrent._starter._database.ExecNonQuery2("UPDATE engines SET hidden = ? WHERE name = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(0),(Object)(_thisitem.Name)}));
 };
// Writes back the same object, and RefreshContent redraws its glyph and colors.
_engineitems.Set(_position,(Object)(_thisitem));
mostCurrent._ulvlist.RefreshContent();
return "";
}
/**
 * Empty touch handler for the blocker panel, which is visible only while the news panel is open.
 */
public static String  _pnlblocker_touch(int _action,float _x,float _y) throws Exception{
return "";
}
/**
 * Empty touch handler for the panel that holds the export, edit and delete buttons and the
 * selection radios.
 */
public static String  _pnleditexport_touch(int _action,float _x,float _y) throws Exception{
return "";
}
}
