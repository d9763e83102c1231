/*
 * Holds the wizard state for a portlet project on top of the web project model, and keeps the
 * portal version, the portal runtime target and the J2EE module version in step. Setting the
 * project name, the module version or the portal version label in doSetProperty updates dependent
 * values. So does a runtime target change reported to propertyChanged. updatePortalVersion writes
 * its result into PORTAL_VERSION and into the shared WebProjectInfo stored under PROJECT_INFO.
 * Validation rejects a selected runtime that is not a recognized portal runtime, and lets the
 * selected project features veto it. The static accessors read properties from any model but
 * return null unless the model is an instance of this class.
 */
package com.ibm.etools.portal.project.wizard;

import com.ibm.etools.j2ee.servertarget.ServerTargetDataModel;
import com.ibm.etools.portal.project.features.PortletProjectWizardRegistryReader;
import com.ibm.etools.portal.project.nls.ResourceHandler;
import com.ibm.etools.portal.runtime.core.WPSRuntimeUtil;
import com.ibm.etools.portal.tools.internal.IPortletModelHelperPlugin;
import com.ibm.iwt.webproject.WebProjectInfo;
import com.ibm.iwt.webproject.operations.WebProjectCreationDataModel;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.common.operation.WTPOperationDataModelEvent;
import com.ibm.wtp.server.core.IRuntime;
import com.ibm.wtp.server.core.IRuntimeType;
import com.ibm.wtp.server.core.ServerCore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

/**
 * Wizard data model for the Portal project wizard
 */
public class PortletProjectCreationDataModel extends WebProjectCreationDataModel {

    /**
     * parameter (java.lang.Integer)
     * <p>
     * one of PORTAL_42_ID, PORTAL_50_ID, PORTAL_51_ID
     * </p>
     */
    public static final String PORTAL_VERSION = "PortletProjectCreationDataModel.PORTAL_VERSION"; //$NON-NLS-1$

    /**
     * Display strings for the supported portal versions; getPortalVersion maps each matching id
     * constant to one of these.
     */
    public static final String PORTAL_42_STR = "4.2"; //$NON-NLS-1$

    public static final String PORTAL_50_STR = "5.0"; //$NON-NLS-1$

    public static final String PORTAL_51_STR = "5.1"; //$NON-NLS-1$

    /**
     * Integer ids stored in PORTAL_VERSION; getPortalVersion(int) turns them into the strings
     * above, so 51 gives "5.1".
     */
    public static final int PORTAL_42_ID = 42;

    public static final int PORTAL_50_ID = 50;
    public static final int PORTAL_51_ID = 51;

    /**
     * Portal version as a string, used by the wizard combo; its valid values are the versions of
     * installed portal runtimes, and setting it selects a runtime with that version.
     */
    public static final String PORTAL_VERSION_LBL = "PortletProjectCreationDataModel.PORTAL_VERSION_LBL"; //$NON-NLS-1$

    /**
     * Portlet type recorded by setRegistryReader, which stores "WP4" when it is given null.
     */
    public static final String PORTLET_TYPE = "PortletProjectCreationDataModel.PORTLET_TYPE"; //$NON-NLS-1$

    /**
     * Key of the WebProjectInfo that init creates; it is private, so other classes reach that
     * object only through getWebProjectInfo.
     */
    private static final String PROJECT_INFO = "PortletProjectCreationDataModel.PROJECT_INFO"; //$NON-NLS-1$

    /**
     * Holds the reader created by setRegistryReader; PortletProjectInfo uses it to list feature
     * data during validation.
     */
    public static final String REGISTRY_READER = "PortletProjectCreationDataModel.REGISTRY_READER"; //$NON-NLS-1$

    /**
     * When this flag is false, doValidateProperty accepts a project name as soon as a project of
     * that name exists, without the superclass check.
     */
    public static final String NEW_PROJECT = "PortletProjectCreationDataModel.NEW_PROJECT"; //$NON-NLS-1$

    public static final String CREATE_PORTLET = "PortletProjectCreationDataModel.CREATE_PORTLET"; //$NON-NLS-1$

    /**
     * Name prefix, recomputed by getDefaultNamePrefix every time the project name is set.
     */
    public static final String NAME_PREFIX = "PortletProjectCreationDataModel.NAME_PREFIX"; //$NON-NLS-1$

    /**
     * Runtime target id that init selects, but only when the server target model lists it as a
     * valid choice.
     */
    private static final String DEFAULT_TARGET = "wps.base.v51"; //$NON-NLS-1$

    public static final String SILENT_MODE = "PortletProjectCreationDataModel.SILENT_MODE"; //$NON-NLS-1$

    /**
     * Reads a property only from instances of this class; any other model type, or any exception
     * while reading, gives null instead of an error.
     */
    private static Object getProperty(WTPOperationDataModel model, String propertyName) {
        if (model instanceof PortletProjectCreationDataModel) {
            try {
                return model.getProperty(propertyName);
            } catch (Exception e) {
                return null;
            }
        } else
            return null;
    }

    /**
     * Reads PORTAL_VERSION as an int and converts it; unlike the other static accessors, it does
     * not check the model type.
     */
    public static String getPortalVersion(WTPOperationDataModel model) {
        return getPortalVersion(model.getIntProperty(PORTAL_VERSION));
    }

    /**
     * Maps a version id to its display string, so 50 gives "5.0"; any id other than the three
     * constants gives null.
     */
    public static String getPortalVersion(int portalVersion) {
        switch (portalVersion) {
            case PORTAL_42_ID: {
                return PORTAL_42_STR;
            }
            case PORTAL_50_ID: {
                return PORTAL_50_STR;
            }
            case PORTAL_51_ID: {
                return PORTAL_51_STR;
            }
            default:
                return null;
        }
    }

    public static WebProjectInfo getWebProjectInfo(WTPOperationDataModel model) {
        return (WebProjectInfo) getProperty(model, PROJECT_INFO);
    }

    public static PortletProjectWizardRegistryReader getRegistryReader(
            WTPOperationDataModel model) {
        return (PortletProjectWizardRegistryReader) getProperty(model, REGISTRY_READER);
    }

    /**
     * Create and store a registry reader for the given portlet type, null if it
     * could not be created
     */
    public PortletProjectWizardRegistryReader setRegistryReader(boolean newProject,
            String portletType) {
        // A null type falls back to "WP4", and that fallback is also the value stored in
        // PORTLET_TYPE.
        if (portletType == null) {
            portletType = "WP4";
        }
        // If building the reader throws, the stack trace is printed, this call sets neither
        // property, and null is returned.
        try {
            setProperty(REGISTRY_READER, new PortletProjectWizardRegistryReader(newProject,
                    portletType));
            setProperty(PORTLET_TYPE, portletType);
            // Reads the reader back through the static accessor, so the caller gets exactly what
            // the model now holds.
            return getRegistryReader(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getNamePrefix(WTPOperationDataModel model) {
        return (String) getProperty(model, NAME_PREFIX);
    }

    public void setNamePrefix(String namePrefix) {
        setProperty(NAME_PREFIX, namePrefix);
    }

    /**
     * Cached plugin lookup shared by all instances; while the plugin is absent it stays null, and
     * the lookup is repeated on every call.
     */
    private static IPortletModelHelperPlugin helperPlugin = null;

    /**
     * Get the default name prefix from the Portlet model helper plugin, null if
     * the plugin doesn't exist
     */
    public String getDefaultNamePrefix(String namePrefix) {
        if (helperPlugin == null) {
            helperPlugin = (IPortletModelHelperPlugin) Platform
                    .getPlugin("com.ibm.etools.portal.model.helper"); //$NON-NLS-1$
        }
        if (helperPlugin != null) {
            // The prefix depends on the current target project and on the given name;
            // doSetProperty passes the new project name here.
            return helperPlugin.getDefaultNamePrefix(getTargetProject(), namePrefix);
        }

        return null;
    }

    /**
     * Reacts only to events with flag value 1 that come from this model's own server target model
     * and name the runtime target id. It re-derives the portal version, and the superclass then
     * handles the event as usual.
     */
    public void propertyChanged(WTPOperationDataModelEvent event) {
        if ((event.getFlag() == 1) &&
                (event.getDataModel() == serverTargetDataModel) &&
                (event.getPropertyName().equals("ServerTargetDataModel.RUNTIME_TARGET_ID"))) { //$NON-NLS-1$
            // user changed the runtime target
            updatePortalVersion();
        }

        super.propertyChanged(event);
    }

    /**
     * For the project name, when no new project is being created, an existing project passes at
     * once. For the module version or the runtime target, a selected runtime that is not a
     * recognized portal runtime yields an Unknown_ServerTarget error naming it. Otherwise the
     * features judge it, and Bad_server is the message if a feature is incompatible. Every other
     * case, including no runtime selected, falls through to the superclass.
     */
    protected IStatus doValidateProperty(String propertyName) {
        if ("EditModelOperationDataModel.PROJECT_NAME".equals(propertyName) && //$NON-NLS-1$
                !getBooleanProperty(NEW_PROJECT)) {
            IProject project = getProjectDataModel().getProject();
            if ((project != null) && project.exists()) {
                return OK_STATUS;
            }
        } else if ("J2EEModuleCreationDataModel.J2EE_MODULE_VERSION".equals(propertyName) || //$NON-NLS-1$
                "ServerTargetDataModel.RUNTIME_TARGET_ID".equals(propertyName)) { //$NON-NLS-1$
            ServerTargetDataModel serverTargetDataModel = getServerTargetDataModel();
            if (serverTargetDataModel != null) {
                IRuntime runtime = serverTargetDataModel.getRuntimeTarget();
                if (runtime != null) {
                    String msg = null;
                    if (getPortalRuntimeVersion(runtime) == null) {
                        String t = runtime.getName();
                        msg = ResourceHandler.getString("Unknown_ServerTarget", new String[] { t });
                    } else
                        msg = PortletProjectInfo.validateFeature(this, ResourceHandler
                                .getString("Bad_server"),
                                1);
                    if (msg != null) {
                        // Errors carry the plugin id and code 0; a null message means the runtime
                        // was accepted, and checking continues in the superclass.
                        return new Status(IStatus.ERROR, "com.ibm.etools.portal.project", 0, msg, null); //$NON-NLS-1$
                    }
                }
            }
        }

        return super.doValidateProperty(propertyName);
    }

    protected boolean doSetProperty(String propertyName, Object propertyValue) {
        // The superclass stores the value first, so the steps below see the new value; the method
        // returns the superclass result whatever these steps do.
        boolean success = super.doSetProperty(propertyName, propertyValue);
        if ("EditModelOperationDataModel.PROJECT_NAME".equals(propertyName)) { //$NON-NLS-1$
            // A new project name is copied into the shared WebProjectInfo and resets the name
            // prefix, which becomes null when the helper plugin is missing.
            String projectName = (String) propertyValue;
            WebProjectInfo projectInfo = getWebProjectInfo(this);
            projectInfo.setProjectName(projectName);
            setNamePrefix(getDefaultNamePrefix(projectName));
        } else if ("J2EEModuleCreationDataModel.J2EE_MODULE_VERSION".equals(propertyName)) { //$NON-NLS-1$
            updatePortalVersion();
        } else if (PORTAL_VERSION_LBL.equals(propertyName)) {
            // A chosen version label selects the first installed portal runtime with that version;
            // if none matches, the runtime target stays as it was.
            String rid = getPortalRuntimeId((String) propertyValue);
            if (rid != null) {
                setProperty("ServerTargetDataModel.RUNTIME_TARGET_ID", rid); //$NON-NLS-1$
            }
        }
        return success;
    }

    protected void init() {
        WebProjectInfo projectInfo = new WebProjectInfo();
        projectInfo.setProjectLocation(new Path("")); //$NON-NLS-1$
        // Stored before super.init, so doSetProperty and updatePortalVersion find it in place;
        // both use it without a null check.
        setProperty(PROJECT_INFO, projectInfo);

        super.init();

        // make the initial runtime a wps 5.1 runtime
        ServerTargetDataModel serverTargetDataModel = getServerTargetDataModel();
        if (serverTargetDataModel != null) {
            // Collects the valid runtime ids into a set to test for the default; if the default is
            // not offered, the choice made by the superclass stays.
            HashSet<Object> configurations = new HashSet<Object>(Arrays.asList(serverTargetDataModel
                    .getValidPropertyValues("ServerTargetDataModel.RUNTIME_TARGET_ID"))); //$NON-NLS-1$
            if (configurations.contains(DEFAULT_TARGET)) {
                setProperty("ServerTargetDataModel.RUNTIME_TARGET_ID", DEFAULT_TARGET); //$NON-NLS-1$
            }
        }
    }

    /**
     * Registers this class's extra property names so the model accepts them, including the web
     * project type key that getDefaultProperty also supplies.
     */
    protected void initValidBaseProperties() {
        super.initValidBaseProperties();
        addValidBaseProperty(PORTAL_VERSION);
        addValidBaseProperty(PORTAL_VERSION_LBL);
        addValidBaseProperty(PORTLET_TYPE);
        addValidBaseProperty(PROJECT_INFO);
        addValidBaseProperty(NEW_PROJECT);
        addValidBaseProperty(REGISTRY_READER);
        addValidBaseProperty(CREATE_PORTLET);
        addValidBaseProperty(NAME_PREFIX);
        addValidBaseProperty("WebProjectFeaturesDataModel.WEB_PROJECT_TYPE"); //$NON-NLS-1$
        addValidBaseProperty(PortletProjectCreationDataModel.SILENT_MODE);
    }

    /**
     * Defaults are module version 23, PORTAL_51_ID for the portal version, web project type 2 and
     * SILENT_MODE false; all other properties are left to the superclass.
     */
    protected Object getDefaultProperty(String propertyName) {
        if (propertyName.equals("J2EEModuleCreationDataModel.J2EE_MODULE_VERSION")) { //$NON-NLS-1$
            return new Integer(23);
        } else if (propertyName.equals(PORTAL_VERSION)) {
            return new Integer(PORTAL_51_ID);
        } else if (propertyName.equals("WebProjectFeaturesDataModel.WEB_PROJECT_TYPE")) { //$NON-NLS-1$
            return new Integer(2);
        } else if (propertyName.equals(PortletProjectCreationDataModel.SILENT_MODE)) {
            return Boolean.FALSE;
        } else {
            return super.getDefaultProperty(propertyName);
        }
    }

    /**
     * Derives the portal version id from the runtime target first and from the module version
     * second. A recognized portal runtime that reports "5.1" gives 51. Otherwise module version 12
     * gives 42 and 13 gives 50, and any other case keeps the -1 sentinel, so nothing changes. For
     * example, a non-portal runtime with module version 13 sets PORTAL_VERSION to 50 and the
     * WebProjectInfo property to "5.0".
     */
    private void updatePortalVersion() {
        int targetVersion = -1;
        ServerTargetDataModel serverTargetDMO = getServerTargetDataModel();
        if (serverTargetDMO != null
                && PORTAL_51_STR.equals(getPortalRuntimeVersion(serverTargetDMO.getRuntimeTarget()))) {
            targetVersion = PORTAL_51_ID;
        } else {
            switch (getJ2EEVersion()) {
                case 12: {
                    targetVersion = PORTAL_42_ID;
                    break;
                }

                case 13: {
                    targetVersion = PORTAL_50_ID;
                    break;
                }
            }
        }

        if (targetVersion != -1) {
            setIntProperty(PORTAL_VERSION, targetVersion);
            getWebProjectInfo(this).setProperty("PORTAL-VERSION", //$NON-NLS-1$
                    getPortalVersion(targetVersion));
            // The label is synced only when the runtime is a recognized portal runtime; with any
            // other runtime the label keeps its earlier value.
            if (serverTargetDMO != null
                    && getPortalRuntimeVersion(serverTargetDMO.getRuntimeTarget()) != null) {
                setProperty(PORTAL_VERSION_LBL, getPortalVersion(targetVersion));
            }
        }
    }

    /**
     * Returns the runtime type's version only for runtimes that WPSRuntimeUtil accepts; a null
     * runtime, any other runtime, or a runtime without a type gives null.
     */
    public static String getPortalRuntimeVersion(IRuntime runtime) {
        if (runtime != null && WPSRuntimeUtil.isWPSRuntime(runtime)) {
            IRuntimeType type = runtime.getRuntimeType();
            if (type != null) {
                return type.getVersion();
            }
        }
        return null;
    }

    /**
     * Gathers the versions of all installed portal runtimes in sorted order. Two runtimes with the
     * same version give duplicate entries, and with no portal runtimes the array is empty.
     */
    public String[] getPortalRuntimeVersions() {
        String[] versions = new String[] {};
        ArrayList<String> versionList = new ArrayList<String>();
        for (IRuntime runtime : (List<IRuntime>) ServerCore.getResourceManager().getRuntimes()) {
            String version = getPortalRuntimeVersion(runtime);
            if (version != null) {
                versionList.add(version);
            }
        }
        // The empty array only supplies the element type; toArray returns a correctly sized array
        // of that type.
        versions = versionList.toArray(versions);
        Arrays.sort(versions);
        return versions;
    }

    /**
     * Returns the id of the first runtime in the resource manager's list whose portal version
     * equals the argument, or null; a null argument matches nothing.
     */
    public String getPortalRuntimeId(String portalVersion) {
        for (IRuntime runtime : (List<IRuntime>) ServerCore.getResourceManager().getRuntimes()) {
            String version = getPortalRuntimeVersion(runtime);
            if (version != null && version.equals(portalVersion)) {
                return runtime.getId();
            }
        }
        return null;
    }

    protected Object[] doGetValidPropertyValues(String propertyName) {
        // The label combo is offered the installed portal runtime versions, the same values that
        // doSetProperty can turn into a runtime id.
        if (propertyName.equals(PORTAL_VERSION_LBL)) {
            return getPortalRuntimeVersions();
        }
        return super.doGetValidPropertyValues(propertyName);
    }

}
