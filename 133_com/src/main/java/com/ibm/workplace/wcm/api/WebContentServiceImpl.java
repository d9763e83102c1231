package com.ibm.workplace.wcm.api;

import com.ibm.wps.jndi.portal.RootPortalJNDIContext;
import com.ibm.wps.util.Properties;

import javax.naming.CompositeName;

/**
 * WebContentServiceImpl implements the WebContentService interface.  The JNDI
 * object will be bound to this class.
 */
public class WebContentServiceImpl extends WebContentService
{
	/**
         * Holds the reference to the instance of WebContentServiceImpl
	 */
	private static WebContentService s_webContentService = new WebContentServiceImpl();

	/** 
         * This method returns the instance of WebContentServiceImpl (the singleton)
	 */
	static WebContentService getInstance()
	{
		// Returns the static instance created when the class loads, which need not be the object
		// the portal calls init on.
		return s_webContentService;
	}

	/**
	 * This method will bind this object with the JNDI context
	 * @see com.ibm.wps.services.Service#init(com.ibm.wps.util.Properties)
	 */
	public void init( Properties props ) throws Exception
	{
		// Binds the static singleton rather than this, so every lookup gets the same instance even
		// if the portal created another one to call init.
		RootPortalJNDIContext.bindObject( new CompositeName( "portal:service/wcm/WebContentService" ), getInstance() );
	}

	/** 
     * Unbinds the object from the root portal JNDI context
	 * @see com.ibm.wps.services.Service#destroy()
	 */
	public void destroy() throws Exception
	{
		RootPortalJNDIContext.unbindObject( "portal:service/wcm/WebContentService" );
	}

	/** 
	 * Get the WCM repository connected to this service.
	 * @see com.ibm.workplace.wcm.api.WebContentService#getRepository()
	 */
	public Repository getRepository()
	{
		return WCM_Repository.getInstance();
	}
}
