// Stand-in for the IDE's web services consumption parser (com.ibm.etools.webservice.consumption.wsil):
// only the members the project calls. It reads a WSDL file with WSDL4J into the WSDL model stand-in
// (com.ibm.etools.wsdl); a platform:/resource URL is resolved through EMF's platform resource map.
package com.ibm.etools.webservice.consumption.wsil;

import com.ibm.etools.wsdl.Definition;
import com.ibm.etools.wsdl.Input;
import com.ibm.etools.wsdl.Message;
import com.ibm.etools.wsdl.Operation;
import com.ibm.etools.wsdl.Output;
import com.ibm.etools.wsdl.PortType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.wsdl.WSDLException;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class WebServicesParser {

	/** The definition of the WSDL file at the URL, or null when it cannot be read. */
	public Object getWSDLDefinition(String url) {
		URI uri = URI.createURI(url);
		if (uri.isPlatformResource()) {
			uri = EcorePlugin.resolvePlatformResourcePath(uri.toPlatformString(true));
			if (uri == null)
				return null;
		}
		try {
			WSDLReader reader = WSDLFactory.newInstance().newWSDLReader();
			reader.setFeature("javax.wsdl.verbose", false);
			return toDefinition(reader.readWSDL(uri.toString()));
		} catch (WSDLException e) {
			return null;
		}
	}

	private static Definition toDefinition(javax.wsdl.Definition wsdl) {
		Definition definition = new Definition(wsdl.getTargetNamespace());
		Map messages = new HashMap();
		for (Iterator i = wsdl.getMessages().values().iterator(); i.hasNext();)
			definition.getEMessages().add(message(messages, (javax.wsdl.Message) i.next()));
		for (Iterator i = wsdl.getAllPortTypes().values().iterator(); i.hasNext();) {
			javax.wsdl.PortType wsdlPortType = (javax.wsdl.PortType) i.next();
			PortType portType = new PortType(wsdlPortType.getQName());
			for (Iterator j = wsdlPortType.getOperations().iterator(); j.hasNext();) {
				javax.wsdl.Operation op = (javax.wsdl.Operation) j.next();
				Input input = op.getInput() == null || op.getInput().getMessage() == null ? null
						: new Input(message(messages, op.getInput().getMessage()));
				Output output = op.getOutput() == null || op.getOutput().getMessage() == null ? null
						: new Output(message(messages, op.getOutput().getMessage()));
				portType.getEOperations().add(new Operation(op.getName(), input, output));
			}
			definition.getEPortTypes().add(portType);
		}
		return definition;
	}

	/** One model message for each WSDL message. */
	private static Message message(Map messages, javax.wsdl.Message wsdlMessage) {
		Message message = (Message) messages.get(wsdlMessage.getQName());
		if (message == null) {
			message = new Message(wsdlMessage.getQName());
			messages.put(wsdlMessage.getQName(), message);
		}
		return message;
	}
}
