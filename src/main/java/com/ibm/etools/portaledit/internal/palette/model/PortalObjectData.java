package com.ibm.etools.portaledit.internal.palette.model;

/**
 * An entry of the designer's palette: what a drop of it on the design pane adds, named by the class
 * of the command that adds it.
 */
public class PortalObjectData {
	private final String label;
	private final Class commandClass;

	public PortalObjectData(String label, Class commandClass) {
		this.label = label;
		this.commandClass = commandClass;
	}

	public String getLabel() {
		return label;
	}

	public Class getCommandClass() {
		return commandClass;
	}

	public String toString() {
		return label;
	}
}
