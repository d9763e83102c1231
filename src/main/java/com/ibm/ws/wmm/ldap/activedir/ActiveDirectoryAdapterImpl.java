/*
 * Sets up the base Active Directory adapter. initialize creates and initializes a config manager,
 * then a connection, then a repository, and, if the configuration asks for it, a group cache, each
 * kept through inherited setters. The getLdapBean methods return base Active Directory beans built
 * with this adapter as their LdapFactory. The 2003 subclass repeats this sequence with its own
 * config manager, connection and bean classes.
 */
package com.ibm.ws.wmm.ldap.activedir;

import com.ibm.websphere.wmm.configuration.ProfileRepository;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.ws.wmm.ldap.GroupCache;
import com.ibm.ws.wmm.ldap.LdapAdapterImpl;
import com.ibm.ws.wmm.ldap.LdapBean;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;

import java.util.List;
import java.util.Map;

/**
 * The base active directory service support implementation.
 */
public class ActiveDirectoryAdapterImpl extends LdapAdapterImpl
{
    public static final String CLASSNAME = "com.ibm.ws.wmm.ldap.activedir.ActiveDirectoryAdapterImpl";
    
    public ActiveDirectoryAdapterImpl() {
        super();
    }
    
    /**
     * Get an uninitialized LdapBean
     */
    public LdapBean getLdapBean() {
        return new ActiveDirectoryLdapBeanImpl(this);
    }

    /**
     * Get an uninitialized LdapBean
     */
    public LdapBean getLdapBean(boolean undo) {
        // The undo flag goes straight to the bean's constructor.
        return new ActiveDirectoryLdapBeanImpl(this, undo);
    }

    /* (non-Javadoc)
     * @see com.ibm.ws.wmm.ldap.LdapAdapterImpl#initialize(com.ibm.websphere.wmm.configuration.ProfileRepository, java.util.List)
     */
    public boolean initialize( ProfileRepository repositoryConfiguration, List supportedMemberTypes )
        throws WMMException
    {
        final String METHODNAME = "boolean initialize(com.ibm.ws.wmm.configuration.ProfileRepository repositoryConfiguration, List supportedMemberTypes)";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(repositoryConfiguration, supportedMemberTypes));
        
        Map envProperties = repositoryConfiguration.getProperties();
        
        setLdapConfigManager(new ActiveDirectoryLdapConfigManagerImpl());
        // The config manager must be initialized before isCacheGroups is read below.
        getLdapConfigManager().initialize(repositoryConfiguration, supportedMemberTypes);
        
        setLdapConnection(new ActiveDirectoryLdapConnectionImpl(this));
        // The connection is an ActiveDirectoryLdapConnectionImpl, which merges ranged multi-valued
        // attributes into single attributes when they are read.
        getLdapConnection().initialize(envProperties);
        
        setLdapRepository(new ActiveDirectoryLdapRepositoryImpl(this));
       
        if(getLdapConfigManager().isCacheGroups()) {
            setGroupCache(new GroupCache(this));
            // The cache gets the same property map that the connection received.
            getGroupCache().initialize(envProperties);
        }
        // Always true on return; the only other outcome is an exception.
        boolean result = true;
        
        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(new Boolean(result)));
        
        return result;
    }
    
}
