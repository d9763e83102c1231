package com.ibm.wps.portlets.admin.search;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.jsp.PageContext;

/**
 * This condition is used for the search UI and provides a search
 * on a custom attribute. The attribute name serves as display name
 * and display key.
 */

public final class ConditionAttributeContains implements Condition, Serializable
{
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * The logger is keyed by this class.
	 */
	private static Logger logger = LogManager.getLogManager().getLogger(ConditionAttributeContains.class);
    private String _attributeName = "";

    /**
     * InputEntry objects.
     */
    private List _iInputEntries = null;

	/**
	 * Direction for the language displaying.
	 */
	private transient String iDir = "";

    /**
     * Creates the condition for the given attribute.
     *
     * @param attributeName name of the attribute.
     */
    public ConditionAttributeContains(String attributeName)
    {
        // The list always holds exactly one entry, at index 0. Both render methods and
        // isConditionValid read only that index.
        _iInputEntries = new ArrayList(1);
		_attributeName = attributeName;
		_iInputEntries.add(new InputEntry("search.attribute", _attributeName));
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
      	for (int forindex = 0 ; forindex < _iInputEntries.size(); forindex++)
      	{
	       	anEntry = (InputEntry) _iInputEntries.get(forindex);
	        if (anEntry != null)
	        {
	          anEntry.updateValue(aPortletRequest);
	        }
      	}
        return true;
      }
      catch (SearchableException se)
      {
            // A SearchableException is passed on unchanged so callers can tell it apart from other
            // failures, which are logged and turned into false.
            throw se;
      }

      catch (Exception ex)
      {
        logger.text(100, "updateValues", ex.getMessage(), ex);
      }

        return false;
    }

    /**
     * Returns the attribute name as display name of the condition.
     *
     * @return the display name of the condition.
     */
    public String getDisplayName(ServletRequest aRequest)
    {
        // The display name is the raw attribute name, not a localized text. The request is not
        // used.
        return _attributeName;
    }

    /**
     * Returns the display key of the condition, which is the attribute name.
     *
     * @return the display key of the condition.
     */
    public String getDisplayKey()
    {
        return _attributeName;
    }

    /**
     * Returns InputEntryList of the condition.
     *
     * @return the inputentry list.
     */
    public List getInputEntry()
    {
        return _iInputEntries;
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
			if (_iInputEntries != null)
	        {
          // Only the first entry is rendered. The direction is pushed to it on every render so a
          // later setDir takes effect. Any exception is logged, not thrown.
          InputEntry anEntry = (InputEntry) _iInputEntries.get(0);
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

          if (_iInputEntries != null)
          {
            InputEntry anEntry = (InputEntry) _iInputEntries.get(0);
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
     * Returns true if the complete InputEntryList is correctly filled.
     *
     * @return <code>true</code> if complete InputEntryList is correctly filled.
     */
    public boolean isConditionValid()
    {
        // Valid means the single entry holds a non-empty value. This relies on the constructor
        // having added that entry.
        InputEntry anEntry = (InputEntry) _iInputEntries.get(0);
        if (anEntry != null && anEntry.getValue() != null && anEntry.getValue().length() > 0)
        {
            return true;
        }
        return false;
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
