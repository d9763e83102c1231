package com.ibm.wps.engine.commands;

import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.serialize.DeserializerFactory;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.state.Constants;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.StateAccessor;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.accessors.expansionstates.ExpansionStatesAccessorController;
import com.ibm.portal.state.accessors.expansionstates.ExpansionStatesAccessorFactory;
import com.ibm.portal.state.accessors.url.URLAccessorFactory;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.composition.CompositionMessages;
import com.ibm.wps.engine.Command;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.serialize.SerializationMgr;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.StringWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Implementation of the command to change the expansion state of the uniquely identified
 * IdentifiableNavigationNode.
 * 
 */
public class ChangeExpandState extends Command
{

    /**
     * Must not be called; expansion state changes are done through the URLs created by getURL.
     * 
     * @param aRunData a class containing episode data
     */
    public void execute(RunData aRunData) throws WpsException
    {
        // This command must not be called.
        assert false : "Method must not be called, if LI390 is active";

    }

    /**
     * Return the new URL with colapsed/expanded state.
     * 
     * @param aRequest request to create URLs with
     * @param aResponse response to create URLs with
     * @param aNavNodeID ObjectID of the node to expand/colapse State
     * @param aState state to set this node in expansionstate accessor
     * @return URL with expansion states as desired.
     * @throws StateException for the case, that the StateManager reports any
     *             problems from the state package.
     */
    protected static EngineURL getURL(HttpServletRequest aRequest, HttpServletResponse aResponse,
                                      ObjectID aNavNodeID, boolean aState) throws StateException
    {
        final StateManager mgr = StateHelper.getStateManager();
        StateAccessorFactory stateAccFac = mgr
                .getAccessorFactory(StateAccessorFactory.class);
        StateAccessor stateAcc = stateAccFac.getState();
        // The state holder is taken before the accessor is disposed. It is then used for the URL
        // after the dispose call.
        StateHolder state = stateAcc.getStateHolder(aRequest);
        stateAcc.dispose();
        return getURL(aRequest, aResponse, state, mgr, aNavNodeID, aState);
    }
    /**
     * Return the new URL with colapsed/expanded state.
     * 
     * @param aRequest request to create URLs with
     * @param aResponse response to create URLs with
     * @param aStateHolder state to create URL with
     * @param aManager manager containing the Accessor factory to get access to state.
     * @param aNavNodeID ObjectID of the node to expand/colapse State
     * @param aState state to set this node in expansionstate accessor
     * @return URL with expansion states as desired.
     * @throws StateException for the case, that the StateManager reports any
     *             problems from the state package.
     */
    public static EngineURL getURL(HttpServletRequest aRequest, HttpServletResponse aResponse,
                                   StateHolder aStateHolder, StateManager aManager,
                                   ObjectID aNavNodeID, boolean aState) throws StateException
    {
        final boolean tracing = LOGGER.isLogging(112);
        URLAccessorFactory urlAccFac = aManager
                .getAccessorFactory(URLAccessorFactory.class);
        // create an URL in smart copy mode
        EngineURL engineURL = urlAccFac.newURL(aRequest, aResponse, aStateHolder, Constants.SMART_COPY);

        ExpansionStatesAccessorFactory expStateAccFac = aManager
                .getAccessorFactory(ExpansionStatesAccessorFactory.class);
        ExpansionStatesAccessorController expStateContr = expStateAccFac
                .getExpansionStatesController(engineURL.getState());
        // The expansion state has to be set before the controller is disposed.
        expStateContr.setExpansionState(aNavNodeID, aState);
        expStateContr.dispose();

        // Serializing the whole state is done only when level 112 is traced.
        if (tracing)
        {
            LOGGER.text(112, "getURL", "encoded state:\n "
                    + StateHelper.writeState(engineURL.getState()));
        }

        return engineURL;
    }

    /**
     * Returns the URL that sets the expansion state of the given navigation node, written as a
     * string, or null if it cannot be created.
     * 
     * @param aRunData RunData to create get all the other reactivity states from.
     * @param aComponentID component ID of the expanded navigation node encoded as string
     * @param aParentComponentID component ID of the parent of the expanded navigation node encoded
     *            as string
     * @param aState state to set: expanded/collapsed
     * @param aDefaultState default state: expanded/collapsed
     * @return the URL or null
     */
    public static String getURL(RunData aRunData, String aComponentID, String aParentComponentID,
                                Boolean aState, Boolean aDefaultState)
    {
        // A null aRunData is rejected at once. A null aState is not checked, so
        // aState.booleanValue() throws a NullPointerException, and that exception is not caught
        // here.
        if (aRunData == null)
        {
            throw new IllegalArgumentException("ChangePage: Argument \"aRunData\" cannot be null!");
        }
        ObjectID navNodeID = null;
        try
        {
            // aComponentID is parsed into an ObjectID with the string deserializer. If parsing
            // fails, navNodeID is still null when the error message is logged.
            DeserializerFactory dsf = SerializationMgr.getSerialization()
                    .getStringDeserializerFactory(aComponentID, 0);
            ObjectID.Deserializer dser = (ObjectID.Deserializer) dsf
                    .getDeserializer(ObjectID.Deserializer.class);
            navNodeID = dser.readObjectID();
            StringWriter wrt = new StringWriter();
            // writeDispose writes the URL into the writer and disposes it, so the EngineURL cannot
            // be used after this call. The writer is then closed and its text returned.
            getURL(aRunData.getRequest(), aRunData.getResponse(), navNodeID, aState.booleanValue())
                    .writeDispose(wrt).close();
            return wrt.toString();
        }
        catch (StateException e)
        {
            // All three handled failures log the same message with the node ID, the requested
            // state and the cause, then fall through to return null. Any other runtime exception
            // propagates to the caller.
            LOGGER.message(100, "getUrl()",
                           CompositionMessages.CANNOT_CREATE_CHANGE_EXPAND_STATE_URL_3,
                           new Object[] { navNodeID, aState, e });
        }
        catch (IOException e)
        {
            LOGGER.message(100, "getUrl()",
                           CompositionMessages.CANNOT_CREATE_CHANGE_EXPAND_STATE_URL_3,
                           new Object[] { navNodeID, aState, e });

        }
        catch (SerializationException e)
        {
            LOGGER.message(100, "getUrl()",
                           CompositionMessages.CANNOT_CREATE_CHANGE_EXPAND_STATE_URL_3,
                           new Object[] { navNodeID, aState, e });
        }
        return null;
    }

    private static final String NULL = "null";
    private static final String COPYRIGHT = "Licensed Materials - " + "Property of Example Corp., "
            + "5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - "
            + "All Rights reserved. US"
            + " Government Users Restricted Rights - Use, duplication or disclosure"
            + " restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final String CLASS_NAME = StringUtils
            .nameOf(ChangeExpandState.class);

    private final static Logger LOGGER = LogManager.getLogManager().getLogger(ChangeExpandState.class);
}
