// Stand-in for the IDE's WSDL editor outline (com.ibm.etools.wsdleditor), a host program: only the
// members the project calls. Labels the WSDL model's objects by their names; it shows no images.
package com.ibm.etools.wsdleditor.outline;

import com.ibm.etools.wsdl.Input;
import com.ibm.etools.wsdl.Message;
import com.ibm.etools.wsdl.MessageReference;
import com.ibm.etools.wsdl.Operation;
import com.ibm.etools.wsdl.Part;
import com.ibm.etools.wsdl.PortType;
import com.ibm.etools.wsdleditor.model.WSDLModelAdapterFactory;

import org.eclipse.jface.viewers.LabelProvider;

public class ModelAdapterLabelProvider extends LabelProvider {

	public ModelAdapterLabelProvider(WSDLModelAdapterFactory factory) {
	}

	public String getText(Object element) {
		if (element instanceof PortType)
			return ((PortType) element).getQName().getLocalPart();
		if (element instanceof Operation)
			return ((Operation) element).getName();
		if (element instanceof MessageReference)
			return (element instanceof Input ? "input: " : "output: ") + getText(((MessageReference) element).getEMessage());
		if (element instanceof Message)
			return ((Message) element).getQName().getLocalPart();
		if (element instanceof Part)
			return ((Part) element).getName();
		return super.getText(element);
	}
}
