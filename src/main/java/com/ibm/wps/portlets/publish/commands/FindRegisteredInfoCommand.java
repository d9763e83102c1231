package com.ibm.wps.portlets.publish.commands;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.webservices.WebServicesPublishingCommand;

import java.net.MalformedURLException;

import org.uddi4j.UDDIException;
import org.uddi4j.transport.TransportException;

/**
 * Obtains a registeredInfo data structure for the entity represented
 * by the authentication info token.
 */
public class FindRegisteredInfoCommand extends WebServicesPublishingCommand {
  private static final String COPYRIGHT=
    "Licensed Materials - Property of Example Corp, 5724-B88, " +
    "(C) Copyright Example Corp. 2001, 2002 - All Rights reserved.";

  /**
   * Result of the last successful execute, null before then. A later failed run leaves the earlier
   * result in place.
   */
  private org.uddi4j.response.RegisteredInfo regInfo = null;
  
  /**
   * constructor
   * <code>FindRegisteredInfoCommand</code> 
   */
  public FindRegisteredInfoCommand() {
    super();
  }

  /**
   * Takes no input of its own: the auth token alone decides whose registrations are returned.
   */
  public void execute() throws CommandException {

    try{
      if(!isReadyToCallExecute()) {
        throwMissingParameterException("Cannot execute 'CreateBusinessCommand', Parameter missing.");
      }

      // Initiate uddi proxy object
      uddiProxy = createUddiProxy();
      pushURLSettings();
      // get authorization token
      String authInfo = authToken.getAuthInfoString();

      // Get infomation
      regInfo = uddiProxy.get_registeredInfo(authInfo);

    }catch(MalformedURLException me){
      // if problems found, throw command excpetion with error message
      throwCommandFailedException(me);     
    }catch(UDDIException ue){
      throwCommandFailedException(ue);     
    }catch(TransportException te){
      throwCommandFailedException(te);     
    }finally{
      // Runs on every exit, restoring the settings pushed before the registry call.
      popURLSettings();
    }
    // set command status
    commandStatus = 1;
  }

  /**
   *  Get Registred information
   */
  public org.uddi4j.response.RegisteredInfo getRegisteredInfo(){
    return regInfo;
  }

  /**
   * There are no extra parameters, so readiness is exactly the superclass's.
   */
  public boolean isReadyToCallExecute() {
    return super.isReadyToCallExecute();
  }
}
