package com.ibm.ws.wmm.ldap.sunone;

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
 * This is the concrete implementation for the Sun One Directory LDAP server.
 * It subclasses LdapAdapterImpl.
 */

public class SunOneDirectoryAdapterImpl extends LdapAdapterImpl
{
	
	// Class name for logging
	public static final String CLASSNAME="com.ibm.ws.wmm.ldap.sunone.SunOneDirectoryAdapterImpl";
	
	/**
	 * Get the Sun One Directory LDAP server specific LDAP Bean.
	 * 
	 * @return LdapBean - Sun One Directory Ldap Bean
	 */
	public LdapBean getLdapBean()
	{
		// Every call builds a new bean with this adapter as its factory, so callers never share a
		// bean instance.
		return new SunOneDirectoryLdapBeanImpl(this);
	}
	
	
	/**
	 * Get the Sun One Directory LDAP server specific LDAP Bean.
	 * 
	 * @param undo The undo flag passed to the bean.
	 * 
	 * @return LdapBean - Sun One Directory Ldap Bean
	 */
	public LdapBean getLdapBean(boolean undo)
	{
		// Same as above, except the undo flag is passed through unchanged to the bean.
		return new SunOneDirectoryLdapBeanImpl(this, undo);
	}
	
	
	/**
	 * Initialize the Sun One Directory Adapter Impl, by initializing the
	 * config manager, connection, repository and, if enabled, the group cache.
	 * 
	 * @param repositoryConfiguration
	 * @param supportedMemberTypes
	 * 
	 * @throws WMMException
	 */
	public boolean initialize(ProfileRepository repositoryConfiguration,
								List supportedMemberTypes)
										throws WMMException
	{
		
		final String METHODNAME="boolean initialize(ProfileRepository repositoryConfiguration, List supportedMemberTypes)";	
		boolean returnValue=true;
		
		// The check keeps the message parameters from being built when this trace level is off.
		if (WMMTrace.isLoggable(4L))
		{
			WMMTrace.entry(4L,
								CLASSNAME,
								METHODNAME,
								WMMMessageHelper.generateMsgParms(repositoryConfiguration, supportedMemberTypes));
		}
		
		/********************************************************************/
		/********************************************************************/
		/***  Populate Properties Map
		/********************************************************************/
		Map envProperties=repositoryConfiguration.getProperties();
		
		// The config manager has to be set and initialized first, because the group cache check
		// below reads its settings.
		setLdapConfigManager(new SunOneDirectoryLdapConfigManagerImpl());
		getLdapConfigManager().initialize(repositoryConfiguration, supportedMemberTypes);
		
		setLdapConnection(new LdapConnectionImpl(this));
		getLdapConnection().initialize(envProperties);
		
		// The repository is only created here; this method does not initialize it.
		setLdapRepository(new LdapRepositoryImpl(this));
		
		// Instantiate a Group Cache
		if (getLdapConfigManager().isCacheGroups())
		{	
			// A group cache is created only when the configuration enables it; otherwise none is
			// set here.
			setGroupCache(new GroupCache(this));
			getGroupCache().initialize(envProperties);
		}
		
		// If the method returns at all, it returns true; any failure reaches the caller as a
		// WMMException.
		returnValue=true;
		
		if (WMMTrace.isLoggable(4L))
		{
			WMMTrace.exit(4L,
							CLASSNAME,
							METHODNAME,
							WMMMessageHelper.generateMsgParms(new Boolean(returnValue)));
		} 
		
		return returnValue;
		
	}
	
}
