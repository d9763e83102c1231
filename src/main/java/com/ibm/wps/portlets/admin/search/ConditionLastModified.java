/*
 * A search condition that collects a year, a month and a day in three sized input entries and
 * checks whether they form a real calendar date. The constructor builds the entry list once.
 * updateValues copies request values into every entry, and the render methods write each entry
 * followed by a non-breaking space. isConditionValid reads the stored values back through the
 * index constants YEAR, MONTH and DAY, so those constants must match the order in which getList
 * adds the entries. The directory string from setDir reaches the entries only in the JSP render
 * path.
 */
package com.ibm.wps.portlets.admin.search;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.PrintWriter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.ResourceBundle;

import javax.servlet.jsp.JspWriter;

public final class  ConditionLastModified  implements Condition, Serializable
{
    private static final String COPYRIGHT =
            "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, " +
            "(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication or disclosure " +
            "restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static Logger logger = LogManager.getLogManager().getLogger(ConditionLastModified.class);
    private static final String iDisplayKey = "search.conditionLastModified.displayKey";

    /**
     * Holds the year, month and day entries in that order. It is serialized with the condition, so
     * entry values survive session replication.
     */
    private  List iInputEntries = null;
    /**
     * Transient, so it is not serialized. Because field initializers do not run on
     * deserialization, it reads null rather than empty until setDir is called again.
     */
    private  transient String iDir = "";
    /**
     * These are positions in iInputEntries, not Calendar field constants. YEAR is 0 because
     * getList adds the year entry first.
     */
    public final static int MONTH = 1;
    public final static int DAY = 2;
    public final static int YEAR = 0;


    /**
     * constructor
     */
    public ConditionLastModified()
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
            // A null entry is skipped. A SearchableException from any entry stops the loop and is
            // rethrown unchanged; any other exception is logged and yields false. In both cases,
            // entries before the failing one keep their new values.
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
            // The key is a non-null constant, so this branch always runs. A missing bundle or key
            // is caught below, and the empty string is returned.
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
                InputEntry anEntry = null;
                // The writer is fetched once and shared by all entries. Unlike the JSP path, this
                // path neither pushes the directory into the entries nor renders titles.
                PrintWriter out = response.getWriter();
                for (int forindex = 0; forindex < iInputEntries.size(); forindex++)
                {
                    anEntry = (InputEntry) iInputEntries.get(forindex);
                    anEntry.renderEntry(request, response);
                    out.print("&nbsp;");
                }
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
                InputEntry anEntry = null;
                JspWriter out = pageContext.getOut();
                for (int forindex = 0; forindex < iInputEntries.size(); forindex++)
                {
                    anEntry = (InputEntry) iInputEntries.get(forindex);
                    System.err.println("set dir in input entry "+getDir());
                    // The directory is pushed into each entry just before it renders, so the entry
                    // uses the value current at render time. The field is written before its
                    // title.
                    anEntry.setDir(getDir());
                    anEntry.renderEntry(pageContext);
                    anEntry.renderTitle(pageContext);

                    out.print("&nbsp;");
                }
            }

        }
        catch (Exception ex)
        {
            logger.text(100, "render", ex.getMessage(), ex);
        }
    }


    /**
     * check if the year, month and day entries form a valid date
     * @return true if the entries form a valid date, false otherwise
     */

    public  boolean isConditionValid()
    {
        try
        {
            // With no entries there is no date to check, so the condition is invalid.
            if (iInputEntries == null)
                    return false;

            InputEntry anEntry = (InputEntry)iInputEntries.get(YEAR);
            String aVal = anEntry.getValue();

            // An empty, null or non-numeric value makes parseInt throw. The outer handler logs
            // that and returns false, and the month and day are not read.
            int year = Integer.parseInt(aVal);


            anEntry = (InputEntry)iInputEntries.get(MONTH);
            aVal= anEntry.getValue();
            int month = Integer.parseInt(aVal);


            anEntry = (InputEntry)iInputEntries.get(DAY);
            aVal= anEntry.getValue();
            int day = Integer.parseInt(aVal);


            Calendar aCalendar = Calendar.getInstance();
            // clear() drops the current time so that only the three given fields count.
            // Non-lenient mode rejects out-of-range fields instead of rolling them over. Example:
            // year 2005, month 2, day 30 sets month index 1 and day 30; a lenient calendar would
            // move to 2 March, but this one throws on getTime().
            aCalendar.clear();
            aCalendar.setLenient(false);


            // a non-lenient calendar throws on getTime() if the date is invalid
            try
            {
                // Calendar months are zero-based, so a user month of 1 becomes index 0 (January).
                aCalendar.set(year, month-1, day);
                aCalendar.getTime();
                return true;
            }
            catch (Exception ex1)
            {
                return false;
            }

        }
        catch (Exception ex)
        {
            logger.text(100, "isConditionValid", ex.getMessage(), ex);
            return false;
        }
    }


    /**
     * Creates List of InputEntry
     */

    private static List getList()
    {
        // The add order fixes the values of YEAR, MONTH and DAY. Reordering these lines without
        // changing the constants would make isConditionValid read the wrong fields.
        List aList = new ArrayList(3);
        aList.add(new SizedInputEntry("search.year", "year","4", "4"));
        aList.add(new SizedInputEntry("search.month", "month","2", "2"));
        aList.add(new SizedInputEntry("search.day", "day","2", "2"));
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
