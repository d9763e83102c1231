package com.ibm.wps.engine.pe.factory;

import com.ibm.wps.engine.pe.ParameterEncoder;

/**
 * A factory interface to get ParameterEncoder objects.
 */
public interface ParameterEncoderFactory {
    
    /** This String holds the COPYRIGHT notice. */
	static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76 and 5724-E77, (C) Copyright Acme Software 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
    
    /**
     * Factory method for the ParameterEncoder class.
     * 
     * @return the currently active ParameterEncoder instance.
     */
    public ParameterEncoder getParameterEncoder();
}
