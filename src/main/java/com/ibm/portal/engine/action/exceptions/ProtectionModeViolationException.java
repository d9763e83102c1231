package com.ibm.portal.engine.action.exceptions;

import com.ibm.portal.engine.action.ActionProtectionService;
import com.ibm.portal.engine.action.ActionProtectionService.ProtectionMode;

/**
 * Thrown when an action ID does not satisfy the protection mode that its action requires.
 */
public class ProtectionModeViolationException extends Exception {

    private static final long serialVersionUID = 1L;

    private final String actionID;

    private final ProtectionMode violatedMode;

    public ProtectionModeViolationException(final String actionID, final ProtectionMode mode,
            final ActionProtectionService service) {
        this(actionID, mode, service, null);
    }

    public ProtectionModeViolationException(final String actionID, final ProtectionMode mode,
            final ActionProtectionService service, final Throwable cause) {
        super("Action ID " + actionID + " violates the protection mode " + mode + " of " + service, cause);
        this.actionID = actionID;
        this.violatedMode = mode;
    }

    /** @return the ID of the refused action */
    public String getActionID() {
        return actionID;
    }

    /** @return the protection mode that the action ID violates */
    public ProtectionMode getViolatedMode() {
        return violatedMode;
    }
}
