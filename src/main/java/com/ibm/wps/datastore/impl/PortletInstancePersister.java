/*
 * Reads, writes and deletes portlet instances (resource type PORTLET_ENTITY) in the PORT_INST
 * table, with their preferences handled as a dependant mapping. Each finder builds a Condition (a
 * WHERE clause text plus the code that binds its parameters) and hands it to the inherited
 * findInternal, findSingleObject, findObjectIDs or deleteInternal. The overridden findInternal
 * then drops rows whose TYPE column names another resource type, a flag that Mapping.getValues
 * sets while reading each row. Mapping keeps the column order that putValues, getValues and the
 * update statement must all follow, and one shared persister instance is reached through
 * getPersister.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.id.IDFactory;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentification;
import com.ibm.wps.util.DataBackendException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Persister for the PortletInstanceImpl class. See also PortletInstance
 * 
 */
public class PortletInstancePersister extends ResourcePersister {
   /**
    * Tells who owns and can use the source code.
    */
   private static final String COPYRIGHT =
      "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. "
         + "US Government Users Restricted Rights - Use, duplication or disclosure"
        + " restricted by GSA ADP Schedule Contract with IBM Corp.";

   /**
    * Column referencing the portlet descriptor
    */
   private static final String COLUMN_PORT_DESC_OID = "PORT_DESC_OID";
   
   /**
    * Column referencing the page instance
    */
   private static final String COLUMN_PAGE_INST_OID = "PAGE_INST_OID";
   
   /**
    * Column referencing the shadow navigation node
    */
   private static final String COLUMN_SHADOW_OID = "SHADOW_OID";
   /**
    * SCOPE_OID holds the instance's session scope (its parent), PREF_SCOPE_OID the content node
    * whose preferences the instance holds.
    */
   private static final String COLUMN_SCOPE_OID = "SCOPE_OID";
   private static final String COLUMN_PREF_SCOPE_OID = "PREF_SCOPE_OID";

   /** component instance table where we need to look for COLUMN_PAGE_INST_OID */
   private static final String TABLE_COMP_INST = "COMP_INST";

   /**
    * Together with STATEMENT_SUBSELECT_END this wraps a COMP_INST condition, so that instances are
    * matched through the component rows that point to them in PORT_INST_OID.
    */
   private static final String STATEMENT_SUBSELECT_START =
      "OID IN (SELECT PORT_INST_OID FROM COMP_INST WHERE ";

   private static final String STATEMENT_SUBSELECT_END = " )";

   /**
    * The single persister, created on the first call to getPersister and returned by every later
    * call.
    */
   static private PortletInstancePersister persister;
   
   public static PortletInstancePersister getPersister() {
       if (persister == null) {
           persister = new PortletInstancePersister();
       }
       return persister;
   }


  /* Default constructor */
  private PortletInstancePersister()
  {
      // The Mapping is built first and only then told its persister, because getResourceImpl
      // passes that persister to every new PortletInstanceImpl it creates.
      super(new Mapping());
      theMapping.setPersister(this);
  }

    /**
     * Getting portlet instances by their descriptor.
     * @param portDescOID
     * @return
     * @throws DataBackendException
     */
    public List findByPortletDescriptorOID(ObjectIDImpl portDescOID) throws DataBackendException {        
        // Restricted to the current virtual portal, whose ID is looked up with a null argument
        // when the call is made.
        return findInternal(
                            Conditions.foreignOIDVPCondition(theMapping, COLUMN_PORT_DESC_OID, portDescOID, 
                                                             (ObjectIDImpl)VirtualPortalIdentification.getVirtualPortalID(null))                            
                            );
    }
    
    
    /**
     * The same as findByPortletDescriptorOID but just returns the oids
     * @param portDescOID
     * @return
     * @throws DataBackendException
     */
    public List getOIDsByPortletDescriptor(ObjectIDImpl portDescOID) throws DataBackendException {
        // Unlike findByPortletDescriptorOID this condition carries no virtual portal restriction,
        // and only the OID column of PORT_INST is read, typed as PORTLET_ENTITY, so no objects or
        // preferences are loaded.
        return findObjectIDs("OID",
                             "PORT_INST",
                             Conditions.foreignOIDCondition(COLUMN_PORT_DESC_OID, portDescOID),
                             ResourceType.PORTLET_ENTITY);
    }    
    
    
    public List findByPages(Collection pageOIDs) throws DataBackendException {
        // The PAGE_INST_OID condition is put inside the subselect text, giving "OID IN (SELECT
        // PORT_INST_OID FROM COMP_INST WHERE <page condition> )".
        return findInternal(
            Conditions.wrapCondition(
                Conditions.foreignOIDsCondition(COLUMN_PAGE_INST_OID,pageOIDs),
                STATEMENT_SUBSELECT_START, 
                STATEMENT_SUBSELECT_END));
    }

    public List findByAncestorComponents(List componentOIDs) throws DataBackendException {
        // The condition over COMP_INST and its SHADOW_OID column, with NAVIGATION_NODE as the
        // type, is built from the given component OIDs and then wrapped in the same COMP_INST
        // subselect as findByPages.
        return findInternal(
            Conditions.wrapCondition(
                Conditions.recursive2ParentsCondition(TABLE_COMP_INST, COLUMN_SHADOW_OID,
                                                      ResourceType.NAVIGATION_NODE,
                                                      componentOIDs),
                    STATEMENT_SUBSELECT_START, 
                    STATEMENT_SUBSELECT_END));
    }

    public List findAll() throws DataBackendException {
        // Selects by the TYPE column holding the PORTLET_ENTITY value, within the current virtual
        // portal.
        return findInternal(Conditions.intValueVPCondition(
                theMapping, "TYPE",
                theMapping.getResourceType().intValue(), 
                (ObjectIDImpl)VirtualPortalIdentification.getVirtualPortalID(null)));
    }
    
    

    /** The instances whose parent (session scope) is one of the given instances, themselves left out. */
    public List findByParents(Collection parentOIDs) throws DataBackendException {
        // Matches every row whose SCOPE_OID column is one of the given OIDs.
        return findInternal(Conditions.foreignOIDsCondition(COLUMN_SCOPE_OID, parentOIDs));
    }

    public PortletInstanceImpl findByParentAndPreferencesScope(ObjectIDImpl parentOID, ObjectIDImpl scopeOID) throws DataBackendException {
        // Both columns must match; the inherited findSingleObject returns the one resulting
        // object.
        return (PortletInstanceImpl) findSingleObject(Conditions.twoForeignOIDCondition(COLUMN_SCOPE_OID, parentOID, COLUMN_PREF_SCOPE_OID, scopeOID));
    }

    public List findByPreferencesScope(ObjectIDImpl scopeOID) throws DataBackendException {
        return findInternal(Conditions.foreignOIDCondition(COLUMN_PREF_SCOPE_OID, scopeOID));
    }

    public void deleteByPortletDescriptorOIDs(Collection portletDescriptorOIDs) throws DataBackendException {
        // Deletes every instance row whose PORT_DESC_OID is one of the given descriptor OIDs.
        deleteInternal(Conditions.foreignOIDsCondition(COLUMN_PORT_DESC_OID, portletDescriptorOIDs));
    }

    public void deletePortletInstances(Collection portletInstanceOIDs) throws DataBackendException
    {
        deleteInternal(Conditions.multipleOIDsCondition(theMapping, portletInstanceOIDs));
    }
    
    
    /**
     * Every list-returning finder in this class ends up here through the inherited single-argument
     * findInternal, so this filter applies to all of them.
     */
    protected Map findInternal(Condition condition, List orderedResult) throws DataBackendException {
        Map result  = super.findInternal(condition, orderedResult);

        // A null result is passed on unchanged.
        if (result != null)
        {
                // remove Oids where mapping ResourceType does not match
            for (Iterator itMap=result.keySet().iterator(); itMap.hasNext();)
            {
                Object oid = itMap.next();
                PortletInstanceImpl p = (PortletInstanceImpl) result.get(oid);
                // The flag is false when the row's TYPE column differs from PORTLET_ENTITY (see
                // getValues).
                if (!p.correctResourceType) {
                    // Removing through the iterator keeps the key set walk valid; the object is
                    // also taken out of orderedResult so the map and the ordered list still hold
                    // the same instances.
                    itMap.remove();
                    orderedResult.remove(p);
                }
            }
        }
        
        return result;
    }
    
    
    /** Finds the producer offered portlet instances of the current virtual portal. */
    public List findProducerOffered() throws DataBackendException {        
        try {
            Condition condition = new Condition() {
                // The virtual portal ranges are computed once, when the condition object is
                // created, and are then used by both getConditionClause and fillCondition, so the
                // clause text and the bound values agree.
                private final int lpids[]= Conditions.vpidsForVP((ObjectIDImpl)VirtualPortalIdentification.getVirtualPortalID(null));
                public void fillCondition(PreparedStatement stmt, int fillIndex) throws SQLException {                    
                    // The flag value 1 is written into the SQL text, so only the virtual portal
                    // ranges are bound, starting at fillIndex.
                    Conditions.writeVPRanges(lpids, stmt, fillIndex);
                }
                public StringBuffer getConditionClause(StringBuffer buf) {

                    if (buf == null) {
                        // Only an initial capacity: a fixed part plus an estimate per range using
                        // the column name length; the StringBuffer grows if the text is longer.
                        buf = new StringBuffer(29 + lpids.length * (19+PortletInstancePersister.this.theMapping.getVPScopingRelevantOIDColumn().length()));
                    }

                    buf.append("(WSP_PROD_OFF_INST = ").append(1).append(" AND ");
                    Conditions.computeVPRangeText(buf, PortletInstancePersister.this.theMapping.getVPScopingRelevantOIDColumn(), lpids);
                    buf.append(")");

                    return buf;
                }                
                };
                return findInternal(condition);
        } catch(Throwable th) {
            // Any Throwable, including a checked DataBackendException, leaves the method unchanged
            // and unwrapped.
            throw rethrowUnchecked(th);
        }
    }
    
    
    /** Finds the portlet instances of the current virtual portal that are (or are not) pool instances. */
    public List findPoolInstances(final boolean poolInstances) throws DataBackendException {
        try {
            Condition condition = new Condition() {
                private final int lpids[]= Conditions.vpidsForVP((ObjectIDImpl)VirtualPortalIdentification.getVirtualPortalID(null));
                public void fillCondition(PreparedStatement stmt, int fillIndex) throws SQLException {
                    // The boolean matches the first "?" in the clause; the post-increment makes
                    // the virtual portal ranges start at the next parameter index, e.g. fillIndex
                    // 1 binds the flag at 1 and the ranges from 2 on.
                    Mapping.writeBoolean(stmt, fillIndex++, poolInstances);
                    Conditions.writeVPRanges(lpids, stmt, fillIndex);
                }
                public StringBuffer getConditionClause(StringBuffer buf) {
                    if (buf == null) {
                        buf = new StringBuffer(30 + lpids.length * (19+PortletInstancePersister.this.theMapping.getVPScopingRelevantOIDColumn().length()));
                    }
                    // The placeholder must come before the range text so that the parameter order
                    // matches fillCondition.
                    buf.append("(IS_POOL_INSTANCE = ? AND ");
                    Conditions.computeVPRangeText(buf, PortletInstancePersister.this.theMapping.getVPScopingRelevantOIDColumn(), lpids);
                    buf.append(")");
                    return buf;
                }
                };
                return findInternal(condition);
        } catch(Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /** Finds the provided portlet instances of the current virtual portal. */
    public List findProvided() throws DataBackendException {        
        try {
            Condition condition = new Condition() {
                private final int lpids[]= Conditions.vpidsForVP((ObjectIDImpl)VirtualPortalIdentification.getVirtualPortalID(null));
                public void fillCondition(PreparedStatement stmt, int fillIndex) throws SQLException {                    
                    Conditions.writeVPRanges(lpids, stmt, fillIndex);
                }
                public StringBuffer getConditionClause(StringBuffer buf) {

                    if (buf == null) {
                        buf = new StringBuffer(25 + lpids.length * (19+PortletInstancePersister.this.theMapping.getVPScopingRelevantOIDColumn().length()));
                    }

                    // Same pattern as findProducerOffered, with the WSP_IS_PROVIDED column fixed
                    // to 1 in the text.
                    buf.append("(WSP_IS_PROVIDED = ").append(1).append(" AND ");
                    Conditions.computeVPRangeText(buf, PortletInstancePersister.this.theMapping.getVPScopingRelevantOIDColumn(), lpids);
                    buf.append(")");

                    return buf;
                }                
                };
                return findInternal(condition);
        } catch(Throwable th) {
            throw rethrowUnchecked(th);
        }
    }
    
    
    /**
     * Rethrows the given throwable unchanged without having to declare it.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // With T inferred as RuntimeException at the call site, the erased cast lets the original
        // throwable pass without a throws clause; the method never returns, and its return type
        // only lets callers write "throw rethrowUnchecked(th)".
        throw (T) thrown;
    }
    
    public static final Logger logger = LogManager.getLogManager().getLogger(
            PortletInstancePersister.class);
    
    
    /**
     * Implements DataStoreMapping for PortletInstanceImpl objects.
     */
    private final static class Mapping extends DataStoreMapping {
        

        /**
         * Creates a new PortletInstancePersister.Mapping object.
         */
        Mapping() {
            // After OID, CREATED and MODIFIED the column order from PORT_DESC_OID to
            // IS_POOL_INSTANCE is the order putValues writes and getValues reads; a new column
            // must be added in all three places at the same position.
            super(
                  "PORT_INST", 
                  new String[] { "OID", "CREATED", "MODIFIED",
                      COLUMN_PORT_DESC_OID, "SCOPE_OID", "WSC_INST_HANDLE", 
                      "WSP_IS_PROVIDED", "WSP_PROD_OFF_INST", "TYPE", COLUMN_PREF_SCOPE_OID,
                      "VALIDATION_BASE", "VALIDATION_STATE", "IS_JSR_DATA", "IS_POOL_INSTANCE" },
                  new DependantMapping[] {
                          new PreferencesMapping("PORT_INST",true)}
                    );
        }


        /**
         * Uses the default factory to create an empty object of this type.
         * 
         * @return the new empty instance.
         */
        public ResourceImpl getResourceImpl() {
            // An empty object with no object ID yet, filled later by getValues.
            return new PortletInstanceImpl((PortletInstancePersister) persister);
        }

        public ResourceType getResourceType() {
            // Used as the type of every written TYPE value and as the reference for the
            // correctResourceType check.
            return ResourceType.PORTLET_ENTITY;
        }

        /**
         *fill a PreparedStatement with values from a Data Object. Guaranteed not null.
         * 
         * @param obj
         *            the data object to get values from.
         * @param stmt
         *            prepared statement to fill.
         * @param offset
         *            for first column to fill.
         * @throws SQLException
         */
        protected void putValues(ResourceImpl obj, PreparedStatement stmt, int offset)
                throws SQLException {
            PortletInstanceImpl dataObject = (PortletInstanceImpl) obj;
            
            // The eleven values start at offset, one per column from PORT_DESC_OID to
            // IS_POOL_INSTANCE, each taking the next index in column order.
            writeObjectID(stmt, offset++, (ObjectIDImpl) dataObject.getPortletDescriptorObjectID());
            writeObjectID(stmt, offset++, (ObjectIDImpl) dataObject.getSessionScopeObjectID());
            stmt.setString(offset++, dataObject.getWscInstanceHandle());
            writeBoolean(stmt, offset++, dataObject.isWspProvided());
            writeBoolean(stmt, offset++, dataObject.isWspProducerOffered());
            // TYPE is always written as PORTLET_ENTITY, not taken from the object.
            writeResourceType(stmt, offset++, getResourceType());
            writeObjectID(stmt, offset++, (ObjectIDImpl) dataObject.getPreferencesScope());
            stmt.setString(offset++, dataObject.getValidationBase());
            writeBooleanObject(stmt, offset++, dataObject.getValidationState());
            writeBoolean(stmt, offset++, dataObject.isJsrData());
            writeBoolean(stmt, offset++, dataObject.isPoolInstance());
        }


        /**
         * Get dataObject contents from a ResultSet record. Guaranteed not null.
         * 
         * @param obj
         *            the data object to return values to.
         * @param resultSet
         *            the query result set.
         * @param offset
         *            the first column to get values from.
         * @throws SQLException
         */
        protected void getValues(ResourceImpl obj, ResultSet resultSet, int offset)
                throws SQLException {
            PortletInstanceImpl dataObject = (PortletInstanceImpl) obj;
            
            // The descriptor type check in setPortletDescriptorObjectID is skipped when the column
            // is null.
            dataObject.setPortletDescriptorObjectID(readObjectID(resultSet, offset++, ResourceType.PORTLET_DEFINITION));
            // The session scope is checked against PORTLET_ENTITY as it is read.
            dataObject.setSessionScopeObjectID(readObjectID(resultSet, offset++, ResourceType.PORTLET_ENTITY));
            dataObject.setWscInstanceHandle(resultSet.getString(offset++));
            dataObject.setWspProvided(readBoolean(resultSet, offset++));
            dataObject.setWspProducerOffered(readBoolean(resultSet, offset++));
            
            // The row's type is only recorded here, not enforced; findInternal removes mismatching
            // objects afterwards.
            dataObject.correctResourceType = readResourceType(resultSet, offset++).equals(getResourceType());
            // The preferences scope is read as a CONTENT_NODE ID and set without a type check.
            dataObject.setPreferencesScope(readObjectID(resultSet, offset++, ResourceType.CONTENT_NODE));
            dataObject.setValidationBase(resultSet.getString(offset++));
            dataObject.setValidationState(readBooleanObject(resultSet, offset++));
            dataObject.setJsrData(readBoolean(resultSet, offset++));
            dataObject.setPoolInstance(readBoolean(resultSet, offset++));
        }

        /**
         * Get SQL update statement for this class of data objects.
         * 
         * @param obj
         *            the data object to update.
         * @param cond
         *            to qualify which table rows get updated.
         * @return the statement string.
         */
        public String getUpdateStatement(ResourceImpl obj, Condition cond) {
            // PORT_DESC_OID, CREATED and TYPE are not in the SET list, so an update never changes
            // an instance's descriptor, creation time or type.
            StringBuffer buf = new StringBuffer(200); // enough for the fix part
            // update PORT_INST set MODIFIED=?,WSC_INST_HANDLE=?,WSP_IS_PROVIDED=?,WSP_PROD_OFF_INST=? [where oid=?]
        
            buf.append(
                    "UPDATE PORT_INST SET MODIFIED = ?, WSC_INST_HANDLE = ?, WSP_IS_PROVIDED = ?, WSP_PROD_OFF_INST = ?, SCOPE_OID = ?, PREF_SCOPE_OID = ?, VALIDATION_BASE = ?, VALIDATION_STATE = ?, IS_JSR_DATA = ?, IS_POOL_INSTANCE = ? ");
            // The condition appends its own WHERE clause after the fixed text.
            cond.getWhereClause(buf);
            return buf.toString();
        }


        /** 
         * fill indexes specified in getUpdateStatement in right order 
         * @see com.ibm.wps.datastore.impl.DataStoreMapping#fillUpdateStatement(com.ibm.wps.datastore.impl.ResourceImpl, java.sql.PreparedStatement, com.ibm.wps.datastore.impl.Condition)
         */
        public long fillUpdateStatement(ResourceImpl obj, PreparedStatement stmt,
                Condition cond) throws SQLException {
            // One timestamp is taken, written to MODIFIED and returned unchanged.
            long now = System.currentTimeMillis();
            PortletInstanceImpl dataObject = (PortletInstanceImpl) obj;
            int offset=1;
            // Parameters follow the SET list order exactly: MODIFIED, WSC_INST_HANDLE,
            // WSP_IS_PROVIDED, WSP_PROD_OFF_INST, SCOPE_OID, PREF_SCOPE_OID, VALIDATION_BASE,
            // VALIDATION_STATE, IS_JSR_DATA, IS_POOL_INSTANCE.
            stmt.setLong(offset++, now);
            stmt.setString(offset++, dataObject.getWscInstanceHandle());
            writeBoolean(stmt, offset++, dataObject.isWspProvided());
            writeBoolean(stmt, offset++, dataObject.isWspProducerOffered());
            writeObjectID(stmt, offset++, (ObjectIDImpl) dataObject.getSessionScopeObjectID());
            writeObjectID(stmt, offset++, (ObjectIDImpl) dataObject.getPreferencesScope());
            stmt.setString(offset++, dataObject.getValidationBase());
            writeBooleanObject(stmt, offset++, dataObject.getValidationState());
            writeBoolean(stmt, offset++, dataObject.isJsrData());
            writeBoolean(stmt, offset++, dataObject.isPoolInstance());
            // After the ten SET values offset is 11, so the condition's parameters are bound from
            // index 11 on.
            cond.fillCondition(stmt, offset++);

            return now;
        }
    }
}
