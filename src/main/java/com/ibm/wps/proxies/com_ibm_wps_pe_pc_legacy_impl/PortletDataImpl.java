/*
 * Subclasses the legacy portlet data class and reruns its attribute and store operations inside
 * AccessController.doPrivileged, so the superclass code runs with this class's own permissions
 * rather than those of the callers further up the stack. Each override builds an anonymous helper
 * whose run() calls the matching super method, then hands it to doPrivileged. Operations that
 * declare checked exceptions use the PrivilegedExceptionAction helper and unwrap the
 * PrivilegedActionException back into the declared type. The read operations use the
 * PrivilegedAction helper and return run()'s value directly.
 */
package com.ibm.wps.proxies.com_ibm_wps_pe_pc_legacy_impl;

import com.ibm.wps.pe.om.entity.PortletEntity;
import com.ibm.wps.util.J2Security;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

/** PortletDataImpl is wrapper for {@link com.ibm.wps.pe.pc.legacy.impl.PortletDataImpl}
  * that runs each call as a privileged action.
  */
public class PortletDataImpl
  extends com.ibm.wps.pe.pc.legacy.impl.PortletDataImpl
  implements J2Security
{
  /** Implementation of constructor
    */
  public PortletDataImpl( PortletEntity portletEntity_ )
  {
    // The entity goes straight to the superclass, and no privileged block is used here, so
    // construction runs with the callers' permissions.
    super( portletEntity_ );
  }

  // Helper class for privileged calls that may throw checked exceptions
  abstract static class J2S_Helper_E implements PrivilegedExceptionAction
  {
    /**
     * These are slots where run() can hand a primitive result back, since run() itself can only
     * return an Object.
     */
    int result_int;
    long result_long;
    boolean result_boolean;
    short result_short;
    float result_float;
    double result_double;
    char result_char;
    byte result_byte;
  }
  public void store()
    throws org.apache.jetspeed.portlet.AccessDeniedException,
           java.io.IOException
  {
    // The anonymous subclass lets run() reach the superclass method through PortletDataImpl.super;
    // calling plain store() there would re-enter this override and recurse without end.
    J2S_Helper_E j2s_helper =
      new J2S_Helper_E()
      {
        public Object run() throws org.apache.jetspeed.portlet.AccessDeniedException, java.io.IOException
        {
          PortletDataImpl.super.store();
          return null;
        }
      };
    try
    {
      // Only checked exceptions arrive wrapped in PrivilegedActionException; unchecked exceptions
      // and errors from super.store() pass through this block unchanged.
      AccessController.doPrivileged(j2s_helper);
    }
    catch (PrivilegedActionException ae)
    {
      // The wrapped cause is rethrown with its own type, so callers see the same exceptions the
      // superclass method declares.
      Exception e = ae.getException();
      if (e instanceof org.apache.jetspeed.portlet.AccessDeniedException)
      {
        throw (org.apache.jetspeed.portlet.AccessDeniedException)e;
      }
      if (e instanceof java.io.IOException)
      {
        throw (java.io.IOException)e;
      }
      // Any other checked cause becomes an IllegalStateException, and the original exception is
      // not attached to it.
      throw new IllegalStateException("");
    }
  }
  public void setAttribute(final java.lang.String name, final java.lang.Object value)
    throws org.apache.jetspeed.portlet.AccessDeniedException
  {
    // Because name and value are final, the anonymous action can capture them and pass them to the
    // superclass unchanged.
    J2S_Helper_E j2s_helper =
      new J2S_Helper_E()
      {
        public Object run() throws org.apache.jetspeed.portlet.AccessDeniedException
        {
          PortletDataImpl.super.setAttribute(name, value);
          return null;
        }
      };
    try
    {
      AccessController.doPrivileged(j2s_helper);
    }
    catch (PrivilegedActionException ae)
    {
      Exception e = ae.getException();
      // AccessDeniedException is the only checked type that run() declares here, so it is the only
      // one restored.
      if (e instanceof org.apache.jetspeed.portlet.AccessDeniedException)
      {
        throw (org.apache.jetspeed.portlet.AccessDeniedException)e;
      }
      throw new IllegalStateException("");
    }
  }
  public void removeAllAttributes()
    throws org.apache.jetspeed.portlet.AccessDeniedException
  {
    // This follows the same pattern as setAttribute, with no arguments to capture.
    J2S_Helper_E j2s_helper =
      new J2S_Helper_E()
      {
        public Object run() throws org.apache.jetspeed.portlet.AccessDeniedException
        {
          PortletDataImpl.super.removeAllAttributes();
          return null;
        }
      };
    try
    {
      AccessController.doPrivileged(j2s_helper);
    }
    catch (PrivilegedActionException ae)
    {
      Exception e = ae.getException();
      if (e instanceof org.apache.jetspeed.portlet.AccessDeniedException)
      {
        throw (org.apache.jetspeed.portlet.AccessDeniedException)e;
      }
      throw new IllegalStateException("");
    }
  }
  // Helper class for privileged calls without checked exceptions
  abstract static class J2S_Helper implements PrivilegedAction
  {
    int result_int;
    long result_long;
    boolean result_boolean;
    short result_short;
    float result_float;
    double result_double;
    char result_char;
    byte result_byte;
  }
  public java.util.Enumeration getAttributeNames()
  {
    // The non-exception helper is used because getAttributeNames declares no checked exceptions,
    // so no try block is needed.
    J2S_Helper j2s_helper =
      new J2S_Helper()
      {
        public Object run()
        {
          return PortletDataImpl.super.getAttributeNames();
        }
      };
    // The cast restores the Enumeration type, since doPrivileged returns whatever run() returned
    // as an Object.
    return (java.util.Enumeration) AccessController.doPrivileged(j2s_helper);
  }
  public Object getAttribute(final java.lang.String name)
  {
    J2S_Helper j2s_helper =
      new J2S_Helper()
      {
        public Object run()
        {
          return PortletDataImpl.super.getAttribute(name);
        }
      };
    // The superclass result is returned as is, including null.
    return AccessController.doPrivileged(j2s_helper);
  }
  public void removeAttribute(final java.lang.String name)
    throws org.apache.jetspeed.portlet.AccessDeniedException
  {
    // This takes the exception-aware path because the superclass removal can throw
    // AccessDeniedException.
    J2S_Helper_E j2s_helper =
      new J2S_Helper_E()
      {
        public Object run() throws org.apache.jetspeed.portlet.AccessDeniedException
        {
          PortletDataImpl.super.removeAttribute(name);
          return null;
        }
      };
    try
    {
      AccessController.doPrivileged(j2s_helper);
    }
    catch (PrivilegedActionException ae)
    {
      Exception e = ae.getException();
      if (e instanceof org.apache.jetspeed.portlet.AccessDeniedException)
      {
        throw (org.apache.jetspeed.portlet.AccessDeniedException)e;
      }
      throw new IllegalStateException("");
    }
  }
}
