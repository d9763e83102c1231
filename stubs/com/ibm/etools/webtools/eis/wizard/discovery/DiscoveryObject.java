// Stand-in for the IDE's EIS tools API (com.ibm.etools.webtools.eis.wizard.discovery.DiscoveryObject):
// only the members the project calls. A node of the back-end's discovery tree (a business object,
// component or field) with its parent and the children found below it.
package com.ibm.etools.webtools.eis.wizard.discovery;

public class DiscoveryObject {
	private String name;
	private String type;
	private DiscoveryObject parent;
	private DiscoveryObject[] children;
	private boolean required;
	private boolean validForCreateOrUpdate;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public DiscoveryObject getParent() {
		return parent;
	}

	public void setParent(DiscoveryObject parent) {
		this.parent = parent;
	}

	public DiscoveryObject[] getChildren() {
		return children;
	}

	public void setChildren(DiscoveryObject[] children) {
		this.children = children;
	}

	public boolean isRequired() {
		return required;
	}

	public void setRequired(boolean required) {
		this.required = required;
	}

	public void setValidForCreateOrUpdate(boolean valid) {
		this.validForCreateOrUpdate = valid;
	}
}
