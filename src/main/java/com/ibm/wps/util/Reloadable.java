package com.ibm.wps.util;

/**
 * <p>This is an internal interface of the framework.</p>
 *
 */
public interface Reloadable
{
   /**
    * Interface fields are implicitly public, static and final, so every implementing class
    * inherits this constant along with the three methods below.
    */
   static final String   COPYRIGHT  = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft Ltd. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

   /**
    * Cause resource to reload itself.
    */
   public void reload();

   /**
    * Return the time the resource was last reloaded.
    * @return time of the last reload
    */
   public long getReloadTime();

   /**
    * Return true if the reloadable resource is currently active.
    */
   public boolean isActive();
}
