/*
 * One theme-to-skin link, held as the two object IDs; the home sets them when it creates a link,
 * and the persister's mapping sets them when it reads a row. delete removes the stored row that
 * matches this pair.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.LinkThemeDescriptorToSkinDescriptor;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * One row of LNK_THEME_SKIN: a skin that a theme allows.
 */
public class LinkThemeDescriptorToSkinDescriptorImpl extends ResourceImpl implements LinkThemeDescriptorToSkinDescriptor
{
    /**
     * Package-private so that the home and the mapping can set them directly; both stay null until
     * then.
     */
    ObjectID themeOID = null;
    ObjectID skinOID = null;

    LinkThemeDescriptorToSkinDescriptorImpl(LinkThemeDescriptorToSkinDescriptorPersister persister)
    {
        super(persister);
    }

    public ObjectID getThemeDescriptorObjectID()
    {
        return themeOID;
    }

    public ObjectID getSkinDescriptorObjectID()
    {
        return skinOID;
    }

    /**
     * The row is found by the two IDs, as the link has no key of its own.
     */
    public void delete() throws DataBackendException, ConcurrentModificationException
    {
        ((LinkThemeDescriptorToSkinDescriptorPersister) persister).delete(ResourceHomeImpl.toImpl(themeOID), ResourceHomeImpl.toImpl(skinOID));
    }
}
