package com.ibm.wps.model.wire.impl;

import static org.junit.Assert.assertEquals;

import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.runtime.RuntimeContentModel;
import com.ibm.portal.portlet.PortletAPIVersion;
import com.ibm.portal.wire.Wire;
import com.ibm.portal.wire.runtime.RuntimeWireLocator;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.datastore.PBPortletWire;
import com.ibm.wps.datastore.PBPortletWireHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.engine.tags.ComponentRenderTagTest;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.factory.ModelType;
import com.ibm.wps.model.impl.ModelContextImpl;
import com.ibm.wps.model.wire.RuntimeWireModelProvider;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.modelfactory.ModelFactoryService;
import com.ibm.ws.extensionregistry.GlobalExtensionRegistry;

import java.util.Collections;
import java.util.Iterator;

import org.junit.Test;

/**
 * The wires of a page: a public wire between two portlet windows of the home page, stored through
 * the data store's wire home, is answered by the page's runtime wire model (which the page's
 * layout model loads by name) for its source window, with its source and target windows.
 */
public class RuntimeWireModelImplTest {

    @Test
    public void theHomePagesWireModelFindsAStoredWireBySourceWindow() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:wiremodel", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        GlobalExtensionRegistry.bind();
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        ComponentInstance source = ComponentRenderTagTest.placeOnHomePage(
            ComponentRenderTagTest.storedPortlet("Cities", PortletAPIVersion.JSR_168, null));
        ComponentInstance target = ComponentRenderTagTest.placeOnHomePage(
            ComponentRenderTagTest.storedPortlet("Weather", PortletAPIVersion.JSR_168, null));
        ObjectID home = IdentificationMgr.getIdentification().deserialize("Z6_00000000000000000000000030");
        PBPortletWire stored = ((PBPortletWireHome) ResourceHomeFactory.getResourceHome(PBPortletWireHome.class)).create();
        stored.setUserDescriptorObjectID(ACManager.getAccessControl().getAnonymousUser().getObjectID());
        stored.setSourceCompositionObjectID(home);
        stored.setTargetCompositionObjectID(home);
        stored.setSourcePortletInstanceObjectID(source.getPortletInstanceObjectID());
        stored.setTargetPortletInstanceObjectID(target.getPortletInstanceObjectID());
        stored.store();

        RuntimeContentModel model = (RuntimeContentModel) ((ModelFactoryService) ServiceManager.getService(ModelFactoryService.class, true))
            .getRuntimeModelFactory().getRuntimeTreeModel(ModelType.CONTENT, IsolationMode.LIVE,
                new ModelContextImpl(null, Collections.singletonList("html"), null, null), null);
        RuntimeWireModelProvider page = (RuntimeWireModelProvider) model.getLayoutModel(null,
            (ContentPage) model.getRuntimeLocator().findByID(null, home));
        Iterator<Wire> wires = ((RuntimeWireLocator) page.getWireModel(null).getRuntimeLocator())
            .findEffectiveWiresBySourcePortletWindowID(null, source.getObjectID()).iterator();

        Wire wire = wires.next();
        assertEquals(stored.getObjectID(), wire.getObjectID());
        assertEquals(source.getObjectID(), wire.getSourcePortletWindowID());
        assertEquals(target.getObjectID(), wire.getTargetPortletWindowID());
        assertEquals(false, wires.hasNext());
        // no wire starts at the target window
        assertEquals(false, ((RuntimeWireLocator) page.getWireModel(null).getRuntimeLocator())
            .findEffectiveWiresBySourcePortletWindowID(null, target.getObjectID()).iterator().hasNext());
    }
}
