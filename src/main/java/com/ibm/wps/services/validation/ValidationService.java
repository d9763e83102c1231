package com.ibm.wps.services.validation;

import com.ibm.portal.puma.GroupValidator;
import com.ibm.portal.puma.UserValidator;
import com.ibm.portal.puma.Validator;

/**
 * Service that provides validators for PUMA classes.
 * 
 */
public interface ValidationService
{
    /**
     * Gets property User class Validator.
     * 
     * @return User Validator
     */
    UserValidator getUserValidator();

    /**
     * Gets property Group class Validator.
     * 
     * @return Group Validator.
     */
    GroupValidator getGroupValidator();

    /**
     * Gets property validator by class validated.
     * 
     * @param clazz validated class name.
     * 
     * @return Validator by evaluated class.
     */
    Validator getValidator( String clazz );
}
