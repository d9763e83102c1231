package com.ibm.wcp.runtime.feedback.sa.webmart;

import javax.sql.DataSource;

/**
 * abstraction class for holding database connectivity information
 **/

public class DBDataSource {

   private String pDBUrl        = null;
   private String pDBSchema     = null;
   private String pDBUserid     = null;
   private String pDBPassword   = null;
   private String pDBDriver     = null;
   private String pDsName       = null;
   /**
    * A holder is filled either with URL, user and driver parameters or with a DataSource,
    * depending on the constructor used. Nothing here checks which set is present.
    */
   private DataSource ds        = null;

   //
   // copyright notice
   //
   private final static String COPYRIGHT =
     "Licensed Materials - Property of Acme Software, " +
     "5724-E76 and 5724-E77, " +
     "(C) Copyright Acme Software 2001, 2004 - All Rights reserved. " +
     "US Government Users Restricted Rights - Use, duplication or " +
     "disclosure restricted by GSA ADP Schedule Contract with " +
     "Acme Software.";


   /**
    * constructor
    */
   public DBDataSource() {
   }

   /**
    * constructor
    *
    * @param DBUrl         String to connect to DB with as in jdbc:db2:dbname
    * @param DBSchema      String DB Schema, stored procedures qualify with this
    * @param DBUserid      String userid to connect with
    * @param DBPassword    String password to connect with
    * @param DBDriver      String classname of driver to use
    */
   public DBDataSource(String DBUrl,
                       String DBSchema,
                       String DBUserid,
                       String DBPassword,
                       String DBDriver) {
      // Values are stored as given, without any checking; nulls are accepted.
      pDBUrl = DBUrl;
      pDBSchema = DBSchema;
      pDBUserid = DBUserid;
      pDBPassword = DBPassword;
      pDBDriver = DBDriver;
      return;
   }

   /**
    * constructor
    *
    * @param dbDataSource  DataSource to use
    */
   public DBDataSource(DataSource dbDataSource) {
     // Only the DataSource is set; the URL, schema, user, password, driver and JNDI name stay
     // null.
     ds = dbDataSource;
   }

   /**
    * @return                 String of URL
    */
   public String getUrl() {
       return pDBUrl;
   }
   /**
    * @param  DBUrl           String for URL
    */
   public void setUrl(String DBUrl) {
       pDBUrl = DBUrl;
       return;
   }
   /**
    * @return                 String of schema
    */
   public String getSchema() {
       return pDBSchema;
   }
   /**
    * @param  DBSchema        String for schema
    */
   public void setSchema(String DBSchema) {
       pDBSchema = DBSchema;
       return;
   }
   /**
    * @return                 String of userid
    */
   public String getUserid() {
       return pDBUserid;
   }
   /**
    * @param  DBUserid        String for userid
    */
   public void setUserid(String DBUserid) {
       pDBUserid = DBUserid;
       return;
   }
   /**
    * @return                 String of password
    */
   public String getPassword() {
       return pDBPassword;
   }
   /**
    * @param  DBPassword        String for password
    */
   public void setPassword(String DBPassword) {
       pDBPassword = DBPassword;
       return;
   }
   /**
    * @return                 String class name of jdbc driver
    */
   public String getDriver() {
       return pDBDriver;
   }
   /**
    * @param  DBDriver        String classname driver for jdbc
    */
   public void setDriver(String DBDriver) {
       pDBDriver = DBDriver;
       return;
   }
   /**
    * @param  dsName          String DS name in JNDI
    */
   public void setDSName(String dsName) {
       pDsName = dsName;
       return;
   }
   /**
    * @return                 String DS name in JNDI
    */
   public String getDSName() {
       return pDsName;
   }

   public DataSource getDataSource() {
     return ds;
   }

   public void setDataSource(DataSource aDataSource) {
     ds = aDataSource;
   }

  /**
   * equals method to compare the datasource objects
   * @param db the other holder to compare with
   * @return true only if both hold data sources and these are equal
   */
   public boolean equals(DBDataSource db)
   {
     // This overload takes a DBDataSource, so it does not override Object.equals(Object), and
     // hash-based collections fall back to identity. A holder built without a DataSource is
     // unequal to everything, itself included.
     boolean rc=false;
     if(db == null || ds == null)
     	rc = false;
     else
     {
     	DataSource inputds = db.getDataSource();
     	if(inputds != null)
     	{
     		if(ds.equals(inputds))
     			rc=true;
     	}
     }
     return rc;
   }



   /**
    * toString method
    */
    public String toString() {
       // The password is left out of this text. Fields that are unset appear as "null".
       StringBuffer b = new StringBuffer(50);
       b.append("URL = ").append(pDBUrl).append(" schema = ").append(pDBSchema).
              append(" driver = ").append(pDBDriver).append(" uid = ").
              append(pDBUserid).append(" ds name = ").append(pDsName);
      return b.toString();
    }
}
