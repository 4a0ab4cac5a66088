package app.lcs.searchcentral;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * One HTTP request handed to httputils2service. When it ends, the service sets success,
 * errormessage and response and calls _complete, which raises JobDone(job) on the target module.
 * The body is the file named after the task id in the service's cache folder.
 */
public class httpjob extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	/**
	 * The BA is made once per instance. The sub table is loaded by the first instance and shared
	 * through the static htSubs. class_globals runs on every call and resets all fields.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "app.lcs.searchcentral.httpjob");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", httpjob.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

	public Common __c = null;
public String _jobname = "";
public boolean _success = false;
public String _username = "";
public String _password = "";
public String _errormessage = "";
public Object _target = null;
public String _taskid = "";
public anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest _req = null;
public anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpResponse _response = null;
public Object _tag = null;
public app.lcs.searchcentral.httputils2service _httputils2service = null;
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
public String  _class_globals() throws Exception{
_jobname = "";
_success = false;
_username = "";
_password = "";
_errormessage = "";
_target = new Object();
_taskid = "";
_req = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest();
_response = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpResponse();
_tag = new Object();
return "";
}
/**
 * Called by httputils2service with the job's number, which is also the name of the body's file.
 */
public String  _complete(int _id) throws Exception{
// The task id must be set before JobDone, so _getstring and _release in the handler find the file.
_taskid = BA.NumberToString(_id);
__c.CallSubDelayed2(ba,_target,"JobDone",this);
return "";
}
/**
 * A timeout set on the request before this call still applies. CallSubDelayed starts
 * httputils2service when it is not running and submits the job once it is created.
 */
public String  _download(String _link) throws Exception{
_req.InitializeGet(_link);
__c.CallSubDelayed2(ba,(Object)(_httputils2service.getObject()),"SubmitJob",this);
return "";
}
public anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest  _getrequest() throws Exception{
return _req;
}
/**
 * The body as UTF-8 text. A job that failed before its body was saved has no file, so this throws.
 */
public String  _getstring() throws Exception{
return __c.File.ReadString(_httputils2service._cachedir,_taskid);
}
/**
 * innerInitialize resets the fields through class_globals, so the name and target are set after
 * it.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,String _name,Object _targetmodule) throws Exception{
innerInitialize(_ba);
_jobname = _name;
_target = _targetmodule;
return "";
}
/**
 * Deletes the body's file.
 */
public String  _release() throws Exception{
__c.File.Delete(_httputils2service._cachedir,_taskid);
return "";
}
}
