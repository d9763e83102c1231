package org.apache.jetspeed.portlet;

import java.io.IOException;

/**
 * A portlet that writes its own title.
 */
public interface PortletTitleListener
{
    public void doTitle(PortletRequest request, PortletResponse response)
        throws PortletException, IOException;
}
