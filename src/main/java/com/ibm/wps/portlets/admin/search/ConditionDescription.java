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
 * Base class for search conditions on a description.
 * Subclasses provide the display key.
 */

public abstract class ConditionDescription implements Condition, Serializable
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    /**
     * The logger is private and keyed by this base class, so subclasses log under the
     * ConditionDescription name, not their own.
     */
    private static Logger logger = LogManager.getLogManager().getLogger(ConditionDescription.class);

    /**
     * InputEntry objects.
     */
    protected List iInputEntries = null;

    /**
     * Direction for the language displaying.
     */
    protected transient String iDir = "";

    /**
     * Default constructor.
     */
    public ConditionDescription()
    {
        // getList is private and static, so subclasses cannot change the entry set. Each instance
        // gets its own one-entry list.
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
            throw se;
      }

        catch (Exception ex)
        {
            logger.text(100, "updateValues", ex.getMessage(), ex);
        }

        return false;
    }

    /**
     * Returns the localized display name of the condition.
     *
     * @return the display name of the condition.
     */
    public String getDisplayName(ServletRequest aRequest)
    {
        String displayName = "";
        try
        {
            // getDisplayKey is supplied by the subclass and is called twice here. A null key
            // yields the empty name. Lookup failures are logged and also yield the empty name.
            if(getDisplayKey() != null)
            	displayName = ResourceBundle.getBundle("nls.commonAdmin", aRequest.getLocale()).getString(getDisplayKey());
        }
        catch (Exception ex)
        {
            logger.text(100, "getDisplayName", ex.getMessage(), ex);
        }

       return displayName;
    }

    /**
     * Returns the display key (used in resource bundles) of the
     * condition.
     *
     * @return the display key of the condition.
     */
    public abstract String getDisplayKey();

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
        // Only the first entry is rendered. The direction is set on it each time so a later setDir
        // takes effect.
        InputEntry anEntry = (InputEntry) iInputEntries.get(0);
      	anEntry.setDir(iDir);
          anEntry.renderEntry(aRequest, aResponse);

      }
	  }
	  catch (Exception ex)
    {
      logger.text(100, "render", ex.getMessage(),ex);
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
            // Same as the response variant: only the first entry is rendered, and exceptions are
            // logged, not thrown.
            InputEntry anEntry = (InputEntry) iInputEntries.get(0);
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
        // Valid means the single entry holds a non-empty value. This relies on getList having
        // added that entry.
        InputEntry anEntry = (InputEntry) iInputEntries.get(0);
        if (anEntry != null && anEntry.getValue() != null && anEntry.getValue().length() > 0)
        {
            return true;
        }
        return false;
    }

	/**
	 * Creates an arraylist with one inputEntry object.
	 *
	 * @return List
	 */
	private static List getList()
	{
		List aList = new ArrayList(1);
		// The first argument is null here, while the other conditions pass a key such as
		// "search.compoundname". The subclass display key is not passed to the entry.
		aList.add(new InputEntry(null, "description"));
		return aList;
	}

    /**
     * setDir which displays the languages direction right to left or left to right.
     *
     * @param dir language direction.
     */
    public void setDir(String dir)
    {
        // iDir is protected and transient. Subclasses can read it directly, and after
        // deserialization it is null rather than the empty string.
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
