/*
 * Captures the workspace and repository names of a RequestContext at construction and answers
 * request attribute lookups from that private copy. Only String values are kept; anything else,
 * including null, is skipped, so that attribute later reads as null.
 */
package com.ibm.websphere.personalization.resources.cm;

import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.context.ClonedContext;

import java.util.HashMap;
import java.util.Map;

public class CmClonedContext extends ClonedContext {
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
		"(C) Copyright Example Vendor 2001, 2004 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or " +
		"disclosure restricted by GSA ADP Schedule Contract " +
		"with Example Vendor.";
	
	/**
	 * Created by the first String value that is stored. It stays null when neither attribute was a
	 * String, and both accessors below then treat it as empty.
	 */
	private Map			_reqAttr 	= null;
	
	/**
	 * Constructor.
	 */
	public CmClonedContext(RequestContext context ) {
		super(context);
		
		// Set workspace & repository names
		this.setWorkspace(context.getRequestAttribute("ibmpzn:workspaceName"));
		this.setRepository(context.getRequestAttribute("ibmpzn:repositoryName"));
    }

	private void setWorkspace(Object workspaceObj) {
		if(workspaceObj instanceof String) {
			if(_reqAttr == null) {
				_reqAttr = new HashMap();
			}
			_reqAttr.put("ibmpzn:workspaceName", workspaceObj);
		}
	}
	
	private void setRepository(Object repositoryObj) {
		if(repositoryObj instanceof String) {
			if(_reqAttr == null) {
				_reqAttr = new HashMap();
			}
			_reqAttr.put("ibmpzn:repositoryName", repositoryObj);
		}
	}
	
	/**
	 * Answers only from the copied map and never asks the wrapped context, so any name other than
	 * the two copied keys yields null.
	 */
	public Object getRequestAttribute(String name) {
		if(_reqAttr == null) return null;
		return _reqAttr.get(name);
	}

	public void removeRequestAttribute(String name) {
		if(_reqAttr != null) {
			_reqAttr.remove(name);
		}
	}


}
