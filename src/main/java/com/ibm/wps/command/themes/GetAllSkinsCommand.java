package com.ibm.wps.command.themes;

import com.ibm.portal.puma.User;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.datastore.SkinDescriptor;
import com.ibm.wps.services.datastore.DataStore;
import com.ibm.wps.services.datastore.Transaction;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.command.util.DatastoreUtil;
import com.ibm.wps.datastore.internal.SkinDescriptorInternalHome;

import java.util.ArrayList;
import java.util.List;

/**
 * Returns all skins as a list of SkinDescriptorStub objects.
 */
public class GetAllSkinsCommand extends AbstractCommand {

	private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** Input: the caller of this command */
    private User user = null;

    /** Output: the list of skin stubs */
    private List skins = null;

    /** Specifies whether the output should be filtered, e.g. does not hold the complete information */
    private boolean outputFilter = false;

    /** Constructor. */
    public GetAllSkinsCommand() {
        // nothing to do here
    }

    /**
     * Returns all skins from the portlet database.
     * @throws CommandException
     */
    public void execute() throws CommandException {
        if ( !isReadyToCallExecute() ) {

            this.commandStatus = 2;
            throwMissingParameterException(CommandMessages.MISSING_PARAMETER_1,
                                                 new Object[]{"GetAllSkinsCommand.execute"});
        }
        else {

            // The read runs in its own transaction. It is marked rollback-only when the read fails
            // and is committed in either case.
            Transaction tx = DataStore.getTransaction();
            tx.begin();

            // initialization
            this.skins = new ArrayList();

            try {
                SkinDescriptor[] skinDescrs = ((SkinDescriptorInternalHome) DatastoreUtil.getSkinDescriptorHome()).findAll().toArray(new SkinDescriptor[0]);

                // Convert the DataBeans into the corresponding stubs
                for(int i=0; i<skinDescrs.length;++i)
                    if ( this.outputFilter )
                        this.skins.add(new SkinDescriptorStub(skinDescrs[i]));
                    else
                        this.skins.add(new SkinDescriptorStub(skinDescrs[i]));


                // Status 1 is set only after every descriptor has been converted.
                this.commandStatus = 1;
            }
            catch (DataBackendException e) {
                this.commandStatus = 2;
                throwCommandFailedException(FrameworkCommandMessages.SDNOTGET_1,
                                                     new Object[]{"GetAllSkinsCommand.execute"}, e);
            }
            finally
            {
                // If status is not 1, rollback-only is set before the commit.
                if ( this.commandStatus != 1 )
                    tx.setRollbackOnly();
                tx.commit();
            }
        }
    }

    // public setters and getters methodes

    /**  Returns the skins list. */
    public List getSkinsList() {
        return this.skins;
    }

    /**
     * A caller is required even though this command uses it only for this check.
     */
    public boolean isReadyToCallExecute() {
        // if there is no input, we can definitely not execute this command
        if (this.user == null) {
	        return false;
        }

        return true;
    }

    /**
     * Resets the internal state instance so that the command
     * can be executed again.
     */
    public void reset() {
        super.reset();
        // After reset, getSkinsList returns null until execute() runs again.
        this.skins = null;
    }

    /**
     * Sets the caller.
     * @param newUser The caller to set
     */
    public void setUser(User newUser) {
        this.user = newUser;
    }

    /**
     * Sets OutputFilter
     * @param outputFilter The outputFilter to set
     */
    public void setOutputFilter(boolean outputFilter) {
        this.outputFilter = outputFilter;
    }

}
