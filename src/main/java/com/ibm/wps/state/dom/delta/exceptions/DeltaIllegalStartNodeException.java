package com.ibm.wps.state.dom.delta.exceptions;

import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Collections;
import java.util.Map;

/**
 * Path input error when a start node ID has no entry in the ID-to-node mappings.
 */
public abstract class DeltaIllegalStartNodeException extends
        DeltaPathInputException
{
		private static final Logger LOGGER = 
      LogManager.getLogManager().getLogger(DeltaIllegalStartNodeException.class);
    
    /** Id of node, which is absent in mappings. */
    protected final Integer id;
    
    /** Map, which contains IDs as keys and nodes for values. */
    protected final Map mappings;

    public DeltaIllegalStartNodeException(
        Map mappings,
        Integer missingID,
        DocumentModel model)
    {
        super(model);
        
        // An unmodifiable view, not a copy. Later changes to the given map show through.
        this.mappings = Collections.unmodifiableMap(mappings);
        this.id = missingID;
    }

    /**
     * Returns the missing ID.
     */
    public Integer getId()
    {
        return this.id;
    }

    /**
     * Returns the mappings.
     */
    public Map getMappings()
    {
        return this.mappings;
    }
    
}
