/*
 * Gives remote callers a home for a container-managed entity and forwards each home call to the
 * home bean instance the container supplies. The forwarded calls are create, findByPrimaryKey,
 * remove, getEJBMetaData, getHomeHandle and getGeneratedBaseInstance. Each method borrows an
 * EJSDeployedSupport and calls preInvoke with its own index, from 0 to 7, to get the bean. It
 * casts the bean's result to the declared return type, then calls postInvoke with the same index
 * and returns the support object in a nested finally. CreateException, FinderException and
 * RemoveException are recorded with setCheckedException and rethrown as they are. Any other
 * Throwable is recorded with setUncheckedException and rethrown as a RemoteException that keeps it
 * as the cause.
 */
package com.ibm.wps.wfi;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;
import com.ibm.wps.wfi.websphere_deploy.TravelRequestProcess120030101T120000EBInternalHome_8ae995e0;

/**
 * Implements both the public home interface and an internal home interface, so one object serves
 * callers of either through the container field inherited from EJSWrapper.
 */
public class EJSRemoteCMPTravelRequestProcess120030101T12Home_8ae995e0 extends EJSWrapper
	implements TravelRequestProcess120030101T120000EHome, TravelRequestProcess120030101T120000EBInternalHome_8ae995e0
{

    /**
     * EJSRemoteCMPTravelRequestProcess120030101T12Home_8ae995e0
     */
    public EJSRemoteCMPTravelRequestProcess120030101T12Home_8ae995e0()
        throws java.rmi.RemoteException	{
        // Takes no arguments and sets no fields. Everything the methods use comes through the
        // inherited container field.
        super();
    }


    /**
     * getDeployedSupport
     */
    public EJSDeployedSupport getDeployedSupport()	{
        // Hands out a support object from the container. Each one obtained here should be given
        // back through putDeployedSupport, mirroring the finally block of every method below.
        return container.getEJSDeployedSupport(this);
    }

    /**
     * putDeployedSupport
     */
    public void putDeployedSupport(EJSDeployedSupport ds) {
        // Counterpart of getDeployedSupport. The same put call ends every wrapper method in this
        // class.
        container.putEJSDeployedSupport(ds);
    }

    public com.ibm.bpe.framework.ProcessBase getGeneratedBaseInstance()
        throws java.rmi.RemoteException
    {

        // Borrowed before the try so the finally block can return it even when preInvoke fails.
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);
        com.ibm.bpe.framework.ProcessBase _EJS_result = null;

        try
        {
            // Index 0 pairs with postInvoke below. If preInvoke returns something that is not the
            // home bean class, the ClassCastException is caught by the Throwable branch and
            // wrapped.
            EJSCMPTravelRequestProcess120030101T12HomeBean_8ae995e0 beanRef = (EJSCMPTravelRequestProcess120030101T12HomeBean_8ae995e0)container.preInvoke(this, 0, s);
            _EJS_result = (com.ibm.bpe.framework.ProcessBase)beanRef.getGeneratedBaseInstance();
                       
        } catch (java.rmi.RemoteException rex)  {
            // A RemoteException is recorded as unchecked. Unlike the Throwable branch, this branch
            // does not wrap it in a new RemoteException.
            s.setUncheckedException(rex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            // The wrapping keeps the original throwable as the cause. A runtime exception from the
            // bean therefore reaches the remote caller as a RemoteException with this message.
            throw new java.rmi.RemoteException("bean method raised unchecked exception",ex);
        } finally   {
            try
            {
                // Runs on every path. Unlike the local wrapper, any exception from postInvoke is
                // not caught here and propagates, but only after the inner finally returns the
                // support object.
                container.postInvoke(this, 0, s);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return _EJS_result;

    }


    /**
     * create
     */
    public com.ibm.wps.wfi.TravelRequestProcess120030101T120000E create(java.io.Serializable in)
        throws javax.ejb.CreateException, java.rmi.RemoteException
    {

        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);
        com.ibm.wps.wfi.TravelRequestProcess120030101T120000E _EJS_result = null;

        try
        {
            // Index 1 is the single-argument create. The serializable input is forwarded
            // unchanged, and the result is cast to the remote component interface.
            EJSCMPTravelRequestProcess120030101T12HomeBean_8ae995e0 beanRef = (EJSCMPTravelRequestProcess120030101T12HomeBean_8ae995e0)container.preInvoke(this, 1, s);
            _EJS_result = (com.ibm.wps.wfi.TravelRequestProcess120030101T120000E)beanRef.create(in);
                       
        } catch (javax.ejb.CreateException ex)  {
            // CreateException is declared, so it is recorded as checked and rethrown unwrapped for
            // the client to see directly.
            s.setCheckedException(ex);
            throw ex; 
        } catch (java.rmi.RemoteException rex)  {
            s.setUncheckedException(rex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception",ex);
        } finally   {
            try
            {
                container.postInvoke(this, 1, s);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return _EJS_result;

    }   



    /**
     * create
     */
    public com.ibm.wps.wfi.TravelRequestProcess120030101T120000E create(java.util.Hashtable initialValues, java.io.Serializable in)
        throws javax.ejb.CreateException, java.rmi.RemoteException
    {

        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);
        com.ibm.wps.wfi.TravelRequestProcess120030101T120000E _EJS_result = null;

        try
        {
            // Index 2. The Hashtable of initial values and the input are forwarded as given, so
            // handling of null or empty tables is up to the bean.
            EJSCMPTravelRequestProcess120030101T12HomeBean_8ae995e0 beanRef = (EJSCMPTravelRequestProcess120030101T12HomeBean_8ae995e0)container.preInvoke(this, 2, s);
            _EJS_result = (com.ibm.wps.wfi.TravelRequestProcess120030101T120000E)beanRef.create(initialValues, in);
                       
        } catch (javax.ejb.CreateException ex)  {
            s.setCheckedException(ex);
            throw ex; 
        } catch (java.rmi.RemoteException rex)  {
            s.setUncheckedException(rex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception",ex);
        } finally   {
            try
            {
                container.postInvoke(this, 2, s);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return _EJS_result;

    } 



    /**
     * findByPrimaryKey
     */
    public com.ibm.wps.wfi.TravelRequestProcess120030101T120000E findByPrimaryKey(com.ibm.bpe.framework.ProcessEntityPrimaryKey pk)
        throws javax.ejb.FinderException, java.rmi.RemoteException
    {

        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);
        com.ibm.wps.wfi.TravelRequestProcess120030101T120000E _EJS_result = null;

        try
        {
            // Index 3. The primary key goes to the bean unchanged, and the found entity is cast to
            // the remote component interface.
            EJSCMPTravelRequestProcess120030101T12HomeBean_8ae995e0 beanRef = (EJSCMPTravelRequestProcess120030101T12HomeBean_8ae995e0)container.preInvoke(this, 3, s);
            _EJS_result = (com.ibm.wps.wfi.TravelRequestProcess120030101T120000E)beanRef.findByPrimaryKey(pk);
                       
        } catch (javax.ejb.FinderException ex) {
            // FinderException is declared and recorded as checked. It is rethrown unchanged
            // instead of being wrapped like other failures.
            s.setCheckedException(ex);
            throw ex; 
        } catch (java.rmi.RemoteException rex)  {
            s.setUncheckedException(rex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception",ex);
        } finally   {
            try
            {
                container.postInvoke(this, 3, s);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return _EJS_result;

    }   



    /**
     * getEJBMetaData
     */
    public javax.ejb.EJBMetaData getEJBMetaData()
    throws java.rmi.RemoteException
    {

        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);
        javax.ejb.EJBMetaData _EJS_result = null;

        try
        {
            // Index 4. Even a metadata lookup passes through preInvoke and postInvoke like any
            // other home method.
            EJSCMPTravelRequestProcess120030101T12HomeBean_8ae995e0 beanRef = (EJSCMPTravelRequestProcess120030101T12HomeBean_8ae995e0)container.preInvoke(this, 4, s);
            _EJS_result = (javax.ejb.EJBMetaData)beanRef.getEJBMetaData();
                       
        } catch (java.rmi.RemoteException rex)  {
            s.setUncheckedException(rex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception",ex);
        } finally   {
            try
            {
                container.postInvoke(this, 4, s);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return _EJS_result;

    }   



    /**
     * getHomeHandle
     */
    public javax.ejb.HomeHandle getHomeHandle()
    throws java.rmi.RemoteException
    {

        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);
        javax.ejb.HomeHandle _EJS_result = null;

        try
        {
            // Index 5. The handle comes from the bean, and this wrapper only casts it to
            // HomeHandle.
            EJSCMPTravelRequestProcess120030101T12HomeBean_8ae995e0 beanRef = (EJSCMPTravelRequestProcess120030101T12HomeBean_8ae995e0)container.preInvoke(this, 5, s);
            _EJS_result = (javax.ejb.HomeHandle)beanRef.getHomeHandle();
                       
        } catch (java.rmi.RemoteException rex)  {
            s.setUncheckedException(rex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception",ex);
        } finally   {
            try
            {
                container.postInvoke(this, 5, s);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return _EJS_result;

    }   



    /**
     * remove
     */
    public void remove(Object primaryKey)

        throws java.rmi.RemoteException, javax.ejb.RemoveException
    {

        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);

        try
        {
            // Index 6 is removal by primary key. Being void, the method has no result and only
            // keeps the preInvoke and postInvoke pairing.
            EJSCMPTravelRequestProcess120030101T12HomeBean_8ae995e0 beanRef = (EJSCMPTravelRequestProcess120030101T12HomeBean_8ae995e0)container.preInvoke(this, 6, s);
            beanRef.remove(primaryKey);
                       
        } catch (java.rmi.RemoteException rex)  {
            // RemoteException and RemoveException are unrelated types, so the order of these two
            // branches does not change which one matches.
            s.setUncheckedException(rex);
        } catch (javax.ejb.RemoveException ex)  {
            s.setCheckedException(ex);
            throw ex; 
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception",ex);
        } finally   {
            try
            {
                container.postInvoke(this, 6, s);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

    }



    /**
     * remove
     */
    public void remove(javax.ejb.Handle handle)

        throws java.rmi.RemoteException, javax.ejb.RemoveException
    {

        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);

        try
        {
            // Index 7 is removal by Handle, kept separate from index 6 so the container sees the
            // two remove overloads as different methods.
            EJSCMPTravelRequestProcess120030101T12HomeBean_8ae995e0 beanRef = (EJSCMPTravelRequestProcess120030101T12HomeBean_8ae995e0)container.preInvoke(this, 7, s);
            beanRef.remove(handle);
                       
        } catch (java.rmi.RemoteException rex)  {
            s.setUncheckedException(rex);
        } catch (javax.ejb.RemoveException ex)  {
            s.setCheckedException(ex);
            throw ex; 
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception",ex);
        } finally   {
            try
            {
                container.postInvoke(this, 7, s);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

    }


}
