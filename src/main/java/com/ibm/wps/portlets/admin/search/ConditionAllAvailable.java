package com.ibm.wps.portlets.admin.search;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.jsp.PageContext;

/**
 * This condition is used for the search UI.
 * It represents a value of the type "Available".
 */

public final class ConditionAllAvailable implements Condition, Serializable
{
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * The logger is keyed by this class.
	 */
	private static Logger logger = LogManager.getLogManager().getLogger(ConditionAllAvailable.class);
    /**
     * This key is looked up in the nls.commonAdmin bundle for the request's locale.
     */
    private static final String iDisplayKey = "search.conditionAllAvailable.displayKey";

    /**
     * List of InputEntry objects.
     */
    private List iInputEntries = null;

	/**
	 * Direction for the language displaying.
	 */
	private transient String iDir = "";

    /**
     * Creates a condition that selects all available items.
     */
    public ConditionAllAvailable()
    {
        // The list stays empty because this condition has no input fields.
        iInputEntries = getList();
    }


    /**
     * Updates the values of the InputEntry with a value.
     *
     * @param aPortletRequest portletRequest.
     * @return <code>true</code> if update was successfully.
     */
    public boolean updateValues(ServletRequest aPortletRequest)
    {
        // There is nothing to read from the request, so the update always reports success.
        return true;
    }

    /**
     * Returns a display key for the condition.
     *
     * @return key for display.
     */
    public String getDisplayKey()
    {
        return iDisplayKey;
    }

    /**
     * Returns the display name of the node.
     *
     * @param aRequest Request providing the locale.
     * @return Display name of the node.
     */
    public String getDisplayName(ServletRequest aRequest)
    {
        // Any failure, such as a missing bundle, a missing key or a null request, is logged, and
        // the empty string is returned instead of an exception.
        String displayName = "";
        try
        {
            if(iDisplayKey != null)
            	displayName = ResourceBundle.getBundle("nls.commonAdmin", aRequest.getLocale()).getString(iDisplayKey);
        }
        catch (Exception ex)
        {
            logger.text(100, "getDisplayName", ex.getMessage(), ex);
        }

        return displayName;
    }

    /**
     * Returns InputEntryList of the condition.
     * - returns always null -
     *
     * @return null.
     */
    public List getInputEntry()
    {
		// The result is null, not the empty iInputEntries list, so callers must check for null
		// before iterating.
		return null;
    }

    /**
     * Renders the condition to a aPortletResponse.
     *
     * @param aRequest Portlet request.
     * @param aResponse Portlet response.
     */
    public void render(ServletRequest aRequest, ServletResponse aResponse)
    {
    }
    /**
     * Renders the condition to a page context.
     *
     * @param pageContext Page context.
     */
    public void render(PageContext pageContext)
    {
     }

    /**
     * Returns <code>true</code> if the complete InputEntryList is correctly filled.
     *
     * @return <code>true</code> if complete InputEntryList is correctly filled.
     */
    public boolean isConditionValid()
    {
        // With no inputs to fill, the condition is always valid.
        return true;
    }

    /**
     * Creates an empty list for the objects used in a condition.
     *
     * @return list for InputEntry objects.
     */
    private static List getList()
    {
        return new ArrayList();
    }

    /**
     * setDir which displays the languages direction right to left or left to right.
     *
     * @param dir language direction.
     */
    public void setDir(String dir)
    {
        // iDir is transient. After deserialization it is null, not the empty string, because field
        // initializers do not run then.
        this.iDir = dir;
    }

    /**
     * getDir which displays the languages direction right to left or left to right.
     *
     * @return  <code>String</code>
     */
    public String getDir()
    {
        return iDir;
    }

}
