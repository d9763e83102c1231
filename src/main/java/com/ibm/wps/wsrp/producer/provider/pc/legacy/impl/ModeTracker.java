package com.ibm.wps.wsrp.producer.provider.pc.legacy.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.PortletContainer;
import com.ibm.wps.pe.pc.legacy.LegacyPortletContainer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.portlet.PortletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.pluto.PortletContainerException;

/**
 * keeps track of a portlet's mode and state changes.
 */
public class ModeTracker implements Serializable {

	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Corp, " +
		"5724-E76, 5724-E77, and 5655-M44, " +
		"(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication " +
		"or disclosure restricted by GSA ADP Schedule Contract with " +
		"Example Corp.";

	/**
	 *  a logging object for this class.
	 */
	private static final Logger logger = 
		LogManager.getLogManager().getLogger(ModeTracker.class);
	
		
	/**
	 * VIEW is never stored on this stack, because pushing VIEW clears it. An empty stack therefore
	 * means VIEW mode.
	 */
	private List modeStateStack = new ArrayList(5);
	/**
	 * This is the window state while in VIEW (empty stack). A null here is read as NORMAL.
	 */
	private PortletWindow.State emptyStackState = null;
	
	/**
	 * These request-scoped references are not serialized. They stay null until initNewRequest
	 * runs, and firing a window event before that fails on them.
	 */
	private transient PortletContainer legacyContainer = null;
	private transient HttpServletRequest request = null;
	private transient HttpServletResponse response = null;
	private transient com.ibm.wps.pe.om.window.PortletWindow pWin = null;

	// keeps track of whether or not we are handling an action
	private boolean actionRequest;
	// keeps track of whether during the current processing a change to the windowstate
	// was requested.
	private boolean stateChangeWasRequestedDuringAction   = false;
	// keeps track of whether or not the state change was performed during
	// an action request.
	private boolean stateChangedByAction = false;
	
	// Keeps track of whether we need to consider the previous mode.
	// Accessed through getter/setter method only.
	private boolean previousModeEnabled = false;

	/*
	 * internal representation:
	 * a stack of mode/state combinations, the top entry at index 0 holds
	 * the current mode and state.
	 * 
	 * all modes in the stack get reset if mode "VIEW" is seen (entire stack cleared
	 * for view); the state for an empty stack is kept in emptyStackState.
	 */

   
	/*
	 * 5 mode objects to track portlet mode changes since stack operations
	 * are never bijective --> for backtracking we need an explicit memory of *all* the
	 * relevant mode related data
	 */

	// mode data at the start of the request
	private StackObject initial = new StackObject(null, null);

	// current mode data, reported while handling an action
	private StackObject current = new StackObject(null, null);

	// previous mode data, reported while handling an action
	private StackObject previous = new StackObject(null, null);

	// mode data to switch to
	private StackObject requested = new StackObject(null, null);

	// mode data as carried in the WSRP request
	private StackObject fromWsrpRequest = new StackObject(null, null);


    public PortletWindow.State getCurrentState() 
    {
        PortletWindow.State result = null;
        // During an action this returns the snapshot taken in initModeTracking, not the live
        // stack. Changes made while the action runs show here only after finalizeModeTracking
        // clears actionRequest.
        if (actionRequest) 
        {
            // during an action, report the tracked "current" values:
            result = current.getState();
        } 
        else 
        {
            result = _getCurrentState();
        }

        return result;
    }

    private PortletWindow.State _getCurrentState() {
        PortletWindow.State result = null;

		if(modeStateStack.isEmpty())
		{
			result = emptyStackState; 
		}
		else
		{
			result = ((StackObject)modeStateStack.get(0)).getState();
		}

        // The current state is never null: a missing state is reported as NORMAL, just as a
        // missing mode is reported as VIEW.
        if (result == null) {
            result = PortletWindow.State.NORMAL;
        }


        return result;
    }
    
    /**
     * A null state is ignored. Otherwise the state is written to the top entry, or to
     * emptyStackState when in VIEW.
     */
    public void setState( PortletWindow.State aState )
    {
    	if ( null != aState )
    	{
			if(modeStateStack.isEmpty())
			{
				emptyStackState = aState; 
			}
			else
			{
				((StackObject)modeStateStack.get(0)).setState( aState );
			}
    	}
    }
    
    public Portlet.Mode getCurrentMode() 
    {
        Portlet.Mode result = null;
        if (actionRequest) 
        {
            // during an action, report the tracked "current" values:
        	result = current.getMode();
        } 
        else 
        {
        	result = _getCurrentMode();
        }

		return result;
	}
	
	private Portlet.Mode _getCurrentMode() 
	{
		Portlet.Mode result = null;

		if(modeStateStack.isEmpty() == false)
		{
			result = ((StackObject)modeStateStack.get(0)).getMode();		
		}

        if (result == null) {
            result = Portlet.Mode.VIEW;
        }

		return result;
	}

    public Portlet.Mode getPreviousMode() 
    {
        Portlet.Mode result = null;
        if (actionRequest) 
        {
            // during an action, report the tracked "previous" values:
			result = previous.getMode();
		} 
		else 
		{
            result = _getPreviousMode();
		}

		return result;
	}
	
	/**
	 * This is the entry below the top. With fewer than two entries the result is VIEW, since VIEW
	 * is the implicit bottom of the stack.
	 */
	public Portlet.Mode _getPreviousMode() 
	{
		Portlet.Mode result = null;

		if(modeStateStack.size() > 1)
		{
			result = ((StackObject)modeStateStack.get(1)).getMode();		
		}

        if (result == null) 
        {
            result = Portlet.Mode.VIEW;
        }


		return result;
	}

    public PortletWindow.State getPreviousState() 
    {
        PortletWindow.State result = null;
        
        if (actionRequest) {
            // during an action, report the tracked "previous" values:
			result = previous.getState();
		} 
		else 
		{
            result = _getPreviousState();
		}

        return result;
    }
    
    public PortletWindow.State _getPreviousState() 
    {
        PortletWindow.State result = null;
        if(modeStateStack.size() > 1)
		{
			result = ((StackObject)modeStateStack.get(1)).getState();		
		}

		if(result == null)
		{
			result = PortletWindow.State.NORMAL;
		}

        return result;
    }

    /*
     * pushes current mode related stuff on new 'level' of stack
     */
	public void pushMode(Portlet.Mode aMode) 
	{
		// Pushing VIEW clears the whole stack but leaves emptyStackState alone, so VIEW gets back
		// the state it had before. A mode equal to the top is not pushed again, and a new entry
		// inherits the current state.
		if (Portlet.Mode.VIEW.equals(aMode)) 
		{
			modeStateStack.clear(); // only one view, removes view stuff
		} 
		else 
		{
			/*
			 * don't push the same mode twice
			 */
			if (modeStateStack.isEmpty() ||
				!((StackObject) modeStateStack.get(0)).getMode().equals(aMode)) 
			{
				StackObject newMode = new StackObject(aMode, this._getCurrentState());
				modeStateStack.add(0, newMode);
			}
		}
	}
	
	/**
	 * During an action, getCurrentMode returns the snapshot, so the duplicate check compares
	 * against the start-of-request mode. For VIEW the given state, even null, becomes
	 * emptyStackState.
	 */
	public void pushMode(Portlet.Mode aMode, PortletWindow.State aState) 
	{
		if (Portlet.Mode.VIEW.equals(aMode)) 
		{
			modeStateStack.clear(); // only one view, removes view stuff
			emptyStackState = aState;
		}
		else if(!getCurrentMode().equals(aMode)) 
		{
			StackObject newMode = new StackObject(aMode, aState);
			modeStateStack.add(0, newMode);
		}
	}	

	/*
	 * pops mode related stuff from stack (no-op if stack is empty)
	 */
	public void popMode() 
	{
		if (!modeStateStack.isEmpty()) 
		{
			modeStateStack.remove(0); // dereference 'top'-item
		}
	}


	/**
	 * emptyStackState is kept, so VIEW returns with its last state.
	 */
	public void clearModes() 
	{
		modeStateStack.clear();
	}
	
	public boolean isPreviousModeEnabled() 
	{
		return previousModeEnabled;
	}

	public void enablePreviousMode() 
	{
		previousModeEnabled = true;
	}

	public void disablePreviousMode() 
	{
		previousModeEnabled = false;
	}

	/**
	 * This does nothing outside an action. The flag is raised after changeState, which clears it
	 * on exit, so it marks the next changeState of this action.
	 */
	public void performStateChange(PortletWindow.State aState) throws PortletException, PortletContainerException {
		if (actionRequest) 
		{
			changeState(this._getCurrentState(), aState);

			stateChangeWasRequestedDuringAction = true;
		}
	}
	
	/**
	 * This must run before any state change that fires a window event, since fireStateChangeEvent
	 * uses all four values.
	 */
	public void initNewRequest(	PortletContainer container,
								com.ibm.wps.pe.om.window.PortletWindow pWin,
								HttpServletRequest request,
								HttpServletResponse response )
	{
		this.legacyContainer = container;
		this.request = request;
		this.response = response;
		this.pWin = pWin;
	}
	
	/**
	 * initializes the modetracker with the correct request-related values 
	 * @param requestedMode: the requested mode, may be null
	 * @param requestedState: the requested state, may be null
	 * @param previousModeRequested: tells us whether the mode we are about to switch to
	 * 								 is the previous mode of the portlet
	 * @param isActionRequest: whether the current request is an action request
	 */
	public void initModeTracking(	Portlet.Mode requestedMode, 
									PortletWindow.State requestedState,
									boolean previousModeRequested,
									boolean isActionRequest ) throws PortletException, PortletContainerException
	{
		if(logger.isLogging(112))
	    {
	    	logger.entry(	112, "initModeTracking()", 
	    					new Object[]{	requestedMode,
					    					requestedState,
					    					new Boolean(previousModeRequested),
					    					new Boolean(isActionRequest)	});
	    }
		
	    // actionRequest stays false until after changeMode, so the getters inside changeMode read
	    // the live stack rather than the snapshots.
	    stateChangedByAction = false;
		stateChangeWasRequestedDuringAction = false;
		actionRequest = false;

		fromWsrpRequest.setMode(requestedMode);
		fromWsrpRequest.setState(requestedState);
		// The snapshots are taken before the stack is changed. They hold the start-of-request
		// values for the rest of the request.
		initial.setMode(_getCurrentMode());
		initial.setState(_getCurrentState());
		previous.setMode(_getPreviousMode());
		previous.setState(_getPreviousState());
		current.setMode(_getCurrentMode());
		current.setState(_getCurrentState());
		printSnapshot("initModeTracking(...)");
		
		
		// A null mode keeps the current one. A previous-mode request is honoured only while
		// previous mode is enabled; otherwise the mode passed in is used as is.
		if ( requestedMode == null ) 
		{
			requested.setMode(current.getMode());
		} 
		else 
		{
			/*
			 * a request to switch to the previous mode
			 */
			if ( previousModeRequested && previousModeEnabled ) 
			{
				requested.setMode(_getPreviousMode());
			}
			else
			{
				requested.setMode(requestedMode);
			}
		}
		

		// The previous state is restored only when a state was sent. A null requestedState keeps
		// the current state even for a previous-mode request.
		if ( requestedState == null ) 
		{
			requested.setState(current.getState());
		} 
		else 
		{
			/*
			 * a request to switch to the previous mode also restores the previous state
			 */
			if ( previousModeRequested && previousModeEnabled ) 
			{
				requested.setState(_getPreviousState());
			}
			else
			{
				requested.setState(requestedState);
			}
		}


		// When true, changeMode pops back to the previous mode instead of pushing the requested
		// one.
		changeMode(requested.getMode(), requested.getState(), (previousModeRequested && previousModeEnabled));
		actionRequest = isActionRequest; 
		
		printSnapshot("initModeTracking(...)");

		if(logger.isLogging(112))
		{
			logger.exit(112, "initModeTracking()");
		}
	}

    /**
     * sets mode and state of the portlet
     *
     * @param aMode the new portlet mode eg. VIEW, HELP, CONFIGURE, EDIT
     * @param aState the new state of the portlet
     * @param previous whether to return to the previous mode by popping the stack
     * @throws PortletException
     * @throws PortletContainerException
     */
    private void changeMode(Portlet.Mode aMode, PortletWindow.State aState, boolean previous) throws PortletException, PortletContainerException
    {
        if(aState != null)
        {
            if(logger.isLogging(112))
                logger.entry(112, "changeMode()", new Object[] {aMode.toString(), aState.toString(), new Boolean(previous)} );
        }
        else
        {
            if(logger.isLogging(112))
                logger.entry(112, "changeMode()", new Object[] {aMode.toString(), "null", new Boolean(previous)} );
        }

        // During an action this is the snapshot state, so window events compare against the
        // start-of-request state.
        PortletWindow.State stateBeforeModeChange = getCurrentState();
        PortletWindow.State updateState = aState;
        Portlet.Mode modeBeforeModeChange = getCurrentMode();

        if (previous)
        {

            // Going back pops one level and fires no window event, since changeState is not called
            // in this branch. Previous mode is then disabled, so each enable allows one return.
            popMode();

            updateState = _getCurrentState();

            disablePreviousMode();

        }
        else
        {

            // HELP is never kept under another mode. For example, with [HELP, EDIT] on the stack,
            // asking for CONFIGURE gives [CONFIGURE, EDIT].
            if (Portlet.Mode.HELP.equals(_getCurrentMode()))
            {
                popMode();
            }

            pushMode(aMode);

            // Entering EDIT or CONFIGURE from VIEW always maximizes, whatever state was asked for.
            // Returning to VIEW from either restores emptyStackState. For example, VIEW/NORMAL to
            // EDIT gives EDIT/MAXIMIZED, and back to VIEW gives NORMAL.
            if (Portlet.Mode.EDIT.equals(aMode) || Portlet.Mode.CONFIGURE.equals(aMode))
            {
                if (Portlet.Mode.VIEW.equals(modeBeforeModeChange))
                {
					updateState = PortletWindow.State.MAXIMIZED;
				}
			}
			else if (Portlet.Mode.VIEW.equals(aMode))
			{
				if (Portlet.Mode.EDIT.equals(modeBeforeModeChange) || Portlet.Mode.CONFIGURE.equals(modeBeforeModeChange))
				{
					updateState = emptyStackState;
				}
			}

			// A null updateState leaves the state unchanged and fires no event.
			changeState(stateBeforeModeChange, updateState);
		}

		if(logger.isLogging(112))
		{
			logger.exit(112, "changeMode()", this.getCurrentMode());
		}

    }

	/**
	 * sets the new state and fires a window event if the state changed
     * @param formerState the state before the change
     * @param newState the state to set, ignored if null
     * @throws PortletException 
     * @throws PortletContainerException
     */
    private void changeState(PortletWindow.State formerState, PortletWindow.State newState) throws PortletException, PortletContainerException
    {
        if(logger.isLogging(112))
        {
            logger.entry(112, "changeState()", formerState, newState);
        }
        
        // With a null newState nothing is set or fired, but the requested-during-action flag is
        // still cleared.
        if (newState != null) {
            setState(newState);

            // An event is fired only when the state ids differ. formerState must not be null.
            fireStateChangeEvent(formerState, newState);

        	if(actionRequest && stateChangeWasRequestedDuringAction)
        	{
    			stateChangedByAction = true;
			}
        }

		stateChangeWasRequestedDuringAction = false;

        if(logger.isLogging(112))
            logger.exit(112, "changeState()", getCurrentState());
    }

	public void finalizeModeTracking() throws PortletException, PortletContainerException 
	{
		if(logger.isLogging(112))
	    {
	    	logger.entry(112, "finalizeModeTracking()" );
	    }

		actionRequest = false;

		if(logger.isLogging(112))
		{
			logger.exit(112, "finalizeModeTracking()");
		}
	}
	
	public void setTargetCurrent() throws PortletException, PortletContainerException
	{
		if(logger.isLogging(112))
		{
			logger.entry(112, "setTargetCurrent");
		}

		printSnapshot("setTargetCurrent()");

		// If the action already changed the state, a null state is passed so only the mode is
		// restored and the action's state is kept.
		if(stateChangedByAction)
		{
			// the state was already changed by the action, keep it:
			this.changeMode(current.getMode(), null, false);
		}
		else
		{
			this.changeMode(current.getMode(), current.getState(), false);
		}

		printSnapshot("setTargetCurrent()");

		if(logger.isLogging(112))
		{
			logger.exit(112, "setTargetCurrent");
		}
	}
	
	public void setTargetRequested() throws PortletException, PortletContainerException
	{
		if(logger.isLogging(112))
		{
			logger.entry(112, "setTargetRequested");
		}

		if(stateChangedByAction)
		{
			// the state was already changed by the action, keep it:
			this.changeMode(requested.getMode(), null, false);
		}
		else
		{
			this.changeMode(requested.getMode(), requested.getState(), false);
		}

		if(logger.isLogging(112))
		{
			logger.exit(112, "setTargetRequested");
		}
	}

	public void setTargetPrevious() throws PortletException, PortletContainerException
	{
		if(logger.isLogging(112))
		{
			logger.entry(112, "setTargetPrevious");
		}
		boolean pop = false;
		// This pops only while the live stack's second entry still matches the snapshot's previous
		// mode and that mode is not VIEW. Otherwise the previous mode is applied as an ordinary
		// change.
		if (_getPreviousMode().equals(previous.getMode()) && !Portlet.Mode.VIEW.equals(previous.getMode()) ) 
		{
			pop = true;
		}
		changeMode(previous.getMode(), previous.getState(), pop);

		if(logger.isLogging(112))
		{
			logger.exit(112, "setTargetPrevious");
		}
	}
	
	public boolean modeHasChanged()
	{
		boolean result = false;
		
		// The mode sent in the request is the baseline when present; otherwise the
		// start-of-request mode is.
		if(fromWsrpRequest.getMode() != null)
		{
			result = ! fromWsrpRequest.getMode().equals( _getCurrentMode() );
			
		}
		else	// no mode in the request:
	  		result = ! initial.getMode().equals( _getCurrentMode() );
		return result;
	}
	
	public boolean stateHasChanged()
	{
		boolean result = false;
		
		if(fromWsrpRequest.getState() != null)
		{
			// States are compared by id. initial is filled only by initModeTracking, so calling
			// this before it fails on a null state.
			result = !(fromWsrpRequest.getState().getId()==_getCurrentState().getId());
		}
		else	// no state in the request:
		  	result = !(initial.getState().getId()==_getCurrentState().getId());
		
		return result;
	}
	
	public PortletWindow.State getFomerState()
	{
		return initial.getState();
	}
	
	/* Fires a window event if the state differs between old and new.
	 */
	private void fireStateChangeEvent(PortletWindow.State formerState, PortletWindow.State newState) throws PortletException, PortletContainerException
    {
		if(logger.isLogging(112))
	    {
	    	logger.entry(112, "fireStateChangeEvent()");
	    }

		// -1 is logged when no event is fired.
		int eventID = -1;
        if(formerState.getId() != newState.getId()) // check for any state change among old and new
        {
        	eventID = getWindowEventID(formerState, newState);
			Map parameters = new HashMap();
			parameters.put("portletWindowInstance", this.pWin);
			parameters.put("windowEventId", new Integer(eventID));
			parameters.put("request", request);
			legacyContainer.perform(LegacyPortletContainer.Event.WINDOW_EVENT, request, response, parameters);
        }
        
        if(logger.isLogging(112))
        {
        	logger.exit(112, "fireStateChangeEvent()", "state change performed - eventID: " + eventID);
        }
	}


    /**
	 * @return the window event id for a change from the current to the requested state
	 */
	private int getWindowEventID(PortletWindow.State current, PortletWindow.State requested)
	{
		if(logger.isLogging(112))
	    {
	    	logger.entry(112, "getWindowEventID(State, State)", current, requested);
	    }

		/*
		 * code below handles the requested states 
		 * 		maximized, minimized, solo, normal;
		 * any other state falls back to the default.
		 */
		// set up defaults:
		int eventID = 1006;

		// Leaving SOLO takes precedence over the requested state. States are compared by identity.
		if(current == PortletWindow.State.SOLO) // <- special case!
		{
			eventID = 1007; // unsolo
		}
		else if(requested == PortletWindow.State.NORMAL)
		{
			eventID = 1006; // normal
		}
		else if(requested == PortletWindow.State.MAXIMIZED)
		{
			eventID = 1004; // maximized
		}
		else if(requested == PortletWindow.State.MINIMIZED)
		{
			eventID = 1005; // minimized
		}
		else if(requested == PortletWindow.State.SOLO)
		{
			eventID = 1008; // solo
		}

		if(logger.isLogging(112))
	    {
			logger.exit(112, "getWindowEventID(State, State)", eventID);
	    }

		return eventID;
	}

    private String snapshot() 
    {
        StringBuffer sb = new StringBuffer(256);
        sb.append("\nMode Tracker snapshot:\n");
        sb.append("fromWsrpRequest: ");
        sb.append(fromWsrpRequest.getMode());
        sb.append(fromWsrpRequest.getState());
        sb.append('\n');
        sb.append("initial        : ");
        sb.append(initial.getMode());
        sb.append(initial.getState());
        sb.append('\n');
        sb.append("requested      : ");
        sb.append(requested.getMode());
        sb.append(requested.getState());
        sb.append('\n');
        sb.append("current        : ");
        sb.append(current.getMode());
        sb.append(current.getState());
        sb.append('\n');
        sb.append("previous       : ");
        sb.append(previous.getMode());
        sb.append(previous.getState());
        sb.append('\n');
        
        sb.append('\n'); 
        sb.append("actionRequest: ");
        sb.append(actionRequest);
        sb.append('\n');
        sb.append("stateChangeWasRequestedDuringAction: ");
        sb.append(stateChangeWasRequestedDuringAction);
        sb.append('\n');
        sb.append("stateChangedByAction: ");
        sb.append(stateChangedByAction);
        sb.append('\n');
        
        sb.append('\n');        
        sb.append("_getCurrentMode()  : ");
        sb.append(_getCurrentMode());
        sb.append('\n');
        sb.append("_getCurrentState() : ");
        sb.append(_getCurrentState());
        sb.append('\n');
        sb.append("_getPreviousMode() : ");
        sb.append(_getPreviousMode());
        sb.append('\n');
        sb.append("_getPreviousState(): ");
        sb.append(_getPreviousState());
        sb.append('\n');
        sb.append('\n');        
        sb.append("modeHasChanged() : ");
        sb.append(modeHasChanged());
        sb.append('\n');
        sb.append("stateHasChanged(): ");
        sb.append(stateHasChanged());
        sb.append('\n');

        return sb.toString();

    }

	private void printSnapshot(String methodName)
	{
		if (logger.isLogging(112)) 
		{
			logger.text(112, methodName, snapshot());
		}
	}
	
	/** 
	 * @return a clone of this ModeTracker object
	 */
	public ModeTracker getClone()
	{
		ModeTracker clone = new ModeTracker();

		clone.modeStateStack = new ArrayList(modeStateStack.size());

		for(int i = 0; i < modeStateStack.size(); i++)
		{
			if(modeStateStack.get(i) != null)
			{
				clone.modeStateStack.add(i, ((StackObject)modeStateStack.get(i)).getClone());
			}
		}
		
		clone.emptyStackState = this.emptyStackState;
		
		clone.legacyContainer = this.legacyContainer;
		clone.request = this.request;
		clone.response = this.response;
		clone.pWin = this.pWin;
		
		clone.actionRequest = this.actionRequest;
		clone.stateChangeWasRequestedDuringAction = this.stateChangeWasRequestedDuringAction;
		clone.stateChangedByAction = this.stateChangedByAction;
		clone.previousModeEnabled = this.previousModeEnabled;
		
		clone.initial = this.initial.getClone();
		clone.current = this.current.getClone();
		clone.previous = this.previous.getClone();
		clone.requested = this.requested.getClone();
		clone.fromWsrpRequest = this.fromWsrpRequest.getClone();
		
		return clone;
	}

	// -------------------------------------------------------------------
	// inner class -------------------------------------------------------
	// -------------------------------------------------------------------

	/**
	 * stores a mode/state combination
	 */
	public class StackObject implements Serializable
	{	
		private Portlet.Mode portletMode;
		private PortletWindow.State windowState;

		private static final String PORTLET_MODE_KEY = "portlet mode: ";
		private static final String WINDOW_STATE_KEY = ";window state: ";
		
		public String toString()
		{
			StringBuffer buff = new StringBuffer(PORTLET_MODE_KEY);
			buff.append(portletMode);
			buff.append(WINDOW_STATE_KEY);
			buff.append(windowState);

			return buff.toString();
		}

		public StackObject(Portlet.Mode aMode, PortletWindow.State aState) {
			this.portletMode = aMode;
			this.windowState = aState;
		}

		public void setMode(Portlet.Mode aMode) {
			this.portletMode = aMode;
		}

		public Portlet.Mode getMode() {
			return portletMode;
		}

		public void setState(PortletWindow.State aState) {
			this.windowState = aState;
		}

		public PortletWindow.State getState() {
			return windowState;
		}

		public StackObject getClone()
		{
			return new StackObject(this.portletMode, this.windowState);
		}
	}
}
