// Stand-in for the IDE's XSD editor (com.ibm.xsdeditor), a host program: only the members the
// project calls. The editor's adapter factory, which its providers are made with.
package com.ibm.xsdeditor.internal.provider;

public class XSDModelAdapterFactoryImpl {
}
