package com.ibm.wps.portlets.pco.ui;

import com.ibm.wps.pco.service.PCOContentService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

/**
 * Tree view over slash-separated path strings. Child lists are built on demand and cached per path
 * in pathChildren.
 */
public class PCOTree implements Serializable{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-B88, (C) Copyright Example Corp. 2001, 2002 - All Rights reserved."; //$NON-NLS-1$
	public static final String SEPERATOR = "/"; //$NON-NLS-1$

	private List treeEntries = null;
	private Hashtable pathChildren = null;
	private HashMap nodeState = null;
	private String root = null;
	public String pcoRoot = ""; //$NON-NLS-1$

	public PCOTree(List entries, PCOContentService service){
		initEntries(entries);
		// If the lookup fails, pcoRoot stays "".
		try{
			pcoRoot = service.getPCORoot();
		}catch(Exception e){
			System.out.println("PCOTree.PCOTree " + e.toString()); //$NON-NLS-1$
		}
	}
	public void initEntries(List entries){
	this.treeEntries = new ArrayList();
		if (entries != null)
		   this.treeEntries.addAll(entries);
		initTree();
	}

	/**
	 * root is set only when all entries share exactly one top-level segment; otherwise it stays
	 * null. Example: entries "a/b/" and "a/c/" give root "a/" and pathChildren "/" -> [a]. They
	 * also give "a/" -> [b, c]. An entry without SEPERATOR counts whole as a top-level segment.
	 * Entries starting with SEPERATOR yield an empty segment and are skipped.
	 */
	private void initTree(){
	nodeState = new HashMap();
		// size the hashMap by the entries of entries  that contains the real sub nodes and the seperator times 3
		pathChildren = new Hashtable(treeEntries.size() * 3);
		// collect the distinct top level nodes of all entries
		ArrayList childNodes = new ArrayList();
		Hashtable childHash = new Hashtable();
		String item = null;
		int i;
		for(i=0;i<treeEntries.size(); i++){
			// add the element to the map of states
			item = (String)treeEntries.get(i);
		// Listed entries start collapsed, while getNodeState treats unknown nodes as expanded.
		nodeState.put(item, Boolean.FALSE);
			if (item.indexOf(SEPERATOR) != -1)
				item = item.substring(0, item.indexOf(SEPERATOR));
			if ((item.length() > 0) && (!childHash.containsKey(item))){
			childHash.put(item, item);
		    childNodes.add(item);
			}
		}
		childHash = null;
		root = null;
		if (childNodes.size() == 1){
		root = (String)childNodes.get(0) + SEPERATOR;
			pathChildren.put(SEPERATOR, childNodes);
			getChildNodes(root); // have to initialize the children for this node
		}
	}
	public void sortList(){
	}

	public String getRoot(){
		return root;
	}
	/**
	 * Returns the segment from start up to the next SEPERATOR. If no SEPERATOR follows, the last
	 * character is dropped as a trailing separator. Example: "a/b/" from 2 gives "b".
	 */
	private String getChildName(String source,int start){
	// the source string begins with the root
		if (source.length() <= start)
		return "";
	int index = source.indexOf(SEPERATOR,start);
		if (index != -1)
		return source.substring(start, index);
		return source.substring(start, (source.length() - 1));
	}

	//                CORE
	// =========== Public API =======================
	public List getChildNodes(String path){
	// A null or empty path means the children of root.
	if ((path == null) || (path.length() == 0))
	   return (root == null) ? null : (List) pathChildren.get(root);
	if (pathChildren.containsKey(path)) // if the Hashtable contains the children of this Path!
		return (List) pathChildren.get(path);
		// collect the children of this path from the entries
		ArrayList childNodes = new ArrayList();
		Hashtable childHash = new Hashtable();
		// Child names begin right after path, so path is expected to end with SEPERATOR, as root
		// does.
		int start = path.length();
		String item = null;
		try{
			for (int i=0;i<treeEntries.size();i++){
				item = (String)treeEntries.get(i);
				// filter to just search the beginning to prevent returning false childnodes like file1 would return file11 also
				if (item.startsWith(path)){
					// now we have a item that starts sure with path so lets cut the path and cut evertything after the seperator
				item = getChildName(item,start);
					// we have now a new child of path
					// add it to the list and the hashtable to get a unique list of children in the list
					if ((item.length() > 0) && (!childHash.containsKey(item))){
					childHash.put(item, item);
				    childNodes.add(item);
					}
				}
			}
		}catch(Exception e){}
		// Only non-empty results are cached, so a leaf path is rescanned on every call.
		if (childNodes.size() > 0)
		pathChildren.put(path,childNodes); // we dont want to put a empty arrays just because no child exstisting.
	return childNodes;
	}

	/**
	 * gets the current State of the node, whether it is expanded or not
	 * @param node the path to the node of the tree
	 */
	public boolean getNodeState(String node){
		// A node queried for the first time is recorded as expanded, so this getter also writes.
		if(nodeState.containsKey(node)){
		return ((Boolean)nodeState.get(node)).booleanValue();
		}else{
		nodeState.put(node, new Boolean(true));
			// in default case the node is expanded
			return true;
		}
	}
	/**
	 * sets the current State of the node to be expanded or not
	 * @param node the path to the node of the tree
	 */
	public void setNodeState(String node, boolean state){
	nodeState.put(node, new Boolean(state));
	}
	/**
	 * alters the current State of the node to be expanded or not
	 * @param node the path to the node of the tree
	 */
	public void alterNodeState(String node){
	// Nodes never queried or set are left unchanged, not toggled.
	if (nodeState.containsKey(node)){
			boolean newState = !(getNodeState(node));
			nodeState.put(node, new Boolean(newState));
		}
	}
   /**
	* gets the PCORoot as a string.
	* @return the PCORoot as a string.
	*/
	public String getPCORoot(){
		return pcoRoot;
	}
   /**
	* sets the PCORoot as a string.
	*/
	public void setPCORoot(String _pcoRoot){
		pcoRoot = _pcoRoot;
	}
}
