package com.ibm.wps.portlets.struts;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.LegacyPortletApp;
import com.ibm.wps.struts.action.WpsDispatchActionTest;

import org.junit.Test;

/**
 * A legacy Struts portlet renders a forward by its kind: an HTML page is included as static
 * content, and a forward to another action runs that action and renders its forward.
 */
public class WpsStrutsViewCommandsTest
{
    @Test
    public void rendersAStaticPageAndAForwardedAction() throws Exception
    {
        LegacyPortletApp app = WpsDispatchActionTest.app();
        try
        {
            app.follow("again");
            assertTrue(app.page, app.page.contains("<p>saved</p>"));
            app.follow("notes");
            assertTrue(app.page, app.page.contains("<p>notes</p>"));
        }
        finally
        {
            app.stop();
        }
    }
}
