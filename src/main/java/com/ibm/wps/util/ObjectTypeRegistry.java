package com.ibm.wps.util;

import com.ibm.portal.ObjectType;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * This class maintains a registry of all object types
 */
public class ObjectTypeRegistry {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " +
                                            "5724-E76, 5655-R17, and 5655-M44, " +
                                            "(C) Copyright IBM Corp. 2001, 2009 - " +
                                            "All Rights reserved. " +
                                            "US Government Users Restricted Rights - " +
                                            "Use, duplication or disclosure restricted by " +
                                            "GSA ADP Schedule Contract with IBM Corp.";

    private static Map<String, ObjectType>      namesToTypesMap = null;

    private static Map<Integer, ObjectType>     intToTypesMap   = null;

    private static final int INITIAL_TYPES_MAP_SIZE = 163;

    /**
     * Register an object type. This registry enforces unique ordinal values and names for types.
     * @param type the new object type to register
     * @throws IllegalArgumentException if another type with the same ordinal value or name was registered before.
     */
    public static synchronized void register(ObjectType type) throws IllegalArgumentException {

        // Both maps are created on the first register. Before that, lookups return null and
        // getAllObjectTypes returns an empty list.
        if (intToTypesMap == null) {
            intToTypesMap = new ConcurrentHashMap<Integer, ObjectType>((INITIAL_TYPES_MAP_SIZE));
        }

        if (namesToTypesMap == null) {
            namesToTypesMap = new ConcurrentHashMap<String, ObjectType>((INITIAL_TYPES_MAP_SIZE));
        }

        // The ordinal clash is checked before the name clash. Registering the same name with the
        // same ordinal again passes both checks.
        ObjectType oldType = intToTypesMap.get(Integer.valueOf(type.getOrdinalValue()));
        if (oldType != null && !oldType.getName().equals(type.getName())) {
            throw new IllegalArgumentException(
            "Cannot register new type (" + type.getName() + ", " + type.getOrdinalValue() + 
            "), because a different object type (" + oldType.getName() +
            ", " + oldType.getOrdinalValue() + ") with the same ordinal value has been registered before."
            );
        }

        oldType = namesToTypesMap.get(type.getName());
        if (oldType != null && oldType.getOrdinalValue() != type.getOrdinalValue()) {
            throw new IllegalArgumentException(
            "Cannot register new type (" + type.getName() + ", " + type.getOrdinalValue() + 
            "), because a different object type (" + oldType.getName() +
            ", " + oldType.getOrdinalValue() + ") with the same name has been registered before."
            );
        }

        // oldType now holds the name lookup. Null means the pair is new to both maps; otherwise it
        // is an exact repeat and the first instance is kept. With (a,1) registered, (a,1) is
        // ignored while (b,1) and (a,2) throw. Both maps are always written together.
        if (oldType == null) {
            intToTypesMap.put(Integer.valueOf(type.getOrdinalValue()), type);
            namesToTypesMap.put(type.getName(), type);
        }

    }

    /**
     * Return an object type that matches the given ordinal value or null if nothing matches.
     * @param ordinalValue the ordinal value to look up
     * @return the matching object type, or null
     */
    public static ObjectType fromInt(int ordinalValue) {
        ObjectType type = null;

        // Reads without the lock; ConcurrentHashMap allows gets alongside a put.
        if (intToTypesMap != null) {
            type = intToTypesMap.get(Integer.valueOf(ordinalValue));
        }

        return type;
    }

    /**
     * Return an object type that matches the given type name or null if nothing matches.
     * @param name the type name to look up
     * @return the matching object type, or null
     */
    public static ObjectType fromString(String name) {
        ObjectType type = null;

        // ConcurrentHashMap rejects null keys, so a null name returns null instead of throwing.
        if (name != null && namesToTypesMap != null) {
            type = namesToTypesMap.get(name);
        }

        return type;
    }

    /**
     * Return an unmodifiable collection of the registered object types
     * @return the registered object types
     */
    @SuppressWarnings("unchecked")
    public static Collection<ObjectType> getAllObjectTypes() {
        if (intToTypesMap == null) {
            return Collections.<ObjectType>emptyList();
        }
    	// A read-only view of the live map, so later registrations show up in it.
    	return Collections.unmodifiableCollection(intToTypesMap.values());
    }
}
