package com.ibm.etools.portal.designtime.project;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The C2A side of a JSR 168 portlet project: a portlet of WEB-INF/portlet.xml names its WSDL in its
 * "com.ibm.portal.propertybroker.wsdllocation" preference and its captions are keys of its
 * resource bundle.
 */
public class C2AStdPortletEnabler extends AbstractC2APortletEnabler {

	private static final String WSDL_LOCATION = "com.ibm.portal.propertybroker.wsdllocation"; //$NON-NLS-1$

	public C2AStdPortletEnabler(IProject project) {
		super(project);
	}

	/** The portlet id is the portlet's name. */
	protected C2APortletInfo findPortletInfo(String portletId) {
		IFile descriptor = getWebContent().getFile(new Path("WEB-INF/portlet.xml")); //$NON-NLS-1$
		if (descriptor == null || !descriptor.exists())
			return null;
		try {
			InputStream in = descriptor.getContents();
			NodeList portlets;
			try {
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				factory.setNamespaceAware(true);
				portlets = factory.newDocumentBuilder().parse(in).getElementsByTagNameNS("*", "portlet"); //$NON-NLS-1$ //$NON-NLS-2$
			} finally {
				in.close();
			}
			for (int i = 0; i < portlets.getLength(); i++) {
				Element portlet = (Element) portlets.item(i);
				if (portletId.equals(text(portlet, "portlet-name"))) { //$NON-NLS-1$
					NodeList preferences = portlet.getElementsByTagNameNS("*", "preference"); //$NON-NLS-1$ //$NON-NLS-2$
					for (int j = 0; j < preferences.getLength(); j++) {
						Element preference = (Element) preferences.item(j);
						if (WSDL_LOCATION.equals(text(preference, "name"))) //$NON-NLS-1$
							return new C2APortletInfo(portletId, text(preference, "value"), text(portlet, "resource-bundle")); //$NON-NLS-1$ //$NON-NLS-2$
					}
					return null;
				}
			}
		} catch (Exception e) {
			// an unreadable descriptor names no WSDL
		}
		return null;
	}

	private static String text(Element parent, String name) {
		NodeList list = parent.getElementsByTagNameNS("*", name); //$NON-NLS-1$
		return list.getLength() == 0 ? null : list.item(0).getTextContent().trim();
	}
}
