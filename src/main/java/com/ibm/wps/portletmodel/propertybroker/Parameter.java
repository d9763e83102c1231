/*
 * Named, localized parameter description giving its communication datatype and how it is bound, as
 * a ParameterBindingType.
 */
package com.ibm.wps.portletmodel.propertybroker;

import com.ibm.portal.Localized;
import com.ibm.portal.portletmodel.CommunicationDatatype;
import com.ibm.portal.propertybroker.property.ParameterBindingType;

public interface Parameter extends Localized
{
    public String getParameterName();
    
    public CommunicationDatatype getDatatype();
    
    public ParameterBindingType getBindingType();
}
