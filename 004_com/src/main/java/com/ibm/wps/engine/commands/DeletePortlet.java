/*
 * Removes one component from a composition as an engine command, and builds the URL that triggers
 * it. getURL puts the command name, composition ID and component ID into a DynamicURL with the
 * request ID, selection and state. execute reads the component and composition IDs back through
 * Tracker and passes them, with the user and model context, to a RemoveComponentCommand. Bad IDs
 * become an InvalidURLException, while a failed removal is only logged.
 */
package com.ibm.wps.engine.commands;

import com.ibm.portal.URL;
import com.ibm.portal.WpsException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.composition.RemoveComponentCommand;
import com.ibm.wps.engine.Command;
import com.ibm.wps.engine.DynamicURL;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.services.loader.Loader;
import com.ibm.wps.util.InvalidURLException;
import com.ibm.wps.util.ObjectID;
import com.ibm.wps.util.StringUtils;

public class DeletePortlet extends Command {

    private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Systems, 5724-E76 and 5724-E77, (C) Copyright Northwind Systems 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";

    /**
     * The ternary fills deletePortletClass on first use, so the logger initializer below reuses
     * the same Class object. deletePortletClass has no initializer of its own, so its later
     * declaration does not reset the value set here.
     */
    private static final String CLASS_NAME = StringUtils.nameOf(DeletePortlet.deletePortletClass == null ? DeletePortlet.deletePortletClass = classForName("com.ibm.wps.engine.commands.DeletePortlet") : DeletePortlet.deletePortletClass);

    private static final Logger logger = LogManager.getLogManager().getLogger(DeletePortlet.deletePortletClass == null ? DeletePortlet.deletePortletClass = classForName("com.ibm.wps.engine.commands.DeletePortlet") : DeletePortlet.deletePortletClass);

    /**
    * Executes the command.
    *
    * Steps:
    *
    * 1- retrieve the parameter required to run this command
    * 2- retrieve the composition model
    * 3- delete the specified portlet
    *
    * @param aRunData
    * @throws WpsException
    */
    public void execute(RunData aRunData) throws WpsException {
        boolean tracing = logger.isLogging(110);
        if (tracing)
            logger.entry(110, "execute", aRunData);
        try {
            // Any NumberFormatException or IllegalArgumentException raised in this block, such as
            // from a bad ID, is turned into an invalid-URL error by the catches below.
            ObjectID componentID = Tracker.getParameterOID(aRunData, Tracker.PARAMETER_COMPONENT);
            ObjectID compositionID = Tracker.getParameterOID(aRunData, Tracker.PARAMETER_COMPOSITION);

            RemoveComponentCommand removeComponentCommand = new RemoveComponentCommand();
            removeComponentCommand.setUser(aRunData.getUser());

            // The removal runs as the user set above and against the model context of the current
            // request.
            ModelUtil util = ModelUtil.from(aRunData.getRequest());
            removeComponentCommand.setModelContext(util.getModelContext());

            removeComponentCommand.setComponent(ObjectKey.getObjectKey(componentID));
            removeComponentCommand.setComposition(ObjectKey.getObjectKey(compositionID));

            removeComponentCommand.execute();

            if (tracing)
                logger.exit(110, "execute");
        } catch (NumberFormatException e) {
            // NumberFormatException is a subclass of IllegalArgumentException, so it must be
            // caught first. Both map to the same error with no message arguments, and the cause is
            // kept.
            throw new InvalidURLException(EngineMessages.ERROR_INVALID_URL, new Object[] {
            }, e);
        } catch (IllegalArgumentException e) {
            throw new InvalidURLException(EngineMessages.ERROR_INVALID_URL, new Object[] {
            }, e);
        } catch (CommandException e) {
            // A failed removal is logged and not rethrown, so execute returns normally without
            // writing the exit trace.
            logger.message(100, "execute", EngineMessages.ERROR_COMMAND_EXCEPTION, e);
        }

    }

    /**
    * Generates a URL to this command.
    *
    * @param aRunData the run data object
    * @return the URL that contains command to delete the portlet.
    */
    public static com.ibm.portal.URL getURL(RunData aRunData, ObjectID aCompositionID, ObjectID aComponentID) {
        boolean tracing = logger.isLogging(110);
        if (tracing) {
            logger.entry(110, "getURL", new Object[] {
                aRunData, aCompositionID, aComponentID
            });
        }
        // Each argument is checked before any URL is built, and the message names the null
        // argument.
        if (aRunData == null)
            throw new IllegalArgumentException("DeletePortlet: Argument \"aRunData\" cannot be null");
        if (aCompositionID == null)
            throw new IllegalArgumentException("DeletePortlet: Argument \"aCompositionID\" cannot be null");
        if (aComponentID == null)
            throw new IllegalArgumentException("DeletePortlet: Argument \"aComponentID\" cannot be null");
        DynamicURL url = new DynamicURL(aRunData);

        // The command parameter holds the class name as shortened by Loader. Composition and
        // component go under the same Tracker parameter names that execute reads.
        url.addPathData(Tracker.PARAMETER_COMMAND, Loader.abbreviateCommand(CLASS_NAME));
        url.addPathData(Tracker.PARAMETER_COMPOSITION, aCompositionID);
        url.addPathData(Tracker.PARAMETER_COMPONENT, aComponentID);
        // Request ID, selection and state are added from aRunData after the command data.
        Tracker.appendRequestID(aRunData, url);
        Tracker.appendSelection(aRunData, url, null, null, false);
        Tracker.appendState(aRunData, url);
        if (tracing)
            logger.exit(110, "getURL", url.toString());
        return url;
    }

    /**
     * Cached Class for this type, filled by the static initializers above.
     */
    static Class deletePortletClass;

    /**
     * Wraps the checked ClassNotFoundException in the unchecked NoClassDefFoundError, so this
     * method can be called from static field initializers.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException notFound) {
            throw new NoClassDefFoundError(notFound.getMessage());
        }
    }
}
