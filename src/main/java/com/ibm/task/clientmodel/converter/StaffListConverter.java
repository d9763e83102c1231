package com.ibm.task.clientmodel.converter;

import com.ibm.bpc.clientcore.util.QueryUtils;
import com.ibm.bpe.client.BPCClientTrace;
import com.ibm.bpe.util.TraceLogger;
import com.ibm.icu.text.Collator;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Joins a list of user and group IDs; the separator defaults to ", ".
 */
public class StaffListConverter extends SimpleStaffConverter 
{
  public static final String COPYRIGHT = "\n\n(C) Copyright Example Vendor 2009.\n\n";
  
  private String separator = ", ";

  public StaffListConverter()
  {
  }

  /**
   * s is placed between entries only when the list has more than one element.
   */
  public StaffListConverter(String s)
  {
     separator = s;
  }

  /**
   * Returns a string representation of a staff query result (a list of userIDs or groupIDs or a mixture of both).
   *
   * @see com.ibm.bpc.clientcore.converter.SimpleConverter#getAsString(java.lang.Object, java.util.Locale)
   */
  @Override
  public String getAsString(Object object, Locale l)
  {
    if (BPCClientTrace.isTracing)
      BPCClientTrace.entry(object + ", Locale " + l.getDisplayName());
    
    String ret = null;
    
    List<String> list = null;
    
    // Elements are not checked; the list is treated as holding Strings.
    if (object instanceof List<?>)
    {
      list = (List<String>) object;
    }
    else
    {
      if (BPCClientTrace.isTracing && object != null)
        BPCClientTrace.trace(TraceLogger.TYPE_EVENT, "Object is not of type List<String> - " + object.getClass().getName());
    }
    
    if (list != null)
    {
      // An empty list leaves the result null.
      if (list.size() > 1)
      {
        // Sorts the caller's list in place, in the collation order of locale l.
        Collections.sort(list, Collator.getInstance(l));
        ret = QueryUtils.convertToStringList(list, separator);
      }
      else if (list.size() == 1) // just one element in list - let the superclass convert it
      {
        ret = super.getAsString(list.get(0), l);
      }
    }
    
    if (BPCClientTrace.isTracing)
      BPCClientTrace.exit(">>> staff value is " + ret);
    
    return ret;
  }

}
