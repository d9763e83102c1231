/*
 * Client-side RMI-IIOP stub for the SchedulerManager remote bean interface. It forwards each
 * business call and each EJBObject call either to an in-process servant or across the ORB as a
 * request. Each remote method has two branches. When Util.isLocal reports a colocated object,
 * _servant_preinvoke fetches the servant, the call runs on it, and _servant_postinvoke releases it
 * in a finally block. Otherwise a request stream is built, the arguments are marshalled in
 * declared order, _invoke sends it and the reply is unmarshalled. The only shared state is the
 * static repository-id array.
 */
package com.ibm.wps.datastore.ejb.cleanup;

import com.ibm.websphere.scheduler.TaskInfo;
import com.ibm.websphere.scheduler.TaskStatus;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

public class _SchedulerManager_Stub extends Stub implements SchedulerManager {

	/**
	 * Repository ids the ORB matches against when checking or narrowing a reference's type; the
	 * bean interface comes first, followed by the EJBObject id whose methods this stub also
	 * serves.
	 */
	private static final String[] _type_ids = { "RMI:com.ibm.wps.datastore.ejb.cleanup.SchedulerManager:0000000000000000",
			"RMI:javax.ejb.EJBObject:0000000000000000" };

	/**
	 * Nothing is initialised here; the stub must be connected to an ORB delegate before use,
	 * because _request, _invoke and _servant_preinvoke all go through that delegate.
	 */
	public _SchedulerManager_Stub() {
	}

	/**
	 * Returns the shared static array itself rather than a copy, so callers must not modify it.
	 */
	public String[] _ids() {
		return _type_ids;
	}

	/**
	 * Sends the single task-name argument and unmarshals a TaskStatus value from the reply; the
	 * local and remote branches give the caller the same by-value result.
	 */
	public TaskStatus cancelUniqueTask(String arg0) throws java.rmi.RemoteException {
		if (Util.isLocal(this)) {
			ServantObject servantobject = _servant_preinvoke("cancelUniqueTask",
					SchedulerManager.class);
			// A null servant means the colocated call cannot proceed right now, so the method
			// re-enters itself and Util.isLocal is evaluated again.
			if (servantobject == null) {
				return cancelUniqueTask(arg0);
			} else {
				try {
					// The servant's result is copied through the ORB so the caller never shares
					// the servant's object, matching the copy a remote reply would produce.
					return (TaskStatus) Util.copyObject(((SchedulerManager) servantobject.servant).cancelUniqueTask(arg0), _orb());
				} catch (Throwable throwable) {
					// Exceptions are copied for the same reason, and Util.wrapException then turns
					// the copy into a RemoteException unless it is already one the caller expects.
					java.lang.Throwable throwable_copy = (java.lang.Throwable) Util.copyObject(throwable, _orb());
					throw Util.wrapException(throwable_copy);
				} finally {
					// Runs on success and on failure, so the servant obtained by
					// _servant_preinvoke is always released.
					_servant_postinvoke(servantobject);
				}
			}
		} else {
			try {
				InputStream _is = null;
				try {
					// The true flag requests a response; without it _invoke would not return a
					// reply stream to read the result from.
					OutputStream _os = (OutputStream) _request("cancelUniqueTask", true);
					// Strings travel as value types on the CORBA 2.3 stream, which is why the
					// streams are cast to the org.omg.CORBA_2_3 variants.
					_os.write_value(arg0, String.class);
					_is = (InputStream) _invoke(_os);
					return (TaskStatus) _is
							.read_value(TaskStatus.class);
				} catch (ApplicationException appex) {
					// An application exception carries its repository id first; this interface
					// declares no checked exceptions besides RemoteException, so any id becomes an
					// UnexpectedException naming it.
					_is = (InputStream) appex.getInputStream();
					String s = _is.read_string();
					throw new UnexpectedException(s);
				} catch (RemarshalException rex) {
					// The ORB asked for the request to be rebuilt, for example after a location
					// forward, so the whole call is retried from the top.
					return cancelUniqueTask(arg0);
				} finally {
					// _is is still null if the failure came before a reply arrived; the reply is
					// released on every path, including the retry path.
					_releaseReply(_is);
				}
			} catch (SystemException sysex) {
				// CORBA system exceptions are mapped to their RemoteException equivalents so
				// callers only see the declared exception type.
				throw Util.mapSystemException(sysex);
			}
		}
	}

	/**
	 * Marshals the String and then the boolean in that order; the receiving skeleton reads them in
	 * the same sequence, so reordering would corrupt the call.
	 */
	public String createTask(String arg0, boolean arg1) throws java.rmi.RemoteException {
		if (Util.isLocal(this)) {
			ServantObject servantobject = _servant_preinvoke("createTask",
					SchedulerManager.class);
			if (servantobject == null) {
				return createTask(arg0, arg1);
			} else {
				try {
					// The String result is returned without an ORB copy, unlike the TaskInfo and
					// TaskStatus results elsewhere in this stub.
					return ((SchedulerManager) servantobject.servant).createTask(arg0, arg1);
				} catch (Throwable throwable) {
					java.lang.Throwable throwable_copy = (java.lang.Throwable) Util.copyObject(throwable, _orb());
					throw Util.wrapException(throwable_copy);
				} finally {
					_servant_postinvoke(servantobject);
				}
			}
		} else {
			try {
				InputStream _is = null;
				try {
					OutputStream _os = (OutputStream) _request("createTask", true);
					_os.write_value(arg0, String.class);
					// The boolean goes out as a primitive, not a value type.
					_os.write_boolean(arg1);
					_is = (InputStream) _invoke(_os);
					return (String) _is.read_value(String.class);
				} catch (ApplicationException appex) {
					_is = (InputStream) appex.getInputStream();
					String s = _is.read_string();
					throw new UnexpectedException(s);
				} catch (RemarshalException rex) {
					return createTask(arg0, arg1);
				} finally {
					_releaseReply(_is);
				}
			} catch (SystemException sysex) {
				throw Util.mapSystemException(sysex);
			}
		}
	}

	/**
	 * Same pattern as createTask, with two String arguments sent in declared order and a String
	 * result.
	 */
	public String createUniqueTask(String arg0, String arg1) throws java.rmi.RemoteException {
		if (Util.isLocal(this)) {
			ServantObject servantobject = _servant_preinvoke("createUniqueTask",
					SchedulerManager.class);
			if (servantobject == null) {
				return createUniqueTask(arg0, arg1);
			} else {
				try {
					return ((SchedulerManager) servantobject.servant).createUniqueTask(arg0, arg1);
				} catch (Throwable throwable) {
					java.lang.Throwable throwable_copy = (java.lang.Throwable) Util.copyObject(throwable, _orb());
					throw Util.wrapException(throwable_copy);
				} finally {
					_servant_postinvoke(servantobject);
				}
			}
		} else {
			try {
				InputStream _is = null;
				try {
					OutputStream _os = (OutputStream) _request("createUniqueTask", true);
					_os.write_value(arg0, String.class);
					_os.write_value(arg1, String.class);
					_is = (InputStream) _invoke(_os);
					return (String) _is.read_value(String.class);
				} catch (ApplicationException appex) {
					_is = (InputStream) appex.getInputStream();
					String s = _is.read_string();
					throw new UnexpectedException(s);
				} catch (RemarshalException rex) {
					return createUniqueTask(arg0, arg1);
				} finally {
					_releaseReply(_is);
				}
			} catch (SystemException sysex) {
				throw Util.mapSystemException(sysex);
			}
		}
	}

	public javax.ejb.EJBHome getEJBHome() throws java.rmi.RemoteException {
		if (Util.isLocal(this)) {
			// EJBObject getters use attribute-style operation names such as _get_EJBHome, and the
			// servant is looked up against EJBObject rather than SchedulerManager.
			ServantObject servantobject = _servant_preinvoke("_get_EJBHome",
					EJBObject.class);
			if (servantobject == null) {
				return getEJBHome();
			} else {
				try {
					return (EJBHome) Util.copyObject(((EJBObject) servantobject.servant).getEJBHome(), _orb());
				} catch (Throwable throwable) {
					java.lang.Throwable throwable_copy = (java.lang.Throwable) Util.copyObject(throwable, _orb());
					throw Util.wrapException(throwable_copy);
				} finally {
					_servant_postinvoke(servantobject);
				}
			}
		} else {
			try {
				org.omg.CORBA.portable.InputStream _is = null;
				try {
					_is = _invoke(_request("_get_EJBHome", true));
					// The home comes back as an object reference, so read_Object with the expected
					// interface class is used instead of read_value.
					return (EJBHome) _is.read_Object(EJBHome.class);
				} catch (ApplicationException appex) {
					_is = appex.getInputStream();
					String s = _is.read_string();
					throw new UnexpectedException(s);
				} catch (RemarshalException rex) {
					return getEJBHome();
				} finally {
					_releaseReply(_is);
				}
			} catch (SystemException sysex) {
				throw Util.mapSystemException(sysex);
			}
		}
	}

	public javax.ejb.Handle getHandle() throws java.rmi.RemoteException {
		if (Util.isLocal(this)) {
			ServantObject servantobject = _servant_preinvoke("_get_handle",
					EJBObject.class);
			if (servantobject == null) {
				return getHandle();
			} else {
				try {
					return (Handle) Util.copyObject(((EJBObject) servantobject.servant).getHandle(), _orb());
				} catch (Throwable throwable) {
					java.lang.Throwable throwable_copy = (java.lang.Throwable) Util.copyObject(throwable, _orb());
					throw Util.wrapException(throwable_copy);
				} finally {
					_servant_postinvoke(servantobject);
				}
			}
		} else {
			try {
				InputStream _is = null;
				try {
					_is = (InputStream) _invoke(_request("_get_handle", true));
					// Handle is read as an abstract interface, which allows the reply to carry
					// either a reference or a value.
					return (Handle) _is.read_abstract_interface(Handle.class);
				} catch (ApplicationException appex) {
					_is = (InputStream) appex.getInputStream();
					String s = _is.read_string();
					throw new UnexpectedException(s);
				} catch (RemarshalException rex) {
					return getHandle();
				} finally {
					_releaseReply(_is);
				}
			} catch (SystemException sysex) {
				throw Util.mapSystemException(sysex);
			}
		}
	}

	public Object getPrimaryKey() throws java.rmi.RemoteException {
		if (Util.isLocal(this)) {
			ServantObject servantobject = _servant_preinvoke("_get_primaryKey",
					EJBObject.class);
			if (servantobject == null) {
				return getPrimaryKey();
			} else {
				try {
					return Util.copyObject(((EJBObject) servantobject.servant).getPrimaryKey(), _orb());
				} catch (Throwable throwable) {
					java.lang.Throwable throwable_copy = (java.lang.Throwable) Util.copyObject(throwable, _orb());
					throw Util.wrapException(throwable_copy);
				} finally {
					_servant_postinvoke(servantobject);
				}
			}
		} else {
			try {
				org.omg.CORBA.portable.InputStream _is = null;
				try {
					_is = _invoke(_request("_get_primaryKey", true));
					// The primary key has no static type, so it is read as a CORBA any.
					return Util.readAny(_is);
				} catch (ApplicationException appex) {
					_is = appex.getInputStream();
					String s = _is.read_string();
					throw new UnexpectedException(s);
				} catch (RemarshalException rex) {
					return getPrimaryKey();
				} finally {
					_releaseReply(_is);
				}
			} catch (SystemException sysex) {
				throw Util.mapSystemException(sysex);
			}
		}
	}

	/**
	 * Both String arguments are written in the declared order, and the reply is unmarshalled as a
	 * TaskInfo value.
	 */
	public TaskInfo getTaskByID(String arg0, String arg1) throws java.rmi.RemoteException {
		if (Util.isLocal(this)) {
			ServantObject servantobject = _servant_preinvoke("getTaskByID",
					SchedulerManager.class);
			if (servantobject == null) {
				return getTaskByID(arg0, arg1);
			} else {
				try {
					return (TaskInfo) Util.copyObject(((SchedulerManager) servantobject.servant).getTaskByID(arg0, arg1), _orb());
				} catch (Throwable throwable) {
					java.lang.Throwable throwable_copy = (java.lang.Throwable) Util.copyObject(throwable, _orb());
					throw Util.wrapException(throwable_copy);
				} finally {
					_servant_postinvoke(servantobject);
				}
			}
		} else {
			try {
				InputStream _is = null;
				try {
					OutputStream _os = (OutputStream) _request("getTaskByID", true);
					_os.write_value(arg0, String.class);
					_os.write_value(arg1, String.class);
					_is = (InputStream) _invoke(_os);
					return (TaskInfo) _is
							.read_value(TaskInfo.class);
				} catch (ApplicationException appex) {
					_is = (InputStream) appex.getInputStream();
					String s = _is.read_string();
					throw new UnexpectedException(s);
				} catch (RemarshalException rex) {
					return getTaskByID(arg0, arg1);
				} finally {
					_releaseReply(_is);
				}
			} catch (SystemException sysex) {
				throw Util.mapSystemException(sysex);
			}
		}
	}

	/**
	 * The single-argument counterpart of getTaskByID, also returning a TaskInfo value.
	 */
	public TaskInfo getUniqueTask(String arg0) throws java.rmi.RemoteException {
		if (Util.isLocal(this)) {
			ServantObject servantobject = _servant_preinvoke("getUniqueTask",
					SchedulerManager.class);
			if (servantobject == null) {
				return getUniqueTask(arg0);
			} else {
				try {
					return (TaskInfo) Util.copyObject(((SchedulerManager) servantobject.servant).getUniqueTask(arg0), _orb());
				} catch (Throwable throwable) {
					java.lang.Throwable throwable_copy = (java.lang.Throwable) Util.copyObject(throwable, _orb());
					throw Util.wrapException(throwable_copy);
				} finally {
					_servant_postinvoke(servantobject);
				}
			}
		} else {
			try {
				InputStream _is = null;
				try {
					OutputStream _os = (OutputStream) _request("getUniqueTask", true);
					_os.write_value(arg0, String.class);
					_is = (InputStream) _invoke(_os);
					return (TaskInfo) _is
							.read_value(TaskInfo.class);
				} catch (ApplicationException appex) {
					_is = (InputStream) appex.getInputStream();
					String s = _is.read_string();
					throw new UnexpectedException(s);
				} catch (RemarshalException rex) {
					return getUniqueTask(arg0);
				} finally {
					_releaseReply(_is);
				}
			} catch (SystemException sysex) {
				throw Util.mapSystemException(sysex);
			}
		}
	}

	public boolean isIdentical(javax.ejb.EJBObject arg0) throws java.rmi.RemoteException {
		if (Util.isLocal(this)) {
			ServantObject servantobject = _servant_preinvoke("isIdentical",
					EJBObject.class);
			if (servantobject == null) {
				return isIdentical(arg0);
			} else {
				try {
					// The argument is copied before it reaches the servant, so a colocated servant
					// never holds the caller's own object.
					javax.ejb.EJBObject arg0_copy = (EJBObject) Util.copyObject(arg0, _orb());
					return ((EJBObject) servantobject.servant).isIdentical(arg0_copy);
				} catch (Throwable throwable) {
					java.lang.Throwable throwable_copy = (java.lang.Throwable) Util.copyObject(throwable, _orb());
					throw Util.wrapException(throwable_copy);
				} finally {
					_servant_postinvoke(servantobject);
				}
			}
		} else {
			try {
				org.omg.CORBA.portable.InputStream _is = null;
				try {
					org.omg.CORBA.portable.OutputStream _os = _request("isIdentical", true);
					// The argument is sent as a remote object reference rather than by value,
					// because identity is what is being compared.
					Util.writeRemoteObject(_os, arg0);
					_is = _invoke(_os);
					return _is.read_boolean();
				} catch (ApplicationException appex) {
					_is = appex.getInputStream();
					String s = _is.read_string();
					throw new UnexpectedException(s);
				} catch (RemarshalException rex) {
					return isIdentical(arg0);
				} finally {
					_releaseReply(_is);
				}
			} catch (SystemException sysex) {
				throw Util.mapSystemException(sysex);
			}
		}
	}

	/**
	 * The result is void, so the remote branch reads nothing back on success; RemoveException is
	 * the one checked application exception passed through as itself.
	 */
	public void remove() throws javax.ejb.RemoveException, java.rmi.RemoteException {
		if (Util.isLocal(this)) {
			ServantObject servantobject = _servant_preinvoke("remove",
					EJBObject.class);
			if (servantobject == null) {
				remove();
				return;
			} else {
				try {
					((EJBObject) servantobject.servant).remove();
					return;
				} catch (Throwable throwable) {
					java.lang.Throwable throwable_copy = (java.lang.Throwable) Util.copyObject(throwable, _orb());
					// A RemoveException is rethrown unchanged so the caller can catch the declared
					// type; anything else is wrapped.
					if (throwable_copy instanceof RemoveException)
						throw (RemoveException) throwable_copy;
					else
						throw Util.wrapException(throwable_copy);
				} finally {
					_servant_postinvoke(servantobject);
				}
			}
		} else {
			try {
				InputStream _is = null;
				try {
					_invoke(_request("remove", true));
				} catch (ApplicationException appex) {
					_is = (InputStream) appex.getInputStream();
					String s = _is.read_string();
					// Only this repository id is decoded into a RemoveException value; any other
					// id still becomes an UnexpectedException.
					if (s.equals("IDL:javax/ejb/RemoveEx:1.0"))
						throw (RemoveException) (_is.read_value(RemoveException.class));
					throw new UnexpectedException(s);
				} catch (RemarshalException rex) {
					// Retries after a remarshal request; since the method is void, control then
					// falls through the finally block and returns.
					remove();
				} finally {
					_releaseReply(_is);
				}
			} catch (SystemException sysex) {
				throw Util.mapSystemException(sysex);
			}
		}
	}
}
