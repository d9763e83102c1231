package com.ibm.wps.propertybroker.common.propertyholder;

import com.ibm.wps.propertybroker.standard.propertyholder.WiredActionInvocationData;

/**
 * Extension to the ActionInvocationData class from the Standard SPI. It holds
 * the property value and an array of actions that needs to get invoked.
 */
public interface ActionInvocationData extends WiredActionInvocationData
{
  
    static final String COPYRIGHT =
			"Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
            "(C) Copyright IBM Corp. 2001, 2007 - All Rights reserved. " +
			"US Government Users Restricted Rights - Use, duplication or disclosure " +
			"restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    /**
     * Typed counterpart of getPropertyValue; the shown implementation returns the same holder from
     * both methods.
     */
    PropertyValueHolder getPropertyValueCommon();
    
    /**
	 * Retrieves an array of action holders.
	 */
	ActionHolder[] getActionsCommon();
}
