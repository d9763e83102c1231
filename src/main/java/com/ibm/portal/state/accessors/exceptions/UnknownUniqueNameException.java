package com.ibm.portal.state.accessors.exceptions;

 /**
 * 
 * Extend for exceptions describing that a plugl-label or element that has a unique name is not in the caller context.
 */
public abstract class UnknownUniqueNameException extends
        UniqueNameException {

    static final long serialVersionUID = 5100L;

    /**
     * Only the name is kept; no request or cause is recorded here.
     */
    public UnknownUniqueNameException(String name) {
        super(name);
    }

}
