/*
 * Home for the links between theme and skin descriptors, which checks its inputs and hands the
 * work to the shared LinkThemeDescriptorToSkinDescriptorPersister. create builds a link in memory
 * from two stored descriptors; find and delete work on one pair; the plural finders turn a
 * collection of descriptors into their object IDs through objectIDs and query one column. The
 * singular finders wrap their argument in a one-element list, so single and multiple lookups share
 * one path and the same checks.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.LinkThemeDescriptorToSkinDescriptor;
import com.ibm.wps.datastore.Resource;
import com.ibm.wps.datastore.SkinDescriptor;
import com.ibm.wps.datastore.ThemeDescriptor;
import com.ibm.wps.datastore.internal.LinkThemeDescriptorToSkinDescriptorInternalHome;
import com.ibm.wps.services.datastore.DomainDataStore;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The home of the links between themes and the skins they allow (LNK_THEME_SKIN).
 */
public class LinkThemeDescriptorToSkinDescriptorHomeImpl extends ResourceHomeImpl<LinkThemeDescriptorToSkinDescriptor> implements LinkThemeDescriptorToSkinDescriptorInternalHome
{
    public LinkThemeDescriptorToSkinDescriptorHomeImpl(DomainDataStore dataStore)
    {
        // The persister is the single instance shared by every home of this type.
        persister = LinkThemeDescriptorToSkinDescriptorPersister.getPersister();
    }

    /** Builds the link in memory; both descriptors must be stored. */
    public LinkThemeDescriptorToSkinDescriptor create(ThemeDescriptor themeDescriptor, SkinDescriptor skinDescriptor)
    {
        // Both checks run before the link object is made, so a failing check leaves no half-built
        // link behind.
        checkIsStored(themeDescriptor);
        checkIsStored(skinDescriptor);
        // The persister field has the base type, so it is cast to the persister that builds these
        // links.
        LinkThemeDescriptorToSkinDescriptorImpl link = new LinkThemeDescriptorToSkinDescriptorImpl((LinkThemeDescriptorToSkinDescriptorPersister) persister);
        // The link keeps only the object IDs of the descriptors, set straight into its
        // package-private fields.
        link.themeOID = themeDescriptor.getObjectID();
        link.skinOID = skinDescriptor.getObjectID();
        return link;
    }

    public LinkThemeDescriptorToSkinDescriptor find(ThemeDescriptor themeDescriptor, SkinDescriptor skinDescriptor) throws DataBackendException
    {
        checkIsStored(themeDescriptor);
        checkIsStored(skinDescriptor);
        // toImpl turns each public ObjectID into the ObjectIDImpl the persister's condition needs.
        return ((LinkThemeDescriptorToSkinDescriptorPersister) persister).find(toImpl(themeDescriptor.getObjectID()), toImpl(skinDescriptor.getObjectID()));
    }

    public List<LinkThemeDescriptorToSkinDescriptor> findByThemeDescriptors(Collection themeDescriptors) throws DataBackendException
    {
        // The column name must match the one in the persister's mapping; an empty collection gives
        // an empty list with no query.
        return ((LinkThemeDescriptorToSkinDescriptorPersister) persister).findBy("THEME_DESC_OID", objectIDs(themeDescriptors));
    }

    public List<LinkThemeDescriptorToSkinDescriptor> findByThemeDescriptor(ThemeDescriptor themeDescriptor) throws DataBackendException
    {
        // A single descriptor goes through the plural finder, so it gets the same stored check.
        return findByThemeDescriptors(Collections.singletonList(themeDescriptor));
    }

    public List<LinkThemeDescriptorToSkinDescriptor> findBySkinDescriptors(Collection skinDescriptors) throws DataBackendException
    {
        // Same as findByThemeDescriptors, on the skin column.
        return ((LinkThemeDescriptorToSkinDescriptorPersister) persister).findBy("SKIN_DESC_OID", objectIDs(skinDescriptors));
    }

    public List<LinkThemeDescriptorToSkinDescriptor> findBySkinDescriptor(SkinDescriptor skinDescriptor) throws DataBackendException
    {
        return findBySkinDescriptors(Collections.singletonList(skinDescriptor));
    }

    public void delete(ThemeDescriptor themeDescriptor, SkinDescriptor skinDescriptor) throws DataBackendException
    {
        checkIsStored(themeDescriptor);
        checkIsStored(skinDescriptor);
        // Hands over to the ID overload, which adds the resource type checks.
        delete(themeDescriptor.getObjectID(), skinDescriptor.getObjectID());
    }

    public void delete(ObjectID themeDescriptorObjectID, ObjectID skinDescriptorObjectID) throws DataBackendException
    {
        // The theme ID must come first and the skin ID second; each is checked against its type
        // before the delete runs.
        checkResourceType(themeDescriptorObjectID, ResourceType.THEME);
        checkResourceType(skinDescriptorObjectID, ResourceType.SKIN);
        ((LinkThemeDescriptorToSkinDescriptorPersister) persister).delete(toImpl(themeDescriptorObjectID), toImpl(skinDescriptorObjectID));
    }

    /** The IDs of the given stored descriptors. */
    private List objectIDs(Collection descriptors)
    {
        // Sized to the collection, since each descriptor adds exactly one ID.
        List oIDs = new ArrayList(descriptors.size());
        for (Iterator it = descriptors.iterator(); it.hasNext();)
        {
            Resource descriptor = (Resource) it.next();
            // Each element is checked while the list is built, and the list is complete before the
            // caller queries, so the checks run before any query.
            checkIsStored(descriptor);
            oIDs.add(toImpl(descriptor.getObjectID()));
        }
        return oIDs;
    }
}
