package com.ibm.websphere.personalization.resources;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

/**
 * Holds the ten user-defined field slots. They are loaded once when the class initializes and
 * shared by all callers through static arrays.
 */
public class ConfigurableFieldsInfo
{
    /**
     * The copyright statement.
     */
    private static final String COPYRIGHT =  "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, " +
        "(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users" +
        " Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with Example Corp.";
        
    public static final int NUM_CONFIG_FIELDS = 10;
    // The following information is filled in when the class is loaded
    public static boolean[] configFieldOn;
    public static String[] configFieldNames;
    
  // Static initializer block to 
  //    1) read the WCM directory location from system property
  //    2) dynamically load the User Defined Field list from WPCPMetadata.properties
    static
    {
      // Every slot starts inactive with a null name, so a missing directory, file or key leaves
      // that slot off.
      configFieldOn= new boolean[]{false, false, false, false, false, false, false, false, false, false};
		configFieldNames= new String[]{null, null, null, null, null, null, null, null, null, null};
      
		Properties p = new Properties();
		String cfgFieldIndex;
		FileInputStream fis = null;
		try
		{   
		  String wcmDir = System.getProperty("pzn.root.dir");
		  // An unset or blank pzn.root.dir skips reading entirely, and all slots stay inactive.
		  if (wcmDir != null && wcmDir.trim().length() > 0)
        { 
			 String wcmFilename = wcmDir + File.separator + "WPCPMetadata.properties";
          fis = new FileInputStream(wcmFilename);
          p.load(fis);
         
		    String tmp;
          for (int i=0; i < NUM_CONFIG_FIELDS; i++)
          {
            // Keys are one-based: slot 0 reads wpcp.userdefined1 and slot 9 reads
            // wpcp.userdefined10.
            cfgFieldIndex = String.valueOf(i+1);
            tmp = p.getProperty("wpcp.userdefined" + cfgFieldIndex);
            if (tmp != null)
            {
              tmp = tmp.trim();
              // A value that trims to empty leaves the slot inactive.
              if (tmp != null && tmp.length() > 0)
              {
                configFieldNames[i] = tmp;
                configFieldOn[i]= true;
              }
            }
          }
        }
      }
		catch(Exception exc)
		{  
         // Any failure, such as a missing file, is printed and swallowed. Slots filled before the
         // failure stay set, and class loading still succeeds.
         System.out.println ("ConfigurableFieldsInfo: " + exc);
        // we ignore the exception here
		}
		finally
		{
		  if (fis != null)
		  {
		    try
		    {
		      fis.close();
		    }
		    catch (Exception e)
		    {
		      // nothing more to do if close fails
		    }
		  }
		}
    }   
    
    /**
     * Get the configurable resource field name for a given index
     */
    public final static String getConfigFieldNameByIndex(int index, ResourceContext context)
    {
      String ret=null;
      // index is one-based, from 1 to NUM_CONFIG_FIELDS; 0 or 11 throws
      // ArrayIndexOutOfBoundsException. The context argument is not used.
      if (configFieldOn[index-1])
        ret = configFieldNames[index-1];
		
      return ret;
    }
 
    /**
     * Get the configurable resource field names for all configurable resource fields
     */
    public final static String[] getAllConfigFieldNames(ResourceContext context)
    {
      // Returns the shared static array itself, with null in inactive slots. Writes by a caller
      // change what every later call sees.
      return configFieldNames;
    }

		/**
		 * Return if a specified configurable field is active (in use). 
		 * @param index the ordinal index of the vendor supplied configurable field. 
		 * @param context the permission context in which to perform the operation.
		 * @return true if the configurable field is active.
		 */
		public final static boolean getConfigFieldActiveState(int index, ResourceContext context)
		{
			// Same one-based index rule as getConfigFieldNameByIndex; the context argument is not
			// used.
			return configFieldOn[index-1];
		}

		/**
		 * Return an array of active state of all configurable field properties. 
		 * @param context the permission context in which to perform the operation.
		 * @return an array of boolean of the active state of configurable field properties.
		 */
		public final static boolean[] getAllConfigFieldActiveStates(ResourceContext context)
		{
			return configFieldOn;
		}
}
