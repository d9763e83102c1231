package com.ibm.wps.services.project;

import com.ibm.portal.ObjectID;
import com.ibm.wps.services.project.exceptions.ProjectValidatorException;

/**
 * The Project Validator Service checks if the initiation of certain actions is allowed
 * in a given project context.<br>
 * <br>
 * @ibm-spi<br>
 */
public interface ProjectValidator
{
    /**
     * Public identifier of the extension point for validators. Changing the string changes what
     * contributions must be registered under.
     */
    static final String EXTENSION_POINT_ID = "com.ibm.portal.service.ProjectValidator";

    /**
     * Name of the contribution attribute that gives the implementing class.
     */
    static final String ATTR_CLASS = "class";

    /**
     * The given project session will be validated against certain preconditions
     * that depend on specific project state. If these preconditions are not
     * met the call will throw a ProjectValidatorException. The exact reason
     * why the validation fails is specified by the subclass of this exception.
     */
    public void validate(ObjectID projectID) throws ProjectValidatorException;
}
