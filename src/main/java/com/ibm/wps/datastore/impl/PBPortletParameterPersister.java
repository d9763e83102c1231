package com.ibm.wps.datastore.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.util.DataBackendException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

/**
 * Persister for the rows of the 'PORT_PARM' database table.
 * 
 */
public class PBPortletParameterPersister extends ResourcePersister {
    /**
     Copyright statement
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, " +
                                            "5724-E76, 5724-E77, and 5655-M44, " +
                                            "(C) Copyright Acme Software 2001, 2005 - All Rights reserved. " +
                                            "US Government Users Restricted Rights - Use, duplication or disclosure " +
                                            "restricted by GSA ADP Schedule Contract with Acme Software.";
    
    /**
     Columns holding the portlet action and portlet property object IDs.
     */
    private static final String COLUMN_PORT_ACT_OID = "PORT_ACT_OID";
	private static final String COLUMN_PORT_PROP_OID = "PORT_PROP_OID";
    
    /**
     The single instance of this persister.
     */
    private static PBPortletParameterPersister persister;
    
    
    /**
     @return Returns the persister.
     */
    public static synchronized PBPortletParameterPersister getPersister() {
        // Created on the first call; every later call returns this same instance.
        if (persister == null) {
            persister = new PBPortletParameterPersister();
        }
        return persister;
    }
    
    /**
     Constructs the single instance of this persister.
     */
    private PBPortletParameterPersister() {
        super(new Mapping());
        // The mapping is linked back to this persister once super() has built it.
        // Mapping.getResourceImpl passes that persister to new data objects.
        theMapping.setPersister(this);
    }
    
    /**
     Finds a <code>PBPortletParameter</code> with the primary key
     <code>aOID</code> from the database.
     @param aOID
     @return the found object.
     @throws DataBackendException
     */
    public PBPortletParameterImpl find(ObjectID aOID)
        throws DataBackendException
    {
        // aOID must be an ObjectIDImpl, or the cast throws ClassCastException.
        return (PBPortletParameterImpl)findInternal((ObjectIDImpl)aOID);
    }
    
    /**
     Returns a list of <code>PBPortletParameter</code> objects for a given
     portlet action object ID.
     @param portActOID
     @return the list of objects.
     @throws DataBackendException
     */
    public List findAllByPortletActionOID(ObjectID portActOID) throws DataBackendException {
        // Matches the rows whose PORT_ACT_OID equals the given action ID.
        return findInternal(Conditions.foreignOIDCondition(COLUMN_PORT_ACT_OID, (ObjectIDImpl)portActOID));
    }
    
    /**
     Returns a list of <code>PBPortletParameter</code> objects for a given
     portlet property object ID.
     @param portPropOID
     @return the list of objects.
     @throws DataBackendException
     */
    public List findAllByPortletPropertyOID(ObjectID portPropOID) throws DataBackendException {
        // Matches the rows whose PORT_PROP_OID equals the given property ID.
        return findInternal(Conditions.foreignOIDCondition(COLUMN_PORT_PROP_OID, (ObjectIDImpl)portPropOID));
    }
    
    /**
     Return the <code>PBPortletParameter</code> object with the given
     Portlet Action OID and Parameter Name.
     @param portActOID
     @param name
     @return the found object.
     @throws DataBackendException
     */
    public PBPortletParameterImpl find(final ObjectID portActOID, final String name) throws DataBackendException {
        Condition condition = new Condition() {
            public StringBuffer getConditionClause(StringBuffer sb) {
                // 38 is the exact length of the clause below: 1 + 12 ("PORT_ACT_OID") + 11 + 9
                // ("PARM_NAME") + 5. A buffer is only created when the caller passes none.
                if (sb == null) sb = new StringBuffer(38); // We need to create a buffer
                sb.append("(") .append(COLUMN_PORT_ACT_OID) .append(" = ?) AND (").append("PARM_NAME").append(" = ?)"); //$NON-NLS-1$
                
                return sb;
            }
            
            // Binds in clause order: action ID at offset, name at offset + 1.
            public void fillCondition(PreparedStatement ps, int offset) throws SQLException { 
                DataStoreMapping.writeObjectID(ps, offset++, (ObjectIDImpl)portActOID);
                ps.setString(offset++, name);
            }
        };
        return (PBPortletParameterImpl)findSingleObject(condition);
    }
    
    /**
     * Maps PBPortletParameterImpl to PORT_PARM. Values are handled from PORT_ACT_OID through
     * PRESENT_IF_NULL in array order, and the only dependant is the PORT_PARM_LOD locale table.
     */
    private static final class Mapping extends DataStoreMapping {
        Mapping() {
            super("PORT_PARM",
                       new String[] {"OID", "CREATED", "MODIFIED", "PORT_ACT_OID", "PORT_PROP_OID", "PARM_NAME",
                           "VERSION", "INV_BIND_TYPE", "EXTRA_DATA", "PRESENT_IF_NULL"},
                       new DependantMapping[] {
                           new LocaleDataMapping("PORT_PARM_LOD",
                               new String[] {"PORT_PARM_OID", "LOCALE", "TITLE", "DESCRIPTION"})});
        }
        
        public ResourceImpl getResourceImpl() { return new PBPortletParameterImpl((PBPortletParameterPersister)persister); }
        public ResourceType getResourceType() { return ResourceType.UNSPECIFIED; }
        
        protected void putValues(ResourceImpl obj, PreparedStatement ps, int offset) throws SQLException {
            // Seven placeholders, one per column after OID, CREATED and MODIFIED.
            PBPortletParameterImpl dataObject = (PBPortletParameterImpl) obj;
            
            // PBPortletParameter
            writeObjectID(ps, offset++, (ObjectIDImpl)dataObject.portletActionObjectID);
            writeObjectID(ps, offset++, (ObjectIDImpl)dataObject.portletPropertyObjectID);
            ps.setString(offset++, dataObject.parameterName);
            ps.setString(offset++, dataObject.version);
            ps.setString(offset++, dataObject.invocationBindingType);
            ps.setString(offset++, dataObject.extraData);
            writeBoolean(ps, offset++, dataObject.isPresentIfNull());
        }
        
        protected void getValues(ResourceImpl obj, ResultSet rs, int offset) throws SQLException { 
            // Both foreign IDs are read as UNSPECIFIED and assigned directly, so the setter type
            // checks do not apply to loaded values.
            PBPortletParameterImpl dataObject = (PBPortletParameterImpl) obj;
            
            // PBPortletParameter
            dataObject.portletActionObjectID = readObjectID(rs, offset++, ResourceType.UNSPECIFIED);
            dataObject.portletPropertyObjectID = readObjectID(rs, offset++, ResourceType.UNSPECIFIED);
            dataObject.parameterName = rs.getString(offset++);
            dataObject.version = rs.getString(offset++);
            dataObject.invocationBindingType = rs.getString(offset++);
            dataObject.extraData = rs.getString(offset++);
            // The stored flag replaces the default false.
            dataObject.setPresentIfNull(readBoolean(rs, offset++));
        }
    }
}
