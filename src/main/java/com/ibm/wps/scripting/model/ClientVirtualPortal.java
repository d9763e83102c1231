/*
 * Client-side VirtualPortal reading realm and LPID from its wire object's stored data.
 */
package com.ibm.wps.scripting.model;

import com.ibm.portal.admin.VirtualPortal;
import com.ibm.wps.scripting.wire.WireObject;

class ClientVirtualPortal
        extends ClientNode
        implements VirtualPortal
{
  public ClientVirtualPortal( WireObject wo)
  {
    super( wo);
  }
  
  public String getRealm()
  {
    return (String)lookupData( "VirtualPortal.getRealm()");
  }
  
  public int getLPID()
  {
    Integer iv = (Integer)lookupData( "VirtualPortal.getLPID()");
    return (iv == null) ? 0 : iv;
  }

  public short getShortID()
  {
    // Narrowing cast: an LPID of 70000 yields 4464, since only the low 16 bits survive.
    return (short)getLPID();
  }
}
