package com.ibm.portal;

import com.ibm.portal.model.controller.exceptions.CannotModifyPropertyException;

/**
 * Meta data of a modifiable node, whose values can be set and removed.
 */
public interface ModifiableMetaData {

    public void setValue(String name, Object value) throws CannotModifyPropertyException;

    public void removeValue(String name) throws CannotModifyPropertyException;
}
