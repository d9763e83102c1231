/*
 * Maps action associations to the PAGE_ACT_ASC table and their localized title and description to
 * PAGE_ACT_ASC_LOD, as a single shared persister. The nested Mapping names the columns, creates
 * empty PBPageActionAssociationImpl objects, and copies the five association-specific columns
 * between an object and a JDBC statement or result set in one fixed order. Each finder builds a
 * condition on a foreign-key column and passes it to the inherited findInternal, which returns the
 * list of matching associations.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.util.DataBackendException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

public class PBPageActionAssociationPersister extends ResourcePersister
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    /**
     * The one shared instance, created on first use by getPersister.
     */
    static private PBPageActionAssociationPersister persister = null;

    public static PBPageActionAssociationPersister getPersister()
    {
        // The first call constructs the instance, and every later call returns that same object.
        if (persister == null)
            persister = new PBPageActionAssociationPersister();
        return persister;
    }

    private PBPageActionAssociationPersister()
    {
        super(new Mapping());

        // The mapping is built inside the super call, where this cannot yet be referenced, so its
        // link back to the persister is set afterwards.
        theMapping.setPersister(this);
    }

    public List findAllByPortletActionOID(ObjectID portletActionOID) throws DataBackendException
    {
        // The cast requires an ObjectIDImpl; any other ObjectID implementation causes a
        // ClassCastException before the query runs.
        return findInternal(Conditions.foreignOIDVPCondition(theMapping, "PORT_ACT_OID",
                (ObjectIDImpl) portletActionOID, null));
    }

    public List findAllByPageInstanceOID(ObjectID pageInstanceOID) throws DataBackendException
    {
        return findInternal(Conditions.foreignOIDCondition("PAGE_INST_OID",
                (ObjectIDImpl) pageInstanceOID));
    }

    public List findAllByPageInstanceOIDs(Collection pageInstanceOIDs)
            throws DataBackendException
    {
        // Matches associations whose page instance is any ID in the collection, using a single
        // findInternal call rather than one call per ID.
        return findInternal(Conditions.foreignOIDsCondition("PAGE_INST_OID", pageInstanceOIDs));
    }

    public List findAllByPortletActionOIDs(Collection portletActionOIDs) throws DataBackendException
    {
        return findInternal(Conditions.foreignOIDsCondition("PORT_ACT_OID", portletActionOIDs));
    }

    static private final class Mapping extends DataStoreMapping
    {
        Mapping()
        {
            // Column order matters: after OID, CREATED and MODIFIED come the five columns that
            // putValues and getValues handle, in the same order. The single LocaleDataMapping is
            // dependant index 0, which the association's locale accessors load lazily.
            super("PAGE_ACT_ASC", new String[] { "OID", "CREATED", "MODIFIED",
                "PAGE_INST_OID", "PORT_ACT_OID", "PORT_INST_OID", "VERSION", "EXTRA_DATA" },
                    new DependantMapping[] { new LocaleDataMapping("PAGE_ACT_ASC_LOD",
                            new String[] { "OID", "LOCALE", "TITLE",
                                "DESCRIPTION" }) });
        }

        public ResourceImpl getResourceImpl()
        {
            // New objects are bound to this persister so that their lazy locale loads come back
            // here.
            return new PBPageActionAssociationImpl((PBPageActionAssociationPersister) persister);
        }

        public ResourceType getResourceType()
        {
            return ResourceType.ACTION_ASSOCIATION;
        }

        protected void putValues(ResourceImpl obj, PreparedStatement stmt, int offset)
                throws SQLException
        {
            // Writes five parameters starting at offset. With an offset of 4, the page instance
            // goes to 4, the portlet action to 5, the portlet instance to 6, the version to 7 and
            // the extra data to 8.
            PBPageActionAssociationImpl dataObject = (PBPageActionAssociationImpl) obj;
            writeObjectID(stmt, offset++, (ObjectIDImpl) dataObject.getPageInstanceObjectID());
            writeObjectID(stmt, offset++, (ObjectIDImpl) dataObject.getPortletActionObjectID());
            writeObjectID(stmt, offset++, (ObjectIDImpl) dataObject.getPortletInstanceObjectID());
            stmt.setString(offset++, dataObject.getVersion());
            stmt.setString(offset++, dataObject.getExtraData());
        }

        protected void getValues(ResourceImpl obj, ResultSet resultSet, int offset)
                throws SQLException
        {
            // Reads the same five columns in the same order; the OID setters are package-private
            // and run their resource-type check on every value read.
            PBPageActionAssociationImpl dataObject = (PBPageActionAssociationImpl) obj;
            dataObject.setPageInstanceObjectID(readObjectID(resultSet, offset++,
                    ResourceType.CONTENT_NODE));
            dataObject.setPortletActionObjectID(readObjectID(resultSet, offset++,
                    ResourceType.UNSPECIFIED));
            dataObject.setPortletInstanceObjectID(readObjectID(resultSet, offset++,
                    ResourceType.PORTLET_ENTITY));
            dataObject.setVersion(resultSet.getString(offset++));
            dataObject.setExtraData(resultSet.getString(offset++));
        }
    }
}
