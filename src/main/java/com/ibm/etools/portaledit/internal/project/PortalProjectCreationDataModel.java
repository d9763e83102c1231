package com.ibm.etools.portaledit.internal.project;

import com.ibm.etools.application.operations.EARProjectCreationDataModel;
import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.j2ee.servertarget.ServerTargetDataModel;
import com.ibm.etools.portaledit.PortalEditPlugin;
import com.ibm.iwt.webproject.operations.WebProjectCreationDataModel;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModelEvent;

import java.io.File;
import java.text.MessageFormat;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class PortalProjectCreationDataModel extends WebProjectCreationDataModel {
	/** Property: The ID of the target WPS for which the portal project is being created */
	public static final String PORTAL_VERSION = "PortalProjectCreationDataModel.PORTAL_VERSION";//$NON-NLS-1$
	/** Property: Whether the new project is intended to be entirely empty of any WPS Edit artifacts. Defaults to false. */ 
	public static final String EMPTY_PROJECT = "PortalProjectCreationDataModel.EMPTY_PROJECT";//$NON-NLS-1$
	/** Property: The skin unique name for this project */ 
	public static final String SKIN_UNIQUE_NAME = "PortalProjectCreationDataModel.SKIN_UNIQUE_NAME";//$NON-NLS-1$
	/** Property: The theme unique name for this project */ 
	public static final String THEME_UNIQUE_NAME = "PortalProjectCreationDataModel.THEME_UNIQUE_NAME";//$NON-NLS-1$
	/** Property: The name of the associated portlets EAR project */
	public static final String PORTLETS_EAR_PROJECT_NAME = "PortalProjectCreationDataModel.PORTLETS_EAR_PROJECT_NAME";//$NON-NLS-1$
	/** Property: The label of the target WPS for which the portal project is being created */
	public static final String PORTAL_VERSION_LBL = "PortalProjectCreationDataModel.PORTAL_VERSION_LBL";//$NON-NLS-1$
	//------------------------
	// Nested models
	//------------------------
	/** Nested model: The operation data model for creating EAR project for portlets. */
	private static final String NESTED_MODEL_PORTLETS_EAR_CREATION = "PortalProjectCreationDataModel.NESTED_MODEL_PORTLETS_EAR_CREATION";//$NON-NLS-1$
	
	protected EARProjectCreationDataModel portletsEarProjectCreationDataModel;
	protected String[] portalVersions;
	protected String[] portalVersionLabels;
	
	/**
	 * Constructor.
	 */
	public PortalProjectCreationDataModel() {
		super();
	}

	protected void init() {
		super.init();
		
		//Add the added project nature to the existing list in super class before we start the operation
		String [] currentProjectNatures = (String[])getProjectDataModel().getProperty("ProjectCreationDataModel.PROJECT_NATURES");//$NON-NLS-1$
		int currentMaxIndex = currentProjectNatures.length;
		
		// The array is one slot longer so the portal nature can go first. For example, ["n1","n2"]
		// becomes [portal nature, "n1", "n2"], and an empty list becomes just the portal nature.
		String [] newProjectNatures = new String[currentMaxIndex+1];
		for(int i=0; i<currentProjectNatures.length;i++){
			newProjectNatures[i+1] = currentProjectNatures[i];
		}
		
		newProjectNatures[0] = "com.ibm.etools.portaledit.portalprojectnature";//$NON-NLS-1$
		getProjectDataModel().setProperty("ProjectCreationDataModel.PROJECT_NATURES", newProjectNatures);//$NON-NLS-1$
		setProperty("J2EEModuleCreationDataModel.J2EE_MODULE_VERSION", new Integer(23));//$NON-NLS-1$
		setProperty("J2EEModuleCreationDataModel.UI_SHOW_EAR_SECTION", new Boolean(false));//$NON-NLS-1$
		setProperty(WebProjectCreationDataModel.WEB_CONTENT, "PortalContent");//$NON-NLS-1$
		setProperty("AddWebModuleToEARDataModel.CONTEXT_ROOT", "wps");//$NON-NLS-1$ //$NON-NLS-2$
		setProperty(ServerTargetDataModel.RUNTIME_TARGET_ID, "wps.base.v51");//$NON-NLS-1$
		setBooleanProperty("J2EEModuleCreationDataModel.EAR_CREATE", true);//$NON-NLS-1$
		setBooleanProperty(WebProjectCreationDataModel.MIGRATE_WEB_SETTINGS, false);
		// This relies on initNestedModels having already assigned the field, because this call
		// would otherwise throw a NullPointerException. The listener lets propertyChanged copy
		// runtime target changes from the portlets EAR model.
		portletsEarProjectCreationDataModel.addListener(this);
		//we need to track changes to the ear model to keep the server target in synch
	}

	protected void initValidBaseProperties() {
		addValidBaseProperty(PORTAL_VERSION);
		addValidBaseProperty(EMPTY_PROJECT);
		addValidBaseProperty(SKIN_UNIQUE_NAME);
		addValidBaseProperty(THEME_UNIQUE_NAME);
		addValidBaseProperty(PORTLETS_EAR_PROJECT_NAME);
		addValidBaseProperty(PORTAL_VERSION_LBL);
		super.initValidBaseProperties();
	}

	protected void initNestedModels() {
		super.initNestedModels();
		portletsEarProjectCreationDataModel = new EARProjectCreationDataModel();
		addNestedModel(NESTED_MODEL_PORTLETS_EAR_CREATION, portletsEarProjectCreationDataModel);
	}

	protected boolean doSetProperty(String propertyName, Object propertyValue) {
		boolean propertySet = super.doSetProperty(propertyName, propertyValue);
		// This returns true whatever super reported, after pushing the new J2EE version into the
		// portlets EAR model.
		if(propertyName.equals("J2EEModuleCreationDataModel.J2EE_MODULE_VERSION")) {//$NON-NLS-1$
			int earVersion = getJ2EEVersion();
			portletsEarProjectCreationDataModel.setIntProperty(EARProjectCreationDataModel.EAR_VERSION, earVersion);
			return true;			
		}
		else if(propertyName.equals(PORTLETS_EAR_PROJECT_NAME)) {
			// This keeps the portlets EAR creation model's project name equal to the chosen
			// portlets EAR name.
			portletsEarProjectCreationDataModel.setProperty("EditModelOperationDataModel.PROJECT_NAME", propertyValue);//$NON-NLS-1$
		}
		else if(propertyName.equals("EditModelOperationDataModel.PROJECT_NAME")) {//$NON-NLS-1$
			//make sure the name stays in synch
			if(!isSet(PORTLETS_EAR_PROJECT_NAME)) {
				// While PORTLETS_EAR_PROJECT_NAME has not been set explicitly, its default follows
				// the web project name. The portlets EAR model and the listeners are updated to
				// match.
				String defValue = getStringProperty(PORTLETS_EAR_PROJECT_NAME);
				portletsEarProjectCreationDataModel.setProperty("EditModelOperationDataModel.PROJECT_NAME", defValue);//$NON-NLS-1$
				notifyListeners(PORTLETS_EAR_PROJECT_NAME, defValue, defValue);
				synchUPServerTargetWithEAR(); //when the ear name changes we need to repeat this
			}
		}
		else if(propertyName.equals(PORTAL_VERSION_LBL)) {
			// A null or empty label leaves PORTAL_VERSION unchanged, and true is still returned.
			if(propertyValue!=null&&propertyValue.toString().length()>0)
				setProperty(PORTAL_VERSION,convertPortalVersionLabeltoID((String)propertyValue));
			return true;
		}
		// Whenever the empty project option is set, web settings migration is switched on.
		else if (EMPTY_PROJECT.equals(propertyName)) {
			setBooleanProperty(MIGRATE_WEB_SETTINGS, true);
		}
		return propertySet;
	}

	protected Object getDefaultProperty(String propertyName) {
		if(propertyName.equals(PORTAL_VERSION)) {
			return PortalEditPlugin.getDefaultPortalVersion();
		}
		else if(propertyName.equals(EMPTY_PROJECT)) {
			return Boolean.FALSE;
		}
		else if(propertyName.equals(SKIN_UNIQUE_NAME)) {
			return null;
		}
		else if(propertyName.equals(THEME_UNIQUE_NAME)) {
			return null;
		}
		else if(propertyName.equals(PORTLETS_EAR_PROJECT_NAME)) {
			// The default is the web project name plus "PortletsEAR". For example, "MyPortal"
			// gives "MyPortalPortletsEAR".
			return new StringBuffer().append(getStringProperty("EditModelOperationDataModel.PROJECT_NAME")).append("PortletsEAR").toString();//$NON-NLS-1$ //$NON-NLS-2$
		}
		else if(propertyName.equals(PORTAL_VERSION_LBL)) {
			return convertPortalVersionIDtoLabel(getStringProperty(PORTAL_VERSION)); 
		}
		return super.getDefaultProperty(propertyName);
	}
	
	protected IStatus doValidateProperty(String propertyName) {
		IStatus status = super.doValidateProperty(propertyName);
		// The portal checks run only when the inherited validation has passed. Otherwise the
		// inherited error is returned as is.
		if(status.isOK()) {
			if(PORTLETS_EAR_PROJECT_NAME.equals(propertyName)) {
				return validatePortletsEARProjectNameProperty();
			}
			else if("WTPOperationDataModel.NESTED_MODEL_VALIDATION_HOOK".equals(propertyName)) {//$NON-NLS-1$
				//see if we have a ui portal server target issue
				status = validateServerTarget(portletsEarProjectCreationDataModel.getServerTargetDataModel());
				// The != compares references. This check fails unless both server target models
				// hold the very same runtime target object, even when the portlets target is
				// itself valid.
				if(!status.isOK()||serverTargetDataModel.getRuntimeTarget()!=portletsEarProjectCreationDataModel.getServerTargetDataModel().getRuntimeTarget()){
					return createErrorStatus(Messages.getString("_UI_PortalProjectCreationDataModel.0"));
				}
			}
		}
		return status;
	}

	public WTPOperation getDefaultOperation() {
		return new PortalProjectCreationOperation(this);
	}

	public String getPortalVersion() {
		return (String) getProperty(PORTAL_VERSION);
	}

	public boolean isEmptyProject() {
		return getBooleanProperty(EMPTY_PROJECT);
	}

	public String getDefSkinUniqueName() {
		return (String) getProperty(SKIN_UNIQUE_NAME);
	}

	public String getDefThemeUniqueName() {
		return (String) getProperty(THEME_UNIQUE_NAME);
	}

	public EARProjectCreationDataModel getPortletsEarProjectCreationDataModel() {
		return portletsEarProjectCreationDataModel;
	}

	protected IStatus validatePortletsEARProjectNameProperty() {		
		IProject targetEAR = portletsEarProjectCreationDataModel.getTargetProject();
		//first check if project exists - and if not closed
		if(null!=targetEAR && targetEAR.exists()) {
			if(targetEAR.isOpen()) {
				EARNatureRuntime ear = null;
				try {
					// A project that exists and is open but has no EAR nature is rejected. So is
					// an EAR whose J2EE version is lower than this module's version.
					ear = (EARNatureRuntime)targetEAR.getNature("com.ibm.wtp.j2ee.EARNature");//$NON-NLS-1$
					if(ear==null) {
						return createErrorStatus(MessageFormat.format(Messages.getString("_UI_PortalProjectCreationDataModel.1"),  //$NON-NLS-1$
							new Object [] {targetEAR.getName()}));						
					}
					else if(ear.getJ2EEVersion()<getJ2EEVersion()) {
						String lowerVersion = EARProjectCreationDataModel.convertEARVersionToLabel(ear.getJ2EEVersion());
						return createErrorStatus(MessageFormat.format(Messages.getString("_UI_PortalProjectCreationDataModel.2"),  //$NON-NLS-1$
							new Object [] {targetEAR.getName(),lowerVersion}));
					}
					return OK_STATUS;
				} catch (CoreException e) {
					// A CoreException from getNature becomes an error status that carries the
					// exception and no message.
					return new Status(IStatus.ERROR, "com.ibm.etools.portaledit", -1, null, e);//$NON-NLS-1$
				}			
			}
			else {
				// Needs to be in open state.
				return createErrorStatus(MessageFormat.format(Messages.getString("_UI_PortalProjectCreationDataModel.3"),new Object [] {targetEAR.getName()})); //$NON-NLS-1$
			}
		}
		else {
			// The EAR does not exist yet, so it will be created. Its name must not clash with the
			// web project's name before the nested model's own name check runs.
			if(null!=targetEAR && null!=getTargetProject()) {
				//make sure we havent chosen the same name for project and portlet project
				if(targetEAR.getName().equals(getTargetProject().getName())) {
					return createErrorStatus(MessageFormat.format(Messages.getString("_UI_PortalProjectCreationDataModel.4"),new Object [] {targetEAR.getName()})); //$NON-NLS-1$					
				}
				else {
					//project names cant differ only in capitalization on system not in case sensitive mode
					File test1 = new File("a");//$NON-NLS-1$
					File test2 = new File("A");//$NON-NLS-1$
					// On a case-insensitive file system, File.compareTo treats "a" and "A" as
					// equal. Only then are names that differ only in case rejected, for example
					// "Portal" against "portal".
					if(test1.compareTo(test2)==0 && targetEAR.getName().toLowerCase().equals(getTargetProject().getName().toLowerCase())) {
						return createErrorStatus(MessageFormat.format(Messages.getString("_UI_PortalProjectCreationDataModel.5"),new Object [] {targetEAR.getName()})); //$NON-NLS-1$						
					}
				}
			}
			return portletsEarProjectCreationDataModel.validateProperty("EditModelOperationDataModel.PROJECT_NAME");//$NON-NLS-1$
		}
	}
	
	protected IStatus createErrorStatus(String message) {
		return new Status(IStatus.ERROR, "com.ibm.etools.portaledit", -1, message, null);//$NON-NLS-1$
	}
	
	public void propertyChanged(WTPOperationDataModelEvent event) {
		super.propertyChanged(event);
		if(event.getDataModel()==portletsEarProjectCreationDataModel.getServerTargetDataModel()) {
			//we need to keep the server target properties in synch
			// flag 1 marks a property value change
			if(event.getFlag()==1) {
				// Only runtime target ID changes are copied to the inherited EAR model. The
				// validation hook is then fired so doValidateProperty rechecks that both targets
				// match.
				if(event.getPropertyName().equals(ServerTargetDataModel.RUNTIME_TARGET_ID)) {
					earProjectCreationDataModel.setProperty(event.getPropertyName(), event.getNewValue());
					notifyListeners("WTPOperationDataModel.NESTED_MODEL_VALIDATION_HOOK", null, null);//$NON-NLS-1$
				}
			}
		}
	}

	/**
	 * Validates that the runtime target is a supported portal server runtime.
	 * @param targetDataModel the server target model to check
	 * @return an OK status, or an error status if the runtime is missing or unsupported
	 */
	protected IStatus validateServerTarget(ServerTargetDataModel targetDataModel) {
		IStatus status = OK_STATUS;
		if(targetDataModel==null) {
			 status = createErrorStatus(Messages.getString("_UI_PortalProjectCreationDataModel.0"));	 //$NON-NLS-1$
		}
		else {
			String id = targetDataModel.getRuntimeTarget().getId();
			// Only the two listed portal runtime IDs are accepted. Any other runtime yields the
			// same error as a missing model.
			if(!id.equals("wps.base.v50") && !id.equals("wps.base.v51")) {//$NON-NLS-1$ //$NON-NLS-2$
				status = createErrorStatus(Messages.getString("_UI_PortalProjectCreationDataModel.0"));	 //$NON-NLS-1$
			}
		}
		return status;
	}

	/**
	 * Returns the list of values that are valid for the property with the given
	 * propertyName. These values are used to perform validation. If your property has
	 * a fixed set of valid values, then you can return them here. Return null
	 * for no validation list. Also, return a list of valid values for whatever
	 * property name you use.
	 * 
	 * @param propertyName
	 * @return Array of valid property values.
	 */
	protected Object[] doGetValidPropertyValues(String propertyName) {
		if (propertyName.equals(PORTAL_VERSION_LBL)) {
			return getValidPortalVersionLabels();
		}
		return super.doGetValidPropertyValues(propertyName);
	}

	protected String convertPortalVersionIDtoLabel(String version) {
		String label = "";
		int i=0;
		if(portalVersions!=null) {
			// There is no break, so the last matching ID wins. If nothing matches, the result is
			// the empty string. This assumes portalVersions and portalVersionLabels are parallel
			// arrays of equal length.
			for(i=0;i<portalVersions.length;i++) {
				if(portalVersions[i].equals(version))
					label = portalVersionLabels[i];
			}
		}
		return label; 
	}
	
	protected String convertPortalVersionLabeltoID(String label) {
		String version = "";
		int i=0;
		if(portalVersionLabels!=null) {
			// This is the reverse lookup of convertPortalVersionIDtoLabel, under the same
			// parallel-array rule. A label that is not in the list yields the empty string.
			for(i=0;i<portalVersionLabels.length;i++) {
				if(portalVersionLabels[i].equals(label))
					version = portalVersions[i];
			}
		}
		return version; 
	}

	protected Object[] getValidPortalVersionLabels() {
		return portalVersionLabels;
	}

	/**
	 * Both arrays are read by index together, so entry i of versionIds must belong to entry i of
	 * versionLabels. They are stored as given.
	 */
	public void setPortalVersionInformation(String[] versionIds, String[] versionLabels) {
		this.portalVersions = versionIds;
		this.portalVersionLabels = versionLabels;
	}	
}
