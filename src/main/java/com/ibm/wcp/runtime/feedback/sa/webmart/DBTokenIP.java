package com.ibm.wcp.runtime.feedback.sa.webmart;

/**
 * The DBTokenIP is a subclass of DBToken which includes
 * functionality specific to IP address data. This class is
  * used by the WebMart algorithm.
 * 
 */

public class DBTokenIP extends DBToken
{

   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   /**
    * Clone a new DBTokenIP object and copy all of the fields that are contained in
    * this DBTokenIP object to the new DBTokenIP object.  Then return
    * a reference to the new object.
    *
    * @return Object - DBTokenIP cloned
    */
   protected Object clone()
   {

      // Creating the concrete type keeps the clone a DBTokenIP. The inherited copyAll then copies
      // all fields.
      DBTokenIP dbTokenIP = new DBTokenIP();

      dbTokenIP.copyAll(this);

      return dbTokenIP;

   }

}
