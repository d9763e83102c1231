/*
 * Maps a selected portal model object to the id string of the attribute-view page fragment that
 * should show it. findPage branches on the object's model type. A navigation element counts as a
 * page if it references a layout element; otherwise its first navigation content's application
 * element decides between label and URL. Layout elements, application elements, containers,
 * windows and titles map directly. For pages and labels, the nesting level from
 * ProjectUtil.getLevel picks a variant, and for pages so does the project's portal version. At
 * level 1 the unique name is also matched against the name tables below.
 */
package com.ibm.etools.portaledit.internal.attrview;

import com.ibm.etools.portaledit.PortalEditPlugin;
import com.ibm.etools.portaledit.internal.PortalProjectNature;
import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.base.Title;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;
import com.ibm.etools.portaledit.internal.model.topology.Container;
import com.ibm.etools.portaledit.internal.model.topology.LayoutElement;
import com.ibm.etools.portaledit.internal.model.topology.NavigationContent;
import com.ibm.etools.portaledit.internal.model.topology.NavigationElement;
import com.ibm.etools.portaledit.internal.model.topology.Window;
import com.ibm.etools.portaledit.internal.project.ProjectUtil;
import com.ibm.wtp.emf.workbench.ProjectUtilities;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.EObject;

/**
 * 
 * This is a PortalAttributesViewUtil help class for Attribute view, include findPage(EObject obj) method
 *
 */
public class PortalAttributesViewUtil {
	/**
	 * Label unique names that, at level 1, select the "Level1" label variant instead of the plain
	 * label id.
	 */
	static final String READONLY_LABEL_UNIQUENAMES[] = { "wps.My Portal"};
	
	/**
	 * Page unique names that, at level 1 and outside 5.0.2 projects, select the "Level1" page
	 * variant instead of the plain page id.
	 */
	static final String READONLY_PAGE_UNIQUENAMES[] = { "wps.Login", "wps.Selfcare"};

	/**
	 * Returns null for null input, for types not tested below, and for application element or
	 * container type values that no case handles.
	 */
	public static String findPage(EObject obj) {
		String pageFragementId = null;
		if (obj != null) {
			if (obj instanceof NavigationElement) {
				// A non-null layout element reference makes this a page node; a null one sends the
				// element to the label/URL branch.
				LayoutElement le = ModelUtil.getLayoutElement(obj, ((NavigationElement) obj).getLayoutElementRef());
				if (le != null) {
							String portalVersion = null;
							try {
								// The version comes from the project's portal nature; a
								// CoreException is logged and leaves it null, which selects the
								// general branch below.
								portalVersion = ((PortalProjectNature) ProjectUtilities.getProject((EObject) le).getNature(
									"com.ibm.etools.portaledit.portalprojectnature")).getPortalVersion();
							} catch (CoreException ce) {
								PortalEditPlugin.getDefault().log(ce);
							}
							int len = 0;
							int level = -1;
							level = ProjectUtil.getLevel((NavigationElement) obj);
							// For 5.0.2 projects, level 1 gives "Level1" without checking unique
							// names, levels above 2 drop theme and cache, and every other level
							// (2, 0, negative) drops only the cache; e.g. level 3 gives
							// "Navigation Element for Page, no theme or cache".
							if (portalVersion != null && portalVersion.startsWith("5.0.2")) {
								if (level > 2) {
									pageFragementId = "Navigation Element for Page, no theme or cache";
								}
								else if (level == 1) {
									pageFragementId = "Navigation Element for Page Level1";
								}
								else {
									pageFragementId = "Navigation Element for Page, no cache";
								}
							}
							else {
								// Level 1 starts from the plain id and upgrades only on a name
								// match, e.g. unique name "wps.Login" gives "Navigation Element
								// for Page Level1"; levels above 2 get "no theme" and levels 2, 0
								// or below stay plain.
								switch (level) {
									case 1 : /* top-level node: check the read-only page names */
										pageFragementId = "Navigation Element for Page";
										String uniqName = ModelUtil.getUniqueName(le);
										len = READONLY_PAGE_UNIQUENAMES.length;
										for (int i = 0; i < len; i++) {
											if (READONLY_PAGE_UNIQUENAMES[i].equals(uniqName)) {
												pageFragementId = "Navigation Element for Page Level1";
												break;
											}
										}
										break;
									default :
										if (level > 2) {
											pageFragementId = "Navigation Element for Page, no theme";
										}
										else {
											pageFragementId = "Navigation Element for Page";
										}
										break;
								}
							}
						}
				else { // NavigationElement for Label
					// Only the first navigation content entry is consulted; an empty list gives no
					// application element.
					ApplicationElement ae = ((NavigationElement) obj).getNavigationContent().isEmpty() ? null : ModelUtil.getApplicationElement(obj, ((NavigationContent)ModelUtil.getModelObject(((NavigationElement) obj).getNavigationContent().get(0))).getApplicationElementRef());
					if(ae!=null){
						// Type value 7 is handled as a label and 8 as a URL; any other type falls
						// back to the generic "Navigation Element".
						switch(ae.getType().getValue()){
						case 7 : // label
							int len = 0;
							int level = -1;
							level = ProjectUtil.getLevel((NavigationElement) obj);
							switch (level) {
							case 1 : /* top-level node: check the read-only label names */
								pageFragementId = "Navigation Element for Label";
								String uniqName = ModelUtil.getUniqueName(ae);
								len = READONLY_LABEL_UNIQUENAMES.length;
								for (int i = 0; i < len; i++) {
									if (READONLY_LABEL_UNIQUENAMES[i].equals(uniqName)) {
										pageFragementId = "Navigation Element for Label Level1";
										break;
									}
								}
								break;
							// Level 0 leaves the id null here, whereas level 0 on the page branch
							// yields the plain page id.
							case 0: break;
							default :
								if (level > 2) {
									pageFragementId = "Navigation Element for Label, no theme";
								}
								else {
									pageFragementId = "Navigation Element for Label";
								}
								break;
							}
							break;
						case 8 : // URL
							String objId = ModelUtil.getObjectId(ae);
							// A non-empty object id marks the URL as deployed; the "type"
							// parameter is compared from the literal side, so a missing parameter
							// just means not external.
							if (objId != null && objId.length() > 0) {
								String type = ModelUtil.getParameter(ae, "type");
								if ("external".equals(type)) {
									pageFragementId = "Navigation Element for URL, external, deployed";
								}
								else {
									pageFragementId = "Navigation Element for URL, deployed";
								}
							}
							else {
								pageFragementId = "Navigation Element for URL";
							}
							break;
						default: 
							pageFragementId = "Navigation Element";
						}
					} else {
						// Reached when the navigation content list is empty or no application
						// element resolves for the first entry.
						pageFragementId = "Navigation Element";
					}
				}
				// end of NavigationElement
			}
			else {
				if (obj instanceof LayoutElement) { // LayoutElement for Page
					String portalVersion = null;
					try {
						portalVersion = ((PortalProjectNature) ProjectUtilities.getProject(
							obj).getNature("com.ibm.etools.portaledit.portalprojectnature")).getPortalVersion();
					} catch (CoreException ce) {
						PortalEditPlugin.getDefault().log(ce);
					}
					int len = 0;
					int level = -1;
					// The level is taken from the navigation element that refers to this layout
					// element, and the version and level rules match the navigation page branch,
					// without the "Navigation Element for" prefix.
					level = ProjectUtil.getLevel(ModelUtil.getNavigationElementFor(obj));
					if (portalVersion != null && portalVersion.startsWith("5.0.2")) {
						if (level > 2) {
							pageFragementId = "Page, no theme or cache";
						}
						else if (level == 1) {
							pageFragementId = "Page Level1";
						}
						else {
							pageFragementId = "Page, no cache";
						}
					}
					else {
						switch (level) {
							case 1 : /* top-level node: check the read-only page names */
								pageFragementId = "Page";
								String uniqName = ModelUtil.getUniqueName(obj);
								len = READONLY_PAGE_UNIQUENAMES.length;
								for (int i = 0; i < len; i++) {
									if (READONLY_PAGE_UNIQUENAMES[i].equals(uniqName)) {
										pageFragementId = "Page Level1";
										break;
									}
								}
								break;
							default :
								if (level > 2) {
									pageFragementId = "Page, no theme";
								}
								else {
									pageFragementId = "Page";
								}
								break;
						}
					}
				} // end of LayoutElement for page
				else {
					if (obj instanceof ApplicationElement) {
						ApplicationElement aElem = (ApplicationElement) obj;
						// Type values without a case here (for example 0, 2, 3, 4 or 9) leave the
						// id null.
						switch (aElem.getType().getValue()) {
							case 1 : // component
								pageFragementId = "Portlet Entity";
								break;
							case 5 : // skin
								pageFragementId = "Skin";
								break;
							case 6 : // theme
								pageFragementId = "Theme";
								break;
							case 7 : // label
								int len = 0;
								int level = -1;
								// Unlike the navigation label branch, level 0 goes to the default
								// case here and yields "Label".
								level = ProjectUtil.getLevel(ModelUtil.getNavigationElementFor(obj));
								switch (level) {
									case 1 : /* top-level node: check the read-only label names */
										pageFragementId = "Label";
										String uniqName = ModelUtil.getUniqueName(obj);
										len = READONLY_LABEL_UNIQUENAMES.length;
										for (int i = 0; i < len; i++) {
											if (READONLY_LABEL_UNIQUENAMES[i].equals(uniqName)) {
												pageFragementId = "Label Level1";
												break;
											}
										}
										break;
									default :
										if (level > 2) {
											pageFragementId = "Label, no theme";
										}
										else {
											pageFragementId = "Label";
										}
										break;
								}
								break;
							case 8 : // URL
								String objId = ModelUtil.getObjectId(aElem);
								if (objId != null && objId.length() > 0) {
									String type = ModelUtil.getParameter(aElem, "type");
									if ("external".equals(type)) {
										pageFragementId = "Url Link, external, deployed";
									}
									else {
										pageFragementId = "Url Link, deployed";
									}
								}
								else {
									pageFragementId = "Url Link";
								}
								break;
							case 10 : // global settings
								pageFragementId = "Global Settings";
								break;
							default :
								break;
						}
					} // end of application element
					else {
						if (obj instanceof Container) {
							// Only type values 0 (row) and 1 (column) produce an id; any other
							// container type returns null.
							switch (((Container) obj).getType().getValue()) {
							case 0 : // row
								pageFragementId = "Row";
								break;
							case 1 : // column
								pageFragementId = "Column";
								break;
							default:
								break;
							}
						}
						else {
							if (obj instanceof Window) {
								pageFragementId = "Window";
							}
							else {
								if (obj instanceof Title) {
									pageFragementId = "Title";
								}
							}
						}
					}
				}
			}
		}
		return pageFragementId;
	}
}
