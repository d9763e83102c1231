/*
 * Adds a named markup to the instance of a root composition and persists it. The caller sets the
 * markup with setMarkup, plus whatever the superclass requires, then calls execute. execute checks
 * readiness, runs the superclass's execute, resolves the name in the markup registry, fetches the
 * composition by key, requires it to be its own root and requires add-markup permission. It then
 * adds the markup, stores the instance and notifies the listener. reset clears the markup, so it
 * must be set again before the next run.
 */
package com.ibm.wps.command.composition;

import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.composition.Composition;
import com.ibm.wps.datastore.MarkupDescriptor;
import com.ibm.wps.services.registry.MarkupRegistry;

public class AddMarkupCommand extends AbstractCompositionCommand
{
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, (C) "
			+ "Copyright Acme 2001, 2003 - All Rights reserved. US Government "
			+ "Users Restricted Rights - Use, duplication or disclosure restricted "
			+ "by GSA ADP Schedule Contract with Acme.";

	private String iMarkup = null;

	public boolean isReadyToCallExecute()
	{
		boolean superValue = super.isReadyToCallExecute();
		// The markup is the only parameter this class adds to the superclass's readiness check; an
		// empty string passes here and is left to the registry lookup.
		boolean thisClassValue = iMarkup != null;

		return superValue && thisClassValue;
	}

	/**
	 * The markup is cleared, so it does not survive a reset.
	 */
	public void reset()
	{
		super.reset();
		iMarkup = null;
	}

	public void setMarkup(String aMarkup)
	{
		iMarkup = aMarkup;
	}

	public void execute() throws CommandException
	{
		if (!isReadyToCallExecute())
		{
			throwMissingParameterException(
				FrameworkCommandMessages.EVTD03_1,
				new Object[] { "AddMarkupCommand.execute()" });
		}
		super.execute();
		MarkupDescriptor theMarkup = null;
		try
		{
			// Any Throwable from the lookup is dropped and leaves theMarkup null, so it is
			// reported the same way as an unknown markup name.
			theMarkup = MarkupRegistry.getEntry(iMarkup);
		}
		catch (Throwable ex)
		{
		}
		if (theMarkup == null)
		{
			throwCommandFailedException(FrameworkCommandMessages.ADMCCMV_1, new Object[] { "AddMarkupCommand.execute()", iMarkup
		});
		}

		// iCompositionMap and iCompositionKey come from the superclass.
		Composition composition = iCompositionMap.get(iCompositionKey);
		if (composition == null)
		{
			throwCommandFailedException(FrameworkCommandMessages.ADMCNOI_2, new Object[] { "AddMarkupCommand.execute()", iCompositionKey
		});
		}

		// Only Rootcomposition may be changed
		if (!composition.getRootComposition().getID().equals(composition.getID()))
		{
			throwCommandFailedException(FrameworkCommandMessages.ADMCROI_3, new Object[] { "AddMarkupCommand.execute()", iCompositionKey
		});
		}

		// Permissions are looked up by the composition's access-control ID, not by its map key.
		PermissionCollection perCol = AbstractCustomizerCommand.getAC().getNodePermissionFactory().getAddMarkupPermissions(composition.getACID());
		if (!hasPermission(perCol))
		{
			throwMissingAccessRightsException(FrameworkCommandMessages.ADMCUPK_4, new Object[] { "AddMarkupCommand.execute()", getUser(), "AddMarkup", iCompositionKey });
		}

		try
		{
			composition.getInstance().addMarkup(iMarkup);
			// The instance is stored before the listener is told it was modified.
			composition.getInstance().store();
			listener.modified(getUser(), composition.getInstance().getObjectID());
		}
		catch (Exception exc)
		{
			throwCommandFailedException(FrameworkCommandMessages.ADMCUCP_5, new Object[] { "AddMarkupCommand.execute()" }, exc);
		}
		commandStatus = 1;
	}
}
