package com.ibm.wps.portlets.managelog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.logging.TraceLogger;
import com.ibm.wps.portlets.LegacyApiFake;

import org.apache.jetspeed.portlet.DefaultPortletAction;
import org.apache.jetspeed.portlet.Portlet;
import org.junit.Test;

public class ManageLogTest
{
    @Test
    public void viewListsTheTraceLoggersAndSubmitSwitchesThem() throws Exception
    {
        TraceLogger on = new TraceLogger("managelog.test.on");
        TraceLogger off = new TraceLogger("managelog.test.off");
        off.setLogging(true);
        LegacyApiFake api = new LegacyApiFake(Portlet.Mode.VIEW);
        ManageLog portlet = new ManageLog();
        portlet.init(api.config);

        portlet.doView(api.request, api.response);
        ManageLogBean bean = (ManageLogBean) api.session.attributes.get("manageLogBean");
        assertSame(on, bean.get("managelog.test.on"));
        assertTrue(api.context.calls.contains("include /WEB-INF/jsp/ManageLogView.jsp"));

        api.parameters.put("managelog.test.on", "on");
        portlet.actionPerformed(api.action(new DefaultPortletAction("submit")));
        assertTrue(on.isLogging());
        assertFalse(off.isLogging());
    }
}
