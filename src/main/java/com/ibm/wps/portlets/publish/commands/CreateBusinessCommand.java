package com.ibm.wps.portlets.publish.commands;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.webservices.WebServicesPublishingCommand;

import java.net.MalformedURLException;
import java.util.Vector;

import org.uddi4j.UDDIException;
import org.uddi4j.transport.TransportException;

/**
 * A Command to create a new businessEntity record with the specified name.
 * Returns a businessKey for the newly created businessEntity.
 */
public class CreateBusinessCommand extends WebServicesPublishingCommand {
  private static final String COPYRIGHT=
    "Licensed Materials - Property of Example Corp, 5724-B88, " +
    "(C) Copyright Example Corp. 2001, 2002 - All Rights reserved.";

  private int maxRows = 1;

  private String businessName = null;
  /**
   * Output only: stays null until a save returns a key, and execute never resets it, so a failed
   * run keeps the key of an earlier success.
   */
  private String businessKey  = null;

  /**
   * constructor
   * <code>CreateBusinessCommand</code> 
   */
  public CreateBusinessCommand() {
    super();
  }

  public void execute() throws CommandException {

    try{
      if(!isReadyToCallExecute()) {
        throwMissingParameterException("Cannot execute 'CreateBusinessCommand', " +
              "Parameter missing.");
      }

      // Initiate uddi proxy object
      uddiProxy = createUddiProxy();
      pushURLSettings();
      // get authorization token
      String authInfo = authToken.getAuthInfoString();

      // Create business entity
      org.uddi4j.datatype.business.BusinessEntity myBusinessEntity =
            new org.uddi4j.datatype.business.BusinessEntity("", businessName);
      // save_business takes a Vector of entities; this command always sends exactly one.
      Vector myBusinessEntities = new Vector();
      myBusinessEntities.add(myBusinessEntity);

      // Save business entity
      org.uddi4j.response.BusinessDetail myBusinessDetail =
            uddiProxy.save_business(authInfo, myBusinessEntities);

      // Read the key of the saved business entity
      Vector myBusinessEntityVector = myBusinessDetail.getBusinessEntityVector();
      // Only one entity was sent, so the first entry of the reply is read as the saved one. An
      // empty reply makes elementAt throw ArrayIndexOutOfBoundsException, which escapes unwrapped.
      org.uddi4j.datatype.business.BusinessEntity savedBusinessEntity =
          (org.uddi4j.datatype.business.BusinessEntity)myBusinessEntityVector.elementAt(0);
      businessKey  = savedBusinessEntity.getBusinessKey();

    }catch(MalformedURLException me){
      // if problems found, throw command excpetion with error message
      throwCommandFailedException(me);     
    }catch(UDDIException ue){
      throwCommandFailedException(ue);     
    }catch(TransportException te){
      throwCommandFailedException(te);     
    }finally{
      // Runs on every exit, so the URL settings pushed before the registry calls are restored even
      // when a call fails.
      popURLSettings();
    }
    // set command status
    commandStatus = 1;
  }

  /**
   *  Set Business Name
   */
  public void setBusinessName(String aBusinessName){
    businessName = aBusinessName;
  }

 /**
   *  Get Business Name
   */
  public String getBusinessName(){
    return businessName;
  }

  /**
   *  Get Business Key for newly created businessEntity
   */
  public String getBusinessKey(){
    return businessKey;
  }

  public boolean isReadyToCallExecute() {
    // The superclass checks come first, and a null or empty name can only turn ready into not
    // ready. A name of only spaces still passes.
    boolean commandReady = super.isReadyToCallExecute();
    //is the business name blank?
    if(businessName == null || businessName.equals(""))
        commandReady = false;
    return commandReady;
  }
}
