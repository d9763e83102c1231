/*
 * Resolves a composition key to a CompositionStub. execute checks readiness and runs the
 * superclass execute. It then maps iCompositionKey to the correct composition ID through
 * iCompositionMap, fetches that composition and wraps it in a stub. The stub and its object key
 * are the two results, and both are cleared on failure.
 */
package com.ibm.wps.command.composition;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CompositionCreationCommand;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.composition.Composition;

public class QueryCompositionLayoutCommand extends AbstractCompositionCommand
      implements CompositionCreationCommand {

   private static final String COPYRIGHT =
         "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
         + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights "
         + "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

   private ObjectKey iNewCompositionKey = null;
   private CompositionStub iNewCompositionStub = null;


   public boolean isReadyToCallExecute() {
      return super.isReadyToCallExecute();
   }

   public void reset() {
      iNewCompositionKey = null;
      iNewCompositionStub = null;
      super.reset();
   }

  
   public ObjectKey getCompositionKey() {
     return iNewCompositionKey;
   }

   public CompositionStub getCompositionStub() {
      return iNewCompositionStub;
   }


   public void execute() throws CommandException {
      if (!isReadyToCallExecute()) throwMissingParameterException(
            "QueryCompositionLayoutCommand.execute(): Missing input parameter.");

      super.execute();

      try {
         // The key is translated with getCorrectCompositionID before the lookup instead of being
         // used directly as the map key.
         Composition compositionObject = iCompositionMap.get(iCompositionMap
               .getCorrectCompositionID(iCompositionKey));

         // A null result means the key matched no composition, or the composition is not
         // accessible to the current user, as the message states.
         if (compositionObject == null) super
               .throwCommandFailedException("QueryCompositionLayoutCommand.execute(): No composition with such ObjectKey (KEY="
                     + iCompositionKey
                     + "), or this composition is not accessible for the given user.");

         iNewCompositionStub = new CompositionStub(compositionObject, iCompositionMap);
         // The key is taken from the new stub, so getCompositionKey and getCompositionStub always
         // describe the same composition.
         iNewCompositionKey = iNewCompositionStub.getObjectKey();
         // status OK
         commandStatus = 1;
      } catch (Exception ex) {
         // Any exception thrown inside the try, including one raised from the no-composition
         // check, lands here. Both outputs are nulled so a failed run never leaves a partial
         // result.
         iNewCompositionStub = null;
         iNewCompositionKey = null;
         super.throwCommandFailedException(
               "QueryCompositionLayoutCommand.execute(): Could not create CompositionStub.", ex);
      }
   }

}
