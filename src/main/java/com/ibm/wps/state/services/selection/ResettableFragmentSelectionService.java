package com.ibm.wps.state.services.selection;

import com.ibm.portal.identification.Identification;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;

/**
 * A fragment selection service whose object ID mapper can be replaced.
 */
public interface ResettableFragmentSelectionService extends FragmentSelectionService {

    /**
     * Serializes object IDs with the given identification from now on.
     */
    void reset(Identification id);

    /**
     * Serializes object IDs with the given mapper from now on.
     */
    void reset(ObjectIDMapper idMapper);
}
