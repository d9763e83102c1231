package com.ibm.etools.portal.model.app10.locale;

import com.ibm.etools.portal.model.app10.ResourceBundleType;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Finds the properties files of a JSR 168 portlet's resource bundle: the bundle's base name under the
 * WEB-INF/classes folder beside the descriptor (WEB-INF/portlet.xml), one file per locale.
 */
public class ResourceBundleManager {
	private final ResourceBundleType bundle;

	public ResourceBundleManager(ResourceBundleType bundle) {
		this.bundle = bundle;
	}

	/** The handler of the bundle's file for that locale ("en_US"), else null. */
	public ResourceBundleHandler getResourceBundleHandler(String localeString) {
		Resource resource = bundle.eResource();
		String base = bundle.getValue();
		if (resource == null || base == null) {
			return null;
		}
		// A project's resources keep project-relative URIs: their resource set's converter gives the file.
		URI descriptor = resource.getResourceSet() == null ? resource.getURI() : resource.getResourceSet().getURIConverter().normalize(resource.getURI());
		if (!descriptor.isFile()) {
			return null;
		}
		URI classes = descriptor.trimSegments(1).appendSegment("classes"); //$NON-NLS-1$
		String name = base.trim().replace('.', '/') + (localeString == null || localeString.length() == 0 ? "" : "_" + localeString); //$NON-NLS-1$ //$NON-NLS-2$
		File file = new File(classes.toFileString(), name + ".properties"); //$NON-NLS-1$
		if (!file.isFile()) {
			return null;
		}
		Properties properties = new Properties();
		try (InputStream in = new FileInputStream(file)) {
			properties.load(in);
		} catch (IOException e) {
			return null;
		}
		return new ResourceBundleHandler(properties);
	}
}
