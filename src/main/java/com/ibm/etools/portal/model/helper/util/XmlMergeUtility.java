package com.ibm.etools.portal.model.helper.util;

import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Merges a generated deployment descriptor into one the web module already has, so that a portlet
 * added to a project keeps the portlets and settings already there.
 */
public class XmlMergeUtility {
	/** The descriptors merged rather than replaced. */
	private static final String[] SPECIAL_FILES = {"portlet.xml", "web.xml"}; //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * When the target is a special file with the same root element as the new contents, adds to
	 * it each top-level element of the new contents that it lacks, saves it and returns true.
	 * Otherwise leaves it and returns false.
	 */
	public static boolean mergeSpecialFiles(IFile targetFile, String contents, J2EEWebNatureRuntime webModule, IProgressMonitor monitor) {
		boolean special = false;
		for (int i = 0; i < SPECIAL_FILES.length; i++) {
			special |= SPECIAL_FILES[i].equals(targetFile.getName());
		}
		if (!special) {
			return false;
		}
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); //$NON-NLS-1$
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document target;
			InputStream in = targetFile.getContents();
			try {
				target = builder.parse(in);
			} finally {
				in.close();
			}
			Document added = builder.parse(new InputSource(new java.io.StringReader(contents)));
			Node root = target.getDocumentElement();
			if (!root.getNodeName().equals(added.getDocumentElement().getNodeName())) {
				return false;
			}
			NodeList children = added.getDocumentElement().getChildNodes();
			for (int i = 0; i < children.getLength(); i++) {
				Node child = children.item(i);
				if (child.getNodeType() == Node.ELEMENT_NODE && !contains(root, child)) {
					root.appendChild(target.importNode(child, true));
				}
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			TransformerFactory.newInstance().newTransformer().transform(new DOMSource(target), new StreamResult(out));
			targetFile.setContents(new ByteArrayInputStream(out.toByteArray()), true, true, monitor);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	private static boolean contains(Node parent, Node element) {
		NodeList children = parent.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			if (children.item(i).isEqualNode(element)) {
				return true;
			}
		}
		return false;
	}
}
