/*
 * Maps PBPortletAction objects to rows of the PORT_ACT table and back, and runs the two lookups on
 * that table: all actions of a portlet descriptor, and one action by descriptor and name.
 * getPersister builds one shared persister lazily, and its constructor links the nested Mapping
 * back to it. That Mapping turns each row into a PBPortletActionImpl and each object into
 * statement parameters. Localized texts, parameters and metadata are handled as dependant mappings
 * keyed to this table.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.PBPortletAction;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.util.DataBackendException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

/**
 * Persister for the rows of the 'PORT_ACT' database table.
 * 
 */
public class PBPortletActionPersister extends ResourcePersister {
    /**
     Copyright statement
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, " +
                                            "5724-E76, 5724-E77, and 5655-M44, " +
                                            "(C) Copyright Acme Software 2001, 2005 - All Rights reserved. " +
                                            "US Government Users Restricted Rights - Use, duplication or disclosure " +
                                            "restricted by GSA ADP Schedule Contract with Acme Software.";
    
    /**
     Column holding the portlet descriptor object ID.
     */
    private static final String COLUMN_PORT_DESC_OID = "PORT_DESC_OID";
    
    /**
     The single instance of this persister.
     */
    private static PBPortletActionPersister persister;
    
    
    /**
     @return Returns the persister.
     */
    public static PBPortletActionPersister getPersister() {
        // The instance is created on the first call, and the same one is returned on every later
        // call.
        if (persister == null) {
            persister = new PBPortletActionPersister();
        }
        return persister;
    }
    
    /**
     Constructs the single instance of this persister.
     */
    private PBPortletActionPersister() {
        super(new Mapping());
        // Gives the mapping a reference to this persister, which the data objects it creates are
        // tied to.
        theMapping.setPersister(this);
    }
    
    /**
     Returns a list of <code>PBPortletAction</code> objects for a given
     portlet descriptor object ID.
     @param portDescOID
     @return the list of objects.
     @throws DataBackendException
     */
    public List findAllByPortletDescriptorOID(ObjectIDImpl portDescOID) throws DataBackendException {
        // Selects every PORT_ACT row whose PORT_DESC_OID column holds the given descriptor ID.
        return findInternal(Conditions.foreignOIDCondition(COLUMN_PORT_DESC_OID, portDescOID));
    }
    
    /**
     Return the <code>PBPortletAction</code> object with the given
     Portlet Descriptor OID and Action Name.
     @param portDescOID
     @param name
     @return the found object.
     @throws DataBackendException
     */
    public PBPortletAction find(final ObjectIDImpl portDescOID, final String name) throws DataBackendException {
        // Builds a two-part condition on the descriptor ID and ACTION_NAME. The clause and the
        // parameter binding must keep their placeholders in the same order.
        Condition condition = new Condition() {
            public StringBuffer getConditionClause(StringBuffer sb) {
                // The capacity of 41 is exactly the clause length: 1 for the opening bracket, 13
                // for PORT_DESC_OID, 11 for ' = ?) AND (', 11 for ACTION_NAME and 5 for ' = ?)'.
                if (sb == null) sb = new StringBuffer(41); // We need to create a buffer
                sb.append("(") .append(COLUMN_PORT_DESC_OID) .append(" = ?) AND (").append("ACTION_NAME").append(" = ?)"); //$NON-NLS-1$
                
                return sb;
            }
            
            public void fillCondition(PreparedStatement ps, int offset) throws SQLException { 
                // Binds the descriptor ID to the placeholder at offset and the name to the next
                // one, in the same order as the clause.
                DataStoreMapping.writeObjectID(ps, offset++, portDescOID);
                ps.setString(offset++, name);
            }
        };
        // The matching row comes back as a PBPortletActionImpl and is returned through the
        // PBPortletAction interface.
        return (PBPortletActionImpl)findSingleObject(condition);
    }
    
    private static final class Mapping extends DataStoreMapping {
        Mapping() {
            // Lists the PORT_ACT columns, then three dependant mappings: the title and description
            // in PORT_ACT_LOD keyed by PORT_ACT_OID, then parameters and metadata attached to
            // PORT_ACT.
            super("PORT_ACT",
                      new String[] {"OID", "CREATED", "MODIFIED", "PORT_DESC_OID", "ACTION_NAME", "ACTION_TYPE",
                          "VERSION", "ACTIVE_ON_STARTUP", "INV_MULTI_MATCH", "EXTRA_DATA", "ALLOW_DISCOVERY",
                          "ALL_INPUTS_REQ", "ACTION_NAME_PARM", "SERV_DESC_OID"},
                      new DependantMapping[] {
                          new LocaleDataMapping("PORT_ACT_LOD",
                              new String[] {"PORT_ACT_OID", "LOCALE", "TITLE", "DESCRIPTION"}),
                          new ParameterMapping("PORT_ACT"),
                          new MetaDataMapping("PORT_ACT")});
        }
        
        /**
         * Supplies an empty data object bound to this persister, for getValues to fill when a row
         * is read.
         */
        public ResourceImpl getResourceImpl() { return new PBPortletActionImpl((PBPortletActionPersister)persister); }
        /**
         * Action IDs carry no specific resource type, unlike the descriptor IDs typed in
         * getValues. PBPortletParameterImpl checks action IDs against this value.
         */
        public ResourceType getResourceType() { return ResourceType.UNSPECIFIED; }
        
        /**
         * Binds the eleven action fields, starting at offset, in the same order as the column
         * names from PORT_DESC_OID to SERV_DESC_OID. Reordering either list would put values into
         * the wrong columns.
         */
        protected void putValues(ResourceImpl obj, PreparedStatement ps, int offset) throws SQLException {
            PBPortletActionImpl dataObject = (PBPortletActionImpl) obj;
            
            // PBPortletAction
            writeObjectID(ps, offset++, (ObjectIDImpl)dataObject.portletDescriptorObjectID);
            ps.setString(offset++, dataObject.actionName);
            ps.setString(offset++, dataObject.actionType);
            ps.setString(offset++, dataObject.version);
            // Booleans go through the mapping's writeBoolean helper rather than a direct
            // setBoolean call.
            writeBoolean(ps, offset++, dataObject.activeOnStartup);
            writeBoolean(ps, offset++, dataObject.invokeOnMulipleMatch);
            ps.setString(offset++, dataObject.extraData);
            writeBoolean(ps, offset++, dataObject.allowDiscovery);
            writeBoolean(ps, offset++, dataObject.allInputsRequired);
            ps.setString(offset++, dataObject.actionNameParameter);
            writeObjectID(ps, offset++, (ObjectIDImpl)dataObject.servletDescriptorObjectID);
        }
        
        /**
         * Reads the same eleven columns in the same order that putValues writes them.
         */
        protected void getValues(ResourceImpl obj, ResultSet rs, int offset) throws SQLException { 
            PBPortletActionImpl dataObject = (PBPortletActionImpl) obj;
            
            // PBPortletAction
            dataObject.portletDescriptorObjectID = readObjectID(rs, offset++, ResourceType.PORTLET_DEFINITION);
            dataObject.actionName = rs.getString(offset++);
            dataObject.actionType = rs.getString(offset++);
            dataObject.version = rs.getString(offset++);
            dataObject.activeOnStartup = readBoolean(rs, offset++);
            dataObject.invokeOnMulipleMatch = readBoolean(rs, offset++);
            dataObject.extraData = rs.getString(offset++);
            dataObject.allowDiscovery = readBoolean(rs, offset++);
            dataObject.allInputsRequired = readBoolean(rs, offset++);
            dataObject.actionNameParameter = rs.getString(offset++);
            dataObject.servletDescriptorObjectID = readObjectID(rs, offset++, ResourceType.SERVLET_DEFINITION);
        }
    }
}
