package com.ibm.portal.resolver;

import com.ibm.portal.state.StateHolderController;

import java.util.Map;

/**
 * The outcome of a resolution: a {@link ResolutionService} fills it with the binding, the
 * navigational state, the parameters and the protection and security flags of the target.
 */
public interface Resolved {

    Binding getBinding();

    void setBinding(Binding binding);

    Map<String, String[]> getParameterMap();

    StateHolderController getStateHolderController();

    Boolean isProtected();

    void setProtected(Boolean bProtected);

    Boolean isSecure();

    void setSecure(Boolean bSecure);
}
