package com.ibm.etools.portaledit;

import com.ibm.etools.portaledit.internal.PortalProjectNature;
import com.ibm.etools.portaledit.internal.PortalResourceLocator;
import com.ibm.etools.portaledit.internal.preference.PortalDesignerPreferenceManager;
import com.ibm.etools.portaledit.internal.resource.PortalResourceLocatorImpl;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import org.eclipse.core.internal.runtime.ResourceTranslator;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.CommonPlugin;
import org.eclipse.emf.common.util.Logger;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * This is the Eclipse plugin class for the Portal Editor Framework.
 */

public class PortalEditPlugin extends AbstractUIPlugin implements Logger {
	/**
	 * Returns the BASE URL for this plugin.
	 * 
	 * @return URL
	 */

	public URL getBaseURL() {
		// The root entry of the bundle; icon URLs in getImageDescriptor are resolved relative to
		// it.
		return getBundle().getEntry("/"); //$NON-NLS-1$
	}

	/*
	 * @see Logger#log(Object)
	 */
	public void log(Object logEntry) {
		// A status is logged unchanged, so it keeps its own severity.
		if (logEntry instanceof IStatus) {
			IStatus status = (IStatus) logEntry;

			getLog().log(status);
		} else {
			if (logEntry == null) {
				// A null entry is replaced by an exception whose stack trace shows the caller, so
				// the log still records where the null came from.
				logEntry = new RuntimeException(CommonPlugin.INSTANCE.getString("_UI_NullLogEntry_exception")).fillInStackTrace(); //$NON-NLS-1$
			}

			if (logEntry instanceof Throwable) {
				Throwable throwable = (Throwable) logEntry;
				String message = throwable.getMessage();
				// A throwable without a message is logged with an empty message rather than null.
				if (message == null) {
					message = ""; //$NON-NLS-1$
				}

				getLog().log(new Status(IStatus.WARNING, getBundle().getSymbolicName(), 0, message, throwable));
			} else {
				// Any other object is logged as a warning using its toString() text.
				getLog().log(new Status(IStatus.WARNING, getBundle().getSymbolicName(), 0, logEntry.toString(), null));
			}
		}
	}

	public static final String PLUGIN_ID = "com.ibm.etools.portaledit";  //$NON-NLS-1$

	private static PortalEditPlugin plugin;
	private static final String DEFAULT_PORTAL_VERSION_EXTENSION = "defaultPortalVersion";
	private static String DEFAULT_PORTAL_VERSION = null;

	/**
	 * The constructor.
	 */
	public PortalEditPlugin() {
		super();
		// Sets the shared instance, so getDefault() returns null until the platform has
		// constructed the plugin.
		plugin = this;
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);		
	}

	public void stop(BundleContext context) throws Exception {
		super.stop(context);
	}


	/**
	 * For convenience, get the PortalProjectNature from the given IProject.
	 * @param project the IProject object to extract the PortalProjectNature from
	 * @return the project's PortalProjectNature, or null
	 */	

	public static PortalProjectNature getPortalProjectNature(IProject project) {
		PortalProjectNature projectNature = null;		
		try {
			// A project without the nature, or one that is closed, makes getNature fail; the error
			// is logged and null is returned.
			projectNature = (PortalProjectNature) project.getNature(PortalProjectNature.NATURE_ID);
		} 
		catch (CoreException exc) {
			getDefault().log(exc);
		}	
		return projectNature;
	}
	/**
	 * Returns the shared instance.
	 */
	public static PortalEditPlugin getDefault() {
		return plugin;
	}

	/**
	 * Returns the shared resource locator.
	 */
	public PortalResourceLocator getSampleLocator() {
		return PortalResourceLocatorImpl.getInstance();
	}
	/**
	 * Get the directory into which the plugin is installed.
	 * @return an IPath representing the installation directory.
	 */
	public static IPath getInstallLocation() {
		URL base = getDefault().getBaseURL();
		try {
			// If the URL can't be resolved, the error is logged and the path of the unresolved
			// bundle entry URL is used.
			base = Platform.resolve(base);
		} catch (IOException e) {
			getDefault().log(e);
		}
		return new Path(base.getPath());
	}
	
	public ImageDescriptor getImageDescriptor(String path) {
		ImageDescriptor id = null;
		try {		
			// The path is relative to the icons folder and has no extension; for example
			// "cview16/portalconfig_obj" becomes icons/cview16/portalconfig_obj.gif. A malformed
			// URL is logged and null is returned.
			URL url = new URL(getBaseURL(), "icons/" + path + ".gif"); //$NON-NLS-1$ //$NON-NLS-2$
			id = ImageDescriptor.createFromURL(url);
		} catch(MalformedURLException mue) {
			log(mue);	
		}
		return id;
	}


	/**
	 * Splits the UI locale string on "_" into language, country and variant. For example "en_US"
	 * gives Locale("en", "US"). An empty string gives null, and so does a string of separators
	 * only, since it yields no tokens.
	 */
	public Locale getUILocale() {
		String uiLocale = getUILocaleString();
		if ( (uiLocale == null) || (uiLocale.length() == 0 ) ) {
			return null;
		} 
		int tokensExpected = 3;
		String[] localeArray = new String[tokensExpected];
		StringTokenizer st = new StringTokenizer(uiLocale,"_");
		int i = 0;
		// extra tokens beyond language, country and variant are ignored
		while (st.hasMoreTokens() && (i < localeArray.length)) {
			localeArray[i] = st.nextToken();
			i++;
		}
		switch (i) {
		case 1 : { // language only
			return new Locale(localeArray[0]);
		}
		case 2 : { // language and country
			return new Locale(localeArray[0],localeArray[1]);
		}
		case 3 : { // language, country and variant
			return new Locale(localeArray[0],localeArray[1],localeArray[2]);
		}
		default  : { // i = 0, no token found
			return null;
		}
		}	
	}
		

	public String getUILocaleString() {
		// The preference wins over the platform NL setting, which wins over the JVM default; only
		// an empty or null value falls through to the next source.
		String uiLocale = PortalDesignerPreferenceManager.getDefault().getLocale();
		if ( (uiLocale != null) && (uiLocale.length() != 0) ) {
			//we found a locale in preferences page
			return uiLocale;
		} 
		uiLocale = Platform.getNL();
		if ( (uiLocale != null) && (uiLocale.length() != 0) ) {
			//we found a locale in Platform
			return uiLocale;
		} 				
		return java.util.Locale.getDefault().toString();
	}	
	
	public static String getDefaultPortalVersion() {
		// The value is read once from the plugin's resource bundle and then cached for the rest of
		// the session. A missing key makes getString throw MissingResourceException, and nothing
		// is cached in that case.
		if (DEFAULT_PORTAL_VERSION == null) {
			ResourceBundle resBundle = ResourceTranslator.getResourceBundle(PortalEditPlugin.getDefault().getBundle());
			DEFAULT_PORTAL_VERSION = resBundle.getString(DEFAULT_PORTAL_VERSION_EXTENSION);
		}
		return DEFAULT_PORTAL_VERSION;
	}	
}
