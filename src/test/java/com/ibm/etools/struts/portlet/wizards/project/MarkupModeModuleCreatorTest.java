/*
 * Drives MarkupModeModuleCreator twice on one project proxy, first for html/view and then for
 * wml/edit. It then checks what the creator recorded in the portlet type info and which resources
 * it created. Each setModuleName returns the module path, which is empty for the default pair, and
 * comes before the execute call that builds that module. The project proxy hands out file and
 * folder proxies that record their path when create is called, so the list shows creation order.
 */
package com.ibm.etools.struts.portlet.wizards.project;

import static org.junit.Assert.assertEquals;

import com.ibm.etools.portal.model.helper.shared.LegacyPortletTypeInfo;
import com.ibm.wtp.common.operation.WTPOperationDataModel;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.junit.Test;

/**
 * The Struts portlet feature makes one Struts module a markup and mode pair: html/view is the
 * default module, others get their own struts-config file, bundle package and folder, each named to
 * the portlet by a config init parameter.
 */
public class MarkupModeModuleCreatorTest {

	@Test
	public void eachMarkupModeGetsItsModuleAndConfigParameter() throws Exception {
		// Collects the path of every resource on which create is called, in call order.
		List created = new ArrayList();
		IProject project = (IProject) Proxy.newProxyInstance(IProject.class.getClassLoader(), new Class[] {IProject.class},
			(p, m, a) -> m.getName().equals("getFile") ? resource(IFile.class, a[0], created)
				: m.getName().equals("getFolder") ? resource(IFolder.class, a[0], created) : null);
		LegacyPortletTypeInfo info = new LegacyPortletTypeInfo();
		info.setPackageNamePrefix("sample");
		StrutsPortletTypeFeatureModel config = StrutsPortletTypeFeatureModel.getInstance(new WTPOperationDataModel(), info);
		// With bundle creation off, the expected created list holds only the config files and the
		// module folder.
		config.setCreateResourceBundle(false);
		MarkupModeModuleCreator creator = new MarkupModeModuleCreator(project, config, info);

		assertEquals("", creator.setModuleName("html", "view"));
		creator.execute(null);
		// A non-default pair gives the module path markup/mode, here wml/edit. Its config file
		// name joins the parts with dashes, giving struts-config-wml-edit.xml, and it is stored
		// under the init parameter config/wml/edit.
		assertEquals("wml/edit", creator.setModuleName("wml", "edit"));
		creator.execute(null);

		assertEquals("/WEB-INF/struts-config.xml", info.getPortletInitParameterValue("config"));
		assertEquals("/WEB-INF/struts-config-wml-edit.xml", info.getPortletInitParameterValue("config/wml/edit"));
		// The bundle package is the info's package prefix, then resources, then markup and mode:
		// sample.resources.wml.edit.
		assertEquals("sample.resources.wml.edit", creator.getConfiguration().getResourceBundlePackage());
		// The default module creates only its config file and no folder, while wml/edit creates
		// its config file and then the WebContent/wml/edit folder.
		assertEquals("[WebContent/WEB-INF/struts-config.xml, WebContent/WEB-INF/struts-config-wml-edit.xml, WebContent/wml/edit]", created.toString());
	}

	/**
	 * Returns a proxy of the given resource type. A create call records the path and returns null,
	 * any other boolean method such as exists answers false, and every other method returns null.
	 */
	private static Object resource(Class type, Object path, List created) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type},
			(p, m, a) -> m.getName().equals("create") && created.add(path.toString()) ? null
				: m.getReturnType() == boolean.class ? (Object) false : null);
	}
}
