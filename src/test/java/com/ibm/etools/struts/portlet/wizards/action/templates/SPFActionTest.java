/*
 * Builds one action region data by hand, runs SPFAction over it and checks the generated source
 * text piece by piece. Every check except the first is a substring test on the whole text, so only
 * the package line is checked for position: it must open the text.
 */
package com.ibm.etools.struts.portlet.wizards.action.templates;

import static org.junit.Assert.assertTrue;

import com.ibm.etools.struts.emf.strutsconfig.Forward;
import com.ibm.etools.struts.wizards.actions.IActionRegionData;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.junit.Test;

/**
 * The new Struts portlet action template writes the action class of the wizard's region data, with the portlet's
 * execute method and its body.
 */
public class SPFActionTest {

	@Test
	public void writesAStrutsPortletActionFromItsRegionData() {
		// The anonymous region data answers with fixed values: isDC is true and isCFS is false,
		// and getProject and getProperty return null, so anything the template reads from them is
		// null.
		IActionRegionData data = new IActionRegionData() {
			public String getPrefix() { return "LogonAction"; }
			public String getJavaPackageName() { return "com.acme.actions"; }
			public String getSuperclassName() { return "com.ibm.wps.struts.action.StrutsAction"; }
			public String getFormBeanType() { return "com.acme.LogonForm"; }
			public List getForwards() {
				return Collections.singletonList(new Forward() {
					public String getName() { return "success"; }
				});
			}
			public boolean isCFS() { return false; }
			public boolean isDC() { return true; }
			public IProject getProject() { return null; }
			public Object getProperty(String name) { return null; }
		};
		// Line separators are turned into \n so that the expected strings below, written with \n
		// and \t, match whatever separator the platform uses.
		String text = new SPFAction().generate(data).replace(System.getProperty("line.separator"), "\n");

		assertTrue(text, text.startsWith("package com.acme.actions;"));
		assertTrue(text, text.contains("import org.apache.jetspeed.portlet.PortletRequest;\n"));
		assertTrue(text, text.contains("import com.acme.LogonForm;\n"));
		// The superclass is written by its simple name: the fully qualified name from
		// getSuperclassName comes out as extends StrutsAction.
		assertTrue(text, text.contains("public class LogonAction\n\textends StrutsAction\n\n {"));
		assertTrue(text, text.contains("public LogonAction() "));
		assertTrue(text, text.contains("\nsuper();\n"));
		assertTrue(text, text.contains("public ActionForward execute(ActionMapping mapping, ActionForm form, PortletRequest request) throws Exception {"));
		// The form variable is the simple form type with its first letter lowered: LogonForm gives
		// logonForm, cast from the form parameter.
		assertTrue(text, text.contains("LogonForm logonForm = (LogonForm)form;"));
		// The single forward named success in getForwards becomes a findForward call with that
		// name.
		assertTrue(text, text.contains("forward = mapping.findForward(\"success\");"));
	}
}
