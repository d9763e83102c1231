/*
 * Forwards calls on a TravelRequestProcess1 reference over RMI-IIOP, choosing per call between an
 * in-process path and a remote request. Each method first asks Util.isLocal; if the target is
 * local, _servant_preinvoke obtains the servant, object arguments and results are copied with
 * Util.copyObject or copyObjects, and _servant_postinvoke ends the call in a finally block.
 * Otherwise _request opens a stream, arguments are marshalled in parameter order, _invoke sends
 * it, and the reply or an ApplicationException body is unmarshalled. The static Class fields are
 * filled lazily by findClass and shared by all methods as type hints for value marshalling.
 */
package com.ibm.wps.wfi;

import com.ibm.bpe.api.ATID;
import com.ibm.bpe.api.PIID;
import com.ibm.bpe.api.ProcessException;
import com.ibm.bpe.api.ReplyContextWrapper;
import com.ibm.bpe.framework.MacroflowServicesRemote;
import com.ibm.bpe.framework.ProcessLifecycle;
import com.ibm.bpe.invocation.InvocationResultB;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;
import javax.xml.namespace.QName;

import org.apache.wsif.WSIFMessage;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

/**
 * Extends the CORBA Stub so the ORB delegate supplies _request, _invoke, _servant_preinvoke,
 * _releaseReply and _orb; the local branches cast the servant to ProcessLifecycle,
 * MacroflowServicesRemote or EJBObject depending on which interface declares the method.
 */
public class _TravelRequestProcess1_Stub extends Stub implements TravelRequestProcess1 {
	/**
	 * Terminates the process instance named by piid with the given option; this is the pattern
	 * every later method repeats, dispatching locally to the ProcessLifecycle servant and remotely
	 * under the operation name forceTerminate.
	 */
	public void forceTerminate(PIID piid, int option) throws RemoteException {
		if (Util.isLocal(this)) {
			try {
				// The second argument is the type the servant must have; processLifecycleClass is
				// loaded once by findClass and reused by later calls. A null servant means the
				// in-process path cannot be used for this call.
				ServantObject servantObject = _servant_preinvoke("forceTerminate", (processLifecycleClass == null) ? (processLifecycleClass = findClass("com.ibm.bpe.framework.ProcessLifecycle")) : processLifecycleClass);
				if (servantObject == null) {
					// Restarts the whole call, which evaluates Util.isLocal again and can then
					// take the remote branch.
					forceTerminate(piid, option);

					return;
				}

				try {
					// The PIID is copied before the servant sees it, so changes the servant makes
					// do not reach the caller's object, as with a by-value remote call.
					piid = (PIID)Util.copyObject(piid, _orb());

					((ProcessLifecycle)servantObject.servant).forceTerminate(piid, option);

					return;
				}
				catch (Throwable throwable) {
					// The throwable is copied as well so the caller gets an object detached from
					// the servant; wrapException then turns it into the RemoteException reported
					// to the caller.
					Throwable throwableCopy = (Throwable)Util.copyObject(throwable, _orb());

					throw Util.wrapException(throwableCopy);
				}
				finally {
					// Runs on both success and failure so the ORB releases the servant it handed
					// out in _servant_preinvoke.
					_servant_postinvoke(servantObject);
				}
			}
			catch (Throwable throwable) {
				// rethrow passes the exception from wrapException, or any other throwable, out
				// unchanged even though it is not declared here.
				throw rethrow(throwable);
			}
		}
		else {
			try {
				InputStream in = null;

				try {
					// The true flag requests a reply, so _invoke waits for the server to finish
					// even though nothing is returned.
					OutputStream out = (OutputStream)_request("forceTerminate", true);

					// Arguments must be written in the order and types the server reads them: the
					// PIID as a value type, then option as a 32-bit CORBA long.
					out.write_value((Serializable)piid, (piidClass == null) ? (piidClass = findClass("com.ibm.bpe.api.PIID")) : piidClass);
					out.write_long(option);
					_invoke(out);

					return;
				}
				catch (ApplicationException applicationException) {
					in = (InputStream)applicationException.getInputStream();

					// The reply body starts with the repository id of the thrown exception; this
					// method declares nothing beyond RemoteException, so every id becomes an
					// UnexpectedException carrying that id.
					String id = in.read_string();

					throw new UnexpectedException(id);
				}
				catch (RemarshalException remarshalException) {
					// A RemarshalException asks the stub to send the request again, so the call
					// restarts from the top with the same arguments.
					forceTerminate(piid, option);

					return;
				}
				finally {
					// in is only set when an exception reply was read; _releaseReply hands that
					// stream back to the ORB.
					_releaseReply(in);
				}
			}
			catch (SystemException systemException) {
				// CORBA system exceptions are mapped to the matching java.rmi exception type.
				throw Util.mapSystemException(systemException);
			}
		}
	}

	/**
	 * Deletes the process instance named by piid, following the same local and remote steps as
	 * forceTerminate with piid as the only argument.
	 */
	public void delete(PIID piid) throws RemoteException {
		if (Util.isLocal(this)) {
			try {
				ServantObject servantObject = _servant_preinvoke("delete", (processLifecycleClass == null) ? (processLifecycleClass = findClass("com.ibm.bpe.framework.ProcessLifecycle")) : processLifecycleClass);
				if (servantObject == null) {
					delete(piid);

					return;
				}

				try {
					// Copied for the same reason as in forceTerminate: the servant must not share
					// the caller's PIID object.
					piid = (PIID)Util.copyObject(piid, _orb());

					((ProcessLifecycle)servantObject.servant).delete(piid);

					return;
				}
				catch (Throwable throwable) {
					Throwable throwableCopy = (Throwable)Util.copyObject(throwable, _orb());

					throw Util.wrapException(throwableCopy);
				}
				finally {
					_servant_postinvoke(servantObject);
				}
			}
			catch (Throwable throwable) {
				throw rethrow(throwable);
			}
		}
		else {
			try {
				InputStream in = null;

				try {
					OutputStream out = (OutputStream)_request("delete", true);

					out.write_value((Serializable)piid, (piidClass == null) ? (piidClass = findClass("com.ibm.bpe.api.PIID")) : piidClass);
					_invoke(out);

					return;
				}
				catch (ApplicationException applicationException) {
					in = (InputStream)applicationException.getInputStream();

					String id = in.read_string();

					throw new UnexpectedException(id);
				}
				catch (RemarshalException remarshalException) {
					delete(piid);

					return;
				}
				finally {
					_releaseReply(in);
				}
			}
			catch (SystemException systemException) {
				throw Util.mapSystemException(systemException);
			}
		}
	}

	/**
	 * Sends a QName, an operation name and a WSIFMessage to the MacroflowServicesRemote servant
	 * and returns the PIID it reports; unlike the lifecycle methods it declares ProcessException,
	 * which both branches pass to the caller as itself.
	 */
	public PIID wpc_invoke(QName qName, String operation, WSIFMessage message) throws RemoteException, ProcessException {
		if (Util.isLocal(this)) {
			try {
				// The long operation name encodes the parameter types, which keeps this overload
				// apart from the six-argument wpc_invoke; the local and remote branches use the
				// identical string.
				ServantObject servantObject = _servant_preinvoke("wpc_invoke__javax_xml_namespace_QName__CORBA_WStringValue__org_apache_wsif_WSIFMessage", (macroflowServicesRemoteClass == null) ? (macroflowServicesRemoteClass = findClass("com.ibm.bpe.framework.MacroflowServicesRemote")) : macroflowServicesRemoteClass);
				if (servantObject == null) {
					return wpc_invoke(qName, operation, message);
				}

				try {
					Object[] args = {qName, operation, message};

					// copyObjects copies the three arguments in one pass, so objects referenced
					// from more than one argument stay shared inside the copies.
					args = (Object[])Util.copyObjects(args, _orb());

					PIID _result = ((MacroflowServicesRemote)servantObject.servant).wpc_invoke((QName)args[0], (String)args[1], (WSIFMessage)args[2]);
					// The result is copied too, so the caller never holds the servant's own PIID.
					PIID _result_copy = (PIID)Util.copyObject(_result, _orb());

					return _result_copy;
				}
				catch (Throwable throwable) {
					Throwable throwableCopy = (Throwable)Util.copyObject(throwable, _orb());

					// A declared ProcessException is thrown as itself; any other throwable goes
					// through wrapException and becomes a RemoteException.
					if (throwableCopy instanceof ProcessException) {
						throw (ProcessException)throwableCopy;
					}

					throw Util.wrapException(throwableCopy);
				}
				finally {
					_servant_postinvoke(servantObject);
				}
			}
			catch (Throwable throwable) {
				throw rethrow(throwable);
			}
		}
		else {
			try {
				InputStream in = null;

				try {
					OutputStream out = (OutputStream)_request("wpc_invoke__javax_xml_namespace_QName__CORBA_WStringValue__org_apache_wsif_WSIFMessage", true);

					out.write_value(qName, (qNameClass == null) ? (qNameClass = findClass("javax.xml.namespace.QName")) : qNameClass);
					// The String is sent as a value type, matching the CORBA_WStringValue part of
					// the operation name.
					out.write_value(operation, (stringClass == null) ? (stringClass = findClass("java.lang.String")) : stringClass);
					out.write_value((Serializable)message, (wsifMessageClass == null) ? (wsifMessageClass = findClass("org.apache.wsif.WSIFMessage")) : wsifMessageClass);
					in = (InputStream)_invoke(out);

					// The PIID result is read back as a value of the PIID class.
					PIID _result = (PIID)in.read_value((piidClass == null) ? (piidClass = findClass("com.ibm.bpe.api.PIID")) : piidClass);

					return _result;
				}
				catch (ApplicationException applicationException) {
					in = (InputStream)applicationException.getInputStream();

					String id = in.read_string();

					// This repository id marks a ProcessException in the reply; its body is read
					// as a value and thrown, while any other id becomes UnexpectedException.
					if (id.equals("IDL:com/ibm/bpe/api/ProcessEx:1.0")) {
						throw (ProcessException)in.read_value((processExceptionClass == null) ? (processExceptionClass = findClass("com.ibm.bpe.api.ProcessException")) : processExceptionClass);
					}

					throw new UnexpectedException(id);
				}
				catch (RemarshalException remarshalException) {
					// Retries after a remarshal request and returns whatever the new attempt
					// yields.
					PIID _result = wpc_invoke(qName, operation, message);

					return _result;
				}
				finally {
					_releaseReply(in);
				}
			}
			catch (SystemException systemException) {
				throw Util.mapSystemException(systemException);
			}
		}
	}

	/**
	 * Extended wpc_invoke that also passes a reply context wrapper, an int option and an extra
	 * String; exception handling matches the three-argument overload.
	 */
	public PIID wpc_invoke(QName qName, String operation, WSIFMessage message, ReplyContextWrapper replyContextWrapper, int option, String extra) throws ProcessException, RemoteException {
		if (Util.isLocal(this)) {
			try {
				ServantObject servantObject = _servant_preinvoke("wpc_invoke__javax_xml_namespace_QName__CORBA_WStringValue__org_apache_wsif_WSIFMessage__com_ibm_bpe_api_ReplyContextWrapper__long__CORBA_WStringValue", (macroflowServicesRemoteClass == null) ? (macroflowServicesRemoteClass = findClass("com.ibm.bpe.framework.MacroflowServicesRemote")) : macroflowServicesRemoteClass);
				if (servantObject == null) {
					return wpc_invoke(qName, operation, message, replyContextWrapper, option, extra);
				}

				try {
					// the int argument is passed by value and needs no copy
					Object[] args = {qName, operation, message, replyContextWrapper, extra};

					// Five of the six arguments are copied together; option is a primitive, so it
					// goes to the servant as is.
					args = (Object[])Util.copyObjects(args, _orb());

					// args keeps the copies in the order they were listed, so index 3 is the reply
					// context and index 4 is extra.
					PIID _result = ((MacroflowServicesRemote)servantObject.servant).wpc_invoke((QName)args[0], (String)args[1], (WSIFMessage)args[2], (ReplyContextWrapper)args[3], option, (String)args[4]);
					PIID _result_copy = (PIID)Util.copyObject(_result, _orb());

					return _result_copy;
				}
				catch (Throwable throwable) {
					Throwable throwableCopy = (Throwable)Util.copyObject(throwable, _orb());

					if (throwableCopy instanceof ProcessException) {
						throw (ProcessException)throwableCopy;
					}

					throw Util.wrapException(throwableCopy);
				}
				finally {
					_servant_postinvoke(servantObject);
				}
			}
			catch (Throwable throwable) {
				throw rethrow(throwable);
			}
		}
		else {
			try {
				InputStream in = null;

				try {
					OutputStream out = (OutputStream)_request("wpc_invoke__javax_xml_namespace_QName__CORBA_WStringValue__org_apache_wsif_WSIFMessage__com_ibm_bpe_api_ReplyContextWrapper__long__CORBA_WStringValue", true);

					out.write_value(qName, (qNameClass == null) ? (qNameClass = findClass("javax.xml.namespace.QName")) : qNameClass);
					out.write_value(operation, (stringClass == null) ? (stringClass = findClass("java.lang.String")) : stringClass);
					out.write_value((Serializable)message, (wsifMessageClass == null) ? (wsifMessageClass = findClass("org.apache.wsif.WSIFMessage")) : wsifMessageClass);
					out.write_value(replyContextWrapper, (replyContextWrapperClass == null) ? (replyContextWrapperClass = findClass("com.ibm.bpe.api.ReplyContextWrapper")) : replyContextWrapperClass);
					// option is written fifth, between the reply context and extra, mirroring the
					// parameter order the server reads.
					out.write_long(option);
					out.write_value(extra, (stringClass == null) ? (stringClass = findClass("java.lang.String")) : stringClass);
					in = (InputStream)_invoke(out);

					PIID _result = (PIID)in.read_value((piidClass == null) ? (piidClass = findClass("com.ibm.bpe.api.PIID")) : piidClass);

					return _result;
				}
				catch (ApplicationException applicationException) {
					in = (InputStream)applicationException.getInputStream();

					String id = in.read_string();

					if (id.equals("IDL:com/ibm/bpe/api/ProcessEx:1.0")) {
						throw (ProcessException)in.read_value((processExceptionClass == null) ? (processExceptionClass = findClass("com.ibm.bpe.api.ProcessException")) : processExceptionClass);
					}

					throw new UnexpectedException(id);
				}
				catch (RemarshalException remarshalException) {
					PIID _result = wpc_invoke(qName, operation, message, replyContextWrapper, option, extra);

					return _result;
				}
				finally {
					_releaseReply(in);
				}
			}
			catch (SystemException systemException) {
				throw Util.mapSystemException(systemException);
			}
		}
	}

	/**
	 * Returns the template name reported by the servant; no arguments are sent.
	 */
	public String wpc_getTemplateName() throws RemoteException {
		if (Util.isLocal(this)) {
			try {
				ServantObject servantObject = _servant_preinvoke("wpc_getTemplateName", (macroflowServicesRemoteClass == null) ? (macroflowServicesRemoteClass = findClass("com.ibm.bpe.framework.MacroflowServicesRemote")) : macroflowServicesRemoteClass);
				if (servantObject == null) {
					return wpc_getTemplateName();
				}

				try {
					// The String from the servant is returned without copyObject, unlike the
					// object results of the other methods.
					String _result = ((MacroflowServicesRemote)servantObject.servant).wpc_getTemplateName();

					return _result;
				}
				catch (Throwable throwable) {
					Throwable throwableCopy = (Throwable)Util.copyObject(throwable, _orb());

					throw Util.wrapException(throwableCopy);
				}
				finally {
					_servant_postinvoke(servantObject);
				}
			}
			catch (Throwable throwable) {
				throw rethrow(throwable);
			}
		}
		else {
			try {
				InputStream in = null;

				try {
					org.omg.CORBA.portable.OutputStream out = _request("wpc_getTemplateName", true);

					in = (InputStream)_invoke(out);

					// The name is read back as a String value type.
					String _result = (String)in.read_value((stringClass == null) ? (stringClass = findClass("java.lang.String")) : stringClass);

					return _result;
				}
				catch (ApplicationException applicationException) {
					in = (InputStream)applicationException.getInputStream();

					String id = in.read_string();

					throw new UnexpectedException(id);
				}
				catch (RemarshalException remarshalException) {
					String _result = wpc_getTemplateName();

					return _result;
				}
				finally {
					_releaseReply(in);
				}
			}
			catch (SystemException systemException) {
				throw Util.mapSystemException(systemException);
			}
		}
	}

	/**
	 * Passes an ATID, a PIID and an arbitrary Serializable input to the servant's
	 * _invokeUndoAction and returns its InvocationResultB; ProcessException reaches the caller
	 * unwrapped.
	 */
	public InvocationResultB _invokeUndoAction(ATID atid, PIID piid, Serializable input) throws ProcessException, RemoteException {
		if (Util.isLocal(this)) {
			try {
				// A Java name with a leading underscore is sent with a J prefix under the
				// Java-to-IDL naming rules, hence J_invokeUndoAction in both branches.
				ServantObject servantObject = _servant_preinvoke("J_invokeUndoAction", (macroflowServicesRemoteClass == null) ? (macroflowServicesRemoteClass = findClass("com.ibm.bpe.framework.MacroflowServicesRemote")) : macroflowServicesRemoteClass);
				if (servantObject == null) {
					return _invokeUndoAction(atid, piid, input);
				}

				try {
					Object[] args = {atid, piid, input};

					args = (Object[])Util.copyObjects(args, _orb());

					InvocationResultB _result = ((MacroflowServicesRemote)servantObject.servant)._invokeUndoAction((ATID)args[0], (PIID)args[1], (Serializable)args[2]);
					InvocationResultB _result_copy = (InvocationResultB)Util.copyObject(_result, _orb());

					return _result_copy;
				}
				catch (Throwable throwable) {
					Throwable throwableCopy = (Throwable)Util.copyObject(throwable, _orb());

					if (throwableCopy instanceof ProcessException) {
						throw (ProcessException)throwableCopy;
					}

					throw Util.wrapException(throwableCopy);
				}
				finally {
					_servant_postinvoke(servantObject);
				}
			}
			catch (Throwable throwable) {
				throw rethrow(throwable);
			}
		}
		else {
			try {
				InputStream in = null;

				try {
					OutputStream out = (OutputStream)_request("J_invokeUndoAction", true);

					out.write_value((Serializable)atid, (atidClass == null) ? (atidClass = findClass("com.ibm.bpe.api.ATID")) : atidClass);
					out.write_value((Serializable)piid, (piidClass == null) ? (piidClass = findClass("com.ibm.bpe.api.PIID")) : piidClass);
					// input is typed only as Serializable, so writeAny sends it as a CORBA any
					// that carries its own type information.
					Util.writeAny(out, input);
					in = (InputStream)_invoke(out);

					// The InvocationResultB reply is read as a value of that class.
					InvocationResultB _result = (InvocationResultB)in.read_value((invocationResultBClass == null) ? (invocationResultBClass = findClass("com.ibm.bpe.invocation.InvocationResultB")) : invocationResultBClass);

					return _result;
				}
				catch (ApplicationException applicationException) {
					in = (InputStream)applicationException.getInputStream();

					String id = in.read_string();

					if (id.equals("IDL:com/ibm/bpe/api/ProcessEx:1.0")) {
						throw (ProcessException)in.read_value((processExceptionClass == null) ? (processExceptionClass = findClass("com.ibm.bpe.api.ProcessException")) : processExceptionClass);
					}

					throw new UnexpectedException(id);
				}
				catch (RemarshalException remarshalException) {
					InvocationResultB _result = _invokeUndoAction(atid, piid, input);

					return _result;
				}
				finally {
					_releaseReply(in);
				}
			}
			catch (SystemException systemException) {
				throw Util.mapSystemException(systemException);
			}
		}
	}

	/**
	 * Returns the repository ids this stub claims, so the ORB can check a narrow against any of
	 * the listed interfaces.
	 */
	public String[] _ids() {
		return _type_ids;
	}

	/**
	 * Repository ids for the bean interface followed by ProcessLifecycle, MacroflowServicesRemote
	 * and EJBObject, whose methods this stub also serves.
	 */
	private static final String[] _type_ids = {"RMI:com.ibm.wps.wfi.TravelRequestProcess1:0000000000000000", "RMI:com.ibm.bpe.framework.ProcessLifecycle:0000000000000000", "RMI:com.ibm.bpe.framework.MacroflowServicesRemote:0000000000000000", "RMI:javax.ejb.EJBObject:0000000000000000"};

	/**
	 * Class handles filled on first use by findClass and reused afterwards by every method that
	 * marshals or dispatches on that type.
	 */
	static Class piidClass;

	static Class processLifecycleClass;

	static Class atidClass;

	static Class invocationResultBClass;

	static Class processExceptionClass;

	static Class macroflowServicesRemoteClass;

	static Class qNameClass;

	static Class stringClass;

	static Class wsifMessageClass;

	static Class replyContextWrapperClass;

	/**
	 * Used only by the EJBObject methods below, for the home reference, servant type, declared
	 * exception and handle.
	 */
	static Class ejbHomeClass;

	static Class ejbObjectClass;

	static Class removeExceptionClass;

	static Class handleClass;

	/**
	 * Returns the bean's home; remotely it arrives as an object reference through read_Object, not
	 * as a value.
	 */
	public EJBHome getEJBHome() throws RemoteException {
		if (Util.isLocal(this)) {
			try {
				// _get_EJBHome is the wire name for the getter of the EJBHome property; the local
				// branch uses the same name.
				ServantObject servantObject = _servant_preinvoke("_get_EJBHome", (ejbObjectClass == null) ? (ejbObjectClass = findClass("javax.ejb.EJBObject")) : ejbObjectClass);
				if (servantObject == null) {
					return getEJBHome();
				}

				try {
					EJBHome _result = ((EJBObject)servantObject.servant).getEJBHome();
					// The home is copied so the caller gets its own stub instead of the servant's
					// reference.
					EJBHome _result_copy = (EJBHome)Util.copyObject(_result, _orb());

					return _result_copy;
				}
				catch (Throwable throwable) {
					Throwable throwableCopy = (Throwable)Util.copyObject(throwable, _orb());

					throw Util.wrapException(throwableCopy);
				}
				finally {
					_servant_postinvoke(servantObject);
				}
			}
			catch (Throwable throwable) {
				throw rethrow(throwable);
			}
		}
		else {
			try {
				org.omg.CORBA.portable.InputStream in = null;

				try {
					org.omg.CORBA.portable.OutputStream out = _request("_get_EJBHome", true);

					in = _invoke(out);

					EJBHome _result = (EJBHome)in.read_Object((ejbHomeClass == null) ? (ejbHomeClass = findClass("javax.ejb.EJBHome")) : ejbHomeClass);

					return _result;
				}
				catch (ApplicationException applicationException) {
					in = applicationException.getInputStream();

					String id = in.read_string();

					throw new UnexpectedException(id);
				}
				catch (RemarshalException remarshalException) {
					EJBHome _result = getEJBHome();

					return _result;
				}
				finally {
					_releaseReply(in);
				}
			}
			catch (SystemException systemException) {
				throw Util.mapSystemException(systemException);
			}
		}
	}

	/**
	 * Returns the bean's primary key; the declared type is Object, so remotely the key arrives as
	 * a CORBA any.
	 */
	public Object getPrimaryKey() throws RemoteException {
		if (Util.isLocal(this)) {
			try {
				ServantObject servantObject = _servant_preinvoke("_get_primaryKey", (ejbObjectClass == null) ? (ejbObjectClass = findClass("javax.ejb.EJBObject")) : ejbObjectClass);
				if (servantObject == null) {
					return getPrimaryKey();
				}

				try {
					Object _result = ((EJBObject)servantObject.servant).getPrimaryKey();
					// The copy keeps the caller from sharing the servant's key object.
					Object _result_copy = Util.copyObject(_result, _orb());

					return (Object)_result_copy;
				}
				catch (Throwable throwable) {
					Throwable throwableCopy = (Throwable)Util.copyObject(throwable, _orb());

					throw Util.wrapException(throwableCopy);
				}
				finally {
					_servant_postinvoke(servantObject);
				}
			}
			catch (Throwable throwable) {
				throw rethrow(throwable);
			}
		}
		else {
			try {
				org.omg.CORBA.portable.InputStream in = null;

				try {
					org.omg.CORBA.portable.OutputStream out = _request("_get_primaryKey", true);

					in = _invoke(out);

					// readAny rebuilds the key from the type information carried in the any.
					Object _result = Util.readAny(in);

					return _result;
				}
				catch (ApplicationException applicationException) {
					in = applicationException.getInputStream();

					String id = in.read_string();

					throw new UnexpectedException(id);
				}
				catch (RemarshalException remarshalException) {
					Object _result = getPrimaryKey();

					return (Object)_result;
				}
				finally {
					_releaseReply(in);
				}
			}
			catch (SystemException systemException) {
				throw Util.mapSystemException(systemException);
			}
		}
	}

	/**
	 * Removes the bean; RemoveException is the only exception besides RemoteException that reaches
	 * the caller as itself.
	 */
	public void remove() throws RemoteException, RemoveException {
		if (Util.isLocal(this)) {
			try {
				ServantObject servantObject = _servant_preinvoke("remove", (ejbObjectClass == null) ? (ejbObjectClass = findClass("javax.ejb.EJBObject")) : ejbObjectClass);
				if (servantObject == null) {
					remove();

					return;
				}

				try {
					((EJBObject)servantObject.servant).remove();

					return;
				}
				catch (Throwable throwable) {
					Throwable throwableCopy = (Throwable)Util.copyObject(throwable, _orb());

					// A copied RemoveException is thrown as is; anything else becomes a
					// RemoteException through wrapException.
					if (throwableCopy instanceof RemoveException) {
						throw (RemoveException)throwableCopy;
					}

					throw Util.wrapException(throwableCopy);
				}
				finally {
					_servant_postinvoke(servantObject);
				}
			}
			catch (Throwable throwable) {
				throw rethrow(throwable);
			}
		}
		else {
			try {
				InputStream in = null;

				try {
					org.omg.CORBA.portable.OutputStream out = _request("remove", true);

					_invoke(out);

					return;
				}
				catch (ApplicationException applicationException) {
					in = (InputStream)applicationException.getInputStream();

					String id = in.read_string();

					// This repository id marks a RemoveException in the reply body, which is read
					// as a value and thrown.
					if (id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
						throw (RemoveException)in.read_value((removeExceptionClass == null) ? (removeExceptionClass = findClass("javax.ejb.RemoveException")) : removeExceptionClass);
					}

					throw new UnexpectedException(id);
				}
				catch (RemarshalException remarshalException) {
					remove();

					return;
				}
				finally {
					_releaseReply(in);
				}
			}
			catch (SystemException systemException) {
				throw Util.mapSystemException(systemException);
			}
		}
	}

	/**
	 * Returns a Handle for the bean, copied locally so the caller does not share the servant's
	 * handle.
	 */
	public Handle getHandle() throws RemoteException {
		if (Util.isLocal(this)) {
			try {
				ServantObject servantObject = _servant_preinvoke("_get_handle", (ejbObjectClass == null) ? (ejbObjectClass = findClass("javax.ejb.EJBObject")) : ejbObjectClass);
				if (servantObject == null) {
					return getHandle();
				}

				try {
					Handle _result = ((EJBObject)servantObject.servant).getHandle();
					Handle _result_copy = (Handle)Util.copyObject(_result, _orb());

					return _result_copy;
				}
				catch (Throwable throwable) {
					Throwable throwableCopy = (Throwable)Util.copyObject(throwable, _orb());

					throw Util.wrapException(throwableCopy);
				}
				finally {
					_servant_postinvoke(servantObject);
				}
			}
			catch (Throwable throwable) {
				throw rethrow(throwable);
			}
		}
		else {
			try {
				InputStream in = null;

				try {
					org.omg.CORBA.portable.OutputStream out = _request("_get_handle", true);

					in = (InputStream)_invoke(out);

					// Handle is read as an abstract interface because the reply may carry either
					// an object reference or a value.
					Handle _result = (Handle)in.read_abstract_interface((handleClass == null) ? (handleClass = findClass("javax.ejb.Handle")) : handleClass);

					return _result;
				}
				catch (ApplicationException applicationException) {
					in = (InputStream)applicationException.getInputStream();

					String id = in.read_string();

					throw new UnexpectedException(id);
				}
				catch (RemarshalException remarshalException) {
					Handle _result = getHandle();

					return _result;
				}
				finally {
					_releaseReply(in);
				}
			}
			catch (SystemException systemException) {
				throw Util.mapSystemException(systemException);
			}
		}
	}

	/**
	 * Compares the bean with another EJBObject; locally the argument is copied before comparison,
	 * and remotely it is sent as an object reference.
	 */
	public boolean isIdentical(EJBObject ejbObject) throws RemoteException {
		if (Util.isLocal(this)) {
			try {
				ServantObject servantObject = _servant_preinvoke("isIdentical", (ejbObjectClass == null) ? (ejbObjectClass = findClass("javax.ejb.EJBObject")) : ejbObjectClass);
				if (servantObject == null) {
					return isIdentical(ejbObject);
				}

				try {
					ejbObject = (EJBObject)Util.copyObject(ejbObject, _orb());

					// The boolean result is a primitive and needs no copy.
					boolean _result = ((EJBObject)servantObject.servant).isIdentical(ejbObject);

					return _result;
				}
				catch (Throwable throwable) {
					Throwable throwableCopy = (Throwable)Util.copyObject(throwable, _orb());

					throw Util.wrapException(throwableCopy);
				}
				finally {
					_servant_postinvoke(servantObject);
				}
			}
			catch (Throwable throwable) {
				throw rethrow(throwable);
			}
		}
		else {
			try {
				org.omg.CORBA.portable.InputStream in = null;

				try {
					org.omg.CORBA.portable.OutputStream out = _request("isIdentical", true);

					// writeRemoteObject sends the argument as an object reference, so the server
					// compares against a reference to it.
					Util.writeRemoteObject(out, ejbObject);
					in = _invoke(out);

					boolean _result = in.read_boolean();

					return _result;
				}
				catch (ApplicationException applicationException) {
					in = applicationException.getInputStream();

					String id = in.read_string();

					throw new UnexpectedException(id);
				}
				catch (RemarshalException remarshalException) {
					boolean _result = isIdentical(ejbObject);

					return _result;
				}
				finally {
					_releaseReply(in);
				}
			}
			catch (SystemException systemException) {
				throw Util.mapSystemException(systemException);
			}
		}
	}

	// Loads a class by name, turning a missing class into a linkage error.
	static Class findClass(String className) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException classNotFoundException) {
			// The unchecked error lets findClass appear inside the conditional expressions of
			// methods that do not declare ClassNotFoundException.
			throw new NoClassDefFoundError(classNotFoundException.getMessage());
		}
	}

	// Rethrows any throwable unchanged without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased at run time, so it cannot fail and checked throwables pass
		// through; the RuntimeException return type is never produced and only lets callers write
		// throw rethrow(...).
		throw (T)thrown;
	}
}
