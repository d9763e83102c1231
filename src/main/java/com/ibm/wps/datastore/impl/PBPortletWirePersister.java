/*
 * Reads and writes portlet wires in the PORT_WIRE table, with locale data in PORT_WIRE_LOD and
 * parameter constants and meta data in dependant tables. A single shared instance is created
 * lazily. Its finders hand an OID or a column condition to the inherited findInternal. The nested
 * Mapping names the columns, builds empty PBPortletWireImpl objects bound to this persister, and
 * copies fields to and from JDBC statements and result sets. Both copy methods handle the fourteen
 * columns from USER_DESC_OID to IMMEDIATE_SWITCH in the order the column array lists them.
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

public class PBPortletWirePersister
    extends ResourcePersister
{

    /**
     * Key constants
     */
    private static final String COLUMN_SRC_COMPOS_OID = "SRC_COMPOS_OID";

    /**
     * Must match the TGT_COMPOS_OID entry in the Mapping column array, since the target
     * composition finder filters on it.
     */
    private static final String COLUMN_TGT_COMPOS_OID = "TGT_COMPOS_OID";

    /**
     * Singleton
     */
    private static PBPortletWirePersister persister = null;

    /**
     * Returns the singleton
     */
    public static PBPortletWirePersister getPersister()
    {
        // The instance is created on the first call and the same one is returned afterwards.
        if( persister == null )
        {
            persister = new PBPortletWirePersister();
        }
        return persister;
    }

    /**
     * Private constructor.
     */
    private PBPortletWirePersister()
    {
        // The Mapping is created before this object exists, so the link back is set right after.
        // Mapping.getResourceImpl casts the mapping's persister to this class when it builds new
        // wires.
        super( new Mapping() );
        theMapping.setPersister( this );
    }

	/**
	 * Retrieves the ResourceImpl for the given key from the datastore.
	 * 
	 * @param aOID key for finding in the datastore
	 * @return PBPortletWireImpl for the given key from the datastore
	 * @throws DataBackendException
	 */
    public PBPortletWireImpl find( ObjectID aOID )
        throws DataBackendException
    {
        // The OID must be an ObjectIDImpl; another ObjectID implementation fails the cast. The
        // result of findInternal is cast to the wire type.
        return (PBPortletWireImpl)findInternal( (ObjectIDImpl)aOID );
    }

	/**
	 * Retrieves a list of PBPortletWireImpl objects with a source composition OID.
	 * 
	 * @param srcComposOID the source composition OID to find PBPortletWireImpl objects for
	 * @return a list of PBPortletWireImpl objects with a source composition OID
	 * @throws DataBackendException
	 */
    public List findAllBySourceCompositionOID( ObjectID srcComposOID )
        throws DataBackendException
    {
        // Matches rows whose SRC_COMPOS_OID equals the given OID; the returned list holds whatever
        // findInternal produces for that condition.
        return findInternal(
                Conditions.foreignOIDCondition( COLUMN_SRC_COMPOS_OID, (ObjectIDImpl)srcComposOID ) );
    }

	/**
	 * Retrieves a list of PBPortletWireImpl objects with the given target composition 
     * OIDs
	 * 
	 * @param targetCompositionOIDs the target composition OIDs
	 * @return a list of PBPortletWireImpl objects with the given target composition 
     * OIDs
	 * @throws DataBackendException
	 */
    public List findAllByTargetCompositionOIDs( Collection targetCompositionOIDs )
        throws DataBackendException
    {
        // One query over all given composition OIDs, built by foreignOIDsCondition on
        // TGT_COMPOS_OID, instead of one lookup per OID.
        return findInternal( Conditions.foreignOIDsCondition( COLUMN_TGT_COMPOS_OID, targetCompositionOIDs ) );
    }

    /**
     * Mapping for PBPortletWireImpl
     */
    private static final class Mapping
        extends DataStoreMapping
    {

        /**
         * Constructor, intialize object with mapping info.
         */
        Mapping( )
        {
            // The column order here is the contract for putValues and getValues below. Inserting
            // or moving a column means moving the matching offset++ step in both methods.
            super( "PORT_WIRE", new String[] { "OID", // OID
                                              "CREATED", // Creation time
                                              "MODIFIED", // Modification time
                                              "USER_DESC_OID",
                                              "ORDINAL",
                                              "SRC_COMPOS_OID",
                                              "SRC_PORT_INST_OID",
                                              "SRC_PORT_PARM_OID",
                                              "SRC_PORT_PROP_OID",
                                              "TGT_COMPOS_OID",
                                              "TGT_PORT_INST_OID",
                                              "TGT_PORT_PARM_OID",
                                              "TGT_PORT_PROP_OID",
                                              "VERSION",
                                              "EXTRA_DATA",
                                              "SWITCH_TO_PAGE",
                                              "IMMEDIATE_SWITCH"
                    }, new DependantMapping[] { new LocaleDataMapping( "PORT_WIRE_LOD", new String[] {
                                                                                                     "PORT_WIRE_OID", // Owning
                                                                                                     // resource
                                                                                                     // (parent)
                                                                                                     // OID
                                                                                                     "LOCALE", // Locale
                                                                                                     "TITLE", // Title
                                                                                                     "DESCRIPTION" // Description
                                                                                                   } ),
                                               new ParameterMapping( "PORT_WIRE" ), // Parameters
                                               new MetaDataMapping( "PORT_WIRE" )
                    } // Meta data
            );
        }

        public ResourceImpl getResourceImpl()
        {
            // Each new wire gets this persister, which its locale getters and setters later use
            // for lazy loading.
            return new PBPortletWireImpl( (PBPortletWirePersister)persister );
        }

        public ResourceType getResourceType()
        {
            // The resource type of every object this mapping produces.
            return ResourceType.PORTLET_WIRE;
        }

        /**
         * Put object data into prepared statement, starting at given offset.
         */
        protected void putValues( ResourceImpl obj, PreparedStatement stmt, int offset )
            throws SQLException
        {
            // Each offset++ moves to the next column, so the statements below must stay in column
            // array order.
            final PBPortletWireImpl dataObject = (PBPortletWireImpl)obj;

            // the owner of a public wire is the anonymous user, a virtual principal with an external ID
            writeObjectID( stmt, offset++, dataObject.getUserDescriptorObjectID() );
            stmt.setInt( offset++, dataObject.getOrdinal() );
            // Each OID is cast to ObjectIDImpl for writeObjectID.
            writeObjectID( stmt, offset++, (ObjectIDImpl)dataObject.getSourceCompositionObjectID() );
            writeObjectID( stmt, offset++, (ObjectIDImpl)dataObject.getSourcePortletInstanceObjectID() );
            writeObjectID( stmt, offset++, (ObjectIDImpl)dataObject.getSourcePortletParameterObjectID() );
            writeObjectID( stmt, offset++, (ObjectIDImpl)dataObject.getSourcePortletPropertyObjectID() );
            writeObjectID( stmt, offset++, (ObjectIDImpl)dataObject.getTargetCompositionObjectID() );
            writeObjectID( stmt, offset++, (ObjectIDImpl)dataObject.getTargetPortletInstanceObjectID() );
            writeObjectID( stmt, offset++, (ObjectIDImpl)dataObject.getTargetPortletParameterObjectID() );
            writeObjectID( stmt, offset++, (ObjectIDImpl)dataObject.getTargetPortletPropertyObjectID() );
            stmt.setString( offset++, dataObject.getVersion() );
            stmt.setString( offset++, dataObject.getExtraData() );
            // The two flags go through writeBoolean rather than a plain JDBC setter.
            writeBoolean( stmt, offset++, dataObject.isSwitchToPage() );
            writeBoolean( stmt, offset++, dataObject.isImmediateSwitch() );
        }

        /**
         * Build object from resultset, starting at given offset.
         */
        protected void getValues( ResourceImpl obj, ResultSet resultSet, int offset )
            throws SQLException
        {
            final PBPortletWireImpl dataObject = (PBPortletWireImpl)obj;

            try {
                // ObjectIDImpl.read throws DataBackendException, which this method cannot declare,
                // so it is rewrapped as an SQLException with the original as its cause.
                dataObject.userDescriptorObjectID = ObjectIDImpl.read( resultSet, offset++, ResourceType.USER );
            } catch (DataBackendException e) {
                throw new SQLException(e.getMessage(), e);
            }
            // The ordinal, version, extra data and flags go through the plain setters, but the
            // OIDs are assigned directly. That skips the setters' type checks and their clearing
            // of the paired field, so a row with both a parameter and a property OID keeps both.
            dataObject.setOrdinal( resultSet.getInt( offset++ ) );
            // Compositions are read as CONTENT_NODE OIDs, and portlet instances as PORTLET_ENTITY.
            dataObject.sourceCompositionObjectID = readObjectID( resultSet, offset++, ResourceType.CONTENT_NODE );
            dataObject.sourcePortletInstanceObjectID = readObjectID( resultSet,
                                                                     offset++,
                                                                     ResourceType.PORTLET_ENTITY );
            // Parameter and property OIDs are read with an unspecified resource type, while their
            // setters check them against the parameter and property mappings.
            dataObject.sourcePortletParameterObjectID = readObjectID( resultSet,
                                                                      offset++,
                                                                      ResourceType.UNSPECIFIED );
            dataObject.sourcePortletPropertyObjectID = readObjectID( resultSet,
                                                                     offset++,
                                                                     ResourceType.UNSPECIFIED );
            dataObject.targetCompositionObjectID = readObjectID( resultSet, offset++, ResourceType.CONTENT_NODE );
            dataObject.targetPortletInstanceObjectID = readObjectID( resultSet,
                                                                     offset++,
                                                                     ResourceType.PORTLET_ENTITY );
            dataObject.targetPortletParameterObjectID = readObjectID( resultSet,
                                                                      offset++,
                                                                      ResourceType.UNSPECIFIED );
            dataObject.targetPortletPropertyObjectID = readObjectID( resultSet,
                                                                     offset++,
                                                                     ResourceType.UNSPECIFIED );
            dataObject.setVersion( resultSet.getString( offset++ ) );
            dataObject.setExtraData( resultSet.getString( offset++ ) );
            // Reads the last two columns, matching the two writeBoolean calls in putValues.
            dataObject.setSwitchToPage( readBoolean( resultSet, offset++ ) );
            dataObject.setImmediateSwitch( readBoolean( resultSet, offset++ ) );
        }
    }
}
