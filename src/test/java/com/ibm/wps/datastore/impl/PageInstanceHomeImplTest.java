/*
 * Checks the page home on an in-memory Derby data store. A composition page with an English title,
 * an HTML markup URL and a display option is stored, with a shared label page as its content
 * child. Both are then read back by ID, by parent, by shared flag and by title prefix.
 */
package com.ibm.wps.datastore.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.datastore.PageInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.internal.PageInstanceInternalHome;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.datastore.LocalDataStore;

import java.util.Collections;
import java.util.Locale;

import org.junit.Test;

/** Pages (content nodes) stored and found through their resource home on the Derby data store. */
public class PageInstanceHomeImplTest {

    @Test
    public void aStoredPageTreeIsFoundByIdParentAndTitle() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:pages", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        PageInstanceInternalHome home = (PageInstanceInternalHome) ResourceHomeFactory.getResourceHome(PageInstanceHome.class);

        PageInstance root = home.create(PageInstanceHome.TYPE_COMPOSITION);
        root.addLocale(Locale.ENGLISH, "Welcome", "The root page");
        // The markup is added as "HTML" but getURL below asks for "html" and still finds
        // "/home.html".
        root.addMarkup("HTML", "/home.html");
        root.setDisplayOption("html", 413);
        root.store();
        PageInstance child = home.create(PageInstanceHome.TYPE_LABEL);
        child.setContentParent(root);
        child.setShared(true);
        child.store();

        PageInstance found = (PageInstance) home.find(root.getObjectID());
        assertEquals("Welcome", found.getTitle(Locale.ENGLISH));
        assertEquals("/home.html", found.getURL("html"));
        assertEquals(413, found.getDisplayOption("html"));
        // Only a URL was given for the markup, so there are no markup bytes.
        assertNull(found.getMarkupDataAsBytes("html"));
        assertEquals(PageInstanceHome.TYPE_LABEL, home.getType(child.getObjectID()));
        assertEquals(Collections.singletonList(child), home.findContentChildren(root));
        assertEquals(Collections.singletonList(child.getObjectID()), home.getOIDsOfSharedPages());
        // The map is keyed by parent object ID; under root it holds the one child that was asked
        // about.
        assertEquals(Collections.singletonList(child.getObjectID()),
            home.getParentOIDsForContentChildren(Collections.singletonList(child.getObjectID())).get(root.getObjectID()));
        // the store ignores case; a case-sensitive search keeps the titles written as asked
        assertEquals(Collections.singletonList(root.getObjectID()), home.getOIDsTitleStartsWith(Locale.ENGLISH, "we"));
        // With the case-sensitive flag set and the prefix "ho", which no stored title starts with,
        // the result is empty.
        assertTrue(home.getOIDsTitleStartsWith(Locale.ENGLISH, "ho", true).isEmpty());
    }
}
