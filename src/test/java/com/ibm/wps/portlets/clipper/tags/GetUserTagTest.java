package com.ibm.wps.portlets.clipper.tags;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.LegacyPortletApp;

import java.io.IOException;

import org.apache.jetspeed.portlet.PortletAdapter;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.junit.Test;

/** The clipper's getUser tag (205_clipper) in a legacy portlet's view: it keeps the logged-in user in the portlet session. */
public class GetUserTagTest
{
    /** A clipper view: the portlet includes its JSP. */
    public static class ClipperUserPortlet extends PortletAdapter
    {
        @Override
        public void doView(PortletRequest request, PortletResponse response) throws PortletException, IOException
        {
            getPortletConfig().getContext().include("/WEB-INF/user.jsp", request, response);
        }
    }

    @Test
    public void theTagKeepsTheSessionsUser() throws Exception
    {
        LegacyPortletApp app = new LegacyPortletApp(ClipperUserPortlet.class, "src/test/resources/com/ibm/wps/portlets/clipper/tags");
        try
        {
            assertTrue(app.page, app.page.contains("<p>user: wpsadmin</p>"));
        }
        finally
        {
            app.stop();
        }
    }
}
