/*
 * Mutable serializable holder for one portlet preference: a key, its list of values and a
 * read-only flag, each set and read through plain accessors.
 */
package com.ibm.wps.scripting.wire;

import java.util.List;

/**
 * This class stores a portlet preference.
 */

public class PortletPreferenceBean  implements java.io.Serializable
	{
    public static final String COPYRIGHT = Copyright.LONG;
    
    /**
     * Starts as null, not as an empty list, so getValues returns null until setValues is called.
     */
    private List      iValues         = null;
    private String    iKey            = null;
    private boolean   iReadOnly       = false;
    
    public String getKey()                      { return iKey;        }
    public void   setKey(String aKey)           { iKey = aKey;        }        
    public void   setReadOnly(boolean aFlag)    { iReadOnly = aFlag;  }    
    public boolean getReadOnly()                { return iReadOnly;   }        
    public List   getValues()                   { return iValues;     }
    public void   setValues(List aValues)       { iValues = aValues;  }        
	}
