package com.ibm.etools.webtools.eis.sap.pagedata;

import com.ibm.etools.webtools.codebehind.pdm.data.ICBDataNode;
import com.ibm.etools.webtools.eis.pagedata.EISCBDataNodeProvider;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;

import org.eclipse.jdt.core.IMethod;

/**
 * Creates CBDataNode(s) for the EIS SDO Adapter
 */
public class SAPCBDataNodeProvider extends EISCBDataNodeProvider {

	/**
	 * Returns the symbolic name of the SDO Tools factory.
	 */
	 protected String getSDOToolsFactoryId() {
		 // Must match the mediatorFactory tag value that ConfigureDialogFactory.isFactoryFor
		 // compares against.
		 return "SAPSDOToolsFactory";  // SAPSDOToolsFactory is used in this scenario. //$NON-NLS-1$
	 }
	 
	 /**
	  * Every node from this provider is a SAPCBDataNode, which the casts in ConfigureDialogFactory
	  * and SAPMediatorBeanUIAttribute depend on.
	  */
	 protected ICBDataNode getCBDataNode(IMethod method, IPageDataModel model, String instanceName) {
		 return new SAPCBDataNode(method, model, instanceName);		 
	 }
	
}
