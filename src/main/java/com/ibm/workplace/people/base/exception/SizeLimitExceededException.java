package com.ibm.workplace.people.base.exception;

/**
 * @ibm-internal-api
 */
public class SizeLimitExceededException extends MemberException {
	/**
     * Constructor.
     */
    public SizeLimitExceededException() {
        // Subclass of MemberException, so handlers catching MemberException also catch this; it is
        // unrelated to MaxResultsExceededException, which derives from the base PeopleException.
        super();
    }

    /**
     * Constructor.
     * @param msg the msg
     */
    public SizeLimitExceededException(String msg) {
        super(msg);
    }
    
    /**
     * Constructor.
     * @param wrappedThrowable to wrap
     */
    public SizeLimitExceededException(Throwable wrappedThrowable) {
        super(wrappedThrowable);
    }    
    
    /**
     * Constructor.
     * @param msg the msg
     * @param wrappedThrowable to wrap
     */
    public SizeLimitExceededException(String msg, Throwable wrappedThrowable) {
        super(msg, wrappedThrowable);
    } 

}
