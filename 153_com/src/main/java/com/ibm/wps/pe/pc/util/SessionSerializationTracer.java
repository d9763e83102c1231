/*
 * Checks whether a value about to be stored as a session attribute can be serialized, and does so
 * only while logging level 110 is enabled. A value that does not implement Serializable is
 * reported at once. When level 112 is also on, a Serializable value is test-written to an
 * in-memory object stream, and a write failure is reported. Either problem also logs a stack
 * trace, so the caller of session.setAttribute can be found.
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

public class SessionSerializationTracer {

    /** Copyright string. */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users " +
        "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with Example Vendor.";

    /** Class logger. */
    private static final Logger logger = LogManager.getLogManager().getLogger(SessionSerializationTracer.class);
    
    public static void check(String attrName, Object value) {

        if (logger.isLogging(110)) {
            // A null attribute has nothing to serialize, so it is skipped.
            if (value == null) {
                return;
            }
            
            // Set by either failure branch so that the stack trace is logged once, after the
            // message.
            boolean logStackTrace = false;
            if(!(value instanceof Serializable))
            {
                logStackTrace = true;
                // Log the additional messge
                logger.message(100, "check", PortletContainerMessages.SESSION_ATTR_NOT_SERIALIZABLE_2, 
                    new Object[] {attrName, value.getClass()});
            }
            else if (logger.isLogging(112))
            {
                // We only want to try a session serialization if we are also 
                // able to log the result
                try
                {
                    // The bytes land in a throwaway ByteArrayOutputStream; only whether
                    // writeObject throws matters. A nested field that cannot be serialized
                    // surfaces as NotSerializableException, which is an IOException.
                    ObjectOutput oos = new ObjectOutputStream(new ByteArrayOutputStream());
                    oos.writeObject(value);
                    oos.close();
                }
                catch (IOException ioe)
                {
                    logStackTrace = true;
                    logger.message(100, "check", PortletContainerMessages.SESSION_ATTR_SERIALIZATION_FAILED_2, 
                        new Object[] {attrName, value.getClass()});
                }
            }
            if (logStackTrace) {
                logger.stackTrace(110, "check", "caller of session.setAttribute"); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
    }
}
