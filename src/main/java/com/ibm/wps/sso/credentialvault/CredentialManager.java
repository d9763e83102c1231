/*
 * Creates credential objects from a type name: CredentialTypeRegistry resolves the name to a class
 * name, the class is loaded and built with its no-argument constructor, and the object can then be
 * initialized with a property map. Each failure is logged when level 111 is enabled and rethrown
 * as InstantiationException carrying the cause's text.
 */
package com.ibm.wps.sso.credentialvault;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portletservice.credentialvault.credentials.Credential;

import java.util.Map;

public class CredentialManager
{

	private static final String LOGGER = "com.ibm.wps.sso.credentialvault";

	private static final Logger logger = LogManager.getLogManager().getLogger(CredentialManager.class);

	
	/**
	 * Construction comes first, so its errors pass through unchanged; an exception from init is
	 * wrapped, and no partly initialized object is returned.
	 */
	public static Credential instantiateCredentialObject(String type, Map propertyMap) throws InstantiationException
	{
		Credential cred = instantiateCredentialObject(type);
		try
		{
			cred.init( propertyMap);
		}
		catch (Exception ex)
		{
			if(logger.isLogging(111))
				logger.text(111,"instantiateCredentialObject","Couldn't initialize credential class", ex);
			throw new InstantiationException("CredentialManager: Couldn't initialize credential class. Nested Exception is " + ex.toString());
		}
		return cred;
	}

	/**
	 * If the registry returns null, Class.forName throws NullPointerException, which is caught
	 * here just like a missing class, a failing constructor or a class that is not a Credential.
	 */
	public static Credential instantiateCredentialObject(String type) throws InstantiationException
	{
		Credential cred = null;
		String className = CredentialTypeRegistry.getCredentialTypeClassName(type);
		
		if(logger.isLogging(111))
			logger.text(111,"instantiateCredentialObject","CredentialManager: Cred.Type '" + type + "' resolved to '" + className + "'");
		
		try
		{
			cred = (Credential)Class.forName(className).newInstance();
		}
		catch (Exception ex)
		{
			if(logger.isLogging(111))
				logger.text(111,"instantiateCredentialObject","Couldn't instantiate credential class", ex);
			throw new InstantiationException("CredentialManager: Couldn't instantiate credential class. Nested Exception is " + ex.toString());
		}
		return cred;
	}

	private static final String COPYRIGHT = 
		"Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, " + 
		"(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or " +
		"disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

}
