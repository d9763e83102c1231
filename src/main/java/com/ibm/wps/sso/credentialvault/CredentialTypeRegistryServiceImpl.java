/*
 * Keeps credential type names and their class names in a table that init fills from the service
 * configuration; the two lookups then only read that table.
 */
package com.ibm.wps.sso.credentialvault;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.Properties;

import java.util.Hashtable;
import java.util.Iterator;

/**
 * Service default implementation
 */
public class CredentialTypeRegistryServiceImpl extends CredentialTypeRegistryService
{

    /**
     * Keyed by type name, with class names as values; Hashtable rejects null keys, so
     * getCredentialTypeClassName(null) throws NullPointerException.
     */
    private Hashtable credentialTypes = new Hashtable();
    private static final Logger logger = LogManager.getLogManager().getLogger(CredentialTypeRegistryServiceImpl.class);
    private static final String LOGGER = "com.ibm.wps.sso.credentialvault";
	/* (non-Javadoc)
	 * @see com.ibm.wps.sso.credentialvault.CredentialTypeRegistryService#getCredentialTypes()
	 */
	public Iterator getCredentialTypes()
	{
		return credentialTypes.keySet().iterator();
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.sso.credentialvault.CredentialTypeRegistryService#getCredentialTypeClassName(java.lang.String)
	 */
	public String getCredentialTypeClassName(String type)
	{
		return (String)credentialTypes.get(type);
	}

	private static final String CREDENTIAL_KEY_PREFIX = "credential.";

	public CredentialTypeRegistryServiceImpl()
	{
	}
		

	/**
	 * Add each credential type to the registry
	 */
	public void init(Properties properties) throws java.lang.Exception
	{
		
		// Reads only the subset under the credential. prefix. Calling init again adds to the
		// existing entries and replaces those with the same name.
		Properties credProps = properties.getSubSet(CREDENTIAL_KEY_PREFIX);
		Iterator iter = credProps.names();
		String name;
		while (iter.hasNext())
		{
			name = (String)iter.next();
			credentialTypes.put(name, credProps.getString(name));
		}
		if(logger.isLogging(111))
			logger.text(111,"init","CredenialTypes now registered are " + credentialTypes);
	}
	
}
