package com.ibm.wps.engine;

/**
 * Strings to be used as session or request attribute names and keys used by the portal engine.
 */
public class Constants {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * These are compile-time constants, so their values are inlined into compiling classes.
     * Changing a value takes effect only in code recompiled against it, and readers and writers of
     * an attribute must agree on the exact string.
     */
    public static final String INTERNAL_MINIMAX = "com.ibm.wps.engine.minimax";

    public static final String INTERNAL_RUNDATA = "com.ibm.wps.engine.rundata";

    public static final String INTERNAL_USER = "com.ibm.wps.engine.user";

    public static final String INTERNAL_TIMEBASE = "com.ibm.wps.engine.timebase";

    /**
     * The state keys use the com.ibm.wps.state prefix rather than com.ibm.wps.engine. Code
     * matching by prefix must allow for both.
     */
    public static final String INTERNAL_STATE_SEGMENT = "com.ibm.wps.state.segment";

    public static final String INTERNAL_STATE_LISTENER = "com.ibm.wps.state.listener";

    public static final String INTERNAL_COMPOSITION = "com.ibm.wps.composition";

    public static final String INTERNAL_COMPOSITION_MAP = "com.ibm.wps.composition.map";

    public static final String INTERNAL_COMPOSITION_ROOT = "com.ibm.wps.composition.root";

    public static final String INTERNAL_COMPOSITION_ELEMENT = "com.ibm.wps.composition.element";

    public static final String INTERNAL_COMPOSITION_SELECTOR = "com.ibm.wps.composition.selector";

    public static final String INTERNAL_COMPOSITION_FINAL_COMPOSITION = "com.ibm.wps.composition.final";

    public static final String INTERNAL_COMPOSITION_BEGIN_PAGE_CALLED = "com.ibm.wps.composition.beginpagecalled";

    public static final String INTERNAL_COMPOSITION_COMPLETE = "com.ibm.wps.composition.complete"; 
    
    public static final String INTERNAL_CONTENT_RESOURCE_MAP = "com.ibm.wps.model.content.resource"; 

    public static final String INTERNAL_CONTENT_RESOURCE_MAP_ISOLATED = "com.ibm.wps.model.content.resource.isolated";

    public static final String INTERNAL_NAVIGATION_EXPANSION_ACCESSOR = "com.ibm.wps.model.navigation.expansion.accessor";

    public static final String INTERNAL_NAVIGATIONSELECTION = "com.ibm.wps.model.navigationselection";

    /**
     * The value names a different path than the constant does. Look the key up through this
     * constant, not by guessing from its name.
     */
    public static final String INTERNAL_FINDBYID_CONTEXT = "com.ibm.wps.model.te.root";

    public static final String INTERNAL_LAYOUTMODEL_CONTEXT = "com.ibm.wps.model.te.layoutmodel";

    /**
     * These two keys use the short "wps." form, unlike the internal keys around them.
     */
    public static final String GLOBAL_NAVIGATION_ROOT = "wps.navigation.root";

    public static final String CONTENT_TREE_ROOT = "wps.content.root";

    /** The Portal's root layout context for the portal modelling. */
    public static final String INTERNAL_COMPOSITION_ROOT_LC = "com.ibm.wps.composition.root.lc";

    /**
     * The user's theme object, so the user can switch themes.
     */
    public static final String INTERNAL_THEME = "com.ibm.wps.user.theme";

    /**
     * The user's skin object, so the user can switch skins.
     */
    public static final String INTERNAL_SKIN = "com.ibm.wps.user.skin";

    /** The maximum loop number to render pages. */
    public static final String INTERNAL_PAGE_LOOP_MAX = "com.ibm.wps.page.loop.max";

    /** Request attribute set when the current selection should be ignored */
    public static final String INTERNAL_IGNORE_SELECTION = "com.ibm.wps.selection.ignore";

    /** Map containing parameters which are added to the shift navigation URL */
    public static final String INTERNAL_NAV_SHIFT_PARAMETER_MAP = "com.ibm.wps.navigation.shift.parameter.map";

    public static final String INTERNAL_POPUP_MENU = "com.ibm.wps.popup.menu";

    public static final String INTERNAL_WML_PORTLET_LIST_SIZE = "com.ibm.wps.wml.portlet.list.size";

    public static final String INTERNAL_WML_PAGE_LIST_SIZE = "com.ibm.wps.wml.page.list.size";

    public static final String INTERNAL_NAV_COMPATIBILITY_MAX_LEVEL = "com.ibm.wps.navigation.compatibility.max.level";

    public static final String INTERNAL_NAV_END_LEVEL = "com.ibm.wps.navigation.end.level";

    /**
     * Session partition
     */
    public static final String INTERNAL_SESSION_PARTITION = "com.ibm.wps.engine.session.partition";

    public static final String INTERNAL_ACCESS_CONTROL_CONTEXT = "com.ibm.wps.engine.acl.context";

    public static final String INTERNAL_STATE_MAP = "com.ibm.wps.engine.state.map";

    public static final String INTERNAL_SHOW_TOOLS = "com.ibm.wps.engine.show.tools";

    public static final String INTERNAL_REDIRECTION_IN_PROGRESS = "com.ibm.wps.engine.redirection.in.progress";

    public static final String INTERNAL_NAV_SHIFT_TAG_INVOKED = "com.ibm.wps.engine.nav.shift.tag";

    /**
     * get and set the request that was sent by the client
     */

    public static final String INTERNAL_REQUEST = "com.ibm.wps.engine.internal.request";

    /** * get and set the response that is sent to the client */

    public static final String INTERNAL_RESPONSE = "com.ibm.wps.engine.internal.response";

    public static final String INTERNAL_PORTLET_ACTION_REQUEST_FLAG = "com.ibm.wps.engine.PortletActionRequest";

    public static final String INTERNAL_PORTLET_TARGET_ID = "com.ibm.wps.engine.PortletTargetID";

    /**
     * This key is an opaque brace-delimited identifier, not a dotted name. It must be matched
     * exactly, character for character.
     */
    public static final String INTERNAL_POC_URIS = "{C3A74E55-2A42-4053-8E75-23216547A223}";

    /**
     * The value ends in "FriendlySelection" even though the constant speaks of a path.
     */
    public static final String INTERNAL_FRIENDLY_PATH = "com.ibm.wps.engine.FriendlySelection";

    public static final String INTERNAL_SESSION = "com.ibm.wps.engine.internal.session";

    /** limits the number of portlet windows that can be placed on a single page */
    public static final String MAX_PORTLET_LIST = "com.ibm.wps.engine.max.portlets";

    /**
     * Request attribute holding the remote cache information.
     */
    public static final String INTERNAL_REMOTE_CACHE_INFO = "com.ibm.wps.util.RemoteCacheInfo";

    /**
     * The key is used to store the remote cache scope for a portlet.
     */
    public static final String KEY_REMOTE_CACHE_SCOPE = "com.ibm.portal.remote-cache-scope";

    /**
     * The key is used to store the remote cache expiry for a portlet.
     */
    public static final String KEY_REMOTE_CACHE_EXPIRY = "com.ibm.portal.remote-cache-expiry";

    /**
     * The key is used to store the remote cache expiry for a feed.
     */
    public static final String KEY_REMOTE_CACHE_EXPIRY_FEED = "com.ibm.portal.feed.remote-cache-expiry";

    /**
     * This key follows a different naming style from the remote cache keys above it and shares no
     * prefix with them.
     */
    public static final String KEY_REMOTE_CACHE_IGNORE_ACCESS_CONTROL_IN_CACHES = "com.ibm.portal.IgnoreAccessControlInCaches";

    /** HTTP User-Agent header name */
    public static final String HEADER_USER_AGENT = "User-Agent";

    /** Storage context */
    public static final String STORAGE_KEY = "com.ibm.wps.engine.storage";

    /** Request attribute key of the engine command parameter map */
    public static final String ENGINE_COMMAND_PARAMETER_KEY = "com.ibm.wps.engine.command.parameters";

    /**
     * The attribute key indicating whether nodes should be initially expanded.
     */
    public static final String NAVIGATION_DEFAULT_EXPANSION_STATE = "com.ibm.portal.DefaultExpansionState";

    /** key of the fragment id of the markup that should be rendered */
    public static final String KEY_FRAGMENT_IDENTIFIER = "com.ibm.portal.render.fragmentid";

    /**
     * Deprecated; new code should not depend on this key.
     */
    @Deprecated
    public static final String KEY_FRIENDLY_SELECTION_SERVICE = "com.ibm.portal.resolver.friendly.service.FriendlySelectionService";
    
    /** Configuration key (boolean, default true): URLs keep the page edit mode of the request. */
    public static final String KEY_KEEP_EDIT_STATE = "keep.edit.state";

    /** Parameter name (prefix) for a portlet specific object id in requests **/
    public static final String KEY_REFOBJECTID = "com.ibm.portal.internalurl.refobjectid";

    public static final String INTERNAL_PARAMETER_ALIAS = "com.ibm.wps.parameter.alias";

    /**
     * name which signals that a spa template should be used
     **/
    public static final String TEMPLATE_SPA = "spa";

    /**
     * name which signals that a spa template resource is used
     **/
    public static final String TEMPLATE_SPA_RESOURCE = "spaResource";

    /**
     * HTTP Accept-Language header name.
     */
    public static final String HEADER_ACCEPT_LANGUAGE = "Accept-Language";

    /**
     * Key of the user's preferred locale string, used rather than the accept-language http header.
     */
    public static final String USER_PREFERRED_LOCALE = "preferredLanguage";

    /**
     * The currently active phase, e.g. render or action.
     */
    public static final String ACTION_PHASE = Servlet.class.getName() + "actionPhase";

    /**
     * The GET HTTP method
     */
    public static final String METHOD_GET = "GET";

    /** The url actually requested by the user */
    public static final String REQUEST_URL = "com.ibm.portal.requesturl";
    
}
