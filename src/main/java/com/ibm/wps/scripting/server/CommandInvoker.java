package com.ibm.wps.scripting.server;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.TransactionControl;
import com.ibm.wps.command.transaction.TransactionControlImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.factory.ModelContext;
import com.ibm.wps.scripting.cmdadapter.PortalCommandFactory;
import com.ibm.wps.scripting.cmdifce.AbstractCommandFactory;
import com.ibm.wps.scripting.cmdifce.Command;
import com.ibm.wps.scripting.cmdifce.composition.CustomizerCommand;
import com.ibm.wps.scripting.util.command.CommandMethodLookup;
import com.ibm.wps.scripting.wire.MethodWrapper;
import com.ibm.wps.scripting.wire.WireCommand;
import com.ibm.wps.scripting.wire.WireMethodCall;
import com.ibm.wps.scripting.wire.WireResponse;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.Iterator;
import com.ibm.wps.scripting.cmdifce.composition.ComponentCommand;

/**
 * this object provides an entry point to invoke methods 
 * on Command objects.
 * All functions are static.
 * You should not instantiate objects of this class.
 */
public class CommandInvoker
{
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, " +
	"5724-E76, 5724-E77, and 5655-M44, " +
	"(C) Copyright Example Corp. 2001, 2005 - " +
	"All Rights reserved. US Government Users Restricted " +
	"Rights - Use, duplication or disclosure restricted by " +
	"GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Never instantiated; all entry points are static.
	 */
	private CommandInvoker()
	{
	}

	/**
	 * invokes isReadyToCallExecute() on a command.
	 * 
	 * @param session session object
	 * @param wc the WireCommand object describing the invocation
	 * @return the method result the command returned
	 */
	public static WireResponse invokeIsReadyToCallExecute(
		WPScriptSession session,
		WireCommand wc)
		throws Exception
	{
		if (logger.isLogging(112))
			logger.text(
				112,
				"invokeIsReadyToCallExecute",
				"Enter CommandInvoker::invokeIsReadyToCallExecute");

		// Create the command
        Command cmdimpl = createCommand(
			session,
			wc);

		// Setup the state of the Command so that it can be used
		ObjectID ctxtoid;

		// Perform the set up actions for the command
		ctxtoid = setupCommand1(cmdimpl, wc);

		// Phase 2 needs the context oid found in phase 1, so the setup calls must run first.
		// isReadyToCallExecute runs outside any transaction or Butler request.
		setupCommand2(
			session,
			cmdimpl,
			ctxtoid);

		if (logger.isLogging(112))
			logger.text(
				112,
				"invokeIsReadyToCallExecute",
				"Invoke method public boolean isReadyToCallExecute()");

		// cmdimpl is used to determine if that readyToCallExecute operation is valid
		boolean ready = cmdimpl.isReadyToCallExecute();

		// The answer is keyed by the method name with no parameters. The Boolean passes through
		// marshalling unchanged.
		WireResponse result =
			new WireResponse();

		// just return a true or false
		result.addResult(
			new MethodWrapper("isReadyToCallExecute", null),
			(Serializable) CommandServerMarshall.marshall(new Boolean(ready)));

		if (logger.isLogging(112))
			logger.text(
				112,
				"invokeIsReadyToCallExecute",
				"Leave CommandInvoker::invokeIsReadyToCallExecute");

		return result;
	}

	/**
	 * invokes execute() on a command.
	 * 
	 * @param session
	 * @param wc the WireCommand object describing the invocation
	 * @return the method result the command returned
	 */
	public static WireResponse invokeExecute(WPScriptSession session, WireCommand wc) throws Exception {
        if (logger.isLogging(112)) {
            logger.text(112, "invokeExecute", "Enter CommandInvoker::invokeExecute");
        }
        
        // Create the command
        Command cmdimpl = createCommand(session, wc);

        // Setup the state of the Command so that it can be used
        ObjectID ctxtoid = setupCommand1(cmdimpl, wc);        
        // The context is null for commands that are neither component nor customizer commands, and
        // that null is passed on to beginRequest.
        ModelContext context = setupCommand2(session, cmdimpl, ctxtoid);        

        // Start a transaction                
        TransactionControl tc = new TransactionControlImpl(session.getUser());
        WireResponse result;
        // The transaction is started before the Butler request begins. endRequest runs whether or
        // not executeCmd returns normally.
        tc.startTransaction();
        try {
        	Butler.beginRequest(context);
        	        	
        	try {
        		// Invoke execute() on the command
        		result = executeCmd(cmdimpl);
        	} finally {
        		Butler.endRequest(context);
        	}
        } catch (Exception e) {
            tc.rollbackTransaction();
            // The original exception reaches the caller after the rollback.
            throw e;
        } finally {
            // rollbackTransaction only marks the transaction rollback-only; commitTransaction
            // ends it in either case.
            tc.commitTransaction();
        }

        if (logger.isLogging(112)) {
          logger.text(112, "invokeExecute", "Leave CommandInvoker::invokeExecute");
        }
        
        return result;
    }
	
	/**
	 * creates the command
	 * 
	 * @param session
	 * @param wc
	 */
	private static Command createCommand(
		WPScriptSession session,
		WireCommand wc)
		throws Exception
	{
		
		// if no default factory has been installed 
		// install the default one.
		if (AbstractCommandFactory.getDefaultFactory() == null) {
			// The default command factory is installed on first use.
			PortalCommandFactory.install();
		}
		
		if (logger.isLogging(112))
			logger.text(
				112,
				"createCommand",
				"creating command " + wc.getCommandName());
		
		// The command name must be a loadable class name; ClassNotFoundException propagates to the
		// caller.
		Class cmdifce = Class.forName(wc.getCommandName());
        return AbstractCommandFactory.createCommand(cmdifce);
	}

	/**
	 * Perform the setup method calls on the command
	 * 
	 * @param cmd Command object used for setting up exec environment
	 * @param wc WireCommand object describing invocation to set up
	 * @return OID which should be set as the context
	 * @throws Exception
	 */
	private static ObjectID setupCommand1(
		Command cmd,
		WireCommand wc)
		throws Exception
	{
		// might be null
		ObjectID aContextOID = null;

		if (logger.isLogging(112))
			logger.text(
				112,
				"setupCommand1",
				"setup phase 1 for command " + wc.getCommandName());

			// Setup calls are replayed in wire order. The first setComposition(ObjectID) call
			// fixes the context oid and later ones do not replace it. Every call is still invoked
			// on the command.
			Iterator itCalledMethods = wc.getCalledMethods().iterator();
		WireMethodCall aMethodCall;
		while (itCalledMethods.hasNext())
		{
			aMethodCall = (WireMethodCall) itCalledMethods.next();
			if (aContextOID == null)
			{
				aContextOID = detectContextObject(aMethodCall);
			}

			invokeMethod(
				cmd,
				aMethodCall.getMethodWrapper(),
				aMethodCall.getArguments());

		} // all setup / context object detection actions invoked
		return aContextOID;
	}

	/**
	 * Executes the second phase of setup for the Command
	 * Uses the OID to retrieve the appropriate model context 
	 * which is then used for the command execution 
	 * 
	 * @param session WPScriptSession the session in which we run
	 * @param cmd Command object 
	 * @return modelContext ModelContext
	 * @throws Exception
	 */
	private static ModelContext setupCommand2(
		WPScriptSession session,
		Command cmd,
		ObjectID ctxoid)
		throws Exception
	{
		if (logger.isLogging(112))
			logger.text(112, "setupCommand2", "setup phase 2 for command");

		User aUser = session.getUser();

		if (logger.isLogging(112))
			logger.text(
				112,
				"setupCommand2",
				"setting user " + aUser);

		// The session user is set on every command, whatever its type.
		cmd.setUser(aUser);

		ModelContext aContext = null;
        // ComponentCommand is tested first and gets a context for ctxoid, which may be null.
        // CustomizerCommand gets the session-level context.
        if (ComponentCommand.class.isAssignableFrom(cmd.getClass())) {
            aContext = Butler.getModelContext(session, ctxoid);
        } else if (CustomizerCommand.class.isAssignableFrom(cmd.getClass())) {
            aContext = Butler.getModelContext(session);
        }

		if (aContext != null)
		{
			if (logger.isLogging(112))
				logger.text(
					112,
					"setupCommand2",
					"setting model context " + aContext);
			((CustomizerCommand) cmd).setModelContext(aContext);
		}

		return aContext;

	}

	/**
	 * Verify if the method call indicates a context object 
	 * 
	 * @param wmc WireMethodCall description of command method invocation
	 * @return the context ObjectID if the method call indicates 
	 *         a context object, null otherwise
	 */
	private static final ObjectID detectContextObject(WireMethodCall wmc)
		throws ServerException
	{
		// we check if the given method invocation detects
		// a context object
		// if so we return the context oid
		// if not null will be returned
		ObjectID contextoid = null;
		// A match needs the name setComposition, exactly one parameter, and that parameter's type
		// name equal to ObjectID's class name. The arguments are unmarshalled here and again in
		// invokeMethod.
		MethodWrapper mw = wmc.getMethodWrapper();
		// only setComposition(ObjectID) sets the context oid
		if ("setComposition".equals(mw.getMethodName()))
		{
			if (mw.getNumOfParams() == 1) {
                if (ObjectID.class.getName().equals(mw.getParamType(0)))
                {
                    // the oid is a marshalled entity.
                    Object[] args = CommandServerMarshall.unmarshall(wmc.getArguments());
                    contextoid = (ObjectID)args[0];
                }
            }
		}
		return contextoid;
	}

	/**
	 * Invoke a method on the Command 
	 * 
	 * @param cmd Command object 
	 * @param mw MethodWrapper description of method to call 
	 * @param args Object[] parameters for method call 
	 * @throws Exception
	 */
	private static void invokeMethod(
		Command cmd,
		MethodWrapper mw,
		Object[] args)
		throws Exception
	{
		// getMethod finds public methods only. If no method matches, NoSuchMethodException
		// propagates.
		Method aMethod =
			cmd.getClass().getMethod(
				mw.getMethodName(),
				CommandMethodLookup.getParameterTypes(cmd.getClass(), mw));
				
		Object[] orgArgs = CommandServerMarshall.unmarshall(args);

		if (logger.isLogging(112))
		{
			// The parameter dump is built only when tracing is on.
			StringBuffer sb = new StringBuffer();
			sb.append("[");
			for (int i = 0; i < orgArgs.length; i++)
				sb.append(
					" param" + i + ": " + String.valueOf(orgArgs[i]) + " ");
			sb.append("]");
			logger.text(
				112,
				"invokeMethod",
				"Invoke method "
					+ aMethod.toString()
					+ " with parameters "
					+ sb.toString());
		}

		// Exceptions thrown by the command arrive wrapped in InvocationTargetException.
		aMethod.invoke(cmd, orgArgs);
	}

	/**
	 * invokes execute() on the command.
	 * as a result we return all result values defined 
	 * for the command via get<properties> etc.
	 * 
	 * cmd the Command object to execute
	 */
	private static WireResponse executeCmd(Command cmd)
		throws Exception
	{
		if (logger.isLogging(112))
			logger.text(
				112,
				"executeCmd",
				"Invoke method public void execute()");

		cmd.execute();
		return setupResult(cmd);
	}

	/**
	 * Retrieve the results of a Command execution
	 * 
	 * @param cmd Command object we retrieve results from
	 * @return the WireResponse holding all results
	 * @throws Exception
	 */
	private static WireResponse setupResult(Command cmd)
		throws Exception
	{
		// Every result getter is called after execute. One unmarshallable value aborts the whole
		// response with a ServerException.
		Method resultMethods[] =
			CommandMethodLookup.getResultMethods(cmd.getClass());
		WireResponse result =
			new WireResponse();
		Method m;
		for (int i = 0; i < resultMethods.length; i++)
		{
			m = resultMethods[i];

			if (logger.isLogging(112))
				logger.text(
					112,
					"setupResult",
					"Invoke method " + m.toString());

			Object methodResult = null;

			// result methods are invoked without parameters
			methodResult = m.invoke(cmd, null);

			result.addResult(
				new MethodWrapper(m),
				(Serializable) CommandServerMarshall.marshall(methodResult));
		}
		return result;
	}

    private static Logger logger = LogManager.getLogManager().getLogger(CommandInvoker.class);

}
