package com.ibm.wps.portlets.wpsmail;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.LegacyApiFake;
import org.apache.jetspeed.portlet.Portlet;
import org.junit.Test;

/** The mail portlet asks for its settings before it opens a mail store. */
public class WpsMailHtmlControllerTest
{
    @Test
    public void viewWithoutAHostShowsTheNeedInfoPage() throws Exception
    {
        LegacyApiFake api = new LegacyApiFake(Portlet.Mode.VIEW);
        WpsMailHtmlController controller = new WpsMailHtmlController();
        controller.init(api.config);
        api.data.attributes.put("username", "ann");
        api.data.attributes.put("hostname", " ");

        controller.doView(api.request, api.response);
        assertTrue(api.context.calls.contains("include /WEB-INF/wpsmail/WpsMailNeedInfo.jsp"));
        assertNull(api.session.attributes.get("mailStore"));
    }
}
