/*
 * Finds the Struts JSR 168 portlet declared in a project's portlet.xml and answers Struts
 * configuration questions from its init-params, standing in for an action servlet. Each
 * project-level lookup opens the portlet application edit model under a fresh accessor object,
 * picks the first portlet whose class is or inherits from the Struts portlet class, and releases
 * access in a finally block. getStrutsConfigInitParams turns the config init-params into a map
 * from module name to one path or a list of paths, which the module-name and file lookups read.
 * addInitParamForActionServlet is the only method that changes the model: it checks that the file
 * can be edited, appends a missing init-param inside one undo recording and saves.
 */
package com.ibm.etools.struts.portlet.config.file.identifiers;

import com.ibm.etools.emf2xml.sed.EMF2DOMSedRenderer;
import com.ibm.etools.model2.base.util.CommonDialogManager;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.portal.model.PortletAppModel;
import com.ibm.etools.portal.model.app10.InitParamType;
import com.ibm.etools.portal.model.app10.JSRPortletFactory;
import com.ibm.etools.portal.model.app10.PortletAppType;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portal.tools.editmodel.PortletEditModel;
import com.ibm.etools.struts.configFile.id.contributions.IConfigFileIdentifier;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.portlet.Logger;
import com.ibm.etools.struts.portlet.nature.StrutsPortletJSR168Util;
import com.ibm.etools.struts.portlet.nature.StrutsPortletUtil;
import com.ibm.etools.webapplication.Servlet;
import com.ibm.sse.model.undo.IStructuredTextUndoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.jem.java.JavaRefFactory;

public class StrutsPortletConfigFileIdentifier168 implements
		IConfigFileIdentifier {
	/**
	 * Init-param whose value is returned as the single preferred action mapping.
	 */
	private static final String STRUTS_SERVLET_MAPPING_INIT_PARMNAME = "struts-servlet-mapping";
	/**
	 * Matched exactly by name, or as a superclass of the portlet's class through reflection.
	 */
	private static final String PORTLET_JSR_SERVLET_CLASSNAME = "com.ibm.portal.struts.portlet.StrutsPortlet";
	/**
	 * Prefix of per-module config init-params; only the leading "config" is cut off later, so the
	 * module name keeps its slash.
	 */
	private static final String MODULE_CONFIG_PREFIX = "config/";

	/**
	 * Holds at most one entry, the struts-servlet-mapping value, and is empty when there is no
	 * Struts portlet or the param is absent; the edit model is opened once per lookup, so twice
	 * here.
	 */
	public List getAllActionServletUrlMappingFromServlet(IProject ws_projectContainingStrutsServlet) {
		PortletType sp168 = getStrutsJSR168Portlet(ws_projectContainingStrutsServlet);
		ArrayList result = new ArrayList();
		
		if (sp168 != null ) {
			String preferred = getPreferredActionServletMapping(ws_projectContainingStrutsServlet);
			if (preferred != null) 
				result.add(preferred);
		}

		return result; 	
	}

	/**
	 * Module names are the keys of getStrutsConfigInitParams, so whenever a Struts portlet exists
	 * the default module appears as the empty string; their order follows the HashMap and is not
	 * fixed.
	 */
	public String[] getAllConfiguredStrutsModuleNamesForProject(IProject projectContainingStrutsServlet) {
		PortletType portlet = getStrutsJSR168Portlet(projectContainingStrutsServlet);
		
		if (portlet!=null) {
			ArrayList result = new ArrayList();

			Iterator it = getStrutsConfigInitParams(portlet).keySet().iterator();
	
			while (it.hasNext())	result.add((String)it.next());
	
			return (String[]) result.toArray(new String[result.size()]);
		} 
		
		return new String[0];	
	}

	/**
	 * The set drops duplicate files shared by several modules, paths that Model2Util.fileFor
	 * cannot resolve are skipped, and no Struts portlet yields an empty array.
	 */
	public IFile[] getAllStrutsConfigFilesForProject(IProject projectContainingStrutsServlet) {
		HashSet resources = null;
		
		PortletType portlet = getStrutsJSR168Portlet(projectContainingStrutsServlet);
		
		if (portlet != null) {
			resources = new HashSet();

			Iterator i = getStrutsConfigInitParams(portlet).values().iterator();

			while(i.hasNext()) {
				addFilesFromConfigValueToSet(i.next(), projectContainingStrutsServlet, resources);
			}
		}
		
		return resources == null ? new IFile[0] : (IFile[]) resources.toArray(new IFile[resources.size()]);
	}

	/**
	 * Accepts the two value shapes the init-param map stores, a single path String or a List of
	 * path Strings; any other object adds nothing.
	 */
	private void addFilesFromConfigValueToSet(Object file, IProject project, HashSet resources) {		
		if (file instanceof String) {
			IFile fileResource = Model2Util.fileFor(project, (String) file);
			
			if (fileResource != null) 
				resources.add(fileResource);
		} else if (file instanceof List) {
			Iterator i2 = ((List) file).iterator();
			
			while (i2.hasNext()) { 
				IFile fileResource = Model2Util.fileFor(project, (String) i2.next()); 
			
				if (fileResource != null) 
					resources.add(fileResource);
			}
		}
	}

	public String getPreferredActionServletMapping(IProject project) {
		return getPreferredStrutsJSR168PortletMapping(project);
	}

	/**
	 * Returns null when the edit model cannot be obtained, no Struts portlet is found, or it has
	 * no struts-servlet-mapping init-param.
	 */
	public String getPreferredStrutsJSR168PortletMapping(IProject project) {
		String result = null;
		
		// A fresh object serves as the access key, so releaseAccess gives up exactly this hold.
		Object accessor = new Object();
		
		PortletEditModel portModel = 
			StrutsPortletUtil.getPortletAppEditModel(accessor, project, true);
		
		if (portModel!=null) {
			try {
				PortletType portlet = getStrutsJSR168Portlet(portModel);
				
				// The early return still runs the finally block, so access is released.
				if (portlet==null) return null;
				
				result = getPortletInitParamValue(portlet, STRUTS_SERVLET_MAPPING_INIT_PARMNAME); 
			} finally {
				if (portModel!=null) {
					portModel.releaseAccess(accessor);
				}
			}			
		}

		return result;
	}

	private String getPortletInitParamValue(PortletType portlet, String initParam) {
		if (portlet == null) 
			return null;
		
		if (initParam == null || initParam.length() == 0)
			return null;
		
		String result = null;
		
		// Every param is scanned without stopping, so if the name appears twice the last value
		// wins.
		for (Iterator it = portlet.getInitParam().iterator(); it.hasNext();) {
			InitParamType type = (InitParamType) it.next();
			if (initParam.equals(type.getName().getValue())) {
				result = type.getValue().getValue();
			}
		}
		
		return result;
	}

	public Object getStrutsActionServlet(IProject project) {
		return getStrutsJSR168Portlet(project);
	}

	public PortletType getStrutsJSR168Portlet(IProject project) {
		Object accessor = new Object();
		PortletEditModel portModel = StrutsPortletUtil.getPortletAppEditModel(accessor, project, true);
		
		if (portModel!=null) {
			try {
				return getStrutsJSR168Portlet(portModel);
			} finally {
				portModel.releaseAccess(accessor);
			}			
		}
		
		return null;
	}

	/**
	 * Only a PortletAppType model is searched; the first portlet that passes isStrutsJSR168Portlet
	 * is returned and any later Struts portlet is ignored.
	 */
	public PortletType getStrutsJSR168Portlet(PortletEditModel portModel) {
		PortletAppModel app = portModel.getPortletAppModel();
		
		if (app instanceof PortletAppType) {
			for (Iterator it = ((PortletAppType)app).getPortlet().iterator(); it.hasNext(); ) {
				PortletType portlet = (PortletType) it.next();
				if (isStrutsJSR168Portlet(portlet))
					return portlet;
			}			
		}
		
		return null;
	}

	/**
	 * Returns null when the project has no Struts portlet but an empty array when the module is
	 * not configured; the default module is "" and others look like "/admin".
	 */
	public IFile[] getStrutsConfigFilesForModule(IProject project, String moduleName) {
		PortletType portlet = getStrutsJSR168Portlet(project);
		
		if (portlet != null) {
			return getAllStrutsConfigFilesForModule(portlet, project, moduleName);
		}
		
		return null;
	}

	private IFile[] getAllStrutsConfigFilesForModule(PortletType portlet, IProject project, String moduleName) {
		Object o = (Object) getStrutsConfigInitParams(portlet).get(moduleName);
		
		if (o != null) {
			HashSet hashSet2 = new HashSet();
	
			addFilesFromConfigValueToSet(o, project, hashSet2);
			
			return (IFile[]) hashSet2.toArray(new IFile[hashSet2.size()]);
		}
		
		return new IFile[0];
	}

	/**
	 * Returns false for every servlet.
	 */
	public boolean isActionServlet(Servlet servlet) {
		return false;
	}

	/**
	 * A direct name match skips reflection; otherwise both types are reflected in the portlet's
	 * context and the class counts only if it inherits from the Struts portlet class, so a class
	 * that cannot be resolved yields false.
	 */
	public static boolean isStrutsJSR168Portlet(PortletType portlet) {
		String className = portlet.getPortletClass(); 
		if (className == null) 
			return false;
		
		if (PORTLET_JSR_SERVLET_CLASSNAME.equals(className))
			return true;
		
		JavaClass portletClass = (JavaClass) JavaRefFactory.eINSTANCE.reflectType(className, portlet);
	
		if (portletClass != null) {
			JavaClass portletInterface = (JavaClass) JavaRefFactory.eINSTANCE.reflectType(PORTLET_JSR_SERVLET_CLASSNAME, portlet);
			if (portletInterface != null)
				return portletClass.inheritsFrom(portletInterface);
		}
		
		return false;
	}

	private List getAllStrutsConfigModulesFrom(PortletType portlet, IProject project) {
		ArrayList result = new ArrayList();

		HashMap hashMap = getStrutsConfigInitParams(portlet);
		
		Iterator it = hashMap.keySet().iterator();
		
		while (it.hasNext()) 
			result.add((String) it.next());

		return result;
	}

	/**
	 * Maps module name to config value: "config" fills the default module "" and a comma list
	 * becomes a List, while "config/admin" maps "/admin" to its value kept as one String, since
	 * only the default key is split. Other params and blank names are ignored.
	 */
	private HashMap getStrutsConfigInitParams(PortletType portlet) {
		HashMap configInitParams = new HashMap();
		
		for (Iterator it = portlet.getInitParam().iterator(); it.hasNext(); ) {
			InitParamType type = (InitParamType) it.next();
			
			String key = type.getName().getValue();
			if (key == null || key.length() == 0) continue;
			
			String value = type.getValue().getValue();
			// A missing value becomes empty so the comma check and the map never see null.
			if (value == null) value = "";
			
			if (key.equals("config")) {
				// a comma separated value lists several config files
				Object configValue = value;
				if (value.indexOf(",")>=0) {
					configValue = Model2Util.cds2List(value);
				} 
					
				configInitParams.put("", configValue);
			} else if (key.startsWith(MODULE_CONFIG_PREFIX)) {
				configInitParams.put(key.substring("config".length()), value);
			}
		}
		
		// Without an explicit config param the default module still resolves to the standard
		// Struts file.
		if (!configInitParams.containsKey("")) { 
			configInitParams.put("", "/WEB-INF/struts-config.xml");
		}
		
		return configInitParams;
	}

	/**
	 * Returns false when portlet.xml is missing, edit validation fails, the model cannot be opened
	 * or any step throws; returns true when the model is not a PortletAppType, no Struts portlet
	 * is found or the name already exists, even though nothing changed.
	 */
	public boolean addInitParamForActionServlet(IProject project, String name, String value) {
		IFile portletXml = StrutsPortletUtil.getPortletXMLFile(project);
		
		if (portletXml == null)
			return false;
		
		if (Model2Util.validateEdit(portletXml, CommonDialogManager.getShell()).getSeverity() != IStatus.OK)
			return false;
		
		Object accessor = new Object();
		PortletEditModel portletModel = null;
		
		try {
			// Passes false where the lookup methods pass true, for the model that is edited and
			// saved.
			portletModel = StrutsPortletUtil.getPortletAppEditModel(accessor, project, false);
			if (portletModel==null) return false;
				
			PortletAppModel app = portletModel.getPortletAppModel();
					
			if ( app instanceof PortletAppType ) {  
				// Recording around the update makes the added init-param one undoable step in the
				// XML model; without an undo manager the edit runs unrecorded.
				IStructuredTextUndoManager tum = ((EMF2DOMSedRenderer)portletModel.getPortletXmiResource().getRenderer()).getXMLModel().getUndoManager();
				if (tum != null)
					tum.beginRecording(this, ResourceHandler.getString("wizard.project.message.initparam.undo"),ResourceHandler.getString("wizard.project.message.initparam.undo"));
				updatePortletEditModel(portletModel,name,value);
				if (tum != null) 
					tum.endRecording(this);
				// Saved while the hold is still active; the finally block releases it afterwards.
				portletModel.saveIfNecessary(new NullProgressMonitor(), accessor);
			}
		} catch (Exception e) {
			Logger.log(this, "Exception during update of portlet.xml", e);
			return false;
		} finally {
			if (portletModel != null) {
				portletModel.releaseAccess(accessor);
			}
		}
 
		return true;
	}

	/**
	 * Adds nothing if an init-param with the same name exists, so its old value stays in place.
	 */
	private void updatePortletEditModel(PortletEditModel portletModel,String name, String value) {
		PortletType portlet = getStrutsJSR168Portlet(portletModel);
	 
		if (portlet != null) {
			for (Iterator it = portlet.getInitParam().iterator(); it.hasNext(); ) {
				InitParamType type = (InitParamType) it.next();

				if (name.equals(type.getName().getValue())) {
					Logger.trace(
							"StrutsPortletPlugin", 
							this,
							new StringBuffer().append("InitParam: ").append(name).append("already exists").toString());
					return;
				}				
			}
					
			// Construct the new init-param
			JSRPortletFactory portletFactory = JSRPortletFactory.eINSTANCE;
			// Name and value are separate child objects, created and attached before their text is
			// set.
			InitParamType type = portletFactory.createInitParamType();
			
			type.setName(portletFactory.createNameType());
			type.setValue(portletFactory.createValueType());
					
			type.getName().setValue(name);
			type.getValue().setValue(value);
					
			portlet.getInitParam().add(type);
					
		}
	}

	/**
	 * Returns null, not an empty map, when there is no Struts portlet.
	 */
	public HashMap getInitParamsForActionServlet(IProject project) {
		PortletType portlet = getStrutsJSR168Portlet(project);
		if (portlet == null) 
			return null;
		
		return StrutsPortletJSR168Util.getPortletInitParams(portlet);
	}

	public String getInitParamValueForActionServlet(IProject project, String name) {
		PortletType portlet = getStrutsJSR168Portlet(project);
		if (portlet == null) 
			return null;
		
		return StrutsPortletJSR168Util.getPortletInitParam(portlet, name);
	}

	/**
	 * True as soon as any portlet class matches, whatever its init-params are.
	 */
	public boolean hasActionServletDefined(IProject project) {
		return getStrutsJSR168Portlet(project) != null;
	}
}
