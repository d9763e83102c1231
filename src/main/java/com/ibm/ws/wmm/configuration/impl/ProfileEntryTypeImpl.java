/*
 * Holds the settings of one profile entry type. RDN attribute types and search bases are stored as
 * ';'-separated strings and split through MemberTypeImpl.split on each read. Object classes and
 * auxiliary object classes are lists that only grow.
 */
package com.ibm.ws.wmm.configuration.impl;

import com.ibm.websphere.wmm.configuration.ProfileEntryType;
import java.util.ArrayList;
import java.util.List;

public class ProfileEntryTypeImpl implements ProfileEntryType {
    private Short name;
    private String rdnAttrTypes;
    private String definingObjectClass;
    /**
     * Both object class lists are created once and returned as they are, so callers of the getters
     * see and change the stored lists; adding a class twice keeps both copies.
     */
    private final List objectClasses = new ArrayList();
    private final List auxiliaryObjectClasses = new ArrayList();
    private String searchBases;
    private String searchFilter;

    public Short getName() { return name; }
    public void setName(Short name) { this.name = name; }
    public String[] getRDNAttrTypes() { return MemberTypeImpl.split(rdnAttrTypes); }
    public void setRDNAttrTypes(String types) { rdnAttrTypes = types; }
    public String getDefiningObjectClass() { return definingObjectClass; }
    public void setDefiningObjectClass(String s) { definingObjectClass = s; }
    public List getObjectClasses() { return objectClasses; }
    public void addObjectClass(String s) { objectClasses.add(s); }
    public List getAuxiliaryObjectClasses() { return auxiliaryObjectClasses; }
    public void addAuxiliaryObjectClass(String s) { auxiliaryObjectClasses.add(s); }
    /** The search bases, given as one list separated by ';'. */
    public String[] getSearchBases() { return MemberTypeImpl.split(searchBases); }
    public void setSearchBases(String bases) { searchBases = bases; }
    public String getSearchFilter() { return searchFilter; }
    public void setSearchFilter(String s) { searchFilter = s; }
}
