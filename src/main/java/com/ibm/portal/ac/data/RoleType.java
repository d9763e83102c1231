package com.ibm.portal.ac.data;

import com.ibm.portal.Localized;
import com.ibm.wps.ac.ACBootStrap;
import com.ibm.wps.ac.ActionSet;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * <p>This interface defines the RoleTypes for the Role class. All elements from
 * PREDEFINED_ROLE_TYPES are known to the Access Control infrastructure.</p>
 */
public interface RoleType extends Comparable<RoleType>, Localized {
    /**
     * Predefined RoleType ADMIN.
     */
    public static final RoleType ADMIN = ACBootStrap.getActionSetImpl("ADMIN");

    /**
     * Predefined RoleType SECURITY_ADMIN.
     */
    public static final RoleType SECURITY_ADMIN = ACBootStrap.getActionSetImpl("SECURITY_ADMIN");

    /**
     * Predefined RoleType DELEGATOR.
     */
    public static final RoleType DELEGATOR = ACBootStrap.getActionSetImpl("DELEGATOR");

    /**
     * Predefined RoleType CAN_RUN_AS_USER.
     */
    public static final RoleType CAN_RUN_AS_USER = ACBootStrap.getActionSetImpl("CAN_RUN_AS_USER");

    /**
     * Predefined RoleType MANAGER.
     */
    public static final RoleType MANAGER = ACBootStrap.getActionSetImpl("MANAGER");

    /**
     * Predefined RoleType EDITOR.
     */
    public static final RoleType EDITOR = ACBootStrap.getActionSetImpl("EDITOR");

    /**
     * Predefined RoleType MARKUP_EDITOR.
     */
    public static final RoleType MARKUP_EDITOR = ACBootStrap.getActionSetImpl("MARKUP_EDITOR");

    /**
     * Predefined RoleType CONTRIBUTOR.
     */
    public static final RoleType CONTRIBUTOR = ACBootStrap.getActionSetImpl("CONTRIBUTOR");

    /**
     * Predefined RoleType PRIVILEGED_USER.
     */
    public static final RoleType PRIVILEGED_USER = ACBootStrap.getActionSetImpl("PRIVILEGED_USER");

    /**
     * Predefined RoleType USER.
     */
    public static final RoleType USER = ACBootStrap.getActionSetImpl("USER");

    /**
     * Unmodifiable list of all predefined RoleTypes of the Access Control infrastructure,
     * built from the predefined action sets.
     */
    public static final List<RoleType> PREDEFINED_ROLE_TYPES = Collections.unmodifiableList(new LinkedList<RoleType>(Arrays.asList(ActionSet.PREDEFINED_ACTION_SETS)));

    /**
     * Returns whether this RoleType implies the given RoleType.
     * 
     * @param implied This is the role type to test.
     * 
     * @return whether this roleType implies the other roleType.
     */
    public boolean implies(RoleType implied);

    /**
     * Returns the name of this RoleType.
     * 
     * @return the name of this RoleType.
     */
    public String getName();

}
