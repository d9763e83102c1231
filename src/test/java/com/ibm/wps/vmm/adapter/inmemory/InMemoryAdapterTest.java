package com.ibm.wps.vmm.adapter.inmemory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.websphere.wim.util.SDOHelper;
import com.ibm.wsspi.wim.Repository;
import com.ibm.wsspi.wim.SchemaHelper;

import commonj.sdo.DataObject;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.junit.Test;

/**
 * The in-memory adapter, loaded and configured as the member manager does (its repository
 * configuration with a base entry and the identity providers it builds groups for), answers a get,
 * a user's group membership (the group of the user's identity provider) and a search given in the
 * member manager's data graph form.
 */
public class InMemoryAdapterTest {
	private static DataObject get(Repository adapter, String type, String uniqueName) throws Exception {
		DataObject root = SDOHelper.createRootDataObject();
		root.createDataObject("entities", SchemaHelper.WIM_NS_URI, type).createDataObject("identifier")
				.setString("uniqueName", uniqueName);
		SDOHelper.createControlDataObject(root, null, "PropertyControl").getList("properties").add("cn");
		return adapter.get(root);
	}

	@Test
	public void getAndSearchGroupsOfIdentityProviders() throws Exception {
		Repository adapter = (Repository) Class.forName("com.ibm.wps.vmm.adapter.inmemory.InMemoryAdapter").newInstance();
		DataObject config = (DataObject) EcoreUtil.create((EClass) SchemaHelper.CONFIG.getEClassifier("RepositoryType"));
		config.setString("id", "idpgroups");
		config.createDataObject("baseEntries").setString("name", "o=idps");
		DataObject property = config.createDataObject("CustomProperties");
		property.setString("name", "buildgroupsfor");
		property.setString("value", "google facebook");
		adapter.initialize(config);

		DataObject group = (DataObject) get(adapter, "Group", "cn=google,o=idps").getList("entities").get(0);
		assertEquals("Group", group.getType().getName());
		assertEquals("cn=google,o=idps", group.getDataObject("identifier").getString("uniqueName"));
		assertEquals("idpgroups", group.getDataObject("identifier").getString("repositoryId"));

		// a DN under the base entry that is no configured group: a bare in-memory person
		DataObject answer = get(adapter, "PersonAccount", "uid=joe,o=idps");
		DataObject person = (DataObject) answer.getList("entities").get(0);
		assertEquals("PersonAccount", person.getType().getName());
		assertEquals("uid=joe,o=idps", person.getDataObject("identifier").getString("uniqueName"));
		DataObject propertyControl = null;
		for (Object control : answer.getList("controls")) {
			propertyControl = (DataObject) control;
		}
		assertTrue(propertyControl.getList("properties").contains("InMemoryEntity"));

		// a user of an identity provider is a member of the provider's group
		DataObject membership = SDOHelper.createRootDataObject();
		membership.createDataObject("entities", SchemaHelper.WIM_NS_URI, "PersonAccount").createDataObject("identifier")
				.setString("uniqueName", "uid=ann,cn=facebook,o=idps");
		SDOHelper.createControlDataObject(membership, null, "GroupMembershipControl");
		List<?> groups = ((DataObject) adapter.get(membership).getList("entities").get(0)).getList("groups");
		assertEquals(1, groups.size());
		assertEquals("cn=facebook,o=idps", ((DataObject) groups.get(0)).getDataObject("identifier").getString("uniqueName"));

		DataObject search = SDOHelper.createRootDataObject();
		SDOHelper.createControlDataObject(search, null, "SearchControl").setString("expression",
				"@xsi:type='Group' and cn='facebook'");
		List<?> found = adapter.search(search).getList("entities");
		assertEquals(1, found.size());
		assertEquals("cn=facebook,o=idps", ((DataObject) found.get(0)).getDataObject("identifier").getString("uniqueName"));
	}
}
