package com.ibm.wps.logging;

import com.ibm.ras.RASFileHandler;
import com.ibm.ras.RASHandler;
import com.ibm.ras.RASIHandler;
import com.ibm.ras.RASLogger;
import com.ibm.ras.RASMaskChangeGenerator;
import com.ibm.ras.RASMessageLogger;
import com.ibm.ras.RASTraceLogger;
import com.ibm.websphere.ras.Manager;
import com.ibm.websphere.ras.WsHandler;
import com.ibm.wps.Copyright;
import com.ibm.wps.Version;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.util.LocaleUtils;
import com.ibm.wps.util.MessageCode;
import com.ibm.wps.util.Properties;
import com.ibm.wps.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

/**
 * Provides the logging and tracing mechanisms of the WebSphere Portal Server.<br>
 *
 * The LogManager has methods to get an instance of a Logger for a specific class.<br>
 */
public final class LogManager
{
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


    //
    // PRIVATE CONSTANTS
    //
    private static final String DATE_FORMAT                 = "yyyy.MM.dd-HH.mm.ss";

    private static final String PROP_LOG_FILE_NAME          = "logFileName";
    private static final String PROP_USE_APPSERVER_LOG      = "useAppServerLog";
    private static final String PROP_TRACE_STRING           = "traceString";
    private static final String PROP_PRINT_THREAD_ID        = "printThreadID";
    /**
     * These tokens are replaced in the configured log file name by generateFileName. The create
     * time becomes a yyyy.MM.dd-HH.mm.ss stamp taken once per init.
     */
    private static final String PROP_CREATE_TIME_TOKEN      = "$CREATE_TIME";
    private static final String PROP_APPSERVER_NAME_TOKEN   = "$APPSERVER_NAME";
    private static final String PROP_LOCALE                 = "locale";

    private static final String CTX_ATTR_APPSERVER_NAME             = "com.ibm.websphere.servlet.application.host";
    private static final String CFG_PARM_WPS_HOME                   = "wps.home";


    //
    // STATIC VARIABLES
    //
    private static LogManager cInstance = new LogManager();
        // The single instance, created when the class is loaded
    static boolean svTraceEnabled = false;



    //
    // PRIVATE MEMBERS
    //
    private Hashtable loggers = new Hashtable(); // Key is the logging Class, value is its LoggerImpl

    /**
     * Events are stored in the order they were fired. getLogger replays them in this order on a
     * new logger, so a later event overrides an earlier one for the same level. The list is empty
     * whenever eventsThatEnableTrace is 0.
     */
    private Vector traceEnableEvents = new Vector();
        // contains a specification of all trace enable events

    private int eventsThatEnableTrace = 0;
        // number of events that enable trace (useful for keeping track of when to
        // remove trace spec as the specification changes dynamically)

    private static Hashtable traceTypeMap = new Hashtable();
        // maps trace type name to integer

    private RASMessageLogger msgLogger = null;
        // the actual JRAS Message Logger
    private RASTraceLogger trcLogger = null;
        // the actual JRAS Trace Logger
    private boolean isInitialized = false;
        // init method has been called

    private static Locale logLocale = null;
        // The locale used to format messages


    //
    // CLASS INITIALIZER
    //
    static {
        // The keys are the level words a trace string may use. The lookup is case-sensitive, so
        // "High" is rejected, while the enabled/disabled word is matched ignoring case.
        traceTypeMap.put("all", new Integer(TraceEnableEvent.ALL));
        traceTypeMap.put("high", new Integer(TraceEnableEvent.TRACE_HIGH));
        traceTypeMap.put("medium", new Integer(TraceEnableEvent.TRACE_MEDIUM));
        traceTypeMap.put("low", new Integer(TraceEnableEvent.TRACE_LOW));
    }


    /**
     * LogManager constructor. Set initial trace specification.
     */
    private LogManager()
    {
        // Static initializers run in textual order, so this runs while traceTypeMap is still null,
        // and svTraceEnabled is assigned false only after it returns. This call must therefore not
        // get as far as parsing a trace string. With eventsThatEnableTrace still 0, the reset
        // event returns at once.
        processTraceString(null,true);
    }


    /**
     * Initialize the LogManager. This is done at startup and guarantees that only a single instance of a
     * RAS message and trace loggers are created. Each Logger that is created within LogManager is a pointer to
     * the real message and trace logger.
     *
     * @param servletConfig servlet config object containing init params (needed for context info)
     */
    public static void init(ServletConfig servletConfig)
    {
        LogManager  instance = getLogManager();

        // Later calls change nothing, and the servlet config they pass is not used.
        if(instance.isInitialized) {
            return; // bail - already initialized
        }
        boolean     useAppServerLog = false;
        // This path is joined to the wps.home init parameter. The time token gives each start its
        // own file, at one-second resolution.
        String      logFileName = "log/wps_$CREATE_TIME.log";
        String      traceString = null;
        boolean     printThreadID = true;


        // Load the configuration
        try {
            Properties props = new Properties();
            // On IOException every value keeps the default above and logLocale stays null, so
            // messages use the localizer default.
            InputStream in = LogManager.class.getResourceAsStream("/config/log.properties");
            try {
                props.load(in);
            } finally {
                if (in != null) in.close();
            }

            useAppServerLog = props.getBoolean(PROP_USE_APPSERVER_LOG,useAppServerLog);
            logFileName = props.getString(PROP_LOG_FILE_NAME,logFileName);
            // There is no default here: without a trace string, the all-disabled state set by the
            // constructor stays.
            traceString = props.getString(PROP_TRACE_STRING); // not preset
            printThreadID = props.getBoolean(PROP_PRINT_THREAD_ID,true);
            String localeString = props.getString(PROP_LOCALE);
            if(localeString != null && localeString.length() > 0) {
                logLocale = LocaleUtils.parseLocale(localeString);
            }
        }
        catch(IOException e) {
            // do nothing, keep defaults
        }

        // "PortalServer" is the component name that is switched on in the application server trace
        // when useAppServerLog is set.
        RASMessageLogger    msgLog = Manager.getManager().createRASMessageLogger(
                                                    "IBM Corp.",
                                                    "WebSphere Portal",
                                                    "WebSphere Portal Server",
                                                    "PortalServer");
        RASTraceLogger      trcLog = Manager.getManager().createRASTraceLogger(
                                                    "IBM Corp.",
                                                    "WebSphere Portal",
                                                    "WebSphere Portal Server",
                                                    "PortalServer");

        // On this failure isInitialized stays false, so every later log call is a silent no-op.
        if(msgLog == null || trcLog == null)
        {
            throw new RuntimeException("Logger is null... Could not initialize LogManager!");
        }
        else
        {
            ((RASMaskChangeGenerator) trcLog).setTraceMask(-1);
                // Enable all trace levels here.
            ((RASLogger) trcLog).setLogging(true);

            if(!useAppServerLog)
            {
                String logFile = generateFileName(logFileName,servletConfig);

                // One handler serves both loggers, so messages and trace lines interleave in one
                // file. All mask bits are set, and which trace gets written depends on the
                // per-logger flags this class maintains.
                RASFileHandler fileHandler = new RASFileHandler("wps-log",
                                                             "FileHandler for WebSphere Portal logs",
                                                             logFile);
                ((RASMaskChangeGenerator) fileHandler).setMessageMask(-1);
                ((RASMaskChangeGenerator) fileHandler).setTraceMask(-1);
                ((RASHandler) fileHandler).addFormatter(new WPSFormatter(printThreadID));
                ((RASLogger) msgLog).addHandler(fileHandler);
                ((RASLogger) trcLog).addHandler(fileHandler);

                // Since we are writing to our own file, remove any handlers that send to the App Server log file.
                Enumeration handlers = ((RASLogger) msgLog).getHandlers();
                // Dropping the WsHandler instances stops entries from also going to the
                // application server log.
                while (handlers.hasMoreElements())
                {
                    RASIHandler handler = (RASIHandler)handlers.nextElement();
                    if (handler instanceof WsHandler)
                        ((RASLogger) msgLog).removeHandler(handler);
                }

                handlers = ((RASLogger) trcLog).getHandlers();
                while (handlers.hasMoreElements())
                {
                    RASIHandler handler = (RASIHandler)handlers.nextElement();
                    if (handler instanceof WsHandler)
                        ((RASLogger) trcLog).removeHandler(handler);
                }
            }
            else // using App Server logging
            {
                // This is the application server's own ManagerAdmin, not the one in this package.
                // It opens the PortalServer component fully there, while per-class filtering still
                // follows this class's trace specification.
                com.ibm.ejs.ras.ManagerAdmin.appendTraceString("PortalServer=all=enabled");
            }

            // Both loggers must be set before isInitialized becomes true, because the log methods
            // use them as soon as that flag is seen.
            instance.msgLogger = msgLog;
            instance.trcLogger = trcLog;

            // Set tracing based on properties file
            if(traceString != null) {
                // This replaces the initial all-disabled state rather than adding to it.
                instance.processTraceString(traceString, true);
            }

            // This must come before the header, because log() drops everything while the flag is
            // false.
            instance.isInitialized = true;

            // log the header
            instance.log(Logger.INFO,"com.ibm.wps.logging.LogManager","init",null,createHeader(),null);
            // The specification reads "*=all=disabled" when no trace is enabled.
            instance.log(Logger.INFO,"com.ibm.wps.logging.LogManager","init",null,"Trace specification: {0}",new Object[] {instance.getTraceSpecification()});
        }
    }


    /**
     * Joins wps.home and the configured name, makes the result absolute, then replaces the tokens,
     * so a token inside wps.home is replaced too. A relative result resolves against the JVM
     * working directory.
     */
    private static String generateFileName(String logFileName,ServletConfig servletConfig) {
        // Get context info
        String wpsHome = servletConfig.getInitParameter(CFG_PARM_WPS_HOME);


        ServletContext servContext = servletConfig.getServletContext();
        String appServerName = (String)servContext.getAttribute(CTX_ATTR_APPSERVER_NAME);

        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);
        String timestamp = dateFormat.format(new Date());

        // Put the parts together
        logFileName = StringUtils.pathOf(wpsHome, logFileName);
        logFileName = new File(logFileName).getAbsolutePath();
        logFileName = StringUtils.replace(logFileName, PROP_CREATE_TIME_TOKEN, timestamp);
        logFileName = StringUtils.replace(logFileName, PROP_APPSERVER_NAME_TOKEN, appServerName);

        return logFileName;
    }



    //
    // STATIC METHODS
    //
    private static String createHeader()
    {
        // Each header line starts on a new line, indented by one tab.
        String sep = new StringBuffer().append(StringUtils.lineSeparator).append("\t").toString();
        StringBuffer statement = new StringBuffer(512);

        statement.append(sep);
        statement.append("-------------------------------------------------------");
        statement.append(sep);
        statement.append(Version.SERVER_NAME);
        statement.append(' ');
        statement.append(Version.SERVER_VERSION);
        statement.append(sep);
        for(int i=0; i < Copyright.DISPLAY.length;i++)
        {
            statement.append(sep);
            statement.append(Copyright.DISPLAY[i]);
        }

        statement.append(sep);
        statement.append("-------------------------------------------------------");
        statement.append(sep);
        statement.append("Build Level: ");
        statement.append(sep);
        statement.append(Version.BUILD_NUMBER);
        statement.append(" (");
        statement.append(Version.BUILD_DATE);
        statement.append(" ");
        statement.append(Version.BUILD_TIME);
        statement.append(")");
        statement.append(sep);
        statement.append("-------------------------------------------------------");

        return statement.toString();
    }


    /**
     * Obtain the LogManager.
     */
    public static LogManager getLogManager()
    {
        return cInstance;
    }


    //
    // PUBLIC INSTANCE METHODS
    //
    /**
     * A factory method for the LogManager to return the appropriate <code>Logger</code>
     * instance.
     *
     * @param clazz The class that wants to log/trace messages.
     * @return The appropriate Logger instance.
     */
    public synchronized Logger getLogger(Class clazz)
    {
        // Synchronized with processTraceString, so a logger created during a trace change still
        // ends up in the final state. Loggers are cached per Class and never removed.
        if(clazz == null){
            throw new IllegalArgumentException("Class must not be null!");
        }

        LoggerImpl logger = (LoggerImpl)loggers.get(clazz);
        if (logger == null)
        {

            logger = new LoggerImpl(clazz, this);
            loggers.put(clazz, logger);

            // Set the logger's trace enabled state based on trace specification

            TraceEnableEvent  te;
            // A new logger gets every stored event that matches its class name, in stored order.
            // Example: "com.ibm.wps*=all=enabled" followed by "com.ibm.wps.Foo=high=disabled"
            // leaves Foo with low and medium on and high off.
            int size = traceEnableEvents.size();
            for(int i=0; i < size; i++) {
                te = (TraceEnableEvent)traceEnableEvents.elementAt(i);
                if(componentEnabled(te.getComponentName(), logger.getLoggingClassName())){
                    applyTraceEnableEvent(logger,te);
                }
            }
            return logger;
        }
        else
        {
            return logger;
        }
    }


    /**
     * Get the current trace state
     *
     * @return the current trace specification
     */
    synchronized String getTraceSpecification()
    {
        StringBuffer b = new StringBuffer(64);
        TraceEnableEvent te;
        int size = traceEnableEvents.size();
        // The output uses the same syntax processTraceString accepts.
        if(size == 0){
            return "*=all=disabled";
        }

        for(int i=0; i < size; i++)
        {
            te = (TraceEnableEvent)traceEnableEvents.elementAt(i);
            if(i != 0)
            {
                b.append(":"); // append trace spec separator
            }
            b.append(te.getComponentName());
            switch(te.getType())
            {
                case TraceEnableEvent.ALL:
                    b.append("=all=");
                    break;
                case TraceEnableEvent.TRACE_HIGH:
                    b.append("=high=");
                    break;
                case TraceEnableEvent.TRACE_MEDIUM:
                    b.append("=medium=");
                    break;
                case TraceEnableEvent.TRACE_LOW:
                    b.append("=low=");
                    break;
            }
            if(te.enabled())
            {
                b.append("enabled");
            }
            else
            {
                b.append("disabled");
            }
        }
        return b.toString();
    }


    /**
     * Process a trace string and set the trace state appropriately. This is
     * called internally when the instance is created and by ManagerAdmin to change
     * the trace state at runtime.
     *
     * Here is an example: "Veng=low=enabled", which means that the component with name Veng should have
     * low level trace enabled. A list of components is specified as:
     *
     * A.b=high=enabled:A=all=disabled:C=all=enabled
     *
     * Here all high trace for component A.b will be enabled, trace for all trace levels for component A will
     * be disabled and all trace levels for C will be enabled.
     *
     * Any trace enable events that are currently active and that match the incoming
     * trace enable events of the trace string are removed as the incoming string is
     * processed. If the incoming trace string has a invalid format (such as "A.b=notValid:"),
     * processing stops and subsequent trace enable properties within the passed
     * in trace string are ignored.
     *
     * @param string the trace string
     * @param higherScopeUpdate if true, all trace is disabled before the trace string is applied
     *
     */
    synchronized void processTraceString(String string,boolean higherScopeUpdate)
    {
        // The disable-all event for "*" matches every logger and every stored event, so all flags
        // are turned off and the list is emptied before the new string is applied.
        if(higherScopeUpdate)
        {
            // Reset to all trace disabled
            // (this clears any preexisting trace enable events)
            fireTraceEnableEvent(new TraceEnableEvent(false,TraceEnableEvent.ALL,"*"));
        }

        string = RasHelper.peelQuotes(string);

        // A null string only leaves trace disabled after a reset; through appendTraceString it
        // changes nothing.
        if(string == null)
        {
            return;
        }
        String[] traceStrings = RasHelper.split(string,':');

        // Each element is "name=level=state", optionally followed by more ",level=state" pairs.
        // For "A.b=high=enabled,low=disabled" the component is "A.b" and two events fire. Events
        // fire as they are parsed, so an invalid element stops parsing but keeps everything
        // applied before it.
        for(int i=0; i < traceStrings.length; i++)
        {
            // The first '=' ends the name, so a component name cannot contain '='.
            int endOfNameIndex = traceStrings[i].indexOf('=');
            if(endOfNameIndex == -1)
            {
                // bad component name
                return;
            }
            String comp = traceStrings[i].substring(0,endOfNameIndex);

            String[] typeEnableStrings = RasHelper.split(traceStrings[i].substring(endOfNameIndex + 1),',');
            if(typeEnableStrings.length == 0)
            {
                // bad typeEnable
                return;
            }

            int j = 0;
            while(j < typeEnableStrings.length)
            {
                String[] pieces = RasHelper.split(typeEnableStrings[j],'=');
                // Each pair must split into exactly a level and a state.
                if(pieces.length != 2 || pieces[0] == null)
                {
                    // bad type/enabled:
                    return;
                }
                Integer type = (Integer)traceTypeMap.get(pieces[0]);
                if(type == null)
                {
                    return;
                }
                try
                {
                    // This throws for an empty component name such as "=all=enabled", or for a
                    // state other than enabled/disabled; either ends processing.
                    TraceEnableEvent e = new TraceEnableEvent(pieces[1],type.intValue(),comp);
                    fireTraceEnableEvent(e);
                }
                catch(Exception re)
                {
                    // bad enabled
                    return;
                }
                j++;
            }
        }
    }


    // utility method
    // determines if a registered logger should receive a trace enable event based
    // on the component in question. component2Name will always be a real component,
    // whereas component1Name will be real or a prefix with trailing "*".
    private boolean componentEnabled(String component1Name, String component2Name)
    {
        // component1Name is an event name; component2Name is a logger's class name or a stored
        // event's name. A trailing '*' makes the rest a plain prefix: "com.ibm.wps*" matches
        // "com.ibm.wps.engine.Foo" and also "com.ibm.wpsx", and "*" matches everything. A '*'
        // anywhere else is compared literally. An empty name would match everything, since
        // lastIndexOf then returns -1, which equals length - 1.
        if(component1Name.equals(component2Name))
        {
            // names match, always enable trace for this component
            return true;
        }
        else
        {
            int length = component1Name.length();
            if(component1Name.lastIndexOf('*') == length - 1)
            {
                // this component has wildcard at end
                return component1Name.regionMatches(0,component2Name,0,length - 1);
            }
            else
            {
                return false;
            }
        }
    }


    // called to let a logger snoop on a trace-enable event and set its state
    // accordingly
    private void applyTraceEnableEvent(LoggerImpl logger, TraceEnableEvent event)
    {
        // ALL sets all three flags. A single level touches only its own flag and leaves the others
        // as earlier events set them.
        boolean enabled = event.enabled();
        switch(event.getType())
        {
            case TraceEnableEvent.ALL:
                logger.iTraceLowEnabled = enabled;
                logger.iTraceMediumEnabled = enabled;
                logger.iTraceHighEnabled = enabled;
                break;
            case TraceEnableEvent.TRACE_HIGH:
                logger.iTraceHighEnabled = enabled;
                break;
            case TraceEnableEvent.TRACE_MEDIUM:
                logger.iTraceMediumEnabled = enabled;
                break;
            case TraceEnableEvent.TRACE_LOW:
                logger.iTraceLowEnabled = enabled;
                break;
        }
    }


    /**
     * Fire a trace enable event and scan list of current loggers and apply new
     * trace information to them.
     */
    private void fireTraceEnableEvent(TraceEnableEvent event)
    {
        // If turning off and there are currently no events that enable to remove, exit early.
        if(!event.enabled() &&
            eventsThatEnableTrace == 0)
        {
            // The stored list is empty here, so there is nothing to remove, and the loggers are
            // left untouched.
            return;
        }

        String componentName = event.getComponentName();

        // notify currently registered loggers
        LoggerImpl logger;
        // Loggers get the event at once; the stored list only matters for loggers created later.
        Iterator iter = loggers.values().iterator();
        while(iter.hasNext())
        {
            logger = (LoggerImpl) iter.next();
            if(componentEnabled(componentName, logger.getLoggingClassName()))
            {
                applyTraceEnableEvent(logger, event);
            }
        }

        // The count is raised before the removal loop, which lowers it for each enabling event it
        // removes. Example: with stored "A=all=enabled" (count 1), incoming "A=all=disabled"
        // leaves the count at 1. Removing the stored event takes it to 0, and the list is cleared.
        if(event.enabled())
        {
            // count this new trace enable event
            eventsThatEnableTrace++;
        }

        // now remove active trace enable events that are no longer needed
        // or same as incoming
        int size = traceEnableEvents.size();
        // index advances only past kept elements, because removeElementAt shifts the rest down; i
        // just counts through the original size.
        int index = 0;
        for(int i=0; i < size; i++)
        {
            // assume that trace event will not have to be removed
            boolean remove = false;
            TraceEnableEvent cachedEvent = (TraceEnableEvent)traceEnableEvents.elementAt(index);

            // Matching runs from the incoming name to the stored one. Incoming "A*" removes stored
            // "A.b" events, but incoming "A.b" leaves a stored "A*" in place. The incoming event
            // is appended after it, so it still wins on replay.
            if(componentEnabled(componentName,cachedEvent.getComponentName()))
            {
                int type = event.getType();
                // ALL supersedes every stored event for the matching components, whatever their
                // level.
                if(type == TraceEnableEvent.ALL)
                {
                    // going to set entire component type to new enabled, whether its the same or not
                    if(cachedEvent.enabled())
                    { // previously enabled
                        eventsThatEnableTrace--;
                    }
                    remove = true;
                }
                else // trace type is a single type rather than ALL
                {
                    // A single level replaces only a stored event of the same level. A stored ALL
                    // event stays and is overridden on replay by the later event.
                    if(type == cachedEvent.getType())
                    {
                        // incoming trace type matched type of cached event
                        if(cachedEvent.enabled())
                        { // previously enabled
                            eventsThatEnableTrace--;
                        }
                        remove = true;
                    }
                }
            }

            if(remove)
            {
                traceEnableEvents.removeElementAt(index);
            }
            else // don't remove, increment index.
            {
                index++;
            }
        }

        // if trace enable events remain, cache the incoming event.
        // otherwise, all trace events need to be cleared out.
        if(eventsThatEnableTrace > 0)
        {
            // Disabling events are kept too while any enabling event remains, so a replay can turn
            // off a level that a broader enable turned on.
            traceEnableEvents.addElement(event);
            // svTraceEnabled is true exactly while an enabling event is stored.
            svTraceEnabled = true;
        }
        else
        {
            // process of turning off trace is complete. Clear the global trace enabled flag
            // and reset the vector of trace enable events.
            if(traceEnableEvents.size() > 0)
            {
                traceEnableEvents.removeAllElements();
            }
            svTraceEnabled = false;
        }
    }


    /**
     * Log a message.
     * Called only after trace and logging level have been checked.
     */
    void log(int logLevel, String className, String loggingMethod, Throwable t, String text, Object[] parms)
    {
        // Calls made before init are dropped silently.
        if (!isInitialized)
            return;

        long level = convertLogLevel(logLevel);
        // Logger levels 110 and above, the TRACE_ levels, go to the trace logger; everything else
        // goes to the message logger.
        boolean traceEntry = logLevel >= 110;

        // always format the text before passing it on
        if (parms != null && text != null)
        {
            // Only text with parameters goes through MessageFormat. Without parameters, single
            // quotes and braces are printed as they are; with parameters, they must follow
            // MessageFormat quoting.
            text = MessageFormat.format(text,parms);
        }

        if (t == null)
        {
            // log message only or trace information
            if (traceEntry)
            {
                trcLogger.trace(level,className,loggingMethod,text);
            }
            else
            {
                msgLogger.textMessage(level,className,loggingMethod, text);
            }
        }
        else
        {
            if (traceEntry)
            {
                // The text is written as its own entry before the exception entry; empty text
                // gives only the exception.
                if (text != null && text.length() > 0)
                {
                    trcLogger.trace(level,className,loggingMethod, text + " - StackTrace follows...");
                }
                trcLogger.exception(level,className,loggingMethod,t);
            }
            else
            {
                if (text != null && text.length() > 0)
                {
                    msgLogger.textMessage(level,className,loggingMethod,text + " - StackTrace follows...");
                }
                msgLogger.exception(level,className,loggingMethod,t);
            }
        }
    }

    /**
     * Log a message.
     * Called only after trace and logging level have been checked.
     */
    void log(int logLevel, String className, String loggingMethod, Throwable t, MessageCode msgCode, Object[] parms)
    {
        // The message is formatted here with the configured locale or the localizer default. It is
        // then passed with null parameters, so it is not run through MessageFormat a second time.
        String message = msgCode.formatMessage(logLocale == null ? Localizer.getDefault() : logLocale, parms);
        log(logLevel, className, loggingMethod, t, message, null);
    }

    /**
     * Log entry trace.
     * Called only after trace levels have been checked.
     */
    void logEntry(int logLevel, String className, String loggingMethod)
    {
        if ( !isInitialized )
            return;

        long  level = convertLogLevel(logLevel);

        trcLogger.entry(level,className,loggingMethod);
    }


    /**
     * Log entry trace.
     * Called only after trace levels have been checked.
     */
    void logEntry(int logLevel, String className, String loggingMethod, Object[] parms)
    {
        if ( !isInitialized )
            return;
        long level = convertLogLevel(logLevel);
        trcLogger.entry(level,className,loggingMethod,parms);
    }

    /**
     * Log exit trace.
     * Called only after trace levels have been checked.
     */
    void logExit(int logLevel, String className, String loggingMethod)
    {
        if ( !isInitialized )
            return;
        long level = convertLogLevel(logLevel);
        trcLogger.exit(level,className,loggingMethod);
    }

    /**
     * Log exit trace.
     * Called only after trace levels have been checked.
     */
    void logExit(int logLevel, String className, String loggingMethod, Object retValue)
    {
        if ( !isInitialized )
            return;
        long level = convertLogLevel(logLevel);
        trcLogger.exit(level,className,loggingMethod,retValue);
    }

    /**
     * Log a stack trace.
     * Called only after trace levels have been checked.
     */
    void logStackTrace(int logLevel, String className, String loggingMethod, String text)
    {
        if ( !isInitialized )
            return;
        long level = convertLogLevel(logLevel);
        trcLogger.stackTrace(level,className,loggingMethod,text);
    }

    /**
     * Converts WPS/JLOG log level integer values to JRAS "long" values.
     */
    private static long convertLogLevel(int logLevel)
    {
        // Maps Logger levels to the JRAS type bits that WPSFormatter reads back. For example,
        // TRACE_MEDIUM 111 becomes 4096 (0x1000) and prints as 'm'. Unknown levels become INFO.
        long value = 0;
        switch (logLevel)
        {
            // Message levels
            case Logger.INFO :
                value = 1L;
                break;
            case Logger.WARN:
                value = 2L;
                break;
            case Logger.ERROR:
                value = 4L;
                break;
            // Trace levels
            case Logger.TRACE_LOW:
                value = 2048L;
                break;
            case Logger.TRACE_MEDIUM:
                value = 4096L;
                break;
            case Logger.TRACE_HIGH:
                value = 8192L;
                break;
            // Default to info
            default:
                value = 1L;
                break;
        }
        return value;
    }
}
