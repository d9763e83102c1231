/*
 * Builds a private Eclipse extension registry holding three portal contributions and installs it
 * as the default registry. It then checks that the reader returns one PortalInformation per
 * extension, with each level taken from its portal-level element.
 */
package com.ibm.etools.portal.project.portalinfo;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.ContributorFactorySimple;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.core.runtime.spi.RegistryStrategy;
import org.junit.Test;

public class PortalInformationRegistoryReaderTest {

	/**
	 * Wraps one portal element for the given level in an extension of the PortalInformation point;
	 * the level also goes into the label.
	 */
	private static String portal(String level) {
		return "<extension point='com.ibm.etools.portal.tools.PortalInformation'><portal label='Portal " + level + "'>"
			+ "<portal-level>" + level + "</portal-level><jsp-level>1.2</jsp-level>"
			+ "<variable pluginid='p'>WPS_HOME</variable></portal></extension>";
	}

	@Test
	public void eachPortalExtensionIsRead() throws Exception {
		Object token = new Object();
		// The same token object is passed to createRegistry and later to addContribution, because
		// the registry accepts contributions only under its master token.
		final IExtensionRegistry registry = RegistryFactory.createRegistry(new RegistryStrategy(null, null), token, null);
		String plugin = "<plugin><extension-point id='PortalInformation' name='portal'/>"
			+ portal("5.0") + portal("5.1") + portal("4.2") + "</plugin>";
		registry.addContribution(new ByteArrayInputStream(plugin.getBytes("UTF-8")),
			ContributorFactorySimple.createContributor("com.ibm.etools.portal.tools"), false, "plugin.xml", null, token);
		RegistryFactory.setDefaultRegistryProvider(() -> registry);

		PortalInformation[] portals = new PortalInformationRegistoryReader().getPortalInformations();
		assertEquals(3, portals.length);
		Set levels = new HashSet();
		for (int i = 0; i < portals.length; i++) {
			levels.add(portals[i].getPortalLevel());
		}
		// The levels are compared as sets because the order of the returned portals is not
		// asserted; the contributions were added as 5.0, 5.1 and 4.2.
		assertEquals(new HashSet(Arrays.asList("4.2", "5.0", "5.1")), levels);
	}
}
