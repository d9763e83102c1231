/*
 * Abstract base for state exceptions about a unique name, keeping that name unchecked for null so
 * getName can return it.
 */
package com.ibm.portal.state.accessors.exceptions;

import com.ibm.portal.state.exceptions.StateException;

public abstract class UniqueNameException extends StateException {

    static final long serialVersionUID = 5100L;

    protected final String name;

    public UniqueNameException (String name) {
        this.name = name;
    }
    
    public String getName() {
        return name;
    }
}
