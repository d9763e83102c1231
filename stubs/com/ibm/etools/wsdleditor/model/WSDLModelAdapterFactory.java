// Stand-in for the IDE's WSDL editor outline (com.ibm.etools.wsdleditor), a host program: only the
// members the project calls. The editor's adapter factory, which the outline's providers are made with.
package com.ibm.etools.wsdleditor.model;

public class WSDLModelAdapterFactory {
	private static final WSDLModelAdapterFactory INSTANCE = new WSDLModelAdapterFactory();

	public static WSDLModelAdapterFactory getWSDLModelAdapterFactory() {
		return INSTANCE;
	}
}
