// Stand-in for the IDE's EIS tools API (com.ibm.etools.webtools.eis.wizard.model): a further data
// object that a wizard run writes beside its main one (such as a pick list or help values), with its
// metadata, the file it is saved to and the tools factory that saves it.
package com.ibm.etools.webtools.eis.wizard.model;

import com.ibm.etools.webtools.eis.EISSDOToolsFactory;

public class AuxiliaryMediatorMetaDataInfo {
	public Object metadata;
	public String metaDataFilePath;
	public EISSDOToolsFactory sdoToolsFactory;
}
