package com.ibm.portal.model.derivation.runtime;

import com.ibm.portal.model.derivation.DerivationModelType;
import com.ibm.portal.model.derivation.DerivationNode;
import com.ibm.portal.runtime.SearchableRuntimeTreeModel;

/**
 * The derivation model (which page is derived from which) read in a runtime context; the
 * runtime counterpart of <code>DerivationModel</code>.
 */
public interface RuntimeDerivationModel<E extends DerivationNode> extends SearchableRuntimeTreeModel<E> {

    public DerivationModelType getType();
}
