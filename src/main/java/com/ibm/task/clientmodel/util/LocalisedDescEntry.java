/*
 * Holds one locale's display name, description and name for a task or template, and resolves which
 * text to show. getDescForLocale picks the best entry from a list for a locale and fills its empty
 * fields from less specific entries. The static resolvers fall back from instance to template and
 * from display name to name. They end in an empty string rather than null.
 */
package com.ibm.task.clientmodel.util;

import com.ibm.bpe.client.BPCClientTrace;
import com.ibm.bpe.util.TraceLogger;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class LocalisedDescEntry {

  public final static String COPYRIGHT = "\n" +
      "\n" + "(C) Copyright IBM Corporation 2008, 2009.\n" + "\n";

  /**
   * getDescForLocale compares this value case-insensitively with Locale.toString(), and the
   * literal "default" marks the fallback entry.
   */
  private String localeString = null;
  private String displayName = null;
  private String description = null;
  private String name = null;
  
  @Override
  public String toString()
  {
    // Used in trace output of getDescForLocale. Null fields print as "null" and the result ends
    // with a newline.
    StringBuffer desc = new StringBuffer(75);
    desc.append("Locale = "+getLocaleString());
    desc.append(", DisplayName = "+getDisplayName());
    desc.append(", Description = "+getDescription());
    desc.append(", Name = "+getName());
    desc.append("\n");
    return desc.toString();
  }
  
  public String getLocaleString()
  {
    return localeString;
  }
  
  public void setLocaleString(String _localeString)
  {
    localeString = _localeString;
  }
  
  public String getDisplayName()
  {
    return displayName;
  }
  
  public void setDisplayName(String _displayName)
  {
    displayName = _displayName;
  }
  
  public String getDescription()
  {
    return description;
  }
  
  public void setDescription(String _description)
  {
    description = _description;
  }
  
  public String getName() {
    return name;
  }
  
  public void setName(String _name) {
    name = _name;
  }
  
  public String getResolvedDisplayName()
  {
    // Falls back from display name to name and finally to an empty string, so callers never
    // receive null.
    if (displayName != null) return displayName;
    else if (name != null) {
      if (BPCClientTrace.isTracing)
        BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, "No displayName, using name as displayName: "+name);
      return name;
    }
    if (BPCClientTrace.isTracing)
      BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, "No displayName, returning empty string");
    return "";
  }
  
  public static String getResolvedInstanceDisplayName(LocalisedDescEntry instanceDisplayName, LocalisedDescEntry templateDisplayName)
  {
    String myDisplayName;
    
    // first try instance display name
    if (instanceDisplayName != null) {
      // A template display name is preferred over an instance name. For example, an instance with
      // only the name "Review" and a template with display name "Check order" resolves to "Check
      // order". Either argument may be null.
      myDisplayName = instanceDisplayName.getDisplayName();
      if (myDisplayName != null) return myDisplayName;
    }
    // then try template display name
    if (templateDisplayName != null) {
      myDisplayName = templateDisplayName.getDisplayName();
      if (myDisplayName != null) {
        if (BPCClientTrace.isTracing)
          BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, "No displayName, using template displayName as displayName: "+myDisplayName);
        return myDisplayName;
      }
    }
    // then try instance name
    if (instanceDisplayName != null) {
      myDisplayName = instanceDisplayName.getName();
      if (myDisplayName != null) {
        if (BPCClientTrace.isTracing)
          BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, "No displayName, using instance name as displayName: "+myDisplayName);
        return myDisplayName;
      }
    }
    // then try template name
    if (templateDisplayName != null) {
      myDisplayName = templateDisplayName.getName();
      if (myDisplayName != null) {
        if (BPCClientTrace.isTracing)
          BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, "No displayName, using template name as displayName: "+myDisplayName);
        return myDisplayName;
      }
    }
    if (BPCClientTrace.isTracing)
      BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, "No displayName, returning empty string");
    return "";
  }
  
  public static String getResolvedInstanceDescription(LocalisedDescEntry instanceDesc, LocalisedDescEntry templateDesc)
  {
    String myDescription;
    
    // first try instance description
    if (instanceDesc != null) {
      // Only descriptions are consulted, with no fallback to names. Missing or null entries end in
      // an empty string.
      myDescription = instanceDesc.getDescription();
      if (myDescription != null) return myDescription;
    }
    // then try template description
    if (templateDesc != null) {
      myDescription = templateDesc.getDescription();
      if (myDescription != null) {
        if (BPCClientTrace.isTracing)
          BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, "No description, using template description as description: "+myDescription);
        return myDescription;
      }
    }
    
    if (BPCClientTrace.isTracing)
      BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, "No description, returning empty string");
    return "";
  }

  public static LocalisedDescEntry getDescForLocale(List list, java.util.Locale locale, String msg) 
  {
    if (BPCClientTrace.isTracing)
      BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, msg+" locale="+locale);

    LocalisedDescEntry ret = null;
    LocalisedDescEntry firsPart = null;  
    LocalisedDescEntry def = null;

    // For Locale("de", "CH") this is "de_CH", so an entry "de_ch" matches exactly, "DE" matches by
    // language and "default" is the fallback.
    String desLocale = locale.toString();

    Iterator iter = list.iterator();
    while (iter.hasNext()) {
      LocalisedDescEntry entry = (LocalisedDescEntry) iter.next();
      String entryLocaleStr = entry.getLocaleString();

      if (BPCClientTrace.isTracing)
        BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, msg+" entry="+entry.toString());

      if (entryLocaleStr != null) {

        // Each entry falls into at most one category, and a later entry in the list overwrites an
        // earlier one of the same category. The language check needs an underscore after position
        // zero and compares only the first two characters of the locale string.
        if(entryLocaleStr.equalsIgnoreCase(desLocale)) {
          ret = entry;
        } else if(desLocale.indexOf('_') > 0
            // locale with country, entry matches the language part ...
            && entryLocaleStr.equalsIgnoreCase(desLocale.substring(0,2))) {
          firsPart = entry;
        } else if("default".equals(entryLocaleStr)) {
          def = entry;
        }
      }
    }

    if (ret != null) {    
      // Gaps are filled field by field, language entry first and default second. The setters
      // change the entry objects in the caller's list, so later lookups on the same list see the
      // filled values.
      if(ret.getDisplayName() == null) {      
        if(firsPart != null && firsPart.getDisplayName() != null) {
          ret.setDisplayName(firsPart.getDisplayName());
        }else {          
          if(def != null && def.getDisplayName() != null)
            ret.setDisplayName(def.getDisplayName());       
        }
      }

      if(ret.getDescription() == null) {        
        if(firsPart != null && firsPart.getDescription() != null) {
          ret.setDescription(firsPart.getDescription());
        }else {         
          if(def != null && def.getDescription() != null)
            ret.setDescription(def.getDescription());
        }
      }            
    } else {      
      // Without an exact match, the language entry is used with its gaps filled from the default.
      // Otherwise the default entry is used, which is null for an empty list or one with no
      // "default" entry.
      if(firsPart != null) {
        // got first part        
        ret = firsPart;        

        if(ret.getDisplayName() == null) {          
          if(def != null && def.getDisplayName() != null)
            ret.setDisplayName(def.getDisplayName());          
        }

        if(ret.getDescription() == null) {          
          if(def != null && def.getDescription() != null)
            ret.setDescription(def.getDescription());
        }         
      } else {        
        // no exact or language match, use default
        ret = def;
      }
    }

    if (BPCClientTrace.isTracing)
      BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, msg+" result="+ret);

    return ret;
  }
}
