/*
 * Holds the person-tag directory class name and business card attributes; each setter stores its
 * value and then tells every added listener, in the order added, that the settings changed.
 */
package com.ibm.wps.semtag.person;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Config implements ConfigMBean {
	private List _listeners = new ArrayList();
	private String _businessCardAttributes = null;
	private String _directoryClassname = null;
	
	public String getPersonTagBusinessCardAttributes() {
		return _businessCardAttributes;
	}
	
	public String getPersonTagDirectoryClassname() {
		return _directoryClassname;
	}
	
	public void setPersonTagBusinessCardAttributes(String attrs) {
		_businessCardAttributes = attrs;
		configChanged();
	}
	public void setPersonTagDirectoryClassname(String classname) {
		_directoryClassname = classname;
		configChanged();
	}
	public void addListener(ConfigChangeListener listener) {
		_listeners.add(listener);
	}
	/**
	 * Listeners run on the setter's thread; one that throws stops later listeners and propagates
	 * out of the setter.
	 */
	private void configChanged() {
		for (Iterator it = _listeners.iterator(); it.hasNext();) {
			ConfigChangeListener listener = (ConfigChangeListener)it.next();
			listener.configChanged();
		}
	}
}
