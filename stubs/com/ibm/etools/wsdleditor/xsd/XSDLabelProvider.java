// Stand-in for the IDE's WSDL editor (com.ibm.etools.wsdleditor), a host program: only the members
// the project calls. Labels the XSD part of a tree through the XSD editor's label provider.
package com.ibm.etools.wsdleditor.xsd;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class XSDLabelProvider extends LabelProvider {
	private final ILabelProvider labelProvider;

	public XSDLabelProvider(ILabelProvider labelProvider) {
		this.labelProvider = labelProvider;
	}

	public String getText(Object element) {
		return labelProvider.getText(element);
	}

	public Image getImage(Object element) {
		return labelProvider.getImage(element);
	}
}
