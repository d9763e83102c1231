package com.ibm.wps.config.logging.ant;

import com.ibm.wps.config.logging.FileHandler;
import com.ibm.wps.config.logging.Handler;
import com.ibm.wps.config.logging.Level;
import com.ibm.wps.config.logging.Logger;
import com.ibm.wps.config.logging.MsgAndTraceLogger;
import com.ibm.wps.config.logging.MultiFileHandler;

import java.util.ArrayList;

import org.apache.tools.ant.BuildException;

/**
 * Ant task used for logging a message to the current logger. If the logger given has been used to create an instance of
 * <code>MsgAndTraceLogger</code> then the message will also be written to the configured file handler. If a logger
 * cannot be found with the specified name, a new one will be created with that name.
 */
public class LogMessageTask extends LogTask {
    /**
     * Constant field holding the IBM Copyright statement.
     */
    private final static String COPYRIGHT =
            "Licensed Materials - Property of IBM, " +
            "5724-E76, 5724-E77, " +
            "(C) Copyright IBM Corp. 2001, 2003" +
            " - All Rights reserved. " +
            "US Government Users Restricted Rights " +
            "- Use, duplication or disclosure restricted " +
            "by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Name of the property in the Ant project that will supply the message log file name.
     */    
    public static final String FILE_NAME_PROPERTY = "logfile";
   
 	private String m_param1;
 	private String m_param2;
 	private String m_param3;			   

 	private boolean m_noFile;
  	
    /**
     * Constructs the message log task.
     * <p>
     */
    public LogMessageTask() {
        super();
        setLevel("INFO");
        m_param1 = null;
        m_param2 = null;
        m_param3 = null;
 		m_noFile = false;
    }

    /**
     * Performs the log message task.
     * 
     */
    public void execute() throws BuildException {
        Handler msgHandler = null;
  		ArrayList disabledHandlers = null;

		// These are set before getLogger, so they are already in place if this call creates the
		// logger. A missing project property leaves any earlier system value unchanged.
		String userLanguage = project.getProperty("user.language");
		if ( userLanguage != null ) {
			System.setProperty(MsgAndTraceLogger.LANGUAGE_PROPERTY_NAME, userLanguage);
		}
		String userRegion = project.getProperty("user.region");
		if ( userRegion != null ) {
			System.setProperty(MsgAndTraceLogger.REGION_PROPERTY_NAME, userRegion);
		}
 	   
        // Without a message the task does nothing, and does not even look up or create a logger.
        if (m_msg != null) {
            Logger logger = getLogger();
            if ( !m_noFile) {
	            // An explicit logFileName wins over the logfile property. The resolved name stays
	            // in the field for later runs of this task instance.
	            if (m_logFileName == null) {
	                m_logFileName = getProperty(FILE_NAME_PROPERTY);
	            }
	            if (m_logFileName != null){
	            	// No second handler is added for a file that is already attached; the existing
	            	// one receives the message instead.
	            	if ( !hasExistingHandlerWithName(logger, m_logFileName)) {
		            	msgHandler = new FileHandler(m_logFileName);
		               	msgHandler.setLevel(Level.INFO);
		
		                if (logger instanceof MsgAndTraceLogger) {
			                    ((MsgAndTraceLogger) logger).addMessageHandler(msgHandler); 
		                } else {
		                    logger.addHandler(msgHandler);
		                }
	            	}
	            }
            } else {
            	// m_noFile is set: temporarily remove the file handlers from the logger
            	if (logger instanceof MsgAndTraceLogger) {
            			// The array is fetched before any removal, so detaching handlers inside
            			// the loop skips none of them. Only FileHandler instances are detached;
            			// other message handlers still receive the message.
            			Handler[] handlers = ((MsgAndTraceLogger) logger).getMessageHandlers();
            			for (int i = 0; i < handlers.length; i++) {
            			    if (handlers[i] instanceof FileHandler) {
   				    	    	// Created on first use; if it is still null afterwards, nothing
   				    	    	// was removed and nothing needs restoring.
   				    	    	if (disabledHandlers == null) {
 	  				    	      disabledHandlers = new ArrayList ();
 	  				    	    }
            			    	((MsgAndTraceLogger) logger).removeMessageHandler(handlers[i]);
            			    	disabledHandlers.add(handlers[i]);
            			    }
            			    
            			}
            	}
            }

            if (m_task == null) {
            	// The highest parameter that is set decides how many are passed, and unset earlier
            	// ones go as null. For example, only param3 set gives {null, null, param3}.
            	if (m_param3 != null){
            		Object[] parms = {m_param1, m_param2, m_param3};
 	            	logger.log(m_level, m_msg, parms);
            	} else if (m_param2 != null) {
            		Object[] parms = {m_param1, m_param2};
	            	logger.log(m_level, m_msg, parms);
	            }else if (m_param1 != null) { 
	            	logger.log(m_level, m_msg, m_param1);
	            } else { 
	            	logger.log(m_level, m_msg);
	            }
            } else {
            	// Same parameter selection as above, with the task and subtask also passed to
            	// logp.
            	if (m_param3 != null){ 
            		Object[] parms = {m_param1, m_param2, m_param3};
	              	logger.logp(m_level,m_task, m_subtask, m_msg, parms);
            	}  else if (m_param2 != null) {
            		Object[] parms = {m_param1, m_param2};
	            	logger.logp(m_level,m_task, m_subtask, m_msg, parms);
	            }else if (m_param1 != null) {
	            	logger.logp(m_level,m_task, m_subtask, m_msg, m_param1);
	            } else {
	            	logger.logp(m_level,m_task, m_subtask, m_msg);
	            }
            }          
      
            // A handler added by this run is closed and detached, so the file is released after
            // every message and the next run finds no handler for it.
            if (msgHandler != null) {
                msgHandler.close();
                if (logger instanceof MsgAndTraceLogger) {
                    ((MsgAndTraceLogger) logger).removeMessageHandler(msgHandler);
                } else {
                    logger.removeHandler(msgHandler);
                }
            }
            
            // Restoring after logging limits noFile to this one message. The cast holds because
            // the list is only ever filled for a MsgAndTraceLogger.
            if (disabledHandlers != null) { 
            	//add back disabled handlers
	            for ( int i = 0; i < disabledHandlers.size(); i++) {
		            ((MsgAndTraceLogger) logger).addMessageHandler((Handler)disabledHandlers.get(i)); 
	            }           
            }
            
        }
    }
    
    /**
     * Sets first parameter of message.
     *
     * @param param message param value
     */
    public void setParam1(String param) {
        m_param1 = param;
    }
 
    /**
     * Sets second parameter of message.
     *
     * @param param message param value
     */
    public void setParam2(String param) {
        m_param2 = param;
    }
   
    /**
     * Sets third parameter of message.
     *
     * @param param message param value
     */
    public void setParam3(String param) {
        m_param3 = param;
    }

	/**
	 * Any value starting with t or T sets the flag, for example "true" or "T". Other values clear
	 * it, and null leaves it as it was.
	 */
	public void setNoFile(String noFile) {
		if( noFile != null) {
			if( noFile.toLowerCase().startsWith("t")) {
				m_noFile = true;
			}
			else {
				m_noFile = false;
			}
		}
	} 
    /**
     * Only the message handlers of a MsgAndTraceLogger are checked; any other logger gives false,
     * so a new handler is always added. Names are compared case-sensitively.
     */
    protected boolean hasExistingHandlerWithName (Logger logger, String fileName) {
        boolean result = false;
        
        if (logger instanceof MsgAndTraceLogger) {
            MsgAndTraceLogger msgLogger = (MsgAndTraceLogger) logger;
            Handler[] handlers = msgLogger.getMessageHandlers();
            for (int i=0; !result && i<handlers.length; i++) {
                String name = null;
                if (handlers[i] instanceof MultiFileHandler) {
                    name = ((MultiFileHandler) handlers[i]).getFileName();
                } else {
                    if (handlers[i] instanceof FileHandler) {
                        name = ((FileHandler) handlers[i]).getFileName();
                    } 
                }
                if (name!=null) {
                	result = name.equals(fileName);
                }
            }
        }
        return result;
    }      
}
