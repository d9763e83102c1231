/*
 * Holds the wiring data collected for one portlet. Entity and window name are fixed at
 * construction, and the portlet element, project, info objects, title and message lists are filled
 * in later through setters. The three derived queries only test for null: a project counts as
 * available once one is set, and a portlet is a source once outputs are set and a target once
 * inputs are set. An empty array still counts as set.
 */
package com.ibm.etools.portaledit.internal.attrview;

import com.ibm.etools.portal.designtime.project.C2AMessageInfo;
import com.ibm.etools.portal.designtime.project.C2APortletInfo;
import com.ibm.etools.portal.designtime.project.C2ASchemaInfo;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;

import org.eclipse.core.resources.IProject;

public class WirablePortletInfo {
	
	private String  portletEntity;
	private String  windowName;
	private ApplicationElement aePortlet = null;
	private IProject project = null;
	/**
	 * Starts true and stays so until setIsWPproject changes it.
	 */
	private boolean isWPproject = true;
	private C2APortletInfo pInfo = null;
	private C2ASchemaInfo sInfo = null;
	private String  title = null;
	private C2AMessageInfo[] outputs = null;
	private C2AMessageInfo[] inputs = null;
	
	/**
	 * Package-private, so only classes in this package create instances.
	 */
	WirablePortletInfo(String portletEntity, String windowName) {
       this.portletEntity = portletEntity;
	   this.windowName    = windowName;
	}
	
	public String getPortletEntity() {
		return portletEntity;
	}
	public String getWindowName() {
		return windowName;
	}
	
	public ApplicationElement getPortlet() {
		return aePortlet;
	}
	public IProject getProject() {
		return project;
	}
	public boolean isWPproject() {
		return isWPproject ;
	}
	public C2APortletInfo getPortletInfo() {
		return pInfo;
	}
	public C2ASchemaInfo getSchemaInfo() {
		return sInfo;
	}
	public String getTitle() {
		return title ;
	}
	public C2AMessageInfo[] getOutputs(){
		return outputs;
	}
	public C2AMessageInfo[] getInputs(){
		return inputs;
	}
	
	public void setPortlet(ApplicationElement aePortlet) {
		this.aePortlet = aePortlet;
	}
	public void setProject (IProject project) {
		this.project = project;
	}
	public void setIsWPproject (boolean isWPproject) {
		this.isWPproject =  isWPproject;
	}
	public void setPortletInfo(C2APortletInfo pInfo){
		this.pInfo = pInfo;
	}
	public void setSchemaInfo(C2ASchemaInfo sInfo){
		this.sInfo = sInfo;
	}
	public void setTitle(String title){
		this.title = title;
	}
	public void setOutputs(C2AMessageInfo[] outputs){
		this.outputs = outputs;
	}
	public void setInputs(C2AMessageInfo[] inputs){
		this.inputs = inputs;
	}
	
	/**
	 * True only after setProject has been given a non-null project.
	 */
	public boolean isProjectAvailable(){
		return project != null;
	}
	/**
	 * An empty outputs array still counts as a source; only null means not a source.
	 */
	public boolean isSourcePortlet(){
		return outputs != null;
	}
	/**
	 * An empty inputs array still counts as a target; only null means not a target.
	 */
	public boolean isTargetPortlet(){
		return inputs != null;
	}
}
