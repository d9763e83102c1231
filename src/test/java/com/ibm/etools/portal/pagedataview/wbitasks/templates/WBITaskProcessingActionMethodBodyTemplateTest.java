/*
 * Checks the Java code that two task templates generate. The action method body takes the task
 * helper from session scope, processes the task and closes the page, using request and response
 * for a JSR portlet or an event for a legacy one. The message getter body fills its field from
 * session scope only while the field is null.
 */
package com.ibm.etools.portal.pagedataview.wbitasks.templates;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class WBITaskProcessingActionMethodBodyTemplateTest {

	/**
	 * The anonymous input supplies the helper class name and the name of its id constant.
	 */
	private static String generate(final boolean jsr) {
		return new WBITaskProcessingActionMethodBodyTemplate().generate(new WBITaskProcessingActionMethodBodyInterface() {
			public boolean isJSRPortlet() { return jsr; }
			public String getTaskHelperClassName() { return "ApproveHelper"; }
			public String getTaskHelperId() { return "ID"; }
		});
	}

	@Test
	public void actionBodyProcessesTheSessionTaskAndClosesThePageForItsPortletApi() {
		String jsr = generate(true);
		// The id is written as a constant of the helper class, ApproveHelper.ID.
		assertTrue(jsr.contains("ApproveHelper helper = (ApproveHelper)getSessionScope().get(ApproveHelper.ID);"));
		assertTrue(jsr.contains("helper.processTask();"));
		assertTrue(jsr.contains("ActionRequest request") && jsr.contains("helper.closePage(request, response);"));
		assertFalse(jsr.contains("ActionEvent"));
		String legacy = generate(false);
		assertTrue(legacy.contains("ActionEvent event") && legacy.contains("helper.closePage(event);"));
		assertFalse(legacy.contains("ActionRequest"));
	}

	@Test
	public void messageGetterLooksUpTheSessionOnce() {
		String body = new WBITaskMessageGetterBodyTemplate().generate(new WBITaskMessageGetterBodyInterface() {
			public boolean isJSRPortlet() { return true; }
			public String getTaskHelperClassName() { return "Foo"; }
			public String getMessageId() { return "KEY"; }
			public String getMessageVariableName() { return "msg"; }
		});
		// Generated lines end with the platform line separator, so the expected prefix is built
		// with it.
		String nl = System.getProperty("line.separator");
		// The body is indented two tabs and checks the field for null before the session lookup.
		assertTrue(body.startsWith("\t\tif (msg == null) {" + nl + "\t\t\tmsg = getSessionScope().get(Foo.KEY);"));
		assertTrue(body.endsWith("return msg;"));
	}
}
