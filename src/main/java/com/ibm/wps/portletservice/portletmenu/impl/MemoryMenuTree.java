/*
 * Holds a menu tree in hash maps keyed by node: each node's children, parent, per-locale titles
 * and descriptions, and wrapper objects live in this tree's maps rather than in the nodes.
 * StaticNode is a node owned by this tree, and it reads and writes those shared maps. SubNode
 * wraps a node of another MenuTree. It forwards reads to that node and forwards edits only when
 * the other tree implements the matching control interface. The public tree and control methods
 * cast their node argument to MenuNodeEx and delegate to it, so every node passed in must have
 * come from this tree. Copying a foreign tree walks it depth first, creating StaticNodes and
 * transferring their data through the source's MenuTreeInfoCopyCtrl, or through SimpleCopy when
 * the source has none. Titles, descriptions and action URLs read the portlet request and response
 * from ctx, which is transient and so is not serialized with the tree.
 */
package com.ibm.wps.portletservice.portletmenu.impl;

import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portlet.menu.MenuContext;
import com.ibm.wps.portlet.menu.MenuNode;
import com.ibm.wps.portlet.menu.MenuTree;
import com.ibm.wps.portlet.menu.MenuTreeException;
import com.ibm.wps.portlet.menu.MenuTreeInfoCopyCtrl;
import com.ibm.wps.portlet.menu.MenuTreeInfoCtrl;
import com.ibm.wps.portlet.menu.MenuTreeTopologyCtrl;
import com.ibm.wps.portletservice.portletmenu.MemoryMenuTreeTopologyCtrl;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.util.LocaleIterator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.apache.jetspeed.portlet.PortletURI;

/**
 * Menu tree which keeps its nodes, their localized titles and descriptions
 * and their actions in memory. Other menu trees can either be copied into
 * this tree or be attached as sub trees which are accessed through wrapper nodes.
 */
public class MemoryMenuTree implements MenuTree, MenuTreeTopologyCtrl, MemoryMenuTreeTopologyCtrl, MenuTreeInfoCtrl, MenuTreeInfoCopyCtrl, Serializable
{
	private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +"(C) " +"Copyright " +"Example Vendor" +" 2001, 2003" +" - All Rights reserved. " +"US Government Users Restricted Rights -" +" Use, duplication or disclosure " +"restricted by GSA ADP Schedule " +"Contract with Example Vendor.";

    /**
     * Caches the SubNode wrapper made by getNode for each foreign node, so iterating a wrapped
     * subtree again returns the same wrapper object for the same foreign node.
     */
    private Map node2nodeEx = new HashMap();
	/**
	 * Child list per parent; a key exists only while the parent has at least one child, which is
	 * exactly what StaticNode.hasChildren tests.
	 */
	private Map node2children = new HashMap();
	/**
	 * Per node, a map from Locale to the Description stored for that exact locale.
	 */
	private Map node2locale = new HashMap();
	private Map locale2desc = new HashMap();
	/**
	 * Parent of every node added through addNewChild; the root has no entry, and removeNode relies
	 * on that to leave the root alone.
	 */
	private Map node2parent = new HashMap();
	private MenuNode root;
	/**
	 * A single scope value shared by every StaticNode: setting it on any static node changes what
	 * all of them return.
	 */
	private int treeScope= 1; 

/**
 * Creates a tree holding a copy of the given tree.
 */
	public MemoryMenuTree(MenuTree tree, MenuContext ctx) throws MenuTreeException {
		// Must be set before copy runs, because copy builds a SimpleCopy from the request locale
		// when the source tree lacks MenuTreeInfoCopyCtrl.
		this.ctx = ctx;
		copy(tree);
	}
	
	public MemoryMenuTree(String rootID, MenuContext ctx) {
		this.ctx = ctx;
		// The root gets no node2parent entry, so removeNode treats it as unremovable.
		root = new StaticNode(rootID);
	}

	/**
	 * @see com.ibm.wps.portlet.menu.MenuTree#getRoot()
	 */
	public MenuNode getRoot() throws MenuTreeException {
		return root;
	}
	

	/**
	 * @see com.ibm.wps.portlet.menu.MenuTree#hasChildren(MenuNode)
	 */
	public boolean hasChildren(MenuNode menuNode) {
		// The cast means only nodes produced by this tree (StaticNode or SubNode) are accepted;
		// any other MenuNode raises ClassCastException.
		return ((MenuNodeEx)menuNode).hasChildren();
	}
	
	/**
	 * @see com.ibm.wps.portlet.menu.MenuTree#getChildren(MenuNode)
	 */
	public Iterator getChildren(MenuNode menuNode) throws MenuTreeException {		
		return ((MenuNodeEx)menuNode).getChildren();
	}
	
	private Iterator getChildIterator(MenuNode menuNode) throws MenuTreeException {
		// Returns null rather than an empty iterator for a childless node; WrappedIterator and
		// removeNode both handle that null.
		boolean hasChildren= node2children.containsKey(menuNode);
		if (!hasChildren)
			return null;
		Collection children= (Collection)node2children.get(menuNode);
		return children.iterator();		
	}
	
	private Description findDescription(StaticNode node, Locale locale) {
		Map locale2desc= (Map)node2locale.get(node);
		if (locale2desc == null)
			return null;
		return (Description)locale2desc.get(locale);
	}

	// find with fallback mechanism
	private Description findDescriptonFallback(StaticNode node, Locale locale) {
		// Tries each locale that LocaleIterator yields for the requested locale and the Localizer
		// default, and returns the first Description stored for the node; if none matches, an
		// unstored empty Description makes title and description read as null.
		LocaleIterator it= new LocaleIterator(locale, Localizer.getDefault());
		Description desc= null;	
		while (it.hasNext()) {
			Locale itLocale= it.next();
			desc= findDescription(node, itLocale);
			if (desc != null)
				return desc;
		}
		return new Description(locale);
	}
	
	private Description getNodeDescription(StaticNode node, Locale locale) {
		// Unlike findDescription, this creates and stores a missing map and Description, so it
		// serves only the write path in setInformation.
		Map locale2desc= (Map)node2locale.get(node);
		if (locale2desc == null) {
			locale2desc= new HashMap();
			node2locale.put(node, locale2desc);
		}
		Description desc= (Description)locale2desc.get(locale);
		if (desc == null) {
			desc= new Description(locale);
			locale2desc.put(locale, desc);
		}
		return desc;	
	}

	private MenuNodeEx getNode(String namespace, MenuNode node, MenuTree model) {
		// A cached wrapper keeps the namespace and model it was first created with, even if a
		// later call passes different ones.
		MenuNodeEx nodeEx= (MenuNodeEx)node2nodeEx.get(node);
		if (nodeEx == null) {
			nodeEx= new SubNode(namespace, node, model);
			node2nodeEx.put(node, nodeEx);
		}
		return nodeEx;
	}
	
	
	private Locale getLocale() {
		// Every title, description or toString lookup on a StaticNode goes through here and so
		// needs a context with a current portlet request.
		return ctx.getPortletRequest().getLocale();
	}
	
	private Collection getChildColl(StaticNode parent) {
		Collection coll= (Collection)node2children.get(parent);
		if (coll == null) {
			coll= new ArrayList();
			node2children.put(parent, coll);
		}
		return coll;
	}
	
	private MenuNode addNewChild(MenuNode node, StaticNode parent) {
		// Appends at the end, so children iterate in insertion order; adding the same node twice
		// lists it twice.
		getChildColl(parent).add(node);
		node2parent.put(node, parent);
		return node;
	}
	
	private MenuNode addNewChild(String id, StaticNode parent) {
		return addNewChild(new StaticNode(id), parent);
	}
	
	private MenuNode addNewChild(MenuTree id, StaticNode parent) throws MenuTreeException {
		// The attached tree's root is wrapped with this tree's root id as namespace, so ids below
		// it read as rootId.childId; this wrapper is not put into node2nodeEx, unlike those made
		// by getNode.
		SubNode node= new SubNode(getRoot().getId(), id.getRoot(), id);
		getChildColl(parent).add(node);
		node2parent.put(node, parent);
		return node;
	}
	
	private PortletURI createURI() {
		return ctx.getPortletResponse().createURI();
	}
	
	/**
	 * Supplies the portlet request for locales and the portlet response for action URIs.
	 */
	private transient MenuContext ctx;
	
	public MenuNode addNode(String id, MenuNode parent) throws MenuTreeException {
		// For a SubNode parent the result is null when the wrapped tree does not implement
		// MenuTreeTopologyCtrl.
		return ((MenuNodeEx)parent).addChild(id);
	}
	
	public void setInformation(Locale locale, String title, String description, MenuNode node) {
		((MenuNodeEx)node).setInformation(locale, title, description);
	}
	
	public void setAction(String name, MenuNode node) {
		((MenuNodeEx)node).setAction(name);
	}
	
	public void addActionParameter(String name, String value, MenuNode node) {
		((MenuNodeEx)node).addActionParameter(name, value);
	}
	
	public void clearActionParameters(MenuNode node) {
		((MenuNodeEx)node).clearActionParameters();
	}
	
	public void setURL(String url, MenuNode node){
		((MenuNodeEx)node).setURL(url);
	}

	public void removeNode(MenuNode node) throws MenuTreeException {
		// Only nodes with a parent entry in this tree can be removed; the root and nodes reached
		// through a SubNode's children have none, so the call returns without any change.
		MenuNode parent= (MenuNode)node2parent.get(node);
		if (parent == null) // root!
			return;
		Iterator childIterator= getChildIterator(node);
		if (childIterator != null) {
			// work on a snapshot, the recursive calls modify the child collection
			ArrayList childList= new ArrayList();
			while (childIterator.hasNext())
				childList.add(childIterator.next());
			childIterator= childList.iterator();
			while (childIterator.hasNext()) {
				MenuNode child= (MenuNode)childIterator.next();
				removeNode(child);
			}
		}
		// Detaches the node and drops the parent's key once its list is empty, keeping hasChildren
		// accurate.
		Collection children= (Collection)node2children.get(parent);		
		children.remove(node);
		if (children.isEmpty())
			children= (Collection)node2children.remove(parent);		
		// Drops the node's wrapper, parent link and localized descriptions so no map keeps a
		// reference to it.
		MenuNodeEx nodeEx= (MenuNodeEx)node2nodeEx.remove(node);
		parent= (MenuNode)node2parent.remove(node);
		Map locale2desc= (Map)node2locale.remove(node);
	}
	
	/**
	 * For a static node this changes the single tree-wide scope, not just the scope of the given
	 * node.
	 */
	public void setScope(MenuNode node, int scope) throws MenuTreeException {
		((MenuNodeEx)node).setScope(scope);	
	}

	
/**
 * Adds a MenuModel as child of a parent node.
 * @param model - model 
 * @param parent - parent node under which the first node will be added. 
 * @throws MenuTreeException 
 * @return node - root node of the added tree
 */
	public MenuNode addNode(MenuTree model, MenuNode parent) throws MenuTreeException {
		// The added tree is not copied: its nodes stay live in that tree and are read and edited
		// through SubNode wrappers.
		return ((MenuNodeEx)parent).addChild(model);
	}
	
	/**
	 * dst must belong to this model !!!
	 * @see com.ibm.wps.portlet.menu.MenuTreeInfoCopyCtrl#copyNode(MenuNode, MenuTreeInfoCtrl, MenuNode)
	 */
	 public void copyNode(MenuNode dst, MenuTreeInfoCtrl dstTree, MenuNode src) throws MenuTreeException {
	 	((MenuNodeEx)src).copyData(dst, dstTree);
	 }

	private static final Logger logger = LogManager.getLogManager().getLogger(MemoryMenuTree.class);

	/**
	 * Node-side operations the public tree methods delegate to, implemented by StaticNode for
	 * nodes this tree owns and by SubNode for nodes of another tree.
	 */
	interface MenuNodeEx extends MenuNode {	
		boolean hasChildren();
		Iterator getChildren() throws MenuTreeException;
		MenuNode addChild(String id) throws MenuTreeException;
		MenuNode addChild(MenuTree id) throws MenuTreeException;
		void setScope(int scope) throws MenuTreeException;
		void setInformation(Locale locale, String title, String description);
		void setAction(String name);
		void addActionParameter(String name, String value);
		void clearActionParameters();
		void setURL(String url);
		void copyData(MenuNode dst, MenuTreeInfoCtrl dstTree) throws MenuTreeException;
	}
	
	/**
	 * @see com.ibm.wps.portlet.menu.MenuTreeTopologyCtrl
	 */ 
	private class StaticNode implements MenuNodeEx, Serializable, Localized {
		private String id;
		private String action;
		private Map actionParamMap= null;
		private String url;
		
		private StaticNode(String id) {
			this.id= id;
		}
		
		/**
		 * @see com.ibm.wps.portlet.menu.MenuNode#getId()
		 */
		public String getId() {
			return id;
		}
		/**
		 * @see com.ibm.wps.portlet.menu.MenuNode#getTitle()
		 */
		public String getTitle() {
			// Uses the request locale with fallback; a node with nothing stored for any tried
			// locale returns null.
			Description desc= findDescriptonFallback(this, getLocale());
			return desc.getTitle();
		}
		/**
		 * @see com.ibm.wps.portlet.menu.MenuNode#getDescription()
		 */
		public String getDescription() {
			Description desc= findDescriptonFallback(this, getLocale());
			return desc.getDescription();
		}
		/**
		 * @see com.ibm.wps.portlet.menu.MenuNode#getURL()
		 */
		public String getURL() {
			// An explicit URL wins; otherwise the action builds a fresh portlet URI carrying the
			// action and every stored parameter, and a node with neither has no URL.
			if (url != null)
				return url;
			if (action == null)
				return null;
			PortletURI uri= createURI();
			uri.addAction(action);
			String name= null;
			String value= null;
			if (actionParamMap != null) {
				Iterator it= actionParamMap.entrySet().iterator();
				while (it.hasNext()) {
					Map.Entry entry= (Map.Entry)it.next();
					name= (String)entry.getKey();
					value= (String)entry.getValue();
					uri.addParameter(name, value);	
				}
			}				
			return uri.toString();
		}
		
		/**
		 * @see com.ibm.wps.portlet.menu.MenuNode#getScope()
		 */
		public int getScope() {
			// Returns the tree-wide scope, so every static node reports the same value.
			return treeScope;
		}
		
		/**
		 * @see com.ibm.wps.portlet.menu.MenuTree#hasChildren(MenuNode)
		 */
		public boolean hasChildren() {
			return node2children.containsKey(this);
		}
		
		/**
		 * @see com.ibm.wps.portlet.menu.MenuTree#getChildren(MenuNode)
		 */
		public Iterator getChildren() throws MenuTreeException {		
			return getChildIterator(this);
		}

		/**
		 * @see com.ibm.wps.portlet.menu.MenuTreeTopologyCtrl#setScope(MenuNode, int)
		 */
		public void setScope(int scope) {
			treeScope= scope;
		}
		public void setAction(String name) {
			// Clearing url lets the action take effect in getURL; a later setURL overrides the
			// action again.
			url= null;
			action= name;
		}
		public void addActionParameter(String name, String value) {
			// The map is created lazily on the first parameter; adding an existing name replaces
			// its value.
			if (actionParamMap == null) {
				actionParamMap= new HashMap();
			}							
			actionParamMap.put(name, value);
		}
		public void clearActionParameters() {
			// Empties the map but keeps it, so copyData will still clear the destination's
			// parameters for this node.
			if (actionParamMap != null) {
				actionParamMap.clear();
			}			
		}
		
		public void setURL(String url) {
			this.url= url;
		}

		/**
		 * create a new child parented to this node.
		 * @return new node
		 * @param id
		 */		
		public MenuNode addChild(String id) throws MenuTreeException {
			return addNewChild(id, this);	
		}

		public MenuNode addChild(MenuTree id) throws MenuTreeException {
			return addNewChild(id, this);	
		}
		
		public void setInformation(Locale locale, String title, String description) {
			// Overwrites both title and description for this exact locale, null values included.
			Description desc= getNodeDescription(this, locale);
			desc.setTitle(title);
			desc.setDescription(description);
		}
		
		/**
		 * @see com.ibm.wps.portlet.menu.MenuTreeInfoCopyCtrl#copyNode
		 */
		public void copyData(MenuNode dst, MenuTreeInfoCtrl dstTree) throws MenuTreeException {
			// Copies the info for every stored locale, then the action, then the parameters, each
			// through dstTree's public methods on dst.
			Map locale2desc= (Map)node2locale.get(this);
			if (locale2desc != null) {
				Locale locale= null;
				Description desc= null;
				Iterator it= locale2desc.entrySet().iterator();
				while (it.hasNext()) {
					Map.Entry e= (Map.Entry)it.next();
					locale= (Locale)e.getKey();
					desc= (Description)e.getValue();
					if (desc != null) {
						dstTree.setInformation(locale, desc.getTitle(), desc.getDescription(), dst);
					}
				}
			}			
			if (action != null)
				dstTree.setAction(action, dst);
			String name= null;
			String value= null;
			if (actionParamMap != null) {
				Iterator it= actionParamMap.entrySet().iterator();
				// Clearing happens only when this node has a parameter map, so dst keeps its own
				// parameters when this node never had any.
				dstTree.clearActionParameters(dst);
				while (it.hasNext()) {
					Map.Entry e= (Map.Entry)it.next();
					name= (String)e.getKey();
					value= (String)e.getValue();
					dstTree.addActionParameter(name, value, dst);
				}
			}
		}

		public String toString() {
			// Goes through getTitle and getDescription, so it needs the request locale from ctx.
			return new StringBuffer().append(getTitle()).append(" (").append(getDescription()).append(")").toString();
		}

		public String getTitle(Locale locale) {
			// Looks up the exact locale without fallback; a null locale yields null.
			if (locale != null) {
				Description desc= findDescription(this, locale);
					if (desc == null)
						desc = new Description(locale);
				return desc.getTitle();
			} else
			    return null;
		}

		public String getDescription(Locale locale) {
			if (locale != null) {
				Description desc= findDescription(this, locale);
				if (desc == null)
					desc = new Description(locale);
				return desc.getDescription();
			} else
				return null;
		}

		public ListModel getLocales() {
			return null;
		}



	}
	
	/**
	 * Wraps a node of another tree. Reads go to that node or its model, and writes reach the model
	 * only when it implements the matching control interface; otherwise they do nothing.
	 */
	private class SubNode implements MenuNodeEx, Serializable, Localized {
		private String namespace;
		private MenuNode node; 
		private MenuTree model;

		/**
		 * Wraps each foreign child through getNode, so callers keep receiving MenuNodeEx instances
		 * with this tree's namespace; a null source iterator behaves as empty.
		 */
		private class WrappedIterator implements Iterator {
			private Iterator parent;
			WrappedIterator(Iterator parent) {
				this.parent= parent;
			}
            public boolean hasNext() {
                boolean hasNext = false;
                if (parent != null)
                    hasNext = parent.hasNext();
                return hasNext;
            }
			public Object next() {
				MenuNodeEx nextNodeEx= null;
				if (parent != null) {
					MenuNode nextNode= (MenuNode)parent.next();
					nextNodeEx= getNode(namespace, nextNode, model);
				}
				return nextNodeEx;
			}
			public void remove() {
				if (parent != null)
				parent.remove();
			}
			
		}
		
		private SubNode(String namespace, MenuNode node, MenuTree model) {
			this.namespace= namespace;
			this.node= node;
			this.model= model;
		}
		
		/**
		 * @see com.ibm.wps.portlet.menu.MenuNode#getId()
		 */
		public String getId() {
			// Prefixes the foreign id with the namespace, e.g. namespace "menu" and id "home" give
			// "menu.home".
			StringBuffer buffer= new StringBuffer();
			buffer.append(namespace);
			buffer.append(".");
			buffer.append(node.getId());
			return buffer.toString();
		}

		public boolean hasChildren() {
			return model.hasChildren(node);
		}
		
		public Iterator getChildren() throws MenuTreeException {		
			// The model may return null here (a MemoryMenuTree does for a childless node), which
			// WrappedIterator treats as having no elements.
			Iterator childIterator= model.getChildren(node);
			return new WrappedIterator(childIterator);
		}

		public String getTitle() {
			return node.getTitle();
		}
		public String getDescription() {
			return node.getDescription();
		}
		public String getURL() {
			return node.getURL();
		}
		
		public int getScope() {
			return node.getScope();
		}

		public MenuNode addChild(String id) throws MenuTreeException {
			// Returns null when the wrapped tree does not implement MenuTreeTopologyCtrl; the new
			// node is wrapped and cached through getNode.
			if (model instanceof MenuTreeTopologyCtrl)			
				return getNode(namespace, ((MenuTreeTopologyCtrl)model).addNode(id, node), model);
			return null;
		}
		
		public MenuNode addChild(MenuTree id) throws MenuTreeException {
			if (model instanceof MemoryMenuTreeTopologyCtrl)
				return getNode(namespace, ((MemoryMenuTreeTopologyCtrl)model).addNode(id, node), model);
			return null;
		}

		
		public void setInformation(Locale locale, String title, String description) {
			if (model instanceof MenuTreeInfoCtrl)
				((MenuTreeInfoCtrl)model).setInformation(locale, title, description, node);
		}

		public void setAction(String name) {
			if (model instanceof MenuTreeInfoCtrl)
				((MenuTreeInfoCtrl)model).setAction(name, node);
		}
		

		public void setScope(int scope) throws MenuTreeException {
			if (model instanceof MenuTreeTopologyCtrl)
				((MenuTreeTopologyCtrl)model).setScope(node, scope);
		}

		public void addActionParameter(String name, String value) {
			if (model instanceof MenuTreeInfoCtrl)
				((MenuTreeInfoCtrl)model).addActionParameter(name, value, node);
		}

		public void clearActionParameters() {
			if (model instanceof MenuTreeInfoCtrl)
				((MenuTreeInfoCtrl)model).clearActionParameters(node);
		}
				
		public void setURL(String url) {
			if (model instanceof MenuTreeInfoCtrl)
				((MenuTreeInfoCtrl)model).setURL(url, node);
		}
		
		public void copyData(MenuNode dst, MenuTreeInfoCtrl dstTree) throws MenuTreeException {
			MenuTreeInfoCopyCtrl copyable= null;
			if (model instanceof MenuTreeInfoCopyCtrl) {
				copyable= (MenuTreeInfoCopyCtrl)model;
			} else {
				// The fallback copies only the title and description, read in the node's current
				// locale and stored under the request locale.
				copyable= new SimpleCopy(getLocale(), model);
			}
			copyable.copyNode(dst, dstTree, node);
		}
		public String toString() {
			return new StringBuffer().
			append(node.getTitle()).append(" (").
			append(node.getDescription()).append(")").
			toString();
		}

		public String getTitle(Locale locale) {
			return node.getTitle(locale);
		}

		public String getDescription(Locale locale) {
			return node.getDescription(locale);
		}

		public ListModel getLocales() {
			// Reports just the request locale, or an empty list if the request has none.
			return new LocaleListModel(getLocale());
		}


	}
	
	/**
	 * A read-only list of at most one locale, backing SubNode.getLocales.
	 */
	private static class LocaleListModel implements ListModel
	{
		private final ArrayList list = new ArrayList(1);

		public LocaleListModel(Locale locale) {
			if (locale != null) {
				list.add(locale);
			}
		}

		public Iterator iterator() {
			return list.iterator();
		}
	}
		
    /**
     * Title and description for one locale; both stay null until set.
     */
    private static class Description implements Serializable {
       	private java.util.Locale locale;
    	private String title;
    	private String description;
    	private Description(Locale locale) {
    		this.locale= locale;
    	}
		public Locale getLocale() {
			return locale;
		}
		public String getTitle() {
			return title;
		}
		public String getDescription() {
			return description;
		}
		public void setTitle(String s) {
			title= s;
		}
		public void setDescription(String s) {
			description= s;
		}
		public String toString() {
			return new StringBuffer().append(title).append(" (").append(description).append(")").toString();
		}
    };


	/**
	 * Copies from trees without MenuTreeInfoCopyCtrl: only the title and description are
	 * transferred, both stored under the given locale; actions, parameters and URLs are not
	 * carried over.
	 */
	private class SimpleCopy implements MenuTreeInfoCopyCtrl {
		private MenuTree srcModel;
		private Locale locale;
		private SimpleCopy(Locale locale, MenuTree src) {
			srcModel = src;
			this.locale= locale;
		}
		public void copyNode(MenuNode dst, MenuTreeInfoCtrl dstModel, MenuNode src) {
			dstModel.setInformation(locale, src.getTitle(), src.getDescription(), dst);	
		}
	}

	private void copy(MenuTree tree) throws MenuTreeException {		
		MenuTreeInfoCopyCtrl copyable= null;
		if (tree instanceof MenuTreeInfoCopyCtrl) {
			copyable= (MenuTreeInfoCopyCtrl)tree;
		} else {
			copyable= new SimpleCopy(getLocale(), tree);
		}
		// A fresh map per copy records, by id, the StaticNodes already copied.
		root= copyNode(new HashMap(), tree.getRoot(), tree, copyable);
	}
	
	/**
	 * Copies children in source order and appends each to dst; a child whose id was already copied
	 * is appended as the same StaticNode instance.
	 */
	private void copyChildren(Map recursion, StaticNode dst, MenuNode parent, MenuTree tree, MenuTreeInfoCopyCtrl copyable) throws MenuTreeException {
		Iterator child;
		child = tree.getChildren(parent);
		while (child.hasNext()) {
			addNewChild(copyNode(recursion, (MenuNode)child.next(), tree, copyable), dst);
		}		
	}

	private StaticNode copyData(StaticNode dst, MenuNode src, MenuTree tree, MenuTreeInfoCopyCtrl copyable) throws MenuTreeException {
		copyable.copyNode(dst, this, src);
		return dst;
	}
	
	/**
	 * Copies a node and its children. Nodes whose id has already been copied
	 * are taken from the recursion map instead of being copied again.
	 */

	private StaticNode copyNode(Map recursion, MenuNode node, MenuTree tree, MenuTreeInfoCopyCtrl copyable) throws MenuTreeException {
		String id= node.getId();
		// An id repeated in different branches yields one shared node: if id x appears under both
		// a and b, the first copy of x is listed under both.
		if (recursion.containsKey(id))
			return (StaticNode)recursion.get(id);
		// copyable writes the source node's data into dst through this tree's MenuTreeInfoCtrl
		// methods.
		StaticNode dst= copyData(new StaticNode(node.getId()), node, tree, copyable);
		if (tree.hasChildren(node)) {
			copyChildren(recursion, dst, node, tree, copyable);
		}
		// The id is recorded only after the whole subtree below it has been copied.
		recursion.put(id, dst);
		return dst;
	}
}
