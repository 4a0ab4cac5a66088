package app.lcs.searchcentral;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class receiver extends Activity implements B4AActivity{
	public static receiver mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
        private Boolean onKeySubExist = null;
        private Boolean onKeyUpSubExist = null;
    public static String _previousorientation = "";
    public static String _currentorientation = "";
    public static boolean _orientationchanged = false;
     public static String _savedname = "";
     public static String _savedurl = "";
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlnews = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtnewsname = null;
public anywheresoftware.b4a.objects.LabelWrapper _edtnewsurlbkg = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtnewsurl = null;
public anywheresoftware.b4a.objects.LabelWrapper _edtnewsnamebkg = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnnewsok = null;
public anywheresoftware.b4a.objects.IntentWrapper _newintent = null;
public anywheresoftware.b4a.objects.IME _keyboard = null;
public main _main = null;
public apps _apps = null;
public dbutils _dbutils = null;
public engines _engines = null;
public mm _mm = null;
public iab _iab = null;
public pro _pro = null;
public notes _notes = null;
public ut _ut = null;
public starter _starter = null;
public srv _srv = null;
public httputils2service _httputils2service = null;


	public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this; 
		// The first instance in the process creates the shared BA. A later instance finishes any
		// earlier instance that is still alive, so only one receiver stays active.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "app.lcs.searchcentral", "app.lcs.searchcentral.receiver");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (receiver).");
				p.finish();
			}
		}
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // Layout sizes are unknown until the first layout pass. WaitForLayout polls every 5 ms and
        // creates the activity only once the width is nonzero.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
			// A width of 0 means layout has not happened yet, so the check runs again in 5 ms.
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
        // A newer instance may have replaced this one while the layout was pending.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "app.lcs.searchcentral", "app.lcs.searchcentral.receiver");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
		    processBA.raiseEvent2(null, true, "CREATE", true, "app.lcs.searchcentral.receiver", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
		    _activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (receiver) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Activity_Create may have finished or replaced this activity, so resume is raised only if
		// it is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (receiver) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
		

	}
	 public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (final B4AMenuItem item : menuItems) {
			android.view.MenuItem mi = menu.add(item.title);
			if (item.drawable != null)
				mi.setIcon(item.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (item.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
	@Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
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
    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }

    @Override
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
		return receiver.class;
	}
    private Boolean onKeyDownHandler(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and above, Back is handled in a posted message instead of inline, and the
            // key is always reported as consumed.
            if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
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
		return false;

    }
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result, meaning no value was returned, counts as consumed. Returning false on
			// Back closes the activity.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
                return true;
            }
            return false;
		}
		
	}
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (onKeyDownHandler(keyCode, event))
            return true;
		else
		    return super.onKeyDown(keyCode, event);
	}
	private Boolean onKeyUpHandler(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res)
                return true;
		}
        return false;
	}
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (onKeyUpHandler(keyCode, event))
            return true;
		else
		    return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // With dontPause set, the Pause event is still raised, but the activity is neither marked
        // paused nor released as current.
        if (!dontPause)
            BA.LogInfo("** Activity (receiver) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (receiver) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Remembered so that the next instance can finish this one if it is still alive.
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
        // Resume is raised later in a posted message. During the first create this does not happen
        // here, since afterFirstLayout raises resume itself.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     private static class ResumeMessage implements Runnable {
    	 private final WeakReference<Activity> activity;
    	 public ResumeMessage(Activity activity) {
    		 this.activity = new WeakReference<Activity>(activity);
    	 }
		public void run() {
			 // Skips a message left over for an instance that is no longer current.
			 if (mostCurrent == null || mostCurrent != activity.get())
				 return;
			 processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (receiver) Resume **");
            if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
         int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            // One event is raised per permission, in order.
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

public static String  _activity_create(boolean _firstTime) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _launchintent = null;
String _subject = "";
String _text = "";
String _title = "";
String _itext = "";
String _ulink = "";
httpjob _htm = null;
 //BA.debugLine="Sub Activity_Create(FirstTime As Boolean)";
 //BA.debugLine="If Activity.Width < Activity.Height Then";
if (mostCurrent._activity.getWidth()<mostCurrent._activity.getHeight()) { 
 //BA.debugLine="CurrentOrientation = \"portrait\" ' we are in portr";
_currentorientation = "portrait";
 }else {
 //BA.debugLine="CurrentOrientation = \"landscape\" ' we are in lan";
_currentorientation = "landscape";
 };
 //BA.debugLine="If PreviousOrientation <> \"\" Then";
if ((_previousorientation).equals("") == false) { 
 //BA.debugLine="If CurrentOrientation <> PreviousOrientation Then";
if ((_currentorientation).equals(_previousorientation) == false) { 
 //BA.debugLine="OrientationChanged = True";
_orientationchanged = anywheresoftware.b4a.keywords.Common.True;
 }else {
 //BA.debugLine="OrientationChanged = False";
_orientationchanged = anywheresoftware.b4a.keywords.Common.False;
 };
 };
 //BA.debugLine="Log(\"CurrentOrientation: \" & CurrentOrientation)";
anywheresoftware.b4a.keywords.Common.LogImpl("714352398","CurrentOrientation: "+_currentorientation,0);
 //BA.debugLine="Log(\"PreviousOrientation: \" & PreviousOrientation";
anywheresoftware.b4a.keywords.Common.LogImpl("714352399","PreviousOrientation: "+_previousorientation,0);
 //BA.debugLine="Log(\"ChangedOrientation: \" & OrientationChanged)";
anywheresoftware.b4a.keywords.Common.LogImpl("714352400","ChangedOrientation: "+BA.ObjectToString(_orientationchanged),0);
 //BA.debugLine="PreviousOrientation = CurrentOrientation";
_previousorientation = _currentorientation;
 //BA.debugLine="Activity.LoadLayout(\"layActReceiver\")";
mostCurrent._activity.LoadLayout("layActReceiver",mostCurrent.activityBA);
 //BA.debugLine="pnlNews.Top = PerYToCurrent(20)";
mostCurrent._pnlnews.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (20),mostCurrent.activityBA));
 //BA.debugLine="TintView(edtNewsName, 579113713, -1)";
_tintview((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._edtnewsname.getObject())),579113713,-1);
 //BA.debugLine="TintView(edtNewsUrl, 579113713, -1)";
_tintview((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._edtnewsurl.getObject())),579113713,-1);
 //BA.debugLine="edtNewsUrl.Hint = \" URL  ( %s for query )\" & CR &";
mostCurrent._edtnewsurl.setHint(" URL  ( %s for query )\n e.g.:  http://m.google.com/search?q=%s");
 //BA.debugLine="Dim launchIntent As Intent";
_launchintent = new anywheresoftware.b4a.objects.IntentWrapper();
 //BA.debugLine="launchIntent = Activity.GetStartingIntent";
_launchintent = mostCurrent._activity.GetStartingIntent();
 //BA.debugLine="Log(\"FLAG: \" & launchIntent.Flags)";
anywheresoftware.b4a.keywords.Common.LogImpl("714352412","FLAG: "+BA.NumberToString(_launchintent.getFlags()),0);
 //BA.debugLine="Log(\"starting INTENT: \" & launchIntent)";
anywheresoftware.b4a.keywords.Common.LogImpl("714352413","starting INTENT: "+BA.ObjectToString(_launchintent),0);
 //BA.debugLine="If Activity.GetStartingIntent.Equals(newintent) T";
if (mostCurrent._activity.GetStartingIntent().equals(mostCurrent._newintent)) { 
 //BA.debugLine="Log(\"SAW THIS ALREADY SSSSSSSSSSSSSS\")";
anywheresoftware.b4a.keywords.Common.LogImpl("714352416","SAW THIS ALREADY SSSSSSSSSSSSSS",0);
 }else {
 //BA.debugLine="newintent = Activity.GetStartingIntent";
mostCurrent._newintent = mostCurrent._activity.GetStartingIntent();
 //BA.debugLine="If launchIntent.IsInitialized Then";
if (_launchintent.IsInitialized()) { 
 //BA.debugLine="If newintent.Action.Equals(newintent.ACTION_SEND";
if (mostCurrent._newintent.getAction().equals(mostCurrent._newintent.ACTION_SEND) || mostCurrent._newintent.getAction().equals(mostCurrent._newintent.ACTION_VIEW)) { 
 //BA.debugLine="Log(newintent.ExtrasToString.Replace(\"android.in";
anywheresoftware.b4a.keywords.Common.LogImpl("714352424",mostCurrent._newintent.ExtrasToString().replace("android.intent.extra.","\nandroid.intent.extra."),0);
 //BA.debugLine="Dim subject As String = newintent.GetExtra(\"andr";
_subject = BA.ObjectToString(mostCurrent._newintent.GetExtra("android.intent.extra.SUBJECT"));
 //BA.debugLine="Dim text As String = newintent.GetExtra(\"android";
_text = BA.ObjectToString(mostCurrent._newintent.GetExtra("android.intent.extra.TEXT"));
 //BA.debugLine="Dim title As String = newintent.GetExtra(\"androi";
_title = BA.ObjectToString(mostCurrent._newintent.GetExtra("android.intent.extra.TITLE"));
 //BA.debugLine="Log(\"SUBJECT: \" & subject)";
anywheresoftware.b4a.keywords.Common.LogImpl("714352429","SUBJECT: "+_subject,0);
 //BA.debugLine="Log(\"TEXT   : \" & text)";
anywheresoftware.b4a.keywords.Common.LogImpl("714352430","TEXT   : "+_text,0);
 //BA.debugLine="Log(\"TITLE  : \" & title)";
anywheresoftware.b4a.keywords.Common.LogImpl("714352431","TITLE  : "+_title,0);
 //BA.debugLine="Dim iText As String = text.Trim";
_itext = _text.trim();
 //A single word starting with http(s) is treated as a link, anything else as text
if ((_itext.startsWith("https://") || _itext.startsWith("http://")) && anywheresoftware.b4a.keywords.Common.Not(_itext.contains(" "))) { 
 //BA.debugLine="Log(\"===== iText: \" & iText)";
anywheresoftware.b4a.keywords.Common.LogImpl("714352435","===== iText: "+_itext,0);
 //BA.debugLine="iText = iText.Replace(CRLF, \" \" & CRLF) & \" \"";
_itext = _itext.replace(anywheresoftware.b4a.keywords.Common.CRLF," "+anywheresoftware.b4a.keywords.Common.CRLF)+" ";
 //BA.debugLine="Dim ULink As String = \"http\" & ut.GetSubstri";
_ulink = "http"+mostCurrent._ut._getsubstringbetween(mostCurrent.activityBA,_itext,"http"," ",anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="If title.Equals(\"null\") Then";
if (_title.equals("null")) { 
 //BA.debugLine="Log(\"title is NULL\")";
anywheresoftware.b4a.keywords.Common.LogImpl("714352452","title is NULL",0);
 };
 //BA.debugLine="Log(\"URL: \" & ULink)";
anywheresoftware.b4a.keywords.Common.LogImpl("714352453","URL: "+_ulink,0);
 //BA.debugLine="If ULink.Contains(\"%s\") = False And ULink.Cont";
if (_ulink.contains("%s")==anywheresoftware.b4a.keywords.Common.False && _ulink.contains("TEST")==anywheresoftware.b4a.keywords.Common.False) { 
 //BA.debugLine="Dim htm As HttpJob";
_htm = new httpjob();
 //BA.debugLine="ULink = ULink.Replace(\"%s\", \"\") 'ignore any var";
_ulink = _ulink.replace("%s","").replace("TEST","");
 //BA.debugLine="edtNewsName.Hint = \" Please wait.\"";
mostCurrent._edtnewsname.setHint(" Please wait.");
 //BA.debugLine="edtNewsUrl.Hint = \" Attempting to find search en";
mostCurrent._edtnewsurl.setHint(" Attempting to find search engine from shared link.");
 //BA.debugLine="edtNewsName.Enabled = False";
mostCurrent._edtnewsname.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="edtNewsUrl.Enabled = False";
mostCurrent._edtnewsurl.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="btnNewsOk.Enabled = False";
mostCurrent._btnnewsok.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="setFormFields(\"\", \"\") 'reset our fields in case";
_setformfields("","");
 //BA.debugLine="htm.Initialize(\"htm\", Me)";
_htm._initialize(processBA,"htm",receiver.getObject());
 //BA.debugLine="htm.Tag = ULink";
_htm._tag = _ulink;
 //BA.debugLine="htm.GetRequest.SetTimeout(25000)";
_htm._getrequest().setTimeout(25000);
 //BA.debugLine="Try";
try { //BA.debugLine="htm.Download(ULink)";
_htm._download(_ulink);
 } 
       catch (Exception e) {
			processBA.setLastException(e); //BA.debugLine="edtNewsUrl.Hint = \" Error.\"";
mostCurrent._edtnewsurl.setHint(" Error.");
 };
 }else {
 //BA.debugLine="If ULink.Contains(\"TEST\") Then";
if (_ulink.contains("TEST")) { 
 //BA.debugLine="ULink = ULink.Replace(\"TEST\", \"%s\")";
_ulink = _ulink.replace("TEST","%s");
 };
 //BA.debugLine="edtNewsName.Hint = \" Name\"";
mostCurrent._edtnewsname.setHint(" Name");
 //BA.debugLine="edtNewsUrl.Hint = \" URL  ( %s for query )\" & CR";
mostCurrent._edtnewsurl.setHint(" URL  ( %s for query )\n e.g.:  http://m.google.com/search?q=%s");
 //BA.debugLine="setFormFields(title, ULink)";
_setformfields(_title,_ulink);
 //BA.debugLine="End If";
}
;
 }else 
{ //BA.debugLine="Log(\"text shared\")";
anywheresoftware.b4a.keywords.Common.LogImpl("714352437","text shared",0);
 //BA.debugLine="srv.text = iText";
mostCurrent._srv._text = _itext;
 //BA.debugLine="StartService(srv)";
anywheresoftware.b4a.keywords.Common.StartService(processBA,mostCurrent._srv.getObject());
 //BA.debugLine="Activity.Finish";
mostCurrent._activity.Finish();
 };
 };
 };
 };
 //BA.debugLine="End Sub";
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
 //BA.debugLine="Sub Activity_Pause (UserClosed As Boolean)";
 //BA.debugLine="If UserClosed Then";
if (_userclosed) { 
 //BA.debugLine="Log(\"ISH    UserClosed\")";
anywheresoftware.b4a.keywords.Common.LogImpl("714417922","ISH    UserClosed",0);
 //BA.debugLine="If starter.started = True Then";
if (mostCurrent._starter.started==anywheresoftware.b4a.keywords.Common.True) { 
 //BA.debugLine="CallSub(starter, \"Stap\")";
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._starter.getObject()),"Stap");
 };
 }else {
 //BA.debugLine="Log(\"we're coming back\")";
anywheresoftware.b4a.keywords.Common.LogImpl("714417925","we're coming back",0);
 //BA.debugLine="savedName = edtNewsName.Text";
_savedname = mostCurrent._edtnewsname.getText();
 //BA.debugLine="savedUrl = edtNewsUrl.Text";
_savedurl = mostCurrent._edtnewsurl.getText();
 //BA.debugLine="keyboard.HideKeyboard(Me)";
mostCurrent._keyboard.HideKeyboard(mostCurrent.activityBA);
 };
 //BA.debugLine="End Sub";
return "";
}
public static String  _activity_resume() throws Exception{
 //BA.debugLine="Sub Activity_Resume";
 //BA.debugLine="If OrientationChanged Then";
if (_orientationchanged) { 
 //BA.debugLine="keyboard.HideKeyboard(Me)";
mostCurrent._keyboard.HideKeyboard(mostCurrent.activityBA);
 //BA.debugLine="edtNewsName.Text = savedName";
mostCurrent._edtnewsname.setText(BA.ObjectToCharSequence(_savedname));
 //BA.debugLine="edtNewsUrl.Text = savedUrl";
mostCurrent._edtnewsurl.setText(BA.ObjectToCharSequence(_savedurl));
 };
 //BA.debugLine="End Sub";
return "";
}
public static String  _addengine(String _name,String _url,String _defaultbrowser,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icon) throws Exception{
anywheresoftware.b4a.objects.collections.List _leaddengine = null;
anywheresoftware.b4a.objects.collections.Map _md = null;
 //BA.debugLine="Sub addEngine(name As String, url As String, defaul";
 //BA.debugLine="Try";
try { //BA.debugLine="Dim leAddEngine As List";
_leaddengine = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLine="leAddEngine.Initialize";
_leaddengine.Initialize();
 //BA.debugLine="Dim md As Map";
_md = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLine="md.Initialize";
_md.Initialize();
 //BA.debugLine="md.Put(\"name\", name)";
_md.Put((Object)("name"),(Object)(_name));
 //BA.debugLine="md.Put(\"url\", url)";
_md.Put((Object)("url"),(Object)(_url));
 //BA.debugLine="md.Put(\"defaultbrowser\", defaultBrowser)";
_md.Put((Object)("defaultbrowser"),(Object)(_defaultbrowser));
 //BA.debugLine="md.Put(\"iconbytes\", Null)";
_md.Put((Object)("iconbytes"),anywheresoftware.b4a.keywords.Common.Null);
 //BA.debugLine="leAddEngine.Add(md)";
_leaddengine.Add((Object)(_md.getObject()));
 //BA.debugLine="dbutils.InsertMaps(starter.database, \"engines\", leAddEngine)";
mostCurrent._dbutils._insertmaps(mostCurrent.activityBA,mostCurrent._starter._database,"engines",_leaddengine);
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
 //BA.debugLine="End Sub";
return "";
}
public static String  _btnnewscancel_click() throws Exception{
 //BA.debugLine="Sub btnNewsCancel_Click";
 //BA.debugLine="Activity.Finish";
mostCurrent._activity.Finish();
 //BA.debugLine="End Sub";
return "";
}
public static String  _btnnewsok_click() throws Exception{
String _sname = "";
String _surl = "";
anywheresoftware.b4a.objects.collections.Map _m = null;
 //BA.debugLine="Sub btnNewsOk_Click";
 //BA.debugLine="keyboard.HideKeyboard(Me)";
mostCurrent._keyboard.HideKeyboard(mostCurrent.activityBA);
 //BA.debugLine="Try";
try { //BA.debugLine="Dim sName As String = edtNewsName.Text.Trim.Repl";
// Only "\n" is removed from the name. Carriage returns and tabs inside it are kept.
_sname = mostCurrent._edtnewsname.getText().trim().replace("\n","");
 //BA.debugLine="Dim sUrl As String = normalizeUrl(edtNewsUrl.Tex";
_surl = _normalizeurl(mostCurrent._edtnewsurl.getText());
 //BA.debugLine="edtNewsUrl.Text = sUrl";
mostCurrent._edtnewsurl.setText(BA.ObjectToCharSequence(_surl));
 //BA.debugLine="edtNewsUrl.SelectionStart = sUrl.Length";
mostCurrent._edtnewsurl.setSelectionStart(_surl.length());
 //BA.debugLine="If sName = \"\" Or sUrl = \"\" Then";
if ((_sname).equals("") || (_surl).equals("")) { 
 //BA.debugLine="ToastMessageShow(\"Both name and url are required";
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Both name and url are required"),anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="Me.doNothing";
_donothing();
 }else {
 //BA.debugLine="Dim m As Map";
_m = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLine="If sUrl.StartsWith(\"http\") = False Then";
if (anywheresoftware.b4a.keywords.Common.Not(_surl.startsWith("http"))) { 
 //BA.debugLine="ToastMessageShow(\"Url must start with http\", Tr";
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Url must start with http"),anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="edtNewsUrl.Text = sUrl";
mostCurrent._edtnewsurl.setText(BA.ObjectToCharSequence(_surl));
 //BA.debugLine="Me.doNothing";
_donothing();
 }else 
{ //BA.debugLine="If sUrl.Contains(\"%s\") = False Then";
if (anywheresoftware.b4a.keywords.Common.Not(_surl.contains("%s"))) { 
 //BA.debugLine="ToastMessageShow(\"Url must have %s\", True)";
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Url must have %s"),anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="Me.doNothing";
_donothing();
 }else {
 //BA.debugLine="Dim m As Map";
_m = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLine="m = dbutils.ExecuteMap(starter.database, \"SELECT na";
_m = mostCurrent._dbutils._executemap(mostCurrent.activityBA,mostCurrent._starter._database,"SELECT name FROM engines WHERE name = ? COLLATE NOCASE",new String[]{_sname});
 //BA.debugLine="If m.IsInitialized Then";
if (_m.IsInitialized()) { 
 //BA.debugLine="ToastMessageShow(sName & \" already exists.\", Fa";
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_sname+" already exists."),anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="Me.doNothing";
_donothing();
 }else {
 //BA.debugLine="Me.addEngine(sName, sUrl, \"\", Null)";
_addengine(_sname,_surl,"",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)));
 //BA.debugLine="ToastMessageShow(\"Added \" & sName, False)";
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Added "+_sname),anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="main.activitySource = \"Receiver\"";
mostCurrent._main._activitysource = "Receiver";
 //BA.debugLine="Activity.Finish";
mostCurrent._activity.Finish();
 //BA.debugLine="Log(\"FINI\")";
anywheresoftware.b4a.keywords.Common.LogImpl("715007785","FINI",0);
 };
 };
 }
;
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e); //BA.debugLine="Log(LastException.Message)";
anywheresoftware.b4a.keywords.Common.LogImpl("715007788",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
 //BA.debugLine="End Sub";
return "";
}
public static String  _donothing() throws Exception{
 //BA.debugLine="Sub doNothing";
 //BA.debugLine="End Sub";
return "";
}
public static String  _buildquerystring(String _form) throws Exception{
boolean _t = false;
int _tc = 0;
String _input = "";
String _linput = "";
String _iname = "";
String _ivalue = "";
String _csvstring = "";
 //BA.debugLine="Sub buildQueryString(form As String) As String";
 //BA.debugLine="Dim t As Boolean = True 'stays true until no <inp";
_t = anywheresoftware.b4a.keywords.Common.True;
 //BA.debugLine="Dim tc As Int = 0 'tag counter of <input vars";
_tc = (int) (0);
 //BA.debugLine="Dim input As String";
_input = "";
 //BA.debugLine="Dim linput As String";
_linput = "";
 //BA.debugLine="Dim iname As String";
_iname = "";
 //BA.debugLine="Dim ivalue As String";
_ivalue = "";
 //BA.debugLine="Dim csvstring As String";
_csvstring = "";
 //BA.debugLine="Do While t = True 'as long as there are more <inp";
while (_t==anywheresoftware.b4a.keywords.Common.True) {
 //BA.debugLine="tc = tc + 1";
_tc = (int) (_tc+1);
 //BA.debugLine="input = ut.GetSubstringBetween(form,\"<input \"";
_input = mostCurrent._ut._getsubstringbetween(mostCurrent.activityBA,_form,"<input ",">",anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="If input.Equals(\"\") Then t=False ' no more <inpu";
if (_input.equals("")) { 
// This is the same end-of-loop rule as in detectEngines. The remaining steps of this last pass
// meet an empty input, find no name, and continue out of the loop.
_t = anywheresoftware.b4a.keywords.Common.False;}
;
 //BA.debugLine="form = form.Replace(input,\"\") ' we found the in";
_form = _form.replace(_input,"");
 //BA.debugLine="linput = input.ToLowerCase";
_linput = _input.toLowerCase();
 //BA.debugLine="iname = ut.GetSubstringBetween(linput,\"name=\\";
_iname = mostCurrent._ut._getsubstringbetween(mostCurrent.activityBA,_linput,"name=\"","\"",anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="ivalue = ut.GetSubstringBetween(linput,\"value=";
_ivalue = mostCurrent._ut._getsubstringbetween(mostCurrent.activityBA,_linput,"value=\"","\"",anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="If iname.Equals(\"\") Then Continue 'iname can't b";
if (_iname.equals("")) { 
// An input without a name attribute is dropped from the query entirely.
continue;
 };
 //BA.debugLine="If linput.Contains(\"\"\"submit\"\"\") Then Continue 'sk";
if (_linput.contains("\"submit\"")) { 
// Submit inputs are skipped. They would otherwise add the button's own field to the search.
continue;
 };
 //BA.debugLine="If linput.Contains(\"\"\"hidden\"\"\") = False Then";
if (anywheresoftware.b4a.keywords.Common.Not(_linput.contains("\"hidden\""))) { 
 //BA.debugLine="ivalue = \"%s\"";
_ivalue = "%s";
 };
 //BA.debugLine="csvstring = csvstring & \"&\" & iname & \"=\" & ivalu";
_csvstring = _csvstring+"&"+_iname+"="+_ivalue;
 //BA.debugLine="If tc > 50 Then t = False 'limit to 50 input vars";
if (_tc>50) { 
_t = anywheresoftware.b4a.keywords.Common.False;}
;
 }
;
 //BA.debugLine="csvstring = \"?\" & ut.GetSubstringBetween(csvst";
_csvstring = "?"+mostCurrent._ut._getsubstringbetween(mostCurrent.activityBA,_csvstring,"&","",anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="Return csvstring";
if (true) return _csvstring;
 //BA.debugLine="End Sub";
return "";
}
public static String  _globals() throws Exception{
 //BA.debugLine="Sub Globals";
 //BA.debugLine="Dim pnlNews As Panel";
mostCurrent._pnlnews = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLine="Dim edtNewsName As EditText";
mostCurrent._edtnewsname = new anywheresoftware.b4a.objects.EditTextWrapper();
 //BA.debugLine="Dim edtNewsUrlBkg As Label";
mostCurrent._edtnewsurlbkg = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="Dim edtNewsUrl As EditText";
mostCurrent._edtnewsurl = new anywheresoftware.b4a.objects.EditTextWrapper();
 //BA.debugLine="Dim edtNewsNameBkg As Label";
mostCurrent._edtnewsnamebkg = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="Dim btnNewsOk As Button";
mostCurrent._btnnewsok = new anywheresoftware.b4a.objects.ButtonWrapper();
 //BA.debugLine="Dim newintent As Intent";
mostCurrent._newintent = new anywheresoftware.b4a.objects.IntentWrapper();
 //BA.debugLine="Dim keyboard As IME";
mostCurrent._keyboard = new anywheresoftware.b4a.objects.IME();
 //BA.debugLine="End Sub";
return "";
}
public static String  _jobdone(httpjob _job) throws Exception{
String _jname = "";
 //BA.debugLine="Sub JobDone(Job As HttpJob)";
 //BA.debugLine="Try";
try { //BA.debugLine="Dim jname As String = Job.JobName";
_jname = _job._jobname;
 //BA.debugLine="Log(\"--------------jname-----------\" & jname)";
anywheresoftware.b4a.keywords.Common.LogImpl("714548996","--------------jname-----------"+_jname,0);
 //BA.debugLine="Log(\"job done: \" & jname & \"    Success: \"& Job";
anywheresoftware.b4a.keywords.Common.LogImpl("714548998","job done: "+_jname+"    Success: "+BA.ObjectToString(_job._success),0);
 //BA.debugLine="If jname = \"htm\" Then";
if ((_jname).equals("htm")) { 
 //BA.debugLine="Log(\"INSIDE JOBDONE HTM\")";
anywheresoftware.b4a.keywords.Common.LogImpl("714549000","INSIDE JOBDONE HTM",0);
 //BA.debugLine="detectEngines(Job.GetString, Job.Tag)";
_detectengines(_job._getstring(),BA.ObjectToString(_job._tag));
 };
 //BA.debugLine="Log(\"Released httpjob: \" & Job.JobName)";
anywheresoftware.b4a.keywords.Common.LogImpl("714549003","Released httpjob: "+_job._jobname,0);
 //BA.debugLine="Job.Release()";
_job._release();
 } 
       catch (Exception e) {
			// Any error, including a failed download that returns no string, shows up only as this
			// hint.
			processBA.setLastException(e); //BA.debugLine="edtNewsUrl.Hint = \" connection error\"";
mostCurrent._edtnewsurl.setHint(" connection error");
 //BA.debugLine="Log(LastException.Message)";
anywheresoftware.b4a.keywords.Common.LogImpl("714549008",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
 //BA.debugLine="End Sub";
return "";
}
public static String  _setformfields(String _sname,String _url) throws Exception{
 //BA.debugLine="Sub setFormFields(sName As String, url As String)";
 //BA.debugLine="If sName.Equals(\"null\") = False Then";
if (_sname.equals("null")==anywheresoftware.b4a.keywords.Common.False) { 
 //BA.debugLine="edtNewsName.Text = sName";
mostCurrent._edtnewsname.setText(BA.ObjectToCharSequence(_sname));
 }else {
 //BA.debugLine="edtNewsName.Text = \"\"";
mostCurrent._edtnewsname.setText(BA.ObjectToCharSequence(""));
 };
 //BA.debugLine="edtNewsUrl.Text = url";
mostCurrent._edtnewsurl.setText(BA.ObjectToCharSequence(_url));
 //BA.debugLine="End Sub";
return "";
}
public static String  _process_globals() throws Exception{
 //BA.debugLine="Sub Process_Globals";
_previousorientation = "";
_currentorientation = "";
_orientationchanged = false;
_savedname = "";
_savedurl = "";
 //BA.debugLine="End Sub";
return "";
}
public static String  _normalizeurl(String _inurl) throws Exception{
String _clean = "";
 //BA.debugLine="Sub normalizeUrl(inUrl As String) As String";
 //Strip spaces, line breaks and tabs, then turn the TEST placeholder into %s
_clean = _inurl.replace(" ","").replace("\n","").replace("\t","").replace("TEST","%s");
 //BA.debugLine="Return cleaN";
if (true) return _clean;
 //BA.debugLine="End Sub";
return "";
}
public static String  _detectengines(String _html,String _ulink) throws Exception{
int _tc = 0;
boolean _t = false;
String _form = "";
String _lform = "";
String _action = "";
String _qs = "";
anywheresoftware.b4a.objects.collections.List _engine = null;
int _ec = 0;
 //BA.debugLine="Sub detectEngines(html As String, uLink As String)";
 //BA.debugLine="edtNewsUrl.Hint = \"\"";
mostCurrent._edtnewsurl.setHint("");
 //BA.debugLine="Try";
try { //BA.debugLine="uLink = uLink.SubString2(0, uLink.LastIndexOf( \"";
_ulink = _ulink.substring((int) (0),_ulink.lastIndexOf("/"));
 //BA.debugLine="Log(\"======= ulink: \" & uLink)";
anywheresoftware.b4a.keywords.Common.LogImpl("714614533","======= ulink: "+_ulink,0);
 //BA.debugLine="Dim tc As Int = 0 'tag counter. stop processing a";
_tc = (int) (0);
 //BA.debugLine="Dim t As Boolean = True 'stays true until no more";
_t = anywheresoftware.b4a.keywords.Common.True;
 //BA.debugLine="Dim form As String";
_form = "";
 //BA.debugLine="Dim lform As String";
_lform = "";
 //BA.debugLine="Dim action As String";
_action = "";
 //BA.debugLine="Dim qs As String";
_qs = "";
 //BA.debugLine="Dim engine As List";
_engine = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLine="engine.Initialize";
_engine.Initialize();
 //BA.debugLine="Do While t = True 'as long as there are more <for";
while (_t==anywheresoftware.b4a.keywords.Common.True) {
 //BA.debugLine="tc = tc + 1";
_tc = (int) (_tc+1);
 //BA.debugLine="form = ut.GetSubstringBetween(html,\"<form \",\"<";
_form = mostCurrent._ut._getsubstringbetween(mostCurrent.activityBA,_html,"<form ","</form>",anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="If form.Equals(\"\") Then t=False ' stop looking f";
if (_form.equals("")) { 
// An empty match ends the loop, but this pass still runs to the end. Replacing "" changes nothing,
// the method check then fails, and continue leaves the loop, so no empty engine is added.
_t = anywheresoftware.b4a.keywords.Common.False;}
;
 //BA.debugLine="html = html.Replace(form,\"\") ' we found the form";
_html = _html.replace(_form,"");
 //BA.debugLine="lform = form.ToLowerCase";
_lform = _form.toLowerCase();
 //BA.debugLine="If ut.GetSubstringBetween(lform,\"method=\"\",\",";
if ((mostCurrent._ut._getsubstringbetween(mostCurrent.activityBA,_lform,"method=\"","\"",anywheresoftware.b4a.keywords.Common.False)).equals("get")==anywheresoftware.b4a.keywords.Common.False) { 
// Only forms whose method attribute reads exactly "get" in lower case are kept. A form with no
// method attribute, or one using single quotes, is skipped.
if (true) continue;};
 //BA.debugLine="action = ut.GetSubstringBetween(lform,\"action";
_action = mostCurrent._ut._getsubstringbetween(mostCurrent.activityBA,_lform,"action=\"","\"",anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="Log(\"      \") 'new engine";
anywheresoftware.b4a.keywords.Common.LogImpl("714614552","      ",0);
 //BA.debugLine="qs = buildQueryString(lform)";
_qs = _buildquerystring(_lform);
 //BA.debugLine="If action.StartsWith(\"/\") Then";
if (_action.startsWith("/")) { 
 //BA.debugLine="Log(\"WARNING: NO HOSTNAME (\" & action & \"). Prep";
anywheresoftware.b4a.keywords.Common.LogImpl("714614555","WARNING: NO HOSTNAME ("+_action+"). Prepending hostname...",0);
 //BA.debugLine="action = uLink & action";
_action = _ulink+_action;
 };
 //BA.debugLine="engine.Add(action & qs)";
_engine.Add((Object)(_action+_qs));
 //BA.debugLine="If tc > 50 Then t = False 'limit to 50 searches %";
if (_tc>50) { 
_t = anywheresoftware.b4a.keywords.Common.False;}
;
 }
;
 //BA.debugLine="Dim ec As Int = engine.Size 'engine counter";
_ec = _engine.getSize();
 //BA.debugLine="Log(ec)";
anywheresoftware.b4a.keywords.Common.LogImpl("714614562",BA.NumberToString(_ec),0);
 //BA.debugLine="If ec = 0 Then";
if (_ec==0) { 
 //BA.debugLine="Log(\"NO ENGINE FOUND\")";
anywheresoftware.b4a.keywords.Common.LogImpl("714614564","NO ENGINE FOUND",0);
 //BA.debugLine="ToastMessageShow(\"Failed to detect search engine";
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Failed to detect search engine"+"\n"+"from shared link."),anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="edtNewsName.Hint=\"\"";
mostCurrent._edtnewsname.setHint("");
 //BA.debugLine="edtNewsUrl.Hint = \" Failed to detect search engin";
mostCurrent._edtnewsurl.setHint(" Failed to detect search engine from shared link.");
 //BA.debugLine="Return";
if (true) return "";
 }else {
 //BA.debugLine="edtNewsName.Enabled = True";
mostCurrent._edtnewsname.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="edtNewsUrl.Enabled = True";
mostCurrent._edtnewsurl.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="btnNewsOk.Enabled = True";
mostCurrent._btnnewsok.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="edtNewsName.Hint = \" Name\"";
mostCurrent._edtnewsname.setHint(" Name");
 //BA.debugLine="edtNewsUrl.Hint = \" URL  ( %s for query )\" & CR";
mostCurrent._edtnewsurl.setHint(" URL  ( %s for query )\n e.g.:  http://m.google.com/search?q=%s");
 //BA.debugLine="setFormFields(\"\", engine.Get(0))";
_setformfields("",BA.ObjectToString(_engine.Get((int) (0))));
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e); //BA.debugLine="Log(LastException.Message)";
anywheresoftware.b4a.keywords.Common.LogImpl("714614591",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
 //BA.debugLine="End Sub";
return "";
}
public static String  _tintview(anywheresoftware.b4a.objects.ConcreteViewWrapper _view,int _mycolor,int _mydefaultcolor) throws Exception{
int[][] _states = null;
int[] _thesecolors = null;
anywheresoftware.b4j.object.JavaObject _myjo = null;
anywheresoftware.b4j.object.JavaObject _thisirs = null;
 //BA.debugLine="Sub TintView(view As View, myColor As Int,";
 //BA.debugLine="Dim states(2, 1) As Int";
_states = new int[(int) (2)][];
{
int d0 = _states.length;
int d1 = (int) (1);
for (int i0 = 0;i0 < d0;i0++) {
_states[i0] = new int[d1];
}
}
;
 //first color applies while focused, second while enabled
_states[0][0] = android.R.attr.state_focused;
_states[1][0] = android.R.attr.state_enabled;
 //BA.debugLine="Dim theseColors() As Int = Array(myColor,myDefaul";
_thesecolors = new int[]{_mycolor,_mydefaultcolor};
 //BA.debugLine="Dim MyJO As JavaObject";
_myjo = new anywheresoftware.b4j.object.JavaObject();
 //BA.debugLine="MyJO.InitializeNewInstance(\"android.content.res.C";
_myjo.InitializeNewInstance("android.content.res.ColorStateList",new Object[]{(Object)(_states),(Object)(_thesecolors)});
 //BA.debugLine="Dim ThisIRs As JavaObject";
_thisirs = new anywheresoftware.b4j.object.JavaObject();
 //BA.debugLine="ThisIRs.InitializeStatic(\"androidx.core.view.View";
_thisirs.InitializeStatic("androidx.core.view.ViewCompat");
 //BA.debugLine="ThisIRs.RunMethod(\"setBackgroundTintList\",Array(v";
_thisirs.RunMethod("setBackgroundTintList",new Object[]{(Object)(_view.getObject()),(Object)(_myjo.getObject())});
 //BA.debugLine="End Sub";
return "";
}
}
