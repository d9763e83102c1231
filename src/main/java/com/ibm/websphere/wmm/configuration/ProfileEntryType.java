package com.ibm.websphere.wmm.configuration;

import java.util.List;

/**
 * How a member type is held in a directory: its relative name types, object classes, search
 * bases and search filter.
 */
public interface ProfileEntryType extends java.io.Serializable {
    Short getName();

    String[] getRDNAttrTypes();

    String getDefiningObjectClass();

    List getObjectClasses();

    List getAuxiliaryObjectClasses();

    String[] getSearchBases();

    String getSearchFilter();
}
