/*
 * Checks, in one test, how the portal project creation data model fills in its settings from
 * defaults and from later changes. Each step sets one property and then asserts the properties
 * that should follow from it. These include the nested project model, the portlets EAR model and
 * the project's EAR model. The steps run in a set order, because later ones depend on state left
 * by earlier ones, such as the explicit EAR name and the version lists.
 */
package com.ibm.etools.portaledit.internal.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.j2ee.servertarget.ServerTargetDataModel;
import com.ibm.iwt.webproject.operations.WebProjectCreationDataModel;

import org.junit.Test;

/**
 * The new portal project wizard's settings: the portal nature and web content folder, the portlets EAR named after
 * the project until it is named itself, the portal version chosen by its label, and the portlets EAR's server
 * runtime handed to the project's EAR.
 */
public class PortalProjectCreationDataModelTest {

	@Test
	public void settingsFollowTheProjectNameVersionLabelAndPortletsEarRuntime() {
		PortalProjectCreationDataModel model = new PortalProjectCreationDataModel();
		// Natures are read through the nested project data model, and the portal nature must be
		// the first entry of the array.
		String[] natures = (String[]) model.getProjectDataModel().getProperty("ProjectCreationDataModel.PROJECT_NATURES");
		assertEquals("com.ibm.etools.portaledit.portalprojectnature", natures[0]);
		assertEquals("PortalContent", model.getProperty(WebProjectCreationDataModel.WEB_CONTENT));
		// The portlets EAR model is expected to start at EAR version 13 before any name is set.
		assertEquals(13, model.getPortletsEarProjectCreationDataModel().getIntProperty("EARProjectCreationDataModel.EAR_VERSION"));

		// Setting "MyPortal" derives "MyPortalPortletsEAR", the project name plus a fixed suffix,
		// and the derived name also reaches the nested EAR model's own project name.
		model.setProperty("EditModelOperationDataModel.PROJECT_NAME", "MyPortal");
		assertEquals("MyPortalPortletsEAR", model.getStringProperty(PortalProjectCreationDataModel.PORTLETS_EAR_PROJECT_NAME));
		assertEquals("MyPortalPortletsEAR", model.getPortletsEarProjectCreationDataModel().getProperty("EditModelOperationDataModel.PROJECT_NAME"));
		// Once the EAR name is set explicitly to "Shared", renaming the project to "Other" no
		// longer changes it, so this set must come before the rename.
		model.setProperty(PortalProjectCreationDataModel.PORTLETS_EAR_PROJECT_NAME, "Shared");
		model.setProperty("EditModelOperationDataModel.PROJECT_NAME", "Other");
		assertEquals("Shared", model.getPortletsEarProjectCreationDataModel().getProperty("EditModelOperationDataModel.PROJECT_NAME"));

		// Ids and labels are parallel arrays, so "Portal 5.1" at index 1 maps to "5.1".
		model.setPortalVersionInformation(new String[] {"5.0.2", "5.1"}, new String[] {"Portal 5.0.2", "Portal 5.1"});
		model.setProperty(PortalProjectCreationDataModel.PORTAL_VERSION, "5.0.2");
		// The label is set after the version 5.0.2, yet the version read back is 5.1, the id at
		// that label's index.
		model.setProperty(PortalProjectCreationDataModel.PORTAL_VERSION_LBL, "Portal 5.1");
		assertEquals("5.1", model.getPortalVersion());
		// An empty label, which matches no entry, leaves the version resolved before at 5.1.
		model.setProperty(PortalProjectCreationDataModel.PORTAL_VERSION_LBL, "");
		assertEquals("5.1", model.getPortalVersion());

		// The runtime is set only on the portlets EAR's server target; the assertion shows it
		// copied to the project's EAR model.
		model.getPortletsEarProjectCreationDataModel().getServerTargetDataModel().setProperty(ServerTargetDataModel.RUNTIME_TARGET_ID, "wps.base.v50");
		assertEquals("wps.base.v50", model.getEarProjectCreationDataModel().getProperty(ServerTargetDataModel.RUNTIME_TARGET_ID));

		// With EMPTY_PROJECT true, web settings migration is expected on, and the default
		// operation is the portal creation operation.
		model.setBooleanProperty(PortalProjectCreationDataModel.EMPTY_PROJECT, true);
		assertTrue(model.getBooleanProperty(WebProjectCreationDataModel.MIGRATE_WEB_SETTINGS));
		assertTrue(model.getDefaultOperation() instanceof PortalProjectCreationOperation);
	}
}
