package com.ibm.wps.engine.action;

import com.ibm.utilities.collections.stl.Functional;
import com.ibm.wps.security.ActionIDSecurityHandler;

/**
 *
 * The bundle of tools which are used by the implementations of {@link ActionProtectionService}.
 * Instances of this object will be shared among all service instances used during the request processing.
 */
public class ActionProtectionEnvironmentBean implements ActionProtectionEnvironment {

    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private Functional.Generator<String> idGenerator;

    private ActionIDSecurityHandler idHandler;

    private ActionResultManager resultManager;

    /**
     * Creates an empty bean.
     */
    public ActionProtectionEnvironmentBean() {
	super();
    }

    /**
     * Creates a new instance.
     * 
     * @param idHandler the id handler component
     * @param idGenerator the id generator component
     * @param resultManager the result manager component
     */
    public ActionProtectionEnvironmentBean(ActionIDSecurityHandler idHandler, Functional.Generator<String> idGenerator,
	    ActionResultManager resultManager) {
	assert idHandler != null;
	assert idGenerator != null;
	this.idHandler = idHandler;
	this.idGenerator = idGenerator;
	this.resultManager = resultManager;
    }

    /** {@inheritDoc} */
    @Override
    public Functional.Generator<String> getActionIDGenerator() {
	return idGenerator;
    }

    /** {@inheritDoc} */
    @Override
    public ActionIDSecurityHandler getActionIDHandler() {
	return idHandler;
    }

    /** {@inheritDoc} */
    @Override
    public ActionResultManager getActionResultManager() {
	return resultManager;
    }

    /**
     * Sets the action ID generator component.
     * 
     * @param idGenerator an instance of {@link Functional.Generator}
     */
    public void setActionIDGenerator(Functional.Generator<String> idGenerator) {
	assert idGenerator != null;
	this.idGenerator = idGenerator;
    }

    /**
     * Sets the {@link ActionIDSecurityHandler} implementation used to protect the action IDs.
     * 
     * @param idHandler an instance of {@link ActionIDSecurityHandler}
     */
    public void setActionIDHandler(ActionIDSecurityHandler idHandler) {
	assert idHandler != null;
	this.idHandler = idHandler;
    }

    /**
     * Sets the action result manager implementation used to store the previous (processed) results of an action.
     * 
     * @param resultManager an instance of {@link ActionResultManager}
     */
    public void setActionResultManager(ActionResultManager resultManager) {
	this.resultManager = resultManager;
    }

}
