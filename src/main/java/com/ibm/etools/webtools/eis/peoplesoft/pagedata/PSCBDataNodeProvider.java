/*
 * Makes PSCBDataNode the node type for code-behind getters and reports "peoplesoftSDOToolsFactory"
 * as the factory id, the same value ConfigureDialogFactory.isFactoryFor tests.
 */
package com.ibm.etools.webtools.eis.peoplesoft.pagedata;

import com.ibm.etools.webtools.codebehind.pdm.data.ICBDataNode;
import com.ibm.etools.webtools.eis.pagedata.EISCBDataNodeProvider;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;

import org.eclipse.jdt.core.IMethod;

/**
 * Provider of CB data nodes for PeopleSoft EIS
 */
public class PSCBDataNodeProvider extends EISCBDataNodeProvider {

	protected String getSDOToolsFactoryId() {
		return "peoplesoftSDOToolsFactory";	
	}

	protected ICBDataNode getCBDataNode(IMethod javaMethod, IPageDataModel pageDataModel, String propertyName) {
		return new PSCBDataNode(javaMethod, pageDataModel, propertyName);
	}

}
