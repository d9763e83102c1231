/*
 * Subclasses the legacy portlet log class and reruns each of its logging calls and level queries
 * inside AccessController.doPrivileged, so the superclass logging code runs with this class's
 * permissions. Each override builds an anonymous PrivilegedAction helper that calls the matching
 * super method. run() can only return an Object, so each is...Enabled query stores its boolean in
 * the helper's result_boolean field instead. The method reads that field after doPrivileged
 * returns, and the order matters: the field holds false until run() has finished.
 */
package com.ibm.wps.proxies.com_ibm_wps_pe_pc_legacy_impl;

import com.ibm.wps.util.J2Security;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedExceptionAction;

/** PortletLogImpl is wrapper for {@link com.ibm.wps.pe.pc.legacy.impl.PortletLogImpl}
  * that runs each call as a privileged action.
  */
public class PortletLogImpl
  extends com.ibm.wps.pe.pc.legacy.impl.PortletLogImpl
  implements J2Security
{
  // Helper class for privileged calls without checked exceptions
  abstract static class J2S_Helper implements PrivilegedAction
  {
    /**
     * Anonymous subclasses write primitive results into these fields, which hold false or zero
     * until run() sets them.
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
  // Helper class for privileged calls that may throw checked exceptions
  abstract static class J2S_Helper_E implements PrivilegedExceptionAction
  {
    /**
     * These are the same result slots, for the variant of the helper whose run() may throw checked
     * exceptions.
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
  public boolean isDebugEnabled()
  {
    J2S_Helper j2s_helper =
      new J2S_Helper()
      {
        public Object run()
        {
          // result_boolean refers to the field this helper inherits, not to a field of the log
          // class.
          result_boolean = PortletLogImpl.super.isDebugEnabled();
          return null;
        }
      };
    // The null returned by doPrivileged is ignored, and the answer is read from the field instead.
    AccessController.doPrivileged(j2s_helper);
    return j2s_helper.result_boolean;
  }
  public void error(final java.lang.String message)
  {
    J2S_Helper j2s_helper =
      new J2S_Helper()
      {
        public Object run()
        {
          // The captured message is forwarded as given, and this wrapper does no level check of
          // its own.
          PortletLogImpl.super.error(message);
          return null;
        }
      };
    AccessController.doPrivileged(j2s_helper);
  }
  public boolean isErrorEnabled()
  {
    J2S_Helper j2s_helper =
      new J2S_Helper()
      {
        public Object run()
        {
          result_boolean = PortletLogImpl.super.isErrorEnabled();
          return null;
        }
      };
    AccessController.doPrivileged(j2s_helper);
    return j2s_helper.result_boolean;
  }
  public void error(final java.lang.String message, final java.lang.Throwable throwable)
  {
    J2S_Helper j2s_helper =
      new J2S_Helper()
      {
        public Object run()
        {
          // Both message and throwable are captured and passed to the superclass unchanged.
          PortletLogImpl.super.error(message, throwable);
          return null;
        }
      };
    AccessController.doPrivileged(j2s_helper);
  }
  public boolean isWarnEnabled()
  {
    J2S_Helper j2s_helper =
      new J2S_Helper()
      {
        public Object run()
        {
          result_boolean = PortletLogImpl.super.isWarnEnabled();
          return null;
        }
      };
    AccessController.doPrivileged(j2s_helper);
    return j2s_helper.result_boolean;
  }
  public void info(final java.lang.String message)
  {
    J2S_Helper j2s_helper =
      new J2S_Helper()
      {
        public Object run()
        {
          // Any decision on whether info output is written is left to the superclass.
          PortletLogImpl.super.info(message);
          return null;
        }
      };
    AccessController.doPrivileged(j2s_helper);
  }
  public boolean isInfoEnabled()
  {
    J2S_Helper j2s_helper =
      new J2S_Helper()
      {
        public Object run()
        {
          result_boolean = PortletLogImpl.super.isInfoEnabled();
          return null;
        }
      };
    AccessController.doPrivileged(j2s_helper);
    return j2s_helper.result_boolean;
  }
  public void warn(final java.lang.String message)
  {
    J2S_Helper j2s_helper =
      new J2S_Helper()
      {
        public Object run()
        {
          // This follows the same forwarding pattern as info, with the message captured as final.
          PortletLogImpl.super.warn(message);
          return null;
        }
      };
    AccessController.doPrivileged(j2s_helper);
  }
  public void debug(final java.lang.String message)
  {
    J2S_Helper j2s_helper =
      new J2S_Helper()
      {
        public Object run()
        {
          // debug is forwarded even when isDebugEnabled would report false, so any level filtering
          // belongs to the superclass.
          PortletLogImpl.super.debug(message);
          return null;
        }
      };
    AccessController.doPrivileged(j2s_helper);
  }
}
