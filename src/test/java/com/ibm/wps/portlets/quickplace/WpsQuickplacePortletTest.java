package com.ibm.wps.portlets.quickplace;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.LegacyApiFake;
import java.lang.reflect.Proxy;
import org.apache.jetspeed.portlet.DefaultPortletAction;
import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.junit.Test;

/** The QuickPlace portlet stores the user's places on save and shows them in its view. */
public class WpsQuickplacePortletTest
{
    @Test
    public void saveStoresThePlacesAndViewShowsThem() throws Exception
    {
        LegacyApiFake api = new LegacyApiFake(Portlet.Mode.VIEW);
        WpsQuickplacePortlet portlet = new WpsQuickplacePortlet();
        portlet.init(api.config);
        for (int i = 0; i < 6; i++)
        {
            api.parameters.put("qpname" + i, "");
            api.parameters.put("qpuri" + i, "");
        }
        api.parameters.put("qpname0", " Team <A> ");
        api.parameters.put("qpuri0", "qp.example.org/Team");
        api.parameters.put("qpname1", "Docs");
        api.parameters.put("qpuri1", "HTTP://docs.example.org");

        LegacyApiFake event = new LegacyApiFake(Portlet.Mode.VIEW);
        event.answers.put("getAction", new DefaultPortletAction("save"));
        event.answers.put("getRequest", api.request);
        event.answers.put("getPortlet", portlet);
        portlet.actionPerformed((ActionEvent) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {ActionEvent.class}, event));

        assertEquals("Team &lt;A&gt;", api.data.attributes.get("qpname0"));
        assertEquals("http://qp.example.org/Team", api.data.attributes.get("qpuri0"));
        assertEquals("HTTP://docs.example.org", api.data.attributes.get("qpuri1"));
        assertEquals("", api.data.attributes.get("qpuri2"));
        assertTrue(api.data.calls.contains("store"));

        api.settings.attributes.put("QPCreateURL", "http://qp.example.org/create");
        portlet.doView(api.request, api.response);
        WpsQuickplaceEditBean bean = (WpsQuickplaceEditBean) api.attributes.get("editBean");
        assertEquals("http://qp.example.org/create", bean.getQPCreateURL());
        assertArrayEquals(new String[] {"Team &lt;A&gt;", "Docs", "", "", "", ""}, bean.getNameArray());
        assertEquals("http://qp.example.org/Team", bean.getURIArray()[0]);
        assertTrue(api.context.calls.contains("include /WEB-INF/html/jsp/WpsQuickplacePortletView.jsp"));
    }
}
