/*
 * Runs HTTP jobs from an Android service. _submitjob gives each job the next number, stores it in
 * _jobs and hands its request to the OkHttp wrapper, whose "hc" events come back keyed by that
 * number. On success the body is streamed into a file in _cachedir named after the number.
 * _response_streamfinish or _hc_responseerror then calls _finishjob, which removes the job and
 * calls its _complete. _service_create must run before any submission; _submitjob calls it itself
 * while _jobs is uninitialized.
 */
package app.lcs.searchcentral;

import anywheresoftware.b4a.BA;

public class httputils2service extends  android.app.Service {
	/**
	 * Wraps the received broadcast as the "b4a_internal_intent" extra of an intent aimed at this
	 * service and starts the service through StarterHelper, so the broadcast reaches the service's
	 * start handling.
	 */
	public static class httputils2service_BR extends android.content.BroadcastReceiver {

        @Override
        public void onReceive(android.content.Context context, android.content.Intent intent) {
            BA.LogInfo("** Receiver (httputils2service) OnReceive **");
            android.content.Intent in = new android.content.Intent(context, httputils2service.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
        }

	}
    /**
     * Set in onCreate and cleared in onDestroy; _service_start dereferences it, so that handler
     * only works while the service instance exists.
     */
    static httputils2service mostCurrent;
	public static BA processBA;
    private anywheresoftware.b4a.objects.ServiceHelper _service;
    public static Class<?> getObject() {
		return httputils2service.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // processBA is static, so the process-wide setup (shell check, main's process globals,
        // event sub table, ServiceHelper.init) runs only on the first creation in a process; later
        // re-creations reuse it.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "app.lcs.searchcentral", "app.lcs.searchcentral.httputils2service");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // Any failure to find or invoke main.initializeProcessGlobals is rethrown
                // unchecked and aborts service creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Fills htSubs, which handleStart consults to find "service_start" and its parameter
            // count.
            processBA.loadHtSubs(this.getClass());
            anywheresoftware.b4a.objects.ServiceHelper.init();
        }
        _service = new anywheresoftware.b4a.objects.ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "app.lcs.searchcentral.httputils2service", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
        }
		// When this returns false nothing is raised here; the deferred runnable in onStartCommand
		// raises service_create itself before the start.
		if (!anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
			
		}
		else {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (httputils2service) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
		
	}
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// The legacy start callback is forwarded with zero flags and startId.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// If StarterHelper accepts the runnable, it runs handleStart. Otherwise a wait-for-layout
    	// runnable raises service_create, then the start, then removes its own wait entry.
    	if (!anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (httputils2service) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// The system will not recreate the service after killing it unless new start intents are
		// pending.
		return android.app.Service.START_NOT_STICKY;
    }
    public void onTaskRemoved(android.content.Intent rootIntent) {
       super.onTaskRemoved(rootIntent);
       
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (httputils2service) Start **");
    	// The start handler is optional. Its parameter count decides whether an IntentWrapper
    	// built from the intent is passed; _service_start takes one, so the wrapper branch is
    	// used.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (httputils2service) Destroy **");
    	// Raised before processBA.service and mostCurrent are cleared, so the destroy handler can
    	// still reach them.
    	processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Binding is not supported; the service only works through start intents.
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4h.okhttp.OkHttpClientWrapper _httpclient = null;
/**
 * Job number to httpjob; an entry lives from submission until _finishjob.
 */
public static anywheresoftware.b4a.objects.collections.Map _jobs = null;
public static String _cachedir = "";
/**
 * Last number handed out; pre-incremented, so the first job is 1.
 */
public static int _jobcounter = 0;
public app.lcs.searchcentral.main _main = null;
public app.lcs.searchcentral.apps _apps = null;
public app.lcs.searchcentral.dbutils _dbutils = null;
public app.lcs.searchcentral.engines _engines = null;
public app.lcs.searchcentral.mm _mm = null;
public app.lcs.searchcentral.iab _iab = null;
public app.lcs.searchcentral.pro _pro = null;
public app.lcs.searchcentral.notes _notes = null;
public app.lcs.searchcentral.receiver _receiver = null;
public app.lcs.searchcentral.ut _ut = null;
public app.lcs.searchcentral.starter _starter = null;
public app.lcs.searchcentral.srv _srv = null;
/**
 * Marks the job with the outcome and message, then passes control back to the job via _complete
 * with its number.
 */
public static String  _finishjob(int _jobnumber,boolean _success,String _errormessage) throws Exception{
app.lcs.searchcentral.httpjob _job = null;
_job = (app.lcs.searchcentral.httpjob)(_jobs.Get(_jobnumber));
_jobs.Remove((Object)(_jobnumber));
_job._success = _success;
_job._errormessage = _errormessage;
// Each job number is finished once: its entry is removed before _complete, so a repeated finish or
// a late callback for the same number finds no job in the map.
_job._complete(_jobnumber);
return "";
}
/**
 * Logs the reason and error body, releases the response but keeps it on the job, and finishes the
 * job as failed.
 */
public static String  _hc_responseerror(anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpResponse _response,String _reason,int _statuscode,int _jobnumber) throws Exception{
app.lcs.searchcentral.httpjob _job = null;
anywheresoftware.b4a.keywords.Common.LogImpl("717170433",("ResponseError. Reason: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_reason))+", Response: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_response.getErrorResponse()))+""),0);
 // the response must be released
_response.Release();
_job = (app.lcs.searchcentral.httpjob)(_jobs.Get(_jobnumber));
_job._response = _response;
// The error body is preferred as the message; with an empty body the job's message is the reason
// string.
if ((_response.getErrorResponse()).equals("") == false) { 
_finishjob(_jobnumber,anywheresoftware.b4a.keywords.Common.False,_response.getErrorResponse());
 }else {
_finishjob(_jobnumber,anywheresoftware.b4a.keywords.Common.False,_reason);
 };
return "";
}
public static String  _hc_responsesuccess(anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpResponse _response,int _jobnumber) throws Exception{
app.lcs.searchcentral.httpjob _job = null;
_job = (app.lcs.searchcentral.httpjob)(_jobs.Get(_jobnumber));
// Keeps the response on the job so its _complete handling can reach it.
_job._response = _response;
 // the body is streamed into a file named after the job number
_response.GetAsynchronously(processBA,"response",anywheresoftware.b4a.keywords.Common.File.OpenOutput(_cachedir,BA.NumberToString(_jobnumber),anywheresoftware.b4a.keywords.Common.False).getObject(),anywheresoftware.b4a.keywords.Common.True,_jobnumber);
return "";
}
public static String  _process_globals() throws Exception{
_httpclient = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper();
_jobs = new anywheresoftware.b4a.objects.collections.Map();
 // can be the cache or the internal directory
_cachedir = "";
_jobcounter = 0;
return "";
}
public static String  _response_streamfinish(boolean _success,int _jobnumber) throws Exception{
if (_success) { 
_finishjob(_jobnumber,_success,"");}
else {
// A failed stream takes its message from the last recorded exception.
_finishjob(_jobnumber,_success,anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage());};
return "";
}
public static String  _service_create() throws Exception{
_cachedir = anywheresoftware.b4a.keywords.Common.File.getDirInternalCache();
 // falls back to the internal directory when the cache directory is not writable
try {
// Writing and deleting a probe file checks that the directory is writable; any exception switches
// to the internal directory.
anywheresoftware.b4a.keywords.Common.File.WriteString(_cachedir,"~test.test","test");
anywheresoftware.b4a.keywords.Common.File.Delete(_cachedir,"~test.test");
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("716777223",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
anywheresoftware.b4a.keywords.Common.LogImpl("716777224","Switching to File.DirInternal",0);
_cachedir = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
 };
// The client is initialized once under the "hc" prefix, which routes its callbacks to
// _hc_responsesuccess and _hc_responseerror; _jobs is initialized on every call.
if (_httpclient.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_httpclient.Initialize("hc");
 };
_jobs.Initialize();
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Turns off the helper's automatic foreground mode each time the service starts.
mostCurrent._service.StopAutomaticForeground();
return "";
}
public static String  _submitjob(app.lcs.searchcentral.httpjob _job) throws Exception{
// Allows a job to be submitted before the service has been created.
if (_jobs.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_service_create();};
_jobcounter = (int) (_jobcounter+1);
_jobs.Put((Object)(_jobcounter),(Object)(_job));
// Credentials are sent only when both username and password are non-empty; a username "a" with an
// empty password runs a plain Execute.
if ((_job._username).equals("") == false && (_job._password).equals("") == false) { 
_httpclient.ExecuteCredentials(processBA,_job._getrequest(),_jobcounter,_job._username,_job._password);
 }else {
_httpclient.Execute(processBA,_job._getrequest(),_jobcounter);
 };
return "";
}
}
