/*
 * Applies a set of string name/value pairs as parameters on a composition's instance and persists
 * the change. Callers fill the attribute map through setAttribute or setAttributeMap and then call
 * execute. execute checks readiness, runs the inherited execute, looks the composition up by the
 * inherited key and verifies modify-attributes permission. It then copies every entry onto the
 * instance, stores it once and notifies the listener. reset() leaves the attribute map untouched,
 * so entries from earlier setter calls remain in place.
 */
package com.ibm.wps.command.composition;

import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.composition.Composition;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ObjectIDUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * SetCompositionAttributeCommand implements the Command design pattern for
 * setting attributes of a composition.
 * 
 * <p>
 * Multiple attributes can be provided in a Map; each one is set as a
 * parameter of the composition instance.
 * </p>
 * 
 * <p>
 * As all commands in the ibm.wps.command framework, the command can be tested
 * if all required parameters are set and ready to execute.
 * </p>
 * 
 * @see com.ibm.wps.command.composition.AbstractCompositionCommand
 */
public class SetCompositionAttributeCommand extends AbstractCompositionCommand
  {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static final Logger trcLog = LogManager.getLogManager().getLogger(SetCompositionAttributeCommand.class);

    // input values
    private HashMap iAttributeMap = new HashMap();


    /* interface */

    public boolean isReadyToCallExecute()
      {
        boolean superValue = super.isReadyToCallExecute();
        // An empty map makes the command not ready whatever the inherited check returns. Otherwise
        // readiness also depends on checkMapContainsStrings, which matters because execute casts
        // every key and value to String.
        boolean thisClassValue = (iAttributeMap.size() > 0) ? checkMapContainsStrings(iAttributeMap) : false;

        return (superValue && thisClassValue);
      }


    public void reset()
      {
        super.reset();
      }


    /**
     * A null name or value is ignored without error; setting the same name twice keeps only the
     * second value.
     */
    public void setAttribute(String aName, String aValue)
      {
        /* reject null values */
        if (aName == null || aValue == null)
            return;

        iAttributeMap.put(aName, aValue);
      }


    /**
     * Merges into the existing entries rather than replacing them: keys already present are
     * overwritten and others are kept. No type check happens here.
     */
    public void setAttributeMap(Map aMap)
      {
        /* reject null values */
        if (aMap == null)
            return;

        iAttributeMap.putAll(aMap);
      }


    public void execute() throws CommandException
      {
        if (trcLog.isLogging(111))
          {
            trcLog.entry(111, "SetCompositionAttributeCommand.execute");
          }

        if (trcLog.isLogging(111))
          {
            trcLog.text(111, "SetCompositionAttributeCommand.execute", "attributeMap: '{0}'", new Object[]
              {iAttributeMap});
          }

        // Readiness is checked before the inherited execute and the composition lookup, so missing
        // input is reported first.
        if (isReadyToCallExecute() == false)
          {
            throwMissingParameterException(CommandMessages.MISSING_INPUT_PARAMETER_1, new Object[]
              {"SetCompositionAttributeCommand.execute"});
          }

        super.execute();

        // The composition comes from the inherited map under the inherited key; a missing entry is
        // reported as a failed command naming that key.
        Composition composition = (Composition) iCompositionMap.get(iCompositionKey);
        if (composition == null)
          {
            throwCommandFailedException(FrameworkCommandMessages.CMENTRY_2, new Object[]
              {"SetCompositionAttributeCommand.execute", ObjectIDUtils.dump(iCompositionKey)});
          }

        PermissionCollection perCol;
        // The required permissions are the modify-attributes set for the composition's
        // access-control ID.
        perCol = AbstractCustomizerCommand.getAC().getNodePermissionFactory().getModifyAttributesPermissions(composition.getACID());
        if (hasPermission(perCol) == false)
          {
            throwMissingAccessRightsException(FrameworkCommandMessages.ISPERMC_3, new Object[]
              {"SetCompositionAttributeCommand.execute", getUser(), ObjectIDUtils.dump(iCompositionKey)});
          }

        // Every entry is set on the instance before a single store. HashMap iteration order is
        // unspecified, so the order of the setParameter calls can vary.
        Iterator it = iAttributeMap.entrySet().iterator();
        while (it.hasNext())
          {

            // get mapentry
            Map.Entry entry = (Map.Entry) it.next();
            // set on the composition instance
            composition.getInstance().setParameter((String) entry.getKey(), (String) entry.getValue());
          }

        // store the instance; any failure is reported as a backend error
        try
          {
            // Any exception from storing or from the listener is wrapped as a backend failure with
            // the cause attached. Parameters already set on the instance stay set in memory.
            composition.getInstance().store();
            // raise modified event
            listener.modified(getUser(), composition.getInstance().getObjectID());
          }
        catch (Exception ex)
          {
            throwCommandFailedException(FrameworkCommandMessages.BACKEND_1, new Object[]
              {"SetCompositionAttributeCommand.execute"}, ex);
          }

        // Status 1 is set only after the store and the notification ran without an exception.
        commandStatus = 1;

        if (trcLog.isLogging(111))
          {
            trcLog.text(111, "SetCompositionAttribute.execute", "SetCompositionAttributeCommand completed successfully for Composition with id {0} and user {1}", new Object[]
              {ObjectIDUtils.dump(iCompositionKey), getUser()});
          }


        if (trcLog.isLogging(111))
          {
            trcLog.exit(111, "SetCompositionAttributeCommand.execute");
          }
      }
  }
