/*
 * Sets up an LDAP adapter for IBM Directory 5 from a repository configuration and hands out beans
 * bound to it. initialize builds four collaborators in a fixed order: the configuration manager,
 * the connection, the repository and, only when caching is enabled, the group cache. Each is given
 * this adapter, and the connection and cache share one property map.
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

public class IBMDirectory5AdapterImpl extends LdapAdapterImpl
{
    public static final String CLASSNAME = "com.ibm.ws.wmm.ldap.ibmdir.IBMDirectory5AdapterImpl";

    // Implement LDAPFactory method
    public LdapBean getLdapBean()
    {
        // Each call builds a new bean that takes this adapter as its factory; nothing is cached
        // between calls.
        return new IBMDirectory5LdapBeanImpl(this);
    }

    public LdapBean getLdapBean(boolean undo)
    {
        // The undo flag is passed unchanged to the bean.
        return new IBMDirectory5LdapBeanImpl(this, undo);
    }

    public boolean initialize(ProfileRepository repositoryConfiguration, List supportedMemberTypes) throws WMMException
    {
        String METHODNAME = "boolean initialize(ProfileRepository repositoryConfiguration, List supportedMemberTypes)";
        boolean result = true;
        if (WMMTrace.isLoggable(4L))
        {   WMMTrace.entry(4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(repositoryConfiguration, supportedMemberTypes)); }
        
        // This one map feeds both the connection and the group cache below.
        Map envProperties = repositoryConfiguration.getProperties();
        
        //initialize confiuration manager
        setLdapConfigManager(new IBMDirectoryConfigManagerImpl());
        // This must run before isCacheGroups is read further down, because that flag comes from
        // this configuration.
        getLdapConfigManager().initialize(repositoryConfiguration,  supportedMemberTypes);
        
        //initialize connection 
        setLdapConnection(new LdapConnectionImpl(this));
        getLdapConnection().initialize(envProperties);
        
        //initialize repository
        setLdapRepository( new IBMDirectory5LdapRepositoryImpl(this));
        
        //initialize group cache
        if(getLdapConfigManager().isCacheGroups()){
        	// The cache is created only when group caching is configured; otherwise no cache is
        	// set here.
        	setGroupCache( new GroupCache(this));
        	getGroupCache().initialize(envProperties);
        }
        
        if (WMMTrace.isLoggable(4L))
        {	WMMTrace.exit(4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(new Boolean(result)));	}
        // result is never changed, so this returns true and any failure leaves the method as an
        // exception.
        return result;
    }
}
