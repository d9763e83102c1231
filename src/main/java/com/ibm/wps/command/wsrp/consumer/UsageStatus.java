package com.ibm.wps.command.wsrp.consumer;

import com.ibm.portal.Identifiable;

/**
 * This interface is the WSRP Consumer Manager application's 
 * object used to provide access to the producers
 * usage information
 *
 */
public interface UsageStatus extends Identifiable{
	
	 String COPYRIGHT = "" +
	        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
	        "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
	        "US Government Users Restricted Rights - Use, duplication or disclosure " +
	        "restricted by GSA ADP Schedule Contract with IBM Corp.";
	
     /**
      * Usage information for the producer identified by this object's id, as a flag here and as a
      * count below.
      */
     public boolean isInUse();
    
     public int getUseCount();      
}
