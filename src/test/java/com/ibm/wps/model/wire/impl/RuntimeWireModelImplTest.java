/*
 * Boots an in-memory portal in the JVM (data store, member manager, extension registry and
 * services), stores two portlets on the home page and a wire record between them, then reads the
 * wire back through ModelAccessor. The request given to the locator keeps its attributes in a map,
 * so whatever the lookup sets during the call it can read again.
 */
package com.ibm.wps.model.wire.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ibm.portal.ObjectID;
import com.ibm.portal.portlet.PortletAPIVersion;
import com.ibm.portal.wire.Wire;
import com.ibm.portal.wire.WireLocator;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.datastore.PBPortletWire;
import com.ibm.wps.datastore.PBPortletWireHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.engine.tags.ComponentRenderTagTest;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.propertybroker.utils.model.ModelAccessor;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.ws.extensionregistry.GlobalExtensionRegistry;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;

/**
 * The wires of a page as the property dispatcher finds them: a public wire between two portlet
 * windows of the home page, stored through the data store's wire home, is answered by the page's
 * wire locator (the runtime wire model that the page's layout model loads by name) for its source
 * window, with its source and target windows.
 */
public class RuntimeWireModelImplTest {

    @Test
    public void thePagesWireLocatorFindsAStoredWireBySourceWindow() throws Exception {
        // Set before the first database is opened, so Derby writes its error log under target.
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:wiremodel", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        GlobalExtensionRegistry.bind();
        // Destroyed first so init starts the services anew even if an earlier test in the same JVM
        // initialized them.
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        // Each placed portlet yields a component instance whose object id is the portlet window id
        // the locator is asked about, and whose portlet instance id is what the wire record links.
        ComponentInstance source = ComponentRenderTagTest.placeOnHomePage(
            ComponentRenderTagTest.storedPortlet("Cities", PortletAPIVersion.JSR_168, null));
        ComponentInstance target = ComponentRenderTagTest.placeOnHomePage(
            ComponentRenderTagTest.storedPortlet("Weather", PortletAPIVersion.JSR_168, null));
        // The same page id serves as source and target composition of the wire and as the page
        // whose locator is asked for.
        ObjectID home = IdentificationMgr.getIdentification().deserialize("Z6_00000000000000000000000030");
        PBPortletWire stored = ((PBPortletWireHome) ResourceHomeFactory.getResourceHome(PBPortletWireHome.class)).create();
        stored.setUserDescriptorObjectID(ACManager.getAccessControl().getAnonymousUser().getObjectID());
        stored.setSourceCompositionObjectID(home);
        stored.setTargetCompositionObjectID(home);
        stored.setSourcePortletInstanceObjectID(source.getPortletInstanceObjectID());
        stored.setTargetPortletInstanceObjectID(target.getPortletInstanceObjectID());
        // Persisted before the locator is built, so the model's load can see the record.
        stored.store();
        Map<String, Object> attributes = new HashMap<String, Object>();
        // getAttribute returns what setAttribute put, getLocales answers English, and other calls
        // answer null; a method with a primitive result would therefore make the proxy throw
        // NullPointerException.
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { HttpServletRequest.class }, (p, m, a) -> m.getName().equals("setAttribute")
                ? attributes.put((String) a[0], a[1]) : m.getName().equals("getAttribute") ? attributes.get(a[0])
                : m.getName().equals("getLocales") ? Collections.enumeration(Collections.singleton(Locale.ENGLISH)) : null);
        HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { HttpServletResponse.class }, (p, m, a) -> null);

        WireLocator locator = ModelAccessor.getInstance().getWireLocatorForPage(request, response, home);

        Iterator<Wire> wires = locator.findEffectiveWiresBySourcePortletWindowID(source.getObjectID()).iterator();
        Wire wire = wires.next();
        // Exactly one wire starts at the source window, and it carries the stored record's id.
        assertEquals(stored.getObjectID(), wire.getObjectID());
        assertEquals(source.getObjectID(), wire.getSourcePortletWindowID());
        assertEquals(target.getObjectID(), wire.getTargetPortletWindowID());
        assertFalse(wires.hasNext());
        // no wire starts at the target window
        assertFalse(locator.findEffectiveWiresBySourcePortletWindowID(target.getObjectID()).iterator().hasNext());
    }
}
