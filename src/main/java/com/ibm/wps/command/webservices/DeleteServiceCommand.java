/*
 * Deletes a published service from the UDDI registry through a proxy, using the service key from
 * the stub and the auth token's info string.
 */
package com.ibm.wps.command.webservices;

import com.ibm.wps.command.CommandException;

import java.net.MalformedURLException;

import org.uddi4j.UDDIException;
import org.uddi4j.transport.TransportException;

/** Deletes a published service from the registry. */
public class DeleteServiceCommand extends WebServicesPublishingCommand {

    private BusinessServiceStub service = null;

    public void execute() throws CommandException {
        if (!isReadyToCallExecute()) {
            throwMissingParameterException("Cannot execute 'DeleteServiceCommand', Parameter missing.");
        }
        try {
            uddiProxy = createUddiProxy();
            pushURLSettings();
            // A response that does not report success is turned into a command failure.
            if (!uddiProxy.delete_service(authToken.getAuthInfoString(), service.getServiceKey()).success()) {
                throwCommandFailedException(new Exception("Service could not be deleted"));
            }
        } catch (MalformedURLException e) {
            throwCommandFailedException(e);
        } catch (UDDIException e) {
            throwCommandFailedException(e);
        } catch (TransportException e) {
            throwCommandFailedException(e);
        } finally {
            // Runs on every exit from the try, whether the deletion succeeded or threw.
            popURLSettings();
        }
        // Reached only when nothing in the try threw.
        commandStatus = CMD_OK;
    }

    public void setBusinessServiceStub(BusinessServiceStub stub) {
        service = stub;
    }

    public boolean isReadyToCallExecute() {
        return super.isReadyToCallExecute() && service != null;
    }
}
