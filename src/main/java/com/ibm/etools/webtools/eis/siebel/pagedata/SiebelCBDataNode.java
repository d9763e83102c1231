/*
 * Code-behind page data node for Siebel mediators. Adapter lookups return Siebel-specific
 * action-delegate and UI-attribute adapters, and all other keys go to EISMediatorBeanPageDataNode.
 */
package com.ibm.etools.webtools.eis.siebel.pagedata;

import com.ibm.etools.webtools.eis.codebehind.model.ReverseNamingConventionForEntities;
import com.ibm.etools.webtools.eis.pagedata.EISMediatorBeanPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;
import com.ibm.etools.webtools.pagedataview.ui.internal.IActionDelegateAdapter;

import org.eclipse.jdt.core.IMethod;

public class SiebelCBDataNode extends EISMediatorBeanPageDataNode {

	public SiebelCBDataNode(IMethod codeBehindMethod, IPageDataModel model, String sdoName) {
		super(codeBehindMethod, model, sdoName);
	}

	public Object getAdapter(Class adapterClass) {
		if (adapterClass.equals(IActionDelegateAdapter.ADAPTER_KEY)) {
			// A new adapter object is created on every request.
			return new SiebelCBDataNodeActionDelegateAdapter();
		}
		if (adapterClass.equals(IPageDataNodeUIAttribute.ADAPTER_KEY)) {
			// The UI attribute gets the SDO field name derived from the getter's name by
			// ReverseNamingConventionForEntities, the same derivation ConfigureDialogFactory uses
			// for nodeName.
			String nodeName = getCodeBehindMethod().getElementName();
			ReverseNamingConventionForEntities rnc = new ReverseNamingConventionForEntities(nodeName);
			nodeName = rnc.sdoDataFieldName();
			return new SiebelMediatorBeanUIAttribute(nodeName);
		}
		return super.getAdapter(adapterClass);
	}
}
