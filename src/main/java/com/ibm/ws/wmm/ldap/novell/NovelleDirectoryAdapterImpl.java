/*
 * Sets up an LDAP adapter for Novell eDirectory from a repository configuration and hands out
 * beans bound to it. Unlike the IBM adapters, it uses the generic LdapConfigManagerImpl, so no
 * directory-specific settings apply. initialize builds the configuration manager, the connection,
 * the repository and, when caching is on, the group cache, and each is given this adapter.
 */
package com.ibm.ws.wmm.ldap.novell;

import com.ibm.websphere.wmm.configuration.ProfileRepository;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.ws.wmm.ldap.GroupCache;
import com.ibm.ws.wmm.ldap.LdapAdapterImpl;
import com.ibm.ws.wmm.ldap.LdapBean;
import com.ibm.ws.wmm.ldap.LdapConfigManagerImpl;
import com.ibm.ws.wmm.ldap.LdapConnectionImpl;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;

import java.util.List;
import java.util.Map;

public class NovelleDirectoryAdapterImpl extends LdapAdapterImpl
{
    public static final String CLASSNAME = "com.ibm.ws.wmm.ldap.novell.NovelleDirectoryAdapterImpl";

    // Implement LDAPFactory method
    public LdapBean getLdapBean()
    {
        // Each call builds a new bean that takes this adapter as its factory.
        return new NovelleDirectoryLdapBeanImpl(this);
    }

    public LdapBean getLdapBean(boolean undo)
    {
        return new NovelleDirectoryLdapBeanImpl(this, undo);
    }

    public boolean initialize(ProfileRepository repositoryConfiguration, List supportedMemberTypes) throws WMMException
    {
        String METHODNAME = "boolean initialize(com.ibm.ws.wmm.configuration.ProfileRepository repositoryConfiguration, List supportedMemberTypes)";
        if (WMMTrace.isLoggable(4L))
        {   WMMTrace.entry(4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(repositoryConfiguration, supportedMemberTypes)); }
        
        Map envProperties = repositoryConfiguration.getProperties();
        
        //initialize confiuration manager
        setLdapConfigManager(new LdapConfigManagerImpl());
        // This must run before isCacheGroups is read below.
        getLdapConfigManager().initialize(repositoryConfiguration,  supportedMemberTypes);
        
        //initialize connection 
        setLdapConnection(new LdapConnectionImpl(this));
        // The connection receives the same property map that the group cache gets later.
        getLdapConnection().initialize(envProperties);
        
        //initialize repository
        setLdapRepository( new NovelleDirectoryLdapRepositoryImpl(this));
        
        //initialize group cache
        if(getLdapConfigManager().isCacheGroups()){
        	// The cache is created only when group caching is configured.
        	setGroupCache( new GroupCache(this));
        	getGroupCache().initialize(envProperties);
        }
        
        // result is set only after every step has finished, so reaching this line means no
        // exception was thrown, and it is always true.
        boolean result = true;
        if (WMMTrace.isLoggable(4L))
        {	WMMTrace.exit(4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(new Boolean(result)));	}
        return result;
    }
}
