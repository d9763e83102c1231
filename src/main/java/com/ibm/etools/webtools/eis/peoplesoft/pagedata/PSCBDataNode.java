/*
 * A page data node for a code-behind getter that supplies two adapters of its own: an action
 * delegate adapter, and a UI attribute keyed by the SDO field name derived from the getter. Every
 * other adapter request goes to the superclass.
 */
package com.ibm.etools.webtools.eis.peoplesoft.pagedata;

import com.ibm.etools.webtools.eis.codebehind.model.ReverseNamingConventionForEntities;
import com.ibm.etools.webtools.eis.pagedata.EISMediatorBeanPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;
import com.ibm.etools.webtools.pagedataview.ui.internal.IActionDelegateAdapter;

import org.eclipse.jdt.core.IMethod;

public class PSCBDataNode extends EISMediatorBeanPageDataNode {
	public PSCBDataNode(IMethod cbDataNode, IPageDataModel model, String propertyName) {
		super(cbDataNode, model, propertyName);
	}
	
	/**
	 * Each call creates a new adapter object; nothing is cached between requests.
	 */
	public Object getAdapter(Class adapter) {
		if (adapter.equals(IActionDelegateAdapter.ADAPTER_KEY)) {
			return new PSCBDataNodeActionDelegateAdapter();
		} 
		else if (adapter.equals(IPageDataNodeUIAttribute.ADAPTER_KEY)) {
			String javaGetter = this.getCodeBehindMethod().getElementName();
			String sdoDataFieldName = new ReverseNamingConventionForEntities(javaGetter).sdoDataFieldName();
			return new PSMediatorBeanUIAttribute(sdoDataFieldName);
		}
		else {
			return super.getAdapter(adapter);
		}
	}
}
