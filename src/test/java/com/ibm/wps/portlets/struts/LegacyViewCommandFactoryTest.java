package com.ibm.wps.portlets.struts;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.LegacyPortletApp;
import com.ibm.wps.struts.action.WpsDispatchActionTest;

import org.junit.Test;

/**
 * A legacy Struts portlet renders an error response through its module's view command factory:
 * the error command writes it with the default formatter (a dispatch action without its
 * parameter answers 400).
 */
public class LegacyViewCommandFactoryTest
{
    @Test
    public void errorCommandRendersThroughTheModulesFormatter() throws Exception
    {
        LegacyPortletApp app = WpsDispatchActionTest.app();
        try
        {
            app.follow("no method");
            assertTrue(app.page, app.page.contains("<div class=\"title\">WpsStrutsPortlet report</div><h3>\n400 Request[/shop] "
                + "does not contain handler parameter named 'method'."));
        }
        finally
        {
            app.stop();
        }
    }
}
