// Stand-in for the IDE's EIS tools page data (com.ibm.etools.webtools.eis.pagedata), a host
// framework: gives the page data view a connector's nodes for the page code's data object getters.
package com.ibm.etools.webtools.eis.pagedata;

import com.ibm.etools.webtools.codebehind.pdm.data.ICBDataNode;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;

import org.eclipse.jdt.core.IMethod;

public abstract class EISCBDataNodeProvider {

	protected abstract String getSDOToolsFactoryId();

	protected abstract ICBDataNode getCBDataNode(IMethod javaMethod, IPageDataModel pageDataModel, String propertyName);
}
