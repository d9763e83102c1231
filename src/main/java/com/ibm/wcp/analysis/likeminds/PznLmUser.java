/*
 * Holds a user's resource id together with an int lmId. The one-argument constructor sets only the
 * resource id, so lmId stays 0 until setLmId is called.
 */
package com.ibm.wcp.analysis.likeminds;

/**
 * Value object representing an ILM user object.
**/

public class PznLmUser
{  
  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  private static final String copyright = "Licensed Materials - Property of IBM\n\n" +
                                          "5724-B88\n\n" +
                                          "\u00a9 Copyright IBM Corp.  2001, 2002";
  private int lmId;
  
  private String resourceId = null;

  /**
   * Constructor
   */
  public PznLmUser() 
  {
  }

  /**
   * Constructor
   * @param id
   */
  public PznLmUser(String id) 
  {
    this.resourceId = id;
  }

  public String getResourceId() 
  {
    return resourceId;
  }

  /**
   * @param id
   */
  public void setResourceId(String id) 
  {
    this.resourceId = id;
  }
	
  /**
   * Returns 0 for a user whose lmId was never set, because an unset int field defaults to 0.
   */
  public int getLmId()
  {
    if(this.lmId == 0)
    {
    } 
    return lmId;
  }

  /**
   * @param id
   */
  public void setLmId(int id)
  {
     this.lmId = id;
  }
}
