package com.ibm.wps.config.db.util;

import com.ibm.wps.config.DatabaseTransferException;

import java.io.IOException;
import java.util.logging.ConsoleHandler;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public class LogContainer {
  /**
   * 50 * 1024 * 1024 = 52,428,800 bytes per file. With 10 rotating files, the logs can reach about
   * 500 MB.
   */
  private static final int MAX_LOG_SIZE = 50 * 1024 * 1024;
  private static final int MAX_LOGS     = 10;
  
  static {
    // Runs once when the class loads and removes all handlers installed by the JVM logging
    // configuration. The root logger then passes every level, and the console shows INFO and
    // above.
    LogManager.getLogManager().reset();
    Logger defaultLogger = Logger.getLogger("");
    defaultLogger.setLevel(Level.ALL);
    Handler h = new ConsoleHandler();
    h.setLevel(Level.INFO);
    h.setFormatter(new LogFormatter());
    defaultLogger.addHandler(h);
  }
  
  /**
   * 
   * @param pkgName
   * @param resourceBundle
   * @return Logger object retrieved from Logger.getLogger()
   */
  public static Logger getLogger(String pkgName, String resourceBundle){
    // Logger.getLogger throws MissingResourceException if the bundle cannot be found. It also
    // throws if the logger already has a different bundle.
    return Logger.getLogger(pkgName,resourceBundle);
  }
  
  /**
   * 
   * @param clazz
   * @return Logger object for the class passed in
   */
  public static Logger getLogger(Class clazz) {
    // Loggers are named after the package, so all classes in one package share one logger.
    String pkgName = LogContainer.getPkgName(clazz);
    return LogContainer.getLogger(pkgName, LogContainer.getRBName(pkgName));
  }
  
  public static Logger getLogger(Object o) {
    return LogContainer.getLogger(o.getClass());
  }
  
  public static void setLogFile(Logger l, String fileName) throws DatabaseTransferException {
    try {
      // With append=false, existing log files are overwritten when the handler opens.
      Handler fh = new FileHandler(fileName,MAX_LOG_SIZE,MAX_LOGS,false);
      fh.setFormatter(new LogFormatter());
      l.addHandler(fh);
    } 
    catch (IOException ioe) {
      throw new DatabaseTransferException(ioe);
    }
  }
  
  /**
   * Attaches to the root logger so that all loggers write to the file. Each call adds another
   * handler, so repeated calls write each record again.
   */
  public static void setLogFile(String fileName) throws DatabaseTransferException {
    
    //get the current log manager instance
    LogManager lm = LogManager.getLogManager();
    
    //retrieve the global logger for the current log manager instance
    Logger defaultLogger = lm.getLogger("");
    
    setLogFile(defaultLogger, fileName);
  }
  
  /**
   * Determines the package name of the Class passed in.
   * 
   * @param clazz
   * @return Package name from the class name
   */
  private static String getPkgName(Class clazz) {
    String className = clazz.getName();
    int i = className.lastIndexOf(".");
    // A class in the default package has no dot, so lastIndexOf returns -1 and substring throws.
    return className.substring(0,i);
  }
  
  private static String getRBName(String pkg) {
    int i = pkg.lastIndexOf(".");
    i = pkg.lastIndexOf(".");
    // Appends the last package segment. Example: com.ibm.wps.config.db.util becomes
    // com.ibm.wps.config.db.util.util.
    pkg = new StringBuffer(pkg).append(pkg.substring(i)).toString();
    return pkg;
  }

  /**
   * Creates a new LogRecord object with the Logger's ResourceBundle
   * 
   * @param l
   * @param level
   * @param key
   * @param obj
   * @return LogRecord object with Parameters, Level, msgKey, and Thrown
   */
  public static LogRecord createLogRecord(Logger l, Level level, String key, String obj, Throwable t) {
    return createLogRecord(l, level, key, new Object[] {obj}, t);
  }
  
  public static LogRecord createLogRecord(Logger l, Level level, String key, Object[] objs, Throwable t) {
    // The message is the key. The logger's resource bundle resolves it when the record is
    // formatted.
    LogRecord lr = new LogRecord(level, key);
    lr.setParameters(objs);
    lr.setThrown(t);
    lr.setResourceBundle(l.getResourceBundle());
    return lr;
  }
  
}
