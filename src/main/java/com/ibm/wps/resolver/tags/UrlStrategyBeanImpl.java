/*
 * Chooses a URL strategy code from two settings, the request mode and whether navigational state
 * is kept. getStrategy returns 3 only when the mode counts as view and navigational state counts
 * as kept, and 1 otherwise. reset sets both settings back to null, which counts as view mode with
 * state kept, so a freshly reset bean yields 3. The dump reader writes out both settings.
 */
package com.ibm.wps.resolver.tags;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class UrlStrategyBeanImpl implements UrlStrategyBean, DebugParser, com.ibm.portal.resolver.Constants
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    protected final Logger LOGGER = LogManager.getLogManager().getLogger(UrlStrategyBeanImpl.class);

    protected final int LOG_LEVEL = 111;

    /**
     * Null means not set and counts as keeping navigational state in hasNavState.
     */
    protected Boolean bKeepNavigationalState;

    /** The request mode. A {@code null} value counts as view mode. */
    protected String mode;
    /**
     * @see com.ibm.wps.resolver.tags.UrlStrategyBean#reset()
     */
    public void reset()
    {
        bKeepNavigationalState = null;
        mode = null;
    }
    
    /**
     * @see com.ibm.wps.resolver.tags.UrlStrategyBean#setKeepNavigationalState(java.lang.Boolean)
     */
    public void setKeepNavigationalState(Boolean b_p_KeepNavigationalState)
    {
        this.bKeepNavigationalState = b_p_KeepNavigationalState;
    }
    
    /**
     * @return whether the mode is unset or the view mode.
     */
    protected boolean isViewMode()
    {
        // The comparison ignores case, so "VIEW" and "View" also count as view mode.
        return (mode == null || "view".equalsIgnoreCase(mode));
    }

    protected boolean hasNavState()
    {
        // Only an explicit FALSE turns this off.
        return (bKeepNavigationalState == null || bKeepNavigationalState.booleanValue());
    }

    protected boolean isPortalURL()
    {
        return (isViewMode() && hasNavState());
    }

    public int getStrategy()
    {
        final boolean logging = LOGGER.isLogging(LOG_LEVEL);

        if (logging)
        {
            LOGGER.entry(LOG_LEVEL, "getStrategy\n");
        }
        // Example: mode "edit" gives 1; mode null with the flag FALSE gives 1; mode "view" with
        // the flag null gives 3.
        final int result = isPortalURL() ? 3 : 1;

        if (logging)
        {
            LOGGER.exit(LOG_LEVEL, "getStrategy\n", result);
        }

        return result;
    }
    
    /**
     * @see com.ibm.wps.resolver.tags.UrlStrategyBean#dispose()
     */
    public void dispose() {
    }
    
    /**
     * @see com.ibm.wps.resolver.tags.UrlStrategyBean#setMode(java.lang.String)
     */
    public void setMode(final String aMode)
    {
        mode = aMode;
    }
    
    /**
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */

    public XMLReader getDumpReader(final Map aStylesheetParams)
    {
        return new DebugParserBase(this, aStylesheetParams)
        {
            @Override
            public void dump(final Object aBean) throws SAXException, IOException
            {
                dumpObject("KeepNavigationalState", bKeepNavigationalState);
                dumpObject("mode", mode);
            }
        };
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        return Helper.toString(this);
    }
}
