/*
 * Pairs a resource id with the name of the collection it belongs to. Both strings start null, and
 * the two-argument constructor fills both; otherwise the setters fill them.
 */
package com.ibm.wcp.analysis.likeminds;

public class PznLmItem
{
  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  private static final String copyright = "Licensed Materials - Property of IBM\n\n" +
                                          "5724-B88\n\n" +
                                          "\u00a9 Copyright IBM Corp.  2001, 2002";
  private int lmId;
  private String resourceCollectionName = null;
  private String resourceId = null;

  /**
   * Constructor
   */
  public PznLmItem() 
  {
  }

  /**
   * Constructor
   * @param id
   * @param rcollection
   */
  public PznLmItem(String id, String rcollection) 
  {
    // The constructor takes the id first and the collection second, though it assigns them in the
    // reverse order. Both are String, so swapped arguments at a call site compile without error.
    this.resourceCollectionName = rcollection;
    this.resourceId   = id;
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

  public String getResourceCollectionName()
  {
    return resourceCollectionName;
  }

  /**
   * @param name
   */
  public void setResourceCollectionName(String name)
  {
    this.resourceCollectionName = name;
  }


}
