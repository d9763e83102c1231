package com.ibm.workplace.wcm.api.exceptions;

/**
 * <p>
 * Signals that the document could not be deleted because deleting the document
 * violates a referential integrity constraint.
 * 
 * <p>
 * Suppose document A uses document B as part of document A's content. If a user
 * attempts to delete document B when document A is referencing it, this would
 * cause a referential integrity exception. However, if a user attempts to
 * delete document A and A is referenced by other documents (such as C and D),
 * this does not cause a problem.
 * 
 */
public class DocumentDeleteReferentialIntegrityException extends
                                                         DocumentDeleteException {
    
    public DocumentDeleteReferentialIntegrityException() {
        super();
    }
    
    public DocumentDeleteReferentialIntegrityException(String msg) {
        super(msg);
    }
    
    /**
     * Protected, like the parent's cause-only constructor. With no message, getMessage reports
     * only the cause's message.
     */
    protected DocumentDeleteReferentialIntegrityException(Throwable cause) {
        super(cause);
    }
    
    /**
     * If both msg and the cause's message are non-empty, getMessage gives msg followed by the
     * cause's message in parentheses.
     */
    public DocumentDeleteReferentialIntegrityException(String msg,
            Throwable cause) {
        super(msg, cause);
    }
}
