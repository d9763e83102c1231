package com.ibm.portal.propertybroker.property;

import java.util.Locale;
import java.util.Map;

/**
 * An interface for implementation of <code>Action</code> that can be produced by implementations of <code>ResourceProcessor</code>.
 * The properties of this class will be interpreted by the Property Broker and used to build <code>MetaDataActioninstance</code>s.
 * Note that the order in which <code>setXXX</code> methods are called is not necessarily the same as the order
 * in which getXXX methods are called and that there are dependencies between the properties of an <code>Action</code>.
 * @ibm-spi
 */
public interface ActionController extends Action {

    /**
    * The unique action name.
    * @param name The unique name of the action.
    */
    public void setName(String name);

    /**
    * The read-only map of constant parameters and values associated with this action.  This may be <code>null</code> or an empty array.
    * @param parms Map of action parameter name value pairs.
    */
    public void setConstantParameters(Map parms);

    /**
    * Set the localized title of the action.
    * @param title The localized title for this action.
    * @param locale The locale for the supplied localization.
    */
    public void setTitle(String title, Locale locale);

    /**
    * Set the localized description of the action.
    * @param description The localized description of this action.
    * @param locale The locale for the supplied localization.
    */
    public void setDescription(String description, Locale locale);

    /**
    * Array of action parameter descriptors associated with this action.  This may be <code>null</code> or an empty array if there are no parameter descriptors.
    * <b style="color:red">WARNING!</b>: This may interact with <code>InvokeIfMultipleActionsActive</code>.
    * If an <code>Action</code> is initially active and the same <code>Action</code> indicates <code>InvokeIfMultipleActionsActive</code>
    * must be <code>false</code> then there can be only a single <code>Action</code> exposed for editing.
    * @param parms Parameter descriptors associated with this action.
    */
    public void setParameters(Parameter[] parms);

    /**
    * Type of this action
    * @param type The type of this action. The supported types are defined by com.ibm.wps.portletmodel.propertybroker.ActionType
    */
    public void setType(com.ibm.wps.portletmodel.propertybroker.ActionType type);

    /**
    * Set the URI of the <code>ResourceProcessor</code> to be used when creating the <code>Action</code>.
    * @param actionMetaData The URI which can be used to obtain a <code>ResourceProcessor</code> that supports
    * the supplied <code>Action</code>.
    * This is required by the Property Broker.
    */
    public void setActionInvocationMetaData(String actionMetaData);

    /**
    * Specify whether or not the action is to be initially active.
    * @param activeState Boolean that indicates whether this action is initially active.
    */
    public void setInitiallyActive(boolean activeState);

    /**
     * Set whether the invocation of the action depends on the activation status of all actions.
     * @param active Indicates if the action depends on the activation status or not.
     */
    public void setInvokeIfMultipleActionsActive(boolean active);

    /**
     * Set the name of the action parameter which represents the action name. The value of this parameter informs the pluggable <code>ResourceProcessor</code> 
     * which action should be performed
     */
    public void setActionNameParameter(String parameterName);

}
