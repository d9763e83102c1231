/*
 * Helpers shared by the insert commands: one builds a fresh node from a NodeFactory over a new
 * range on the document, the other looks up the content-model declaration of an element.
 */
package com.ibm.etools.portaledit.internal.vctedit.commands;

import com.ibm.etools.contentmodel.CMDocument;
import com.ibm.etools.contentmodel.CMElementDeclaration;
import com.ibm.etools.contentmodel.CMNamedNodeMap;
import com.ibm.etools.contentmodel.modelquery.ModelQuery;
import com.ibm.etools.webedit.common.commands.factories.NodeFactory;
import com.ibm.sse.model.xml.modelquery.ModelQueryUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

public class CommandUtil {
	
	static Node createNewElement(Document doc, NodeFactory factory) {
		// The cast requires the document to implement DocumentRange.
		Range range = ((DocumentRange)doc).createRange();
		return factory.createNode(doc, range);
	}
	
	public static final CMElementDeclaration getElementDeclaration(Element child, Document doc) {
		if (child == null || doc == null)
			return null;
		ModelQuery modelQuery = ModelQueryUtil.getModelQuery(doc);
		if (modelQuery == null)
			return null;
		CMDocument cmdocument = null;
		// The element's own content model is tried first and the document's model is the fallback;
		// any missing step yields null.
		cmdocument = modelQuery.getCorrespondingCMDocument(child);
		if (cmdocument == null)
			cmdocument = modelQuery.getCorrespondingCMDocument(doc);
		if (cmdocument == null)
			return null;
		CMNamedNodeMap nmap = cmdocument.getElements();
		if (nmap == null)
			return null;

		// The lookup is by node name, and the cast relies on the map holding element declarations.
		return (CMElementDeclaration) nmap.getNamedItem(child.getNodeName());

	}

}
