package com.ibm.wps.wsrp.consumer;

import oasis.names.tc.wsrp.v1.types.StateChange;

/**
 * Represents consumer environment capabilities.
 *
 */

public interface ConsumerCapabilities {

    /**
     * Fields declared in an interface are implicitly public, static and final, so this
     * compile-time constant is inherited by every implementer. The static and final modifiers here
     * change nothing, and neither do public and abstract on the methods below. The getters and
     * setters form pairs over the capability values reported to producers: user scopes, custom
     * user profile names, consumer agent, consumer name, GET support, modes, window states and
     * portlet state change.
     */
    static final String COPYRIGHT = "Licensed "
        + "Materials - Property of IBM, 5724-E76 and 5724-E77, "
        + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure "
        + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Returns the user scopes. This information is reported to Producers as a field of RegistrationData
     * 
     * @return the user scopes
     */
    public abstract String[] getUserScopes();

    /**
     * Sets the user scopes. These define the scopes (such as LOCALE or PREFERENCES) applicable to data about the
     * current user, as defined in the registrationData portion of the registration context if registration is
     * required.
     *  
     * @param userScopes
     */
    public abstract void setUserScopes(String[] userScopes);

    /**
     * Returns a list of valid names, which were agreed to be used as the CustomUserProfile names. (This information
     * will be used as an input for the Producer's function getCapabilities.)
     * 
     * @return a list of custom user profile data
     * @see #setCustomUserProfileData(String[])
     */
    public abstract String[] getCustomUserProfileData();

    /**
     * Sets the names of a custom user profile
     * 
     * @param customUserProfileData
     *            a list of custom user profile names
     * @see #getCustomUserProfileData()
     * @see com.ibm.wps.wsrp.consumer.Consumer#getUserProfileData(String)
     */
    public abstract void setCustomUserProfileData(String[] customUserProfileData);

    /**
     * Gets the url to the consumer agent
     * 
     * @return url of the consumer agent
     * @see #setConsumerAgent(String)
     */
    public abstract String getConsumerAgent();

    /**
     * Gets the name of the consumer
     * 
     * @return name of the consumer
     * @see #setConsumerName(String)
     */
    public abstract String getConsumerName();

    /**
     * Determines whether the consumer supports the GET-method call
     * 
     * @return <code>true</code> if the consumer supports GET, <code>false</code> otherwise
     */
    public abstract boolean isMethodGetSupported();

    /**
     * Sets to <code>true</code> if method GET is supported
     * 
     * @param isMethodGetSupported
     */
    public abstract void setIsMethodGetSupported(boolean isMethodGetSupported);

    /**
     * Gets the modes supported by the consumer
     * 
     * @return a list of modes
     * @see #setSupportedModes
     * @see com.ibm.wps.wsrp.consumer.Consumer
     */
    public abstract String[] getSupportedModes();

    /**
     * Gets the window modes supported by the consumer
     * 
     * @return a list of window modes
     * @see #setSupportedWindowStates
     * @see com.ibm.wps.wsrp.consumer.Consumer
     */
    public abstract String[] getSupportedWindowStates();

    /**
     * Gets the portlet state used by the Consumer when managing multiple handles to the same portlet.
     * 
     * @return a state change
     * @see com.ibm.wps.wsrp.consumer.Consumer
     */
    public abstract StateChange getPortletStateChange();

    /**
     * Sets the url to the consumer agent
     * 
     * @param consumerAgent
     *            url of the consumer agent
     * @see #getConsumerAgent()
     */
    public abstract void setConsumerAgent(String consumerAgent);

    /**
     * Sets the name of the consumer
     * 
     * @param consumerName
     * @see #getConsumerName()
     */
    public abstract void setConsumerName(String consumerName);

    /**
     * Sets the modes supported by the consumer
     * 
     * @param supportedModes
     *            a list of modes
     * @see #getSupportedModes
     * @see com.ibm.wps.wsrp.consumer.Consumer
     */
    public abstract void setSupportedModes(String[] supportedModes);

    /**
     * Sets the window modes supported by the consumer
     * 
     * @param supportedWindowStates
     *            a list of window modes
     * @see #getSupportedWindowStates
     * @see com.ibm.wps.wsrp.consumer.Consumer
     */
    public abstract void setSupportedWindowStates(String[] supportedWindowStates);

    /**
     * Sets the portlet state used by the Consumer when managing multiple handles to the same portlet.
     * 
     * @param portletStateChange
     * @see com.ibm.wps.wsrp.consumer.Consumer
     */
    public abstract void setPortletStateChange(StateChange portletStateChange);

}
