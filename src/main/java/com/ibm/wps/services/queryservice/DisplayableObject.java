package com.ibm.wps.services.queryservice;

import com.ibm.portal.Identifiable;

import java.util.Locale;

/**
 * Objects of this type represent ObjectIDs in localized and displayable format (Strings). Those
 * objects are needed in cases where the returned content should be sorted after String values.
 * <br>
 * <br>
 * An implementation of this interface is able to select the right locale of an object and to get
 * title and description for a given locale.
 * 
 */
public interface DisplayableObject extends Identifiable
{
    /**
     * Locale chosen for this object. The title and description are returned in this locale.
     */
    public Locale getLocale();

    public String getTitle();

    public String getDescription();
}
