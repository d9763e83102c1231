/*
 * Client-side Theme built on a ClientDecoration over a WireObject, answering the default-skin
 * query from data stored in that wire object.
 */
package com.ibm.wps.scripting.model;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.Theme;
import com.ibm.wps.scripting.wire.ObjectIDWrapper;
import com.ibm.wps.scripting.wire.WireObject;

final class ClientTheme
			extends ClientDecoration
			implements Theme
{
   public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, " +
	"(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. " +
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
	"Contract with IBM Corp.";
	
   public ClientTheme( WireObject wo)
   {
      super( wo);
   }

   public ObjectID getDefaultSkinObjectID() throws ModelException
   {
      // Reads the wrapper stored under the key "Identifiable.getObjectID()" and wraps it in a new
      // ObjectIdentifier, so equality of the result follows that wrapper.
      return new ObjectIdentifier( (ObjectIDWrapper)lookupData( "Identifiable.getObjectID()"));
   }
}
