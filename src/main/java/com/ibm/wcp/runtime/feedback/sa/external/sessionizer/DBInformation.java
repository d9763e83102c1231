package com.ibm.wcp.runtime.feedback.sa.external.sessionizer;

import com.ibm.ffdc.FFDC_OMIT;

/**
 * Class that defines the container used to pass around
 * database connection information to the Sessionizer.
 */
public class
DBInformation
{
   // PUBLIC INSTANCE VARIABLES
   //--------------------------
   /**
    * URL of the database which will hold session persistences, if any
    */
   public String url;
   /**
    * ID for the database we are connecting to
    */
   public String userID;
   /**
    * password for the database we are connecting to
    */
   @FFDC_OMIT
   public String password;
   /**
    * Driver value needed to interact with the database
    */
   public String driver;
   /**
    * Schema to use when accessing the database
    */
   public String schema;
}
