/*
 * Holds a labelled version of up to five numbers: major, minor, maintenance, update and service
 * level. It can be built from a dotted string, from explicit integers, or from the arguments of a
 * Prolog predicate whose functor becomes the label, and any part not supplied stays 0. toString
 * picks a display name from the label and follows it with the numbers in a layout that depends on
 * the label.
 */
package com.ibm.wps.depcheck;

import com.ibm.able.data.AbleDataException;
import com.ibm.able.data.AbleLiteral;
import com.ibm.able.data.AblePredicate;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This Java Bean is used to represent version
 * numbers.
 */

public class VersionInfo {
    
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, "+
        "(C) Copyright Example Corp. 2001, 2006 - All Rights reserved. US Government Users "+
        "Restricted Rights - Use, duplication or disclosure restricted by "+
        "GSA ADP Schedule Contract with Example Corp.";

    /**
     * Chooses the display name in toString; it must be non-null there, because toString calls
     * startsWith on it.
     */
    private String m_label;
    private int m_major;
    private int m_minor;
    private int m_maint;
    private int m_update;
    private int m_serviceLevel;
    
    public VersionInfo(String label, String dottedString) {
        m_label = label;
        m_major = 0;
        m_minor = 0;
        m_maint = 0;
        m_update = 0;
        m_serviceLevel = 0;
        
        // Counts the parts parsed so far and selects the field that the next token fills.
        int index = 0;
        
        StringTokenizer tokenizer = new StringTokenizer(
            dottedString,
            ".");
            
        boolean valid = true;
            
        // Parsing stops at the first token that is not an integer and keeps the earlier parts,
        // e.g. "5.1.x.4" gives 5, 1, 0, 0, 0. Tokens after the fifth are ignored, and
        // StringTokenizer skips empty pieces, so "5..2" gives major 5 and minor 2.
        while (   valid
               && index < 5 
               && tokenizer.hasMoreTokens()) {
           String aToken = tokenizer.nextToken();
           try {
             int intValue = Integer.parseInt(aToken);
             if (index == 0) {
               m_major = intValue; 
             }
             else if (index == 1) {
               m_minor = intValue; 
             }
             else if (index == 2) {
               m_maint = intValue; 
             }
             else if (index == 3) {
               m_update = intValue; 
             }
             else if (index == 4) {
               m_serviceLevel = intValue; 
             }
             index++;
           }
           catch (NumberFormatException nfe) {
               valid = false;
           }
        }
    }
     
    /**
     * The shorter constructors delegate to the six-argument one and fill the missing parts with 0.
     */
    public VersionInfo(String label, int major, int minor) {
        this(label, major, minor, 0, 0, 0);
    }
    
    public VersionInfo(String label, int major, int minor, int maint) {
        this(label, major, minor, maint, 0, 0);
     }
     
    public VersionInfo(String label, int major, int minor, int maint, int update) {
        this(label, major, minor, maint, update, 0);
     }

    public VersionInfo(String label, 
            int major, 
            int minor, 
            int maint, 
            int update,
            int serviceLevel) {
        m_label = label;
        m_major = major;
        m_minor = minor;
        m_maint = maint;
        m_update = update;
        m_serviceLevel = serviceLevel;
    }

    /**
     * Builds bean from entry in PROLOG Database
     */
     
    VersionInfo(AblePredicate aStructure) {
        m_label = aStructure.getFunctor();
        m_update = 0;
        m_maint = 0;
        m_minor = 0;
        m_major = 0;
        
        // Only the first five arguments are read, in the order major to service level. An argument
        // with no numeric value raises AbleDataException, which leaves that part 0 and lets the
        // loop go on; an argument that is not an AbleLiteral throws ClassCastException.
        Vector args = aStructure.getArguments();
        int count = args.size();
        if (count > 5) {
          count = 5;
        }
        for (int index = 0; index < count; index++) {
          AbleLiteral anObject = (AbleLiteral)args.elementAt(index);
          try {
            double numValue = anObject.getNumericValue();
            // The value is truncated toward zero, e.g. 5.9 gives 5.
            int intValue = new Double(numValue).intValue();
            if (index == 0) {
               m_major = intValue; 
            }
            else if (index == 1) {
               m_minor = intValue; 
            }
            else if (index == 2) {
               m_maint = intValue; 
            }
            else if (index == 3) {
               m_update = intValue; 
            }
            else if (index == 4) {
               m_serviceLevel = intValue; 
            }
          } 
          catch (AbleDataException ade) {
          }
        }
    }
     
      
    public String getLabel() {
        return m_label;
    }

    public int getMajor() {
        return m_major;
    }
        
    public int getMinor() {
        return m_minor;
    }
    
    public int getMaint() {
        return m_maint;
    }
        
    public int getUpdate() {
        return m_update;
    }
    
    public int getServiceLevel() {
        return m_serviceLevel;
    }
        
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        // Labels starting with "win" show only a display name and, when the service level is
        // positive, " SP" and its number, e.g. service level 2 appends " SP2"; no version numbers
        // are printed.
        if (m_label.startsWith("win")) {
            if (m_label.equals("win2000")) {
                buffer.append("Windows 2000");
            }
            else if (m_label.equals("win2003")) {
                buffer.append("Windows 2003");
            }	            
            else if (m_label.equals("winxp")) {
                buffer.append("Windows XP");
            }	            
            else if (m_label.equals("winnt")) {
                buffer.append("Windows NT");
            }
            else {
	        		buffer.append("Windows");
            }
            if (m_serviceLevel > 0) {
                buffer.append(" SP");
                buffer.append(Integer.toString(m_serviceLevel));
            }	            
        }
        else if (m_label.equals("aix")) {
            buffer.append("AIX ");
        		buffer.append(Integer.toString(getMajor()));
        		buffer.append(".");
        		buffer.append(Integer.toString(getMinor()));
        		buffer.append(".");
        		buffer.append(Integer.toString(getMaint()));
        		buffer.append(".");
        		buffer.append(Integer.toString(getUpdate()));
            if (m_serviceLevel > 0) {
                buffer.append("-");
                buffer.append(Integer.toString(m_serviceLevel));
            }	            
        }
        else {
            if (m_label.equals("redhat")) {
                buffer.append("RED HAT");
            }
            else if (m_label.equals("suse")) {
                buffer.append("SuSE");
            }
            else if (m_label.equals("slackware")) {
                buffer.append("Slackware");
            }
            else if (m_label.equals("os400")) {
                buffer.append("OS/400");
            }
            else if (m_label.equals("solaris")) {
                buffer.append("Solaris");
            }
            else if (m_label.equals("win_unknown")) {
                buffer.append("Windows");
            }
            else {
                buffer.append(m_label);
            }
    			  buffer.append(" ");
        		buffer.append(Integer.toString(getMajor()));
        		buffer.append(".");
        		buffer.append(Integer.toString(getMinor()));
        		buffer.append(".");
        		buffer.append(Integer.toString(getMaint()));
        		buffer.append(".");
        		buffer.append(Integer.toString(getUpdate()));
        		if (getServiceLevel() > 0) {
                buffer.append(".");
                buffer.append(Integer.toString(getServiceLevel()));
        		}
        }
    			
        return buffer.toString();
    }


	
}
