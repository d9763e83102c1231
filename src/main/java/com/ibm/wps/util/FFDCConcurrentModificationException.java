package com.ibm.wps.util;

import com.ibm.wps.logging.ffdc.FFDCExceptionExtension;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The message-coded ConcurrentModificationException of this package, extended with a source ID, a
 * probe ID and objects to dump for FFDC.
 */
public  class FFDCConcurrentModificationException extends ConcurrentModificationException 
implements FFDCExceptionExtension
{   
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
    "(C) Copyright IBM Corp. 2001, 2010 - All Rights reserved. US Government Users " +
    "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
    "Schedule Contract with IBM Corp.";
    
    /**
     * Fixed so that instances serialized earlier still deserialize; changing it breaks that.
     */
    private static final long serialVersionUID = 700L;
    
    /**
     * Grows with each addObjectToDumpInFFDC call. The getter returns this same list, so callers
     * see later additions.
     */
    private final Collection<Object> objectsToDump = new ArrayList<Object>(5);
    
    private final String probeID;
    private final String sourceID;
	
    /**
     *  Creates a new FFDCConcurrentModificationException with the specified message code, the parameters to apply
     *  to the message code.
     *  
     * @param code The message code for this WPSException.
     * @param parms The parameters to apply to the message code. 
     */
    public FFDCConcurrentModificationException(MessageCode code, Object[] parms, String sourceID, String probeID) {
        // sourceID and probeID are stored as given, null included.
        super(code, parms);
		this.sourceID = sourceID;
		this.probeID = probeID;
    }
	
    /**
     *  Creates a new FFDCConcurrentModificationException with the specified message code, the parameters to apply
     *  to the message code, and the cause of this exception.
     *  
     * @param code The message code for this WPSException.
     * @param parms The parameters to apply to the message code. 
     * @param cause The cause of this exception.
     */
    public FFDCConcurrentModificationException(MessageCode code, Object[] parms, Throwable cause, String sourceID, String probeID) {
        super(code, parms, cause);
		this.sourceID = sourceID;
		this.probeID = probeID;
    }
	
	/* (non-Javadoc)
	 * @see com.ibm.wps.logging.ffdc.FFDCExceptionExtension#addObjectToDumpInFFDC(java.lang.Object)
	 */
	public void addObjectToDumpInFFDC(Object objectToDump) {
		this.objectsToDump.add(objectToDump);
	}
    
    /* (non-Javadoc)
     * @see com.ibm.wps.logging.ffdc.FFDCExceptionExtension#getObjectsToDumpInFFDC()
     */
    public Collection<Object> getObjectsToDumpInFFDC() {
        return this.objectsToDump;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.logging.ffdc.FFDCExceptionExtension#getProbeID()
     */
    public String getProbeID() {
        return this.probeID;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.logging.ffdc.FFDCExceptionExtension#getSourceID()
     */
    public String getSourceID() {
        return this.sourceID;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.logging.ffdc.FFDCExceptionExtension#isResetFFDCAfterLogging()
     */
    public boolean isResetFFDCAfterLogging() {
        // There is no setter, so every instance reports true.
        return true;
    }

}
