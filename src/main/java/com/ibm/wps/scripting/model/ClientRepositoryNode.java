/*
 * Client facade for nodes of the application repository tree, built from wire objects. createNode
 * reads the integer under "RepositoryNode.getType()" and picks one of four nested subclasses, for
 * root, web module, application or portlet nodes. Each subclass adds only the getters its
 * interface needs. Versions, type and metadata are read from the node's data map through
 * lookupData. Metadata values come from a nested map stored under "MetaData.instance".
 */
package com.ibm.wps.scripting.model;

import com.ibm.portal.ListModel;
import com.ibm.portal.MetaData;
import com.ibm.portal.ObjectID;
import com.ibm.wps.scripting.modelx.ApplicationRepositoryNode;
import com.ibm.wps.scripting.modelx.PortletRepositoryNode;
import com.ibm.wps.scripting.modelx.RepositoryNode;
import com.ibm.wps.scripting.modelx.RepositoryNodeType;
import com.ibm.wps.scripting.modelx.RootRepositoryNode;
import com.ibm.wps.scripting.modelx.WebModuleRepositoryNode;
import com.ibm.wps.scripting.shell.TraceHelper;
import com.ibm.wps.scripting.wire.ObjectIDWrapper;
import com.ibm.wps.scripting.wire.WireObject;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * The constructor is private, so instances come only from createNode through the nested
 * subclasses.
 */
class ClientRepositoryNode
  extends ClientNode
  implements
    RepositoryNode, MetaData
{
  public static final String COPYRIGHT =
    "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, "+
    "(C) Copyright Example Vendor 2001, 2005 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Example Vendor";

  //------------------------------------------------------------------------
  private ClientRepositoryNode(WireObject wo)
  {
    super(wo);
  } // ctor

  //---
  //---
  // begin RepositoryNode
  //---

  public final RepositoryNodeType getType()
  {
    // The stored Integer is converted by RepositoryNodeType.fromInt.
    Integer rnt = (Integer)lookupData("RepositoryNode.getType()");
    return RepositoryNodeType.fromInt(rnt);
  } // getType

  public final boolean isActive()
  {
    // Client nodes always report themselves active.
    return true;
  } // isActive

  public final Integer getMajorVersion()
  {
    return (Integer)lookupData("Versioned.getMajorVersion()");
  } // getMajorVersion

  public final Integer getMinorVersion()
  {
    return (Integer)lookupData("Versioned.getMinorVersion()");
  } // getMinorVersion

  //---
  // end of RepositoryNode
  //---
    
    public Object getValue(String aName)
    {
        // Metadata lives in a nested map, not in the node's own data map. Each value is cast to
        // String, so a non-String value raises ClassCastException.
        Map prefs = (Map)lookupData("MetaData.instance");
        if(prefs != null)
        {
            return (String)prefs.get(aName);
        }
        return null;
    } // getValue
    
    public ListModel getNames()
    {
        Set names;
        // With no metadata map, the name list is built from the empty set rather than from null.
        Map prefs = (Map)lookupData("MetaData.instance");
        if(prefs != null)
        {
            names = prefs.keySet();
        }else
        {
            names=Collections.EMPTY_SET;
        }
        return new ListModelImpl(names);
    } // getNames

  //------------------------------------------------------------------------
    public Iterator iterator()
    {
        // Iteration is not offered on the client; this always throws.
        throw new UnsupportedOperationException("ClientRepositoryNode.iterator()");
    } // Iterator

  //------------------------------------------------------------------------
  static final ClientRepositoryNode createNode(WireObject wo)
    throws IllegalArgumentException
  {
    // The type must be present as an Integer. If the entry is missing, rnt is null and intValue
    // throws NullPointerException before any node is built.
    Integer rnt = (Integer)wo.getDataMap().get("RepositoryNode.getType()");
    ClientRepositoryNode node = null;
    // Only 0, 1, 2 and 4 are accepted; for example 3 falls to the default and throws
    // IllegalArgumentException with that number in the message.
    switch (rnt.intValue())
    {
      case 0 :
        node = new ClientRepositoryRoot(wo);
        break;
      case 1 :
        node = new ClientRepositoryModule(wo);
        break;
      case 2 :
        node = new ClientRepositoryApplication(wo);
        break;
      case 4 :
        node = new ClientRepositoryPortlet(wo);
        break;
      default :
        throw new IllegalArgumentException(
          TraceHelper.format("model.XBRNT.fmt", new Object[] {rnt},
            "unknown repository node type {0,number,integer}"));
    }
    return node;
  } // createNode

  /**
   * Adds nothing beyond its marker interface.
   */
  static class ClientRepositoryRoot
    extends ClientRepositoryNode
    implements
      RootRepositoryNode
  {
    ClientRepositoryRoot(WireObject wo)
    {
      super(wo);
    } // ctor

  } // class ClientRepositoryRoot

  static class ClientRepositoryModule
    extends ClientRepositoryNode
    implements
      WebModuleRepositoryNode
  {
    ClientRepositoryModule(WireObject wo)
    {
      super(wo);
    } // ctor

    /**
     * The context root and the resource root are each read from their own data-map entry.
     */
    public final String getContextRoot()
    {
      return (String)lookupData("WebModule.getContextRoot()");
    } // getContextRoot

    public final String getResourceRoot()
    {
      return (String)lookupData("WebModule.getResourceRoot()");
    } // getResourceRoot

    /**
     * Web module nodes override both metadata accessors to throw, so only the other node kinds
     * expose metadata.
     */
    public Object getValue(String name)
    {
      throw new java.lang.UnsupportedOperationException("ClientRepositoryModule.getValue");
    }
    public ListModel getNames()
    {
      throw new java.lang.UnsupportedOperationException("ClientRepositoryModule.getNames");
    }
  } // class ClientRepositoryModule

  static class ClientRepositoryApplication
    extends ClientRepositoryNode
    implements
      ApplicationRepositoryNode
  {
    ClientRepositoryApplication(WireObject wo)
    {
      super(wo);
    } // ctor
  } // class ClientRepositoryApplication

  static class ClientRepositoryPortlet
    extends ClientRepositoryNode
    implements
      PortletRepositoryNode
  {
    ClientRepositoryPortlet(WireObject wo)
    {
      super(wo);
    } // ctor

    public ObjectID getServletID()
    {
      // Returns a new ObjectIdentifier wrapping the stored ID, or null when the entry is absent.
      ObjectIDWrapper oiw = (ObjectIDWrapper)lookupData("PortletRepositoryNode.getServletID()");
      return oiw != null
        ? new ObjectIdentifier(oiw)
        : null ;
    } // getServletID
  } // class ClientRepositoryPortlet

} // class ClientRepositoryNode
