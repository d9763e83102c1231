/*
 * Reverts the active portal designer: the action is valid only while a designer is active and has
 * unsaved changes, and each request for its command creates a new RevertCommand.
 */
package com.ibm.etools.portaledit.internal.actions;

import com.ibm.etools.portaledit.internal.editor.PortalDesigner;
import com.ibm.etools.portaledit.internal.ui.commands.RevertCommand;

import org.eclipse.emf.common.command.Command;

public class RevertAction extends AbstractUpdateAction {

    protected RevertAction() {
        setId("revert"); //$NON-NLS-1$
        setActionDefinitionId(getClass().getName());
        setDescription(Messages.getString("_UI_RevertAction.0")); //$NON-NLS-1$
        setText(Messages.getString("_UI_RevertAction.1")); //$NON-NLS-1$
        setToolTipText(Messages.getString("_UI_RevertAction.2")); //$NON-NLS-1$
    }

    /**
     * Without an active designer the action is treated as invalid.
     */
    protected boolean validateSelection() {
        PortalDesigner pd = ActionUtil.getActivePortalDesigner();
        if (pd != null)
            return pd.isDirty();
        return false;
    }

    protected Command getCommand() {
        return new RevertCommand();
    }

}
