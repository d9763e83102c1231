/*
 * Forwards every call of the TravelRequestProcess1 remote interface to a TravelRequestProcess1Bean
 * instance that the inherited container supplies from preInvoke. Each method borrows an
 * EJSDeployedSupport object and passes its own index, 0 to 5 in declaration order, to both
 * preInvoke and postInvoke. It then hands the support object back in an inner finally. Declared
 * checked exceptions pass through unchanged after being marked as checked. Any other Throwable is
 * marked as unchecked and rethrown as a RemoteException that carries the original as its cause.
 * The home wrapper's create returns this interface type.
 */
package com.ibm.wps.wfi;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

import java.rmi.RemoteException;

public class EJSRemoteStatelessTravelRequestProcess1Bean_2c0c528f
                extends EJSWrapper
                implements TravelRequestProcess1 {

   public EJSRemoteStatelessTravelRequestProcess1Bean_2c0c528f()
      throws RemoteException {
      super();
   }

   /**
    * Each business method calls this first and putDeployedSupport last, so every borrowed support
    * object is paired with exactly one return.
    */
   public EJSDeployedSupport getDeployedSupport() {
      return container.getEJSDeployedSupport(this);
   }

   public void putDeployedSupport(EJSDeployedSupport deployedSupport) {
      container.putEJSDeployedSupport(deployedSupport);
   }

   public com.ibm.bpe.api.PIID wpc_invoke(javax.xml.namespace.QName arg0, java.lang.String arg1, org.apache.wsif.WSIFMessage arg2)
            throws java.rmi.RemoteException, com.ibm.bpe.api.ProcessException {
      EJSDeployedSupport s = getDeployedSupport();
      com.ibm.bpe.api.PIID result = null;
      try {
         // The cast expects the container to return a TravelRequestProcess1Bean for this wrapper;
         // a ClassCastException would fall to the Throwable branch and surface as a
         // RemoteException.
         TravelRequestProcess1Bean ejb = (TravelRequestProcess1Bean)container.preInvoke(this, 0, s);
         result = ejb.wpc_invoke(arg0, arg1, arg2);
      }
      catch (java.rmi.RemoteException ex) {
         s.setUncheckedException(ex);
      }
      catch (com.ibm.bpe.api.ProcessException ex) {
         s.setCheckedException(ex);
         throw ex;
      }
      catch (Throwable ex) {
         s.setUncheckedException(ex);
         throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
      }
      finally {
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
         // Index 1 keeps this six-argument overload apart from the three-argument one at index 0,
         // in both preInvoke and postInvoke.
         TravelRequestProcess1Bean ejb = (TravelRequestProcess1Bean)container.preInvoke(this, 1, s);
         result = ejb.wpc_invoke(arg0, arg1, arg2, arg3, arg4, arg5);
      }
      catch (com.ibm.bpe.api.ProcessException ex) {
         // ProcessException is thrown again unchanged, so the client sees the bean's own exception
         // rather than a RemoteException.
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
         // postInvoke runs even while an exception is leaving the method; if it throws, the inner
         // finally still returns the support object.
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
         TravelRequestProcess1Bean ejb = (TravelRequestProcess1Bean)container.preInvoke(this, 2, s);
         // The undo result is passed back unchanged; a declared ProcessException is marked as
         // checked and rethrown.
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
         // The message text is fixed; the failing bean exception is attached as the cause, and
         // that is where its details and stack trace are found.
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
         TravelRequestProcess1Bean ejb = (TravelRequestProcess1Bean)container.preInvoke(this, 3, s);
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

   public void delete(com.ibm.bpe.api.PIID arg0)
            throws java.rmi.RemoteException {
      EJSDeployedSupport s = getDeployedSupport();
      try {
         TravelRequestProcess1Bean ejb = (TravelRequestProcess1Bean)container.preInvoke(this, 4, s);
         // delete declares only RemoteException, so any other bean failure is wrapped by the
         // Throwable branch below.
         ejb.delete(arg0);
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

   public void forceTerminate(com.ibm.bpe.api.PIID arg0, int arg1)
            throws java.rmi.RemoteException {
      EJSDeployedSupport s = getDeployedSupport();
      try {
         TravelRequestProcess1Bean ejb = (TravelRequestProcess1Bean)container.preInvoke(this, 5, s);
         // Both arguments go to the bean untouched; index 5 is the highest in this wrapper and
         // must match the postInvoke call.
         ejb.forceTerminate(arg0, arg1);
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
            container.postInvoke(this, 5, s);
         }
         finally {
            putDeployedSupport(s);
         }
      }
   }
}
