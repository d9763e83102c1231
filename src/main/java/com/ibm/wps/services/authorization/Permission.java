package com.ibm.wps.services.authorization;

import com.ibm.wps.ac.Action;

/**
 * A permission of the portal's older access control form, as the administration portlets ask
 * for it: VIEW, EDIT, MANAGE and DELEGATE on an object, CREATE on an object type. Each is
 * checked as one action of the access control service (NONE asks for none).
 */
public final class Permission
{
    public static final Permission NONE = new Permission("NONE", null);
    public static final Permission VIEW = new Permission("VIEW", Action.VIEW);
    public static final Permission EDIT = new Permission("EDIT", Action.EDIT);
    /** Managing an object includes deleting it. */
    public static final Permission MANAGE = new Permission("MANAGE", Action.DELETE);
    public static final Permission DELEGATE = new Permission("DELEGATE", Action.DELEGATE);
    /** Creating an object adds a child to the object type's resource. */
    public static final Permission CREATE = new Permission("CREATE", Action.ADD_CHILD);

    private final String name;
    final Action action;

    private Permission(String name, Action action)
    {
        this.name = name;
        this.action = action;
    }

    public String toString()
    {
        return name;
    }
}
