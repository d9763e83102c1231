/*
 * Forwards each formatted log record to one CaptureHandlerListener, sending it to logMessage or
 * logTrace according to the record's type bits. Opening and closing the device only flip the
 * deviceOpen flag. All of writeRecord runs under the deviceLock monitor, so it and
 * openDevice/closeDevice never overlap. No output happens until a listener has been set, either
 * through the three-argument constructor or through setListener.
 */
package com.ibm.wps.depcheck;

import com.ibm.logging.Handler;
import com.ibm.logging.IFormatter;
import com.ibm.logging.ILogRecord;

public class CaptureHandler extends Handler
{
    private static final String COPYRIGHT =
       "Licensed Materials - Property of Example Vendor - All Rights reserved.";

    /**
     * Stays null until a non-null listener is supplied; while it is null, writeRecord drops every
     * record.
     */
    private transient CaptureHandlerListener 	m_listener;

    public CaptureHandler()
    {
    }

    public CaptureHandler(String name)
    {
        super(name);
    }

    public CaptureHandler(String name, String desc)
    {
        super(name, desc);
    }

    public CaptureHandler(String name, String desc, CaptureHandlerListener listener)
    {
        super(name, desc);
        setListener(listener);
    }

    public void closeDevice()
    {
        synchronized(deviceLock)
        {
            deviceOpen = false;
        }
    }

    public void openDevice()
    {
        synchronized(deviceLock)
        {
            deviceOpen = true;
        }
    }

    public void setListener(CaptureHandlerListener listener)
    {
        // A null argument is ignored, so an existing listener can be replaced but never cleared.
        if (listener != null)
        {
            m_listener = listener;
        }
    }

    protected void writeRecord(ILogRecord record)
    {
        // openDevice takes the same lock again, which Java monitors allow because they are
        // reentrant.
        synchronized(deviceLock)
        {
            if (m_listener != null)
            {
                if (!deviceOpen)
                    openDevice();

                if (deviceOpen)
                {
                    // When no formatter is found for the record, the record is silently dropped.
                    IFormatter formatter = findFormatter(record);
                    if (formatter != null)
                    {
                        String component = (String)record.getAttribute("loggingClass");
                        String method = (String)record.getAttribute("loggingMethod");

                        String message = formatter.format(record);
                        // the low three type bits mark message records, the rest are trace
                        if ((record.getType() & 7L) > 0L)
                        {
                            // A type of 4 gives 4 & 7 = 4 and is sent here; a type of 8 gives 8 &
                            // 7 = 0 and is sent to logTrace.
                            m_listener.logMessage(component, method, message);
                        }
                        else
                        {
                            m_listener.logTrace(component, method, message);
                        }
                    }
                }
            }
        }
    }
}
