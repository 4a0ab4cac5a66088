/*
 * Stateless helpers for cutting and splitting strings, filtering numbers, pluralising, choosing
 * text by version, sorting spinner items, listing a package's activities by reflection on the
 * package manager, and checking that a folder is writable. Every method takes a BA context first;
 * only the activity listing and the writability check use it directly.
 */
package app.lcs.searchcentral;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

public class ut
{
  private static ut mostCurrent = new ut();
  public static anywheresoftware.b4a.phone.PackageManagerWrapper packageManager = null;
  public Common __c = null;
  public main _main = null;
  public apps _apps = null;
  public dbutils _dbutils = null;
  public engines _engines = null;
  public mm _mm = null;
  public iab _iab = null;
  public pro _pro = null;
  public notes _notes = null;
  public receiver _receiver = null;
  public starter _starter = null;
  public srv _srv = null;
  public httputils2service _httputils2service = null;
  
  public static Object getObject()
  {
    throw new RuntimeException("Code module does not support this method.");
  }
  
  // Writes, reads back and deletes a temporary file to test the folder
  public static boolean _checkwritable(BA _ba, String _dirpath)
    throws Exception
  {
    String randkey = null;
    String myfile = null;
    String content = null;
    // Rnd excludes its upper bound, so the key is a five-digit number; for example, key 52817
    // gives the file ".sjf.writetest.52817.tmp" containing "52817".
    randkey = BA.NumberToString(Common.Rnd(10001, 99999));
    myfile = ".sjf.writetest." + randkey + ".tmp";
    try
    {
      Common.File.WriteString(_dirpath, myfile, randkey);
      content = Common.File.ReadString(_dirpath, myfile);
      Common.File.Delete(_dirpath, myfile);
    }
    catch (Exception e)
    {
      (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
      Common.LogImpl("716056329", Common.LastException(_ba).getMessage(), 0);
      return false;
    }
    // True only when the text read back equals the key that was written.
    return content.equals(randkey);
  }
  
  public static List _listactivities(BA _ba, String _strpackage, boolean _full)
    throws Exception
  {
    anywheresoftware.b4a.agraham.reflection.Reflection r = new anywheresoftware.b4a.agraham.reflection.Reflection();
    
    Object[] activities = new Object[0];
    
    r.Target = r.GetContext(_ba.processBA != null ? _ba.processBA : _ba);
    
    r.Target = r.RunMethod("getPackageManager");
    
    // Calls getPackageInfo(String, int) by reflection; an unknown package makes the call throw,
    // and the exception propagates to the caller.
    r.Target = r.RunMethod3("getPackageInfo", _strpackage, "java.lang.String", BA.NumberToString(1), "java.lang.int");
    
    activities = (Object[])r.GetField("activities");
    // A package that declares no activities leaves the field null, and lists none.
    if (activities == null) {
      activities = new Object[0];
    }
    
    List l = new List();
    l.Initialize();
    
    Reflection r2 = new Reflection();
    int n2 = activities.length - 1;
    for (int i2 = 0; i2 <= n2; i2++)
    {
      r2.Target = activities[i2];
      
      // Separate the package from the class name with a slash
      String name = BA.ObjectToString(r2.GetField("name"));
      // replace marks every occurrence of the package name. For package "com.x", "com.x.Main"
      // becomes "com.x/.Main": full mode keeps that, and short mode strips it to ".Main". A name
      // without the package, such as "org.y.A", is skipped in full mode but kept as is in short
      // mode.
      name = name.replace(_strpackage, _strpackage + "/");
      if (_full == true)
      {
        if (name.contains("/")) {
          l.Add(name);
        }
      }
      else {
        l.Add(name.replace(_strpackage + "/", ""));
      }
    }
    l.SortCaseInsensitive(true);
    return l;
  }
  
  public static String _process_globals()
    throws Exception
  {
    packageManager = new anywheresoftware.b4a.phone.PackageManagerWrapper();
    
    return "";
  }
  
  public static String _substringbeforelast(BA _ba, String fullText, char sep)
    throws Exception
  {
    int pos = 0;
    // For example, "a.b.c" with '.' gives "a.b"; text without the separator comes back whole.
    pos = fullText.lastIndexOf(sep);
    if (pos > -1) {
      return fullText.substring(0, pos);
    }
    return fullText;
  }
  
  public static String _pickbyversion(BA _ba, int ver, String old, String ne)
    throws Exception
  {
    // Version 2 and above picks ne; for example, version 1 picks old.
    if (ver >= 2) {
      return ne;
    }
    return old;
  }
  
  public static String _pluralize(BA _ba, int count, String singular, String plural)
    throws Exception
  {
    // Only a count of exactly 1 takes the singular; 0 takes the plural ("0 engines.").
    if (count == 1) {
      return singular;
    }
    return plural;
  }
  
  public static String _sortspinner(BA _ba, anywheresoftware.b4a.objects.SpinnerWrapper spin)
    throws Exception
  {
    List newlist = new List();
    
    newlist.Initialize();
    // Copies every item out, sorts the copy case-insensitively in ascending order, then clears the
    // spinner and refills it.
    int n = spin.getSize() - 1;
    for (int i = 0; i <= n; i++) {
      newlist.Add(spin.GetItem(i));
    }
    newlist.SortCaseInsensitive(true);
    spin.Clear();
    spin.AddAll(newlist);
    return "";
  }
  
  public static List _splittext(BA _ba, String splitstring, String sep)
    throws Exception
  {
    int pos = 0;
    boolean flag = true;
    
    List l = new List();
    l.Initialize();
    // Each pass cuts off the text up to the first separator and drops the separator. The remaining
    // tail is added as the last item.
    while (flag)
    {
      // For example, "a, b ,c" with "," gives the items "a", "b" and "c". Input without the
      // separator, including empty input, yields a one-item list holding the trimmed text.
      pos = splitstring.indexOf(sep);
      if (pos >= 0)
      {
        l.Add(_getsubstringbetween(_ba, splitstring, "", sep, false).trim());
        splitstring = splitstring.substring(pos + sep.length());
      }
      else
      {
        flag = false;
      }
    }
    l.Add(splitstring.trim());
    return l;
  }
  
  // Case-insensitive search; an empty start or end means the start or end of the text
  public static String _getsubstringbetween(BA _ba, String str, String startString, String endString, boolean includesStartEnd)
    throws Exception
  {
    if (str.equals("")) {
      return "";
    }
    String lstr = str.toLowerCase();
    String lstart = startString.toLowerCase();
    String lend = endString.toLowerCase();
    
    int startPos = lstr.indexOf(lstart);
    if (lstart.equals("")) {
      startPos = 0;
    }
    if (startPos == -1) {
      return "";
    }
    // endPos is the index just past the start marker, and the end marker is searched for from
    // there on.
    int endPos = lstart.length() + startPos;
    
    int endPos2 = lstr.indexOf(lend, endPos);
    if (lend.equals("")) {
      endPos2 = str.length();
    }
    if (endPos2 == -1) {
      return "";
    }
    // Positions come from the lowercased copies, but the text is cut from the original, so its
    // case is kept. For example, "Hello [World] x" with "[" and "]" gives "World", or "[World]"
    // with includesStartEnd set.
    String result = str.substring(endPos, endPos2);
    if (includesStartEnd) {
      result = startString + result + endString;
    }
    return result;
  }
  
  public static double _parsenumber(BA _ba, String _number)
    throws Exception
  {
    String filterstring = "";
    if (_number.equals("")) {
      return 0.0;
    }
    int n = _number.length() - 1;
    for (int i = 0; i <= n; i++)
    {
      char digtest = _number.charAt(i);
      Object digtest2 = Character.valueOf(digtest);
      // switchObjectToInt gives the index of a match from 0 to 11, or -1, so only a minus sign, a
      // dot or a digit reaches the append. For example, "$1,234.50" filters to "1234.50" and
      // parses to 1234.5.
      switch (BA.switchObjectToInt(digtest2, new Object[] { BA.ObjectToChar("-"), BA.ObjectToChar("."), BA.ObjectToChar("0"), BA.ObjectToChar("1"), BA.ObjectToChar("2"), BA.ObjectToChar("3"), BA.ObjectToChar("4"), BA.ObjectToChar("5"), BA.ObjectToChar("6"), BA.ObjectToChar("7"), BA.ObjectToChar("8"), BA.ObjectToChar("9") }))
      {
      case 0: 
      case 1: 
      case 2: 
      case 3: 
      case 4: 
      case 5: 
      case 6: 
      case 7: 
      case 8: 
      case 9: 
      case 10: 
      case 11: 
        filterstring = filterstring + BA.ObjectToString(digtest2);
      }
    }
    if (filterstring.equals("")) {
      // Text with none of these characters parses as 0. A filtered string with two dots or an
      // inner minus sign, such as "1.2.3", makes parseDouble throw NumberFormatException.
      filterstring = "0";
    }
    return Double.parseDouble(filterstring);
  }
}
