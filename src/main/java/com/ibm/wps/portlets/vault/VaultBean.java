/*
 * Session-held state read by the vault JSP pages: the current status message key and its severity,
 * a return URI, a list of resources, maps of vault names, segments and slots, and saved request
 * parameters. SlotManager stores it under vaultBean and sets its message and slot table; the maps
 * start null until a caller sets them.
 */
package com.ibm.wps.portlets.vault;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

/**
 *  This bean holds the attributes/properties
 *		needed by the JSP pages.
 */
 

public class VaultBean implements Serializable {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private String returnURI = "";
	private String message = "";
	private String severity = "";
	private ArrayList resources = new ArrayList();
    private Map vaultNames = null;
	private Map segments = null;
	/**
	 * SlotManager fills this with a sorted map from slot ID to a three-element array of resource,
	 * shared flag and segment name.
	 */
	private Map slots = null;
	private Map requestParams = new Hashtable();
    
    public void setReturnURI(String theURI) {
        returnURI = theURI;
    }
    
    public String getReturnURI() {
        return returnURI;
    }
    
    /**
     * The severity is derived from the key: five success keys give success, four keys such as
     * slotFailRemind give warning, and every other key, such as slotUnknown or an unknown one,
     * gives error. The key must not be null.
     */
    public void setMessage(String theMessage) {
        message = theMessage;
        if((message.equals("vault.message.segSuccess")) || (message.equals("vault.message.segDelSuccess")) || (message.equals("vault.message.slotSuccess")) || (message.equals("vault.message.slotDelSuccess")) || (message.equals("vault.message.credentialSuccess"))) {
            severity = "success";
        } else if (message.equals("vault.message.invalidCharacters") || message.equals("vault.message.slotFailRemind") || message.equals("vault.message.userIDpassword") || message.equals("vault.message.passwordsDontMatch")) {
            severity = "warning";
        } else {
            severity = "error";
        }
    }
    
    public String getSeverity() {
        return severity;
    }

    public String getMessage() {
        return message;
    }
    
    /**
     * The given iterator is consumed and its elements copied into a fresh list, so getResources
     * can hand out a new iterator over them on every call.
     */
    public void setResources(Iterator iterator) {
        resources = new ArrayList();
        while(iterator.hasNext()) {
            resources.add(iterator.next());
        }
    }    

    public Iterator getResources() {
        return resources.iterator();
    }    
	
	public void setVaultNames(Map map) {
		vaultNames = map;
	}	
	
	public Map getVaultNames() {
		return vaultNames;
	}	

	public void setSegments(Map map) {
		segments = map;
	}	
	
	public Map getSegments() {
		return segments;
	}	

	public void setSlots(Map map) {
		slots = map;
	}	
	
	public Map getSlots() {
		return slots;
	}	
	
	/**
	 * A parameter that was never saved returns null.
	 */
	public String getRequestParamAttribute(String param) {
	    return (String) requestParams.get(param);
	}
	
	public void setRequestParamAttribute(String param, String value) {
	    requestParams.put(param, value);
	}
	
	/**
	 * Only saved parameters, message and severity are cleared; the return URI, resources and the
	 * maps keep their values.
	 */
	public void reset() {
		requestParams = new Hashtable();
	    message = "";
	    severity = "";
	}
}
