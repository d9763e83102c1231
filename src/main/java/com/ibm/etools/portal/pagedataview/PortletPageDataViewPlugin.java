package com.ibm.etools.portal.pagedataview;

import java.io.IOException;
import java.net.URL;

import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class PortletPageDataViewPlugin extends AbstractUIPlugin {
	
	private static PortletPageDataViewPlugin plugin;

	public PortletPageDataViewPlugin() {
		super();
		// getDefault returns null until the platform constructs the plugin; the last constructed
		// instance wins.
		plugin = this;
	}

	public static PortletPageDataViewPlugin getDefault() {
		return plugin;
	}

	/**
	 * @param path icon path relative to the icons folder
	 * @return the cached image
	 */
	public Image getImage(String path) {
		ImageRegistry registry = getImageRegistry();
		Image data = registry.get(path);
		// Images are cached by path. The registry owns them, so callers must not dispose them.
		if (data == null) {
			ImageDescriptor descriptor = getImageDescriptor(path);
			registry.put(path, descriptor);
			data = registry.get(path);
		}
		return data;
	}

	/**
	 * @param path icon path relative to the icons folder
	 * @return the image descriptor, or null if the icon cannot be resolved
	 */
	public ImageDescriptor getImageDescriptor(String path) {
		try {
			URL url = Platform.find(
						getBundle(),
						new Path("icons/" + path)); //$NON-NLS-1$
			if (url == null) {
				return null;
			}
			return ImageDescriptor.createFromURL(
				Platform.asLocalURL(url));
		}
		catch(IOException iox) {
			// An unresolvable icon is logged to stderr and yields a null descriptor.
			iox.printStackTrace();
			return null;
		}
	}
}
