/*
 * Only sets the spell-check action's id, definition id and localized description, text and
 * tooltip; it overrides nothing from AbstractUpdateAction.
 */
package com.ibm.etools.portaledit.internal.actions;

public class SpellCheckAction extends AbstractUpdateAction {

    protected SpellCheckAction() {
        setId("spellcheck"); //$NON-NLS-1$
        setActionDefinitionId(getClass().getName());
        setDescription(Messages.getString("_UI_SpellCheckAction.0")); //$NON-NLS-1$
        setText(Messages.getString("_UI_SpellCheckAction.1")); //$NON-NLS-1$
        setToolTipText(Messages.getString("_UI_SpellCheckAction.2")); //$NON-NLS-1$
    }

}
