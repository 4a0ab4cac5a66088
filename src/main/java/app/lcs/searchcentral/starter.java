/*
 * Runs as the app's starter service: the first creation in a process builds the shared BA runtime
 * context, loads this class's handler subs, and raises service_create, which opens the SQLite file
 * data.db in the internal folder. For a new database, it creates the browsers, engines and
 * settings tables, seeds the engine list in one transaction, and stamps schema version 2. An
 * existing version 1 database instead gets its missing columns added. Start requests reach
 * handleStart either at once or, when the starter helper reports it is not ready, later through a
 * queued runnable. The public statics _database, dbDir and newDatabase are filled by
 * _service_create for use elsewhere.
 */
package app.lcs.searchcentral;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.IBinder;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.reflect.Method;

public class starter
  extends Service
{
  /**
   * Set in onCreate to the live instance; the static subs reach _dbutils and _service through it,
   * so they rely on onCreate having run first.
   */
  static starter mostCurrent;
  /**
   * Created once per process by the null check in onCreate; a recreated service instance reuses it
   * and only rebinds its service field.
   */
  public static BA processBA;
  public static JavaObject javaObject = null;
  public static anywheresoftware.b4a.sql.SQL _database = null;
  public static String dbDir = "";
  /**
   * Set true by _service_create only when data.db did not exist before opening; only
   * _process_globals sets it back to false.
   */
  public static boolean newDatabase = false;
  public static anywheresoftware.b4a.phone.PackageManagerWrapper _packagemanager = null;
  public static boolean started = false;
  private anywheresoftware.b4a.objects.ServiceHelper _service;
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
  public ut _ut = null;
  public srv _srv = null;
  public httputils2service _httputils2service = null;
  
  public static Class<?> getObject()
  {
    return starter.class;
  }
  
  @Override
  public void onCreate()
  {
    super.onCreate();
    mostCurrent = this;
    // The one-time setup below runs only in the first onCreate of the process.
    if (processBA == null)
    {
      processBA = new BA(this, null, null, "app.lcs.searchcentral", "app.lcs.searchcentral.starter");
      if (BA.isShellModeRuntimeCheck(processBA)) {
        processBA.raiseEvent2(null, true, "SHELL", false);
      }
      try
      {
        // Looks up main.initializeProcessGlobals by the run-time package name and invokes it
        // statically; any failure is rethrown unchecked, so the service does not continue with
        // uninitialised globals.
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals", new Class[0]).invoke(null, (Object[])null);
      }
      catch (Exception e)
      {
        throw new RuntimeException(e);
      }
      // Fills processBA.htSubs from this class's methods; handleStart later finds "service_start"
      // in that table.
      processBA.loadHtSubs(getClass());
      anywheresoftware.b4a.objects.ServiceHelper.init();
    }
    this._service = new anywheresoftware.b4a.objects.ServiceHelper(this);
    processBA.service = this;
    if (BA.isShellModeRuntimeCheck(processBA)) {
      processBA.raiseEvent2(null, true, "CREATE", true, "app.lcs.searchcentral.starter", processBA, this._service, Common.Density);
    }
    processBA.setActivityPaused(false);
    BA.LogInfo("*** Service (starter) Create ***");
    // Raising service_create here runs _service_create, which opens or builds the database before
    // any start request is handled.
    processBA.raiseEvent(null, "service_create", new Object[0]);
    processBA.runHook("oncreate", this, null);
    ServiceHelper.StarterHelper.runWaitForLayouts();
  }
  
  @Override
  public void onStart(Intent paramIntent, int paramInt)
  {
    // The legacy start entry point forwards with zero flags and start id, so both entry points
    // share one path.
    onStartCommand(paramIntent, 0, 0);
  }
  
  @Override
  public int onStartCommand(Intent paramIntent, int paramInt1, int paramInt2)
  {
    // The helper is given a runnable that calls handleStart; a false result means the start was
    // not handled yet, so the block below queues it instead.
    if (!anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable()
    {
      public void run()
      {
        handleStart(paramIntent);
      }
    })) {
      // Starter not ready yet: create and start once layouts are done
      anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.addWaitForLayout(new Runnable()
      {
        public void run()
        {
          // The queued path raises service_create itself before handleStart, so the create handler
          // has run by the time service_start does, and then removes its wait entry.
          processBA.setActivityPaused(false);
          BA.LogInfo("** Service (starter) Create **");
          processBA.raiseEvent(null, "service_create", new Object[0]);
          handleStart(paramIntent);
          anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.removeWaitForLayout();
        }
      });
    }
    // This hook runs on every start command, whether the start was handled at once or queued.
    processBA.runHook("onstartcommand", this, new Object[] { paramIntent, Integer.valueOf(paramInt1), Integer.valueOf(paramInt2) });
    // The system does not restart this service on its own after killing it.
    return Service.START_NOT_STICKY;
  }
  
  @Override
  public void onTaskRemoved(Intent paramIntent)
  {
    super.onTaskRemoved(paramIntent);
    // Forwards to _service_taskremoved, which does nothing.
    processBA.raiseEvent(null, "service_taskremoved", new Object[0]);
  }
  
  private void handleStart(Intent paramIntent)
  {
    BA.LogInfo("** Service (starter) Start **");
    // Finds the start handler by name; if it is absent, nothing is raised. A handler that declares
    // parameters gets the start intent wrapped by handleStartIntent, and one without parameters is
    // raised with no arguments. Here _service_start takes an IntentWrapper, so the first branch
    // applies.
    Method localMethod = (Method)processBA.htSubs.get("service_start");
    if (localMethod != null)
    {
      if (localMethod.getParameterTypes().length > 0)
      {
        IntentWrapper localIntentWrapper = ServiceHelper.StarterHelper.handleStartIntent(paramIntent, this._service, processBA);
        processBA.raiseEvent(null, "service_start", new Object[] { localIntentWrapper });
        return;
      }
      processBA.raiseEvent(null, "service_start", new Object[0]);
    }
  }
  
  @Override
  public void onDestroy()
  {
    super.onDestroy();
    // Only logs; it raises no service_destroy event, so _service_destroy is not reached from this
    // method.
    BA.LogInfo("** Service (starter) Destroy (ignored)**");
  }
  
  @Override
  public IBinder onBind(Intent paramIntent)
  {
    // Returning null means clients cannot bind to this service.
    return null;
  }
  
  /**
   * Builds a one-row list holding a map with name, url, defaultbrowser and a null iconbytes, and
   * inserts it into the engines table through dbutils. Any exception is recorded on processBA and
   * logged rather than thrown, and the method always returns an empty string.
   */
  public static String _addengine(String Name, String URL, String DefaultBrowser, anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper IconBitmap)
    throws Exception
  {
    try
    {
      List Rows = new List();
      Rows.Initialize();
      Map row = new Map();
      row.Initialize();
      row.Put("name", Name);
      row.Put("url", URL);
      row.Put("defaultbrowser", DefaultBrowser);
      row.Put("iconbytes", Common.Null);
      Rows.Add(row.getObject());
      mostCurrent._dbutils._insertmaps(processBA, _database, "engines", Rows);
    }
    catch (Exception localException)
    {
      // Stores the exception so that LastException can read its message for the log line.
      processBA.setLastException(localException);
      Common.LogImpl("716515085", Common.LastException(processBA).getMessage(), 0);
    }
    return "";
  }
  
  public static boolean _application_error(anywheresoftware.b4a.objects.B4AException Error, String StackTrace)
    throws Exception
  {
    return true;
  }
  
  /**
   * Encodes the bitmap as PNG into an in-memory stream and returns the bytes. It returns null for
   * an uninitialised bitmap or on any exception.
   */
  public static byte[] _bitmaptobytes(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper bmap)
    throws Exception
  {
    byte[] data = null;
    try
    {
      if (Common.Not(bmap.IsInitialized())) {
        return null;
      }
      File.OutputStreamWrapper myTemp = new File.OutputStreamWrapper();
      // 1000 is only the starting buffer size; the byte stream grows as the PNG is written.
      myTemp.InitializeToBytesArray(1000);
      // For PNG the quality argument 0 is ignored, because the format is lossless.
      bmap.WriteToStream(myTemp.getObject(), 0, BA.getEnumFromString(Bitmap.CompressFormat.class, "PNG"));
      // The bytes are read out before Flush and Close; the stream is not reused afterwards.
      data = myTemp.ToBytesArray();
      myTemp.Flush();
      myTemp.Close();
    }
    catch (Exception e)
    {
      processBA.setLastException(e);
      Common.LogImpl("716580620", Common.LastException(processBA).getMessage(), 0);
      data = null;
    }
    return data;
  }
  
  /**
   * The caller must have initialised _database. All rows go in one transaction. Each URL has a %s
   * placeholder for the query. Because _addengine swallows its own errors, the commit is always
   * reached.
   */
  public static String _adddefaultengines()
    throws Exception
  {
    _database.BeginTransaction();
    // Twelve engines are inserted in this order, each with an empty default browser and a wrapper
    // around a null bitmap.
    _addengine("Google", "https://www.google.com/search?q=%s", "", (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (Bitmap)Common.Null));
    
    _addengine("Yahoo!", "https://search.yahoo.com/mobile/s?p=%s", "", (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (Bitmap)Common.Null));
    
    _addengine("DuckDuckGo", "https://duckduckgo.com/?q=%s", "", (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (Bitmap)Common.Null));
    
    _addengine("Ask", "https://www.ask.com/web?q=%s", "", (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (Bitmap)Common.Null));
    
    _addengine("Baidu", "https://m.baidu.com/s?word=%s", "", (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (Bitmap)Common.Null));
    
    _addengine("Play Store", "https://play.google.com/store/search?q=%s&c=apps", "", (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (Bitmap)Common.Null));
    
    _addengine("Youtube", "https://m.youtube.com/results?search_query=%s", "", (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (Bitmap)Common.Null));
    
    _addengine("iMDB", "https://m.imdb.com/find?q=%s", "", (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (Bitmap)Common.Null));
    
    _addengine("Bing", "http://www.bing.com/search?q=%s", "", (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (Bitmap)Common.Null));
    
    _addengine("Wikipedia", "https://en.m.wikipedia.org/wiki/index.php?search=%s", "", (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (Bitmap)Common.Null));
    
    _addengine("Yandex", "https://www.yandex.com/search/touch/?text=%s", "", (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (Bitmap)Common.Null));
    
    _addengine("MP3Paw", "https://www.mp3paw.com/?q=%s", "", (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (Bitmap)Common.Null));
    
    // Marking the transaction successful is what makes EndTransaction commit; without it,
    // EndTransaction rolls back every inserted row.
    _database.TransactionSuccessful();
    _database.EndTransaction();
    return "";
  }
  
  public static String _process_globals()
    throws Exception
  {
    // Resets every static to a fresh object or default. _database is only constructed here, and
    // Initialize in _service_create opens it.
    javaObject = new JavaObject();
    
    _database = new anywheresoftware.b4a.sql.SQL();
    
    dbDir = "";
    newDatabase = false;
    
    _packagemanager = new anywheresoftware.b4a.phone.PackageManagerWrapper();
    
    started = false;
    return "";
  }
  
  public static String _service_create()
    throws Exception
  {
    // The file's existence is checked before Initialize, because Initialize with create set to
    // true makes the file, and a later check would always find it.
    dbDir = Common.File.getDirInternal();
    started = true;
    if (Common.Not(File.Exists(dbDir, "data.db"))) {
      newDatabase = true;
    }
    _database.Initialize(dbDir, "data.db", true);
    if (newDatabase)
    {
      Map m = new Map();
      m.Initialize();
      m.Put("label", mostCurrent._dbutils._db_text);
      m.Put("packagename", mostCurrent._dbutils._db_text);
      m.Put("component", mostCurrent._dbutils._db_text);
      m.Put("iconbytes", mostCurrent._dbutils._db_blob);
      // The same map is reused for each table; calling Initialize again empties it before the next
      // column set. Browsers are keyed by packagename and engines by name, and settings gets no
      // key column.
      mostCurrent._dbutils._createtable(processBA, _database, "browsers", m, "packagename");
      
      m.Initialize();
      m.Put("name", mostCurrent._dbutils._db_text);
      m.Put("hits", mostCurrent._dbutils._db_integer);
      m.Put("hidden", mostCurrent._dbutils._db_integer);
      m.Put("url", mostCurrent._dbutils._db_text);
      m.Put("defaultbrowser", mostCurrent._dbutils._db_text);
      m.Put("iconbytes", mostCurrent._dbutils._db_blob);
      mostCurrent._dbutils._createtable(processBA, _database, "engines", m, "name");
      
      m.Initialize();
      m.Put("lastengine", mostCurrent._dbutils._db_text);
      m.Put("lastbrowser", mostCurrent._dbutils._db_text);
      m.Put("autotexts", mostCurrent._dbutils._db_text);
      mostCurrent._dbutils._createtable(processBA, _database, "settings", m, "");
      
      // Seeding runs only for a new database, so reopening an existing one never inserts the
      // default engines again.
      _adddefaultengines();
      mostCurrent._dbutils._getversion(processBA, _database);
      // A new database is created with all version 2 columns already present, so it is stamped 2
      // directly and skips the migration branch.
      mostCurrent._dbutils._setversion(processBA, _database, 2);
    }
    else
    {
      Common.LogImpl("7393255", "DBVERSION: " + BA.NumberToString(mostCurrent._dbutils._getversion(processBA, _database)), 0);
      // Migrate schema version 1 to version 2
      if (mostCurrent._dbutils._getversion(processBA, _database) == 1)
      {
        Common.LogImpl("7393257", "adding columns", 0);
        
        // Each column is added as NOT NULL with a default, so existing rows get an empty component
        // and zero hits and hidden. The version is set to 2 only after all three statements have
        // run.
        _database.ExecNonQuery("ALTER TABLE browsers ADD component TEXT NOT NULL DEFAULT ''");
        _database.ExecNonQuery("ALTER TABLE engines ADD hits INT NOT NULL DEFAULT 0");
        _database.ExecNonQuery("ALTER TABLE engines ADD hidden INT NOT NULL DEFAULT 0");
        mostCurrent._dbutils._setversion(processBA, _database, 2);
        Common.LogImpl("7393263", "Updated DB from v1 to v2", 0);
      }
    }
    return "";
  }
  
  public static String _service_destroy()
    throws Exception
  {
    Common.LogImpl("7655361", "Service_Destroy",0);
    // Ends the whole application process, not only this service.
    Common.ExitApplication();
    return "";
  }
  
  public static String _service_start(anywheresoftware.b4a.objects.IntentWrapper StartingIntent)
    throws Exception
  {
    mostCurrent._service.StopAutomaticForeground();
    return "";
  }
  
  public static String _service_taskremoved()
    throws Exception
  {
    return "";
  }
  
  public static String _stap()
    throws Exception
  {
    Common.LogImpl("716646145", "Sub Stap",0);
    mostCurrent._service.StopAutomaticForeground();
    // Stops this service through the class returned by getObject, after leaving automatic
    // foreground mode.
    Common.StopService(processBA, getObject());
    return "";
  }
  
  /**
   * Turns a broadcast into a start of this service: the received intent rides along as the extra
   * "b4a_internal_intent", and a null intent starts the service without that extra.
   */
  public static class starter_BR
    extends BroadcastReceiver
  {
    @Override
    public void onReceive(Context context, Intent intent)
    {
      BA.LogInfo("** Receiver (starter) OnReceive **");
      android.content.Intent in = new android.content.Intent(context, starter.class);
      if (intent != null) {
        in.putExtra("b4a_internal_intent", intent);
      }
      ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, true, BA.class);
    }
  }
}
