package com.ibm.wps.state.accessors.action.manager;

import com.ibm.portal.Disposable;
import com.ibm.wps.state.accessors.action.manager.exceptions.CannotGenerateActionIdException;
import com.ibm.wps.state.accessors.action.manager.exceptions.CannotValidateActionIDException;

/**
 * <p>
 * This interface defines the engine's API for handling action IDs.
 * <p>
 * Implementations of this interfaces will perform tasks such as generating
 * and validating action IDs.
 */

public interface ActionIdHandler extends Disposable {
    
    /**
     * Generates an action id.
     *
     * @return the generated action id.
     * @exception CannotGenerateActionIdException is thrown if the action id could not be generated.
     */
    public String generateActionID () throws CannotGenerateActionIdException;
    
    /**
     * Validates the specified action id.
     * 
     * @param actionId the action id to validate
     * @exception CannotValidateActionIDException is thrown if the action id could not be validated.
     * @return {@code true} if the action id is valid; 
     *         {@code false} if the action id is invalid
     */
    public boolean validateActionID (String actionId) throws CannotValidateActionIDException;
    
}
