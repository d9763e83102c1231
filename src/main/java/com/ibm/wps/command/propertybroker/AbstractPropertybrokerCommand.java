package com.ibm.wps.command.propertybroker;

import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Principal;
import com.ibm.portal.puma.User;
import com.ibm.wps.services.ac.AccessControl;

/**
 * Abstract Command class supporting User as parameter.
 */

public abstract class AbstractPropertybrokerCommand extends AbstractCommand {

    private User iUser              = null;

    private com.ibm.wps.ac.ACPrincipal      iACUser = null;

    /** Whether access control is left out, for the property broker's own calls made without a user. */
    private boolean iACCheckSuspended = false;
    private static com.ibm.wps.services.ac.AccessControl iAC   = null;
    private static Logger log = LogManager.getLogManager().getLogger(AbstractPropertybrokerCommand.class);

	/**
	 * Creates a new <code>AbstractPropertybrokerCommand</code>.
	 */

    protected AbstractPropertybrokerCommand() {
        // The returned object is not kept here; getAC fetches and caches it separately.
        ACManager.getAccessControl();
    }

	/**
	 * Sets the User for which this command should be carried out.
	 * 
	 * @param   aUser    the user.
	 */
    
    public void setUser( User aUser) {
        iUser = aUser;
        //the cached AC user belongs to the previous user
        resetACUser();
    }

	/**
	 * Gets the User for which this command should be carried out.
	 * 
	 * @return   the given user.
	 */
    
    public User getUser() {
        return iUser;
    }

	/**
	 * Gets the ACPrincipal representing the user for which this command is carried out.
	 * 
	 * @return   the user.
	 */
    
    public ACPrincipal getACUser() {
        // Created lazily and cached until setUser or resetACUser; a null user maps to the
        // anonymous principal.
        if (iACUser == null) {
            if (getUser() == null) {
                iACUser = getAC().getAnonymousUser();
            } else {
                iACUser = getAC().createPrincipal(getUser());
            }
            if (log.isLogging(112)) {
                log.text(112,"getACUser()"," getUser:   '"+getUser()+"'");
                // iACUser is already assigned at this point, so this call returns the cached
                // principal without creating another.
                log.text(112,"getACUser()"," getACUser: '"+getACUser()+"'");
            }
        }
        return iACUser;
    }

	/**
	 * Resets the ACPrincipal representing the user for which this command is carried out,
	 * so that it is created anew on the next call of <code>getACUser()</code>.
	 */
    
    public void resetACUser() {
        iACUser = null;
    }

	/**
	 * Gets the AccessControl object from the AC Manager.
	 * 
	 * @return   the AC object.
	 */
    
    public static AccessControl getAC() {
        // Static cache shared by all commands; it is not synchronized, so concurrent first calls
        // may each fetch, and the last assignment stays.
        if (iAC == null) {
            iAC =  ACManager.getAccessControl();
        }
        return iAC;
    }

	/**
	 * Carries out the command given the parameters.
	 * <p>
	 * Carries out the command given the parameters that were set
	 * using the set methods. If not enough data was specified to carry
	 * out the command, the <code>isReadyToCallExecute</code> method
	 * will return <code>false</code>, <code>execute()</code> 
	 * will throw a <code>CommandException</code>. Currently, this is
	 * the {@link com.ibm.wps.command.CommandExecutionException CommandExecutionException}.
	 * <p>
	 * 
	 * @throws  CommandExecutionException  Thrown if not enough data was
	 *      specified to carry out the command, if the command was already
	 *      executed, if the command failed to execute.
	 * 
	 * @throws  CommandNotReadyException   Not enough data to carry out this command
	 */

    public abstract void execute() throws CommandException;

	/**
	 * Check if this command is ready to be executed.
	 * <p>
	 * An execute call will only be successful, if the method returns
	 * <code>true</code>, i.e. if enough data has been set to execute
	 * the command.
	 * <p>
	 * @return   true if execute() will not throw a CommandNotReady Exception.
	 */
	public boolean isReadyToCallExecute() {
		// Only the user is checked at this level; the broker's own calls without access checks need none.
		if (iUser == null && !iACCheckSuspended) {
			return false;
		}
		return true;
	}

	/**
	 * Entry tracing helper for the execute command
	 * @param p_msg Message to trace
	 */
	protected void traceExecuteCommandUsage(String p_msg) {
		if (log.isLogging(111)) {
			// A user must be set while level 111 is logged, as its id is read directly.
			log.text(111, "execute()", "Given Parameters: User='" + ((Principal)getUser()).getId() + "'; " + p_msg);
		}
	}


    /**
     * Leaves out (true) or restores (false) the access control checks of this command.
     */
    public void suspendACCheck(boolean suspend) {
        iACCheckSuspended = suspend;
    }

    protected boolean isACCheckSupsended() {
        return iACCheckSuspended;
    }
}
