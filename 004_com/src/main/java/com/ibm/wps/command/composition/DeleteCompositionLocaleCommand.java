package com.ibm.wps.command.composition;

import com.ibm.portal.navigation.NavigationNode;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.composition.Composition;
import com.ibm.wps.composition.elements.LayeredContainer;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ObjectIDUtils;

import java.util.Enumeration;
import java.util.Locale;

/**
 * Deletes a locale from a composition.
 */
public class DeleteCompositionLocaleCommand extends AbstractCompositionCommand {

    ////////////////////////////    CLASS IMPLEMENTATION   //////////////////////////////

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, "+
        "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. US Government Users "+
        "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
        "Schedule Contract with Example Vendor.";

    // Constants
    private static final Logger trcLog = LogManager.getLogManager().getLogger(DeleteCompositionLocaleCommand.selfClass == null ? (DeleteCompositionLocaleCommand.selfClass = classForName("com.ibm.wps.command.composition.DeleteCompositionLocaleCommand")) : DeleteCompositionLocaleCommand.selfClass);

    // member variables
    private Locale iLocale = null;

    /**
     * Cache for this class's Class object, filled on first use by the logger initializer.
     */
    static Class selfClass;

    /**
     * Calls AbstractCustomizerCommand.isReadyToCallExecute and
     * checks all the parameter which are set by set AND tests if they are set.<BR>
     *
     * @return  true iff all parameters have been set since last call of reset
     *          or if command was newly instantiated.
     *          false otherwise.
     */
    public boolean isReadyToCallExecute() {
        boolean superValue = super.isReadyToCallExecute();
        // A locale must be set in addition to the base parameters.
        boolean thisClassValue = (iLocale != null);
        return (superValue && thisClassValue);
    }


    /**
     * Resets - same as the constructor does - all members to a reasonable value.
     * It is not a requirement to call <code>reset</code> before the first call of
     * execute because an object starts in its reset status.
     */
    public void reset() {
        super.reset();
        iLocale = null;
    }


    /**
     * Removes the locale from the composition of the given navigation node.
     * @param aNavigationNode container node. May be null.
     */
    private void renameNavigationNode(NavigationNode aNavigationNode) throws CommandException {
        if (trcLog.isLogging(111))
            trcLog.entry(111, "renameNavigationNode", aNavigationNode);

        // A composition without a navigation reference is not an error. The locale is still
        // removed from the composition itself.
        if (aNavigationNode == null) {
            if (trcLog.isLogging(111))
                trcLog.text(111, "DeleteCompositionLocaleCommand.renameNavigationNode", "No referencing Navigation node found.");
            return;
        }

        // The navigation node is assumed to be a LayeredContainer. Any other node type fails with
        // a ClassCastException.
        LayeredContainer lc = (LayeredContainer)aNavigationNode;


        // Runs a separate RenameComponentCommand for the same user and locale on the composition
        // behind the node. Its exceptions propagate unchanged.
        RenameComponentCommand renameComponent = new RenameComponentCommand();
        renameComponent.setUser(getUser());
        renameComponent.setComposition(ObjectKey.getObjectKey(lc.getComposition().getObjectID()));
        renameComponent.setRemoveLocale(iLocale);
        renameComponent.execute();

        if (trcLog.isLogging(111))
            trcLog.exit(111, "renameNavigationNode");
    }

    /**
     * Sets the locale to be removed from the composition.
     * @param alocale  the locale to remove.
     */
    public void setLocale(Locale alocale) {
      iLocale = alocale;
    }

    /**
     * The command code
     * @throws com.ibm.wps.command.CommandException if something went wrong.
     */
    public void execute() throws CommandException {

        if (trcLog.isLogging(111)) {
           trcLog.entry(111,"execute");
           super.traceCommandUsage("locale: '"+iLocale+"'");
        }

        if ( !isReadyToCallExecute() ) {
            throwMissingParameterException(
                CommandMessages.MISSING_INPUT_PARAMETER_1,
                new Object[] {"DeleteCompositionLocaleCommand.execute"});
        }

        super.execute();

        Composition composition = iCompositionMap.get(iCompositionKey);

        if(composition == null)
            throwCommandFailedException(
                FrameworkCommandMessages.CMENTRY_2,
                new Object[] {"DeleteCompositionLocaleCommand.execute",
                              ObjectIDUtils.dump(iCompositionKey)});

        // Remove-locale permission is checked against the composition's ID, before anything is
        // changed.
        PermissionCollection perCol = AbstractCustomizerCommand.getAC().getNodePermissionFactory().getRemoveLocalePermissions(composition.getID());

        if (! hasPermission(perCol))
        {
        if (trcLog.isLogging(111)) {
            trcLog.text(111, "DeleteCompositionLocaleCommand.execute", "User has no RemoveLocale permission to composition {0}.", new Object[] {ObjectIDUtils.dump(iCompositionKey)});
        }

        throwMissingAccessRightsException(
                FrameworkCommandMessages.ISPERMC_3,
                new Object[] {"DeleteCompositionLocaleCommand.execute",
                             getUser(),
                             ObjectIDUtils.dump(iCompositionKey)});
        }

        // A locale the composition does not have is a no-op that still ends in success.
        if (hasCompositionLocale(composition, iLocale)) {
            composition.getInstance().removeLocale(iLocale);

            // The navigation node is updated before the composition is stored. If that step
            // throws, the in-memory removal is not stored.
            renameNavigationNode(composition.getNavigationReference());

            // store new composition instance.
            try {
                // The modified event is fired only after a successful store, using the listener
                // inherited from the base class.
                composition.getInstance().store();
                listener.modified(getUser(), composition.getInstance().getObjectID());
            }
            catch (Exception ex) {
                throwCommandFailedException(
                    FrameworkCommandMessages.BACKEND_1,
                    new Object[]{"DeleteCompositionLocaleCommand.execute"},
                    ex
                );
            }

        } else if (trcLog.isLogging(111)) {
            trcLog.text(111, "DeleteCompositionLocaleCommand.execute", "there is no such locale available for this composition -> nothing to do! (compositionID: {0} locale: {1})", new Object[] {ObjectIDUtils.dump(iCompositionKey), iLocale});
        }

        // Also set when the locale was absent and nothing changed.
        commandStatus = 1;
        if (trcLog.isLogging(111)) {
            trcLog.text(111, "DeleteCompositionLocaleCommand.execute", "DeleteCompositionLocaleCommand completed successfully for Composition with id {0} and user {1}", new Object[] {ObjectIDUtils.dump(iCompositionKey), getUser()});
        }

        if (trcLog.isLogging(111)) {
           trcLog.exit(111,"execute");
        }
    }

    /**
     * Checks if the specified composition has the specified locale.
     * @param aComposition the composition to check
     * @param aLocale the locale to check for
     * @return true if the locale is available for the composition
     */
    private boolean hasCompositionLocale(Composition aComposition, Locale aLocale) {
        Enumeration locales = aComposition.getInstance().getLocales();
        while (locales.hasMoreElements()) {
            Locale in = (Locale)locales.nextElement();
            // aLocale is non-null here because execute requires it. Locale.equals needs an exact
            // match, so "de" does not match "de_DE".
            if (aLocale.equals(in)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Loads the class with the given name.
     *
     * @param aClassName the full qualified class name
     * @return the class of the given class name.
     **/
    static Class classForName(final String aClassName) {
        try {
          // Turns the checked ClassNotFoundException into an error, so this can run inside static
          // field initializers.
          return Class.forName(aClassName);
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
