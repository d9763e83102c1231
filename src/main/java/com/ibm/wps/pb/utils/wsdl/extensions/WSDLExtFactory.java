package com.ibm.wps.pb.utils.wsdl.extensions;

import com.ibm.wsdl.factory.WSDLFactoryImpl;

import javax.wsdl.Binding;
import javax.wsdl.BindingInput;
import javax.wsdl.BindingOperation;
import javax.wsdl.BindingOutput;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.xml.namespace.QName;

/**
 * The WSDL factory the property broker's WSDL reader is made by
 * (<code>WSDLFactory.newInstance(WSDLReaderExtension.PB_WSDL_FACTORY_CLASS)</code>): its extension
 * registry, which every definition the reader creates gets, reads the property broker elements of
 * the namespace {@link #NAMESPACE}: <code>binding</code> on a binding, <code>action</code> on a
 * binding operation and <code>param</code> on a binding input or output.
 */
public class WSDLExtFactory extends WSDLFactoryImpl
{
    public static final String NAMESPACE = "http://www.ibm.com/wps/c2a";

    static final String BINDING = "binding";
    static final String ACTION = "action";
    static final String PARAM = "param";

    public ExtensionRegistry newPopulatedExtensionRegistry()
    {
        ExtensionRegistry registry = super.newPopulatedExtensionRegistry();
        WSDLExtDeserializer deserializer = new WSDLExtDeserializer();
        registry.registerDeserializer(Binding.class, new QName(NAMESPACE, BINDING), deserializer);
        registry.registerDeserializer(BindingOperation.class, new QName(NAMESPACE, ACTION), deserializer);
        registry.registerDeserializer(BindingInput.class, new QName(NAMESPACE, PARAM), deserializer);
        registry.registerDeserializer(BindingOutput.class, new QName(NAMESPACE, PARAM), deserializer);
        return registry;
    }
}
