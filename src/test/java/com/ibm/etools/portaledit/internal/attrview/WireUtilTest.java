/*
 * Builds a web project on disk whose WebContent holds a portlet.xml and a C2A WSDL for an orders
 * portlet, using resource proxies that read the real files, and then walks the wiring path the
 * attributes view uses. The first test reads a JSR 168 portlet's WSDL location from a preference,
 * its resource bundle, and the WSDL's data type. The second reads a legacy portlet's WSDL from a
 * concrete portlet's config param and gets its messages for the OrderID type. It then asks
 * WireUtil for the actions a source output can wire to and for the wire info, adds that wire to a
 * page through an EMF command stack, checks the listed wire, and checks that undo removes it.
 */
package com.ibm.etools.portaledit.internal.attrview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.portal.designtime.project.AbstractC2APortletEnabler;
import com.ibm.etools.portal.designtime.project.C2ADataTypeInfo;
import com.ibm.etools.portal.designtime.project.C2AMessageInfo;
import com.ibm.etools.portal.designtime.project.C2APortletEnabler;
import com.ibm.etools.portal.designtime.project.C2APortletInfo;
import com.ibm.etools.portal.designtime.project.C2ASchemaInfo;
import com.ibm.etools.portal.designtime.project.C2AStdPortletEnabler;
import com.ibm.etools.portal.tools.editmodel.PortletEditModelFactory;
import com.ibm.etools.portal.tools.nature.IPortletProjectNature;
import com.ibm.etools.portal.tools.nature.PortletProjectNatureRuntime;
import com.ibm.etools.portaledit.internal.attrview.pages.WiresPage;
import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.commands.AddWireCommand;
import com.ibm.etools.portaledit.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portaledit.internal.model.topology.LayoutElement;
import com.ibm.etools.portaledit.internal.model.topology.TopologyFactory;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.wtp.emf.workbench.edit.EditModelRegistry;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.junit.Test;

/**
 * The wires page of a page's attributes (its model): a portlet's C2A WSDL gives its output properties and its actions, the
 * wire from an output to an action of the same type is offered, AddWireCommand adds it to the page
 * and the page's wires then list it.
 */
public class WireUtilTest {

	/**
	 * One operation, showOrder, has an input part orderId and an output part selected, both of
	 * type tns:OrderID. The binding maps them to the portlet params order and selectedOrder and
	 * names the action showOrderAction; these are the names the later assertions expect.
	 */
	private static final String WSDL = "<definitions targetNamespace='urn:orders' xmlns='http://schemas.xmlsoap.org/wsdl/'"
		+ " xmlns:tns='urn:orders' xmlns:portlet='http://www.ibm.com/wps/c2a'>"
		+ "<message name='OrderRequest'><part name='orderId' type='tns:OrderID'/></message>"
		+ "<message name='OrderResponse'><part name='selected' type='tns:OrderID'/></message>"
		+ "<portType name='OrderService'><operation name='showOrder'><input message='tns:OrderRequest'/><output message='tns:OrderResponse'/></operation></portType>"
		+ "<binding name='OrderBinding' type='tns:OrderService'><portlet:binding/><operation name='showOrder'>"
		+ "<portlet:action name='showOrderAction' type='standard' caption='order.show'/>"
		+ "<input><portlet:param name='order' partname='orderId'/></input>"
		+ "<output><portlet:param name='selectedOrder' partname='selected' boundTo='request-attribute'/></output>"
		+ "</operation></binding></definitions>";

	/** A file, folder or project of the workspace at that place on disk; the project has the web and portlet natures. */
	private static Object resource(final File file, Class type, final Object[] natures) {
		// One handler serves files, folders and the project alike. getFolder and getFile return a
		// new proxy for the child path, so nested paths of any depth resolve on disk.
		return Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
				String name = method.getName();
				if (name.equals("getLocation")) return new Path(file.getAbsolutePath());
				if (name.equals("getFullPath")) return new Path("/" + file.getName());
				if (name.equals("getName")) return file.getName();
				// exists reports whether the real file is there.
				if (name.equals("exists")) return file.exists();
				if (name.equals("isAccessible") || name.equals("hasNature")) return Boolean.TRUE;
				// The natures array holds the web nature at index 0 and the portlet nature at
				// index 1; any id other than the web one gets the portlet nature.
				if (name.equals("getNature")) return J2EEWebNatureRuntime.NATURE_ID.equals(args[0]) ? natures[0] : natures[1];
				// Each call opens a new stream on the real file.
				if (name.equals("getContents")) return new FileInputStream(file);
				if (name.equals("getFolder")) return resource(new File(file, args[0].toString()), IFolder.class, natures);
				if (name.equals("getFile")) return resource(new File(file, args[0].toString()), IFile.class, natures);
				// Identity hashCode and equals keep the proxies consistent as map keys, and they
				// must answer non-null because their return types are primitive.
				if (name.equals("hashCode")) return System.identityHashCode(proxy);
				return name.equals("equals") ? (Object) Boolean.valueOf(proxy == args[0]) : null;
			}
		});
	}

	/** A web project in a temp folder with that WEB-INF/portlet.xml and the orders WSDL, with the web and portlet natures. */
	private static IProject project(String portletXml) throws Exception {
		File folder = Files.createTempDirectory("orders").toFile();
		new File(folder, "WebContent/WEB-INF").mkdirs();
		new File(folder, "WebContent/wsdl").mkdirs();
		Files.write(new File(folder, "WebContent/WEB-INF/portlet.xml").toPath(), portletXml.getBytes(StandardCharsets.UTF_8));
		Files.write(new File(folder, "WebContent/wsdl/orders.wsdl").toPath(), WSDL.getBytes(StandardCharsets.UTF_8));
		J2EEWebNatureRuntime web = new J2EEWebNatureRuntime();
		PortletProjectNatureRuntime portlets = new PortletProjectNatureRuntime();
		// The natures are bound after the proxy is built, since the proxy only holds the array and
		// reads it at call time.
		IProject project = (IProject) resource(folder, IProject.class, new Object[] {web, portlets});
		web.setProject(project);
		portlets.setProject(project);
		// Registered so that the portlet nature can open portlet.xml through its edit model.
		EditModelRegistry.register(IPortletProjectNature.PORTLETAPP_ID, new PortletEditModelFactory());
		return project;
	}

	@Test
	public void aJsr168PortletNamesItsWsdlInItsPreferenceAndItsCaptionsBundle() throws Exception {
		IProject project = project("<portlet-app xmlns='http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd' version='1.0' id='app'>"
				+ "<portlet><portlet-name>Orders</portlet-name><resource-bundle>a.Msgs</resource-bundle><portlet-preferences><preference>"
				+ "<name>com.ibm.portal.propertybroker.wsdllocation</name><value>/wsdl/orders.wsdl</value></preference></portlet-preferences></portlet></portlet-app>");
		// A JSR 168 portlet is looked up by its plain portlet name.
		C2APortletInfo portlet = AbstractC2APortletEnabler.getPortletInfo(project, "Orders");
		// Both values are joined into one string, so a single assertion shows the WSDL location
		// and the bundle together.
		assertEquals("/wsdl/orders.wsdl a.Msgs", portlet.getWsdlFile() + " " + portlet.getResourceBundle());
		// The first data type is "OrderID", the local part of tns:OrderID.
		assertEquals("OrderID", ((C2ADataTypeInfo) new C2AStdPortletEnabler(project).getSchemaInfo(portlet.getWsdlFile()).getDataTypes().get(0)).getDataType());
		// An unknown portlet name gives null.
		assertNull(AbstractC2APortletEnabler.getPortletInfo(project, "Other"));
	}

	@Test
	public void offersTheWireFromAnOutputToAnActionOfTheC2AWsdlAndListsItOnceAdded() throws Exception {
		// In this legacy descriptor, the WSDL location comes from the concrete portlet's
		// c2a-action-descriptor config param, written without a leading slash.
		IProject project = project("<portlet-app-def><portlet-app uid='A'><portlet id='P1'>"
				+ "<portlet-name>Orders</portlet-name></portlet></portlet-app><concrete-portlet-app uid='ctx'><concrete-portlet href='#P1'>"
				+ "<portlet-name>Orders</portlet-name><config-param><param-name>c2a-action-descriptor</param-name>"
				+ "<param-value>wsdl/orders.wsdl</param-value></config-param></concrete-portlet></concrete-portlet-app></portlet-app-def>");
		// A legacy portlet is looked up by concrete application uid, a dot, and the portlet name:
		// "ctx" and "Orders" give "ctx.Orders".
		C2APortletInfo portlet = AbstractC2APortletEnabler.getPortletInfo(project, "ctx.Orders");
		C2APortletEnabler enabler = new C2APortletEnabler(project);
		C2ASchemaInfo schema = enabler.getSchemaInfo(portlet.getWsdlFile());
		// Index 0 is used as the target's input and index 1 as the source's output, so the test
		// relies on this order of the returned messages.
		C2AMessageInfo[] messages = enabler.getMessageInfos(portlet, schema.getFile(), "OrderID");
		// The same portlet sits in two windows, window_1 as source and window_2 as target.
		WirablePortletInfo source = new WirablePortletInfo("orders", "window_1");
		WirablePortletInfo target = new WirablePortletInfo("orders", "window_2");
		// The target accepts only the first message as input.
		target.setInputs(new C2AMessageInfo[] {messages[0]});
		// The last argument is null; the first action offered is expected to be showOrderAction.
		C2AMessageInfo[] actions = WireUtil.getActions(source, messages[1], target, null);
		assertEquals("showOrderAction", actions[0].getAction());
		WireInfo wire = WireUtil.getWireInfo(source, messages[1], target, actions[0]);

		IbmPortalTopology topology = TopologyFactory.eINSTANCE.createIbmPortalTopology();
		topology.setLayoutTree(TopologyFactory.eINSTANCE.createLayoutTree());
		ModelUtil.addApplicationTree(topology, "wps.wire");
		LayoutElement page = TopologyFactory.eINSTANCE.createLayoutElement();
		topology.getLayoutTree().getLayoutElement().add(page);
		// The adapter factory is empty; BasicCommandStack keeps the executed command so that it
		// can be undone below.
		EditingDomain domain = new AdapterFactoryEditingDomain(new ComposedAdapterFactory(), new BasicCommandStack());
		// Every part of the wire comes from the WireInfo, and the wire is added for the global
		// wire user with the flag false.
		domain.getCommandStack().execute(new AddWireCommand(domain, page, wire.getSourcePortletWindow(), wire.getProperty(),
				wire.getTargetPortletWindow(), wire.getAction(), wire.getTargetParam(), WireUtil.GLOBAL_WIRE_USER, false));

		WireUtil util = new WireUtil(page);
		WireInfo listed = util.getCurrentWires()[0];
		// Expected listing: source window_1, property selectedOrder (the WSDL output param),
		// target window_2, action showOrderAction, and target param order (the input param for
		// part orderId).
		assertEquals("window_1 selectedOrder window_2 showOrderAction order", listed.getSourcePortletWindow() + " " + listed.getProperty() + " "
				+ listed.getTargetPortletWindow() + " " + listed.getAction() + " " + listed.getTargetParam());
		// The same wire is already listed, so it is not new.
		assertFalse(WireUtil.isNewWire(util.getCurrentWires(), wire));
		domain.getCommandStack().undo();
		// WireUtil is refreshed after the undo before it is asked again. With no wires left,
		// getCurrentWires answers null, not an empty array.
		util.refreshData(true);
		assertNull(util.getCurrentWires());
		// The view factory maps the wires page specification to a WiresPage.
		assertTrue(PortalAttributesViewFactory.createPage(PortalAttributesViewSpecification.WIRES_PAGE) instanceof WiresPage);
	}
}
