/*
 * Creates a private, unshared internal-URL content node that points at the currently selected
 * navigation node, places it under the node named by the request's alias parameter, and gives it
 * the selected node's title in each of its locales. execute drives the whole flow. It resolves the
 * parent id through the lazily looked-up Identification service and runs the create composition
 * command. It then passes that command's Result to a rename command and finally invalidates the
 * content model in both live and isolated modes. The three static accessor helpers build URL,
 * selection and state accessors from the state manager; execute itself does not call them.
 */
package com.ibm.wps.engine.commands;

import com.ibm.portal.ListModel;
import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.navigation.NavigationSelectionModel;
import com.ibm.portal.puma.User;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.StateAccessor;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.accessors.selection.SelectionAccessor;
import com.ibm.portal.state.accessors.selection.SelectionAccessorController;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.accessors.url.URLAccessorFactory;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.DynamicCommand;
import com.ibm.wps.command.DynamicCommandImpl;
import com.ibm.wps.composition.CompositionMessages;
import com.ibm.wps.engine.Command;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.ccpp.CcppUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.LocaleHelper;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.factory.ModelContext;
import com.ibm.wps.model.factory.ModelType;
import com.ibm.wps.state.utils.StateHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.ccpp.ProfileFactory;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.http.HttpServletRequest;

/**
 * Adds the navigation bookmark.
 */
public class AddBookmark extends Command {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " 		+
		"5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or " 							+
		"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final Logger logger = LogManager.getLogManager().getLogger(AddBookmark.class);

    /**
     * Keys of the parameter map handed to the create command; the refobjectid entry carries the
     * serialized id of the node being bookmarked.
     */
    private static final String KEY_URLTYPE = "com.ibm.portal.urlType";
    private static final String KEY_FAVORITE = "com.ibm.portal.favorite";
    private static final String KEY_REFOBJECTID = "com.ibm.portal.internalurl.refobjectid";

    /**
     * Values put under the URL type and favorite keys; ZERO is the decimal string form of 0.
     */
    private static final String ZERO = Integer.toString(0);
    private static final String YES = "Yes";

    /**
     * Looks up the Identification service through JNDI on first use and caches it in the static
     * field below. When the lookup fails, the NamingException is only logged and null is returned.
     * The field then stays null, so the next call tries the lookup again.
     */
    protected static Identification getIdentification() {
        if (identification == null) {
            try {
                Context c = new InitialContext();
                identification = (Identification) c.lookup("portal:service/Identification");
            } catch (NamingException e) {
                logger.message(101, "getIdentification()",
                        EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
            }
        }
        return identification;
    }
    
    /**
     * Cache shared by every instance and every call; it is set only by getIdentification.
     */
    private static Identification identification = null;

    /**
     * Will add the current node to the bookmark navigation node.
     * @see com.ibm.wps.engine.Command#execute(RunData)
     */
    public void execute(final RunData aParameters) throws WpsException {
        boolean trace = logger.isLogging(110);
        if (trace) {
            logger.entry(110, "execute", aParameters);
        }

        HttpServletRequest request = aParameters.getRequest();
        String serializedNavigationID = null;
        try {
            // Only the first value of the alias parameter is used. When the parameter is absent or
            // has no values, serializedNavigationID stays null and is still passed to deserialize
            // below.
            Map parameters = super.getParameters(request);
            String[] ids = (String[]) parameters.get("com.ibm.wps.parameter.alias");
            if ((ids != null) && (ids.length > 0)) {
                serializedNavigationID = ids[0];
            }

            // This ModelUtil serves the selection lookup and the invalidation at the end; the
            // create step below calls ModelUtil.from again to get its model context.
            ModelUtil modelUtil = ModelUtil.from(aParameters.getRequest());
            if (trace) {
                logger.text(110, "execute", "Navigation guid is "
                        + serializedNavigationID);
            }
            // Any failure here, including a missing Identification service, reaches the outer
            // catch, is logged and is passed on as a WpsException.
            ObjectID navigationNodeGuid = getIdentification().deserialize(serializedNavigationID);

            NavigationSelectionModel navSelModel = modelUtil.getNavigationSelectionModel();
            // This WpsException, like the one below, is logged by the outer catch and passed on to
            // the caller.
            if (navSelModel == null) {
                // The message is logged here and logged once more by the outer catch. The trace
                // exit is written before the throw because the normal exit at the end of the
                // method is skipped.
                logger
                        .message(100, "execute", ModelMessages.UTILLIST_3);
                if (trace) {
                    logger.exit(110, "execute");
                }
                throw new WpsException(ModelMessages.UTILLIST_3,
                        new Object[] { ModelType.NAVIGATIONSELECTION });
            }

            // The selected node is both the bookmark's target and the source of the titles applied
            // by the rename step.
            NavigationNode currentNavigationNode = (NavigationNode) navSelModel.getSelectedNode();
            if (currentNavigationNode == null) {
                logger.text(110, "execute", "We couldn't find the selected node");
                logger.message(100, "execute",
                        CompositionMessages.CANNOT_FIND_CURRENT_SELECTION_0);
                if (trace) {
                    logger.exit(110, "execute");
                }
                throw new WpsException(CompositionMessages.CANNOT_FIND_CURRENT_SELECTION_0);
            }
            if (trace) {
                logger.text(110, "execute", "Use reference component "
                        + currentNavigationNode);
            }
            // Create the internal URL node that references the selected node.
            try {

                ModelContext modelContext = ModelUtil.from(aParameters.getRequest())
                        .getModelContext();
                DynamicCommand createBookmarkComposition = new DynamicCommandImpl(
                        "com.ibm.wps.command.composition.CreateCompositionCommand");
                // The bookmark is created for one markup only: the MarkupName attribute read from
                // the request's CC/PP profile, which is used both in the Markups set and as the
                // key of the InternalURL map.
                String mediatype = CcppUtils.readStringAttribute("MarkupName",
                        ProfileFactory.getInstance().newProfile(aParameters.getRequest()));
                Set mediatypes = new HashSet();
                mediatypes.add(mediatype);
                // Holds exactly three entries: URL type "0", favorite "Yes", and the serialized
                // object id of the selected node as the reference.
                Map parameterMap = new HashMap(3);
                parameterMap.put(KEY_URLTYPE, ZERO);
                parameterMap.put(KEY_FAVORITE, YES);
                parameterMap.put(KEY_REFOBJECTID, getIdentification().serialize(
                        currentNavigationNode.getObjectID()));

                Map compo = Collections.singletonMap(mediatype, currentNavigationNode);

                // ContentParent is the id deserialized from the alias parameter, so the new node
                // is created beneath that node rather than beneath the selection.
                createBookmarkComposition.setCmdAttribute("ContentParent", navigationNodeGuid,
                        ObjectID.class);
                createBookmarkComposition.setCmdAttribute("ModelContext", modelContext,
                        ModelContext.class);
                createBookmarkComposition.setCmdAttribute("User", aParameters.getUser(), User.class);
                createBookmarkComposition.setCmdAttribute("Markups", mediatypes, Set.class);
                // Shared set to false together with Private set to true makes the new node belong
                // to the requesting user alone.
                createBookmarkComposition.setCmdAttribute("Shared", Boolean.FALSE);
                createBookmarkComposition.setCmdAttribute("Private", Boolean.TRUE);
                createBookmarkComposition.setCmdAttribute("Type", ContentNodeType.INTERNALURL);
                createBookmarkComposition.setCmdAttribute("Parameters", parameterMap, Map.class);
                createBookmarkComposition.setCmdAttribute("InternalURL", compo, Map.class);
                // performing the action
                createBookmarkComposition.execute();

                // This command must run after the create command has executed, because its
                // Composition attribute is read from the create command's Result.
                DynamicCommand renameComposition = new DynamicCommandImpl(
                        "com.ibm.wps.command.composition.RenameCompositionCommand");
                renameComposition.setCmdAttribute("ModelContext", modelContext, ModelContext.class);
                renameComposition.setCmdAttribute("Composition", createBookmarkComposition
                        .getCmdAttribute("Result"), ObjectID.class);
                renameComposition.setCmdAttribute("User", aParameters.getUser(), User.class);
                // One rename command is reused for every locale. Title and Locale are overwritten
                // on each pass before execute, so each run applies exactly one title: with locales
                // en and de it runs twice, once per locale. When getLocales returns null, no title
                // is set.
                ListModel locales = currentNavigationNode.getLocales();
                if (locales != null) {
                    Iterator localeIt = locales.iterator();
                    while (localeIt.hasNext()) {
                        Locale curLocale = (Locale) localeIt.next();
                        String title = LocaleHelper.getTitle(currentNavigationNode, curLocale);
                        renameComposition.setCmdAttribute("Title", title);
                        renameComposition.setCmdAttribute("Locale", curLocale);
                        if (trace) {
                            logger.text(110, "execute",
                                    "Executing RenameCompositionCommand for locale " + curLocale
                                            + ", title=" + title);
                        }
                        renameComposition.execute();
                    }
                }
                // Invalidating the content model first in live and then in isolated mode drops the
                // cached content of both views so that the new node is seen. modelUtil is left in
                // isolated mode afterwards.
                modelUtil.setIsolationMode(IsolationMode.LIVE);
                modelUtil.getContentModel().invalidate();
                modelUtil.setIsolationMode(IsolationMode.ISOLATED);
                modelUtil.getContentModel().invalidate();

                if (trace) {
                    logger.text(110, "execute",
                            "Executing RenameCompositionCommand completed.");
                }

            }
            catch (CommandException e) {
                // A failing create or rename command is only logged, so execute returns normally
                // and the invalidation above is skipped.
                logger.message(100, "execute",
                        EngineMessages.ERROR_COMPLETE_COMMAND_0, e);
            }
        }
        catch (WpsException e) {
            // WpsExceptions, including the two thrown above, are logged and rethrown unchanged.
            logger.message(100, "execute",
                    EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
            throw e;
        }
        catch (Exception e) {
            // Any other exception is wrapped in a WpsException that carries it as the cause. The
            // trace exit below is written only when no exception escapes.
            logger.message(100, "execute",
                    EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
            throw new WpsException(EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, null, e);
        }

        if (trace) {
            logger.exit(110, "execute");
        }
    }

    /**
     * Gets the <code>URLAccessorFactory</code> to work with.
     *
     * @return The factory.
     * @throws StateManagerException If state manager could not get initialized.
     * @throws UnknownAccessorTypeException If the requested accessor type is not supported.
     * @throws CannotInstantiateAccessorException If the accessor could not be created.
     */
    protected static URLAccessorFactory getURLFactory() throws StateManagerException,
            UnknownAccessorTypeException, CannotInstantiateAccessorException {
        // Each call asks the shared state manager again for the URL accessor factory; nothing is
        // cached.
        return StateHelper.getStateManager().getAccessorFactory(
                URLAccessorFactory.class);
    }

    /**
     * Gets the <code>SelectionAccessorController</code> to work on.
     * @param aStateController The state controller.
     * @return The controller.
     * @throws UnknownAccessorTypeException If the requested accessor type is not supported.
     * @throws CannotInstantiateAccessorException If the accessor could not be created.
     * @throws StateManagerException If state manager could not get initialized.
     */
    protected static SelectionAccessorController getSelectionController(
            StateHolderController aStateController) throws UnknownAccessorTypeException,
            CannotInstantiateAccessorException, StateManagerException {
        // Wraps the given state holder controller in a selection accessor controller obtained from
        // the selection accessor factory.
        return StateHelper.getStateManager().getAccessorFactory(
                SelectionAccessorFactory.class).getSelectionAccessorController(aStateController);
    }

    /**
     * Gets a accessor to work on the current state.
     *
     * @param aRequest The current servlet request instance.
     * @return The selection accessor instance.
     * @throws StateNotInRequestException If current state is not available.
     * @throws StateManagerException If state manager could not get initialized.
     * @throws UnknownAccessorTypeException If the requested accessor type is not supported.
     * @throws CannotInstantiateAccessorException If the accessor could not be created.
     */
    protected static SelectionAccessor getSelectionAccessor(HttpServletRequest aRequest)
            throws StateManagerException, UnknownAccessorTypeException,
            CannotInstantiateAccessorException, StateNotInRequestException {
        // Builds a selection accessor over the state holder of the request's current state, going
        // through a temporary state accessor.
        StateManager stateManager = StateHelper.getStateManager();
        StateAccessorFactory stateFactory = stateManager
                .getAccessorFactory(StateAccessorFactory.class);
        StateAccessor stateAccessor = stateFactory.getStateAccessor();
        SelectionAccessor selAccessor;
        try {
            selAccessor = stateManager
                    .getAccessorFactory(SelectionAccessorFactory.class)
                    .getSelectionAccessor(stateAccessor.getStateHolder(aRequest));
        } finally {
            // The temporary state accessor is disposed in finally, whether or not building the
            // selection accessor succeeds. The returned selection accessor is not disposed here
            // and stays with the caller.
            stateAccessor.dispose();
        }
        return selAccessor;
    }
}
