package com.ibm.wps.command.themes;

import com.ibm.portal.events.AdministrationEventListener;
import com.ibm.portal.events.ThemeAdministrationEventListener;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.TransactionFactory;
import com.ibm.wps.datastore.ThemeDescriptor;
import com.ibm.wps.services.datastore.Transaction;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.identification.DuplicateNameException;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.portal.ObjectID;
import com.ibm.wps.command.util.DatastoreUtil;

/**
 * Creates a theme descriptor rooted at the set directory, optionally with a caller-supplied object
 * ID and a unique name, then raises a theme-created event.
 */
public class InstallThemeCommand extends AbstractThemeCommand {
    /**
     * The base directory of the theme
     */
    private String iDirectoryName = null;

    /**
     * The name of the new theme
     */
    private String iName;

    /**
     * The object ID of the new theme
     */
    private ObjectID iNewThemeOID;

    private ThemeDescriptorStub _themeDescr = null;

    private String iUniqueName = null;

    private com.ibm.portal.ObjectID iNewObjectID;

    public InstallThemeCommand() {}

    /**
     * Sets the theme unique name
     */
    public void setUniqueName(String aName) {
        iUniqueName = aName;
    }

    public void execute() throws CommandException {
        if (!isReadyToCallExecute()) {
            // Indicate unsuccessful execution
            commandStatus = 2;

            throwMissingParameterException(CommandMessages.MISSING_PARAMETER_1, new Object[] { "InstallThemeCommand.execute" });
        } else {
            // We get a new transaction and start a new transaction
            Transaction tx = TransactionFactory.getTransaction();
            tx.begin();

            try {
                ThemeDescriptor themeDescr = DatastoreUtil.getThemeDescriptorHome().create();
                themeDescr.setResourceRoot(iDirectoryName);

                // The ID is applied before store() so that the descriptor is persisted under it.
                if (iNewObjectID != null)
                    themeDescr.setObjectID(iNewObjectID);

                themeDescr.store();

                _themeDescr = new ThemeDescriptorStub(themeDescr);

                // The unique name is attached only after store(), once the descriptor has its
                // object ID; a name already in use raises DuplicateNameException.
                if (iUniqueName != null) {
                    // Add the unique name
                    IdentificationMgr.getIdentification().setUniqueName(themeDescr.getObjectID(), iUniqueName);
                }

                // Get the object ID
                iNewThemeOID = (themeDescr.getObjectID());

                AdministrationEventListener listener = (AdministrationEventListener) EventBroker.getTrigger(ThemeAdministrationEventListener.class);
                listener.created(iUser, themeDescr.getObjectID());

                // Indicate successful execution
                commandStatus = 1;
            } catch (DuplicateNameException e) {
                throwParameterException(CommandMessages.UNIQUENAME_ALREADY_EXISTS_2, new Object[] { "InstallThemeCommand.execute", iUniqueName}, e);
            } catch (Exception e) {
                // Indicate unsuccessful execution
                commandStatus = 2;

                throwCommandFailedException(FrameworkCommandMessages.BACKEND_1, new Object[] { "InstallThemeCommand.execute" }, e);
            } finally {
                // Setting transaction to rollback only if there were any
                // errors
                if (commandStatus != 1) {
                    tx.setRollbackOnly();
                }
                tx.commit();
            }

        }
    }

    /**
     * Returns the new theme OID.
     * 
     * @return The new theme OID.
     */
    public ObjectKey getResult() {
        // iNewThemeOID is null before a successful execute and again after reset().
        return ObjectKey.getObjectKey(iNewThemeOID);
    }

    /**
     * Returns true if all parameters are set and the command is ready to
     * execute.
     * 
     * @return True if command is ready for execute, otherwise false.
     */
    public boolean isReadyToCallExecute() {
        if (!super.isReadyToCallExecute())
            return false;

        // The directory is the only parameter required beyond the base checks; the name and unique
        // name are optional.
        if (iDirectoryName == null)
            return false;

        return true;
    }

    /**
     * Reset the results and the unique name for re-use. The caller must
     * reset the other parameters himself.
     */
    public void reset() {
        // iDirectoryName and iNewObjectID are left set and must be cleared by the caller.
        super.reset();

        iNewThemeOID = null;
        iUniqueName = null;
        _themeDescr = null;
    }

    /**
     * Sets the new directory name.
     * 
     * @param aNewDirectoryName The new directory name.
     */
    public void setDirectoryName(String aNewDirectoryName) {
        iDirectoryName = aNewDirectoryName;
    }

    /**
     * Accepts a theme name; the value is not used.
     * 
     * @param aNewName The new theme name.
     */
    public void setName(String aNewName) {
    }

    /**
     * The stub is set right after store(), so it can still be present after a later step fails;
     * reset() clears it.
     */
    public ThemeDescriptorStub getNewThemeStub() {
        return _themeDescr;
    }

    public void setObjectID(com.ibm.portal.ObjectID oid) {
        iNewObjectID = oid;
    }

}
