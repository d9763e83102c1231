/*
 * Client facade for a single skin, built by ClientMarshall from a wire object; common node data
 * comes from ClientDecoration, and the skin type from the "Skin.getSkinType()" entry.
 */
package com.ibm.wps.scripting.model;

import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Skin;
import com.ibm.portal.admin.SkinType;
import com.ibm.wps.scripting.wire.WireObject;

final class ClientSkin
  extends ClientDecoration
  implements Skin
{
  public static final String COPYRIGHT =
    "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, "+
    "(C) Copyright Example Vendor 2001, 2005 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Example Vendor";

  public ClientSkin(WireObject wo)
  {
    super(wo);
  }

  public SkinType getSkinType() throws ModelException
  {
    Integer st = (Integer)lookupData("Skin.getSkinType()");
    // The Integer is read once per call and captured by the returned object. If the entry is
    // missing, getSkinType still succeeds, and NullPointerException is thrown only when getType is
    // called.
    return new SkinType() { public int getType() { return  st.intValue(); } };
  }

} // class ClientSkin
