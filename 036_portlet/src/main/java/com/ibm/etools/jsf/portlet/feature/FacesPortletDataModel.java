/*
 * Holds the wizard settings for generating a JSF portlet's pages, with one group of properties per
 * portlet mode (view, edit, help, config). Each group is keyed by the mode name plus a suffix: a
 * Boolean flag, an initial page path, a lazily created region data object and a code generation
 * model id. Setting a code generation model id is forwarded into that mode's region data.
 * Validating an initial page checks the path and also copies the file name's stem into the region
 * data as its prefix. Path checks run from the leading slash through the folder segments to the
 * file name, its extension and the project.
 */
package com.ibm.etools.jsf.portlet.feature;

import com.ibm.etools.jsf.portlet.JSFPortletPlugin;
import com.ibm.etools.jsf.portlet.ResourceHandler;
import com.ibm.etools.jsf.portlet.wizard.template.JSFPortlet;
import com.ibm.etools.webtools.wizards.basic.BasicWizardsPlugin;
import com.ibm.etools.webtools.wizards.cgen.impl.WebRegionCodeGenModel;
import com.ibm.etools.webtools.wizards.cgen.impl.WebRegionDataContrib;
import com.ibm.etools.webtools.wizards.jspwizard.JSFTaglibInfo;
import com.ibm.etools.webtools.wizards.jspwizard.JSPRegionData;
import com.ibm.etools.webtools.wizards.regiondata.IExternalResource;
import com.ibm.etools.webtools.wizards.regiondata.IWTFileData;
import com.ibm.etools.webtools.wizards.regiondata.impl.WTFileData;
import com.ibm.etools.webtools.wizards.util.WebFileExtensions;
import com.ibm.sse.model.html.document.HTMLDocumentTypeRegistry;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.common.operation.WTPOperationDataModelEvent;
import com.ibm.wtp.common.operation.WTPOperationDataModelListener;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class FacesPortletDataModel extends WTPOperationDataModel {
	private static final String JSF_WIZARD_ID = "com.ibm.etools.webtools.JSFWebRegionWizard";

	private static final String JSPX_ID = "jspx";

	public static final String CONTENT_TYPE_HTML = "text/html";

	public static final String MARKUP_HTML = "html";

	public static final String PAGE_EXTENSION = ".jsp";

	public static final String JSF_PORTLET_MODEL_ID = "jsf_portlet_model";

	public static final String ODC_PORTLET_MODEL_ID = "odc_portlet_model";

	public static final String WP4_PORTLET_CLASS = "com.ibm.faces.webapp.WPFacesGenericPortlet";

	public static final String PORTLET_CLASS = "com.ibm.faces.webapp.FacesGenericPortlet";

	public static final String VIEW_MODE = "view-mode";

	public static final String EDIT_MODE = "edit-mode";

	public static final String HELP_MODE = "help-mode";

	public static final String CONFIG_MODE = "config-mode";

	/**
	 * Suffixes appended to a mode name to form its property keys; doSetProperty recognises a code
	 * generation model id key by the MODEL ending.
	 */
	private static final String INITIAL_PAGE = ".initial-page";

	private static final String MODEL = ".code-gen-model";

	private static final String REGION_DATA = ".region-data";

	/**
	 * Example: VIEW_MODE + INITIAL_PAGE gives the key "view-mode.initial-page"; every other
	 * per-mode key is built the same way.
	 */
	public static final String VIEW_MODE_INITIAL_PAGE = VIEW_MODE
			+ INITIAL_PAGE;

	public static final String EDIT_MODE_INITIAL_PAGE = EDIT_MODE
			+ INITIAL_PAGE;

	public static final String HELP_MODE_INITIAL_PAGE = HELP_MODE
			+ INITIAL_PAGE;

	public static final String CONFIG_MODE_INITIAL_PAGE = CONFIG_MODE
			+ INITIAL_PAGE;

	public static final String VIEW_MODE_REGION_DATA = VIEW_MODE
			+ REGION_DATA;

	public static final String EDIT_MODE_REGION_DATA = EDIT_MODE
			+ REGION_DATA;

	public static final String HELP_MODE_REGION_DATA = HELP_MODE
			+ REGION_DATA;

	public static final String CONFIG_MODE_REGION_DATA = CONFIG_MODE
			+ REGION_DATA;

	public static final String VIEW_MODE_CODE_GEN_MODEL_ID = VIEW_MODE
			+ MODEL;

	public static final String EDIT_MODE_CODE_GEN_MODEL_ID = EDIT_MODE
			+ MODEL;

	public static final String HELP_MODE_CODE_GEN_MODEL_ID = HELP_MODE
			+ MODEL;

	public static final String CONFIG_MODE_CODE_GEN_MODEL_ID = CONFIG_MODE
			+ MODEL;

	public static final String SUBCLASS = "subclass";

	public static final String VIEW_MODE_SUFFIX = "View";

	public static final String EDIT_MODE_SUFFIX = "Edit";

	public static final String HELP_MODE_SUFFIX = "Help";

	public static final String CONFIG_MODE_SUFFIX = "Configure";

	/**
	 * Static, so it can update any data model that uses these keys. The region data is looked up
	 * under modeName + ".region-data", and nothing changes if getProperty returns null. The id is
	 * set on the region data first, so if that throws CoreException the trace is printed and the
	 * ".code-gen-model" property keeps its old value.
	 */
	public static void setCodeGenModelId(WTPOperationDataModel model,
			String modeName, String modelId) {
		JSPRegionData regionData = (JSPRegionData) model
				.getProperty(modeName + REGION_DATA);
		if (regionData != null) {
			try {
				regionData.setModelId(modelId);
				model.setProperty(modeName + MODEL, modelId);
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Describes the single generated page: a formatted JSP with link fixup, the ".jsp" suffix and
	 * the JSFPortlet template in slot 0. createRegionData calls this once per region data, so each
	 * mode gets its own file descriptor.
	 */
	private IWTFileData createFile() {
		WTFileData fileData = new WTFileData();
		fileData.setCodeToBeFormatted(true);
		fileData.setLinksFixup(true);
		fileData.setFileType("JSP_ID");
		fileData.setId(JSPX_ID);
		fileData.setSourceType(1);
		fileData.setSuffix(PAGE_EXTENSION);
		fileData.setTemplate(0, new JSFPortlet());
		return fileData;
	}

	/**
	 * Builds a new region data object for one mode: a Faces-enabled JSP with an HTML content type,
	 * the registry's default doctype and the JSF tag library. It is wired to a new code generation
	 * model that has one file and no external resources.
	 */
	private JSPRegionData createRegionData() {
		JSPRegionData regionData = new JSPRegionData();
		regionData.setWizardId(JSF_WIZARD_ID);
		regionData.setUse_faces(true);
		regionData.setShowValidationMessages(true);
		regionData.setContentTypeDirectiveContent(CONTENT_TYPE_HTML);
		regionData.setDocType(HTMLDocumentTypeRegistry.getInstance()
				.getDefaultEntry());
		regionData.addTagLibEntry(new JSFTaglibInfo());
		WebRegionCodeGenModel codeGenModel = new WebRegionCodeGenModel();
		WebRegionDataContrib webRegionDataContrib = new WebRegionDataContrib();
		webRegionDataContrib.setRegionData(regionData);
		codeGenModel.setRegion_data_contrib(webRegionDataContrib);
		codeGenModel.setExternal_resources(new IExternalResource[0]);
		codeGenModel.setFiles(new IWTFileData[] { createFile() });
		// The region data and the code generation model point at each other: the contribution
		// holds the region data, and the region data holds the model as its current one.
		regionData.setCurrentCodeGenModel(codeGenModel);
		regionData.setCreateSession(false);
		regionData.setCreateSessionChecked(true);
		// The id starts at JSF_PORTLET_MODEL_ID, which matches the default of each mode's
		// code-gen-model property; if this throws CoreException, the trace is printed and the
		// region data is still returned.
		try {
			regionData.setModelId(JSF_PORTLET_MODEL_ID);
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return regionData;
	}

	/**
	 * The base class stores the value first, and its result is returned unchanged. Example:
	 * setting "edit-mode.code-gen-model" to "odc_portlet_model" cuts the name at the suffix to get
	 * "edit-mode", then calls setCodeGenModelId(this, "edit-mode", "odc_portlet_model"). Values
	 * that are not Strings are only stored.
	 */
	protected boolean doSetProperty(String propertyName, Object propertyValue) {
		boolean retVal = super.doSetProperty(propertyName, propertyValue);
		if (propertyName.endsWith(MODEL)
				&& (propertyValue instanceof String)) {
			setCodeGenModelId(this, propertyName.substring(0, propertyName
					.indexOf(MODEL)), (String) propertyValue);
		}
		return retVal;
	}

	/**
	 * Only the four initial page keys are handled here, and each branch repeats the same steps
	 * with its own mode's keys; every other property goes to the base class.
	 */
	protected IStatus doValidateProperty(String propertyName) {
		IStatus status;
		IPath jsp;
		JSPRegionData regionData;
		String filename;
		if (VIEW_MODE_INITIAL_PAGE.equals(propertyName)) {

			jsp = (IPath) getProperty(VIEW_MODE_INITIAL_PAGE);
			// When no page is chosen the property counts as valid, and the OK status carries the
			// plugin's bundle name and an empty message.
			if (jsp == null) {
				status = new Status(IStatus.OK, JSFPortletPlugin.getDefault()
						.getBundle().getSymbolicName(), IStatus.OK, "", null);
			} else {
				// Only a valid path updates the region data. The prefix is the file name up to its
				// first period: "/pages/MyView.jsp" has the last segment "MyView.jsp", which gives
				// the prefix "MyView".
				status = validatePath(jsp);
				if (status.isOK()) {
					regionData = (JSPRegionData) getProperty(VIEW_MODE_REGION_DATA);
					filename = jsp.lastSegment();
					regionData.setPrefix(filename.substring(0, filename
							.indexOf(".")));
				}
			}
		} else if (EDIT_MODE_INITIAL_PAGE.equals(propertyName)) {
			jsp = (IPath) getProperty(EDIT_MODE_INITIAL_PAGE);
			if (jsp == null) {
				status = new Status(IStatus.OK, JSFPortletPlugin.getDefault()
						.getBundle().getSymbolicName(), IStatus.OK, "", null);
			} else {
				// Same steps as the view branch, applied to the edit mode's region data.
				status = validatePath(jsp);
				if (status.isOK()) {
					regionData = (JSPRegionData) getProperty(EDIT_MODE_REGION_DATA);
					filename = jsp.lastSegment();
					regionData.setPrefix(filename.substring(0, filename
							.indexOf(".")));
				}
			}
		} else if (HELP_MODE_INITIAL_PAGE.equals(propertyName)) {
			jsp = (IPath) getProperty(HELP_MODE_INITIAL_PAGE);
			if (jsp == null) {
				status = new Status(IStatus.OK, JSFPortletPlugin.getDefault()
						.getBundle().getSymbolicName(), IStatus.OK, "", null);
			} else {
				status = validatePath(jsp);
				if (status.isOK()) {
					regionData = (JSPRegionData) getProperty(HELP_MODE_REGION_DATA);
					filename = jsp.lastSegment();
					regionData.setPrefix(filename.substring(0, filename
							.indexOf(".")));
				}
			}
		} else if (CONFIG_MODE_INITIAL_PAGE.equals(propertyName)) {
			jsp = (IPath) getProperty(CONFIG_MODE_INITIAL_PAGE);
			if (jsp == null) {
				status = new Status(IStatus.OK, JSFPortletPlugin.getDefault()
						.getBundle().getSymbolicName(), IStatus.OK, "", null);
			} else {
				status = validatePath(jsp);
				if (status.isOK()) {
					regionData = (JSPRegionData) getProperty(CONFIG_MODE_REGION_DATA);
					filename = jsp.lastSegment();
					regionData.setPrefix(filename.substring(0, filename
							.indexOf(".")));
				}
			}
		} else {
			status = super.doValidateProperty(propertyName);
		}
		return status;
	}

	/**
	 * This data model supplies no default operation.
	 */
	public WTPOperation getDefaultOperation() {
		return null;
	}

	/**
	 * Only the view mode is on by default; the edit, help and config modes and subclass are off.
	 * Each code generation model id defaults to JSF_PORTLET_MODEL_ID, and the initial pages fall
	 * through to the base class.
	 */
	protected Object getDefaultProperty(String propertyName) {
		Object obj;
		if (VIEW_MODE.equals(propertyName)) {
			obj = Boolean.TRUE;
		} else if (EDIT_MODE.equals(propertyName)) {
			obj = Boolean.FALSE;
		} else if (HELP_MODE.equals(propertyName)) {
			obj = Boolean.FALSE;
		} else if (CONFIG_MODE.equals(propertyName)) {
			obj = Boolean.FALSE;
		} else if (SUBCLASS.equals(propertyName)) {
			obj = Boolean.FALSE;
		} else if (VIEW_MODE_REGION_DATA.equals(propertyName)) {
			// The new region data is stored with setProperty, so the created object is kept as
			// this property's value.
			obj = createRegionData();
			setProperty(VIEW_MODE_REGION_DATA, obj);
		} else if (EDIT_MODE_REGION_DATA.equals(propertyName)) {
			obj = createRegionData();
			setProperty(EDIT_MODE_REGION_DATA, obj);
		} else if (HELP_MODE_REGION_DATA.equals(propertyName)) {
			obj = createRegionData();
			setProperty(HELP_MODE_REGION_DATA, obj);
		} else if (CONFIG_MODE_REGION_DATA.equals(propertyName)) {
			obj = createRegionData();
			setProperty(CONFIG_MODE_REGION_DATA, obj);
		} else if (VIEW_MODE_CODE_GEN_MODEL_ID.equals(propertyName)) {
			obj = JSF_PORTLET_MODEL_ID;
		} else if (EDIT_MODE_CODE_GEN_MODEL_ID.equals(propertyName)) {
			obj = JSF_PORTLET_MODEL_ID;
		} else if (HELP_MODE_CODE_GEN_MODEL_ID.equals(propertyName)) {
			obj = JSF_PORTLET_MODEL_ID;
		} else if (CONFIG_MODE_CODE_GEN_MODEL_ID.equals(propertyName)) {
			obj = JSF_PORTLET_MODEL_ID;
		} else {
			obj = super.getDefaultProperty(propertyName);
		}
		return obj;
	}

	/**
	 * Registers the 17 keys this model accepts: four mode flags, subclass, and for each of the
	 * four modes an initial page key, a region data key and a code generation model id key.
	 */
	protected void initValidBaseProperties() {
		super.initValidBaseProperties();
		addValidBaseProperty(VIEW_MODE);
		addValidBaseProperty(EDIT_MODE);
		addValidBaseProperty(HELP_MODE);
		addValidBaseProperty(CONFIG_MODE);
		addValidBaseProperty(SUBCLASS);
		addValidBaseProperty(VIEW_MODE_INITIAL_PAGE);
		addValidBaseProperty(EDIT_MODE_INITIAL_PAGE);
		addValidBaseProperty(HELP_MODE_INITIAL_PAGE);
		addValidBaseProperty(CONFIG_MODE_INITIAL_PAGE);
		addValidBaseProperty(VIEW_MODE_REGION_DATA);
		addValidBaseProperty(EDIT_MODE_REGION_DATA);
		addValidBaseProperty(HELP_MODE_REGION_DATA);
		addValidBaseProperty(CONFIG_MODE_REGION_DATA);
		addValidBaseProperty(VIEW_MODE_CODE_GEN_MODEL_ID);
		addValidBaseProperty(EDIT_MODE_CODE_GEN_MODEL_ID);
		addValidBaseProperty(HELP_MODE_CODE_GEN_MODEL_ID);
		addValidBaseProperty(CONFIG_MODE_CODE_GEN_MODEL_ID);
	}

	protected void updateInitialPageNames() {
	}

	private WTPOperationDataModelListener extendedSynchronizer = new WTPOperationDataModelListener() {

		public void propertyChanged(WTPOperationDataModelEvent event) {
		}
	};

	protected WTPOperationDataModelListener getExtendedSynchronizer() {
		return extendedSynchronizer;
	}

	/**
	 * The path must start with "/", every segment except the last must be a valid folder name, and
	 * the last segment must pass validateFileName. The status of the first failing folder is
	 * returned. Example: "/" has no segments, so validateFileName("") reports a missing file name,
	 * while "pages/a.jsp" fails on the leading slash.
	 */
	protected IStatus validatePath(IPath path) {
		IStatus result = null;
		if (!path.toString().startsWith("/")) {
			result = new Status(IStatus.ERROR, JSFPortletPlugin.getDefault()
					.getBundle().getSymbolicName(), IStatus.ERROR,
					ResourceHandler.getString("Error.MissingLeadingSlash"), //$NON-NLS-1$
					null);
		} else if (path.segmentCount() == 0) {
			result = validateFileName(""); //$NON-NLS-1$
		} else if (path.segmentCount() == 1) {
			result = validateFileName(path.lastSegment());
		} else {
			//There is at least one folder
			for (int x = 0; x < path.segmentCount() - 1; x++) {
				IStatus segmentStatus = validateSegment(path.segment(x));
				if (!segmentStatus.isOK()) {
					return segmentStatus;
				}
			}
			//The end is a fileName
			result = validateFileName(path.lastSegment());
		}
		return result;
	}

	/**
	 * Applies the workspace's folder-name rules; on failure the workspace message is wrapped in
	 * the InvalidFolderName text as an ERROR status.
	 */
	private IStatus validateSegment(String segment) {
		IStatus result = BasicWizardsPlugin.getWorkspace().validateName(
				segment, IResource.FOLDER);
		if (result.isOK()) {
			return result;
		}
		String msg = ResourceHandler.getString("Error.InvalidFolderName", //$NON-NLS-1$
				new Object[] { result.getMessage() });
		return new Status(IStatus.ERROR, JSFPortletPlugin.getDefault()
				.getBundle().getSymbolicName(), IStatus.ERROR, msg, null);
	}

	/**
	 * The checks run in a fixed order and the first failure wins: missing name, surrounding
	 * whitespace, trailing period, leading period, extension, workspace file-name rules, and
	 * finally whether the file already exists. An extension failure returns
	 * validateFileExtension's status directly; the other failures become an ERROR status with a
	 * localized message.
	 */
	protected IStatus validateFileName(String fileName) {
		String errorMessage = null;
		if (fileName == null || fileName.equals("")) { //$NON-NLS-1$
			errorMessage = ResourceHandler.getString("Error.MissingFileName"); //$NON-NLS-1$
		} else if (!fileName.trim().equals(fileName)) {
			errorMessage = ResourceHandler.getString("Error.WhiteSpaces"); //$NON-NLS-1$
		} else if (fileName.endsWith(".")) { //$NON-NLS-1$
			errorMessage = ResourceHandler.getString("Error.EndPeriod"); //$NON-NLS-1$
		} else if (fileName.startsWith(".")) { //$NON-NLS-1$
			errorMessage = ResourceHandler.getString("Error.StartPeriod"); //$NON-NLS-1$
		} else {
			//Make sure a valid extension is used
			IStatus status;
			// A name without a period is checked with an empty extension; otherwise the text after
			// the last period is used, so "menu.view.jsp" gives "jsp".
			if (fileName.lastIndexOf(".") == -1) { //$NON-NLS-1$
				//No extension so use a blank extension
				status = validateFileExtension(""); //$NON-NLS-1$
				if (!status.isOK()) {
					return status;
				}
			} else {
				String extension = fileName
						.substring(fileName.lastIndexOf(".") + 1); //$NON-NLS-1$
				status = validateFileExtension(extension);
				if (!status.isOK()) {
					return status;
				}
			}
			status = BasicWizardsPlugin.getWorkspace().validateName(fileName,
					IResource.FILE);
			if (!status.isOK()) {
				errorMessage = ResourceHandler.getString(
						"Error.InvalidFileName", //$NON-NLS-1$
						new Object[] { status.getMessage() });
			} else {
				// The existence check takes the web content folder and project name from the
				// parent model and uses only the bare file name. A path such as "/pages/a.jsp" is
				// therefore looked up as <web content>/a.jsp, and the check is skipped when no
				// project handle is found.
				String WebContentName = getParentStringProperty("WebProjectCreationDataModel.WEB_CONTENT"); //$NON-NLS-1$
				IProject project = getProjectHandleFromName(getParentStringProperty("EditModelOperationDataModel.PROJECT_NAME")); //$NON-NLS-1$
				if (project != null
						&& project.getFile(
								WebContentName + '/' + fileName).exists()) {
					errorMessage = ResourceHandler.getString(
							"Error.FileExists", new Object[] { fileName }); //$NON-NLS-1$
				}
			}
		}
		if (errorMessage != null) {
			return new Status(IStatus.ERROR, JSFPortletPlugin.getDefault()
					.getBundle().getSymbolicName(), IStatus.ERROR,
					errorMessage, null);
		} else {
			return new Status(IStatus.OK, JSFPortletPlugin.getDefault()
					.getBundle().getSymbolicName(), IStatus.OK, "", null);
		}
	}

	/**
	 * Accepts only extensions that WebFileExtensions classifies as a JSP type; any other extension
	 * gets an InvalidFileExtension error that names it.
	 */
	protected IStatus validateFileExtension(String fileExtension) {
		if (!WebFileExtensions.isJSPType(fileExtension)) {
			String msg = ResourceHandler.getString(
					"Error.InvalidFileExtension", //$NON-NLS-1$
					new Object[] { fileExtension });
			return new Status(IStatus.ERROR, JSFPortletPlugin.getDefault()
					.getBundle().getSymbolicName(), IStatus.ERROR, msg, null);
		}
		return new Status(IStatus.OK, JSFPortletPlugin.getDefault()
				.getBundle().getSymbolicName(), IStatus.OK, "", null);
	}
}
