/*
 * A code-behind page data node for SAP mediator beans. It serves two adapters of its own, an
 * action delegate and a UI attribute, and leaves every other adapter key to the inherited node.
 */
package com.ibm.etools.webtools.eis.sap.pagedata;

import com.ibm.etools.webtools.eis.codebehind.model.ReverseNamingConventionForMethods;
import com.ibm.etools.webtools.eis.pagedata.EISMediatorBeanPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;
import com.ibm.etools.webtools.pagedataview.ui.internal.IActionDelegateAdapter;

import org.eclipse.jdt.core.IMethod;

public class SAPCBDataNode extends EISMediatorBeanPageDataNode {

	/**
	 * Constructor for SAPCBDataNode.
	 */
	public SAPCBDataNode(IMethod method, IPageDataModel model, String instanceName) {
		super(method, model, instanceName);
	}

	/**
	 * Each matching request builds a new adapter object, so callers never share adapter state
	 * between calls.
	 */
	public Object getAdapter(Class adapter) 
	{
		if (adapter.equals(IActionDelegateAdapter.ADAPTER_KEY))
			return new SAPCBDataNodeActionDelegateAdapter();
			
		if (adapter.equals(IPageDataNodeUIAttribute.ADAPTER_KEY)){
			// The UI attribute is given the SDO field name recovered from the code-behind method's
			// name by the reverse naming convention, the same way the action adapter derives it.
			String methodName = getCodeBehindMethod().getElementName();
			ReverseNamingConventionForMethods revNaming = new ReverseNamingConventionForMethods(methodName);
			String sdoFieldName = revNaming.sdoDataFieldName();			
			return new SAPMediatorBeanUIAttribute(sdoFieldName);
		}	
							
		return super.getAdapter(adapter);
	}
}
