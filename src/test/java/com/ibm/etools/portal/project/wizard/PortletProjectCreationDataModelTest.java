/*
 * Contributes a feature parser and three portlet features to a private extension registry and
 * makes it the default, then drives a PortletProjectCreationDataModel. The project name reaches
 * the web project info. The portal version starts at 5.1 and becomes 4.2 once the J2EE module
 * version is set to 22. The registry reader chosen for the JSR168 API offers only the features
 * whose supports list names that API.
 */
package com.ibm.etools.portal.project.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.portal.feature.PortletProjectFeature;
import com.ibm.etools.portal.project.features.PortletProjectFeatureData;
import com.ibm.etools.portal.project.features.PortletProjectWizardRegistryReader;
import com.ibm.etools.portal.project.features.PortletRegistryReader;

import java.io.ByteArrayInputStream;

import org.eclipse.core.runtime.ContributorFactorySimple;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.core.runtime.spi.RegistryStrategy;
import org.junit.Test;

/**
 * The portlet project wizard's settings: the portal version follows the J2EE level, and the portlet
 * types offered are those that plug-ins declare for the chosen portlet API, made by the declared
 * feature parser.
 */
public class PortletProjectCreationDataModelTest {

	/**
	 * Builds one portlet-project-feature element; supports is a comma-separated list of portlet
	 * APIs, position sets the order of the offered types, and default marks the preselected one.
	 */
	private static String feature(String id, String supports, String position, String isDefault) {
		return "<portlet-project-feature id='" + id + "' label='" + id + "' description='A portlet' type='PORTLET_WIZARD' supports='" + supports + "' position='" + position
			+ "' default='" + isDefault + "' class='com.ibm.etools.portal.feature.PortletProjectFeature' supported-portal-versions='5.0'/>";
	}

	@Test
	public void theWizardOffersThePortletTypesDeclaredForItsPortletApi() throws Exception {
		Object token = new Object();
		final IExtensionRegistry registry = RegistryFactory.createRegistry(new RegistryStrategy(null, null), token, null);
		// Faces supports only WP4, so it is expected to be left out for JSR168; Empty lists both
		// APIs and is kept.
		String plugin = "<plugin><extension-point id='PortletProjectFeature' name='f'/><extension-point id='PortletFeatureParser' name='p'/>"
			+ "<extension point='com.ibm.etools.portal.project.PortletFeatureParser'><parser class='com.ibm.etools.portal.feature.extension.PortletTypeFeatureParser'/></extension>"
			+ "<extension point='com.ibm.etools.portal.project.PortletProjectFeature'>" + feature("Empty", "JSR168, WP4", "2", "false")
			+ feature("Faces", "WP4", "1", "false") + feature("Basic", "JSR168", "1", "true") + "</extension></plugin>";
		registry.addContribution(new ByteArrayInputStream(plugin.getBytes("UTF-8")), ContributorFactorySimple.createContributor("com.ibm.etools.portal.project"), false, "plugin.xml", null, token);
		RegistryFactory.setDefaultRegistryProvider(() -> registry);

		PortletProjectCreationDataModel model = new PortletProjectCreationDataModel();
		model.setProperty("EditModelOperationDataModel.PROJECT_NAME", "Hello");
		assertEquals("Hello", PortletProjectCreationDataModel.getWebProjectInfo(model).getProjectName());
		assertEquals("5.1", PortletProjectCreationDataModel.getPortalVersion(model));
		// Setting the module version to 22 moves the derived portal version from the 5.1 default
		// to 4.2, and the web project info's PORTAL-VERSION property follows the change.
		model.setIntProperty("J2EEModuleCreationDataModel.J2EE_MODULE_VERSION", 22);
		assertEquals("4.2", PortletProjectCreationDataModel.getPortalVersion(model));
		assertEquals("4.2", PortletProjectCreationDataModel.getWebProjectInfo(model).getProperty("PORTAL-VERSION"));

		PortletProjectWizardRegistryReader reader = model.setRegistryReader(true, "JSR168");
		PortletProjectFeatureData[] types = reader.getPortletFeatureData(PortletRegistryReader.PORTLET_WIZARD);
		assertEquals(2, types.length);
		// Basic comes before Empty because its position is 1 against 2, and it is the selected
		// type because it is the one marked default.
		assertEquals("Basic", types[0].getLabel());
		assertEquals("Empty", types[1].getLabel());
		assertEquals("Basic", reader.getSelectedPortletTypeData().getLabel());
		// The feature object is built from the element's class attribute, and its supported
		// versions come from supported-portal-versions, which is 5.0 here.
		PortletProjectFeature basic = (PortletProjectFeature) types[0].getFeature();
		assertTrue(basic.getSupportedPortalVersion().contains("5.0"));
		// An unknown feature id at index 1 yields null from validateFeature.
		assertNull(PortletProjectInfo.validateFeature(model, "incompatible", 1));
	}
}
