package com.ibm.wcm.resource.wizards.plugin;

import com.ibm.etools.logging.util.IPluginHelper;
import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.logging.util.PluginHelperImpl;
import com.ibm.itp.wt.nature.WebNatureRuntimeUtilities;
import com.ibm.wcm.resource.wizards.IOutputModelVerification;
import com.ibm.wcm.resource.wizards.ITraceHandler;
import com.ibm.wcm.resource.wizards.WizardEnvironment;
import com.ibm.wcm.resource.wizards.codegen.schemes.IGenerationScheme;
import com.ibm.wcm.resource.wizards.codegen.schemes.IOutputDescriptor;
import com.ibm.wcm.resource.wizards.model.IResourceModel;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.PluginVersionIdentifier;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class WCMPlugin extends AbstractUIPlugin implements IPluginHelper {

	private static final String copyright =
		"Licensed Materials - Property of Example Vendor\n"
			+ "\n"
			+ "5724-B88\n"
			+ "\n"
			+ "\u00a9 Copyright Example Vendor Ltd.  2001, 2002";

	// resource bundles
	private final ResourceBundle codegenMessages =
		ResourceBundle.getBundle(
			"com.ibm.wcm.resource.wizards.codegen.CodegenMessages",
			Locale.getDefault());

	//names of product XML files
	private static final String PRODUCT_XML = "product.xml";

	private static final String PRODUCT_XML_LEVEL_NODE_NAME = "level";

	public static final String WCM_PLUGIN_ID = "com.ibm.wcm.resource.wizards";

	/** Relative path to the DTD directory */
	public static final String RELATIVE_DTD_PATH = "dtd";

	/** Relative path to the images directory */
	public static final String RELATIVE_IMAGE_PATH = "/icons";

	/** New HRF file image file name */
	public static final String HRF_FILE_IMAGE_NAME = "hrf_file.gif";

	/** Content wizard banner image file name */
	public static final String CONTENT_WIZARD_BANNER_IMAGE_NAME =
		"contentuser_banner.gif";

	/** Spot wizard banner image file name */
	public static final String SPOT_BANNER_IMAGE_NAME = "newspot_wiz.gif";

	/** Image for primary tables */
	public static final String PRIMARY_TABLE_IMAGE_NAME =
		"primary_table.gif";

	/** Image for an optional field indicator */
	public static final String STAR_IMAGE_NAME = "star.gif";

	/** Image for the mappings tab */
	public static final String MAPPINGS_TAB_IMAGE_NAME = "mappings.gif";

	/** Image for the deployment tab */
	public static final String DEPLOYMENT_TAB_IMAGE_NAME =
		"deployment.gif";

	/** Image for the user preferences tab */
	public static final String USER_PREFERENCES_TAB_IMAGE_NAME =
		"userPreferences.gif";

	/** Classpath variable name for the PZN plugin directory */
	public static final String PZN_CLASSPATH_VARIABLE_NAME = "PZN_PLUGINDIR";

	/** Classpath variable name for the WCM plugin directory */
	public static final String WCM_CLASSPATH_VARIABLE_NAME = "WCM_PLUGINDIR";

	/** v5.1 resource collections directory name under WEB-INF */
	public static final String RESOURCE_COLLECTIONS_DIRECTORY_V51 =
		"pzn-resourceCollections";

	/** v5 resource collections directory name under WEB-INF */
	public static final String RESOURCE_COLLECTIONS_DIRECTORY_V5 =
		"wcp-resourceCollections";

	/** v4.0.1 resource collections directory name under WEB-INF */
	public static final String RESOURCE_COLLECTIONS_DIRECTORY_V401 =
		"wcm-resourceCollections";

	/** Rules directory name under WEB-INF */
	public static final String RULES_DIRECTORY = "pzn-rules";

	/** v4.0.1 rules directory name under WEB-INF */
	public static final String RULES_DIRECTORY_V401 = "wcm-rules";

	/** v4.0.1 resources directory name */
	public static final String RESOURCES_DIRECTORY_V401 =
		"WCM-RESOURCES";

	/** v5 resources directory name */
	public static final String RESOURCES_DIRECTORY_V5 = "wcp-resources";

	/** Resources directory name */
	public static final String RESOURCES_DIRECTORY = "pzn-resources";

	/** WEB-INF directory name */
	public static final String WEB_INF_DIRECTORY = "WEB-INF";

	/** Allow generation of invalid resources property */
	private static final String ALLOW_INVALID_GEN_PROPERTY =
		"allowInvalidGen";

	/** Console logging property */
	private static final String CONSOLE_LOGGING_PROPERTY = "consoleLog";

	/** Debug output file */
	private static final String LOG_FILE = "debug.log";

	private static final String DEFAULT_ID =
		"com.ibm.wcm.resource.generator";
	private static final String DEFAULT_VERSION = "6.0.0";

	private boolean consoleLog = false;

	private String qualifierComponent = null;

	/** Allow generation of invalid resources */
	public boolean allowGenerationOfInvalidResources = false;

	private static WCMPlugin inst;
	private static Path installPath;

	private ImageRegistry imageRegistry;

	/**
	 * Instance field initializers run right after super(descriptor) returns, so this is set before
	 * getMsgLogger() in the constructor reads it.
	 */
	private final String logFileName =
		getStateLocation().append(LOG_FILE).toString();

	/** Message logger */
	private static MsgLogger logger;

	/**
	 * Constructor for WCMPlugin
	 */
	public WCMPlugin(IPluginDescriptor descriptor) {
		// Must stay first: getStateLocation() in the field initializer needs the descriptor set by
		// the superclass constructor.
		super(descriptor);

		// The logger is static and only created when null, so only the first construction creates
		// it and clears the old debug.log.
		logger = getMsgLogger();
		// Set before anything else calls getDefault(), which startup() and WCPNature.NATURE_ID
		// depend on.
		inst = this;
		try {
			// Stripping the protocol and its colon turns "file:/C:/eclipse/plugins/x/" into
			// "/C:/eclipse/plugins/x/". On IOException, installPath keeps its previous static
			// value, which is null on first load.
			URL url = Platform.resolve(descriptor.getInstallURL());
			String protocol = url.getProtocol();
			// strip the protocol and the following ':'
			installPath =
				new Path(
				url.toString().substring(protocol.length() + 1));
		} 
		catch (IOException e) {
			WizardEnvironment.handleThrowable(e);
		}
	}

	/** 
	 * @see org.eclipse.core.runtime.Plugin#startup()
	 */
	public void startup() throws CoreException {
		WizardEnvironment.traceEntry(WCMPlugin.class, "startup");

		// set up console logging flag

		IPreferenceStore prefs = WCMPlugin.getDefault().getPreferenceStore();
		consoleLog = prefs.getBoolean(CONSOLE_LOGGING_PROPERTY);

		super.startup();

		//set version qualifier component
		WizardEnvironment.setVersionQualifierComponent(getQualifierComponent());

		//set full product name
		WizardEnvironment.setFullProductName(getFullProductName());

		//Set our version of the trace handler
		WizardEnvironment.setTraceHandler(new StudioTraceHandler());

		// StudioOutputModelVerification reads codegenMessages, which is resolved once when the
		// plugin is constructed with the default locale.
		WizardEnvironment.setOutputModelVerification(
			new StudioOutputModelVerification());

		// check property for generation of invalid resources
		boolean isEditable =
			getPreferenceStore().getBoolean(ALLOW_INVALID_GEN_PROPERTY);
		// Level 2 maps to logger level 1 in StudioTraceHandler.trace(String, short).
		WizardEnvironment.trace(
			"setting allowGenerationOfInvalidResources=" + isEditable,
			(short) 2);
		allowGenerationOfInvalidResources = isEditable;

		ExtensionsMitigator.loadExtensions();

		registerPublishListeners();

		WizardEnvironment.traceExit(WCMPlugin.class, "startup");
	}

	/**
	 * Returns the single instance of this plugin.
	 * 
	 * @return WCMPlugin
	 */
	public static WCMPlugin getDefault() {
		return inst;
	}

	/** return plugin's id, or default if plugin does not exist
	 */
	public static String getUniqueIdentifier() {
		// getDefault() is null until a WCMPlugin has been constructed. Until then, callers get the
		// fixed fallback ID.
		if (getDefault() != null)
			return getDefault().getDescriptor().getUniqueIdentifier();
		return DEFAULT_ID;
	}
	/** return plugin's version, or default if plugin does not exist
	 */
	public static String getVersionIdentifier() {
		if (getDefault() != null)
			return getDefault().getDescriptor().getVersionIdentifier().toString();
		return DEFAULT_VERSION;
	}

	/**
	 * @return installation path of the current plugin
	 */
	public IPath getInstallPath() {
		return installPath;
	}

	protected String getQualifierComponent() {
		return getDescriptor().getVersionIdentifier().getQualifierComponent();
	}

	/**
	 * Returns the full product name for this plugin
	 * 
	 * @return provider name, label and major.minor.service version
	 */
	protected String getFullProductName() {
		// The qualifier is left out. Provider "P", label "L" and version 6.0.0.q give "P L 6.0.0".
		PluginVersionIdentifier identifier =
			getDescriptor().getVersionIdentifier();
		StringBuffer fullProductName = new StringBuffer();
		fullProductName.append(
			getDescriptor().getProviderName()).append(
			" ").append(
			getDescriptor().getLabel()).append(
			" ").append(
			identifier.getMajorComponent()).append(
			".").append(
			identifier.getMinorComponent()).append(
			".").append(
			identifier.getServiceComponent());
		return fullProductName.toString();
	}

	/**
	 * Returns the image with the given name
	 * 
	 * @return Image the image associated with the name
	 */
	public Image getImage(String imageName) {

		// create a new image registry the first time the image registry is requested
		if (imageRegistry == null)
			imageRegistry = new ImageRegistry();

		//check the registry to see if the image exists
		Image image = imageRegistry.get(imageName);

		// the image does not exist in the registry so create a image descriptor, add it
		// to the registry, and then retrieve it from the registry 
		if (image == null) {
			// If the URL cannot be built, the exception goes to the handler and iconUrl stays
			// null.
			URL iconUrl = null;
			try {
				iconUrl =
					new URL(
						Platform.resolve(getDescriptor().getInstallURL())
							+ RELATIVE_IMAGE_PATH
							+ "/"
							+ imageName);
			} 
			catch (Exception e) {
				WizardEnvironment.handleThrowable(e);
			}

			// the image descriptor is created using the URL and the image registry is updated
			ImageDescriptor imageDescriptor=ImageDescriptor.createFromURL(iconUrl);
			imageRegistry.put(imageName, imageDescriptor);

			// retrieve the image from the registry
			image = imageRegistry.get(imageName);
		}
		return image;
	}
	
	/**
	 * Returns the image descriptor with the given name
	 * 
	 * @return ImageDescriptor the image descriptor associated with the name
	 */
	public ImageDescriptor getImageDescriptor(String imageName) {
		// create a new image registry the first time the image registry is requested
		if (imageRegistry == null)
			imageRegistry = new ImageRegistry();

		URL iconUrl = null;
		try {
			iconUrl =
				new URL(
					Platform.resolve(getDescriptor().getInstallURL())
						+ RELATIVE_IMAGE_PATH
						+ "/"
						+ imageName);
		} 
		catch (Exception e) {
			WizardEnvironment.handleThrowable(e);
		}

		// the image descriptor is created using the URL and the image registry is updated
		ImageDescriptor imageDescriptor=ImageDescriptor.createFromURL(iconUrl);
		if (imageRegistry.get(imageName) == null)
			imageRegistry.put(imageName, imageDescriptor);

		return imageDescriptor;
	}
	
	/**
	 * Traces entry and exit; no publish listeners are registered.
	 */
	private void registerPublishListeners() {
		WizardEnvironment.traceEntry(
			WCMPlugin.class,
			"registerPublishListeners");
		WizardEnvironment.traceExit(
			WCMPlugin.class,
			"registerPublishListeners");
	}

	/** Retrieve the path to the resource collections directory for the given project */
	public static IPath getResourceCollectionPath(IProject project) {
		return getWebInfRootPath(project).append(
			RESOURCE_COLLECTIONS_DIRECTORY_V51);
	}

	/** Retrieve the path to the v5 resource collections directory for the given project */
	public static IPath getV5ResourceCollectionPath(IProject project) {
		return getWebInfRootPath(project).append(
			RESOURCE_COLLECTIONS_DIRECTORY_V5);
	}

	/** Retrieve the path to the v4.0.1 resource collections directory for the given project */
	public static IPath getV401ResourceCollectionPath(IProject project) {
		return getWebInfRootPath(project).append(
			RESOURCE_COLLECTIONS_DIRECTORY_V401);
	}

	/** Retrieve the path to the rules directory */
	public static IPath getRulePath(IProject project) {
		return getWebInfRootPath(project).append(RULES_DIRECTORY);
	}

	/** Retrieve the path to the v4.0.1 rules directory */
	public static IPath getV401RulePath(IProject project) {
		return getWebInfRootPath(project).append(RULES_DIRECTORY_V401);
	}

	/** Retrieve the path to the v4.0.1 resources directory */
	public static IPath getV401ResourcesPath(IProject project) {
		return getWebInfRootPath(project).append(RESOURCES_DIRECTORY_V401);
	}

	/**
	 * Return path of the web root for a project.
	 * Return IPath to the [projectRoot]/[webModulePath] of
	 * web client module
	 */
	public static IPath getWebRootPath(IProject project) {
		// This is the workspace-relative project path, for example "/MyWeb". Web projects append
		// their module path, for example "/MyWeb/WebContent". Other projects, or a CoreException,
		// leave the bare project path.
		IPath result = project.getFullPath();

		try {
			if (project.hasNature("com.ibm.wtp.web.StaticWebNature")
				|| project.hasNature("com.ibm.wtp.web.WebNature")) {
				IPath basicWebModulePath =
					WebNatureRuntimeUtilities
						.getRuntime(project)
						.getBasicWebModulePath();
				WizardEnvironment.trace(
					"basicWebModulePath = "
						+ basicWebModulePath.toString());
				result = result.append(basicWebModulePath);
			}
		} catch (CoreException ce) {
			WizardEnvironment.handleThrowable(ce);
		}

		return result;
	}

	/**
	 * Return path of the WEB-INF root for a project.
	 * Return IPath to the [webRoot]/WEB-INF for web projects,
	 * otherwise the project's full path.
	 */
	protected static IPath getWebInfRootPath(IProject project) {
		// For web projects the result is, for example, "/MyWeb/WebContent/WEB-INF". On
		// CoreException, or without a web nature, the bare project path is returned with no
		// WEB-INF segment.
		IPath webInfPath = project.getFullPath();
		try {
			if (project.hasNature("com.ibm.wtp.web.StaticWebNature")
				|| project.hasNature("com.ibm.wtp.web.WebNature")) {
				webInfPath =
					webInfPath.append(
						WebNatureRuntimeUtilities
							.getRuntime(project)
							.getBasicWebModulePath());
				// This runs only after the module path was appended, so WEB-INF always sits under
				// the web module root.
				webInfPath = webInfPath.append(WEB_INF_DIRECTORY);
			}
		} catch (CoreException ce) {
			WizardEnvironment.handleThrowable(ce);
		}
		return webInfPath;
	}

	/** Returns <code>true</code>; every project is treated as a WCM project. */
	public static boolean isValidWCMProject(IProject project) {
		try {
			if (project
				.hasNature("com.ibm.wtp.web.WebNature")) {
				project.getNature("com.ibm.wtp.web.WebNature");
			}
		} catch (CoreException e) {
			WizardEnvironment.handleThrowable(e);
		}
		// The result never depends on the nature checks above. A CoreException is only passed to
		// the handler.
		return true;
	}

	/**
	 * Set the message logger configuration parameters.
	 *
	 * @param config the configuration
	 */
	public void setMsgLoggerConfig(Hashtable config) {
		getMsgLogger().setMsgLoggerConfig(config);
	}

	/**
	 * Get the message logger configuration parameters of the given plugin.
	 * @param plugin the plugin
	 * @return Hashtable with the configuration information
	 * @see #getMsgLoggerConfig()
	 */
	public Hashtable getMsgLoggerConfig(Plugin plugin) {
		// A new helper is created on each call, so no configuration is cached here.
		return new PluginHelperImpl().getMsgLoggerConfig(plugin);
	}

	/**
	 * Get the message logger configuration parameters of this plugin.
	 * @return Hashtable with the configuration information
	 * @see #getMsgLoggerConfig(Plugin)
	 */
	public Hashtable getMsgLoggerConfig() {
		return getMsgLoggerConfig(this);
	}

	/**
	 * @return the message logger instance
	 */
	public MsgLogger getMsgLogger() {
		if (logger == null) {
			logger =
				(MsgLogger) MsgLogger.getFactory().getLogger(
					PluginHelperImpl.getMsgLoggerName(this),
					this);

			// Plain-text output, so debug.log can be read directly.
			logger.setXMLFormat(false);

			try {
				File logFile = new File(logFileName);
				// The previous session's log is removed once, when the shared logger is first
				// created. Later calls reuse it and never truncate the file.
				if (logFile.exists()) {
					logFile.delete();
				}
			} catch (Throwable t) {
				WizardEnvironment.handleThrowable(t);
			}

			logger.setFileName(logFileName);
		}
		return logger;
	}

	/**
	 * Returns null when every output file across all schemes has a distinct relative path and file
	 * name. Otherwise it returns a message naming the first duplicate found.
	 */
	class StudioOutputModelVerification implements IOutputModelVerification {

		/* (non-Javadoc)
		 * @see com.ibm.wcm.resource.wizards.IOutputModelVerification#checkOutputModelStatus(com.ibm.wcm.resource.wizards.codegen.schemes.IGenerationScheme[], com.ibm.wcm.resource.wizards.model.IResourceModel)
		 */
		public String checkOutputModelStatus(
			IGenerationScheme[] generationSchemes,
			IResourceModel resourceModel) {
			String message = null;
			// One set spans all schemes, so the same target produced by two different schemes is
			// also reported.
			Set files = new HashSet();

			for (int i = 0; i < generationSchemes.length; i++) {
				// Null scheme entries are skipped. A null array, or a scheme returning a null
				// collection, is not handled.
				if (generationSchemes[i] != null) {
					Collection descriptors =
						generationSchemes[i].getOutputDescriptors(
							resourceModel);
					for (Iterator iterator = descriptors.iterator();
						iterator.hasNext();
						) {
						IOutputDescriptor currentDescriptor =
							(IOutputDescriptor) iterator.next();
						File targetFile =
							new File(
								currentDescriptor.getRelativePath(),
								currentDescriptor.getFileName());
						// Set.add returns false when an equal File is already present. File
						// equality compares the path strings as the platform file system does.
						boolean isDuplicate = !files.add(targetFile);

						if (isDuplicate) {
							String duplicateFileName = targetFile.getPath();
							// A leading separator is dropped for display only, so "/web/a.jsp" is
							// shown as "web/a.jsp".
							if (duplicateFileName.startsWith(File.separator))
								duplicateFileName =
									duplicateFileName.substring(1);
							String[] duplicateArg = new String[] {
								duplicateFileName };

							message =
								MessageFormat.format(
									codegenMessages.getString(
										"UI_ER_MORE_THAN_ONE_OUTPUT_FILE_HAS_THE_SAME_NAME"),
									duplicateArg);
							// This only leaves the descriptor loop. The check below stops the
							// scheme loop.
							break;
						}
					}
				}
				if (message != null) {
					break;
				}
			}
			return message;
		}
	}

	/**
	 * Our version of the trace handler
	 */
	class StudioTraceHandler implements ITraceHandler {

		public StudioTraceHandler() {
			super();
		}

		/* (non-Javadoc)
		* @see com.ibm.wcm.resource.wizards.ITraceHandler#handleThrowable(java.lang.Throwable)
		*/
		public void handleThrowable(Throwable throwable) {
			// prefix the message with a time stamp
			String time_message =
				"["
					+ (new Date(System.currentTimeMillis())).toString()
					+ "]";

			// log object
			if (logger != null) {
				// Throwables are logged at logger level 7, the same level that trace level 0 maps
				// to.
				logger.write(7, time_message);
				logger.write(7, throwable);
			}

			// print out to stderr
			if (consoleLog) {
				// The timestamp is printed without a newline, so the stack trace follows on the
				// same line. consoleLog stays false until startup() reads the preference.
				System.err.print(time_message);
				throwable.printStackTrace();
			}

		}

		/* (non-Javadoc)
		* @see com.ibm.wcm.resource.wizards.ITraceHandler#trace(java.lang.String)
		*/
		public void trace(String message) {
			// prefix the message with a time stamp
			String time_message =
				"["
					+ (new Date(System.currentTimeMillis())).toString()
					+ "] - "
					+ message;

			// log object
			if (logger != null)
				logger.write(1, time_message);

			// print out to stdout
			if (consoleLog)
				System.out.println(time_message);
		}

		/* (non-Javadoc)
		* @see com.ibm.wcm.resource.wizards.ITraceHandler#trace(java.lang.String, short)
		*/
		public void trace(String message, short level) {
			// prefix the message with a time stamp
			String time_message =
				"["
					+ (new Date(System.currentTimeMillis())).toString()
					+ "] - "
					+ message;

			// log object; map the trace level to a logger level
			if (logger != null) {
				// Trace levels 0, 1 and 2 map to logger levels 7, 3 and 1. Any other level falls
				// back to 1, the same as trace(String).
				int logLevel = 1;
				switch (level) {
					case 0 :
						logLevel = 7;
						break;
					case 1 :
						logLevel = 3;
						break;
					case 2 :
						logLevel = 1;
						break;
					default :
						break;
				}
				logger.write(logLevel, time_message);
			}

			// print out to stdout
			if (consoleLog)
				System.out.println(time_message);
		}
	}
}
