/*
 * Adapts the portal's virtual portal creation command to the scripting command interface, passing
 * most setters and status calls straight to the superclass. execute runs the creation and then
 * invalidates the virtual portal model. setUser also replaces the model context with one built for
 * that user over a fixed markup list holding only "html". Because of that, a context given through
 * setModelContext survives only if it is set after setUser.
 */
package com.ibm.wps.scripting.cmdadapter.vp;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.vp.CreateVPCommand;
import com.ibm.wps.model.factory.ModelContext;
import com.ibm.wps.model.impl.ModelContextImpl;
import com.ibm.wps.scripting.server.InvalidationHook;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CreateVPCommandAdapter extends CreateVPCommand implements com.ibm.wps.scripting.cmdifce.vp.CreateVPCommand {

    /**
     * Built once in the static block and shared by every instance; each context built in setUser
     * is given this same one-element list.
     */
    private static List iMarkupList = new ArrayList(1);

    static {
        iMarkupList.add("html");
    }

    /**
     * @see com.ibm.wps.scripting.cmdifce.vp.CreateVPCommand#setContextLabel(java.lang.String)
     */
    public void setContextLabel(String aContextLabel) {
        super.setContextLabel(aContextLabel);
    }

    /**
     * @see com.ibm.wps.scripting.cmdifce.vp.CreateVPCommand#setLocale(java.util.Locale, java.lang.String, java.lang.String)
     */
    public void setLocale(Locale aLocale, String aTitle, String aDescription) {
        // The interface's setter maps onto the superclass's addLocale, so each call registers one
        // locale with its title and description.
        super.addLocale(aLocale, aTitle, aDescription);
    }

    /**
     * @see com.ibm.wps.scripting.cmdifce.vp.CreateVPCommand#setRealm(java.lang.String)
     */
    public void setRealm(String aRealm) {
        super.setRealm(aRealm);
    }

    /**
     * @see com.ibm.wps.scripting.cmdifce.vp.CreateVPCommand#setModelContext(com.ibm.wps.model.factory.ModelContext)
     */
    public void setModelContext(ModelContext aModelContext) {
        super.setModelContext(aModelContext);
    }

    /**
     * @see com.ibm.wps.scripting.cmdifce.vp.CreateVPCommand#getResult()
     */
    public ObjectID getResult() {
        return super.getResult();
    }

    /**
     * @see com.ibm.wps.scripting.cmdifce.Command#execute()
     */
    public void execute() throws CommandException {
        // Invalidation is reached only if the superclass execute returns normally; a
        // CommandException skips it.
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
        // This overwrites any context set earlier through setModelContext, so callers that need
        // their own context must set it after the user.
        super.setModelContext(new ModelContextImpl(aUser, iMarkupList, null, null));
    }
}
