package com.ibm.portal.model.derivation;

import com.ibm.portal.ModelException;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * This interface specifies the method that creates the derivation model.
 *
 * @ibm-api
 * @ibm-spi
 * @ibm-version $__VERSION__$
 */
public interface DerivationModelProvider {
    
    /**
     * Return an derivation model of the given type relative to the content of the
     * provided request.
     * @param request provides the derivation model relative to this request's state, cannot be <code>null</code>.
     * @param response the current servlet response
     * @param type the type of derivation model to get
     * @return the derivation model. This method will never return <code>null</code>.
     * @throws ModelException is thrown if the derivation model can not be created using the given parameters.
     */
    public DerivationModel<DerivationNode> getDerivationModel(ServletRequest request,
                                                       ServletResponse response, DerivationModelType type)
                                                       throws ModelException;
}
