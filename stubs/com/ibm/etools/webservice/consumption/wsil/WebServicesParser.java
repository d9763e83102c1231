// Stand-in for the IDE's web services consumption parser (com.ibm.etools.webservice.consumption.wsil):
// only the members the project calls. It reads a WSDL file with WSDL4J into the WSDL model stand-in
// (com.ibm.etools.wsdl); a platform:/resource URL is resolved through EMF's platform resource map.
// A message's parts get their types and elements from the schemas of the file's types section.
package com.ibm.etools.webservice.consumption.wsil;

import com.ibm.etools.wsdl.Definition;
import com.ibm.etools.wsdl.Input;
import com.ibm.etools.wsdl.Message;
import com.ibm.etools.wsdl.Operation;
import com.ibm.etools.wsdl.Output;
import com.ibm.etools.wsdl.Part;
import com.ibm.etools.wsdl.PortType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.wsdl.WSDLException;
import javax.wsdl.extensions.schema.Schema;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;
import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.plugin.EcorePlugin;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.impl.XSDSchemaImpl;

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
		List schemas = new ArrayList();
		if (wsdl.getTypes() != null)
			for (Iterator i = wsdl.getTypes().getExtensibilityElements().iterator(); i.hasNext();) {
				Object element = i.next();
				if (element instanceof Schema)
					schemas.add(XSDSchemaImpl.createSchema(((Schema) element).getElement()));
			}
		for (Iterator i = wsdl.getMessages().values().iterator(); i.hasNext();) {
			javax.wsdl.Message wsdlMessage = (javax.wsdl.Message) i.next();
			Message message = message(messages, wsdlMessage);
			for (Iterator j = wsdlMessage.getOrderedParts(null).iterator(); j.hasNext();) {
				javax.wsdl.Part part = (javax.wsdl.Part) j.next();
				XSDTypeDefinition type = part.getTypeName() == null ? null
						: schema(schemas, part.getTypeName()).resolveTypeDefinition(part.getTypeName().getNamespaceURI(), part.getTypeName().getLocalPart());
				XSDElementDeclaration element = part.getElementName() == null ? null
						: schema(schemas, part.getElementName()).resolveElementDeclaration(part.getElementName().getNamespaceURI(), part.getElementName().getLocalPart());
				message.getParts().put(part.getName(), new Part(definition, part.getName(), type, element));
			}
			definition.getEMessages().add(message);
		}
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

	/** The schema of the name's namespace, else the first (which resolves the XSD's own types too). */
	private static XSDSchema schema(List schemas, QName name) {
		for (Iterator i = schemas.iterator(); i.hasNext();) {
			XSDSchema schema = (XSDSchema) i.next();
			if (name.getNamespaceURI().equals(schema.getTargetNamespace()))
				return schema;
		}
		return schemas.isEmpty() ? XSDSchemaImpl.getSchemaForSchema("http://www.w3.org/2001/XMLSchema") : (XSDSchema) schemas.get(0);
	}
}
