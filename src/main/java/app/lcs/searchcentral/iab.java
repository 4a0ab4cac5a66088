/*
 * Runs an Android service that owns an in-app billing client and keeps the app's ad-removal state
 * in line with what the store reports. On create it initializes the billing client and restores
 * purchases. The purchases-updated callback and the restore flow both pass each matching purchase
 * to a handler that checks its state, verifies it against the key, acknowledges it if needed,
 * writes flags and settings on the main module and then notifies the main and pro-upgrade screens.
 * A reset flow queries purchases and consumes the ads product, which undoes those flags. The slow
 * steps run as state machines: their resume method returns at each WaitFor and is entered again
 * with the event's results, and they share static fields such as the billing client, product id
 * and key.
 */
package app.lcs.searchcentral;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.BillingClientWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.List;

import com.android.billingclient.api.Purchase;

import java.lang.reflect.Method;

/**
 * Service that hosts the billing logic; its lifecycle callbacks are forwarded into processBA as
 * the service_create, service_start and service_destroy events.
 */
public class iab extends Service {
	/**
	 * Wraps any incoming broadcast into the "b4a_internal_intent" extra and starts this service
	 * with it, so a broadcast always ends up as a service start.
	 */
	public static class iab_BR extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver (iab) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, iab.class);
			// With a null intent the service is still started, just without the wrapped extra.
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
		}

    }
    /**
     * Set in onCreate and cleared in onDestroy; the resumable subs reach module fields through it,
     * so it is null between a destroy and the next create.
     */
    static iab mostCurrent;
    private ServiceHelper _service;
    /**
     * Shared by all instances: built once per process in onCreate and reused by later creates.
     */
    public static BA processBA;
	public static Class<?> getObject() {
		return iab.class;
	}
    @Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Only the first create in the process builds the BA, runs the process globals and loads
        // the sub table; later creates skip all three.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "app.lcs.searchcentral", "app.lcs.searchcentral.iab");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
		    }
            try {
                // Reflective call to main's initializeProcessGlobals; any failure is rethrown as a
                // RuntimeException, which aborts service creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Fills htSubs, which handleStart searches by name for service_start.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true,
            		"app.lcs.searchcentral.iab", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
        }
		// When this returns false, service_create is not raised here; the wait-for-layout runnable
		// in onStartCommand raises it later, just before the first start.
		if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (iab) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
		
	}
    @Override
    public void onStart(android.content.Intent intent, int startId) {
		// Old-style start callback; forwards with flags and startId both zero.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
        // If the starter helper cannot run handleStart yet, a deferred runnable is queued that
        // raises create, then start, then removes the wait, so create still comes before start.
        if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }
        }))
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (iab) Create **");
					processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// Not sticky: after the process is killed the system does not restart the service until a
		// new start request arrives.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (iab) Start **");
    	// A missing service_start sub means nothing is raised; the sub's parameter count decides
    	// whether an IntentWrapper is passed, and _service_start here takes one.
    	Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		} else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
    
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (iab) Destroy **");
		// The destroy event is raised before service and mostCurrent are cleared, so its handler
		// can still use them.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public IBinder onBind(android.content.Intent intent) {
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Set by the restore flow to the number of in-app purchases the query returned.
 */
public static int _purchasecount = 0;
public static BillingClientWrapper _bc = null;
/**
 * Product id that purchase skus are compared with; assigned in _process_globals.
 */
public static String _prod_1 = "";
public static boolean _adspromptpending = false;
/**
 * Key passed to VerifyPurchase for each purchase.
 */
public static String _billing_key = "";
public app.lcs.searchcentral.main _main = null;
public app.lcs.searchcentral.apps _apps = null;
public app.lcs.searchcentral.dbutils _dbutils = null;
public app.lcs.searchcentral.engines _engines = null;
public app.lcs.searchcentral.mm _mm = null;
public app.lcs.searchcentral.pro _proupgrade = null;
public app.lcs.searchcentral.notes _notes = null;
public app.lcs.searchcentral.receiver _receiver = null;
public app.lcs.searchcentral.ut _utils = null;
public app.lcs.searchcentral.starter _starter = null;
public app.lcs.searchcentral.srv _searchservice = null;
public app.lcs.searchcentral.httputils2service _httputils2service = null;

/**
 * On a successful result, each purchase whose sku equals _prod_1 goes to the handler and any other
 * sku is only logged; a failed result is ignored.
 */
public static String  _billing_purchasesupdated(BillingClientWrapper.BillingResultWrapper _result,List _purchases) throws Exception{
BillingClientWrapper.PurchaseWrapper _p = null;
if (_result.getIsSuccess()) {
_p = new BillingClientWrapper.PurchaseWrapper();
final BA.IterableList group2 = _purchases;
final int groupLen2 = group2.getSize();
for (int index2 = 0; index2 < groupLen2; index2++) {
_p = (BillingClientWrapper.PurchaseWrapper) AbsObjectWrapper.ConvertToWrapper(new BillingClientWrapper.PurchaseWrapper(), (Purchase)(group2.Get(index2)));
if (_p.getSku().equals(_prod_1)) {
// Starts a resumable sub that may pause at acknowledgement, so the loop moves to the next purchase
// before that finishes.
_handleadspurchase(_p);
}else {
Common.LogImpl("", "Unexpected product...", 0);
}
}
}
return "";
}
public static void  _consumeadsproduct(List _purchases) throws Exception{
// The parent is null, but every field reached through parent is static, so Java resolves those
// accesses without dereferencing it.
ResumableSub_ConsumeAdsProduct rsub = new ResumableSub_ConsumeAdsProduct(null,_purchases);
rsub.resume(processBA, null);
}
/**
 * Each case sets the next state and breaks back into the loop; a WaitFor sets a resume state and
 * returns, and the sub continues when resume is called again with the event's results.
 */
public static class ResumableSub_ConsumeAdsProduct extends BA.ResumableSub {
public ResumableSub_ConsumeAdsProduct(iab parent,List _purchases) {
this.parent = parent;
this._purchases = _purchases;
}
iab parent;
List _purchases;
BillingClientWrapper.PurchaseWrapper _p = null;
BillingClientWrapper.BillingResultWrapper _result = null;
BA.IterableList group1;
int index1;
int groupLen1;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Loop trace: 0 goes to 1, which sets up the list and goes to 13; 13 picks the next purchase
    // and goes through 3 to 4; from 4, a match goes to 6 and the consume, while a non-match goes
    // through 11 and 14 back to 13.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 12;
_p = new BillingClientWrapper.PurchaseWrapper() ;
group1 = _purchases;
index1 = 0;
groupLen1 = group1.getSize();
this.state = 13;
if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 11;
// Matches against the pro-upgrade module's _adsproductsku rather than _prod_1.
if (_p.getSku().equals(parent.mostCurrent._proupgrade._adsproductsku)) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// Starts the consume and registers this sub for billing_consumecompleted; state 15 picks up the
// result from result[0].
Common.WaitFor("billing_consumecompleted", processBA, this, (Object)(parent._bc.Consume(processBA,_p.getPurchaseToken(),"")));
this.state = 15;
return;
case 15:
this.state = 7;
_result = (BillingClientWrapper.BillingResultWrapper) result[0];
if (true) break;

case 7:
this.state = 10;
// A failed consume leaves every ads flag unchanged.
if (_result.getIsSuccess()) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
Common.LogImpl("", "consumed "+_p.getSku(), 0);
// Consuming reverses ad removal: adsdisabled goes false and is stored under AllowSave, the counter
// and first ads flag are cleared, and the pro-upgrade module gets the sku through UpdateAdsState.
parent.mostCurrent._main._adsdisabled = Common.False;
parent.mostCurrent._main._settings._put("AllowSave",parent.mostCurrent._main._adsdisabled);
parent.mostCurrent._main._intstatetwo = (int) (0);
parent.mostCurrent._main._adsflags[(int) (0)] = Common.False;
Common.CallSubNew2(processBA,(Object)(parent.mostCurrent._proupgrade.getObject()),"UpdateAdsState",_p.getSku());
if (true) break;

case 10:
this.state = 11;
if (true) break;

case 11:
this.state = 14;
if (true) break;

case 12:
this.state = -1;
if (true) break;

case 13:
this.state = 12;
// Once the index reaches the length, the state stays 12, which moves to -1 and ends the sub.
if (index1 < groupLen1) {
this.state = 3;
_p = (BillingClientWrapper.PurchaseWrapper) AbsObjectWrapper.ConvertToWrapper(new BillingClientWrapper.PurchaseWrapper(), (Purchase)(group1.Get(index1)));}
if (true) break;

case 14:
this.state = 13;
// With two purchases, indices 0 and 1 are handled; index 2 fails the check in state 13 and the sub
// ends.
index1++;
if (true) break;

            }
        }
    }
}
public static void  _handleadspurchase(BillingClientWrapper.PurchaseWrapper _p) throws Exception{
ResumableSub_HandleAdsPurchase rsub = new ResumableSub_HandleAdsPurchase(null,_p);
rsub.resume(processBA, null);
}
public static class ResumableSub_HandleAdsPurchase extends BA.ResumableSub {
public ResumableSub_HandleAdsPurchase(iab parent,BillingClientWrapper.PurchaseWrapper _p) {
this.parent = parent;
this._p = _p;
}
iab parent;
BillingClientWrapper.PurchaseWrapper _p;
BillingClientWrapper.BillingResultWrapper _result = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
// only completed purchases (state 1) are handled
this.state = 6;
// A purchase whose state is not 1 goes to state 3, which returns without registering a wait, so
// nothing resumes it.
if (_p.getPurchaseState()!=1) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
return ;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 10;
// Failed verification logs and stops before any acknowledgement or flag change.
if (parent._bc.VerifyPurchase(_p,parent._billing_key)==Common.False) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
Common.LogImpl("", "Invalid purchase", 0);
return ;

case 10:
this.state = 13;
// Acknowledges only when the purchase is not yet acknowledged; the outcome is logged, and the flow
// continues to state 13 whether or not it succeeded.
if (_p.getIsAcknowledged()==Common.False) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
Common.WaitFor("billing_acknowledgecompleted", processBA, this, (Object)(parent._bc.AcknowledgePurchase(processBA,_p.getPurchaseToken(),"")));
this.state = 32;
return;
case 32:
this.state = 13;
_result = (BillingClientWrapper.BillingResultWrapper) result[0];
Common.LogImpl("", "Acknowledged: "+BA.ObjectToString(_result.getIsSuccess()), 0);
if (true) break;

case 13:
this.state = 16;
// switchObjectToInt returns the index of the matching option, so 0 means the sku equals _prod_1
// and sets the first ads flag; any other sku goes straight to 16.
switch (BA.switchObjectToInt(_p.getSku(),parent._prod_1)) {
case 0: {
this.state = 15;
break; }
}
if (true) break;

case 15:
this.state = 16;
parent.mostCurrent._main._adsflags[(int) (0)] = Common.True;
if (true) break;

case 16:
this.state = 17;
// State 16 runs for every verified purchase, whatever its sku.
parent.mostCurrent._main._adsdisabled = Common.True;
parent.mostCurrent._main._settings._put("AllowSave",parent.mostCurrent._main._adsdisabled);
parent.mostCurrent._main._intstatetwo = 0;
if (true) break;

case 17:
this.state = 22;
// The counter was just reset to 0, so it ends at 1 when the first ads flag is set and at 0
// otherwise; that value is then written to settings.
if (parent.mostCurrent._main._adsflags[(int) (0)]) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 22;
parent.mostCurrent._main._intstatetwo = parent.mostCurrent._main._intstatetwo+1;
if (true) break;

case 22:
this.state = 23;
parent.mostCurrent._main._settings._put("",parent.mostCurrent._main._intstatetwo);
if (true) break;

case 23:
this.state = 28;
// While main is paused, the result is recorded in _flagstatethree instead of calling RemoveAd on
// it.
if (Common.IsPaused(processBA,parent.mostCurrent._main.getObject())) { 
this.state = 25;
}else {
this.state = 27;
}if (true) break;

case 25:
this.state = 28;
parent.mostCurrent._main._flagstatethree = Common.True;
if (true) break;

case 27:
this.state = 28;
Common.CallSubNew(processBA,(Object)(parent.mostCurrent._main.getObject()),"RemoveAd");
if (true) break;

case 28:
this.state = 31;
// The pro-upgrade screen is told about the sku only when it is not paused.
if (Common.IsPaused(processBA,parent.mostCurrent._proupgrade.getObject())==Common.False) { 
this.state = 30;
}if (true) break;

case 30:
this.state = 31;
Common.CallSubNew2(processBA,(Object)(parent.mostCurrent._proupgrade.getObject()),"UpdateAdsState",_p.getSku());
if (true) break;

case 31:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Resets the shared statics and creates a new billing client; the product id and key come from
 * main.decodeString.
 */
public static String  _process_globals() throws Exception{
_purchasecount = 0;
_bc = new BillingClientWrapper();
_prod_1 = main.decodeString(new byte[]{}, 459135);
_adspromptpending = Common.False;
_billing_key = main.decodeString(new byte[]{}, 391679);
return "";
}
public static void  _billing_acknowledgecompleted(BillingClientWrapper.BillingResultWrapper _result) throws Exception{
}
public static void  _resetbilling() throws Exception{
ResumableSub_Reset rsub = new ResumableSub_Reset(null);
rsub.resume(processBA, null);
}
public static void  _billing_connected(BillingClientWrapper.BillingResultWrapper _result) throws Exception{
}
public static void  _billing_consumecompleted(BillingClientWrapper.BillingResultWrapper _result) throws Exception{
}
public static void  _billing_purchasesquerycompleted(BillingClientWrapper.BillingResultWrapper _result,List _purchases) throws Exception{
}
public static class ResumableSub_Reset extends BA.ResumableSub {
public ResumableSub_Reset(iab parent) {
this.parent = parent;
}
iab parent;
BillingClientWrapper.BillingResultWrapper _result = null;
List _purchases = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Connects if needed and waits for billing_connected; a failed connection goes to state 8 and ends
// the sub.
Common.WaitFor("billing_connected", processBA, this, (Object)(parent._bc.ConnectIfNeeded(processBA)));
this.state = 9;
return;
case 9:
this.state = 1;
_result = (BillingClientWrapper.BillingResultWrapper) result[0];
if (true) break;

case 1:
this.state = 8;
if (_result.getIsSuccess()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// Queries in-app purchases; result[0] holds the status and result[1] the purchase list.
Common.WaitFor("billing_purchasesquerycompleted", processBA, this, (Object)(parent._bc.QueryPurchases(processBA,"inapp")));
this.state = 10;
return;
case 10:
this.state = 4;
_result = (BillingClientWrapper.BillingResultWrapper) result[0];
_purchases = (List) result[1];
if (true) break;

case 4:
this.state = 7;
if (_result.getIsSuccess()) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// Not awaited: the consume runs as its own resumable sub.
_consumeadsproduct(_purchases);
if (true) break;

case 7:
this.state = 8;
if (true) break;

case 8:
this.state = -1;
if (true) break;

            }
        }
    }
}
public static void  _restorepurchases() throws Exception{
ResumableSub_RestorePurchases rsub = new ResumableSub_RestorePurchases(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_RestorePurchases extends BA.ResumableSub {
public ResumableSub_RestorePurchases(iab parent) {
this.parent = parent;
}
iab parent;
BillingClientWrapper.BillingResultWrapper _result = null;
List _purchases = null;
BillingClientWrapper.PurchaseWrapper _p = null;
BA.IterableList group7;
int index7;
int groupLen7;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
// errors in states 3 to 34 continue at state 36
this.state = 37;
// Keeps the catch target at 36 for states 3 to 34.
this.catchState = 36;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 36;
// Sets the catch target again on this path, so an exception raised at this point is also caught.
Common.WaitFor("billing_connected", processBA, this, (Object)(parent._bc.ConnectIfNeeded(processBA)));
this.state = 38;
return;
case 38:
this.state = 4;
_result = (BillingClientWrapper.BillingResultWrapper) result[0];
if (true) break;

case 4:
this.state = 34;
if (_result.getIsSuccess()) { 
this.state = 6;
}else {
this.state = 29;
}if (true) break;

case 6:
this.state = 7;
Common.WaitFor("billing_purchasesquerycompleted", processBA, this, (Object)(parent._bc.QueryPurchases(processBA,"inapp")));
this.state = 39;
return;
case 39:
this.state = 7;
_result = (BillingClientWrapper.BillingResultWrapper) result[0];
_purchases = (List) result[1];
if (true) break;

case 7:
this.state = 27;
if (_result.getIsSuccess()) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
// Records the raw size of the purchase list, whatever skus it contains.
parent._purchasecount = _purchases.getSize();
if (true) break;

case 10:
this.state = 19;
_p = new BillingClientWrapper.PurchaseWrapper() ;
group7 = _purchases;
index7 = 0;
groupLen7 = group7.getSize();
this.state = 40;
if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
this.state = 18;
// Only purchases matching _prod_1 reach the handler; other skus are skipped without logging.
if (_p.getSku().equals(parent._prod_1)) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 18;
_handleadspurchase(_p);
if (true) break;

case 18:
this.state = 41;
if (true) break;

case 19:
this.state = 26;
// An empty list turns ads back on by storing adsdisabled as false, and prompts only when the
// pro-upgrade screen is visible and a prompt is pending.
if (_purchases.getSize()==0) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
parent.mostCurrent._main._adsdisabled = Common.False;
parent.mostCurrent._main._settings._put("AllowSave",parent.mostCurrent._main._adsdisabled);
if (true) break;

case 22:
this.state = 25;
if (Common.IsPaused(processBA,parent.mostCurrent._proupgrade.getObject())==Common.False && parent._adspromptpending) { 
this.state = 24;
}if (true) break;

case 24:
this.state = 25;
Common.CallSubNew(processBA,(Object)(parent.mostCurrent._proupgrade.getObject()),"PromptNoPurchases");
if (true) break;

case 25:
this.state = 26;
if (true) break;

case 26:
this.state = 27;
if (true) break;

case 27:
this.state = 34;
if (true) break;

case 29:
this.state = 30;
if (true) break;

case 30:
this.state = 33;
// A connection failure only shows a toast, and only while the pro-upgrade screen is not paused.
if (Common.IsPaused(processBA,parent.mostCurrent._proupgrade.getObject())==Common.False) { 
this.state = 32;
}if (true) break;

case 32:
this.state = 33;
Common.ToastMessageShow(BA.ObjectToCharSequence("Error starting billing process"),Common.False);
if (true) break;

case 33:
this.state = 34;
if (true) break;

case 34:
this.state = 37;
if (true) break;

case 36:
this.state = 37;
// catchState is reset to 0, so a second exception is rethrown instead of looping back here.
this.catchState = 0;
Common.LogImpl("", BA.ObjectToString(Common.LastException(processBA)), 0);
if (true) break;

case 37:
this.state = -1;
this.catchState = 0;
if (true) break;

case 40:
this.state = 19;
if (index7 < groupLen7) {
this.state = 12;
_p = (BillingClientWrapper.PurchaseWrapper) AbsObjectWrapper.ConvertToWrapper(new BillingClientWrapper.PurchaseWrapper(), (Purchase)(group7.Get(index7)));}
if (true) break;

case 41:
this.state = 40;
index7++;
if (true) break;

            }
        }
catch (Exception e0) {
// With no catch target set the exception propagates; otherwise it is stored for LastException and
// control jumps to the catch state.
if (this.catchState == 0)
    throw e0;
else {
    this.state = this.catchState;
    processBA.setLastException(e0);}
        }
    }
}
}
public static String  _service_create() throws Exception{
// The "billing" event prefix matches the billing_* handlers in this module.
_bc.Initialize(processBA,"billing");
// Purchases are restored on every service create.
_restorepurchases();
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
// Each start opens the pro-upgrade activity and then stops the automatic foreground mode.
Common.StartActivity(processBA,(Object)(mostCurrent._proupgrade.getObject()));
mostCurrent._service.StopAutomaticForeground();
return "";
}
}
