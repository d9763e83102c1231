/*
 * Holds integer invalidation type codes alongside the portal's own InvalidationType. The
 * navigation codes equal the component codes (11, 22 and 13), so an int comparison cannot tell
 * them apart.
 */
package com.ibm.wps.model.invalidation;

/**
 * Integer invalidation type values.
 * Use com.ibm.portal.InvalidationType, if possible.
 * 
 */
public class InvalidationType {

    public final static int CREATED = 1;

    public final static int MODIFIED = 2;

    public final static int DELETED = 3;

    public final static int COMPONENT_CREATED = 11;
    public final static int COMPONENT_MODIFIED = 22;
    public final static int COMPONENT_DELETED = 13;

    public final static int NAVIGATION_CREATED = 11;
    public final static int NAVIGATION_MODIFIED = 22;
    public final static int NAVIGATION_DELETED = 13;

}
