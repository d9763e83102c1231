package com.ibm.wps.pe.pc.legacy.factory.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.ibm.portal.ResourceType;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.pe.om.window.PortletWindowBean;
import com.ibm.wps.pe.pc.legacy.event.ActionEventImpl;
import com.ibm.wps.pe.pc.legacy.event.PortletSettingsAttributeEventImpl;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.services.identification.IdentificationMgr;

import org.apache.jetspeed.portlet.event.PortletSettingsAttributeEvent;
import org.junit.Test;

/**
 * The legacy container's events, from the event factories the factory manager starts: a window's
 * action reference becomes the action event its portlet is sent; a changed setting, the settings event.
 */
public class EventObjectAccessTest {

    @Test
    public void anActionReferenceBecomesTheWindowsActionEvent() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:wps", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        PortletWindowBean window = new PortletWindowBean();
        window.setObjectID(IdentificationMgr.getIdentification().createTransientObjectID(ResourceType.CONTENT_NODE));

        ActionEventImpl event = (ActionEventImpl) EventObjectAccess.getActionEvent("ref1", window, null, null);
        assertSame(window, event.getPortletWindow());
        // a portlet's changed setting becomes the settings event its listeners get
        PortletSettingsAttributeEvent changed = EventObjectAccess.getPortletSettingsAttributeEvent(
            PortletSettingsAttributeEventImpl.SETTING_REPLACED, null, "color", "red");
        assertEquals("color", changed.getName());
        assertEquals("red", changed.getValue());
        ServiceManager.destroy(null);
    }
}
