package com.ibm.portal.dynamicui;

import com.ibm.portal.Localized;

/**
 * Thrown when the dynamic UI manager cannot open, close or change a dynamic (launched) page or
 * portlet; the implementations supply the localized message.
 */
public abstract class DynamicUIManagementException extends Exception implements Localized {

    private static final long serialVersionUID = 1L;

    protected DynamicUIManagementException() {
        super();
    }

    protected DynamicUIManagementException(Throwable cause) {
        super(cause);
    }
}
