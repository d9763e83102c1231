package com.ibm.portal;

import com.ibm.portal.model.controller.exceptions.CannotCommitException;

/**
 * A controller whose changes are kept until they are committed.
 */
public interface Committable {

    /** Writes the pending changes through to the model's store. */
    public void commit() throws CannotCommitException;
}
