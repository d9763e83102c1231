/*
 * Remote wrapper for the home of the stateless process bean: it receives create, metadata, handle
 * and remove calls and forwards each one to the home bean object that the container returns from
 * preInvoke. It borrows and returns the EJSDeployedSupport object by calling the inherited
 * container directly, which has the same effect as its own getDeployedSupport and
 * putDeployedSupport. The methods use the indices 0 to 4 in declaration order, and one call passes
 * the same value to both preInvoke and postInvoke. The nested finally hands the support object
 * back even when postInvoke fails.
 */
package com.ibm.wps.wfi;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSHome;
import com.ibm.ejs.container.EJSWrapper;

import java.rmi.RemoteException;

import javax.ejb.Handle;

public class EJSRemoteStatelessTravelRequestProcess1BeanHome_2c0c528f
                extends EJSWrapper
                implements TravelRequestProcess1Home {

   public EJSRemoteStatelessTravelRequestProcess1BeanHome_2c0c528f()
      throws RemoteException {
      super();
   }

   /**
    * Public, and it makes the same container call that the methods below make inline.
    */
   public EJSDeployedSupport getDeployedSupport() {
      return container.getEJSDeployedSupport(this);
   }

   public void putDeployedSupport(EJSDeployedSupport deployedSupport) {
      container.putEJSDeployedSupport(deployedSupport);
   }

   public com.ibm.wps.wfi.TravelRequestProcess1 create()
            throws javax.ejb.CreateException, java.rmi.RemoteException {
      EJSDeployedSupport s = container.getEJSDeployedSupport(this);
      com.ibm.wps.wfi.TravelRequestProcess1 result = null;
      try {
         // create returns a TravelRequestProcess1 reference, the interface that the stateless bean
         // wrapper implements. A CreateException from the home bean is rethrown unchanged after
         // being marked as checked.
         com.ibm.wps.wfi.EJSStatelessTravelRequestProcess1BeanHomeBean_2c0c528f ejb = (com.ibm.wps.wfi.EJSStatelessTravelRequestProcess1BeanHomeBean_2c0c528f)container.preInvoke(this, 0, s);
         result = ejb.create();
      }
      catch (javax.ejb.CreateException ex) {
         s.setCheckedException(ex);
         throw ex;
      }
      catch (java.rmi.RemoteException ex) {
         s.setUncheckedException(ex);
      }
      catch (Throwable ex) {
         s.setUncheckedException(ex);
         // Anything not declared, including runtime exceptions, is recorded as unchecked and
         // wrapped with the original as its cause.
         throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
      }
      finally {
         try {
            container.postInvoke(this, 0, s);
         }
         finally {
            container.putEJSDeployedSupport(s);
         }
      }
      return result;
   }

   public javax.ejb.EJBMetaData getEJBMetaData()
            throws java.rmi.RemoteException {
      EJSDeployedSupport s = container.getEJSDeployedSupport(this);
      javax.ejb.EJBMetaData result = null;
      try {
         com.ibm.wps.wfi.EJSStatelessTravelRequestProcess1BeanHomeBean_2c0c528f ejb = (com.ibm.wps.wfi.EJSStatelessTravelRequestProcess1BeanHomeBean_2c0c528f)container.preInvoke(this, 1, s);
         // The home bean is cast again to EJSHome to reach getEJBMetaData. If the runtime object
         // were not an EJSHome, the ClassCastException would go to the Throwable branch and come
         // back to the caller as a RemoteException.
         result = ((EJSHome) ejb).getEJBMetaData();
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
            container.putEJSDeployedSupport(s);
         }
      }
      return result;
   }

   public javax.ejb.HomeHandle getHomeHandle()
            throws java.rmi.RemoteException {
      EJSDeployedSupport s = container.getEJSDeployedSupport(this);
      javax.ejb.HomeHandle result = null;
      try {
         com.ibm.wps.wfi.EJSStatelessTravelRequestProcess1BeanHomeBean_2c0c528f ejb = (com.ibm.wps.wfi.EJSStatelessTravelRequestProcess1BeanHomeBean_2c0c528f)container.preInvoke(this, 2, s);
         // Uses the same double cast as getEJBMetaData, and index 2 in both preInvoke and
         // postInvoke.
         result = ((EJSHome) ejb).getHomeHandle();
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
            container.putEJSDeployedSupport(s);
         }
      }
      return result;
   }

   public void remove(java.lang.Object arg0)
            throws java.rmi.RemoteException, javax.ejb.RemoveException {
      EJSDeployedSupport s = container.getEJSDeployedSupport(this);
      try {
         // remove(Object) uses index 3 and remove(Handle) uses index 4, so the container can tell
         // the two overloads apart even though both forward to an EJSHome remove.
         com.ibm.wps.wfi.EJSStatelessTravelRequestProcess1BeanHomeBean_2c0c528f ejb = (com.ibm.wps.wfi.EJSStatelessTravelRequestProcess1BeanHomeBean_2c0c528f)container.preInvoke(this, 3, s);
         ((EJSHome) ejb).remove(arg0);
      }
      catch (java.rmi.RemoteException ex) {
         s.setUncheckedException(ex);
      }
      catch (javax.ejb.RemoveException ex) {
         s.setCheckedException(ex);
         throw ex;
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
            container.putEJSDeployedSupport(s);
         }
      }
   }

   public void remove(Handle arg0)
            throws java.rmi.RemoteException, javax.ejb.RemoveException {
      EJSDeployedSupport s = container.getEJSDeployedSupport(this);
      try {
         com.ibm.wps.wfi.EJSStatelessTravelRequestProcess1BeanHomeBean_2c0c528f ejb = (com.ibm.wps.wfi.EJSStatelessTravelRequestProcess1BeanHomeBean_2c0c528f)container.preInvoke(this, 4, s);
         ((EJSHome) ejb).remove(arg0);
      }
      catch (java.rmi.RemoteException ex) {
         s.setUncheckedException(ex);
      }
      catch (javax.ejb.RemoveException ex) {
         s.setCheckedException(ex);
         throw ex;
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
            container.putEJSDeployedSupport(s);
         }
      }
   }
}
