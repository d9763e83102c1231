package com.ibm.wps.command;

import java.util.Date;
import java.util.Locale;

/**
 * Setters that each narrow a query by one attribute of an entity: unique name, title, description,
 * keywords, modification date or locale.
 */
public interface QueryFilters
{
    /**
     * Sets up the filter for a query where the uniqueName must be the same as
     * the given uniqueName.
     * @param uniqueName The uniqueName of the entity.
     */
    void setUniqueName(String uniqueName);
    /**
     * Sets up the filter for a query where the title for the locale contains the
     * given pattern.
     * @param titlePattern The search pattern.
     */
    void setTitlePattern(String titlePattern);
    /**
     * Sets up the filter for a query where for all available locales only those
     * locales will be checked, where the description contains the given pattern.
     * All others are ignored.
     * @param descriptionPattern The search pattern.
     */
    void setDescriptionPattern(String descriptionPattern);
    /**
     * Sets up the filter for a query where the modification date of the entity
     * must be greater than the given date.
     * @param date The base date.
     */
    void setModificationDate(Date date);
    void setLocale(Locale locale);
    void setKeywordPattern(String keywords);
}
