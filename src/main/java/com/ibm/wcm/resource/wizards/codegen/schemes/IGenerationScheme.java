package com.ibm.wcm.resource.wizards.codegen.schemes;

import com.ibm.wcm.resource.wizards.model.IResourceModel;

import java.util.Collection;

/**
 * A scheme that produces the set of <code>IOutputDescriptor</code> instances for a
 * given resource model.
 */
public interface IGenerationScheme {

    /**
     * Shown implementations return an empty collection, not null, when the model has no primary
     * table.
     */
    public Collection getOutputDescriptors(IResourceModel model);

}
