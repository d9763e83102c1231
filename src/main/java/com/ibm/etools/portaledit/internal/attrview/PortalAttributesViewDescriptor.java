package com.ibm.etools.portaledit.internal.attrview;

/**
 * Describes a folder or a page of the attributes view: the simple name of its class (in the folders
 * or pages package; empty for none) and its name, the one PortalAttributesViewUtil.findPage gives.
 */
public abstract class PortalAttributesViewDescriptor {

	private final String className;

	private final String name;

	protected PortalAttributesViewDescriptor(String className, String name) {
		this.className = className;
		this.name = name;
	}

	public String getClassName() {
		return className;
	}

	public String getName() {
		return name;
	}
}
