package com.ibm.wps.portlets.reminder;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletLog;
import org.apache.jetspeed.portlet.PortletSession;

/**
 * Holds one user's reminders plus the view's URIs and status. reminderList maps each "msg…"
 * attribute name to its stored "status|message" string; reminderIndex holds the same keys in
 * sorted order, and curPos is an index into reminderIndex.
 */
public class Reminder 
{
    private static final String COPYRIGHT   = "Licensed Materials - Property of IBM, " +
                                              "5724-B88, (C) Copyright IBM Corp. 2001, 2002 " +
                                              "- All Rights reserved.";

    /*
     * Instance variables
     */
    private String nextURI = null;
    private String listAllURI = null;
    private String singleViewURI = null;
    private String cancelURI = null;
    private String addURI = null;
    private String deleteURI = null;
    private String editURI = null;
    private String prevURI = null;
    private String okURI = null;
    private String currentMsgStatus = null;
    private String updateState = null;
    private String updateMsg = null;


    private int curPos = 0;

    /*
     * Keep the current reminder key
     */
    private String curKey = null;

    /*
     * Keep track of the reminders
     */
    protected Hashtable reminderList = new Hashtable();

    /*
     * Keep track of the index for the reminders
     */
    protected Vector reminderIndex = new Vector();

    /*
     * Keep track of the current selected note
     */
    protected String currentReminder = null;

    protected PortletContext portletContext = null;

/**
 * Method Description: Retrieve all the reminders for this
 *     user from the PortletData object and load it in the reminder
 *     table. Create the index values for these reminders to
 *     keep track of which position in the reminders is active.
 */
public Hashtable buildReminderList(PortletData data, PortletSession session)
{

     // A portlet context must be set first; with none this call throws NullPointerException.
     PortletLog log = getPortletContext().getLog();

     if(log.isDebugEnabled()) log.debug("getReminderList");


     /* Build the reminderList structure first
      * initialize the structures
      */
     reminderList = new Hashtable();
     // The table is replaced, but the index Vector is cleared in place, so a Vector obtained
     // earlier from getReminderIndex is emptied and refilled too.
     reminderIndex.clear();

     /* data holds all the attributes
      * as name-value pairs.
      */
     String attrName = null;

     /* Loop through all the attributes in the PortletData object and
      * get the values whose names start with msg, then place these
      * values in the reminder table
      */
     Enumeration allAttrNames = data.getAttributeNames();
     while(allAttrNames.hasMoreElements())
     {
         attrName = (String) allAttrNames.nextElement();

         if(log.isDebugEnabled()) log.debug("pdata attr = "  + data.getAttribute(attrName));

         // The prefix test is case-sensitive; any other attribute is left out of both structures.
         if (attrName.startsWith("msg"))
         {
             // Save this reminder into the reminderList table
             reminderList.put(attrName, data.getAttribute(attrName));

             // Save every index number associated with each reminder msg
             // in the reminderIndex vector, this index value will be used
             // to keep track when traversing the reminderList Hashtable
             reminderIndex.addElement(attrName);

             if(log.isDebugEnabled()) log.debug("attrName = " + attrName);

         }
     }

     // The position starts on the last key after sorting, which is the greatest by string order.
     if (!reminderList.isEmpty())
     {
         // The current position starts at the last reminder (zero based)
         setCurPos(reminderList.size() - 1);

         String rmdrMsg = null;
         for (int i = 0; i < reminderList.size(); i++)
         {
             String curKey =(String) reminderIndex.elementAt(i);

             rmdrMsg = (String) reminderList.get(curKey);

         }

         // Sorts reminderIndex in place; the returned Vector is the same object, so ignoring it
         // loses nothing. The order is plain string order: msg1, msg2, msg10 become msg1, msg10,
         // msg2, and curPos 2 then selects msg2.
         sortVector(reminderIndex);

         for (int i = 0; i < reminderList.size(); i++)
         {
             String curKey =(String) reminderIndex.elementAt(i);
             rmdrMsg = (String) reminderList.get(curKey);
         }

     }
     else
     {
         // With nothing stored the position is 0; getCurrentReminder checks for an empty table
         // before using it.
         setCurPos(0);
     }
     return reminderList;
}
public String getAddURI()
{
    return addURI;
}
public String getCancelURI()
{
    return cancelURI;
}
public int getCurPos()
{
    return curPos;
}
public String getCurrentMsgStatus()
{
    return currentMsgStatus;
}
/**
 * getCurrentReminder method is used to retrieve from the reminderList
 *     the current reminder. Returns null if the reminderList is empty.
 */
public String getCurrentReminder()
{
     PortletLog log = getPortletContext().getLog();

     if(log.isDebugEnabled()) log.debug("getCurrentReminder");


     String rmdrMsg = null;
     String storedMsg = null;

     // Only buildReminderList keeps the table and the index in step; after setReminderList the two
     // can disagree.
     if (!reminderList.isEmpty())
     {
        // curPos is not range-checked anywhere, so it must lie in 0..size-1 or elementAt throws.
        // This also updates the curKey field.
        curKey = (String) reminderIndex.elementAt(curPos);
        storedMsg = (String) reminderList.get(curKey);

        // With a null or empty value, the status from the previous call is kept.
        if (storedMsg != null && storedMsg.length() > 0)
        {
            // Stored as status|message
            StringTokenizer tz = new StringTokenizer(storedMsg, "|");
             // StringTokenizer drops empty tokens: "new|Call back" gives status "new" and message
             // "Call back", but "|Call back" makes "Call back" the status and returns null. Text
             // after a second '|' is dropped.
             if (tz.hasMoreTokens())
                 {
                setCurrentMsgStatus(tz.nextToken());
             }
             if (tz.hasMoreTokens())
                 {
                rmdrMsg = tz.nextToken();
             }
        }
     }

     return rmdrMsg;
}
public String getDeleteURI()
{
    return deleteURI;
}
public String getEditURI()
{
    return editURI;
}
public String getListAllURI()
{
    return listAllURI;
}
public String getNextURI()
{
    return nextURI;
}
public String getOkURI()
{
    return okURI;
}
public PortletContext getPortletContext()
{
    return portletContext;
}
public String getPrevURI()
{
    return prevURI;
}
/**
 * Returns the sorted keys of the reminders in the reminderList table.
 */
public Vector getReminderIndex()
{
    // Returns the live Vector, not a copy; changing it changes what curPos selects.
    return reminderIndex;
}
public Hashtable getReminderList()
{
    return reminderList;
}
public String getSingleViewURI()
{
    return singleViewURI;
}
public String getUpdateMsg()
{
    return updateMsg;
}
public String getUpdateState()
{
    return updateState;
}
public boolean isEmpty()
{
    return reminderList.isEmpty();
}
public void setAddURI(String aURI)
{
    addURI = aURI;
}
public void setCancelURI(String aURI)
{
    cancelURI = aURI;
}
/**
 * There is no bounds check here; getCurrentReminder relies on 0 <= newPos < number of reminders.
 */
public void setCurPos(int newPos)
{
    curPos = newPos;
}
public void setCurrentMsgStatus(String status)
{
    currentMsgStatus = status;
}
public void setDeleteURI(String aURI)
{
    deleteURI = aURI;
}
public void setEditURI(String aURI)
{
    editURI = aURI;
}
public void setListAllURI(String aURI)
{
    listAllURI = aURI;
}
public void setNextURI(String aURI)
{
    nextURI = aURI;
}
public void setOkURI(String aURI)
{
    okURI = aURI;
}
public void setPortletContext(PortletContext context)
{
    portletContext = context;
}
public void setPrevURI(String aURI)
{
    prevURI = aURI;
}
/**
 * Replaces only the table; reminderIndex and curPos are left as they were.
 */
public void setReminderList(Hashtable aReminderList)
{
    reminderList = aReminderList;
}
public void setSingleViewURI(String aURI)
{
    singleViewURI = aURI;
}
public void setUpdateMsg(String msg)
{
    updateMsg = msg;
}
public void setUpdateState(String state)
{
    updateState = state;
}
/**
 * Sorts all the elements in a Vector in ascending order.
 */
private Vector sortVector(Vector aVector)
{
    if (aVector == null)
    {
        // A null input yields a new empty Vector that is not tied to any field.
        if(getPortletContext().getLog().isDebugEnabled()) getPortletContext().getLog().debug("ReminderHtmlController: Cannot sort null. Return an empty Vector");

        return new Vector();
    }

    if (aVector.size() != 0)
    {
        Object[] rmdrKeys = new Object[aVector.size()];
        aVector.copyInto(rmdrKeys);

        // Sort the elements alphabetically
        Arrays.sort(rmdrKeys, 0, rmdrKeys.length);

        // Copy them back to the vector
        aVector.clear();
        for(int i = 0; i < rmdrKeys.length; i++)
        {
            aVector.add(rmdrKeys[i]);
        }
        return aVector;
    }
    else
    {
        return aVector;
    }

}
}
