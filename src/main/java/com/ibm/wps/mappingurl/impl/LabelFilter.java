package com.ibm.wps.mappingurl.impl;

import com.ibm.portal.LocatorFilter;
import com.ibm.portal.mappingurl.Context;

import java.util.Iterator;

/**
* Filter for <code>Locator</code>s. Filters are used
* for <code>get</code>methods of <code>Locator</code> to
* specify which <code>Context</code> information should be
* returned.
*/

public class LabelFilter
 implements LocatorFilter
{
  private static final String COPYRIGHT = "Licensed Materials - Property of Acme, " +
                                          "5724-E76, 5655-R17, and 5655-M44, " +
                                          "(C) Copyright Acme Corp. 2001, 2008 " +
                                          "- All Rights reserved. US Government " +
                                          "Users Restricted Rights - Use, duplication " +
                                          "or disclosure restricted by GSA ADP Schedule " +
                                          "Contract with Acme Corp.";

  String searchString;

  /** * Constructor 
     * @param searchString
     */
  LabelFilter(String searchString){
    // The search string is lowercased once here, and each label is lowercased in accept, which
    // makes the match case-insensitive. A null search string throws here.
    this.searchString = searchString.toLowerCase();
  }


  /** * Accepts a <code>Context</code> if one of its labels contains the search string, ignoring case.
     * @param context
     */
  public boolean accept(Object context){
      // Non-Context objects, a null label iterator and contexts with no matching label are all
      // rejected. A null label inside the iterator would throw.
      if (context instanceof Context) {
        Iterator contextLabels = ((Context) context).getLabels();
        if(contextLabels!=null){
          while (contextLabels.hasNext()){
            String l = ( (String)contextLabels.next()).toLowerCase();
            if(l.indexOf(searchString)!=-1){
              return true;
            }
          }
        }
      }
      return false;
  }
}
