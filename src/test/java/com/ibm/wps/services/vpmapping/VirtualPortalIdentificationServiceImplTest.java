/*
 * Sets a virtual portal ID through the service, reads it back on the same thread, and clears it
 * with cleanUp, passing null where a request would go.
 */
package com.ibm.wps.services.vpmapping;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectTypeConstants;
import com.ibm.wps.datastore.id.TransientObjectID;

import org.junit.Test;

/** The virtual portal of the running request, as the engine sets it and the API reads it. */
public class VirtualPortalIdentificationServiceImplTest {

    @Test
    public void theIdSetForTheRequestIsReadOnItsThreadUntilCleanUp() throws Exception {
        VirtualPortalIdentificationServiceImpl service = new VirtualPortalIdentificationServiceImpl();
        // A transient ID of the virtual portal definition type.
        ObjectID vp = new TransientObjectID(ObjectTypeConstants.VIRTUAL_PORTAL_DEFINITION.getType(), null);
        assertFalse(service.isVirtualPortalIDSet());
        service.setVirtualPortalID(null, vp);
        assertTrue(service.isVirtualPortalIDSet());
        // The very object that was set is returned, not a copy.
        assertSame(vp, service.getVirtualPortalID());
        service.cleanUp(null);
        // After cleanUp, the overload that takes a request reports no ID either.
        assertFalse(service.isVirtualPortalIDSet(null));
    }
}
