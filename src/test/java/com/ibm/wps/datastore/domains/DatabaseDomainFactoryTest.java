/*
 * Checks the database domain constants and the factory that looks them up. Domains are found by
 * their ID string, and an unknown ID gives null. The domains that hold a given object type can
 * also be listed from a chosen start domain onwards.
 */
package com.ibm.wps.datastore.domains;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.ibm.portal.ObjectTypeConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class DatabaseDomainFactoryTest {

    @Test
    public void domainsAreLoadedByNameAndKnownByTheirIds() {
        assertEquals("rel", DatabaseDomain.DOMAIN_RELEASE.getDatabaseDomainID());
        // assertSame rather than assertEquals: the default domain is the release domain object
        // itself, not an equal copy.
        assertSame(DatabaseDomain.DOMAIN_RELEASE, DatabaseDomain.DOMAIN_DEFAULT);
        assertSame(DatabaseDomain.DOMAIN_JCR, DatabaseDomainFactory.getDatabaseDomain("jcr"));
        assertNull(DatabaseDomainFactory.getDatabaseDomain("nosuchdomain"));
        assertEquals(4, DatabaseDomainFactory.getAllDatabaseDomains().size());
    }

    @Test
    public void domainsOfATypeAreWalkedFromTheStartDomainOnwards() {
        List<DatabaseDomain> fromCommunity = new ArrayList<DatabaseDomain>(DatabaseDomainFactory.getDatabaseDomains(
                ObjectTypeConstants.CONTENT_NODE.getType(), DatabaseDomain.DOMAIN_COMMUNITY));
        // The list starts with the start domain itself and keeps the order in which the factory
        // walks the domains.
        assertEquals(Arrays.asList(DatabaseDomain.DOMAIN_COMMUNITY, DatabaseDomain.DOMAIN_CUSTOMIZATION, DatabaseDomain.DOMAIN_JCR),
                fromCommunity);
    }
}
