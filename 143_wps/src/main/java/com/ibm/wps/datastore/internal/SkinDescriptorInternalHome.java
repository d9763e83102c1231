package com.ibm.wps.datastore.internal;

import com.ibm.portal.Identifiable;
import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.SkinDescriptor;
import com.ibm.wps.datastore.SkinDescriptorHome;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;

/**
 * INTERNAL API. UNSUPPORTED.
 */
public interface SkinDescriptorInternalHome extends SkinDescriptorHome, FindAllInternalHome<SkinDescriptor> { // NO_UCD

    /**
     * Deletes the SkinDescriptors with the specified themescopes.
     *
     * @param oids oids of the theme
     * @throws DataBackendException data backend exception
     */
    void deleteByThemeScope(Collection<? extends Identifiable> oids) throws DataBackendException; // NO_UCD
}
