package com.ibm.wps.state.accessors.inputmediators;

import com.ibm.portal.state.InputMediator;
import com.ibm.portal.state.accessors.AccessorFactory;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;

/**
 * The accessor factory that provides the input mediator which reads the state of a request.
 */
public interface InputMediatorAccessorFactory extends AccessorFactory {

    /**
     * @return a new input mediator
     */
    InputMediator newInputMediator() throws CannotInstantiateAccessorException;
}
