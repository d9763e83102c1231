package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

/**
 * Creates SQL commands tied to this factory's data source and to the factory itself.
 */
public class DBSQLCmdFactory
{

   /**
    * Declare the log
    */
   private static Logger logger = new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBSQLCmdFactory", "WebMart");

   /**
    * Private constructor; a factory needs a data source
    */
   private DBSQLCmdFactory(){}


   // Data source for created commands
   private DBDataSource mDBSrc = null;


   // Copyright disclosure
   private static final String COPYRIGHT =
      "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77"+
      ", (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government"+
      " Users Restricted Rights - Use, duplication or disclosure"+
      " restricted by GSA ADP Schedule Contract with IBM Corp.";


   /**
    * Constructor
    *
    * @param   dataSource the data source for created commands
    */
   public DBSQLCmdFactory(DBDataSource dataSource)
   {

      if(logger.isEntryEnabled())
      {
         logger.entry("Entry::DBSQLCmdFactory.DBSQLCmdFactory(ds)"
                      + " - " + dataSource);
      }


      mDBSrc = dataSource;


      if(logger.isEntryEnabled())
      {
         logger.exit("Exit::DBSQLCmdFactory.DBSQLCmdFactory(ds)");
      }
   }



   /**
    * Create a new SQL command of the type specified by sqlCmdType
    *
    * @param  sqlCmdType  SQL command type constant.
    * @return DBSQLCmdInterface  Reference to implementation instance.
    */
   public DBSQLCmdInterface newSQLCmd(int sqlCmdType)
   {

      if(logger.isEntryEnabled())
      {
         logger.entry("Entry::DBSQLCmdFactory.newSQLCmd()" + " - "
                      + "SQLCMDtype = " + sqlCmdType);
      }


      DBSQLCmdImpl cmd = null;


      // Any type other than 1, 2 or 3 leaves cmd null. The NullPointerException below is caught
      // and logged, and null is returned.
      switch(sqlCmdType)
      {
      case 1:

         cmd = new DBTokenLocator();

         break;


      case 2:

         cmd = new DBHitLocator();

         break;


      case 3:

         cmd = new DBSessionLocator();

         break;

      }

      // Set the cmd object's data source
      try
      {
         // If setDataSource throws, setCmdFactory is skipped. The command is still returned, but
         // with no factory set.
         cmd.setDataSource(mDBSrc);

         // Set this object as the command object's factory
         cmd.setCmdFactory(this);

      } catch(Exception e)
      {

         if(logger.isDebugEnabled())
         {
            logger.debug("DBSQLCmdFactory.newSQLCmd()"
                         + " exception " + e.toString(), e);
         }

      }


      if(logger.isEntryEnabled())
      {
         logger.exit("Exit::DBSQLCmdFactory.newSQLCmd()"
                     + " - cmd = " + cmd);
      }


      return cmd;

   }
   public DBDataSource getDataSource()
   {
     return mDBSrc;
   }

   /**
    * This only affects commands created afterwards. Existing commands keep the data source they
    * were given.
    */
   public void setDataSource(DBDataSource dataSource)
   {
     mDBSrc = dataSource;
   }
}
