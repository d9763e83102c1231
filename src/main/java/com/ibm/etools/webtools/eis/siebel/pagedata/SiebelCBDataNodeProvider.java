/*
 * Plugs Siebel-specific pieces into the generic EIS code-behind data node provider: the identifier
 * of the SDO tools factory to use, and the node class created for each code-behind method.
 */
package com.ibm.etools.webtools.eis.siebel.pagedata;

import com.ibm.etools.webtools.codebehind.pdm.data.ICBDataNode;
import com.ibm.etools.webtools.eis.pagedata.EISCBDataNodeProvider;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;

import org.eclipse.jdt.core.IMethod;

public class SiebelCBDataNodeProvider extends EISCBDataNodeProvider {

	
	/**
	 * Constructor for SiebelCBDataNodeProvider.
	 */
	public SiebelCBDataNodeProvider() {
		super();
	}
	
	protected String getSDOToolsFactoryId() {
		// A fixed identifier string with no lookup or computation.
		return "SiebelSDOToolsFactory";
	}
	
	// Creates the Siebel-specific code-behind data node
	protected ICBDataNode getCBDataNode(IMethod method, IPageDataModel pdModel, String detail) {
		return new SiebelCBDataNode(method, pdModel, detail);
	}

}
