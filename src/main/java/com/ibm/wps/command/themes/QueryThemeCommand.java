package com.ibm.wps.command.themes;

import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.datastore.ThemeDescriptor;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.datastore.DataStore;
import com.ibm.wps.services.datastore.Transaction;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.command.util.DatastoreUtil;

/**
 * <p>
 * The command to query a theme descriptor by its object key.
 * </p>
 */
public class QueryThemeCommand extends AbstractCommand {
    private User user = null;

    /**
     * The object key of the theme to query
     */
    private ObjectKey objectKey;

    private ThemeDescriptorStub themeDescr;

    /**
     * Looks up the theme descriptor for the set object key.
     */
    public void execute() throws CommandException {
        // The user only gates readiness; execute does not otherwise use it.
        if (!isReadyToCallExecute()) {
            // Indicate unsuccessful execution
            commandStatus = 2;

            // Throw an exception to the caller
            throwMissingParameterException(CommandMessages.MISSING_PARAMETER_1, new Object[] { "QueryThemeCommand.execute" });
        } else {
            // We get a new transaction and start a new transaction
            Transaction tx = DataStore.getTransaction();
            tx.begin();

            // Only DataBackendException is translated here; other exceptions propagate, and the
            // finally block still marks the transaction rollback-only because commandStatus is not
            // yet 1.
            try {
                // Get the theme descriptor using the object ID
                themeDescr = new ThemeDescriptorStub(DatastoreUtil.getThemeDescriptorHome().find(objectKey));
                // Indicate successful execution
                commandStatus = 1;
            } catch (DataBackendException e) {
                // Indicate unsuccessful execution
                commandStatus = 2;
                throwCommandFailedException(FrameworkCommandMessages.QTSDNOTRET_1, new Object[] { "QueryThemeCommand.execute",
                        objectKey.toString()}, e);
            } finally {
                // Setting transaction to rollback only if there were any
                // errors
                if (commandStatus != 1) {
                    // Even this read-only lookup ends in commit; on failure the transaction is
                    // marked rollback-only first.
                    tx.setRollbackOnly();
                }

                tx.commit();
            }
        }
    }

    /**
     * Gets the result theme descriptor.
     * 
     * @return The result theme descriptor.
     */
    public ThemeDescriptorStub getThemeDescr() {
        return themeDescr;
    }

    /**
     * This returns the same value as getThemeDescr: null before a successful execute and after
     * reset().
     */
    public ThemeDescriptorStub getThemeStub() {
        return themeDescr;
    }

    /**
     * Returns true if all parameters are set and the command is ready to
     * execute.
     * 
     * @return True if command is ready for execute, otherwise false.
     */
    public boolean isReadyToCallExecute() {
        if (user == null)
            return false;

        if (objectKey == null)
            return false;

        return true;
    }

    /**
     * Reset the result for re-use. The caller must reset the parameters
     * himself.
     */
    public void reset() {
        // Only the result is cleared; objectKey and user stay set.
        super.reset();
        themeDescr = null;
    }

    /**
     * Sets the Object key of the theme.
     * 
     * @param key The theme Object key.
     */
    public void setObjectKey(ObjectKey key) {
        objectKey = key;
    }

    public void setUser(User newUser) {
        user = newUser;
    }
}
