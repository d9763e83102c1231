/*
 * Defines a fixed set of super types, each grouping some resource types with the ObjectIDs of the
 * virtual resources that may serve as their parents. When the class loads, the static block walks
 * SUPER_TYPES and fills type2SuperType. getSuperType then uses that map to find the group of a
 * resource type, and falls back to UNSPECIFIED when none is found. Callers ask a super type
 * whether it holds a resource type or accepts a parent ID through the two contains overloads. The
 * constructor is private, and readResolve swaps a deserialized copy for the listed constant with
 * the same value.
 */
package com.ibm.wps.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.util.ObjectIDConstants;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class describes the Super Types of resources.
 * 
 */
public class SuperType implements Serializable {

    /**
     * This array is also the valid-parent list of VIRTUAL. It is copied into a set when VIRTUAL is
     * built, so later writes to this public array do not change VIRTUAL's parents.
     */
    public static final ObjectID[] VIRTUAL_RESOURCES_WITH_VIRTUAL_CHILDREN = { ObjectIDConstants.AC_VIRTUAL_RESOURCE_PORTAL,
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_WPCP,
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_WSRP,
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_LWP };

    /**
     * Holds no resource types and no parents, so both contains overloads return false for every
     * argument. It is also what getSuperType returns for any type it cannot map.
     */
    public static final SuperType UNSPECIFIED = new SuperType(0, Collections.EMPTY_SET, new ObjectID[0]);

    public static final SuperType WEB_MODULES = new SuperType(1, new HashSet(Arrays.asList(new ResourceType[] {
            ResourceType.VIRTUAL, ResourceType.WEB_MODULE })), new ObjectID[] {
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_PORTAL, ObjectIDConstants.AC_VIRTUAL_RESOURCE_WEB_MODULES });

    public static final SuperType CATALOG_SEGMENT = new SuperType(2, new HashSet(Arrays.asList(new ResourceType[] {
            ResourceType.VIRTUAL, ResourceType.CATALOG_SEGMENT })), new ObjectID[] {
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_PORTAL, ObjectIDConstants.AC_VIRTUAL_RESOURCE_LIBRARY_SEGMENTS });

    public static final SuperType CATEGORY = new SuperType(3, new HashSet(Arrays.asList(new ResourceType[] {
            ResourceType.VIRTUAL, ResourceType.CATEGORY })), new ObjectID[] {
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_PORTAL, ObjectIDConstants.AC_VIRTUAL_RESOURCE_CATEGORIES });

    public static final SuperType COMMUNITY = new SuperType(4, new HashSet(Arrays.asList(new ResourceType[] {
            ResourceType.VIRTUAL, ResourceType.COMMUNITY })), new ObjectID[] {
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_PORTAL, ObjectIDConstants.AC_VIRTUAL_RESOURCE_USER_GROUPS });

    // page groups and portlet entities share the super type CONTENT_NODE
    public static final SuperType CONTENT_NODE = new SuperType(5, new HashSet(Arrays.asList(new ResourceType[] {
            ResourceType.VIRTUAL, ResourceType.CONTENT_NODE, ResourceType.PORTLET_ENTITY })), new ObjectID[] {
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_PORTAL, ObjectIDConstants.AC_VIRTUAL_RESOURCE_CONTENT_NODES });

    // portlet applications, portlet definitions and portlet groups share one super type
    public static final SuperType PORTLET_APPLICATION_DEFINITION = new SuperType(7, new HashSet(Arrays
            .asList(new ResourceType[] { ResourceType.VIRTUAL, ResourceType.PORTLET_APPLICATION_DEFINITION,
                    ResourceType.PORTLET_DEFINITION, ResourceType.PORTLET_GROUP })), new ObjectID[] {
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_PORTAL,
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_PORTLET_APPLICATIONS,
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_REMOTELY_ACCESSIBLE_PORTLETS });

    public static final SuperType UDDI_REGISTRY = new SuperType(8, new HashSet(Arrays.asList(new ResourceType[] {
            ResourceType.VIRTUAL, ResourceType.UDDI_REGISTRY })), new ObjectID[] {
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_PORTAL, ObjectIDConstants.AC_VIRTUAL_RESOURCE_UDDI_REGISTRIES });

    public static final SuperType URL_MAPPING_CONTEXT = new SuperType(9, new HashSet(Arrays.asList(new ResourceType[] {
            ResourceType.VIRTUAL, ResourceType.URL_MAPPING_CONTEXT })), new ObjectID[] {
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_PORTAL, ObjectIDConstants.AC_VIRTUAL_RESOURCE_URL_MAPPING_CONTEXTS });

    public static final SuperType USER_GROUP = new SuperType(10, new HashSet(Arrays.asList(new ResourceType[] {
            ResourceType.VIRTUAL, ResourceType.USER_GROUP, ResourceType.USER })), new ObjectID[] {
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_PORTAL, ObjectIDConstants.AC_VIRTUAL_RESOURCE_USER_GROUPS });

    public static final SuperType VAULT = new SuperType(11, new HashSet(Arrays.asList(new ResourceType[] {
            ResourceType.VIRTUAL, ResourceType.VAULT_SEGMENT, ResourceType.VAULT_SLOT })), new ObjectID[] {
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_PORTAL, ObjectIDConstants.AC_VIRTUAL_RESOURCE_CREDENTIAL_VAULT });

    /**
     * VIRTUAL is the only constant here whose types are just VIRTUAL. Its parents are the four
     * entries of VIRTUAL_RESOURCES_WITH_VIRTUAL_CHILDREN.
     */
    public static final SuperType VIRTUAL = new SuperType(12, new HashSet(Arrays.asList(new ResourceType[] { ResourceType.VIRTUAL })),
            VIRTUAL_RESOURCES_WITH_VIRTUAL_CHILDREN);

    public static final SuperType WSRP_CLIENT_PORTAL = new SuperType(13, new HashSet(Arrays.asList(new ResourceType[] {
            ResourceType.VIRTUAL, ResourceType.WSRP_CLIENT_PORTAL })), new ObjectID[] {
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_PORTAL, ObjectIDConstants.AC_VIRTUAL_RESOURCE_USER_GROUPS });

    /**
     * Groups 13 resource types, VIRTUAL plus five WPCP and seven LWP_BC types, and accepts 15
     * parent IDs: the portal, WPCP, WPCP projects and LWP resources plus eleven LWP_BC roots.
     */
    public static final SuperType LWP_WPCP_RESOURCE = new SuperType(14, new HashSet(
            Arrays
                    .asList(new ResourceType[] { ResourceType.VIRTUAL, ResourceType.WPCP_DIRECTORY, ResourceType.WPCP_EDITION,
                            ResourceType.WPCP_PROJECT, ResourceType.WPCP_RESOURCE, ResourceType.WPCP_RESOURCE_COLLECTION,
                            ResourceType.LWP_BC_NCS, ResourceType.LWP_BC_MAILBOX, ResourceType.LWP_BC_CALENDAR,
                            ResourceType.LWP_BC_ADDRESSBOOK, ResourceType.LWP_BC_DISCUSSION,
                            ResourceType.LWP_BC_DOCLIBRARY, ResourceType.LWP_BC_WORKLIST })), new ObjectID[] {
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_PORTAL, ObjectIDConstants.AC_VIRTUAL_RESOURCE_WPCP,
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_WPCP_PROJECTS,
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_LWP,
            
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_LWP_BC_NCS_ROOT,
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_LWP_BC_NCS_MY_ROOT,
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_LWP_BC_NCS_TEAM_ROOT,
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_LWP_BC_NCS_MEET_ROOT,
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_LWP_BC_NCS_LEARN_ROOT,
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_LWP_BC_MAILBOX_ROOT,
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_LWP_BC_CALENDAR_ROOT,
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_LWP_BC_ADDRESSBOOK_ROOT,
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_LWP_BC_DISCUSSION_ROOT,
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_LWP_BC_DOCLIBRARY_ROOT,
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_LWP_BC_WORKLIST_ROOT,

    });

    public static final SuperType WCS_CATALOG_TYPE = new SuperType(15, new HashSet(Arrays.asList(new ResourceType[] {
            ResourceType.VIRTUAL, ResourceType.WCS_CATALOG, ResourceType.WCS_CATEGORY, ResourceType.WCS_PRODUCT })),
            new ObjectID[] { ObjectIDConstants.AC_VIRTUAL_RESOURCE_PORTAL, ObjectIDConstants.AC_VIRTUAL_RESOURCE_WPCP,
                    ObjectIDConstants.AC_VIRTUAL_RESOURCE_WCS_CATALOG });
    
    public static final SuperType LWP_IC_CREDSTORE_RESOURCE = new SuperType(18, new HashSet(Arrays.asList(new ResourceType[] {
            ResourceType.VIRTUAL, ResourceType.LWP_IC_CREDSTORE })),
            new ObjectID[] { ObjectIDConstants.AC_VIRTUAL_RESOURCE_PORTAL, 
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_LWP, 
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_LWP_IC_CREDSTORE_ROOT});
    
    public static final SuperType LWP_IC_SEARCHINDEX_RESOURCE = new SuperType(19, new HashSet(Arrays.asList(new ResourceType[] {
            ResourceType.VIRTUAL, ResourceType.LWP_IC_SEARCHINDEX })),
            new ObjectID[] { ObjectIDConstants.AC_VIRTUAL_RESOURCE_PORTAL, 
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_LWP, 
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_LWP_IC_SEARCHINDEX_ROOT });
    
    public static final SuperType LWP_IC_TMPLCATALOG_RESOURCE = new SuperType(20, new HashSet(Arrays.asList(new ResourceType[] {
            ResourceType.VIRTUAL, ResourceType.LWP_IC_TMPLCATALOG })),
            new ObjectID[] { ObjectIDConstants.AC_VIRTUAL_RESOURCE_PORTAL,
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_LWP, 
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_LWP_IC_TMPLCATALOG_ROOT});
    
    public static final SuperType WSRP_PRODUCER_TYPE = new SuperType(18, new HashSet(Arrays.asList(new ResourceType[] {
            ResourceType.VIRTUAL, ResourceType.WSRP_PRODUCER })),
            new ObjectID[] { ObjectIDConstants.AC_VIRTUAL_RESOURCE_PORTAL, ObjectIDConstants.AC_VIRTUAL_RESOURCE_WSRP,
                    ObjectIDConstants.AC_VIRTUAL_RESOURCE_WSRP_PRODUCERS });
    
            
    /**
     * Must come after every constant, because static fields initialize in textual order and an
     * earlier position would store nulls. Order matters: when the same resource type sits in two
     * super types, the static block gives it to the earlier one, and getSuperTypes returns this
     * order. A constant left out of this array can neither be found by getSuperType nor restored
     * by readResolve.
     */
    private static final SuperType[] SUPER_TYPES = { UNSPECIFIED, WEB_MODULES, CATALOG_SEGMENT, CATEGORY, COMMUNITY,
            CONTENT_NODE, PORTLET_APPLICATION_DEFINITION,
            UDDI_REGISTRY, URL_MAPPING_CONTEXT, USER_GROUP, VAULT, VIRTUAL, WCS_CATALOG_TYPE, WSRP_CLIENT_PORTAL, LWP_WPCP_RESOURCE, WSRP_PRODUCER_TYPE,LWP_IC_CREDSTORE_RESOURCE,LWP_IC_SEARCHINDEX_RESOURCE,LWP_IC_TMPLCATALOG_RESOURCE };

    /**
     * Capacity is twice the number of super types, here 38. The map's real size is the number of
     * distinct resource types plus VIRTUAL.
     */
    private static Map type2SuperType = new HashMap(2 * SUPER_TYPES.length);

    /**
     * A read-only list view backed by the private SUPER_TYPES array. The array is never written
     * after it is built, so the list never changes.
     */
    private static List superTypes = Collections.unmodifiableList(Arrays.asList(SUPER_TYPES));

    static {
        for (int i = 0; i < SUPER_TYPES.length; i++) {

            Set types = SUPER_TYPES[i].getTypes();
            Iterator t = types.iterator();

            while (t.hasNext()) {

                ResourceType rt = (ResourceType) t.next();

                // VIRTUAL is skipped because nearly every super type includes it. The null check
                // keeps the first super type that claims a type, so later entries never overwrite
                // it.
                if (rt != ResourceType.VIRTUAL && type2SuperType.get(rt) == null)
                    type2SuperType.put(rt, SUPER_TYPES[i]);

            }

        }

        // This step runs after the loop so that VIRTUAL maps to the VIRTUAL super type and not to
        // WEB_MODULES, the first array entry that holds it.
        type2SuperType.put(ResourceType.VIRTUAL, VIRTUAL);
    }

    public static List getSuperTypes() {
        return superTypes;
    }

    /**
     * Never returns null: both an unmapped type and a null argument give UNSPECIFIED, because the
     * HashMap has no null key. For example, PORTLET_DEFINITION resolves to
     * PORTLET_APPLICATION_DEFINITION and USER resolves to USER_GROUP.
     */
    public static SuperType getSuperType(ResourceType type) {

        SuperType result = (SuperType) type2SuperType.get(type);

        if (result != null)
            return result;

        return UNSPECIFIED;
    }

    /**
     * The numeric identity of the super type. It is the only state used by hashCode and by
     * readResolve.
     */
    private int value;
    private Set types;
    private Set validParentResources;

    private SuperType(final int val, final Set types, final ObjectID[] validParentIDs) {

        value = val;
        // The set is stored as passed, not copied, and getTypes hands out this same object.
        this.types = types;

        // The parent IDs are copied into a set so that contains(ObjectID) is a hash lookup that
        // stays detached from the caller's array. An empty array gives an empty set.
        validParentResources = new HashSet(2 * validParentIDs.length);
        validParentResources.addAll(Arrays.asList(validParentIDs));

    }

    /**
     * Returns the numeric value, for example 1 for WEB_MODULES. equals is not overridden, so
     * equality stays identity-based.
     */
    public int hashCode() {
        return value;
    }

    /**
     * Scans SUPER_TYPES in array order and returns the first constant with a matching value. It
     * returns null if there is none, for example for 6, which no constant uses. Although it is an
     * instance method, it reads only static data.
     */
    private SuperType fromInt(final int val) {
        for (int i = 0; i < SUPER_TYPES.length; i++) {
            if (SUPER_TYPES[i].value == val)
                return SUPER_TYPES[i];
        }
        return null;
    }

    /**
     * Checks membership among the grouped resource types, for example true for CATEGORY on
     * CATEGORY and false for USER on CATEGORY.
     */
    public boolean contains(final ResourceType type) {
        return types.contains(type);
    }

    /**
     * Checks whether the given ID is one of the allowed parent virtual resources, as opposed to
     * the resource-type overload above.
     */
    public boolean contains(final ObjectID validParentResourceID) {
        return validParentResources.contains(validParentResourceID);
    }

    /**
     * Returns the stored set itself, not a copy. The static block reads it through this getter
     * when building type2SuperType.
     */
    public Set getTypes() {
        return types;
    }

    private Object readResolve() throws ObjectStreamException {

        // Only the value read from the stream decides the result. The deserialized types and
        // parent sets are discarded in favour of the constant's own sets, and an unknown value is
        // rejected with InvalidObjectException.
        final SuperType type = fromInt(value);
        if (type == null)
            throw new InvalidObjectException("SuperType: Invalid SuperType");

        return type;
    }
}
