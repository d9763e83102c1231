/*
 * Maps COMP_INST table rows to ComponentInstanceDO objects and provides queries that find them by
 * OID, page, composition reference, portlet instance, ancestors or parent. Each finder builds a
 * Condition and passes it to the inherited findInternal, which uses the nested Mapping to convert
 * rows. Mapping lists the columns and reads and writes them by position. It also builds an UPDATE
 * whose SET list grows with the data object's dirty flags, so getUpdateStatement and
 * fillUpdateStatement must stay in step. Markup and parameter data are handled as dependant
 * mappings tied to the same table name.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.core.BasePersister;
import com.ibm.wps.datastore.core.Condition;
import com.ibm.wps.datastore.core.Conditions;
import com.ibm.wps.datastore.core.DataObject;
import com.ibm.wps.datastore.core.DataStoreMapping;
import com.ibm.wps.datastore.core.DependantMapping;
import com.ibm.wps.datastore.core.ParameterMapping;
import com.ibm.wps.datastore.core.SimpleMarkupMapping;
import com.ibm.wps.services.datastore.DataStore;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

/**
 * The "COMP_INST" Component Instance Persister
 */
public class ComponentInstancePersister extends BasePersister
{
    /**
     * The single shared instance; the private constructor stops callers from creating others, so
     * every caller goes through one Mapping.
     */
    public final static ComponentInstancePersister INSTANCE = new ComponentInstancePersister();

    private ComponentInstancePersister()
    {
        super(new Mapping());
    }
    
    /**
     * Casts the single result of findInternal, which relies on Mapping.getDataObject producing
     * ComponentInstanceDO objects.
     */
    public ComponentInstanceDO find(ObjectID aOID) throws DataBackendException
    {
        return (ComponentInstanceDO) findInternal(aOID);
    }

    /**
     * Looks up several instances in one call through the inherited findInternal.
     */
    public List find( ObjectID[] oIDs ) throws DataBackendException {
      return findInternal( oIDs );
    }

    /**
     * Selects only the OID and COMPOS_REF columns for rows whose PAGE_INST_OID is one of the given
     * OIDs. The two resource types are passed in the same order as those columns: NAVIGATION_NODE
     * is the mapping's resource type, and CONTENT_NODE is the type getValues uses for COMPOS_REF.
     */
    public Map findByPageObjectIDs(ObjectID[] aOIDs) throws DataBackendException
    {
        return find2ObjectIDs("OID, COMPOS_REF", "COMP_INST", Conditions.foreignOIDsCondition("PAGE_INST_OID", aOIDs), ResourceType.NAVIGATION_NODE, ResourceType.CONTENT_NODE);
    }
    
    /**
     * Finds the Component Instances on a specified Page Instance.
     * 
     * @param pageOID
     * @throws DataBackendException
     */
    public List findAllByPage(ObjectID pageOID) throws DataBackendException
    {
        // Matches rows by the PAGE_INST_OID foreign key and asks for no ordering, unlike
        // findAllChildren.
        return findInternal(Conditions.foreignOIDCondition("PAGE_INST_OID", pageOID));
    }

    /**
     * Finds the Component Instances with specified Composition Reference.
     *  
     * @param compositionOIDs
     * @throws DataBackendException
     */
    public List findAllByCompositionReferences(ObjectID[] compositionOIDs) throws DataBackendException
    {
        return findInternal(Conditions.foreignOIDsCondition("COMPOS_REF", compositionOIDs));
    }
    
    /**
     * Finds the Component Instances with specified Portlet Instance OID.
     * 
     * @param portletInstanceOID
     * @throws DataBackendException
     */
    public List findAllByPortletInstance(ObjectID portletInstanceOID) throws DataBackendException
    {
        return findInternal(Conditions.foreignOIDCondition("PORT_INST_OID", portletInstanceOID));
    }   
    
    /**
     * Finds the descendants of the given ancestors.
     *  
     * @param ancestorOIDs
     * @throws DataBackendException
     */
    public List findAllByAncestors(ObjectID[] ancestorOIDs) throws DataBackendException
    {
        // Hands the descendant search to Conditions.recursiveParentCondition on COMP_INST, with
        // NAVIGATION_NODE as the type of the ancestor OIDs.
        return findInternal(Conditions.recursiveParentCondition("COMP_INST", ResourceType.NAVIGATION_NODE, ancestorOIDs));
    }
    
    /**
     * Finds the children of the specified parent OID. 
     *  
     * @param parentOID
     * @param pageOID
     * @throws DataBackendException
     */
    public List findAllChildren(final ObjectID parentOID, final ObjectID pageOID) throws DataBackendException
    {
        // An inline condition requires both page and parent to match and sorts the results by
        // ORDINAL. The ORDER BY sits inside the condition clause, so it ends up after the WHERE
        // terms.
        Condition cond =
            new Condition()
            {
                public String getConditionClause()
                {
                    return "PAGE_INST_OID = ? AND PARENT_OID = ? ORDER BY ORDINAL";
                }

                public void fillCondition(PreparedStatement stmt, int offset) throws SQLException
                {
                    // Placeholders are filled in clause order, page OID at offset and parent OID
                    // next. Swapping these two lines would match the parent against PAGE_INST_OID.
                    com.ibm.wps.datastore.core.Mapping.writeObjectID(stmt, offset++, pageOID);
                    com.ibm.wps.datastore.core.Mapping.writeObjectID(stmt, offset++, parentOID);
                }
            };

        return findInternal(cond);
    }

    /**
     * Column layout and row conversion for COMP_INST; getDataObject supplies the empty object that
     * getValues fills.
     */
    private final static class Mapping extends DataStoreMapping
    {
        Mapping()
        {
            // This column order is the contract for putValues and getValues. After OID, CREATED
            // and MODIFIED, the remaining nineteen columns are written and read at consecutive
            // offsets in exactly this order.
            super("COMP_INST",
                  new String[]
                  {
                      "OID",
                      "CREATED",
                      "MODIFIED",
                      "COMP_DESC_OID",
                      "PORT_INST_OID",
                      "PAGE_INST_OID",
                      "COMPOS_REF",
                      "PARENT_OID",
                      "ORIENTATION",
                      "EXPAND_STATE",
                      "ALL_MARK_ALLOWED",
                      "ORDINAL",
                      "MAX_SIZE",
                      "SHADOW_OID",
                      "IS_DELETABLE",
                      "IS_MODIFIABLE",
                      "IS_NESTABLE",
                      "IS_MOVABLE",
                      "IS_ACTIVE",
                      "WIDTH",
                      "ICON_URL",
                      "SKIN_DESC_OID"
                  },
                  new DependantMapping[]
                  {
                      new SimpleMarkupMapping("COMP_INST"),
                      new ParameterMapping("COMP_INST")
                  });
            
        }

        public DataObject getDataObject()
        {
            return new ComponentInstanceDO();
        }
        
        /**
         * NAVIGATION_NODE, the same type used when reading the parent and shadow OIDs.
         */
        public ResourceType getResourceType() {
          return ResourceType.NAVIGATION_NODE;
        }

        /**
         * Writes the nineteen columns that follow MODIFIED, starting at offset; OID, CREATED and
         * MODIFIED are not set here. A new column must be added in the same position here, in
         * getValues and in the column list.
         */
        protected void putValues(DataObject obj, PreparedStatement stmt, int offset) throws SQLException
        {
            ComponentInstanceDO dataObject = (ComponentInstanceDO)obj;

            writeObjectID(stmt, offset++, dataObject.componentDescriptorObjectID);
            writeObjectID(stmt, offset++, dataObject.portletInstanceObjectID);
            writeObjectID(stmt, offset++, dataObject.pageInstanceObjectID);
            writeObjectID(stmt, offset++, dataObject.compositionReference);
            writeObjectID(stmt, offset++, dataObject.parentObjectID);
            // Character fields use writeCharacter, and Integer and Boolean wrappers use the Object
            // variants, so those fields may be null. allMarkupsAllowed and isActive are plain
            // booleans.
            writeCharacter(stmt, offset++, dataObject.orientation);
            writeCharacter(stmt, offset++, dataObject.expandState);
            writeBoolean(stmt, offset++, dataObject.allMarkupsAllowed);
            writeIntegerObject(stmt, offset++, dataObject.ordinal);
            writeIntegerObject(stmt, offset++, dataObject.maxSize);
            writeObjectID(stmt, offset++, dataObject.shadowObjectID);
            writeBooleanObject(stmt, offset++, dataObject.isDeletable);
            writeBooleanObject(stmt, offset++, dataObject.isModifiable);
            writeBooleanObject(stmt, offset++, dataObject.isNestable);
            writeBooleanObject(stmt, offset++, dataObject.isMovable);
            writeBoolean(stmt, offset++, dataObject.isActive);
            // width and iconURL go to setString directly.
            stmt.setString(offset++, dataObject.width);
            stmt.setString(offset++, dataObject.iconURL);
            writeObjectID(stmt, offset++, dataObject.skinDescriptorObjectID);
        }

        /**
         * Reads the same nineteen columns in the same order. Each OID is tagged with the resource
         * type of its target, for example PORTLET_ENTITY for the portlet instance and SKIN for the
         * skin descriptor.
         */
        protected void getValues(DataObject obj, ResultSet resultSet, int offset) throws SQLException
        {
            ComponentInstanceDO dataObject = (ComponentInstanceDO)obj;

            dataObject.componentDescriptorObjectID = readObjectID( resultSet, offset++, ResourceType.NODE_DESCRIPTOR );
            dataObject.portletInstanceObjectID = readObjectID( resultSet, offset++, ResourceType.PORTLET_ENTITY );
            dataObject.pageInstanceObjectID = readObjectID( resultSet, offset++, ResourceType.CONTENT_NODE );
            dataObject.compositionReference = readObjectID( resultSet, offset++, ResourceType.CONTENT_NODE );
            dataObject.parentObjectID = readObjectID( resultSet, offset++, ResourceType.NAVIGATION_NODE );
            dataObject.orientation = readCharacter( resultSet, offset++);
            dataObject.expandState = readCharacter( resultSet, offset++);
            dataObject.allMarkupsAllowed = readBoolean( resultSet, offset++);
            dataObject.ordinal = readIntegerObject( resultSet, offset++);
            dataObject.maxSize = readIntegerObject( resultSet, offset++);
            dataObject.shadowObjectID = readObjectID( resultSet, offset++, ResourceType.NAVIGATION_NODE );
            dataObject.isDeletable = readBooleanObject( resultSet, offset++);
            dataObject.isModifiable = readBooleanObject( resultSet, offset++);
            dataObject.isNestable = readBooleanObject( resultSet, offset++);
            dataObject.isMovable = readBooleanObject( resultSet, offset++);
            dataObject.isActive = readBoolean( resultSet, offset++);
            dataObject.width = resultSet.getString(offset++);
            dataObject.iconURL = resultSet.getString(offset++);
            dataObject.skinDescriptorObjectID = readObjectID( resultSet, offset++, ResourceType.SKIN );
        }

        /**
         * Always sets MODIFIED and the twelve plain value columns, then appends one assignment for
         * each dirty OID field. COMP_DESC_OID and PAGE_INST_OID are never updated here, and the
         * WHERE part comes from cond.
         */
        public String getUpdateStatement(DataObject obj, Condition cond)
        {
            ComponentInstanceDO dataObject = (ComponentInstanceDO)obj;

            StringBuffer sb = new StringBuffer(200);
            sb.append("UPDATE COMP_INST SET MODIFIED = ?, ORIENTATION = ?, EXPAND_STATE = ?, ALL_MARK_ALLOWED = ?, " +
                      "ORDINAL = ?, MAX_SIZE = ?, IS_DELETABLE = ?, IS_MODIFIABLE = ?, IS_NESTABLE = ?, IS_MOVABLE = ?, " +
                      "IS_ACTIVE = ?, WIDTH = ?, ICON_URL = ? ");
            // These checks must run in the same order as the matching writes in
            // fillUpdateStatement, because placeholders are bound by position.
            if (dataObject.portletInstanceObjectID_dirty) {
                sb.append(",PORT_INST_OID = ? ");
            }
            if (dataObject.compositionReference_dirty) {
                sb.append(",COMPOS_REF = ? ");
            }
            if (dataObject.parentObjectID_dirty) {
                sb.append(",PARENT_OID = ? ");
            }
            if (dataObject.shadowObjectID_dirty) {
                sb.append(",SHADOW_OID = ? ");
            }
            if (dataObject.skinDescriptorObjectID_dirty) {
                sb.append(",SKIN_DESC_OID = ? ");
            }
            sb.append(cond.getWhereClause());

            return sb.toString();
        }

        /**
         * Binds the placeholders built by getUpdateStatement and returns the timestamp written to
         * MODIFIED. For example, if only parentObjectID and skinDescriptorObjectID are dirty,
         * positions 1 to 13 hold the fixed values, 14 the parent OID and 15 the skin OID, and the
         * condition is filled from 16.
         */
        public long fillUpdateStatement(DataObject obj, PreparedStatement stmt, Condition cond) throws SQLException
        {
            // Captured once so the returned value equals the value stored in MODIFIED.
            long now = System.currentTimeMillis();
            ComponentInstanceDO dataObject = (ComponentInstanceDO)obj;

            int offset = 1;
            stmt.setLong(offset++, now);
            writeCharacter(stmt, offset++, dataObject.orientation);
            writeCharacter(stmt, offset++, dataObject.expandState);
            writeBoolean(stmt, offset++, dataObject.allMarkupsAllowed);
            writeIntegerObject(stmt, offset++, dataObject.ordinal);
            writeIntegerObject(stmt, offset++, dataObject.maxSize);
            writeBooleanObject(stmt, offset++, dataObject.isDeletable);
            writeBooleanObject(stmt, offset++, dataObject.isModifiable);
            writeBooleanObject(stmt, offset++, dataObject.isNestable);
            writeBooleanObject(stmt, offset++, dataObject.isMovable);
            writeBoolean(stmt, offset++, dataObject.isActive);
            stmt.setString(offset++, dataObject.width);
            stmt.setString(offset++, dataObject.iconURL);
            if (dataObject.portletInstanceObjectID_dirty) {
                writeObjectID(stmt, offset++, dataObject.portletInstanceObjectID);
            }
            if (dataObject.compositionReference_dirty) {
                writeObjectID(stmt, offset++, dataObject.compositionReference);
            }
            if (dataObject.parentObjectID_dirty) {
                writeObjectID(stmt, offset++, dataObject.parentObjectID);
            }
            if (dataObject.shadowObjectID_dirty) {
                writeObjectID(stmt, offset++, dataObject.shadowObjectID);
            }
            if (dataObject.skinDescriptorObjectID_dirty) {
                writeObjectID(stmt, offset++, dataObject.skinDescriptorObjectID);
            }
            // The condition's parameters start right after the last SET placeholder.
            cond.fillCondition(stmt, offset++);

            return now;
        }
        
        /**
         * Returns the base delete condition unchanged unless DataStore.getDBMS() reports 1007. In
         * that case it wraps the condition with recursive2ParentsCondition over the SHADOW_OID
         * column of COMP_INST.
         */
        public Condition getIdentifyingDeleteCondition(DataObject obj)
        {
            Condition deleteCondition = super.getIdentifyingDeleteCondition(obj);
            // only this DBMS needs the shadow instances deleted recursively
            if (DataStore.getDBMS() != 1007) {
                return deleteCondition;
            }
            return Conditions.recursive2ParentsCondition("COMP_INST", "SHADOW_OID", ResourceType.NAVIGATION_NODE, deleteCondition, true);
        }
    }
}
