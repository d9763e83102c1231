/*
 * Reports session attributes that cannot be serialized, doing any work only when the logger is
 * enabled at level 110. A non-Serializable object is reported at once. A Serializable one is
 * test-written to an in-memory stream only when level 112 is also enabled. Any failure
 * additionally logs a stack trace pointing at the setAttribute caller.
 */
package com.ibm.wps.pe.pc.util;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.PortletContainerMessages;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Helper class to check if entities that are put into session are serializable
 */
public class SessionSerializationTracer
{
    private final static Logger logger =
            LogManager.getLogManager().getLogger(SessionSerializationTracer.class);

    public static void check(String attributeName, Object attribute)
    {
        if (logger.isLogging(110))
        {
            // Null values are skipped entirely.
            if (attribute != null)
            {
                boolean fail = false;
                if (!(attribute instanceof Serializable))
                {
                    logger.message(100, "check",
                            PortletContainerMessages.SESSION_ATTR_NOT_SERIALIZABLE_2,
                            new Object[] { attributeName, attribute.getClass() });
                    fail = true;
                }
                else if (logger.isLogging(112))
                {
                    //serialize the attribute to detect members that cannot be serialized
                    try
                    {
                        // Writing the whole object graph finds fields that cannot be serialized
                        // even when the top-level class implements Serializable. The bytes are
                        // thrown away.
                        ObjectOutput out =
                                new ObjectOutputStream(new ByteArrayOutputStream());
                        out.writeObject(attribute);
                        out.close();
                    }
                    catch (IOException e)
                    {
                        logger.message(100, "check",
                                PortletContainerMessages.SESSION_ATTR_SERIALIZATION_FAILED_2,
                                new Object[] { attributeName, attribute.getClass() });
                        fail = true;
                    }
                }
                // Both failure branches share this single stack-trace log.
                if (fail)
                {
                    logger.stackTrace(110, "check", "caller of session.setAttribute");
                }
            }
        }
    }
}
