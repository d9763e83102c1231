/*
 * Routes every call on the local home of a process entity through the EJB container to a home
 * bean, so that each call runs between the container's preInvoke and postInvoke. Each method
 * borrows an EJSDeployedSupport from the container and passes it to preInvoke with a fixed method
 * index to obtain the home bean. It then delegates to the matching method on that bean, calls
 * postInvoke with the same index whatever happens, and finally hands the support object back.
 * Declared checked exceptions are recorded on the support object and rethrown, while any other
 * throwable is recorded as unchecked instead of being thrown from here.
 */
package com.ibm.wps.wfi;

import com.ibm.bpe.framework.ProcessBase;
import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.wps.wfi.websphere_deploy.TravelRequestProcess120030101T120000EBInternalLocalHome_8ae995e0;

import java.io.Serializable;
import java.util.Hashtable;

import javax.ejb.CreateException;

/**
 * Implements both the public local home and the internal local home, so one wrapper serves create,
 * find, remove and the base-instance lookup.
 */
public class EJSLocalCMPTravelRequestProcess120030101T12Home_8ae995e0 extends EJSLocalWrapper implements TravelRequestProcess120030101T120000ELocalHome, TravelRequestProcess120030101T120000EBInternalLocalHome_8ae995e0 {

	/** @see TravelRequestProcess120030101T120000EBInternalLocalHome_8ae995e0#getGeneratedBaseInstance */
	public ProcessBase getGeneratedBaseInstance()
	{

		// Taken before the try, so the finally block below always has a support object to hand
		// back.
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		EJSCMPTravelRequestProcess120030101T12HomeBean_8ae995e0 beanRef = null;

		try
		{
			// Index 0 is this method's own number and is repeated in the postInvoke call below; a
			// bean of another type would fail the cast and end in the Throwable handler.
			beanRef = (EJSCMPTravelRequestProcess120030101T12HomeBean_8ae995e0) container.preInvoke(this, 0, s);

			return beanRef.getGeneratedBaseInstance();

		}
		catch (java.rmi.RemoteException ex)
		{
			// Both handlers record the failure as unchecked on the support object rather than
			// throwing it, so control can go on past the finally block to the last return.
			s.setUncheckedLocalException(ex);
		}
		catch (Throwable ex)
		{
			s.setUncheckedLocalException(ex);
		}
		finally
		{
			// postInvoke runs after success and failure alike; a RemoteException from it is
			// recorded like the others, and the inner finally hands back the support object even
			// when postInvoke throws something else.
			try
			{
				container.postInvoke(this, 0, s);
			}
			catch (java.rmi.RemoteException ex)
			{
				s.setUncheckedLocalException(ex);
			}
			finally
			{
				// Always put SupportClass
				container.putEJSDeployedSupport(s);
			}
		}

		// Reached only when a handler above recorded an exception without rethrowing it and the
		// finally block completed normally.
		return null;
	}



	/** @see TravelRequestProcess120030101T120000ELocalHome#create(Serializable) */
	public TravelRequestProcess120030101T120000ELocal create(Serializable inputMessage) throws CreateException

	{

		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		EJSCMPTravelRequestProcess120030101T12HomeBean_8ae995e0 beanRef = null;

		try
		{
			// Index 1 pairs this create with its postInvoke call; each method in the class uses
			// its own index, from 0 to 4.
			beanRef = (EJSCMPTravelRequestProcess120030101T12HomeBean_8ae995e0) container.preInvoke(this, 1, s);

			return beanRef.create_Local(inputMessage);

		}
		catch (javax.ejb.CreateException ex1)
		{
			// A CreateException is the one declared failure: it is recorded as checked and reaches
			// the caller unchanged, after the finally block has run postInvoke.
			s.setCheckedException(ex1);
			throw ex1;
		}
		catch (java.rmi.RemoteException ex)
		{
			s.setUncheckedLocalException(ex);
		}
		catch (Throwable ex)
		{
			s.setUncheckedLocalException(ex);
		}
		finally
		{
			try
			{
				container.postInvoke(this, 1, s);
			}
			catch (java.rmi.RemoteException ex)
			{
				s.setUncheckedLocalException(ex);
			}
			finally
			{
				// Always put SupportClass
				container.putEJSDeployedSupport(s);
			}
		}

		return null;
	}



	/** @see TravelRequestProcess120030101T120000ELocalHome#create(Hashtable, Serializable)   */
	public TravelRequestProcess120030101T120000ELocal create(Hashtable data, Serializable inputMessage) throws CreateException

	{

		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		EJSCMPTravelRequestProcess120030101T12HomeBean_8ae995e0 beanRef = null;

		try
		{
			// Index 2 separates this overload from the single-argument create; the Hashtable and
			// the message go to the bean as given.
			beanRef = (EJSCMPTravelRequestProcess120030101T12HomeBean_8ae995e0) container.preInvoke(this, 2, s);

			return beanRef.create_Local(data, inputMessage);

		}
		catch (javax.ejb.CreateException ex1)
		{
			s.setCheckedException(ex1);
			throw ex1;
		}
		catch (java.rmi.RemoteException ex)
		{
			s.setUncheckedLocalException(ex);
		}
		catch (Throwable ex)
		{
			s.setUncheckedLocalException(ex);
		}
		finally
		{
			try
			{
				container.postInvoke(this, 2, s);
			}
			catch (java.rmi.RemoteException ex)
			{
				s.setUncheckedLocalException(ex);
			}
			finally
			{
				// Always put SupportClass
				container.putEJSDeployedSupport(s);
			}
		}

		return null;
	}



	/** 
	 * @see TravelRequestProcess120030101T120000ELocalHome#findByPrimaryKey(com.ibm.bpe.framework.ProcessEntityPrimaryKey)
	 */
	public TravelRequestProcess120030101T120000ELocal findByPrimaryKey(com.ibm.bpe.framework.ProcessEntityPrimaryKey key) throws javax.ejb.FinderException {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		EJSCMPTravelRequestProcess120030101T12HomeBean_8ae995e0 beanRef = null;
		try {
			beanRef = (EJSCMPTravelRequestProcess120030101T12HomeBean_8ae995e0) container.preInvoke(this, 3, s);
			return beanRef.findByPrimaryKey_Local(key);
		} catch (javax.ejb.FinderException ex1) {
			// The FinderException is recorded as checked and rethrown, so the caller sees it
			// rather than a null result.
			s.setCheckedException(ex1);
			throw ex1;
		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 3, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				// Always put SupportClass
				container.putEJSDeployedSupport(s);
			}
		}

		return null;
	}

	/**
	 * @see javax.ejb.EJBLocalHome#remove(Object)
	 */
	public void remove(Object primaryKey)
		throws
			javax.ejb.RemoveException,
			javax.ejb.EJBException {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		EJSCMPTravelRequestProcess120030101T12HomeBean_8ae995e0 beanRef = null;
		try {
			// Index 4 is used for remove, and the same number goes to postInvoke below.
			beanRef =
				(EJSCMPTravelRequestProcess120030101T12HomeBean_8ae995e0) container.preInvoke(
					this,
					4,
					s);
			beanRef.remove(primaryKey);
			return;
		} catch (javax.ejb.RemoveException ex1) {
			s.setCheckedException(ex1);
			throw ex1;
		} catch (javax.ejb.EJBException ex2) {
			// Although EJBException is declared, it is caught here and recorded as unchecked
			// rather than rethrown, unlike RemoveException.
			s.setUncheckedLocalException(ex2);
		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 4, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				// Always put SupportClass
				container.putEJSDeployedSupport(s);
			}
		}
		// Reached after an unchecked failure was recorded; the method returns normally unless
		// something in the finally block threw.
		return;
	}


}
