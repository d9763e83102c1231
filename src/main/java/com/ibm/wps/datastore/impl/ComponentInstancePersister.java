/*
 * Maps rows of the COMP_INST table to ComponentInstanceImpl objects and back, and offers finders,
 * counters and deletes keyed by page, portlet instance, parent, ancestor list or portlet
 * descriptor. Each public method builds a Condition and passes it to an inherited helper such as
 * findInternal, findObjectIDs, findValue, existsInternal or deleteInternal. The condition comes
 * either from the Conditions helpers or from an anonymous class whose clause text and
 * fillCondition bindings must agree in marker count and order. The nested Mapping lists the
 * table's columns and dependant mappings and moves field values between objects and JDBC
 * statements. A single shared instance is handed out by getPersister.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

public class ComponentInstancePersister extends ResourcePersister {

    private static final String COPYRIGHT = "Licensed Materials - Property of Contoso, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Contoso Ltd. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Contoso Ltd.";

    private static final String COLUMN_PAGE_INST_OID = "PAGE_INST_OID";
    private static final String COLUMN_PORT_INST_OID = "PORT_INST_OID";
    private static final String COLUMN_SHADOW_OID = "SHADOW_OID";

    private static final String TABLE_COMP_INST = "COMP_INST";

    private static final String CLAUSE_ORDERED_PARENT_OID = "PARENT_OID = ? ORDER BY ORDINAL";
    private static final String CLAUSE_ORDERED_PAGE_INST_OID_AND_PARENT_OID = "PAGE_INST_OID = ? AND PARENT_OID = ? ORDER BY ORDINAL";
    /**
     * Matches rows whose PORT_INST_OID is an instance of the given portlet descriptor, and also
     * rows with no PORT_INST_OID whose SHADOW_OID points at such a row. Both ? markers take the
     * same descriptor OID.
     */
    private static final String CLAUSE_PORT_INST_OID_SUBSELECT = "PORT_INST_OID IN (SELECT OID FROM PORT_INST WHERE PORT_DESC_OID = ?) OR (SHADOW_OID IN(SELECT OID FROM COMP_INST WHERE PORT_INST_OID IN (SELECT OID FROM PORT_INST WHERE PORT_DESC_OID = ?)) AND PORT_INST_OID IS NULL)";

    /**
     * Created on the first getPersister call and reused afterwards; Mapping.getResourceImpl reads
     * this field to give new objects their persister.
     */
    private static ComponentInstancePersister persister;

    public static final Logger logger = LogManager.getLogManager().getLogger(ComponentInstancePersister.class);

    private ComponentInstancePersister() {
        super(new Mapping());
        // Links the mapping passed to super back to this persister, so the mapping can reach it
        // later.
        theMapping.setPersister(this);
    }

    public static ComponentInstancePersister getPersister() {
        if (persister == null)
            persister = new ComponentInstancePersister();

        return persister;
    }

    public List findByPage(ObjectIDImpl aPageOID) throws DataBackendException {
        return findInternal(Conditions.foreignOIDCondition(COLUMN_PAGE_INST_OID, aPageOID));
    }

    public List findByPortletInstance(ObjectIDImpl aPortletInstanceOID) throws DataBackendException {
        return findInternal(Conditions.foreignOIDCondition(COLUMN_PORT_INST_OID, aPortletInstanceOID));
    }

    public List findOIDsByPortletInstanceOIDs(Collection someInstanceOIDs) throws DataBackendException {
        // Reads only the OID column for rows whose PORT_INST_OID is in the given collection, and
        // types each result as NAVIGATION_NODE.
        return findObjectIDs(Constants.COLUMN_OID, TABLE_COMP_INST, Conditions.foreignOIDsCondition(COLUMN_PORT_INST_OID, someInstanceOIDs), ResourceType.NAVIGATION_NODE);
    }

    public List findByAncestors(List aListOfOIDs) throws DataBackendException {
        return findInternal(Conditions.recursiveParentCondition(TABLE_COMP_INST, ResourceType.NAVIGATION_NODE, aListOfOIDs));
    }

    public List findAllAncestors(List aListOfOIDs) throws DataBackendException {
        // Like findByAncestors, but the recursive condition is also given SHADOW_OID, so shadow
        // links are followed along with parent links.
        return findInternal(Conditions.recursive2ParentsCondition(TABLE_COMP_INST, COLUMN_SHADOW_OID, ResourceType.NAVIGATION_NODE, aListOfOIDs));
    }

    /**
     * Return all children of the specified parent object ID.
     * The resulting list is ordered by ordinal. If there are no matching
     * children an empty List is returned.
     */
    public List findChildren(final ObjectIDImpl parentOID) throws DataBackendException {
        Condition cond = new Condition() {
            public StringBuffer getConditionClause(StringBuffer sBuf) {
                if (sBuf == null)
                    sBuf = new StringBuffer(CLAUSE_ORDERED_PARENT_OID.length());
                sBuf.append(CLAUSE_ORDERED_PARENT_OID);
                return sBuf;
            }

            public void fillCondition(PreparedStatement aPS, int aStartIndex) throws SQLException {
                int i = aStartIndex;
                // Binds the single ? in CLAUSE_ORDERED_PARENT_OID.
                Mapping.writeObjectID(aPS, i++, parentOID);
            }

        };
        return findInternal(cond);
    }

    /**
     * Return all children of the specified parent object ID in the given page.
     * The resulting list is ordered by ordinal. If there are no matching
     * children an empty List is returned.
     */
    public List findChildren(final ObjectIDImpl parentOID, final ObjectIDImpl pageOID) throws DataBackendException {
        Condition cond = new Condition() {
            public StringBuffer getConditionClause(StringBuffer sBuf) {
                if (sBuf == null)
                    sBuf = new StringBuffer(CLAUSE_ORDERED_PAGE_INST_OID_AND_PARENT_OID.length());
                sBuf.append(CLAUSE_ORDERED_PAGE_INST_OID_AND_PARENT_OID);
                return sBuf;
            }

            public void fillCondition(PreparedStatement aPS, int aStartIndex) throws SQLException {
                int i = aStartIndex;
                // The page goes first because PAGE_INST_OID comes before PARENT_OID in the clause;
                // swapping these two lines would bind each value to the wrong column.
                Mapping.writeObjectID(aPS, i++, pageOID);
                Mapping.writeObjectID(aPS, i++, parentOID);
            }

        };
        return findInternal(cond);
    }

    public List getOIDsByPageOIDs(Collection someOIDs) throws DataBackendException {
        return findObjectIDs(Constants.COLUMN_OID, null, Conditions.foreignOIDsCondition(COLUMN_PAGE_INST_OID, someOIDs), ResourceType.NAVIGATION_NODE);
    }

    public int deleteByPageInstanceOID(ObjectIDImpl aPageInstanceOID) throws DataBackendException {
        return deleteInternal(Conditions.foreignOIDCondition(COLUMN_PAGE_INST_OID, aPageInstanceOID));
    }

    public int deleteByPortletDescriptorOID(final ObjectIDImpl aPortletDescOID) throws DataBackendException {
        Condition cond = new Condition() {
            public StringBuffer getConditionClause(StringBuffer sBuf) {
                if (sBuf == null)
                    sBuf = new StringBuffer(CLAUSE_PORT_INST_OID_SUBSELECT.length());
                sBuf.append(CLAUSE_PORT_INST_OID_SUBSELECT);
                return sBuf;
            }

            public void fillCondition(PreparedStatement aPS, int aStartIndex) throws SQLException {
                int i = aStartIndex;
                // The first binding serves the direct PORT_INST_OID subselect, and the second
                // serves the nested subselect reached through SHADOW_OID.
                Mapping.writeObjectID(aPS, i++, aPortletDescOID);
                Mapping.writeObjectID(aPS, i++, aPortletDescOID);
            }
        };

        return deleteInternal(cond);
    }

    /** The components that show an instance of the portlet, directly or through a shadow, as deleteByPortletDescriptorOID finds them. */
    public List getOIDsByPortletDescriptorOID(final ObjectIDImpl aPortletDescOID) throws DataBackendException {
        Condition cond = new Condition() {
            public StringBuffer getConditionClause(StringBuffer sBuf) {
                if (sBuf == null)
                    sBuf = new StringBuffer(CLAUSE_PORT_INST_OID_SUBSELECT.length());
                return sBuf.append(CLAUSE_PORT_INST_OID_SUBSELECT);
            }

            public void fillCondition(PreparedStatement aPS, int aStartIndex) throws SQLException {
                // Explicit indices aStartIndex and aStartIndex + 1 give the same two bindings as
                // deleteByPortletDescriptorOID.
                Mapping.writeObjectID(aPS, aStartIndex, aPortletDescOID);
                Mapping.writeObjectID(aPS, aStartIndex + 1, aPortletDescOID);
            }
        };
        return findObjectIDs(Constants.COLUMN_OID, TABLE_COMP_INST, cond, ResourceType.NAVIGATION_NODE);
    }

    /** The largest ordinal among the children of the component; 0 if it has none. */
    public int getLargestOrdinalByParent(ObjectIDImpl parentOID) throws DataBackendException {
        // MAX over no rows yields SQL NULL, which the null check below turns into 0. For example,
        // children with ordinals 100 and 300 give 300.
        Number max = (Number) findValue("MAX(ORDINAL)", TABLE_COMP_INST, Conditions.foreignOIDCondition("PARENT_OID", parentOID));
        return max == null ? 0 : max.intValue();
    }

    public boolean existsByPortletInstanceOID(ObjectIDImpl aOID) throws DataBackendException {
        return existsInternal(Conditions.foreignOIDCondition(COLUMN_PORT_INST_OID, aOID));
    }

    /**
     * Column order here drives putValues and getValues. Each lists its values in the same order as
     * the column names from COMP_DESC to SKIN_DESC_OID. Adding or moving a column means changing
     * all three together.
     */
    private static final class Mapping extends DataStoreMapping {
        Mapping() {

            super(TABLE_COMP_INST, // tableName
                    new String[] { Constants.COLUMN_OID, Constants.COLUMN_CREATED, Constants.COLUMN_MODIFIED, "COMP_DESC", COLUMN_PORT_INST_OID, COLUMN_PAGE_INST_OID, "PARENT_OID", "ORIENTATION", "ORDINAL", "SHADOW_OID", "IS_DELETABLE", "IS_MODIFIABLE",
                            "IS_ACTIVE", "WIDTH", "SKIN_DESC_OID" }, // columnNames
                    new DependantMapping[] { new SimpleMarkupMapping(TABLE_COMP_INST), new ParameterMapping(TABLE_COMP_INST) } // dependantMappings
            );
        }

        public ResourceImpl getResourceImpl() {
            // Reads the shared static persister, so it relies on getPersister having stored the
            // instance.
            return new ComponentInstanceImpl((ComponentInstancePersister) persister);
        }

        public ResourceType getResourceType() {
            return ResourceType.NAVIGATION_NODE;
        }

        protected void putValues(ResourceImpl anObject, PreparedStatement aPreparedStatement, int aStartIndex) throws SQLException {
            ComponentInstanceImpl obj = (ComponentInstanceImpl) anObject;
            int i = aStartIndex;

            // Binding starts at COMP_DESC. The indices before aStartIndex, presumably OID, CREATED
            // and MODIFIED, are not set here.
            aPreparedStatement.setString(i++, obj.getComponentDescriptor());
            writeObjectID(aPreparedStatement, i++, (ObjectIDImpl) obj.getPortletInstanceObjectID());
            writeObjectID(aPreparedStatement, i++, (ObjectIDImpl) obj.getPageInstanceObjectID());
            writeObjectID(aPreparedStatement, i++, (ObjectIDImpl) obj.getParentObjectID());
            writeCharacter(aPreparedStatement, i++, obj.getOrientation());
            writeInt(aPreparedStatement, i++, obj.getOrdinal());
            writeObjectID(aPreparedStatement, i++, (ObjectIDImpl) obj.getShadowObjectID());
            writeBooleanObject(aPreparedStatement, i++, obj.isDeletable());
            writeBooleanObject(aPreparedStatement, i++, obj.isModifiable());
            writeBoolean(aPreparedStatement, i++, obj.isActive());
            aPreparedStatement.setString(i++, obj.getWidth());
            writeObjectID(aPreparedStatement, i++, (ObjectIDImpl) obj.getSkinObjectID());

        }

        protected void getValues(ResourceImpl anObject, ResultSet aResultSet, int aStartIndex) throws SQLException {
            ComponentInstanceImpl obj = (ComponentInstanceImpl) anObject;
            int i = aStartIndex;

            obj.setComponentDescriptor(aResultSet.getString(i++));
            // Each OID column is read back with its own resource type: portlet entity, content
            // node, navigation node for the parent and shadow, and skin.
            obj.setPortletInstance(readObjectID(aResultSet, i++, ResourceType.PORTLET_ENTITY));
            obj.setPageInstanceObjectID(readObjectID(aResultSet, i++, ResourceType.CONTENT_NODE));
            obj.setParentObjectID(readObjectID(aResultSet, i++, ResourceType.NAVIGATION_NODE));
            obj.setOrientation(readCharacter(aResultSet, i++));
            obj.setOrdinal(readInt(aResultSet, i++));
            obj.setShadowObjectID(readObjectID(aResultSet, i++, ResourceType.NAVIGATION_NODE));
            obj.setDeletable(readBooleanObject(aResultSet, i++));
            obj.setModifiable(readBooleanObject(aResultSet, i++));
            obj.setActive(readBoolean(aResultSet, i++));
            obj.setWidth(aResultSet.getString(i++));
            obj.setSkinObjectID(readObjectID(aResultSet, i++, ResourceType.SKIN));
        }

        public String getUpdateStatement(final ResourceImpl aResource, final Condition aCondition) {
            final ComponentInstanceImpl obj = (ComponentInstanceImpl) aResource;

            // One UPDATE statement for all compInst modifications; OID columns
            // are only set when they are dirty.

            StringBuffer buffer = new StringBuffer(200);
            // The first seven markers are always present. COMP_DESC and PAGE_INST_OID are never
            // changed by this statement.
            buffer.append("UPDATE COMP_INST SET MODIFIED = ?, ORIENTATION = ?, ORDINAL = ?, IS_DELETABLE = ?, IS_MODIFIABLE = ?, IS_ACTIVE = ?, WIDTH = ? ");

            // Dirty OID columns are appended in this fixed order, and fillUpdateStatement must
            // test the same flags in the same order so that marker indices line up.
            if (obj.isPortletInstanceObjectID_dirty())
                buffer.append(",PORT_INST_OID = ? ");

            if (obj.isParentObjectID_dirty())
                buffer.append(",PARENT_OID = ? ");

            if (obj.isShadowObjectID_dirty())
                buffer.append(",SHADOW_OID = ? ");

            if (obj.isSkinDescriptorObjectID_dirty())
                buffer.append(",SKIN_DESC_OID = ? ");

            // The WHERE clause comes after the SET list, so its markers are numbered after all SET
            // markers.
            aCondition.getWhereClause(buffer);

            return buffer.toString();
        }

        public long fillUpdateStatement(ResourceImpl aResource, PreparedStatement aPS, final Condition aCondition) throws SQLException {

            // The timestamp written to MODIFIED is returned, so the caller can record the same
            // value.
            long now = System.currentTimeMillis();
            ComponentInstanceImpl obj = (ComponentInstanceImpl) aResource;
            int i = 1;
            aPS.setLong(i++, now); // MODIFIED
            writeCharacter(aPS, i++, obj.getOrientation());
            writeInt(aPS, i++, obj.getOrdinal());
            writeBooleanObject(aPS, i++, obj.isDeletable());
            writeBooleanObject(aPS, i++, obj.isModifiable());
            writeBoolean(aPS, i++, obj.isActive());
            aPS.setString(i++, obj.getWidth());

            if (obj.isPortletInstanceObjectID_dirty())
                writeObjectID(aPS, i++, (ObjectIDImpl) obj.getPortletInstanceObjectID());

            if (obj.isParentObjectID_dirty())
                writeObjectID(aPS, i++, (ObjectIDImpl) obj.getParentObjectID());

            if (obj.isShadowObjectID_dirty())
                writeObjectID(aPS, i++, (ObjectIDImpl) obj.getShadowObjectID());

            if (obj.isSkinDescriptorObjectID_dirty())
                writeObjectID(aPS, i++, (ObjectIDImpl) obj.getSkinObjectID());

            // The condition's markers start right after the last SET marker. For example, if only
            // the parent and skin OIDs are dirty, markers 1 to 7 are fixed, 8 is PARENT_OID, 9 is
            // SKIN_DESC_OID, and the condition starts at 10.
            aCondition.fillCondition(aPS, i++);

            return now;
        }

        public Condition getIdentifyingDeleteCondition(ResourceImpl nodeImpl) {
            return super.getIdentifyingDeleteCondition(nodeImpl);

        }

    }

}
