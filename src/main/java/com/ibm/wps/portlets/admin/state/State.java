package com.ibm.wps.portlets.admin.state;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * This interface represents an administrative state.
 *
 */

public interface State {
    /**
     * Interface fields are implicitly public, static and final, so every implementation inherits
     * this constant. BaseState and BaseTableModelState each declare a private field of the same
     * name, which hides this one inside those classes.
     */
    String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * init a state.
     */
    void init(PortletRequest request);

    /**
     * Sets attribute.
     */
    void setAttribute(PortletRequest request, String attributeName, Object attributeValue);

    /**
     * Gets attribute.
     */
    Object getAttribute(PortletRequest request, String attributeName);

    /**
     * Removes attribute.
     */
    void removeAttribute(PortletRequest request, String attributeName);

    /**
     * Cleans up after this state.
     */
    void cleanup(PortletRequest request);

    /**
     * Updates the state from the ready-made search result list.
     *
     * @param request the portlet request
     */
    void updateSearchableResults(PortletRequest request);

    /**
     * Is this state still valid?  If not, you probably want to remove it from the
     * state stack to clean up after it.
     */
    boolean isValid();

    /**
     * gets the description of this state - used by the decorator to render the
     * bread crumb trail
     */
    String getDisplayTitle(PortletRequest request);

    /**
     * gets the href of this state - used by the decorator to render the
     * bread crumb trail
     */
    String getHref();

    /**
     * Returns the HREF to use in the bread crumb trail link for this state.
     *
     * @param request the portlet request
     * @param stateIndexInStack the index of this state in the state stack
     * @return a portlet URL
     */
    String getStepTrailHref(PortletRequest request, int stateIndexInStack);

    /**
     * Getter for property helpJspPathKey.
     * @return The key to retrieve the help jsp page.
     */
    String getHelpJspPathKey();

    /**
     * Setter for property helpJspPathKey.
     * @param helpJspPathKey  New value of property helpJspPathKey.
     */
    void setHelpJspPathKey(String helpJspPathKey);

    /**
     * Generate a string that gives the debug state of this state.  Derived
     * classes should place the return from the parent's implmentation at the top
     * of the outpub generated.
     */
    String toDebugString();

    /**
     * Reinitializes the state (once it has been reactivated).
     */
    void reactivate(PortletRequest request);
}
