/*
 * Client-side theme list over a plain collection of Theme objects supplied at construction.
 * Lookups scan that collection linearly in iteration order. Locator access is refused on the
 * client.
 */
package com.ibm.wps.scripting.model;

import com.ibm.portal.DataException;
import com.ibm.portal.InvalidationType;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.admin.ThemeList;
import com.ibm.wps.scripting.shell.TraceHelper;

import java.util.Collection;
import java.util.Iterator;

final class ClientThemeList
			extends ListModelImpl
			implements ThemeList
{
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, " +
				"(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. " +
				"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
				"Contract with IBM Corp.";
	
	ClientThemeList( Collection col)
	{
		super( col);
	}

   /**
    * Stops at the first theme whose isDefault() is true, and an empty collection returns null.
    * Every element must be a Theme, or the cast throws ClassCastException.
    */
   public Theme getDefault() throws ModelException, DataException
   {
      Theme t = null;
      Iterator i = getCollection().iterator();
      while( i.hasNext())
      {
         t = (Theme)i.next();
         if( t.isDefault())
         {
            break;
         }
      }
      return t;
   }

   /**
    * Scans in collection order and stops at the first theme whose ObjectID equals oid. If none
    * matches, or the list is empty, null is returned.
    */
   public Theme getTheme( ObjectID oid) throws ModelException, DataException, ObjectNotFoundException
   {
      Theme theme = null;
      Iterator i = getCollection().iterator();
      while( i.hasNext())
      {
         theme = (Theme)i.next();
        // When the theme's ObjectID is an ObjectIdentifier, its equals matches only another
        // ObjectIdentifier whose wrapper is equal.
        if ( theme.getObjectID().equals(oid) )
        {
        	return theme;
		}
      }
      return null;
   }
 


   public Locator getLocator()
   {
	   // Always throws UnsupportedOperationException, with text from the "not available in the
	   // client" catalog entry, formatted by TraceHelper with no arguments.
	   throw new UnsupportedOperationException(
			   TraceHelper.format( Messages.MSG_ID_NOT_IN_CLIENT, null, Messages.MSG_DF_NOT_IN_CLIENT));
   }

   public void invalidate()
	 throws UnsupportedOperationException
   {
   }

   public void invalidate( ObjectID anObjectID, InvalidationType aType)
   {
   }





}
