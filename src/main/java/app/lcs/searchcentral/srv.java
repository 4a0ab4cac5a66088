/*
 * Service that brings the main activity up and then stops itself; srv_BR starts it from a
 * broadcast. onCreate builds the process-wide processBA once, runs main's process globals and
 * raises service_create. onStartCommand passes the intent to handleStart, which raises
 * service_start. When the starter helper is not ready, create and start are queued and raised
 * together later in that order. Every start ends with START_NOT_STICKY.
 */
package app.lcs.searchcentral;

import anywheresoftware.b4a.BA;

public class srv extends  android.app.Service {
	/**
	 * Forwards any broadcast to the service, carrying the original intent under the
	 * b4a_internal_intent extra.
	 */
	public static class srv_BR extends android.content.BroadcastReceiver {

        @Override
        public void onReceive(android.content.Context context, android.content.Intent intent) {
            BA.LogInfo("** Receiver (srv) OnReceive **");
            android.content.Intent in = new android.content.Intent(context, srv.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
        }

	}
    static srv mostCurrent;
	public static BA processBA;
    private anywheresoftware.b4a.objects.ServiceHelper _service;
    public static Class<?> getObject() {
		return srv.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Done only once per process: main's process globals run before this service's subs are
        // loaded, and any failure is rethrown unchecked.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "app.lcs.searchcentral", "app.lcs.searchcentral.srv");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
            anywheresoftware.b4a.objects.ServiceHelper.init();
        }
        _service = new anywheresoftware.b4a.objects.ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "app.lcs.searchcentral.srv", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
        }
		// When startFromServiceCreate returns false, service_create is not raised here; the queued
		// runnable in onStartCommand raises it before the first start.
		if (!anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
			
		}
		else {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (srv) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
		
	}
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// The old start callback is forwarded with zero flags and start id.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// When the helper does not run the start itself, a runnable is queued that raises
    	// service_create, runs handleStart and then removes itself.
    	if (!anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (srv) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		return android.app.Service.START_NOT_STICKY;
    }
    public void onTaskRemoved(android.content.Intent rootIntent) {
       super.onTaskRemoved(rootIntent);
       
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (srv) Start **");
    	// With no service_start sub nothing happens; a sub that takes a parameter gets the
    	// starting intent wrapped by the helper.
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
        BA.LogInfo("** Service (srv) Destroy **");
    	// The event is raised before the service reference is cleared and the process is marked
    	// paused, so service_destroy can still use them.
    	processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Binding is not supported; clients get no binder.
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public static String _text = "";
public app.lcs.searchcentral.main _main = null;
public static String  _process_globals() throws Exception{
 // text shared from another app; main's Activity_Resume puts it in its search field and clears it
_text = "";
return "";
}
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// main is started on every start of the service, whatever the intent holds.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._main.getObject());
// Nothing else runs here, so the service stops right after bringing main up.
anywheresoftware.b4a.keywords.Common.StopService(processBA,getObject());
return "";
}
}
