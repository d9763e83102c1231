/*
 * Plugs extension lookup into the portal JNDI tree: init registers an ExtensionsLookupContext as
 * the "portal:extensions" subcontext, and destroy removes it again. While registered, lookups
 * under that subcontext resolve extension points and their extension objects.
 */
package com.ibm.wps.services.extreg;

import com.ibm.wps.jndi.portal.RootPortalJNDIContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.Service;
import com.ibm.wps.util.Properties;

import javax.servlet.ServletConfig;

public class ExtensionsLookupService extends Service                                          
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Corp. 2001, 2009 - All Rights reserved. " +
                   "US Government Users Restricted Rights - Use, duplication or disclosure" +
                   " restricted by GSA ADP Schedule Contract with Acme Corp.";

    /**
     * The logger
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(ExtensionsLookupService.class);


    /**
     * The service setup method 
     */

    protected void init(ServletConfig config, Properties props) throws Exception
    {
        if (logger.isLogging(111))
        {
            logger.text(111, "init", "Init ExtensionsLookupService - Portal Jndi Context: add \"portal:extensions\" context");
        }
        
        // Loading ExtensionsLookupContext runs its static registry lookup; if that lookup failed,
        // registration still succeeds, and each later lookup throws NamingException instead.
        RootPortalJNDIContext.addCustomSubcontext("portal:extensions", new ExtensionsLookupContext());        

    }


    /**
     * The service destroy method 
     */

    protected void destroy() throws Exception
    {
        if (logger.isLogging(111))
        {
            logger.text(111, "destroy", "Portal Jndi Context: remove \"portal:extensions\" context");
        }
        
        // Must use the same name as init, or the subcontext stays registered.
        RootPortalJNDIContext.destroyCustomSubcontext("portal:extensions");
    }
}
