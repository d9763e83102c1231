/*
 * Callback pair that CaptureHandler calls once per formatted record, separating messages from
 * trace.
 */
package com.ibm.wps.depcheck;

public interface CaptureHandlerListener
{
    public void logTrace(String component, String method, String message);

    public void logMessage(String component, String method, String message);
}
