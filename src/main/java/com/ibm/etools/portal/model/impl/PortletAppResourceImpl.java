/*
 * Loads a descriptor by parsing it into a DOM and choosing the root EClass. It matches the root
 * element's namespace and local name against the JSR package first and the legacy package second.
 * It then builds objects recursively, guided by each feature's XML name and kind. Saving walks the
 * model the other way: each set feature becomes an attribute, text or child element, and the DOM
 * is written out as indented XML.
 */
package com.ibm.etools.portal.model.impl;

import com.ibm.etools.portal.model.PortletAppResource;
import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.PortletAppType;
import com.ibm.etools.portal.model.wps.PortletAppDef;
import com.ibm.etools.portal.model.wps.PortletapplicationPackage;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.ExtendedMetaData;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A portlet deployment descriptor: reads portlet.xml into the JSR 168 model (root <portlet-app>) or
 * the legacy model (root <portlet-app-def>) by the XML names of the packages' features, and writes
 * the model back the same way; its changes are tracked, so that an edit model saves it when changed. Elements that the models do not hold are not kept.
 */
public class PortletAppResourceImpl extends XMLResourceImpl implements PortletAppResource {
	private static final ExtendedMetaData XML = ExtendedMetaData.INSTANCE;

	public PortletAppResourceImpl(URI uri) {
		super(uri);
		// With tracking on, changes to the loaded model mark the resource as modified.
		setTrackingModification(true);
	}

	public int getPortletType() {
		// An empty resource gives a null root, which matches neither model, so the result is 0.
		Object root = getContents().isEmpty() ? null : getContents().get(0);
		if (root instanceof PortletAppDef) {
			return LEGACY_PORTLET;
		}
		return root instanceof PortletAppType ? JSR_PORTLET : 0;
	}

	public void doLoad(InputStream inputStream, Map options) throws IOException {
		Element root;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Namespace awareness is required because rootClass and read compare getNamespaceURI
			// and getLocalName, and a parser without it leaves local names null.
			factory.setNamespaceAware(true);
			DocumentBuilder builder = factory.newDocumentBuilder();
			root = builder.parse(inputStream).getDocumentElement();
		} catch (Exception e) {
			// Parser setup and parse failures both surface as an IOException that keeps the
			// original exception as its cause.
			throw new IOException("Cannot read the portlet descriptor " + getURI() + ": " + e.getMessage(), e); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// The legacy package is tried only when the JSR package has no class for this root.
		EClass type = rootClass(JSRPortletPackage.eINSTANCE, root);
		if (type == null) {
			type = rootClass(PortletapplicationPackage.eINSTANCE, root);
		}
		if (type == null) {
			throw new IOException("Not a portlet descriptor: <" + root.getLocalName() + "> in " + getURI()); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// The whole object tree is built before it is added, so the contents receive one finished
		// root.
		getContents().add(read(root, type));
	}

	private static EClass rootClass(EPackage ePackage, Element root) {
		String namespace = XML.isQualified(ePackage) ? ePackage.getNsURI() : null;
		// An unqualified package accepts only a root without a namespace, and a qualified package
		// accepts only its exact nsURI. For example, <portlet-app> with no xmlns is rejected by a
		// qualified package even though the name matches.
		if (namespace == null ? root.getNamespaceURI() != null : !namespace.equals(root.getNamespaceURI())) {
			return null;
		}
		for (Iterator i = ePackage.getEClassifiers().iterator(); i.hasNext();) {
			EClassifier classifier = (EClassifier) i.next();
			// The first EClass, in classifier order, whose XML name equals the root's local name
			// wins.
			if (classifier instanceof EClass && root.getLocalName().equals(XML.getName(classifier))) {
				return (EClass) classifier;
			}
		}
		return null;
	}

	private static EObject read(Element element, EClass eClass) {
		// The object is made by the factory of the class's own package, so each model builds its
		// own implementation objects.
		EObject object = eClass.getEPackage().getEFactoryInstance().create(eClass);
		for (Iterator i = eClass.getEAllStructuralFeatures().iterator(); i.hasNext();) {
			EStructuralFeature feature = (EStructuralFeature) i.next();
			String name = XML.getName(feature);
			// Any kind other than simple or attribute, including element and unspecified kinds, is
			// read from child elements.
			switch (XML.getFeatureKind(feature)) {
			case ExtendedMetaData.SIMPLE_FEATURE:
				// getTextContent also joins the text of any descendants before trimming.
				object.eSet(feature, element.getTextContent().trim());
				break;
			case ExtendedMetaData.ATTRIBUTE_FEATURE:
				// A missing attribute leaves the feature unset, so doSave will not write it back.
				if (element.hasAttribute(name)) {
					object.eSet(feature, element.getAttribute(name));
				}
				break;
			default:
				for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
					// Only the child's local name is compared, not its namespace. Every matching
					// child is visited, so for a single-valued feature the last match wins.
					if (node instanceof Element && name.equals(node.getLocalName())) {
						// A reference recurses into the element as an object of the reference's
						// type; a plain attribute takes the child's trimmed text.
						Object value = feature instanceof EReference
								? (Object) read((Element) node, (EClass) feature.getEType())
								: node.getTextContent().trim();
						if (feature.isMany()) {
							((List) object.eGet(feature)).add(value);
						} else {
							object.eSet(feature, value);
						}
					}
				}
			}
		}
		return object;
	}

	public void doSave(OutputStream outputStream, Map options) throws IOException {
		try {
			Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			// An empty resource saves a document with no root element.
			if (!getContents().isEmpty()) {
				EObject root = getContents().get(0);
				EPackage ePackage = root.eClass().getEPackage();
				// This single namespace is reused for every nested element that write creates.
				String namespace = XML.isQualified(ePackage) ? ePackage.getNsURI() : null;
				document.appendChild(write(document, root, XML.getName(root.eClass()), namespace));
			}
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes"); //$NON-NLS-1$
			transformer.transform(new DOMSource(document), new StreamResult(outputStream));
		} catch (Exception e) {
			throw new IOException("Cannot write the portlet descriptor " + getURI() + ": " + e.getMessage(), e); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	private static Element write(Document document, EObject object, String elementName, String namespace) {
		Element element = document.createElementNS(namespace, elementName);
		for (Iterator i = object.eClass().getEAllStructuralFeatures().iterator(); i.hasNext();) {
			EStructuralFeature feature = (EStructuralFeature) i.next();
			// Unset features are skipped, which keeps absent attributes and children out of the
			// output.
			if (!object.eIsSet(feature)) {
				continue;
			}
			String name = XML.getName(feature);
			Object value = object.eGet(feature);
			switch (XML.getFeatureKind(feature)) {
			case ExtendedMetaData.SIMPLE_FEATURE:
				element.appendChild(document.createTextNode(String.valueOf(value)));
				break;
			case ExtendedMetaData.ATTRIBUTE_FEATURE:
				element.setAttribute(name, String.valueOf(value));
				break;
			default:
				// A single value is wrapped in a one-item list so that one loop handles both
				// single and many features.
				List values = feature.isMany() ? (List) value : Collections.singletonList(value);
				for (Iterator j = values.iterator(); j.hasNext();) {
					Object item = j.next();
					Element child;
					if (item instanceof EObject) {
						// A nested object's element name comes from the feature's XML name, not
						// from its class's name.
						child = write(document, (EObject) item, name, namespace);
					} else {
						// A plain value becomes a child element that holds its text.
						child = document.createElementNS(namespace, name);
						child.appendChild(document.createTextNode(String.valueOf(item)));
					}
					element.appendChild(child);
				}
			}
		}
		return element;
	}
}
