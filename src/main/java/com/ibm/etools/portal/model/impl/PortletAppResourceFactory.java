/*
 * Gives each descriptor URI its own new PortletAppResourceImpl, which reads and writes portlet.xml
 * for both descriptor models.
 */
package com.ibm.etools.portal.model.impl;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;

/** Makes the resources of portlet deployment descriptors. */
public class PortletAppResourceFactory extends ResourceFactoryImpl {
	public Resource createResource(URI uri) {
		return new PortletAppResourceImpl(uri);
	}
}
