package com.ibm.wps.util;

/**
 * Interface to be implemented by services that can be refreshed.
 *
 */
public interface Refreshable
{
   /**
    * Fields of an interface are implicitly public, static and final, so implementors inherit this
    * constant.
    */
   static final String   COPYRIGHT  = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft Ltd. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

   /**
    * Refreshes the object
    */   
   public void refresh();   
}
