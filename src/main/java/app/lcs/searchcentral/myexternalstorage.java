package app.lcs.searchcentral;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Files the user picks with Android's document picker (Storage Access Framework). SelectFile and
 * SelectFolder open the picker; when the user picked something, PickedFile or PickedFolder is set
 * and <event>_ExternalFileAvailable or <event>_ExternalFolderAvailable is raised on the callback.
 * A cancelled picker raises nothing.
 */
public class myexternalstorage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	/**
	 * Shared by every instance: the first one to initialize fills it, and later instances reuse
	 * that lookup.
	 */
	private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        // The BA is made only once per instance. Initialize can still run again, and each time
        // class_globals runs below.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "app.lcs.searchcentral.myexternalstorage");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // This runs on every Initialize call, so the callback, event name and picked file and
        // folder are reset before _initialize stores the new callback.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", myexternalstorage.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

	public Common __c = null;
public Object _mcallback = null;
public String _meventname = "";
public _externalfile _pickedfile = null;
public _externalfile _pickedfolder = null;
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Only the sender is recorded; every name answers SubNotFound.
return BA.SubDelegator.SubNotFound;
}
public String  _class_globals() throws Exception{
_mcallback = new Object();
_meventname = "";
_pickedfile = new _externalfile();
_pickedfolder = new _externalfile();
return "";
}
/**
 * A new document in the folder; the provider may change the name when the folder already holds
 * one. Uninitialized when the provider made none.
 */
public _externalfile  _createfile(_externalfile _folder,String _name) throws Exception{
android.net.Uri _uri = null;
String _mime = "";
_mime = "application/octet-stream";
// The check ignores case, so "Notes.TXT" gets text/plain and every other name gets
// application/octet-stream.
if (_name.toLowerCase().endsWith(".txt")) { 
_mime = "text/plain";};
_uri = android.provider.DocumentsContract.createDocument(ba.context.getContentResolver(),_folder.Native,_mime,_name);
if (_uri== null) { 
return new _externalfile();};
// The document is queried again so Name holds the name the provider gave it, not the one asked
// for.
return _queryfile(_uri);
}
/**
 * Does nothing (and gives False) for an uninitialized file.
 */
public boolean  _deletefile(_externalfile _f) throws Exception{
if (_f.IsInitialized==__c.False) { 
return __c.False;};
return android.provider.DocumentsContract.deleteDocument(ba.context.getContentResolver(),_f.Native);
}
/**
 * The child of the folder with exactly this name; uninitialized when there is none.
 */
public _externalfile  _findfile(_externalfile _folder,String _name) throws Exception{
android.net.Uri _children = null;
android.database.Cursor _c = null;
_externalfile _res = null;
_res = new _externalfile();
// The folder must be a tree document Uri, such as PickedFolder, because its children are listed
// under its own document id.
_children = android.provider.DocumentsContract.buildChildDocumentsUriUsingTree(_folder.Native,android.provider.DocumentsContract.getDocumentId(_folder.Native));
_c = ba.context.getContentResolver().query(_children,new String[]{android.provider.DocumentsContract.Document.COLUMN_DOCUMENT_ID,android.provider.DocumentsContract.Document.COLUMN_DISPLAY_NAME},null,null,null);
if (_c== null) { 
return _res;};
try {
while (_c.moveToNext()) {
// The match is exact and case-sensitive. When several children share the name, the first row
// returned wins.
if (_name.equals(_c.getString(_c.getColumnIndex(android.provider.DocumentsContract.Document.COLUMN_DISPLAY_NAME)))) { 
_res = _queryfile(android.provider.DocumentsContract.buildDocumentUriUsingTree(_folder.Native,_c.getString(_c.getColumnIndex(android.provider.DocumentsContract.Document.COLUMN_DOCUMENT_ID))));
break;
 };
 }
} finally {
// The cursor is closed even when _queryfile throws.
_c.close();
}
return _res;
}
/**
 * The picker's answer. RESULT_OK (-1) with a Uri sets the picked file or folder and raises the
 * callback's event; keeps the access across restarts when the picker offers that.
 */
public String  _ion_event(String _kind,int _resultcode,android.content.Intent _data) throws Exception{
android.net.Uri _uri = null;
// A cancelled picker, or a result without a Uri, raises no event and leaves the picked values
// unchanged.
if (_resultcode!=android.app.Activity.RESULT_OK || _data== null || _data.getData()== null) { 
return "";};
_uri = _data.getData();
if ((_data.getFlags() & android.content.Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)!=0) { 
try {
// Only the read and write bits of the returned flags are passed, because only those can be
// persisted.
ba.context.getContentResolver().takePersistableUriPermission(_uri,_data.getFlags() & (android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION | android.content.Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
 } 
       catch (Exception e) {
			// A failed grant is only recorded. The pick is still set and reported below.
			ba.setLastException(e);
 };
 };
if ((_kind).equals("folder")) { 
 // the tree's own document, so its children can be listed and created
_pickedfolder = _queryfile(android.provider.DocumentsContract.buildDocumentUriUsingTree(_uri,android.provider.DocumentsContract.getTreeDocumentId(_uri)));
// The field is set before the delayed event is queued, so the handler reads the new folder.
__c.CallSubDelayed(ba,_mcallback,_meventname+"_ExternalFolderAvailable");
 }else {
_pickedfile = _queryfile(_uri);
__c.CallSubDelayed(ba,_mcallback,_meventname+"_ExternalFileAvailable");
 };
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname) throws Exception{
innerInitialize(_ba);
_mcallback = _callback;
_meventname = _eventname;
return "";
}
public anywheresoftware.b4a.objects.streams.File.InputStreamWrapper  _openinputstream(_externalfile _f) throws Exception{
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _in = null;
_in = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_in.setObject(ba.context.getContentResolver().openInputStream(_f.Native));
return _in;
}
/**
 * "wt": an existing file is cut to nothing before the writing.
 */
public anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper  _openoutputstream(_externalfile _f) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_out.setObject(ba.context.getContentResolver().openOutputStream(_f.Native,"wt"));
return _out;
}
/**
 * Name, size and kind from the document's own row. Any provider answers the open-document
 * columns, so all columns are asked for and the missing ones are left at their defaults.
 */
public _externalfile  _queryfile(android.net.Uri _uri) throws Exception{
_externalfile _f = null;
android.database.Cursor _c = null;
int _col = 0;
_f = new _externalfile();
// The file is initialized before the query, so an unreadable row still gives an initialized file
// with Name "" and Length 0.
_f.Initialize();
_f.Native = _uri;
// A null projection asks for every column the provider has.
_c = ba.context.getContentResolver().query(_uri,null,null,null,null);
try {
if (_c != null && _c.moveToFirst()) { 
_col = _c.getColumnIndex(android.provider.OpenableColumns.DISPLAY_NAME);
if (_col>=0) { 
_f.Name = _c.getString(_col);};
_col = _c.getColumnIndex(android.provider.OpenableColumns.SIZE);
// SIZE can be null when the provider does not know it; Length then stays 0.
if (_col>=0 && !_c.isNull(_col)) { 
_f.Length = _c.getLong(_col);};
_col = _c.getColumnIndex(android.provider.DocumentsContract.Document.COLUMN_MIME_TYPE);
if (_col>=0) { 
_f.IsFolder = android.provider.DocumentsContract.Document.MIME_TYPE_DIR.equals(_c.getString(_col));};
 };
} finally {
if (_c != null) _c.close();
}
return _f;
}
/**
 * Lets the user pick one file of any type.
 */
public String  _selectfile() throws Exception{
android.content.Intent _i = null;
_i = new android.content.Intent(android.content.Intent.ACTION_OPEN_DOCUMENT);
_i.addCategory(android.content.Intent.CATEGORY_OPENABLE);
_i.setType("*/*");
_startactivityforresult(_i,"file");
return "";
}
/**
 * Lets the user pick a folder (a document tree).
 */
public String  _selectfolder() throws Exception{
android.content.Intent _i = null;
_i = new android.content.Intent(android.content.Intent.ACTION_OPEN_DOCUMENT_TREE);
_startactivityforresult(_i,"folder");
return "";
}
/**
 * The activity that is current starts the picker and gets its result, which goes to ion_event.
 */
public String  _startactivityforresult(android.content.Intent _i,final String _kind) throws Exception{
ba.startActivityForResult(new BA.IOnActivityResult() {
	public void ResultArrived(int resultCode, android.content.Intent intent) {
		try {
			_ion_event(_kind, resultCode, intent);
		} catch (Exception e) {
			// ResultArrived cannot throw checked exceptions, so they are wrapped.
			throw new RuntimeException(e);
		}
	}
}, _i);
return "";
}
/**
 * A picked document: Native is its Uri; Length is in bytes. Uninitialized means none.
 */
public static class _externalfile{
/**
 * False on a new _externalfile; only Initialize sets it.
 */
public boolean IsInitialized;
public String Name;
public long Length;
public boolean IsFolder;
public android.net.Uri Native;
public void Initialize() {
IsInitialized = true;
Name = "";
Length = 0L;
IsFolder = false;
Native = null;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
}
