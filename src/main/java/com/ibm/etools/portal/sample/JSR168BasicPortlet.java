package com.ibm.etools.portal.sample;

import java.io.IOException;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.GenericPortlet;
import javax.portlet.PortletConfig;
import javax.portlet.PortletException;
import javax.portlet.PortletMode;
import javax.portlet.PortletRequest;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

/**
 * The auto-coding sample portlet class.
 * 
 */
public class JSR168BasicPortlet extends GenericPortlet {

	/**
	 * Prefix path of JSP modules:
	 */
	public static final String JSP_FOLDER = "/com_ibm_etools_portal_sample/jsp/";

	/**
	 * VIEW JSP: page elements that render the portlet view mode
	 */
	public static final String VIEW_JSP = "JSR168BasicPortletView";
	/**
	 * EDIT JSP: page elements that render the portlet edit mode
	 */
	public static final String EDIT_JSP = "JSR168BasicPortletEdit";
	/**
	 * HELP JSP: page elements that render the portlet help mode
	 */
	public static final String HELP_JSP = "JSR168BasicPortletHelp";
	/**
	 * CONFIG JSP: page elements that render the portlet configure mode
	 */
	public static final String CONFIG_JSP = "JSR168BasicPortletConfig";
	/**
	 * Session Bean Name:
	 */
	public static final String SESSION_BEAN = "JSR168BasicPortletSessionBean";
	/**
	 * VIEW JSP element name
	 */
	public static final String FORM_SUBMIT = "JSR168BasicPortletFormSubmit";
	/**
	 * VIEW JSP element name
	 */
	public static final String FORM_TEXT = "JSR168BasicPortletFormText";
	/**
	 * EDIT JSP element name
	 */
	public static final String EDIT_SUBMIT = "JSR168BasicPortletEditSubmit";
	/**
	 * EDIT JSP element name
	 */
	public static final String EDIT_TEXT = "JSR168BasicPortletEditText";
	/**
	 * EDIT JSP element name, set by the default view mode upon entering the edit mode
	 */
	public static final String EDIT_KEY = ".JSR168BasicPortletEditKey";
	/**
	 * Configure JSP element name
	 */
	public static final String CONFIG_SUBMIT = "JSR168BasicPortletConfigSubmit";
	/**
	 * Configure JSP element name
	 */
	public static final String CONFIG_TEXT = "JSR168BasicPortletConfigText";
	/**
	 * Configure JSP element name, set by the default configure mode upon entering the configure mode
	 */
	public static final String CONFIG_KEY = ".JSR168BasicPortletConfigKey";
	/**
	 * Configure JSP element name for preference setting
	 */
	public static final String PREF_SET = "JSR168BasicPortletPrefSet";
	/**
	 * Configure JSP element name for preference resetting
	 */
	public static final String PREF_RESET = "JSR168BasicPortletPrefReset";
	/**
	 * Configure JSP element name for preference name
	 */
	public static final String PREF_NAME = "JSR168BasicPortletPrefName";
	/**
	 * Configure JSP element name for preference value
	 */
	public static final String PREF_VALUE = "JSR168BasicPortletPrefValue";
	/**
	 * Configure JSP element name for error messages
	 */
	public static final String ERROR_MESSAGE = "JSR168BasicPortletErrorMessage";
	/**
	 * Configure JSP element name for error keys
	 */
	public static final String ERROR_KEYS = "JSR168BasicPortletErrorKeys";
	public static final String USER_SUBMIT = "JSR168BasicPortletUserSubmit";
	public static final String USERID = "JSR168BasicPortletUserId";
	public static final String PASSWORD = "JSR168BasicPortletPassword";

	private static PortletMode CUSTOM_CONFIG_MODE = null;

	public JSR168BasicPortlet() {
		super();
		throw new Error(
				"Unresolved compilation problems: \n\tTaskProcessingHelper cannot be resolved (or is not a valid type) for the field JSR168BasicPortlet.taskProcessingHelper\n\tProcessInitiationHelper cannot be resolved (or is not a valid type) for the field JSR168BasicPortlet.processInitiationHelper\n\ttaskProcessingHelper cannot be resolved\n\tTaskProcessingHelper cannot be resolved or is not a type\n\ttaskProcessingHelper cannot be resolved\n\tprocessInitiationHelper cannot be resolved\n\tProcessInitiationHelper cannot be resolved or is not a type\n\tprocessInitiationHelper cannot be resolved\n\tprocessInitiationHelper cannot be resolved\n\tTaskProcessingHelper cannot be resolved\n\ttaskProcessingHelper cannot be resolved\n\tProcessInitiationHelper cannot be resolved\n\tprocessInitiationHelper cannot be resolved\n\ttaskProcessingHelper cannot be resolved\n");
	}

	/**
	 * @see javax.portlet.Portlet#init(javax.portlet.PortletConfig)
	 */
	public void init(PortletConfig config) throws PortletException {
		throw new Error(
				"Unresolved compilation problems: \n\ttaskProcessingHelper cannot be resolved\n\tTaskProcessingHelper cannot be resolved or is not a type\n\ttaskProcessingHelper cannot be resolved\n\tprocessInitiationHelper cannot be resolved\n\tProcessInitiationHelper cannot be resolved or is not a type\n\tprocessInitiationHelper cannot be resolved\n");
	}

	/**
	 * @see javax.portlet.GenericPortlet#doView(javax.portlet.RenderRequest,
	 *      javax.portlet.RenderResponse)
	 */
	public void doView(RenderRequest request, RenderResponse response)
			throws PortletException, IOException {
		throw new Error(
				"Unresolved compilation problem: \n\tprocessInitiationHelper cannot be resolved\n");
	}

	/**
	 * @see javax.portlet.GenericPortlet#doEdit(javax.portlet.RenderRequest,
	 *      javax.portlet.RenderResponse)
	 */
	public void doEdit(RenderRequest request, RenderResponse response)
			throws PortletException, IOException {
		throw new Error("Unresolved compilation problem: \n");
	}

	protected void doHelp(RenderRequest request, RenderResponse response)
			throws PortletException, IOException {
		throw new Error("Unresolved compilation problem: \n");
	}

	protected void doCustomConfigure(RenderRequest request,
			RenderResponse response) throws PortletException, IOException {
		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * @see javax.portlet.GenericPortlet#doDispatch(javax.portlet.RenderRequest,
	 *      javax.portlet.RenderResponse)
	 */
	protected void doDispatch(RenderRequest request, RenderResponse response)
			throws PortletException, IOException {
		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * @see javax.portlet.Portlet#processAction(javax.portlet.ActionRequest,
	 *      javax.portlet.ActionResponse)
	 */
	public void processAction(ActionRequest request, ActionResponse response)
			throws PortletException, IOException {
		throw new Error(
				"Unresolved compilation problems: \n\tTaskProcessingHelper cannot be resolved\n\ttaskProcessingHelper cannot be resolved\n\tProcessInitiationHelper cannot be resolved\n\tprocessInitiationHelper cannot be resolved\n\ttaskProcessingHelper cannot be resolved\n");
	}

	static private JSR168BasicPortletSessionBean getSessionBean(
			PortletRequest request) {
		throw new Error("Unresolved compilation problem: \n");
	}

	static private String getJspFilePath(RenderRequest request, String jspFile) {
		throw new Error("Unresolved compilation problem: \n");
	}

	static private String getMarkup(String contentType) {
		throw new Error("Unresolved compilation problem: \n");
	}

	static private String getJspExtension(String markupName) {
		throw new Error("Unresolved compilation problem: \n");
	}
}
