/*
 * Publishes a portlet as a UDDI business service under an existing business. execute signs in
 * through createUddiProxy, which stores the authorization token, and pushes the command's inquiry
 * and publish URLs into the client's system properties. It builds the service from the inside out
 * (instance details, tModel instance, binding template, service). It then saves it with
 * save_service using that token and keeps the saved copy as serviceStub. The URL properties are
 * popped in the finally block.
 */
package com.ibm.wps.command.webservices;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.portlets.PortletStub;

import java.net.MalformedURLException;
import java.util.Vector;

import org.uddi4j.UDDIException;
import org.uddi4j.datatype.OverviewDoc;
import org.uddi4j.datatype.binding.AccessPoint;
import org.uddi4j.datatype.binding.BindingTemplate;
import org.uddi4j.datatype.binding.BindingTemplates;
import org.uddi4j.datatype.binding.InstanceDetails;
import org.uddi4j.datatype.binding.InstanceParms;
import org.uddi4j.datatype.binding.TModelInstanceDetails;
import org.uddi4j.datatype.binding.TModelInstanceInfo;
import org.uddi4j.datatype.service.BusinessService;
import org.uddi4j.transport.TransportException;

/**
 * Publishes a portlet as a service of a business: the service has the given name and description
 * and one binding, at the access point, to the registry's portlet tModel; the binding's instance
 * parameters name the portlet (its object ID) and its overview document is the one given.
 */
public class PublishPortletAsServiceCommand extends WebServicesPublishingCommand {

    private String businessKey = null;
    private String serviceName = null;
    private String serviceDescription = null;
    private PortletStub portletStub = null;
    private String accessPointURL = null;
    private String accessPointURLType = null;
    private String bindingTemplateDescription = null;
    private String overviewDocURL = null;
    private String overviewDocDescription = null;
    private String tModelKey = null;
    /**
     * Set by execute from the registry's reply; null before the first successful execute.
     */
    private BusinessServiceStub serviceStub = null;

    public void execute() throws CommandException {
        if (!isReadyToCallExecute()) {
            throwMissingParameterException("Cannot execute 'PublishPortletAsServiceCommand', Parameter missing.");
        }
        try {
            // createUddiProxy must run first: it fills authToken, which save_service reads below.
            // A failed sign-in also leaves nothing pushed for popURLSettings to undo.
            uddiProxy = createUddiProxy();
            pushURLSettings();
            InstanceDetails details = new InstanceDetails();
            // The binding's instance parameters carry the portlet's object ID in its string form.
            details.setInstanceParms(new InstanceParms(portletStub.getObjectID().toString()));
            // The overview URL and description are not required by isReadyToCallExecute, so either
            // may be null here.
            OverviewDoc doc = new OverviewDoc();
            doc.setOverviewURL(overviewDocURL);
            doc.setDefaultDescriptionString(overviewDocDescription);
            details.setOverviewDoc(doc);
            // The binding refers to the single tModel named by tModelKey.
            TModelInstanceInfo tModel = new TModelInstanceInfo(tModelKey);
            tModel.setInstanceDetails(details);
            TModelInstanceDetails tModels = new TModelInstanceDetails();
            tModels.add(tModel);
            // An empty binding key asks the registry to create a new binding and assign its key,
            // as the UDDI publishing API does for empty keys. The access point type may be null,
            // since it is not required.
            BindingTemplate binding = new BindingTemplate("", tModels, new AccessPoint(accessPointURL, accessPointURLType));
            binding.setDefaultDescriptionString(bindingTemplateDescription);
            BindingTemplates bindings = new BindingTemplates();
            bindings.add(binding);
            // The service key is likewise empty, so save_service creates a new service instead of
            // replacing one; the business key ties it to the existing business.
            BusinessService service = new BusinessService("", serviceName, bindings);
            service.setBusinessKey(businessKey);
            service.setDefaultDescriptionString(serviceDescription);
            Vector services = new Vector();
            services.add(service);
            // One service is sent, so the first element of the reply is that service as the
            // registry stored it, with the keys it assigned.
            Vector saved = uddiProxy.save_service(authToken.getAuthInfoString(), services).getBusinessServiceVector();
            serviceStub = new BusinessServiceStub((BusinessService) saved.elementAt(0));
        } catch (MalformedURLException e) {
            throwCommandFailedException(e);
        } catch (UDDIException e) {
            throwCommandFailedException(e);
        } catch (TransportException e) {
            throwCommandFailedException(e);
        } finally {
            popURLSettings();
        }
        commandStatus = CMD_OK;
    }

    /** the published service */
    public BusinessServiceStub getBusinessServiceStub() {
        return serviceStub;
    }

    /**
     * Adds five values to the publish URL and registry credentials that the superclass checks; the
     * service cannot be built without them. The descriptions, URL type and overview document are
     * optional.
     */
    public boolean isReadyToCallExecute() {
        return super.isReadyToCallExecute() && businessKey != null && serviceName != null && portletStub != null
            && accessPointURL != null && tModelKey != null;
    }

    public void setBusinessKey(String key) {
        businessKey = key;
    }

    public String getBusinessKey() {
        return businessKey;
    }

    public void setServiceName(String name) {
        serviceName = name;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceDescription(String description) {
        serviceDescription = description;
    }

    public String getServiceDescription() {
        return serviceDescription;
    }

    public void setPortletStub(PortletStub stub) {
        portletStub = stub;
    }

    public void setAccessPointURL(String url) {
        accessPointURL = url;
    }

    public String getAccessPointURL() {
        return accessPointURL;
    }

    public void setAccessPointURLType(String type) {
        accessPointURLType = type;
    }

    public String getAccessPointURLType() {
        return accessPointURLType;
    }

    public void setBindingTemplateDescription(String description) {
        bindingTemplateDescription = description;
    }

    public String getBindingTemplateDescription() {
        return bindingTemplateDescription;
    }

    public void setOverviewDocURL(String url) {
        overviewDocURL = url;
    }

    public String getOverviewDocURL() {
        return overviewDocURL;
    }

    public void setOverviewDocDescription(String description) {
        overviewDocDescription = description;
    }

    public String getOverviewDocDescription() {
        return overviewDocDescription;
    }

    public void setTModelKey(String key) {
        tModelKey = key;
    }

    public String getTModelKey() {
        return tModelKey;
    }
}
