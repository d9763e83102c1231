/*
 * Adapts a core log to this package's Log type by holding it and forwarding each level check,
 * message and trace call to it unchanged; LogFactory's getLog methods build instances around the
 * core log they obtain.
 */
package com.ibm.dm.jcr.log;

public class LogImpl implements Log, com.ibm.icm.log.Log {
    
    com.ibm.icm.log.Log log;

    /**
     * Package-private, so instances come from LogFactory or other code in this package; the given
     * log is stored as is, and every method dereferences it.
     */
    LogImpl(com.ibm.icm.log.Log log) {
        this.log = log;
    }

    public boolean isInfoEnabled() {
        return log.isInfoEnabled();
    }

    public boolean isWarningEnabled() {
        return log.isWarningEnabled();
    }

    public boolean isErrorEnabled() {
        return log.isErrorEnabled();
    }

    public boolean isEventEnabled() {
        return log.isEventEnabled();
    }

    public boolean isEntryExitEnabled() {
        return log.isEntryExitEnabled();
    }

    public boolean isDebugEnabled() {
        return log.isDebugEnabled();
    }

    public void message(String messageKey, com.ibm.icm.log.Log.MessageTypes.MessageType type,
            Object details) {
        log.message(messageKey, type, details);
    }

    /**
     * Passes the message text and its argument array along with the details, unlike the
     * three-argument overload.
     */
    public void message(String messageKey, com.ibm.icm.log.Log.MessageTypes.MessageType type,
            String logMessage, Object[] args, Object details) {
        log.message(messageKey, type, logMessage, args, details);
    }

    public void trace(String traceKey, com.ibm.icm.log.Log.TraceTypes.TraceType type, Object details) {
        log.trace(traceKey, type, details);
    }

    public void trace(String traceKey, com.ibm.icm.log.Log.TraceTypes.TraceType type, String logMessage,
            Object[] args, Object details) {
        log.trace(traceKey, type, logMessage, args, details);
        
    }

}
