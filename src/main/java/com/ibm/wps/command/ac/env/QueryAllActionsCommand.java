package com.ibm.wps.command.ac.env;

import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.AbstractAccessControlQueryCommand;
import com.ibm.wps.command.ac.exception.ACResourceNotFoundException;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ac.ActionDescriptor;
import com.ibm.wps.datastore.ac.ActionDescriptorHome;
import com.ibm.wps.datastore.ac.internal.ActionDescriptorInternalHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * This command returns all loaded actions as a Collection of Strings.
 * <p>
 * The user-id of the requester is needed.
 * </p>
 * <p>
 * The execute method does not modify any caches.
 * </p>
 */
public class QueryAllActionsCommand extends AbstractAccessControlQueryCommand {
    
	/** Logger */
	private static Logger logger = LogManager.getLogManager().getLogger(QueryAllActionsCommand.class);

	/** The action names. */
	private Collection actions;

	/**
	 * Returns true if the command has been properly initialized and it is ready
	 * to call the <code>execute()</code> method.
	 * 
	 * @return boolean True if the command has been properly initialized and it
	 *         is ready to call the <code>execute()</code> method.
	 */
	public boolean isReadyToCallExecute() {
		if (null != this.userPrincipal) {
			return true;
		}
		return false;
	}

	/**
	 * This command returns all loaded actions as a Collection of Strings.
	 * <p>
	 * The user-id of the requester is needed.
	 * </p>
	 * <p>
	 * The execute method does not modify any caches.
	 * </p>
	 */
	public void execute() throws CommandException {
		if (logger.isLogging(111)) {
			logger.entry(111, "execute", new Object[] {userPrincipal});
		}
		// Unlike the similar query commands, the status is not reset to 0 before this check.
		if (isReadyToCallExecute()) {
			try {
			    List actionDescriptors =
					((ActionDescriptorInternalHome)ResourceHomeFactory.getResourceHome(ActionDescriptorHome.class)).findAll();
				
			    // A null result from findAll gives an empty list, so getActionNames is never null
			    // after a successful run.
			    if (actionDescriptors!=null) {
			        actions = new ArrayList(actionDescriptors.size());
					ActionDescriptor descriptorIter;
	                for (Iterator i = actionDescriptors.iterator(); i.hasNext();)  {
	                      descriptorIter = (ActionDescriptor)i.next();
					  actions.add(descriptorIter.getName());
					}
			    }
			    else
			        actions=new ArrayList();
			    
				// Status 1 is set only after the names list is fully built.
				commandStatus = 1;
			} catch (DataBackendException e) {
				// Status 2 marks a backend failure before it is rethrown as a not-found command
				// exception.
				commandStatus = 2;

				throwACCommandException(new ACResourceNotFoundException(AccessControlMessages.NOT_FOUND_EXCEPTION_0, e));
			}
		} else {
			// Reached only when the acting user is missing, so this reports that parameter.
			checkParameterNotNull(this.userPrincipal, "Acting User");
		}
	}

	/**
	 * Resets all data in the command.
	 */
	@Override
	public void reset() {
		super.reset();
		// After reset getActionNames returns null until the next successful execute.
		userPrincipal = null;
		actions = null;
	}

	/**
	 * This method returns a Collection of action names. <br>
	 * <br>
	 * 
	 * @return A <code>Collection</code> of action names is returned. Each
	 *         element is of type <code>String</code>.
	 */
	public Collection getActionNames() {
		return actions;
	}
}
