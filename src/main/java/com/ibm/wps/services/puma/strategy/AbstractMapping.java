package com.ibm.wps.services.puma.strategy;

import com.ibm.wps.util.Properties;

/**
 * Provides default implementations that are common to most OID mappings.
 *
 */
public abstract class AbstractMapping implements OidMapping {


       /**
        * Converts the identifier without special parsing.
        * 
        * @param aIdentifier identifier  to be prepared
        * @return prepared identifier
        */
	public String prepareIdentifier(String aIdentifier) {
		   // Returns the input unchanged, null included. Subclasses whose identifiers need parsing
		   // override this; the rest inherit this identity behaviour.
		   return aIdentifier;
	   }


	/**
	 * Default initialisation; reads no properties.
	 */
	public void init(Properties aProperties) throws Exception {
		
	}
	
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

}
