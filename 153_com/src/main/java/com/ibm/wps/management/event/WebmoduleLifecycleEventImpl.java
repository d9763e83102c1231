/*
 * Carries the details of one web module lifecycle event: the source object, a parameter map, the
 * event type, and the module's context root, name and owning application name. The public
 * constructor hands the source to the superclass and then stores the other five values. The
 * getters return those values unchanged, and nothing here checks them for null.
 */
package com.ibm.wps.management.event;

import com.ibm.portal.management.event.WebmoduleLifecycleEvent;

import java.util.Map;

public class WebmoduleLifecycleEventImpl extends WebmoduleLifecycleEvent {
    public static final String COPYRIGHT=
	"Licensed Materials - Property of IBM, "
	+ "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
	+ "(C) Copyright IBM Corp. 2001, 2012"
	+ " - All Rights reserved. "
	+ "US Government Users Restricted Rights - "
	+ "Use, duplication or disclosure restricted by GSA ADP Schedule "
	+ "Contract with IBM Corp.";
    
    private Map<String, Object> parameterMap;
    private Type type;
    private String webModuleContextRoot;
    private String webModuleName;
    private String applicationName;
  
    /**
     * Creates a new instance of WebmoduleLifecycleEventImpl
     */
    public WebmoduleLifecycleEventImpl(Object source, Map<String,Object> parameterMap, Type type, String webModuleContextRoot, String webModuleName, String applicationName) {
        // Delegates to the protected constructor so the source reaches the superclass before any
        // field is filled.
        this(source);
        this.parameterMap = parameterMap;
        this.type = type;
        this.webModuleContextRoot = webModuleContextRoot;
        this.webModuleName = webModuleName;
        this.applicationName = applicationName;
    }
    
    protected WebmoduleLifecycleEventImpl(Object source) {
        super(source);
    }

    public Map<String, Object> getParameterMap() {
        // Returns the stored map reference itself, so a caller's changes to it show in later calls
        // and in toString.
        return parameterMap;
    }
    
    public Type getType() {
        return type;
    }
    
    public String getWebmoduleContextRoot() {
        return webModuleContextRoot;
    }
    
    public String getApplicationName() {
        return applicationName;
    }
 
    public String getWebmoduleName() {
        return webModuleName;
    }
    
    @Override
    public String toString() {
        // Builds text of the form ClassName[source=...,webModuleName=..., ...] by string
        // concatenation, so a null field prints as the word null.
        return getClass().getName()+"["
                +"source="+source
                +",webModuleName="+webModuleName
                +", webModuleContextRoot="+webModuleContextRoot
                +", type="+type
                +", parameters="+parameterMap
                +']';
    }


}
