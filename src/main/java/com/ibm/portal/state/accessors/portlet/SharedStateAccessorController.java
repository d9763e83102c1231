package com.ibm.portal.state.accessors.portlet;

import java.util.Map;

import javax.xml.namespace.QName;

/**
 * Writable counterpart of SharedStateAccessor; it adds nothing beyond redeclaring getParameters.
 */
public interface SharedStateAccessorController extends SharedStateAccessor
{

    /**
     * Obtain the parameter map with the public render parameter values.
     *
     * @return The map with public render parameter values.
     */
    @Override
    Map<QName,String[]> getParameters();
    
}
