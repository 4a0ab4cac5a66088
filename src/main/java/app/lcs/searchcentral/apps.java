/*
 * Lists the installed apps that can open a web link and lets the user mark or unmark each one as a
 * browser in the database's browsers table. The runtime glue creates one process-wide BA on the
 * first create, then polls until the layout has a size before building the activity BA and raising
 * globals, activity_create and activity_resume. The static fields mostCurrent, isFirst,
 * afterFirstLayout and previousOne are shared by every instance, so callbacks from an older
 * instance bail out once a newer one is current. _activity_create fills _appitems and the list
 * view. Each tap rewrites the table and sets _listdirty, and when the user closes the screen
 * _activity_pause reports that flag to main.
 */
package app.lcs.searchcentral;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class apps extends Activity implements B4AActivity{
	/**
	 * The instance in front: set in onCreate and onResume and cleared by a real pause; posted
	 * callbacks compare against it and do nothing when it no longer matches.
	 */
	public static apps mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a laid-out view; onCreate resets it to false so
	 * each new instance waits again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process has been raised, and passed to that
	 * event as its argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * A weak reference to an instance that paused without finishing, so that a later onCreate can
     * finish it when it is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * While set, onPause still raises activity_pause but keeps mostCurrent and does not mark the
     * process BA as paused.
     */
    public static boolean dontPause;
    public static _packageutilstype _packageutils = null;
    /**
     * One _appitem per package, built by _loadappitems; row positions of the list view index
     * straight into it.
     */
    public static anywheresoftware.b4a.objects.collections.List _appitems = null;
    /**
     * Set by a tap that changes the browsers table and read only when the user closes the
     * activity.
     */
    public static boolean _listdirty = false;
	
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The process BA is made once per process; later creates reuse it and instead finish the
		// previous instance that is still alive.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "app.lcs.searchcentral", "app.lcs.searchcentral.apps");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (apps).");
				p.finish();
			}
		}
        // Stays paused until afterFirstLayout or ResumeMessage clears it.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// With includeTitle false the title bar is removed; requestFeature has to run before
		// setContentView below.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        
// Drops the link to the old activity BA until afterFirstLayout stores the new one.
processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When startFromActivity returns true, the layout wait starts here after 5 ms; otherwise
        // wl is handed to that helper and is not posted by this method.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the current instance's layout has a nonzero width, then fixes the
	 * layout params to the measured size and runs afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// A width of 0 means the view is not laid out yet, so the check is posted again.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have replaced this one during the layout wait.
        if (this != mostCurrent)
			return;
        activityBA = new BA(this, layout, processBA, "app.lcs.searchcentral", "app.lcs.searchcentral.apps");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the shared view id counter before this activity's views are made.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "app.lcs.searchcentral.apps", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Globals must exist before activity_create: process globals through main first, then this
        // activity's view fields in _globals.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (apps) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have left this instance no longer current, and in that case no
		// resume is raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (apps) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection on API 11 and up, so the menu is
        // rebuilt from the items added during create; a failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * The collected items become menu entries in onCreateOptionsMenu.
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
            // The action bar home button is enabled through reflection, and only when
            // activity_actionbarhomeclick exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);   
            }
        } catch (Exception e) {
			e.printStackTrace();
		} 
        
        // A hook that returns true takes over building the menu.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;        
		// With no items, false is returned and Android shows no menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lower-cased with BA.cul; a click raises name_click with the item
			// title as sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button raises activity_actionbarhomeclick; other items go to the default handling.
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
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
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
	public static Class<?> getObject() {
		return apps.class;
	}
	/**
	 * Caches whether activity_keypress or activity_keyup exists; null means not yet checked.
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
			// On API 18 and up, Back is consumed at once and activity_keypress runs later from the
			// handler; other keys are handled at once and fall through to super when not consumed.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result consumes the key; false for Back finishes the activity; false
			// for any other key returns false so the caller passes it on.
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
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// Same rule as key down: a null or true result consumes the key, and false goes on to
			// super.
			if (res == null || res == true)
                return true;
            
		}
		return super.onKeyUp(keyCode, event);
	}
	 @Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Null until afterFirstLayout runs, so a pause during the layout wait raises no event.
        if (_activity == null)
            return;
        // An older instance that pauses after a newer one became current raises nothing.
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (apps) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (apps) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is not finishing is remembered so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // The resume event is posted rather than raised here, and ResumeMessage checks again that
        // this instance is still current when it runs.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        
        processBA.runHook("onresume", this, null);
	}

    /**
     * Raises activity_resume for the instance it was made for, and only if that instance is still
     * mostCurrent both before and after the process BA is unpaused.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {	
			apps mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (apps) Resume **");
		    if (mc != mostCurrent)
		    	return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	 @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        // The hook receives only the request and result codes, not the data intent.
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
		// One activity_permissionresult event per permission, carrying its name and whether
		// grantResults at the same index is PERMISSION_GRANTED.
		for (int i = 0;i < permissions.length;i++) {
			Object[] o;
			if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
				o = new Object[] {permissions[i], true};
			else
				o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
        
    }
public static void initializeProcessGlobals() {
    try {
        // Calls the static initializeProcessGlobals of the package's main class through
        // reflection; any failure is rethrown unchecked.
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlapps = null;
public flm.b4a.ultimatelistview.UltimateListViewWrapper _ulv = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblappsinstruction = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlblocker = null;
public app.lcs.searchcentral.main _main = null;
public app.lcs.searchcentral.mm _mm = null;
public app.lcs.searchcentral.starter _starter = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
// Runs on every create, not only the first, so the app list is rebuilt each time the activity is
// made.
mostCurrent._activity.LoadLayout("layApps",mostCurrent.activityBA);
_listdirty = anywheresoftware.b4a.keywords.Common.False;
// Each row uses the "item" layout, 52 dip high, built and filled by the two named subs.
mostCurrent._ulv.AddLayout("item","ulv_LayoutCreator","ulv_ContentFiller",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (52)),anywheresoftware.b4a.keywords.Common.True);
// The items must be loaded before BulkAddItems takes their count; rows are filled later, on
// demand, by _ulv_contentfiller.
_loadappitems();
mostCurrent._ulv.ClearContent(mostCurrent.activityBA);
mostCurrent._ulv.BulkAddItems(_appitems.getSize(),"item",0);
return "";
}
/**
 * A pause the user did not cause leaves main._activitysource as it was.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
// On user close, main learns whether the browsers changed, through _activitysource.
if (_userclosed) { 
if (_listdirty) { 
mostCurrent._main._activitysource = "apps";
 }else {
mostCurrent._main._activitysource = "";
 };
 };
return "";
}
/**
 * The installed apps that open web links (one row per package), each marked when it is in the
 * browsers table.
 */
public static String  _loadappitems() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
anywheresoftware.b4a.objects.collections.List _components = null;
String _component = "";
String _pkg = "";
int _n = 0;
_appitem _item = null;
// Initialize empties the list, so a second call rebuilds it instead of appending.
_appitems.Initialize();
_i = new anywheresoftware.b4a.objects.IntentWrapper();
// A VIEW intent for a web address; every activity that resolves it is a candidate.
_i.Initialize(_i.ACTION_VIEW,"http://www.example.com");
_components = _packageutils.QueryIntentActivities((android.content.Intent)(_i.getObject()));
{
final int step7 = 1;
// An empty result gives a limit of -1, and the loop does not run.
final int limit7 = (int) (_components.getSize()-1);
_n = (int) (0) ;
for (;_n <= limit7 ;_n = _n + step7 ) {
_component = BA.ObjectToString(_components.Get(_n));
// The package is the text before the first slash; for example, "a.b/a.b.Main" gives "a.b".
_pkg = _component.substring((int) (0),_component.indexOf("/"));
// A package with several web activities is listed once, with the first.
if (_indexofpackage(_pkg)==-1) { 
_item = new _appitem();
_item.Initialize();
_item.PackageName = _pkg;
_item.Component = _component;
_item.Label = mostCurrent._starter._packagemanager.GetApplicationLabel(_pkg);
_item.isChecked = _isbrowser(_pkg);
_appitems.Add((Object)(_item));
 };
 }
};
return "";
}
public static boolean  _isbrowser(String _pkg) throws Exception{
// True only when the count is exactly one row; the count comes back as text and is compared with
// "1", so zero rows give false.
return (mostCurrent._starter._database.ExecQuerySingleResult2("SELECT COUNT(*) FROM browsers WHERE packagename = ?",new String[]{_pkg})).equals("1");
}
/**
 * A linear search by package name; -1 when no item has it.
 */
public static int  _indexofpackage(String _pkg) throws Exception{
int _n = 0;
{
final int step1 = 1;
final int limit1 = (int) (_appitems.getSize()-1);
_n = (int) (0) ;
for (;_n <= limit1 ;_n = _n + step1 ) {
if ((((_appitem)(_appitems.Get(_n))).PackageName).equals(_pkg)) { 
return _n;};
 }
};
return (int) (-1);
}
public static String  _ulv_layoutcreator(String _layout,anywheresoftware.b4a.objects.PanelWrapper _panel) throws Exception{
// Called by the list view when it builds a panel for the "item" layout.
_panel.LoadLayout("layUlvItem",mostCurrent.activityBA);
return "";
}
public static String  _ulv_contentfiller(long _index,String _layout,anywheresoftware.b4a.objects.PanelWrapper _panel,int _position) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _imgicon = null;
anywheresoftware.b4a.objects.LabelWrapper _lbllabel = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcheck = null;
_appitem _item = null;
// Child order of "layUlvItem": 0 icon, 1 label, 2 check.
_imgicon = (anywheresoftware.b4a.objects.ImageViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_panel.GetView((int) (0)).getObject()));
_lbllabel = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_panel.GetView((int) (1)).getObject()));
_lblcheck = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_panel.GetView((int) (2)).getObject()));
// _position is the row's index into _appitems.
_item = (_appitem)(_appitems.Get(_position));
_imgicon.setBitmap(mostCurrent._mm._getappicon(mostCurrent.activityBA,_item.PackageName).getObject());
_lbllabel.setText(BA.ObjectToCharSequence(_item.Label));
// One character is shown for an item in the browsers table and another for one that is not.
if (_item.isChecked) { 
_lblcheck.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe834))));
 }else {
_lblcheck.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe835))));
 };
return "";
}
/**
 * A tap adds the app to the browsers (label and icon from its package) or removes it.
 */
public static String  _ulv_itemclick(long _index,int _value,anywheresoftware.b4a.objects.PanelWrapper _panel) throws Exception{
_appitem _item = null;
// _value is used as the index into _appitems.
_item = (_appitem)(_appitems.Get(_value));
if (_item.isChecked) { 
mostCurrent._starter._database.ExecNonQuery2("DELETE FROM browsers WHERE packagename = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_item.PackageName)}));
 }else {
mostCurrent._mm._addbrowser(mostCurrent.activityBA,"",_item.PackageName,_item.Component,new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper());
 };
// The mark is read back from the table rather than flipped, so it shows what the table holds even
// when the insert or delete changed nothing.
_item.isChecked = _isbrowser(_item.PackageName);
_listdirty = anywheresoftware.b4a.keywords.Common.True;
// Redraws the rows so the changed mark appears.
mostCurrent._ulv.RefreshContent();
return "";
}
public static String  _globals() throws Exception{
// Fresh view wrappers for each activity instance, raised through initializeGlobals before
// activity_create.
mostCurrent._pnlapps = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._ulv = new flm.b4a.ultimatelistview.UltimateListViewWrapper();
mostCurrent._lblappsinstruction = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlblocker = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
public static String  _process_globals() throws Exception{
// Runs once per process; _appitems is then filled again on every create.
_packageutils = new _packageutilstype();
_appitems = new anywheresoftware.b4a.objects.collections.List();
_listdirty = false;
return "";
}
/**
 * One installed app that opens web links; Component is its web activity, "package/class".
 */
public static class _appitem{
public boolean IsInitialized;
public boolean isChecked;
public String Label;
public String PackageName;
public String Component;
public void Initialize() {
IsInitialized = true;
isChecked = false;
Label = "";
PackageName = "";
Component = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Icons of installed packages, read through Android's PackageManager (mm's icon helpers use it).
 */
public static class _packageutilstype{
/**
 * Throws PackageManager.NameNotFoundException for a package that is not installed.
 */
public android.graphics.drawable.Drawable GetApplicationIcon(String _packagename) throws Exception{
return BA.applicationContext.getPackageManager().getApplicationIcon(_packagename);
}
/**
 * Every activity that opens the intent (MATCH_ALL: not only the default ones), as "package/class".
 */
public anywheresoftware.b4a.objects.collections.List QueryIntentActivities(android.content.Intent _i) {
anywheresoftware.b4a.objects.collections.List _l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
for (android.content.pm.ResolveInfo _r : BA.applicationContext.getPackageManager().queryIntentActivities(_i,android.content.pm.PackageManager.MATCH_ALL)) {
_l.Add((Object)(_r.activityInfo.packageName+"/"+_r.activityInfo.name));}
return _l;
}
public android.graphics.drawable.Drawable GetDefaultActivityIcon() {
return BA.applicationContext.getPackageManager().getDefaultActivityIcon();
}
/**
 * A bitmap drawable gives its own bitmap; any other drawable (e.g. an adaptive icon) is drawn
 * into a new bitmap of its size (1x1 at least).
 */
public android.graphics.Bitmap GetBitmapFromDrawable(android.graphics.drawable.Drawable _d) {
if (_d instanceof android.graphics.drawable.BitmapDrawable && ((android.graphics.drawable.BitmapDrawable) _d).getBitmap() != null) { 
return ((android.graphics.drawable.BitmapDrawable) _d).getBitmap();};
// getIntrinsicWidth and getIntrinsicHeight give -1 for a drawable without a size, so max(1, ...)
// turns that into a 1-pixel bitmap.
int _w = Math.max(1, _d.getIntrinsicWidth());
int _h = Math.max(1, _d.getIntrinsicHeight());
android.graphics.Bitmap _bmp = android.graphics.Bitmap.createBitmap(_w,_h,android.graphics.Bitmap.Config.ARGB_8888);
android.graphics.Canvas _cvs = new android.graphics.Canvas(_bmp);
// The drawable draws into its bounds, so they are set to the whole bitmap before drawing.
_d.setBounds(0,0,_w,_h);
_d.draw(_cvs);
return _bmp;
}
}
}
