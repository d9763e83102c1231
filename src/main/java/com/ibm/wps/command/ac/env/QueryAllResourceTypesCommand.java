package com.ibm.wps.command.ac.env;

import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.AbstractAccessControlCommand;
import com.ibm.wps.command.ac.exception.ACResourceNotFoundException;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ac.ProtectedResourceTypeDescriptor;
import com.ibm.wps.datastore.ac.ProtectedResourceTypeDescriptorHome;
import com.ibm.wps.datastore.ac.internal.ProtectedResourceTypeDescriptorInternalHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * This command returns the names of all resource types as a
 * <code>Collection</code> of <code>String</code>s.
 */
public class QueryAllResourceTypesCommand extends AbstractAccessControlCommand
{

	/** Logger */
	private static Logger logger = LogManager.getLogManager().getLogger(QueryAllResourceTypesCommand.class);

	/** The resource type names. */
	private Collection resTypes = null;

	/**
	 * Returns true if the command has been properly initialized and it is ready
	 * to call the <code>execute()</code> method.
	 *
	 * @return boolean True if the command has been properly initialized and it
	 *         is ready to call the <code>execute()</code> method.
	 */
	public boolean isReadyToCallExecute()
	{
		if (null != this.userPrincipal) {
			return true;
		}
		return false;
	}

	/**
	 * Loads all protected resource type descriptors and collects their names.
	 * Does nothing if no acting user is set.
	 */
	public void execute() throws CommandException
	{
		if (logger.isLogging(111)) {
			logger.entry(111, "execute", new Object[] {userPrincipal});
		}
		// Status is reset to 0 first, so a call without an acting user does not keep the previous
		// run's status.
		this.commandStatus = 0;

		// Without an acting user nothing is loaded and no exception is thrown. The previous result
		// stays in place.
		if (isReadyToCallExecute())
		{
			try
			{
				List protectedResourceTypeDescriptors =
					((ProtectedResourceTypeDescriptorInternalHome)ResourceHomeFactory.getResourceHome(ProtectedResourceTypeDescriptorHome.class)).findAll();
				// Holds one name per descriptor in findAll order, with duplicate names kept.
				resTypes = new ArrayList(protectedResourceTypeDescriptors.size());
				ProtectedResourceTypeDescriptor resTypeDescriptorIter;
				for (Iterator i = protectedResourceTypeDescriptors.iterator(); i.hasNext();)
				{
					resTypeDescriptorIter = (ProtectedResourceTypeDescriptor)i.next();
					resTypes.add(resTypeDescriptorIter.getName());
				}
				this.commandStatus = 1;
			}
			catch (DataBackendException e)
			{
				// Status 2 marks a backend failure before it is rethrown as a not-found command
				// exception.
				this.commandStatus = 2;
				throwACCommandException(new ACResourceNotFoundException(AccessControlMessages.NOT_FOUND_EXCEPTION_0, e));
			}
		}
	}

	/**
	 * Resets all data in the command
	 */
	@Override
	public void reset()
	{
		// Only the superclass state is reset. The resource type names from the last run stay
		// readable.
		super.reset();
	}

	/**
	 * This method returns a Collection of resource type names. <br>
	 * <br>
	 *
	 * @return A <code>Collection</code> of resource type names, as
	 *         <code>String</code>s, is returned.
	 */
	public Collection getResourceTypeNames()
	{
		return resTypes;
	}

}
