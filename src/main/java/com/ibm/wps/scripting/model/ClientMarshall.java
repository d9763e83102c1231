/*
 * Turns wire-format models and objects received from the server into client-side facade objects.
 * unwireModel reads the numeric model type from the model ID and builds the matching list or tree
 * facade. List types get the object IDs pulled from the wire iterator; tree types get the model ID
 * and root. unwireObject does the same for single objects, choosing by resource type. Fake objects
 * with resource type -1 and the four application resource types both go through
 * ClientRepositoryNode.createNode. Unknown model or resource types raise ClassNotFoundException
 * with a formatted message.
 */
package com.ibm.wps.scripting.model;

import com.ibm.portal.ResourceType;
import com.ibm.wps.scripting.shell.TraceHelper;
import com.ibm.wps.scripting.wire.WireModel;
import com.ibm.wps.scripting.wire.WireObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Holds only static conversion methods; the private constructor keeps it from being instantiated.
 */
public final class ClientMarshall
{
  public static final String COPYRIGHT =
    "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, "+
    "(C) Copyright Example Vendor 2001, 2005 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Example Vendor";

  //--------------------------------------------------------------------------
  private ClientMarshall()
  {
  }

  /**
   * Convert a WireModel object to a Client facade on the Model.
   */
  public static final Object unwireModel(WireModel wm) throws Exception
  {
    Object model = null;

    // The choice rests only on the type in the model ID, so an unlisted type fails here even when
    // the root, iterator and data map are usable.
    int mt = wm.getModelID().getModelType();
    switch (mt)
    {
      // List-style models (4, 5 and 11) are built from the object IDs of the wire objects, not
      // from the wire objects themselves; type 10 instead passes the raw data map.
      case 4 :
        model = new ClientSkinList(new IdentifierCollection(extractObjectIDWrapper(wm.getIterator())));
        break;
      case 5 :
        model = new ClientThemeList(new IdentifierCollection(extractObjectIDWrapper(wm.getIterator())));
        break;
      case 10 :
        model = new ClientLanguageList(wm.getDataMap());
        break;
      case 11 :
        model = new ClientVirtualPortalList(new IdentifierCollection(extractObjectIDWrapper(wm.getIterator())));
        break;
      // Tree models keep the model ID along with the root; type 2 also receives the data map.
      case 1 :
        model = new ClientContentModel(wm.getModelID(), wm.getRoot());
        break;
      case 2 :
        model = new ClientLayoutModel(wm.getModelID(), wm.getRoot(), wm.getDataMap());
        break;
      case 726 :
        model = new ClientRepositoryModel(wm.getModelID(), wm.getRoot());
        break;
      default :
        // For example mt = 7 reaches here, and its integer value fills the {0} placeholder of the
        // message.
        Object rep[] = { new Integer(mt) };
        throw new ClassNotFoundException(TraceHelper.format("model.XBMT.fmt",
          rep, "unknown model type {0,number,integer}"));
    }
    return model;
  } // unwireModel

  /**
   * Convert a WireObject to a Client facade on the Object.
   */
  public static final Object unwireObject(WireObject wo) throws Exception
  {
    // The raw number is kept alongside the converted ResourceType because the -1 test and the
    // error message both use it.
    int rtn = wo.getObjectID().getResourceType();
    ResourceType rt = ResourceType.fromInt(rtn);
    Object mobj = null;

    // This test runs before any ResourceType comparison, so a -1 object is never matched against
    // the known types.
    if (rtn == -1) // resource type -1 marks a fake repository object
      mobj = unwireFakeObject(wo);

    else if (ResourceType.CONTENT_NODE.equals(rt))
      mobj = ClientContentNode.createNode(wo);

    else if (ResourceType.NAVIGATION_NODE.equals(rt))
      mobj = ClientLayoutNode.createNode(wo);

    else if (ResourceType.WEB_MODULE.equals(rt) ||
             ResourceType.SERVLET_DEFINITION.equals(rt) ||
             ResourceType.PORTLET_APPLICATION_DEFINITION.equals(rt) ||
             ResourceType.PORTLET_DEFINITION.equals(rt))
      // application node is proxied by one of the 4 defined classes
      mobj = ClientRepositoryNode.createNode(wo);

    else if (ResourceType.THEME.equals(rt))
      mobj = new ClientTheme(wo);

    else if (ResourceType.SKIN.equals(rt))
      mobj = new ClientSkin(wo);

    else if (ResourceType.VIRTUAL_PORTAL_DEFINITION.equals(rt))
      mobj = new ClientVirtualPortal(wo);

    else
    {
      // Both the converted type and the raw number go into the message, filling {0} and {1}.
      Object rep[] = { rt, new Integer(rtn) };
      throw new ClassNotFoundException(TraceHelper.format("model.XBRT.fmt",
        rep, "unknown resource type {0}, numeric {1,number,integer}"));
    }
    return mobj;
  } // unwireObject

  /**
   * Convert a WireObject to a Client facade on the Object.
   */
  public static final Object unwireFakeObject(WireObject wo) throws Exception
  {
    // Fake objects share the repository-node factory, so their data map must hold an Integer under
    // "RepositoryNode.getType()" just like real repository nodes.
    return ClientRepositoryNode.createNode(wo);
  } // unwireFakeObject

  /**
   * Drains the iterator into a new ArrayList of each element's object ID, in iteration order. An
   * empty iterator gives an empty list, and any element that is not a WireObject raises
   * ClassCastException.
   */
  private static final Collection extractObjectIDWrapper(Iterator iterator)
  {
    Collection oids = new ArrayList();
    while (iterator.hasNext())
      oids.add(((WireObject)iterator.next()).getObjectID());
    return oids;
  } // extract

} // class ClientMarshall
