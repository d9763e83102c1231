package com.ibm.wcp.analysis.util;

import com.ibm.wcm.utils.Logger;
import com.ibm.wcp.analysis.event.FeedbackListener;
import com.ibm.wcp.analysis.event.LMListener;
import com.ibm.wcp.analysis.event.LogListener;
import com.ibm.wcp.analysis.event.LogManager;
import com.ibm.wcp.analysis.likeminds.ILmLogApi;
import com.ibm.wcp.analysis.likeminds.LmTrxType;
import com.ibm.websphere.naming.CannotInstantiateObjectException;

import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * This class captures all persistent settings associated with analysis.
 * Singleton pattern is used to ensure that there is only one settings object.
 */
public class LogSettings {
   /**
    * Return the instance of the LogSettings class, which is a singleton.
    */
   public static synchronized LogSettings getInstance() {
      // The instance is stored before init() runs. A getInstance() call made during init therefore
      // gets this same, partly loaded object instead of creating another one.
      if (settings == null) {
         settings = new LogSettings();
         settings.init();
      }
      return settings;
   }


   /**
    * Constructor.
    */
   private LogSettings() {
      if (Logger.isTraceEnabled(Logger.ENTRYEXIT)) {
         Logger.traceEntry(CLASSNAME, METHOD_CTOR);
         Logger.traceExit(CLASSNAME, METHOD_CTOR);
      }
   }


   /**
    * Return the data source for the Stat storage server. The JNDI name is
    * selected based on the OS type; if the newer data source cannot be
    * instantiated, the older data source name is used instead.
    */
   public DataSource getSSDataSource() throws NamingException {
      if (Logger.isTraceEnabled(Logger.ENTRY)) {
         Logger.traceEntry(CLASSNAME, METHOD_SSDATASOURCE);
      }

      DataSource dataSource = null;

      Properties props = new Properties();
      props.put("java.naming.factory.initial",
               "com.ibm.websphere.naming.WsnInitialContextFactory");
      // The WebSphere initial context factory is named explicitly, so the lookup does not depend
      // on the JVM's default JNDI environment.
      InitialContext context = new InitialContext(props);

      String os = System.getProperty("os.name");
      // Only an exact "OS/390" os.name selects the java:comp/env names. Any other value, including
      // other casing, uses the global names.
      boolean is390 = os.equals("OS/390");

      try {
         // 390 uses the java:comp/env name; other platforms use the global name
         if (is390 == true) {
            dataSource = (DataSource) context.lookup("java:comp/env/jdbc/feedback5");
         }
         else {
            dataSource = (DataSource) context.lookup("jdbc/feedback5");
         }
      }
      catch (CannotInstantiateObjectException ciooe) {
         if (Logger.isTraceEnabled(Logger.L3)) {
            Logger.trace(Logger.L3, CLASSNAME, METHOD_SSDATASOURCE, 
                         "warning: CannotInstantiateObjectException probably indicates use of a servlet spec 2.2" +
                         " war", ciooe);
         }
         // Fall back to the older data source names
         if (is390 == true) {
            dataSource = (DataSource) context.lookup("java:comp/env/jdbc/feedback");
         } else {
            dataSource = (DataSource) context.lookup("jdbc/feedback");
         }
      }
      finally {
         context.close();
      }

      if (Logger.isTraceEnabled(Logger.EXIT)) {
         Logger.traceExit(CLASSNAME, METHOD_SSDATASOURCE, dataSource);
      }

      return dataSource;
   }

   /**
    * Get the name of the schema that contains the analysis configuration
    * information. This will be used to prefix the database objects needed
    * to retrieve/set state for the Logger.
    */
   public String getSchemaName() {
      traceEntryExit(METHOD_GETSCHEMANAME, schemaName);
      return schemaName;
   }
   /**
    * This traces entry and exit together with the returned value. The simple getters use it, and
    * only when ENTRYEXIT tracing is on.
    */
   private void traceEntryExit(String methodName, Object returnValue) {
	if (Logger.isTraceEnabled(Logger.ENTRYEXIT)) {
    	Logger.traceEntry(CLASSNAME, methodName);
    	Logger.traceExit(CLASSNAME, methodName, returnValue);
	}
	}

   /**
    * Set the name of the schema that contains the analysis configuration
    * information.
    *
    * @param schemaName - name of the database schema that we will use to
    *                     store configuration information
    */
   public void setSchemaName(String schemaName) {

      traceEntry(METHOD_SETSCHEMANAME, schemaName);
      this.schemaName = schemaName;

      // All four statements are rebuilt whenever the schema changes, so they always track the
      // current schemaName. With schema "STATS", INFO_UPDATE_STATE becomes "UPDATE
      // STATS.LOGCONTROL SET LOGSTATE=?".
      INFO_QUERY = SELECT_FROM + this.schemaName + LOGCONTROL;

      INFO_UPDATE_STATE = UPDATE + this.schemaName +
            LOGCONTROL_SET + LOGSTATE;

      INFO_UPDATE_SERVER = UPDATE + this.schemaName +
            LOGCONTROL_SET + REPORTSERVER;

      INFO_UPDATE_SSL = UPDATE + this.schemaName +
            LOGCONTROL_SET + REPORTSSL;
      traceExit(METHOD_SETSCHEMANAME);
   }
   
   private void traceExit(String methodName) {
		if (Logger.isTraceEnabled(Logger.EXIT)) {
			Logger.traceExit(CLASSNAME, methodName);
		}	
   }

   /**
    * This traces entry with a single String argument. It is used by setters whose argument is
    * already a String.
    */
   private void traceEntry(String methodName, String schemaName2) {
		if (Logger.isTraceEnabled(Logger.ENTRY)) {
			Logger.traceEntry(CLASSNAME, methodName, schemaName2);
		}
   }

   /**
    * Is the Logger currently enabled?
    */
   public boolean isLoggingEnabled() {
      if (Logger.isTraceEnabled(Logger.ENTRY)) {
         Logger.traceEntry(CLASSNAME, METHOD_ISENABLED);
      }

      if (Logger.isTraceEnabled(Logger.EXIT)) {
         Logger.traceExit(CLASSNAME, METHOD_ISENABLED, new Boolean(isEnabled));
      }

      return isEnabled;
   }


   /**
    * Set the flag that indicated whether logging is currently enabled or
    * disabled.
    */
   public void setLoggingEnabled(boolean isEnabled) {
      if (Logger.isTraceEnabled(Logger.ENTRY)) {
         Logger.traceEntry(CLASSNAME, METHOD_SETENABLED, new Boolean(isEnabled));
      }

      // The flag change and the listener adjustment happen under one lock. Two concurrent
      // enable/disable calls therefore cannot leave the flag and the listener set out of step.
      synchronized (this) {
         this.isEnabled = isEnabled;

         //------------------------------------------------------------------
         // Based on our log state add or remove analysis (LogManager) listeners
         //------------------------------------------------------------------
         synchLogStatusWithListeners();
      }

      if (Logger.isTraceEnabled(Logger.EXIT)) {
         Logger.traceExit(CLASSNAME, METHOD_SETENABLED);
      }
   }


   /**
    * Make sure that the log status and the configured listeners match.
    */
   private void synchLogStatusWithListeners() {
      //---------------------------------------------------------------------
      // If logging is enabled, make sure that we have the listeners we need
      //---------------------------------------------------------------------
      if (isLoggingEnabled()) {
         // If logging is enabled, make sure we have a Feedback listener
         if (!feedbackListenerIsInstalled()) {
            // A FeedbackListener is added only when none is registered, so repeated enable calls
            // do not stack them.
            LogManager.getInstance().addListener(new FeedbackListener());
         }
         if (!likemindsListenerIsInstalled()) {
            addLikeMindsListenerIfInstalled();
         }
      }

      //---------------------------------------------------------------------
      // Otherwise make sure that we do not have any listeners.
      //---------------------------------------------------------------------
      else {
         // Disabling removes every listener, including custom ones. Re-enabling restores only the
         // FeedbackListener and the LMListener.
         LogManager.getInstance().removeAllListeners();
      }
   }



   /**
    * Return the first Feedback listener registered with the LogManager, or
    * null if there is none.
    */
   private FeedbackListener getFirstFeedbackListener() {
      LogListener[] listeners = LogManager.getInstance().getListeners();

      FeedbackListener feedbackListener = null;
      // The first match in LogManager's listener order wins. instanceof also matches subclasses,
      // so a custom FeedbackListener is returned too.
      for (int i = 0; (i < listeners.length) && (feedbackListener == null); i++) {
         if (listeners[i] instanceof FeedbackListener) {
            feedbackListener = (FeedbackListener) listeners[i];
         }
      }

      return feedbackListener;
   }


   /**
    * Return the active Feedback listener.
    */
   public FeedbackListener getActiveFeedbackListener() {
      return getFirstFeedbackListener();
   }

   /**
    * Return the LikeMinds log listener that is active, or null if one is not in
    * use. This method returns a generic LogListener object and leaves it up to
    * the caller to convert to a LMListener and make calls to that listener.
    */
   private LogListener getFirstLikeMindsListener() {
      LogListener[] listeners = LogManager.getInstance().getListeners();

      LogListener likeMindsListener = null;
      for (int i = 0; (i < listeners.length) && (likeMindsListener == null); i++) {
         // The match is on the exact class name, so subclasses of LMListener are not found here.
         if (listeners[i].getClass().getName().equals(LMLISTENER)) {
            likeMindsListener = listeners[i];
         }
      }

      return likeMindsListener;
   }


   /**
    * Get the name of the server that will be contacted by the logger to support
    * statistics reports.
    */
   public String getReportServer() {
      if (Logger.isTraceEnabled(Logger.ENTRY)) {
         Logger.traceEntry(CLASSNAME, METHOD_GETSERVER);
      }

      if (Logger.isTraceEnabled(Logger.EXIT)) {
         Logger.traceExit(CLASSNAME, METHOD_GETSERVER, reportServer);
      }

      return reportServer;
   }


   /**
    * Set the name of the server that will be contacted by the logger to support
    * statistics reports.
    *
    * @param serverName - name of the server
    */
   public void setReportServer(String serverName) {
      if (Logger.isTraceEnabled(Logger.ENTRY)) {
         Logger.traceEntry(CLASSNAME, METHOD_SETSERVER, serverName);
      }

      synchronized (this) {
         reportServer = serverName;
      }

      if (Logger.isTraceEnabled(Logger.EXIT)) {
         Logger.traceExit(CLASSNAME, METHOD_SETSERVER);
      }
   }


   /**
    * Does the logger contact report server on SSL protocol?
    */
   public boolean isReportSSL() {
      if (Logger.isTraceEnabled(Logger.ENTRY)) {
         Logger.traceEntry(CLASSNAME, METHOD_ISSSL);
      }

      if (Logger.isTraceEnabled(Logger.EXIT)) {
         Logger.traceExit(CLASSNAME, METHOD_ISSSL,
                          new Boolean(isSSL).toString());
      }

      return isSSL;
   }


   /**
    * Set whether the logger will contact report server on SSL protocol.
    *
    * @param isSSL - true if server should be contacted with SSL
    */
   public void setReportSSL(boolean isSSL) {
      if (Logger.isTraceEnabled(Logger.ENTRY)) {
         Logger.traceEntry(CLASSNAME, METHOD_SETSSL,
                           new Boolean(isSSL).toString());
      }

      synchronized (this) {
         this.isSSL = isSSL;
      }

      if (Logger.isTraceEnabled(Logger.EXIT)) {
         Logger.traceExit(CLASSNAME, METHOD_SETSSL);
      }
   }


   /**
    * Get the buffer size.
    */
   public int getBufferSize() {
      if (Logger.isTraceEnabled(Logger.ENTRYEXIT)) {
         Logger.traceEntry(CLASSNAME, METHOD_GETBUFFERSIZE);
         Logger.traceExit(CLASSNAME, METHOD_GETBUFFERSIZE,
                          new Integer(bufferSize).toString());
      }

      return bufferSize;
   }


   /**
    * Set the buffer size.
    *
    * @param bufferSize - number of log entries in the buffer
    */
   public void setBufferSize(int bufferSize) {
      if (Logger.isTraceEnabled(Logger.ENTRY)) {
         Logger.traceEntry(CLASSNAME, METHOD_SETBUFFERSIZE,
                           new Integer(bufferSize).toString());
      }

      // No range check is applied; the value is stored exactly as given.
      this.bufferSize = bufferSize;

      if (Logger.isTraceEnabled(Logger.EXIT)) {
         Logger.traceExit(CLASSNAME, METHOD_SETBUFFERSIZE);
      }
   }
   /**
    * Get the client logging setting.
    */
   public boolean getClientLogging() {
     if (Logger.isTraceEnabled(Logger.ENTRYEXIT)) {
     Logger.traceEntry(CLASSNAME, METHOD_GETCLIENTLOGGING);
     Logger.traceExit(CLASSNAME, METHOD_GETCLIENTLOGGING,
      new Boolean(clientLogging).toString());
  }

      return clientLogging;
   }


   /**
    * Set the client logging setting.
    *
    * @param clientLogging - true if the client should log
    */
   public void setClientLogging(boolean clientLogging) {
      if (Logger.isTraceEnabled(Logger.ENTRY)) {
         Logger.traceEntry(CLASSNAME, METHOD_SETCLIENTLOGGING,
                           new Boolean(clientLogging).toString());
      }

      this.clientLogging = clientLogging;

      if (Logger.isTraceEnabled(Logger.EXIT)) {
         Logger.traceExit(CLASSNAME, METHOD_SETCLIENTLOGGING);
      }
   }

   /**
    * Get the buffer warning level.
    */
   public int getBufferWarn() {
      if (Logger.isTraceEnabled(Logger.ENTRYEXIT)) {
         Logger.traceEntry(CLASSNAME, METHOD_GETBUFFERWARN);
         Logger.traceExit(CLASSNAME, METHOD_GETBUFFERWARN,
                          new Integer(bufferWarn).toString());
      }

      return bufferWarn;
   }


   /**
    * Set the buffer warning level.
    *
    * @param bufferWarn - buffer fill level, as a percent of the size, that
    *                     will trigger a warning
    */
   public void setBufferWarn(int bufferWarn) {
      if (Logger.isTraceEnabled(Logger.ENTRY)) {
         Logger.traceEntry(CLASSNAME, METHOD_SETBUFFERWARN,
                           new Integer(bufferWarn).toString());
      }

      this.bufferWarn = bufferWarn;

      if (Logger.isTraceEnabled(Logger.EXIT)) {
         Logger.traceExit(CLASSNAME, METHOD_SETBUFFERWARN);
      }
   }



   /**
    * Get the log settings refresh interval. This is the number of elapsed
    * milliseconds between refreshes of settings.
    */
   public long getRefreshInterval() {
      if (Logger.isTraceEnabled(Logger.ENTRYEXIT)) {
         Logger.traceEntry(CLASSNAME, METHOD_GETREFRESHINTERVAL);
         Logger.traceExit(CLASSNAME, METHOD_GETREFRESHINTERVAL,
                          new Long(refreshInterval).toString());
      }

      return refreshInterval;
   }


   /**
    * Set the log settings refresh interval.
    *
    * @param refreshInterval - number of milliseconds between settings refreshes
    */
   public void setRefreshInterval(long refreshInterval) {
      if (Logger.isTraceEnabled(Logger.ENTRY)) {
         Logger.traceEntry(CLASSNAME, METHOD_SETREFRESHINTERVAL,
                           new Long(refreshInterval).toString());
      }

      this.refreshInterval = refreshInterval;

      if (Logger.isTraceEnabled(Logger.EXIT)) {
         Logger.traceExit(CLASSNAME, METHOD_SETREFRESHINTERVAL);
      }
   }


   /**
    * Get the flush interval. This is the number of milliseconds that we will
    * wait for buffered log records to reach capacity before we forward the
    * records.
    */
   public int getFlushInterval() {
      if (Logger.isTraceEnabled(Logger.ENTRYEXIT)) {
         Logger.traceEntry(CLASSNAME, METHOD_GETFLUSHINTERVAL);
         Logger.traceExit(CLASSNAME, METHOD_GETFLUSHINTERVAL,
                          new Integer(flushInterval).toString());
      }

      return flushInterval;
   }


   /**
    * Set the flush interval. This is the number of milliseconds that we will
    * wait for buffered log records to reach capacity before we send the records
    * to a destination.
    */
   public void setFlushInterval(int flushInterval) {
      if (Logger.isTraceEnabled(Logger.ENTRY)) {
         Logger.traceEntry(CLASSNAME, METHOD_SETFLUSHINTERVAL,
                           new Integer(flushInterval).toString());
      }

      this.flushInterval = flushInterval;

      if (Logger.isTraceEnabled(Logger.EXIT)) {
         Logger.traceExit(CLASSNAME, METHOD_SETFLUSHINTERVAL);
      }
   }


   /**
    * Return the number of milliseconds to wait for polls from a listener
    * before the listener is considered inactive.
    */
   public int getInactiveDelay() {
      if (Logger.isTraceEnabled(Logger.ENTRYEXIT)) {
         Logger.traceEntry(CLASSNAME, METHOD_GETINACTIVEDELAY);
         Logger.traceExit(CLASSNAME, METHOD_GETINACTIVEDELAY,
                          new Integer(inactiveDelay).toString());
      }

      return inactiveDelay;
   }

   /**
    * Set the number of milliseconds to wait for polls from a listener
    * before the listener is considered inactive.
    */
   public void setInactiveDelay(int inactiveDelay) {
      if (Logger.isTraceEnabled(Logger.ENTRY)) {
         Logger.traceEntry(CLASSNAME, METHOD_SETINACTIVEDELAY);
      }

      this.inactiveDelay = inactiveDelay;

      if (Logger.isTraceEnabled(Logger.EXIT)) {
         Logger.traceExit(CLASSNAME, METHOD_SETINACTIVEDELAY,
                          new Integer(inactiveDelay).toString());
      }
   }


   /**
    * Return the transaction id currently assigned to the specified action.
    *
    * @param actionName - string name of the action
    */
   public Integer getTransactionId(String actionName) {
      if (Logger.isTraceEnabled(Logger.ENTRY)) {
         Logger.traceEntry(CLASSNAME, METHOD_GETTRANSID, actionName);
      }

      Integer transactionId = null;

      // Only initialize transactions if logging is enabled.
      if (isLoggingEnabled()) {
         // The transaction table is built at most once, and only while logging is enabled. If
         // loading fails, the map stays empty and is never reloaded, so every later lookup returns
         // null.
         if (transactionTypes == null) {
          synchronized (this) {
          if (transactionTypes == null) {
            HashMap types = new HashMap();
            try {
               // The implementation is loaded by name, so a missing class surfaces as
               // ClassNotFoundException and lands in the catch below.
               ILmLogApi lm = (ILmLogApi) Class.forName(
                  "com.ibm.wcp.analysis.likeminds.LmLogApi").newInstance();
               Enumeration transactions = lm.getLmTrxTypes().elements();

               synchronized (types) {
                  while (transactions.hasMoreElements()) {
                     LmTrxType transaction = (LmTrxType) transactions.nextElement();
                     types.put(transaction.getName(),
                                          new Integer(transaction.getId()));
                  }
               }
            }
            catch (Exception exception) {
               // LikeMinds is not available; leave the transaction list empty
            }
            transactionTypes = types;
          }
          }
         }
      }

      // Returns null when logging was disabled before the first call, when loading failed, or when
      // actionName has no entry.
      if ((transactionTypes != null) && (transactionTypes.size() > 0)) {
         transactionId = (Integer) transactionTypes.get(actionName);
      }

      if (Logger.isTraceEnabled(Logger.EXIT)) {
         Logger.traceExit(CLASSNAME, METHOD_GETTRANSID, transactionId);
      }

      return transactionId;
   }


   /**
    * Query if a request is of interest to the application server. Does 
    * anybody care about this request? If not, return without constructing
    * a log entry or take any other action
    *
    * @param eventMask - mask indicating the type of event that we are getting
    *                    information about
    */
   public boolean queryLogInterest(int eventMask) {
      if (Logger.isTraceEnabled(Logger.ENTRY)) {
         Logger.traceEntry(CLASSNAME, METHOD_QUERYLOGINTEREST,
                           new Integer(eventMask));
      }

      // The mask is only traced. The answer depends solely on whether logging is enabled.
      boolean isInterest = isLoggingEnabled();

      if (Logger.isTraceEnabled(Logger.EXIT)) {
         Logger.traceExit(CLASSNAME, METHOD_QUERYLOGINTEREST,
                          new Boolean(isInterest));
      }

      return isInterest;
   }


   /**
    * Add to the application server's interest in log requests of the specified
    * type.
    *
    * @param eventMask - a bitmask that indicates the event interest
    */
   public void addLogInterest(int eventMask) {
      if (Logger.isTraceEnabled(Logger.ENTRY)) {
         Logger.traceEntry(CLASSNAME, METHOD_ADDLOGINTEREST,
                           new Integer(eventMask));
      }

      // Interest bits only accumulate. Nothing here clears them.
      logInterest |= eventMask;

      if (Logger.isTraceEnabled(Logger.EXIT)) {
         Logger.traceExit(CLASSNAME, METHOD_ADDLOGINTEREST);
      }
   }


   /**
    * Init the logging settings.
    */
   public void init() {
      if (Logger.isTraceEnabled(Logger.ENTRY)) {
         Logger.traceEntry(CLASSNAME, METHOD_INIT);
      }

      //---------------------------------------------------------------------
      // Read the init parameters
      //---------------------------------------------------------------------
      loadProperties();

      if (Logger.isTraceEnabled(Logger.EXIT)) {
         Logger.traceExit(CLASSNAME, METHOD_INIT);
      }
   }

   /**
    * The LMListener class is loaded by name with this class's loader, so its absence is only
    * traced at AUDIT and Feedback logging carries on. NoClassDefFoundError is caught separately
    * because it is an Error, not an Exception.
    */
   private void addLikeMindsListenerIfInstalled() {
      try {
         LMListener lmListener
               = (LMListener) Class.forName(LMLISTENER, true, 
                   getClass().getClassLoader()).newInstance();

         LogManager.getInstance().addListener(lmListener);

      }
      catch (NoClassDefFoundError ncde) {
         if (Logger.isTraceEnabled(Logger.AUDIT)) {
            Logger.trace(Logger.AUDIT, CLASSNAME, METHOD_INIT, ncde.toString());
         }
      }
      catch (Exception e) {
         if (Logger.isTraceEnabled(Logger.AUDIT)) {
            Logger.trace(Logger.AUDIT, CLASSNAME, METHOD_INIT, e.toString());
         }
      }
   }
   private boolean feedbackListenerIsInstalled() {
      return (getActiveFeedbackListener() != null);
   }

   private boolean likemindsListenerIsInstalled() {
      return (getFirstLikeMindsListener() != null);
   }


   /**
    * Load the listener settings from the FeedbackService properties file.
    */
   public void loadProperties() {
      if (Logger.isTraceEnabled(Logger.ENTRY)) {
         Logger.traceEntry(CLASSNAME, METHOD_LOAD_PROPERTIES);
      }

      // Load default property values
      Properties props = new Properties();
      // These defaults are seeded so that getProperty returns them when the file lacks the key.
      // Values from the file override them. Because schemaName is seeded with the field default, a
      // file without the key keeps that default.
      props.setProperty("schemaName", schemaName);
      props.setProperty("logBufferSize", new Integer(10000).toString());
      props.setProperty("logWarningLevel", new Integer(75).toString());

      // Load settings from a properties file
      try {
         if (Logger.isTraceEnabled(Logger.AUDIT)) {
            Logger.trace(Logger.AUDIT, CLASSNAME, METHOD_LOAD_PROPERTIES,
                         MessageFormat.format(DEBUG_PROP_VALUE,
                         new String[] {"Properties file", 
                         "config/services/FeedbackService.properties"}));
         }
         // If the resource is absent, getResourceAsStream returns null and Properties.load throws.
         // The catch then leaves only the seeded defaults.
         InputStream in = getClass().getClassLoader().getResourceAsStream(
         "config/services/FeedbackService.properties");
         try {
            props.load(in);
         }
         finally {
            if (in != null) {
               in.close();
            }
         }
      }
      catch (Exception e) {
         // The properties file may not exist- don't worry about it until
         // the parms are used later 
      }

      // Determine schema name
      String strInitParm = (String) props.getProperty("schemaName");
      if (Logger.isTraceEnabled(Logger.AUDIT)) {
         Logger.trace(Logger.AUDIT, CLASSNAME, METHOD_LOAD_PROPERTIES,
                      MessageFormat.format(DEBUG_PROP_VALUE,
                      new String[] {"schemaName", strInitParm}));
      }
      if (strInitParm != null)   {
         setSchemaName(strInitParm.toString());
      }

      // Determine whether logging enabled (running at startup)
      strInitParm = (String) props.getProperty("loggingEnabled");
      if (Logger.isTraceEnabled(Logger.AUDIT)) {
         Logger.trace(Logger.AUDIT, CLASSNAME, METHOD_LOAD_PROPERTIES,
                      MessageFormat.format(DEBUG_PROP_VALUE, 
                      new String[] {"loggingEnabled", strInitParm}));
      }
      if (strInitParm != null)   {
         // Surrounding spaces are trimmed, and "true", "yes" and "on" match in any case, so " Yes
         // " enables logging. Any other value, such as "1", disables it.
         strInitParm = strInitParm.trim();
         if (strInitParm.equalsIgnoreCase("true")
                  || strInitParm.equalsIgnoreCase("yes")
                  || strInitParm.equalsIgnoreCase("on"))   {
            // Logging is switched on here, before the logListeners step below. That order matters.
            // Enabling installs the default FeedbackListener first, so a custom FeedbackListener
            // added later can find it and replace it.
            setLoggingEnabled(true);
         }
         else   {
            setLoggingEnabled(false);
         }
      }
      else   {
         // if not specified then to define off
         setLoggingEnabled(false);
      }

      // Determine database specific work manager
      strInitParm = props.getProperty("workManager");
      traceSetPropValue("workManager", strInitParm);
      if (strInitParm != null) {
          setWorkManager(strInitParm);
      }

      // Determine database specific record cache.
      strInitParm = props.getProperty(LogConstants.PROP_RECORDCACHE_NAME);
      traceSetPropValue(LogConstants.PROP_RECORDCACHE_NAME, strInitParm);
      if (strInitParm != null) {
          setRecordCacheName(strInitParm);
      }

      strInitParm = props.getProperty(LogConstants.PROP_RECORDCACHE_TIMEOUT);
      traceSetPropValue(LogConstants.PROP_RECORDCACHE_TIMEOUT, strInitParm);
      if (strInitParm != null) {
          // A non-numeric value is traced and the current timeout is kept.
          try {
             setRecordCacheTimeout(Integer.parseInt(strInitParm));
          }
          catch (NumberFormatException e) {
             Logger.trace(Logger.ERROR, CLASSNAME, METHOD_LOAD_PROPERTIES,
                          MessageFormat.format(DEBUG_INVALID_PARM, new String[] {
                          LogConstants.PROP_RECORDCACHE_TIMEOUT, strInitParm,
                          new Integer(recordCacheTimeout).toString()}));
          }
      }

      strInitParm = props.getProperty(LogConstants.PROP_RECORDCACHE_PRIORITY);
      traceSetPropValue(LogConstants.PROP_RECORDCACHE_PRIORITY, strInitParm);
      if (strInitParm != null) {
          // A non-numeric priority propagates out of loadProperties.
          setRecordCachePriority(Integer.parseInt(strInitParm));
      }

      // Determine database specific platform
      strInitParm = props.getProperty("dbPlatform");
      traceSetPropValue("dbPlatform", strInitParm);
      if (strInitParm != null) {
          setDbPlatform(strInitParm);
      }

      // Determine log buffer size
      strInitParm = (String) props.getProperty("logBufferSize");
      if (Logger.isTraceEnabled(Logger.AUDIT)) {
         Logger.trace(Logger.AUDIT, CLASSNAME, METHOD_LOAD_PROPERTIES,
                      MessageFormat.format(DEBUG_PROP_VALUE,
                      new String[] {"logBufferSize", strInitParm}));
      }
      int bufferSize;
      try {
         // Integer.parseInt throws NumberFormatException for null or malformed text. Since this
         // key is seeded, only a malformed value from the file falls back to 10000.
         bufferSize = Integer.parseInt(strInitParm);
      }
      catch (Exception e) {
         bufferSize = 10000;
         Logger.trace(Logger.ERROR, CLASSNAME, METHOD_LOAD_PROPERTIES,
                      MessageFormat.format(DEBUG_INVALID_PARM, new String[] {
                      "logBufferSize", strInitParm, 
                      new Integer(bufferSize).toString()}));
      }
      setBufferSize(bufferSize);

      strInitParm = (String) props.getProperty("logWarningLevel");
      if (Logger.isTraceEnabled(Logger.AUDIT)) {
         Logger.trace(Logger.AUDIT, CLASSNAME, METHOD_LOAD_PROPERTIES,
                      MessageFormat.format(DEBUG_PROP_VALUE,
                      new String[] {"logWarningLevel", strInitParm}));
      }
      int warningThreshold;
      try {
         // Seeded to 75, so only malformed text reaches the fallback.
         warningThreshold = Integer.parseInt(strInitParm);
      }
      catch (Exception e) {
         warningThreshold = 75;
         Logger.trace(MessageFormat.format(DEBUG_INVALID_PARM, new String[] {
                      "logWarningLevel", strInitParm,
                      new Integer(warningThreshold).toString()}));
      }
      // This is a percent of the buffer size. With the defaults, 75 of 10000 entries means a
      // warning at 7500.
      setBufferWarn(warningThreshold);

      // Determine log settings refresh interval
      strInitParm = (String) props.getProperty("settingsRefreshInterval");
      if (Logger.isTraceEnabled(Logger.AUDIT)) {
         Logger.trace(Logger.AUDIT, CLASSNAME, METHOD_LOAD_PROPERTIES,
                      MessageFormat.format(DEBUG_PROP_VALUE, new String[] {
                      "settingsRefreshInterval", strInitParm}));
      }
      long refreshInterval;
      try {
         // This key is not seeded, so a missing key also takes the fallback: 30000 ms, i.e. 30
         // seconds, plus an invalid-parameter trace.
         refreshInterval = Long.parseLong(strInitParm);
      }
      catch (Exception e) {
         refreshInterval = 30000L;
         Logger.trace(MessageFormat.format(DEBUG_INVALID_PARM, new String[] {
                      "settingsRefreshInterval", strInitParm, 
                      new Long(refreshInterval).toString()}));
      }
      setRefreshInterval(refreshInterval);

      // Determine flush interval
      strInitParm = (String) props.getProperty("requestFlushInterval");
      if (Logger.isTraceEnabled(Logger.AUDIT)) {
         Logger.trace(Logger.AUDIT, CLASSNAME, METHOD_LOAD_PROPERTIES,
                      MessageFormat.format(DEBUG_PROP_VALUE, new String[] {
                      "requestFlushInterval", strInitParm}));
      }
      int flushInterval;
      try {
         // Not seeded. A missing or malformed value gives 10000 ms, i.e. 10 seconds.
         flushInterval = Integer.parseInt(strInitParm);
      }
      catch (Exception e) {
         flushInterval = 10000;
         Logger.trace(MessageFormat.format(DEBUG_INVALID_PARM, new String[] {
                      "requestFlushInterval", strInitParm, 
                      new Integer(flushInterval).toString()}));
      }
      setFlushInterval(flushInterval);

      // Time delay for polling inactive listeners
      strInitParm = (String) props.getProperty("inactiveListenerInterval");
      if (Logger.isTraceEnabled(Logger.AUDIT)) {
         Logger.trace(Logger.AUDIT, CLASSNAME, METHOD_LOAD_PROPERTIES,
                      MessageFormat.format(DEBUG_PROP_VALUE, new String[] {
                      "inactiveListenerInterval", strInitParm}));
      }
      int inactiveInterval;
      try {
         // Not seeded. A missing or malformed value gives 120000 ms, i.e. 2 minutes.
         inactiveInterval = Integer.parseInt(strInitParm);
      }
      catch (Exception e) {
         inactiveInterval 
             = 120000;
         Logger.trace(Logger.ERROR, CLASSNAME, METHOD_LOAD_PROPERTIES,
                      MessageFormat.format(DEBUG_INVALID_PARM, new String[] {
                      "inactiveListenerInterval", strInitParm, 
                      new Integer(inactiveInterval).toString()}));
      }
      setInactiveDelay(inactiveInterval);

      // Report server name
      strInitParm = (String) props.getProperty("reportServer");
      if (Logger.isTraceEnabled(Logger.AUDIT)) {
         Logger.trace(Logger.AUDIT, CLASSNAME, METHOD_LOAD_PROPERTIES,
                      MessageFormat.format(DEBUG_PROP_VALUE, new String[] {
                      "reportServer", strInitParm}));
      }
      // A missing reportServer key keeps the current value, initially SS_DEF_RPT_SVR.
      if (strInitParm != null) {
         reportServer = strInitParm;
      }
      setReportServer(reportServer);

      // Use SSL to forward reports to report server
      strInitParm = (String) props.getProperty("reportSSL");
      if (Logger.isTraceEnabled(Logger.AUDIT)) {
         Logger.trace(Logger.AUDIT, CLASSNAME, METHOD_LOAD_PROPERTIES,
                      MessageFormat.format(DEBUG_PROP_VALUE, new String[] {
                      "reportSSL", strInitParm}));
      }
      try {
         // Boolean.valueOf does not throw. Only "true" in any case gives true. A missing key or
         // "yes" gives false, not SS_DEF_RPT_SSL.
         isSSL = Boolean.valueOf(strInitParm).booleanValue();
      }
      catch (Exception e) {
         isSSL = LogConstants.SS_DEF_RPT_SSL;
         Logger.trace(MessageFormat.format(DEBUG_INVALID_PARM, new String[] {
                      "reportSSL", strInitParm, new Boolean(isSSL).toString()}));
      }
      setReportSSL(isSSL);

      // Determine if there are Feedback customized listeners to be added as well
      //  handle Feedback customized listeners.
      strInitParm = (String) props.getProperty("logListeners");
      if (Logger.isTraceEnabled(Logger.AUDIT)) {
         Logger.trace(Logger.AUDIT, CLASSNAME, METHOD_LOAD_PROPERTIES,
                      MessageFormat.format(DEBUG_PROP_VALUE, new String[] {
                      "logListeners", strInitParm}));
      }
      // Custom listeners are added after the enabled flag is set. If logging is disabled,
      // removeAllListeners has already run and these listeners are added anyway. A later
      // setLoggingEnabled(false) removes them, and setLoggingEnabled(true) does not bring them
      // back.
      if (strInitParm != null)   {
         // Class names are separated by ';'. StringTokenizer skips empty tokens, so "a.B;;c.D"
         // yields two names. Each name is trimmed. A failure on one class is logged and the loop
         // moves on to the rest.
         StringTokenizer parser = new StringTokenizer(strInitParm, ";");
         while (parser.hasMoreTokens())   {
            String className = parser.nextToken();
            className = className.trim();
            try {
               addCustomListener(className);
            }
            catch (Exception e) {
               Logger.trace(Logger.ERROR, CLASSNAME, METHOD_LOAD_PROPERTIES,
                            MessageFormat.format(DEBUG_CLASS_ERROR,
                            new String[] {className}));
               e.printStackTrace();
            }
         }
      }

      if (Logger.isTraceEnabled(Logger.EXIT)) {
         Logger.traceExit(CLASSNAME, METHOD_LOAD_PROPERTIES);
      }
   }

   /**
    * Instantiate the custom listener and add it.
    * <br>
    * The listener is instantiated with the current application class loader.
    * A custom Feedback listener replaces the active Feedback listener.
    * 
    * @param className - Fully qualified name of the custom Feedback listener class.
    */
   public void addCustomListener(String className)
         throws InstantiationException, IllegalAccessException, ClassNotFoundException {

      // The class must have an accessible no-argument constructor and implement LogListener.
      // Otherwise newInstance fails or the cast throws ClassCastException. Both reach the caller's
      // catch in loadProperties.
      LogListener logListener = (LogListener)Class.forName(className, true, getClass().getClassLoader()).newInstance();

      LogManager logManager = LogManager.getInstance();

      // remove the agents existing listener
      if (logListener instanceof FeedbackListener) {
         FeedbackListener activeFeedbackListener = getActiveFeedbackListener();
         if (activeFeedbackListener != null) {
            logManager.removeListener( activeFeedbackListener );
         }
      }

      logManager.addListener(logListener);
   }


   /**
    * Output property settings to the trace logging facility.
    */
   private void traceSetPropValue(String propName, String propValue) {
       if (Logger.isTraceEnabled(Logger.AUDIT)) {
           Logger.trace(Logger.AUDIT, CLASSNAME, METHOD_LOAD_PROPERTIES,
               MessageFormat.format(DEBUG_PROP_VALUE,
               new String[]{propName, propValue}));
       }
   }



   //------------------------------------------------------------------------
   // Work manager, database platform and record cache settings.
   //------------------------------------------------------------------------

   public String getWorkManager() {
       traceEntryExit(METHOD_GETWORKMANAGER, workManager);
       return workManager;
   }

   public void setWorkManager(String workManagerJndi) {
       traceEntry(METHOD_SETWORKMANAGER, workManagerJndi);
       this.workManager = workManagerJndi;
       traceExit(METHOD_SETWORKMANAGER);
   }

   public String getDBPlatform() {
       traceEntryExit(METHOD_GETDBPLATFORM, dbPlatform);
       return dbPlatform;
   }

   public void setDbPlatform(String dbPlatform) {
       traceEntry(METHOD_SETDBPLATFORM, dbPlatform);
       this.dbPlatform = dbPlatform;
       traceExit(METHOD_SETDBPLATFORM);
   }

   public String getRecordCacheName() {
       Logger.traceEntry(getClassName(), METHOD_GET_RECORDCACHE_NAME);
       Logger.traceExit(getClassName(), METHOD_GET_RECORDCACHE_NAME, recordCacheName);
       return recordCacheName;
   }

   public int getRecordCachePriority() {
       Logger.traceEntry(getClassName(), METHOD_GET_RECORDCACHE_PRIORITY);
       Logger.traceExit(getClassName(), METHOD_GET_RECORDCACHE_PRIORITY, new Integer(recordCachePriority));
       return recordCachePriority;
   }

   public int getRecordCacheTimeout() {
       Logger.traceEntry(getClassName(), METHOD_GET_RECORDCACHE_TIMEOUT);
       Logger.traceExit(getClassName(), METHOD_GET_RECORDCACHE_TIMEOUT, new Integer(recordCacheTimeout));
       return recordCacheTimeout;
   }

   public void setRecordCacheName(String name) {
       Logger.traceEntry(getClassName(), METHOD_SET_RECORDCACHE_NAME, name);
       this.recordCacheName = name;
       Logger.traceExit(getClassName(), METHOD_SET_RECORDCACHE_NAME);
   }

   public void setRecordCachePriority(int priority) {
       Logger.traceEntry(getClassName(), METHOD_SET_RECORDCACHE_PRIORITY, new Integer(priority));
       this.recordCachePriority = priority;
       Logger.traceExit(getClassName(), METHOD_SET_RECORDCACHE_PRIORITY);
   }

   public void setRecordCacheTimeout(int timeout) {
       Logger.traceEntry(getClassName(), METHOD_SET_RECORDCACHE_TIMEOUT, new Integer(timeout));
       this.recordCacheTimeout = timeout;
       Logger.traceExit(getClassName(), METHOD_SET_RECORDCACHE_TIMEOUT);
   }
//------------------------------------------------------------------------
// Start of class attributes. We use a singleton pattern to make sure that
// there is only one logging settings object.
//------------------------------------------------------------------------

   private static LogSettings settings = null;    // singleton object

   /**
    * This is the default until loadProperties runs. It must stay above the INFO_* fields, which
    * read it during construction.
    */
   private String schemaName = "FEEDBACK";        // default schema for control
   private String dbPlatform = null;

	// Work manager and database record caching attributes of the feedback listener.
	private String workManager = "wm/default";
	private String recordCacheName = LogConstants.DEF_RECORDCACHE_NAME;
	private int recordCacheTimeout = LogConstants.DEF_RECORDCACHE_TIMEOUT;
	private int recordCachePriority = LogConstants.DEF_RECORDCACHE_PRIORITY;



//------------------------------------------------------------------------
// Start of internal configuration settings
//------------------------------------------------------------------------

   private boolean isEnabled = LogConstants.SS_DEF_ENABLE; // logging on off
   private String reportServer = LogConstants.SS_DEF_RPT_SVR; // report server name
   private boolean isSSL = LogConstants.SS_DEF_RPT_SSL;  // report server ssl
   private boolean reportingInstalled = true;// is reporting installed?

//------------------------------------------------------------------------
// Start of logging settings
//------------------------------------------------------------------------

   private int bufferSize = 0;            // number of log entries in buffer
   private int bufferWarn = 0;            // percent full buffer warn level
   private long refreshInterval = 30000;  // msec between settings refreshes
   private long lastRefresh = 0;          // date of last settings refresh

   private int flushInterval = 0;         // msec delay from first non empty dbuf till output
   private int inactiveDelay = 0;         // msec delay from last poll to inactive
   private int logInterest = 0;           // flag bits for events requested
   private boolean clientLogging = false; // should client log trace files
   /**
    * A null map means not yet loaded. An empty map means loading was attempted and produced
    * nothing.
    */
   private volatile HashMap transactionTypes = null;  // LM transaction id list


   private static final String SELECT_FROM = "SELECT * FROM ";
   private static final String UPDATE = "UPDATE ";
   private static final String LOGCONTROL = ".LOGCONTROL";
   private static final String LOGCONTROL_SET = LOGCONTROL + " SET ";
   private static final String LOGSTATE = "LOGSTATE=?";
   private static final String REPORTSERVER = "REPORTSERVER=?";
   private static final String REPORTSSL = "REPORTSSL=?";

   /**
    * These query strings are built during construction from the default schema, e.g. "SELECT *
    * FROM FEEDBACK.LOGCONTROL". This only works because schemaName is declared above them: Java
    * runs instance initializers in textual order. If they moved above schemaName, getSchemaName()
    * would return null and build "SELECT * FROM null.LOGCONTROL".
    */
   private String INFO_QUERY = SELECT_FROM + getSchemaName() + LOGCONTROL;

   private String INFO_UPDATE_STATE = UPDATE + getSchemaName() + LOGCONTROL_SET + LOGSTATE;

   private String INFO_UPDATE_SERVER = UPDATE + getSchemaName() + LOGCONTROL_SET + REPORTSERVER;

   private String INFO_UPDATE_SSL = UPDATE + getSchemaName() + LOGCONTROL_SET + REPORTSSL;

//------------------------------------------------------------------------
// Trace names and messages
//------------------------------------------------------------------------

   private static final String CLASSNAME
         = "com.ibm.wcp.analysis.util.LogSettings";
   private static final String METHOD_CTOR = "constructor";
   private static final String METHOD_SSDATASOURCE = "getSSDataSource";
   private static final String METHOD_GETSCHEMANAME = "getSchemaName";
   private static final String METHOD_SETSCHEMANAME = "setSchemaName";
   private static final String METHOD_ISENABLED = "isLoggingEnabled";
   private static final String METHOD_SETENABLED = "setLoggingEnabled";
   private static final String METHOD_GETSERVER = "getReportServer";
   private static final String METHOD_SETSERVER = "setReportServer";
   private static final String METHOD_ISSSL = "isReportSSL";
   private static final String METHOD_SETSSL = "setReportSSL";
   private static final String METHOD_SYNC = "sync";
   private static final String METHOD_GETBUFFERSIZE = "getBufferSize";
   private static final String METHOD_SETBUFFERSIZE = "setBufferSize";
   private static final String METHOD_GETBUFFERWARN = "getBufferWarn";
   private static final String METHOD_SETBUFFERWARN = "setBufferWarn";
   private static final String METHOD_GETREFRESHINTERVAL = "getRefreshInterval";
   private static final String METHOD_SETREFRESHINTERVAL = "setRefreshInterval";
   private static final String METHOD_GETFLUSHINTERVAL = "getFlushInterval";
   private static final String METHOD_SETFLUSHINTERVAL = "setFlushInterval";
   private static final String METHOD_GETINACTIVEDELAY = "getInactiveDelay";
   private static final String METHOD_SETINACTIVEDELAY = "setInactiveDelay";
   private static final String METHOD_GETTRANSID = "getTransactionId";
   private static final String METHOD_QUERYLOGINTEREST = "queryLogInterest";
   private static final String METHOD_ADDLOGINTEREST = "addLogInterest";
   private static final String METHOD_SYNCLOGINTEREST = "syncLogInterest";
   private static final String METHOD_GETCLIENTLOGGING
                                   = "getClientLogging";
   private static final String METHOD_SETCLIENTLOGGING
                                   = "setClientLogging";
   private static final String METHOD_LOAD_PROPERTIES = "loadProperties";
   private static final String METHOD_INIT = "init";
    private static final String METHOD_GET_RECORDCACHE_NAME = "getRecordCacheName";
    private static final String METHOD_GET_RECORDCACHE_PRIORITY = "getRecordCachePriority";
    private static final String METHOD_GET_RECORDCACHE_TIMEOUT = "getRecordCacheTimeout";
    private static final String METHOD_SET_RECORDCACHE_NAME = "setRecordCacheName";
    private static final String METHOD_SET_RECORDCACHE_PRIORITY = "setRecordCachePriority";
    private static final String METHOD_SET_RECORDCACHE_TIMEOUT = "setRecordCacheTimeout";
    private static final String METHOD_GETWORKMANAGER = "getWorkManager";
    private static final String METHOD_SETWORKMANAGER = "setWorkManager";
    private static final String METHOD_SETDBPLATFORM = "setDBPlatform";
    private static final String METHOD_GETDBPLATFORM = "getDBPlatform";



   /**
    * This name is used both for the exact class-name match and for the reflective load. If it
    * drifts from the real LMListener class name, both silently find nothing.
    */
   private static final String LMLISTENER
         = "com.ibm.wcp.analysis.event.LMListener";
   /**
    * {0} is the property name and {1} its value, e.g. "Value of property logBufferSize is 10000."
    * MessageFormat prints a null value as "null".
    */
   private static final String DEBUG_PROP_VALUE
         = "Value of property {0} is {1}.";
   /**
    * {2} is the fallback applied. Example: "Value of requestFlushInterval parameter, abc, is
    * invalid; default value 10000 used."
    */
   private static final String DEBUG_INVALID_PARM
         = "Value of {0} parameter, {1}, is invalid; default value {2} used.";
   private static final String DEBUG_CLASS_ERROR
         = "Unable to load custom listener class {0}.";

private static final String COPYRIGHT
         = "Licensed Materials - Property of Example Corp\n\n5724-B88\n\n" +
        "\u00a9 Copyright Example Corp.  2001, 2002";
   protected String getClassName() {
      return "com.ibm.wcp.analysis.util.LogSettings";
   }
}
