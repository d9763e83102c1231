/*
 * Creates and locates marker nodes in the page's DOM. Each marker is an empty comment node
 * carrying a PortalVCTNodeAdapter, which records a marker type string, an optional EMF model
 * object, a tab-stop flag and, for some kinds, level or direction attributes. The node is returned
 * wrapped in a new span element. The adapter comes from the model's factory registry, so
 * registerAdapterFactory has to have run before any create method, or createMakerNode finds no
 * adapter. The find methods start at a GEF edit part, test its own node, then its earlier
 * siblings, then repeat on the parent.
 */
package com.ibm.etools.portaledit.internal.range;

import com.ibm.etools.portaledit.internal.map.TopologyNodeMapperAdapter;
import com.ibm.etools.portaledit.internal.map.TopologyNodeMapperUtil;
import com.ibm.etools.webedit.editparts.NodeEditPart;
import com.ibm.sse.model.IFactoryRegistry;
import com.ibm.sse.model.IStructuredModel;
import com.ibm.sse.model.xml.document.XMLNode;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class PortalVCTNodeAdapterUtil {
	/**
	 * Adds the shared factory only when the registry has none for the adapter class, so calling
	 * this repeatedly for the same model does not stack duplicate factories.
	 */
	public static void registerAdapterFactory(IStructuredModel model) {
		IFactoryRegistry registry = model.getFactoryRegistry();
		if (registry.getFactoryFor(PortalVCTNodeAdapter.adapterClass) == null)
			registry.addFactory(PortalVCTNodeAdapterFactory.getInstance());
	}

	/**
	 * Returns null for a null model. The marker type is the empty string and the node is a tab
	 * stop, so isMakerNodeFor(node, "") matches it, and findModelMarkerNode finds it because its
	 * model is set.
	 */
	public static XMLNode createNavigationItemMakerNode (Document document, XMLNode root, EObject model) {
		if (model == null) return null;
		XMLNode node = createMakerNode(document, model, "", true);
		addMapInfo(model, root, node);
		return wrapMarkerNode(document, node);
	}
	
	public static XMLNode createCompositionRenderMarkerNode(Document document, int startLevel, int endLevel) {
		XMLNode node = createMakerNode(document, null, "compositionRenderer", false);
		PortalVCTNodeAdapter adapter = getAdapter(node);
		if (adapter != null) {
			adapter.setAttribute("startLevel", new Integer(startLevel));
			adapter.setAttribute("endLevel", new Integer(endLevel));
		}
		return wrapMarkerNode(document, node);
	}

	public static XMLNode createNavigationMarkerNode(Document document, int startLevel, int endLevel) {
		XMLNode node = createMakerNode(document, null, "navigation", false);
		PortalVCTNodeAdapter adapter = getAdapter(node);
		if (adapter != null) {
			adapter.setAttribute("startLevel", new Integer(startLevel));
			adapter.setAttribute("endLevel", new Integer(endLevel));
		}
		return wrapMarkerNode(document, node);
	}

	public static XMLNode createNavigationLoopItemMarkerNode (Document document, XMLNode root, EObject model) {
		if (model == null) return null;
		XMLNode node = createMakerNode(document, model, "navigationLoopItem", true);
		addMapInfo(model, root, node);
		return wrapMarkerNode(document, node);
	}

	public static XMLNode createNavigationLabelMarkerNode(Document document) {
		return wrapMarkerNode(document, createMakerNode(document, null, "navigationLabel", false));
	}

	public static XMLNode createNavigationShiftMarkerNode(Document document, int startLevel, int by) {
		// Unlike the other level markers, this one is a tab stop and stores a shift amount under
		// "by" instead of an end level.
		XMLNode node = createMakerNode(document, null, "navigationShift", true);
		PortalVCTNodeAdapter adapter = getAdapter(node);
		if (adapter != null) {
			adapter.setAttribute("startLevel", new Integer(startLevel));
			adapter.setAttribute("by", new Integer(by));
		}
		return wrapMarkerNode(document, node);
	}

	public static XMLNode createNavigationDirectionMarkerNode(Document document, boolean horizontal) {
		XMLNode node = createMakerNode(document, null, "navigationDirection", false);
		PortalVCTNodeAdapter adapter = getAdapter(node);
		if (adapter != null) {
			adapter.setAttribute("horizontal", new Boolean(horizontal));
		}
		return wrapMarkerNode(document, node);
	}
	
	public static XMLNode createExpandIconMarkerNode(Document document) {
		return wrapMarkerNode(document, createMakerNode(document, null, "expandIcon", true));
	}
		
	/**
	 * Returns null when getAdapter yields no adapter for the new comment. The comment text stays
	 * empty, since all marker data is kept on the adapter.
	 */
	private static XMLNode createMakerNode(Document document, EObject model, String type, boolean tabStop) {
		XMLNode node = (XMLNode)document.createComment("");
		PortalVCTNodeAdapter adapter = getAdapter(node);
		if (adapter == null) return null;
		adapter.setModel(model);
		adapter.setTabStop(tabStop);
		adapter.setMarkerType(type);
		return node;
	}

	/**
	 * The span is created by the document but not inserted; placing it in the tree is left to the
	 * caller.
	 */
	private static XMLNode wrapMarkerNode(Document document, XMLNode markerNode) {
		XMLNode spannode = (XMLNode)document.createElement("span");
		spannode.appendChild(markerNode);
		return spannode;
	}

	private static void addMapInfo (EObject model, XMLNode root, XMLNode node) {
		TopologyNodeMapperAdapter nodeMapperAdapter = TopologyNodeMapperUtil.getTopologyNodeMapperAdapterFor(model);
		if (nodeMapperAdapter != null)
			nodeMapperAdapter.addMapInfo(model, root, node);
	}
	
	/**
	 * Compares with type.equals, so type must be non-null; a node with no adapter or a null marker
	 * type yields false. Matching is case-sensitive, so "NavigationTree" and "navigationTree"
	 * differ.
	 */
	public static boolean isMakerNodeFor(XMLNode node, String type) {
		boolean rc = false;
		PortalVCTNodeAdapter adapter = getAdapter(node);
		if (adapter != null) {
			String c = adapter.getMarkerType();
			rc = (type.equals(c));
		}
		return rc;
	}

	/**
	 * Searches outward from the edit part: its own node first, then the siblings that come before
	 * it, then the same search from the parent. It ends with null once a part is not a
	 * NodeEditPart or has no parent.
	 */
	public static XMLNode findMarkerNode(EditPart editpart, String type) {
		if (!(editpart instanceof NodeEditPart))
			return null;

		Node node = ((NodeEditPart)editpart).getNode();
		if (!(node instanceof XMLNode))
			return null;

		XMLNode targetnode = (XMLNode)node;
		if (isMarkerNode(targetnode, type)) {
			return validateMarkerNode(targetnode);
		}

		EditPart parent = editpart.getParent();
		if (parent == null)
			return null;

		List children = parent.getChildren();
		XMLNode nodeofmarker = null;
		// Stops at the edit part itself and keeps the last match, so the nearest preceding sibling
		// wins: with children [A, B, C], markers in A and B, and the edit part C, B's node is
		// returned.
		for (int i = 0; i < children.size(); i++) {
			EditPart child = (EditPart)children.get(i);
			if (child.equals(editpart))
				break;
			Node childnode = ((NodeEditPart)child).getNode();
					
			if (isMarkerNode((XMLNode)childnode, type)) {
				nodeofmarker = (XMLNode)childnode;
			}
		}

		if (nodeofmarker != null) {
			return validateMarkerNode(nodeofmarker);
		} else {
			return findMarkerNode(parent,type);
		}
	}

	/**
	 * Same search as the type-based overload, but a span matches when it holds any marker, or only
	 * a tab-stop marker when isTabStop is true.
	 */
	public static XMLNode findMarkerNode(EditPart editpart, boolean isTabStop) {
		if (!(editpart instanceof NodeEditPart))
			return null;

		Node node = ((NodeEditPart)editpart).getNode();
		if (!(node instanceof XMLNode))
			return null;

		XMLNode targetnode = (XMLNode)node;
		if (isMarkerNode(targetnode, isTabStop)) {
			return validateMarkerNode(targetnode);
		}

		EditPart parent = editpart.getParent();
		if (parent == null)
			return null;

		List children = parent.getChildren();
		XMLNode nodeofmarker = null;
		for (int i = 0; i < children.size(); i++) {
			EditPart child = (EditPart)children.get(i);
			if (child.equals(editpart))
				break;
			Node childnode = ((NodeEditPart)child).getNode();
					
			if (isMarkerNode((XMLNode)childnode, isTabStop)) {
				nodeofmarker = (XMLNode)childnode;
			}
		}

		if (nodeofmarker != null) {
			return validateMarkerNode(nodeofmarker);
		} else {
			return findMarkerNode(parent, isTabStop);
		}
	}

	/**
	 * Same outward search, matching markers whose adapter has a model, such as those made by the
	 * navigation item and loop item creators.
	 */
	public static XMLNode findModelMarkerNode(EditPart editpart) {
		if (!(editpart instanceof NodeEditPart))
			return null;

		Node node = ((NodeEditPart)editpart).getNode();
		if (!(node instanceof XMLNode))
			return null;

		XMLNode targetnode = (XMLNode)node;
		if (isModelMarkerNode(targetnode)) {
			return validateMarkerNode(targetnode);
		}

		EditPart parent = editpart.getParent();
		if (parent == null)
			return null;

		List children = parent.getChildren();
		XMLNode nodeofmarker = null;
		for (int i = 0; i < children.size(); i++) {
			EditPart child = (EditPart)children.get(i);
			if (child.equals(editpart))
				break;
			Node childnode = ((NodeEditPart)child).getNode();
				
			if (isModelMarkerNode((XMLNode)childnode)) {
				nodeofmarker = (XMLNode)childnode;
			}
		}

		if (nodeofmarker != null) {
			return validateMarkerNode(nodeofmarker);
		} else {
			return findModelMarkerNode(parent);
		}
	}

	public static EObject getModel(XMLNode node) {
		if (node == null)
			return null;

		PortalVCTNodeAdapter adapter = getAdapter(node);
		if (adapter != null)
			return adapter.getModel();

		return null;
	}

	public static boolean tabStopNode(XMLNode node) {
		if (node == null)
			return false;

		PortalVCTNodeAdapter adapter = getAdapter(node);
		if (adapter != null)
			return adapter.tabStop();

		return false;
	}

	/**
	 * getAdapterFor can obtain the adapter through the registered factory, unlike
	 * getExistingAdapter below, which only returns one already attached to the node.
	 */
	static PortalVCTNodeAdapter getAdapter(XMLNode node) {
		return (PortalVCTNodeAdapter)node.getAdapterFor(PortalVCTNodeAdapter.adapterClass);
	}

	private static PortalVCTNodeAdapter getExistingAdapter(XMLNode node) {
		return (PortalVCTNodeAdapter)node.getExistingAdapter(PortalVCTNodeAdapter.adapterClass);
	}
	
	/**
	 * A match needs a span whose first child already has an adapter; checking getExistingAdapter
	 * first keeps the search from asking the factory for adapters on unrelated nodes.
	 */
	private static boolean isMarkerNode(XMLNode node, String type) {
		XMLNode targetNode;
		if ("span".equals(node.getNodeName()) && node.hasChildNodes()) {
			targetNode = (XMLNode)node.getFirstChild();
		} else {
			return false;
		}
		if (getExistingAdapter(targetNode) == null)
			return false;
		return isMakerNodeFor(targetNode, type);
	}

	private static boolean isMarkerNode(XMLNode node, boolean isTabStop) {
		XMLNode targetNode;
		if ("span".equals(node.getNodeName()) && node.hasChildNodes()) {
			targetNode = (XMLNode)node.getFirstChild();
		} else {
			return false;
		}
		PortalVCTNodeAdapter adapter = getExistingAdapter(targetNode);
		if (adapter == null) {
			return false;
		}
		if (isTabStop) {
			return adapter.tabStop();
		} else {
			return true;
		}
	}
	
	private static boolean isModelMarkerNode(XMLNode node) {
		XMLNode targetNode;
		if ("span".equals(node.getNodeName()) && node.hasChildNodes()) {
			targetNode = (XMLNode)node.getFirstChild();
		} else {
			return false;
		}
		PortalVCTNodeAdapter adapter = getExistingAdapter(targetNode);
		if (adapter == null)
			return false;
		return adapter.getModel() != null;
	}
	
	/**
	 * For a span, returns its first child when that child has an adapter, otherwise the span
	 * itself; any other node is returned unchanged.
	 */
	private static XMLNode validateMarkerNode(XMLNode node) {
		if ("span".equals(node.getNodeName())) {
			XMLNode retNode = (XMLNode)node.getFirstChild();
			if (PortalVCTNodeAdapterUtil.getAdapter(retNode) == null) {
				return node;
			} else {
				return retNode;
			}
		} else {
			return node;
		}
	}

	/**
	 * Built like the navigation marker, but under the type "NavigationTree".
	 */
	public static XMLNode createNavigationTreeMarkerNode (Document document, int startLevel, int endLevel) {
		XMLNode node = createMakerNode(document, null, "NavigationTree", false);
		PortalVCTNodeAdapter adapter = getAdapter(node);
		if (adapter != null) {
			adapter.setAttribute("startLevel", new Integer(startLevel));
			adapter.setAttribute("endLevel", new Integer(endLevel));
		}
		return wrapMarkerNode(document, node);
	}

}
