/*
 * Exception type for failed document deletes; each constructor passes straight to the matching
 * WCMException constructor and adds no state.
 */
package com.ibm.workplace.wcm.api.exceptions;

import com.ibm.portal.Localized;

/**
 * <p>
 * Signals that an exception occurred while attempting to delete a document.
 * 
 */
public class DocumentDeleteException extends
                                    WCMException {
    
    public DocumentDeleteException() {
        super();
    }
    
    public DocumentDeleteException(String msg) {
        super(msg);
    }
    
    /**
     * Only subclasses and this package can use this cause-only form, because it is protected.
     */
    protected DocumentDeleteException(Throwable cause) {
        super(cause);
    }
    
    public DocumentDeleteException(String msg, Throwable cause) {
        super(msg, cause);
    }

    /**
     * The message becomes the localized title in the JVM default locale.
     */
    public DocumentDeleteException(Localized localized) {
        super(localized);
    }
}
