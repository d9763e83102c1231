/* Stand-in for the application server tools' common version 5 plug-in, a host plug-in
 * (com.ibm.etools.websphere.tools.v5.common.internal.JavaServerV5Common): the base of a test server
 * with Java settings: its property listeners and its library path; the class path and system
 * properties of the host's server are not held here. Only the members the project calls. */
package com.ibm.etools.websphere.tools.v5.common.internal;

import com.ibm.wtp.server.java.core.SystemProperty;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.eclipse.jdt.core.IClasspathEntry;

public abstract class JavaServerV5Common {
	protected transient Vector propertyListeners;

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		if (propertyListeners == null)
			propertyListeners = new Vector();
		propertyListeners.add(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		if (propertyListeners != null)
			propertyListeners.remove(listener);
	}

	public abstract String getJavaLibraryPath();

	public abstract int getJavaLibraryPathOption();

	public abstract String[] getVMArguments();

	/** A read-only server keeps its option; a working copy stores it. */
	public void setJavaLibraryPathOption(int option) {
	}

	public String getPath() {
		return getJavaLibraryPath();
	}

	public int getPathType() {
		return getJavaLibraryPathOption();
	}

	public void setPathType(int type) {
		setJavaLibraryPathOption(type);
	}

	public IClasspathEntry[] getRawClasspath() {
		return new IClasspathEntry[0];
	}

	public List<SystemProperty> getSystemProperties() {
		return new ArrayList<SystemProperty>();
	}
}
