/*
 * Class loader that searches a second, delegation loader before its own URLs.
 * URLClassLoader.loadClass asks the parent first and calls findClass only on a miss, so a lookup
 * goes parent, then delegation loader, then these URLs.
 */
package com.ibm.wcm.resource.wizards.plugin;

import java.net.URL;
import java.net.URLClassLoader;

public class DelegationURLClassLoader extends URLClassLoader
{
   private static final String copyright = "Licensed Materials - Property of Example Vendor\n\n5724-B88\n\n\u00a9 Copyright Example Vendor  2001, 2002";
   protected ClassLoader delegationClassLoader;

   public DelegationURLClassLoader(URL[] urls, ClassLoader aParentClassLoader, ClassLoader delegationClassLoader) 
   {
      super(urls, aParentClassLoader);
      this.delegationClassLoader = delegationClassLoader;
   }

   public Class findClass(String className) throws java.lang.ClassNotFoundException
   {
      Class result = null;

      if (delegationClassLoader != null)
      {
         try
         {
            // A miss here is swallowed so the search falls through to the loader's own URLs.
            result =  delegationClassLoader.loadClass(className);
         }
         catch (ClassNotFoundException cnfe)
         {
            // Do nothing
         }
      }

      // Only call super if we were unable to find it
      if (result == null)
      {
         // If the URLs fail too, this ClassNotFoundException reaches the caller.
         result =  super.findClass(className);
      }

      return result;
   }

}
