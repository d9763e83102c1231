package com.ibm.ws.wmm.lookaside.db;

import com.ibm.ws.wmm.AttributeMetaData;
import com.ibm.ws.wmm.common.MemberTypeHelper;

import java.util.List;

/**
 * Used to store the attribute definition.
 */
public class WMMLAAttributeCacheEntry extends AttributeMetaData {

    /** attribute Id. */
    private int attributeId;
    /** component attribute names of a composite attribute. */
    private String[] componentAttributes;
    /** true if it is a composite attribute. */
    private boolean composite;
    /** parent composite attribute name. */
    private String parentCompositeAttribute;
    /** true if it is required part of composite attribute. */
    private boolean requiredInComposite;
    /** true if it is key part of composite attribute. */
    private boolean keyInComposite;
    /** list of applicable member type. */
    private List applicableMemberTypes;
    /** user defined class name. */
    private String className;
    /** true if it is the member reference attribute. */
    private boolean memberReference;
    /** list of required member type. */
    private List requiredMemberTypes;
    /** true if it is case exact match data. */
    private boolean caseExactMatch;

    /** name of the key component. */
    private String keyComponentName;

    /** Cache data.. applicable member types ids. */
    private short[] applicableMemberTypeIds = null;
    /** Cache data.. required member types ids. */
    private short[] requiredForMemberTypeIds = null;

    /** Cache data.. if class already loaded. */
    private Class userDefinedClass = null;

    /**
     * store list of component attributes for composite attribute.
     * 
     * @noinspection JavaDoc
     */
    public void addComponentAttribute(String attributeName) {
        // The array grows by one slot on each call, and the old entries are copied across, so each
        // add costs O(n). Duplicate names are not checked. A null array and an empty array are
        // handled the same way.
        if (componentAttributes != null && componentAttributes.length > 0) {
            String[] newComponentAttributes;
            newComponentAttributes = new String[componentAttributes.length + 1];
            int i = 0;
            for (i = 0; i < componentAttributes.length; i++) {
                newComponentAttributes[i] = componentAttributes[i];
            }
            // After the loop, i equals the old length, so the new name goes into the last slot.
            // For example, {"a","b"} plus "c" gives {"a","b","c"}.
            newComponentAttributes[i] = attributeName;
            componentAttributes = newComponentAttributes;
        } else {
            // An empty array set through setComponentAttributes is replaced here and never
            // extended.
            componentAttributes = new String[1];
            componentAttributes[0] = attributeName;
        }
        return;
    }

    /**
     * @return  array of Ids as short, computed from the applicable member types list and cached.
     * @noinspection JavaDoc
     */
    public short[] getApplicableMemberTypeIds() {
        // Once computed or set, the ids are returned as they are. A later setApplicableMemberTypes
        // does not refresh them.
        if (applicableMemberTypeIds != null) {
            return applicableMemberTypeIds;
        }
        // A null or empty list gives null rather than an empty array. Nothing is cached in that
        // case, so the list is checked again on the next call.
        if (applicableMemberTypes != null && !applicableMemberTypes.isEmpty()) {
            applicableMemberTypeIds = new short[applicableMemberTypes.size()];
            for (int i = 0; i < applicableMemberTypes.size(); i++) {
                // Each list element must be a String abbreviation; any other type throws
                // ClassCastException.
                applicableMemberTypeIds[i] =
                    MemberTypeHelper.getMemberTypeFromAbbrName((String) applicableMemberTypes.get(i));
            }
        } else {
            return null;
        }
        return applicableMemberTypeIds;
    }

    /**
     * @return Returns the applicableMemberTypes.
     * @noinspection JavaDoc
     */
    public List getApplicableMemberTypes() {
        return applicableMemberTypes;
    }

    /**
     * @return Returns the attributeId.
     * @noinspection JavaDoc
     */
    public int getAttributeId() {
        return attributeId;
    }

    /**
     * @return Returns the className.
     * @noinspection JavaDoc
     */
    public String getClassName() {
        return className;
    }

    /**
     * @return Returns the componentAttributes.
     * @noinspection JavaDoc
     */
    public String[] getComponentAttributes() {
        // The internal array itself is returned, so changing its elements changes this entry.
        return componentAttributes;
    }

    /**
     * @return Returns the parentCompositeAttribute.
     * @noinspection JavaDoc
     */
    public String getParentCompositeAttribute() {
        return parentCompositeAttribute;
    }

    /**
     * @return Returns the requiredForMemberTypeIds.
     * @noinspection JavaDoc
     */
    public short[] getRequiredForMemberTypeIds() {
        // These ids are never derived from requiredMemberTypes in this class; they hold only what
        // the setter stored.
        return requiredForMemberTypeIds;
    }

    /**
     * @return Returns the requiredMemberTypes.
     * @noinspection JavaDoc
     */
    public List getRequiredMemberTypes() {
        return requiredMemberTypes;
    }

    /**
     * @return loaded user defined class.
     * @noinspection JavaDoc
     */
    public Class getUserDefinedClass() {
        // This returns only what setUserDefinedClass stored; className is never loaded here.
        return userDefinedClass;
    }

    /**
     * @return Returns the caseExactMatch.
     * @noinspection JavaDoc
     */
    public boolean isCaseExactMatch() {
        return caseExactMatch;
    }

    /**
     * @return Returns the composite.
     * @noinspection JavaDoc
     */
    public boolean isComposite() {
        return composite;
    }

    /**
     * @return Returns the memberReference.
     * @noinspection JavaDoc
     */
    public boolean isMemberReference() {
        return memberReference;
    }

    /**
     * @return Returns the requiredInComposite.
     * @noinspection JavaDoc
     */
    public boolean isRequiredInComposite() {
        return requiredInComposite;
    }

    /**
     * @param newApplicableMemberTypeIds The applicableMemberTypeIds to set.
     * @noinspection JavaDoc
     */
    public void setApplicableMemberTypeIds(short[] newApplicableMemberTypeIds) {
        // Ids set here take the place of any derived ones, and they do not have to match
        // applicableMemberTypes.
        applicableMemberTypeIds = newApplicableMemberTypeIds;
    }

    /**
     * @param newApplicableMemberTypes The applicableMemberTypes to set.
     * @noinspection JavaDoc
     */
    public void setApplicableMemberTypes(List newApplicableMemberTypes) {
        // Previously cached ids stay in place until setApplicableMemberTypeIds replaces them.
        applicableMemberTypes = newApplicableMemberTypes;
    }

    /**
     * @param newAttributeId The attributeId to set.
     * @noinspection JavaDoc
     */
    public void setAttributeId(int newAttributeId) {
        attributeId = newAttributeId;
    }

    /**
     * @param newCaseExactMatch The caseExactMatch to set.
     * @noinspection JavaDoc
     */
    public void setCaseExactMatch(boolean newCaseExactMatch) {
        caseExactMatch = newCaseExactMatch;
    }

    /**
     * @param newClassName The className to set.
     * @noinspection JavaDoc
     */
    public void setClassName(String newClassName) {
        className = newClassName;
    }

    /**
     * @param newComponentAttributes The componentAttributes to set.
     * @noinspection JavaDoc
     */
    public void setComponentAttributes(String[] newComponentAttributes) {
        // The caller's array is stored itself. A later addComponentAttribute builds a new array
        // instead of writing into this one.
        componentAttributes = newComponentAttributes;
    }

    /**
     * @param newComposite The composite to set.
     * @noinspection JavaDoc
     */
    public void setComposite(boolean newComposite) {
        composite = newComposite;
    }

    /**
     * @param newMemberReference The memberReference to set.
     * @noinspection JavaDoc
     */
    public void setMemberReference(boolean newMemberReference) {
        memberReference = newMemberReference;
    }

    /**
     * @param newParentCompositeAttribute The parentCompositeAttribute to set.
     * @noinspection JavaDoc
     */
    public void setParentCompositeAttribute(String newParentCompositeAttribute) {
        parentCompositeAttribute = newParentCompositeAttribute;
    }

    /**
     * @param newRequiredForMemberTypeIds The requiredForMemberTypeIds to set.
     * @noinspection JavaDoc
     */
    public void setRequiredForMemberTypeIds(short[] newRequiredForMemberTypeIds) {
        requiredForMemberTypeIds = newRequiredForMemberTypeIds;
    }

    /**
     * @param newRequiredInComposite The requiredInComposite to set.
     * @noinspection JavaDoc
     */
    public void setRequiredInComposite(boolean newRequiredInComposite) {
        requiredInComposite = newRequiredInComposite;
    }

    /**
     * @param newRequiredMemberTypes The requiredMemberTypes to set.
     * @noinspection JavaDoc
     */
    public void setRequiredMemberTypes(List newRequiredMemberTypes) {
        requiredMemberTypes = newRequiredMemberTypes;
    }

    /**
     * @param newUserDefinedClass The userDefinedClass to set.
     * @noinspection JavaDoc
     */
    public void setUserDefinedClass(Class newUserDefinedClass) {
        userDefinedClass = newUserDefinedClass;
    }

    /**
     * @return Returns the keyInComposite.
     * @noinspection JavaDoc
     */
    public boolean isKeyInComposite() {
        return keyInComposite;
    }

    /**
     * @param keyInComposite The keyInComposite to set.
     * @noinspection JavaDoc
     */
    public void setKeyInComposite(boolean keyInComposite) {
        this.keyInComposite = keyInComposite;
    }

    /**
     * @return Returns the keyComponentName.
     * @noinspection JavaDoc
     */
    public String getKeyComponentName() {
        return keyComponentName;
    }

    /**
     * @param keyComponentName The keyComponentName to set.
     * @noinspection JavaDoc
     */
    public void setKeyComponentName(String keyComponentName) {
        this.keyComponentName = keyComponentName;
    }

    /**
     * Checks the member type against the cached applicable member type ids only.
     */
    public boolean isApplicableForMemeberType(short memberType) {
        // Only ids that are already cached are checked. If getApplicableMemberTypeIds has not run
        // and no ids were set, this returns false even when applicableMemberTypes lists the type.
        if (applicableMemberTypeIds != null) {
            for (int i = 0; i < applicableMemberTypeIds.length; i++) {
                if (applicableMemberTypeIds[i] == memberType) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

}
