package com.ibm.wps.datastore.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentification;
import com.ibm.wps.util.DataBackendException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This is the <code>Persister</code> implementation for the persistence of <code>TransformationInstance</code>.
 * This class allows to get a <code>TransformationInstance</code> ado from persistent storage and to store a <code>TransformationInstance</code>ado
 * in the persistent storage.
 */
public class TransformationInstancePersister extends ResourcePersister 
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, " +
        "(C) Copyright Example Vendor 2001, 2005 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Vendor.";
    /* Constants not really bound to single methods. */     
    private static final String COLUMN_PORT_DESC_OID = "PORT_DESC_OID";

    /* This is a DataStore constant */ 
    private static final String TABLE_PORT_INST = "PORT_INST";
    
    /**
     * This class is implemented as a Singleton, because there is only one persister per data store resource type.
     */
    private static TransformationInstancePersister persister = null;
    
    /**
     * The logger for logging
     */
    public static final Logger logger = LogManager.getLogManager().getLogger(TransformationInstancePersister.class);
    
    /**
     * Get singleton instance of this persister.
     * @return <code>TransformationInstancePersister</code> singleton instance.
     */
    public static TransformationInstancePersister getPersister()
    {
        // Lazily creates the single instance on the first call. Every later call returns that same
        // object.
        if (persister == null)
        {
            persister = new TransformationInstancePersister();
        }
        return persister;
    }
    /**
     * The private class constructor. 
     */
    private TransformationInstancePersister() 
    {
        // The mapping is built before this persister exists, so it is linked back on the next
        // line. Mapping.getResourceImpl casts that back-reference to create new data objects.
        super(new Mapping());
        theMapping.setPersister(this);
    }
    
    /**
     * This method returns a list of all <code>TransformationInstence</code> resources
     * that belong to a given <code>TransformationDescriptor</code>.
     * @param portletDefinitionObjectID The <code>ObjectID</code> of the <code>TransformationDescriptor</code>.
     * The returned <code>TransformationInstence</code> resources belong to this <code>TransformationDescriptor</code>.
     * @return List containing <code>TransformationInstence</code> ados.
     * @throws DataBackendException
     */
    public List findByTransformationDescriptorOID(ObjectID portletDefinitionObjectID) throws DataBackendException 
    {
        // Matches rows whose PORT_DESC_OID is the given descriptor and which belong to the virtual
        // portal returned for null. The argument must be an ObjectIDImpl, or the cast throws
        // ClassCastException.
        return findInternal(Conditions.foreignOIDVPCondition(theMapping, COLUMN_PORT_DESC_OID, (ObjectIDImpl) portletDefinitionObjectID, (ObjectIDImpl) VirtualPortalIdentification.getVirtualPortalID(null)));
    }
    
    /**
     * Finds all the <code>TransformationInstance</code> resources.
     * @return List containing all <code>TransformationInstance</code> resources in the DataStore
     * @throws DataBackendException
     * @see TransformationInstancePersister#findInternal(Condition, java.util.List)
     */
    public List findAll() throws DataBackendException 
    {
        // Matches every row whose TYPE column holds this mapping's resource type, within the same
        // virtual portal.
        return findInternal(Conditions.intValueVPCondition(theMapping, "TYPE", theMapping.getResourceType().intValue(), (ObjectIDImpl) VirtualPortalIdentification.getVirtualPortalID(null)));
    }

    /**
     * Drops every loaded object whose TYPE column did not match the expected resource type. It is
     * removed from both the returned map and the result list, so the two stay in step. A null map
     * is returned as is, and the list is left untouched.
     */
    protected Map findInternal(Condition selection, List result) throws DataBackendException {
        Map map = super.findInternal(selection, result);
        Iterator iter;
        if (map!=null) {
            iter = map.keySet().iterator();
            while (iter.hasNext()) {
                Object oid = iter.next();
                TransformationInstanceImpl t = (TransformationInstanceImpl) map.get(oid);
                // correctResourceType is set by Mapping.getValues while the row is read.
                if (!t.correctResourceType) {   // if resourcetype is not as expected, remove transformation instance
                    // Removing through the iterator keeps the key-set walk valid. Removing from
                    // the map directly would fail the next iter.next().
                    iter.remove();
                    result.remove(t);
                }
            }
        }
        return map;
    }

    /**
     * Nested mapping class describing the mapping between the <code>TransformationInstance</code> dataobject and the PORT_INST datastore table.
     * The <code>PreferencesMapping</code> takes care of the preferences stored for the instance. 
     */
    private static final class Mapping extends DataStoreMapping 
    {
        Mapping() 
        {
           // putValues and getValues cover only the last three columns, in exactly this order,
           // starting at the offset they are given. Reordering the array without changing them
           // shifts every value into the wrong column.
           super(TABLE_PORT_INST,
                 new String[] {"OID", "CREATED", "MODIFIED",
                               COLUMN_PORT_DESC_OID, "SCOPE_OID", "TYPE"},
                 
                 new DependantMapping[]{new PreferencesMapping(TABLE_PORT_INST, true)});
        }

        public ResourceImpl getResourceImpl()
        {
            return new TransformationInstanceImpl((TransformationInstancePersister) persister);
        }

        public ResourceType getResourceType()
        {
            return ResourceType.TRANSFORMATION_ENTITY;
        }

        protected void putValues(ResourceImpl resourceImpl, 
                                 PreparedStatement stmt, int offset) throws SQLException
        {
            TransformationInstanceImpl dataObject = (TransformationInstanceImpl) resourceImpl;
            // The offset advances by one per column, in the order PORT_DESC_OID, SCOPE_OID, TYPE.
            writeObjectID(stmt, offset++, (ObjectIDImpl) dataObject.getTransformationDescriptorObjectID());
            writeObjectID(stmt, offset++, (ObjectIDImpl) dataObject.getSessionScopeObjectID());
            // TYPE is always written as this mapping's own resource type, so rows written here
            // pass the check in findInternal.
            writeResourceType(stmt, offset++, getResourceType());
        }

        protected void getValues(ResourceImpl resourceImpl, ResultSet resultSet, int offset) throws SQLException
        {
            TransformationInstanceImpl dataObject = (TransformationInstanceImpl) resourceImpl;
            dataObject.setTransformationDescriptorObjectID(readObjectID(resultSet, offset++, ResourceType.TRANSFORMATION_DEFINITION));
            dataObject.setSessionScopeObjectID(readObjectID(resultSet, offset++, ResourceType.TRANSFORMATION_ENTITY));
            // A mismatch does not throw. It only clears the flag, and findInternal later removes
            // the object.
            dataObject.correctResourceType =  readResourceType(resultSet, offset++).equals(getResourceType());
        }

       /**
        * An update rewrites only MODIFIED. The descriptor and scope columns keep their stored
        * values. The condition appends its own where clause after the single parameter.
        */
       public String getUpdateStatement(ResourceImpl dataObject, Condition checkCondition)
       {
           StringBuffer query = new StringBuffer(35);
           query.append("UPDATE ").append(TABLE_PORT_INST).append(" SET ");
           query.append("MODIFIED");
           query.append(" = ? ");
           
           checkCondition.getWhereClause(query);
           
           return query.toString();
       }

       /**
        * Parameter 1 is the new MODIFIED value. The condition's parameters start at 2, matching
        * the single "?" ahead of the where clause. The returned value is the same timestamp that
        * was written.
        */
       public long fillUpdateStatement(ResourceImpl resourceImpl, PreparedStatement stmt, Condition checkCondition) throws SQLException
       {
           long modifiedTimestamp = System.currentTimeMillis();
           TransformationInstanceImpl dataObject = (TransformationInstanceImpl) resourceImpl;
           int offset = 1;
           stmt.setLong(offset++, modifiedTimestamp);
           checkCondition.fillCondition(stmt, offset++);
           return modifiedTimestamp;
       }

    }

}
