package com.ibm.portal.admin;

import com.ibm.portal.Modifiable;
import com.ibm.portal.model.controller.exceptions.CannotModifyPropertyException;

/**
 * A modifiable node (theme, skin, client) to which supported markups can be added.
 */
public interface ModifiableMarkupCapable extends Modifiable, MarkupCapable {

    public void addMarkup(Markup markup) throws CannotModifyPropertyException;
}
