/*
 * Receives a publishData request and hands its task data to the publish manager. The command reads
 * the task id, target paths, user info and request body stream from the servlet request, then
 * passes them to processTaskData. A failure of one of the four caught exception kinds is turned
 * into an error key on the XML response. The response is committed after the try block, whether
 * the data was processed or an error was recorded.
 */
package com.ibm.websphere.personalization.publish.command.data;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.publish.command.AbstractPublishCommand;
import com.ibm.websphere.personalization.publish.command.PublishCommandException;
import com.ibm.websphere.personalization.publish.task.PublishManagerFactory;
import com.ibm.websphere.personalization.publish.task.UserInfoImpl;
import com.ibm.websphere.personalization.servlet.command.CommandExecutionException;
import com.ibm.websphere.personalization.servlet.command.InvalidArgumentException;
import com.ibm.websphere.personalization.servlet.command.InvalidCommandException;
import com.ibm.websphere.personalization.servlet.util.HttpRequestContext;

import java.io.IOException;

/**
 * 
 * Receives the task data posted to the publish command and hands it to the
 * publish manager for processing.
 *  
 */

public class PublishDataCommand extends AbstractPublishCommand {
  // copyright notice
  private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, (C) Copyright Acme Ltd. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

  // logger for this class
  private final static Logger log = LogFactory.getLog(PublishDataCommand.class);

  /*
   * Execute the command and commit the response.
   */
  public void execute(HttpRequestContext context)
      throws InvalidCommandException, CommandExecutionException {
    if (log.isEntryExitEnabled())
      log.entering(PublishDataCommand.class.getName(), "execute",
          new Object[] { context });

    // Created before the try so that each catch block can record an error on it and the single
    // commit below covers both outcomes.
    PublishDataResponse cmdResponse = new PublishDataResponse(context);

    try {
      // Throws InvalidArgumentException when taskId is missing or blank; it also keeps the request
      // input stream, which the publish manager reads from the parameters object.
      PublishDataParameters requestParams = new PublishDataParameters(context
          .getRequest());
      UserInfoImpl userInfo = new UserInfoImpl(context.getRequest());
      if (log.isDebugEnabled())
        log.debug("execute", "parameters", new Object[] { requestParams,
            userInfo });
      PublishManagerFactory.getPublishManager().processTaskData(requestParams,
          userInfo);

    }
    catch (IOException ex) {
      log.error(PublishDataCommand.class.getName(), "execute",
          "can't get data", ex);
      // Reading the request failed, so a fixed communication error key is set with no message
      // arguments.
      cmdResponse.setError("publish.error.communicationError", null);
    }
    catch (PublishCommandException ex) {
      log.debug("execute", "can't process the task data", ex);
      // The exception carries its own error key and arguments, which are forwarded to the response
      // unchanged.
      cmdResponse.setError(ex.getErrorKey(), ex.getMessageArgs());
    }
    catch (InvalidArgumentException ex) {
      log.debug("execute", "invalid servlet arguments", ex);
      cmdResponse.setError("publish.error.invalidCommandArguments", ex
          .getMessageArgs());
    }
    catch (RuntimeException ex) {
      // Any unchecked failure still ends in an error response rather than escaping the method
      // before commit is reached.
      log.debug("execute", "invalid argument", ex);
      cmdResponse.setError("publish.error.unknown", null);
    }

    // Runs once on every path that reaches here, writing whatever state the try and catch blocks
    // left on the response.
    cmdResponse.commit();

    if (log.isEntryExitEnabled())
      log.exiting(PublishDataCommand.class.getName(), "execute");
  }

}
