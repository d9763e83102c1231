/*
 * Routes the two calls on the local home of a stateless bean, create and remove, through the EJB
 * container to a home bean. Each call gets the home bean from preInvoke with its own index, 0 for
 * create and 1 for remove, and forwards the call. It always runs postInvoke with the same index
 * before handing back the support object. CreateException and RemoveException are recorded and
 * rethrown; other failures are recorded as unchecked, after which create returns null and remove
 * returns normally.
 */
package com.ibm.wps.wfi;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

import javax.ejb.CreateException;

public class EJSLocalStatelessTravelRequestProcess1BeanHome_2c0c528f extends EJSLocalWrapper implements TravelRequestProcess1LocalHome
{

	/** @see TravelRequestProcess1LocalHome#create */
	public TravelRequestProcess1Local create() throws CreateException

	{

		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		EJSStatelessTravelRequestProcess1BeanHomeBean_2c0c528f beanRef = null;

		try
		{
			beanRef = (EJSStatelessTravelRequestProcess1BeanHomeBean_2c0c528f) container.preInvoke(this, 0, s);

			// create_Local takes no arguments, so every create call reaches the bean in the same
			// way.
			return beanRef.create_Local();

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

		// Reached only after an unchecked failure was recorded and the finally block finished
		// normally.
		return null;
	}








	/**
	 * Removes the EJB object with the specified primary key.
	 * 
	 * @param primaryKey	the key for the EJB object to be removed.
	 */
	public void remove(Object primaryKey)
		throws
			javax.ejb.RemoveException,
			javax.ejb.EJBException {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		EJSStatelessTravelRequestProcess1BeanHomeBean_2c0c528f beanRef = null;
		try {
			beanRef =
				(EJSStatelessTravelRequestProcess1BeanHomeBean_2c0c528f) container.preInvoke(
					this,
					1,
					s);
			beanRef.remove(primaryKey);
			return;
		} catch (javax.ejb.RemoveException ex1) {
			s.setCheckedException(ex1);
			throw ex1;
		} catch (javax.ejb.EJBException ex2) {
			// EJBException is declared but not rethrown here; it is recorded as unchecked like any
			// other failure.
			s.setUncheckedLocalException(ex2);
		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 1, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				// Always put SupportClass
				container.putEJSDeployedSupport(s);
			}
		}
		return;
	}


}
