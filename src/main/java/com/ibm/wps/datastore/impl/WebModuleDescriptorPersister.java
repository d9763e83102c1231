/*
 * Maps web module descriptors to the WEB_MOD table and their user attribute names to
 * WEB_MOD_UATTR, and runs the queries that the home class delegates. A single instance is created
 * lazily by getPersister and then shared. Its constructor builds a Mapping and links the mapping
 * back to the persister, so the mapping can create WebModuleDescriptorImpl objects bound to it.
 * The finders build Conditions and pass them to inherited query methods: findSingleObject for GUID
 * and context root, findInternal for lists, and findObjectIDs for file name patterns.
 * Mapping.getValues fills a descriptor through its setters, and putValues reads it through its
 * getters, both in the column order declared in Mapping.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.portal.ResourceType;
import com.ibm.portal.portlet.PortletAPIVersion;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

public class WebModuleDescriptorPersister extends ResourcePersister
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Acme 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme";

	private static final Logger logger = LogManager.getLogManager().getLogger(WebModuleDescriptorPersister.class);

	private static final String	COLUMN_GUID  	     			= "GUID";
	private static final String	COLUMN_CONTEXT_ROOT     		= "CONTEXT_ROOT";
	private static final String COLUMN_OID_AND_FILE_NAME		= "OID, FILE_NAME";
	private static final String	COLUMN_FILE_NAME     			= "FILE_NAME";

	private static final String TABLE_WEB_MOD					= "WEB_MOD";

	private static WebModuleDescriptorPersister persister;

	public static WebModuleDescriptorPersister getPersister()
	{
		// The instance is built on the first call, and every later call returns that same
		// instance.
		if(persister == null)
		{
			persister = new WebModuleDescriptorPersister();
		}
		return persister;
	}

	private WebModuleDescriptorPersister()
	{
		super(new Mapping());

		// Mapping.getResourceImpl casts the mapping's persister back to this class, so this link
		// has to be in place before any descriptor is loaded.
		this.theMapping.setPersister(this);
	}

	public WebModuleDescriptorImpl findByGUID(String guid) throws DataBackendException
	{
		return (WebModuleDescriptorImpl) findSingleObject(Conditions.stringValueCondition(COLUMN_GUID, guid));
	}

	public WebModuleDescriptorImpl findByContextRoot(String contextRoot) throws DataBackendException
	{
		return (WebModuleDescriptorImpl) findSingleObject(Conditions.stringValueCondition(COLUMN_CONTEXT_ROOT, contextRoot));
	}

	public List findByWASDisplayName(String displayName) throws DataBackendException
	{
		return findInternal(Conditions.stringValueCondition("WAS_DISPLAY_NAME", displayName));
	}

	public List findAllActive() throws DataBackendException
	{
		return findInternal(Conditions.isActiveCondition());
	}

	public List findByFileNamePattern(String pattern, boolean startsWith) throws DataBackendException
	{
		// Selects OID and FILE_NAME from WEB_MOD with a pattern condition on FILE_NAME; startsWith
		// true asks for a prefix match and false for a match anywhere in the name.
		return findObjectIDs(COLUMN_OID_AND_FILE_NAME, TABLE_WEB_MOD, Conditions.orderedColumnPatternCondition(COLUMN_FILE_NAME, pattern, startsWith), ResourceType.WEB_MODULE);
	}

	private final static class Mapping extends DataStoreMapping
	{
		Mapping()
		{
			// OID, CREATED and MODIFIED are not bound by putValues or getValues; the remaining
			// fourteen columns line up one for one with the order of both methods, so a new column
			// must be added at the same position in all three places.
			super(TABLE_WEB_MOD, new String[]
			{
				"OID",
				"CREATED",
				"MODIFIED",
				COLUMN_FILE_NAME,
				COLUMN_CONTEXT_ROOT,
				"WAS_DISPLAY_NAME",
				"IS_ACTIVE",
				"IS_REMOVABLE",
				COLUMN_GUID,
				"MAJOR_VERSION",
				"MINOR_VERSION",
				"ANON_SESSION",
				"IS_PREDEPLOYED",
				"WEB_MOD_NAME",
				"IS_JSR_TYPE",
				"PATH",
				"API_VERSION"
			}, 
			new DependantMapping[]
			{
				new UserAttributeMapping()
			});
		}

		public ResourceImpl getResourceImpl()
		{
			// Supplies the empty descriptor that getValues fills, bound to the shared persister.
			return new WebModuleDescriptorImpl((WebModuleDescriptorPersister)this.persister);
		}

		public ResourceType getResourceType()
		{
			return ResourceType.WEB_MODULE;
		}


		protected void putValues(ResourceImpl obj, PreparedStatement stmt, int offset) throws java.sql.SQLException
		{
			WebModuleDescriptorImpl dataObject = (WebModuleDescriptorImpl) obj;
			// The offset is the index of the first parameter, and each value advances it by one,
			// so FILE_NAME goes to offset and API_VERSION to offset + 13.
			int boundVar = offset;

			stmt.setString(boundVar++, dataObject.getFileName());
			stmt.setString(boundVar++, dataObject.getContextRoot());
			stmt.setString(boundVar++, dataObject.getWASDisplayName());
			writeBoolean(stmt, boundVar++, dataObject.isActive());
			writeBoolean(stmt, boundVar++, dataObject.isRemovable());
			stmt.setString(boundVar++, dataObject.getGUID());
			writeIntegerObject(stmt, boundVar++, dataObject.getMajorVersion());
			writeIntegerObject(stmt, boundVar++, dataObject.getMinorVersion());
			writeBoolean(stmt, boundVar++, dataObject.isAnonymousSession());
			writeBoolean(stmt, boundVar++, dataObject.isPredeployed());
			stmt.setString(boundVar++, dataObject.getWebModuleName());
			writeBoolean(stmt, boundVar++, dataObject.isJSRType());
			stmt.setString(boundVar++, dataObject.getPath());
			// getAPIVersion is used rather than the raw field, so a JSR module with no version set
			// is written as JSR_168; name() stores the enum constant name, which getValues turns
			// back into a version with valueOf.
			stmt.setString(boundVar++, dataObject.getAPIVersion() == null ? null : dataObject.getAPIVersion().name());
		}

		protected void getValues(ResourceImpl obj, ResultSet resultSet, int offset) throws java.sql.SQLException
		{
			WebModuleDescriptorImpl dataObject = (WebModuleDescriptorImpl) obj;
			int boundVar = offset;

			// setFileName, setContextRoot, setWASDisplayName and setWebModuleName throw
			// IllegalArgumentException for a null or empty column value, so such a row cannot be
			// loaded.
			dataObject.setFileName(resultSet.getString(boundVar++));
			dataObject.setContextRoot(resultSet.getString(boundVar++));
			dataObject.setWASDisplayName(resultSet.getString(boundVar++));
			dataObject.setActive(readBoolean(resultSet, boundVar++));
			dataObject.setRemovable(readBoolean(resultSet, boundVar++));
			dataObject.setGUID(resultSet.getString(boundVar++));
			dataObject.setMajorVersion(readIntegerObject(resultSet, boundVar++));
			dataObject.setMinorVersion(readIntegerObject(resultSet, boundVar++));
			dataObject.setAnonymousSession(readBoolean(resultSet, boundVar++));
			dataObject.setPredeployed(readBoolean(resultSet, boundVar++));
			dataObject.setWebModuleName(resultSet.getString(boundVar++));
			dataObject.setJSRType(readBoolean(resultSet, boundVar++));
			dataObject.setPath(resultSet.getString(boundVar++));
			String apiVersion = resultSet.getString(boundVar++);
			// A stored version overrides the IS_JSR_TYPE flag set above, because setAPIVersion
			// recomputes it; a null column leaves that flag as read. valueOf throws
			// IllegalArgumentException for a name that matches no PortletAPIVersion constant.
			if (apiVersion != null)
				dataObject.setAPIVersion(PortletAPIVersion.valueOf(apiVersion));
		}
	}

	/* *
	 * Private implementation of a dependant mapping for web module user attributes
	 * 
	 */
	private final static class UserAttributeMapping extends DependantMapping
	{
		UserAttributeMapping()
		{
			// Each attribute row pairs the OID of the owning web module with one attribute name.
			super("WEB_MOD_UATTR", new String[] { "WEB_MOD_OID", "USER_ATTRIBUTE" });
		}

		protected void putValues(Object obj, PreparedStatement stmt, int offset) throws SQLException
		{
			// the map values are not stored
		}

		protected Object readValues(ResultSet resultSet, int offset) throws SQLException
		{
			// only the attribute names matter, the value is just a marker
			return Boolean.TRUE;
		}

		public DependantMap getDependantMap(ResourceImpl obj)
		{
			// Hands the base mapping the descriptor's own attribute map, whose keys are the
			// attribute names.
			return ((WebModuleDescriptorImpl) obj).getUserAttributeMap();
		}
	}

}
