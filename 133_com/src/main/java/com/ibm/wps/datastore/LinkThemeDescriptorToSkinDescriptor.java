/*
 * Declares a link between one theme descriptor and one skin descriptor, exposing both as
 * ObjectIDs, and a delete that can fail with DataBackendException or
 * ConcurrentModificationException.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * Links themes to skins.
 */
public interface LinkThemeDescriptorToSkinDescriptor extends Resource {
    ObjectID getThemeDescriptorObjectID();
    ObjectID getSkinDescriptorObjectID();
    
    void delete() throws DataBackendException, ConcurrentModificationException;
}
