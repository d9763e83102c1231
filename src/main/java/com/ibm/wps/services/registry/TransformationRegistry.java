package com.ibm.wps.services.registry;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.TransformationDescriptor;
import com.ibm.wps.datastore.TransformationDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.util.DataBackendException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registry of the deployed transformations: the descriptors by object ID. The deployment managers
 * refresh an entry after they have changed it in the data store.
 */
public class TransformationRegistry {

    private static final TransformationRegistry INSTANCE = new TransformationRegistry();

    private final Map<ObjectID, TransformationDescriptor> entries = new ConcurrentHashMap<ObjectID, TransformationDescriptor>();

    public static TransformationRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Reads the descriptor with the given ID again from the data store; one that is gone is dropped.
     */
    public void refreshTransformation(ObjectID id) {
        try {
            TransformationDescriptor descriptor = ((TransformationDescriptorHome) ResourceHomeFactory.getResourceHome(TransformationDescriptorHome.class, null)).find(id);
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
