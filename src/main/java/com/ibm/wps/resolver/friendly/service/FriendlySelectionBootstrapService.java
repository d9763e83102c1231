package com.ibm.wps.resolver.friendly.service;

import com.ibm.wps.jndi.portal.RootPortalJNDIContext;
import com.ibm.wps.services.Service;
import com.ibm.wps.util.Properties;

/**
 * Service that binds the friendly selection service home into the JNDI tree, where the engine
 * servlet, the state handling and the tags look it up.
 */
public class FriendlySelectionBootstrapService extends Service
{
    public static final String JNDI_NAME = "portal:service/resolver/FriendlySelectionService";

    @Override
    protected void init(final Properties aProperties) throws Exception
    {
        super.init(aProperties);
        RootPortalJNDIContext.bindObject(JNDI_NAME, new PortalFriendlySelectionServiceHomeImpl());
    }

    @Override
    protected void destroy() throws Exception
    {
        RootPortalJNDIContext.unbindObject(JNDI_NAME);
        super.destroy();
    }
}
