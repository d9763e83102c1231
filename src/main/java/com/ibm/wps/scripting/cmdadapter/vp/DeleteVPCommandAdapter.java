/*
 * Adapts the portal's virtual portal deletion command to the scripting command interface, passing
 * calls straight to the superclass. execute invalidates the virtual portal model after a
 * successful delete, and setModelContext deliberately has no effect.
 */
package com.ibm.wps.scripting.cmdadapter.vp;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.vp.DeleteVPCommand;
import com.ibm.wps.model.factory.ModelContext;
import com.ibm.wps.scripting.server.InvalidationHook;

public class DeleteVPCommandAdapter extends DeleteVPCommand implements com.ibm.wps.scripting.cmdifce.vp.DeleteVPCommand {

    /**
     * @see com.ibm.wps.scripting.cmdifce.vp.DeleteVPCommand#setObjectID(com.ibm.portal.ObjectID)
     */
    public void setObjectID(ObjectID aObjectID) {
        super.setObjectID(aObjectID);
    }

    /**
     * @see com.ibm.wps.scripting.cmdifce.vp.DeleteVPCommand#setModelContext(com.ibm.wps.model.factory.ModelContext)
     */
    public void setModelContext(ModelContext aModelContext) {
        // The given context is discarded, so the superclass keeps whatever context it already has.
        return;
    }

    /**
     * @see com.ibm.wps.scripting.cmdifce.Command#execute()
     */
    public void execute() throws CommandException {
        // If this throws, the model invalidation below is not reached.
        super.execute();

        // invalidate the virtual portal model
        InvalidationHook.invalidateVPModel();
    }

    /**
     * @see com.ibm.wps.scripting.cmdifce.Command#getExecuteStatus()
     */
    public int getExecuteStatus() {
        return super.getExecuteStatus();
    }

    /**
     * @see com.ibm.wps.scripting.cmdifce.Command#isReadyToCallExecute()
     */
    public boolean isReadyToCallExecute() {
        return super.isReadyToCallExecute();
    }

    /**
     * @see com.ibm.wps.scripting.cmdifce.Command#reset()
     */
    public void reset() {
        super.reset();
    }

    /**
     * @see com.ibm.wps.scripting.cmdifce.Command#setUser(com.ibm.portal.puma.User)
     */
    public void setUser(User aUser) {
        super.setUser(aUser);
    }
}
