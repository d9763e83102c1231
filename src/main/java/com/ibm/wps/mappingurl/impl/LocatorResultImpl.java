/*
 * Holds one best-match lookup result as a mutable pair: a compound name part and the Context it
 * matched, set by the constructor and replaceable through the setters.
 */
package com.ibm.wps.mappingurl.impl;

import com.ibm.portal.mappingurl.BestMatchResult;
import com.ibm.portal.mappingurl.Context;

public class LocatorResultImpl
 implements BestMatchResult
{
  private static final String COPYRIGHT = "Licensed Materials - Property of Acme, " +
                                          "5724-E76, 5655-R17, and 5655-M44, " +
                                          "(C) Copyright Acme Corp. 2001, 2008 " +
                                          "- All Rights reserved. US Government " +
                                          "Users Restricted Rights - Use, duplication " +
                                          "or disclosure restricted by GSA ADP Schedule " +
                                          "Contract with Acme Corp.";

  /**
   * Stored exactly as given, null included. It is changed independently of iContext, so a caller
   * that replaces one must update the other to keep the pair consistent.
   */
  String iCompoundName;
  Context iContext;

  public LocatorResultImpl(String compoundName, Context context){
    this.iCompoundName = compoundName;
    this.iContext = context;
  }

  public void setCompoundNamePart(String compoundNamePart){
    this.iCompoundName = compoundNamePart;
  }

  public String getCompoundNamePart(){
    return this.iCompoundName;
  }

  public void setContext(Context context){
    this.iContext = context;
  }

  public Context getContext(){
    return this.iContext;
  }
}
