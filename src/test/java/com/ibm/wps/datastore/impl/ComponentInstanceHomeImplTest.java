/*
 * Checks the component instance home on an in-memory Derby data store. A stored composition page
 * gets a vertical layout container holding two controls. The home then finds the container's
 * children, the largest child ordinal, all components of the page and the container's orientation.
 */
package com.ibm.wps.datastore.impl;

import static org.junit.Assert.assertEquals;

import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.datastore.ComponentInstanceHome;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.datastore.PageInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.datastore.LocalDataStore;

import java.util.Arrays;

import org.junit.Test;

/** A page's layout components stored and found through their resource home on the Derby data store. */
public class ComponentInstanceHomeImplTest {

    @Test
    public void aPageLayoutIsFoundByPageAndParentInOrdinalOrder() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:components", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        PageInstance page = ((PageInstanceHome) ResourceHomeFactory.getResourceHome(PageInstanceHome.class))
            .create(PageInstanceHome.TYPE_COMPOSITION);
        // The page is stored before components are created on it.
        page.store();
        ComponentInstanceHome home = (ComponentInstanceHome) ResourceHomeFactory.getResourceHome(ComponentInstanceHome.class);

        ComponentInstance container = home.create(page, ComponentInstanceHome.CD_LAYOUT_CONTAINER);
        container.setOrientation(ComponentInstanceHome.VERTICAL);
        container.store();
        // The control with ordinal 7 is created and stored before the one with ordinal 1, so
        // findChildren's first-then-last order comes from the ordinals, not from creation order.
        ComponentInstance last = home.create(page, ComponentInstanceHome.CD_CONTROL, container);
        last.setOrdinal(7);
        last.store();
        ComponentInstance first = home.create(page, ComponentInstanceHome.CD_CONTROL, container);
        first.setOrdinal(1);
        first.store();

        assertEquals(Arrays.asList(first, last), home.findChildren(container));
        assertEquals(7, home.getLargestOrdinalByParent(container.getObjectID()));
        // Three: the container and its two controls.
        assertEquals(3, home.findByPageInstance(page).size());
        assertEquals(ComponentInstanceHome.VERTICAL, home.find(container.getObjectID()).getOrientation());
    }
}
