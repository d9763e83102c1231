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
 * This condition is used for the search UI and provides a search
 * on the compound name.
 */

public final class ConditionCompoundName implements Condition, Serializable
{
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * The logger is keyed by this class.
	 */
	private static Logger logger = LogManager.getLogManager().getLogger(ConditionCompoundName.class);
    /**
     * This key is looked up in the nls.commonAdmin bundle for the request's locale.
     */
    private static final String iDisplayKey = "search.conditionCompoundName.displayKey";

    /**
     * List of objects needed to display the condition.
     */
    private List iInputEntries = null;

	/**
	 * Direction for the language displaying.
	 */
	private transient String iDir = "";

/**
	 * Creates the needed List and InputEntry objects.
	 */
	public ConditionCompoundName()
	{
		// Each instance gets its own list holding one entry.
		iInputEntries = getList();
	}

   /**
     * Updates the values of the InputEntry with a value.
     *
     * @param aPortletRequest portletRequest.
     * @return <code>true</code> if update was successfully.
     * @throws SearchableException
     */
    public boolean updateValues(ServletRequest aPortletRequest) throws SearchableException
	{
      try
      {
        InputEntry anEntry = null;
        // Entries are updated in list order, and null entries are skipped.
        for (int forindex = 0 ; forindex < iInputEntries.size(); forindex++)
        {
        	anEntry = (InputEntry) iInputEntries.get(forindex);
          	if (anEntry != null)
          	{
          		anEntry.updateValue(aPortletRequest);
          	}
        }
        return true;
      }
      catch (SearchableException se)
      {
            // A SearchableException is passed on unchanged. Other exceptions are logged and
            // reported as false.
            throw se;
      }
     catch (Exception ex)
      {
        logger.text(100, "updateValues", ex.getMessage(), ex);
      }

    	return false;
    }

    /**
     * Returns the display name of the node.
     *
     * @param aRequest Request providing the locale.
     * @return Display name of the node.
     */
    public String getDisplayName(ServletRequest aRequest)
    {
        // Any lookup failure, including a null request, is logged, and the empty string is
        // returned instead of an exception.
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
     * Returns a display key for the condition.
     *
     * @return key for display.
     */
    public String getDisplayKey()
    {
        return iDisplayKey;
    }

    /**
     * Returns InputEntryList of the condition.
     *
     * @return the inputentry list.
     */
    public List getInputEntry()
    {
      return iInputEntries;
    }

    /**
     * Renders the condition to a aPortletResponse.
     *
     * @param aRequest Portlet request.
     * @param aResponse Portlet response.
     */
    public void render(ServletRequest aRequest, ServletResponse aResponse)
    {
       try
       {
          if (iInputEntries != null)
          {
            // Only the first entry is rendered. The direction is set on it right before rendering
            // so a later setDir takes effect.
            InputEntry anEntry = (InputEntry)iInputEntries.get(0);
            anEntry.setDir(iDir);
            anEntry.renderEntry(aRequest, aResponse);
          }
       }
       catch (Exception ex)
       {
            logger.text(100, "render", ex.getMessage(), ex);
       }
    }

   /**
    * Renders the condition to a page context.
    *
    * @param pageContext Page context.
    */
    public void render(PageContext pageContext)
   {
       try
       {

          if (iInputEntries != null)
          {
            InputEntry anEntry = (InputEntry)iInputEntries.get(0);
            anEntry.setDir(iDir);
            anEntry.renderEntry(pageContext);
          }
       }
       catch (Exception ex)
       {
            logger.text(100, "render", ex.getMessage(), ex);
       }
   }
    /**
     * Returns <code>true</code> if the complete InputEntryList is correctly filled.
     *
     * @return <code>true</code> if complete InputEntryList is correctly filled.
     */
    public boolean isConditionValid()
    {
        // Valid means the single entry holds a non-empty value. An empty value or a null value
        // both count as not filled.
        InputEntry anEntry = (InputEntry)iInputEntries.get(0);
        if (anEntry != null && anEntry.getValue() != null && anEntry.getValue().length() > 0)
        {
            return true;
        }
        return false;
    }

    /**
     * Returns the List with the objects used for the condition.
     *
     * @return List
     */
	private static List getList()
	{
		List aList = new ArrayList(1);
		// Render and validation read index 0 of this list, so this entry must stay first.
		aList.add(new InputEntry("search.compoundname", "compoundname"));
		return aList;
	}

    /**
     * setDir which displays the languages direction right to left or left to right.
     *
     * @param dir language direction.
     */
    public void setDir(String dir)
    {
        // iDir is transient, so after deserialization it is null rather than the empty string.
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
