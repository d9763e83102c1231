/*
 * Generates a JSP and, after the base web.xml step, records that JSP as the page for the chosen
 * portlet mode in the project's portlet deployment model. createPortletXMLEntries reads the mode
 * and portlet from JSFPortletRegionDataContrib, builds a URI for the generated file, passes it to
 * one of two addPortletMode overloads depending on the model kind, and then saves and releases the
 * edit model. setRegionData also seeds the JSP region data with a portlet tag library chosen by
 * the project's portlet type and turns session creation off. validateRegionData rejects projects
 * that have no portlet nature.
 */
package com.ibm.etools.jsf.portlet.wizard;

import com.ibm.etools.jsf.portlet.ResourceHandler;
import com.ibm.etools.portal.model.PortletAppModel;
import com.ibm.etools.portal.model.app10.CustomPortletModeType;
import com.ibm.etools.portal.model.app10.InitParamType;
import com.ibm.etools.portal.model.app10.JSRPortletFactory;
import com.ibm.etools.portal.model.app10.NameType;
import com.ibm.etools.portal.model.app10.PortletAppType;
import com.ibm.etools.portal.model.app10.PortletModeType;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portal.model.app10.SupportsType;
import com.ibm.etools.portal.model.app10.ValueType;
import com.ibm.etools.portal.model.wps.ConcretePortlet;
import com.ibm.etools.portal.model.wps.ConcretePortletApp;
import com.ibm.etools.portal.model.wps.ConfigParam;
import com.ibm.etools.portal.model.wps.Markup;
import com.ibm.etools.portal.model.wps.Portlet;
import com.ibm.etools.portal.model.wps.PortletAppDef;
import com.ibm.etools.portal.model.wps.PortletapplicationFactory;
import com.ibm.etools.portal.tools.editmodel.PortletEditModel;
import com.ibm.etools.portal.tools.nature.IPortletProjectNature;
import com.ibm.etools.portal.tools.nature.PortletProjectNatureRuntime;
import com.ibm.etools.webtools.taglib.TaglibInfo;
import com.ibm.etools.webtools.wizards.IRegionDataValidator;
import com.ibm.etools.webtools.wizards.cgen.IWebRegionDataContrib;
import com.ibm.etools.webtools.wizards.jspwizard.IJSPRegionData;
import com.ibm.etools.webtools.wizards.jspwizard.JSPWebRegionCodeGenContrib;
import com.ibm.etools.webtools.wizards.regiondata.IWTFileData;
import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;
import com.ibm.etools.webtools.wizards.webfilewizard.IWebFileCodeGenInfo;
import com.ibm.itp.wt.nature.WebNatureRuntimeUtilities;

import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;

public class JSFPortletWebRegionCodeGenContrib extends JSPWebRegionCodeGenContrib implements IRegionDataValidator, IWebFileCodeGenInfo {

	protected void createWebXMLEnteries(IProgressMonitor monitor) {
		super.createWebXMLEnteries(monitor);
		// Portlet entries are written in the same generation pass, right after the base entries.
		createPortletXMLEntries(monitor);
	}

	private void createPortletXMLEntries(IProgressMonitor monitor) {
		IWebRegionDataContrib o = getRegionData().getCurrentCodeGenModel().getRegion_data_contrib();
		if (o instanceof JSFPortletRegionDataContrib) {
			JSFPortletRegionDataContrib regionData = (JSFPortletRegionDataContrib) o;
			String mode = regionData.getMode();
			String portlet = regionData.getPortlet();
			// Both must be set. Unchecking the box on the wizard page clears the mode, which makes
			// this step do nothing.
			if (mode == null || portlet == null) {
				return;
			}
			IPortletProjectNature natureRuntime = PortletProjectNatureRuntime.getNature(getRegionData().getProject());
			PortletEditModel portletEditModel = null;
			try {
				portletEditModel = natureRuntime.getPortletAppEditModelForWrite(this);
				PortletAppModel portletAppModel = portletEditModel.getPortletAppModel();
				String contextRoot = getRegionData().getDestinationFolder().getProjectRelativePath().toString();
				// Removes the module server root name from the start of the destination folder
				// path; for example, a folder "WebContent/pages" with root "WebContent" gives
				// "/pages", and the root folder itself gives "".
				contextRoot = contextRoot.substring(WebNatureRuntimeUtilities.getRuntime(getRegionData().getProject()).getModuleServerRootName().length());
				// Only the first generated file of the current model is used.
				IWTFileData file = getRegionData().getCurrentCodeGenModel().getFiles()[0];
				String jspFileUri = new StringBuffer().append('/').append(file.getPrefix()).toString();
				String folderName = file.getSuffix();
				// For a prefix "view" and suffix ".jsp" the URI becomes "/view.jsp"; a prefix that
				// already ends with the suffix is left as is.
				if (!jspFileUri.endsWith(folderName)) {
					jspFileUri = new StringBuffer().append(jspFileUri).append(folderName).toString();
				}
				// An empty or one-character context root is not prepended; otherwise "/pages" and
				// "/view.jsp" give "/pages/view.jsp".
				if (contextRoot.length() > 1) {
					jspFileUri = new StringBuffer().append(contextRoot).append(jspFileUri).toString();
				}
				// A model of neither kind is left unchanged but is still saved in the finally
				// block.
				if (portletAppModel instanceof PortletAppDef) {
					addPortletMode((PortletAppDef) portletAppModel, mode, portlet, jspFileUri);
				} else if (portletAppModel instanceof PortletAppType) {
					addPortletMode((PortletAppType) portletAppModel, mode, portlet, jspFileUri);
				}
			} finally {
				// The save also runs when the try block threw; the nested finally makes sure
				// access is released even if the save fails.
				if (portletEditModel != null) {
					try {
						portletEditModel.save(monitor, this);
					} finally {
						portletEditModel.releaseAccess(this);
					}
				}
			}
		}
	}

	/**
	 * Handles the portlet application model type: for the first portlet whose name matches, it
	 * adds the mode to its first text/html supports entry if missing, then sets or adds the init
	 * parameter "com.ibm.faces.portlet.page." plus the mode, holding the JSP URI. If no portlet
	 * matches, only the config step at the end runs.
	 */
	private void addPortletMode(PortletAppType portletAppType, String mode, String portlet, String jspFileUri) {
		for (Iterator iter2 = portletAppType.getPortlet().iterator(); iter2.hasNext();) {
			PortletType portletType = (PortletType) iter2.next();
			if (portletType.getPortletName().getValue().equals(portlet)) {
				for (Iterator iter3 = portletType.getSupports().iterator(); iter3.hasNext();) {
					SupportsType supportsType = (SupportsType) iter3.next();
					if (supportsType.getMimeType().getValue().equals("text/html")) { //$NON-NLS-1$
						boolean hasPortletMode = false;
						for (Iterator iter4 = supportsType.getPortletMode().iterator(); iter4.hasNext();) {
							PortletModeType portletModeType = (PortletModeType) iter4.next();
							// The loop only sets a flag, so a mode already listed is never added a
							// second time.
							if (portletModeType.getValue().equals(mode)) {
								hasPortletMode = true;
							}
						}
						if (!hasPortletMode) {
							PortletModeType portletMode = JSRPortletFactory.eINSTANCE.createPortletModeType();
							portletMode.setValue(mode);
							supportsType.getPortletMode().add(portletMode);
						}
						// Only the first text/html entry is handled; if there is none, no mode is
						// added, but the init parameter is still written.
						break;
					}
				}
				boolean hasInitParam = false;
				for (Iterator iter4 = portletType.getInitParam().iterator(); iter4.hasNext();) {
					InitParamType initParam = (InitParamType) iter4.next();
					// Every parameter with this name gets the URI, so duplicates are all updated;
					// a new one is added only when none exists.
					if (initParam.getName().getValue().equals(new StringBuffer().append("com.ibm.faces.portlet.page.").append(mode).toString())) { //$NON-NLS-1$
						initParam.getValue().setValue(jspFileUri);
						hasInitParam = true; 
					}
				}
				if (!hasInitParam) {
					NameType name = JSRPortletFactory.eINSTANCE.createNameType();
					name.setValue(new StringBuffer().append("com.ibm.faces.portlet.page.").append(mode).toString()); //$NON-NLS-1$
					ValueType value = JSRPortletFactory.eINSTANCE.createValueType();
					value.setValue(jspFileUri);
					InitParamType initParam = JSRPortletFactory.eINSTANCE.createInitParamType();
					initParam.setName(name);
					initParam.setValue(value);
					portletType.getInitParam().add(initParam);
				}
				break;
			}
		}
		// "config" is declared once for the whole application as a custom portlet mode, even when
		// no portlet matched the name.
		if ("config".equals(mode)) { //$NON-NLS-1$
			boolean createCustomMode = true;
			for (Iterator iter2 = portletAppType.getCustomPortletMode().iterator(); iter2.hasNext();) {
				CustomPortletModeType cpmt = (CustomPortletModeType) iter2.next();
				if (cpmt.getPortletMode().getValue().equals("config")) { //$NON-NLS-1$
					createCustomMode = false;
				}
			}
			if (createCustomMode) {
				CustomPortletModeType cpmt = JSRPortletFactory.eINSTANCE.createCustomPortletModeType();
				PortletModeType pmt = JSRPortletFactory.eINSTANCE.createPortletModeType();
				pmt.setValue("config"); //$NON-NLS-1$
				cpmt.setPortletMode(pmt);
				portletAppType.getCustomPortletMode().add(cpmt);
			}
		}
	}

	/**
	 * Handles the definition-model kind: it marks the mode on the first "html" markup of the named
	 * portlet, then in every concrete portlet application sets or adds the same page parameter on
	 * the first concrete portlet with that name.
	 */
	private void addPortletMode(PortletAppDef portletAppDef, String mode, String portlet, String jspFileUri) {
		for (Iterator iter2 = portletAppDef.getPortletApp().getPortlets().iterator(); iter2.hasNext();) {
			Portlet p = (Portlet) iter2.next();
			if (p.getPortletName().equals(portlet)) {
				for (Iterator iter3 = p.getSupports().getMarkups().iterator(); iter3.hasNext();) {
					Markup markups = (Markup) iter3.next();
					if (markups.getName().equals("html")) { //$NON-NLS-1$
						// Each branch creates only a missing element. When the element already
						// exists, the other checks fail because the mode differs and the break
						// below ends the loop; modes other than these four change nothing.
						if (mode.equals("view") && markups.getView() == null) { //$NON-NLS-1$
							markups.setView(PortletapplicationFactory.eINSTANCE.createView());
							break;
						}
						if (mode.equals("edit") && markups.getEdit() == null) { //$NON-NLS-1$
							markups.setEdit(PortletapplicationFactory.eINSTANCE.createEdit());
							break;
						}
						if (mode.equals("help") && markups.getHelp() == null) { //$NON-NLS-1$
							markups.setHelp(PortletapplicationFactory.eINSTANCE.createHelp());
							break;
						}
						if (mode.equals("config") && markups.getConfigure() == null) { //$NON-NLS-1$
							markups.setConfigure(PortletapplicationFactory.eINSTANCE.createConfigure());
						}
						break;
					}
				}
				// Stops after the first abstract portlet with the name, whether or not it had an
				// html markup.
				break;
			}
		}
		for (Iterator iterator = portletAppDef.getConcretePortletApps().iterator(); iterator.hasNext();) {
			ConcretePortletApp portletApp = (ConcretePortletApp) iterator.next();
			for (Iterator iter2 = portletApp.getConcretePortlets().iterator(); iter2.hasNext();) {
				ConcretePortlet p = (ConcretePortlet) iter2.next();
				if (p.getPortletName().equals(portlet)) {
					boolean hasConfigParam = false;
					for (Iterator iter3 = p.getConfigParams().iterator(); iter3.hasNext();) {
						ConfigParam configParam = (ConfigParam) iter3.next();
						// Uses the same parameter name as the JSR init parameter, so both model
						// kinds point at the JSP the same way.
						if (configParam.getParamName().equals(new StringBuffer().append("com.ibm.faces.portlet.page.").append(mode).toString())) { //$NON-NLS-1$
							configParam.setParamValue(jspFileUri);
							hasConfigParam = true;
						}
					}
					if (!hasConfigParam) {
						ConfigParam configParam = PortletapplicationFactory.eINSTANCE.createConfigParam();
						configParam.setParamName(new StringBuffer().append("com.ibm.faces.portlet.page.").append(mode).toString()); //$NON-NLS-1$
						configParam.setParamValue(jspFileUri);
						p.getConfigParams().add(configParam);
					}
					// Only the first matching concrete portlet in each concrete application is
					// changed.
					break;
				}
			}
		}
	}

	public boolean generatesContentFragment() {
		return true;
	}

	protected IFile getFileHandle(IWTFileData file) {
		String fileProjectName = file.getPrefix();
		// The check looks for ".jsp" anywhere in the name, so "home" becomes "home.jsp" while
		// "a.jspx" is left unchanged.
		if (fileProjectName.indexOf(".jsp") == -1) { //$NON-NLS-1$
			fileProjectName = new StringBuffer().append(fileProjectName).append(".jsp").toString(); //$NON-NLS-1$
		}
		return getRegionData().getDestinationFolder().getFile(new Path(fileProjectName));
	}

	protected void initRegionData() {
		IJSPRegionData jspRegionData = getJSPRegionData();
		IProject project = jspRegionData.getProject();
		IPortletProjectNature projectNature = PortletProjectNatureRuntime.getNature(project);

		String portletType = projectNature.getPortletType();

		// "WP4" projects get the tag library from a project TLD with prefix portletAPI; every
		// other type gets the standard portlet taglib URI with prefix portlet. The "portletType"
		// property records which one was chosen.
		if ("WP4".equals(portletType)) { //$NON-NLS-1$
			TaglibInfo taglibInfo = new TaglibInfo(project, "/WEB-INF/tld/portlet.tld", null); //$NON-NLS-1$
			taglibInfo.setPrefix("portletAPI"); //$NON-NLS-1$
			jspRegionData.addTagLibEntry(taglibInfo);
			jspRegionData.setProperty("portletType", "WP4"); //$NON-NLS-1$ //$NON-NLS-2$
		} else {
			TaglibInfo taglibInfo = new TaglibInfo(project, "http://java.sun.com/portlet", null); //$NON-NLS-1$
			taglibInfo.setPrefix("portlet"); //$NON-NLS-1$
			jspRegionData.addTagLibEntry(taglibInfo);
			jspRegionData.setProperty("portletType", "JSR168"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		// Generated JSPs do not create a session, and the create-session checked flag is set as
		// well.
		jspRegionData.setCreateSession(false);
		jspRegionData.setCreateSessionChecked(true);
	}

	public void setRegionData(IWTRegionData regionData) {
		super.setRegionData(regionData);
		// Runs after the superclass stores the region data, because initRegionData reads it back;
		// it runs again on every later assignment.
		initRegionData();
	}

	public boolean shouldDisableAddToWebXml() {
		return true;
	}

	protected boolean shouldSetHTML_DOCUMENT_TYPE(IJSPRegionData jspRegionData) {
		return true;
	}

	public String validateRegionData(IWTRegionData regionData) {
		IProject project = regionData.getProject();
		// A null project passes. The method returns an error message, or null when the data is
		// valid.
		if (project != null && PortletProjectNatureRuntime.getNature(project) == null) {
			return ResourceHandler.getString("Error.NonPortletProject"); //$NON-NLS-1$
		}
		return null;
	}
}
