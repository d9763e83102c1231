package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;

/**
 * Home for theme-to-skin links. Finders accept single descriptors or collections of them; the
 * collection parameters are raw, so the element type is not checked at compile time.
 */
public interface LinkThemeDescriptorToSkinDescriptorHome extends ResourceHome<LinkThemeDescriptorToSkinDescriptor>{

    public LinkThemeDescriptorToSkinDescriptor find(ThemeDescriptor themeDescriptor, SkinDescriptor skinDescriptor) throws DataBackendException;

    /**
     * retrieves all LinkThemeDescriptorToSkinDescriptor instances for the given theme descriptors.
     * @param themeDescriptors the theme descriptors used to query the resource.
     * @return the list of links
     * @throws DataBackendException if there's any problem accessing the data
     */
    public List<LinkThemeDescriptorToSkinDescriptor> findByThemeDescriptors(Collection themeDescriptors) throws DataBackendException;

    /**
     * retrieves all LinkThemeDescriptorToSkinDescriptor instances for the given theme descriptor.
     * @param themeDescriptor the theme descriptor used to query the resource.
     * @return the list of links
     * @throws DataBackendException if there's any problem accessing the data
     */
    public List<LinkThemeDescriptorToSkinDescriptor> findByThemeDescriptor(ThemeDescriptor themeDescriptor) throws DataBackendException;

    /**
     * retrieves all LinkThemeDescriptorToSkinDescriptor instances for the given skin descriptors.
     * @param skinDescriptors the skin descriptors used to query the resource.
     * @return the list of links
     * @throws DataBackendException if there's any problem accessing the data
     */
    public List<LinkThemeDescriptorToSkinDescriptor> findBySkinDescriptors(Collection skinDescriptors) throws DataBackendException;

    /**
     * retrieves all LinkThemeDescriptorToSkinDescriptor instances for the given skin descriptor.
     * @param skinDescriptor the skin descriptor used to query the resource.
     * @return the list of links
     * @throws DataBackendException if there's any problem accessing the data
     */
    public List<LinkThemeDescriptorToSkinDescriptor> findBySkinDescriptor(SkinDescriptor skinDescriptor) throws DataBackendException;


    public void delete(ThemeDescriptor themeDescriptor, SkinDescriptor skinDescriptor) throws DataBackendException;

    /**
     * Theme first, then skin; both are ObjectIDs, so swapped arguments still compile.
     */
    public void delete(ObjectID themeDescriptorObjectID, ObjectID skinDescriptorObjectID) throws DataBackendException;


    /**
     * Creation is offered only from descriptor objects; unlike delete, there is no ObjectID form.
     */
    public LinkThemeDescriptorToSkinDescriptor create(ThemeDescriptor themeDescriptor, SkinDescriptor skinDescriptor);


}
