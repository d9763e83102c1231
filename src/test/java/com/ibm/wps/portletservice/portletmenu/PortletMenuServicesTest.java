package com.ibm.wps.portletservice.portletmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.portlet.menu.MenuNode;
import com.ibm.wps.portlet.menu.MenuTree;
import com.ibm.wps.portlet.menu.MenuTreeTopologyCtrl;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.services.portletserviceregistry.PortletServiceRegistry;

import java.io.StringReader;
import java.util.Iterator;
import java.util.Locale;

import org.junit.Test;

/**
 * The legacy portlet menu services of the portlet service registry, which a menu tree portlet asks
 * its portlet context for: the memory menu service makes the tree the portlet fills, the log menu
 * service hands out a tree that shows the same nodes, and the XMI menu service reads a menu file.
 */
public class PortletMenuServicesTest {

    @Test
    public void aPortletsMenuTreeIsMadeWrappedAndRead() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:menu", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:menu-wmm");
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        try {
            MenuTree tree = ((MemoryMenuService) PortletServiceRegistry.getPortletService(MemoryMenuService.class)).getMenuTree("RootId", null);
            assertEquals("RootId", tree.getRoot().getId());
            assertFalse(tree.hasChildren(tree.getRoot()));
            ((MenuTreeTopologyCtrl) tree).addNode("edit", tree.getRoot());

            MenuTree logged = ((LogMenuService) PortletServiceRegistry.getPortletService(LogMenuService.class)).getMenuTree(tree);
            assertTrue(logged.hasChildren(logged.getRoot()));
            Iterator children = logged.getChildren(logged.getRoot());
            assertEquals("edit", ((MenuNode) children.next()).getId());
            assertFalse(children.hasNext());

            // the XMI menu service reads a portlet's menu file
            MenuTree xmi = ((XMIMenuService) PortletServiceRegistry.getPortletService(XMIMenuService.class)).getMenuTree(new StringReader(
                "<?xml version=\"1.0\"?><!DOCTYPE menu-tree PUBLIC \"-//IBM//DTD Portlet Menu 1.0//EN\" \"menu-tree.dtd\">"
                + "<menu-tree><menu-node id=\"root\"><display-info><locale>en</locale><title>Menu</title></display-info>"
                + "<menu-node id=\"open\"><display-info><locale>en</locale><title>Open</title></display-info>"
                + "<action-name>open</action-name></menu-node></menu-node></menu-tree>"), null);
            assertEquals("Menu", xmi.getRoot().getTitle(Locale.ENGLISH));
            MenuNode open = (MenuNode) xmi.getChildren(xmi.getRoot()).next();
            assertEquals("open", open.getId());
            assertEquals("Open", open.getTitle(Locale.ENGLISH));
        } finally {
            ServiceManager.destroy(null);
        }
    }
}
