/*
 * Gives portlets a session-dependent cache for both the legacy Jetspeed portlet session and the
 * standard javax.portlet session. Each call first rejects a null session, then reads the current
 * scope from the container's internal session. It then looks up the portal's cached-state service
 * through ServiceManager and asks it for the cache tied to that session and scope. No state is
 * kept between calls.
 */
package com.ibm.wps.portletservice.cachedstate;

import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.portlet.service.spi.PortletServiceProvider;
import com.ibm.wps.pe.pc.legacy.core.PortletUtils;
import com.ibm.wps.pe.pc.std.core.InternalPortletSession;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.cache.cachedstate.CachedStateService;

import java.util.prefs.Preferences;

import org.apache.jetspeed.portlet.PortletSession;

public class CachedStatePortletServiceImpl implements com.ibm.portal.portlet.service.cachedstate.CachedStatePortletService,
                                                      CachedStatePortletService,
                                                      PortletServiceProvider
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /**
     * The service preferences are ignored, because the provider has nothing to configure.
     */
    public void init( Preferences servicePreferences )
    {
        // none needed
    }

    
    /**
     * Legacy API path: the scope comes from the internal session behind the Jetspeed session, and
     * the legacy session itself is handed on.
     */
    public Cache getCachedStateService( PortletSession session )
    {
        // The explicit check fails fast with a clear message before the internal-session lookup is
        // attempted.
        if ( session == null )
            throw new NullPointerException( "Session must not be null" ); //$NON-NLS-1$

        // use private way to retrieve the current scope..
        ObjectID scope = PortletUtils.getInternalSession( session ).getScope();

        // The cached-state service is fetched again on every call rather than cached in a field.
        CachedStateService cService = (CachedStateService) ServiceManager.getService(CachedStateService.class);
        return cService.getSessionDependentCache( session, scope );
    }
    
    /**
     * Standard API path: unlike the legacy overload, this one passes the underlying HttpSession,
     * not the portlet session, to the cached-state service.
     */
    public Cache getCachedStateService(javax.portlet.PortletSession session) {
        if ( session == null )
            throw new NullPointerException( "Session must not be null" ); //$NON-NLS-1$

        // use private way to retrieve the current scope..
        InternalPortletSession pSession = com.ibm.wps.pe.pc.std.core.PortletUtils.getInternalSession( session );
        ObjectID scope = pSession.getScope();

        CachedStateService cService = (CachedStateService) ServiceManager.getService(CachedStateService.class);
        // Scope and HTTP session both come from the same internal session object, so they always
        // describe one session.
        return cService.getSessionDependentCache( pSession.getHttpSession(), scope );
    }


}
