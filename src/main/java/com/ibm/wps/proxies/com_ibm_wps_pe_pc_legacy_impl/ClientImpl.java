/*
 * Wraps each client query of the inherited legacy client in a privileged block, so the inherited
 * code's permission checks stop at this class's frame instead of walking into whatever called it.
 * Every override builds a fresh anonymous J2S_Helper whose run method calls the matching
 * superclass method, hands it to AccessController.doPrivileged, and returns what comes back.
 * String results travel as run's Object return value and are cast back. Boolean results cannot be
 * returned that way without boxing, so run stores them in the helper's result_boolean field and
 * returns null, and the method reads the field after doPrivileged has returned.
 */
package com.ibm.wps.proxies.com_ibm_wps_pe_pc_legacy_impl;

/**
 * <P>
 * Runs each call of the legacy client implementation inside {@link java.security.AccessController#doPrivileged}.
 * </P>
 *
 * @see com.ibm.wps.pe.pc.legacy.impl.ClientImpl
 *
 */
public class ClientImpl extends com.ibm.wps.pe.pc.legacy.impl.ClientImpl implements com.ibm.wps.util.J2Security {

   /**
    * Passes the profile and client id straight to the superclass; construction is not wrapped, so
    * it runs under the caller's permissions.
    */
   public ClientImpl(javax.ccpp.Profile profile, String clientId)
   {
      super(profile, clientId);
   }

   /**
    *
    * @param capability
    *
    * @return boolean
    *
    * @see org.apache.jetspeed.portlet.Client#isCapableOf(Capability)
    */
   public boolean isCapableOf(final org.apache.jetspeed.portlet.Capability capability)
   {
      // A new helper is built for every call, so result_boolean belongs to this invocation alone
      // and concurrent callers never read each other's answer.
      J2S_Helper j2s_helper = new J2S_Helper()
      {
         public Object run()
         {
            // The qualified super call reaches the inherited method; a plain isCapableOf here
            // would resolve to this override and recurse without end.
            result_boolean = ClientImpl.super.isCapableOf(capability);
            return null;
         }
      };
      // doPrivileged runs the helper synchronously on this thread, so result_boolean is set by the
      // time it returns; the null it returns is ignored.
      java.security.AccessController.doPrivileged(j2s_helper);
      return j2s_helper.result_boolean;
   }

   /**
    *
    * @return String
    *
    * @see org.apache.jetspeed.portlet.Client#getMimeType()
    */
   public String getMimeType()
   {
      J2S_Helper j2s_helper = new J2S_Helper()
      {
         public Object run()
         {
            // The String is handed back as the action's Object result and cast below; a null from
            // the superclass passes through unchanged.
            return ClientImpl.super.getMimeType();
         }
      };
      return (String) java.security.AccessController.doPrivileged(j2s_helper);
   }

   /**
    *
    * @return String
    *
    * @see org.apache.jetspeed.portlet.Client#getMarkupName()
    */
   public String getMarkupName()
   {
      J2S_Helper j2s_helper = new J2S_Helper()
      {
         public Object run()
         {
            return ClientImpl.super.getMarkupName();
         }
      };
      return (String) java.security.AccessController.doPrivileged(j2s_helper);
   }

   /**
    *
    * @return String
    *
    * @see org.apache.jetspeed.portlet.Client#getModel()
    */
   public String getModel()
   {
      J2S_Helper j2s_helper = new J2S_Helper()
      {
         public Object run()
         {
            return ClientImpl.super.getModel();
         }
      };
      return (String) java.security.AccessController.doPrivileged(j2s_helper);
   }

   /**
    *
    * @param requiredCapabilities
    *
    * @return boolean
    *
    * @see org.apache.jetspeed.portlet.Client#isCapableOf(Capability[])
    */
   public boolean isCapableOf(final org.apache.jetspeed.portlet.Capability[] requiredCapabilities)
   {
      // Uses the same field-based return as the single-capability overload; the array reaches the
      // superclass exactly as given, with no copy or null check at this layer.
      J2S_Helper j2s_helper = new J2S_Helper()
      {
         public Object run()
         {
            result_boolean = ClientImpl.super.isCapableOf(requiredCapabilities);
            return null;
         }
      };
      java.security.AccessController.doPrivileged(j2s_helper);
      return j2s_helper.result_boolean;
   }

   /**
    *
    * @return String
    *
    * @see org.apache.jetspeed.portlet.Client#getManufacturer()
    */
   public String getManufacturer()
   {
      J2S_Helper j2s_helper = new J2S_Helper()
      {
         public Object run()
         {
            return ClientImpl.super.getManufacturer();
         }
      };
      return (String) java.security.AccessController.doPrivileged(j2s_helper);
   }

   /**
    *
    * @return String
    *
    * @see org.apache.jetspeed.portlet.Client#getUserAgent()
    */
   public String getUserAgent()
   {
      // Any RuntimeException thrown by the superclass is not wrapped by doPrivileged and
      // propagates out of this method as is.
      J2S_Helper j2s_helper = new J2S_Helper()
      {
         public Object run()
         {
            return ClientImpl.super.getUserAgent();
         }
      };
      return (String) java.security.AccessController.doPrivileged(j2s_helper);
   }

   /**
    *
    * @return String
    *
    * @see org.apache.jetspeed.portlet.Client#getVersion()
    */
   public String getVersion()
   {
      J2S_Helper j2s_helper = new J2S_Helper()
      {
         public Object run()
         {
            return ClientImpl.super.getVersion();
         }
      };
      return (String) java.security.AccessController.doPrivileged(j2s_helper);
   }

   // Privileged action that carries primitive results back to the caller
   abstract static class J2S_Helper implements java.security.PrivilegedAction {
      int result_int;
      long result_long;
      boolean result_boolean;
      short result_short;
      float result_float;
      double result_double;
      char result_char;
      byte result_byte;
   }

   // Privileged exception action that carries primitive results back to the caller
   abstract static class J2S_Helper_E implements java.security.PrivilegedExceptionAction {
      int result_int;
      long result_long;
      boolean result_boolean;
      short result_short;
      float result_float;
      double result_double;
      char result_char;
      byte result_byte;
   }
}
