package com.ibm.etools.portaledit.internal.vctedit;

/**
 * WPS50Namespace - interface that defines WPS 5.0 tag names and attributes.
 */
public interface WPS50Namespace {
	// Tags
	String TAG_PORTLETHELP = "portletHelp"; //$NON-NLS-1$
	/**
	 * Interface fields are implicitly public static final compile-time constants. Callers compile
	 * the values in, so changing one means recompiling every class that uses it.
	 */
	String TAG_FIND = "find";//$NON-NLS-1$
	String TAG_FAVORITESLOOP = "favoritesLoop";//$NON-NLS-1$
	String TAG_IF = "if";//$NON-NLS-1$
	/**
	 * Wrapper tag for attribute values given as a resource bundle and key; see ATTR_BUNDLE and
	 * ATTR_KEY.
	 */
	String TAG_TEXT = "text";//$NON-NLS-1$
	String TAG_CONSTANTS = "constants";//$NON-NLS-1$
	String TAG_URLGENERATION = "urlGeneration";//$NON-NLS-1$
	String TAG_URLPARAM = "urlParam";//$NON-NLS-1$
	/**
	 * Wrapper tag for attribute values entered as one name and value pair. TAG_URLPARENT is
	 * inserted with no attributes at all.
	 */
	String TAG_URL = "url";//$NON-NLS-1$
	String TAG_URLPARENT = "urlParent";//$NON-NLS-1$
	String TAG_BIDI = "bidi";//$NON-NLS-1$
	/**
	 * Shares the string "problem" with ATTR_PROBLEM, so a lookup by string alone cannot tell the
	 * tag from the attribute.
	 */
	String TAG_PROBLEM = "problem";//$NON-NLS-1$
	String TAG_ANSWER = "answer";//$NON-NLS-1$
	String TAG_NAVIGATION = "navigation";//$NON-NLS-1$
	String TAG_NAVIGATOINSHIFT = "navigationShift";//$NON-NLS-1$
			
	String TAG_PORTLETCONFIGURE = "portletConfigure";//$NON-NLS-1$
	String TAG_PORTLETEDIT = "portletEdit";//$NON-NLS-1$
	String TAG_PORTLETTITLE = "portletTitle";//$NON-NLS-1$
	String TAG_SCREENRENDER = "screenRender";//$NON-NLS-1$

	// Attributes
	String ATTR_KEY = "key";//$NON-NLS-1$
	/**
	 * Filled from the bundle and key fields of the text dialog when a text node is built.
	 */
	String ATTR_BUNDLE = "bundle";//$NON-NLS-1$
	String ATTR_NAME = "name";//$NON-NLS-1$
	String ATTR_VALUE = "value";//$NON-NLS-1$
	String ATTR_COMMANDPARAM = "commandParam";//$NON-NLS-1$
	String ATTR_HOME = "home";//$NON-NLS-1$
	
	String ATTR_SELECTION = "selection";//$NON-NLS-1$
	String ATTR_NOTSELECTION = "notSelection";//$NON-NLS-1$
	
	String ATTR_SCREEN = "screen";//$NON-NLS-1$
	String ATTR_NOTSCREEN = "notScreen";//$NON-NLS-1$
	String ATTR_COMMAND = "command";//$NON-NLS-1$
	String ATTR_DIR = "dir";//$NON-NLS-1$
	String ATTR_ATTRIBUTE = "attribute";//$NON-NLS-1$

	String ATTR_LOCALE = "locale";//$NON-NLS-1$
	String ATTR_NOTLOCALE = "notLocale";//$NON-NLS-1$
	String ATTR_CAPABLEOF = "capableOf";//$NON-NLS-1$
	String ATTR_LOGGEDIN = "loggedIn";//$NON-NLS-1$
	String ATTR_NAVIGATIONAVAILABLE = "navigationAvailable";//$NON-NLS-1$
	String ATTR_NEWWINDOW = "newWindow";//$NON-NLS-1$
	String ATTR_NODEINSELECTIONPATH = "nodeInSelectionPath";//$NON-NLS-1$
	String ATTR_PAGEAVAILABLENEXT = "pageAvailableNext";//$NON-NLS-1$
	String ATTR_PAGEAVAILABLEPREVIOUS = "pageAvailablePrevious";//$NON-NLS-1$
	String ATTR_PAGECOMPLETELYACTIVE = "pageCompletelyActive";//$NON-NLS-1$
	String ATTR_PAGEBOOKMARKABLE = "pageBookmarkable";//$NON-NLS-1$
	String ATTR_PORTLETMAXIMIZED = "portletMaximized";//$NON-NLS-1$
	String ATTR_PORTLETMODE = "portletMode";//$NON-NLS-1$
	String ATTR_PORTLETSTATE = "portletState";//$NON-NLS-1$
	String ATTR_PORTLETSOLO = "portletSolo";//$NON-NLS-1$
	String ATTR_PROBLEM = "problem";//$NON-NLS-1$
	String ATTR_RESUMELEVEL = "resumeLevel";//$NON-NLS-1$
	String ATTR_RESUMEOPTION = "resumeOption";//$NON-NLS-1$
	String ATTR_SHOWTOOLS = "showTools";//$NON-NLS-1$
	String ATTR_STARTLEVEL = "startLevel";//$NON-NLS-1$
	String ATTR_STOPLEVEL = "stopLevel";//$NON-NLS-1$
	
	String ATTR_COMPUTENUMLEVELSTODISPLAY = "computeNumLevelsToDisplay";//$NON-NLS-1$
	String ATTR_BY = "by"; //$NON-NLS-1$
	String ATTR_MAXPAGES = "maxPages";//$NON-NLS-1$
	String ATTR_ID = "id"; //$NON-NLS-1$
	String ATTR_INCLUDEBEGINPAGE = "includeBeginPage";//$NON-NLS-1$
	String ATTR_INCLUDEENDPAGE = "includeEndPage";//$NON-NLS-1$
	String ATTR_SKIN = "skin";//$NON-NLS-1$
	String ATTR_ALIAS = "alias";//$NON-NLS-1$

	// Values 
	String ATTR_VALUE_PUBLIC = "public";//$NON-NLS-1$
	String ATTR_VALUE_PROTECTED = "protected";//$NON-NLS-1$
	/**
	 * Each value keeps its exact spelling and case; this group mixes styles such as LoginUser,
	 * true and HTML_2_0.
	 */
	String ATTR_VALUE_LOGINUSER = "LoginUser";//$NON-NLS-1$
	String ATTR_VALUE_LOGOUTUSER = "LogoutUser";//$NON-NLS-1$
	String ATTR_VALUE_SHOWTOOLS = "ShowTools";//$NON-NLS-1$
	String ATTR_VALUE_TRUE = "true";//$NON-NLS-1$
	String ATTR_VALUE_FALSE = "false";//$NON-NLS-1$
	String ATTR_VALUE_YES = "yes";//$NON-NLS-1$
	String ATTR_VALUE_NO = "no";//$NON-NLS-1$
	String ATTR_VALUE_RTL = "rtl";//$NON-NLS-1$
	String ATTR_VALUE_LTR = "ltr";//$NON-NLS-1$
	String ATTR_VALUE_HTML_2_0 = "HTML_2_0";//$NON-NLS-1$
	String ATTR_VALUE_HTML_3_0 = "HTML_3_0";//$NON-NLS-1$
	String ATTR_VALUE_HTML_3_2 = "HTML_3_2";//$NON-NLS-1$
	String ATTR_VALUE_HTML_4_0 = "HTML_4_0";//$NON-NLS-1$
	String ATTR_VALUE_HTML_CSS = "HTML_CSS";//$NON-NLS-1$
	String ATTR_VALUE_HTML_FRAME = "HTML_FRAME";//$NON-NLS-1$
	String ATTR_VALUE_HTML_JAVA = "HTML_JAVA";//$NON-NLS-1$
	String ATTR_VALUE_HTML_JAVASCRIPT = "HTML_JAVASCRIPT";//$NON-NLS-1$
	String ATTR_VALUE_HTML_NESTEDTABLE = "HTML_NESTED_TABLE";//$NON-NLS-1$
	String ATTR_VALUE_HTML_TABLE = "HTML_TABLE";//$NON-NLS-1$
	String ATTR_VALUE_WML_1_0 = "WML_1_0";//$NON-NLS-1$
	String ATTR_VALUE_WML_1_2 = "WML_1_2";//$NON-NLS-1$
	String ATTR_VALUE_WML_TABLE = "WML_TABLE"; //$NON-NLS-1$
	String ATTR_VALUE_EDIT = "edit";//$NON-NLS-1$
	String ATTR_VALUE_VIEW = "view";//$NON-NLS-1$
	String ATTR_VALUE_CONFIGURE = "configure";//$NON-NLS-1$
	String ATTR_VALUE_HELP = "help";//$NON-NLS-1$
	
	String ATTR_VALUE_NORMAL = "normal";//$NON-NLS-1$
	String ATTR_VALUE_MAXIMIZED = "maximized";//$NON-NLS-1$
	String ATTR_VALUE_MINIMIZED = "minimized";//$NON-NLS-1$

	String ATTR_VALUE_SOLO = "solo";//$NON-NLS-1$

	/**
	 * Dotted lower-case values, kept apart from the mixed-case values above.
	 */
	String ATTR_VALUE_USERID_INVALID 		= "userid.invalid";//$NON-NLS-1$

	String ATTR_VALUE_PASSWORD_INVALID 		= "password.invalid";//$NON-NLS-1$

	String ATTR_VALUE_LOGIN_INVALID 		= "login.invalid";//$NON-NLS-1$

	String ATTR_VALUE_PORTLET_NOT_ACTIVE  	= "portlet.not.active";//$NON-NLS-1$

	String ATTR_VALUE_PORTLET_NOT_AVAILABLE = "portlet.not.available";//$NON-NLS-1$

	String ATTR_VALUE_PORTLET_NOT_AUTHORIZED ="portlet.not.authorized";//$NON-NLS-1$

	String ATTR_VALUE_PORTLET_TITLE_NOT_AVAILABLE = "portlet.title.not.available";//$NON-NLS-1$

	String ATTR_VALUE_CONTENT_NOT_AVAILABLE = "content.not.available";//$NON-NLS-1$
	
	/**
	 * Numbers are kept as strings because attribute values are written as text.
	 */
	String ATTR_VALUE_0="0";//$NON-NLS-1$
	String ATTR_VALUE_1="1";//$NON-NLS-1$
	String ATTR_VALUE_2="2";//$NON-NLS-1$
	
	String 	ATTR_VALUE_PORTLET="portlet";//$NON-NLS-1$
}
