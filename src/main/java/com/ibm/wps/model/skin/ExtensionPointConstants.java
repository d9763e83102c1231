/*
 * String constants for the skin list provider extension point and the names used in its
 * contributions.
 */
package com.ibm.wps.model.skin;

public interface ExtensionPointConstants {
    public static final String NAMESPACE = "com.ibm.portal.model";
    /**
     * Full extension point id: the namespace, a dot, then the local name.
     */
    public static final String SKINLISTPROVIDER_EXTENSION_POINT = NAMESPACE + '.' + "skinlistprovider"; //$NON-NLS-1$
   
    public static final String EXECUTABLE_EXT_ELEMENT = "provider"; //$NON-NLS-1$
    public static final String EXECUTABLE_EXT_ATTR = "class"; //$NON-NLS-1$
    public static final String ORDER_EXT_ATTR = "order"; //$NON-NLS-1$

}
