/*
 * Checks the principal descriptor home against rows written straight into USER_DESC of an
 * in-memory Derby data store: a group and a user both named "ann". Lookups by name and type, by
 * object ID and by name alone are checked. Name matching ignores case, and the name-only lookup
 * gives the user.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.wps.services.EngineServletConfig;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.PrincipalDescriptor;
import com.ibm.wps.datastore.PrincipalDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.DataStore;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.datastore.LocalDataStore;

import java.sql.Connection;
import java.sql.PreparedStatement;

import org.junit.BeforeClass;
import org.junit.Test;

/** Principal descriptors read through their resource home from the Derby data store. */
public class PrincipalDescriptorHomeImplTest {

    /**
     * Runs once for the class, and unlike the other home tests it does not call
     * ServiceManager.destroy before init.
     */
    @BeforeClass
    public static void start() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:principals", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        ServiceManager.init(new EngineServletConfig());
        Connection con = DataStore.getConnection();
        PreparedStatement insert = con.prepareStatement("INSERT INTO USER_DESC VALUES (?, ?, ?, ?, ?, ?, ?)");
        for (int i = 1; i <= 2; i++) {
            // Eighteen-byte object IDs that differ only in their last byte: 1 for the first row
            // and 2 for the second.
            byte[] oid = new byte[18];
            oid[17] = (byte) i;
            insert.setBytes(1, oid);
            insert.setLong(2, 1000L);
            insert.setLong(3, 2000L);
            // a user and a group of the same name
            insert.setString(4, "ann");
            insert.setInt(5, i == 1 ? ResourceType.USER_GROUP.intValue() : ResourceType.USER.intValue());
            insert.setInt(6, 0);
            // The seventh column is the value that getLastLoginTime reads back below, as
            // milliseconds.
            insert.setLong(7, 3000L);
            insert.executeUpdate();
        }
        con.close();
    }

    @Test
    public void findsPrincipalsByNameAndTypeAndPrefersTheUser() throws Exception {
        PrincipalDescriptorHome home = (PrincipalDescriptorHome) ResourceHomeFactory.getResourceHome(PrincipalDescriptorHome.class);
        // "Ann" finds the row stored as "ann", so the name match ignores case.
        PrincipalDescriptor user = home.find("Ann", ResourceType.USER);
        assertEquals("ann", user.getName());
        assertEquals(ResourceType.USER, user.getObjectID().getResourceType());
        assertEquals(3000L, user.getLastLoginTime().getTime());
        ObjectID group = home.find("ann", ResourceType.USER_GROUP).getObjectID();
        assertEquals(ResourceType.USER_GROUP, home.find(group).getResourceType());
        // The name-only lookup gives the user's ID, although the group with the same name was
        // inserted first.
        assertEquals(user.getObjectID(), home.getObjectID("ann"));
        assertNull(home.getObjectID("bob"));
        assertNull(home.find("ann", ResourceType.CONTENT_NODE));
    }
}
