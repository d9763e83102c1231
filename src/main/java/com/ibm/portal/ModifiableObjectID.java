package com.ibm.portal;

import com.ibm.portal.model.controller.exceptions.CannotModifyPropertyException;

/**
 * The changeable part of a modifiable node's object ID.
 */
public interface ModifiableObjectID {

    public void setUniqueName(String uniqueName) throws CannotModifyPropertyException;
}
