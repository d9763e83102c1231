/*
 * Maps application descriptors to the APP_DESC table, with large parameters and localized title,
 * description and keyword rows in dependant tables. Each finder builds a Condition and hands it to
 * the inherited query helpers. The nested Mapping binds and reads the descriptor columns at a
 * caller-given offset and stamps the TYPE column. The overridden findInternal then removes rows
 * whose stored TYPE is not this mapping's type, from both the result map and the ordered list.
 * Descriptors built by the mapping are bound to the instance held in the static persister field,
 * which getPersister fills on its first call.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.datastore.DataStore;
import com.ibm.wps.util.DataBackendException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 *	Internal implementation for ApplicationDescriptor resources.
 */

public class ApplicationDescriptorPersister extends ResourcePersister
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	/**
	 * Used only for entry and exit tracing in findByKeywordsPattern.
	 */
	private static final Logger logger =
		LogManager.getLogManager().getLogger(ApplicationDescriptorPersister.class);

	// Constants
    private static final String COLUMN_GUID = "GUID";
    private static final String COLUMN_APP_DESC_OID = "APP_DESC_OID";
    private static final String COLUMN_WEB_MOD_OID = "WEB_MOD_OID";
    private static final String COLUMN_WSRP_PROD_OID = "WSRP_PROD_OID";
    
    /**
     * Select lists for the pattern finders: the owning descriptor OID first, then the localized
     * column the search value is applied to.
     */
    private static final String COLUMN_APP_DESC_OID_AND_TITLE = "APP_DESC_OID, TITLE";
    private static final String COLUMN_APP_DESC_OID_AND_DESCRIPTION = "APP_DESC_OID, DESCRIPTION";
    private static final String COLUMN_APP_DESC_OID_AND_KEYWORDS = "APP_DESC_OID, KEYWORDS";
    private static final String TABLE_APP_DESC = "APP_DESC";
    private static final String TABLE_APP_DESC_LOD = "APP_DESC_LOD";

	/**
	 * Filled lazily by getPersister and read by Mapping.getResourceImpl; INSTANCE below is a
	 * separate object and does not set this field.
	 */
	private static ApplicationDescriptorPersister persister;
    
    public static final ApplicationDescriptorPersister INSTANCE = new ApplicationDescriptorPersister();

    // Database mapping.
    private static final class Mapping extends DataStoreMapping
    {
        Mapping()
        {
            // After OID, CREATED and MODIFIED, the column order must match the order used by
            // putValues and getValues, starting with APP_NAME at offset. Dependant index 0 is the
            // large parameter data and index 1 the locale data, which the description and keyword
            // finders pass to orderResultByDescription.
            super(	"APP_DESC",
            		new String []
            		{
            		    "OID",
            		    "CREATED",
            		    "MODIFIED",
            		    "APP_NAME",
            		    "IS_ACTIVE",
            		    "JSR_VERSION",
            		    "GUID",
						"WEB_MOD_OID",
						"WSRP_PROD_OID",
						"DEFAULT_LOCALE",
						"WSC_GROUP_ID",
            		    "TYPE"
            		},
            		new DependantMapping [] {
            				new LargeParameterMapping("APP_DESC"),
            				new LocaleDataMapping(
							TABLE_APP_DESC_LOD, new String [] {
									"APP_DESC_OID",
									"LOCALE",
									"TITLE",
									"TITLE_SHORT",
									"DESCRIPTION",
									"KEYWORDS"}) });
        }

        public ResourceImpl getResourceImpl()
        {
            // Each new descriptor is bound to the persister in the static field, not to the
            // persister that owns this mapping.
            return new ApplicationDescriptorImpl((ApplicationDescriptorPersister) persister);
        }

        public ResourceType getResourceType()
        {
            // The same type is written into TYPE and used by findAll, the pattern finders and the
            // findInternal filter to keep other resource types out.
            return ResourceType.PORTLET_APPLICATION_DEFINITION;
        }

        /**
         * Binds nine consecutive parameters; with offset 4, APP_NAME goes to index 4 and TYPE to
         * index 12.
         */
        protected void putValues(ResourceImpl obj, PreparedStatement stmt, int offset)
        	throws SQLException
        {
        	ApplicationDescriptorImpl dataObject = (ApplicationDescriptorImpl) obj;
            stmt.setString(offset++, dataObject.getApplicationName());
            writeBoolean(stmt, offset++, dataObject.isActive());
            stmt.setString(offset++, dataObject.getJsrVersion());
            stmt.setString(offset++, dataObject.getGUID());
            writeObjectID(stmt, offset++, (ObjectIDImpl)dataObject.getWebModuleDescriptorObjectID());
            writeObjectID(stmt, offset++, (ObjectIDImpl)dataObject.getWSRPProducerDescriptorObjectID());
            writeLocale(stmt, offset++, dataObject.getDefaultLocale());
            stmt.setString(offset++, dataObject.getWscGroupID());
            // TYPE comes from the mapping, not the object, so every saved row carries
            // PORTLET_APPLICATION_DEFINITION.
            writeResourceType(stmt, offset++, getResourceType());
        }

        /**
         * Must read in exactly the order putValues writes, or every later column shifts by one.
         */
        protected void getValues(ResourceImpl obj, ResultSet resultSet, int offset)
        	throws SQLException
        {
        	ApplicationDescriptorImpl dataObject = (ApplicationDescriptorImpl) obj;
            dataObject.setApplicationName(resultSet.getString(offset++));
            dataObject.setActive(readBoolean(resultSet, offset++));
            dataObject.setJsrVersion(resultSet.getString(offset++));
            dataObject.setGUID(resultSet.getString(offset++)); 
            // Foreign keys are rebuilt with the resource type of the object they point to.
            dataObject.setWebModuleDescriptorObjectID(readObjectID(resultSet, offset++,
																   ResourceType.WEB_MODULE));
            dataObject.setWSRPProducerDescriptorObjectID(readObjectID(resultSet, offset++,
																   ResourceType.WSRP_PRODUCER));
            dataObject.setDefaultLocale(readLocale(resultSet, offset++));
            dataObject.setWscGroupID(resultSet.getString(offset++));
            // Records whether the row's TYPE matches this mapping; findInternal drops descriptors
            // whose flag is false.
            dataObject.correctResourceType =
                readResourceType(resultSet, offset++).equals(getResourceType());
        }
    }

	/**
	 * Creates the instance on the first call and returns that same instance afterwards.
	 */
	public static ApplicationDescriptorPersister getPersister()
	{
		if (persister == null)
		{
			persister = new ApplicationDescriptorPersister();
		}
		return persister;
	}

	private ApplicationDescriptorPersister()
	{
		// The mapping is created before this object exists, so it is linked back to this persister
		// right after super returns.
		super(new Mapping());
		theMapping.setPersister(this);
	}

	/**
	 * Find an application object by its GUID.
	 * @param GUID
	 * @return ApplicationDescriptor
	 * @throws DataBackendException
	 */
	public ApplicationDescriptor
		findByGUID(String GUID)
	    throws DataBackendException
	{
        // Expects at most one row with the given GUID.
        return
            (ApplicationDescriptor) findSingleObject(Conditions.stringValueCondition(
							COLUMN_GUID, GUID));
	}

	/**
	 * Find all application descriptors.
	 * @return List
	 * @throws DataBackendException
	 */
	public List
		findAll()
	    throws DataBackendException
	{
        // Limits the query to rows whose TYPE equals this mapping's type value, excluding other
        // resource types that share the table.
        return
            findInternal(Conditions.intValueCondition("TYPE", theMapping.getResourceType().intValue()));
	}

    public List
        findByName(String applicationName)
        throws DataBackendException
    {
        return findInternal(Conditions.stringValueCondition("APP_NAME", applicationName));
    }

    public List
        findAllActive()
        throws DataBackendException
    {
        return findInternal(Conditions.isActiveCondition());
    }

	public List
		findByWebModuleDescriptorOID(ObjectID webModDescOID)
		throws DataBackendException
	{
		// The cast means only ObjectIDImpl arguments work; any other ObjectID implementation
		// throws ClassCastException.
		return findInternal(
					Conditions.foreignOIDCondition(COLUMN_WEB_MOD_OID, (ObjectIDImpl) webModDescOID));
	}

	public List
		findByWSRPProducerDescriptorOID(ObjectID producerDescOID)
		throws DataBackendException
	{
		return findInternal(
					Conditions.foreignOIDCondition(COLUMN_WSRP_PROD_OID, (ObjectIDImpl) producerDescOID));
	}

    public List
        findByTitlePattern(Locale locale, String condition, boolean isPattern)
        throws DataBackendException
    {
        // Selects OID and TITLE from APP_DESC_LOD, joined to APP_DESC on APP_DESC_OID = OID and
        // restricted by TYPE and LOCALE. The search value and isPattern are passed through
        // unchanged, and needsLocaleFallback(locale) decides whether locale fallback applies.
        return findObjectIDs(COLUMN_APP_DESC_OID_AND_TITLE,
                             TABLE_APP_DESC_LOD,
                             Conditions.jointTypedOrderedLocaleAndColumnPatternCondition(
							 	TABLE_APP_DESC, COLUMN_APP_DESC_OID,
							 	"OID", "TYPE",
							 	theMapping.getResourceType(), 
							 	"LOCALE", locale, 
							 	"TITLE", condition, isPattern),
                                                             ResourceType.PORTLET_APPLICATION_DEFINITION,
                             needsLocaleFallback(locale));
    }

    public List
        findByDescriptionPattern(Locale locale, String condition, boolean isPattern)
        throws DataBackendException
    {
        // Same as the title search on the DESCRIPTION column, with an extra true argument to the
        // condition builder.
        List list =
            findObjectIDs(
            	COLUMN_APP_DESC_OID_AND_DESCRIPTION,
                TABLE_APP_DESC_LOD,
                Conditions.jointTypedOrderedLocaleAndColumnPatternCondition(
					TABLE_APP_DESC, COLUMN_APP_DESC_OID,
					"OID", "TYPE",
					theMapping.getResourceType(), 
					"LOCALE", locale, 
					"DESCRIPTION", condition, isPattern, true),
                ResourceType.PORTLET_APPLICATION_DEFINITION,
                needsLocaleFallback(locale));
				
		// Only when DataStore.getDBMS() returns 1005 is the list reordered after the query, using
		// the locale-data dependant and the value 2.
		if (DataStore.getDBMS() == 1005)
			{
			orderResultByDescription(1, theMapping.dependants[1], list, locale, 2);
			}
	        
        return list;
    }

    public List
        findByKeywordsPattern(Locale locale, String condition, boolean isPattern)
        throws DataBackendException
    {
		// The argument array is built only when tracing is enabled at this level.
		if (logger.isLogging(112))
		{
			logger.entry(112, "findByKeywordsPattern",
						 new Object [] {locale, condition, new Boolean(isPattern)});
		}
		
        List list = findObjectIDs(
            COLUMN_APP_DESC_OID_AND_KEYWORDS,
            TABLE_APP_DESC_LOD,
            Conditions.jointTypedOrderedLocaleAndColumnPatternCondition(
				TABLE_APP_DESC, COLUMN_APP_DESC_OID,
				"OID", "TYPE",
				theMapping.getResourceType(), 
				"LOCALE", locale, 
				"KEYWORDS", condition, isPattern, true),
            ResourceType.PORTLET_APPLICATION_DEFINITION,
            needsLocaleFallback(locale));
			
		if (DataStore.getDBMS() == 1005)
			{
			// Same post-query ordering as the description search, but with the value 3.
			orderResultByDescription(1, theMapping.dependants[1], list, locale, 3);
			}

		if (logger.isLogging(112))
		{
			logger.exit(112, "findByKeywordsPattern", list);
		}

		return list;
    }

	/**
	 * Filters the found descriptors so that only those whose stored
	 * resource type matches the type of this mapping remain, both in the
	 * returned map and in the ordered result list.
	 * @param condition
	 * @param resultOrder
	 * @return new Map containing descriptor objects and object IDs
	 */
	protected Map
		findInternal(Condition condition, List resultOrder)
		throws DataBackendException
	{
		// The base query fills both the map and resultOrder; the filter below edits both in place.
		Map resultsMap = super.findInternal(condition, resultOrder);
		// A null map is returned unchanged without touching resultOrder.
		if (resultsMap != null)
		{
			ApplicationDescriptorImpl descObj;
			Iterator itMap = resultsMap.keySet().iterator();
			while (itMap.hasNext())
			{
				Object oid = itMap.next();
				descObj = (ApplicationDescriptorImpl)resultsMap.get(oid);
				// For example, three matching rows where one has a different TYPE leave two
				// entries in the map and two in the list.
				if (!descObj.correctResourceType)
				{
					// Removing through the iterator avoids a ConcurrentModificationException on
					// the key set.
					itMap.remove();
					// Removal from the list is by equals on the descriptor object, so resultOrder
					// must be non-null whenever a mismatch is found.
					resultOrder.remove(descObj);
				}
			}
		}
		return resultsMap;
	}
}
