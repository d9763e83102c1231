/*
 * Supplies the Oracle insert for resource tokens and the query for the ID that insert received,
 * both drawn from the RESOURCES_ID sequence when inserts are not batched.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.datacollection.idmapper.IDResourceTokenObj;
import com.ibm.wcp.runtime.feedback.sa.logging.Logger;
import com.ibm.wcp.runtime.feedback.sa.util.CacheObject;

/**
* This is a Oracle specific 
* class that handles tokenizing resources
* @see DBTokenLocatorHelperResource
*/

public class DBTokenLocatorHelperResourceORL extends DBTokenLocatorHelperResource 
{

  private static String NON_BATCHED_INSERT1="RESOURCES(ID, NAME, ISPAGE, ISIMAGE, " +
    "ISDIRECTORY) VALUES (" ;

  private static String NON_BATCHED_INSERT2=".RESOURCES_ID.nextval,?,?,?,?)" ;
  private static String BATCHED_INSERT="RESOURCES(ID, NAME, ISPAGE, ISIMAGE, " +
    "ISDIRECTORY) VALUES (?,?,?,?,?)" ;
  private static final String GET_ID=".RESOURCES_ID.currval";

  private static Logger mLogger = new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperResourceORL", "WebMart");

  private final static String COPYRIGHT= 
    "Licensed Materials - Property of Acme Works\n\n" + 
    "5724-B88\n\n" +
    "\u00a9 Copyright Acme Works.  2001, 2002";

  protected String insertSQL() 
  {
    // Cached on the first call, so the batched flag at that moment fixes the form: batched binds
    // ID as a fifth placeholder, otherwise nextval supplies it.
    if(mInsert == null) 
    {
      if(batched) 
      {
        mInsert = format("INSERT INTO ", getTokenLocator().getDataSource().getSchema(), BATCHED_INSERT);
      }
      else 
      {
        mInsert = format(getTokenLocator().getDataSource().getSchema() , "INSERT INTO " , NON_BATCHED_INSERT1 , NON_BATCHED_INSERT2 );
      }
    }
    return mInsert;
  }

  protected CacheObject getTokenValue(){
    IDResourceTokenObj res = (IDResourceTokenObj)getToken().getTokenObject();
    // The cache key is the token object's resource field alone.
    return new CacheObject(res.resource);
  }

  protected String getIDStmt()
  {
    if(mID == null ) 
    {
      // currval returns the value nextval last gave in this session, so it is valid only after an
      // insert on the same connection.
      mID = getORLId(GET_ID);
    }
    return mID;
   }
}
