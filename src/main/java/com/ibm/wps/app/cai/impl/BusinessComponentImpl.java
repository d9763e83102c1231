/*
 * Holds one business component of a composite application: export variables keyed by name, import
 * mappings, role names, an optional handler reference, and the localized titles and descriptions
 * it inherits. Callers fill it through the add and set methods after construction and read it
 * through the BusinessComponent getters. getHandler resolves the stored reference through
 * AppPlugin on every call instead of keeping a resolved object.
 */
package com.ibm.wps.app.cai.impl;

import com.ibm.portal.Localized;
import com.ibm.wps.app.cai.BusinessComponent;
import com.ibm.wps.app.exceptions.CompositeApplicationException;
import com.ibm.wps.app.internal.activator.AppPlugin;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class BusinessComponentImpl extends LocalizedDescription implements BusinessComponent, Serializable {
	static final long serialVersionUID = -593079280609326650L;

	/**
	 * Maps export name to variable reference; adding the same name again replaces the earlier
	 * reference.
	 */
	private HashMap exportVars = new HashMap(1);

    /**
     * ImportVariable entries in insertion order; duplicate mappings are kept.
     */
    private ArrayList importVars = new ArrayList(1);

    private ArrayList roles = new ArrayList(1);

    private String handlerRef;
	private String bcId = null;

	/**
	 * The argument order is (name, bcId, guid), but the superclass gets (name, guid), so bcId is
	 * stored only here.
	 */
	public BusinessComponentImpl(String name, String bcId, String guid) {
        super(name, guid);
		this.bcId = bcId;
    }

    public void addExportVariable(String name, String variableRef) {
        exportVars.put(name, variableRef);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{BC: guid=");
        sb.append(this.guid);
        sb.append(", ");
        sb.append(super.toString());
        sb.append(" exportVars=");
        sb.append(exportVars);
        sb.append(" importVars=");
        sb.append(importVars);
        sb.append(" roles=");
        sb.append(roles);
        sb.append(" handler=");
        sb.append(handlerRef);
        sb.append("}");
        return sb.toString();
    }

    public void addImportVariable(String sourceComponent, String sourceVariable, String importName) {
        importVars.add(new ImportVariable(sourceComponent, sourceVariable, importName));
    }

    public void addComponentRole(String roleName) {
        roles.add(roleName);
    }

    /**
     * Returns this object, because the inherited LocalizedDescription is the Localized
     * implementation, so titles and descriptions added to this component appear here.
     */
    public Localized getDescription() {
        return this;
    }

    //implement BusinessComponent
    public Collection getRoles() {
        // Returns the live internal list, so changes by a caller alter this component's roles.
        return roles;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.app.cai.BusinessComponent#getHandler()
     */
    public Object getHandler() throws CompositeApplicationException {
        // With no reference set, nothing is looked up; otherwise AppPlugin resolves the handler
        // and raises any failure.
        if (handlerRef == null) {
            return null;
        }
        return AppPlugin.getBusinessComponentHandler(handlerRef);
    }

    public void setHandlerReference(String handlerReference) {
        this.handlerRef = handlerReference;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.app.cai.BusinessComponent#getHandlerReference()
     */
    public String getHandlerReference() {
        return handlerRef;
    }

    public String getBusinessComponentId() {
        return bcId;
    }
}
