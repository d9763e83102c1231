/*
 * Cacheable command holding a UI context, its context path and a version; execution does no work,
 * so data enters through setters and returns from the cache through setOutputProperties.
 */
package com.ibm.wps.pdm.cache;

import com.ibm.websphere.command.CacheableCommandImpl;
import com.ibm.websphere.command.TargetableCommand;
import com.ibm.wps.pdm.ui.UIContext;

/*
 * UIContext cache data
 */
public class UICache extends CacheableCommandImpl {

	private String contextPath;
	private UIContext uiContext;
	private int version = 0;

	public String getContextPath() {
		return contextPath;
	}
	
	public UIContext getUIContext() {
		return uiContext;
	}
	
	public int getVersion() {
		return version;
	}
	
	/**
	 * Only the context path is required; the context and version may stay unset.
	 */
	public boolean isReadyToCallExecute() {
		return contextPath != null;
	}
	
	public void performExecute() throws Exception {}

	public void setContextPath(String string) {
		contextPath = string;
	}
	
	public void setOutputProperties(TargetableCommand fromCommand) {
		// Throws ClassCastException if given any other command type.
		UICache other  = (UICache) fromCommand;
		this.contextPath = other.contextPath;
		this.uiContext = other.uiContext;
		this.version = other.version;
	}

	public void setUIContext(UIContext context) {
		uiContext = context;		
	}

	public void setVersion(int version) {
		this.version = version;
	}

}
