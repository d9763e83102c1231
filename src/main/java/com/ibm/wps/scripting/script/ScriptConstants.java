/*
 * Defines the vocabulary of the scripting language as string constants: node selection keywords,
 * attribute names, flags, list parameter names, type names, search keys, orientation and boolean
 * words, action set names and special principal names. Many entries come as a long form followed
 * by shorter aliases with numbered suffixes, and plural forms carry an S suffix, as in "page" and
 * "pages". As fields of an interface, each is implicitly public, static and final, and an
 * implementing class can refer to them without qualification. Several literals recur under
 * different names ("p", "t", "all", "select", "to"). Equal strings cannot tell these roles apart,
 * so the keyword group a token is compared against decides its meaning.
 */
package com.ibm.wps.scripting.script;

/**
 * Script Constants contains literal string values used by the scripting
 * language: keywords, attribute names, flags, type names and their aliases.
 */
public interface ScriptConstants {
	static final String COPYRIGHT = 
			"Licensed Materials - Property of Example Co., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Co. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Co."; //$NON-NLS-1$
			
	// --- SELECTING NODES ---
	
	public static final String SELECT_ROOT = "root";                  //$NON-NLS-1$
	public static final String SELECT_ROOT_2 = "top";                 //$NON-NLS-1$
	/**
	 * The one-letter aliases "r" and "t" are also the values of ATTR_REALM_2, ATTR_TITLE_2 and
	 * BOOLEAN_TRUE_4, so matching "t" alone does not say whether a selection, an attribute or a
	 * boolean was meant.
	 */
	public static final String SELECT_ROOT_3 = "r";                 //$NON-NLS-1$
	public static final String SELECT_ROOT_4 = "t";                 //$NON-NLS-1$
	public static final String SELECT_PARENT = "parent";              //$NON-NLS-1$
	public static final String SELECT_PARENT_2 = "up";                //$NON-NLS-1$
	/**
	 * "p" is also the value of FLAG_ALL_PORTLETS_2, FLAG_PROPAGATION_4 and TYPE_REPO_PORTLET_2, so
	 * four fields in this interface hold it, as many as hold "all".
	 */
	public static final String SELECT_PARENT_3 = "p";                //$NON-NLS-1$
	public static final String SELECT_PARENT_4 = "u";                //$NON-NLS-1$
	/**
	 * The four module keywords equal TYPE_REPO_MODULE, TYPE_REPO_MODULE_2, TYPE_REPO_MODULE_3 and
	 * TYPE_REPO_MODULE_5, so "webmodule", "module", "wm" and "m" read the same as selection
	 * keywords and as type names; "m" is also FLAG_MODIFIABLE_2.
	 */
	public static final String SELECT_MODULE = "webmodule";           //$NON-NLS-1$
	public static final String SELECT_MODULE_2 = "module";            //$NON-NLS-1$
	public static final String SELECT_MODULE_3 = "wm";                 //$NON-NLS-1$
	public static final String SELECT_MODULE_4 = "m";                 //$NON-NLS-1$
	/**
	 * FIND_AND_SELECT, SELECT_RESULT and INDEX_SELECT all hold "select", so a test against any one
	 * of them matches the same input; the roles are told apart by where the word appears, not by
	 * its value.
	 */
	public static final String FIND_AND_SELECT = "select";            //$NON-NLS-1$
	
	public static final String SELECT_RESULT = "select";      //$NON-NLS-1$
	/**
	 * TRANSFER_TO equals MOVE_ABSOLUTE ("to"), while DERIVE_FROM has no alias.
	 */
	public static final String TRANSFER_TO = "to";            //$NON-NLS-1$
	public static final String DERIVE_FROM = "from";          //$NON-NLS-1$
	public static final String NUMERIC_BOOLEAN = "numeric";   //$NON-NLS-1$
	
	/**
	 * "resolve" is the only alias of "find"; the int code of the same name in Searches is 261,
	 * next to INDEX_SELECT at 262.
	 */
	public static final String INDEX_FIND = "find";           //$NON-NLS-1$
	public static final String INDEX_FIND_2 = "resolve";      //$NON-NLS-1$
	public static final String INDEX_SELECT = "select";       //$NON-NLS-1$
	
	/**
	 * These names recur in Styles as int codes 3 and 4, so a type inheriting both interfaces must
	 * write ScriptConstants.MOVE_ABSOLUTE or Styles.MOVE_ABSOLUTE rather than the simple name.
	 */
	public static final String MOVE_ABSOLUTE = "to";          //$NON-NLS-1$
	public static final String MOVE_RELATIVE = "by";          //$NON-NLS-1$
	
	/**
	 * PRINCIPAL_NAME, PRINCIPAL_SPECIAL and PRINCIPAL_INDEX share their names with the Styles
	 * codes 5, 6 and 7; the value "name" also equals ATTR_NAME and SEARCH_NAME_PART.
	 */
	public static final String PRINCIPAL_NAME = "name";       //$NON-NLS-1$                      
	public static final String PRINCIPAL_NAME_2 = "dn";       //$NON-NLS-1$                      
	public static final String PRINCIPAL_SPECIAL = "special"; //$NON-NLS-1$
	public static final String PRINCIPAL_SPECIAL_2 = "sp"; //$NON-NLS-1$
	public static final String PRINCIPAL_SPECIAL_3 = "virtual"; //$NON-NLS-1$
	public static final String PRINCIPAL_SPECIAL_4 = "vip"; //$NON-NLS-1$
	/**
	 * The special-principal keyword takes five spellings; "vp" also equals TYPE_VIRTUAL_PORTAL_2.
	 */
	public static final String PRINCIPAL_SPECIAL_5 = "vp"; //$NON-NLS-1$
	public static final String PRINCIPAL_INDEX = "index";     //$NON-NLS-1$
	/**
	 * "at" is also the value of DROPPREF_AT.
	 */
	public static final String PRINCIPAL_INDEX_2 = "at";      //$NON-NLS-1$
	/**
	 * "all" is also the value of CACHE_SCOPE_CLIENT_3, FLAG_ALL_PORTLETS_3 and TYPE_ANY_2.
	 */
	public static final String ALL_PRINCIPALS = "all";        //$NON-NLS-1$
	
	/**
	 * Client scope has three spellings and server scope two; of the five, "all" appears only among
	 * the client spellings.
	 */
	public static final String CACHE_SCOPE_CLIENT = "client"; //$NON-NLS-1$
	public static final String CACHE_SCOPE_CLIENT_2 = "local"; //$NON-NLS-1$
	public static final String CACHE_SCOPE_CLIENT_3 = "all"; //$NON-NLS-1$
	public static final String CACHE_SCOPE_SERVER = "server"; //$NON-NLS-1$
	public static final String CACHE_SCOPE_SERVER_2 = "remote"; //$NON-NLS-1$

	// --- VARIOUS ATTRIBUTE NAMES ---
	
	public static final String ATTR_ID = "id";                          //$NON-NLS-1$
	public static final String ATTR_ID_2 = "guid";                          //$NON-NLS-1$
	public static final String ATTR_ID_3 = "oid";                          //$NON-NLS-1$
	/**
	 * Unique name and common name each have a long form and two shortenings; "cn" differs from
	 * SEARCH_CN_EXACT_4 only by that key's trailing "=", so an equality test keeps them apart.
	 */
	public static final String ATTR_UNIQUE_NAME = "uniquename";         //$NON-NLS-1$
	public static final String ATTR_UNIQUE_NAME_2 = "uname";         //$NON-NLS-1$
	public static final String ATTR_UNIQUE_NAME_3 = "un";         //$NON-NLS-1$
	public static final String ATTR_COMMON_NAME = "commonname";         //$NON-NLS-1$
	public static final String ATTR_COMMON_NAME_2 = "cname";         //$NON-NLS-1$
	public static final String ATTR_COMMON_NAME_3 = "cn";         //$NON-NLS-1$
	public static final String ATTR_TYPE = "type";                      //$NON-NLS-1$
	public static final String ATTR_POSITION = "position";              //$NON-NLS-1$
	public static final String ATTR_POSITION_2 = "pos";              //$NON-NLS-1$
	public static final String ATTR_NAME = "name";                      //$NON-NLS-1$
	public static final String ATTR_DEFAULT_LOCALE = "defaultlocale";                      //$NON-NLS-1$
	public static final String ATTR_DEFAULT_LOCALE_2 = "defloc";                      //$NON-NLS-1$
	public static final String ATTR_DEFAULT_LOCALE_3 = "dlocale";                      //$NON-NLS-1$
	/**
	 * "label" is also TYPE_CONTENT_LABEL, and ATTR_NAME just above equals PRINCIPAL_NAME.
	 */
	public static final String ATTR_PORTAL_LABEL = "label";             //$NON-NLS-1$
	public static final String ATTR_TITLE = "title";                    //$NON-NLS-1$
	public static final String ATTR_TITLE_2 = "t";                    //$NON-NLS-1$
	/**
	 * Short title goes from "shorttitle" down to "s", which FLAG_SHAREABLE_2 also holds; the
	 * description alias "d" is likewise shared with FLAG_DELETABLE_2, while "k" for keywords is
	 * unique.
	 */
	public static final String ATTR_SHORT_TITLE = "shorttitle";         //$NON-NLS-1$
	public static final String ATTR_SHORT_TITLE_2 = "stitle";            //$NON-NLS-1$
	public static final String ATTR_SHORT_TITLE_3 = "short";            //$NON-NLS-1$
	public static final String ATTR_SHORT_TITLE_4 = "s";            //$NON-NLS-1$
	public static final String ATTR_DESCRIPTION = "description";        //$NON-NLS-1$
	public static final String ATTR_DESCRIPTION_2 = "descr";           //$NON-NLS-1$
	public static final String ATTR_DESCRIPTION_3 = "d";           //$NON-NLS-1$
	public static final String ATTR_KEYWORDS = "keywords";              //$NON-NLS-1$
	public static final String ATTR_KEYWORDS_2 = "keys";              //$NON-NLS-1$
	public static final String ATTR_KEYWORDS_3 = "k";              //$NON-NLS-1$
	/**
	 * Theme and skin each have id-style keys ("theme", "themeid"; "skin", "skinid") separate from
	 * a name key ("themename"; "skinname"). "theme" and "skin" equal LIST_THEME_NAME_2 and
	 * LIST_SKIN_NAME_2, while "themename" and "skinname" equal LIST_THEME_NAME and LIST_SKIN_NAME.
	 */
	public static final String ATTR_THEME = "theme";              		//$NON-NLS-1$
	public static final String ATTR_THEME_2 = "themeid";              //$NON-NLS-1$
	public static final String ATTR_THEME_NAME = "themename";         //$NON-NLS-1$
	public static final String ATTR_SKIN = "skin";                    //$NON-NLS-1$
	public static final String ATTR_SKIN_2 = "skinid";                //$NON-NLS-1$
	public static final String ATTR_SKIN_NAME = "skinname";           //$NON-NLS-1$
	public static final String ATTR_WIDTH = "width";                  //$NON-NLS-1$
	public static final String ATTR_ORIENTATION = "orientation";      //$NON-NLS-1$
	public static final String ATTR_ORIENTATION_2 = "direction";      //$NON-NLS-1$
	public static final String ATTR_ORIENTATION_3 = "orient";      //$NON-NLS-1$
	/**
	 * The portlet entity attribute accepts five spellings, from "portletentity" down to "piid".
	 */
	public static final String ATTR_PORTLET_ENT = "portletentity";    //$NON-NLS-1$
	public static final String ATTR_PORTLET_ENT_2 = "entity";         //$NON-NLS-1$
	public static final String ATTR_PORTLET_ENT_3 = "pe";         //$NON-NLS-1$
	public static final String ATTR_PORTLET_ENT_4 = "peid";       //$NON-NLS-1$
	public static final String ATTR_PORTLET_ENT_5 = "piid";       //$NON-NLS-1$
	/**
	 * "portlet" here equals TYPE_COMP_CONTROL_3 and TYPE_REPO_PORTLET; "pdid" and "pid" are the
	 * id-style short forms.
	 */
	public static final String ATTR_PORTLET_DEF = "portletdefinition"; //$NON-NLS-1$
	public static final String ATTR_PORTLET_DEF_2 = "portlet";		  //$NON-NLS-1$
	public static final String ATTR_PORTLET_DEF_3 = "pd";		  //$NON-NLS-1$
	public static final String ATTR_PORTLET_DEF_4 = "pdid";	  //$NON-NLS-1$
	public static final String ATTR_PORTLET_DEF_5 = "pid";	  //$NON-NLS-1$
	public static final String ATTR_VERSION = "version";				//$NON-NLS-1$
	/**
	 * The context root also answers to "uri", and the resource root below takes four spellings
	 * ending with "war".
	 */
	public static final String ATTR_CONTEXT_ROOT = "contextroot";	    //$NON-NLS-1$
	public static final String ATTR_CONTEXT_ROOT_2 = "context";	    //$NON-NLS-1$
	public static final String ATTR_CONTEXT_ROOT_3 = "uri";	    //$NON-NLS-1$
	public static final String ATTR_RESOURCE_ROOT = "resourceroot";  //$NON-NLS-1$
	public static final String ATTR_RESOURCE_ROOT_2 = "resdir";  //$NON-NLS-1$
	public static final String ATTR_RESOURCE_ROOT_3 = "dir";  //$NON-NLS-1$
	public static final String ATTR_RESOURCE_ROOT_4 = "war";   //$NON-NLS-1$ 
	public static final String ATTR_PARENT_SERVLET = "servlet"; //$NON-NLS-1$
	/**
	 * These cache aliases are numbered without the underscore used elsewhere, as ATTR_CACHE_SCOPE2
	 * rather than ATTR_CACHE_SCOPE_2, so a search for the underscore form will not find them.
	 */
	public static final String ATTR_CACHE_SCOPE = "cachescope"; //$NON-NLS-1$
	public static final String ATTR_CACHE_SCOPE2 = "cs"; //$NON-NLS-1$
	public static final String ATTR_CACHE_EXPIRATION = "cacheexpiration"; //$NON-NLS-1$
	public static final String ATTR_CACHE_EXPIRATION2 = "cacheexp"; //$NON-NLS-1$
	public static final String ATTR_CACHE_EXPIRATION3 = "cexp"; //$NON-NLS-1$
	public static final String ATTR_CACHE_DYNAMIC = "remotecacheddynamic"; //$NON-NLS-1$
	public static final String ATTR_CACHE_DYNAMIC2 = "rcd"; //$NON-NLS-1$

	// --- VARIOUS FLAGS ---
	
	public static final String FLAG_SHARED = "shared";       //$NON-NLS-1$
	public static final String FLAG_SHAREABLE_2 = "s";       //$NON-NLS-1$
	public static final String FLAG_NONSHARED = "nonshared"; //$NON-NLS-1$
	/**
	 * FLAG_NONSHARED2, FLAG_PRIVATE2 and FLAG_PUBLIC2 also drop the underscore; "priv" equals
	 * ACTIONSET_PRIVILEGED_USER_4.
	 */
	public static final String FLAG_NONSHARED2 = "ns";       //$NON-NLS-1$
	public static final String FLAG_PRIVATE = "private";       //$NON-NLS-1$
	public static final String FLAG_PRIVATE2 = "priv";       //$NON-NLS-1$
	public static final String FLAG_PUBLIC = "public";       //$NON-NLS-1$
	public static final String FLAG_PUBLIC2 = "pub";         //$NON-NLS-1$
	public static final String FLAG_ACTIVE = "active";       //$NON-NLS-1$
	/**
	 * "a" also equals TYPE_REPO_APPLICATION_3.
	 */
	public static final String FLAG_ACTIVE_2 = "a";       //$NON-NLS-1$
	public static final String FLAG_SHAREABLE = "shareable"; //$NON-NLS-1$
	/**
	 * ATTR_SHAREABLE and FLAG_SHAREABLE hold the same "shareable", so one word serves as both a
	 * flag and an attribute name.
	 */
	public static final String ATTR_SHAREABLE = "shareable"; //$NON-NLS-1$
	/**
	 * ATTR_SCOPE, ATTR_LPID and ATTR_REALM are attribute names placed in the flags section; "r"
	 * equals SELECT_ROOT_3.
	 */
	public static final String ATTR_SCOPE = "scope"; //$NON-NLS-1$
	public static final String ATTR_LPID = "lpid"; //$NON-NLS-1$
	public static final String ATTR_REALM = "realm"; //$NON-NLS-1$
	public static final String ATTR_REALM_2 = "r"; //$NON-NLS-1$
	public static final String FLAG_SHAREABLE_3 = "share"; //$NON-NLS-1$
	/**
	 * Both "p" and "all" here repeat values from the selection and type groups.
	 */
	public static final String FLAG_ALL_PORTLETS = "allportlets"; //$NON-NLS-1$
	public static final String FLAG_ALL_PORTLETS_2 = "p"; //$NON-NLS-1$
	public static final String FLAG_ALL_PORTLETS_3 = "all"; //$NON-NLS-1$
	/**
	 * Bookmarkable, modifiable and deletable each have a long adjective, a single letter and a
	 * verb-like form, as "deletable", "d", "delete".
	 */
	public static final String FLAG_BOOKMARKABLE = "bookmarkable"; //$NON-NLS-1$
	public static final String FLAG_BOOKMARKABLE_2 = "b"; //$NON-NLS-1$
	public static final String FLAG_BOOKMARKABLE_3 = "bookmark"; //$NON-NLS-1$
	public static final String FLAG_MODIFIABLE = "modifiable"; //$NON-NLS-1$
	public static final String FLAG_MODIFIABLE_2 = "m"; //$NON-NLS-1$
	public static final String FLAG_MODIFIABLE_3 = "modify"; //$NON-NLS-1$
	public static final String FLAG_DELETABLE = "deletable"; //$NON-NLS-1$
	public static final String FLAG_DELETABLE_2 = "d"; //$NON-NLS-1$
	public static final String FLAG_DELETABLE_3 = "delete"; //$NON-NLS-1$
	
	
	/**
	 * Inheritance and propagation each take four spellings down to one letter; "i" appears nowhere
	 * else here, but "p" does.
	 */
	public static final String FLAG_INHERITANCE = "inheritance"; //$NON-NLS-1$
	public static final String FLAG_INHERITANCE_2 = "inherit"; //$NON-NLS-1$
	public static final String FLAG_INHERITANCE_3 = "inh"; //$NON-NLS-1$
	public static final String FLAG_INHERITANCE_4 = "i"; //$NON-NLS-1$
	public static final String FLAG_PROPAGATION = "propagation"; //$NON-NLS-1$
	public static final String FLAG_PROPAGATION_2 = "propagate"; //$NON-NLS-1$
	public static final String FLAG_PROPAGATION_3 = "prop"; //$NON-NLS-1$
	public static final String FLAG_PROPAGATION_4 = "p"; //$NON-NLS-1$
	
	// --- VARIOUS LIST PARAMETER NAMES ---
	
	public static final String LIST_LOCALE = "locale"; //$NON-NLS-1$
	public static final String LIST_LOCALE_S = "locales"; //$NON-NLS-1$
	public static final String LIST_LOCALE_2 = "loc"; //$NON-NLS-1$
	public static final String LIST_LOCALE_2S = "locs"; //$NON-NLS-1$
	public static final String LIST_MARKUP = "markup"; //$NON-NLS-1$
	public static final String LIST_MARKUP_S = "markups"; //$NON-NLS-1$
	public static final String LIST_MARKUP_2 = "mup"; //$NON-NLS-1$
	public static final String LIST_MARKUP_2S = "mups"; //$NON-NLS-1$
	/**
	 * LIST_THEME_NAME and LIST_SKIN_NAME equal the ATTR_ name keys, and their _2 forms equal
	 * ATTR_THEME, ATTR_SKIN, TYPE_DECO_THEME and TYPE_DECO_SKIN.
	 */
	public static final String LIST_THEME_NAME = "themename"; //$NON-NLS-1$
	public static final String LIST_THEME_NAME_S = "themenames"; //$NON-NLS-1$
	public static final String LIST_THEME_NAME_2 = "theme"; //$NON-NLS-1$
	public static final String LIST_THEME_NAME_2S = "themes"; //$NON-NLS-1$
	public static final String LIST_SKIN_NAME = "skinname"; //$NON-NLS-1$
	public static final String LIST_SKIN_NAME_S = "skinnames"; //$NON-NLS-1$
	public static final String LIST_SKIN_NAME_2 = "skin"; //$NON-NLS-1$
	public static final String LIST_SKIN_NAME_2S = "skins"; //$NON-NLS-1$
	/**
	 * Action sets also answer to "roletype" and "aset", each with a plural.
	 */
	public static final String LIST_ACTION_SET = "actionset"; //$NON-NLS-1$
	public static final String LIST_ACTION_SET_S = "actionsets"; //$NON-NLS-1$
	public static final String LIST_ACTION_SET_2 = "roletype"; //$NON-NLS-1$
	public static final String LIST_ACTION_SET_2S = "roletypes"; //$NON-NLS-1$
	public static final String LIST_ACTION_SET_3 = "aset"; //$NON-NLS-1$
	public static final String LIST_ACTION_SET_3S = "asets"; //$NON-NLS-1$
	/**
	 * Allowed portlets have three spellings and, unlike the list names above, no plural forms.
	 */
	public static final String LIST_ALLOWED_PORTLETS = "allowedportlets"; //$NON-NLS-1$
	public static final String LIST_ALLOWED_PORTLETS_2 = "ap"; //$NON-NLS-1$
	public static final String LIST_ALLOWED_PORTLETS_3 = "allowed"; //$NON-NLS-1$
	
	// --- VARIOUS TYPE NAMES ---
	
	public static final String TYPE_ANY = "any";  //$NON-NLS-1$
	public static final String TYPE_ANY_2 = "all";  //$NON-NLS-1$
	/**
	 * Type names pair singular and plural where a plural exists; short forms such as "comp",
	 * "cntr", "cont" and "ctrl" have none.
	 */
	public static final String TYPE_CONTENT_LABEL = "label";       //$NON-NLS-1$
	public static final String TYPE_CONTENT_LABEL_S = "labels";   //$NON-NLS-1$
	public static final String TYPE_CONTENT_PAGE = "page";         //$NON-NLS-1$
	public static final String TYPE_CONTENT_PAGE_S = "pages";     //$NON-NLS-1$
	public static final String TYPE_CONTENT_PAGE_2 = "composition";         //$NON-NLS-1$
	public static final String TYPE_CONTENT_PAGE_2S = "compositions";     //$NON-NLS-1$
	public static final String TYPE_CONTENT_PAGE_3 = "comp";         //$NON-NLS-1$
	public static final String TYPE_CONTENT_IURL   = "internalurl";    //$NON-NLS-1$
	public static final String TYPE_CONTENT_IURL_S = "internalurls";   //$NON-NLS-1$
	public static final String TYPE_CONTENT_IURL_2   = "iurl";    //$NON-NLS-1$
	public static final String TYPE_CONTENT_IURL_2S = "iurls";   //$NON-NLS-1$
	/**
	 * "eurl" is a third spelling of external URL. TYPE_CONTENT_URL_2 ("anyurl") has no plural,
	 * while "allurls" is numbered _3S with no _3 partner.
	 */
	public static final String TYPE_CONTENT_XURL   = "externalurl";    //$NON-NLS-1$
	public static final String TYPE_CONTENT_XURL_S = "externalurls";   //$NON-NLS-1$
	public static final String TYPE_CONTENT_XURL_2   = "xurl";    //$NON-NLS-1$
	public static final String TYPE_CONTENT_XURL_2S = "xurls";   //$NON-NLS-1$
	public static final String TYPE_CONTENT_XURL_3   = "eurl";    //$NON-NLS-1$
	public static final String TYPE_CONTENT_XURL_3S = "eurls";   //$NON-NLS-1$
	public static final String TYPE_CONTENT_URL   = "url";    //$NON-NLS-1$
	public static final String TYPE_CONTENT_URL_S = "urls";   //$NON-NLS-1$
	public static final String TYPE_CONTENT_URL_2 = "anyurl";    //$NON-NLS-1$
	public static final String TYPE_CONTENT_URL_3S = "allurls";   //$NON-NLS-1$
	public static final String TYPE_COMP_CONTAINER = "container";   //$NON-NLS-1$
	public static final String TYPE_COMP_CONTAINER_S = "containers"; //$NON-NLS-1$
	public static final String TYPE_COMP_CONTAINER_2 = "cntr";   //$NON-NLS-1$
	public static final String TYPE_COMP_CONTAINER_3 = "cont";   //$NON-NLS-1$
	public static final String TYPE_COMP_CONTAINER_4 = "box";   //$NON-NLS-1$
	public static final String TYPE_COMP_CONTAINER_4S= "boxes"; //$NON-NLS-1$
	/**
	 * The control type includes "portlet" and "portlets", identical to TYPE_REPO_PORTLET and
	 * TYPE_REPO_PORTLET_S, so those two words alone do not say which type group is meant.
	 */
	public static final String TYPE_COMP_CONTROL = "control";       //$NON-NLS-1$
	public static final String TYPE_COMP_CONTROL_S = "controls";   //$NON-NLS-1$
	public static final String TYPE_COMP_CONTROL_2 = "ctrl";       //$NON-NLS-1$
	public static final String TYPE_COMP_CONTROL_3 = "portlet";       //$NON-NLS-1$
	public static final String TYPE_COMP_CONTROL_3S = "portlets";   //$NON-NLS-1$
	/**
	 * The module type takes five spellings down to "w" and "m"; only "w" is not repeated elsewhere
	 * here.
	 */
	public static final String TYPE_REPO_MODULE  = "webmodule";    //$NON-NLS-1$
	public static final String TYPE_REPO_MODULE_S = "webmodules";   //$NON-NLS-1$
	public static final String TYPE_REPO_MODULE_2  = "module";    //$NON-NLS-1$
	public static final String TYPE_REPO_MODULE_2S = "modules";   //$NON-NLS-1$
	public static final String TYPE_REPO_MODULE_3  = "wm";    //$NON-NLS-1$
	public static final String TYPE_REPO_MODULE_4  = "w";    //$NON-NLS-1$
	public static final String TYPE_REPO_MODULE_5  = "m";    //$NON-NLS-1$
	/**
	 * The one-letter application alias "a" equals FLAG_ACTIVE_2.
	 */
	public static final String TYPE_REPO_APPLICATION= "application";   //$NON-NLS-1$
	public static final String TYPE_REPO_APPLICATION_S= "applications";   //$NON-NLS-1$
	public static final String TYPE_REPO_APPLICATION_2= "app";   //$NON-NLS-1$
	public static final String TYPE_REPO_APPLICATION_2S= "apps";   //$NON-NLS-1$
	public static final String TYPE_REPO_APPLICATION_3= "a";   //$NON-NLS-1$
	public static final String TYPE_REPO_PORTLET = "portlet";      //$NON-NLS-1$
	public static final String TYPE_REPO_PORTLET_S = "portlets";  //$NON-NLS-1$
	public static final String TYPE_REPO_PORTLET_2 = "p";      //$NON-NLS-1$
	/**
	 * Abstract and concrete have no aliases or plurals.
	 */
	public static final String TYPE_REPO_ABSTRACT= "abstract";     //$NON-NLS-1$
	public static final String TYPE_REPO_CONCRETE= "concrete";     //$NON-NLS-1$
	public static final String TYPE_DECO_THEME   = "theme";        //$NON-NLS-1$
	public static final String TYPE_DECO_THEME_S = "themes";       //$NON-NLS-1$
	public static final String TYPE_DECO_SKIN    = "skin";         //$NON-NLS-1$
	public static final String TYPE_DECO_SKIN_S  = "skins";        //$NON-NLS-1$
	public static final String TYPE_VIRTUAL_PORTAL = "virtualportal"; //$NON-NLS-1$
	public static final String TYPE_VIRTUAL_PORTAL_2 = "vp"; //$NON-NLS-1$
	
	// --- SEARCH STRINGS ---
	
	public static final String SEARCH_CN_PART  = "commonnamehas"; //$NON-NLS-1$
	public static final String SEARCH_CN_PART_2  = "cnamehas"; //$NON-NLS-1$
	public static final String SEARCH_CN_PART_3  = "cnhas"; //$NON-NLS-1$
	public static final String SEARCH_CN_EXACT = "commonnameis";   //$NON-NLS-1$
	public static final String SEARCH_CN_EXACT_2 = "cnameis";   //$NON-NLS-1$
	public static final String SEARCH_CN_EXACT_3 = "cnis";   //$NON-NLS-1$
	public static final String SEARCH_CN_EXACT_4 = "cn=";   //$NON-NLS-1$
	public static final String SEARCH_NAME_EXACT = "nameis";       //$NON-NLS-1$
	public static final String SEARCH_NAME_EXACT_2 = "name=";       //$NON-NLS-1$
	/**
	 * The bare word "name" is a partial-match key here, beside "namehas"; exact matching needs
	 * "nameis" or "name=".
	 */
	public static final String SEARCH_NAME_PART = "name";          //$NON-NLS-1$
	public static final String SEARCH_NAME_PART_2 = "namehas";          //$NON-NLS-1$

	// --- ORIENTATION PARAMETERS ---
	
	public static final String ORIENTATION_ROW = "row";                //$NON-NLS-1$
	public static final String ORIENTATION_ROW_2 = "horizontal";                //$NON-NLS-1$
	public static final String ORIENTATION_COL = "column";             //$NON-NLS-1$
	public static final String ORIENTATION_COL_2 = "col";             //$NON-NLS-1$
	public static final String ORIENTATION_COL_3 = "vertical";             //$NON-NLS-1$
	
	// --- BOOLEAN TRUE/FALSE VALUES ---
	
	public static final String BOOLEAN_TRUE  = "true";                 //$NON-NLS-1$
	public static final String BOOLEAN_TRUE_2  = "1";                 //$NON-NLS-1$
	public static final String BOOLEAN_TRUE_3  = "on";                 //$NON-NLS-1$
	public static final String BOOLEAN_TRUE_4  = "t";                 //$NON-NLS-1$
	public static final String BOOLEAN_FALSE = "false";                //$NON-NLS-1$
	public static final String BOOLEAN_FALSE_2 = "0";                //$NON-NLS-1$
	public static final String BOOLEAN_FALSE_3 = "off";                //$NON-NLS-1$
	public static final String BOOLEAN_FALSE_4 = "f";                //$NON-NLS-1$
	
	// --- ACTION SETS ---

	public static final String ACTIONSET_NAME_ADMIN = "Admin";
	/**
	 * Calling toLowerCase makes these fields not compile-time constants, so they are set when the
	 * interface is initialized instead of being inlined, and they cannot serve as case labels in a
	 * switch.
	 */
	public static final String ACTIONSET_ADMIN = ACTIONSET_NAME_ADMIN.toLowerCase();
	public static final String ACTIONSET_ADMIN_2 = "ad";
	public static final String ACTIONSET_ADMIN_3 = "administrator";
	public static final String ACTIONSET_NAME_SECURITY_ADMIN = "SecurityAdmin";
	/**
	 * "SecurityAdmin" lower-cases to "securityadmin", a separate string from the aliases
	 * "securityad" and "securityadministrator".
	 */
	public static final String ACTIONSET_SECURITY_ADMIN = ACTIONSET_NAME_SECURITY_ADMIN.toLowerCase();
	public static final String ACTIONSET_SECURITY_ADMIN_2 = "securityad";
	public static final String ACTIONSET_SECURITY_ADMIN_3 = "security";
	public static final String ACTIONSET_SECURITY_ADMIN_4 = "secad";
	public static final String ACTIONSET_SECURITY_ADMIN_5 = "securityadministrator";
	public static final String ACTIONSET_NAME_DELEGATOR = "Delegator";
	/**
	 * PRIVILEGED_USER holds the same "PrivilegedUser" as ACTIONSET_NAME_PRIVILEGED_USER below;
	 * only the latter is lower-cased into another field.
	 */
	public static final String PRIVILEGED_USER = "PrivilegedUser";
	public static final String ACTIONSET_DELEGATOR = ACTIONSET_NAME_DELEGATOR.toLowerCase();
	public static final String ACTIONSET_DELEGATOR_2 = "deleg";
	public static final String ACTIONSET_DELEGATOR_3 = "del";
	public static final String ACTIONSET_NAME_MANAGER = "Manager";
	public static final String ACTIONSET_MANAGER = ACTIONSET_NAME_MANAGER.toLowerCase();
	/**
	 * Manager has three short forms: "mngr", "mng" and "man".
	 */
	public static final String ACTIONSET_MANAGER_2 = "mngr";
	public static final String ACTIONSET_MANAGER_3 = "mng";
	public static final String ACTIONSET_MANAGER_4 = "man";
	public static final String ACTIONSET_NAME_EDITOR = "Editor";
	public static final String ACTIONSET_EDITOR = ACTIONSET_NAME_EDITOR.toLowerCase();
	public static final String ACTIONSET_EDITOR_2 = "ed";
	public static final String ACTIONSET_NAME_PRIVILEGED_USER = "PrivilegedUser";
	/**
	 * Yields "privilegeduser"; the alias "priv" below equals FLAG_PRIVATE2.
	 */
	public static final String ACTIONSET_PRIVILEGED_USER = ACTIONSET_NAME_PRIVILEGED_USER.toLowerCase();
	public static final String ACTIONSET_PRIVILEGED_USER_2 = "privuser";
	public static final String ACTIONSET_PRIVILEGED_USER_3 = "privileged";
	public static final String ACTIONSET_PRIVILEGED_USER_4 = "priv";
	public static final String ACTIONSET_PRIVILEGED_USER_5 = "puser";
	public static final String ACTIONSET_NAME_USER = "User";
	/**
	 * User has only its lower-cased form "user" and no short alias.
	 */
	public static final String ACTIONSET_USER = ACTIONSET_NAME_USER.toLowerCase();


	// --- SPECIAL PRINCIPALS ---

	public static final String PRINCIPAL_NAME_ANONYMOUS = "<< Anonymous User >>";     //$NON-NLS-1$	
	public static final String PRINCIPAL_ANONYMOUS = "anonymoususer"; //$NON-NLS-1$
	public static final String PRINCIPAL_ANONYMOUS_2 = "anonymous"; //$NON-NLS-1$
	public static final String PRINCIPAL_ANONYMOUS_3 = "anon"; //$NON-NLS-1$
	public static final String PRINCIPAL_NAME_AUTHENTICATED = "<< All Authenticated Users >>";     //$NON-NLS-1$
	public static final String PRINCIPAL_AUTHENTICATED = "authenticateduser"; //$NON-NLS-1$
	public static final String PRINCIPAL_AUTHENTICATED_2 = "authenticated"; //$NON-NLS-1$
	public static final String PRINCIPAL_AUTHENTICATED_3 = "allauthenticatedusers"; //$NON-NLS-1$
	public static final String PRINCIPAL_AUTHENTICATED_4 = "allauthenticated"; //$NON-NLS-1$
	public static final String PRINCIPAL_AUTHENTICATED_5 = "auth"; //$NON-NLS-1$
	public static final String PRINCIPAL_NAME_ALLGROUPS = "<< All User Groups >>";     //$NON-NLS-1$
	/**
	 * All user groups also answers to the singular "group" and to "anygroup".
	 */
	public static final String PRINCIPAL_ALLGROUPS = "allusergroups"; //$NON-NLS-1$
	public static final String PRINCIPAL_ALLGROUPS_2 = "allgroups"; //$NON-NLS-1$
	public static final String PRINCIPAL_ALLGROUPS_3 = "groups"; //$NON-NLS-1$
	public static final String PRINCIPAL_ALLGROUPS_4 = "anygroup"; //$NON-NLS-1$
	public static final String PRINCIPAL_ALLGROUPS_5 = "group"; //$NON-NLS-1$
	
	// --- LIST PARAMETERS ---

	public static final String LIST_PARAM = "parameter"; //$NON-NLS-1$
	public static final String LIST_PARAM_2 = "parm"; //$NON-NLS-1$
	public static final String LIST_PARAM_3 = "pname"; //$NON-NLS-1$
	public static final String LIST_PARAM_4 = "parameters"; //$NON-NLS-1$
	
	// --- MISC ---
	
	public static final String DROPPREF_AT = "at"; //$NON-NLS-1$
	/**
	 * Follows the << >> form of the display names above, with {0} as a numbered slot for the value
	 * to be shown.
	 */
	public static final String UNSCRIPTABLE_PRINCIPAL = "<< (Unscriptable: {0}) >>";    //$NON-NLS-1$

} // end interface
