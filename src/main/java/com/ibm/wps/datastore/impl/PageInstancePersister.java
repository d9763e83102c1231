/*
 * Stores page instances (content nodes) in the PAGE_INST table and its locale, markup and
 * parameter dependant tables, and answers ID and object queries over them. A lazily created
 * singleton owns a Mapping whose column list fixes the order in which putValues writes and
 * getValues reads the page-specific fields. Finder methods build Condition objects and pass them
 * to inherited find methods; the conditions either come from Conditions helpers, often scoped to
 * the current virtual portal, or are anonymous classes that append a SQL clause and bind its
 * placeholders from the index they are handed. Updates always write a fixed column set plus only
 * the dirty skin, theme, content parent, create type and transformation columns, so
 * getUpdateStatement and fillUpdateStatement must test the same flags in the same order.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.datastore.PageInstanceHome;
import com.ibm.wps.datastore.TransformationInstance;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.datastore.DataStore;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentification;
import com.ibm.wps.util.DataBackendException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PageInstancePersister extends ResourcePersister
{

	/**
	 * Copyright header.
	 */
	private static final String copyright = "Licensed Materials - Property of Acme, 5724-E76, 5724-E77, and "
		+ "5655-M44, (C) Copyright Acme Corp. 2001, 2005 - All Rights reserved. US "
		+ "Government Users Restricted Rights - Use, duplication or disclosure restricted "
		+ "by GSA ADP Schedule Contract with Acme Corp.";

	/**
	 * Column names.
	 */
	private static final String COLUMN_PAGE_INST_OID = "PAGE_INST_OID";

	private static final String COLUMN_CREATE_TYPE = "CREATE_TYPE";

	private static final String COLUMN_MARKUP = "MARKUP";

	private static final String COLUMN_TF_INST_OID = "TF_INST_OID";

	private static final String COLUMN_PARENT_OID = "PARENT_OID";

	private static final String COLUMN_CONT_PARENT_OID = "CONT_PARENT_OID";

	private static final String COLUMN_SERVER_INFO_OID = "SERVER_INFO_OID";

	//Multiple columns are used in some method calls (e.g. select) by this object.
	//These must be formated in a consistent fashion. The following constants 
	//are defined in order to use consistent String patterns to refer
	//to columns.

	private static final String COLUMN_OID_AND_MODIFIED =
		"OID, MODIFIED";

	private static final String COLUMN_PAGE_INST_OID_AND_TITLE =
		"PAGE_INST_OID, TITLE";

	private static final String COLUMN_PAGE_INST_OID_AND_DESCRIPTION =
		"PAGE_INST_OID, DESCRIPTION";

	private static final String COLUMN_OID_AND_PARENT_OID =
		"OID, PARENT_OID";

	private static final String COLUMN_OID_AND_ORDINAL =
		"OID, ORDINAL";

	private static final String COLUMN_OID_AND_CONT_PARENT_OID_AND_PARENT_OID =
		"OID, CONT_PARENT_OID, PARENT_OID";

	/**
	 * Column used as ordering criterion.
	 */
	private static final String COLUMN_ORDERED = "ORDINAL";

	/**
	 * Table names used.
	 */
	private static final String TABLE_PAGE_INST = "PAGE_INST";

	private static final String TABLE_PAGE_INST_LOD = "PAGE_INST_LOD";

	private static final String TABLE_PAGE_INST_MAD = "PAGE_INST_MAD";

	/**
	 * Create type literals.
	 */
	private static final String LITERAL_E = "E";

	/**
	 * "E" and "I" are the one-character CREATE_TYPE values that separate explicitly created pages
	 * from implicitly created ones; the two derived-page clauses below repeat these letters
	 * inline.
	 */
	private static final String LITERAL_I = "I";

	//Conditions used repeatedly
	private static final String CLAUSE_IS_NOT_ACTIVE = "IS_ACTIVE = 0";

	/**
	 * These clauses are appended after an OID list by multipleOIDsCustomCondition and keep only
	 * pages that have a derivation parent and the given create type.
	 */
	private static final String CLAUSE_PARENT_OID_NOT_NULL_AND_EXPLICIT =
		"PARENT_OID IS NOT NULL AND CREATE_TYPE = \'E\'";

	private static final String CLAUSE_PARENT_OID_NOT_NULL_AND_IMPLICIT =
		"PARENT_OID IS NOT NULL AND CREATE_TYPE = \'I\'";

	private static final String CLAUSE_TF_INST_OID_IS_NOT_NULL =
		"TF_INST_OID IS NOT NULL";

	/**
	 * Has one placeholder, bound to the content parent OID; the ORDER BY is part of the clause, so
	 * nothing can be appended after it.
	 */
	private static final String CLAUSE_ORDERED_CONTENT_PARENT_OID =
		COLUMN_CONT_PARENT_OID + " = ? ORDER BY " + COLUMN_ORDERED;

	/**
	 * Has two placeholders: the first is bound to the content parent and the second to the owner.
	 * Only pages whose OID is listed as EXTERNAL_OID of a PROT_RES row owned by that owner are
	 * kept.
	 */
	private static final String CLAUSE_ORDERED_CONTENT_PARENT_OID_AND_OWNER =
		COLUMN_CONT_PARENT_OID + " = ? AND OID IN (SELECT EXTERNAL_OID FROM PROT_RES WHERE OWNER_OID = ?) ORDER BY " + COLUMN_ORDERED;

	private static final String CLAUSE_ORDERED_PARENT_OID =
		COLUMN_PARENT_OID + " = ? ORDER BY " + COLUMN_ORDERED;

	/**
	 * The placeholder is bound to a resource type. Pages whose OID is not an EXTERNAL_OID of that
	 * type in PROT_RES are kept, with the highest OID first.
	 */
	private static final String CLAUSE_ORDERED_OID_SUBSELECT =
		"(OID NOT IN (SELECT EXTERNAL_OID FROM PROT_RES WHERE RES_TYPE = ?)) ORDER BY OID DESC";

	/**
	 * Has one placeholder for the resource type and no ordering, so it can follow an OID list
	 * built by multipleOIDsCustomCondition.
	 */
	private static final String CLAUSE_OID_SUBSELECT =
		"OID NOT IN (SELECT OID FROM PROT_RES WHERE RES_TYPE = ?)";

	private static final String CLAUSE_IS_SHARED = "IS_SHARED = 1";

	/**
	 * Singleton -- lazily initialized
	 */
	static private PageInstancePersister persister;

	public static final Logger logger = LogManager.getLogManager().getLogger(PageInstancePersister.class);

	/**
	 * Returns the <code>PageInstancePersister</code> singleton instance.
	 * @return persister The <code>PageInstancePersister</code> singleton instance.
	 */
	public static PageInstancePersister getPersister()
	{
		// The instance is built on the first call; every later call returns the same object.
		if (persister == null)
		{
			persister = new PageInstancePersister();
		}
		return persister;
	}

	/**
	 * Constructs the singleton PageInstance persister object.
	 */
	private PageInstancePersister()
	{
		// The Mapping exists before the persister does, so the persister is registered with it
		// afterwards. Mapping.getResourceImpl, however, reads the static persister field.
		super(new Mapping());
		this.theMapping.setPersister(this);
	}

	/**
	 * With a null parent, returns the explicitly created pages of the current virtual portal. With
	 * a parent, returns explicit pages whose PARENT_OID equals it, and the virtual portal is not
	 * checked.
	 */
	public List getOIDsExplicit(ObjectIDImpl theParent) throws DataBackendException
	{
		List result = null;

		if (theParent == null)
		{
			result =
				this.findObjectIDs(
					"OID",
					TABLE_PAGE_INST,
					Conditions.stringValueVPCondition(
						this.theMapping,
						COLUMN_CREATE_TYPE,
						LITERAL_E,
						(ObjectIDImpl) VirtualPortalIdentification.getVirtualPortalID(null)),
					ResourceType.CONTENT_NODE);
		}
		else
		{
			result =
				this.findObjectIDs(
					"OID",
					TABLE_PAGE_INST,
					Conditions.stringValueOIDCondition(COLUMN_CREATE_TYPE, LITERAL_E, COLUMN_PARENT_OID, theParent),
					ResourceType.CONTENT_NODE);
		}
		return result;
	}

	/**
	 * Returns the implicitly created pages of the current virtual portal.
	 */
	public List getOIDsImplicit() throws DataBackendException
	{
		return this.findObjectIDs(
			"OID",
			TABLE_PAGE_INST,
			Conditions.stringValueVPCondition(
				this.theMapping,
				COLUMN_CREATE_TYPE,
				LITERAL_I,
				(ObjectIDImpl) VirtualPortalIdentification.getVirtualPortalID(null)),
			ResourceType.CONTENT_NODE);
	}

	/**
	 * Selects OID and MODIFIED for pages of the current virtual portal changed after modifiedTS.
	 * The value is in milliseconds, the same scale fillUpdateStatement writes to MODIFIED.
	 */
	public List getOIDsModifiedSince(long modifiedTS) throws DataBackendException
	{
		return this.findObjectIDs(
			COLUMN_OID_AND_MODIFIED,
			TABLE_PAGE_INST,
			Conditions.orderedModifiedSinceVPCondition(
				this.theMapping,
				modifiedTS,
				(ObjectIDImpl) VirtualPortalIdentification.getVirtualPortalID(null)),
			ResourceType.CONTENT_NODE);
	}

	/**
	 * Returns a List of the object IDs of PageInstance objects identified by a certain title pattern.
	 * @param lc The locale to search in
	 * @param pattern The title pattern (key word(s)
	 * @param startsWithSearch This boolean determines if the pattern must be used as search prefix or as inner sequence of the title
	 * @return List with the IDs of all pages matching the given localized title pattern.
	 * @throws DataBackendException
	 */
	public List getOIDsTitlePattern(Locale lc, String pattern, boolean startsWithSearch)
		throws DataBackendException
	{
		// Searches the TITLE of PAGE_INST_LOD rows in the given locale. The result of
		// needsLocaleFallback(lc) is passed on to the finder.
		return this.findObjectIDs(
			COLUMN_PAGE_INST_OID_AND_TITLE,
			TABLE_PAGE_INST_LOD,
			Conditions.orderedLocaleAndColumnPatternVPCondition(
				"LOCALE",
				lc,
				"TITLE",
				pattern,
				startsWithSearch,
				false,
				COLUMN_PAGE_INST_OID,
				(ObjectIDImpl) VirtualPortalIdentification.getVirtualPortalID(null)),
			ResourceType.CONTENT_NODE,
			needsLocaleFallback(lc));
	}

	/**
	 * Returns a List of the object IDs of PageInstance objects identified by a certain description pattern.
	 * @param lc The locale to search in
	 * @param pattern The description pattern( key word(s)
	 * @param startsWithSearch  This boolean determines if the pattern must be used as search prefix or as inner sequence in the description
	 * @return List with the IDs of all pages matching the given localized description pattern.
	 * @throws DataBackendException
	 */
	public List getOIDsDescriptionPattern(
		Locale lc,
		String pattern,
		boolean startsWithSearch)
		throws DataBackendException
	{
		// Works like the title search but on DESCRIPTION, and passes true where the title search
		// passes false.
		List oidList = this.findObjectIDs(
			COLUMN_PAGE_INST_OID_AND_DESCRIPTION,
			TABLE_PAGE_INST_LOD,
			Conditions.orderedLocaleAndColumnPatternVPCondition(
				"LOCALE",
				lc,
				"DESCRIPTION",
				pattern,
				startsWithSearch,
				true,
				COLUMN_PAGE_INST_OID,
				(ObjectIDImpl) VirtualPortalIdentification.getVirtualPortalID(null)),
			ResourceType.CONTENT_NODE,
			needsLocaleFallback(lc));
		// When DataStore reports DBMS code 1005, the list is re-sorted by description through
		// orderResultByDescription. It uses dependants[0], which is the locale data mapping built
		// first in the Mapping constructor.
		if (DataStore.getDBMS() == 1005)
		{
			this.orderResultByDescription(0, this.theMapping.dependants[0], oidList, lc, 1);
		}
		return oidList;
	}

	/**
	 * Returns the pages of the current virtual portal that have a PAGE_INST_MAD row for the given
	 * markup.
	 */
	public List getOIDsByMarkup(String markup) throws DataBackendException
	{
		return this.findObjectIDs(
			COLUMN_PAGE_INST_OID,
			TABLE_PAGE_INST_MAD,
			Conditions.stringValueVPCondition(COLUMN_MARKUP, markup, COLUMN_PAGE_INST_OID,
				(ObjectIDImpl) VirtualPortalIdentification.getVirtualPortalID(null)),
			ResourceType.CONTENT_NODE);
	}

	/**
	 * Narrows the given pages to those with a row for the markup, with no virtual portal
	 * restriction.
	 */
	public List getOIDsFilteredByMarkup(Collection pages, String markup) throws DataBackendException
	{
		return this.findObjectIDs(
			COLUMN_PAGE_INST_OID,
			TABLE_PAGE_INST_MAD,
			Conditions.multipleOIDsCustomCondition(COLUMN_PAGE_INST_OID, pages, COLUMN_MARKUP, markup),
			ResourceType.CONTENT_NODE);
	}

	/**
	 * Of the given OIDs, keeps those stored with IS_ACTIVE = 0.
	 */
	public List getOIDsFilteredByInactive(Collection oids) throws DataBackendException
	{
		return this.findObjectIDs(
			"OID",
			TABLE_PAGE_INST,
			Conditions.multipleOIDsCustomCondition(this.theMapping.getOIDColumn(), oids, CLAUSE_IS_NOT_ACTIVE),
			ResourceType.CONTENT_NODE);
	}

	/**
	 * Of the given OIDs, keeps the explicitly derived pages and pairs each OID with its
	 * PARENT_OID, the second selected column.
	 */
	public Map getOIDsFilteredByExplicitelyDerived(Collection oids) throws DataBackendException
	{
		return this.findObjectIDsWithParentOIDs(
			COLUMN_OID_AND_PARENT_OID,
			TABLE_PAGE_INST,
			Conditions.multipleOIDsCustomCondition(
				this.theMapping.getOIDColumn(),
				oids,
				CLAUSE_PARENT_OID_NOT_NULL_AND_EXPLICIT),
			ResourceType.CONTENT_NODE);
	}

	/**
	 * Does the same as the explicit variant, but for pages whose CREATE_TYPE is 'I'.
	 */
	public Map getOIDsFilteredByImplicitelyDerived(Collection oids) throws DataBackendException
	{
		return this.findObjectIDsWithParentOIDs(
			COLUMN_OID_AND_PARENT_OID,
			TABLE_PAGE_INST,
			Conditions.multipleOIDsCustomCondition(
				this.theMapping.getOIDColumn(),
				oids,
				CLAUSE_PARENT_OID_NOT_NULL_AND_IMPLICIT),
			ResourceType.CONTENT_NODE);
	}

	/**
	 * Of the given OIDs, keeps the pages flagged IS_SHARED = 1.
	 */
	public List getOIDsFilteredByShared(Collection oids) throws DataBackendException
	{
		return this.findObjectIDs(
			"OID",
			TABLE_PAGE_INST,
			Conditions.multipleOIDsCustomCondition(this.theMapping.getOIDColumn(), oids, CLAUSE_IS_SHARED),
			ResourceType.CONTENT_NODE);
	}

	/**
	 * Of the given OIDs, keeps the pages that reference a transformation instance.
	 */
	public List getOIDsFilteredByDynamicNodes(Collection oids) throws DataBackendException
	{
		return this.findObjectIDs(
			"OID",
			TABLE_PAGE_INST,
			Conditions.multipleOIDsCustomCondition(this.theMapping.getOIDColumn(), oids, CLAUSE_TF_INST_OID_IS_NOT_NULL),
			ResourceType.CONTENT_NODE);
	}

	/**
	 * Returns the given OIDs sorted by their ORDINAL column.
	 */
	public List getOIDsOrderedByOrdinal(Collection oids) throws DataBackendException
	{
		return this.findOrderedObjectIDs(
			this.theMapping,
			COLUMN_OID_AND_ORDINAL,
			TABLE_PAGE_INST,
			Conditions.orderedMultipleOIDsCondition(this.theMapping.getOIDColumn(), oids, COLUMN_ORDERED),
			ResourceType.CONTENT_NODE);
	}

	/**
	 * Loads full page objects whose chain through CONT_PARENT_OID reaches the listed ancestors,
	 * using a recursive condition over PAGE_INST.
	 */
	public List findByAncestors(List ancestors) throws DataBackendException
	{
		Condition cnd =
			Conditions.recursive2ParentsCondition(TABLE_PAGE_INST, COLUMN_CONT_PARENT_OID, ResourceType.CONTENT_NODE, ancestors);
		return this.findInternal(cnd);
	}

	/**
	 * Works like findByAncestors, but the recursive condition is built by
	 * recursiveContentParentCondition.
	 */
	public List findByNavigationalAncestors(List ancestors) throws DataBackendException
	{
		Condition cnd =
			Conditions.recursiveContentParentCondition(TABLE_PAGE_INST, ResourceType.CONTENT_NODE, ancestors);
		return this.findInternal(cnd);
	}

	/**
	 * transformInstance must not be null, because its object ID is read first. Returns the single
	 * page whose TF_INST_OID matches that ID.
	 */
	public PageInstance findByTransformation(TransformationInstance transformInstance)
		throws DataBackendException
	{
		Condition cnd =
			Conditions.foreignOIDCondition(
				COLUMN_TF_INST_OID,
				(ObjectIDImpl) transformInstance.getObjectID());
		return (PageInstance) findSingleObject(cnd);
	}

	/**
	 * Returns the OIDs, together with their content parent and parent OIDs, of all pages <br>
	 * that are not found in the protection table as Content Nodes, <br>
	 * ordered with the highest OID first.
	 */
	public Map findUnregisteredPageIDs() throws DataBackendException
	{
		// No virtual portal restriction applies. The clause starts a new buffer when none is given
		// and is otherwise appended to the caller's statement.
		Condition cond = new Condition()
		{
			public StringBuffer getConditionClause(StringBuffer selectStatement)
			{
				if (selectStatement == null)
				{
					selectStatement = new StringBuffer(CLAUSE_ORDERED_OID_SUBSELECT);
				}
				else
				{
					selectStatement.append(CLAUSE_ORDERED_OID_SUBSELECT);
				}
				return selectStatement;
			}

			// Binds the single placeholder to the integer value of the content node resource type.
			public void fillCondition(PreparedStatement stmt, int fillerIndex) throws SQLException
			{
				// Fill in the resType.
				Mapping.writeIntegerObject(stmt, fillerIndex, new Integer(ResourceType.CONTENT_NODE.intValue()));
			}
		};

		// OID, CONT_PARENT_OID and PARENT_OID are all read as content node IDs, and find3ObjectIDs
		// builds the returned map from them.
		return this.find3ObjectIDs(
			COLUMN_OID_AND_CONT_PARENT_OID_AND_PARENT_OID,
			TABLE_PAGE_INST,
			cond,
			ResourceType.CONTENT_NODE,
			ResourceType.CONTENT_NODE,
			ResourceType.CONTENT_NODE);
	}

	/**
	 * Returns the OIDs, together with their content parent and parent OIDs, <br>
	 * of those of the given pages that are not yet in the protection table.
	 */
	public Map findUnregisteredPageIDs(Collection oids) throws DataBackendException
	{
		// After the OID list, the resource type integer is passed to fill the clause's one
		// placeholder.
		Condition cond =
			Conditions.multipleOIDsCustomCondition(
				"OID",
				oids,
				CLAUSE_OID_SUBSELECT,
				ResourceType.CONTENT_NODE.intValue());

		return this.find3ObjectIDs(
			COLUMN_OID_AND_CONT_PARENT_OID_AND_PARENT_OID,
			TABLE_PAGE_INST,
			cond,
			ResourceType.CONTENT_NODE,
			ResourceType.CONTENT_NODE,
			ResourceType.CONTENT_NODE);
	}

	/**
	 * Returns full page objects whose content parent is contentParentOID, in ORDINAL order.
	 */
	public List findContentChildren(final ObjectIDImpl contentParentOID)
		throws DataBackendException
	{
		Condition cond = new Condition()
		{

			public StringBuffer getConditionClause(StringBuffer selectStatement)
			{
				if (selectStatement == null)
				{
					selectStatement = new StringBuffer(CLAUSE_ORDERED_CONTENT_PARENT_OID);
				}
				else
				{
					selectStatement.append(CLAUSE_ORDERED_CONTENT_PARENT_OID);
				}
				return selectStatement;
			}

			public void fillCondition(PreparedStatement stmt, int fillerIndex) throws SQLException
			{
				int index = fillerIndex;
				Mapping.writeObjectID(stmt, index++, contentParentOID);
			}
		};

		return this.findInternal(cond);
	}

	/**
	 * Returns full page objects whose derivation parent (PARENT_OID) is parentOID, in ORDINAL
	 * order.
	 */
	public List findDerivationChildren(final ObjectIDImpl parentOID)
		throws DataBackendException
	{
		Condition cond = new Condition()
		{

			public StringBuffer getConditionClause(StringBuffer selectStatement)
			{
				if (selectStatement == null)
				{
					selectStatement = new StringBuffer(CLAUSE_ORDERED_PARENT_OID);
				}
				else
				{
					selectStatement.append(CLAUSE_ORDERED_PARENT_OID);
				}
				return selectStatement;
			}

			public void fillCondition(PreparedStatement stmt, int fillerIndex) throws SQLException
			{
				int index = fillerIndex;
				Mapping.writeObjectID(stmt, index++, parentOID);
			}
		};

		return this.findInternal(cond);

	}

	/**
	 * Markup dependant mapping.
	 */
	/** The pages of the current virtual portal that run a transformation (dynamic nodes). */
	public List getOIDsDynamicNodes() throws DataBackendException
	{
		// wrapCondition puts "TF_INST_OID IS NOT NULL AND " in front of the virtual portal clause
		// and adds nothing after it.
		return this.findObjectIDs(
			"OID",
			TABLE_PAGE_INST,
			Conditions.wrapCondition(
				Conditions.vpCondition(this.theMapping, (ObjectIDImpl) VirtualPortalIdentification.getVirtualPortalID(null)),
				CLAUSE_TF_INST_OID_IS_NOT_NULL + " AND ", ""),
			ResourceType.CONTENT_NODE);
	}

	/** The shared pages of the current virtual portal. */
	public List getOIDsOfSharedPages() throws DataBackendException
	{
		// Returns the pages of the current virtual portal whose IS_SHARED column is true.
		return this.findObjectIDs(
			"OID",
			TABLE_PAGE_INST,
			Conditions.booleanValueVPCondition("IS_SHARED", true, this.theMapping,
				(ObjectIDImpl) VirtualPortalIdentification.getVirtualPortalID(null)),
			ResourceType.CONTENT_NODE);
	}

	/** The pages that run on the given server. */
	public List getOIDsByServerInfo(ObjectIDImpl serverInfoOID) throws DataBackendException
	{
		// Matches SERVER_INFO_OID against the given ID, with no virtual portal restriction.
		return this.findObjectIDs("OID", TABLE_PAGE_INST,
			Conditions.foreignOIDCondition(COLUMN_SERVER_INFO_OID, serverInfoOID), ResourceType.CONTENT_NODE);
	}

	/** The content children of the parent whose protected resource the given owner owns. */
	public List getChildrenOIDsByOwner(final ObjectIDImpl parentOID, final ObjectIDImpl ownerOID) throws DataBackendException
	{
		// Selects OID and ORDINAL for the owner-restricted content children of parentOID.
		Condition cond = new Condition()
		{
			public StringBuffer getConditionClause(StringBuffer selectStatement)
			{
				if (selectStatement == null)
					selectStatement = new StringBuffer();
				return selectStatement.append(CLAUSE_ORDERED_CONTENT_PARENT_OID_AND_OWNER);
			}

			public void fillCondition(PreparedStatement stmt, int fillerIndex) throws SQLException
			{
				// The bind order must follow the placeholder order in the clause: the content
				// parent at fillerIndex, the owner at fillerIndex + 1.
				Mapping.writeObjectID(stmt, fillerIndex, parentOID);
				Mapping.writeObjectID(stmt, fillerIndex + 1, ownerOID);
			}
		};
		return this.findObjectIDs(COLUMN_OID_AND_ORDINAL, TABLE_PAGE_INST, cond, ResourceType.CONTENT_NODE);
	}

	/** The given pages that have a content parent, with their content parents. */
	public Map getContentParentOIDs(Collection oids) throws DataBackendException
	{
		// Maps each given OID that has a content parent to that CONT_PARENT_OID; pages without one
		// are left out by the IS NOT NULL clause.
		return this.findObjectIDsWithParentOIDs(
			"OID, " + COLUMN_CONT_PARENT_OID,
			TABLE_PAGE_INST,
			Conditions.multipleOIDsCustomCondition(this.theMapping.getOIDColumn(), oids, COLUMN_CONT_PARENT_OID + " IS NOT NULL"),
			ResourceType.CONTENT_NODE);
	}

	/** The type of the page (PageInstanceHome.TYPE_*), or TYPE_UNKNOWN if there is no such page. */
	public int getType(ObjectIDImpl oid) throws DataBackendException
	{
		// findValue gives null when no row matches, which becomes TYPE_UNKNOWN. Otherwise the
		// stored number is returned, for example 3 gives 3.
		Number type = (Number) this.findValue("TYPE", TABLE_PAGE_INST, Conditions.singleOIDCondition(this.theMapping, oid));
		return type == null ? PageInstanceHome.TYPE_UNKNOWN : type.intValue();
	}

	/**
	 * Maps PAGE_INST_MAD rows onto the markup entries of a page. putValues and readValues only
	 * handle URL, DISPLAY_OPTION and MARKUP_DATA, in the order of the column list; the first two
	 * columns are not written or read here.
	 */
	private static final class MarkupMapping extends DependantMapping
	{
		MarkupMapping()
		{
			super(
				TABLE_PAGE_INST_MAD,
				new String[] { COLUMN_PAGE_INST_OID, COLUMN_MARKUP, "URL", "DISPLAY_OPTION", "MARKUP_DATA" });
		}

		protected void putValues(Object obj, PreparedStatement stmt, int index) throws SQLException
		{
			PageInstanceImpl.MarkupEntry entry = (PageInstanceImpl.MarkupEntry) obj;
			stmt.setString(index++, entry.url);
			stmt.setInt(index++, entry.displayOption);
			stmt.setBytes(index, entry.data);
		}

		protected Object readValues(ResultSet rs, int index) throws SQLException
		{
			// Reads three consecutive columns starting at index: URL, display option and data
			// bytes.
			return new PageInstanceImpl.MarkupEntry(rs.getString(index), rs.getInt(index + 1), rs.getBytes(index + 2));
		}

		public DependantMap getDependantMap(ResourceImpl res)
		{
			return ((PageInstanceImpl) res).getMarkupData();
		}
	}

	/**
	 * The <code>PageInstancePersister</code> mapping object for the PageInstanceImpl class.
	 */
	private static final class Mapping extends DataStoreMapping
	{

		/**
		 * Create a new PageInstance mapping object.
		 */
		Mapping()
		{
			// After OID, CREATED and MODIFIED, putValues and getValues handle the other 14 columns
			// in exactly this order, so a column added here needs matching changes in both. The
			// dependants sit at index 0 (locale data), 1 (markup) and 2 (parameters).
			super(
				TABLE_PAGE_INST,
				new String[] {
					"OID",
					"CREATED",
					"MODIFIED",
					"IS_ACTIVE",
					"IS_SYSTEM",
					"IS_SHARED",
					"ALL_PORT_ALLOWED",
					COLUMN_ORDERED,
					COLUMN_PARENT_OID,
					COLUMN_CONT_PARENT_OID,
					"SKIN_DESC_OID",
					"THEME_DESC_OID",
					COLUMN_CREATE_TYPE,
					"TYPE",
					COLUMN_TF_INST_OID,
					"IS_PROVIDED",
					COLUMN_SERVER_INFO_OID },
				new DependantMapping[] {
					new LocaleDataMapping(
						TABLE_PAGE_INST_LOD,
						new String[] {
							COLUMN_PAGE_INST_OID,
							"LOCALE",
							"TITLE",
							"DESCRIPTION", }),
					new MarkupMapping(),
					new ParameterMapping(TABLE_PAGE_INST)});
		}

		public ResourceImpl getResourceImpl()
		{
			// New page objects receive the static singleton, not the instance the constructor
			// registered.
			return new PageInstanceImpl((PageInstancePersister) persister);
		}

		public ResourceType getResourceType()
		{
			return ResourceType.CONTENT_NODE;
		}

		protected void putValues(ResourceImpl res, PreparedStatement stmt, int index)
			throws SQLException
		{
			// Writes the 14 page-specific values from the given index in column-list order; OID,
			// CREATED and MODIFIED are not written here.
			PageInstanceImpl pageInstance = (PageInstanceImpl) res;
			// Fill in the pageInstance-specific fields.
			Mapping.writeBoolean(stmt, index++, pageInstance.isActive());
			Mapping.writeBoolean(stmt, index++, pageInstance.isSystem());
			Mapping.writeBoolean(stmt, index++, pageInstance.isShared());
			Mapping.writeBoolean(stmt, index++, pageInstance.allPortletsAllowed());
			Mapping.writeInt(stmt, index++, pageInstance.getOrdinal());
			Mapping.writeObjectID(stmt, index++, (ObjectIDImpl) pageInstance.getParentObjectID());
			Mapping.writeObjectID(stmt, index++, (ObjectIDImpl) pageInstance.getContentParentObjectID());
			Mapping.writeObjectID(stmt, index++, (ObjectIDImpl) pageInstance.getSkinObjectID());
			Mapping.writeObjectID(stmt, index++, (ObjectIDImpl) pageInstance.getThemeObjectID());
			// The create type char is stored as a one-character string, for example 'E' becomes
			// "E".
			stmt.setString(index++, new Character(pageInstance.getCreateType()).toString());
			stmt.setInt(index++, pageInstance.getType());
			Mapping.writeObjectID(
				stmt,
				index++,
				(ObjectIDImpl) pageInstance.getTransformationInstanceObjectID());
			Mapping.writeBoolean(stmt, index++, pageInstance.isProvided());
			Mapping.writeObjectID(stmt, index++, (ObjectIDImpl) pageInstance.getServerInfoObjectID());
		}

		protected void getValues(ResourceImpl res, ResultSet rs, int index) throws SQLException
		{
			// Reads back in the same order putValues writes. Each ID column is tagged with the
			// resource type it refers to.
			PageInstanceImpl pageInstance = (PageInstanceImpl) res;

			//Retrieve PageInstance-specific fields.
			pageInstance.setActive(Mapping.readBoolean(rs, index++));
			pageInstance.setSystem(Mapping.readBoolean(rs, index++));
			pageInstance.setShared(Mapping.readBoolean(rs, index++));
			pageInstance.setAllPortletsAllowed(Mapping.readBoolean(rs, index++));
			pageInstance.setOrdinal(Mapping.readInt(rs, index++));
			pageInstance.setParentObjectID(Mapping.readObjectID(rs, index++, ResourceType.CONTENT_NODE));
			pageInstance.setContentParentObjectID(
				Mapping.readObjectID(rs, index++, ResourceType.CONTENT_NODE));
			pageInstance.setSkinObjectID(
				Mapping.readObjectID(rs, index++, ResourceType.SKIN));
			pageInstance.setThemeObjectID(
				Mapping.readObjectID(rs, index++, ResourceType.THEME));
			// Takes the first character of CREATE_TYPE, so the column must hold at least one
			// character.
			pageInstance.setCreateType(rs.getString(index++).charAt(0));
			pageInstance.setType(rs.getInt(index++));
			pageInstance.setTransformationInstanceObjectID(
				Mapping.readObjectID(rs, index++, ResourceType.TRANSFORMATION_ENTITY));
			pageInstance.setProvided(Mapping.readBoolean(rs, index++));
			pageInstance.setServerInfoObjectID(Mapping.readObjectID(rs, index++, ResourceType.SERVER_INFO));
		}

		public String getUpdateStatement(ResourceImpl res, Condition cond)
		{
			// The nine fixed columns are always set, and PARENT_OID is never updated by this
			// statement.
			StringBuffer sb = new StringBuffer(200);
			sb.append("UPDATE " + TABLE_PAGE_INST + " SET MODIFIED = ?, IS_ACTIVE = ?, IS_SYSTEM = ?, IS_SHARED = ?, ALL_PORT_ALLOWED = ?, ORDINAL = ?, TYPE = ?, IS_PROVIDED = ?, SERVER_INFO_OID = ? ");
			// Each dirty column adds ",COL = ? ". For example, with the skin and theme dirty the
			// SET list ends "SERVER_INFO_OID = ? ,SKIN_DESC_OID = ? ,THEME_DESC_OID = ? ".
			if (((PageInstanceImpl) res).isSkinObjectID_dirty())
			{
				sb.append(",SKIN_DESC_OID = ? ");
			}
			if (((PageInstanceImpl) res).isThemeObjectID_dirty())
			{
				sb.append(",THEME_DESC_OID = ? ");
			}
			if (((PageInstanceImpl) res).isContentParentObjectID_dirty())
			{
				sb.append(",CONT_PARENT_OID = ? ");
			}
			if (((PageInstanceImpl) res).isCreateType_dirty())
			{
				sb.append(",CREATE_TYPE = ? ");
			}
			
			if (((PageInstanceImpl) res).isTransformationInstanceObjectID_dirty())
			{
				sb.append(",TF_INST_OID = ? ");
			}

			// The condition appends its WHERE clause, so its placeholders come after all data
			// placeholders.
			cond.getWhereClause(sb);
			return sb.toString();
		}

		public long fillUpdateStatement(ResourceImpl res, PreparedStatement stmt, Condition cond)
			throws SQLException
		{
			// One timestamp is used both as the MODIFIED value and as the return value, so the
			// caller sees exactly what was stored.
			long updateTS = System.currentTimeMillis();
			PageInstanceImpl pageInstance = (PageInstanceImpl) res;
			// JDBC indexes start at 1, and index 1 is MODIFIED.
			int index = 1;

			stmt.setLong(index++, updateTS);

			// PageInstanceImpl-specific fields, in the order of getUpdateStatement.
			Mapping.writeBoolean(stmt, index++, pageInstance.isActive());
			Mapping.writeBoolean(stmt, index++, pageInstance.isSystem());
			Mapping.writeBoolean(stmt, index++, pageInstance.isShared());
			Mapping.writeBoolean(stmt, index++, pageInstance.allPortletsAllowed());
			Mapping.writeInt(stmt, index++, pageInstance.getOrdinal());
			stmt.setInt(index++, pageInstance.getType());
			Mapping.writeBoolean(stmt, index++, pageInstance.isProvided());
			Mapping.writeObjectID(stmt, index++, (ObjectIDImpl) pageInstance.getServerInfoObjectID());
			// Tests the same dirty flags in the same order as getUpdateStatement. For example,
			// with the skin and theme dirty, fixed fields take 1 to 9, the skin takes 10, the
			// theme takes 11, and the condition starts at 12.
			if (pageInstance.isSkinObjectID_dirty())
			{
				Mapping.writeObjectID(stmt, index++, (ObjectIDImpl) pageInstance.getSkinObjectID());
			}
			if (pageInstance.isThemeObjectID_dirty())
			{
				Mapping.writeObjectID(stmt, index++, (ObjectIDImpl) pageInstance.getThemeObjectID());
			}
			if (pageInstance.isContentParentObjectID_dirty())
			{
				Mapping.writeObjectID(stmt, index++, (ObjectIDImpl) pageInstance.getContentParentObjectID());
			}
			if (pageInstance.isCreateType_dirty())
			{
				stmt.setString(index++,new Character(pageInstance.getCreateType()).toString());
			}
			if (pageInstance.isTransformationInstanceObjectID_dirty())
			{
				Mapping.writeObjectID(stmt, index++, (ObjectIDImpl) pageInstance.getTransformationInstanceObjectID());
			}
			
			// that's it for data fill ins, now for conditional fill ins.
			cond.fillCondition(stmt, index++);
			return updateTS;
		}

		public Condition getIdentifyingDeleteCondition(ResourceImpl res)
		{
			// Uses the inherited identifying condition unchanged.
			return super.getIdentifyingDeleteCondition(res);
		}
	}

	

}
