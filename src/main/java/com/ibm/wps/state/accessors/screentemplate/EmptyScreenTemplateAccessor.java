/*
 * Stands in for a screen template accessor when the state document has no screen template node,
 * and the factory hands out one shared instance in that case. It always reports the default
 * template "Home" and holds no state, so dispose has nothing to release.
 */
package com.ibm.wps.state.accessors.screentemplate;

import com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public class EmptyScreenTemplateAccessor
    implements ScreenTemplateAccessor, Constants
{
     private static final String
         COPYRIGHT =
         "Licensed Materials - Property of Example Vendor, " +
         "5724-E76, 5655-R17, and 5655-M44, " +
         "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. " +
         "US Government Users Restricted Rights - Use, duplication " +
         "or disclosure restricted by GSA ADP Schedule Contract with " +
         "Example Vendor.";

    /**
     * Logger.
     */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(
            EmptyScreenTemplateAccessor.class);

    /**
     * @see com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessor#getScreenTemplate()
     */
    public String getScreenTemplate()
    {
        // This matches the default that ScreenTemplateAccessorImpl reports for an empty or missing
        // node value.
        return "Home";
    }

    /**
     * @see com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessor#dispose()
     */
    public void dispose()
    {
    }

}
