package com.ibm.wps.state.services;

import com.ibm.portal.ModelException;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.model.PortletModelHome;
import com.ibm.portal.model.PortletModelProvider;
import com.ibm.portal.portletmodel.PortletModel;
import com.ibm.portal.portletmodel.admin.AdminPortletModel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * Provider that looks up the real PortletModelProvider in JNDI on first use and forwards both
 * model calls to it. The delegate is static, so every instance shares it. If no delegate can be
 * obtained, both methods return null instead of throwing.
 */
public class LazyInitializingPortletModelProvider implements PortletModelProvider {

	private static final String COPYRIGHT = 
	    "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/** Class logging reference. */
	private static final Logger cLogger =
	    LogManager.getLogManager().getLogger( LazyInitializingPortletModelProvider.class );
	
	/** Delegate instance set from JNDI on first call to either of the {@link PortletModelProvider} methods.*/
	private static PortletModelProvider cDelegate;

    /**
     * @see com.ibm.portal.model.PortletModelProvider#getAdminPortletModel(javax.servlet.ServletRequest, javax.servlet.ServletResponse)
     */
    public AdminPortletModel getAdminPortletModel(ServletRequest request, ServletResponse response) 
    throws ModelException {
        // Init delegate if not set up yet
        if(cDelegate == null) {
            // A failed lookup leaves cDelegate null, so the next call tries the lookup again
            // instead of caching the failure.
            cDelegate = initDelegateFromJNDI();
        }
        // Delegate to "real" PortletModelProvider
        return cDelegate != null ?
            cDelegate.getAdminPortletModel(request, response) : null;
    }

    /**
     * @see com.ibm.portal.model.PortletModelProvider#getPortletModel(com.ibm.portal.content.ContentPage, javax.servlet.ServletRequest, javax.servlet.ServletResponse)
     */
    public PortletModel getPortletModel(ContentPage page, ServletRequest request, ServletResponse response) 
    throws ModelException {
       // Init delegate if not set up yet
        if(cDelegate == null) {
            // Same lazy setup as getAdminPortletModel; whichever method runs first does the lookup
            // for both.
            cDelegate = initDelegateFromJNDI();
        }
        // Delegate to "real" PortletModelProvider
        return cDelegate != null ?
            cDelegate.getPortletModel(page, request, response) : null;
    }

    
    
    
    /**
     * Gets the {@link PortletModelProvider} or <code>null</code> if the JNDI lookup failed.
     * @return Instance of {@link PortletModelProvider} ready for use.
     */
    private static PortletModelProvider initDelegateFromJNDI() {
        // Stays null if the lookup throws or finds no home; callers read null as "no provider
        // available".
        PortletModelProvider delegate = null;
        try {
            InitialContext ic = new InitialContext();
            PortletModelHome pmHome = (PortletModelHome)
                ic.lookup("portal:service/model/PortletModel");
            if(pmHome != null) {
                delegate = pmHome.getPortletModelProvider();
            }
        } catch (NamingException e) {
            // The NamingException is only logged, not rethrown, so the caller just gets null.
            cLogger.text(100, "initDelegateFromJNDI()", "JNDI lookup failed!", e);
        }
        return delegate;
    }
}
