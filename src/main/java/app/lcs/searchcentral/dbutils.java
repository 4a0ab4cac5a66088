/*
 * SQLite helpers shared by the app: creating a table from a map of column names to types, reading
 * the first row of a query into a map, keeping a schema version in a one-row DBVersion table, and
 * inserting a list of row maps inside one transaction. The column type names are process globals
 * set by _process_globals, which has to run before _getversion uses _db_integer. Every method
 * takes the SQL connection from the caller and does not open or close it.
 */
package app.lcs.searchcentral;

import anywheresoftware.b4a.BA;

public class dbutils {
	private static dbutils mostCurrent = new dbutils();
	/**
	 * A code module has no object, so this always throws.
	 */
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
/**
 * These stay empty until _process_globals runs.
 */
public static String _db_text = "";
public static String _db_integer = "";
public static String _db_blob = "";
public anywheresoftware.b4a.keywords.Common __c = null;
public app.lcs.searchcentral.main _main = null;
/**
 * Table and column names are put in brackets; the column given as primaryKey (none for "") gets
 * PRIMARY KEY. The columns come in the map's order.
 */
public static String  _createtable(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.sql.SQL _sql,String _tablename,anywheresoftware.b4a.objects.collections.Map _fieldsandtypes,String _primarykey) throws Exception{
StringBuilder _sb = null;
String _field = "";
String _ftype = "";
String _query = "";
_sb = new StringBuilder();
// For example, the map {id: INTEGER, name: TEXT} with primaryKey "id" on table t gives CREATE
// TABLE [t] ([id] INTEGER PRIMARY KEY, [name] TEXT).
_sb.append("(");
{
final int step3 = 1;
final int limit3 = (int) (_fieldsandtypes.getSize()-1);
for (int _i = (int) (0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3) ;_i = ((int)(0 + _i + step3)) ) {
_field = BA.ObjectToString(_fieldsandtypes.GetKeyAt(_i));
_ftype = BA.ObjectToString(_fieldsandtypes.GetValueAt(_i));
if (_i>0) { 
_sb.append(", ");};
_sb.append("[").append(_field).append("] ").append(_ftype);
// The match is exact, so a primaryKey that names no column adds no PRIMARY KEY.
if ((_field).equals(_primarykey)) { 
_sb.append(" PRIMARY KEY");};
 }
};
_sb.append(")");
_query = "CREATE TABLE ["+_tablename+"] "+_sb.toString();
// The statement is logged before it is run.
anywheresoftware.b4a.keywords.Common.LogImpl("718153985","CreateTable: "+_query,0);
_sql.ExecNonQuery(_query);
return "";
}
/**
 * The first row only, as column name (lower case) to its text; an uninitialized map when no row
 * matches. args may be null for a query without parameters.
 */
public static anywheresoftware.b4a.objects.collections.Map  _executemap(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.sql.SQL _sql,String _query,String[] _stringargs) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
anywheresoftware.b4a.objects.collections.Map _res = null;
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Null args select the parameterless query.
if (_stringargs!= null) { 
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql.ExecQuery2(_query,_stringargs));
 }else {
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql.ExecQuery(_query));
 };
// Left uninitialized when there is no row, so callers can test IsInitialized.
_res = new anywheresoftware.b4a.objects.collections.Map();
if (_cur.getRowCount()==0) { 
_cur.Close();
return _res;
 };
_res.Initialize();
_cur.setPosition((int) (0));
{
final int step12 = 1;
final int limit12 = (int) (_cur.getColumnCount()-1);
for (int _i = (int) (0) ; (step12 > 0 && _i <= limit12) || (step12 < 0 && _i >= limit12) ;_i = ((int)(0 + _i + step12)) ) {
// Every value is read as a string; if two columns have the same name in lower case, the later one
// replaces the earlier in the map.
_res.Put((Object)(_cur.GetColumnName(_i).toLowerCase()),(Object)(_cur.GetString(_cur.GetColumnName(_i))));
 }
};
// The cursor is closed on both the empty and the filled path.
_cur.Close();
return _res;
}
/**
 * A database without the DBVersion table is at version 1: the table is made and 1 stored.
 */
public static int  _getversion(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.sql.SQL _sql) throws Exception{
int _count = 0;
int _version = 0;
anywheresoftware.b4a.objects.collections.Map _m = null;
// Looks up the table by name in sqlite_master; the count comes back as text and is parsed through
// Double.
_count = (int)(Double.parseDouble(_sql.ExecQuerySingleResult2("SELECT count(*) FROM sqlite_master WHERE type = 'table' AND name = ?",new String[]{"DBVersion"})));
if (_count>0) { 
_version = (int)(Double.parseDouble(_sql.ExecQuerySingleResult("SELECT version FROM DBVersion")));
 }else {
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)("version"),(Object)(_db_integer));
_createtable(_ba,_sql,"DBVersion",_m,"version");
// A new DBVersion table starts with the single row 1, which _setversion later updates.
_sql.ExecNonQuery2("INSERT INTO DBVersion VALUES (?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(1)}));
_version = (int) (1);
 };
return _version;
}
/**
 * One INSERT per map, all in one transaction. main._insertsucceeded tells the caller whether all
 * rows went in; on a failure (e.g. a name that is already the primary key of a row) the
 * transaction is not marked successful, so none of these rows is kept, and the error is only
 * logged.
 */
public static String  _insertmaps(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.sql.SQL _sql,String _tablename,anywheresoftware.b4a.objects.collections.List _listofmaps) throws Exception{
StringBuilder _sb = null;
StringBuilder _columns = null;
StringBuilder _values = null;
anywheresoftware.b4a.objects.collections.List _listofvalues = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
// EndTransaction below runs on both the success and the failure path, because the catch does not
// rethrow; the rows are kept only if TransactionSuccessful was reached.
_sql.BeginTransaction();
try {{
final int step2 = 1;
final int limit2 = (int) (_listofmaps.getSize()-1);
for (int _i1 = (int) (0) ; (step2 > 0 && _i1 <= limit2) || (step2 < 0 && _i1 >= limit2) ;_i1 = ((int)(0 + _i1 + step2)) ) {
_sb = new StringBuilder();
_columns = new StringBuilder();
_values = new StringBuilder();
_listofvalues = new anywheresoftware.b4a.objects.collections.List();
_listofvalues.Initialize();
// Each list element is a map of column name to value for one row.
_m = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), _listofmaps.Get(_i1));
{
final int step10 = 1;
final int limit10 = (int) (_m.getSize()-1);
// For example, {name: x, url: y} into browsers gives INSERT INTO [browsers] ([name], [url]) VALUES
// (?, ?) with x and y bound in that order.
for (int _i2 = (int) (0) ; (step10 > 0 && _i2 <= limit10) || (step10 < 0 && _i2 >= limit10) ;_i2 = ((int)(0 + _i2 + step10)) ) {
if (_i2>0) { 
_columns.append(", ");
_values.append(", ");
 };
_columns.append("[").append(BA.ObjectToString(_m.GetKeyAt(_i2))).append("]");
_values.append("?");
_listofvalues.Add(_m.GetValueAt(_i2));
 }
};
_sb.append("INSERT INTO [").append(_tablename).append("] (").append(_columns.toString()).append(") VALUES (").append(_values.toString()).append(")");
_sql.ExecNonQuery2(_sb.toString(),_listofvalues);
 }
};
_sql.TransactionSuccessful();
mostCurrent._main._insertsucceeded = anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("718219286",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
mostCurrent._main._insertsucceeded = anywheresoftware.b4a.keywords.Common.False;
 };
_sql.EndTransaction();
return "";
}
public static String  _process_globals() throws Exception{
_db_text = "TEXT";
_db_integer = "INTEGER";
_db_blob = "BLOB";
return "";
}
public static String  _setversion(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.sql.SQL _sql,int _version) throws Exception{
// The UPDATE has no WHERE clause and sets every row; _getversion creates the table with one row.
_sql.ExecNonQuery2("UPDATE DBVersion SET version = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_version)}));
return "";
}
}
