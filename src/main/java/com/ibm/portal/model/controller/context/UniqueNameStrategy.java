package com.ibm.portal.model.controller.context;

/**
 * Gives the unique name that a copy takes from the unique name of its source.
 */
public interface UniqueNameStrategy {

    /** The copy's unique name; null or empty leaves the copy's unique name unset. */
    public String getTargetUniqueName(String sourceUniqueName);
}
