// Stand-in for the IDE's Struts tools (com.ibm.etools.struts), a host framework: what the link
// index finds in a deployment descriptor, the init-param values (the Struts config files) of its
// action servlets. Subclasses name the tags of other descriptors.
package com.ibm.etools.struts.index.webtools.collection;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class WebXmlLinkFactory {
	protected String getActionServletClass() {
		return "org.apache.struts.action.ActionServlet"; //$NON-NLS-1$
	}

	protected String getClassDefinitionTag() {
		return "servlet-class"; //$NON-NLS-1$
	}

	protected String getInitParamTag() {
		return "init-param"; //$NON-NLS-1$
	}

	protected String getInitParamName() {
		return "param-name"; //$NON-NLS-1$
	}

	protected String getInitParamValue() {
		return "param-value"; //$NON-NLS-1$
	}

	protected String getServletTag() {
		return "servlet"; //$NON-NLS-1$
	}

	/** The init-param values of the descriptor's action servlets, in order. */
	public List getLinks(Document descriptor) {
		List links = new ArrayList();
		NodeList servlets = descriptor.getElementsByTagName(getServletTag());
		for (int i = 0; i < servlets.getLength(); i++) {
			Element servlet = (Element) servlets.item(i);
			if (!getActionServletClass().equals(text(servlet, getClassDefinitionTag())))
				continue;
			NodeList params = servlet.getElementsByTagName(getInitParamTag());
			for (int j = 0; j < params.getLength(); j++) {
				String value = text((Element) params.item(j), getInitParamValue());
				if (text((Element) params.item(j), getInitParamName()) != null && value != null)
					links.add(value);
			}
		}
		return links;
	}

	private static String text(Element parent, String tag) {
		NodeList nodes = parent.getElementsByTagName(tag);
		return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent().trim();
	}
}
