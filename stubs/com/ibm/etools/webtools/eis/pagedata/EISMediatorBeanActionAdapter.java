// Stand-in for the IDE's EIS tools page data (com.ibm.etools.webtools.eis.pagedata), a host
// framework: the page data view's actions on a data object node, run through the connector's access
// model of the page code.
package com.ibm.etools.webtools.eis.pagedata;

import com.ibm.etools.webtools.codebehind.pdm.data.ICBDataNode;
import com.ibm.etools.webtools.eis.codebehind.model.IEISAccessModel;
import com.ibm.etools.webtools.javamodel.api.JavaModel;

public abstract class EISMediatorBeanActionAdapter {

	public abstract IEISAccessModel getAccessModel(ICBDataNode pdn, JavaModel cbModel);
}
