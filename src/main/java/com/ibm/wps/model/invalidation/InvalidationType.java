/*
 * Integer codes for created, modified and deleted changes, plus component and navigation variants
 * of the same three kinds.
 */
package com.ibm.wps.model.invalidation;

/**
 * This class defines Constants to represent various invalidation types.
 *  
 */

public class InvalidationType {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    public static final int CREATED  = 1;

    public static final int MODIFIED = 2;

    public static final int DELETED  = 3;

    public static final int COMPONENT_CREATED  = 11;
    
    public static final int COMPONENT_MODIFIED = 22;

    public static final int COMPONENT_DELETED  = 13;

    /**
     * The navigation codes carry exactly the same values as the component codes: 11 for created,
     * 22 for modified and 13 for deleted.
     */
    public static final int NAVIGATION_CREATED  = 11;
    
    public static final int NAVIGATION_MODIFIED = 22;

    public static final int NAVIGATION_DELETED  = 13;
    
    
}
