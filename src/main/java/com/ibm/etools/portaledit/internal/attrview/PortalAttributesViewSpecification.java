/*
 * Declares the portal attributes view's property pages and the folders that group them, all as
 * static constants, and maps a model object to one of those pages. Each page descriptor is built
 * from three strings. Each folder descriptor is built from two strings, an ordered array of pages
 * and a further string, so one page instance can sit in several folders. findPage asks
 * PortalAttributesViewUtil for a page name for an EObject, then walks FOLDERS and each folder's
 * pages in order and returns the first page whose name matches. All state is static and fixed once
 * the class is initialized.
 */
package com.ibm.etools.portaledit.internal.attrview;

import org.eclipse.emf.ecore.EObject;

public class PortalAttributesViewSpecification {

	/**
	 * A zero-length array has no elements to change, so this one shared instance can be handed out
	 * wherever an empty string list is wanted, without allocating a new array each time.
	 */
	static final String[] NULL_STRING_LIST = new String[0];

	// pages
	public static final PortalPageDescriptor UNKNOWN_TAG_PAGE = new PortalPageDescriptor("", "Unknown Tag", null);
	/**
	 * Every page constant is declared before the folder constants, which read them in their
	 * initializers. Java runs static initializers in text order, so keep new pages above the
	 * folder block.
	 */
	public static final PortalPageDescriptor TOPOLOGY_RESOURCE_PAGE = new PortalPageDescriptor("TopologyResourcePage", "Topology Resource", "com.ibm.etools.portaledit.ui.topresourceProps");
	public static final PortalPageDescriptor IBM_PORTAL_TOPOLOGY_PAGE = new PortalPageDescriptor("IbmPortalTopologyPage", "IBM Portal Topology", "com.ibm.etools.portaledit.ui.topologyProps");
	public static final PortalPageDescriptor NAVIGATION_ELEMENT_PAGE = new PortalPageDescriptor("NavigationElementPage", "Navigation Element", "com.ibm.etools.portaledit.ui.navProps");
	/**
	 * The first string here is the same as LABEL_LEVEL1_PAGE's. findPage tells pages apart only
	 * through getName, so entries that share a name are reached in FOLDERS order, and the
	 * navigation element folders come first.
	 */
	public static final PortalPageDescriptor NAVIGATION_ELEMENT_LABEL_LEVEL1_PAGE = new PortalPageDescriptor("LabelLevel1Page", "Navigation Element for Label Level1", "com.ibm.etools.portaledit.ui.labelProps");
	public static final PortalPageDescriptor NAVIGATION_ELEMENT_PAGE_LEVEL1_PAGE = new PortalPageDescriptor("PageLevel1Page", "Navigation Element for Page Level1", "com.ibm.etools.portaledit.ui.pageProps");
	public static final PortalPageDescriptor NAVIGATION_ELEMENT_LABEL_PAGE = new PortalPageDescriptor("LabelPage", "Navigation Element for Label", "com.ibm.etools.portaledit.ui.labelProps");
	public static final PortalPageDescriptor NAVIGATION_ELEMENT_LABEL_NO_THEME_PAGE = new PortalPageDescriptor("LabelNoThemePage", "Navigation Element for Label, no theme", "com.ibm.etools.portaledit.ui.labelProps");
	public static final PortalPageDescriptor NAVIGATION_ELEMENT_PAGE_PAGE = new PortalPageDescriptor("PagePage", "Navigation Element for Page", "com.ibm.etools.portaledit.ui.pageProps");
	/**
	 * The first string here is the same as NAVIGATION_ELEMENT_PAGE_PAGE's, and the two differ only
	 * in their label. This page sits in NAVIGATION_ELEMENT_PAGE_NO_CACHE_FOLDER, which FOLDERS
	 * lists right after the folder holding that page.
	 */
	public static final PortalPageDescriptor NAVIGATION_ELEMENT_PAGE_NO_CACHE_PAGE = new PortalPageDescriptor("PagePage", "Navigation Element for Page, no cache", "com.ibm.etools.portaledit.ui.pageProps");
	public static final PortalPageDescriptor NAVIGATION_ELEMENT_PAGE_NO_THEME_PAGE = new PortalPageDescriptor("PageNoThemePage", "Navigation Element for Page, no theme", "com.ibm.etools.portaledit.ui.pageProps");
	/**
	 * The first string here is the same as NAVIGATION_ELEMENT_PAGE_NO_THEME_PAGE's, and the two
	 * differ only in their label.
	 */
	public static final PortalPageDescriptor NAVIGATION_ELEMENT_PAGE_NO_THEME_OR_CACHE_PAGE = new PortalPageDescriptor("PageNoThemePage", "Navigation Element for Page, no theme or cache", "com.ibm.etools.portaledit.ui.pageProps");
	/**
	 * The three URL pages reuse the first strings of URL_LINK_PAGE,
	 * URL_LINK_EXTERNAL_DEPLOYED_PAGE and URL_LINK_DEPLOYED_PAGE, which sit in folders listed
	 * later in FOLDERS.
	 */
	public static final PortalPageDescriptor NAVIGATION_ELEMENT_URL_PAGE = new PortalPageDescriptor("UrlLinkPage", "Navigation Element for URL", "com.ibm.etools.portaledit.ui.urlProps");
	public static final PortalPageDescriptor NAVIGATION_ELEMENT_URL_EXTERNAL_DEPLOYED_PAGE = new PortalPageDescriptor("UrlLinkExternalDeployedPage", "Navigation Element for URL, external, deployed", "com.ibm.etools.portaledit.ui.urlProps");
	public static final PortalPageDescriptor NAVIGATION_ELEMENT_URL_DEPLOYED_PAGE = new PortalPageDescriptor("UrlLinkDeployedPage", "Navigation Element for URL, deployed", "com.ibm.etools.portaledit.ui.urlProps");
	public static final PortalPageDescriptor PORTLET_ENTITY_PAGE = new PortalPageDescriptor("PortletEntityPage", "Portlet Entity", "com.ibm.etools.portaledit.ui.portalentityProps");
	public static final PortalPageDescriptor THEME_PAGE = new PortalPageDescriptor("ThemePage", "Theme", "com.ibm.etools.portaledit.ui.themeProps");
	public static final PortalPageDescriptor SKIN_PAGE = new PortalPageDescriptor("SkinPage", "Skin", "com.ibm.etools.portaledit.ui.skinProps");
	public static final PortalPageDescriptor LABEL_LEVEL1_PAGE = new PortalPageDescriptor("LabelLevel1Page", "Label Level1", "com.ibm.etools.portaledit.ui.labelProps");
	public static final PortalPageDescriptor LABEL_PAGE = new PortalPageDescriptor("LabelPage", "Label", "com.ibm.etools.portaledit.ui.labelProps");
	public static final PortalPageDescriptor LABEL_NO_THEME_PAGE = new PortalPageDescriptor("LabelNoThemePage", "Label, no theme", "com.ibm.etools.portaledit.ui.labelProps");
	public static final PortalPageDescriptor URL_LINK_PAGE = new PortalPageDescriptor("UrlLinkPage", "Url Link", "com.ibm.etools.portaledit.ui.urlProps");
	public static final PortalPageDescriptor URL_LINK_EXTERNAL_DEPLOYED_PAGE = new PortalPageDescriptor("UrlLinkExternalDeployedPage", "Url Link, external, deployed", "com.ibm.etools.portaledit.ui.urlProps");
	public static final PortalPageDescriptor URL_LINK_DEPLOYED_PAGE = new PortalPageDescriptor("UrlLinkDeployedPage", "Url Link, deployed", "com.ibm.etools.portaledit.ui.urlProps");
	public static final PortalPageDescriptor PAGE_LEVEL1_PAGE = new PortalPageDescriptor("PageLevel1Page", "Page Level1", "com.ibm.etools.portaledit.ui.pageProps");
	public static final PortalPageDescriptor PAGE_PAGE = new PortalPageDescriptor("PagePage", "Page", "com.ibm.etools.portaledit.ui.pageProps");
	public static final PortalPageDescriptor PAGE_NO_CACHE_PAGE = new PortalPageDescriptor("PagePage", "Page, no cache", "com.ibm.etools.portaledit.ui.pageProps");
	public static final PortalPageDescriptor PAGE_NO_THEME_PAGE = new PortalPageDescriptor("PageNoThemePage", "Page, no theme", "com.ibm.etools.portaledit.ui.pageProps");
	public static final PortalPageDescriptor PAGE_NO_THEME_OR_CACHE_PAGE = new PortalPageDescriptor("PageNoThemePage", "Page, no theme or cache", "com.ibm.etools.portaledit.ui.pageProps");
	/**
	 * This page, PAGE_CACHE_PAGE and WIRES_PAGE are single instances placed in many folders.
	 * Whichever folder findPage finds them in, it returns the same object.
	 */
	public static final PortalPageDescriptor PAGE_ALLOWED_PORTLETS_PAGE = new PortalPageDescriptor("PageAllowedPortletsPage", "Page, allowed portlets", "com.ibm.etools.portaledit.ui.pageProps");
	public static final PortalPageDescriptor PAGE_CACHE_PAGE = new PortalPageDescriptor("PageCachePage", "Page, cache options", "com.ibm.etools.portaledit.ui.pageProps");
	public static final PortalPageDescriptor WIRES_PAGE = new PortalPageDescriptor("WiresPage", "Wires", "com.ibm.etools.portaledit.ui.wiresProps");
	public static final PortalPageDescriptor COLUMN_PAGE = new PortalPageDescriptor("ColumnPage", "Column", "com.ibm.etools.portaledit.ui.columnProps");
	public static final PortalPageDescriptor ROW_PAGE = new PortalPageDescriptor("RowPage", "Row", "com.ibm.etools.portaledit.ui.rowProps");
	public static final PortalPageDescriptor WINDOW_PAGE = new PortalPageDescriptor("WindowPage", "Window", "com.ibm.etools.portaledit.ui.windowProps");
	/**
	 * TITLE_PAGE is shared by most folders. A name that matches it is found at FOLDERS index 1,
	 * the second page of NAVIGATION_ELEMENT_LABEL_LEVEL1_FOLDER, before any later folder is
	 * visited.
	 */
	public static final PortalPageDescriptor TITLE_PAGE = new PortalPageDescriptor("TitlePage", "Title", "com.ibm.etools.portaledit.ui.titleProps");
	/**
	 * Only PORTLET_ENTITY_FOLDER holds this page, in place of TITLE_PAGE.
	 */
	public static final PortalPageDescriptor TITLE_DISPLAY_PAGE = new PortalPageDescriptor("TitleDisplayPage", "Title - display only", "com.ibm.etools.portaledit.ui.titleProps");
	public static final PortalPageDescriptor GLOBAL_SETTINGS_PAGE = new PortalPageDescriptor("GlobalSettingsPage", "Global Settings", "com.ibm.etools.portaledit.ui.globalSettingsProps");

	// folders
	public static final PortalFolderDescriptor UNKNOWN_TAG_FOLDER = new PortalFolderDescriptor("", "Unknown Tag", new PortalPageDescriptor[] { UNKNOWN_TAG_PAGE }, null);
	/**
	 * Each folder lists its pages in the order the array gives them. findPage scans them in that
	 * same order.
	 */
	public static final PortalFolderDescriptor TOPOLOGY_RESOURCE_FOLDER = new PortalFolderDescriptor("TopologyResourceFolder", "Topology Resource", new PortalPageDescriptor[] { TOPOLOGY_RESOURCE_PAGE }, "com.ibm.etools.portaledit.ui.topresourceProps");
	public static final PortalFolderDescriptor IBM_PORTAL_TOPOLOGY_FOLDER = new PortalFolderDescriptor("IbmPortalTopologyFolder", "IBM Portal Topology", new PortalPageDescriptor[] { IBM_PORTAL_TOPOLOGY_PAGE }, "com.ibm.etools.portaledit.ui.topologyProps");
	public static final PortalFolderDescriptor NAVIGATION_ELEMENT_FOLDER = new PortalFolderDescriptor("NavigationElementFolder", "Navigation Element", new PortalPageDescriptor[] { NAVIGATION_ELEMENT_PAGE }, "com.ibm.etools.portaledit.ui.navProps");
	/**
	 * Many folders share the name string "NavigationElementFolder". findPage never reads folder
	 * names; it matches on page names only.
	 */
	public static final PortalFolderDescriptor NAVIGATION_ELEMENT_LABEL_LEVEL1_FOLDER = new PortalFolderDescriptor("NavigationElementFolder", "Navigation Element for Label Level1", new PortalPageDescriptor[] { NAVIGATION_ELEMENT_LABEL_LEVEL1_PAGE, TITLE_PAGE }, "com.ibm.etools.portaledit.ui.labelProps");
	public static final PortalFolderDescriptor NAVIGATION_ELEMENT_LABEL_FOLDER = new PortalFolderDescriptor("NavigationElementFolder", "Navigation Element for Label", new PortalPageDescriptor[] { NAVIGATION_ELEMENT_LABEL_PAGE, TITLE_PAGE }, "com.ibm.etools.portaledit.ui.labelProps");
	public static final PortalFolderDescriptor NAVIGATION_ELEMENT_LABEL_NO_THEME_FOLDER = new PortalFolderDescriptor("NavigationElementNoThemeFolder", "Navigation Element for Label, no theme", new PortalPageDescriptor[] { NAVIGATION_ELEMENT_LABEL_NO_THEME_PAGE, TITLE_PAGE }, "com.ibm.etools.portaledit.ui.labelProps");
	public static final PortalFolderDescriptor NAVIGATION_ELEMENT_PAGE_LEVEL1_FOLDER = new PortalFolderDescriptor("NavigationElementFolder", "Navigation Element for Page Level1", new PortalPageDescriptor[] { NAVIGATION_ELEMENT_PAGE_LEVEL1_PAGE, TITLE_PAGE, PAGE_ALLOWED_PORTLETS_PAGE, PAGE_CACHE_PAGE, WIRES_PAGE }, "com.ibm.etools.portaledit.ui.page51Props");
	public static final PortalFolderDescriptor NAVIGATION_ELEMENT_PAGE_FOLDER = new PortalFolderDescriptor("NavigationElementFolder", "Navigation Element for Page", new PortalPageDescriptor[] { NAVIGATION_ELEMENT_PAGE_PAGE, TITLE_PAGE, PAGE_ALLOWED_PORTLETS_PAGE, PAGE_CACHE_PAGE, WIRES_PAGE }, "com.ibm.etools.portaledit.ui.page51Props");
	/**
	 * The "no cache" variants keep the main page, TITLE_PAGE and PAGE_ALLOWED_PORTLETS_PAGE, for
	 * three pages against five in the full folders.
	 */
	public static final PortalFolderDescriptor NAVIGATION_ELEMENT_PAGE_NO_CACHE_FOLDER = new PortalFolderDescriptor("NavigationElementFolder", "Navigation Element for Page, no cache", new PortalPageDescriptor[] { NAVIGATION_ELEMENT_PAGE_NO_CACHE_PAGE, TITLE_PAGE, PAGE_ALLOWED_PORTLETS_PAGE }, "com.ibm.etools.portaledit.ui.pageProps");
	public static final PortalFolderDescriptor NAVIGATION_ELEMENT_PAGE_NO_THEME_FOLDER = new PortalFolderDescriptor("NavigationElementNoThemeFolder", "Navigation Element for Page, no theme", new PortalPageDescriptor[] { NAVIGATION_ELEMENT_PAGE_NO_THEME_PAGE, TITLE_PAGE, PAGE_ALLOWED_PORTLETS_PAGE, PAGE_CACHE_PAGE, WIRES_PAGE }, "com.ibm.etools.portaledit.ui.page51Props");
	public static final PortalFolderDescriptor NAVIGATION_ELEMENT_PAGE_NO_THEME_OR_CACHE_FOLDER = new PortalFolderDescriptor("NavigationElementNoThemeFolder", "Navigation Element for Page, no theme or cache", new PortalPageDescriptor[] { NAVIGATION_ELEMENT_PAGE_NO_THEME_OR_CACHE_PAGE, TITLE_PAGE, PAGE_ALLOWED_PORTLETS_PAGE }, "com.ibm.etools.portaledit.ui.pageProps");
	public static final PortalFolderDescriptor NAVIGATION_ELEMENT_URL_FOLDER = new PortalFolderDescriptor("NavigationElementFolder", "Navigation Element for URL", new PortalPageDescriptor[] { NAVIGATION_ELEMENT_URL_PAGE, TITLE_PAGE }, "com.ibm.etools.portaledit.ui.urlProps");
	public static final PortalFolderDescriptor NAVIGATION_ELEMENT_URL_EXTERNAL_DEPLOYED_FOLDER = new PortalFolderDescriptor("NavigationElementFolder", "Navigation Element for URL, external, deployed", new PortalPageDescriptor[] { NAVIGATION_ELEMENT_URL_EXTERNAL_DEPLOYED_PAGE, TITLE_PAGE }, "com.ibm.etools.portaledit.ui.urlProps");
	public static final PortalFolderDescriptor NAVIGATION_ELEMENT_URL_DEPLOYED_FOLDER = new PortalFolderDescriptor("NavigationElementFolder", "Navigation Element for URL, deployed", new PortalPageDescriptor[] { NAVIGATION_ELEMENT_URL_DEPLOYED_PAGE, TITLE_PAGE }, "com.ibm.etools.portaledit.ui.urlProps");
	/**
	 * The portlet entity folder pairs its page with TITLE_DISPLAY_PAGE rather than TITLE_PAGE.
	 */
	public static final PortalFolderDescriptor PORTLET_ENTITY_FOLDER = new PortalFolderDescriptor("PortletEntityFolder", "Portlet Entity", new PortalPageDescriptor[] { PORTLET_ENTITY_PAGE, TITLE_DISPLAY_PAGE }, "com.ibm.etools.portaledit.ui.portalentityProps");
	public static final PortalFolderDescriptor THEME_FOLDER = new PortalFolderDescriptor("ThemeFolder", "Theme", new PortalPageDescriptor[] { THEME_PAGE, TITLE_PAGE }, "com.ibm.etools.portaledit.ui.themeProps");
	public static final PortalFolderDescriptor SKIN_FOLDER = new PortalFolderDescriptor("SkinFolder", "Skin", new PortalPageDescriptor[] { SKIN_PAGE, TITLE_PAGE }, "com.ibm.etools.portaledit.ui.skinProps");
	public static final PortalFolderDescriptor LABEL_LEVEL1_FOLDER = new PortalFolderDescriptor("LabelFolder", "Label Level1", new PortalPageDescriptor[] { LABEL_LEVEL1_PAGE, TITLE_PAGE }, "com.ibm.etools.portaledit.ui.labelProps");
	public static final PortalFolderDescriptor LABEL_FOLDER = new PortalFolderDescriptor("LabelFolder", "Label", new PortalPageDescriptor[] { LABEL_PAGE, TITLE_PAGE }, "com.ibm.etools.portaledit.ui.labelProps");
	public static final PortalFolderDescriptor LABEL_NO_THEME_FOLDER = new PortalFolderDescriptor("LabelNoThemeFolder", "Label, no theme", new PortalPageDescriptor[] { LABEL_NO_THEME_PAGE, TITLE_PAGE }, "com.ibm.etools.portaledit.ui.labelProps");
	public static final PortalFolderDescriptor URL_LINK_FOLDER = new PortalFolderDescriptor("UrlLinkFolder", "Url Link", new PortalPageDescriptor[] { URL_LINK_PAGE, TITLE_PAGE }, "com.ibm.etools.portaledit.ui.urlProps");
	public static final PortalFolderDescriptor URL_LINK_EXTERNAL_DEPLOYED_FOLDER = new PortalFolderDescriptor("UrlLinkFolder", "Url Link, external, deployed", new PortalPageDescriptor[] { URL_LINK_EXTERNAL_DEPLOYED_PAGE, TITLE_PAGE }, "com.ibm.etools.portaledit.ui.urlProps");
	public static final PortalFolderDescriptor URL_LINK_DEPLOYED_FOLDER = new PortalFolderDescriptor("UrlLinkFolder", "Url Link, deployed", new PortalPageDescriptor[] { URL_LINK_DEPLOYED_PAGE, TITLE_PAGE }, "com.ibm.etools.portaledit.ui.urlProps");
	public static final PortalFolderDescriptor PAGE_LEVEL1_FOLDER = new PortalFolderDescriptor("PageFolder", "Page", new PortalPageDescriptor[] { PAGE_LEVEL1_PAGE, TITLE_PAGE, PAGE_ALLOWED_PORTLETS_PAGE, PAGE_CACHE_PAGE, WIRES_PAGE }, "com.ibm.etools.portaledit.ui.page51Props");
	public static final PortalFolderDescriptor PAGE_FOLDER = new PortalFolderDescriptor("PageFolder", "Page", new PortalPageDescriptor[] { PAGE_PAGE, TITLE_PAGE, PAGE_ALLOWED_PORTLETS_PAGE, PAGE_CACHE_PAGE, WIRES_PAGE }, "com.ibm.etools.portaledit.ui.page51Props");
	public static final PortalFolderDescriptor PAGE_NO_CACHE_FOLDER = new PortalFolderDescriptor("PageFolder", "Page, no cache", new PortalPageDescriptor[] { PAGE_NO_CACHE_PAGE, TITLE_PAGE, PAGE_ALLOWED_PORTLETS_PAGE }, "com.ibm.etools.portaledit.ui.pageProps");
	public static final PortalFolderDescriptor PAGE_NO_THEME_FOLDER = new PortalFolderDescriptor("PageNoThemeFolder", "Page, no theme", new PortalPageDescriptor[] { PAGE_NO_THEME_PAGE, TITLE_PAGE, PAGE_ALLOWED_PORTLETS_PAGE, PAGE_CACHE_PAGE, WIRES_PAGE }, "com.ibm.etools.portaledit.ui.page51Props");
	public static final PortalFolderDescriptor PAGE_NO_THEME_OR_CACHE_FOLDER = new PortalFolderDescriptor("PageNoThemeFolder", "Page, no theme or cache", new PortalPageDescriptor[] { PAGE_NO_THEME_OR_CACHE_PAGE, TITLE_PAGE, PAGE_ALLOWED_PORTLETS_PAGE }, "com.ibm.etools.portaledit.ui.pageProps");
	/**
	 * The column, row and window folders each hold a single page and no title page.
	 */
	public static final PortalFolderDescriptor COLUMN_FOLDER = new PortalFolderDescriptor("ColumnFolder", "Column", new PortalPageDescriptor[] { COLUMN_PAGE }, "com.ibm.etools.portaledit.ui.columnProps");
	public static final PortalFolderDescriptor ROW_FOLDER = new PortalFolderDescriptor("RowFolder", "Row", new PortalPageDescriptor[] { ROW_PAGE }, "com.ibm.etools.portaledit.ui.rowProps");
	public static final PortalFolderDescriptor WINDOW_FOLDER = new PortalFolderDescriptor("WindowFolder", "Window", new PortalPageDescriptor[] { WINDOW_PAGE }, "com.ibm.etools.portaledit.ui.windowProps");
	/**
	 * TITLE_FOLDER is not in FOLDERS, so findPage reaches TITLE_PAGE only through the other
	 * folders that contain it.
	 */
	public static final PortalFolderDescriptor TITLE_FOLDER = new PortalFolderDescriptor("TitleFolder", "Title", new PortalPageDescriptor[] { TITLE_PAGE }, "com.ibm.etools.portaledit.ui.titleProps");
	public static final PortalFolderDescriptor GLOBAL_SETTINGS_FOLDER = new PortalFolderDescriptor("GlobalSettingsFolder", "Global Settings", new PortalPageDescriptor[] { GLOBAL_SETTINGS_PAGE }, "com.ibm.etools.portaledit.ui.globalSettingsProps");

	/**
	 * Resolves an EObject to a page descriptor in two steps: PortalAttributesViewUtil.findPage
	 * supplies a page name, and a linear scan of FOLDERS picks the descriptor. It returns null
	 * when no name comes back or no page matches. The scan costs at most the total number of page
	 * slots across all 33 folders in FOLDERS.
	 */
	public static PortalPageDescriptor findPage(EObject object) {
		// The mapping from a model object to a page name lives wholly in PortalAttributesViewUtil;
		// this method only turns that name into a descriptor.
		String pageName = PortalAttributesViewUtil.findPage(object);
		// A null name skips the scan and falls straight through to return null.
		if (pageName != null) {
			// The search is first-match: it stops at the earliest folder in FOLDERS, and within it
			// the earliest page, whose name matches. Reordering FOLDERS or a folder's page array
			// can change which descriptor comes back for a name that several pages share.
			for (int folderIndex = 0; folderIndex < FOLDERS.length; folderIndex++) {
				PortalPageDescriptor[] pages = FOLDERS[folderIndex].getPages();
				for (int pageIndex = 0; pageIndex < pages.length; pageIndex++) {
					if (pages[pageIndex].getName() == pageName) {
						return pages[pageIndex];
					}
				}
			}
		}
		// Callers get null both for an object with no page name and for a name that no listed page
		// carries, so they must handle null.
		return null;
	}

	/**
	 * FOLDERS sets the search order for findPage: navigation element variants first, then the
	 * portlet entity, theme, skin, label, URL link, page, layout and settings folders, with
	 * UNKNOWN_TAG_FOLDER last. It is declared after every folder constant, so all its entries are
	 * already set when it is built. A folder must be added here to be searchable, whatever its
	 * position in the class.
	 */
	private static final PortalFolderDescriptor[] FOLDERS = {
		NAVIGATION_ELEMENT_FOLDER,
		NAVIGATION_ELEMENT_LABEL_LEVEL1_FOLDER,
		NAVIGATION_ELEMENT_LABEL_FOLDER,
		NAVIGATION_ELEMENT_LABEL_NO_THEME_FOLDER,
		NAVIGATION_ELEMENT_PAGE_LEVEL1_FOLDER,
		NAVIGATION_ELEMENT_PAGE_FOLDER,
		NAVIGATION_ELEMENT_PAGE_NO_CACHE_FOLDER,
		NAVIGATION_ELEMENT_PAGE_NO_THEME_FOLDER,
		NAVIGATION_ELEMENT_PAGE_NO_THEME_OR_CACHE_FOLDER,
		NAVIGATION_ELEMENT_URL_FOLDER,
		NAVIGATION_ELEMENT_URL_EXTERNAL_DEPLOYED_FOLDER,
		NAVIGATION_ELEMENT_URL_DEPLOYED_FOLDER,
		PORTLET_ENTITY_FOLDER,
		THEME_FOLDER,
		SKIN_FOLDER,
		LABEL_LEVEL1_FOLDER,
		LABEL_FOLDER,
		LABEL_NO_THEME_FOLDER,
		URL_LINK_FOLDER,
		URL_LINK_EXTERNAL_DEPLOYED_FOLDER,
		URL_LINK_DEPLOYED_FOLDER,
		PAGE_LEVEL1_FOLDER,
		PAGE_FOLDER,
		PAGE_NO_CACHE_FOLDER,
		PAGE_NO_THEME_FOLDER,
		PAGE_NO_THEME_OR_CACHE_FOLDER,
		COLUMN_FOLDER,
		ROW_FOLDER,
		WINDOW_FOLDER,
		GLOBAL_SETTINGS_FOLDER,
		TOPOLOGY_RESOURCE_FOLDER,
		IBM_PORTAL_TOPOLOGY_FOLDER,
		UNKNOWN_TAG_FOLDER
	};

}
