package com.ibm.wps.services.registry;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.TransformationApplicationDescriptor;
import com.ibm.wps.datastore.TransformationApplicationDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.util.DataBackendException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registry of the deployed transformation applications: the descriptors by object ID. The deployment managers
 * refresh an entry after they have changed it in the data store.
 */
public class TransformationApplicationRegistry {

    private static final TransformationApplicationRegistry INSTANCE = new TransformationApplicationRegistry();

    private final Map<ObjectID, TransformationApplicationDescriptor> entries = new ConcurrentHashMap<ObjectID, TransformationApplicationDescriptor>();

    public static TransformationApplicationRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Reads the descriptor with the given ID again from the data store; one that is gone is dropped.
     */
    public void refreshApplication(ObjectID id) {
        try {
            TransformationApplicationDescriptor descriptor = ((TransformationApplicationDescriptorHome) ResourceHomeFactory.getResourceHome(TransformationApplicationDescriptorHome.class, null)).find(id);
            if (descriptor == null) {
                entries.remove(id);
            } else {
                entries.put(id, descriptor);
            }
        } catch (DataBackendException e) {
            entries.remove(id);
        }
    }
}
