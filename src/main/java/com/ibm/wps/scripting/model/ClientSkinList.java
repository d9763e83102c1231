/*
 * List of skins held on the client, built by ClientMarshall for model type 4 from the skin IDs of
 * the wire model. Lookups scan the wrapped collection in order and cast each element to Skin.
 * Every query that needs server-side data throws UnsupportedOperationException: types, per-theme
 * queries, the locator and find by ID or unique name. Invalidation does nothing.
 */
package com.ibm.wps.scripting.model;

import com.ibm.portal.DataException;
import com.ibm.portal.InvalidationType;
import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.admin.Skin;
import com.ibm.portal.admin.SkinList;
import com.ibm.portal.admin.SkinType;
import com.ibm.portal.admin.Theme;
import com.ibm.wps.scripting.shell.TraceHelper;

import java.util.Collection;
import java.util.Iterator;

final class ClientSkinList
  extends ListModelImpl
  implements
    SkinList
{
  public static final String COPYRIGHT =
    "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, "+
    "(C) Copyright Example Vendor 2001, 2005 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Example Vendor";

  ClientSkinList(Collection col)
  {
    super(col);
  }

  // implementation of the SkinList interface
  public Skin getDefault()
    throws ModelException, DataException
  {
    // When no skin reports isDefault, the loop ends with skin holding the last element, so that
    // skin is returned; an empty list returns null.
    Skin skin = null;
    Iterator it = getCollection().iterator();
    while (it.hasNext())
    {
      skin = (Skin)it.next();
      if (skin.isDefault())
        break;
    }
    return skin;
  }

  public Skin getSkin(ObjectID aObjectID)
    throws ModelException, DataException, ObjectNotFoundException
  {
    Skin skin = null;
    Iterator it = getCollection().iterator();
    while (it.hasNext())
    {
      skin = (Skin)it.next();
      // Compares each skin's ObjectID with equals and returns the first hit; no match gives null
      // rather than ObjectNotFoundException.
      if (skin.getObjectID().equals(aObjectID))
        return skin;
    }
    return null;
 }

  public ListModel getTypes()
    throws DataException
  {
    // Each server-only query throws with the same message key and default text.
    throw new UnsupportedOperationException(
      TraceHelper.format("model.XNIC.msg", null, "not available in the client"));
  }

  public ListModel getAllOfType (SkinType aType)
    throws ModelException, DataException
  {
    throw new UnsupportedOperationException(
      TraceHelper.format("model.XNIC.msg", null, "not available in the client"));
  }

  public ListModel getAllInTheme(Theme aTheme)
    throws ModelException, DataException
  {
    throw new UnsupportedOperationException(
      TraceHelper.format("model.XNIC.msg", null, "not available in the client"));
  }

  public ListModel getAllInThemes(Iterator aThemes)
    throws ModelException, DataException
  {
    throw new UnsupportedOperationException(
      TraceHelper.format("model.XNIC.msg", null, "not available in the client"));
  }

  public Skin getDefaultForTheme(Theme aTheme)
    throws ModelException, DataException
  {
    throw new UnsupportedOperationException(
      TraceHelper.format("model.XNIC.msg", null, "not available in the client"));
  }

  // implementation of the Locator interface (for server use only)
  public Locator getLocator()
  {
    throw new UnsupportedOperationException(
      TraceHelper.format("model.XNIC.msg", null, "not available in the client"));
  }

  // implementation of the Model interface
  public void invalidate()
  {
    // no implementation for a client object
  }

  public void invalidate(ObjectID anObjectID, InvalidationType aType)
  {
    // no implementation for a client object
  }

  public Object findByID(ObjectID anObjectID)
  { 
    // ID lookup is not offered through the Model interface here; getSkin gives the same result by
    // scanning the local list.
    throw new UnsupportedOperationException(
      TraceHelper.format("model.XNIC.msg", null, "not available in the client"));
  }

  public Object findByUniqueName(String aName)
  { 
    throw new UnsupportedOperationException(
      TraceHelper.format("model.XNIC.msg", null, "not available in the client"));
  }
}
