package com.ibm.portal;

import com.ibm.portal.model.controller.exceptions.CannotModifyPropertyException;

import java.util.Locale;

/**
 * A modifiable node whose titles and descriptions can be set per locale.
 */
public interface ModifiableLocalized extends Modifiable, Localized {

    public void setTitle(Locale locale, String title) throws CannotModifyPropertyException;

    public void setDescription(Locale locale, String description) throws CannotModifyPropertyException;
}
