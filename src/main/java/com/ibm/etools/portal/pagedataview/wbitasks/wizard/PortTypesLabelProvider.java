/*
 * Labels the entries in the selection page's port types tree, through the inherited provider and
 * the WSDL model adapter factory.
 */
package com.ibm.etools.portal.pagedataview.wbitasks.wizard;

import com.ibm.etools.wsdleditor.model.WSDLModelAdapterFactory;
import com.ibm.etools.wsdleditor.outline.ModelAdapterLabelProvider;

public class PortTypesLabelProvider extends ModelAdapterLabelProvider 
{
    public PortTypesLabelProvider() 
    {
        super(WSDLModelAdapterFactory.getWSDLModelAdapterFactory());
    }
}
