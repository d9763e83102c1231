package com.ibm.ws.wmm.ldap.domino;

import com.ibm.websphere.wmm.configuration.ProfileRepository;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.ws.wmm.ldap.GroupCache;
import com.ibm.ws.wmm.ldap.LdapAdapterImpl;
import com.ibm.ws.wmm.ldap.LdapBean;
import com.ibm.ws.wmm.ldap.LdapConnectionImpl;
import com.ibm.ws.wmm.ldap.LdapRepositoryImpl;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;

import java.util.List;
import java.util.Map;

/**
 * Adapter for Domino 6 directories. It builds the shared LDAP pieces around the Domino 6 config
 * manager and bean types.
 */
public class Domino6LdapAdapterImpl extends LdapAdapterImpl
{
    public static final String CLASSNAME = "com.ibm.ws.wmm.ldap.domino.Domino6LdapAdapterImpl";
    /**
     * Create the Domino bean object.
     *
     * @return Domino LDAP bean object.
     */
    public LdapBean getLdapBean()
    {
        return (new Domino6LdapBeanImpl(this));
    }
    /**
     * Get Domino LDAP bean object.
     *
     * @return Domino LDAP bean object.
     */
    public LdapBean getLdapBean(boolean undo)
    {
        return (new Domino6LdapBeanImpl(this, undo));
    }
    /**
     * Initialization method.
     *
     * @return <code>true</code> if success.
     *
     * @exception WMMException if fail.
     */
    public boolean initialize(ProfileRepository repositoryConfiguration, List supportedMemberTypes) throws WMMException
    {
        final String METHODNAME = "boolean initialize(ProfileRepository repositoryConfiguration, List supportedMemberTypes)";
        boolean result = true;
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(repositoryConfiguration, supportedMemberTypes));
        // Initialize basic configuration.
        Map envProperties = repositoryConfiguration.getProperties();
        // The config manager is set and initialized first. The group cache check below reads
        // isCacheGroups from it, so that check must come after this call.
        setLdapConfigManager(new Domino6LdapConfigManagerImpl());
        getLdapConfigManager().initialize(repositoryConfiguration, supportedMemberTypes);
        // Initialize the LDAP Connection manager.
        setLdapConnection(new LdapConnectionImpl(this));
        // The connection is initialized from the raw repository properties, not from the config
        // manager.
        getLdapConnection().initialize(envProperties);
        // Initialize the LDAP Repository.
        setLdapRepository(new LdapRepositoryImpl(this));
        // Initialize the Group Cache Manager (if enabled).
        if (getLdapConfigManager().isCacheGroups())
        {
            // The group cache is created only when group caching is enabled. Otherwise this method
            // never sets a group cache.
            setGroupCache(new GroupCache(this));
            getGroupCache().initialize(envProperties);
        }
        // Always true. Failures leave this method as a WMMException instead of a false result.
        result = true;
        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(new Boolean(result)));
        return result;
    }
}
