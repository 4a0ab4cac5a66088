package app.lcs.searchcentral;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Settings that outlive the process: one SQLite file with the table main(key, value), each value
 * kept as the Java serialization of a String, Boolean, Integer, Long or Double.
 */
public class keyvaluestore extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	/**
	 * The BA is made once per instance, with the sub table shared through the static htSubs.
	 * class_globals runs on every call.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "app.lcs.searchcentral.keyvaluestore");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", keyvaluestore.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

	public Common __c = null;
public anywheresoftware.b4a.sql.SQL _sql = null;
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
public String  _class_globals() throws Exception{
_sql = new anywheresoftware.b4a.sql.SQL();
return "";
}
/**
 * A key that was never put (or was removed) gives defaultValue; otherwise the value as it was
 * put, with its type.
 */
public Object  _getdefault(String _key,Object _defaultvalue) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
byte[] _b = null;
_rs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql.ExecQuery2("SELECT value FROM main WHERE key = ?",new String[]{_key}));
// A missing key gives the default, and the cursor is closed on both paths.
if (_rs.getRowCount()==0) { 
_rs.Close();
return _defaultvalue;
 };
_rs.setPosition((int) (0));
_b = _rs.GetBlob("value");
_rs.Close();
// The caller casts the result to the type that was put. A class that cannot be found when reading
// throws ClassNotFoundException.
return deserialize(_b);
}
/**
 * Opens (and makes, when missing) dir/filename; calling it again reopens the store.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,String _dir,String _filename) throws Exception{
innerInitialize(_ba);
// An open connection is closed first, so reinitializing does not leave the old one open.
if (_sql.IsInitialized()) { 
_sql.Close();};
// True creates the file when it is missing.
_sql.Initialize(_dir,_filename,__c.True);
_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS main(key TEXT PRIMARY KEY, value BLOB)");
return "";
}
/**
 * A new value replaces the old one of the same key.
 */
public String  _put(String _key,Object _value) throws Exception{
// A value that is not Serializable makes serialize throw before anything is written.
_sql.ExecNonQuery2("INSERT OR REPLACE INTO main VALUES(?, ?)",__c.ArrayToList(new Object[]{(Object)(_key),(Object)(serialize(_value))}));
return "";
}
public String  _remove(String _key) throws Exception{
_sql.ExecNonQuery2("DELETE FROM main WHERE key = ?",__c.ArrayToList(new Object[]{(Object)(_key)}));
return "";
}
// inline Java: the values are plain serializable Java objects (String, Boolean, Integer, Long,
// Double), written and read back with the JDK's object streams.
private static byte[] serialize(Object value) throws java.io.IOException {
	java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
	java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(bytes);
	out.writeObject(value);
	// close flushes the object stream's buffered data into bytes; toByteArray before it could
	// return incomplete data.
	out.close();
	return bytes.toByteArray();
}
private static Object deserialize(byte[] data) throws java.io.IOException, ClassNotFoundException {
	java.io.ObjectInputStream in = new java.io.ObjectInputStream(new java.io.ByteArrayInputStream(data));
	try {
		return in.readObject();
	} finally {
		in.close();
	}
}
}
