/*
 * Wires up the Active Directory 2003 variant. initialize creates and initializes a config manager,
 * then a connection, then a repository, and finally an optional group cache, keeping each one
 * through setters inherited from the parent adapter. The getLdapBean methods pass this adapter as
 * the LdapFactory of each new 2003 bean.
 */
package com.ibm.ws.wmm.ldap.activedir;

import com.ibm.websphere.wmm.configuration.ProfileRepository;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.ws.wmm.ldap.GroupCache;
import com.ibm.ws.wmm.ldap.LdapBean;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;

import java.util.List;
import java.util.Map;

/**
 * The active directory service 2003 support implementation.
 */
public class ActiveDirectory2003AdapterImpl extends ActiveDirectoryAdapterImpl
{
    public static final String CLASSNAME = "com.ibm.ws.wmm.ldap.activedir.ActiveDirectory2003AdapterImpl";
    
    public ActiveDirectory2003AdapterImpl() {
        super();
    }
    
    /**
     * Get an uninitialized LdapBean
     */
    public LdapBean getLdapBean() {
        // Returns the 2003 bean, whose create writes userAccountControl in a separate update once
        // the entry exists.
        return new ActiveDirectory2003LdapBeanImpl(this);
    }

    /**
     * Get an uninitialized LdapBean
     */
    public LdapBean getLdapBean(boolean undo) {
        return new ActiveDirectory2003LdapBeanImpl(this, undo);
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
        
        setLdapConfigManager(new ActiveDirectory2003LdapConfigManagerImpl());
        // The config manager is created and initialized first because the isCacheGroups check
        // below reads its settings.
        getLdapConfigManager().initialize(repositoryConfiguration, supportedMemberTypes);
        
        setLdapConnection(new ActiveDirectory2003LdapConnectionImpl(this));
        // The property map read above goes to the connection here and to the group cache later.
        getLdapConnection().initialize(envProperties);
        
        // There is no 2003-specific repository; the base Active Directory repository is reused.
        setLdapRepository(new ActiveDirectoryLdapRepositoryImpl(this));
       
        // A group cache is only created and initialized when the configuration enables group
        // caching; otherwise none is set here.
        if(getLdapConfigManager().isCacheGroups()) {
            setGroupCache(new GroupCache(this));
            getGroupCache().initialize(envProperties);
        }
        // The method has no false path: it either returns true or ends with an exception.
        boolean result = true;
        
        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(new Boolean(result)));
        
        return result;
    }
    
}
