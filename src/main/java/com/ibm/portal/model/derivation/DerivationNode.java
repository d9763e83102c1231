package com.ibm.portal.model.derivation;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ModelException;

/**
 * This interface represents nodes of an derivation model. It is the superinterface
 * of all node implementations.
 */
public interface DerivationNode extends Identifiable{
    
    /**
     * This method returns the model or content object that originated the
     * derivation node.
     * @return An {@link Identifiable} that is the owner of this node.
     * @throws ModelException in error case.
     **/
    public Identifiable getOwner() throws ModelException;
}
