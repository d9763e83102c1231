/*
 * Manages access-control actions stored through the action home inherited from PersistenceManager:
 * it looks them up by name, builds localized views, creates custom actions and rewrites their
 * per-locale titles and descriptions. Reads and writes go through getActionHome(), whose finders
 * return ActionDescriptor records; these are wrapped into ActionImpl objects that carry the object
 * ID, the numeric ID and the name. Backend failures are rethrown as AuthorizationDataException or
 * ActionNotFoundException, so callers handle one family of errors. New IDs are chosen by
 * PACEnvironment.getNewID from the set of IDs already stored, and encoded action masks are decoded
 * against the full stored list.
 */
package com.ibm.wps.ac.impl;

import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.ActionNotFoundException;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.datastore.ac.ActionDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.GeneralMessages;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ActionManager extends PersistenceManager {
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, "
        +
        "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. "
        +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
        + "by GSA ADP Schedule Contract with Example Corp.";

    /**
     * One logger is shared by all instances; each trace call below sits behind an isLogging check,
     * so argument arrays are only built when that trace level is enabled.
     */
    private static Logger logger = LogManager.getLogManager().getLogger(ActionManager.class);

    private Collection customActions;
    private Collection preDefinedActions;
    private Map actionMap;
    private List idList;

    /**
     * Runs the PersistenceManager setup first and then init(), so init can rely on the superclass
     * being constructed.
     */
    public ActionManager() throws AuthorizationDataException {
        super();
        init();
    }

    void init() throws AuthorizationDataException {
    }

    /**
     * The <code>loadLocalizedAction</code> method will load the localized version of a AC LocalizedAction.
     * This version will be localized into the Locale provided in the param object.
     * 
     * @param action Action the <code>Action</code> that has to be "localizzed"
     * @param locale Target Locale
     * @throws AuthorizationDataException
     */
    LocalizedActionImpl loadLocalizedAction(Action action, Locale locale)
        throws AuthorizationDataException {
        // The isLogging guard keeps the entry trace and its arguments from being built when that
        // level is off.
        if (logger.isLogging(111))
            logger.entry(
                111,
                "loadLocalizedAction",
                action,
                locale);
        // Throws ActionNotFoundException before any LocalizedActionImpl is built when the name is
        // unknown or the backend fails.
        ActionDescriptor actionDesc = loadAction(action);

        LocalizedActionImpl localAction = new LocalizedActionImpl();
        String title = actionDesc.getTitle(locale);
        String description = actionDesc.getDescription(locale);

        // Fallback happens only when the title is missing in the requested locale. For example,
        // with no French title, both title and description come from the JVM default locale, even
        // if a French description exists. When the title is present, a missing description stays
        // null.
        if (title == null) {
            title = actionDesc.getTitle(Locale.getDefault());
            description = actionDesc.getDescription(Locale.getDefault());
            if (title == null) {
                // Last resort: the internal name is used as the title. The description may still
                // be null here.
                title = actionDesc.getName();
            }
        }

        localAction.setLocalizedTitle(title);
        localAction.setLocalizedDescription(description);
        // The caller's Action object is reused as is; the String overload below builds a new
        // ActionImpl instead.
        localAction.setAction(action);

        if (logger.isLogging(111))
            logger.exit(111, "loadLocalizedAction", localAction);

        return localAction;
    }

    /**
     * The <code>loadLocalizedAction</code> method will load the localized version of a AC LocalizedAction.
     * This version will be localized into the Locale provided in the param object.
     * 
     * @param actionName String the name of the Action that has to be "localizzed"
     * @param locale Target Locale
     * @throws AuthorizationDataException
     */
    LocalizedActionImpl loadLocalizedAction(String actionName, Locale locale)
        throws AuthorizationDataException {
        if (logger.isLogging(111))
            logger.entry(
                111,
                "loadLocalizedAction",
                actionName,
                locale);

        // Same lookup and error handling as the Action overload, but keyed directly by name, so
        // there is no cast to ActionImpl.
        ActionDescriptor actionDesc = loadAction(actionName);

        LocalizedActionImpl localAction = new LocalizedActionImpl();
        String title = actionDesc.getTitle(locale);
        String description = actionDesc.getDescription(locale);

        // Same fallback as the other overload: requested locale, then the default locale for both
        // fields, then the name for the title only.
        if (title == null) {
            title = actionDesc.getTitle(Locale.getDefault());
            description = actionDesc.getDescription(Locale.getDefault());
            if (title == null) {
                title = actionDesc.getName();
            }
        }

        localAction.setLocalizedTitle(title);
        localAction.setLocalizedDescription(description);

        // A fresh ActionImpl is built from the stored object ID, numeric ID and name, so the
        // result reflects the backend record rather than any caller object.
        ActionImpl action =
            new ActionImpl(
                actionDesc.getObjectID(),
                actionDesc.getID(),
                actionDesc.getName());

        localAction.setAction(action);

        if (logger.isLogging(111))
            logger.exit(111, "loadLocalizedAction", localAction);

        return localAction;
    }

    /**
     * This operation loads the actual action data from the database.
     * @param action the action to load.
     * @return <code>ActionDescriptor</code> the loaded action descriptor.
     * @throws ActionNotFoundException
     */
    private ActionDescriptor loadAction(Action action)
        throws AuthorizationDataException {
        if (logger.isLogging(111))
            logger.entry(111, "loadAction", action);

        ActionDescriptor actionDesc;
        try {
            // Precondition: the action must be an ActionImpl, because the name is read through
            // that cast; any other Action implementation raises ClassCastException.
            actionDesc = getActionHome().findByName(((ActionImpl) action).getName());
        } catch (DataBackendException e) {
            String msg = "Exception occured while loading an Action";
            logger.text(
                100,
                "loadAction",
                msg,
                new Object[] { action },
                e);
            // A backend failure is reported as ActionNotFoundException with the load-error key and
            // the original cause attached, so callers can't tell it from a missing action by type
            // alone.
            throw new ActionNotFoundException(
                AccessControlMessages.ACTIONSET_LOAD_ERROR_1,
                new Object[] { action },
                e);
        }
        // findByName returning null means no such name exists; this is logged and turned into
        // ActionNotFoundException with the not-found key and no cause.
        if (actionDesc == null) {
            String msg = "The specified Action could not be found";
            logger.text(
                100,
                "loadAction",
                msg,
                new Object[] { action });
            throw new ActionNotFoundException(
                AccessControlMessages.NO_ACTIONSET_FOUND_ERROR_1,
                new Object[] { action });
        }

        if (logger.isLogging(111))
            logger.exit(111, "loadAction", actionDesc);

        return actionDesc;
    }

    /**
     * This operation loads the actual action data from the database.
     * @param actionName the name of the Action to load.
     * @return <code>ActionDescriptor</code> the loaded action descriptor.
     * @throws ActionNotFoundException
     */
    ActionDescriptor loadAction(String actionName)
        throws AuthorizationDataException {
        if (logger.isLogging(111))
            logger.entry(111, "loadAction", actionName);

        ActionDescriptor actionDesc;
        try {
            // Uses the name exactly as given; a name that does not match a stored record gives
            // null and then the not-found exception below.
            actionDesc = getActionHome().findByName(actionName);
        } catch (DataBackendException e) {
            String msg = "Exception occured while loading an Action";
            logger.text(
                100,
                "loadAction",
                msg,
                new Object[] { actionName },
                e);
            throw new ActionNotFoundException(
                AccessControlMessages.ACTIONSET_LOAD_ERROR_1,
                new Object[] { actionName },
                e);
        }
        if (actionDesc == null) {
            String msg = "The specified Action could not be found";
            logger.text(
                100,
                "loadAction",
                msg,
                new Object[] { actionName });
            throw new ActionNotFoundException(
                AccessControlMessages.NO_ACTIONSET_FOUND_ERROR_1,
                new Object[] { actionName });
        }

        if (logger.isLogging(111))
            logger.exit(111, "loadAction", actionDesc);

        return actionDesc;
    }

    /**
     * Returns the field itself rather than a copy, so callers share that collection.
     */
    Collection getCustomizedAction() {
        if (logger.isLogging(111))
            logger.entry(111, "getCustomizedAction");

        if (logger.isLogging(111))
            logger.exit(111, "customAction", new Object[] { customActions });

        return customActions;
    }

    /**
     * Creates a new custom AC Action with the given titles and descriptions.
     * @param name the internal name of the new Action.
     * @param titles The Map containing translated titles.
     * @param descriptions The Map containing translated descriptions
     * @return <code>Action</code> the newly created Action.
     * @throws AuthorizationDataException
     */
    public Action createCustomAction(
        String name,
        Map titles,
        Map descriptions) throws AuthorizationDataException {
        if (logger.isLogging(111))
            logger.entry(
                111,
                "createCustomAction",
                new Object[] { name, titles, descriptions });

        Action result = null;
        try {
            // Rejects a name that is already stored before anything is created, so names stay
            // unique among actions that this path creates.
            ActionDescriptor as = getActionHome().findByName(name);
            if (as != null) {
                throw new AuthorizationDataException(
                    AccessControlMessages.ACTION_NAME_ALREADY_EXISTS_1,
                    new Object[] { name });
            }
            as = getActionHome().create();

            int encodings = 0;
            long actionID = 0;
            // The new numeric ID is picked by PACEnvironment from the set of every ID currently
            // stored, as collected by loadAllActionsByID; this reloads all descriptors on each
            // create.
            actionID = PACEnvironment.getNewID(loadAllActionsByID());

            as.setID(actionID);
            as.setName(name);

            // Set the titles in all available locales:
            Iterator titleIterator = titles.keySet().iterator();
            while (titleIterator.hasNext()) {
                Locale locale = (Locale) titleIterator.next();
                String title = (String) titles.get(locale);
                as.setTitle(locale, title);
            }

            // Set the descriptions in all available locales:
            Iterator descriptionIterator = descriptions.keySet().iterator();
            while (descriptionIterator.hasNext()) {
                Locale locale = (Locale) descriptionIterator.next();
                String description = (String) descriptions.get(locale);
                as.setDescription(locale, description);

            }

            // The record is stored before the ActionImpl is built, so a failed store throws and no
            // Action is returned.
            as.store();
            ActionImpl action = new ActionImpl(as.getObjectID(), actionID, name);
            result = action;
        } catch (DataBackendException e) {
            // Backend errors are wrapped with the generic message key and an empty argument array;
            // the cause is kept for diagnosis.
            throw new AuthorizationDataException(
                GeneralMessages.EXCEPTION_0,
                new Object[] {
            },
                e);
        } catch (ConcurrentModificationException e) {
            // This is the com.ibm.wps.util ConcurrentModificationException, not the java.util one;
            // it is wrapped the same way as backend errors.
            throw new AuthorizationDataException(
                GeneralMessages.EXCEPTION_0,
                new Object[] {
            },
                e);
        }

        if (logger.isLogging(111))
            logger.exit(111, "createCustomAction", result);

        return result;
    }

    /**
     * Modifies AC Action titles and descriptions
     * specified locale
     * @param action Action.
     * @param titles The Map containing translated titles.
     * @param descriptions The Map containing translated descriptions
     * @throws AuthorizationDataException
     */
    public void updateActionLocales(
        Action action,
        Map titles,
        Map descriptions) throws AuthorizationDataException {

        if (logger.isLogging(111))
            logger.entry(
                111,
                "updateActionLocales",
                new Object[] { action, titles, descriptions });

        try {
            // Looks the action up by its name only, so any Action implementation works here,
            // unlike loadAction(Action).
            ActionDescriptor as =
                getActionHome().findByName(action.getName());
            if (as == null) {
                throw new ActionNotFoundException(
                    AccessControlMessages.NO_ACTIONSET_FOUND_ERROR_1,
                    new Object[] { action });
            }

            // Set the titles in all available locales:
            Iterator titleIterator = titles.keySet().iterator();
            while (titleIterator.hasNext()) {
                Locale locale = (Locale) titleIterator.next();
                String title = (String) titles.get(locale);
                as.setTitle(locale, title);
            }

            // Set the descriptions in all available locales:
            Iterator descriptionIterator = descriptions.keySet().iterator();
            while (descriptionIterator.hasNext()) {
                Locale locale = (Locale) descriptionIterator.next();
                String description = (String) descriptions.get(locale);
                as.setDescription(locale, description);

            }

            // Nothing is persisted until this store call, so an exception thrown in the loops
            // leaves the stored record unchanged.
            as.store();

        } catch (DataBackendException e) {
            throw new AuthorizationDataException(
                GeneralMessages.EXCEPTION_0,
                new Object[] {
            },
                e);
        } catch (ConcurrentModificationException e) {
            throw new AuthorizationDataException(
                GeneralMessages.EXCEPTION_0,
                new Object[] {
            },
                e);
        }

        if (logger.isLogging(111))
            logger.exit(111, "updateActionLocales");
    }

    /**
     * Modifies AC Action titles and descriptions
     * specified locale
     * @param actionName Action internal name.
     * @param titles The Map containing translated titles.
     * @param descriptions The Map containing translated descriptions
     * @throws AuthorizationDataException
     */
    public void updateActionLocales(
        String actionName,
        Map titles,
        Map descriptions) throws AuthorizationDataException {

        if (logger.isLogging(111))
            logger.entry(
                111,
                "updateActionLocales",
                new Object[] { actionName, titles, descriptions });

        try {
            // Same flow as the Action overload, keyed directly by the given name.
            ActionDescriptor as =
                getActionHome().findByName(actionName);
            if (as == null) {
                throw new ActionNotFoundException(
                    AccessControlMessages.NO_ACTIONSET_FOUND_ERROR_1,
                    new Object[] { actionName });
            }

            // Set the titles in all available locales:
            Iterator titleIterator = titles.keySet().iterator();
            while (titleIterator.hasNext()) {
                Locale locale = (Locale) titleIterator.next();
                String title = (String) titles.get(locale);
                as.setTitle(locale, title);
            }

            // Set the descriptions in all available locales:
            Iterator descriptionIterator = descriptions.keySet().iterator();
            while (descriptionIterator.hasNext()) {
                Locale locale = (Locale) descriptionIterator.next();
                String description = (String) descriptions.get(locale);
                as.setDescription(locale, description);

            }

            as.store();

        } catch (DataBackendException e) {
            throw new AuthorizationDataException(
                GeneralMessages.EXCEPTION_0,
                new Object[] {
            },
                e);
        } catch (ConcurrentModificationException e) {
            throw new AuthorizationDataException(
                GeneralMessages.EXCEPTION_0,
                new Object[] {
            },
                e);
        }

        if (logger.isLogging(111))
            logger.exit(111, "updateActionLocales");
    }

    Collection loadAllActionsDescriptors() throws AuthorizationDataException {
        if (logger.isLogging(111))
            logger.entry(111, "loadAllActionsDescriptors");

        Collection actions = null;

        try {
            // Returns every stored action descriptor; the collection from findAll is handed back
            // without being copied.
            actions = getActionHome().findAll();
        } catch (DataBackendException e) {
            // A backend failure here becomes AuthorizationDataException with the actions-load
            // message key, and the original cause is kept.
            throw new AuthorizationDataException(
                AccessControlMessages.ACTIONS_LOAD_ERROR_0,
                new Object[] {
            },
                e);
        }

        if (logger.isLogging(111))
            logger.entry(
                111,
                "loadAllActionsDescriptors",
                new Object[] { actions });

        return actions;
    }

    Collection loadAllActions() throws AuthorizationDataException {
        Collection actionDescriptors = loadAllActionsDescriptors();
        // Presized to the descriptor count, because each descriptor yields exactly one ActionImpl.
        Collection result = new ArrayList(actionDescriptors.size());
        Iterator iterator = actionDescriptors.iterator();
        while (iterator.hasNext()) {
            ActionDescriptor actionDesc = (ActionDescriptor) iterator.next();
            // Each Action carries the descriptor's object ID, numeric ID and name; titles and
            // descriptions are not loaded.
            Action action =
                new ActionImpl(
                    actionDesc.getObjectID(),
                    actionDesc.getID(),
                    actionDesc.getName());
            result.add(action);
        }
        return result;
    }

    /**
     * The <code>getEncodedActions</code> method will return the Actions included
     * in an encoded long that represents an inclusive OR ( | ) of the actions
     * @param encodedActions Encoded Actions to be decoded 
     * @throws AuthorizationDataException
     */
    Collection getEncodedActions(long encodedActions)
        throws AuthorizationDataException {
        // Reloads every stored action on each call; nothing is cached.
        Collection actions = loadAllActions();
        Collection result = new ArrayList(actions.size());
        Iterator iterator = actions.iterator();
        while (iterator.hasNext()) {
            ActionImpl action = (ActionImpl) iterator.next();
            // Subset test: an action is kept when all of its encoded bits are set in the mask.
            // Example: mask 6 (binary 110) and an action encoded 4 (100) give 6 & 4 = 4, so it is
            // kept; an action encoded 1 gives 6 & 1 = 0, which is not 1, so it is dropped. An
            // action encoded 0 always passes.
            if ((action.getEncoded() & encodedActions)
                == action.getEncoded()) {
                // Collects action names, not Action objects, so the result is a collection of
                // Strings.
                result.add(action.getName());
            }
        }
        return result;
    }

    HashSet loadAllActionsByID() throws AuthorizationDataException {
        Collection actionDescriptors = loadAllActionsDescriptors();
        // The capacity of 64 is only a sizing hint; the set grows as needed. Equal IDs collapse
        // into one entry.
        HashSet idSet = new HashSet(64);
        Iterator iterator = actionDescriptors.iterator();
        while (iterator.hasNext()) {
            ActionDescriptor ad = (ActionDescriptor) iterator.next();
            // IDs are boxed as Long so the set can be passed to PACEnvironment.getNewID in
            // createCustomAction.
            idSet.add(new Long(ad.getID()));
        }
        return idSet;
    }

    /**
       * This operation creates a new ID that is not used by any loaded action.
       *
       * @return the generated ID.
       * @throws AuthorizationDataException
       */
    private synchronized long getNewID() throws AuthorizationDataException {
        HashSet idSet = new HashSet(64);
        Collection actionDescs = loadAllActions();
        for (Iterator iterator = actionDescs.iterator();
            iterator.hasNext();
            ) {
            ActionDescriptor ad = (ActionDescriptor) iterator.next();
            idSet.add(new Long(ad.getID()));
        }
        return PACEnvironment.getNewID(idSet);
    }

}
