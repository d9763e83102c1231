/*
 * Holds per-user navigation state as a HashMap whose inherited entries take arbitrary keys, while
 * separate fields track portlet modes, parent-to-child paths, root/node selection pairs,
 * expansions and per-component menu item expansion. A package-private constructor fixes the user
 * ID and markup. Callers record paths, selection pairs and menu item toggles through the setters
 * and read them back through the matching getters. Several getters hand out the live internal
 * collections, so callers can change state directly. toString dumps every field plus the inherited
 * entries.
 */
package com.ibm.wps.engine;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.ObjectIDUtils;
import com.ibm.wps.util.StringUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * This is a map for storing state information. Besides its own entries it
 * keeps track of modes, paths, selections and portlet menu expansions.
 */
class StateMap extends HashMap
{

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, " + "(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication " + "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Assigned only by the constructor.
     */
    private ObjectID iUserID = null;

    private ObjectID iLastSelection;

    private ObjectID iPreviousSelectionRoot;

    private ObjectID iPreviousSelectionNode;

    private ObjectID iSoloSelectionRoot;

    private ObjectID iSoloSelectionNode;

    private String iMarkup = null;

    private Locale iLocale = null;

    private boolean iFirstCommand = false;

    private int iRequestID = 0;

    private Map iStates = new HashMap();

    /**
     * Exposed as-is by getPortletModesMap, so it is edited in place by callers.
     */
    private Map iModes = new HashMap();

    private Map iSelections = new HashMap();

    /**
     * Maps a parent ObjectID to one child ObjectID.
     */
    private Map iPaths = new HashMap();

    private Set iExpansions = new HashSet();

    private Set iCollapsions = new HashSet();

    /**
     * Component ID string to a HashSet of expanded menu item ID strings.
     */
    private Map iPortletMenuExpansions = new HashMap();

    /**
     * Returns the live map, not a copy, so caller edits show up here and in toString.
     */
    public Map getPortletModesMap()
    {
        return iModes;
    }

    public ObjectID getLastSelectionOld()
    {
        return iLastSelection;
    }

    /**
     * Root and node are stored as a pair and either may be null; they are read here only by
     * toString.
     */
    public void setPreviousSelectionOld(ObjectID rootID, ObjectID nodeID)
    {
        iPreviousSelectionRoot = rootID;
        iPreviousSelectionNode = nodeID;
    }

    public void setSoloSelectionOld(ObjectID rootID, ObjectID nodeID)
    {
        iSoloSelectionRoot = rootID;
        iSoloSelectionNode = nodeID;
    }

    public ObjectID getSoloSelectionRootOld()
    {
        return iSoloSelectionRoot;
    }

    public ObjectID getSoloSelectionNodeOld()
    {
        return iSoloSelectionNode;
    }

    /**
     * A second call with the same parent replaces the earlier child rather than adding one.
     */
    public void setPathOld(ObjectID aParentID, ObjectID aChildID)
    {
        iPaths.put(aParentID, aChildID);
    }

    public ObjectID getPathOld(ObjectID aParentID)
    {
        return (ObjectID) iPaths.get(aParentID);
    }

    /**
     * Only this method writes iPortletMenuExpansions, so every value is a HashSet, which the casts
     * here and in isPortletMenuExpandedOld rely on. Example: ("c1","m1",true) creates {m1} under
     * c1, and ("c1","m1",false) leaves an empty set there.
     */
    public void setPortletMenuExpansionOld(String aComponentID, String aMenuItemID, boolean aFlag)
    {
        HashSet menuItemSet = (HashSet) iPortletMenuExpansions.get(aComponentID);
        // The set is created even when collapsing, so an unknown component gains an empty entry.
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
     * Returns false both for a component never touched and for an item not in its set.
     */
    public boolean isPortletMenuExpandedOld(String aComponentID, String aMenuItemID)
    {
        HashSet menuItemSet = (HashSet) iPortletMenuExpansions.get(aComponentID);
        if (menuItemSet == null)
        {
            return false;
        }
        return menuItemSet.contains(aMenuItemID);
    }

    /**
     * Iterates the live set, so removing through the iterator changes this state.
     */
    public Iterator getExpansionsOld()
    {
        return iExpansions.iterator();
    }

    public Iterator getCollapsionsOld()
    {
        return iCollapsions.iterator();
    }

    /**
     * Returns null for a component never touched, and the live, possibly empty set otherwise.
     */
    public Set getMenuItemsOld(String componentID)
    {
        return (Set) iPortletMenuExpansions.get(componentID);
    }

    /**
     * Despite its name this stores the flag and returns nothing.
     */
    public void isFirstCommand(boolean aFlag)
    {
        this.iFirstCommand = aFlag;
    }

    public String toString()
    {
        // The capacity is sized up front so the long dump rarely has to grow the buffer.
        StringBuffer result = new StringBuffer(2000);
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
        // Single IDs go through ObjectIDUtils.dump, while the collections above rely on their own
        // toString.
        result.append("LastSelection         = ").append(ObjectIDUtils.dump(iLastSelection)).append(StringUtils.lineSeparator);
        result.append("PreviousSelectionRoot = ").append(ObjectIDUtils.dump(iPreviousSelectionRoot)).append(StringUtils.lineSeparator);
        result.append("PreviousSelectionNode = ").append(ObjectIDUtils.dump(iPreviousSelectionNode)).append(StringUtils.lineSeparator);
        result.append("SoloSelectionRoot     = ").append(ObjectIDUtils.dump(iSoloSelectionRoot)).append(StringUtils.lineSeparator);
        result.append("SoloSelectionNode     = ").append(ObjectIDUtils.dump(iSoloSelectionNode)).append(StringUtils.lineSeparator);
        // Lists the entries stored through the inherited HashMap methods.
        result.append("other       = ").append(super.toString()).append(StringUtils.lineSeparator);
        return result.toString();
    }

    /**
     * Other fields keep their defaults: locale null, request ID 0, first-command false.
     */
    StateMap(ObjectID aUserID, String aMarkup)
    {
        this.iUserID = aUserID;
        this.iMarkup = aMarkup;
    }
}
