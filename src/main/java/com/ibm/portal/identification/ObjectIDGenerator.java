package com.ibm.portal.identification;

import com.ibm.portal.ObjectID;
import com.ibm.utilities.collections.stl.Functional;
import com.ibm.utilities.collections.stl.StlException;
import com.ibm.wps.logging.ExceptionLogger;

public class ObjectIDGenerator implements Functional.Generator<ObjectID> {

    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012" //$NON-NLS-1$
                    + " - All Rights reserved. US Government Users Restricted Rights" //$NON-NLS-1$
                    + " - Use, duplication or disclosure restricted by GSA ADP Schedule" //$NON-NLS-1$
                    + " Contract with IBM Corp."; //$NON-NLS-1$

    /* The String we are attempting to deserialize */
    private final String value;
    /* The identification used to deserialize the value */
	private final Identification identification;

	/**
	 * Holds the cached result. It stays null until a deserialization succeeds.
	 */
	private ObjectID oid;

    /**
     * 
     * @param value      the value we're attempting to deserialize
     * @param identification the identification utility
     */
	public ObjectIDGenerator(String value, Identification identification) {
	    super();
		this.identification = identification;
        this.value = value;
	}

	/* (non-Javadoc)
	 * @see com.ibm.utilities.collections.stl.Functional.Generator#generate()
	 */
	@Override
	public ObjectID generate() throws StlException {
        // Deserialization runs once on success. A failure leaves oid null, so every later call
        // retries and logs again.
        if (this.oid == null){
            try {
                // Attempt to deserialize the ObjectID
                this.oid = identification.deserialize(this.value);
            } catch (Throwable t) {
                // Any Throwable, including errors, is logged and swallowed. Callers get null,
                // never StlException.
                ExceptionLogger.logThrowable(t);
            }            
        }
        
        return this.oid;
	}

}
