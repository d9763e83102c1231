package com.ibm.portal.engine.action;

import com.ibm.portal.Disposable;
import com.ibm.portal.engine.action.exceptions.CannotGenerateActionIDException;
import com.ibm.portal.engine.action.exceptions.ProtectionModeViolationException;
import com.ibm.portal.portletmodel.PortletDefinition;

/**
 * Protects the actions of a request: each action URL carries an action ID, generated for a
 * protection mode, and an action runs only if its ID satisfies the mode that is required.
 */
public interface ActionProtectionService extends Disposable {

    /**
     * How an action is protected.
     */
    public enum ProtectionMode {
        /** The action is not protected. */
        NONE(0),
        /** The action may run within the session that its URL was created in. */
        SESSION(1),
        /** The action may run once: a replayed action ID is refused. */
        REPLAY(2);

        /** How strong the protection is: an action ID of a weaker mode than required is refused. */
        public final int strength;

        ProtectionMode(final int strength) {
            this.strength = strength;
        }
    }

    /**
     * @return a new action ID for an action protected with the given mode
     */
    String generateActionID(ProtectionMode mode) throws CannotGenerateActionIDException;

    /**
     * @return the protection mode that the portal requires
     */
    ProtectionMode getProtectionMode();

    /**
     * @return the protection mode that the actions of the portlet require
     */
    ProtectionMode getProtectionMode(PortletDefinition portletDefinition);

    /**
     * @return whether the action with the given ID may run under the required mode
     * @throws ProtectionModeViolationException if the action ID violates the mode
     */
    boolean isActionExecutionAllowed(String actionID, ProtectionMode mode) throws ProtectionModeViolationException;
}
