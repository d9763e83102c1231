/*
 * Base exception for data back-end errors that also carries FFDC details: a probe ID, a source ID
 * and a list of extra objects to dump. Its six constructors cover the combinations of parameters,
 * cause and dump objects. Each forwards the message code, parameters and cause to
 * DataBackendException and stores both IDs. Those that take an array copy its elements into the
 * list in order, and more can be appended later through addObjectToDumpInFFDC.
 */
package com.ibm.wps.datastore.exceptions;

import com.ibm.wps.logging.ffdc.FFDCExceptionExtension;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.MessageCode;

import java.util.ArrayList;
import java.util.Collection;

public abstract class FFDCEnabledDataBackendException extends DataBackendException implements FFDCExceptionExtension {
    private static final long serialVersionUID = 700L;
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    /**
     * Created empty for each exception, and 5 is only the starting capacity. It keeps duplicates
     * and null elements as they are added.
     */
    private final Collection<Object> objectsToDump = new ArrayList<Object>(5);
    
    /**
     * Set once by every constructor and never changed, so getProbeID returns exactly what was
     * passed in, including null.
     */
    private final String probeID;
    
    private final String sourceID;
    
    /**
     * Full variant: parameters and cause go to the superclass, and both IDs and the dump objects
     * are stored here.
     */
    public FFDCEnabledDataBackendException(MessageCode messageCode, Object[] parameters, Throwable cause, String probeID, String sourceID, Object[] objectsToDump) {
        super(messageCode, parameters, cause);
        this.probeID = probeID;
        this.sourceID = sourceID;
        // A null array is ignored and leaves the list empty. Null elements inside a non-null array
        // are added as they are.
        if (objectsToDump != null) {
            for (int n = 0; n < objectsToDump.length; ++n) {
                this.addObjectToDumpInFFDC(objectsToDump[n]);
            }
        }
    }
    
    public FFDCEnabledDataBackendException(MessageCode messageCode, Object[] parameters, String probeID, String sourceID, Object[] objectsToDump) {
        super(messageCode, parameters);
        this.probeID = probeID;
        this.sourceID = sourceID;
        if (objectsToDump != null) {
            for (int n = 0; n < objectsToDump.length; ++n) {
                this.addObjectToDumpInFFDC(objectsToDump[n]);
            }
        }
    }
    
    /**
     * No dump objects here: the list stays empty until addObjectToDumpInFFDC is called.
     */
    public FFDCEnabledDataBackendException(MessageCode messageCode, Object[] parameters, Throwable cause, String probeID, String sourceID) {
        super(messageCode, parameters, cause);
        this.probeID = probeID;
        this.sourceID = sourceID;
    }
    
    public FFDCEnabledDataBackendException(MessageCode messageCode, Object[] parameters, String probeID, String sourceID) {
        super(messageCode, parameters);
        this.probeID = probeID;
        this.sourceID = sourceID;
    }
    
    /**
     * The smallest variant has only a message code; parameters and cause are left to
     * DataBackendException's own one-argument constructor.
     */
    public FFDCEnabledDataBackendException(MessageCode messageCode, String probeID, String sourceID) {
        super(messageCode);
        this.probeID = probeID;
        this.sourceID = sourceID;
    }
    
    public FFDCEnabledDataBackendException(MessageCode messageCode, String probeID, String sourceID, Object[] objectsToDump) {
        super(messageCode);
        this.probeID = probeID;
        this.sourceID = sourceID;
        if (objectsToDump != null) {
            for (int n = 0; n < objectsToDump.length; ++n) {
                this.addObjectToDumpInFFDC(objectsToDump[n]);
            }
        }
    }
    
    /**
         * @see FFDCExceptionExtension#addObjectToDumpInFFDC(Object)
         */
    public void addObjectToDumpInFFDC(Object object) {
        // Appends at the end of the list. It works after construction too, and every constructor
        // that takes an array routes through it.
        this.objectsToDump.add(object);
    }
    
    /**
         * @see FFDCExceptionExtension#getObjectsToDumpInFFDC()
         */
    public Collection<Object> getObjectsToDumpInFFDC() {
        // Returns the field itself, not a copy, so changes made through the result show up in
        // later calls.
        return this.objectsToDump;
    }
    
    /**
         * @see FFDCExceptionExtension#getProbeID()
         */
    public String getProbeID() {
        return this.probeID;
    }
    
    /**
         * @see FFDCExceptionExtension#getSourceID()
         */
    public String getSourceID() {
        return this.sourceID;
    }
}
