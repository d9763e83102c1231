// Stand-in for the IDE's content settings of workspace files (com.ibm.sse.contentproperties): the
// properties set on each file, kept in memory.
package com.ibm.sse.contentproperties;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IResource;

public class ContentSettings {
	private static final ContentSettings instance = new ContentSettings();
	private final Map settings = new HashMap();

	public static ContentSettings getInstance() {
		return instance;
	}

	public synchronized String getProperty(IResource resource, String name) {
		Map properties = (Map) settings.get(resource.getFullPath());
		return properties == null ? null : (String) properties.get(name);
	}

	public synchronized void setProperty(IResource resource, String name, String value) {
		Map properties = (Map) settings.get(resource.getFullPath());
		if (properties == null) {
			settings.put(resource.getFullPath(), properties = new HashMap());
		}
		properties.put(name, value);
	}
}
