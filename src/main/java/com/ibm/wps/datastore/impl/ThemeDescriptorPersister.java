/*
 * Stores theme descriptors in the THEME_DESC table through one shared persister. Its Mapping lists
 * the table's columns and three dependant tables (locale texts, markup and parameters), and
 * creates empty ThemeDescriptorImpl objects for rows. It also copies the six descriptor fields
 * into and out of JDBC statements in column order.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.id.ObjectIDImpl;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ThemeDescriptorPersister extends ResourcePersister
{

	private final static String TABLE_THEME_DESC = "THEME_DESC";

	/**
	 * Created on the first getPersister call and returned by every later call.
	 */
	private static ThemeDescriptorPersister persister;

	public static ThemeDescriptorPersister getPersister()
	{
		if (persister == null)
			persister = new ThemeDescriptorPersister();

		return persister;
	}

	private ThemeDescriptorPersister()
	{
		super(new Mapping());
		// The Mapping is built before this object exists, so its back reference is set right after
		// super returns.
		theMapping.setPersister(this);
	}

	private final static class Mapping extends DataStoreMapping
	{
		Mapping()
		{

			// After OID, CREATED and MODIFIED, the columns RESOURCE_ROOT to CONTEXT_ROOT must stay
			// in the order that putValues writes and getValues reads.
			super(TABLE_THEME_DESC, new String[] { "OID", "CREATED", "MODIFIED", "RESOURCE_ROOT", "IS_ACTIVE", "IS_DEFAULT", "DEFAULT_LOCALE", "DEFAULT_SKIN", "CONTEXT_ROOT" }, new DependantMapping[] {
					new LocaleDataMapping("THEME_DESC_LOD", new String[] { "THEME_DESC_OID", "LOCALE", "TITLE", "DESCRIPTION" }), new SimpleMarkupMapping(TABLE_THEME_DESC), new ParameterMapping(TABLE_THEME_DESC) });
		}

		public ResourceImpl getResourceImpl()
		{
			return new ThemeDescriptorImpl((ThemeDescriptorPersister) persister);
		}

		public ResourceType getResourceType()
		{
			return ResourceType.THEME;
		}

		/**
		 * offset is the first statement parameter for the descriptor's own columns, and each write
		 * moves it on by one, so six parameters are filled.
		 */
		protected void putValues(ResourceImpl obj, PreparedStatement stmt, int offset) throws SQLException
		{
			ThemeDescriptorImpl dataObject = (ThemeDescriptorImpl) obj;
			stmt.setString(offset++, dataObject.getResourceRoot());
			writeBoolean(stmt, offset++, dataObject.isActive());
			writeBoolean(stmt, offset++, dataObject.isDefault());
			writeLocale(stmt, offset++, dataObject.getDefaultLocale());
			writeObjectID(stmt, offset++, (ObjectIDImpl) dataObject.getDefaultSkinObjectID());
			stmt.setString(offset++, dataObject.getContextRoot());
		}

		protected void getValues(ResourceImpl obj, ResultSet resultSet, int offset) throws SQLException
		{
			ThemeDescriptorImpl dataObject = (ThemeDescriptorImpl) obj;
			dataObject.setResourceRoot(resultSet.getString(offset++));
			dataObject.setActive(readBoolean(resultSet, offset++));
			dataObject.setDefault(readBoolean(resultSet, offset++));
			dataObject.setDefaultLocale(readLocale(resultSet, offset++));
			dataObject.setDefaultSkinObjectID(readObjectID(resultSet, offset++, ResourceType.SKIN));
			dataObject.setContextRoot(resultSet.getString(offset++));
		}
	}

}
