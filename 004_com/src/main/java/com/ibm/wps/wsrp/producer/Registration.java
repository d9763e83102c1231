package com.ibm.wps.wsrp.producer;

import oasis.names.tc.wsrp.v1.types.RegistrationContext;
import oasis.names.tc.wsrp.v1.types.RegistrationData;

/**
 * Pairs the RegistrationContext with the RegistrationData it was created from.
 */
public interface Registration {
	public static final String COPYRIGHT =
		"Licensed Materials - Property of Example Systems, 5724-E76 and 5724-E77, "
			+ "(C) Copyright Example Systems 2001, 2003 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Example Systems.";
	
	/** Get RegistrationContext
     * 
     * @return the context stored by this registration
     */
    public RegistrationContext getRegistrationContext();
    
    /** Get RegistrationData
     * 
     * @return the data stored by this registration
     */
    public RegistrationData getRegistrationData();

    /** Set the RegistrationContext
     * 
     * @param context the new RegistrationContext for this registration
     */
    public void setRegistrationContext(RegistrationContext context);
    
    /** Set the RegistrationData
     * 
     * @param registrationData the new RegistrationData for this registration
     */
    public void setRegistrationData(RegistrationData registrationData);
  
}
