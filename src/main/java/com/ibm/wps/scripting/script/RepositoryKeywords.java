/*
 * Builds the fixed keyword tables for repository scripting commands and wraps them in one shared
 * KeywordMapper. Each table maps lowercase words and their short aliases to integer codes for
 * attributes, listings, node types, search criteria and selections. The shared default entries are
 * added first, then the repository-specific ones. The search codes match those that
 * RepositoryImpl.executeSearch switches on.
 */
package com.ibm.wps.scripting.script;

import java.util.HashMap;
import java.util.Map;

final class RepositoryKeywords
{
	public static final String COPYRIGHT =
	"Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, "
	+ "(C) Copyright IBM Corp. 2001, 2005 - All Rights "
	+ "reserved. US Government Users Restricted Rights - Use, duplication or"
	+ " disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Only the static tables are used, so no instance is ever made.
	 */
	private RepositoryKeywords()
	{
		// never used
	}

	private static final Map GET_ATTR_MAP;

	private static final Map LIST_MAP;

	private static final Map TYPE_MAP;

	private static final Map SEARCH_MAP;

	private static final Map SELECT_MAP;

	public static final KeywordMapper MAPPER;

	static {
		GET_ATTR_MAP = new HashMap();
		// Defaults go in first, so a later put with the same key replaces the default entry.
		DefaultKeywords.addDefaultAttribs(GET_ATTR_MAP);

		// Several aliases share one code, e.g. "defaultlocale", "defloc" and "dlocale" all map to
		// 7, so the same attribute is reached whichever alias is typed.
		GET_ATTR_MAP.put("name", new Integer(6));

		GET_ATTR_MAP.put("defaultlocale", new Integer(7));
		GET_ATTR_MAP.put("defloc", new Integer(7));
		GET_ATTR_MAP.put("dlocale", new Integer(7));

		GET_ATTR_MAP.put("version", new Integer(302));
		GET_ATTR_MAP.put("contextroot", new Integer(303));
		GET_ATTR_MAP.put("context", new Integer(303));
		GET_ATTR_MAP.put("uri", new Integer(303));
		GET_ATTR_MAP.put("resourceroot",
			new Integer(304));
		GET_ATTR_MAP.put("resdir", new Integer(304));
		GET_ATTR_MAP.put("dir", new Integer(304));
		GET_ATTR_MAP.put("war", new Integer(304));
		GET_ATTR_MAP.put("servlet", new Integer(305));

		GET_ATTR_MAP.put("cachescope", new Integer(600));
		GET_ATTR_MAP.put("cs", new Integer(600));

		GET_ATTR_MAP.put("cacheexpiration",
			new Integer(601));
		GET_ATTR_MAP.put("cacheexp",
			new Integer(601));

		GET_ATTR_MAP.put("remotecacheddynamic", 
			new Integer(602));
		GET_ATTR_MAP.put("rcd", 
			new Integer(602));

		LIST_MAP = new HashMap();
		DefaultKeywords.addListLocale(LIST_MAP);
		DefaultKeywords.addListParameter(LIST_MAP);

		TYPE_MAP = new HashMap();
		// "any" and "all" share code 0; every other type keyword maps to one of the codes 32 and
		// 34 to 37 together with its plural and short forms.
		TYPE_MAP.put("any", new Integer(0));
		TYPE_MAP.put("all", new Integer(0));
		TYPE_MAP.put("webmodule", new Integer(32));
		TYPE_MAP.put("webmodules", new Integer(32));
		TYPE_MAP.put("module", new Integer(32));
		TYPE_MAP.put("modules", new Integer(32));
		TYPE_MAP.put("wm", new Integer(32));
		TYPE_MAP.put("w", new Integer(32));
		TYPE_MAP.put("m", new Integer(32));
		TYPE_MAP.put("application", new Integer(34));
		TYPE_MAP.put("applications", new Integer(34));
		TYPE_MAP.put("app", new Integer(34));
		TYPE_MAP.put("apps", new Integer(34));
		TYPE_MAP.put("a", new Integer(34));
		TYPE_MAP.put("portlet", new Integer(35));
		TYPE_MAP.put("portlets", new Integer(35));
		TYPE_MAP.put("p", new Integer(35));
		TYPE_MAP.put("abstract", new Integer(36));
		TYPE_MAP.put("concrete", new Integer(37));

		SEARCH_MAP = new HashMap();
		DefaultKeywords.addDefaultSearches(SEARCH_MAP);
		// 365 and 366 are the exact-name and name-contains cases in RepositoryImpl.executeSearch,
		// so "name" on its own does a contains match.
		SEARCH_MAP.put("nameis", 
				new Integer(365));
		SEARCH_MAP.put("name=", 
				new Integer(365));
		SEARCH_MAP.put("name", 
				new Integer(366));
		SEARCH_MAP.put("namehas", 
				new Integer(366));

		SELECT_MAP = new HashMap();
		DefaultKeywords.addDefaultSelects(SELECT_MAP);
		SELECT_MAP.put("webmodule", new Integer(361));
		SELECT_MAP.put("module", new Integer(361));
		SELECT_MAP.put("wm", new Integer(361));
		SELECT_MAP.put("m", new Integer(361));

		// The second and last table slots are passed as null.
		MAPPER = new KeywordMapper(GET_ATTR_MAP,null,LIST_MAP,TYPE_MAP,
			SEARCH_MAP,SELECT_MAP,null);
	}
}
