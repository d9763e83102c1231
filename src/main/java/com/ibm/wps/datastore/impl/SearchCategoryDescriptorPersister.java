/*
 * Maps search category descriptors to the PSE_CATEGORY table and finds them by category ID within
 * the current virtual portal. One shared instance is built on the first getPersister call and
 * links itself into its Mapping. The Mapping names the main columns, the PSE_CATEGORY_LOD locale
 * table and the parameter table. Both lookups build the same condition from the category ID and
 * the virtual portal ID read at call time, so a category stored under another virtual portal is
 * not matched.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentification;
import com.ibm.wps.util.DataBackendException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class SearchCategoryDescriptorPersister
	extends ResourcePersister
{
	private static final String COLUMN_CATEGORY_ID = "CATEGORY_ID";

	private static final String TABLE_PSE_CATEGORY = "PSE_CATEGORY";

	/**
	 * Lazily created single instance. Mapping.getResourceImpl reads it when it builds objects.
	 */
	private static SearchCategoryDescriptorPersister persister = null;

	private SearchCategoryDescriptorPersister()
	{
		super(new Mapping());
		// The mapping needs a back reference to this persister. The superclass holds the mapping
		// in theMapping.
		theMapping.setPersister(this);
	}

	/**
	 * @return SearchCategoryDescriptorPersister
	 */
	public static synchronized SearchCategoryDescriptorPersister getPersister()
	{
		// The method is synchronized on the class, so two threads cannot each build an instance.
		if (persister == null)
			persister = new SearchCategoryDescriptorPersister();

		return persister;
	}

	public SearchCategoryDescriptorImpl findByCategoryID(String categoryID)
		throws DataBackendException
	{
		return
			(SearchCategoryDescriptorImpl)findSingleObject(
				Conditions.stringValueVPCondition(
					theMapping,
					COLUMN_CATEGORY_ID,
					categoryID,
					(ObjectIDImpl)VirtualPortalIdentification.getVirtualPortalID(null)));
	}

	public boolean existsCategory(String categoryID) throws DataBackendException
	{
		return
			existsInternal(
				Conditions.stringValueVPCondition(
					theMapping,
					COLUMN_CATEGORY_ID,
					categoryID,
					(ObjectIDImpl)VirtualPortalIdentification.getVirtualPortalID(null )));
	}

	private static final class Mapping extends DataStoreMapping
	{
		Mapping()
		{
			super(
				TABLE_PSE_CATEGORY,
				new String[] {
					"OID",
					"CREATED",
					"MODIFIED",
					COLUMN_CATEGORY_ID,
					"VPOID" },
				new DependantMapping[] {
					new LocaleDataMapping(
						"PSE_CATEGORY_LOD",
						new String[] {
							"PSE_CATEGORY_OID",
							"LOCALE",
							"TITLE",
							"DESCRIPTION" }),
					new ParameterMapping("PSE_CATEGORY") } );
		}

		public ResourceImpl getResourceImpl() 
		{
			return new SearchCategoryDescriptorImpl((SearchCategoryDescriptorPersister)persister);
		}

		public ResourceType getResourceType() {
			return ResourceType.PSE_CATEGORY;
		}

		protected void putValues(ResourceImpl obj, PreparedStatement stmt, int offset)
			throws SQLException
		{
			SearchCategoryDescriptorImpl dataObject = (SearchCategoryDescriptorImpl)obj;
			
			//order of column names is important
			stmt.setString(offset++, dataObject.getCategoryID());
			// The virtual portal ID comes from VirtualPortalIdentification at write time, not from
			// the object. A row is stored under whatever virtual portal that call yields.
			writeObjectID(stmt, offset++, (ObjectIDImpl)VirtualPortalIdentification.getVirtualPortalID(null));
		}

		protected void getValues(ResourceImpl obj, ResultSet resultSet, int offset)
			throws SQLException
		{
			SearchCategoryDescriptorImpl dataObject = (SearchCategoryDescriptorImpl)obj;
			
			//order of column names is important
			dataObject.setCategoryID(resultSet.getString(offset++));
		}
	}
}
