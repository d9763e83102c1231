/*
 * Holds the one persister for table LNK_THEME_SKIN, made on the first call to getPersister. It
 * finds and deletes rows by theme and skin descriptor IDs; the nested Mapping writes the theme ID
 * and then the skin ID, and reads them back typed as THEME and SKIN into a new link object.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.util.DataBackendException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

/**
 * Persists the skins a theme allows in table LNK_THEME_SKIN, keyed by theme and skin descriptor ID.
 */
public class LinkThemeDescriptorToSkinDescriptorPersister extends ResourcePersister
{
    /**
     * Made by getPersister on its first call and reused after that.
     */
    private static LinkThemeDescriptorToSkinDescriptorPersister persister = null;

    private LinkThemeDescriptorToSkinDescriptorPersister()
    {
        super(new Mapping());
        // getResourceImpl needs this link back to hand the persister to each new link object.
        theMapping.setPersister(this);
    }

    public static LinkThemeDescriptorToSkinDescriptorPersister getPersister()
    {
        // Builds the persister only when none is held yet; later calls return that same instance.
        if (persister == null)
            persister = new LinkThemeDescriptorToSkinDescriptorPersister();
        return persister;
    }

    public LinkThemeDescriptorToSkinDescriptorImpl find(ObjectIDImpl themeID, ObjectIDImpl skinID) throws DataBackendException
    {
        // Both columns are pinned, so this looks for the single link of this theme and skin.
        return (LinkThemeDescriptorToSkinDescriptorImpl) findSingleObject(Conditions.twoForeignOIDCondition("THEME_DESC_OID", themeID, "SKIN_DESC_OID", skinID));
    }

    /** The links of the given theme or skin descriptor IDs, as column names THEME_DESC_OID or SKIN_DESC_OID. */
    public List findBy(String column, Collection oIDs) throws DataBackendException
    {
        // An empty collection returns a new empty list without a query; otherwise the given column
        // is matched against every ID.
        return oIDs.isEmpty() ? new java.util.ArrayList() : findInternal(Conditions.foreignOIDsCondition(column, oIDs));
    }

    public void delete(ObjectIDImpl themeID, ObjectIDImpl skinID) throws DataBackendException
    {
        // Uses the same condition as find, so it removes the row that find would return.
        deleteInternal(Conditions.twoForeignOIDCondition("THEME_DESC_OID", themeID, "SKIN_DESC_OID", skinID));
    }

    private static final class Mapping extends DataStoreMapping
    {
        Mapping()
        {
            // The column order, theme first and skin second, fixes the offsets in putValues and
            // getValues.
            super(1, null, "LNK_THEME_SKIN", new String[] {"THEME_DESC_OID", "SKIN_DESC_OID"}, null);
        }

        public ResourceImpl getResourceImpl()
        {
            return new LinkThemeDescriptorToSkinDescriptorImpl((LinkThemeDescriptorToSkinDescriptorPersister) persister);
        }

        protected void putValues(ResourceImpl resourceImpl, PreparedStatement stmt, int offset) throws SQLException
        {
            LinkThemeDescriptorToSkinDescriptorImpl link = (LinkThemeDescriptorToSkinDescriptorImpl) resourceImpl;
            // offset goes up by one per ID; at offset 1 the theme ID goes to 1 and the skin ID to
            // 2.
            writeObjectID(stmt, offset++, ResourceHomeImpl.toImpl(link.getThemeDescriptorObjectID()));
            writeObjectID(stmt, offset++, ResourceHomeImpl.toImpl(link.getSkinDescriptorObjectID()));
        }

        protected void getValues(ResourceImpl resourceImpl, ResultSet resultSet, int offset) throws SQLException
        {
            LinkThemeDescriptorToSkinDescriptorImpl link = (LinkThemeDescriptorToSkinDescriptorImpl) resourceImpl;
            // The types THEME and SKIN are fixed here, in the same order as the columns.
            link.themeOID = readObjectID(resultSet, offset++, ResourceType.THEME);
            link.skinOID = readObjectID(resultSet, offset++, ResourceType.SKIN);
        }

        public ResourceType getResourceType()
        {
            // A link is reported with no specific resource type.
            return ResourceType.UNSPECIFIED;
        }
    }
}
