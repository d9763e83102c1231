package placeholder;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.LegacyPortletApp;

import org.junit.Test;

/** The placeholder portlet's view (its shipped application) includes its view JSP for the client's markup in its window. */
public class PlaceholderPortletTest
{
    @Test
    public void viewIncludesTheMarkupsJsp() throws Exception
    {
        LegacyPortletApp app = new LegacyPortletApp(PlaceholderPortlet.class);
        try
        {
            assertTrue(app.page, app.page.contains("<p>This place on the page is held for a portlet.</p>"));
        }
        finally
        {
            app.stop();
        }
    }
}
