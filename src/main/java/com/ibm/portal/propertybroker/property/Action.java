package com.ibm.portal.propertybroker.property;

import java.util.Locale;
import java.util.Map;

/**
 * <code>Action</code> represents definition of an action invoked by the Property Action Handler
 * 
 * For each <code>PropertyDefinition</code> with an underlying model, the model definition describes the <code>Action</code>
 * that may be invoked on the underlying model and the associated parameters.
 * Each <code>Action</code> has a type indicating the model action should be invoked before (BEFORE_DO_ACTION) or after (AFTER_DO_ACTION) the system's default handling
 * for the action.
 * @ibm-spi
 */
public interface Action {
    /**
     * The unique name of the action common to all localizations of the action
     * @return action name
     */
    public String getName();

    /**
     * the method which allows access to the internal identifier for the Action.
     * NOTE: This can be of any data type.  This data is treated as a black box and is not interpreted by any non-handler plugin code.
     * @return The internal identifier for this action.
     */
    public Object getId();

    /**
     * The read-only map of constant parameters and values associated with this action.  This may be <code>null</code>.
     * @return Map of action parameter name value pairs.
     */
    public Map getConstantParameters();


    /**
     * localized title of the action
     * @param locale identification of the language localization to use to return the value
     * @return the action title for the specified locale or null if something went wrong obtaining the localized value
     */
    public String getTitle(Locale locale);

    /**
     * localized description of the action
     * @param locale identification of the language localization to use to return the value
     * @return the action description for the specified locale or null if something went wrong obtaining the localized value
     */
    public String getDescription(Locale locale);

    /**
     * Gets the definition id of the PropertyDefinition that owns this action.
     */
    public Object getOwningDefinitionId();

    /**
     * Array of action parameter descriptors associated with this action.  This may be <code>null</code> or an empty array if there are no parameter descriptors.
     * @return array of action parameter items for this action.
     */
    public Parameter[] getParameters();

    /**
     * Type of this action
     * The supported types are defined by com.ibm.wps.portletmodel.propertybroker.ActionType
     * @return the type of this action
     */
    public com.ibm.wps.portletmodel.propertybroker.ActionType getType();

    /**
     * Indicates whether the Action should be initially active or not.
     * @return true if action is initially active
     *         false if action is initially inactive.
     */
    public boolean isInitiallyActive();

    /**
     * Get the URI of the ResourceProcessor that should be used to perform the action.
     * @return The URI to create the Action
     */
    public String getActionInvocationMetaData();

    /**
     * Indicates whether the action is invoked when multiple actions are active.
     * @return true if action is invoked even if one or more than one action is active
     *         false if action is NOT invoked if one or more than one action is active
     */
    public boolean getInvokeIfMultipleActionsActive();

    /**
     * Get an array of the <code>Locale</code>s supported by this <code>Action</code>.
     * @return An array of the <code>Locale</code>s which are supported by this <code>Action</code>
     */
	public Locale[] getSupportedLocales();
	
	/**
	 * Get the name of the parameter which represents the action name. The value of this parameter may be used to allow a pluggable ResourceProcessor to decide which action name should be performed.
	 * @return The name of the parameter which represents the action name.
	 */
	public String getActionNameParameter();
}
