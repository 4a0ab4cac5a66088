/*
 * Holds only static module state: a shared instance whose fields point at the program's other
 * modules, and a globals routine that returns an empty string.
 */
package app.lcs.searchcentral;

import anywheresoftware.b4a.keywords.Common;

public class notes {
private static notes mostCurrent = new notes();
    public Common __c = null;
public main _main = null;
public apps _apps = null;
public dbutils _dbutils = null;
public engines _engines = null;
public mm _mm = null;
public iab _iab = null;
public pro _pro = null;
public receiver _receiver = null;
public ut _ut = null;
public starter _starter = null;
public srv _srv = null;
public httputils2service _httputils2service = null;
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Always throws, because a code module has no object to hand out.
 */
public static Object  getObject() {
		throw new RuntimeException("Code module does not support this method.");
}
}
