package com.ibm.wps.command.webservices;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.puma.User;

/**
 * Deploys a proxy portlet application for a published portlet service: an application and portlet
 * of the given names whose proxy portlet invokes the portlet at the binding's access point.
 * The proxy portlet (com.ibm.wps.portlets.ws.ProxyPortlet) is not in the build, so the command
 * fails after its parameters are checked.
 */
public class DeployProxyPortletApplicationCommand extends WebServicesInquiryCommand {

    private boolean userDataAllowed = false;
    private BusinessServiceStub service = null;
    private BindingTemplateStub binding = null;
    private String applicationName = null;
    private String portletName = null;
    private User user = null;

    public void execute() throws CommandException {
        if (!isReadyToCallExecute()) {
            throwMissingParameterException("Cannot execute 'DeployProxyPortletApplicationCommand', Parameter missing.");
        }
        throwCommandFailedException("Cannot deploy '" + applicationName + "': the proxy portlet is not installed.");
    }

    public boolean isReadyToCallExecute() {
        return super.isReadyToCallExecute() && service != null && binding != null && applicationName != null
            && portletName != null && user != null;
    }

    public void setIsUserDataAllowed(boolean allowed) {
        userDataAllowed = allowed;
    }

    public void setBusinessServiceStub(BusinessServiceStub stub) {
        service = stub;
    }

    public void setBindingTemplateStub(BindingTemplateStub stub) {
        binding = stub;
    }

    public void setProxyPortletApplicationName(String name) {
        applicationName = name;
    }

    public String getProxyPortletApplicationName() {
        return applicationName;
    }

    public void setProxyPortletName(String name) {
        portletName = name;
    }

    public String getProxyPortletName() {
        return portletName;
    }

    public void setUser(User newUser) {
        user = newUser;
    }

    public User getUser() {
        return user;
    }
}
