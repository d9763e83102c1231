/*
 * Overrides BasicURLTag's createURL to return an action URL created by the given RenderResponse,
 * for the portlet:actionURL tag.
 */
package org.apache.pluto.tags;

import javax.portlet.PortletURL;
import javax.portlet.RenderResponse;

/**
 * This tag sets the &lt;portlet:actionURL&gt; object.
 * 
 */
public class ActionURLTag extends BasicURLTag
{
    protected PortletURL createURL ( final RenderResponse response )
    {
        return response.createActionURL();
    }
}
