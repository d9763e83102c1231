/*
 * Abstract path-input error pairing an expected Integer with the Integer actually decoded; both
 * are stored as given and returned by their getters.
 */
package com.ibm.wps.state.dom.delta.exceptions;

import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public abstract class DeltaIndexOutOfSyncException extends
        DeltaPathInputException
{
		private static final Logger LOGGER = 
      LogManager.getLogManager().getLogger(DeltaIndexOutOfSyncException.class);
    
    /** Value, which was decoded. */
    protected final Integer decoded;
    
    /** Value, which was expected. */
    protected final Integer expected;

    /**
     * Expected comes first and decoded second, the reverse of the field declarations, so swapping
     * the arguments silently mislabels them.
     */
    public DeltaIndexOutOfSyncException(
        Integer expected,
        Integer decoded,
        DocumentModel model)
    {
        super(model);
        
        this.expected = expected;
        this.decoded = decoded;
    }

    /**
     * Returns the decoded value.
     */
    public Integer getDecoded()
    {
        return this.decoded;
    }

    /**
     * Returns the expected.
     */
    public Integer getExpected()
    {
        return this.expected;
    }
}
