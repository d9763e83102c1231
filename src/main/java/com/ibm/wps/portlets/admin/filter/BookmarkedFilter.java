package com.ibm.wps.portlets.admin.filter;

import com.ibm.portal.LocatorFilter;
import com.ibm.portal.content.BookmarkableFlag;

/**
 * 
 * Title: BookmarkedFilter Description: A simple object filter for filtering
 * bookmarkable page locators based on their bookmarkability.
 *  
 */
public class BookmarkedFilter implements LocatorFilter
{
   private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, " + 
                                          "5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor " +
                                          "2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, " +
                                          "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

   // bookmarkable state to accept
   private final boolean iState;

   /**
    * Constructor, with the bookmarking state which will be accepted. If a
    * locator has a different state, it will be rejected.
    * 
    * @param iBookmarkable
    *            bookmarkable state to accept
    */
   public BookmarkedFilter(boolean iBookmarkable)
   {
      super();
      iState = iBookmarkable;
   }

   /**
    * Accept in accept semantics, specifically checking for the bookmark state
    * explained in the constructor.
    * 
    * @param anObject
    *            locator to filter
    * @return true if the locator has the desired state, false otherwise
    * @exception Throws
    *                no exceptions.
    */
   public boolean accept(Object anObject)
   {
      // Only BookmarkableFlag objects can pass; null and every other type are rejected. An
      // exception from isBookmarkable counts as a rejection, so accept never throws.
      if (anObject instanceof BookmarkableFlag)
         try
         {
            BookmarkableFlag bf = (BookmarkableFlag) anObject;
            // A filter built with true passes bookmarkable locators, and one built with false
            // passes the others.
            if (bf.isBookmarkable() != iState)
               return false;
            else
               return true;
         }
         catch (Exception ignore)
         {
            return false;
         }
      else
         return false;
   }
}
