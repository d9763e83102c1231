/*
 * Runs user and group management calls of the superclass inside AccessController.doPrivileged, so
 * that permission checks stop at this class's frame instead of also requiring the permissions of
 * every caller further up the stack. Each public method builds a fresh anonymous J2S_Helper_E
 * whose run() makes the matching superclass call on the enclosing instance. The method then hands
 * that action to doPrivileged and returns its result cast back to the declared type. A checked
 * exception from the superclass arrives wrapped in a PrivilegedActionException and is unwrapped
 * and rethrown as the declared Puma type. The class keeps no state of its own, so the call order
 * is whatever the superclass requires.
 */
package com.ibm.wps.proxies.com_ibm_wps_services_puma;

import com.ibm.portal.um.Group;
import com.ibm.portal.um.Principal;
import com.ibm.portal.um.User;
import com.ibm.portal.um.exceptions.PumaAttributeException;
import com.ibm.portal.um.exceptions.PumaException;
import com.ibm.portal.um.exceptions.PumaMissingAccessRightsException;
import com.ibm.portal.um.exceptions.PumaModelException;
import com.ibm.portal.um.exceptions.PumaSystemException;
import com.ibm.wps.util.J2Security;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletRequest;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Each public method below has the same signature as a superclass method and reaches it only
 * through a qualified super call, so callers get unchanged behaviour apart from the privileged
 * execution and the exception unwrapping.
 */
public class PumaServiceWrapperImpl extends
		com.ibm.wps.services.puma.PumaServiceWrapperImpl implements J2Security {

	/**
	 * The four constructors only forward to the matching superclass constructor: no request, a
	 * Jetspeed PortletRequest, a ServletRequest, or a javax.portlet request; any request handling
	 * happens there.
	 */
	public PumaServiceWrapperImpl() {
		super();
	}

	public PumaServiceWrapperImpl(PortletRequest request) {
		super(request);
	}

	public PumaServiceWrapperImpl(ServletRequest request) {
		super(request);
	}

	public PumaServiceWrapperImpl(
			javax.portlet.PortletRequest portletRequest) {
		super(portletRequest);
	}
	
	/**
	 * Template for all methods that return a value: the parameters are final because the anonymous
	 * action reads them, the action is created per call, and a per-call action means nothing is
	 * shared between threads.
	 */
	public List findGroupsByPrincipal(final Principal principal,
			final boolean includeIndirect) throws PumaSystemException,
			PumaModelException, PumaMissingAccessRightsException {

		// this method supports checked exceptions..
		J2S_Helper_E j2s_helper = new J2S_Helper_E() {
			// run() declares the same checked exceptions as the superclass method, which
			// PrivilegedExceptionAction allows because its run() is declared to throw Exception.
			public Object run() throws PumaSystemException, PumaModelException,
					PumaMissingAccessRightsException {
				// The qualified PumaServiceWrapperImpl.super call reaches the superclass
				// implementation on the enclosing object; a plain call to findGroupsByPrincipal
				// here would reenter this override and recurse until the stack overflows.
				return PumaServiceWrapperImpl.super.findGroupsByPrincipal(
						principal, includeIndirect);
			}
		};

		// Initialised to null only so the compiler sees r as assigned; every path through the
		// catch throws, so a returned value always comes from the try.
		List r = null;
		try {
			// doPrivileged returns Object, so the cast is needed; it cannot fail because run()
			// returns exactly what the superclass method returned, and a null result passes the
			// cast unchanged.
			r = (List) AccessController.doPrivileged(j2s_helper);
		} catch (PrivilegedActionException ae) {
			// Only checked exceptions reach this block wrapped; an unchecked exception thrown
			// inside run() leaves doPrivileged unwrapped and passes straight out of this method.
			Exception e = ae.getException();
			// Worked case: if the superclass throws a PumaModelException, getException returns it,
			// this first test fails, the next one matches, and the caller receives the original
			// exception object with its own stack trace.
			if (e instanceof PumaSystemException) {
				throw (PumaSystemException) e;
			}
			if (e instanceof PumaModelException) {
				throw (PumaModelException) e;
			}
			if (e instanceof PumaMissingAccessRightsException) {
				throw (PumaMissingAccessRightsException) e;
			}

			// Reached only if the wrapped exception matches none of the declared types; it is
			// turned into an unchecked exception because the method may not throw an undeclared
			// checked one.
			throw new IllegalStateException("");
		}
		return r;
	}
	
	/**
	 * Unlike the other methods, a single instanceof test on PumaException is enough here, because
	 * that is the only checked type this method declares.
	 */
	public User getCurrentUser() throws PumaException {

		// this method supports checked exceptions..
		J2S_Helper_E j2s_helper = new J2S_Helper_E() {
			public Object run() throws PumaException {
				return PumaServiceWrapperImpl.super.getCurrentUser();
			}
		};

		User r = null;
		try {
			r = (User) AccessController.doPrivileged(j2s_helper);
		} catch (PrivilegedActionException ae) {
			Exception e = ae.getException();
			// Any exception that is a PumaException is rethrown as it is, so callers that catch a
			// narrower Puma type still see that type.
			if (e instanceof PumaException) {
				throw (PumaException) e;
			}

			throw new IllegalStateException("");
		}
		return r;
	}

	// privileged action base; the fields can hold primitive results
	static abstract class J2S_Helper implements PrivilegedAction {
		/**
		 * These fields let a run() leave a primitive result on the action object for the caller to
		 * read after doPrivileged returns, instead of boxing it into the returned Object. A
		 * PrivilegedAction's run() cannot throw checked exceptions, so doPrivileged never wraps
		 * its failures.
		 */
		int result_int;

		long result_long;

		boolean result_boolean;

		short result_short;

		float result_float;

		double result_double;

		char result_char;

		byte result_byte;
	}

	// privileged action base for calls that throw checked exceptions
	static abstract class J2S_Helper_E implements PrivilegedExceptionAction {
		/**
		 * Same primitive result slots as J2S_Helper, for actions whose run() may throw checked
		 * exceptions that doPrivileged then reports through PrivilegedActionException.
		 */
		int result_int;

		long result_long;

		boolean result_boolean;

		short result_short;

		float result_float;

		double result_double;

		char result_char;

		byte result_byte;
	}

	/**
	 * Same wrap, call and unwrap sequence as findGroupsByPrincipal, but the checks run in a
	 * different order (missing access rights before model errors). The order only matters if one
	 * exception type extends another, since the first matching test wins.
	 */
	public String getIdentifier(final Principal principal)
			throws PumaSystemException, PumaMissingAccessRightsException,
			PumaModelException {

		// this method supports checked exceptions..
		J2S_Helper_E j2s_helper = new J2S_Helper_E() {
			public Object run() throws PumaSystemException,
					PumaMissingAccessRightsException, PumaModelException {
				// Returns the identifier string produced by the superclass unchanged; a null from
				// the superclass reaches the caller as null.
				return PumaServiceWrapperImpl.super.getIdentifier(principal);
			}
		};

		String r = null;
		try {
			r = (String) AccessController.doPrivileged(j2s_helper);
		} catch (PrivilegedActionException ae) {
			Exception e = ae.getException();
			if (e instanceof PumaSystemException) {
				throw (PumaSystemException) e;
			}
			if (e instanceof PumaMissingAccessRightsException) {
				throw (PumaMissingAccessRightsException) e;
			}
			if (e instanceof PumaModelException) {
				throw (PumaModelException) e;
			}
			throw new IllegalStateException("");
		}
		return r;
	}

	/**
	 * Template for the methods that return nothing: the action exists only for its side effect,
	 * and the result of doPrivileged is discarded.
	 */
	public void setAttributes(final Principal principal, final Map attributes)
			throws PumaAttributeException, PumaSystemException,
			PumaModelException, PumaMissingAccessRightsException {

		// this method supports checked exceptions..
		J2S_Helper_E j2s_helper = new J2S_Helper_E() {
			public Object run() throws PumaAttributeException,
					PumaSystemException, PumaModelException,
					PumaMissingAccessRightsException {
				PumaServiceWrapperImpl.super.setAttributes(principal,
						attributes);
				// PrivilegedExceptionAction.run must return an Object, so null is returned as a
				// placeholder and never read.
				return null;
			}
		};

		try {
			AccessController.doPrivileged(j2s_helper);
		} catch (PrivilegedActionException ae) {
			Exception e = ae.getException();
			// Four checked types are declared here, and each needs its own test because a single
			// catch of a common supertype would lose the narrower declared type in the throws
			// clause.
			if (e instanceof PumaAttributeException) {
				throw (PumaAttributeException) e;
			}
			if (e instanceof PumaSystemException) {
				throw (PumaSystemException) e;
			}
			if (e instanceof PumaModelException) {
				throw (PumaModelException) e;
			}
			if (e instanceof PumaMissingAccessRightsException) {
				throw (PumaMissingAccessRightsException) e;
			}

			throw new IllegalStateException("");
		}

	}

	/**
	 * Privileged lookup of a group; the cast to Group relies on the superclass returning a Group,
	 * and the unwrap order matches findUserByIdentifier below.
	 */
	public Group findGroupByIdentifier(final String identifier)
			throws PumaSystemException, PumaModelException,
			PumaMissingAccessRightsException {

		// this method supports checked exceptions..
		J2S_Helper_E j2s_helper = new J2S_Helper_E() {
			public Object run() throws PumaSystemException, PumaModelException,
					PumaMissingAccessRightsException {

				return PumaServiceWrapperImpl.super
						.findGroupByIdentifier(identifier);
			}
		};

		Group r = null;
		try {
			r = (Group) AccessController.doPrivileged(j2s_helper);
		} catch (PrivilegedActionException ae) {
			Exception e = ae.getException();
			if (e instanceof PumaSystemException) {
				throw (PumaSystemException) e;
			}
			if (e instanceof PumaModelException) {
				throw (PumaModelException) e;
			}
			if (e instanceof PumaMissingAccessRightsException) {
				throw (PumaMissingAccessRightsException) e;
			}

			throw new IllegalStateException("");
		}
		return r;
	}

	/**
	 * Same shape as findGroupByIdentifier but for users; whatever the superclass returns for an
	 * unknown identifier, including null, is passed through untouched.
	 */
	public User findUserByIdentifier(final String identifier)
			throws PumaSystemException, PumaModelException,
			PumaMissingAccessRightsException {

		// this method supports checked exceptions..
		J2S_Helper_E j2s_helper = new J2S_Helper_E() {
			public Object run() throws PumaSystemException, PumaModelException,
					PumaMissingAccessRightsException {

				return PumaServiceWrapperImpl.super
						.findUserByIdentifier(identifier);
			}
		};

		User r = null;
		try {
			r = (User) AccessController.doPrivileged(j2s_helper);
		} catch (PrivilegedActionException ae) {
			Exception e = ae.getException();
			if (e instanceof PumaSystemException) {
				throw (PumaSystemException) e;
			}
			if (e instanceof PumaModelException) {
				throw (PumaModelException) e;
			}
			if (e instanceof PumaMissingAccessRightsException) {
				throw (PumaMissingAccessRightsException) e;
			}

			throw new IllegalStateException("");
		}
		return r;
	}

	/**
	 * Only two checked types can come back here, so any other wrapped checked exception falls
	 * through to the IllegalStateException.
	 */
	public List getDefinedUserAttributeNames() throws PumaSystemException,
			PumaMissingAccessRightsException {

		// this method supports checked exceptions..
		J2S_Helper_E j2s_helper = new J2S_Helper_E() {
			public Object run() throws PumaSystemException,
					PumaMissingAccessRightsException {

				return PumaServiceWrapperImpl.super
						.getDefinedUserAttributeNames();
			}
		};

		// The list is the superclass's own instance, returned uncast apart from the raw List type,
		// so changes made by the caller act on whatever the superclass handed back.
		List r = null;
		try {
			r = (List) AccessController.doPrivileged(j2s_helper);
		} catch (PrivilegedActionException ae) {
			Exception e = ae.getException();
			if (e instanceof PumaSystemException) {
				throw (PumaSystemException) e;
			}
			if (e instanceof PumaMissingAccessRightsException) {
				throw (PumaMissingAccessRightsException) e;
			}

			throw new IllegalStateException("");
		}
		return r;
	}

	/**
	 * The lookup value is captured by the action and passed through unchanged; attribute errors
	 * are rethrown as PumaAttributeException after the system error test.
	 */
	public List findGroupsByDefaultAttribute(final String value)
			throws PumaSystemException, PumaAttributeException,
			PumaMissingAccessRightsException {

		// this method supports checked exceptions..
		J2S_Helper_E j2s_helper = new J2S_Helper_E() {
			public Object run() throws PumaSystemException,
					PumaAttributeException, PumaMissingAccessRightsException {

				return PumaServiceWrapperImpl.super
						.findGroupsByDefaultAttribute(value);
			}
		};

		List r = null;
		try {
			r = (List) AccessController.doPrivileged(j2s_helper);
		} catch (PrivilegedActionException ae) {
			Exception e = ae.getException();
			if (e instanceof PumaSystemException) {
				throw (PumaSystemException) e;
			}
			if (e instanceof PumaAttributeException) {
				throw (PumaAttributeException) e;
			}
			if (e instanceof PumaMissingAccessRightsException) {
				throw (PumaMissingAccessRightsException) e;
			}

			throw new IllegalStateException("");
		}
		return r;
	}

	/**
	 * Mirrors findGroupsByDefaultAttribute for users, with the same order of checks: system,
	 * attribute, missing access rights.
	 */
	public List findUsersByDefaultAttribute(final String value)
			throws PumaSystemException, PumaAttributeException,
			PumaMissingAccessRightsException {

		// this method supports checked exceptions..
		J2S_Helper_E j2s_helper = new J2S_Helper_E() {
			public Object run() throws PumaSystemException,
					PumaAttributeException, PumaMissingAccessRightsException {

				return PumaServiceWrapperImpl.super
						.findUsersByDefaultAttribute(value);
			}
		};

		List r = null;
		try {
			r = (List) AccessController.doPrivileged(j2s_helper);
		} catch (PrivilegedActionException ae) {
			Exception e = ae.getException();
			if (e instanceof PumaSystemException) {
				throw (PumaSystemException) e;
			}
			if (e instanceof PumaAttributeException) {
				throw (PumaAttributeException) e;
			}
			if (e instanceof PumaMissingAccessRightsException) {
				throw (PumaMissingAccessRightsException) e;
			}

			throw new IllegalStateException("");
		}
		return r;
	}

	/**
	 * Void privileged removal; the attribute name list is passed by reference into the action, so
	 * the superclass sees the caller's list object.
	 */
	public void removeAttributes(final Principal principal,
			final List attributeNames) throws PumaAttributeException,
			PumaSystemException, PumaModelException,
			PumaMissingAccessRightsException {

		// this method supports checked exceptions..
		J2S_Helper_E j2s_helper = new J2S_Helper_E() {
			public Object run() throws PumaAttributeException,
					PumaSystemException, PumaModelException,
					PumaMissingAccessRightsException {
				PumaServiceWrapperImpl.super.removeAttributes(principal,
						attributeNames);
				return null;
			}
		};

		try {
			AccessController.doPrivileged(j2s_helper);
		} catch (PrivilegedActionException ae) {
			Exception e = ae.getException();
			if (e instanceof PumaAttributeException) {
				throw (PumaAttributeException) e;
			}
			if (e instanceof PumaSystemException) {
				throw (PumaSystemException) e;
			}
			if (e instanceof PumaModelException) {
				throw (PumaModelException) e;
			}
			if (e instanceof PumaMissingAccessRightsException) {
				throw (PumaMissingAccessRightsException) e;
			}

			throw new IllegalStateException("");
		}
	}

	/**
	 * Privileged delete; a successful run ends normally with nothing returned, and a failure
	 * surfaces only through the rethrown Puma exception.
	 */
	public void deleteGroup(final Group group) throws PumaSystemException,
			PumaModelException, PumaMissingAccessRightsException {

		// this method supports checked exceptions..
		J2S_Helper_E j2s_helper = new J2S_Helper_E() {
			public Object run() throws PumaSystemException, PumaModelException,
					PumaMissingAccessRightsException {
				PumaServiceWrapperImpl.super.deleteGroup(group);
				return null;
			}
		};

		try {
			AccessController.doPrivileged(j2s_helper);
		} catch (PrivilegedActionException ae) {
			Exception e = ae.getException();
			if (e instanceof PumaSystemException) {
				throw (PumaSystemException) e;
			}
			if (e instanceof PumaModelException) {
				throw (PumaModelException) e;
			}
			if (e instanceof PumaMissingAccessRightsException) {
				throw (PumaMissingAccessRightsException) e;
			}

			throw new IllegalStateException("");
		}
	}

	/**
	 * Privileged read of mandatory attribute names, unwrapped exactly like
	 * getDefinedUserAttributeNames.
	 */
	public List getMandatoryUserAttributeNames() throws PumaSystemException,
			PumaMissingAccessRightsException {

		// this method supports checked exceptions..
		J2S_Helper_E j2s_helper = new J2S_Helper_E() {
			public Object run() throws PumaSystemException,
					PumaMissingAccessRightsException {
				return PumaServiceWrapperImpl.super
						.getMandatoryUserAttributeNames();
			}
		};

		List r = null;
		try {
			r = (List) AccessController.doPrivileged(j2s_helper);
		} catch (PrivilegedActionException ae) {
			Exception e = ae.getException();
			if (e instanceof PumaSystemException) {
				throw (PumaSystemException) e;
			}
			if (e instanceof PumaMissingAccessRightsException) {
				throw (PumaMissingAccessRightsException) e;
			}

			throw new IllegalStateException("");
		}
		return r;
	}

	/**
	 * Returns the attribute map built by the superclass; all four declared checked types are
	 * tested, attribute errors first.
	 */
	public Map getAttributes(final Principal principal, final List attributeNames)
			throws PumaAttributeException, PumaSystemException,
			PumaModelException, PumaMissingAccessRightsException {

		// this method supports checked exceptions..
		J2S_Helper_E j2s_helper = new J2S_Helper_E() {
			public Object run() throws PumaAttributeException,
					PumaSystemException, PumaModelException,
					PumaMissingAccessRightsException {
				return PumaServiceWrapperImpl.super.getAttributes(principal,
						attributeNames);
			}
		};

		Map r = null;
		try {
			r = (Map) AccessController.doPrivileged(j2s_helper);
		} catch (PrivilegedActionException ae) {
			Exception e = ae.getException();
			if (e instanceof PumaAttributeException) {
				throw (PumaAttributeException) e;
			}
			if (e instanceof PumaSystemException) {
				throw (PumaSystemException) e;
			}
			if (e instanceof PumaModelException) {
				throw (PumaModelException) e;
			}
			if (e instanceof PumaMissingAccessRightsException) {
				throw (PumaMissingAccessRightsException) e;
			}

			throw new IllegalStateException("");
		}
		return r;
	}

	/**
	 * Removes the given members through the superclass; the members list is handed over as it is,
	 * and this method adds no validation.
	 */
	public void removeFromGroup(final Group group, final List members)
			throws PumaSystemException, PumaModelException,
			PumaMissingAccessRightsException {

		// this method supports checked exceptions..
		J2S_Helper_E j2s_helper = new J2S_Helper_E() {
			public Object run() throws PumaSystemException, PumaModelException,
					PumaMissingAccessRightsException {
				PumaServiceWrapperImpl.super.removeFromGroup(group, members);
				return null;
			}
		};

		try {
			AccessController.doPrivileged(j2s_helper);
		} catch (PrivilegedActionException ae) {
			Exception e = ae.getException();
			if (e instanceof PumaSystemException) {
				throw (PumaSystemException) e;
			}
			if (e instanceof PumaModelException) {
				throw (PumaModelException) e;
			}
			if (e instanceof PumaMissingAccessRightsException) {
				throw (PumaMissingAccessRightsException) e;
			}

			throw new IllegalStateException("");
		}

	}

	/**
	 * The includeIndirect flag is captured by value when the action is built and forwarded
	 * unchanged to the superclass.
	 */
	public List findMembersByGroup(final Group group,
			final boolean includeIndirect) throws PumaSystemException,
			PumaModelException, PumaMissingAccessRightsException {

		// this method supports checked exceptions..
		J2S_Helper_E j2s_helper = new J2S_Helper_E() {
			public Object run() throws PumaSystemException, PumaModelException,
					PumaMissingAccessRightsException {
				return PumaServiceWrapperImpl.super.findMembersByGroup(group,
						includeIndirect);
			}
		};

		List r = null;
		try {
			r = (List) AccessController.doPrivileged(j2s_helper);
		} catch (PrivilegedActionException ae) {
			Exception e = ae.getException();
			if (e instanceof PumaSystemException) {
				throw (PumaSystemException) e;
			}
			if (e instanceof PumaModelException) {
				throw (PumaModelException) e;
			}
			if (e instanceof PumaMissingAccessRightsException) {
				throw (PumaMissingAccessRightsException) e;
			}

			throw new IllegalStateException("");
		}
		return r;
	}

	/**
	 * Creation runs with this class's privileges, so the caller does not also need the permissions
	 * that the superclass's underlying store checks for; the new Group is returned as created.
	 */
	public Group createGroup(final String name, final String description,
			final Map attributes) throws PumaAttributeException,
			PumaSystemException, PumaModelException,
			PumaMissingAccessRightsException {

		// this method supports checked exceptions..
		J2S_Helper_E j2s_helper = new J2S_Helper_E() {
			public Object run() throws PumaAttributeException,
					PumaSystemException, PumaModelException,
					PumaMissingAccessRightsException {
				return PumaServiceWrapperImpl.super.createGroup(name,
						description, attributes);
			}
		};

		Group r = null;
		try {
			r = (Group) AccessController.doPrivileged(j2s_helper);
		} catch (PrivilegedActionException ae) {
			Exception e = ae.getException();
			if (e instanceof PumaAttributeException) {
				throw (PumaAttributeException) e;
			}
			if (e instanceof PumaSystemException) {
				throw (PumaSystemException) e;
			}
			if (e instanceof PumaModelException) {
				throw (PumaModelException) e;
			}
			if (e instanceof PumaMissingAccessRightsException) {
				throw (PumaMissingAccessRightsException) e;
			}

			throw new IllegalStateException("");
		}
		return r;
	}

	/**
	 * Same structure as setAttributes; the final throw follows the last check directly, with no
	 * blank line between them, but it behaves the same way.
	 */
	public void addAttributes(final Principal principal, final Map attributes)
			throws PumaAttributeException, PumaSystemException,
			PumaModelException, PumaMissingAccessRightsException {

		// this method supports checked exceptions..
		J2S_Helper_E j2s_helper = new J2S_Helper_E() {
			public Object run() throws PumaAttributeException,
					PumaSystemException, PumaModelException,
					PumaMissingAccessRightsException {
				PumaServiceWrapperImpl.super.addAttributes(principal,
						attributes);
				return null;

			}
		};

		try {
			AccessController.doPrivileged(j2s_helper);
		} catch (PrivilegedActionException ae) {
			Exception e = ae.getException();
			if (e instanceof PumaAttributeException) {
				throw (PumaAttributeException) e;
			}
			if (e instanceof PumaSystemException) {
				throw (PumaSystemException) e;
			}
			if (e instanceof PumaModelException) {
				throw (PumaModelException) e;
			}
			if (e instanceof PumaMissingAccessRightsException) {
				throw (PumaMissingAccessRightsException) e;
			}
			throw new IllegalStateException("");
		}
	}

	/**
	 * The password string is captured by the anonymous action and lives as long as that action
	 * object, which is created and dropped within this call.
	 */
	public User createUser(final String name, final String password,
			final Map attributes) throws PumaAttributeException,
			PumaSystemException, PumaModelException,
			PumaMissingAccessRightsException {

		// this method supports checked exceptions..
		J2S_Helper_E j2s_helper = new J2S_Helper_E() {
			public Object run() throws PumaAttributeException,
					PumaSystemException, PumaModelException,
					PumaMissingAccessRightsException {
				return PumaServiceWrapperImpl.super.createUser(name, password,
						attributes);
			}
		};

		User r = null;
		try {
			r = (User) AccessController.doPrivileged(j2s_helper);
		} catch (PrivilegedActionException ae) {
			Exception e = ae.getException();
			if (e instanceof PumaAttributeException) {
				throw (PumaAttributeException) e;
			}
			if (e instanceof PumaSystemException) {
				throw (PumaSystemException) e;
			}
			if (e instanceof PumaModelException) {
				throw (PumaModelException) e;
			}
			if (e instanceof PumaMissingAccessRightsException) {
				throw (PumaMissingAccessRightsException) e;
			}

			throw new IllegalStateException("");
		}
		return r;
	}

	/**
	 * Privileged membership change, the counterpart of removeFromGroup, with identical exception
	 * handling.
	 */
	public void addToGroup(final Group group, final List members)
			throws PumaSystemException, PumaModelException,
			PumaMissingAccessRightsException {

		// this method supports checked exceptions..
		J2S_Helper_E j2s_helper = new J2S_Helper_E() {
			public Object run() throws PumaSystemException, PumaModelException,
					PumaMissingAccessRightsException {
				PumaServiceWrapperImpl.super.addToGroup(group, members);
				return null;
			}
		};

		try {
			AccessController.doPrivileged(j2s_helper);
		} catch (PrivilegedActionException ae) {
			Exception e = ae.getException();
			if (e instanceof PumaSystemException) {
				throw (PumaSystemException) e;
			}
			if (e instanceof PumaModelException) {
				throw (PumaModelException) e;
			}
			if (e instanceof PumaMissingAccessRightsException) {
				throw (PumaMissingAccessRightsException) e;
			}

			throw new IllegalStateException("");
		}
	}

	/**
	 * Privileged delete of a user, the counterpart of deleteGroup; null from run() is ignored.
	 */
	public void deleteUser(final User user) throws PumaSystemException,
			PumaModelException, PumaMissingAccessRightsException {

		// this method supports checked exceptions..
		J2S_Helper_E j2s_helper = new J2S_Helper_E() {
			public Object run() throws PumaSystemException, PumaModelException,
					PumaMissingAccessRightsException {
				PumaServiceWrapperImpl.super.deleteUser(user);
				return null;
			}
		};

		try {
			AccessController.doPrivileged(j2s_helper);
		} catch (PrivilegedActionException ae) {
			Exception e = ae.getException();
			if (e instanceof PumaSystemException) {
				throw (PumaSystemException) e;
			}
			if (e instanceof PumaModelException) {
				throw (PumaModelException) e;
			}
			if (e instanceof PumaMissingAccessRightsException) {
				throw (PumaMissingAccessRightsException) e;
			}

			throw new IllegalStateException("");
		}
	}

	/**
	 * Searches on a named attribute; both strings are captured for the action and the returned
	 * List is passed back after the cast.
	 */
	public List findUsersByAttribute(final String name, final String value)
			throws PumaSystemException, PumaAttributeException,
			PumaMissingAccessRightsException {

		// this method supports checked exceptions..
		J2S_Helper_E j2s_helper = new J2S_Helper_E() {
			public Object run() throws PumaSystemException,
					PumaAttributeException, PumaMissingAccessRightsException {

				return PumaServiceWrapperImpl.super.findUsersByAttribute(name,
						value);
			}
		};

		List r = null;
		try {
			r = (List) AccessController.doPrivileged(j2s_helper);
		} catch (PrivilegedActionException ae) {
			Exception e = ae.getException();
			if (e instanceof PumaSystemException) {
				throw (PumaSystemException) e;
			}
			if (e instanceof PumaAttributeException) {
				throw (PumaAttributeException) e;
			}
			if (e instanceof PumaMissingAccessRightsException) {
				throw (PumaMissingAccessRightsException) e;
			}

			throw new IllegalStateException("");
		}
		return r;
	}

	/**
	 * Group variant of findUsersByAttribute, with the same order of checks: system, attribute,
	 * missing access rights.
	 */
	public List findGroupsByAttribute(final String name, final String value)
			throws PumaSystemException, PumaAttributeException,
			PumaMissingAccessRightsException {

		// this method supports checked exceptions..
		J2S_Helper_E j2s_helper = new J2S_Helper_E() {
			public Object run() throws PumaSystemException,
					PumaAttributeException, PumaMissingAccessRightsException {

				return PumaServiceWrapperImpl.super.findGroupsByAttribute(name,
						value);
			}
		};

		List r = null;
		try {
			r = (List) AccessController.doPrivileged(j2s_helper);
		} catch (PrivilegedActionException ae) {
			Exception e = ae.getException();
			if (e instanceof PumaSystemException) {
				throw (PumaSystemException) e;
			}
			if (e instanceof PumaAttributeException) {
				throw (PumaAttributeException) e;
			}
			if (e instanceof PumaMissingAccessRightsException) {
				throw (PumaMissingAccessRightsException) e;
			}

			throw new IllegalStateException("");
		}
		return r;
	}

}
