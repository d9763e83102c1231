/*
 * Renders a staff query result as display text. Result types 1 and 0 map straight to the localized
 * everybody or nobody text. For the other handled types, the user IDs and/or group IDs go into one
 * list that StaffListConverter formats: it sorts and joins two or more entries and hands a single
 * entry to SimpleStaffConverter. A null or non-StaffResultSet input yields null.
 */
package com.ibm.task.clientmodel.converter;

import com.ibm.bpc.clientcore.util.LocaleUtils;
import com.ibm.bpe.api.StaffResultSet;
import com.ibm.bpe.client.BPCClientTrace;
import com.ibm.bpe.util.TraceLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class StaffResultSetConverter extends StaffListConverter 
{
  public static final String COPYRIGHT = "\n\n(C) Copyright Example Vendor 2005, 2009.\n\n";
  
  /**
   * Resource key for the nobody text used for result type 0; the inherited EVERYBODY_KEY covers
   * type 1.
   */
  protected static final String NOBODY_KEY      = "STAFF.NOBODY";

  public StaffResultSetConverter()
  {
    super();
  }
  
  /**
   * The separator is kept by StaffListConverter and is used only when two or more IDs are joined.
   */
  public StaffResultSetConverter(String s)
  {
    super(s);
  }

  /**
   * Returns a string representation of a staff query result.
   *
   * @see com.ibm.bpc.clientcore.converter.SimpleConverter#getAsString(java.lang.Object, java.util.Locale)
   */
  @Override
  public String getAsString(Object object, Locale l)
  {
    if (BPCClientTrace.isTracing)
      BPCClientTrace.entry("getAsString(Object obj, Locale l) using locale " + l.getDisplayName());
    
    String ret = null;
    
    StaffResultSet rs = null;
    
    if (object instanceof StaffResultSet)
    {
      rs = (StaffResultSet) object;
    }
    
    if (rs == null)
    {
      if (BPCClientTrace.isTracing)
        BPCClientTrace.trace(TraceLogger.TYPE_EVENT, "Object is not of type StaffResultSet - " + (object == null ? "null" : object.getClass().getName()));
    }
    else
    {
      String key = null;

      int resultType = rs.getResultType();

      // result type 1: everybody
      if (resultType == 1) 
        key = EVERYBODY_KEY;

      // result type 0: nobody
      if (resultType == 0) 
        key = NOBODY_KEY;

      if (key != null)
      {
        String value = LocaleUtils.getLocalizedString(key, l);
        // A missing translation falls back to the key itself.
        ret = (value != null ? value : key);
      }
      else
      {
        // A new list is needed because the superclass sorts it in place; addAll copies the IDs in,
        // so the result set's arrays keep their order.
        List<String> list = new ArrayList<String>();

        // For other result types there are one or more eligible user IDs (3, 5) and/or group IDs (4, 5)
        if (   (resultType == 3)
            || (resultType == 5))
        {
          String[] userIDs = rs.getUserIDs();

          if (userIDs != null && userIDs.length != 0) 
          {
            list.addAll(Arrays.asList(userIDs));
          }
          else
          {
            if (BPCClientTrace.isTracing)
              BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, "List of userIDs is empty!");
          }
        }
        if (   (resultType == 4)
            || (resultType == 5)) 
        {
          String[] groupIDs = rs.getGroupIDs();

          if (groupIDs != null && groupIDs.length != 0) 
          {
            list.addAll(Arrays.asList(groupIDs));
          }
          else
          {
            if (BPCClientTrace.isTracing)
              BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, "List of groupIDs is empty!");
          }
        }

        // Example: type 5 with users [bob] and groups [admins] gives [bob, admins], which the
        // collator sorts and joins into "admins, bob" with the default separator. Any other result
        // type, or one whose ID arrays are empty, leaves the list empty, and the superclass then
        // returns null.
        ret = super.getAsString(list, l);
      }
    }
    
    if (BPCClientTrace.isTracing)
      BPCClientTrace.exit(">>> staff value is " + ret);

    return ret;
  }
  
}
