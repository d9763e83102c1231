/*
 * Builds topology objects with the EMF factories and checks the page title that
 * PortalAttributesViewUtil.findPage gives for each. Application elements are told apart by type.
 * URL links also depend on their parameters: an objectid parameter adds "deployed", and a type
 * parameter adds its value before that. Containers, windows, navigation elements and null are
 * covered too.
 */
package com.ibm.etools.portaledit.internal.attrview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.etools.portaledit.internal.model.base.BaseFactory;
import com.ibm.etools.portaledit.internal.model.base.Parameter;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElementType;
import com.ibm.etools.portaledit.internal.model.topology.Container;
import com.ibm.etools.portaledit.internal.model.topology.ContainerType;
import com.ibm.etools.portaledit.internal.model.topology.TopologyFactory;

import org.junit.Test;

/** The attributes view shows the page that fits the kind of the selected topology object. */
public class PortalAttributesViewUtilTest {

	private static ApplicationElement element(ApplicationElementType type) {
		ApplicationElement element = TopologyFactory.eINSTANCE.createApplicationElement();
		element.setType(type);
		return element;
	}

	/**
	 * A parameter's value is a list; one value is added, and the parameter is appended to the
	 * element's list.
	 */
	private static void parameter(ApplicationElement element, String name, String value) {
		Parameter parameter = BaseFactory.eINSTANCE.createParameter();
		parameter.setName(name);
		parameter.getValue().add(value);
		element.getParameter().add(parameter);
	}

	@Test
	public void picksThePageByKindAndForUrlsByDeploymentAndType() {
		assertEquals("Skin", PortalAttributesViewUtil.findPage(element(ApplicationElementType.SKIN_LITERAL)));
		assertEquals("Portlet Entity", PortalAttributesViewUtil.findPage(element(ApplicationElementType.PORTLETENTITY_LITERAL)));

		ApplicationElement url = element(ApplicationElementType.URL_LINK_LITERAL);
		assertEquals("Url Link", PortalAttributesViewUtil.findPage(url));
		parameter(url, "objectid", "_6_0_1");
		// Once an objectid parameter exists, the title gains ", deployed".
		assertEquals("Url Link, deployed", PortalAttributesViewUtil.findPage(url));
		parameter(url, "type", "external");
		// The type parameter's value goes before "deployed": "Url Link, external, deployed".
		assertEquals("Url Link, external, deployed", PortalAttributesViewUtil.findPage(url));

		Container column = TopologyFactory.eINSTANCE.createContainer();
		column.setType(ContainerType.COLUMN_LITERAL);
		assertEquals("Column", PortalAttributesViewUtil.findPage(column));
		assertEquals("Window", PortalAttributesViewUtil.findPage(TopologyFactory.eINSTANCE.createWindow()));
		// A null selection gives no page.
		assertNull(PortalAttributesViewUtil.findPage(null));
	}

	@Test
	public void aNavigationElementWithoutLayoutOrContentIsAPlainNavigationElement() {
		// A freshly created navigation element has neither layout nor content.
		assertEquals("Navigation Element", PortalAttributesViewUtil.findPage(TopologyFactory.eINSTANCE.createNavigationElement()));
	}
}
