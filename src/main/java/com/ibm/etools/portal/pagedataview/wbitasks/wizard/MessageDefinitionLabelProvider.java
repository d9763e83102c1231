package com.ibm.etools.portal.pagedataview.wbitasks.wizard;

import com.ibm.etools.wsdl.Message;
import com.ibm.etools.wsdl.Part;
import com.ibm.etools.wsdleditor.model.WSDLModelAdapterFactory;
import com.ibm.etools.wsdleditor.outline.ModelAdapterLabelProvider;
import com.ibm.etools.wsdleditor.xsd.XSDLabelProvider;
import com.ibm.xsdeditor.internal.provider.XSDAdapterFactoryLabelProvider;
import com.ibm.xsdeditor.internal.provider.XSDModelAdapterFactoryImpl;

import org.eclipse.swt.graphics.Image;

/**
 * This class extends WSDL outline label provider primarily for cases when XSD
 * definitions are provided in the target WSDL. We need to treat the XSD part of
 * the tree as plain XSD schema so we delegate to XSDLabelProvider.
 */
public class MessageDefinitionLabelProvider extends ModelAdapterLabelProvider {

    private XSDLabelProvider delegate;

    public MessageDefinitionLabelProvider() {
        // Message and Part nodes keep the WSDL labels from the superclass; every other node,
        // meaning the XSD content below a part, goes to the XSD delegate.
        super(WSDLModelAdapterFactory.getWSDLModelAdapterFactory());
        XSDAdapterFactoryLabelProvider labelProvider = new XSDAdapterFactoryLabelProvider(new XSDModelAdapterFactoryImpl());
        delegate = new XSDLabelProvider(labelProvider);
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ILabelProvider#getImage(java.lang.Object)
     */
    public Image getImage(Object element) {
        if (shouldDelegate(element)) {
            return delegate.getImage(element);
        }
        else {
            return super.getImage(element);
        }
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ILabelProvider#getText(java.lang.Object)
     */
    public String getText(Object element) {
        if (shouldDelegate(element)) {
            return delegate.getText(element);
        }
        else {
            return super.getText(element);
        }        
    }

    private boolean shouldDelegate(Object element) {
        // Must match the node kinds that the content provider builds itself; any other kind is
        // treated as XSD.
        return !(element instanceof Message) && !(element instanceof Part);
    }
}
