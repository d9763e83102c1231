/*
 * Finds a business's services by name, optionally narrowed to those bound to one tModel, then
 * fetches each found service's full detail and wraps it in a BusinessServiceStub. Like the other
 * inquiry commands, execute makes the UDDI client, pushes this command's URLs into the client's
 * system properties and pops them in the finally block. The search and the detail read are two
 * registry calls on the same client.
 */
package com.ibm.wps.command.webservices;

import com.ibm.wps.command.CommandException;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.uddi4j.UDDIException;
import org.uddi4j.datatype.Name;
import org.uddi4j.datatype.service.BusinessService;
import org.uddi4j.response.ServiceInfo;
import org.uddi4j.response.ServiceInfos;
import org.uddi4j.transport.TransportException;
import org.uddi4j.util.TModelBag;
import org.uddi4j.util.TModelKey;

/**
 * Finds the services of a business by name (the registry's name patterns apply), those bound to
 * the tModel if one is given, and reads their details with their bindings.
 */
public class FindServiceByNameCommand extends WebServicesInquiryCommand {

    /**
     * Optional: isReadyToCallExecute requires only the service name, so this may stay null.
     */
    private String businessKey = null;
    private String serviceName = null;
    private String tModelKey = null;
    private List stubs = null;

    public void execute() throws CommandException {
        if (!isReadyToCallExecute()) {
            throwMissingParameterException("Cannot execute 'FindServiceByNameCommand', Parameter missing.");
        }
        try {
            uddiProxy = createUddiProxy();
            pushURLSettings();
            Vector names = new Vector();
            names.add(new Name(serviceName));
            TModelBag tModels = null;
            // A null or empty tModel key leaves tModels null, so the search is not limited by
            // tModel; otherwise the bag holds that one key.
            if (tModelKey != null && tModelKey.length() > 0) {
                tModels = new TModelBag();
                tModels.add(new TModelKey(tModelKey));
            }
            // No category bag and no find qualifiers are passed; with maxRows 0 the registry
            // decides how many rows come back.
            ServiceInfos infos = uddiProxy.find_service(businessKey, names, null, tModels, null, maxRows).getServiceInfos();
            Vector found = infos == null ? new Vector() : infos.getServiceInfoVector();
            // find_service returns only summaries, so their keys are gathered to fetch the
            // complete services; with two matches, keys K1 and K2 go into one get_serviceDetail
            // call.
            Vector keys = new Vector();
            for (int i = 0; i < found.size(); i++) {
                keys.add(((ServiceInfo) found.elementAt(i)).getServiceKey());
            }
            stubs = new ArrayList();
            // No matches leave the list empty and skip the detail call, which would have no keys
            // to send.
            if (!keys.isEmpty()) {
                Vector services = uddiProxy.get_serviceDetail(keys).getBusinessServiceVector();
                for (int i = 0; i < services.size(); i++) {
                    stubs.add(new BusinessServiceStub((BusinessService) services.elementAt(i)));
                }
            }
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

    public void setTModelKey(String key) {
        tModelKey = key;
    }

    /** the services found, as {@link BusinessServiceStub}s */
    public List getBusinessServiceStubs() {
        return stubs;
    }

    public boolean isReadyToCallExecute() {
        return super.isReadyToCallExecute() && serviceName != null;
    }
}
