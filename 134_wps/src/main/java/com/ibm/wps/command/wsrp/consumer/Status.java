package com.ibm.wps.command.wsrp.consumer;

import com.ibm.wps.util.MessageCode;

import java.util.Locale;

/*
 * This object is used to pass a status value together with a status message.
 * This implementation require the following parameters
 *
 * @param statusValueOK - a boolean value (TRUE if status is OK, FALSE otherwise) that 
 *                        represents the status.
 * @msgCode - the message code.
 * @arguments - an array of parameters for the msgCode, null if no parameters. 
 * 
 */
public class Status {

    // the status value OK
    private boolean statusValueOK = false;

    // The message codes 
    private final MessageCode msgCode;

    // an array of parameters for the msgCode
    private final Object[] arguments;

    /**
     * @param aStatusValueOK the status value
     */
    public Status(boolean aStatusValueOK, MessageCode aMsgCode, Object[] aArguments) {
        statusValueOK = aStatusValueOK;
        msgCode = aMsgCode;
        // The array is kept by reference, not copied, so later changes by the caller show up in
        // formatted messages.
        arguments = aArguments;
    }

    /**
     * @param aStatusValueOK the status value
     */
    public Status(boolean aStatusValueOK, MessageCode aMsgCode) {
        statusValueOK = aStatusValueOK;
        msgCode = aMsgCode;
        arguments = null;
    }


    /**
     * @return the statusValueOK
     */
    public boolean isStatusValueOK() {
        return statusValueOK;
    }

    /**
     * @return the status message in the passed in locale
     */
    public String getStatusMessage(Locale aLocale) {
        // Formats the message anew on every call. Arguments are null when the two-argument
        // constructor was used.
        return msgCode.formatMessage(aLocale, arguments);
    }
}
