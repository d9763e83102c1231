/*
 * Abstract service contract that maps credential type names to implementation class names and
 * lists the registered type names.
 */
package com.ibm.wps.sso.credentialvault;

import com.ibm.wps.services.Service;

import java.util.Iterator;

/**
 * Service interface
 */
public abstract class CredentialTypeRegistryService extends Service
{
    /**
     * Implementors need to implement these in addition to what Service requires
     */
    public abstract Iterator getCredentialTypes();
    /**
     * CredentialManager passes the result straight to Class.forName, so it must be a loadable
     * class name.
     */
    public abstract String getCredentialTypeClassName(String type);
	
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, " +
		"(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or " +
		"disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

}
