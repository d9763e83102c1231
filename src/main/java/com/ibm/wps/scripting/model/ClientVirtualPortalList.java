/*
 * Client-side list of virtual portals over the collection given at construction. Iteration is
 * supplied by ListModelImpl, which turns a null collection into an empty list. Locator access is
 * refused.
 */
package com.ibm.wps.scripting.model;

import com.ibm.portal.InvalidationType;
import com.ibm.portal.Locator;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.VirtualPortalList;

import java.util.Collection;

class ClientVirtualPortalList
        extends ListModelImpl
        implements VirtualPortalList
{
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, " +
				"(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. " +
				"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
				"Contract with IBM Corp.";
	
  public ClientVirtualPortalList( Collection source)
  {
    super( source);
  }
  
  public Locator getLocator() {
		// Unlike the theme list, the message here is a fixed literal rather than a catalog entry
		// formatted by TraceHelper.
		throw new UnsupportedOperationException(
				"ClientVirtualPortalList.getLocator: not implemented");
	}

  public void invalidate() {
  } // stub

  public void invalidate( ObjectID anObjectID, InvalidationType aType) {
  } // stub


}
