/*
 * Holds a consumer's settings and its helper objects as plain fields, each filled by a setter and
 * read back by a getter with no checks, defaults or copying. The class has no constructor of its
 * own, so each getter returns null (false for method GET support) until its setter has run.
 * Whoever builds the environment must call every setter the consumer will rely on before the
 * environment is used. The array setters keep the caller's array itself, so later changes to that
 * array show through the matching getter.
 */
package com.ibm.wps.wsrp.consumer.impl;

import com.ibm.wps.wsrp.consumer.ConsumerEnvironment;
import com.ibm.wps.wsrp.consumer.PortletDriverRegistry;
import com.ibm.wps.wsrp.consumer.PortletRegistry;
import com.ibm.wps.wsrp.consumer.ProducerRegistry;
import com.ibm.wps.wsrp.consumer.SessionHandler;
import com.ibm.wps.wsrp.consumer.URLRewriter;
import com.ibm.wps.wsrp.consumer.URLTemplateComposer;
import com.ibm.wps.wsrp.consumer.UserRegistry;

import oasis.names.tc.wsrp.v1.types.StateChange;

/**
 * A consumer environment that holds what it is given: the consumer's capabilities (as it registers them with a
 * producer) and its registries. Subclasses set them up.
 */
public class GenericConsumerEnvironment implements ConsumerEnvironment {

    private String consumerAgent;
    private String consumerName;
    /**
     * Stays false unless setIsMethodGetSupported is called with true.
     */
    private boolean methodGetSupported;
    private String[] customUserProfileData;
    private String[] userScopes;
    private String[] supportedModes;
    private String[] supportedWindowStates;
    private StateChange portletStateChange;

    /**
     * None of these references is checked for null, so a caller that reads one before it is set
     * gets null rather than an error here.
     */
    private UserRegistry userRegistry;
    private SessionHandler sessionHandler;
    private ProducerRegistry producerRegistry;
    private PortletRegistry portletRegistry;
    private URLTemplateComposer templateComposer;
    private URLRewriter urlRewriter;
    private PortletDriverRegistry portletDriverRegistry;

    public String getConsumerAgent() {
        return consumerAgent;
    }

    public void setConsumerAgent(String consumerAgent) {
        this.consumerAgent = consumerAgent;
    }

    public String getConsumerName() {
        return consumerName;
    }

    public void setConsumerName(String consumerName) {
        this.consumerName = consumerName;
    }

    public boolean isMethodGetSupported() {
        return methodGetSupported;
    }

    public void setIsMethodGetSupported(boolean isMethodGetSupported) {
        this.methodGetSupported = isMethodGetSupported;
    }

    public String[] getCustomUserProfileData() {
        return customUserProfileData;
    }

    /**
     * The array reference is stored as given; passing null clears the value and the getter then
     * returns null.
     */
    public void setCustomUserProfileData(String[] customUserProfileData) {
        this.customUserProfileData = customUserProfileData;
    }

    public String[] getUserScopes() {
        return userScopes;
    }

    public void setUserScopes(String[] userScopes) {
        this.userScopes = userScopes;
    }

    public String[] getSupportedModes() {
        return supportedModes;
    }

    /**
     * The mode and window state arrays are kept as given, without checks on their entries or
     * order.
     */
    public void setSupportedModes(String[] supportedModes) {
        this.supportedModes = supportedModes;
    }

    public String[] getSupportedWindowStates() {
        return supportedWindowStates;
    }

    public void setSupportedWindowStates(String[] supportedWindowStates) {
        this.supportedWindowStates = supportedWindowStates;
    }

    public StateChange getPortletStateChange() {
        return portletStateChange;
    }

    /**
     * The StateChange value is kept exactly as given; null leaves no value for callers to read.
     */
    public void setPortletStateChange(StateChange portletStateChange) {
        this.portletStateChange = portletStateChange;
    }

    public UserRegistry getUserRegistry() {
        return userRegistry;
    }

    public void setUserRegistry(UserRegistry userRegistry) {
        this.userRegistry = userRegistry;
    }

    public SessionHandler getSessionHandler() {
        return sessionHandler;
    }

    public void setSessionHandler(SessionHandler sessionHandler) {
        this.sessionHandler = sessionHandler;
    }

    public ProducerRegistry getProducerRegistry() {
        return producerRegistry;
    }

    public void setProducerRegistry(ProducerRegistry producerRegistry) {
        this.producerRegistry = producerRegistry;
    }

    public PortletRegistry getPortletRegistry() {
        return portletRegistry;
    }

    public void setPortletRegistry(PortletRegistry portletRegistry) {
        this.portletRegistry = portletRegistry;
    }

    public URLTemplateComposer getTemplateComposer() {
        return templateComposer;
    }

    public void setTemplateComposer(URLTemplateComposer templateComposer) {
        this.templateComposer = templateComposer;
    }

    /**
     * getURLRewriter is the accessor that PortletDriverImpl.getMarkup calls on the environment it
     * gets from ConsumerEnvironmentManager. When this class is that environment, the rewriter must
     * be set before markup that asks for rewriting arrives.
     */
    public URLRewriter getURLRewriter() {
        return urlRewriter;
    }

    public void setURLRewriter(URLRewriter urlRewriter) {
        this.urlRewriter = urlRewriter;
    }

    public PortletDriverRegistry getPortletDriverRegistry() {
        return portletDriverRegistry;
    }

    public void setPortletDriverRegistry(PortletDriverRegistry portletDriverRegistry) {
        this.portletDriverRegistry = portletDriverRegistry;
    }
}
