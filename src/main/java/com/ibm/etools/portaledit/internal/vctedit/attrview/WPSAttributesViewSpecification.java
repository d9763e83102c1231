/*
 * Declares the property-view page and folder descriptors for elements with the wps: prefix, and
 * maps a DOM element to its page descriptor. Each page is built from three strings, and each
 * folder groups one or more pages under a key of the same kind. findPage asks
 * WPSAttributesViewUtil.findPage for a key derived from the element. It then scans FOLDERS in
 * declaration order and returns the first page whose getName() is that same String object. All
 * descriptors are static constants created once when the class loads.
 */
package com.ibm.etools.portaledit.internal.vctedit.attrview;

import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;

import org.w3c.dom.Node;

public class WPSAttributesViewSpecification {
	
	/**
	 * A shared zero-length array; being empty, it can be handed out repeatedly without any risk of
	 * its contents changing.
	 */
	static final String[] NULL_STRING_LIST = new String[0];
	
	/** Page descriptor for WPS text tag */
	public static final HTMLPageDescriptor WPS_TEXT_PAGE = new HTMLPageDescriptor("WPSTextPage", "text",
			"com.ibm.etools.portaledit.vctedit.wpsTextTag");
	/** Page descriptor for WPS bidi tag */
	public static final HTMLPageDescriptor WPS_BIDI_PAGE = new HTMLPageDescriptor("WPSBidiPage", "bidi",
			"com.ibm.etools.portaledit.vctedit.wpsBidiTag");
	/** Page descriptor for WPS navigation tag */
	public static final HTMLPageDescriptor WPS_NAVIGATION_PAGE = new HTMLPageDescriptor("WPSNavigationPage", "navigation",
			"com.ibm.etools.portaledit.vctedit.wpsNavigationTag");
	/** Page descriptor for WPS navigationShift tag */
	public static final HTMLPageDescriptor WPS_NAVIGATIONSHIFT_PAGE = new HTMLPageDescriptor("WPSNavigationShiftPage", "navigationShift",
			"com.ibm.etools.portaledit.vctedit.wpsNavigationShiftTag");
	/** Page descriptor for WPS portletConfigure tag */
	public static final HTMLPageDescriptor WPS_PORTLETCONFIGURE_PAGE = new HTMLPageDescriptor("WPSPortletConfigurePage", "portletConfigure",
			"com.ibm.etools.portaledit.vctedit.wpsPortletConfigureTag");
	/** Page descriptor for WPS portletEdit tag */
	public static final HTMLPageDescriptor WPS_PORTLETEDIT_PAGE = new HTMLPageDescriptor("WPSPortletEditPage", "portletEdit",
			"com.ibm.etools.portaledit.vctedit.wpsPortletEditTag");
	/** Page descriptor for WPS portletHelp tag */
	public static final HTMLPageDescriptor WPS_PORTLETHELP_PAGE = new HTMLPageDescriptor("WPSPortletHelpPage", "portletHelp",
			"com.ibm.etools.portaledit.vctedit.wpsPortletHelpTag");
	/** Page descriptor for WPS answer tag */
	public static final HTMLPageDescriptor WPS_ANSWER_PAGE = new HTMLPageDescriptor("WPSAnswerPage", "answer",
			"com.ibm.etools.portaledit.vctedit.wpsAnswerTag");
	/** Page descriptor for WPS portletTitle tag */
	public static final HTMLPageDescriptor WPS_PORTLETTITLE_PAGE = new HTMLPageDescriptor("WPSPortletTitlePage", "portletTitle",
			"com.ibm.etools.portaledit.vctedit.wpsPortletTitleTag");
	/** Page descriptor for WPS problem tag */
	public static final HTMLPageDescriptor WPS_PROBLEM_PAGE = new HTMLPageDescriptor("WPSProblemPage", "problem",
			"com.ibm.etools.portaledit.vctedit.wpsProblemTag");
	/** Page descriptor for WPS if tag */
	public static final HTMLPageDescriptor WPS_IF_PAGE = new HTMLPageDescriptor("WPSIfPage", "if",
			"com.ibm.etools.portaledit.vctedit.wpsIfTag");
	/**
	 * Its second argument equals the "if2v502x" key that WPSAttributesViewUtil.findPage returns
	 * for an if element in a project whose portal nature reports isPortalVersion502x().
	 */
	public static final HTMLPageDescriptor WPS_IF_PAGE2_V502X = new HTMLPageDescriptor("WPSIfPage2V502x", "if2v502x",
	"com.ibm.etools.portaledit.vctedit.wpsIfTag2V502x");
	/**
	 * Its second argument equals the "if2" key returned for every other if element, including when
	 * the edited file's resource or portal nature cannot be found.
	 */
	public static final HTMLPageDescriptor WPS_IF_PAGE2 = new HTMLPageDescriptor("WPSIfPage2", "if2",
	"com.ibm.etools.portaledit.vctedit.wpsIfTag2");
	/**
	 * Third page of the if folder used for projects that report isPortalVersion502x().
	 */
	public static final HTMLPageDescriptor WPS_IF_PAGE3_V502X = new HTMLPageDescriptor("WPSIfPage3V502x", "if3v502x",
			"com.ibm.etools.portaledit.vctedit.wpsIfTag3V502x");
	/**
	 * Third page of the if folder used for all other projects.
	 */
	public static final HTMLPageDescriptor WPS_IF_PAGE3 = new HTMLPageDescriptor("WPSIfPage3", "if3",
	"com.ibm.etools.portaledit.vctedit.wpsIfTag3");
	/** Page descriptor for WPS screenRender tag */
	public static final HTMLPageDescriptor WPS_SCREENRENDER_PAGE = new HTMLPageDescriptor("WPSScreenRenderPage", "screenRender",
			"com.ibm.etools.portaledit.vctedit.wpsScreenRenderTag");

	/**
	 * Each folder wraps its tag's page under the same key; only the two if folders hold more than
	 * one page.
	 */
	public static final HTMLFolderDescriptor WPS_TEXT_FOLDER = new HTMLFolderDescriptor("WPSTextFolder", "text",
			new HTMLPageDescriptor[] { WPS_TEXT_PAGE });
	public static final HTMLFolderDescriptor WPS_BIDI_FOLDER = new HTMLFolderDescriptor("WPSBidiFolder", "bidi",
			new HTMLPageDescriptor[] { WPS_BIDI_PAGE });
	public static final HTMLFolderDescriptor WPS_NAVIGATION_FOLDER = new HTMLFolderDescriptor("WPSNavigationFolder", "navigation",
			new HTMLPageDescriptor[] { WPS_NAVIGATION_PAGE });
	public static final HTMLFolderDescriptor WPS_NAVIGATIONSHIFT_FOLDER = new HTMLFolderDescriptor("WPSNavigationShiftFolder", "navigationShift",
			new HTMLPageDescriptor[] { WPS_NAVIGATIONSHIFT_PAGE });
	public static final HTMLFolderDescriptor WPS_PORTLETCONFIGURE_FOLDER = new HTMLFolderDescriptor("WPSPortletConfigureFolder", "portletConfigure",
			new HTMLPageDescriptor[] { WPS_PORTLETCONFIGURE_PAGE });
	public static final HTMLFolderDescriptor WPS_PORTLETEDIT_FOLDER = new HTMLFolderDescriptor("WPSPortletEditFolder", "portletEdit",
			new HTMLPageDescriptor[] { WPS_PORTLETEDIT_PAGE });
	public static final HTMLFolderDescriptor WPS_PORTLETHELP_FOLDER = new HTMLFolderDescriptor("WPSPortletHelpFolder", "portletHelp",
			new HTMLPageDescriptor[] { WPS_PORTLETHELP_PAGE });
	public static final HTMLFolderDescriptor WPS_ANSWER_FOLDER = new HTMLFolderDescriptor("WPSAnswerFolder", "answer",
			new HTMLPageDescriptor[] { WPS_ANSWER_PAGE });
	public static final HTMLFolderDescriptor WPS_PORTLETTITLE_FOLDER = new HTMLFolderDescriptor("WPSPortletTitleFolder", "portletTitle",
			new HTMLPageDescriptor[] { WPS_PORTLETTITLE_PAGE });
	public static final HTMLFolderDescriptor WPS_PROBLEM_FOLDER = new HTMLFolderDescriptor("WPSProblemFolder", "problem",
			new HTMLPageDescriptor[] { WPS_PROBLEM_PAGE });
	/**
	 * The two if folders share WPS_IF_PAGE as their first page and differ only in their second and
	 * third pages.
	 */
	public static final HTMLFolderDescriptor WPS_IF_FOLDER_V502X = new HTMLFolderDescriptor("WPSIfFolderV502x", "ifv502x",
			new HTMLPageDescriptor[] { WPS_IF_PAGE, WPS_IF_PAGE2_V502X, WPS_IF_PAGE3_V502X });
	public static final HTMLFolderDescriptor WPS_IF_FOLDER = new HTMLFolderDescriptor("WPSIfFolder", "if",
			new HTMLPageDescriptor[] { WPS_IF_PAGE, WPS_IF_PAGE2, WPS_IF_PAGE3 });
	public static final HTMLFolderDescriptor WPS_SCREENRENDER_FOLDER = new HTMLFolderDescriptor("WPSScreenRenderFolder", "screenRender",
			new HTMLPageDescriptor[] { WPS_SCREENRENDER_PAGE });

	/**
	 * Search order for findPage, where the first matching page wins. WPS_IF_PAGE appears in both
	 * if folders, so a match on it is always found through WPS_IF_FOLDER_V502X. This array must
	 * stay below the folders it lists, because Java rejects a forward reference to a static field
	 * declared later.
	 */
	private static final HTMLFolderDescriptor[] FOLDERS = new HTMLFolderDescriptor[] {
			WPS_TEXT_FOLDER, WPS_BIDI_FOLDER, WPS_NAVIGATION_FOLDER, WPS_NAVIGATIONSHIFT_FOLDER, WPS_PORTLETCONFIGURE_FOLDER,
			WPS_PORTLETEDIT_FOLDER, WPS_PORTLETHELP_FOLDER, WPS_ANSWER_FOLDER, WPS_PORTLETTITLE_FOLDER, WPS_PROBLEM_FOLDER,
			WPS_IF_FOLDER_V502X, WPS_IF_FOLDER, WPS_SCREENRENDER_FOLDER};

	/**
	 * Return the descriptor to the page for an element node.
	 * 
	 * @param node
	 * @return the descriptor to its page.
	 */
	public static HTMLPageDescriptor findPage(Node node) {
		// Null when the node is missing, is not a wps: element or has an unrecognised local name;
		// findPage then returns null too.
		String name = WPSAttributesViewUtil.findPage(node);
		if (name != null) {
			for (int j = 0; j < FOLDERS.length; j++) {
				HTMLPageDescriptor[] ps = FOLDERS[j].getPages();
				for (int i = 0; i < ps.length; i += 1) {
					// This is a reference comparison, so it matches only when the descriptor's
					// name is the same String object as the key. Java shares one instance for
					// equal string literals, and the keys from WPSAttributesViewUtil.findPage are
					// all literals.
					if (ps[i].getName() == name) {
						return ps[i];
					}
				}
			}
		}
		// No folder holds a page with that key.
		return null;
	}
}
