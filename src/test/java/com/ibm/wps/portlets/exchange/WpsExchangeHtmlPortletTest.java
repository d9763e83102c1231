package com.ibm.wps.portlets.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.LegacyApiFake;
import java.lang.reflect.Proxy;
import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletWindow;
import org.junit.Test;

/** The Exchange portlet's view frames the user's folder of the configured Exchange server. */
public class WpsExchangeHtmlPortletTest
{
    @Test
    public void viewBuildsTheFolderUrlWithTheStoredCredentials() throws Exception
    {
        LegacyApiFake api = new LegacyApiFake(Portlet.Mode.VIEW);
        LegacyApiFake window = new LegacyApiFake(Portlet.Mode.VIEW);
        window.answers.put("isMaximized", Boolean.TRUE);
        api.answers.put("getWindow", Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {PortletWindow.class}, window));
        api.initParameters.put("pimApplication", "Calendar");
        WpsExchangeHtmlPortlet portlet = new WpsExchangeHtmlPortlet();
        portlet.init(api.config);
        api.data.attributes.put("servername", "https://mail.example.org");
        api.data.attributes.put("username", "ann");
        api.data.attributes.put("password", "pw");

        portlet.doView(api.request, api.response);
        WpsExchangeEditBean bean = (WpsExchangeEditBean) api.attributes.get("exchangeEditBean");
        assertEquals("https://ann:pw@mail.example.org/exchange/ann/calendar.value", bean.getUrlString());
        assertEquals("600", bean.getHeight());
        assertEquals("UsePW", bean.getAuthMethod());
        assertTrue(api.context.calls.contains("include /WEB-INF/exchange/html/WpsExchangeView.jsp"));
    }
}
