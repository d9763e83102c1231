/*
 * Implements the EMF ResourceLocator for the editor model. Image names resolve to GIF URLs under
 * the plugin's icons folder, and strings come from Messages. When substitutions are supplied, the
 * strings are formatted with MessageFormat. The translate flags are ignored.
 */
package com.ibm.etools.portaledit.internal.utils;

import com.ibm.etools.portaledit.PortalEditPlugin;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.MissingResourceException;

import org.eclipse.emf.common.CommonPlugin;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.common.util.WrappedException;

/**
 *
 * Load icons and strings 
 */
public class ModelResourceLocator implements ResourceLocator {
	
	public static final ModelResourceLocator INSTANCE = new ModelResourceLocator();

	public URL getBaseURL() {
		return PortalEditPlugin.getDefault().getBaseURL();
	}

	protected Object doGetImage(String name) throws IOException {
		
		// Drops a leading "full/", so "full/obj16/x" and "obj16/x" both map to icons/obj16/x.gif.
		if (name.startsWith("full/")) //$NON-NLS-1$
			name = name.substring("full/".length()); //$NON-NLS-1$

		// The base URL is joined by plain string concatenation, so it must end with a slash.
		URL image = new URL(getBaseURL() + "icons/" + name + ".gif"); //$NON-NLS-1$ //$NON-NLS-2$
		
		// make sure that the image is really there
		image.openStream().close();
		
		// The URL is only returned after the stream probe above succeeds, so a missing file
		// surfaces as an IOException rather than a dead URL.
		return image;
	}

	/**
	 * Returns the image denoted by the specified URI.
	 */
	public Object getImage(String uri) {
		
		try {
			return doGetImage(uri);
		}
		catch (MalformedURLException exception) {
			throw new WrappedException(exception);
		}
		catch (IOException exception) {
			// An unreadable image becomes a MissingResourceException keyed by the uri.
			throw 
				new MissingResourceException(
					CommonPlugin.INSTANCE.getString("_UI_StringResourceNotFound_exception", new Object[] { uri }), //$NON-NLS-1$
					getClass().getName(),
					uri);	
		}

	}

	public String getString(String key) {
		return Messages.getString(key);
	}
	
	public String getString(String key, Object [] substitutions) {
		// Substitutions fill {0}, {1} and so on.
		return MessageFormat.format(Messages.getString(key), substitutions);
	}	

	public String getString(String key, boolean translate) {
		return getString(key);
	}

	public String getString(String key, Object [] substitutions, boolean translate) {
		return getString(key, substitutions);
	}


}
