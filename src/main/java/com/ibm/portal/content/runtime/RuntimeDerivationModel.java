package com.ibm.portal.content.runtime;

import com.ibm.portal.runtime.InvalidatableRuntimeTreeModel;
import com.ibm.portal.runtime.SearchableRuntimeTreeModel;

/**
 * Interface for the definition of the runtime tree based derivation model
 */
public interface RuntimeDerivationModel 
    extends InvalidatableRuntimeTreeModel, SearchableRuntimeTreeModel
{

    
    
    
}
