package com.ibm.wcp.runtime.feedback.sa.webmart;

/**
 * DBTokenGeneric is a class that includes nothing but
 * the getInstance() method that can allocate any type
 * of DBToken objects based on the type passed to it.
 *
 */
public class DBTokenGeneric extends DBToken
{

   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
    * Method to get a new instance of a DBToken class that is appropriate
    * based on the type of the entry.
    *
    * @param type - int - the type of the token to be created
    * @return  - DBToken - a DBToken subclass object appropriate to the type
    */
   public static DBToken getInstance(int type)
   {

      DBToken dbToken = null;

      // Only the cases below get a subclass. Types 1, 2, 3, 5 and any other value yield a plain
      // DBToken. Cookie, HTTP, IP and Key tokens are never made here.
      switch(type) {

         // key
         case 1:
            
            dbToken = new DBToken();
            break;
         
         // resource
         case 6:
            
            dbToken = new DBTokenResource();
            break;
         
         // referrer
         case 7:

            dbToken = new DBTokenReferrer();
            break;

         // agent
         case 8:

            dbToken = new DBTokenAgent();
            break;

         // platform
         case 9:

            dbToken = new DBTokenPlatform();
            break;

         // browser
         case 10:

            dbToken = new DBTokenBrowser();
            break;

         // key-value pair string
         case 4:
            
            dbToken = new DBTokenKVString();
            break;
         
         // An unknown type returns a plain DBToken, never null.
         default:
            
            dbToken = new DBToken();
            break;

      }
      
      return dbToken;

   }

   
   

}
