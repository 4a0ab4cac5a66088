/*
 * Static helpers for the browsers and engines tables, installed-package lookups, bitmap and PNG
 * byte conversion, and window and view tinting. The add helpers build a one-row list of maps and
 * insert it through dbutils into starter's database, storing icons as PNG bytes. _getengine reads
 * a row back into a map, and _bytestobitmap turns the stored bytes back into a bitmap. Most
 * helpers record and log their exceptions on the BA and return an empty or null result instead of
 * throwing. starter's package manager and database and apps' package utils must be ready before
 * these calls.
 */
package app.lcs.searchcentral;

import anywheresoftware.b4a.BA;

public class mm {
	/**
	 * Exists only to reach the sibling module fields; the module has no other instance state.
	 */
	private static mm mostCurrent = new mm();
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
public static anywheresoftware.b4j.object.JavaObject _javaobject = null;
/**
 * One wrapper shared by every _bytestobitmap call, so a returned bitmap is reinitialized by the
 * next call.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public app.lcs.searchcentral.main _main = null;
public app.lcs.searchcentral.apps _apps = null;
public app.lcs.searchcentral.dbutils _dbutils = null;
public app.lcs.searchcentral.engines _engines = null;
public app.lcs.searchcentral.iab _iab = null;
public app.lcs.searchcentral.pro _pro = null;
public app.lcs.searchcentral.notes _notes = null;
public app.lcs.searchcentral.receiver _receiver = null;
public app.lcs.searchcentral.ut _ut = null;
public app.lcs.searchcentral.starter _starter = null;
public app.lcs.searchcentral.srv _srv = null;
public app.lcs.searchcentral.httputils2service _httputils2service = null;
/**
 * Fills in an empty label and an uninitialized icon from the installed package, then inserts one
 * row into "browsers". Any failure, including an unknown package, is logged and the method still
 * returns "".
 */
public static String  _addbrowser(anywheresoftware.b4a.BA _ba,String _label,String _packagename,String _component,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icon) throws Exception{
anywheresoftware.b4a.objects.collections.List _browserrecord = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
try {
_browserrecord = new anywheresoftware.b4a.objects.collections.List();
_browserrecord.Initialize();
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
 // missing label and icon are taken from the installed package
if ((_label).equals("")) { 
_label = mostCurrent._starter._packagemanager.GetApplicationLabel(_packagename);};
if (_icon.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_icon = _getappicon(_ba,_packagename);};
_m.Put((Object)("label"),(Object)(_label));
_m.Put((Object)("packagename"),(Object)(_packagename));
_m.Put((Object)("component"),(Object)(_component));
_m.Put((Object)("iconbytes"),(Object)(_bitmaptobytes(_ba,_icon)));
_browserrecord.Add((Object)(_m.getObject()));
mostCurrent._dbutils._insertmaps(_ba,mostCurrent._starter._database,"browsers",_browserrecord);
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("79830417",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
 };
return "";
}
/**
 * Inserts one row into "engines" with no defaults; an uninitialized icon stores a null iconbytes
 * value.
 */
public static String  _addengine(anywheresoftware.b4a.BA _ba,String _name,String _url,String _defaultbrowser,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icon) throws Exception{
anywheresoftware.b4a.objects.collections.List _enginerecord = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
try {
_enginerecord = new anywheresoftware.b4a.objects.collections.List();
_enginerecord.Initialize();
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
 // name is the primary key
_m.Put((Object)("name"),(Object)(_name));
_m.Put((Object)("url"),(Object)(_url));
_m.Put((Object)("defaultbrowser"),(Object)(_defaultbrowser));
_m.Put((Object)("iconbytes"),(Object)(_bitmaptobytes(_ba,_icon)));
_enginerecord.Add((Object)(_m.getObject()));
mostCurrent._dbutils._insertmaps(_ba,mostCurrent._starter._database,"engines",_enginerecord);
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("710158093",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
 };
return "";
}
/**
 * Returns true when the label lookup succeeds and false when it throws.
 */
public static boolean  _ispackageinstalled(anywheresoftware.b4a.BA _ba,String _packagename) throws Exception{
boolean _ret = false;
 // the label lookup throws when the package is not installed
try {
mostCurrent._starter._packagemanager.GetApplicationLabel(_packagename);
_ret = anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e);
_ret = anywheresoftware.b4a.keywords.Common.False;
 };
return _ret;
}
/**
 * Encodes an initialized bitmap as PNG; the 0 quality argument has no effect on PNG. An
 * uninitialized bitmap and any encoding error both return null.
 */
public static byte[]  _bitmaptobytes(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
byte[] _b = null;
try {
if (anywheresoftware.b4a.keywords.Common.Not(_bmp.IsInitialized())) { 
return (byte[])(anywheresoftware.b4a.keywords.Common.Null);
 }else {
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// 1000 is only the starting buffer size; the byte stream grows as needed.
_out.InitializeToBytesArray((int) (1000));
_bmp.WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (0),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
// The bytes are taken before Flush and Close.
_b = _out.ToBytesArray();
_out.Flush();
_out.Close();
return _b;
 }
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("79699340",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
return null;
 }
}
/**
 * Decodes stored PNG bytes into the shared _bitmap; a decode error is logged and returns null.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _bytestobitmap(anywheresoftware.b4a.BA _ba,byte[] _buffer) throws Exception{
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _in = null;
try {
if (_buffer== null) { 
 // nothing stored: use the fallback bitmap
return mostCurrent._main._bitmapone;
 }else {
_in = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_in.InitializeFromBytesArray(_buffer,(int) (0),_buffer.length);
_bitmap.Initialize2((java.io.InputStream)(_in.getObject()));
_in.Close();
return _bitmap;
 }
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("79764873",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
return null;
 }
}
/**
 * Falls back to the default activity icon when the package's icon cannot be read, then converts
 * the drawable to a bitmap outside the try.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _getappicon(anywheresoftware.b4a.BA _ba,String _packagename) throws Exception{
android.graphics.drawable.Drawable _d = null;
try {
_d = mostCurrent._apps._packageutils.GetApplicationIcon(_packagename);
 } 
       catch (Exception e) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("79633804","error in GetAppIcon",0);
_d = mostCurrent._apps._packageutils.GetDefaultActivityIcon();
 };
return (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(),mostCurrent._apps._packageutils.GetBitmapFromDrawable(_d));
}
/**
 * Derives the launch activity from the launch intent's text. For "... cmp=com.example/.Main }" the
 * text after "cmp=" is cut at the next space to "com.example/.Main", and removing "com.example/"
 * gives ".Main". Any parse error yields "".
 */
public static String  _getactivityname(anywheresoftware.b4a.BA _ba,String _packagename) throws Exception{
String _i2 = "";
String _ret = "";
try {
_i2 = BA.ObjectToString(mostCurrent._starter._packagemanager.GetApplicationIntent(_packagename));
// An intent whose text mentions "not initialized" returns that phrase as a marker instead of an
// activity name.
if (_i2.toLowerCase().contains("not initialized")) { 
_ret = "not initialized";
 }else {
 // the component follows "cmp=" in the intent's text, as package/activity
_i2 = _i2.substring((int) (_i2.indexOf("cmp=")+4));
_i2 = _i2.substring((int) (0),_i2.indexOf(" "));
_ret = _i2.replace(_packagename+"/","");
 };
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("79895951",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
_ret = "";
 };
return _ret;
}
/**
 * Looks up one engine by name with a bound parameter. A missing engine or a failed query returns
 * the uninitialized _noengine map, which callers can test with IsInitialized.
 */
public static anywheresoftware.b4a.objects.collections.Map  _getengine(anywheresoftware.b4a.BA _ba,String _name) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.Map _noengine = null;
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
 // left uninitialized; returned when the engine is missing or the query fails
_noengine = new anywheresoftware.b4a.objects.collections.Map();
try {
_rs.setObject((android.database.Cursor)(mostCurrent._starter._database.ExecQuery2("SELECT * FROM engines WHERE name = ?",new String[]{_name})));
if (_rs.getRowCount()==0) { 
_rs.Close();
return _noengine;
 };
// Only the first matching row is read.
_rs.setPosition((int) (0));
_m.Put((Object)("name"),(Object)(_rs.GetString("name")));
_m.Put((Object)("hits"),(Object)(_rs.GetInt("hits")));
_m.Put((Object)("hidden"),(Object)(_rs.GetInt("hidden")));
_m.Put((Object)("url"),(Object)(_rs.GetString("url")));
_m.Put((Object)("defaultbrowser"),(Object)(_rs.GetString("defaultbrowser")));
_m.Put((Object)("iconbytes"),(Object)(_rs.GetBlob("iconbytes")));
_rs.Close();
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("710027025",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
if (_rs.IsInitialized()) { 
_rs.Close();};
return _noengine;
 };
return _m;
}
public static String  _process_globals() throws Exception{
_javaobject = new anywheresoftware.b4j.object.JavaObject();
_bitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
return "";
}
/**
 * Builds a ColorStateList with focused mapped to _enabled and enabled mapped to _unfocused.
 * Entries are matched in order, so a focused view gets _enabled and an enabled, unfocused view
 * gets _unfocused.
 */
public static String  _tintview(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _view,int _enabled,int _unfocused) throws Exception{
int[][] _states = null;
int[] _colors = null;
anywheresoftware.b4j.object.JavaObject _csl = null;
anywheresoftware.b4j.object.JavaObject _vc = null;
// Fills a 2 by 1 array: one single-attribute state per color.
_states = new int[(int) (2)][];
{
int d0 = _states.length;
int d1 = (int) (1);
for (int i0 = 0;i0 < d0;i0++) {
_states[i0] = new int[d1];
}
}
;
_states[(int) (0)][(int) (0)] = android.R.attr.state_focused;
_states[(int) (1)][(int) (0)] = android.R.attr.state_enabled;
_colors = new int[]{_enabled,_unfocused};
_csl = new anywheresoftware.b4j.object.JavaObject();
_csl.InitializeNewInstance("android.content.res.ColorStateList",new Object[]{(Object)(_states),(Object)(_colors)});
_vc = new anywheresoftware.b4j.object.JavaObject();
// ViewCompat is reached by reflection and receives the view and the color list as arguments.
_vc.InitializeStatic("androidx.core.view.ViewCompat");
_vc.RunMethod("setBackgroundTintList",new Object[]{(Object)(_view.getObject()),(Object)(_csl.getObject())});
return "";
}
/**
 * Runs getWindow on the BA's context, so it needs an activity context. Android only applies
 * setStatusBarColor when the window draws system bar backgrounds and the status bar is not
 * translucent, which is why those flags are set first.
 */
public static String  _setstatusbarcolor(anywheresoftware.b4a.BA _ba,int _color) throws Exception{
anywheresoftware.b4j.object.JavaObject _context = null;
anywheresoftware.b4j.object.JavaObject _window = null;
_context = new anywheresoftware.b4j.object.JavaObject();
_context.InitializeContext(_ba.processBA != null ? _ba.processBA : _ba);
_window = new anywheresoftware.b4j.object.JavaObject();
_window.setObject(_context.RunMethod("getWindow",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
_window.RunMethod("addFlags",new Object[]{(Object)(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)});
_window.RunMethod("clearFlags",new Object[]{(Object)(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)});
_window.RunMethod("setStatusBarColor",new Object[]{(Object)(_color)});
return "";
}
}
