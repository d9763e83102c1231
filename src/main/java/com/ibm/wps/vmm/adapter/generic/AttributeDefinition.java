/*
 * Holds an attribute's name, type, and whether it is multi-valued or required; only name is
 * public.
 */
package com.ibm.wps.vmm.adapter.generic;

public class AttributeDefinition {

	AttributeDefinition(String name, String type, boolean multiValued,
			boolean required) {
		this.name = name;
		this.type = type;
		this.multiValued = multiValued;
		this.required = required;
	}

	public String name;

	String type;

	boolean multiValued;

	boolean required;

}
