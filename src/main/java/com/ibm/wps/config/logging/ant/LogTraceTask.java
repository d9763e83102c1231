package com.ibm.wps.config.logging.ant;

import com.ibm.wps.config.logging.FileHandler;
import com.ibm.wps.config.logging.Handler;
import com.ibm.wps.config.logging.Level;
import com.ibm.wps.config.logging.Logger;
import com.ibm.wps.config.logging.MsgAndTraceLogger;
import com.ibm.wps.config.logging.MultiFileHandler;

import org.apache.tools.ant.BuildException;

/**
 * Ant task used for logging a trace (debug) message to the current logger as
 * determined by the configured task name, subtask name, and logger name or the default logger. If the logger given has
 * been used to create an instance of <code>MsgAndTraceLogger</code> then the tracing message will also be written to
 * the configured file handler. If a logger cannot be found with the specified name, a new one will be created with that
 * name.
 */
public class LogTraceTask extends LogTask {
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
	 * Name of the property in the Ant project that will supply the trace log file name.
	 */    
	public static final String FILE_NAME_PROPERTY = "tracefile";

    /**
     * Constructs the trace task.
     *
     */
    public LogTraceTask() {
        super();
        // Defaults to FINEST; setLevel can select FINE or FINER instead.
        setLevel("FINEST");
    }

    /**
     * Performs the trace task.
     * 
     */
    public void execute() throws BuildException {
        Handler msgHandler = null;
 
        if (m_msg != null) {
            Logger logger = getLogger();

            // Falls back to the tracefile property, and the resolved name stays set for later runs
            // of this instance.
            if (m_logFileName == null) {
                m_logFileName = getProperty(FILE_NAME_PROPERTY);
            }
            if (m_logFileName != null){
	        	// Unlike the single FileHandler used for messages, trace output goes through
	        	// MultiFileHandler with its default number of files.
	        	if ( !hasExistingHandlerWithName(logger, m_logFileName)) {
	            	msgHandler = new MultiFileHandler( m_logFileName);
	               	msgHandler.setLevel(Level.FINEST);
	
	                if (logger instanceof MsgAndTraceLogger) {
		                    ((MsgAndTraceLogger) logger).addTraceHandler(msgHandler); 
	                } else {
	                    logger.addHandler(msgHandler);
	                }
	        	}
            }
            // The task/subtask form needs a MsgAndTraceLogger; for any other logger the task and
            // subtask are dropped and only the message is logged.
            if ( m_task != null && logger instanceof MsgAndTraceLogger){
            	// Only FINE, FINER and FINEST produce output, and any other level, such as INFO
            	// set through setLevel, logs nothing. Levels are compared by identity with the
            	// Level constants.
            	if (m_level == Level.FINE) {
            	    ((MsgAndTraceLogger) logger).fine( m_task, m_subtask, m_msg);
           	    } else if ( m_level == Level.FINER) {
           		    ((MsgAndTraceLogger) logger).finer( m_task, m_subtask, m_msg);
           	    } else if ( m_level == Level.FINEST) {
          		    ((MsgAndTraceLogger) logger).finest( m_task, m_subtask, m_msg);
   	           	}
           
            } else {
	            if (m_level == Level.FINE) {
	                logger.fine(m_msg);
	           	} else if ( m_level == Level.FINER) {
	           		logger.finer(m_msg);
           	   	} else if ( m_level == Level.FINEST) {
          		    logger.finest(m_msg);
          		}
           	
	        }
                
            // Closing releases the files after each trace call, and detaching keeps the next run
            // from finding this handler by name.
            if (msgHandler != null) {
                msgHandler.close();
                if (logger instanceof MsgAndTraceLogger) {
                    ((MsgAndTraceLogger) logger).removeTraceHandler( msgHandler);
                } else {
                    logger.removeHandler( msgHandler);
                }
            }
        }
    }
  
    /**
     * Same check as for messages, but over the trace handlers; any logger that is not a
     * MsgAndTraceLogger gives false.
     */
    protected boolean hasExistingHandlerWithName (Logger logger, String fileName) {
        boolean result = false;
        
        if (logger instanceof MsgAndTraceLogger) {
            MsgAndTraceLogger traceLogger = (MsgAndTraceLogger) logger;
            Handler[] handlers = traceLogger.getTraceHandlers();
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
