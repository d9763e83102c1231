/*
 * Maps a DOM node to the string key of its property-view page, for elements whose names carry the
 * wps: prefix. findPage checks the prefix with isWpsTag, strips it with getLocalName and compares
 * the rest with the known tag names. For if, it also looks up the workspace project that owns the
 * edited document to choose a version-specific key.
 */
package com.ibm.etools.portaledit.internal.vctedit.attrview;

import com.ibm.etools.portaledit.PortalEditPlugin;
import com.ibm.sse.model.xml.document.XMLDocument;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class WPSAttributesViewUtil {

	/**
	 * Returns null for a null node, a non-element node, a non-wps element or an unknown name.
	 * Every name except screenRender is matched case-insensitively, so wps:PortletHelp gives
	 * "portletHelp".
	 */
	public static String findPage(Node node) {
		if (node == null) {
			return null;
		}
		if (node.getNodeType() == Node.ELEMENT_NODE) {
			Element el = (Element) node;
			if (!isWpsTag(el)) {
				return null;
			}
			String name = getLocalName(el);
			if (name.equalsIgnoreCase("text")) {
				return "text";
			} else if (name.equalsIgnoreCase("bidi")) {
				return "bidi";
			} else if (name.equalsIgnoreCase("navigation")) {
				return "navigation";
			} else if (name.equalsIgnoreCase("navigationShift")) {
				return "navigationShift";
			} else if (name.equalsIgnoreCase("portletConfigure")) {
				return "portletConfigure";
			} else if (name.equalsIgnoreCase("portletEdit")) {
				return "portletEdit";
			} else if (name.equalsIgnoreCase("portletHelp")) {
				return "portletHelp";
			} else if (name.equalsIgnoreCase("answer")) {
				return "answer";
			} else if (name.equalsIgnoreCase("portletTitle")) {
				return "portletTitle";
			} else if (name.equalsIgnoreCase("problem")) {
				return "problem";
			} else if (name.equalsIgnoreCase("if")) {
				// The owner document is cast to XMLDocument, so this branch expects a node from
				// that model.
				XMLDocument document = (XMLDocument)node.getOwnerDocument();
				String basePath = document.getModel().getBaseLocation();
				IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
				// The base location is tried first as a file-system location, then as a workspace
				// path. If neither resolves, or the project has no portal nature, the key falls
				// back to "if2".
				IResource resource = root.getFileForLocation(new Path(basePath));
				if (resource == null) {
					resource = root.findMember(new Path(basePath));
				}
				if(resource != null && PortalEditPlugin.getPortalProjectNature(resource.getProject()) != null
						&& PortalEditPlugin.getPortalProjectNature(resource.getProject()).isPortalVersion502x()){
					return "if2v502x";
				}
				else{
					return "if2";
				}
			} else 
			if (name.equals("screenRender")) {
				return "screenRender";
			}
		}
		return null;
	}

	private static boolean isWpsTag(Element el) {
		String nodeName = el.getNodeName();
		int colon = nodeName.indexOf(':');
		// The prefix check is case-sensitive, so WPS:text is rejected.
		if (colon != -1 && nodeName.startsWith("wps:")) {
			return true;
		}
		return false;
	}

	private static String getLocalName(Element el) {
		String nodeName = el.getNodeName();
		int colon = nodeName.indexOf(':');
		// Returns the text after the first colon, so wps:text gives text. With no colon, indexOf
		// returns -1 and the whole name is returned.
		return nodeName.substring(colon + 1);
	}
}
