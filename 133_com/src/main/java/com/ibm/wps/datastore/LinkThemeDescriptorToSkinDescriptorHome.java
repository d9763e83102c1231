/*
 * Declares creation, lookup and deletion of links between one theme descriptor and one skin
 * descriptor, in the same shape as the page-to-portlet link home. A link is found or deleted by
 * its pair, and links are listed from either side by one object or a Collection. The home's delete
 * takes objects or ObjectIDs, while the link itself also offers a delete that can report
 * ConcurrentModificationException.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;

/**
 * Factory and query interface for <code>LinkThemeDescriptorToSkinDescriptor</code>s.
 */
public interface LinkThemeDescriptorToSkinDescriptorHome extends ResourceHome {
    LinkThemeDescriptorToSkinDescriptor find(ThemeDescriptor themeDescriptor, SkinDescriptor skinDescriptor)
        throws DataBackendException;

    List findByThemeDescriptors(Collection themeDescriptors)
        throws DataBackendException;
    List findByThemeDescriptor(ThemeDescriptor themeDescriptor)
        throws DataBackendException;

    List findBySkinDescriptors(Collection skinDescriptors)
        throws DataBackendException;
    List findBySkinDescriptor(SkinDescriptor skinDescriptor)
        throws DataBackendException;

    void delete(ThemeDescriptor themeDescriptor, SkinDescriptor skinDescriptor)
        throws DataBackendException;
    void delete(ObjectID themeDescriptorObjectID, ObjectID skinDescriptorObjectID)
        throws DataBackendException;

    LinkThemeDescriptorToSkinDescriptor create(ThemeDescriptor themeDescriptor, SkinDescriptor skinDescriptor);
}
