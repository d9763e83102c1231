/*
 * Checks how an external ID is read from a JDBC result set column. A one-column Derby in-memory
 * query supplies a distinguished name, and the read ID keeps it as its reference.
 */
package com.ibm.wps.datastore.id;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.ibm.portal.ObjectTypeConstants;
import com.ibm.wps.datastore.domains.DatabaseDomain;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.Test;

public class ExtIDImplTest {

    /** A user ID read from a column without a domain, and not met before, is made in the default domain. */
    @Test
    public void anUncachedIdReadWithoutADomainGetsTheDefaultDomain() throws Exception {
        // Set before the first Derby connection, so the embedded engine writes its log under
        // target.
        System.setProperty("derby.stream.error.file", "target/derby.log");
        try (Connection con = DriverManager.getConnection("jdbc:derby:memory:extids;create=true");
             ResultSet rs = con.createStatement().executeQuery("VALUES 'uid=reader,o=example'")) {
            rs.next();
            ExtIDImpl id = (ExtIDImpl) ExtIDImpl.read(rs, 1, ObjectTypeConstants.USER.getType());
            assertEquals("uid=reader,o=example", id.getReference());
            assertSame(DatabaseDomain.DOMAIN_DEFAULT, id.getDatabaseDomain());
            // Reading the written form gives back the very same instance, not merely an equal one.
            assertSame(id, ExtIDImpl.read(id.write()));
        }
    }
}
