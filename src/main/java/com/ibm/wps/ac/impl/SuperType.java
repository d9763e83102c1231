/*
 * Groups resource types with the parent resources and action sets that apply to them, identified
 * by an integer taken from a static counter. Each constructed instance registers itself in a
 * static map under that integer, and hashCode and equals rely on that integer. On deserialization,
 * readResolve swaps the copy for the instance registered in the current JVM and fails if there is
 * none. The types, parent and action-set data can be replaced through the protected setters.
 */
package com.ibm.wps.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.util.ObjectIDUtils;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class SuperType implements Serializable
{
    /**
     * Registry from id to instance; entries are only added, so every constructed SuperType stays
     * reachable for readResolve.
     */
    private static HashMap intToSuperTypeMap = new HashMap();
    /**
     * Created during static initialization before idCounter's initializer runs, so it takes id 0
     * and the counter is then reset to 1; the next instance gets id 1 and moves the counter to 2.
     */
    public static final SuperType UNSPECIFIED = new SuperType(Collections.EMPTY_SET, Collections.EMPTY_SET, Collections.EMPTY_SET);

    private int value = idCounter;
    private Set types;
    private Set validParentResources;
    private Set applicableActionSets;

    private static int idCounter = 1;

    /**
     * The id was already read from the counter by the field initializer; here the counter is
     * bumped and the instance registered. Valid parents are copied into a new HashSet sized at
     * twice their count, while types and action sets are kept as passed.
     */
    protected SuperType(Set types, Set validVirtualParents, Set applicableActionSets) {
        idCounter++;
        intToSuperTypeMap.put(new Integer(value), this);
        this.types = types;
        validParentResources = new HashSet(validVirtualParents.size() * 2);
        validParentResources.addAll(validVirtualParents);
        this.applicableActionSets = applicableActionSets;
    }

    /**
     * The id doubles as hash, consistent with equals.
     */
    public int hashCode()
    {
        return value;
    }

    private SuperType fromInt(int val)
    {
        return (SuperType)intToSuperTypeMap.get(new Integer(val));
    }

    public boolean contains(ResourceType type)
    {
        return types.contains(type);
    }

    public boolean contains(ObjectID validParentResourceID)
    {
        return validParentResources.contains(validParentResourceID);
    }

    public Set getTypes()
    {
        return types;
    }

    /**
     * Replaces a deserialized object with the registered instance of the same id, so deserialized
     * copies share the live instances; an id not registered in this JVM raises
     * InvalidObjectException.
     */
    private Object readResolve() throws ObjectStreamException
    {
        SuperType type = fromInt(value);
        if(type == null)
            throw new InvalidObjectException("SuperType: Invalid SuperType");
        else
            return type;
    }

    protected Set getApplicableActionSets() {
        return applicableActionSets;
    }

    protected void setApplicableActionSets(Set collection) {
        applicableActionSets = collection;
    }

    protected Set getValidParentResources() {
        return validParentResources;
    }

    protected void setValidParentResources(Set set) {
        validParentResources = set;
    }

    /**
     * Two instances are equal when their ids match; a non-SuperType argument fails the cast and
     * yields false.
     */
    public boolean equals( Object obj ) {
        if (obj == null) {
            return false;
        }
        SuperType other;
        try {
            other = (SuperType)obj;
        } catch (ClassCastException e) {
            return false;
        }
        return value == other.value;
    }

    public String toString() {
        StringBuffer buf = new StringBuffer(128);
        buf.append("<SuperType>");
        buf.append("ID: ");
        buf.append(value);
        buf.append(", ");
        buf.append("ValidVirtualParents: ");
        buf.append("[");
        for (Iterator i = validParentResources.iterator(); i.hasNext();) {
            ObjectID oid = (ObjectID) i.next();

            buf.append(ObjectIDUtils.dump(oid));
            if (i.hasNext()) {
                buf.append(",");
            }
        }
        buf.append("]");
        buf.append(", ");
        buf.append("ApplicableActionSets: ");
        buf.append(applicableActionSets);
        buf.append(", ");
        buf.append("Contained ResourceTypes: ");
        buf.append(types);
        buf.append(", ");
        buf.append(super.toString());
        buf.append("</SuperType>");
        return buf.toString();
    }

    protected void setTypes(Set set) {
        types = set;
    }
}
