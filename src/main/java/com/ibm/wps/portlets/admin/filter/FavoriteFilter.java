package com.ibm.wps.portlets.admin.filter;

import com.ibm.portal.MetaData;
import com.ibm.wps.model.factory.ModelFilter;

/**
 * 
 * Title: FavoriteFilter Description: A simple object filter for filtering
 * ModelPages serving as Favorite pages based on their MetaData favorite key.
 *  
 */
public class FavoriteFilter implements ModelFilter
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, " +
                                           "5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor " +
                                           "2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, " +
                                           "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

   // favorite state to accept
   private final String iState;

   /**
    * Constructor, with the Favorite state which will be accepted. If a page has
    * a different state, it will be rejected.
    * 
    * @param iFavoriteFlag
    *            true to accept favorite pages, false to accept non-favorite pages
    */
   public FavoriteFilter(boolean iFavoriteFlag)
   {
      super();
      // iState only serves as a null or non-null switch. accept never compares the stored value.
      if (iFavoriteFlag)
         iState = AdminFilterConstants.FavoriteFlagValue;
      else
         iState = null;
   }
   /**
    * Constructor accepting only pages that are not marked as favorite.
    */
   public FavoriteFilter()
   {
      // Same as FavoriteFilter(false): only pages without a favorite value pass.
      this(false);
   }

   /**
    * Accept in accept semantics, specifically checking for the MetaData favorite state
    * we were constructed with.
    * 
    * @param anObject
    *            ModelPage to filter
    * @return true if the page has the desired state, false otherwise
    * @exception Throws
    *                no exceptions.
    */
   public boolean accept(Object anObject)
   {
      // In both modes, null and objects that are not MetaData are rejected.
      if (anObject instanceof MetaData) {
         try
         {
            MetaData md = (MetaData) anObject;
            if (iState == null){
              // In non-favorite mode a page passes only when it has no Favorite value at all.
              if (md.getValue(AdminFilterConstants.FavoriteFlag) == null)
                return true;
              else
                return false;
            }
            else{
               // In favorite mode any non-null Favorite value passes, not just "Yes".
               if (md.getValue(AdminFilterConstants.FavoriteFlag) == null)
                  return false;
               else
                  return true;
            }
         }
         catch (Exception ignore)
         {
            // An exception from getValue rejects the object rather than propagating.
            return false;
         }
      }
      return false;
   }
   

}
