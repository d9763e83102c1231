/* Stand-in for the JRas logging toolkit of the application server (com.ibm.ras.RASTraceLogger). */
package com.ibm.ras;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;

public class RASTraceLogger extends RASLogger implements RASITraceLogger {
    public RASTraceLogger() {
    }

    public RASTraceLogger(String name) {
        super(name);
    }

    public boolean isLoggable(long type) {
        return isLogging() && (type & getTraceMask()) != 0;
    }

    private void log(long type, Object sourceClass, String methodName, String text) {
        if (isLoggable(type)) {
            fireRASEvent(new RASTraceEvent(type, sourceClass, methodName, text, null));
        }
    }

    public void entry(long type, Object sourceClass, String methodName) {
        log(type, sourceClass, methodName, "Entry");
    }

    public void entry(long type, Object sourceClass, String methodName, Object value) {
        log(type, sourceClass, methodName, "Entry " + value);
    }

    public void entry(long type, Object sourceClass, String methodName, Object value1, Object value2) {
        log(type, sourceClass, methodName, "Entry " + value1 + " " + value2);
    }

    public void entry(long type, Object sourceClass, String methodName, Object[] values) {
        log(type, sourceClass, methodName, "Entry " + Arrays.toString(values));
    }

    public void exit(long type, Object sourceClass, String methodName) {
        log(type, sourceClass, methodName, "Exit");
    }

    public void exit(long type, Object sourceClass, String methodName, Object value) {
        log(type, sourceClass, methodName, "Exit " + value);
    }

    public void trace(long type, Object sourceClass, String methodName, String text) {
        log(type, sourceClass, methodName, text);
    }

    public void trace(long type, Object sourceClass, String methodName, String text, Object value) {
        log(type, sourceClass, methodName, text + " " + value);
    }

    public void trace(long type, Object sourceClass, String methodName, String text, Object value1, Object value2) {
        log(type, sourceClass, methodName, text + " " + value1 + " " + value2);
    }

    public void trace(long type, Object sourceClass, String methodName, String text, Object[] values) {
        log(type, sourceClass, methodName, text + " " + Arrays.toString(values));
    }

    public void exception(long type, Object sourceClass, String methodName, Throwable t) {
        StringWriter w = new StringWriter();
        t.printStackTrace(new PrintWriter(w));
        if (isLoggable(type)) {
            RASTraceEvent event = new RASTraceEvent(type, sourceClass, methodName, String.valueOf(t), null);
            event.setAttribute("exceptionTrace", w.toString());
            fireRASEvent(event);
        }
    }

    public void stackTrace(long type, Object sourceClass, String methodName) {
        stackTrace(type, sourceClass, methodName, null);
    }

    public void stackTrace(long type, Object sourceClass, String methodName, String text) {
        exception(type, sourceClass, methodName, new Throwable(text == null ? "Stack trace" : text));
    }
}
