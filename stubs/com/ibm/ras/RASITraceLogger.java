/* Stand-in for the JRas logging toolkit of the application server (com.ibm.ras.RASITraceLogger): logs trace points. */
package com.ibm.ras;

public interface RASITraceLogger extends RASILogger {
    void entry(long type, Object sourceClass, String methodName);

    void entry(long type, Object sourceClass, String methodName, Object value);

    void entry(long type, Object sourceClass, String methodName, Object value1, Object value2);

    void entry(long type, Object sourceClass, String methodName, Object[] values);

    void exit(long type, Object sourceClass, String methodName);

    void exit(long type, Object sourceClass, String methodName, Object value);

    void trace(long type, Object sourceClass, String methodName, String text);

    void trace(long type, Object sourceClass, String methodName, String text, Object value);

    void trace(long type, Object sourceClass, String methodName, String text, Object value1, Object value2);

    void trace(long type, Object sourceClass, String methodName, String text, Object[] values);

    void exception(long type, Object sourceClass, String methodName, Throwable t);

    long getTraceMask();

    void setTraceMask(long mask);
}
