/*
 * Describes one wire that links a source portlet window's property to a target window's action and
 * target parameter. Captions start out as the raw property and action names until setters replace
 * them. Portlet titles, the two WirablePortletInfo objects and the message infos are all attached
 * after construction. equals(WireInfo) decides identity from the five routing fields alone.
 */
package com.ibm.etools.portaledit.internal.attrview;

import com.ibm.etools.portal.designtime.project.C2AMessageInfo;

public class WireInfo {
	private String wireName;
	private String srcPortletWindow;
	private String property;
	private String trgPortletWindow;
	private String action;
	private String trgParam;
	/**
	 * Set by the seven-argument constructor; the shorter constructors always pass true.
	 */
	private boolean globalType;
	private String srcPortletTitle = null;
	private String trgPortletTitle = null;
	private String propertyCaption = null;
	private String actionCaption   = null;
	private WirablePortletInfo wInfoSource;
	private WirablePortletInfo wInfoTarget;
	private C2AMessageInfo  mInfoProperty ;
	private C2AMessageInfo  mInfoAction   ;
	
	
	/**
	 * Creates an unnamed global wire; the wire name stays null.
	 */
	WireInfo(String src, String property, String tp, String action, String tpz) {
		this (null, src, property, tp, action, tpz, true);
	}
	/**
	 * Named wire, always global.
	 */
	WireInfo(String wn, String src, String property, String tp, String action, String tpz) {
		this (wn, src, property, tp, action, tpz, true);
	}
	/**
	 * The property and action captions are copied from the raw names, so getPropertyCaption and
	 * getActionCaption return them until the setters run.
	 */
	WireInfo(String wn, String src, String property, String tp, String action, String tpz, boolean global) {
		this.wireName = wn;
		this.srcPortletWindow = src;
		this.trgPortletWindow = tp;
		this.property = property;
		this.action   = action;
		this.trgParam = tpz;
		this.globalType = global;
		this.propertyCaption = property;
		this.actionCaption   = action;
	}

	public String getWireName() {
		return this.wireName;
	}
	
	public String getSourcePortletWindow() {
		return this.srcPortletWindow;
	}
	
	public String getTargetPortletWindow() {
		return this.trgPortletWindow;
	}
	public String getProperty() {
		return this.property;
	}
	public String getAction() {
		return this.action;
	}
	public String getTargetParam() {
		return this.trgParam;
	}
	public boolean isGlobalWire() {
		return this.globalType;
	}
	
	public void setSrcPortletTitle(String srcTitle) {
		this.srcPortletTitle = srcTitle;
	}
	public void setTrgPortletTitle(String trgTitle) {
		this.trgPortletTitle = trgTitle;
	}
	public void setPropertyCaption(String propertyCaption) {
		this.propertyCaption = propertyCaption;
	}
	public void setActionCaption(String action) {
		this.actionCaption = action;
	}
	
	public String getSrcPortletTitle() {
		return this.srcPortletTitle;
	}
	
	public String getPropertyCaption() {
		return this.propertyCaption;
	}
	
	public String getTrgPortletTitle() {
		return this.trgPortletTitle;
	}
	
	public String getActionCaption() {
		return this.actionCaption;
	}
	
	public WirablePortletInfo getSourceWirableInfo() {
		return wInfoSource;
	}
	
	public WirablePortletInfo getTargetWirableInfo() {
		return wInfoTarget;
	}
	
	public C2AMessageInfo getPropertyMessageInfo() {
		return mInfoProperty;
	}
	
	public C2AMessageInfo getActionMessageInfo() {
		return mInfoAction;
	}
	
	public void setSourceWirableInfo (WirablePortletInfo info) {
		wInfoSource = info;
	}
	public void setTargetWirableInfo (WirablePortletInfo info) {
		wInfoTarget = info;
	}
	public void setPropertyMessageInfo (C2AMessageInfo mInfo) {
		this.mInfoProperty = mInfo;
	}
	public void setActionMessageInfo (C2AMessageInfo mInfo) {
		this.mInfoAction = mInfo;
	}
	
	/**
	 * An overload, not an override of equals(Object), so collections and equals(Object) calls
	 * still compare identity. It compares source window, property, target window, action and
	 * target parameter only. Wire name, global flag, captions and titles are ignored, so two wires
	 * differing only in name are equal. This object's five fields must be non-null, and so must
	 * that.
	 */
	public boolean equals(WireInfo that) {
		if ( this.srcPortletWindow.equals(that.getSourcePortletWindow()) 
				&& this.property.equals(that.getProperty())
				&& this.trgPortletWindow.equals(that.getTargetPortletWindow())
				&& this.action.equals(that.getAction())
				&& this.trgParam.equals(that.getTargetParam()))
			return true;
		else 
			return false;
	}
}
