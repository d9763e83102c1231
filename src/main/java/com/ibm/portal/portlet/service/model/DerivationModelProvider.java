package com.ibm.portal.portlet.service.model;

import com.ibm.portal.ModelException;
import com.ibm.portal.model.derivation.DerivationModel;
import com.ibm.portal.model.derivation.DerivationModelType;
import com.ibm.portal.model.derivation.DerivationNode;
import com.ibm.portal.portlet.service.PortletService;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;

/** Provider for <code>{@link DerivationModel}</code> model.
 * An Instance of this provider is obtained as a portlet service and used like this:<br>
 * {@code
 *      DerivationModelProvider provider = ...;
 *      DerivationModel<MyNode> model = provider.getDerivationModel(request, response, type);
 * }
 * Make sure null is checked and catch exception if given by the models provider.
 *
 * @ibm-api
 * @ibm-version $__VERSION__$
 */
public interface DerivationModelProvider extends PortletService {

    /**
     * Returns an derivation model relative to the given portlet request.
     * @param request provides the derivation model relative to this request's state, cannot be <code>null</code>.
     * @param response the current portlet response object, optionally <code>null</code>.
     * @param type derivation model type.
     * @return an instance of the assuming type, cannot be <code>null</code>.
     * @throws ModelException if the derivation model can not be created using the given parameters.
     * @ibm-api
     */
    public <T extends Object & DerivationNode> DerivationModel<T> getDerivationModel(PortletRequest request,
                                                                                     PortletResponse response,
                                                                                     DerivationModelType type) 
                                                                                     throws ModelException;
    
}
