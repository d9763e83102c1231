package com.ibm.workplace.wcm.api.exceptions;

import com.ibm.portal.Localized;

/**
 * Checked exception received when attempting to delete an existing document. The operation most likely failed as a result of
 * a particular condition (such as a descendant in the same branch being locked). Subclasses of this type more specifically describe
 * the particular problem encountered while attempting the delete operation.
 */
public class DocumentDeleteException extends WCMException {

    // ----------------------------------------------------------------------------------------------------------------
    // ---- Constructors.      
    // ----------------------------------------------------------------------------------------------------------------      

    public DocumentDeleteException() {
        super();
    }

    public DocumentDeleteException(String message) {
        super(message);
    }

    /**
     * Protected, so outside code cannot throw this with only a cause. With no message, the text
     * comes from the cause alone.
     */
    protected DocumentDeleteException(Throwable cause) {
        super(cause);
    }

    public DocumentDeleteException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * The message text is fixed at construction from the Localized title in the default locale.
     */
    public DocumentDeleteException(Localized localized) {
        super(localized);
    }
    
    public DocumentDeleteException(Localized localized, Throwable cause) {
        super(localized, cause);
    }
}
