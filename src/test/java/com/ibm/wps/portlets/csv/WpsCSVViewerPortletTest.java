package com.ibm.wps.portlets.csv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.LegacyApiFake;
import java.lang.reflect.Proxy;
import org.apache.jetspeed.portlet.DefaultPortletAction;
import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.junit.Test;

/** The CSV viewer stores the file's URI and separator on save and hands them to its view. */
public class WpsCSVViewerPortletTest
{
    @Test
    public void saveTrimsTheSeparatorAndViewFallsBackToTheDefault() throws Exception
    {
        LegacyApiFake api = new LegacyApiFake(Portlet.Mode.VIEW);
        api.answers.put("getWindow", Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {PortletWindow.class}, new LegacyApiFake(Portlet.Mode.VIEW)));
        WpsCSVViewerPortlet portlet = new WpsCSVViewerPortlet();
        portlet.init(api.config);
        api.parameters.put(WpsCSVViewerPortlet.CSV_URI_TAG, "data/sales.csv");
        api.parameters.put(WpsCSVViewerPortlet.CSV_SEPARATOR_TAG, " ; ");

        LegacyApiFake event = new LegacyApiFake(Portlet.Mode.VIEW);
        event.answers.put("getAction", new DefaultPortletAction("SAVE"));
        event.answers.put("getRequest", api.request);
        event.answers.put("getPortlet", portlet);
        portlet.actionPerformed((ActionEvent) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {ActionEvent.class}, event));
        assertEquals("data/sales.csv", api.data.attributes.get(WpsCSVViewerPortlet.CSV_URI_TAG));
        assertEquals(";", api.data.attributes.get(WpsCSVViewerPortlet.CSV_SEPARATOR_TAG));
        assertTrue(api.data.calls.contains("store"));

        api.data.attributes.put(WpsCSVViewerPortlet.CSV_SEPARATOR_TAG, "");
        api.answers.put("encodeURL", "/ctx/data/sales.csv");
        portlet.doView(api.request, api.response);
        WpsCSVViewerEditBean bean = (WpsCSVViewerEditBean) api.attributes.get("editBean");
        assertEquals("/ctx/data/sales.csv", bean.getCSVUri());
        assertEquals(",", bean.getCSVSeparator());
        assertTrue(api.calls.contains("encodeURL /data/sales.csv"));
        assertTrue(api.context.calls.contains("include /WEB-INF/csv/html/WpsCSVViewerPortletNormalView.jsp"));
    }
}
