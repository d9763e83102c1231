/*
 * Turns a single staff value, a user ID string, into display text. A non-empty string is returned
 * unchanged, an empty string becomes the localized everybody text, and null or any non-String
 * yields null. Conversion back from text is not supported, so getAsObject always returns null.
 * StaffListConverter passes single-element lists to getAsString, and StaffResultSetConverter
 * reuses the everybody key.
 */
package com.ibm.task.clientmodel.converter;

import com.ibm.bpc.clientcore.converter.SimpleConverter;
import com.ibm.bpc.clientcore.util.LocaleUtils;
import com.ibm.bpe.client.BPCClientTrace;
import com.ibm.bpe.util.TraceLogger;

import java.util.Locale;

public class SimpleStaffConverter implements SimpleConverter
{
  public static final String COPYRIGHT = "\n\n(C) Copyright Example Vendor 2005, 2009.\n\n";
 
  /**
   * Resource key looked up for the everybody text; StaffResultSetConverter also uses it for result
   * type 1.
   */
  protected static final String EVERYBODY_KEY      = "STAFF.EVERYBODY";

  /**
   * Converting a string back into a staff query result is not supported; always returns null.
   * 
   * @see com.ibm.bpc.clientcore.converter.SimpleConverter#getAsObject(java.lang.String, java.util.Locale)
   */
  public Object getAsObject(String value, Locale l)
  {
    if (BPCClientTrace.isTracing)
      BPCClientTrace.entry("getAsObject(String value, Locale l) for value " + value + " using locale " + l.getDisplayName());
    
    if (BPCClientTrace.isTracing)
      BPCClientTrace.trace(TraceLogger.TYPE_EVENT, "Object cannot be modified!");
    
    return null;
  }

  /**
   * Returns a string representation of a staff query result.
   *
   * @see com.ibm.bpc.clientcore.converter.SimpleConverter#getAsString(java.lang.Object, java.util.Locale)
   */
  public String getAsString(Object object, Locale l)
  {
    if (BPCClientTrace.isTracing)
      BPCClientTrace.entry(object + ", Locale " + l.getDisplayName());
    
    String ret = null;
    
    String st = null;
    
    // Null and any non-String object fail this test, so st stays null and the method returns null.
    if (object instanceof String)
    {
      st = (String) object;
    }
    
    if (st == null)
    {
      if (BPCClientTrace.isTracing)
        BPCClientTrace.trace(TraceLogger.TYPE_EVENT, "Object is not of type String - " + (object == null ? "null" : object.getClass().getName()));
    }
    else
    {
      if (st.length() == 0)
      {
        if (BPCClientTrace.isTracing)
          BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, "Userid is empty, return 'Everybody'");
        
        String key = EVERYBODY_KEY;
        
        String value = LocaleUtils.getLocalizedString(key, l);
        
        // If the locale has no text for the key, the raw key itself is shown, so this path never
        // yields null.
        ret = (value != null ? value : key);
      }
      else
      {
        ret = st;
      }
    }
    
    if (BPCClientTrace.isTracing)
      BPCClientTrace.exit(">>> staff value is " + ret);
    
    return ret;
  }
  
}
