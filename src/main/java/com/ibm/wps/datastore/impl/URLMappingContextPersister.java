package com.ibm.wps.datastore.impl;

import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.services.datastore.DataStore;
import com.ibm.wps.util.DataBackendException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

/**
 * <p>Persistence layer implementation for <code>URLMappingContext</code> persistent objects
 */
public class URLMappingContextPersister extends ResourcePersister {
    /**
     * Persister for URL mapping contexts. It owns the URL_MAP_CTX table and its dependent label
     * table.
     */
    private final static String COPYRIGHT =
    "Licensed Materials - Property of Acme Software, " +
    "5724-E76, 5724-E77, " +
    "and " +
    "5655-M44, " +
    "(C) Copyright Acme Software 2001, 2005" +
    " - All Rights reserved. US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with Acme Software.";
    
	private final static String COLUMN_PARENT_OID   = "PARENT_OID";
	private final static String COLUMN_RESOURCE_OID = "RESOURCE_OID";
	
	private final static String TABLE_URL_MAP_CTX = "URL_MAP_CTX";
    
	/**
	 * The singleton instance, created lazily by <code>getPersister()</code>.
	 */
	private static URLMappingContextPersister persister;

	/**
	 * Get the per-vm singleton instance of this persister.
	 *
	 * @return the one and only instance of the persister
	 */
	public static URLMappingContextPersister getPersister() {

		if (persister == null) {
			persister = new URLMappingContextPersister();
		}
		return persister;
	}

	/**
	 * New persister.
	 */
	private URLMappingContextPersister() {
	    // The mapping is built before this persister exists and linked back afterwards. Mapping
	    // code that uses its persister must not run during construction.
	    super(new URLMappingContextPersister.Mapping());
	    
	    // register this persister with its mapping
        theMapping.setPersister(this);
	}
	
	/*
	 * @see com.ibm.wps.datastore.URLMappingContextHome#findAllRoots()
	 */
    public List findAllRoots() throws DataBackendException {
        // Roots are exactly the rows whose PARENT_OID is null.
        return findInternal(Conditions.nullValueCondition(
                COLUMN_PARENT_OID, true));
    }
    
    /**
     * Returns the List of all children specified by their PARENT_OID.
     * 
     *@param parentOID the object ID of the parent <code>URLMappingContext</code> object
     *@return the List of child <code>URLMappingContext</code>s
     *@throws DataBackendException
     */
    public List findByParentOID(ObjectIDImpl parentOID) throws DataBackendException {
        return findInternal(Conditions.foreignOIDCondition(COLUMN_PARENT_OID, parentOID));
    }

    /**
     * Returns the <code>URLMappingContext</code>s found by a recursive parent
     * condition on the given ancestor object IDs.
     * 
     * @param ancestorOIDs the object IDs of the ancestor <code>URLMappingContext</code>s
     * @return List of descendents 
     */
    public List findByAncestors(List ancestorOIDs) throws DataBackendException {
        // Descendants are found through a recursive parent condition on URL_MAP_CTX. The list
        // holds the ancestor ObjectIDs built by the home.
        return findInternal(Conditions.recursiveParentCondition(
                TABLE_URL_MAP_CTX, ResourceType.URL_MAPPING_CONTEXT, ancestorOIDs));
    }

    /**
     * <code>URLMappingContext</code> specific DataStoreMapping inner class.
     */
	private static final class Mapping extends DataStoreMapping {
		Mapping() {
			// The order of these columns must match putValues and getValues. With offset 4, LABEL
			// goes to 4, PARENT_OID to 5, and the resource type and OID pair starts at 6.
			super(TABLE_URL_MAP_CTX, 
				  new String[] {                    
					"OID", "CREATED", "MODIFIED", 
					"LABEL","PARENT_OID","RESOURCE_TYPE","RESOURCE_OID"},
				  new DependantMapping[] { new AdditionalLabelsMapping() });
		}

		public ResourceImpl getResourceImpl() {
			// This builds an empty context for each loaded row. It relies on setPersister having
			// run in the persister's constructor.
			return new URLMappingContextImpl((URLMappingContextPersister) persister);
		}
		
		public ResourceType getResourceType() {
			return ResourceType.URL_MAPPING_CONTEXT;
		}
		
		public String getVPScopingRelevantOIDColumn() {
			// Virtual portal scoping goes by the referenced resource's OID, not by the context's
			// own OID.
			return "RESOURCE_OID";
		}

		protected void putValues(ResourceImpl obj, PreparedStatement stmt, int offset)
							   throws SQLException {
			URLMappingContextImpl dataObject = (URLMappingContextImpl) obj;
			
			stmt.setString(offset++, dataObject.getLabel());
			writeObjectID(stmt, offset++, (ObjectIDImpl) dataObject.getParentObjectID());
			writeResourceTypeAndObjectID(stmt, offset++, (ObjectIDImpl) dataObject.getResourceObjectID());
		}

		protected void getValues(ResourceImpl obj, ResultSet resultSet, int offset)
							   throws SQLException {
			URLMappingContextImpl dataObject = (URLMappingContextImpl) obj;
									   
			dataObject.setLabel(resultSet.getString(offset++));
			// Parent IDs are read as URL mapping context IDs, which is the type setParentObjectID
			// requires.
			dataObject.setParentObjectID(readObjectID(resultSet, offset++, ResourceType.URL_MAPPING_CONTEXT));
			dataObject.setResourceObjectID(readResourceTypeAndObjectID(resultSet, offset++));
		}

		/*
		 * For DBMS 1007 the delete condition is extended recursively
		 * to the descendants of the deleted context.
		 */
		public Condition getIdentifyingDeleteCondition(ResourceImpl obj) {
		    // The base condition is computed in both cases because the recursive condition wraps
		    // it.
		    Condition deleteCondition = super.getIdentifyingDeleteCondition(obj);
		    
		    if (DataStore.getDBMS() != 1007)
		        return deleteCondition;
		    else
		        return Conditions.recursiveParentCondition(
		                TABLE_URL_MAP_CTX, ResourceType.URL_MAPPING_CONTEXT,
                        deleteCondition, true);
		}
	}
	
    /**
     * <code>URLMappingContext</code> specific AdditionalLabelMapping inner class.
     */
    private static final class AdditionalLabelsMapping extends DependantMapping {
        AdditionalLabelsMapping() {
            super("URL_MAP_CTX_LBLS", new String[] {
                    "URL_MAP_CTX_OID",
                    "ADD_LABEL"});
        }

        /**
         * Nothing beyond the key columns is written, because the map value carries no data.
         */
        protected void putValues(Object obj, PreparedStatement stmt, int offset)
                               throws SQLException {
            // no values necessary
        }

        protected Object readValues(ResultSet resultSet, int offset)
                               throws SQLException {
            // This returns the same marker that setAdditionalLabel stores, so the label maps
            // compare equal after a round trip.
            return Boolean.TRUE;    // dummy
        }
        
        public DependantMap getDependantMap(ResourceImpl obj) {
        	return ((URLMappingContextImpl) obj).getAdditionalLabelMap();
        }
    }

}
