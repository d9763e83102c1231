/*
 * Adapts the portal's virtual portal update command to the scripting interfaces for updating a
 * virtual portal and for setting or deleting its locales. The object ID and an optional unique
 * name are kept locally; execute first runs the superclass update, then assigns the unique name to
 * that ID, then invalidates the virtual portal model. setModelContext is ignored, and reset clears
 * the two local fields along with the superclass state.
 */
package com.ibm.wps.scripting.cmdadapter.vp;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandFailedException;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.command.vp.UpdateVPCommand;
import com.ibm.wps.model.factory.ModelContext;
import com.ibm.wps.scripting.cmdifce.composition.LocaleSettingsBean;
import com.ibm.wps.scripting.cmdifce.vp.DeleteVPLocaleCommand;
import com.ibm.wps.scripting.cmdifce.vp.SetVPLocaleCommand;
import com.ibm.wps.scripting.server.InvalidationHook;
import com.ibm.wps.services.identification.IdentificationMgr;

import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

public class UpdateVPCommandAdapter extends UpdateVPCommand
    implements com.ibm.wps.scripting.cmdifce.vp.UpdateVPCommand, SetVPLocaleCommand, DeleteVPLocaleCommand {

    /**
     * Stays null unless setUniqueName is called; execute assigns a unique name only when it is
     * non-null.
     */
    private String iUniqueName = null;
    /**
     * Copy of the ID handed to the superclass, kept so execute can pass it to the identification
     * service.
     */
    private ObjectID iOid = null;

    /**
     * @see com.ibm.wps.scripting.cmdifce.vp.UpdateVPCommand#setObjectID(com.ibm.portal.ObjectID)
     */
    public void setObjectID(ObjectID aObjectID) {
        iOid = aObjectID;
        super.setObjectID(aObjectID);
    }

    /**
     * @see com.ibm.wps.scripting.cmdifce.vp.UpdateVPCommand#setModelContext(com.ibm.wps.model.factory.ModelContext)
     */
    public void setModelContext(ModelContext aModelContext) {
        return;
    }

    /**
     * @see com.ibm.wps.scripting.cmdifce.Command#execute()
     */
    public void execute() throws CommandException {
        super.execute();

        // The superclass update has already completed here, so a failure while naming leaves the
        // update applied but the name unset.
        if (iUniqueName != null) {
            try {
                IdentificationMgr.getIdentification().setUniqueName(iOid, iUniqueName);
            } catch (Exception e) {
                // Any exception from the identification service is wrapped into a
                // CommandFailedException naming this method, and the model invalidation below is
                // then skipped.
                throw new CommandFailedException(FrameworkCommandMessages.BACKEND_1,
                    new Object[] { "UpdateVPCommandAdapter.execute()" }, e);
            }
        }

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
        // Both local fields are cleared as well, so a reused command does not rename the
        // previously set object.
        iUniqueName = null;
        iOid = null;
    }

    /**
     * @see com.ibm.wps.scripting.cmdifce.Command#setUser(com.ibm.portal.puma.User)
     */
    public void setUser(User aUser) {
        super.setUser(aUser);
    }

    /**
     * @see com.ibm.wps.scripting.cmdifce.vp.UpdateVPCommand#setUniqueName(java.lang.String)
     */
    public void setUniqueName(String aName) {
        iUniqueName = aName;
    }

    /**
     * @see com.ibm.wps.scripting.cmdifce.vp.DeleteVPLocaleCommand#setLocale(java.util.Locale)
     */
    public void setLocale(Locale aLocale) {
        // Despite the setter name, this removes the given locale from the virtual portal, matching
        // the delete-locale interface.
        super.removeLocale(aLocale);
    }

    /**
     * @see com.ibm.wps.scripting.cmdifce.vp.SetVPLocaleCommand#setLocaleBean(com.ibm.wps.scripting.cmdifce.composition.LocaleSettingsBean)
     */
    public void setLocaleBean(LocaleSettingsBean aBean) {
        // Adds the bean's locale with its title and description in one call.
        super.addLocale(aBean.getLocale(), aBean.getTitle(), aBean.getDescription());
    }

    /**
     * @see com.ibm.wps.scripting.cmdifce.vp.SetVPLocaleCommand#setLocales(java.util.Collection)
     */
    public void setLocales(Collection aBeans) {
        // Each element must be a LocaleSettingsBean or the cast throws ClassCastException; an
        // empty collection adds nothing.
        Iterator iter = aBeans.iterator();
        while ( iter.hasNext()) {
            LocaleSettingsBean elem = (LocaleSettingsBean)iter.next();
            setLocaleBean(elem);
        }
    }
}
