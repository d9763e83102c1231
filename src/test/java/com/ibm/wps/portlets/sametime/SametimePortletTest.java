package com.ibm.wps.portlets.sametime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.wps.portlets.LegacyApiFake;

import org.apache.jetspeed.portlet.DefaultPortletAction;
import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.UnavailableException;
import org.junit.Test;

public class SametimePortletTest
{
    @Test
    public void saveStoresTheServerAndViewLaunchesTheClientOnIt() throws Exception
    {
        LegacyApiFake api = new LegacyApiFake(Portlet.Mode.VIEW);
        api.settings.attributes.put("sametimeBase", "http://chat.test/st");
        api.initParameters.put("controller.html", WpsSametimeHtmlController.class.getName());
        WpsSametimePortlet portlet = new WpsSametimePortlet();
        portlet.init(api.config);

        api.parameters.put("servername", "chat<1>");
        api.parameters.put("port", " ");
        portlet.actionPerformed(api.action(new DefaultPortletAction("save")));
        assertEquals("chat&lt;1&gt;", api.data.attributes.get("servername"));
        assertTrue(api.data.calls.contains("store"));

        portlet.doView(api.request, api.response);
        WpsSametimeEditBean bean = (WpsSametimeEditBean) api.attributes.get("sametimeEditBean");
        assertEquals("/html/jsp/WpsSametimeLaunch.jsp?ST_baseurl=http://chat.test/st/&ST_servername=chat&lt;1&gt;&ST_port=1533",
                     bean.getLaunchURL());
        assertTrue(api.context.calls.contains("include /WEB-INF/html/jsp/WpsSametimeView.jsp"));

        // without a server name the portlet stays in its mode and keeps the stored name
        api.parameters.remove("servername");
        portlet.actionPerformed(api.action(new DefaultPortletAction("save")));
        assertTrue(api.calls.contains("setModeModifier"));
        assertEquals("chat&lt;1&gt;", api.data.attributes.get("servername"));

        // no controller for the client's markup
        api.initParameters.put("controller.wml", "com.ibm.wps.portlets.sametime.NoSuchController");
        api.initParameters.remove("controller.html");
        try
        {
            new WpsSametimePortlet().init(api.config);
            fail("a portlet without a loadable controller is unavailable");
        }
        catch (UnavailableException expected)
        {
        }
    }
}
