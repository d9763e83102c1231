/* Stand-in for the JRas logging toolkit of the application server (com.ibm.ras.RASIEvent): a logged event. */
package com.ibm.ras;

public interface RASIEvent {
    long getType();

    long getTimeStamp();

    String getText();

    Object[] getParameters();

    String getClassName();

    String getMethodName();

    /** loggingClass, loggingMethod, threadID, or exceptionTrace where the event reports an exception. */
    Object getAttribute(String name);
}
