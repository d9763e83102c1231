/*
 * Declares String constants naming the pages and then the folders of the portal attributes view.
 * Each folder constant has a page constant with identical text; for example, LABEL_FOLDER and
 * LABEL_PAGE are both "Label". Four page names, for allowed portlets, cache options, title display
 * and wires, have no folder counterpart. Because these are compile-time literals, Java interns
 * them, so a page name and a folder name with the same text are equal even by ==, and the value
 * alone cannot tell which set it came from.
 */
package com.ibm.etools.portaledit.internal.attrview;

/**
 * Holds constants that represent the names of the various pages and folders used by the portal attributes view.
 */

public class PortalAttributesViewNames {

	/* Page name constants */
	public static final String TOPOLOGY_RESOURCE_PAGE = "Topology Resource";
	public static final String IBM_PORTAL_TOPOLOGY_PAGE = "IBM Portal Topology";
	public static final String PORTLET_ENTITY_PAGE = "Portlet Entity";
	public static final String THEME_PAGE = "Theme";
	public static final String SKIN_PAGE = "Skin";
	/**
	 * Variant text follows the base name, with "Level1" first and ", no theme" after a comma. So
	 * LABEL_NO_THEME_LEVEL1_PAGE reads "Label Level1, no theme", even though the constant name
	 * puts NO_THEME before LEVEL1.
	 */
	public static final String LABEL_LEVEL1_PAGE = "Label Level1";
	public static final String LABEL_NO_THEME_LEVEL1_PAGE = "Label Level1, no theme";
	public static final String LABEL_PAGE = "Label";
	public static final String LABEL_NO_THEME_PAGE = "Label, no theme";
	/**
	 * URL link variants append ", deployed" or ", external, deployed" to "Url Link".
	 */
	public static final String URL_LINK_PAGE = "Url Link";
	public static final String URL_LINK_EXTERNAL_DEPLOYED_PAGE = "Url Link, external, deployed";
	public static final String URL_LINK_DEPLOYED_PAGE = "Url Link, deployed";
	/**
	 * For label and page variants, the text is "Navigation Element for " plus the matching label
	 * or page text, as in "Navigation Element for Page, no cache". The URL variants use "URL"
	 * where the plain names use "Url Link".
	 */
	public static final String NAVIGATION_ELEMENT_PAGE = "Navigation Element";
	public static final String NAVIGATION_ELEMENT_LABEL_LEVEL1_PAGE = "Navigation Element for Label Level1";
	public static final String NAVIGATION_ELEMENT_LABEL_NO_THEME_LEVEL1_PAGE = "Navigation Element for Label Level1, no theme";
	public static final String NAVIGATION_ELEMENT_LABEL_PAGE = "Navigation Element for Label";
	public static final String NAVIGATION_ELEMENT_LABEL_NO_THEME_PAGE = "Navigation Element for Label, no theme";
	public static final String NAVIGATION_ELEMENT_PAGE_LEVEL1_PAGE = "Navigation Element for Page Level1";
	public static final String NAVIGATION_ELEMENT_PAGE_NO_THEME_LEVEL1_PAGE = "Navigation Element for Page Level1, no theme";
	public static final String NAVIGATION_ELEMENT_PAGE_PAGE = "Navigation Element for Page";
	public static final String NAVIGATION_ELEMENT_PAGE_NO_CACHE_PAGE = "Navigation Element for Page, no cache";
	public static final String NAVIGATION_ELEMENT_PAGE_NO_THEME_PAGE = "Navigation Element for Page, no theme";
	public static final String NAVIGATION_ELEMENT_PAGE_NO_THEME_OR_CACHE_PAGE = "Navigation Element for Page, no theme or cache";
	public static final String NAVIGATION_ELEMENT_URL_PAGE = "Navigation Element for URL";
	public static final String NAVIGATION_ELEMENT_URL_EXTERNAL_DEPLOYED_PAGE = "Navigation Element for URL, external, deployed";
	public static final String NAVIGATION_ELEMENT_URL_DEPLOYED_PAGE = "Navigation Element for URL, deployed";
	/**
	 * Page variants combine Level1, no theme and no cache, and "no theme or cache" is a single
	 * suffix, not two.
	 */
	public static final String PAGE_LEVEL1_PAGE = "Page Level1";
	public static final String PAGE_NO_THEME_LEVEL1_PAGE = "Page Level1, no theme";
	public static final String PAGE_PAGE = "Page";
	public static final String PAGE_NO_CACHE_PAGE = "Page, no cache";
	public static final String PAGE_NO_THEME_PAGE = "Page, no theme";
	public static final String PAGE_NO_THEME_OR_CACHE_PAGE = "Page, no theme or cache";
	/**
	 * Allowed portlets and cache options appear only as pages; no folder constant has this text.
	 */
	public static final String PAGE_ALLOWED_PORTLETS_PAGE = "Page, allowed portlets";
	public static final String PAGE_CACHE_PAGE = "Page, cache options";
	public static final String COLUMN_PAGE = "Column";
	public static final String ROW_PAGE = "Row";
	public static final String WINDOW_PAGE = "Window";
	public static final String TITLE_PAGE = "Title";
	/**
	 * This is the only name that uses a dash instead of a comma before its variant, and it has no
	 * folder constant of its own.
	 */
	public static final String TITLE_DISPLAY_PAGE = "Title - display only";
	public static final String GLOBAL_SETTINGS_PAGE = "Global Settings";
	/**
	 * Wires, like the two page-cache entries above, exists only in the page set.
	 */
	public static final String WIRES_PAGE = "Wires";
	public static final String UNKNOWN_TAG_PAGE = "Unknown Tag";

	/* Folder name constants */
	public static final String TOPOLOGY_RESOURCE_FOLDER = "Topology Resource";
	/**
	 * Folder names follow the page names in the same order, minus the four page-only entries.
	 * Editing one text without its pair breaks the equality between a page and its folder.
	 */
	public static final String IBM_PORTAL_TOPOLOGY_FOLDER = "IBM Portal Topology";
	public static final String PORTLET_ENTITY_FOLDER = "Portlet Entity";
	public static final String THEME_FOLDER = "Theme";
	public static final String SKIN_FOLDER = "Skin";
	public static final String LABEL_LEVEL1_FOLDER = "Label Level1";
	public static final String LABEL_NO_THEME_LEVEL1_FOLDER = "Label Level1, no theme";
	public static final String LABEL_FOLDER = "Label";
	public static final String LABEL_NO_THEME_FOLDER = "Label, no theme";
	public static final String URL_LINK_FOLDER = "Url Link";
	public static final String URL_LINK_EXTERNAL_DEPLOYED_FOLDER = "Url Link, external, deployed";
	public static final String URL_LINK_DEPLOYED_FOLDER = "Url Link, deployed";
	public static final String NAVIGATION_ELEMENT_FOLDER = "Navigation Element";
	public static final String NAVIGATION_ELEMENT_LABEL_LEVEL1_FOLDER = "Navigation Element for Label Level1";
	public static final String NAVIGATION_ELEMENT_LABEL_NO_THEME_LEVEL1_FOLDER = "Navigation Element for Label Level1, no theme";
	public static final String NAVIGATION_ELEMENT_LABEL_FOLDER = "Navigation Element for Label";
	public static final String NAVIGATION_ELEMENT_LABEL_NO_THEME_FOLDER = "Navigation Element for Label, no theme";
	public static final String NAVIGATION_ELEMENT_PAGE_LEVEL1_FOLDER = "Navigation Element for Page Level1";
	public static final String NAVIGATION_ELEMENT_PAGE_NO_THEME_LEVEL1_FOLDER = "Navigation Element for Page Level1, no theme";
	public static final String NAVIGATION_ELEMENT_PAGE_FOLDER = "Navigation Element for Page";
	public static final String NAVIGATION_ELEMENT_PAGE_NO_CACHE_FOLDER = "Navigation Element for Page, no cache";
	public static final String NAVIGATION_ELEMENT_PAGE_NO_THEME_FOLDER = "Navigation Element for Page, no theme";
	public static final String NAVIGATION_ELEMENT_PAGE_NO_THEME_OR_CACHE_FOLDER = "Navigation Element for Page, no theme or cache";
	public static final String NAVIGATION_ELEMENT_URL_FOLDER = "Navigation Element for URL";
	public static final String NAVIGATION_ELEMENT_URL_EXTERNAL_DEPLOYED_FOLDER = "Navigation Element for URL, external, deployed";
	public static final String NAVIGATION_ELEMENT_URL_DEPLOYED_FOLDER = "Navigation Element for URL, deployed";
	public static final String PAGE_LEVEL1_FOLDER = "Page Level1";
	public static final String PAGE_NO_THEME_LEVEL1_FOLDER = "Page Level1, no theme";
	public static final String PAGE_FOLDER = "Page";
	public static final String PAGE_NO_CACHE_FOLDER = "Page, no cache";
	public static final String PAGE_NO_THEME_FOLDER = "Page, no theme";
	public static final String PAGE_NO_THEME_OR_CACHE_FOLDER = "Page, no theme or cache";
	/**
	 * Column, Row and Window have no variant forms in either set.
	 */
	public static final String COLUMN_FOLDER = "Column";
	public static final String ROW_FOLDER = "Row";
	public static final String WINDOW_FOLDER = "Window";
	public static final String TITLE_FOLDER = "Title";
	public static final String GLOBAL_SETTINGS_FOLDER = "Global Settings";
	public static final String UNKNOWN_TAG_FOLDER = "Unknown Tag";
}
