package com.ibm.wps.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.portlets.LegacyPortletApp;
import com.ibm.wps.portlets.Screen;

import org.apache.jetspeed.portlet.Portlet;
import org.junit.Test;

/**
 * The banner portlet (its shipped application): without a banner its text says so; edit mode stores
 * the banner's image, its link and the new window choice, and the view shows the image as the link.
 */
public class BannerAdTest
{
    @Test
    public void editSetsTheBannerThatTheViewShows() throws Exception
    {
        LegacyPortletApp app = new LegacyPortletApp(BannerAd.class, Portlet.Mode.EDIT);
        try
        {
            assertTrue(app.page, app.page.contains("No banner is set: set its image and link in edit mode."));
            Screen.click(app, "edit");
            assertTrue(app.page, app.page.contains("name=\"bannerDisplay\" size=\"50\" value=\"http://\"/>"));
            Screen.submit(app, "banner", "bannerDisplay=http%3A%2F%2Fads.example.org%2Fsale.gif&bannerLink=http%3A%2F%2Fshop.example.org%2F&bannerWindow=checked");
            assertTrue(app.page, app.page.contains("<p class=\"banner\"><a href=\"http://shop.example.org/\" target=\"_blank\">"
                + "<img src=\"http://ads.example.org/sale.gif\" alt=\"http://shop.example.org/\"/></a></p>"));
            PortletInstance data = (PortletInstance) ResourceHomeFactory.getResourceHome(PortletInstanceHome.class)
                .find(app.control.getPortletInstanceObjectID());
            assertEquals("checked", data.getPreferenceValueAsObject("bannerWindow"));
        }
        finally
        {
            app.stop();
        }
    }
}
