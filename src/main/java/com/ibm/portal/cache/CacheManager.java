package com.ibm.portal.cache;

/**
 * Cache Manager interface. This manager is used to create a cache factory
 * for getting cache instances.
 * 
 * @see Cache
 */
public interface CacheManager
{
   ////////////////////////////////////////////////////////////////////////////
   // Constants
   
   /**
    * Copyright statement.
    */
   public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Inc. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
   
   ////////////////////////////////////////////////////////////////////////////
   // Public Methods
   
   /**
    * Creates a cache factory.
    *
    * @return the cache factory.
    */
   public CacheFactory getCacheFactory();
}
