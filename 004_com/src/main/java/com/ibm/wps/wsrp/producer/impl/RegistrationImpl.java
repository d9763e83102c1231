package com.ibm.wps.wsrp.producer.impl;

import com.ibm.wps.wsrp.producer.Registration;

import java.io.Serializable;

import oasis.names.tc.wsrp.v1.types.RegistrationContext;
import oasis.names.tc.wsrp.v1.types.RegistrationData;

/**
 * Serializable so a registration can be persisted or moved with its context and data.
 */
public class RegistrationImpl implements Registration,
		Serializable {

	private static final String COPYRIGHT =
			"Licensed Materials - Property of Example Systems, 5724-E76 and 5724-E77, "
				+ "(C) Copyright Example Systems 2001, 2003 - All Rights reserved. "
				+ "US Government Users Restricted Rights - Use, duplication or disclosure "
				+ "restricted by GSA ADP Schedule Contract with Example Systems.";
	
	/**
	 * Stays null until setRegistrationContext is called; the getter then returns the stored
	 * reference unchanged.
	 */
	private RegistrationContext context = null;

	/**
	 * Null until setRegistrationData is called; a null argument clears it again.
	 */
	private RegistrationData data = null;

  /** Get RegistrationContext
     * 
     * @return the context stored by this registration
     */
    public RegistrationContext getRegistrationContext() {
        return context;
    }
   
    /** Get RegistrationData
     * 
     * @return the data stored by this registration
     */
    public RegistrationData getRegistrationData() {
    	return data;
    }

    /** Set the RegistrationContext
     * 
     * @param context the new RegistrationContext for this registration
     */
    public void setRegistrationContext(RegistrationContext context)
    {
    	this.context = context;
    }

    /** Set the RegistrationData
     * 
     * @param registrationData the new RegistrationData for this registration
     */
    public void setRegistrationData(RegistrationData registrationData)
    {
    	this.data= registrationData;
    }
} // class RegistrationImpl
