/*
 * Stores transformation application descriptors in the APP_DESC table, with large parameters and
 * per-locale texts in dependant tables (the texts in APP_DESC_LOD). Each finder builds a
 * Conditions object and hands it to inherited lookups such as findInternal, findSingleObject or
 * findObjectIDs, and the pattern finders return object IDs rather than descriptors. The Mapping
 * writes the TYPE column as this descriptor type on every save. On read it records in the
 * descriptor whether the row's TYPE matched, and the findInternal override uses that to drop rows
 * of other types.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.services.datastore.DataStore;
import com.ibm.wps.util.DataBackendException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TransformationApplicationDescriptorPersister extends ResourcePersister
{

	private final static String COLUMN_GUID = "GUID";
	private final static String COLUMN_WEB_MOD_OID = "WEB_MOD_OID";
	private final static String COLUMN_WSRP_PROD_OID = "WSRP_PROD_OID";
	private final static String COLUMN_APP_DESC_OID = "APP_DESC_OID";
	/**
	 * Select lists for the pattern queries: the object ID plus the text column being searched.
	 */
	private final static String COLUMN_APP_DESC_OID_AND_TITLE = "APP_DESC_OID, TITLE";
	private final static String COLUMN_APP_DESC_OID_AND_DESCRIPTION = "APP_DESC_OID, DESCRIPTION";

	private final static String TABLE_APP_DESC = "APP_DESC";
	private final static String TABLE_APP_DESC_LOD = "APP_DESC_LOD";

	/**
	 * Created on the first getPersister call, and a different object from INSTANCE.
	 */
	private static TransformationApplicationDescriptorPersister persister;


	public static TransformationApplicationDescriptorPersister getPersister()
	{
	    if (persister == null)
	        persister = new TransformationApplicationDescriptorPersister();

	    return persister;
	}


    /**
     * Built when the class is initialised, separately from the object getPersister returns.
     */
    public static final TransformationApplicationDescriptorPersister INSTANCE = new TransformationApplicationDescriptorPersister();


	private TransformationApplicationDescriptorPersister()
	{
		super(new Mapping());
		// The Mapping is built before this object exists, so its back reference is set after super
		// returns.
		theMapping.setPersister(this);
	}


	/**
	 * Finds an TransformationApplicationDescriptor using its GUID.
	 */
	public TransformationApplicationDescriptorImpl findByGUID(String guid) throws DataBackendException
	{
		return (TransformationApplicationDescriptorImpl) findSingleObject(Conditions.stringValueCondition(COLUMN_GUID, guid));
	}


	/**
	 * Find all TransformationApplicationDescriptors that are active.
	 */
	public List findAllActive() throws DataBackendException
	{
		return findInternal(Conditions.isActiveCondition());
	}

	public List findAll() throws DataBackendException
	{
		// Restricts the rows to those whose TYPE column holds this descriptor type's int value.
		return findInternal(Conditions.intValueCondition("TYPE", theMapping.getResourceType().intValue()));
	}


	/**
	 * Find all TransformationApplicationDescriptors that are held by a specific WebModuleDescriptor.
	 */
	public List findByWebModuleDescriptorOID(ObjectIDImpl webModDescOID) throws DataBackendException
	{
		return findInternal(Conditions.foreignOIDCondition(COLUMN_WEB_MOD_OID, webModDescOID));
	}

	/**
	 * Find all TransformationApplicationDescriptors that are held by a specific WSRPProducerDescriptor.
	 */
	public List findByWSRPProducerDescriptorOID(ObjectIDImpl wsrpProdDescOID) throws DataBackendException
	{
		return findInternal(Conditions.foreignOIDCondition(COLUMN_WSRP_PROD_OID, wsrpProdDescOID));
	}


	/**
	 * Finds an TransformationApplicationDescriptor given a locale and the title (string matching).
	 */
	public List findByTitlePattern(Locale locale, String pattern, boolean startsWith) throws DataBackendException
	{
		// Joins APP_DESC_LOD to APP_DESC on APP_DESC_OID = OID and keeps rows of this type in the
		// given locale whose TITLE matches the pattern, as a prefix or anywhere.
		// needsLocaleFallback(locale) is passed on to findObjectIDs.
		return findObjectIDs(
			COLUMN_APP_DESC_OID_AND_TITLE,
			TABLE_APP_DESC_LOD,
			Conditions.jointTypedOrderedLocaleAndColumnPatternCondition(TABLE_APP_DESC, COLUMN_APP_DESC_OID, "OID", "TYPE", theMapping.getResourceType(), "LOCALE", locale, "TITLE", pattern, startsWith),
			ResourceType.TRANSFORMATION_APPLICATION_DEFINITION, needsLocaleFallback(locale));
	}


	/**
	 * Finds an TransformationApplicationDescriptor given a locale and the description (string matching).
	 */
	public List findByDescriptionPattern(Locale locale, String pattern, boolean startsWith) throws DataBackendException
	{
		// Uses the same join as the title search but on DESCRIPTION, with one more true argument
		// to the condition builder.
		List oidList =
			findObjectIDs(
				COLUMN_APP_DESC_OID_AND_DESCRIPTION,
				TABLE_APP_DESC_LOD,
				Conditions.jointTypedOrderedLocaleAndColumnPatternCondition(TABLE_APP_DESC, COLUMN_APP_DESC_OID, "OID", "TYPE", theMapping.getResourceType(), "LOCALE", locale, "DESCRIPTION", pattern, startsWith, true),
				ResourceType.TRANSFORMATION_APPLICATION_DEFINITION,
				needsLocaleFallback(locale));

		// When getDBMS returns 1005, the ID list is reordered in place by description text in the
		// locale, using the Mapping's second dependant, the locale data mapping.
		if (DataStore.getDBMS() == 1005)
			orderResultByDescription(1, theMapping.dependants[1], oidList, locale, TransformationApplicationDescriptorHomeImpl.LOD_DESCRIPTION);

		return oidList;
	}

	/**
	 * Removes the descriptors of a different resource type sharing the same table.
	 */
	protected Map findInternal(Condition condition, List orderList) throws DataBackendException
	{
		Map result = super.findInternal(condition, orderList);
		// With no orderList or no result, the map is returned unfiltered.
		if (orderList == null || result == null)
			return result;
		// Removing through the iterator keeps the walk over the map valid. The same descriptor is
		// also taken out of orderList so both results stay in step.
		Iterator itMap = result.keySet().iterator();
		while (itMap.hasNext()) {
			Object oid = itMap.next();
			TransformationApplicationDescriptorImpl t = (TransformationApplicationDescriptorImpl)result.get(oid);
			if (!t.correctResourceType) {
				itMap.remove();
				orderList.remove(t);
			}
		}
		return result;
	}

	private final static class Mapping extends DataStoreMapping
	{
		Mapping()
		{
			// putValues and getValues handle the six columns after OID, CREATED and MODIFIED, from
			// APP_NAME to TYPE, in this order. Dependant 0 holds parameters and dependant 1 the
			// locale texts, which findByDescriptionPattern reaches as dependants[1].
			super(TABLE_APP_DESC,
				  new String[] { "OID", "CREATED", "MODIFIED", "APP_NAME", "IS_ACTIVE", "GUID", "WEB_MOD_OID", "DEFAULT_LOCALE", "TYPE" },
				  new DependantMapping[]
				  {
					  new LargeParameterMapping(TABLE_APP_DESC),
					  new LocaleDataMapping(
						  TABLE_APP_DESC_LOD,
						  new String[] {
						  COLUMN_APP_DESC_OID, "LOCALE", "TITLE", "TITLE_SHORT", "DESCRIPTION", "KEYWORDS" })
				  });
		}


		public ResourceImpl getResourceImpl()
		{
			return new TransformationApplicationDescriptorImpl((TransformationApplicationDescriptorPersister) persister);
		}


		public ResourceType getResourceType()
		{
			return ResourceType.TRANSFORMATION_APPLICATION_DEFINITION;
		}


		protected void putValues(ResourceImpl obj, PreparedStatement stmt, int offset) throws SQLException
		{
			TransformationApplicationDescriptorImpl dataObject = (TransformationApplicationDescriptorImpl) obj;

			stmt.setString(offset++, dataObject.getApplicationName());
			writeBoolean(stmt, offset++, dataObject.isActive());
			stmt.setString(offset++, dataObject.getGUID());
			writeObjectID(stmt, offset++, (ObjectIDImpl) dataObject.getWebModuleDescriptorObjectID());
			writeLocale(stmt, offset++, dataObject.getDefaultLocale());
			// TYPE always gets this mapping's resource type, so every row saved here is marked as
			// a transformation application definition.
			writeResourceType(stmt, offset++, getResourceType());
		}


		protected void getValues(ResourceImpl obj, ResultSet resultSet, int offset) throws SQLException
		{
			TransformationApplicationDescriptorImpl dataObject = (TransformationApplicationDescriptorImpl) obj;
			dataObject.setApplicationName(resultSet.getString(offset++));
			dataObject.setActive(readBoolean(resultSet, offset++));
			dataObject.setGUID(resultSet.getString(offset++));
			// The owning web module ID is read tagged as WEB_MODULE and then checked again by the
			// setter.
			dataObject.setWebModuleDescriptorObjectID(readObjectID(resultSet, offset++, ResourceType.WEB_MODULE));
			dataObject.setDefaultLocale(readLocale(resultSet, offset++));
			// A row with another TYPE leaves this false, so findInternal drops the descriptor
			// whenever an orderList is given.
			dataObject.correctResourceType = readResourceType(resultSet, offset++).equals(getResourceType());
		}
	}
}
