package com.ibm.wps.portlets.markup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.util.DatastoreUtil;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.portlets.LegacyApiFake;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.ws.extensionregistry.GlobalExtensionRegistry;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.junit.Test;

/**
 * The markup administration portlet lists the portal's markups with the first one selected, and
 * its edit action selects the markup whose object ID the list form sends back and opens the
 * edit screen for it.
 */
public class MarkupManagerTest
{
    @Test
    public void listsTheMarkupsAndEditsTheSelectedOne() throws Exception
    {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:wps", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        GlobalExtensionRegistry.bind();
        ServiceManager.init(new EngineServletConfig());

        LegacyApiFake api = new LegacyApiFake(Portlet.Mode.VIEW);
        api.answers.put("getLocale", Locale.ENGLISH);
        new RunData((HttpServletRequest) api.request, null, null);
        MarkupManager portlet = new MarkupManager();
        portlet.init(api.config);
        ObjectID html = DatastoreUtil.getMarkupDescriptorHome().findByName("html").getObjectID();

        portlet.doView(api.request, api.response);
        assertEquals(html, ((MarkupList) api.attributes.get("mk_markups")).getByName("html").getObjectID());
        assertEquals(html, api.attributes.get("mk_markup"));
        assertTrue(api.context.calls.contains("include /WEB-INF/markupadministration/ListMarkups.jsp"));

        api.parameters.put("action", "edit");
        api.parameters.put("selection", IdentificationMgr.getIdentification().serialize(html));
        api.answers.put("getParameterNames", Collections.enumeration(api.parameters.keySet()));
        LegacyApiFake event = new LegacyApiFake(Portlet.Mode.VIEW);
        event.answers.put("getRequest", api.request);
        event.answers.put("getPortlet", portlet);
        portlet.actionPerformed((ActionEvent) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {ActionEvent.class}, event));
        assertEquals(html, api.session.attributes.get("mk_markup"));

        portlet.doView(api.request, api.response);
        assertTrue(api.context.calls.contains("include /WEB-INF/markupadministration/EditMarkup.jsp"));
    }
}
