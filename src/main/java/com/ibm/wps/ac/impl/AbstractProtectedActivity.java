package com.ibm.wps.ac.impl;

import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.services.ac.ProtectedActivity;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.util.Iterator;

/**
 * A class abstracting the basic methods of a Protected Activity object.
 */
public abstract class AbstractProtectedActivity implements ProtectedActivity {

    public final static ProtectedActivity DELETE_RESOURCE_IMPL = new ProtectedActivityDeleteImpl(0, "DELETE_RESOURCE");

    public final static ProtectedActivity DISPLAY_RESOURCE_IMPL = new ProtectedActivityDisplayImpl(1, "DISPLAY_RESOURCE");

    /**
     * value is the activity's index in ProtectedActivity.ACTIVITIES; 0 and 1 above must match
     * those positions.
     */
    private int value;
    private String name;

    AbstractProtectedActivity(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * @param resources
     * @param cache
     */
    protected abstract void addPermissionCollection(Iterator resources, PermissionCollection cache);

    /**
     * @return the activity with the given value
     */
    ProtectedActivity fromInt(int value) {
        // An index outside the array throws ArrayIndexOutOfBoundsException. Only a null slot
        // yields null here.
        return ProtectedActivity.ACTIVITIES[value];
    }

    /**
     * Resolves a deserialized object to the matching activity.
     */
    private Object readResolve() throws ObjectStreamException {
        ProtectedActivity activity = fromInt(value);
        if (activity == null) {
            throw new InvalidObjectException("ProtectedActivity: Invalid activity");
        }
        return activity;
    }

}
