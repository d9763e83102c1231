package org.apache.jetspeed.portlet;

import java.io.IOException;

/**
 * A portlet that is told when the page it stands on begins and ends.
 */
public interface PortletPageListener
{
    public void beginPage(PortletRequest request, PortletResponse response)
        throws PortletException, IOException;

    public void endPage(PortletRequest request, PortletResponse response)
        throws PortletException, IOException;
}
