/*
 * Loads and stores portlet wire data objects through one shared instance. Its Mapping links each
 * PBPortletWireDO field to a column of the PORT_WIRE table, and links the localized data to the
 * dependant table PORT_WIRE_LOD, keyed by PORT_WIRE_OID. Lookups go through the inherited
 * findInternal, either by the wire's own OID or by a condition on the source composition column.
 * The Mapping's putValues and getValues move field values in one fixed column order.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.core.BasePersister;
import com.ibm.wps.datastore.core.Conditions;
import com.ibm.wps.datastore.core.DataObject;
import com.ibm.wps.datastore.core.DataStoreMapping;
import com.ibm.wps.datastore.core.DependantMapping;
import com.ibm.wps.datastore.core.LocaleDataMapping;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

/**
 * Persister for portlet wires.
 */
public class PBPortletWirePersister extends BasePersister
{

    /**
     * The constructor is private, so this is the only instance; PBPortletWire reaches the store
     * only through it.
     */
    public static final PBPortletWirePersister INSTANCE = new PBPortletWirePersister();
    
    /** Singleton pattern. */
    private PBPortletWirePersister()
    {
        super(new Mapping());    
    }

    /**
     * The cast depends on the Mapping's getDataObject producing PBPortletWireDO instances.
     */
    public PBPortletWireDO find(ObjectID aOID) throws DataBackendException
    {
        return (PBPortletWireDO) findInternal(aOID);
    }       

	/**
	 * Finds all wires whose source composition is the given OID.
	 */
    public List findAllBySourceCompositionOID(ObjectID srcComposOID) throws DataBackendException
    {
        // Matches rows on SRC_COMPOS_OID, the column putValues fills from
        // sourceCompositionObjectID. The raw list is returned, and PBPortletWire wraps each
        // element.
        return findInternal(Conditions.foreignOIDCondition("SRC_COMPOS_OID", srcComposOID));
    }


	/**
	 * Mapping class
	 */
	static private final class Mapping extends DataStoreMapping
	{
		Mapping()
		{
			// From USER_DESC_OID on, this column order must match the order of putValues and
			// getValues; reordering one without the others shifts every later value into the wrong
			// column.
			super(
				"PORT_WIRE", //$NON-NLS-1$
				new String[] {
					"OID", //$NON-NLS-1$
					"CREATED", //$NON-NLS-1$
					"MODIFIED", //$NON-NLS-1$
					"USER_DESC_OID", //$NON-NLS-1$
					"ORDINAL", //$NON-NLS-1$
					"SRC_COMPOS_OID", //$NON-NLS-1$
					"SRC_PORT_INST_OID", //$NON-NLS-1$
					"SRC_PORT_PARM_OID", //$NON-NLS-1$
					"SRC_PORT_PROP_OID", //$NON-NLS-1$
					"TGT_COMPOS_OID", //$NON-NLS-1$
					"TGT_PORT_INST_OID", //$NON-NLS-1$
					"TGT_PORT_PARM_OID", //$NON-NLS-1$
					"TGT_PORT_PROP_OID", //$NON-NLS-1$
					"VERSION", //$NON-NLS-1$
                    "EXTRA_DATA" //$NON-NLS-1$
				},
				new DependantMapping[] { new LocaleDataMapping("PORT_WIRE_LOD", new String[] { "PORT_WIRE_OID", "LOCALE", "TITLE", "DESCRIPTION" }) });

		}

		/**
		 * Supplies the PBPortletWireDO type that find and getValues cast to.
		 */
		public DataObject getDataObject()
		{
			return new PBPortletWireDO();
		}

		/**
		 * This is the same resource type that PBPortletWire.find checks on incoming IDs.
		 */
		public ResourceType getResourceType()
		{
			return ResourceType.PORTLET_WIRE;
		}

		protected void putValues(DataObject aDO, PreparedStatement aStatement, int aIndex) throws SQLException
		{
			PBPortletWireDO dataObject = (PBPortletWireDO) aDO;
			// Twelve values are written starting at aIndex: with aIndex 4, ordinal goes to
			// parameter 5 and extraData to parameter 15.
			int index = aIndex;

			writeObjectID(aStatement, index++, dataObject.userDescriptorObjectID);
			aStatement.setInt(index++, dataObject.ordinal);
			writeObjectID(aStatement, index++, dataObject.sourceCompositionObjectID);
			writeObjectID(aStatement, index++, dataObject.sourcePortletInstanceObjectID);
			writeObjectID(aStatement, index++, dataObject.sourcePortletParameterObjectID);
			writeObjectID(aStatement, index++, dataObject.sourcePortletPropertyObjectID);
			writeObjectID(aStatement, index++, dataObject.targetCompositionObjectID);
			writeObjectID(aStatement, index++, dataObject.targetPortletInstanceObjectID);
			writeObjectID(aStatement, index++, dataObject.targetPortletParameterObjectID);
			writeObjectID(aStatement, index++, dataObject.targetPortletPropertyObjectID);
			aStatement.setString(index++, dataObject.version);
			aStatement.setString(index++, dataObject.extraData);
		}

		protected void getValues(DataObject aDO, ResultSet aResultSet, int aIndex) throws SQLException
		{
			PBPortletWireDO dataObject = (PBPortletWireDO) aDO;
			int index = aIndex;

			// ObjectID columns are read back with the resource types the PBPortletWire setters
			// check, for example USER for the user descriptor and CONTENT_NODE for both
			// compositions.
			dataObject.userDescriptorObjectID = readObjectID(aResultSet, index++, ResourceType.USER);
			dataObject.ordinal = aResultSet.getInt(index++);
			dataObject.sourceCompositionObjectID = readObjectID(aResultSet, index++, ResourceType.CONTENT_NODE);
			dataObject.sourcePortletInstanceObjectID = readObjectID(aResultSet, index++, ResourceType.PORTLET_ENTITY);
			dataObject.sourcePortletParameterObjectID = readObjectID(aResultSet, index++, ResourceType.UNSPECIFIED);
			dataObject.sourcePortletPropertyObjectID = readObjectID(aResultSet, index++, ResourceType.UNSPECIFIED);
			dataObject.targetCompositionObjectID = readObjectID(aResultSet, index++, ResourceType.CONTENT_NODE);
			dataObject.targetPortletInstanceObjectID = readObjectID(aResultSet, index++, ResourceType.PORTLET_ENTITY);
			dataObject.targetPortletParameterObjectID = readObjectID(aResultSet, index++, ResourceType.UNSPECIFIED);
			dataObject.targetPortletPropertyObjectID = readObjectID(aResultSet, index++, ResourceType.UNSPECIFIED);
			// A SQL NULL comes back from getString as null, which is the data object's default for
			// version and extraData.
			dataObject.version = aResultSet.getString(index++);
			dataObject.extraData = aResultSet.getString(index++);
		}
	}	

}
