/*
 * LogEngine sets up one shared java.util.logging Logger and writes a localized message with up to
 * three parameters. The constructor and setters only store settings, and init() must run before
 * either writeMessage method, since both read the static logger directly. init checks the
 * settings, adds each library path to resources through ConfigEngineUtils, and on first use gets a
 * logger from LogContainer with an appending FileHandler that uses ConfigMessageLogFormatter.
 * Because the logger is static, later init calls on any instance only refresh formatters and the
 * level.
 */
package com.ibm.wps.config.logging;

import com.ibm.wps.config.ConfigEngineUtils;
import com.ibm.wps.config.utils.LogContainer;

import java.io.File;
import java.util.StringTokenizer;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

public class LogEngine {
	
    public LogEngine(String logFileName, String resourceBundleName, String resourceBundleLibrary){
    	setLogFileName(logFileName);
    	setResourceBundleName(resourceBundleName);
    	setResourceBundleLibrary(resourceBundleLibrary);
    }

    public void init() throws Exception {
        try {
        	// The two bundle checks run before any resources load, but the log file name is
        	// checked only after the library paths are loaded.
        	if(resourceBundleName == null)
                throw new Exception("resource bundle not specified, logger cannot continue.");
        	
        	if(resourceBundleLibrary == null)
                throw new Exception("resource bundle library path not specified, logger cannot continue.");
        	
            // The list is split on the platform path separator, so "a.jar:lib" on Unix gives two
            // entries, each turned into a file URL.
            StringTokenizer resourcePath = new StringTokenizer(resourceBundleLibrary, System.getProperty("path.separator"));
            while(resourcePath.hasMoreTokens()){
            	String path = resourcePath.nextToken();
            	ConfigEngineUtils.loadAdditionalResources(new File(path).toURI().toURL());
            }

            if(logFileName == null)
                throw new Exception("log file name has not been specified, logger cannot continue.");

            // The handler is attached only once; appending mode keeps earlier log file content.
            if (log == null){
                Logger newLog = LogContainer.getLogger(LogEngine.class, resourceBundleName);
                Handler fh = new FileHandler(logFileName, true);
                fh.setFormatter(new ConfigMessageLogFormatter(task, subTask));
                newLog.addHandler(fh);
                log = newLog;
            }
            // A new formatter is built for each FileHandler already using
            // ConfigMessageLogFormatter, because its constructor stores the current task and
            // subTask in fields shared by every formatter. Handlers with other formatters stay
            // untouched.
            Handler []handlers = log.getHandlers();
            for(int i = 0; i < handlers.length; i++){
            	if(handlers[i] instanceof FileHandler){
            		if(handlers[i].getFormatter() instanceof ConfigMessageLogFormatter)
            			handlers[i].setFormatter(new ConfigMessageLogFormatter(task, subTask));
            	}
            }
            // Level.parse throws on an unknown name, and the catch below handles that.
            if(level == null)
            	level = "INFO";
            log.setLevel(Level.parse(level));
        } catch (Exception e) {
            // Every failure, including the missing-setting checks, is printed and then rethrown as
            // an Error, so callers get an unchecked Error.
            e.printStackTrace();
            throw new Error(e);
        }
    }

    /**
     * Logging at the logger's own level means the record always passes the level check. The
     * highest non-null parameter sets the array size: param1 "a", param2 null, param3 "c" sends
     * {"a", null, "c"}. When a task is set, logp records task and subTask as the source class and
     * method.
     */
    public void writeMessage(String param1, String param2, String param3){
        Level level = log.getLevel();
        if(task == null)
        	if(param3 != null){
        		Object[] params = new Object[3];
        		params[0] = param1;
        		params[1] = param2;
        		params[2] = param3;
        		log.log(level, message, params);
        	}else if(param2 != null){
        		Object[] params = new Object[2];
        		params[0] = param1;
        		params[1] = param2;
        		log.log(level, message, params);
        	}else if(param1 != null)
        		log.log(level, message, param1);
        	else
        		log.log(level, message);
        else
        	if(param3 != null){
        		Object[] params = new Object[3];
        		params[0] = param1;
        		params[1] = param2;
        		params[2] = param3;
        		log.logp(level, task, subTask, message, params);
        	}else if(param2 != null){
        		Object[] params = new Object[2];
        		params[0] = param1;
        		params[1] = param2;
        		log.logp(level, task, subTask, message, params);
        	}else if(param1 != null)
        		log.logp(level, task, subTask, message, param1);
        	else
        		log.logp(level, task, subTask, message);
    }

    /**
     * Makes the same choices as the three-argument form, using the values from setParam1 to
     * setParam3.
     */
    public void writeMessage(){
        Level level = log.getLevel();
        if(task == null)
        	if(m_param3 != null){
        		Object[] params = new Object[3];
        		params[0] = m_param1;
        		params[1] = m_param2;
        		params[2] = m_param3;
        		log.log(level, message, params);
        	}else if(m_param2 != null){
        		Object[] params = new Object[2];
        		params[0] = m_param1;
        		params[1] = m_param2;
        		log.log(level, message, params);
        	}else if(m_param1 != null)
        		log.log(level, message, m_param1);
        	else
        		log.log(level, message);
        else
        	if(m_param3 != null){
        		Object[] params = new Object[3];
        		params[0] = m_param1;
        		params[1] = m_param2;
        		params[2] = m_param3;
        		log.logp(level, task, subTask, message, params);
        	}else if(m_param2 != null){
        		Object[] params = new Object[2];
        		params[0] = m_param1;
        		params[1] = m_param2;
        		log.logp(level, task, subTask, message, params);
        	}else if(m_param1 != null)
        		log.logp(level, task, subTask, message, m_param1);
        	else
        		log.logp(level, task, subTask, message);
    }

    /**
     * Returns the text "true" or "false" rather than a boolean.
     */
    public static String isLoggerFound(){
    	if(log != null) return Boolean.TRUE.toString();
    	else return Boolean.FALSE.toString();
    }
    
    public static Logger getLog(){
    	return log;
    }

    /**
     * All instances share this logger, and only the first successful init creates it.
     */
    private static Logger log = null;

    private String logFileName = null;
    public void setLogFileName(String logFileName){
        this.logFileName = logFileName;
    }
    
    private String resourceBundleName = null;
    public void setResourceBundleName(String resourceBundleName){
        this.resourceBundleName = resourceBundleName;
    }

    private String resourceBundleLibrary = null;
    public void setResourceBundleLibrary(String resourceBundleLibrary){
        this.resourceBundleLibrary = resourceBundleLibrary;
    }
    
    private String level = null;
    public void setLevel(String level){
        this.level = level;
    }
    
    /**
     * A non-null task also makes writeMessage use logp.
     */
    private String task = null;
    public void setTask(String task){
        this.task = task;
    }

    private String subTask = null;
    public void setSubTask(String subTask){
        this.subTask = subTask;
    }

    /**
     * The message is resolved through the logger's resource bundle when the record is formatted.
     */
    private String message = null;
    private String m_param1;
    private String m_param2;
    private String m_param3;
    public void setMessage(String message){
        this.message = message;
    }

    public void setParam1(String param1){
        this.m_param1 = param1;
    }

    public void setParam2(String param2){
        this.m_param2 = param2;
    }
    
    public void setParam3(String param3){
        this.m_param3 = param3;
    }
}
