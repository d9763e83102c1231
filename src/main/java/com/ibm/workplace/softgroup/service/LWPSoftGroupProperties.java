package com.ibm.workplace.softgroup.service;

import com.ibm.workplace.util.global.GlobalResources;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Encapsulates reading of the soft group adapter configuration from the global resources.
 */
public class LWPSoftGroupProperties
{
   
   /* Name of property listing the soft group adapters, comma separated */
   public static final String SOFTGROUP_ADAPTERS = "wmm.softGroup.adapters";

   private static final LogMgr c_logger = Log.get( LWPSoftGroupProperties.class );
   public static final String THIS_CLASS = LWPSoftGroupProperties.class.getName();
   
   /**
    * true iff the adapter property has been read. 
    */
   private static boolean _propertiesRead = false;
   
   /**
    * The list of adapters read from the property.
    */
   private static ArrayList _adapterList = new ArrayList();
  
   /**
    * Returns the list of adapters from property wmm.softGroup.adapters.
    */
   public static String[] getAdapters()
   {
      String[] packages = null;
      // Null is returned only while the property has not been read; after a successful read the
      // result is never null.
      if (readPropertiesFile() && _adapterList != null) {
           // toArray returns a new array, so callers cannot change the stored list. A property
           // with no entries gives an empty array.
           packages = (String[])_adapterList.toArray(new String[0]);
      }
      return packages;
  
   }
   
   
   /**
    * Read the wmm.softGroup.adapters property once and add each comma separated
    * entry to the adapter list.  When that's done, set propertiesRead to true.
    */   
   private static synchronized boolean readPropertiesFile() 
   { 
      if (c_logger.isTraceEntryExitEnabled()) c_logger.traceEntry(THIS_CLASS, "readPropertiesFile");
      // See whether someone's already read the property.
      if (_propertiesRead == false) {
         
         if ( c_logger.isTraceDebugEnabled() )
         {
             c_logger.traceDebug(THIS_CLASS, "readPropertiesFile", "reading configuration from properties file");
         }
         
         // get the adapters to use
         String packageList = GlobalResources.getProperty(SOFTGROUP_ADAPTERS);
         
         if ( c_logger.isTraceDebugEnabled() )
         {
             c_logger.traceDebug(THIS_CLASS, "readPropertiesFile", "packages to search are: "+packageList);
         }
         
         // add the adapters to the list
         StringTokenizer tokenizer = new StringTokenizer(packageList, ",");
         while (tokenizer.hasMoreTokens()) {
             String packageName = tokenizer.nextToken();
             if ( c_logger.isTraceDebugEnabled() )
             {
                 c_logger.traceDebug(THIS_CLASS, "readPropertiesFile", "adding softgroup adapter: "+packageName);
             }
             _adapterList.add(packageName);
         }
         
         // don't read the property again
         _propertiesRead = true;
         
      }

      if (c_logger.isTraceEntryExitEnabled()) c_logger.traceExit(THIS_CLASS, "readPropertiesFile", new Object[] {Boolean.valueOf(_propertiesRead)});
      // This is always true on a normal return. An exception thrown before the flag is set leaves
      // it false, so the next call reads the property again.
      return _propertiesRead;
   }
   
}
