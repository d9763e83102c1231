/*
 * Turns a duration string into display text in one direction only, so getAsObject always returns
 * null. getAsString maps two marker strings: the infinite marker becomes an empty string and the
 * zero marker becomes the localized zero-duration text. Any other non-empty string is returned
 * unchanged. A null argument returns an empty string, but an empty string or a non-String object
 * returns null.
 */
package com.ibm.task.clientmodel.converter;

import com.ibm.bpc.clientcore.converter.SimpleConverter;
import com.ibm.bpc.clientcore.util.LocaleUtils;
import com.ibm.bpe.client.BPCClientTrace;
import com.ibm.bpe.util.TraceLogger;

import java.util.Locale;

public class TaskInstanceDurationConverter implements SimpleConverter
{
  public static final String COPYRIGHT = "\n\n(C) Copyright Example Vendor 2009.\n\n";
  
  /**
   * DURATION_ZERO is matched against the incoming string, and DURATION_ZERO_KEY is the resource
   * key whose localized text replaces it.
   */
  private static final String DURATION_ZERO = "DURATION_ZERO";
  private static final String DURATION_ZERO_KEY = "TASK.TEMPLATE.DURATION.ZERO";
  /**
   * Marker string that getAsString replaces with an empty string.
   */
  private static final String DURATION_INFINITE = "DURATION_INFINITE";
  private static final String DURATION_INFINITE_KEY = "TASK.TEMPLATE.DURATION.INFINITE";

  /**
   * This method is of no use because this converter modifies the presentation in one direction.
   * 
   * @see com.ibm.bpc.clientcore.converter.SimpleConverter#getAsObject(java.lang.String, java.util.Locale)
   */
  public Object getAsObject(String value, Locale l)
  {
    if (BPCClientTrace.isTracing)
    {
      BPCClientTrace.entry("getAsObject(String value, Locale l) for value " + value + " using locale " + l.getDisplayName());
    }
    
    if (BPCClientTrace.isTracing)
    {
      BPCClientTrace.trace(TraceLogger.TYPE_EVENT, "Object cannot be modified!");
    }
    
    return null;
  }
  
  /**
   * Returns a string representation of a duration.
   * 
   * @see com.ibm.bpc.clientcore.converter.SimpleConverter#getAsString(java.lang.Object, java.util.Locale)
   */
  public String getAsString(Object obj, Locale l)
  {
    if (BPCClientTrace.isTracing)
    {
      BPCClientTrace.entry("getAsString(Object obj, Locale l) using locale " + l.getDisplayName());
    }
    
    String ret = null;
    
    String st = null;
    
    // Null is handled before the type check and returns an empty string at once, without the exit
    // trace.
    if (obj == null)
    {
      if (BPCClientTrace.isTracing)
      {
        BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, "Duration is empty.");
      }
      return "";
    }
    
    if (obj instanceof String)
    {
      st = (String) obj;
    }
    
    if (st == null)
    {
      if (BPCClientTrace.isTracing)
      {
        BPCClientTrace.trace(TraceLogger.TYPE_EVENT, "Object is not of type String - " + obj.getClass().getName());
      }
    }
    else
    {
      // An empty string leaves ret null, so it comes back as null, unlike a null argument.
      if (st.length() == 0)
      {
        if (BPCClientTrace.isTracing)
        {
          BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, "Duration is empty.");
        }
      }
      else
      {
        // an infinite duration is shown as empty string
        String key = null;
        String value = null;
        
        if (DURATION_INFINITE.equals(st))
        {
          st = "";
        }
        // This runs on st after the infinite check may have blanked it; an empty string cannot
        // equal the zero marker, so at most one of the two cases applies.
        if (DURATION_ZERO.equals(st))
        {
          key = DURATION_ZERO_KEY;
        }
        
        if (key != null)
        {
          value = LocaleUtils.getLocalizedString(key, l);
          
          // Example: "DURATION_ZERO" yields the locale's text for TASK.TEMPLATE.DURATION.ZERO, or
          // that key itself when no text is found.
          ret = (value != null ? value : key);
        }
        else
        {
          ret = st;
        }
      }
    }
    
    if (BPCClientTrace.isTracing)
    {
      BPCClientTrace.exit(">>> duration value is " + ret);
    }
    
    return ret;
  }
  
}
