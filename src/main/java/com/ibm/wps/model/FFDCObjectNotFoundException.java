package com.ibm.wps.model;

import com.ibm.portal.WpsException;
import com.ibm.wps.logging.ffdc.FFDCExceptionExtension;
import com.ibm.wps.model.exceptions.NlsObjectNotFoundException;
import com.ibm.wps.util.MessageCode;

import java.util.Collection;

/**
 * FFDC aware extension to {@linkplain NlsObjectNotFoundException}.
 * It can be used to dump a specific set of instances to the FFDC incident stream.
 * 
 * The Exception also offers the possibility to specify the source ID and the probe ID.
 */
public class FFDCObjectNotFoundException extends NlsObjectNotFoundException implements FFDCExceptionExtension {

    /** UID */
    private static final long serialVersionUID = 8000L;
    
    /** Copyright notice */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
        + "(C) Copyright Example Corp. 2001, 2012 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA "
        + "ADP Schedule Contract with Example Corp.";
    
    /** The objects that have to be dumped into the FFDC incident stream */
    private final Collection<Object> objects;
    
    /** The probe id */
    private final String probeID;
    
    /**
     * Source ID handed to FFDC logging through getSourceID.
     */
    private final String sourceID;
    
    /**
     * Create the exception with the objects to dump
     * @param intMsg The cause to be reported.
     * @param nattedObjects The objects to dump into the FFDC incident stream.
     * @param sourceID The source ID that should be logged
     * @param probeId The probe that should be logged
     */
    public FFDCObjectNotFoundException(final Throwable intMsg, final Collection<Object> nattedObjects, String sourceID, String probeId) 
    {
        // The message code is taken from the cause when it carries one. Otherwise, and for a null
        // cause, LOGEXCP_0 is used.
        super(getMessageCode(intMsg),intMsg);
        // The caller's collection is kept as is, so later changes to it appear in the dump.
        objects = nattedObjects;
        probeID = probeId;
        this.sourceID = sourceID;
    }
    
    private static MessageCode getMessageCode(Throwable aT) {
        MessageCode result = null;
        // NlsObjectNotFoundException is checked before WpsException, so its own getMessageCode is
        // the one used.
        if (aT instanceof NlsObjectNotFoundException) {
            result = ((NlsObjectNotFoundException) aT).getMessageCode();
        } else if (aT instanceof WpsException) {
            result = ((WpsException) aT).getMessageCode();
        }
        else{
            result = ModelMessages.LOGEXCP_0; 
        }
        
        return result;
    }
    
    /**
     * From the FFDCExceptionExtension: get the objects to dump into the FFDC before logging the exception.
     * 
     * @see com.ibm.wps.logging.ffdc.FFDCExceptionExtension#getObjectsToDumpInFFDC()
     */
    public Collection<? extends Object> getObjectsToDumpInFFDC() {
        return objects;
    }

    /**
     * @see com.ibm.wps.logging.ffdc.FFDCExceptionExtension#getSourceID()
     */
    public String getSourceID() {
        return sourceID;
    }

    /**
     * @see com.ibm.wps.logging.ffdc.FFDCExceptionExtension#getProbeID()
     */
    public String getProbeID() {
        return probeID;
    }

    /**
     * @see com.ibm.wps.logging.ffdc.FFDCExceptionExtension#isResetFFDCAfterLogging()
     */
    public boolean isResetFFDCAfterLogging() {
        // Always true: FFDC is reset after each time this exception is logged.
        return true;
    }

}
