package com.ibm.wps.portlets.admin.state;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;

/**
 * Base class for all administrative states.
 *
 */
public class BaseState implements State, Serializable {
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** our logger */
    private static final Logger logger = LogManager.getLogManager().getLogger(BaseState.class);

    /**
     * A collection of session attributes to clean up.
     */
    protected ArrayList sessionAttributeNames = new ArrayList();

    /**
     * An href pointing to the state to be used to return to this state. The href
     * should emulate clicking the breadcrumb trail for this state.
     */
    protected String href;

    /**
     * Display title.
     */
    protected String displayTitle;

    /**
     * Identifier for the currently selected item
     */
    protected String selectedObjectID = null;

    /**
     * Identifier for the parent item
     */
    protected String parentObjectID = null;

    /**
     * The key to retrieve help page jsp.
     */
    protected String helpJspPathKey = null;

    /**
     * Sets attribute.
     */
    public void setAttribute(PortletRequest request, String attributeName, Object attributeValue) {
        if (logger.isLogging(111)) {
            logger.entry(111, "setAttribute(PortletRequest request, String attributeName, Object newAttribute)");
        }

        // Passing false means no session is created here, so one must already exist. The same
        // holds for getAttribute, removeAttribute and cleanup.
        PortletSession session = request.getPortletSession(false);
        session.setAttribute(attributeName, attributeValue);
        // Records the name so cleanup can remove it later. The list keeps duplicates, so setting
        // one name twice lists it twice.
        sessionAttributeNames.add(attributeName);
    }

    /**
     * Gets attribute.
     */
    public Object getAttribute(PortletRequest request, String attributeName) {
        if (logger.isLogging(111)) {
            logger.entry(111, "getAttribute(PortletRequest request, String attributeName)");
        }

        PortletSession session = request.getPortletSession(false);
        return session.getAttribute(attributeName);
    }

    /**
     * Removes attribute.
     */
    public void removeAttribute(PortletRequest request, String attributeName) {
        if (logger.isLogging(111)) {
            logger.entry(111, "removeAttribute(PortletRequest request, String attributeName)");
        }
        PortletSession session = request.getPortletSession(false);
        session.removeAttribute(attributeName);
        // ArrayList.remove(Object) drops only the first matching entry. A name set twice stays
        // listed once after one removal.
        sessionAttributeNames.remove(attributeName);
    }

    /**
     * Cleans up after this state by removing the session attributes it set.
     */
    public void cleanup(PortletRequest request) {
        if (logger.isLogging(111)) {
            logger.entry(111, "cleanup(PortletRequest request)");
        }

        PortletSession session = request.getPortletSession(false);
        Iterator attributeNamesIterator = sessionAttributeNames.iterator();
        String currAttributeName;

        while (attributeNamesIterator.hasNext()) {
            currAttributeName = attributeNamesIterator.next().toString();

            // The list is never emptied, and it may hold names already removed or listed twice.
            // The null check skips names that are gone from the session.
            if (session.getAttribute(currAttributeName) != null) {
                session.removeAttribute(currAttributeName);
            }
        }
    }

    /**
     * Gets display title.
     */
    public String getDisplayTitle(PortletRequest request) {
        return displayTitle;
    }

    /**
     * Gets Href.
     */
    public String getHref() {
        return href;
    }

    /**
     * Sets display title.
     */
    public void setDisplayTitle(String displayTitle) {
        this.displayTitle = displayTitle;
    }

    /**
     * Sets Href.
     */
    public void setHref(String href) {
        this.href = href;
    }

    /**
     * @return String
     */
    public String getParentObjectID() {
        return parentObjectID;
    }

    /**
     * @return String
     */
    public String getSelectedObjectID() {
        return selectedObjectID;
    }

    /**
     * @param parentObjectID - parent object identifier
     */
    public void setParentObjectID(String parentObjectID) {
        this.parentObjectID = parentObjectID;
    }

    /**
     * @param selectedObjectID - identifier for the current object
     */
    public void setSelectedObjectID(String selectedObjectID) {
        this.selectedObjectID = selectedObjectID;
    }

    /**
     * Is this state still valid?  If not, you probably want to remove it from the
     * state stack to clean up after it.  By default, we just return true.
     */
    public boolean isValid() {
        // Subclasses override this to report that the state is no longer usable.
        return true;
    }

    /**
     * Gets the trail link HREF.
     *
     * @param request the portlet request
     * @param stateIndexInStack the index of this state in the state stack
     * @return the href of this state
     */
    public String getStepTrailHref(PortletRequest request, int stateIndexInStack) {
        // Ignores both arguments and returns the same value as getHref.
        return href;
    }
    
    /**
     * Updates the state from the ready-made search result list.
     * Does nothing by default.
     *
     * @param request the portlet request
     */
    public void updateSearchableResults(PortletRequest request) {
    }

    /**
     * Initializes the state. Does nothing by default.
     *
     * @param request the portlet request
     */
    public void init(PortletRequest request) {
    }

    /**
     * Getter for property helpJspPathKey.
     * @return Value of property helpJspPathKey.
     */
    public String getHelpJspPathKey() {
        return helpJspPathKey;
    }

    /**
     * Setter for property helpJspPathKey.
     * @param helpJspPathKey New value of property helpJspPathKey.
     */
    public void setHelpJspPathKey(String helpJspPathKey) {
        this.helpJspPathKey = helpJspPathKey;
    }


    /**
     * Generate a string that gives the debug state of this state.  Derived
     * classes should place the return from the parent's implmentation at the top
     * of the outpub generated.
     */
    public String toDebugString() {
        StringBuffer sb = new StringBuffer();

        sb.append("BaseState:=[ ");

        //add state values
        sb.append("selectedObjectID=[" + selectedObjectID + "]");
        // Entries are joined without separators, e.g. "selectedObjectID=[a]parentObjectID=[b]".
        sb.append("parentObjectID=[" + parentObjectID + "]");
        sb.append("displayTitle=[" + displayTitle + "]");
        sb.append("href=[" + href + "]");
        sb.append("helpJspPathKey=[" + helpJspPathKey + "]");

        sb.append(" ]");

        return sb.toString().trim();

    }

    /**
     * Reinitialize state.
     */
    public void reactivate(PortletRequest request) {
        // Only traces entry and exit; subclasses override this to do the real work.
        if (logger.isLogging(111))
        {
           logger.entry(111, "reactivate");
        }
        
        if (logger.isLogging(111))
        {
           logger.exit(111, "reactivate");
        }
    }

}
