/*
 * Overrides BasicURLTag's createURL to return a render URL created by the given RenderResponse,
 * for the portlet:renderURL tag.
 */
package org.apache.pluto.tags;

import javax.portlet.PortletURL;
import javax.portlet.RenderResponse;

/**
 * This tag sets the &lt;portlet:renderURL&gt; object.
 * 
 */
public class RenderURLTag extends BasicURLTag
{
    protected PortletURL createURL ( final RenderResponse response )
    {
        return response.createRenderURL();
    }
}
