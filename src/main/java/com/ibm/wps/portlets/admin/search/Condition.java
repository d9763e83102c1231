package com.ibm.wps.portlets.admin.search;

import java.util.List;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.jsp.PageContext;

/**
 * This is the interface of a condition which can be used as an
 * selectable item to build a searchQuery.
 */

public interface Condition
{
    /**
     * Fields declared in an interface are implicitly public, static and final, so every
     * implementing class shares this constant. Callers of getInputEntry must allow for null:
     * ConditionAllAvailable returns null there, while the other conditions return a list whose
     * first entry is the only one they render or validate.
     */
    public static final String COPYRIGHT="Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
            "by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Updates the values of displayed conditions with the ones
     * from the request.
     *
     * @param aPortletRequest portletRequest.
     * @return <code>true</code> if update was successfully.
     * @throws SearchableException Searchable exception.
     */
   public boolean updateValues(ServletRequest aPortletRequest) throws SearchableException;

    /**
     * Returns the display Key of the node.
     *
     * @return Display Key of the node.
     */
    public String getDisplayKey();

    /**
     * Returns the display name of the node.
     *
     * @param request Request providing the locale.
     * @return Display name of the node.
     */
    public String getDisplayName(ServletRequest request);

    /**
     * Returns InputEntryList of the condition.
     *
     * @return list with the inputentries of this condition.
     */
    public List getInputEntry();

    /**
     * Renders the condition to a aPortletResponse.
     *
     * @param aPortletRequest Portlet request.
     * @param aResponse Portlet response.
     */
    public void render(ServletRequest aPortletRequest, ServletResponse aResponse);


    /**
     * Renders the condition to a page context.
     *
     * @param pageContext Page context.
     */
    public void render(PageContext pageContext);
    /**
     * Returns true if the complete InputEntryList is correct filled.
     *
     * @return <code>true</code> if complete InputEntryList is correct filled
     */
    public boolean isConditionValid();

    /**
     * setDir which displays the languages direction right to left or left to right.
     *
     * @param dir language direction.
     */
    public void setDir(String dir);

    /**
     * getDir which displays the languages direction right to left or left to right.
     *
     * @return  <code>String</code>
     */
    public String getDir();
}
