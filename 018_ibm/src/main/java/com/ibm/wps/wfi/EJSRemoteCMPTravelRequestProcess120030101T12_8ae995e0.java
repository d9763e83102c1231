/*
 * Remote wrapper that forwards client calls to the CMP process bean, typed here as
 * TravelRequestProcess120030101T120000EB. Every method follows one pattern: borrow an
 * EJSDeployedSupport from the inherited container, call preInvoke with the method's fixed index to
 * obtain the bean, run the bean method, record any failure on the support object, then call
 * postInvoke with the same index and hand the support object back. Checked exceptions that a
 * method declares reach the caller unchanged. Any other Throwable is recorded as unchecked and
 * rethrown wrapped in a RemoteException.
 */
package com.ibm.wps.wfi;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

import java.rmi.RemoteException;

public class EJSRemoteCMPTravelRequestProcess120030101T12_8ae995e0
                extends EJSWrapper
                implements TravelRequestProcess120030101T120000E {

   public EJSRemoteCMPTravelRequestProcess120030101T12_8ae995e0()
      throws RemoteException {
      super();
   }

   /**
    * Borrows the per-call support object from the container; every business method below pairs
    * this call with putDeployedSupport in a finally block, so the object is handed back on every
    * exit.
    */
   public EJSDeployedSupport getDeployedSupport() {
      return container.getEJSDeployedSupport(this);
   }

   /**
    * Takes back an object obtained from getDeployedSupport; it should be called once per borrowed
    * object, after postInvoke.
    */
   public void putDeployedSupport(EJSDeployedSupport deployedSupport) {
      container.putEJSDeployedSupport(deployedSupport);
   }

   public com.ibm.bpe.api.PIID wpc_invoke(javax.xml.namespace.QName arg0, java.lang.String arg1, org.apache.wsif.WSIFMessage arg2)
            throws java.rmi.RemoteException, com.ibm.bpe.api.ProcessException {
      EJSDeployedSupport s = getDeployedSupport();
      com.ibm.bpe.api.PIID result = null;
      try {
         // Index 0 names this overload to the container, and postInvoke below passes the same 0;
         // the six-argument overload uses 1 in both places.
         TravelRequestProcess120030101T120000EB ejb = (TravelRequestProcess120030101T120000EB)container.preInvoke(this, 0, s);
         result = ejb.wpc_invoke(arg0, arg1, arg2);
      }
      catch (java.rmi.RemoteException ex) {
         s.setUncheckedException(ex);
      }
      catch (com.ibm.bpe.api.ProcessException ex) {
         // ProcessException is declared by this method, so it is marked as checked and rethrown as
         // it is rather than wrapped.
         s.setCheckedException(ex);
         throw ex;
      }
      catch (Throwable ex) {
         // Runtime exceptions and errors land here; the original becomes the cause of the new
         // RemoteException, so its stack trace survives.
         s.setUncheckedException(ex);
         throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
      }
      finally {
         // postInvoke runs on every exit, including after a rethrow; the nested finally still
         // returns the support object if postInvoke itself throws.
         try {
            container.postInvoke(this, 0, s);
         }
         finally {
            putDeployedSupport(s);
         }
      }
      return result;
   }

   public com.ibm.bpe.api.PIID wpc_invoke(javax.xml.namespace.QName arg0, java.lang.String arg1, org.apache.wsif.WSIFMessage arg2, com.ibm.bpe.api.ReplyContextWrapper arg3, int arg4, java.lang.String arg5)
            throws com.ibm.bpe.api.ProcessException, java.rmi.RemoteException {
      EJSDeployedSupport s = getDeployedSupport();
      com.ibm.bpe.api.PIID result = null;
      try {
         TravelRequestProcess120030101T120000EB ejb = (TravelRequestProcess120030101T120000EB)container.preInvoke(this, 1, s);
         result = ejb.wpc_invoke(arg0, arg1, arg2, arg3, arg4, arg5);
      }
      catch (com.ibm.bpe.api.ProcessException ex) {
         s.setCheckedException(ex);
         throw ex;
      }
      catch (java.rmi.RemoteException ex) {
         s.setUncheckedException(ex);
      }
      catch (Throwable ex) {
         s.setUncheckedException(ex);
         throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
      }
      finally {
         try {
            container.postInvoke(this, 1, s);
         }
         finally {
            putDeployedSupport(s);
         }
      }
      return result;
   }

   public com.ibm.bpe.invocation.InvocationResultB _invokeUndoAction(com.ibm.bpe.api.ATID arg0, com.ibm.bpe.api.PIID arg1, java.io.Serializable arg2)
            throws com.ibm.bpe.api.ProcessException, java.rmi.RemoteException {
      EJSDeployedSupport s = getDeployedSupport();
      com.ibm.bpe.invocation.InvocationResultB result = null;
      try {
         TravelRequestProcess120030101T120000EB ejb = (TravelRequestProcess120030101T120000EB)container.preInvoke(this, 2, s);
         result = ejb._invokeUndoAction(arg0, arg1, arg2);
      }
      catch (com.ibm.bpe.api.ProcessException ex) {
         s.setCheckedException(ex);
         throw ex;
      }
      catch (java.rmi.RemoteException ex) {
         s.setUncheckedException(ex);
      }
      catch (Throwable ex) {
         s.setUncheckedException(ex);
         throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
      }
      finally {
         try {
            container.postInvoke(this, 2, s);
         }
         finally {
            putDeployedSupport(s);
         }
      }
      return result;
   }

   public java.lang.String wpc_getTemplateName()
            throws java.rmi.RemoteException {
      EJSDeployedSupport s = getDeployedSupport();
      java.lang.String result = null;
      try {
         // This method declares no application exception, so every failure other than
         // RemoteException goes through the Throwable branch.
         TravelRequestProcess120030101T120000EB ejb = (TravelRequestProcess120030101T120000EB)container.preInvoke(this, 3, s);
         result = ejb.wpc_getTemplateName();
      }
      catch (java.rmi.RemoteException ex) {
         s.setUncheckedException(ex);
      }
      catch (Throwable ex) {
         s.setUncheckedException(ex);
         throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
      }
      finally {
         try {
            container.postInvoke(this, 3, s);
         }
         finally {
            putDeployedSupport(s);
         }
      }
      return result;
   }

   public void travelRequestOperation(org.apache.wsif.WSIFMessage arg0)
            throws com.ibm.bpe.api.FaultReplyException, com.ibm.bpe.api.ProcessException, java.rmi.RemoteException {
      EJSDeployedSupport s = getDeployedSupport();
      try {
         // Index 4 is passed again to postInvoke below; the five methods of this wrapper use the
         // indices 0 to 4, one each.
         TravelRequestProcess120030101T120000EB ejb = (TravelRequestProcess120030101T120000EB)container.preInvoke(this, 4, s);
         ejb.travelRequestOperation(arg0);
      }
      catch (com.ibm.bpe.api.FaultReplyException ex) {
         s.setCheckedException(ex);
         throw ex;
      }
      catch (com.ibm.bpe.api.ProcessException ex) {
         s.setCheckedException(ex);
         throw ex;
      }
      catch (java.rmi.RemoteException ex) {
         s.setUncheckedException(ex);
      }
      catch (Throwable ex) {
         s.setUncheckedException(ex);
         throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
      }
      finally {
         try {
            container.postInvoke(this, 4, s);
         }
         finally {
            putDeployedSupport(s);
         }
      }
   }
}
