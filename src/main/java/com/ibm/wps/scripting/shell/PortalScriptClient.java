/*
 * Connects a shell to a portal scripting MBean through the JMX admin client and turns each public
 * operation into an MBean invoke with a matching type signature. connectTo searches the admin
 * client's domain for WPScriptLink beans and stores one shared instance, which getSingleton
 * creates on demand. loginUser stores a ticket that most later calls send as their first argument;
 * checkUser guards those calls and logoutUser clears the ticket. Every remote call unwraps MBean
 * exceptions the same way. Most responses are passed to a registered InvalidationCallback with
 * their created, modified and deleted objects.
 */
package com.ibm.wps.scripting.shell;

import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.exception.ConnectorException;
import com.ibm.wps.scripting.wire.ACLBean;
import com.ibm.wps.scripting.wire.ModelIDWrapper;
import com.ibm.wps.scripting.wire.ObjectIDWrapper;
import com.ibm.wps.scripting.wire.Ticket;
import com.ibm.wps.scripting.wire.WireCommand;
import com.ibm.wps.scripting.wire.WireModel;
import com.ibm.wps.scripting.wire.WireResponse;

import java.security.GeneralSecurityException;
import java.util.Collection;
import java.util.Collections;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;

import javax.management.JMException;
import javax.management.MBeanException;
import javax.management.ObjectName;
import javax.management.RuntimeMBeanException;
import javax.management.ServiceNotFoundException;

/**
* This is the client side interface to the Portal scripting functional service.
*
*/

public class PortalScriptClient
{
	public static final String COPYRIGHT =
		    "Licensed Materials - Property of Example Vendor, " 
		 + "5724-E76, 5724-E77, and 5655-M44, "
		 + "(C) Copyright Example Vendor 2001, 2005"
		 + " - All Rights reserved. "
		 + "US Government Users Restricted Rights -"
		 + " Use, duplication or disclosure restricted by GSA "
		 + "ADP Schedule Contract with Example Vendor.";

	//------------------------------------------------------------//
	/*
	 * MBean operation signatures.
	 */

	private static final String[] SIG_LOGIN_USER =
		{
			String.class.getName(), String.class.getName(),
			String.class.getName(),  Locale.class.getName() };

	/**
	 * Each signature array lists the class names of an operation's parameters, in the same order
	 * as the params array built by the matching method. The MBean server uses these names to
	 * select the operation, so any change to a params array must be matched here.
	 */
	private static final String[] SIG_LOGOUT_USER =
		{
			Ticket.class.getName() };

	private static final String[] SIG_GET_ALL_MARKUPS =
		{
			Ticket.class.getName() };

	private static final String[] SIG_RESYNC_USER =
		{
			Ticket.class.getName() };

	private static final String[] SIG_FETCH_MODEL =
		{
			Ticket.class.getName(), ModelIDWrapper.class.getName() }; 

	/**
	 * Unlike the other fetch signatures, this one carries no ticket: the model id and a locale are
	 * its only arguments.
	 */
	private static final String[] SIG_FETCH_ANON_MODEL =
		{
			ModelIDWrapper.class.getName(), Locale.class.getName() };

	/**
	 * The third entry names the Collection interface, so the collection argument is matched by
	 * that declared type rather than by its runtime class.
	 */
	private static final String[] SIG_FETCH_MODEL_OBJECTS =
		{
			Ticket.class.getName(),
			ModelIDWrapper.class.getName(),
			java.util.Collection.class.getName() };

	private static final String[] SIG_CHECK_COMMAND =
		{
			Ticket.class.getName(), WireCommand.class.getName() };

	/**
	 * This has the same parameter types as SIG_CHECK_COMMAND; the two operations differ only by
	 * the operation name passed to invoke.
	 */
	private static final String[] SIG_EXECUTE_COMMAND =
		{
			Ticket.class.getName(), WireCommand.class.getName() };
			
	private static final String[] SIG_GET_ACL =
		{
			Ticket.class.getName(), ObjectIDWrapper.class.getName() };

	private static final String[] SIG_SET_ACL =
		{
			Ticket.class.getName(), ACLBean.class.getName() };

	private static final String[] SIG_GET_AS =
		{
			Ticket.class.getName() };

	//------------------------------------------------------------//

	private static PortalScriptClient portal_script_client = null;

	/**
	 * Fixed at construction; every invoke in this class targets this MBean.
	 */
	private ObjectName        wpscript_mbean;
	/**
	 * Login state shared by all operations: null until loginUser succeeds, and reset to null by
	 * logoutUser even when the remote logout fails.
	 */
	private Ticket            user_ticket;
	/**
	 * Holds at most one callback; register replaces it, and while it is null, the invalidations in
	 * responses are ignored.
	 */
	private InvalidationCallback  invalidation_handler;

	//------------------------------------------------------------//

	/**
	 * Protected constructor, use factory methods to create an instance.
	 * @see #getSingleton
	 */

	protected PortalScriptClient( ObjectName mbean )
	{
		// Only the name is stored; nothing is contacted until the first operation invokes the
		// MBean.
		this.wpscript_mbean = mbean;
	} 

	//------------------------------------------------------------//

	/**
	 * Returns reference to the existing singleton, or null if the
	 * instnce has not been created. 
	 */

	public static final PortalScriptClient getScriptClient()
	{
		// Returns whatever connectTo last stored, so after two connectTo calls, the later instance
		// is returned.
		return PortalScriptClient.portal_script_client;
	}

	/**
	 * Create the invoker singleton, if it has not been created already,
	 * by calling connectTo with no MBean name.
	 */

	public static final PortalScriptClient getSingleton()
		throws ConnectorException, JMException 
	{ 
		if ( PortalScriptClient.portal_script_client == null )
		{
			// When connectTo finds no admin client, it returns null without setting the field, so
			// this method then returns null too.
			PortalScriptClient.connectTo(null);
		}
		return PortalScriptClient.getScriptClient();
	}

	/**
	 * Returns ticket for current user or null if no user logged in.
	 * @see #loginUser
	 */

	public final Ticket getTicket()
	{
		return this.user_ticket;
	}

	//------------------------------------------------------------//

	/**
	 * Convenience method for unwrapping exceptions thrown by MBeanServer.
	 * Logs the MBeanException and returns its target exception.
	 * @see #rethrowMBX
	 */

	public static final Throwable unwrapMBX( MBeanException mbx )
	{
		// The target is the exception raised inside the MBean operation; each caller then decides
		// whether to throw the target or the logged wrapper.
		TraceHelper.logException(mbx);
		return (Throwable)mbx.getTargetException();
	}

	/**
	 * Convenience method for rethrowing exceptions thrown by MBeanServer.
	 * Logs the RuntimeMBeanException and throws its target exception.
	 * @see #unwrapMBX
	 */

	public static final Throwable rethrowMBX( RuntimeMBeanException rmbx )
		throws RuntimeException
	{
		TraceHelper.logException(rmbx);
		// This method always throws, so its declared return value is never produced. The compiler
		// still treats a catch block that calls it as able to fall through, which is why callers
		// give their result variables an initial value.
		throw rmbx.getTargetException();
	}

	/**
	 * Create the invoker singleton. Queries the admin client's domain for
	 * script link MBeans and connects to the first one found; returns null
	 * if no admin client is available.
	 * @see #getSingleton
	 */

	public static final PortalScriptClient connectTo( ObjectName mbn )
			throws ConnectorException, JMException
	{
		// A missing admin client gives a null return rather than an exception, and it leaves any
		// earlier singleton in place.
		AdminClient adclient = ShellHelper.getAdminClient();
		if ( adclient == null )
		{
			return null;
		}

		Properties p = new Properties();
		if (mbn != null)
		{
			p.putAll(mbn.getKeyPropertyList());
		}
		p.setProperty( "*", "" );
		p.setProperty( "type", "WPScriptLink" );
		// The pattern matches every MBean of type WPScriptLink in the admin client's domain,
		// whatever its other key properties are.
		ObjectName on = new ObjectName(
			adclient.getDomainName() + ":*,type=" + "WPScriptLink" );
		Set mbnames = adclient.queryNames( on, null );
		if ( mbnames != null && !mbnames.isEmpty() )
		{
			ObjectName[] wpsbeans = (ObjectName[])mbnames.toArray(new ObjectName[mbnames.size()]);
			// Several matches are only reported, not rejected. For example, with 3 beans found,
			// MSG_ID_MULTIPLE_MBEANS_1 receives 3, and the bean at index 0 of the array built from
			// the set is used.
			if ( wpsbeans.length > 1 )
			{
				Object[] oa = { new Integer(wpsbeans.length) };
				TraceHelper.issueMessage("MSG_ID_MULTIPLE_MBEANS_1", oa );
			}
			ObjectName portal = wpsbeans[0];
			// The portal, node and cell key properties fill the welcome message;
			// ObjectName.getKeyProperty yields null for any key the name lacks.
			Object[] args = { portal.getKeyProperty("portal"), portal.getKeyProperty("node"), portal.getKeyProperty("cell") };
			TraceHelper.issueMessage("MSG_ID_WELCOME_3", args);

			// Replaces any earlier singleton. The new instance starts with no ticket and no
			// callback, so an earlier login and registration are not carried over.
			PortalScriptClient.portal_script_client = new PortalScriptClient(portal);
			return PortalScriptClient.portal_script_client;
		}
		else
		{
			Object[] oa = { String.valueOf(on) };
			// ServiceNotFoundException is a JMException, so it travels through the JMException the
			// method declares; the message names the query pattern that found nothing.
			throw new ServiceNotFoundException(
				TraceHelper.format("MSG_ID_MBEAN_NOT_FOUND_1", oa, "MSG_ID_MBEAN_NOT_FOUND_1"));
		}
	}

	//------------------------------------------------------------//

	/**
	 * For testing if current user has logged in.
	 * @throws GeneralSecurityException if no user logged in.
	 */

	public final void checkUser() throws GeneralSecurityException
	{
		// Only the presence of a ticket is checked here; the server is not asked whether the
		// ticket is still valid.
		if ( this.user_ticket == null )
		{
			throw new GeneralSecurityException(
				TraceHelper.format("MSG_ID_NOT_LOGGED_IN", null, "MSG_ID_NOT_LOGGED_IN"));
		}
	}

	/**
	 * Logs in a user and keeps the returned ticket. Only a single user
	 * may be logged in at a time.
	 */

	public final Ticket loginUser(
			String vp, String uid, String pwd, Locale locale )
			throws ConnectorException, JMException, RuntimeException,
			       GeneralSecurityException, UsageException
	{
		String proc = "PortalScriptClient.loginUser";
		if ( TraceHelper.isTrace() )
		{
			// The password is replaced by "***" so that tracing never records it.
			TraceHelper.tracein( proc, new Object[] { vp, uid, "***", locale } );
		}

		// A second login while a ticket is held is reported through UsageException.throwNew before
		// the MBean is contacted.
		if ( this.user_ticket != null )
		{
			UsageException.throwNew(
				ClientMessagesRepl.MSG_ID_ALREADY_LOGGED_IN_0, null, "EJPXD0002E" );
		}

		Object [] params = { vp, uid, pwd, locale };
		Ticket result = null; // compiler complains without initialisation
		try
		{
			result = (Ticket) ShellHelper.getAdminClient().invoke(
					this.wpscript_mbean,
					"loginUser",
					params, SIG_LOGIN_USER );
		}
		catch ( RuntimeMBeanException rmbx )
		{
			// rethrowMBX always throws, so this path never reaches the assignment below with
			// result still null.
			rethrowMBX( rmbx );
		}
		catch ( MBeanException mbx )
		{
			Throwable dart = unwrapMBX( mbx );
			if ( dart instanceof GeneralSecurityException )
			{
				// Only a security failure is thrown as itself; any other target leaves the logged
				// MBeanException as the thrown exception.
				throw (GeneralSecurityException) dart;
			}
			throw mbx;
		}

		// The ticket is stored only after invoke returns, so a failed login leaves the client
		// logged out.
		this.user_ticket = result;
		if ( TraceHelper.isTrace() )
		{
			TraceHelper.traceout( proc, new Object[] { result });
		}
		return result;
	}

	/**
	 * Retrieve all markups, or an empty set if no user is logged in.
	 *
	 */
	public final Set getAllMarkups()
			throws ConnectorException, JMException, RuntimeException,
			       GeneralSecurityException, UsageException
	{
		String proc = "PortalScriptClient.getAllMarkups";
		if ( TraceHelper.isTrace() )
		{
			TraceHelper.tracein( proc );
		}

		if ( this.user_ticket == null )
		{
            // Unlike most operations, a missing login gives an empty immutable set here instead of
            // GeneralSecurityException, and the trace gets no exit record.
            return Collections.EMPTY_SET;
		}

		Object [] params = { this.user_ticket };
		Set set = null; // compiler complains without initialisation
		try
		{
			set = (java.util.Set) ShellHelper.getAdminClient().invoke(
					this.wpscript_mbean,
					"getAllMarkups",
					params, SIG_GET_ALL_MARKUPS );
		}
		catch ( RuntimeMBeanException rmbx )
		{
			rethrowMBX( rmbx );
		}
		catch ( MBeanException mbx )
		{
			Throwable dart = unwrapMBX( mbx );
			if ( dart instanceof GeneralSecurityException )
			{
				throw (GeneralSecurityException) dart;
			}
			throw mbx;
		}

		if ( TraceHelper.isTrace() )
		{
			TraceHelper.traceout( proc, new Object[] { set } );
		}
		// The set is returned as the MBean produced it, and no invalidation callback is fired for
		// it.
		return set;
	}
	
	/**
	 * Logs out the current user
	 */
	public final void logoutUser()
			throws ConnectorException, JMException, RuntimeException, GeneralSecurityException
	{
		String proc = "PortalScriptClient.logoutUser";
		if (TraceHelper.isTrace())
		{
			TraceHelper.tracein(proc);
		}

		if (this.user_ticket == null)
		{
			// With no ticket there is nothing to log out, so the method returns quietly and skips
			// the exit trace.
			return;
		}

		Object[] params = { this.user_ticket };
		try
		{
			ShellHelper.getAdminClient().invoke(
				this.wpscript_mbean, "logoutUser", params, SIG_LOGOUT_USER );
		}
		catch (RuntimeMBeanException rmbx)
		{
			rethrowMBX(rmbx);
		}
		catch (MBeanException mbx)
		{
			Throwable dart = unwrapMBX(mbx);
			if (dart instanceof GeneralSecurityException)
			{
				throw (GeneralSecurityException) dart;
			}
			throw mbx;
		}
		finally
		{
			// The finally block clears the ticket whether the remote logout returned or threw, so
			// loginUser can be called again afterwards.
			this.user_ticket = null;
		}

		if ( TraceHelper.isTrace() )
		{
			TraceHelper.traceout(proc);
		}
	}

	/**
	 * Resync user data.
	 *
	 */

	public final void resyncUserData()
		throws 	ConnectorException, JMException, RuntimeException,
				GeneralSecurityException
	{
		String proc = "PortalScriptClient.resyncUserData";
		if ( TraceHelper.isTrace() )
		{
			TraceHelper.tracein( proc );
		}
		// Throws GeneralSecurityException before any remote call when nobody is logged in.
		this.checkUser();
		Object [] params = { this.user_ticket };
		try
		{
			// The operation's return value is discarded, so resync changes are not passed to the
			// invalidation callback.
			ShellHelper.getAdminClient().invoke(
					this.wpscript_mbean, "resyncUserData", 
					params, SIG_RESYNC_USER );
		}
		catch ( RuntimeMBeanException rmbx )
		{
            rethrowMBX( rmbx );
		}
		catch ( MBeanException mbx )
		{
			Throwable dart = unwrapMBX( mbx );
			if ( dart instanceof GeneralSecurityException )
			{
				throw (GeneralSecurityException) dart;
			}
			throw mbx;
		}
		

		if ( TraceHelper.isTrace() )
		{
			TraceHelper.traceout( proc );
		}
	}

	/**
	 * Creates a wire model for insertion into the wire container. 
	 * @throws GeneralSecurityException if ticket is not logged in.
	 */

	public final WireModel fetchModel( ModelIDWrapper miw )
			throws ConnectorException, JMException, RuntimeException,  Exception
	{
		String proc = "PortalScriptClient.fetchModel";
		// The login check here runs before tracein, so a call made without a login leaves no entry
		// trace.
		this.checkUser();
		WireResponse response = null;
		WireModel model = null;
		if (TraceHelper.isTrace())
		{
			TraceHelper.tracein( proc, new Object[] { miw } );
		}
		try
		{
			Object [] params = { this.user_ticket, miw };
			response = (WireResponse) ShellHelper.getAdminClient().invoke(
					this.wpscript_mbean, "fetchModel",
					params, SIG_FETCH_MODEL );
		}
		catch ( RuntimeMBeanException rmbx )
		{
            rethrowMBX( rmbx );
		}
		catch ( MBeanException mbx )
		{
			Throwable dart = unwrapMBX( mbx );
			// Any target exception is thrown as itself, which is wider than the security-only
			// filter of the login methods; the wrapper is thrown only when there is no target.
			if ( dart instanceof Exception )
			{
				throw (Exception) dart;
			}
			throw mbx;
		}
		// Invalidations are reported before the model is returned, so the callback has seen the
		// changes by the time the caller gets the model.
		this.fireInvalidationEvent( response );
		if ( TraceHelper.isTrace() )
		{
			TraceHelper.traceout( proc, new Object[] { response } );
		}
		// Only the first model in the response is returned to the caller.
		return response.getWireModel( 0 );
	}

	/**
	 * Creates an anonymous wire model for insertion into the wire container.
	 * @throws GeneralSecurityException if ticket is not logged in.
	 */

	public final WireModel fetchAnonymousModel( ModelIDWrapper miw )
			throws ConnectorException, JMException, RuntimeException,  Exception
	{
		String proc = "PortalScriptClient.fetchAnonymousModel";
		if (TraceHelper.isTrace())
		{
			TraceHelper.tracein( proc, new Object[] { miw } );
		}
		// A login is required here even though the ticket is not sent; the locale comes from
		// TraceHelper instead.
		this.checkUser();
		WireResponse response = null;
		WireModel model = null;
		try
		{
			Object [] params = { miw, TraceHelper.getLocale() };
			response = (WireResponse) ShellHelper.getAdminClient().invoke(
					this.wpscript_mbean, "fetchAnonymousModel", 
					params, SIG_FETCH_ANON_MODEL );
		}
		catch ( RuntimeMBeanException rmbx )
		{
            rethrowMBX( rmbx );
		}
		catch ( MBeanException mbx )
		{
			Throwable dart = unwrapMBX( mbx );
			if ( dart instanceof Exception )
			{
				throw (Exception) dart;
			}
			throw mbx;
		}
		this.fireInvalidationEvent( response );
		if ( TraceHelper.isTrace() )
		{
			TraceHelper.traceout( proc, new Object[] { response } );
		}
		// As in fetchModel, only the model at index 0 is returned.
		return response.getWireModel( 0 );
	}

	/**
	 * Creates a wire model for insertion into the wire container. 
	 * @throws GeneralSecurityException if ticket is not logged in.
	 */

	public final WireModel fetchModelObjects( ModelIDWrapper miw, Collection mobj )
			throws ConnectorException, JMException, RuntimeException,  Exception
	{
		String proc = "PortalScriptClient.fetchModelObjects";
		if ( TraceHelper.isTrace() )
		{
			TraceHelper.tracein( proc, new Object[] { miw, mobj } );
		}
		this.checkUser();

		// The order ticket, model id, collection must match SIG_FETCH_MODEL_OBJECTS.
		Object [] params = { this.user_ticket, miw, mobj };
		WireResponse response = null;
		WireModel model = null;

		try
		{
			response = (WireResponse) ShellHelper.getAdminClient().invoke(
					this.wpscript_mbean, "fetchModelObjects", 
					params, SIG_FETCH_MODEL_OBJECTS );
		}
		catch ( RuntimeMBeanException rmbx )
		{
            rethrowMBX( rmbx );
		}
		catch ( MBeanException mbx )
		{
			Throwable dart = unwrapMBX( mbx );
			if ( dart instanceof Exception )
			{
				throw (Exception) dart;
			}
			throw mbx;
		}
		this.fireInvalidationEvent( response );
		if ( TraceHelper.isTrace() )
		{
			TraceHelper.traceout( proc, new Object[] { response } );
		}
		// As in fetchModel, only the model at index 0 is returned.
		return response.getWireModel( 0 );
	}


	//------------------------------------------------------------//

	/**
	 * Check if a command can be executed, without actually doing it.
	 * @see #executeCommand(WireCommand)
	 */

	public final WireResponse isReadyForExecuteCommand( WireCommand wc )
			throws ConnectorException, JMException, RuntimeException,  Exception
	{
		String proc = "PortalScriptClient.isReadyForExecuteCommand";
		if ( TraceHelper.isTrace() )
		{
			TraceHelper.tracein( proc, new Object[] { wc } );
		}
		// Both the readiness check and the real execution require a login, so the check cannot be
		// used anonymously.
		this.checkUser();
		Object [] params = { this.user_ticket, wc };
		WireResponse result = null;
		try
		{
			result = (WireResponse) ShellHelper.getAdminClient().invoke(
					this.wpscript_mbean, "isReadyForExecuteCommand", 
					params, SIG_CHECK_COMMAND );
		}
		catch ( RuntimeMBeanException rmbx )
		{
            rethrowMBX( rmbx );
		}
		catch ( MBeanException mbx )
		{
			Throwable dart = unwrapMBX( mbx );
			if ( dart instanceof Exception )
			{
				throw (Exception) dart;
			}
			throw mbx;
		}
		// Even a readiness check passes its response's invalidations to the callback.
		this.fireInvalidationEvent( result );
		if ( TraceHelper.isTrace() )
		{
			TraceHelper.traceout( proc, new Object[] { result } );
		}
		return result;
	}

	/**
	 * Executes a command on the portal.
	 * @see #isReadyForExecuteCommand(WireCommand)
	 */

	public final WireResponse executeCommand( WireCommand wc )
			throws ConnectorException, JMException, RuntimeException,  Exception
	{
		String proc = "PortalScriptClient.executeCommand";
		if ( TraceHelper.isTrace() )
		{
			TraceHelper.tracein( proc, new Object[] { wc } );
		}

		this.checkUser();
		Object [] params = { this.user_ticket, wc };
		WireResponse result = null;
		try
		{
			result = (WireResponse) ShellHelper.getAdminClient().invoke(
					this.wpscript_mbean, "executeCommand",
					params, SIG_EXECUTE_COMMAND );
		}
		catch ( RuntimeMBeanException rmbx )
		{
            rethrowMBX( rmbx );
		}
		catch ( MBeanException mbx )
		{
			Throwable dart = unwrapMBX( mbx );
			if ( dart instanceof Exception )
			{
				throw (Exception) dart;
			}
			throw mbx;
		}
		// The command's created, modified and deleted objects reach the callback before the
		// response is returned.
		this.fireInvalidationEvent( result );
		if ( TraceHelper.isTrace() )
		{
			TraceHelper.traceout( proc, new Object[] { result } );
		}
		return result;
	}

	/**
	 * Get ACL for specified object. 
	 */

	public final WireResponse getACL( ObjectIDWrapper oiw )
			throws ConnectorException, JMException, RuntimeException,  Exception
	{
		String proc = "PortalScriptClient.getACL";
		if ( TraceHelper.isTrace() )
		{
			TraceHelper.tracein( proc, new Object[] { oiw } );
		}
		this.checkUser();

		Object [] params = { this.user_ticket, oiw };
		WireResponse result = null;
		
		try
		{
			result = (WireResponse) ShellHelper.getAdminClient().invoke(
					this.wpscript_mbean, "getACL", 
					params, SIG_GET_ACL );
					
		}
		catch ( RuntimeMBeanException rmbx )
		{
            rethrowMBX( rmbx );
		}
		catch ( MBeanException mbx )
		{
			Throwable dart = unwrapMBX( mbx );
			if ( dart instanceof Exception )
			{
				throw (Exception) dart;
			}
			throw mbx;
		}
		// A read of an ACL also passes the response's invalidations to the callback.
		this.fireInvalidationEvent( result );
		if ( TraceHelper.isTrace() )
		{
			TraceHelper.traceout( proc, new Object[] { result } );
		}
		return result;
	}

	/**
	 * Invokes the getAS operation of the portal script MBean. 
	 */

	public final WireResponse getAS()
			throws ConnectorException, JMException, RuntimeException,  Exception
	{
		String proc = "PortalScriptClient.getAS";
		if (TraceHelper.isTrace())
		{
			TraceHelper.tracein( proc );
		}
		this.checkUser();

		Object [] params = { this.user_ticket };
		WireResponse result = null;
		
		try
		{
			result = (WireResponse) ShellHelper.getAdminClient().invoke(
					this.wpscript_mbean, "getAS",
					params, SIG_GET_AS );
					
		}
		catch ( RuntimeMBeanException rmbx )
		{
            rethrowMBX( rmbx );
		}
		catch ( MBeanException mbx )
		{
			Throwable dart = unwrapMBX( mbx );
			if ( dart instanceof Exception )
			{
				throw (Exception) dart;
			}
			throw mbx;
		}

		// Unlike the other WireResponse operations, this response is not passed to the
		// invalidation callback.
		if ( TraceHelper.isTrace() )
		{
			TraceHelper.traceout( proc, new Object[] { result } );
		}
		return result;
	}

	/**
	 * Set ACL for specified object. 
	 */

	public final WireResponse setACL( ACLBean acl )
			throws ConnectorException, JMException, RuntimeException,  Exception
	{
		String proc = "PortalScriptClient.setACL";
		if (TraceHelper.isTrace())
		{
			TraceHelper.tracein( proc, new Object[] { acl } );
		}
		this.checkUser();

		Object [] params = { this.user_ticket, acl };
		WireResponse result = null;
		
		try
		{
			result = (WireResponse) ShellHelper.getAdminClient().invoke(
					this.wpscript_mbean, "setACL",
					params, SIG_SET_ACL );
					
		}
		catch ( RuntimeMBeanException rmbx )
		{
            rethrowMBX( rmbx );
		}
		catch ( MBeanException mbx )
		{
			Throwable dart = unwrapMBX( mbx );
			if ( dart instanceof Exception )
			{
				throw (Exception) dart;
			}
			throw mbx;
		}
		// Invalidations from the ACL change are reported before the response is returned.
		this.fireInvalidationEvent( result );
		if (TraceHelper.isTrace())
		{
			TraceHelper.traceout( proc, new Object[] { result });
		}
		return result;
	}

	//------------------------------------------------------------//


	/**
	 * Register a callback that is notified of the created, modified and
	 * deleted objects reported in MBean responses.
	 */

	public final void register( InvalidationCallback cb )
	{
		// The new callback replaces any earlier one, and passing null turns notification off.
		this.invalidation_handler = cb;
	}

	/**
	 * Passes the invalidations of a response to the registered callback.
	 */

	private final void fireInvalidationEvent( WireResponse wr )
	{
		// The response is read only when a callback is registered; its created, modified and
		// deleted objects are passed in that order.
		if ( this.invalidation_handler != null )
		{
			this.invalidation_handler.processInvalidations(
				wr.getCreated() , wr.getModified(), wr.getDeleted() );
		}
	}
}
