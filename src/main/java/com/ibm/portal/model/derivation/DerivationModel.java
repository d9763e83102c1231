package com.ibm.portal.model.derivation;

import com.ibm.portal.SearchableTreeModel;

/**
 * This model interface represents the Derivation model. It contains nodes
 * which implement the {@link DerivationNode} interface.
 *
 * @ibm-api
 * @ibm-spi
 * @ibm-version $__VERSION__$
 */
public interface DerivationModel<E extends DerivationNode>
extends SearchableTreeModel<E> {
    
    /**
     * Get the type of the derivation model.
     * @return derivation model's type
     */
    public DerivationModelType getType();
    
    /**
     * Get the root of the tree model.
     * @return the root of the tree model
     */
    public E getRoot();

}
