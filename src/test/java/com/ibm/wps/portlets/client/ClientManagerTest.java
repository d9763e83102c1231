package com.ibm.wps.portlets.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.util.DatastoreUtil;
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

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.junit.Test;

/**
 * The client administration portlet lists the portal's clients in their order with the first one
 * selected, and its edit action opens the edit screen for the client whose object ID the list form
 * sends back, with the markups to choose from.
 */
public class ClientManagerTest
{
    @Test
    public void listsTheClientsAndEditsTheSelectedOne() throws Exception
    {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:wps", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        GlobalExtensionRegistry.bind();
        ServiceManager.init(new EngineServletConfig());

        LegacyApiFake api = new LegacyApiFake(Portlet.Mode.VIEW);
        api.answers.put("getLocale", Locale.ENGLISH);
        ClientManager portlet = new ClientManager();
        portlet.init(api.config);
        ObjectID first = DatastoreUtil.getClientDescriptorHome().findAllOrdered().get(0).getObjectID();

        portlet.doView(api.request, api.response);
        assertEquals(first, ((com.ibm.wps.datastore.ClientDescriptor) ((ClientList) api.attributes.get("cl_clients")).iterator().next()).getObjectID());
        assertEquals(first, api.attributes.get("cl_client"));
        assertTrue(api.context.calls.contains("include /WEB-INF/clientadministration/ListClients.jsp"));

        api.parameters.put("action", "edit");
        api.parameters.put("selection", IdentificationMgr.getIdentification().serialize(first));
        api.answers.put("getParameterNames", Collections.enumeration(api.parameters.keySet()));
        LegacyApiFake event = new LegacyApiFake(Portlet.Mode.VIEW);
        event.answers.put("getRequest", api.request);
        event.answers.put("getPortlet", portlet);
        portlet.actionPerformed((ActionEvent) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {ActionEvent.class}, event));
        assertEquals(first, api.session.attributes.get("cl_client"));

        portlet.doView(api.request, api.response);
        assertTrue(api.context.calls.contains("include /WEB-INF/clientadministration/EditClient.jsp"));
        assertNotNull(((MarkupList) api.attributes.get("cl_markups")).getByName("html"));
    }
}
