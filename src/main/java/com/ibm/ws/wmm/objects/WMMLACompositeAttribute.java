/*
 * Links a composite attribute id to a component attribute id, both int, with required and key
 * properties that begin at 0. Values are stored and returned unchanged, so consistency between
 * records is left to the callers.
 */
package com.ibm.ws.wmm.objects;

public class WMMLACompositeAttribute {
	
	private int compositeId;
	private int componentId;
	private int requiredInCompositeAttribute = 0;
	
	/**
	 * Starts at 0, matching requiredInCompositeAttribute.
	 */
	private int keyInCompositeAttribute=0;
	public int getComponentId() {
		return componentId;
	}
	public int getCompositeId() {
		return compositeId;
	}
	public int getRequiredInCompositeAttribute() {
		return requiredInCompositeAttribute;
	}
	public void setComponentId(int newComponentId) {
		componentId = newComponentId;
	}
	public void setCompositeId(int newCompositeId) {
		compositeId = newCompositeId;
	}
	public void setRequiredInCompositeAttribute(int newRequiredInCompositeAttribute) {
		requiredInCompositeAttribute = newRequiredInCompositeAttribute;
	}
	public int getKeyInCompositeAttribute() {
		return keyInCompositeAttribute;
	}
	public void setKeyInCompositeAttribute(int keyInCompositeAttribute) {
		this.keyInCompositeAttribute = keyInCompositeAttribute;
	}
}
