package com.ibm.portal;

import com.ibm.portal.model.controller.exceptions.CannotModifyPropertyException;

/**
 * A modifiable node that can be switched active or inactive.
 */
public interface ModifiableActiveFlag extends Modifiable, ActiveFlag {

    public void setActive(boolean active) throws CannotModifyPropertyException;
}
