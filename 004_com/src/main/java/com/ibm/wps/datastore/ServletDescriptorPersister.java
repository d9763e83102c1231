/*
 * Reads and writes servlet descriptor data objects in the SERV_DESC table and its dependant
 * tables, using the shared persister base class and a table mapping. One shared instance is built
 * around a Mapping. The Mapping names the columns, turns a ServletDescriptorDO into statement
 * parameters and back, and lists dependant mappings for markup and mode pairs, large parameters,
 * security role references and transport guarantees. The finder methods build a Condition, either
 * inline or from Conditions, and pass it to base-class query helpers. Each dependant mapping
 * converts the keys of one map on the data object to and from its own table's columns.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.core.BasePersister;
import com.ibm.wps.datastore.core.Condition;
import com.ibm.wps.datastore.core.Conditions;
import com.ibm.wps.datastore.core.DataObject;
import com.ibm.wps.datastore.core.DataStoreMapping;
import com.ibm.wps.datastore.core.DependantMap;
import com.ibm.wps.datastore.core.DependantMapping;
import com.ibm.wps.datastore.core.LargeParameterMapping;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

/**
 * Persister for {@link ServletDescriptorDO}.
 */
public class ServletDescriptorPersister
    extends BasePersister
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    //------------------------------------------------------------------
    // Singleton
    //------------------------------------------------------------------

    public static final ServletDescriptorPersister INSTANCE = new ServletDescriptorPersister();


    //------------------------------------------------------------------
    // Constructor
    //------------------------------------------------------------------

    /**
     * Contructs a new servlet descriptor persister working
     * on the SERV_DESC table.
     */
    private ServletDescriptorPersister()
    {
        // The mapping is created in the only constructor, which is private, and INSTANCE is built
        // once when the class loads, so every caller shares this one mapping.
        super( new Mapping() );
    }


    //------------------------------------------------------------------
    // Persistence methods
    //------------------------------------------------------------------

    public ServletDescriptorDO find( ObjectID aOID )
        throws DataBackendException
    {
        // Looks up by object ID through the base class and narrows the result; the cast relies on
        // the mapping producing ServletDescriptorDO objects, as getDataObject does.
        return (ServletDescriptorDO)findInternal( aOID );
    }

    public ServletDescriptorDO findByReferenceID(String referenceID, ObjectID webModDescOID)
        throws DataBackendException
    {
        // A one-off Condition that matches a descriptor by reference ID and web module OID
        // together, so a reference ID only matches inside the given web module.
        Condition condition = new Condition() {
            public String getConditionClause()
            {
                // The bare predicate; it must keep the same placeholders, in the same order, as
                // getWhereClause and fillCondition.
                return "( (REFERENCE_ID = ?) AND (WEB_MOD_OID = ?) )";
            }

            public String getWhereClause()
            {
                // The same predicate with the WHERE keyword in front; the two texts must be
                // changed together or the two clauses would select different rows.
                return "WHERE ( (REFERENCE_ID = ?) AND (WEB_MOD_OID = ?) )";
            }

            // Binds the two placeholders starting at the offset the caller supplies, so this
            // condition can follow other bound parameters; with offset 3, the reference ID lands
            // at 3 and the OID at 4.
            public void fillCondition(PreparedStatement stmt, int offset)
                throws SQLException
            {
                stmt.setString(offset++, referenceID);
                // Uses the same writeObjectID helper that putValues uses for WEB_MOD_OID, so the
                // bound value has the same form as the stored column.
                Mapping.writeObjectID(stmt, offset++, webModDescOID);
            }
        };
        // Runs the custom condition against SERV_DESC; the result is cast as in find.
        return (ServletDescriptorDO) findSingleObject(condition);
    }

    public List findAll()
        throws DataBackendException
    {
        return findAllInternal();
    }

    public List findAllActive()
        throws DataBackendException
    {
        return findInternal( Conditions.isActiveCondition() );
    }

    public List findAllByWebModuleDescriptorOID( ObjectID webModDescOID )
        throws DataBackendException
    {
        // Matches rows whose WEB_MOD_OID column equals the given OID; the column name comes from
        // the same constant used in COLUMNS, so the query and the mapping cannot drift apart.
        return findInternal( Conditions.foreignOIDCondition(
                Mapping.COL_WEB_MOD_OID, webModDescOID ) );
    }

    public List findAllByMarkup( final String markup )
        throws DataBackendException
    {
        // Unlike the other finders, this queries the markup table SERV_DESC_MAD, not SERV_DESC. It
        // selects the SERV_DESC_OID column of rows whose MARKUP column equals the given string and
        // passes the servlet definition resource type along, so it returns descriptor object IDs
        // rather than data objects.
        return findObjectIDs(
                "SERV_DESC_OID", //$NON-NLS-1$
                MarkupMapping.TABLE_NAME,
                Conditions.stringValueCondition(
                        MarkupMapping.COL_MARKUP,
                        markup ),
                ResourceType.SERVLET_DEFINITION );
    }


    //------------------------------------------------------------------
    // Inner classes
    //------------------------------------------------------------------

    /**
     * Contains mapping information needed for database operations
     * on servlet descriptor tables.
     */
    private static final class Mapping
        extends DataStoreMapping
    {
        /**
         * Constructs a new mapping.
         */
        Mapping()
        {
            // The dependant mappings tie the main row to its child data: markup and mode pairs,
            // large parameters stored against SERV_DESC, security role references and security
            // constraints. Each mapping's getDependantMap picks the matching map on the data
            // object.
            super( TABLE_NAME, COLUMNS, new DependantMapping[] {
                new MarkupMapping(),
                new LargeParameterMapping( TABLE_NAME ),
                new SecurityRoleReferenceMapping(),
                new SecurityConstraintMapping()
            } );
        }

        //------------------------------------------------------------------
        // Methods overwritten from mapping base class
        //------------------------------------------------------------------

        /**
         * @see com.ibm.wps.datastore.core.Mapping#getDataObject()
         */
        public DataObject getDataObject()
        {
            // Creates the empty object that getValues fills; it must be a ServletDescriptorDO
            // because getValues and every finder cast to that type.
            return new ServletDescriptorDO();
        }

        /* (non-Javadoc)
         * @see com.ibm.wps.datastore.core.Mapping#getResourceType()
         */
        public ResourceType getResourceType()
        {
            // Object IDs of rows in this table are typed as servlet definitions; findAllByMarkup
            // passes the same type.
            return ResourceType.SERVLET_DEFINITION;
        }

	    /* (non-Javadoc)
	     * @see com.ibm.wps.datastore.core.Mapping#putValues(com.ibm.wps.datastore.core.DataObject, java.sql.PreparedStatement, int)
	     */
	    protected void putValues( DataObject obj, PreparedStatement stmt, int offset )
	        throws SQLException
	    {
            // Fields are bound in COLUMNS order starting at SERVLET_MAPPING, since OID, CREATED
            // and MODIFIED are not bound here. The 15 fields match the 15 remaining column names
            // one to one, so a new column needs a line at the same position here, in getValues and
            // in COLUMNS.
            ServletDescriptorDO dataObject = (ServletDescriptorDO) obj;
            stmt.setString  ( offset++, dataObject.servletMapping );
            stmt.setString  ( offset++, dataObject.servletName );
            // Booleans go through writeBoolean instead of setBoolean and are read back with
            // readBoolean, so both directions use the mapping's own encoding of that column.
            writeBoolean    ( stmt, offset++, dataObject.isActive );
    	    stmt.setInt     ( offset++, dataObject.windowStates );
    	    stmt.setInt     ( offset++, dataObject.listeners );
            stmt.setInt     ( offset++, dataObject.expires );
            writeBoolean    ( stmt, offset++, dataObject.isShared );
            writeObjectID   ( stmt, offset++, dataObject.webModuleDescriptorObjectID );
            stmt.setString  ( offset++, dataObject.referenceID );
            // The version numbers are Integer objects, so they use writeIntegerObject instead of
            // the setInt calls used for the int fields above.
            writeIntegerObject ( stmt, offset++, dataObject.majorVersion );
            writeIntegerObject ( stmt, offset++, dataObject.minorVersion );
            stmt.setString  ( offset++, dataObject.preferencesValidator );
            stmt.setString  ( offset++, dataObject.servletWebXMLName );
            stmt.setString  ( offset++, dataObject.className );
            stmt.setString  ( offset++, dataObject.resourceBundle );

	    }

	    /* (non-Javadoc)
	     * @see com.ibm.wps.datastore.core.Mapping#getValues(com.ibm.wps.datastore.core.DataObject, java.sql.ResultSet, int)
	     */
	    protected void getValues( DataObject obj, ResultSet resultSet, int offset )
	        throws SQLException
	    {
            // Mirrors putValues exactly, reading the same 15 columns in the same order starting at
            // offset; a mismatch in order would put values into the wrong fields.
            ServletDescriptorDO dataObject = (ServletDescriptorDO) obj;
            dataObject.servletMapping = resultSet.getString( offset++ );
            dataObject.servletName = resultSet.getString( offset++ );
            dataObject.isActive = readBoolean( resultSet, offset++ );
            // For the int columns, JDBC getInt yields 0 when the column holds SQL NULL, so a NULL
            // stored value comes back as 0.
            dataObject.windowStates = resultSet.getInt( offset++ );
            dataObject.listeners = resultSet.getInt( offset++ );
            dataObject.expires = resultSet.getInt( offset++ );
            dataObject.isShared = readBoolean( resultSet, offset++ );
            // The web module reference is read back as an object ID of type WEB_MODULE, the same
            // kind of ID findAllByWebModuleDescriptorOID and findByReferenceID bind.
            dataObject.webModuleDescriptorObjectID = readObjectID( resultSet, offset++, ResourceType.WEB_MODULE );
            dataObject.referenceID = resultSet.getString( offset++ );
            // Read with readIntegerObject, the counterpart of writeIntegerObject in putValues.
            dataObject.majorVersion = readIntegerObject( resultSet, offset++ );
            dataObject.minorVersion = readIntegerObject( resultSet, offset++ );
            dataObject.preferencesValidator = resultSet.getString ( offset++ );
            dataObject.servletWebXMLName = resultSet.getString( offset++ );
            dataObject.className = resultSet.getString( offset++ );
            dataObject.resourceBundle = resultSet.getString( offset++ );
	    }

        //------------------------------------------------------------------
        // Constants
        //------------------------------------------------------------------

        /** Name of the servlet descriptor table. */
        private static final String TABLE_NAME = "SERV_DESC"; //$NON-NLS-1$

        /** Table OID column */
        private static final String COL_OID = "OID"; //$NON-NLS-1$

        /** Web module OID column */
        private static final String COL_WEB_MOD_OID = "WEB_MOD_OID"; //$NON-NLS-1$

        /** Table columns */
        private static final String[] COLUMNS = {
            COL_OID, //$NON-NLS-1$
            "CREATED", //$NON-NLS-1$
            "MODIFIED", //$NON-NLS-1$
            "SERVLET_MAPPING", //$NON-NLS-1$
            "SERVLET_NAME", //$NON-NLS-1$
            "IS_ACTIVE", //$NON-NLS-1$
            "WINDOW_STATES", //$NON-NLS-1$
            "LISTENERS", //$NON-NLS-1$
            "EXPIRES", //$NON-NLS-1$
            "IS_SHARED", //$NON-NLS-1$
            COL_WEB_MOD_OID,
            "REFERENCE_ID", //$NON-NLS-1$
            "MAJOR_VERSION", //$NON-NLS-1$
            "MINOR_VERSION", //$NON-NLS-1$
            "PREF_VALIDATOR", //$NON-NLS-1$
            "WEB_XML_NAME", //$NON-NLS-1$
            "CLASS_NAME", //$NON-NLS-1$
            "RESOURCE_BUNDLE" //$NON-NLS-1$
        };
    }

    /**
     * Contains mapping information needed for database operations
     * on markup data tables.
     */
    private static final class MarkupMapping
        extends DependantMapping
    {
        /**
         * Constructs a new mapping.
         */
        MarkupMapping()
        {
            // Each entry is a row of SERV_DESC_OID plus two selector columns, MARKUP and
            // PORT_MODE, with no value columns, so the markupData map works as a set of markup and
            // mode pairs.
            super( null,
                    TABLE_NAME,
                    COLUMNS,
                    N_SELECTOR_COLUMNS,
                    N_VALUE_COLUMNS );
        }

	    /* (non-Javadoc)
	     * @see com.ibm.wps.datastore.core.DependantMapping#putSelector(java.lang.Object, java.sql.PreparedStatement, int)
	     */
	    public void putSelector( Object selector, PreparedStatement stmt, int offset )
	        throws SQLException
	    {
            // Markup is bound before mode to match the column order MARKUP then PORT_MODE;
            // readSelector reads them back in the same order.
            ServletDescriptorDO.MapKey key = (ServletDescriptorDO.MapKey)selector;
	        stmt.setString( offset++, key.markup );
            stmt.setString( offset++, key.mode );
	    }

	    /* (non-Javadoc)
	     * @see com.ibm.wps.datastore.core.DependantMapping#readSelector(java.sql.ResultSet, int)
	     */
	    public Object readSelector( ResultSet resultSet, int offset )
	        throws SQLException
	    {
	        String markup = resultSet.getString( offset++ );
            String mode = resultSet.getString(offset++);
	        // Rebuilds the key from both columns, so two rows for the same markup with different
	        // modes give two separate keys.
	        return new ServletDescriptorDO.MapKey( markup, mode );
	    }

	    /* (non-Javadoc)
	     * @see com.ibm.wps.datastore.core.DependantMapping#putValues(java.lang.Object, java.sql.PreparedStatement, int)
	     */
	    protected void putValues( Object obj, PreparedStatement stmt, int offset )
	    	throws SQLException
	    {
	        // As this mapping defines no value columns,
	        // there is nothing else to do here.
	    }

	    /* (non-Javadoc)
	     * @see com.ibm.wps.datastore.core.DependantMapping#readValues(java.sql.ResultSet, int)
	     */
	    protected Object readValues( ResultSet resultSet, int offset )
	        throws SQLException
	    {
	        // As this mapping defines no value columns,
	        // we return an "empty" TRUE value here.
	        return Boolean.TRUE;
	    }

	    /* (non-Javadoc)
	     * @see com.ibm.wps.datastore.core.DependantMapping#getDependantMap(com.ibm.wps.datastore.core.DataObject)
	     */
	    public DependantMap getDependantMap( DataObject obj )
	    {
	        // Names the map on the data object whose entries this mapping loads and stores.
	        return ((ServletDescriptorDO) obj).markupData;
	    }

	    /** Name of the servlet markup data table. */
	    private static final String TABLE_NAME = "SERV_DESC_MAD"; //$NON-NLS-1$
	    /** Markup column */
	    private static final String COL_MARKUP = "MARKUP"; //$NON-NLS-1$
	    /** Table columns */
	    private static final String[] COLUMNS = {
            "SERV_DESC_OID", //$NON-NLS-1$
            COL_MARKUP,
            "PORT_MODE" //$NON-NLS-1$
	    };

	    /** Number of selector columns */
	    private static final int N_SELECTOR_COLUMNS = 2;
	    /** Number of value columns */
	    private static final int N_VALUE_COLUMNS = 0;
    }

    /**
     * Contains mapping information needed for database operations
     * on security role reference tables.
     */
    private static final class SecurityRoleReferenceMapping
        extends DependantMapping
    {
        /**
         * Constructs a new mapping.
         */
        SecurityRoleReferenceMapping()
        {
            // Each role reference row carries the descriptor OID and the role name as its one
            // selector column.
            super( null,
                   TABLE_NAME,
                   COLUMNS,
                   N_SELECTOR_COLUMNS,
                   N_VALUE_COLUMNS );
        }

        /* (non-Javadoc)
         * @see com.ibm.wps.datastore.core.DependantMapping#putSelector(java.lang.Object, java.sql.PreparedStatement, int)
         */
        public void putSelector(Object selector, PreparedStatement stmt, int offset)
            throws SQLException
        {
            // The role name is the key of the securityRoleReferences map.
            String roleName = (String) selector;
            stmt.setString( offset++, roleName );
        }

        /* (non-Javadoc)
         * @see com.ibm.wps.datastore.core.DependantMapping#readSelector(java.sql.ResultSet, int)
         */
        public Object readSelector(ResultSet resultSet, int offset)
            throws SQLException
        {
            String roleName = resultSet.getString( offset++ );
            return roleName;
        }

        /* (non-Javadoc)
         * @see com.ibm.wps.datastore.core.DependantMapping#putValues(java.lang.Object, java.sql.PreparedStatement, int)
         */
        protected void putValues(Object obj, PreparedStatement stmt, int offset)
            throws SQLException
        {
            String roleLink = (String) obj;
            stmt.setString( offset++, roleLink );
        }

        /* (non-Javadoc)
         * @see com.ibm.wps.datastore.core.DependantMapping#readValues(java.sql.ResultSet, int)
         */
        protected Object readValues(ResultSet resultSet, int offset)
            throws SQLException
        {
            String roleLink = resultSet.getString( offset++ );
            return roleLink;
        }

        /* (non-Javadoc)
         * @see com.ibm.wps.datastore.core.DependantMapping#getDependantMap(com.ibm.wps.datastore.core.DataObject)
         */
        public DependantMap getDependantMap(DataObject obj)
        {
            // Role reference entries are loaded into and stored from the securityRoleReferences
            // map.
            return ( (ServletDescriptorDO) obj ).securityRoleReferences;
        }

        /** Name of security role reference table. */
        private static final String TABLE_NAME = "SEC_ROLE_REF"; //$NON-NLS-1$

        /** Table columns */
        private static final String[] COLUMNS = {
            "SERV_DESC_OID", //$NON-NLS-1$
            "ROLE_NAME", //$NON-NLS-1$
            "ROLE_LINK" //$NON-NLS-1$
        };

        /** Number of selector columns */
        private static final int N_SELECTOR_COLUMNS = 1;

        /** Number of value columns */
        private static final int N_VALUE_COLUMNS = 0;
    }

    /**
     * Contains mapping information needed for database operations
     * on security constraint tables.
     */
    private static final class SecurityConstraintMapping
        extends DependantMapping
    {
        /**
         * Constructs a new mapping.
         */
        SecurityConstraintMapping()
        {
            // One selector column, TRANS_GRNT, and no value columns, so securityConstraints holds
            // transport guarantee strings as keys only.
            super( null,
                   TABLE_NAME,
                   COLUMNS,
                   N_SELECTOR_COLUMNS,
                   N_VALUE_COLUMNS );
        }

        /* (non-Javadoc)
         * @see com.ibm.wps.datastore.core.DependantMapping#putSelector(java.lang.Object, java.sql.PreparedStatement, int)
         */
        public void putSelector(Object selector, PreparedStatement stmt, int offset)
            throws SQLException
        {
            // The selector is the transport guarantee string itself, written to TRANS_GRNT.
            String transportGuarantee = (String) selector;
            stmt.setString( offset++, transportGuarantee );
        }

        /* (non-Javadoc)
         * @see com.ibm.wps.datastore.core.DependantMapping#readSelector(java.sql.ResultSet, int)
         */
        public Object readSelector(ResultSet resultSet, int offset)
            throws SQLException
        {
            // Read back as a plain string; readValues then supplies Boolean.TRUE as the entry's
            // value, as the markup mapping does.
            String transportGuarantee = resultSet.getString( offset++ );
            return transportGuarantee;
        }

        /* (non-Javadoc)
         * @see com.ibm.wps.datastore.core.DependantMapping#putValues(java.lang.Object, java.sql.PreparedStatement, int)
         */
        protected void putValues(Object obj, PreparedStatement stmt, int offset)
            throws SQLException
        {
            // As this mapping defines no value columns,
            // there is nothing else to do here.
        }

        /* (non-Javadoc)
         * @see com.ibm.wps.datastore.core.DependantMapping#readValues(java.sql.ResultSet, int)
         */
        protected Object readValues(ResultSet resultSet, int offset)
            throws SQLException
        {
            // As this mapping defines no value columns,
            // we return an "empty" TRUE value here.
            return Boolean.TRUE;
        }

        /* (non-Javadoc)
         * @see com.ibm.wps.datastore.core.DependantMapping#getDependantMap(com.ibm.wps.datastore.core.DataObject)
         */
        public DependantMap getDependantMap(DataObject obj)
        {
            // Constraint entries are loaded into and stored from the securityConstraints map.
            return ( (ServletDescriptorDO) obj ).securityConstraints;
        }

        /** Name of the security constraint table. */
        private static final String TABLE_NAME = "SEC_CONSTR"; //$NON-NLS-1$
        /** Table columns */
        private static final String[] COLUMNS = {
            "SERV_DESC_OID", //$NON-NLS-1$
            "TRANS_GRNT" //$NON-NLS-1$
        };

        /** Number of selector columns */
        private static final int N_SELECTOR_COLUMNS = 1;
        /** Number of value columns */
        private static final int N_VALUE_COLUMNS = 0;
    }

}
