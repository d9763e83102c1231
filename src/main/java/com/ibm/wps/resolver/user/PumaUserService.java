/*
 * Looks up portal users through PUMA. The anonymous user comes from a virtual principal of the
 * PUMA environment, and the current user comes from the PUMA profile. The PumaHome comes from a
 * Parameters object: the no-argument constructor uses DefaultParameters, which holds a service
 * proxy created by LazyServiceProxy, while callers can pass their own PumaHome instead.
 */
package com.ibm.wps.resolver.user;

import com.ibm.portal.Identifiable;
import com.ibm.portal.um.PumaEnvironment;
import com.ibm.portal.um.PumaHome;
import com.ibm.portal.um.exceptions.PumaException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.services.LazyServiceProxy;

/**
 * Implements PUMA user service
 */
public class PumaUserService implements UserService
{
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Defines dependencies
	 */
	public static interface Parameters
	{
		/**
		 * Returns the PUMA main interface
		 * @return the PUMA home
		 */
		PumaHome getPumaHome();
	}
	public static class DefaultParameters implements Parameters
	{
		/**
		 * Created when DefaultParameters is constructed, so each PumaUserService built with the
		 * no-argument constructor gets its own proxy object.
		 */
		private final PumaHome pumaHome =   
			LazyServiceProxy.createServiceProxy(PumaHome.class, "portal:service/usermanagement/Puma");
		
		public DefaultParameters()
		{
			super();
		}
		public PumaHome getPumaHome()
		{
			return pumaHome;
		}
	}

	protected static final int LOG_LEVEL = 	111;
	protected static final Logger LOGGER = LogManager.getLogManager().getLogger(PumaUserService.class);

	private final PumaHome pumaHome;

	public PumaUserService()
	{
		this(new DefaultParameters());
	}
	public PumaUserService(Parameters parameters)
	{
		super();
		assert parameters != null;
		
		// Read once here; a Parameters that returns null fails the assertion when assertions are
		// enabled.
		this.pumaHome = parameters.getPumaHome();
		assert this.pumaHome != null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.resolver.user.UserService#getAnonymousUser()
	 */
    public Identifiable getAnonymousUser() throws PumaException
	{
		// Any PumaException from the environment lookup reaches the caller unchanged.
		return pumaHome.getEnvironment().getVirtualPrincipal(PumaEnvironment.VirtualPrincipalNames.AnonymousPortalUser);
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.resolver.user.UserService#getCurrentUser()
	 */
    public Identifiable getCurrentUser() throws PumaException
	{
		return pumaHome.getProfile().getCurrentUser();
	}

}
