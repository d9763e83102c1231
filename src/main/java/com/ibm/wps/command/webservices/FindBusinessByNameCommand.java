/*
 * Looks up businesses in a UDDI registry by name and wraps each match in a BusinessInfoStub.
 * execute needs the inherited inquiry URL and the name, then makes the UDDI client. It points the
 * client's URL system properties at this command's URLs for the call and restores them in the
 * finally block. getBusinessInfoStubs then hands out the list.
 */
package com.ibm.wps.command.webservices;

import com.ibm.wps.command.CommandException;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.uddi4j.UDDIException;
import org.uddi4j.response.BusinessInfo;
import org.uddi4j.response.BusinessInfos;
import org.uddi4j.transport.TransportException;

/** Finds the businesses of a registry by name (the registry's name patterns apply). */
public class FindBusinessByNameCommand extends WebServicesInquiryCommand {

    private String businessName = null;
    private List stubs = null;

    public void execute() throws CommandException {
        if (!isReadyToCallExecute()) {
            throwMissingParameterException("Cannot execute 'FindBusinessByNameCommand', Parameter missing.");
        }
        try {
            // The client is made before pushURLSettings. So when making it fails, nothing has been
            // pushed, and popURLSettings in the finally block returns without changing any
            // property.
            uddiProxy = createUddiProxy();
            pushURLSettings();
            stubs = new ArrayList();
            BusinessInfos infos = uddiProxy.find_business(businessName, null, maxRows).getBusinessInfos();
            // A reply without business infos yields an empty stub list rather than null.
            Vector found = infos == null ? new Vector() : infos.getBusinessInfoVector();
            for (int i = 0; i < found.size(); i++) {
                stubs.add(new BusinessInfoStub((BusinessInfo) found.elementAt(i)));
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

    public void setBusinessName(String name) {
        businessName = name;
    }

    /** the businesses found, as {@link BusinessInfoStub}s */
    public List getBusinessInfoStubs() {
        return stubs;
    }

    public boolean isReadyToCallExecute() {
        return super.isReadyToCallExecute() && businessName != null;
    }
}
