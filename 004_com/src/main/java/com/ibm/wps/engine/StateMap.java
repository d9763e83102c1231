package com.ibm.wps.engine;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.ObjectIDUtils;
import com.ibm.wps.util.StringUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * This class holds the state of a <code>RunData</code> object in that it holds information about the
 * 
 * <ul>
 * <li>Selection of root nodes, </li>
 * <li>Expansions and collapsions of nodes, </li>
 * <li>States and modes of portlets. </li>
 * </ul> 
 * 
 * User id, selected markup and requerst ID are also part of the map.
 */
public class StateMap extends HashMap
{
    private static final String COPYRIGHT =
      "Licensed Materials - Property of IBM, " +
      "5724-E76 and 5724-E77, " +
      "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
      "US Government Users Restricted Rights - " +
      "Use, duplication or disclosure restricted by " +
      "GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * The user id is the portal ObjectID type, while the selection fields below use the util
	 * ObjectID type.
	 */
	private ObjectID iUserID;				// the requesting user's id
	private com.ibm.wps.util.ObjectID iLastSelection;
    private com.ibm.wps.util.ObjectID iPreviousSelectionRoot;
    private com.ibm.wps.util.ObjectID iPreviousSelectionNode;
    private com.ibm.wps.util.ObjectID iSoloSelectionRoot;
    private com.ibm.wps.util.ObjectID iSoloSelectionNode;
    
	private String iMarkup;											// the selected markup
	private Locale iLocale;                                         // locale associated with this state map
	private boolean iFirstCommand = false;							// first command ?
	private int iRequestID = 0;										// ID of this request

	private Map iStates = new HashMap();				// Portlet state maps
	private Map iModes = new HashMap();        			// Portlet mode maps
	
	private Map iSelections = new HashMap(); // Selection map 
	private Map iPaths      = new HashMap(); // Path map
    
    // The following sets define the user's expansion or collapsion of
    // tree widgets.
    // If a component is a member of iExpansion set, it indicates that the
    // node is expanded. If it is is member of iCollapsion set, it indicates
    // that the node is collapsed. Otherwise the default state must be
    // expanded or collapsed.
	private Set iExpansions  = new HashSet();  // expansion set
	/**
	 * A component may be in both sets at once, because setting one flag never touches the other
	 * set. isExpanded and isCollapsed are answered independently.
	 */
	private Set iCollapsions = new HashSet();  // collapsion set
	
	// This map holds, per component ID, a HashSet with the IDs of the
	// expanded menu items of that component.
	private Map iPortletMenuExpansions = new HashMap();


	/**
	 * Returns the user id of this state map.
	 * 
	 * @return 	ObjectID								user id
	 */	
	public ObjectID getUserID() {return iUserID;}
    
	/**
	 * Sets the user id of this state map.
	 * 
	 * @param aUserID							user id
	 */	
	public void setUserID(ObjectID aUserID)
    {
        iUserID = aUserID;
    }
    
	/**
	 * Returns the selected markup key of this state map.
	 * 
	 * @return 	String								markup key
	 */	
	public String getMarkup() {return iMarkup;}
    
	/**
	 * Returns the request ID of this state map.
	 * 
	 * @return 	int									request id
	 */	
	public int getRequestID() {return iRequestID;}
    
	/**
	 * Sets the request ID of this state map. 
     * 
     * <p>See {@link #getRequestID()} for more information.</p>
     * 
	 * @param aRequestID						request id
	 */	
	public void setRequestID(int aRequestID)
    {
        iRequestID = aRequestID;
    }


    /**
     * Sets the {@link java.util.List of portlet modes} for the specified portlet window.
     * 
     * @param   aPortletWindowID             portlet window id
     * @param   aModes                   list of modes
     */
    public void setPortletMode(com.ibm.wps.util.ObjectID aPortletWindowID, List aModes)
    {
        // Replaces any list already stored for this window. A null list is stored as a null value,
        // so getPortletMode then returns null just as it does for an unknown window.
        iModes.put(aPortletWindowID, aModes);
    }

    /**
     * Returns the {@link java.util.List of portlet modes} for the specified portlet window.
     * 
     * @param   aPortletWindowID  portlet window id
     * 
     * @return  List  list of modes
     */
    public List getPortletMode(ObjectID aPortletWindowID)
    {
        // Null when no modes were stored for the window. The key here is the portal ObjectID type
        // while setPortletMode stores util ObjectID keys, so a lookup finds an entry only if the
        // two compare equal.
        List list = (List) iModes.get(aPortletWindowID);
        return list;
    }

    /**
     * Returns an {@link Iterator iterator} over the portlet window ids for which
     * portlet modes are stored in this state map.
     * 
     * @return  an iterator over the portlet window ids with stored modes
     */
    public java.util.Iterator getPortletModes()
    {
        // Iterates the live key set, so removing through this iterator removes the window's modes
        // from the map.
        return iModes.keySet().iterator();
    }

    /**
     * Returns the {@link Map} of portlet window ids to lists of portlet modes
     * stored in this state map.
     * 
     * @return  the map of all portlet modes
     */
    public java.util.Map getPortletModesMap()
    {
        // Returns the internal map itself, so changes made by callers show up in this state map.
        return iModes;
    }

    /**
	 * Sets the list of states for the specified control.
	 * 
	 * @param 	aControlID  			control ID
	 * @param 	aStates 				list of states
	 */
    public void setPortletState(com.ibm.wps.util.ObjectID aControlID, List aStates)
    {
        iStates.put(aControlID, aStates);
    }
    
    /**
     * Resets the PortletStates to a fresh (empty) set of PortletStates.
     */
    protected void resetPortletStates()
    {
        // Assigns a new map instead of clearing the old one. A map from an earlier
        // getPortletStatesMap call, or an open iterator, keeps pointing at the old states.
        iStates = new HashMap();
    }

    /**
     * Returns the list of states for the specified control.
     * 
	 * @param 	aControlID  			control ID
     * 
	 * @return 	List								list of states
     */
    public List getPortletState(ObjectID aControlID)
    {
        // Null when no states were stored for the control.
        List states = (List)iStates.get(aControlID);
        return states;
    }
    
    /**
     * Returns an {@link Iterator iterator} over the control ids for which
     * portlet states are stored in this state map.
     * 
     * @return  an iterator over the control ids with stored states
     */
    public java.util.Iterator getPortletStates()
    {
        return iStates.keySet().iterator();
    }

    /**
     * Returns the {@link Map} of control ids to lists of portlet states
     * stored in this state map.
     * 
     * @return  the map of all portlet states
     */
    public java.util.Map getPortletStatesMap()
    {
        // Returns the internal map itself until resetPortletStates replaces it.
        return iStates;
    }
    
	/**
	 * Sets the selection of the specific root node in this state map.
	 * 
	 * @param 	aRootID               root node id
	 * @param 	aSelectionID               selected node id
	 */
	public void setSelection(com.ibm.wps.util.ObjectID aRootID, com.ibm.wps.util.ObjectID aSelectionID)
	{
		iSelections.put(aRootID, aSelectionID);
        // Records the root id, not the selected node, so getLastSelection names the root whose
        // selection changed last.
        iLastSelection = aRootID;
	}
	
	/**
	 * Returns the selected node for the specified root node.
	 * 
	 * @param 	aRootID                   root node id
	 * @return 	ObjectID               selected node
	 */
	public com.ibm.wps.util.ObjectID getSelection(ObjectID aRootID)
	{
		return (com.ibm.wps.util.ObjectID) iSelections.get(aRootID);
	}
	
    /**
     * Returns an iterator over all selections stored in this state map.
     * 
     * @return  an iterator over all selections (as of now root ids)
     */
    public java.util.Iterator getSelections()
    {
        return iSelections.keySet().iterator();
    }
    
    /**
     * Returns the last selection made in the state map.
     * 
     * @return  the last selection made
     */
    public com.ibm.wps.util.ObjectID getLastSelection()
    {
        return iLastSelection;
    }
        
	/**
	 * Sets the previous selection (root and node selection is necessary) in the state map.
	 * 
	 */
    public void setPreviousSelection(com.ibm.wps.util.ObjectID rootID, com.ibm.wps.util.ObjectID nodeID)
    {
        // Root and node are always replaced together. Passing nulls clears both.
        iPreviousSelectionRoot = rootID;
        iPreviousSelectionNode = nodeID;
    }

    /**
     * Returns the previous root selection in the state map.
     * 
     * @return  the previous root selection
     */
    public com.ibm.wps.util.ObjectID getPreviousSelectionRoot()
    {
        return iPreviousSelectionRoot;
    }

    /**
     * Returns the previous node selection in the state map.
     * 
     * @return  the previous node selection
     */
    public com.ibm.wps.util.ObjectID getPreviousSelectionNode()
    {
        return iPreviousSelectionNode;
    }
    
    /**
     * Sets the solo selection (root and node selection is necessary) in the state map.
     * 
     * @param rootID   root node id
     * @param nodeID   node id
     */
    public void setSoloSelection(com.ibm.wps.util.ObjectID rootID, com.ibm.wps.util.ObjectID nodeID)
    {
        // Root and node are always replaced together. Passing nulls clears both.
        iSoloSelectionRoot = rootID;
        iSoloSelectionNode = nodeID;
    }

    /**
     * Returns the solo root selection in the state map.
     * 
     * @return  the solo root selection
     */
    public com.ibm.wps.util.ObjectID getSoloSelectionRoot()
    {
        return iSoloSelectionRoot;
    }

    /**
     * Returns the solo node selection in the state map.
     * 
     * @return  the solo node selection
     */
    public com.ibm.wps.util.ObjectID getSoloSelectionNode()
    {
        return iSoloSelectionNode;
    }
    
	/**
	 * Sets the current path element.
	 * 
	 */
	public void setPath(ObjectID aParentID, ObjectID aChildID)
	{
		// Replaces any child stored for the same parent, so each parent keeps only one child.
		iPaths.put(aParentID, aChildID);
	}
	
	/**
	 * Returns the current path element. 
	 * 
	 * @param 	aParentID                      parent node id
	 * @return 	ObjectID                  child node id
	 */
	public com.ibm.wps.util.ObjectID getPath(ObjectID aParentID)
	{
		// The stored child is cast to the util ObjectID type, so children passed to setPath must
		// be of that type.
		return (com.ibm.wps.util.ObjectID) iPaths.get(aParentID);
	}
    
    /**
     * Returns an iterator over the path elements stored in this state map.
     * 
     * @return  an iterator over the path elements
     */
    public java.util.Iterator getPaths()
    {
        return iPaths.keySet().iterator();
    }
	
    /**
     * Stores expansion information for a component.
     */
    public void setExpansion(String aComponentID, boolean aFlag)
    {
        // Adding twice or removing an absent id has no effect; only membership is kept.
        if (aFlag)
            iExpansions.add(aComponentID);
        else
            iExpansions.remove(aComponentID);
    }

    /**
     * Stores collapsion information for a component.
     */
    public void setCollapsion(String aComponentID, boolean aFlag)
    {
        if (aFlag)
            iCollapsions.add(aComponentID);
        else
            iCollapsions.remove(aComponentID);
    }

	/**
	 * Stores portlet menu expansion information for a component.
	 */
	public void setPortletMenuExpansion(String aComponentID, String aMenuItemID, boolean aFlag)
	{
		// The set is created on first use even when aFlag is false. Clearing an item for an
		// unknown component therefore still leaves an empty set that getPortletMenuStateMap
		// reports.
		HashSet menuItemSet = (HashSet)iPortletMenuExpansions.get(aComponentID);
		if (menuItemSet == null)
		{
			menuItemSet = new HashSet();
			iPortletMenuExpansions.put(aComponentID, menuItemSet);
		}
		
		if (aFlag)
			menuItemSet.add(aMenuItemID);
		else
			menuItemSet.remove(aMenuItemID);
	}

	/**
	 * Returns whether the given menu item of a component is expanded.
	 */
	public boolean isPortletMenuExpanded(String aComponentID, String aMenuItemID)
	{
		// Unlike the setter, a lookup for an unknown component creates no set.
		HashSet menuItemSet = (HashSet)iPortletMenuExpansions.get(aComponentID);
		if (menuItemSet == null)
			return false;
		return menuItemSet.contains(aMenuItemID);
	}

    /**
     * Returns the expansion flag for a component.
     */
    public boolean isExpanded(String aComponentID)
    {
        return iExpansions.contains(aComponentID);
    }
    
    /**
     * Returns the collapsion flag for a component.
     */
    public boolean isCollapsed(String aComponentID)
    {
        return iCollapsions.contains(aComponentID);
    }

    /**
     * Returns an iterator over all expansions stored in this state map.
     * @return  an iterator over all expansions
     */
    public java.util.Iterator getExpansions()
    {
        return iExpansions.iterator();
    }

    /**
     * Returns an iterator over all collapsions stored in this state map.
     * @return  an iterator over all collapsions
     */
    public java.util.Iterator getCollapsions()
    {
        return iCollapsions.iterator();
    }
    
	/**
	 * Returns an iterator over the component ids with portlet menu expansion information.
	 */
	public Iterator getPortletMenuStateMap()
	{
		return iPortletMenuExpansions.keySet().iterator();
	}

	/**
	 * Returns the set of expanded menu items of the given component.
	 */
	public Set getMenuItems(String componentID)
	{
		// Null for a component that never had a menu item set. Otherwise this is the live set held
		// by this map.
		return (Set) iPortletMenuExpansions.get(componentID);
	}

	/**
	 * Sets the first command flag.
	 */
	public void isFirstCommand(boolean aFlag)
	{
		iFirstCommand = aFlag;
	}


	/**
	 * Returns the first command flag.
	 */
	public boolean isFirstCommand()
	{
		return iFirstCommand;
	}
	
	/**
	 * Returns a formatted String representation of the state map.
	 * 
	 * @return String
	 */
	public String toString()
	{
        // Build a String from the map
        StringBuffer result = new StringBuffer(2000);
        // No line separator follows the heading, so the user id appears on the same line.
        result.append("StateMap Content:");
        result.append("userID      = ").append(iUserID).append(StringUtils.lineSeparator);
        result.append("markup      = ").append(iMarkup).append(StringUtils.lineSeparator);
        result.append("locale      = ").append(iLocale).append(StringUtils.lineSeparator);
        result.append("RequestID   = ").append(iRequestID).append(StringUtils.lineSeparator);
        result.append("states      = ").append(iStates).append(StringUtils.lineSeparator);
        result.append("modes       = ").append(iModes).append(StringUtils.lineSeparator);
        result.append("selections  = ").append(iSelections).append(StringUtils.lineSeparator);
        result.append("paths       = ").append(iPaths).append(StringUtils.lineSeparator);
        result.append("expansions  = ").append(iExpansions).append(StringUtils.lineSeparator);
        result.append("collapsions = ").append(iCollapsions).append(StringUtils.lineSeparator);
		result.append("PortletMenuExpansions = ").append(iPortletMenuExpansions).append(StringUtils.lineSeparator);
        result.append("LastSelection         = ").append(ObjectIDUtils.dump(iLastSelection)).append(StringUtils.lineSeparator);
        result.append("PreviousSelectionRoot = ").append(ObjectIDUtils.dump(iPreviousSelectionRoot)).append(StringUtils.lineSeparator);
        result.append("PreviousSelectionNode = ").append(ObjectIDUtils.dump(iPreviousSelectionNode)).append(StringUtils.lineSeparator);
        result.append("SoloSelectionRoot     = ").append(ObjectIDUtils.dump(iSoloSelectionRoot)).append(StringUtils.lineSeparator);
        result.append("SoloSelectionNode     = ").append(ObjectIDUtils.dump(iSoloSelectionNode)).append(StringUtils.lineSeparator);
        // Shows the entries stored directly in this HashMap, apart from the dedicated fields
        // above.
        result.append("other       = ").append(super.toString()).append(StringUtils.lineSeparator);
        return result.toString();
	}
	
	/**
	 * Constructor for StateMap.
	 */
	StateMap(ObjectID aUserID, String aMarkup)
	{
		// Package-private, so state maps are only created inside the engine package. The locale
		// stays null because nothing here sets it.
		super();
		
		iUserID = aUserID;
		iMarkup = aMarkup;
	}
}
