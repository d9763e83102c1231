/*
 * Reads and writes servlet definitions in the database: a singleton ResourcePersister whose
 * Mapping binds ServletDescriptorImpl fields to the SERV_DESC table and lists six dependant
 * mappings, for markup/mode rows, large parameters, security role references, security
 * constraints, locale texts and preferences. The finder methods build SQL conditions, inline or
 * from Conditions, and hand them to the inherited find methods. Mapping.putValues and getValues
 * move the scalar fields in column order, while each dependant mapping moves one of the
 * descriptor's maps, reached through getDependantMap. Positions in the dependant mapping array
 * matter, since ServletDescriptorImpl asks for the locale data by index 4.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.services.datastore.DataStore;
import com.ibm.wps.util.DataBackendException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

public class ServletDescriptorPersister extends ResourcePersister {
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Acme 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme.";

    // table column names    
    private static final String COLUMN_MARKUP = "MARKUP";
    private static final String COLUMN_WEB_MOD_OID = "WEB_MOD_OID";
    private static final String COLUMN_SERV_DESC_OID = "SERV_DESC_OID";
    
    // table names
    private static final String TABLE_SERV_DESC = "SERV_DESC";
    private static final String TABLE_SERV_DESC_MAD = "SERV_DESC_MAD";
    
    /**
     * Created on the first call to getPersister and reused by later calls.
     */
    private static ServletDescriptorPersister persister;
    
    public static ServletDescriptorPersister getPersister() {
        if (persister == null) {
            persister = new ServletDescriptorPersister();
        }
        return persister;
    }

    private ServletDescriptorPersister() {
        // The Mapping must exist before super can be called, so the back reference from the
        // mapping to this persister is set right after construction.
        super(new Mapping());
        theMapping.setPersister(this);
    }
    
    public ServletDescriptorImpl findByReferenceID(final String referenceID, final ObjectIDImpl webModDescOID) throws DataBackendException {
        // The clause has two placeholders, and fillCondition must set them in the same order: the
        // reference ID first, then the web module OID.
        Condition condition = new Condition() {
            public StringBuffer getConditionClause(StringBuffer buffer) {
                // A null buffer gets a fresh one; otherwise the clause is appended to whatever the
                // caller has already built.
                if (buffer == null) {
                    buffer = new StringBuffer(42);
                }
                buffer.append("((REFERENCE_ID = ?) AND (").append(COLUMN_WEB_MOD_OID).append(" = ?))");
                return buffer;
            }
            public void fillCondition(PreparedStatement stmt, int offset) throws SQLException {
                stmt.setString(offset++, referenceID);
                Mapping.writeObjectID(stmt, offset++, webModDescOID);
            }
        };
        return (ServletDescriptorImpl)findSingleObject(condition);
    }

    public List findAllActive() throws DataBackendException {
        return findInternal(Conditions.isActiveCondition());
    }

    public List findByWebModuleDescriptorOID(ObjectIDImpl webModDescOID) throws DataBackendException {
        return findInternal(Conditions.foreignOIDCondition(COLUMN_WEB_MOD_OID, webModDescOID));
    }

    public List findByWSRPProducerDescriptorOID(ObjectIDImpl producerDescOID) throws DataBackendException {
        // Uses the literal column name, since no constant is declared for it; it must stay equal
        // to the last entry of the Mapping column list.
        return findInternal(Conditions.foreignOIDCondition("WSRP_PROD_OID", producerDescOID));
    }

    public List findByMarkup(String markup) throws DataBackendException {
        // Queries the markup child table rather than SERV_DESC and returns its SERV_DESC_OID
        // values typed as servlet definitions; stored markups are lowercase because
        // ServletDescriptorImpl.setMode lowercases them.
        return findObjectIDs(COLUMN_SERV_DESC_OID, TABLE_SERV_DESC_MAD, Conditions.stringValueCondition(COLUMN_MARKUP, markup), ResourceType.SERVLET_DEFINITION);
    }

    private final static class Mapping extends DataStoreMapping {

        Mapping() {
            // OID, CREATED and MODIFIED are not handled by putValues or getValues below; those
            // start at SERVLET_MAPPING, and their statement order must follow this array from that
            // point, so a new column has to be added at the same position in all three places.
            super(TABLE_SERV_DESC,
                  new String[]{ "OID",
                                "CREATED",
                                "MODIFIED",
                                "SERVLET_MAPPING",
                                "SERVLET_NAME",
                                "IS_ACTIVE",
                                "WINDOW_STATES",
                                "LISTENERS",
                                "EXPIRES",
                                "IS_SHARED",
                                "WEB_MOD_OID",
                                "REFERENCE_ID",
                                "MAJOR_VERSION",
                                "MINOR_VERSION",
                                "PREF_VALIDATOR",
                                "WEB_XML_NAME",
                                "CLASS_NAME",
                                "RESOURCE_BUNDLE",
                                "RCACHE_PRIVATE",
                                "RCACHE_DYNAMIC",
                                "WSC_HANDLE",
                                "WSRP_PROD_OID"
                              },
                  new DependantMapping[] { new MarkupMapping(),                                           
                                           new LargeParameterMapping(TABLE_SERV_DESC),
                                           new SecurityRoleReferenceMapping(),
                                           new SecurityConstraintMapping(),
                                           new LocaleDataMapping("SERV_DESC_LOD", new String[] {"SERV_DESC_OID", "LOCALE", "TITLE", "TITLE_SHORT", "DESCRIPTION", "KEYWORDS"}),
                                           new PreferencesMapping(TABLE_SERV_DESC, false)
                                         }
                 );
        }

        public ResourceImpl getResourceImpl() {
            // Creates an empty descriptor for each row being read; getValues then fills its scalar
            // fields.
            return new ServletDescriptorImpl((ServletDescriptorPersister)persister);
        }
        
        public ResourceType getResourceType() {
            return ResourceType.SERVLET_DEFINITION;
        }

        /**
         * Writes nineteen values from SERVLET_MAPPING to WSRP_PROD_OID in column order. The casts
         * to ObjectIDImpl mean a non-null ID of any other ObjectID implementation throws
         * ClassCastException here.
         */
        protected void putValues(ResourceImpl obj, PreparedStatement stmt, int offset) throws SQLException {
            ServletDescriptorImpl dataObject = (ServletDescriptorImpl)obj;

            stmt.setString(offset++, dataObject.getServletMapping());
            stmt.setString(offset++, dataObject.getServletName());
            writeBoolean(stmt, offset++, dataObject.isActive());
            stmt.setInt(offset++, dataObject.getWindowStates());
            stmt.setInt(offset++, dataObject.getListeners());
            stmt.setInt(offset++, dataObject.getExpires());
            writeBoolean(stmt, offset++, dataObject.isShared());
            writeObjectID(stmt, offset++, (ObjectIDImpl)dataObject.getWebModuleDescriptorObjectID());
            stmt.setString(offset++, dataObject.getReferenceID());
            writeIntegerObject(stmt, offset++, dataObject.getMajorVersion());
            writeIntegerObject(stmt, offset++, dataObject.getMinorVersion());
            stmt.setString(offset++, dataObject.getPreferencesValidator());
            stmt.setString(offset++, dataObject.getServletWebXMLName());
            stmt.setString(offset++, dataObject.getClassName());
            stmt.setString(offset++, dataObject.getResourceBundle());
            writeBoolean(stmt, offset++, dataObject.isRemoteCacheScopePrivate());
            writeBoolean(stmt, offset++, dataObject.isRemoteCacheDynamic());
            stmt.setString(offset++, dataObject.getWscHandle());
            writeObjectID(stmt, offset++, (ObjectIDImpl)dataObject.getWSRPProducerDescriptorObjectID());
         }
        
        /**
         * Reads in the same order putValues writes. Going through the setters applies their rules:
         * a null SERVLET_NAME or WEB_XML_NAME, or a null or empty SERVLET_MAPPING, throws
         * IllegalArgumentException, and both object IDs are checked against their resource types.
         */
        protected void getValues(ResourceImpl obj, ResultSet resultSet, int offset) throws SQLException {
            ServletDescriptorImpl dataObject = (ServletDescriptorImpl)obj;
            
            dataObject.setServletMapping(resultSet.getString(offset++));
            dataObject.setServletName(resultSet.getString(offset++));
            dataObject.setActive(readBoolean(resultSet, offset++));
            dataObject.setWindowStates(resultSet.getInt(offset++));
            dataObject.setListeners(resultSet.getInt(offset++));
            dataObject.setExpires(resultSet.getInt(offset++));
            dataObject.setShared(readBoolean(resultSet, offset++));
            dataObject.setWebModuleDescriptorObjectID(readObjectID(resultSet, offset++, ResourceType.WEB_MODULE));
            dataObject.setReferenceID(resultSet.getString(offset++));
            dataObject.setMajorVersion(readIntegerObject(resultSet, offset++));
            dataObject.setMinorVersion(readIntegerObject(resultSet, offset++));
            dataObject.setPreferencesValidator(resultSet.getString(offset++));
            dataObject.setServletWebXMLName(resultSet.getString(offset++));
            dataObject.setClassName(resultSet.getString(offset++));
            dataObject.setResourceBundle(resultSet.getString(offset++));
            dataObject.setRemoteCacheScopePrivate(readBoolean(resultSet, offset++));
            dataObject.setRemoteCacheDynamic(readBoolean(resultSet, offset++));
            dataObject.setWscHandle(resultSet.getString(offset++));
            // A null producer column is accepted because setWSRPProducerDescriptorObjectID skips
            // the type check for null.
            dataObject.setWSRPProducerDescriptorObjectID(readObjectID(resultSet, offset++, ResourceType.WSRP_PRODUCER));
        }
    }

    /**
     * Stores each markupData key as one SERV_DESC_MAD row of owner OID, markup and mode. There is
     * no value column, so putValues writes nothing and readValues answers Boolean.TRUE, the same
     * marker setMode puts in the map.
     */
    private final static class MarkupMapping extends DependantMapping {

        MarkupMapping() {
            super(null, TABLE_SERV_DESC_MAD,
                  new String[]{"SERV_DESC_OID",
                               "MARKUP",
                               "PORT_MODE"
                              },
                  2, 0
                 );
        }
        
        public void putSelector(Object selector, PreparedStatement stmt, int offset) throws SQLException {
            ServletDescriptorImpl.MapKey key = (ServletDescriptorImpl.MapKey)selector;

            // Markup then mode, the order of the columns after SERV_DESC_OID.
            stmt.setString(offset++, key.markup);
            stmt.setString(offset++, key.mode);
        }
        
        protected void putValues(Object obj, PreparedStatement stmt, int offset) throws SQLException {
            // no-op, no additional columns besides the selector columns
        }
        
        public Object readSelector(ResultSet resultSet, int offset) throws SQLException {
            String markup = resultSet.getString(offset++);
            String mode = resultSet.getString(offset++);
            
            // this DBMS returns the values padded with spaces
            if (DataStore.getDBMS() == 1005) {
                // Trimming makes a key read back equal to the one supportsMode builds; a padded
                // markup such as "html  " would never match "html". A value that trims to an empty
                // string makes the MapKey constructor throw IllegalArgumentException.
                markup = markup.trim();
                mode = mode.trim();
            }

            return new ServletDescriptorImpl.MapKey(markup, mode);
        }
        
        protected Object readValues(ResultSet resultSet, int offset) throws SQLException {
            return Boolean.TRUE;
        }

        public DependantMap getDependantMap(ResourceImpl obj) {
            return ((ServletDescriptorImpl)obj).getMarkupData();
        }
    }

    /**
     * Stores each securityRoleReferences entry as one SEC_ROLE_REF row: the role name is the
     * selector and the role link the single value column.
     */
    private final static class SecurityRoleReferenceMapping extends DependantMapping {

        SecurityRoleReferenceMapping() {
            super(null, "SEC_ROLE_REF",
                  new String[]{"SERV_DESC_OID",
                               "ROLE_NAME",
                               "ROLE_LINK"
                              },
                  1, 0
                 );
        }

        public void putSelector(Object selector, PreparedStatement stmt, int offset) throws SQLException {
            String roleName = (String)selector;
            stmt.setString(offset++, roleName);
        }

        protected void putValues(Object obj, PreparedStatement stmt, int offset) throws SQLException {
            String roleLink = (String)obj;
            stmt.setString(offset++, roleLink);
        }

        public DependantMap getDependantMap(ResourceImpl obj) {
            return ((ServletDescriptorImpl)obj).getSecurityRoleReferences();
        }

        /**
         * The link read here becomes the map value that getSecurityRoleLink returns for that role
         * name.
         */
        protected Object readValues(ResultSet resultSet, int offset) throws SQLException {
            return resultSet.getString(offset++);
        }
    }

    /**
     * Stores each transport guarantee as one SEC_CONSTR row with no value column; readValues
     * answers Boolean.TRUE, matching the marker addTransportGuarantee puts in the map.
     */
    private final static class SecurityConstraintMapping extends DependantMapping {

        SecurityConstraintMapping() {
            super(null, "SEC_CONSTR",
                  new String[]{"SERV_DESC_OID",
                               "TRANS_GRNT"
                              },
                  1, 0
                 );
        }
        
        public void putSelector(Object selector, PreparedStatement stmt, int offset) throws SQLException {
            String transportGuarantee = (String)selector;
            stmt.setString(offset++, transportGuarantee);
        }
        
        protected void putValues(Object obj, PreparedStatement stmt, int offset) throws SQLException {
            // no-op, no additional columns besides the selector columns
        }
        
        protected Object readValues(ResultSet resultSet, int offset) throws SQLException {
            return Boolean.TRUE;
        }

        public DependantMap getDependantMap(ResourceImpl obj) {
            return ((ServletDescriptorImpl)obj).getSecurityConstraints();
        }
    }
}
