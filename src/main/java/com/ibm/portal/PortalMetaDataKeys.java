package com.ibm.portal;

import java.util.Arrays;
import java.util.List;

/**
 *
 * A collection of metadata keys IDs that are used in the portal codebase
 *
 */

public interface PortalMetaDataKeys {

    /**
     * The metadata key for getting the page icon string
     */
    public static final String PAGE_ICON = "com.ibm.portal.PageIcon";

    /**
     * The metadata key for the friendly name
     */
    public static final String FRIENDLY_NAME = "com.ibm.portal.friendly.name";

    /**
     * The metadata key for getting the Theme Policy
     */
    public static final String THEME_POLICY = "com.ibm.portal.ThemePolicy";    

    /**
     * Metadata information about the bookmarkable status of the element
     */
    public static final String BOOKMARKABLE = "com.ibm.portal.bookmarkable";
    
    /**
     * Metadata information whether caches ignore AC
     */
    public static final String IGNORE_AC = "com.ibm.portal.IgnoreAccessControlInCaches";
    /**
     * Metadata information about the remote cache scope of a page
     */
    public static final String REMOTE_CACHE_SCOPE = "com.ibm.portal.remote-cache-scope";
    /**
     * Metadata information about the remote cache expiry value of a page (in seconds)
     */
    public static final String REMOTE_CACHE_EXPIRY = "com.ibm.portal.remote-cache-expiry";
    /**
     * Metadata information about the remote cache expiry of a page in a feed context (in seconds)
     */
    public static final String REMOTE_CACHE_EXPIRY_FEED = "com.ibm.portal.feed.remote-cache-expiry";
    
    /**
     * Metadata information about the static HTML file name for a page during static rendering
     */
    public static final String STATIC_PAGE_FILE_NAME_HTML = "com.ibm.portal.static.page.file.name.html";
    
    /**
     * Name for the public render parameter ids for the sharing scope
     */
    public static final String PUBLIC_RENDER_PARAM_SHARING_SCOPE = "com.ibm.portal.portlet.param-sharing-scope";   
    
    /**
     * Metadata information about the layout label
     */
    public static final String PAGE_LAYOUT_TEMPLATE_REF = "com.ibm.portal.layout.template.ref";

    /**
     * Metadata information about the layout href
     */
    public static final String PAGE_LAYOUT_TEMPLATE_HREF = "com.ibm.portal.layout.template.href";
    
    /**
     * Metadata information about internally cached layout markup.
     */
    public static final String PAGE_LAYOUT_TEMPLATE_MARKUP = "com.ibm.portal.layout.template.markup";
    /**
     * Metadata information about the layout template
     */
    public static final String PAGE_LAYOUT_TEMPLATE_FILE_NAME_PREFIX = "com.ibm.portal.layout.template.file.name.";
    /**
     * Metadata information about the layout template
     */
    public static final String PAGE_LAYOUT_TEMPLATE_FILE_NAME_DEFAULT_MARKUP = PAGE_LAYOUT_TEMPLATE_FILE_NAME_PREFIX + "html";
    /**
     * Metadata key for the internally cached layout markup expiration time.
     */
    public static final String PAGE_LAYOUT_EXPIRATION = "com.ibm.portal.layout.template.expiration";
    
    /**
     * The constant is named LAST_UPDATE but the stored key string ends in "lastmodified", so
     * search for both when tracing its uses. It appears in both CONTENT_NODE_KEYS and ALL_KEYS.
     * Changing the string changes the key both lists hand out, and entries already stored under
     * the old string are then covered by neither.
     */
    public static final String PAGE_LAYOUT_LAST_UPDATE = "com.ibm.portal.layout.template.lastmodified";
    
    /**
     * Metadata information, type of the page - page or subpage.
     */
    public static final String PAGE_LAYOUT_NAME = "com.ibm.portal.layoutnode.localname";
    /**
     * Defintion expiration time
     */
    public static final String IWIDGET_DEFINITION_EXPIRATION = "com.ibm.portal.iwidget.definition.expiration";
    /**
     * iWidget definition digest
     * 
     * The digest depends on a few locale-sensitive resources (e.g. the 'friendly name')
     */
    public static final String IWIDGET_DEFINITION_DIGEST = "com.ibm.portal.iwidget.definition.digest";
        
    /**
     * Metadata information, the type of the page - page or mashup.
     */    
    public static final String PAGE_TYPE_MASHUPPAGE = "com.ibm.portal.content.mashuppage";    
    /**
     * The metadata key indicating the reference object id of a component
     */
    public static final String INTERNAL_CONTENT_URL_REFERENCE = "com.ibm.portal.internalurl.refobjectid";
    
    /**
     * Key for the metadata containing the hidden status of an element
     *
     * If this key is present and the value is true, then the page is considered hidden. If the key is not present,
     * the page is not hidden. There is no reference to the old hidden attribute anymore.
     *
     */
    public static final String HIDDEN_PAGE = "com.ibm.portal.Hidden";
    
    /**
     * Info about if this node is expanded in Navigator
     */
    public static final String DEFAULT_EXPANSION_STATE = "com.ibm.portal.DefaultExpansionState";

    /**
     * The metadata key for displaying the ordering rule on the Navigator page ("full" or "manual")
     */
    public static final String NAVIGATION_RULE = "com.ibm.portal.navigation.rule";

    /**
     * The metadata key indicating that rendering a subpage should render only the matching page without any subpages
     */
    public static final String NAVIGATION_FOLLOW_INTERNAL_CONTENT_URLS = "com.ibm.portal.navigation.follow_internal_urls";

    /** Promotion state, needed for page level promotion **/
    public static final String SITEMANAGEMENT_PROMOTE_STATE = "com.ibm.portal.page.promotestate";

    /** Publish state, needed for approval state publishing **/
    public static final String SITEMANAGEMENT_PUBLISH_STATE = "com.ibm.portal.page.publishstate";

    /** Publish server, needed for selective publishing **/
    public static final String SITEMANAGEMENT_PUBLISH_SERVER = "com.ibm.portal.publish.server";

    /** Publish visibility status, needed for selective publishing **/
    public static final String SITEMANAGEMENT_PUBLISH_VISIBILITY_RULE = "com.ibm.portal.publish.visibility.rule";

    /**
     * Metadata information indicating that a Theme/Skin/Page has a Base URL
     */
    public static final String THEME_CONTAINS_BASEURL = "com.ibm.portal.theme.hasBaseURL";
    
    /**
     * Metadata information about the theme type to be returned by ThemeRegistry.getThemeType()
     */
    public static final String THEME_TYPE = "com.ibm.portal.themetype";

    /**
     * Metadata information about the layout label
     */
    public static final String THEME_TEMPLATE_REF = "com.ibm.portal.theme.template.ref";
    
    /**
     * Metadata information about the skin type to be returned by ThemeRegistry.getSkinType()
     */
    public static final String SKIN_TYPE = "com.ibm.portal.skintype";

    /**
     * Metadata information about the layout label
     */
    public static final String SKIN_TEMPLATE_REF = "com.ibm.portal.skin.template.ref";
    
    /** 
     * Metadata information about the application to which the node belongs.
     */
    public static final String METADATA_APPLICATION_GUID = "com.ibm.portal.applicationGuid";
    
    /**
     * The metadata key for getting the render page type type on render time
     */
    public static final String PAGE_RENDER_TYPE = "com.ibm.portal.rendertype";
    
    /**
     * The metadata key for the version of the render page type on render time
     */
    public static final String PAGE_RENDER_TYPE_VERSION = "com.ibm.portal.rendertype.version";
   
    // Key to check if a taxonomy taggign for a component is disabled
    public static final String TAGGING_DISABLED = "com.ibm.portal.cp.tagging.isTaggingDisabled";
    /**
     * Like TAGGING_DISABLED, this key is in ALL_KEYS but not in CONTENT_NODE_KEYS, so code that
     * walks CONTENT_NODE_KEYS never sees it. The two lists below are kept by hand and are not
     * subsets of each other. THEME_TYPE, PAGE_LAYOUT_TEMPLATE_HREF and STATIC_PAGE_FILE_NAME_HTML
     * are only in ALL_KEYS. PAGE_LAYOUT_TEMPLATE_FILE_NAME_PREFIX is only in CONTENT_NODE_KEYS.
     * IWIDGET_DEFINITION_DIGEST is in neither. A new key must be added to each list it belongs to.
     * ALL_KEYS comes from Arrays.asList, so its size is fixed and add or remove throws
     * UnsupportedOperationException.
     */
    public static final String RATING_DISABLED = "com.ibm.portal.cp.rating.isRatingDisabled";

    /**
     * All metadata keys used by ga.modifyNode for the content nodes
     * <p>Note: if a new key is added, it should be added to the publisher and the LAR import also</p>
     */
    public static final String[] CONTENT_NODE_KEYS = {BOOKMARKABLE,
                                                        DEFAULT_EXPANSION_STATE, 
                                                        FRIENDLY_NAME,
                                                        HIDDEN_PAGE,
                                                        IGNORE_AC,
                                                        INTERNAL_CONTENT_URL_REFERENCE,
                                                        NAVIGATION_RULE,
                                                        PAGE_ICON,
                                                        PAGE_LAYOUT_EXPIRATION,
                                                        PAGE_LAYOUT_LAST_UPDATE,
                                                        PAGE_LAYOUT_NAME,
                                                        PAGE_LAYOUT_TEMPLATE_FILE_NAME_PREFIX,
                                                        PAGE_LAYOUT_TEMPLATE_MARKUP,
                                                        PAGE_LAYOUT_TEMPLATE_REF,
                                                        PAGE_RENDER_TYPE,
                                                        PAGE_RENDER_TYPE_VERSION,
                                                        PAGE_TYPE_MASHUPPAGE,
                                                        PUBLIC_RENDER_PARAM_SHARING_SCOPE,
                                                        REMOTE_CACHE_EXPIRY,
                                                        REMOTE_CACHE_EXPIRY_FEED,
                                                        REMOTE_CACHE_SCOPE,
                                                        THEME_POLICY,
                                                        PAGE_LAYOUT_TEMPLATE_FILE_NAME_DEFAULT_MARKUP};
    /***
     * All the keys that are being used by the portal directly or indirectly ( via userjar)
     */
    public static final List<String> ALL_KEYS = Arrays.asList(PAGE_ICON,
		    															FRIENDLY_NAME,
                                                                      THEME_POLICY,
                                                                      THEME_TYPE,
                                                                      THEME_TEMPLATE_REF,
                                                                      SKIN_TYPE,
                                                                      SKIN_TEMPLATE_REF,
                                                                      IGNORE_AC,
                                                                      BOOKMARKABLE,
                                                                      REMOTE_CACHE_SCOPE,
                                                                      REMOTE_CACHE_EXPIRY,
                                                                      REMOTE_CACHE_EXPIRY_FEED,
                                                                      STATIC_PAGE_FILE_NAME_HTML,
                                                                      INTERNAL_CONTENT_URL_REFERENCE,
                                                                      PUBLIC_RENDER_PARAM_SHARING_SCOPE,
                                                                      PAGE_TYPE_MASHUPPAGE,
                                                                      HIDDEN_PAGE,
                                                                      DEFAULT_EXPANSION_STATE ,
                                                                      NAVIGATION_RULE,
                                                                      NAVIGATION_FOLLOW_INTERNAL_CONTENT_URLS,
                                                                      SITEMANAGEMENT_PROMOTE_STATE,
                                                                      SITEMANAGEMENT_PUBLISH_STATE,
                                                                      SITEMANAGEMENT_PUBLISH_SERVER,    
                                                                      SITEMANAGEMENT_PUBLISH_VISIBILITY_RULE,
                                                                      METADATA_APPLICATION_GUID,
                                                                      PAGE_RENDER_TYPE,
                                                                      PAGE_RENDER_TYPE_VERSION,
                                                                      PAGE_LAYOUT_TEMPLATE_FILE_NAME_DEFAULT_MARKUP,
                                                                      PAGE_LAYOUT_TEMPLATE_MARKUP,
                                                                      PAGE_LAYOUT_TEMPLATE_REF,
                                                                      PAGE_LAYOUT_TEMPLATE_HREF,
                                                                      PAGE_LAYOUT_EXPIRATION,
                                                                      IWIDGET_DEFINITION_EXPIRATION,
                                                                      PAGE_LAYOUT_LAST_UPDATE,
                                                                      TAGGING_DISABLED,
                                                                      RATING_DISABLED,
                                                                      PAGE_LAYOUT_NAME                                                                      
                                                                     );

}
