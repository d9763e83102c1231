/*
 * Reads edit-mode preferences into fields, taking the update and editor flags from portlet
 * settings and the page size, day count and folder-tree flag from portlet data. Each value has a
 * default when it is absent. init also records which data attribute names the portal editor does
 * not support, then passes options set to edit mode to the base init. The constructor is private,
 * so create is the only way to obtain a bean. Every field except the tools flag is written only
 * through private setters called from init.
 */
package com.ibm.wps.pdm.bean;

import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.wps.pdm.PDMPortletEnvironment;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.HashSet;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletSettings;

public class PDMEditBean extends PDMBaseBean implements Serializable {
	/**
	 * These initial values are overwritten by init, except pdmShowTools, which stays true unless
	 * setPdmShowToolsBtn changes it.
	 */
	boolean pdmUpdates = false;
	boolean pdmEditors = true;
	boolean pdmDisplayFolderTree = true;
	boolean pdmShowTools = true;
	Integer pdmPagination;
	Integer pdmSubNumDays;
	/**
	 * Holds every data attribute name for which the portlet environment reports no portal editor
	 * support.
	 */
	HashSet notSupportedExtensions;
	private static final String COPYRIGHT =  "Licensed Materials - Property of Northwind Software, 5724-E76 and 5724-E77, (C) " + 
	"Copyright Northwind Software 2001, 2004 - All Rights reserved. US Government " + 
	"Users Restricted Rights - Use, duplication or disclosure restricted by " + 
	"GSA ADP Schedule Contract with Northwind Software";
	private static final Log log =
	    LogFactory.getLog(PDMEditBean.class);
	private PDMEditBean() { }
	public static PDMEditBean create(PortletRequest pRequest) throws Exception {
	    if (log.isEntryExitEnabled()) {
	    	log.trace("create(PortletRequest)",
	    	      com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY,
	    	      "entry - portal request = " + pRequest);
	    }
		PDMEditBean result = new PDMEditBean();
		result.init(pRequest);
	    if (log.isEntryExitEnabled()) {
	    	log.trace("create(PortletRequest)",
	    	      com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT,
	    	      "exit - result = " + result);
	    }
		return result;
		}
	protected void init(PortletRequest pRequest) throws Exception {
	    if (log.isEntryExitEnabled()) {
	    	log.trace("init(PortletRequest)",
					  com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY,
					  "entry - portal request = " + pRequest);
	    }
	    PortletSession pSession = pRequest.getPortletSession();
	    PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);
	    PortletSettings ps = pRequest.getPortletSettings();
		PortletData pd = pRequest.getData();
	    // new Boolean(String) yields true only for "true" in any letter case, so a setting such as
	    // "yes" becomes false.
	    Boolean pdmUpdates = new Boolean(false);
	    	if (ps.getAttribute("pdmUpdates") != null) 
	    		pdmUpdates = new Boolean(ps.getAttribute("pdmUpdates"));
	    setPdmUpdates(pdmUpdates.booleanValue());
	    Boolean pdmEditors = new Boolean(true);
			if (ps.getAttribute("pdmEditors") != null)
	    		pdmEditors = new Boolean(ps.getAttribute("pdmEditors"));
	    setPdmEditors(pdmEditors.booleanValue());
	    // The cast requires a String; an absent value defaults to 15 documents per page, and
	    // non-numeric text throws NumberFormatException, which aborts create.
	    String numDocs =  (String) pd.getAttribute("numDocs");
	    Integer pdmPagination = null;
			if(numDocs == null)
	    		pdmPagination = new Integer("15");
			else
				pdmPagination = new Integer(String.valueOf(numDocs));
	    setPdmPagination(pdmPagination);
	    Integer pdmSubNumDays = null;
			// Only a String value is parsed; a missing value or one of any other type gives the
			// default of 1, and non-numeric text throws NumberFormatException.
			if ((pd.getAttribute("pdmSubNumDays")!= null) && 
						(pd.getAttribute("pdmSubNumDays") instanceof String))
			{
	    		pdmSubNumDays = new Integer((String) pd.getAttribute("pdmSubNumDays"));
			}else{
	    		pdmSubNumDays = new Integer("1");
	    }
	    setPdmSubNumDays(pdmSubNumDays);
	    Boolean pdmDisplayTree = new Boolean(true);
	    // An absent attribute keeps the default of true; a present one follows the same Boolean
	    // parsing as the settings above.
	    if (pd.getAttribute("pdmDisplayFolderTree") != null)
			pdmDisplayTree = new Boolean((String) pd.getAttribute("pdmDisplayFolderTree"));
	    setPdmDisplayFolderTree(pdmDisplayTree.booleanValue());
	    // Collect the data attribute names the portal editor does not support
	    HashSet set = new HashSet();
	    // Every data attribute name is checked, not only the ones read above.
	    Enumeration e = pd.getAttributeNames();
	    while (e.hasMoreElements()) {
			String attName = (String) e.nextElement();
			if (!ppe.portalEditorSupported(attName))
				set.add(attName);
		    }
		    setNotSupportedExtensions(set);
		    Options options = createOptions();
		    // Edit mode is set before the base init so that it initialises with this mode.
		    options.setPdmMode(Portlet.Mode.EDIT.toString());
		    super.init(pRequest, options);
		    if (log.isEntryExitEnabled()) {
	    	log.trace("init(PortletRequest)",
					  com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT,
					  "exit - result = " + this);
	    }
	}
		public boolean isPdmEditors() {
			return pdmEditors;
		}
		public Integer getPdmPagination() {
			return pdmPagination;
		}
		public Integer getPdmSubNumDays() {
			return pdmSubNumDays;
		}
		public boolean isPdmUpdates() {
			return pdmUpdates;
		}
		private void setPdmEditors(boolean b) {
			pdmEditors = b;
		}
		private void setPdmPagination(Integer integer) {
			pdmPagination = integer;
		}
		private void setPdmSubNumDays(Integer integer) {
			pdmSubNumDays = integer;
		}
		private void setPdmUpdates(boolean b) {
			pdmUpdates = b;
		}
		private void setNotSupportedExtensions(HashSet set) {
			notSupportedExtensions = set;
		}
		public HashSet getNotSupportedExtensions() {
			return notSupportedExtensions;
		}
		public boolean isPdmDisplayFolderTree() {
			return pdmDisplayFolderTree;
		}
		private void setPdmDisplayFolderTree(boolean displayTree) {
			pdmDisplayFolderTree = displayTree;
		}
		/**
		 * init never sets this flag, so it reports true until setPdmShowToolsBtn is called.
		 */
		public boolean isPdmShowToolsBtn() {
			return pdmShowTools;
		}
		public void setPdmShowToolsBtn(boolean showTools) {
			pdmShowTools = showTools;
		}
}
