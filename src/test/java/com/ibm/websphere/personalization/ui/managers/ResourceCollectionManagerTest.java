/*
 * Checks that a resource collection keeps its collection properties when it is saved a second time
 * after only its resource class name changed. The test builds a context for user ann and adds a
 * collections node under the workspace root. It then creates and saves a collection, reopens it by
 * path, changes its class name and saves it again. Last, it reopens it once more and reads both
 * values.
 */
package com.ibm.websphere.personalization.ui.managers;

import static org.junit.Assert.assertEquals;

import com.ibm.websphere.personalization.ui.PznContext;
import com.ibm.websphere.personalization.ui.PznUser;
import com.ibm.websphere.personalization.ui.resources.model.ResourceCollection;
import com.ibm.websphere.personalization.ui.utils.PznUtility;

import java.util.Locale;

import org.junit.Test;

/**
 * Resource collections saved and opened again through the authoring manager.
 */
public class ResourceCollectionManagerTest {

	@Test
	public void savingACollectionAgainKeepsItsCollectionProperties() throws Exception {
		PznContext context = PznUtility.createPznContext(new PznUser("ann"), Locale.ENGLISH, (String) null, null, null);
		// Gives the /collections/Customers path used below a parent node in the workspace.
		context.getWorkspace().getRootNode().addNode("collections");
		ResourceCollectionManager manager = ManagerProvider.getResourceCollectionManager(context);

		ResourceCollection created = (ResourceCollection) manager.newArtifact("/collections/Customers", context);
		created.getCollectionProperties().setProperty("pzn/cmNodeType", "customer");
		manager.save(created, true, context);

		ResourceCollection renamed = (ResourceCollection) manager.getByPath("/collections/Customers", context);
		renamed.setResourceClassName("com.example.Customer");
		// The first save passes true and this one false; the property set before the first save
		// must survive this second save, which was given only the renamed copy.
		manager.save(renamed, false, context);

		ResourceCollection reopened = (ResourceCollection) manager.getByPath("/collections/Customers", context);
		assertEquals("com.example.Customer", reopened.getResourceClassName());
		assertEquals("customer", reopened.getCollectionProperties().getProperty("pzn/cmNodeType"));
	}
}
