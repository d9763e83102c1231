package com.ibm.wps.vmm.adapter.softgroups;

import static org.junit.Assert.assertEquals;

import com.ibm.websphere.wim.client.LocalServiceProvider;
import com.ibm.websphere.wim.util.SDOHelper;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wsspi.wim.Repository;
import com.ibm.wsspi.wim.SchemaHelper;

import commonj.sdo.DataObject;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.junit.Test;

/**
 * The soft groups adapter, configured as the member manager does, stores a soft group created in
 * the data graph form through its persistence handler in the embedded Derby database, answers a
 * get and a search of it, gives a user, whom the member manager finds in another repository, the
 * soft groups whose rule the user's attributes match, and has the member manager search for a soft
 * group's members by its rule.
 */
public class SoftgroupsAdapterTest {
	private static DataObject group(DataObject root, String name, String rule) {
		DataObject group = root.createDataObject("entities", SchemaHelper.WIM_NS_URI, "Group");
		group.setString("cn", name);
		group.setString("rule", rule);
		return group;
	}

	private static String uniqueName(DataObject entity) {
		return entity.getDataObject("identifier").getString("uniqueName");
	}

	@Test
	public void softgroupsFromRulesOverUserAttributes() throws Exception {
		LocalDataStore.bind("memory:softgroups", "jdbc/softgroups");
		final List<String> searches = new ArrayList<String>();
		// the users' repository of the member manager: a person with a department and a language
		LocalServiceProvider.addRepository((Repository) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { Repository.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						DataObject result = SDOHelper.createRootDataObject();
						DataObject person = result.createDataObject("entities", SchemaHelper.WIM_NS_URI, "PersonAccount");
						person.createDataObject("identifier").setString("uniqueName", "uid=anna,o=users");
						if (method.getName().equals("search")) {
							searches.add(((DataObject) ((DataObject) args[0]).getList("controls").get(0)).getString("expression"));
						}
						person.getList("departmentNumber").add("Sales EMEA");
						person.setString("preferredLanguage", "de");
						return result;
					}
				}));

		Repository adapter = new SoftgroupsAdapter();
		DataObject config = (DataObject) EcoreUtil.create((EClass) SchemaHelper.CONFIG.getEClassifier("RepositoryType"));
		config.setString("id", "softgroups");
		config.createDataObject("baseEntries").setString("name", "o=softgroups");
		String[][] properties = { { "dataSource", "jdbc/softgroups" }, { "dbSchema", "APP" } };
		for (String[] property : properties) {
			DataObject custom = config.createDataObject("CustomProperties");
			custom.setString("name", property[0]);
			custom.setString("value", property[1]);
		}
		adapter.initialize(config);

		DataObject create = SDOHelper.createRootDataObject();
		group(create, "sales", "(&(departmentNumber=sales*)(preferredLanguage=de))");
		group(create, "marketing", "(departmentNumber=marketing*)");
		adapter.create(create);

		DataObject get = SDOHelper.createRootDataObject();
		get.createDataObject("entities", SchemaHelper.WIM_NS_URI, "Group").createDataObject("identifier")
				.setString("uniqueName", "cn=sales,o=softgroups");
		SDOHelper.createControlDataObject(get, null, "PropertyControl").getList("properties").add("cn");
		DataObject sales = (DataObject) adapter.get(get).getList("entities").get(0);
		assertEquals("sales", sales.getString("cn"));

		DataObject search = SDOHelper.createRootDataObject();
		SDOHelper.createControlDataObject(search, null, "SearchControl").setString("expression",
				"@xsi:type='Group' and cn='market*'");
		List<?> found = adapter.search(search).getList("entities");
		assertEquals(1, found.size());
		assertEquals("cn=marketing,o=softgroups", uniqueName((DataObject) found.get(0)));

		// the groups of a user, by the rules over the user's attributes
		DataObject membership = SDOHelper.createRootDataObject();
		membership.createDataObject("entities", SchemaHelper.WIM_NS_URI, "PersonAccount").createDataObject("identifier")
				.setString("uniqueName", "uid=anna,o=users");
		SDOHelper.createControlDataObject(membership, null, "GroupMembershipControl").getList("properties").add("cn");
		DataObject user = (DataObject) adapter.get(membership).getList("entities").get(0);
		List<?> groups = user.getList("groups");
		assertEquals(1, groups.size());
		assertEquals("cn=sales,o=softgroups", uniqueName((DataObject) groups.get(0)));

		// the members of a soft group: the member manager's search for the users its rule selects
		DataObject members = SDOHelper.createRootDataObject();
		members.createDataObject("entities", SchemaHelper.WIM_NS_URI, "Group").createDataObject("identifier")
				.setString("uniqueName", "cn=sales,o=softgroups");
		SDOHelper.createControlDataObject(members, null, "GroupMemberControl");
		DataObject salesGroup = (DataObject) adapter.get(members).getList("entities").get(0);
		assertEquals("[@xsi:type='PersonAccount' and (departmentNumber='sales*' and preferredLanguage='de')]", searches.toString());
		assertEquals("uid=anna,o=users", uniqueName((DataObject) salesGroup.getList("members").get(0)));
	}
}
