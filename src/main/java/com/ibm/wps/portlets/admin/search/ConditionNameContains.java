/*
 * A search condition with a single free-text entry for a name. It is valid only when that entry
 * holds a non-empty value. updateValues copies request values into the entry. Both render methods
 * push the current directory string into the first entry and render it, with no title.
 * getDisplayName resolves the fixed display key against the nls.commonAdmin bundle for the request
 * locale.
 */
package com.ibm.wps.portlets.admin.search;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

public final class  ConditionNameContains  implements Condition, Serializable
{
    private static final String COPYRIGHT =
            "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, " +
            "(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication or disclosure " +
            "restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static Logger logger = LogManager.getLogManager().getLogger(ConditionNameContains.class);
    private static final String iDisplayKey = "search.conditionNameContains.displayKey";

    /**
     * Built once by the constructor with exactly one entry, which every index-0 lookup relies on.
     */
    private List iInputEntries = null;
    /**
     * Transient, so after deserialization it is null until setDir is called again.
     */
    private transient String iDir = "";


    public ConditionNameContains()
    {
        iInputEntries = getList();
    }

    /**
     * update condition value
     * @param request ServletRequest
     * @return true if successful, false if unsuccessful
     @exception SearchableException
     */

    public  boolean updateValues(javax.servlet.ServletRequest request) throws SearchableException
    {
        try
        {
            InputEntry anEntry = null;
            // A null entry is skipped. A SearchableException is rethrown as is, and any other
            // failure is logged and turned into false.
            for (int forindex = 0; forindex < iInputEntries.size(); forindex++)
            {
                anEntry = (InputEntry) iInputEntries.get(forindex);
                if (anEntry != null)
                    anEntry.updateValue(request);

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
            return false;

        }
    }


    /**
     * returns display name of condition
     * @param request ServletRequest
     * @return display name
     */

    public  String getDisplayName(javax.servlet.ServletRequest request)
    {

        String displayName = "";

        try
        {
            // Always true for this constant key. A missing bundle or key is logged, and the empty
            // string is returned.
            if (iDisplayKey != null)
            {
                ResourceBundle resourceBundle = ResourceBundle.getBundle("nls.commonAdmin", request.getLocale());
                displayName = resourceBundle.getString(iDisplayKey);
            }

        }
        catch (Exception ex)
        {
            logger.text(100, "getDisplayName", ex.getMessage(), ex);
        }

        return displayName;

    }

    public String getDisplayKey()
    {
        return iDisplayKey;
    }


    /**
     * returns list of InputEntry
     * @return List of InputEntry
     */

    public List getInputEntry()
    {

        return iInputEntries;

    }


    /**
     * renders InputEntry in portlets context
     * @param request ServletRequest
     * @param response ServletResponse
     */

    public  void render(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response)
    {
        try
        {
            if (iInputEntries != null)
            {
                // Unlike the markup condition, there is no null check on the entry. A null entry
                // throws on setDir, and the catch below logs it, so nothing is rendered.
                InputEntry anEntry = (InputEntry) iInputEntries.get(0);
                anEntry.setDir(iDir);
                anEntry.renderEntry(request, response);

            }

        }
        catch (Exception ex)
        {
            logger.text(100, "render", ex.getMessage(), ex);
        }
    }


    /**
     * render in jsp context
     * @param pageContext PageContext
     */

    public  void render(javax.servlet.jsp.PageContext pageContext)
    {
        try
        {
            if (iInputEntries != null)
            {
                InputEntry anEntry = (InputEntry) iInputEntries.get(0);
                // The directory is set before each render, so the latest setDir value is used.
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
     * check if the name entry has a value
     * @return true if the entry has a non-empty value, false otherwise
     */

    public  boolean isConditionValid()
    {
        // This relies on the constructor having filled the list. Nothing is trimmed: "" gives
        // false, but a single space gives true.
        InputEntry anEntry = (InputEntry) iInputEntries.get(0);
        if (anEntry != null && anEntry.getValue() != null && anEntry.getValue().length() > 0)
            return true;
        else
            return false;
    }


    /**
     * Creates List of InputEntry
     */

    private static List getList()
    {
        List aList = new ArrayList(1);
        // This single entry is the one every render and validity check reads at index 0.
        aList.add(new InputEntry("search.name", "name"));
        return aList;
    }

    public void setDir(String dir)
    {
      iDir = dir;
    }

    public String getDir()
    {
      return iDir;
    }

}
