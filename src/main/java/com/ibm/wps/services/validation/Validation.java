/*
 * Hands out user, group and per-class validators by passing each request straight to a
 * ValidationService that ServiceManager supplies, so callers need not look up the service
 * themselves.
 */
package com.ibm.wps.services.validation;

import com.ibm.portal.puma.GroupValidator;
import com.ibm.portal.puma.UserValidator;
import com.ibm.portal.puma.Validator;
import com.ibm.wps.services.ServiceManager;

public class Validation
{
    public UserValidator getUserValidator()
    {
        return cService.getUserValidator();
    }

    public GroupValidator getGroupValidator()
    {
        return cService.getGroupValidator();
    }

    public Validator getValidator(String userClass)
    {
        return cService.getValidator(userClass);
    }

    /**
     * Looked up once, when each Validation instance is created, and then shared by all three
     * getters.
     */
    private ValidationService cService = (ValidationService) ServiceManager.getService(ValidationService.class, false);
}
