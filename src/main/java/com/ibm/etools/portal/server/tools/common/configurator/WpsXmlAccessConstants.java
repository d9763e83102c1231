/*
 * Collects the fixed strings used to read and write the portal configuration XML, along with page
 * titles, locales, ordinals and version numbers. Being an interface, every field is implicitly
 * public, static and final, and a class that implements it can name the constants without
 * qualifying them. The values are plain literals: none is computed and none refers to another. Of
 * the code in this document, only the document factory reads any of them, passing the two portal
 * version strings to VersionUtil.isCompatible.
 */
package com.ibm.etools.portal.server.tools.common.configurator;

/**
 * Intended as an interface containing constant values relevant to accessing
 * the WPS configuration XML.
 * 
 */
public interface WpsXmlAccessConstants {
	// Debug labels
	public static final String DEBUG_LABEL_TITLE     = "Test Environment";
	
	// Debug Page
	public static final String DEBUG_PAGE_TITLE      = "Debug";
	/**
	 * Same text as PREVIEW_PLACE_LOCALE below, but the two are separate constants, so changing one
	 * leaves the other as it is.
	 */
	public static final String DEBUG_PAGE_LOCALE     = "en";
	/**
	 * Ordinals are kept as decimal strings, not numbers: this one is "10", the preview place uses
	 * "20" and the home page group "1000". Compared as strings they sort as "10", "1000", "20", so
	 * any ordering by value needs Integer.parseInt first.
	 */
	public static final String DEBUG_PAGE_ORDINAL    = "10";
	public static final String LOCALHOST             = "file://localhost/";
	public static final String HANDLE_PREFIX         = "x";
	// "Home" page title
	public static final String HOME_PAGEGROUP_TITLE  = "Home";
	/**
	 * HOME and HOME_COMPONENT hold the same "Home" text, and all three compare equal with equals,
	 * so swapping one for another changes no output.
	 */
	public static final String HOME_PAGEGROUP_ORDINAL= "1000";
	
	// Preview Page
	public static final String PREVIEW_PLACE_TITLE   = "Preview";
	/**
	 * Mixed case, unlike the lower-case tag names below; Java string comparison is case-sensitive,
	 * so "portletpreview" would not match it. PORTLETDEBUG follows the same pattern.
	 */
	public static final String PORTLETPREVIEW		 = "PortletPreview";
	public static final String PREVIEW_PLACE_LOCALE  = "en";
	public static final String PREVIEW_PLACE_ORDINAL = "20";
	
	// WPS Configuration XML Tag names
	public static final String ACCESS_RIGHT           = "access-right";
	/**
	 * From here the values are element and attribute names written exactly as they appear in the
	 * XML. DOM lookups by name are case-sensitive, so a change in case or hyphenation makes
	 * getElementsByTagName or getAttribute miss them.
	 */
	public static final String ACTION                 = "action";
	public static final String ACTIVE                 = "active";
	public static final String ALLPORTLETSALLOWED     = "allportletsallowed";	
	public static final String APPLICATION            = "application";	
	public static final String COLUMN                 = "column";
	public static final String COMPONENT              = "component";
	public static final String CONFIG_PARAM           = "config-param";
	public static final String CONTEXT_PARAM          = "context-param";
	public static final String CONTEXT_ROOT           = "context-root";
	public static final String CONTROL                = "control";
	public static final String CONCRETE_PORTLET_APP   = "concrete-portlet-app";
	public static final String CONCRETE_PORTLET       = "concrete-portlet";
	public static final String DEBUG                  = "debug";
	public static final String DEFAULT                = "default";
	/**
	 * DEFAULTLOCALE and DEFAULT_LOCALE differ only by the hyphen, "defaultlocale" versus
	 * "default-locale"; they are distinct names and are not interchangeable.
	 */
	public static final String DEFAULTLOCALE          = "defaultlocale";
	public static final String DEFAULT_LOCALE         = "default-locale";
	public static final String DELEGATE               = "delegate";
	public static final String DELETABLE              = "deletable";
	public static final String DELETE                 = "delete";
	public static final String DESCRIPTION            = "description";
	public static final String DISPLAY_NAME           = "display-name";
	public static final String EDIT                   = "edit";	
	public static final String EXPORT                 = "export";	
	public static final String FAILURE                = "failure";
	/**
	 * FALSE and TRUE match what Boolean.toString produces, so Boolean.valueOf on either gives the
	 * matching boolean.
	 */
	public static final String FALSE                  = "false";
	public static final String GLOBALID               = "globalid";
	public static final String HANDLE                 = "handle";
	/**
	 * Capitalized, unlike its neighbours in this group.
	 */
	public static final String HOME                   = "Home";
	public static final String HREF                   = "href";
	public static final String ID                     = "id";
	public static final String KEYWORDS               = "keywords";
	public static final String LANGUAGE               = "language";
	public static final String LABEL                  = "label";
	public static final String LOCALE                 = "locale";
	public static final String LOCALEDATA             = "localedata";
	public static final String LOCATE                 = "locate";
	public static final String MANAGE                 = "manage";	
	public static final String MARKUP                 = "markup";
	public static final String MESSAGE                = "message";
	public static final String NAME                   = "name";	
	public static final String NONE                   = "none";
	public static final String ORDINAL                = "ordinal";
	public static final String OWNER                  = "owner";	
	public static final String OK                     = "ok";	
	public static final String PACKAGE                = "package";	
	public static final String PAGEGROUP              = "pagegroup";
	public static final String PAGEREF                = "pageref";	
	public static final String PAGE                   = "page";
	public static final String PARENTREF              = "parentref";	
	public static final String PARAMETER              = "parameter";
	public static final String PARAM_NAME             = "param-name";
	public static final String PARAM_VALUE            = "param-value";
	public static final String PERMISSION             = "permission";
	public static final String PORTAL                 = "portal";
	public static final String PORTLET                = "portlet";
	public static final String PORTLET_APP            = "portlet-app";
	public static final String PORTLET_APP_DEF        = "portlet-app-def";
	public static final String PORTLET_APP_NAME       = "portlet-app-name";
	public static final String PORTLET_CLASS          = "portlet-class";
	public static final String PORTLET_NAME           = "portlet-name";
	public static final String PORTLETDEBUG           = "PortletDebug";
	public static final String PORTLETINSTANCE        = "portletinstance";	
	public static final String PORTLETREF             = "portletref";	
	public static final String PORTLETTEMPLATE        = "portlettemplate";	
	public static final String PREDEPLOYED            = "predeployed";	
	public static final String REFERENCEID            = "referenceid";
	public static final String REMOVABLE              = "removable";
	public static final String REQUEST                = "request";	
	public static final String RESULT                 = "result";	
	public static final String SERVLET                = "servlet";
	public static final String SERVLETREF             = "servletref";		
	public static final String SET                    = "set";	
	public static final String STATUS                 = "status";
	public static final String STRING                 = "string";	
	public static final String SUBJECTID              = "subjectid";	
	public static final String SUBJECTTYPE            = "subjecttype";	
	public static final String SUPPORTED_MARKUP       = "supported-markup";
	public static final String SYSTEM                 = "system";
	public static final String TITLE                  = "title";
	public static final String TYPE                   = "type";
	public static final String TRUE                   = "true";
	public static final String UID                    = "uid";	
	public static final String UPDATE                 = "update";	
	public static final String URL                    = "url";
	public static final String USER                   = "user";	
	public static final String VALUE                  = "value";
	public static final String VIEW                   = "view";
	
	// WPS tags for full exports
	public static final String ROOT_COMPOSITION       = "Root.Composition";
	/**
	 * Same "Home" text as HOME and HOME_PAGEGROUP_TITLE.
	 */
	public static final String HOME_COMPONENT         = "Home";
	public static final String COMPOSITION            = "composition";
	public static final String COMPOSITIONREF         = "compositionref";
	public static final String LAYERED                = "layered";
	public static final String UNLAYERED              = "unlayered";
	public static final String ORIENTATION            = "orientation";
	public static final String ORIENTATION_V          = "V";
	public static final String ORIENTATION_H          = "H";
	/**
	 * A negative ordinal kept as a string; Integer.parseInt turns it into -1.
	 */
	public static final String ORDINAL_MINUS_1        = "-1";
		
	/**
	 * Names used for content nodes, web applications, access control and other settings. Several
	 * unique names below share the "wps." prefix and contain spaces, which need no escaping in an
	 * XML attribute value.
	 */
	public static final String CREDENTIAL_SEGMENT     = "credential-segment";
	public static final String CONTENT_ROOT           = "Content.Root";
	public static final String CONTENT_ROOT_UNIQUENAME= "wps.content.root";
	public static final String CONTAINER              = "container";
	public static final String CONTENT_NODE           = "content-node";
	public static final String CONTENT_PARENTREF      = "content-parentref";
	public static final String OBJECTID               = "objectid";
	public static final String PLACE                  = "place";
	public static final String UNIQUENAME             = "uniquename";
	public static final String WEB_APP                = "web-app";
	public static final String WPS_MY_PORTAL          = "wps.My Portal";
	public static final String WPS_DEBUG_PAGE         = "wps.Toolkit Debug Page";	
	public static final String PARENTPAGE             = "parentPage";
	public static final String MY_PORTAL_PARENTPAGE   = "MyPortalParentPage";
	public static final String TOOLKIT_PARENTPAGE     = "ToolkitParentPage";
	public static final String TOOLKIT_DEBUG_LABEL    = "wps.Toolkit Debug Label";	
	public static final String CREATE_TYPE            = "create-type";
	public static final String EXPLICIT               = "explicit";
	public static final String FIRST                  = "first";	
	/**
	 * A one-character string, not a char, so comparisons with it go through equals.
	 */
	public static final String WILDCARD               = "*";
	public static final String WPS_LOGIN_PAGE         = "wps.Login";
	/**
	 * The two web application UIDs share the ".war.webmod" ending, so an endsWith check on that
	 * suffix matches both.
	 */
	public static final String WPS_LOGIN_WEBAPP_UID   = "login.war.webmod";
	public static final String WPS_SELFCARE_WEBAPP_UID= "selfcare.war.webmod";
	public static final String WPS_SELFCARE_PAGE      = "wps.Selfcare";	
	public static final String ACCESS_CONTROL         = "access-control";	
	public static final String ACTIONSET              = "actionset";	
	/**
	 * Action set names are capitalized and may contain a space, as in "Privileged User";
	 * ANONYMOUS_PORTAL_USER below is all lower case with spaces.
	 */
	public static final String ACTIONSET_USER         = "User";
	public static final String ACTIONSET_PRIVILEGED_USER = "Privileged User";
	public static final String MAPPING                = "mapping";
	public static final String ROLE                   = "role";
	public static final String ROLE_BLOCK             = "role-block";
	public static final String PROPAGATION            = "propagation";
	public static final String INHERITANCE            = "inheritance";
	public static final String INIT_PARAM             = "init-param";
	public static final String SUPPORTS               = "supports";
	public static final String MIME_TYPE              = "mime-type";
	public static final String EXPORT_USERS           = "export-users";
	public static final String SKIN                   = "skin";
	public static final String THEME                  = "theme";
	public static final String URL_MAPPING_CONTEXT    = "url-mapping-context";
	public static final String ANONYMOUS_PORTAL_USER =   "anonymous portal user";	
	public static final String GLOBAL_SETTINGS        = "global-settings";
	
	// Other Constants
	public static final String PORTAL_SERVER_5_0   = "5.0.2.2";
	/**
	 * Both version strings have four dot-separated parts. WpsXmlAccessDocumentFactory tests the
	 * configured version against PORTAL_SERVER_5_0 before PORTAL_SERVER_5_1, and its create
	 * methods return null when neither check passes. Adding a portal level therefore needs a new
	 * branch there as well as a constant here.
	 */
	public static final String PORTAL_SERVER_5_1   = "5.1.0.0";
	/**
	 * Holds 25 locale codes, mostly two letters, plus the region forms pt_BR and zh_TW alongside
	 * pt and zh. The order is not alphabetical, so Arrays.binarySearch on it gives undefined
	 * results; search it linearly or sort a copy, since every reader shares this one array.
	 */
	public static final String [] ALLLOCALEDATA = {"sv", "nl", "en", "cs", "el", "ar", "hu", "hr", 
		    "zh", "fr", "ja", "tr", "pt_BR", "zh_TW", "fi", "ru", "iw", "ko", "it", "pt", "de", "da", "pl", "es", "no"};
}
