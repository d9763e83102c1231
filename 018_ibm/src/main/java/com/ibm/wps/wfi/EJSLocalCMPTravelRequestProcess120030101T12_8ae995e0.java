/*
 * Forwards each business call on one local process entity to its bean through the EJB container,
 * wrapping the call in preInvoke and postInvoke. Each method takes an EJSDeployedSupport and gets
 * the bean by passing a method index from 0 to 7 to preInvoke. It calls the bean method of the
 * same name with the arguments unchanged, then calls postInvoke with that index and hands back the
 * support object in nested finally blocks. Declared checked exceptions are recorded and rethrown;
 * these are ProcessException, plus FaultReplyException for travelRequestOperation. Other failures
 * are recorded as unchecked, after which the method returns null, or simply returns when it is
 * void.
 */
package com.ibm.wps.wfi;

import com.ibm.bpe.api.ATID;
import com.ibm.bpe.api.FaultReplyException;
import com.ibm.bpe.api.PIID;
import com.ibm.bpe.api.ProcessException;
import com.ibm.bpe.api.ReplyContextWrapper;
import com.ibm.bpe.engine.BpelEngine;
import com.ibm.bpe.engine.EngineMessage;
import com.ibm.bpe.framework.ProcessEntityBean;
import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.wsif.WSIFMessage;

/**
 * Only the local interface is implemented, so callers reach the bean in the same JVM through this
 * wrapper.
 */
public class EJSLocalCMPTravelRequestProcess120030101T12_8ae995e0 extends EJSLocalWrapper implements TravelRequestProcess120030101T120000ELocal {

	/** @see TravelRequestProcess120030101T120000EB#wpc_invoke(QName, String, WSIFMessage) */
	public PIID wpc_invoke(QName portType, String operation, WSIFMessage inputMsg) throws ProcessException

	{

		// Taken before the try, so the finally blocks always have one to hand back.
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		TravelRequestProcess120030101T120000EB beanRef = null;

		try
		{
			// Index 0 belongs to this overload only; the six-argument overload uses 1, and
			// postInvoke below repeats 0.
			beanRef = (TravelRequestProcess120030101T120000EB) container.preInvoke(this, 0, s);

			return beanRef.wpc_invoke(portType, operation, inputMsg);

		}
		catch (com.ibm.bpe.api.ProcessException ex1)
		{
			// The caller receives the ProcessException itself, after postInvoke has run in the
			// finally block.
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

		// Reached only after an unchecked failure was recorded and the finally block completed
		// normally, so the caller sees null instead of a PIID.
		return null;
	}

	/** @see TravelRequestProcess120030101T120000EB#wpc_invoke(QName, String, WSIFMessage, ReplyContextWrapper, int, String) */
	public PIID wpc_invoke(QName portType, String operation, WSIFMessage inputMsg,
						ReplyContextWrapper replyContext, int invocationCategory,
						String correlationSetName)

	throws ProcessException

	{

		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		TravelRequestProcess120030101T120000EB beanRef = null;

		try
		{
			beanRef = (TravelRequestProcess120030101T120000EB) container.preInvoke(this, 1, s);

			// All six arguments go to the bean as given, including the reply context, invocation
			// category and correlation set name, which this wrapper does not inspect.
			return beanRef.wpc_invoke(portType, operation, inputMsg,
			replyContext, invocationCategory, correlationSetName);

		}
		catch (com.ibm.bpe.api.ProcessException ex1)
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



	/** @see TravelRequestProcess120030101T120000ELocal#getPIID */
	public PIID getPIID()

	{

		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		TravelRequestProcess120030101T120000EB beanRef = null;

		try
		{
			beanRef = (TravelRequestProcess120030101T120000EB) container.preInvoke(this, 2, s);

			// getPIID declares no checked exception, so every failure, including a failed cast, is
			// recorded as unchecked and the method returns null.
			return beanRef.getPIID();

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



	/** @see TravelRequestProcess120030101T120000ELocal#_invokeUndoAction(ATID, com.ibm.bpe.api.PIID, Serializable) */
	public com.ibm.bpe.invocation.InvocationResultB _invokeUndoAction(ATID aActivityId, com.ibm.bpe.api.PIID aUndoActionPiid, Serializable aUndoActionData)

			throws ProcessException

	{

		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		TravelRequestProcess120030101T120000EB beanRef = null;

		try
		{
			beanRef = (TravelRequestProcess120030101T120000EB) container.preInvoke(this, 3, s);

			// The activity id, undo PIID and undo data pass straight to the bean's undo action
			// under index 3.
			return beanRef._invokeUndoAction(aActivityId, aUndoActionPiid, aUndoActionData);

		}
		catch (com.ibm.bpe.api.ProcessException ex1)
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
				container.postInvoke(this, 3, s);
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

		// Same fall-through as the other value-returning methods: null after a recorded unchecked
		// failure.
		return null;
	}



	/** @see TravelRequestProcess120030101T120000ELocal#wpc_getTemplateName */
	public String wpc_getTemplateName()

	{

		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		TravelRequestProcess120030101T120000EB beanRef = null;

		try
		{
			beanRef = (TravelRequestProcess120030101T120000EB) container.preInvoke(this, 4, s);

			// With no checked exception declared, a failure here yields null instead of a template
			// name.
			return beanRef.wpc_getTemplateName();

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
				container.postInvoke(this, 4, s);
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



	/** @see ProcessEntityBean#onMessage(EngineMessage) */
	public void onMessage(EngineMessage message)

	{

		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		TravelRequestProcess120030101T120000EB beanRef = null;

		try
		{
			// Index 5 is for the one-argument onMessage; the two-argument overload uses 6.
			beanRef = (TravelRequestProcess120030101T120000EB) container.preInvoke(this, 5, s);

			beanRef.onMessage(message);

			// The explicit return still runs the finally block, so postInvoke and the support
			// hand-back also happen on success.
			return;
		}
		catch (java.rmi.RemoteException ex)
		{
			// Failures are recorded but not rethrown, so control falls off the end of this void
			// method.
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
				container.postInvoke(this, 5, s);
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

	}



	/** @see ProcessEntityBean#onMessage(EngineMessage, BpelEngine) */
	public void onMessage(EngineMessage message, BpelEngine engine)

	{

		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		TravelRequestProcess120030101T120000EB beanRef = null;

		try
		{
			beanRef = (TravelRequestProcess120030101T120000EB) container.preInvoke(this, 6, s);

			// The engine argument is forwarded to the bean along with the message.
			beanRef.onMessage(message, engine);

			return;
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
				container.postInvoke(this, 6, s);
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

	}



	/**
	 * Forwards the WSIFMessage to the bean's travelRequestOperation under index 7 and returns
	 * nothing.
	 */
	public void travelRequestOperation(WSIFMessage inputMessage) throws FaultReplyException, ProcessException

	{

		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		TravelRequestProcess120030101T120000EB beanRef = null;

		try
		{
			beanRef = (TravelRequestProcess120030101T120000EB) container.preInvoke(this, 7, s);

			beanRef.travelRequestOperation(inputMessage);

			return;
		}
		catch (com.ibm.bpe.api.FaultReplyException ex1)
		{
			// Both declared exceptions are recorded as checked and rethrown unchanged; because the
			// FaultReplyException handler comes first, it takes any exception that is an instance
			// of both types.
			s.setCheckedException(ex1);
			throw ex1;
		}
		catch (com.ibm.bpe.api.ProcessException ex2)
		{
			s.setCheckedException(ex2);
			throw ex2;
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
				// postInvoke uses index 7, matching the preInvoke call above.
				container.postInvoke(this, 7, s);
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
	}



}
