/*
 * Holds one attribute's definition along with its place in composites. A composite lists its
 * component names and its key component, and a component records its parent and its required and
 * key flags. Member types are kept both as abbreviation strings and as ids; the ids can be set
 * directly or are derived from the abbreviations on first read.
 */
package com.ibm.ws.wmm.db;

import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.ws.wmm.AttributeMetaData;
import com.ibm.ws.wmm.common.MemberTypeHelper;
import com.ibm.ws.wmm.datatype.impl.HashStringSet;

/**
 * An attribute definition of the database repository, as its attribute cache keeps it: what
 * WMMLAAttributeCacheEntry is for the lookaside repository, with the applicable member types
 * held as an array of abbreviations.
 */
public class WMMDBAttributeCacheEntry extends AttributeMetaData {
    private int attributeId;
    /**
     * Null until the first component is added, then one element longer with each add.
     */
    private String[] componentAttributes;
    private boolean composite;
    private String parentCompositeAttribute;
    private boolean requiredInComposite;
    private boolean keyInComposite;
    private String keyComponentName;
    private String[] applicableMemberTypes;
    private short[] applicableMemberTypeIds;
    /**
     * Null when no member type requires the attribute.
     */
    private short[] requiredForMemberTypeIds;
    private String className;
    private Class userDefinedClass;
    private boolean caseExactMatch;

    public int getAttributeId() { return attributeId; }
    public void setAttributeId(int id) { attributeId = id; }
    public boolean isComposite() { return composite; }
    public void setComposite(boolean b) { composite = b; }
    public String getParentCompositeAttribute() { return parentCompositeAttribute; }
    public void setParentCompositeAttribute(String name) { parentCompositeAttribute = name; }
    public boolean isRequiredInComposite() { return requiredInComposite; }
    public void setRequiredInComposite(boolean b) { requiredInComposite = b; }
    public boolean isKeyInComposite() { return keyInComposite; }
    public void setKeyInComposite(boolean b) { keyInComposite = b; }
    public String getKeyComponentName() { return keyComponentName; }
    public void setKeyComponentName(String name) { keyComponentName = name; }
    public String[] getApplicableMemberTypes() { return applicableMemberTypes; }
    public void setApplicableMemberTypes(String[] abbreviations) { applicableMemberTypes = abbreviations; }
    public void setApplicableMemberTypeIds(short[] ids) { applicableMemberTypeIds = ids; }
    public short[] getRequiredForMemberTypeIds() { return requiredForMemberTypeIds; }
    public void setRequiredForMemberTypeIds(short[] ids) { requiredForMemberTypeIds = ids; }
    public String getClassName() { return className; }
    public void setClassName(String name) { className = name; }
    public void setUserDefinedClass(Class c) { userDefinedClass = c; }
    public boolean isCaseExactMatch() { return caseExactMatch; }
    public void setCaseExactMatch(boolean b) { caseExactMatch = b; }

    /** The component attribute names of a composite attribute; null for none. */
    public String[] getComponentAttributes() { return componentAttributes; }

    public void addComponentAttribute(String attributeName) {
        int n = componentAttributes == null ? 0 : componentAttributes.length;
        // Each add builds a new array, so adding "b" to {"a"} gives {"a", "b"}, while arrays
        // returned earlier by getComponentAttributes keep their old contents.
        String[] names = new String[n + 1];
        if (n > 0)
            System.arraycopy(componentAttributes, 0, names, 0, n);
        names[n] = attributeName;
        componentAttributes = names;
    }

    /** The component attribute names as a set; empty for none. */
    public StringSet getComponentAttributeSet() {
        StringSet set = new HashStringSet();
        // The null check in the loop condition makes a missing array give an empty set.
        for (int i = 0; componentAttributes != null && i < componentAttributes.length; i++)
            set.add(componentAttributes[i]);
        return set;
    }

    /** The ids of the applicable member types: those set, else those of the abbreviations. */
    public short[] getApplicableMemberTypeIds() {
        // Derived once and kept. An array set through setApplicableMemberTypeIds takes precedence
        // and is not recomputed, even when the abbreviations change later. A null or empty
        // abbreviation array leaves the result null.
        if (applicableMemberTypeIds == null && applicableMemberTypes != null && applicableMemberTypes.length > 0) {
            applicableMemberTypeIds = new short[applicableMemberTypes.length];
            for (int i = 0; i < applicableMemberTypes.length; i++)
                applicableMemberTypeIds[i] = MemberTypeHelper.getMemberTypeFromAbbrName(applicableMemberTypes[i]);
        }
        return applicableMemberTypeIds;
    }

    public boolean isApplicableForMemeberType(short memberType) {
        // Checks against the ids from getApplicableMemberTypeIds, so they are derived here if they
        // were not set.
        return MemberTypeHelper.contains(getApplicableMemberTypeIds(), memberType);
    }
}
