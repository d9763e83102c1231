package com.ibm.wps.state.accessors.action.manager;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.action.manager.exceptions.CannotGenerateActionIdException;
import com.ibm.wps.util.BasicMap;

/**
 * <p>
 * This class implements the ActionIdHandler interface in order to generate
 * IDs that describe actions.
 * </p><p>
 * The added responsibility of this implementation is to manage the action IDs
 * in the {@link BasicMap session}.
 * </p>
 */
public class DefaultActionIdHandler extends SimpleActionIdHandler
{
 private static final Logger LOGGER = 
  LogManager.getLogManager().getLogger(DefaultActionIdHandler.class);

 public void init(BasicMap aSession)
 {
  super.init(aSession);
 }
 
 /**
  * Each generated id becomes a session key. Its value only has to be non-null for validateId.
  */
 public String generateId(BasicMap aSession) throws CannotGenerateActionIdException
 {
  String returnId = super.generateId(aSession);
  
  // register the id in the session so that validateId accepts it
  aSession.put(returnId, "");
  
  return returnId;      
 }
 
 /**
  * Any non-null session entry under aId makes the id valid. A valid id is removed from the session
  * when it is validated, so each id is accepted only once.
  */
 public boolean validateId(String aId, BasicMap aSession)
 {
  if (LOGGER.isLogging(112))
  {
   LOGGER.text(112, "validateId", "Validated action id = " + aId);
  }

  if (aSession.get(aId) != null)
  {
   aSession.remove(aId);
   return true;
  }

  return false;
 }
}
