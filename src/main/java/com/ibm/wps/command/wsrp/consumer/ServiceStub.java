package com.ibm.wps.command.wsrp.consumer;

import com.ibm.portal.Localized;

import oasis.names.tc.wsrp.v1.types.PortletDescription;

/**
 * This interface is the WSRP Consumer Manager application's object used to
 * provide access to the cached copy (aged) of a WSRP producer's service
 * description.
 */
public interface ServiceStub extends Localized {
	
	 String COPYRIGHT = "" +
	        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
	        "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
	        "US Government Users Restricted Rights - Use, duplication or disclosure " +
	        "restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * The producer whose service description this stub holds.
	 */
	public ProducerStub getProducer();
    
    /**
     * Taken from the cached copy, which may be older than the producer's current description.
     */
    public PortletDescription getPortletDescription();
	
}
