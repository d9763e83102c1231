/*
 * Tracks start and stop levels and display-range data for wps:navigation tags in the portal
 * designer, holding one NavigationTagManagerData per tag node in a Hashtable. getStartLevel finds
 * a tag in the edited document and reuses its stored start level when one is set. Otherwise it
 * reads the tag's startLevel and stopLevel attributes, falling back to the last stop level plus
 * one, and records a fresh entry. resetDispIds and resetDispId later recompute each entry's
 * displayed id window from its start, page size and end id. Instances come from a designer's
 * design pane through the two static lookups.
 */
package com.ibm.etools.portaledit.internal.navigation;

import com.ibm.etools.portaledit.internal.actions.ActionUtil;
import com.ibm.etools.portaledit.internal.editor.PortalDesigner;
import com.ibm.etools.webedit.internal.vct.ContextEx;
import com.ibm.etools.webedit.vct.Context;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

/**
 * Keeps navigation tag (wps:navigation) information, keyed by the
 * navigation tag node.
 */
public class NavigationTagManager {
	/**
	 * Fallback that getStartLevel returns whenever it would otherwise produce 0; reset() leaves it
	 * untouched.
	 */
	private int currentStartLevel = 0;
	/**
	 * Stop level of the previous navigation tag; a tag without a startLevel attribute starts at
	 * this value plus one, so 2 gives 3.
	 */
	private int lastStopLevel = 0;
	/**
	 * Maps each tag Node to its NavigationTagManagerData; emptied by reset() and resetMap().
	 */
	private Hashtable navigationInfo;
	
	public NavigationTagManager() {
		super();
		navigationInfo = new Hashtable();
	}
	
	/**
	 * Returns null when no portal designer is found for the project.
	 */
	public static NavigationTagManager getNavigationTagManager(IProject project) {
		NavigationTagManager result = null;
		PortalDesigner designer = ActionUtil.getPortalDesigner(project);
		if (designer != null) {
			result = designer.getDesignPane().getNavigationTagManager();
		}
		return result;
	}

	public static NavigationTagManager getActiveNavigationTagManager() {
		NavigationTagManager result = null;
		PortalDesigner designer = ActionUtil.getActivePortalDesigner();
		if (designer != null) {
			result = designer.getDesignPane().getNavigationTagManager();
		}
		return result;
	}

    /**
     * Copies the keys into a new list, so later map changes do not affect it; the order follows
     * Hashtable enumeration and is not fixed.
     */
    public List getKeyList() {
		List list = new ArrayList();
		Enumeration e = navigationInfo.keys();
		while (e.hasMoreElements()) {
			list.add(e.nextElement());
		}
		return list;
    }

    public List getValueList() {
		List list = new ArrayList();
		Enumeration e = navigationInfo.elements();
		while (e.hasMoreElements()) {
			list.add(e.nextElement());
		}
		return list;
    }
	/**
	 * Always stores a new empty data object, replacing any entry already held for the node.
	 */
	public void setNavigationInfo(Node node) {
		NavigationTagManagerData data = new NavigationTagManagerData();
		navigationInfo.put(node, data);
	}

	public NavigationTagManagerData getNavigationInfo(Node node) {
		return (NavigationTagManagerData) navigationInfo.get(node);
	}
	
	public void removeNavigationInfo(Node node) {
	  navigationInfo.remove(node);
	}

	public void setLastStopLevel(int level) {
		lastStopLevel=level;
	}
	
	public int getLastStopLevel() {
		return lastStopLevel;
	}

	public void resetLastStopLevel() {
		lastStopLevel = 0;
	}
	
	/**
	 * Clears the stop level and every entry but keeps currentStartLevel.
	 */
	public void reset() {
		resetLastStopLevel();
		resetMap();
	}
	
	public void resetMap() {
		navigationInfo.clear();
	}

	public int getMapSize() {
		return navigationInfo.size();
	}
	
	public void setCurrentStartLevel(int level) {
		currentStartLevel = level;
	}

	public int getCurrentStartLevel() {
		return currentStartLevel;
	}
	
	/*
	 * Get wps:navigation start level. Return currentStartLevel if not found.
	 */
	public int getStartLevel(Context context) {
		int startLevel = 0;
		Node docroot = null;
		Node navigationNode = null;
		// Only a ContextEx yields a real node; for any other context the search is skipped and the
		// fallback is used.
		if (((Object)context) instanceof ContextEx)
			docroot = navigationNode = ((ContextEx)((Object)context)).getRealNode();
		//start the search
		if (navigationNode != null) {
			// Climbs to the topmost ancestor so the element iterator covers the whole tree, not
			// just the context node's subtree.
			Node parentNode = navigationNode.getParentNode();
			while (parentNode != null) {
				docroot = parentNode;
				parentNode = parentNode.getParentNode();
			}
			NodeIterator nodes = ((DocumentTraversal)context.getDocument()).createNodeIterator(docroot,NodeFilter.SHOW_ELEMENT, null, true);       
			navigationNode = null;
			// The first wps:navigation element in document order is used, matched
			// case-insensitively, whether or not it contains the context node.
			Node nextNode = nodes.nextNode();
			while (nextNode != null) {
				if (nextNode.getNodeName().equalsIgnoreCase("wps:navigation")){
					navigationNode = nextNode;
					break;
				}
				nextNode = nodes.nextNode();
			}
			if (navigationNode != null) {
				NavigationTagManagerData navigationInfo = null;
				// A stored start level of 0 counts as not yet read, so the attributes are parsed
				// again below.
				if (getMapSize()!=0){
				  navigationInfo = getNavigationInfo(navigationNode);
				  if(navigationInfo != null){
				    startLevel = navigationInfo.getStartLevel();
			      }
				}
				
				if (startLevel==0){
				  int level=0;
				  int stop=Integer.MAX_VALUE;
				  String startLevelStr=getAttributeValue(navigationNode,"startLevel");
				  String stopLevelStr=getAttributeValue(navigationNode,"stopLevel");
				  // A missing attribute and an empty one both come back as "", so either takes the
				  // last stop level plus one; a non-numeric value makes parseInt throw
				  // NumberFormatException.
				  if (startLevelStr.equalsIgnoreCase("")){
				  	level=getLastStopLevel()+1;
				  }
				  else{
					level = Integer.parseInt(startLevelStr);
				  }
				  // No stopLevel means no upper bound, stored as Integer.MAX_VALUE.
				  if (stopLevelStr.equalsIgnoreCase("")){
					stop = Integer.MAX_VALUE;
				  }
				  else {
					stop = Integer.parseInt(stopLevelStr);
				  }
				  // Replaces any previous entry for the tag, discarding its display ids, then
				  // fills in the parsed levels.
				  setNavigationInfo(navigationNode);
				  navigationInfo = getNavigationInfo(navigationNode);
				  if (navigationInfo !=null){
				    navigationInfo.setStartLevel(level);
				    navigationInfo.setStopLevel(stop);
				  }
				  startLevel = level;  
				}
			}
		}
		
		// Still 0 when no tag was found or the tag's startLevel is 0, so startLevel="0" returns
		// currentStartLevel.
		if (startLevel==0) {
			startLevel = getCurrentStartLevel(); 
		}
		return startLevel;
	}
	
	/**
	 * Attribute names match case-insensitively; returns the first match's value, or "" when none
	 * matches.
	 */
	private String getAttributeValue(Node node, String attributeName){
      String attrValue="";
      NamedNodeMap list = node.getAttributes();
      for (int i=0; i<list.getLength();i++){
      	Node attrLine = list.item(i);
      	String name = attrLine.getNodeName();
      	if (name.equalsIgnoreCase(attributeName)){
      		attrValue=attrLine.getNodeValue();
      		break;
      	}
      }
      return attrValue;
	}
	
	/**
	 * Entries whose start level equals the given level keep their display start and only get a new
	 * end; entries starting deeper restart at 0; shallower ones are left alone.
	 */
	public void resetDispIds(int level) {
		List keys = this.getKeyList();
		if (keys != null) {
			Iterator iterator = keys.iterator();
			while (iterator.hasNext()) {
				Node node = (Node) iterator.next();
				NavigationTagManagerData navigationInfo = getNavigationInfo(node);
				if (level == navigationInfo.getStartLevel()) {
					resetDispId(node,false);
				}
				else if (level < navigationInfo.getStartLevel()) {
					resetDispId(node,true);
				}
			}
		}
	}
	
	/**
	 * The node must already have an entry. The end is display start plus page count minus one,
	 * capped at the end id: start 0, 5 pages and end id 3 give 4, capped to 3.
	 */
	public void resetDispId(Node node, boolean resetStartId) {
		NavigationTagManagerData navigationInfo = getNavigationInfo(node);
		if (resetStartId) {
			navigationInfo.setDispStartId(0);
		}
		int end = navigationInfo.getDispStartId()+navigationInfo.getMaxPages()-1;
		if (end > navigationInfo.getEndId()) {
			end = navigationInfo.getEndId();
		}
		navigationInfo.setDispEndId(end);
	}

}
