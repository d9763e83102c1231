/*
 * Sets up an LDAP adapter for IBM Directory from a repository configuration and hands out beans
 * bound to it. initialize builds the IBM configuration manager, the connection, the repository
 * and, if enabled, the group cache. When the external id attribute is ibm-appUUID, it then makes
 * sure the matching schema exists on the server and creates it if it is missing. A failure in that
 * schema step is reported through a false result instead of an exception.
 */
package com.ibm.ws.wmm.ldap.ibmdir;

import com.ibm.websphere.wmm.configuration.ProfileRepository;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.ws.wmm.ldap.GroupCache;
import com.ibm.ws.wmm.ldap.LdapAdapterImpl;
import com.ibm.ws.wmm.ldap.LdapBean;
import com.ibm.ws.wmm.ldap.LdapConnectionImpl;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;

import java.util.List;
import java.util.Map;

import javax.naming.NamingException;

public class IBMDirectoryAdapterImpl extends LdapAdapterImpl
{
    public static final String CLASSNAME = "com.ibm.ws.wmm.ldap.ibmdir.IBMDirectoryAdapterImpl";

    // Implement LDAPFactory method
    public LdapBean getLdapBean()
    {
        // Each call builds a new bean that takes this adapter as its factory.
        return new IBMDirectoryLdapBeanImpl(this);
    }

    public LdapBean getLdapBean(boolean undo)
    {
        return new IBMDirectoryLdapBeanImpl(this, undo);
    }

    public boolean initialize(ProfileRepository repositoryConfiguration, List supportedMemberTypes) throws WMMException
    {
        String METHODNAME = "boolean initialize(ProfileRepository repositoryConfiguration, List supportedMemberTypes)";
        boolean result = true;
        if (WMMTrace.isLoggable(4L))
        {   WMMTrace.entry(4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(repositoryConfiguration, supportedMemberTypes)); }
        
        Map envProperties = repositoryConfiguration.getProperties();
        
        //initialize confiuration manager
        setLdapConfigManager(new IBMDirectoryConfigManagerImpl());
        // This must come before both isCacheGroups and getExtIdName are read below.
        getLdapConfigManager().initialize(repositoryConfiguration,  supportedMemberTypes);
        
        //initialize connection 
        setLdapConnection(new LdapConnectionImpl(this));
        getLdapConnection().initialize(envProperties);
        
        //initialize repository
        setLdapRepository( new IBMDirectoryLdapRepositoryImpl(this));
        
        //initialize group cache
        if(getLdapConfigManager().isCacheGroups()){
        	// The cache is created only when group caching is configured.
        	setGroupCache( new GroupCache(this));
        	getGroupCache().initialize(envProperties);
        }
        
        // The name is compared ignoring case, so "IBM-APPUUID" also starts the schema check. This
        // step must follow setLdapRepository, because it calls the repository.
        if("ibm-appUUID".equalsIgnoreCase(getLdapConfigManager().getExtIdName())) {
        	try {
        		//Check if ibm-appUUIDAux and ibm-appUUID schema are installed
        		if(!getLdapRepository().isUUIDSchemaExist()) {
        			// Runs only when the check reports that the schema is absent, so an existing
        			// schema is left untouched.
        			getLdapRepository().createUUIDSchema();
        			if (WMMTrace.isLoggable(4L))
        				WMMTrace.trace(4L, CLASSNAME, METHODNAME, "ibm-appUUIDAux and ibm-appUUID schema have been created.");
        		}
        	} catch (NamingException e) {
        		// A NamingException from the check or the create is caught here. The method then
        		// returns false instead of throwing, and only the schema step is affected.
        		result = false;
        		if (WMMTrace.isLoggable(4L)){   
        			WMMTrace.exit(
        					4L,
        					CLASSNAME,
        					METHODNAME,
    						"Can not create ibm-appUUIDAux and ibm-appUUID on LDAP server due to: " + e.toString());
        		}
        	}
        }
        
        if (WMMTrace.isLoggable(4L))
        {	WMMTrace.exit(4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(new Boolean(result)));	}
        // This is true unless the schema step failed with a NamingException.
        return result;
    }
}
