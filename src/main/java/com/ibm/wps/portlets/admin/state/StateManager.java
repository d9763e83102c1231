/*
 * Keeps, per portlet session, a set of named state contexts, each with its own stack of State
 * objects. One context is current, and the instance stack operations (push, peek, pop, size,
 * elementAt) act only on its stack. The static helpers find the manager stored as a session
 * attribute without creating a session, and fall back to null or the default context's values when
 * there is no session or manager. spawnStateContext makes a new context current and records the
 * context it replaced. terminateStateContext removes a context, picks the next current one, then
 * pops and cleans up each of the removed context's states.
 */
package com.ibm.wps.portlets.admin.state;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Stack;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;

public class StateManager implements Serializable {
    /**
     * Session attribute name used by the one-argument from, and so by every static helper in this
     * class.
     */
    public static String STATE_MANAGER_KEY = "state_manager_key";
    /**
     * ID of the context created in the constructor; it maps to an empty prefix and is the last
     * fallback when choosing the next context.
     */
    public static final String DEFAULT_STATE_CONTEXT = "0";
    private final static String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Sample Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
    private static Logger logger = LogManager.getLogManager().getLogger(StateManager.class);
    /**
     * Maps each context ID to its StateContext; spawning with an ID already present replaces the
     * earlier entry.
     */
    private HashMap contextMap = new HashMap();
    /**
     * Starts as the default context; changed only through setCurrentContext, which spawn and
     * terminate both call.
     */
    private StateContext currentContext;


    /**
     * Registering the default context here lets the stack operations work before any context is
     * spawned, and lets determineNextStateContext fall back to it.
     */
    public StateManager() {
        StateContext defaultContext = new StateContext(DEFAULT_STATE_CONTEXT);
        contextMap.put(defaultContext.getContextID(), defaultContext);
        currentContext = defaultContext;
    }

    /**
     * Obtain StateManager from portlet request using the given session key
     */
    public static StateManager from(PortletRequest request, String sessionKey) {
        if (logger.isLogging(111))
            logger.entry(111, "from");
        // Passing false does not create a session, so a request without one yields null instead of
        // a new, empty session.
        PortletSession session = request.getPortletSession(false);
        if (session == null) {
            if (logger.isLogging(111)) {
                logger.text(111, "from", "No Session is found.");
                logger.exit(111, "from");
            }
            return null;
        } else {
            if (logger.isLogging(111))
                logger.exit(111, "from");
            // Yields null when nothing is stored under the key; a value of another type there
            // makes the cast throw ClassCastException.
            return (StateManager) session.getAttribute(sessionKey);
        }
    }

    /**
     * Obtain StateManager from portlet request
     */
    public static StateManager from(PortletRequest request) {
        if (logger.isLogging(111))
            logger.entry(111, "from");
        PortletSession session = request.getPortletSession(false);
        if (session == null) {
            if (logger.isLogging(111)) {
                logger.text(111, "from", "No Session is found.");
                logger.exit(111, "from");
            }
            return null;
        } else {
            if (logger.isLogging(111))
                logger.exit(111, "from");
            // Same lookup as the two-argument overload, fixed to STATE_MANAGER_KEY.
            return (StateManager) session.getAttribute(STATE_MANAGER_KEY);
        }

    }


    /*
      * @param request - the PortletRequest
      * @returns the current state
      */
    public static State getCurrentState(PortletRequest request) {
        if (logger.isLogging(111))
            logger.entry(111, "getCurrentState");
        StateManager aStateManager = StateManager.from(request);
        if (aStateManager != null) {
            // When the current context holds no states, the result is null.
            return aStateManager.size() > 0 ? aStateManager.peek() : null;
        }
        if (logger.isLogging(111))
            logger.text(111, "getCurrentState", "the StateManager was null");
        return null;
    }


    /*
      * @param - request - the PortletRequest
      * @returns the previous state
      */
    public static State getPreviousState(PortletRequest request) {
        if (logger.isLogging(111))
            logger.entry(111, "getPreviousState");
        StateManager stateMgr = StateManager.from(request);
        if (stateMgr == null) {
            return null;
        } else {
            int size = stateMgr.size();
            State previousState = null;
            // With states pushed A, B, C the size is 3 and index 1 (B) is returned, the element
            // just below the top; with fewer than two states the result stays null.
            if (size > 1) {
                try {
                    previousState = stateMgr.elementAt(size - 2);
                } catch (java.lang.ArrayIndexOutOfBoundsException ae) {
                    if (logger.isLogging(111))
                        logger.text(111, "getCurrentState", "error getting previous state", ae);
                }
            }
            return previousState;
        }
    }


    /**
     * returns the Stack object from the current context
     *
     * @return the Stack object corresponding to the current context
     */
    public Stack getStack() {
        if (logger.isLogging(111))
            logger.entry(111, "getStack");
        // Hands back the context's own stack object, so changes the caller makes act directly on
        // the current context.
        return currentContext.states;
    }


    public void push(State anItem) {
        if (logger.isLogging(111))
            logger.entry(111, "push(State anItem)");
        currentContext.states.push(anItem);

    }

    public State peek() {
        if (logger.isLogging(111))
            logger.entry(111, "peek()");
        // java.util.Stack.peek throws EmptyStackException when the current context holds no
        // states; getCurrentState checks size first for that reason.
        return (State) currentContext.states.peek();
    }

    public State elementAt(int index) {
        if (logger.isLogging(111))
            logger.entry(111, "elementAt(int index)");
        // Index 0 is the oldest state and size()-1 the top; an index outside that range throws
        // ArrayIndexOutOfBoundsException.
        return (State) currentContext.states.elementAt(index);
    }

    public State pop(PortletRequest request) {
        if (logger.isLogging(111))
            logger.entry(111, "pop(PortletRequest request)");
        // Throws EmptyStackException on an empty stack; the state is cleaned up before it is
        // returned, so the caller receives an already cleaned-up state.
        State aState = (State) currentContext.states.pop();
        aState.cleanup(request);
        return aState;
    }

    public int size() {
        if (logger.isLogging(111))
            logger.entry(111, "size()");
        return currentContext.states.size();
    }

    protected StateContext getCurrentContext() {
        return currentContext;
    }

    /**
     * Does not register the context in contextMap; determineNextStateContext compares the current
     * context by identity.
     */
    protected void setCurrentContext(StateContext context) {
        currentContext = context;
    }

    public static String getCurrentContextID(PortletRequest request) {
        if (logger.isLogging(111))
            logger.entry(111, "getCurrentContextID(request)");
        StateManager stateMgr = StateManager.from(request);
        // With no session or manager the request is treated as being in the default context.
        if (stateMgr == null)
            return DEFAULT_STATE_CONTEXT;
        StateContext currentContext = stateMgr.getCurrentContext();

        return currentContext.getContextID();
    }

    /**
     * gets the current context prefix. The ContextPrefix is identical
     * to the ContextID with an underscore character; the default
     * context has an empty prefix.
     *
     * @param request
     * @return String
     */
    public static String getCurrentContextPrefix(PortletRequest request) {
        if (logger.isLogging(111))
            logger.entry(111, "getCurrentContextPrefix(request)");
        StateManager stateMgr = StateManager.from(request);
        if (stateMgr == null)
            return "";
        StateContext currentContext = stateMgr.getCurrentContext();
        // For example, context "5" gives the prefix "5_", while the default context gives "".
        if (currentContext.getContextID().equals(DEFAULT_STATE_CONTEXT))
            return "";
        else
            return currentContext.getContextID() + "_";
    }

    /**
     * Encodes key to return a string encoded with the current context
     * If key is null, it returns null
     *
     * @param request
     * @param key
     * @return encoded String representing the key
     */
    public static String encodeContext(PortletRequest request, String key) {
        if (logger.isLogging(111))
            logger.entry(111, "encodeContext(request, key)");
        if (key == null)
            return null;
        String prefix = StateManager.getCurrentContextPrefix(request);
        // For example, key "name" becomes "5_name" in context "5" and stays "name" in the default
        // context or when there is no manager.
        return prefix + key;
    }

    /**
     * Pushes a new state context
     *
     * @param newContextID
     */
    public void spawnStateContext(String newContextID) {
        if (logger.isLogging(111))
            logger.entry(111, "spawnStateContext(newContextID)");

        StateContext newContext = new StateContext(newContextID);
        // The recorded previous ID is the one current at spawn time, so terminating the new
        // context while it is still current returns to the spawner.
        newContext.setPreviousContextID(currentContext.getContextID());
        contextMap.put(newContext.getContextID(), newContext);
        setCurrentContext(newContext);
    }

    /**
     * Removes the given state context, cleans up its states and
     * sets the current context to the next one
     *
     * @param request
     * @param contextID
     */
    public void terminateStateContext(PortletRequest request, String contextID) {
        if (logger.isLogging(111))
            logger.entry(111, "terminateStateContext(request, contextID)");
        // Removing before choosing the next context means a context spawned with the same ID as
        // its predecessor cannot pick itself, and falls back to the default.
        StateContext exitingContext = (StateContext) contextMap.remove(contextID);
        StateContext nextContext = determineNextStateContext(exitingContext);
        // Switching before cleanup means any State.cleanup that reads the manager's current
        // context sees the next context, not the one being torn down.
        setCurrentContext(nextContext);
        Stack exitingStates = exitingContext.getStates();
        // Popping from the top cleans the states up in the reverse of the order they were pushed.
        while (exitingStates.size() > 0) {
            State exitingState = (State) exitingStates.pop();
            exitingState.cleanup(request);
        }
    }

    /*
      * Determines if the new state context has to be returned to previous state context
      * or remain as current context.
      * Definition:
      *    1. setCurrentContext has not been called->
      *       return to the previous context
      *    2. setCurrentContext has been called, which means the
      *       current context has been updated
      *       return to the current context
      */
    private StateContext determineNextStateContext(StateContext exitingContext) {
        if (logger.isLogging(111))
            logger.entry(111, "determineNextStateContext(exitingContext)");
        // If another context became current after the exiting one, for example a later spawn, that
        // context stays current.
        if (this.getCurrentContext() != exitingContext)
            return this.getCurrentContext();
        else {
            StateContext result = null;
            // Example: spawn "1" from the default, spawn "2" from "1", terminate "1" (so "2" stays
            // current), then terminate "2": "1" is no longer in the map, so the default "0"
            // becomes current.
            Object previousContext = contextMap.get(exitingContext.getPreviousContextID());
            if (previousContext != null)
                result = (StateContext) previousContext;
            else
                result = (StateContext) contextMap.get(DEFAULT_STATE_CONTEXT);
            return result;
        }
    }

    /**
     * Holds one context's ID, the ID of the context to return to, and its stack of states; as an
     * inner class it serializes together with its enclosing StateManager.
     */
    class StateContext implements Serializable {
        private Stack states = new Stack();
        private String contextID;
        /**
         * Starts as the default ID, so a context whose previous ID is never set falls back to "0".
         */
        private String previousContextID = DEFAULT_STATE_CONTEXT;

        public StateContext(String aContextID) {
            this.contextID = aContextID;
        }

        public Stack getStates() {
            return this.states;
        }

        public String getContextID() {
            return this.contextID;
        }

        public String getPreviousContextID() {
            return this.previousContextID;
        }

        public void setStates(Stack stack) {
            this.states = stack;
        }

        /**
         * Changing the ID does not change the key the context is stored under in contextMap.
         */
        public void setContextID(String s) {
            this.contextID = s;
        }

        public void setPreviousContextID(String s) {
            previousContextID = s;
        }
    }

}
