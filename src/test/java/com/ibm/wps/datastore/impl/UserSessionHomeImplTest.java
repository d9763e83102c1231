/*
 * Uses the user session home on an in-memory Derby store to keep one session per user and markup.
 * findOrCreate writes the session at once and returns the same record on the next call. find
 * returns null for a markup that has no session. The component state and the selected child stored
 * for a node come back from a fresh find, and an unset mode reads as -1. After clear, a new find
 * shows no component instances.
 */
package com.ibm.wps.datastore.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.UserSession;
import com.ibm.wps.datastore.UserSessionHome;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.services.identification.IdentificationMgr;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;

/** A user's session for a markup stored and found again through the user session home on Derby. */
public class UserSessionHomeImplTest {

    @Test
    public void sessionStateIsFoundByUserAndMarkupAndCleared() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:sessions", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        UserSessionHome home = (UserSessionHome) ResourceHomeFactory.getResourceHome(UserSessionHome.class);
        Identification ids = IdentificationMgr.getIdentification();
        // The user and both nodes are just fresh object IDs in the default domain; no user or node
        // record is stored for them.
        ObjectID user = ids.createObjectID(ResourceType.USER, DatabaseDomain.DOMAIN_DEFAULT);
        ObjectID root = ids.createObjectID(ResourceType.NAVIGATION_NODE, DatabaseDomain.DOMAIN_DEFAULT);
        ObjectID page = ids.createObjectID(ResourceType.NAVIGATION_NODE, DatabaseDomain.DOMAIN_DEFAULT);

        UserSession session = home.findOrCreate(user, "html");
        // existsInDB is already true straight after findOrCreate, before any store call.
        assertTrue(session.existsInDB());
        session.setComponentInstanceState(root, 2);
        session.setSelectionObjectID(root, page);
        session.store();
        // A second findOrCreate for the same user and markup must return the stored session, not a
        // new one.
        assertEquals(session.getObjectID(), home.findOrCreate(user, "html").getObjectID());
        assertNull(home.find(user, "wml"));

        UserSession found = home.find(user, "html");
        assertEquals(Collections.singletonList(root), new ArrayList<Object>(found.getComponentInstanceObjectIDs()));
        assertEquals(2, found.getComponentInstanceState(root));
        // Only the state was set for root, so its mode reads back as -1.
        assertEquals(-1, found.getComponentInstanceMode(root));
        assertEquals(page, found.getSelectionObjectID(root));
        found.clear();
        // A new find after clear must see no component instances, not just the cleared object.
        assertTrue(home.find(user, "html").getComponentInstanceObjectIDs().isEmpty());
    }
}
