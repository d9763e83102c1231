package com.ibm.wps.portlets.publish.commands;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.webservices.WebServicesPublishingCommand;

import java.net.MalformedURLException;

import org.uddi4j.UDDIException;
import org.uddi4j.transport.TransportException;

/**
 * Deletes a businessEntity record specfied by a given businessKey.
 */
public class DeleteBusinessCommand extends WebServicesPublishingCommand {
  private static final String COPYRIGHT=
    "Licensed Materials - Property of Example Corp, 5724-B88, " +
    "(C) Copyright Example Corp. 2001, 2002 - All Rights reserved.";

  private int maxRows = 1;

  /**
   * Input here, unlike the create command: the key of the entity to remove.
   */
  private String businessKey = null;

  /**
   * constructor
   * <code>DeleteBusinessCommand</code> 
   */
  public DeleteBusinessCommand() {
    super();
  }

  /**
   * Returns normally only when the registry reports success. A disposition report without success
   * is turned into a command failure, just like the caught exceptions.
   */
  public void execute() throws CommandException {

    try{
      if(!isReadyToCallExecute()) {
        throwMissingParameterException("Cannot execute 'CreateBusinessCommand', " +
              "Parameter missing.");
      }

      // Initiate uddi proxy object
      uddiProxy = createUddiProxy();
      // Popped in the finally block, so these settings cover both the delete and its success
      // check.
      pushURLSettings();
      // get authorization token
      String authInfo = authToken.getAuthInfoString();

      // Delete business entity
      org.uddi4j.response.DispositionReport dispositionReport =
            uddiProxy.delete_business(authInfo, businessKey);
      // check if successfull, throw a default exception message 
      if(! dispositionReport.success())
       throwCommandFailedException(new Exception("Business could not be deleted"));
    } catch(MalformedURLException me){
      // if problems found, throw command excpetion with error message
      throwCommandFailedException(me);     
    } catch(UDDIException ue){
      throwCommandFailedException(ue);     
    } catch(TransportException te){
      throwCommandFailedException(te);     
    } finally {
      popURLSettings();
    }
    // set command status
    commandStatus = 1;
  }

  /**
   *  Get Business Key
   */
  public String getBusinessKey() {
    return businessKey;
  }

  /**
   *  Set Business Key
   */
  public void setBusinessKey(String key) {
    businessKey = key;
  }

  public boolean isReadyToCallExecute() {
    // Ready only if the superclass is ready and a non-empty key is set. A key of only spaces still
    // passes and is sent to the registry.
    boolean commandReady = super.isReadyToCallExecute();
        //check if the the businessKey is not blank
    if(businessKey == null || businessKey.equals("") )
        commandReady = false;
    return commandReady;
  }
}
