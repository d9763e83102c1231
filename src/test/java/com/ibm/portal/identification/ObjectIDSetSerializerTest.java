/*
 * Starts the portal services on an in-memory data store and creates two object IDs. It then checks
 * that ObjectIDSetSerializer's serializer turns the set into exactly their identification-service
 * string forms. Its deserializer must turn those strings back into a set holding both IDs. Both
 * directions run through unFct on the same Identification passed to the constructor.
 */
package com.ibm.portal.identification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.services.identification.IdentificationMgr;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/** A set of object IDs turns into their string forms through the identification service and back into an equal set. */
public class ObjectIDSetSerializerTest {

    @Test
    public void aSetOfObjectIDsRoundTripsThroughItsStringForms() throws Exception {
        // Derby writes its error log to this file instead of derby.log in the working directory.
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:idset", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        // Clears any services already running so that init starts against the data store and
        // member manager bound just above.
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        com.ibm.wps.services.identification.Identification ids = IdentificationMgr.getIdentification();
        ObjectID page = ids.createObjectID(ResourceType.NAVIGATION_NODE, DatabaseDomain.DOMAIN_DEFAULT);
        ObjectID user = ids.createObjectID(ResourceType.USER, DatabaseDomain.DOMAIN_DEFAULT);
        Set<ObjectID> set = new HashSet<ObjectID>(Arrays.asList(page, user));

        ObjectIDSetSerializer serializer = new ObjectIDSetSerializer(ids);
        String[] strings = serializer.getSerializer().unFct(set);
        assertEquals(2, strings.length);
        assertTrue(Arrays.asList(strings).containsAll(Arrays.asList(ids.serialize(page), ids.serialize(user))));
        Set<? extends ObjectID> back = serializer.getDeserializer().unFct(strings);
        assertEquals(2, back.size());
        assertTrue(back.containsAll(set));
    }
}
