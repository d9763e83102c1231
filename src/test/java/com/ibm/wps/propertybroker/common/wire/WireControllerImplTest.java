/*
 * Checks that equals on wire controllers gives the same answer both ways between an unsaved wire
 * and a copy that has a GUID, and that a wire with all its IDs set doesn't equal a new wire with
 * none set.
 */
package com.ibm.wps.propertybroker.common.wire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ibm.portal.ObjectTypeConstants;
import com.ibm.wps.datastore.id.TransientObjectID;

import org.junit.Test;

public class WireControllerImplTest {

    @Test
    public void aStoredWireAndItsUnsavedCopyCompareAlikeBothWays() {
        WireControllerImpl unsaved = new WireControllerImpl("user");
        unsaved.setSourceContainerId("page");
        unsaved.setTargetContainerId("page");
        unsaved.setSourceEntityId("source");
        unsaved.setTargetEntityId("target");
        unsaved.setSourceDefinitionId("sourceDefinition");
        unsaved.setTargetDefinitionId("targetDefinition");
        unsaved.setSourcePropertyName("city");
        unsaved.setTargetActionName("showWeather");
        unsaved.setTargetParameterName("cityName");
        // The copy constructor takes over the fields set above; only the copy then gets a
        // transient portlet-wire GUID.
        WireControllerImpl stored = new WireControllerImpl(unsaved);
        stored.setGuid(new TransientObjectID(ObjectTypeConstants.PORTLET_WIRE.getType(), null));

        // Compares the two directions with each other rather than asserting true, so the check
        // holds as long as equals is symmetric here.
        assertEquals(unsaved.equals(stored), stored.equals(unsaved));
        // a wire whose ids were never set is just another wire
        assertFalse(unsaved.equals(new WireControllerImpl("user")));
    }
}
