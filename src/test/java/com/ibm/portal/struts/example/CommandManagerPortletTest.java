package com.ibm.portal.struts.example;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.StandardPortletApp;

import org.junit.Test;

/**
 * The shipped command manager example (installableApps/StrutsCommandManager): the first page's link
 * runs the example's ForwardAction in the portlet's action phase through the Struts request
 * processor; the example's command manager keeps the forward's view command, and the render shows
 * the next page.
 */
public class CommandManagerPortletTest {

    @Test
    public void actionUrlRunsTheForwardActionAndTheRenderShowsItsView() throws Exception {
        StandardPortletApp app = new StandardPortletApp("StrutsCommandManager");
        try {
            assertTrue(app.page, app.page.contains("<h3>First page</h3>"));
            app.click("Next page");
            assertTrue(app.page, app.page.contains("<h3>Next page</h3>"));
        } finally {
            app.stop();
        }
    }
}
