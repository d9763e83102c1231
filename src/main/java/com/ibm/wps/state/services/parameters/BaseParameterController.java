package com.ibm.wps.state.services.parameters;

import com.ibm.portal.IterableListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.portlet.PortletAccessor;
import com.ibm.portal.state.accessors.portlet.PortletAccessorController;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.accessors.portlet.PortletTargetAccessorController;
import com.ibm.portal.state.accessors.portlet.SharedStateAccessor;
import com.ibm.portal.state.accessors.portlet.SharedStateAccessorController;
import com.ibm.portal.state.accessors.portlet.TargetType;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.portal.state.service.StateManagerService;
import com.ibm.portal.state.service.parameters.PublicRenderParameterResolver;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.PublicRenderParameter;
import com.ibm.wps.pe.om.definition.ServletDefinition;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.state.accessors.portlet.PortletTargetAccessor;
import com.ibm.wps.state.accessors.portlet.PortletTargetAccessorFactory;
import com.ibm.wps.state.services.util.PublicRenderParameterHelper;
import com.ibm.wps.state.utils.Disposer;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.state.utils.collections.Algorithms;
import com.ibm.wps.util.MapUtils;
import com.ibm.wps.util.StringUtils;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * <p> Shared helper for reading and changing the private, public and target parameters of a portlet window.</p>
 */
public final class BaseParameterController implements Constants {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, "
        + "(C) Copyright Example Corp. 2001, 2008 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure "
        + "restricted by GSA ADP Schedule Contract with Example Corp.";

    private final static Logger cLogger = LogManager.getLogManager().getLogger(BaseParameterController.class);

    /**
     * Single shared instance. The class keeps no per-call state beyond the logger, so everything a
     * call needs comes in through its arguments.
     */
    public static final BaseParameterController INSTANCE = new BaseParameterController();
    
    /**
     * Private so that INSTANCE is the only instance.
     */
    private BaseParameterController() {
    }
    
    /**
     * Changes the parameters for the portlet.
     * 
     * @param newParameters new parameters
     * @param state current pages state
     * @param pw window to get request parameters for.
     * @param optimize true if unnecessary copying should be avoided.
     * @throws StateException
     * @throws ModelException
     */
    public void changeParameters(final Map<String, String[]> newParameters, 
                                 final StateHolderController state,
                                 final PortletWindow pw, 
                                 final SharedStateMapper mapper,
                                 final PortletAccessorFactory portletAccessorFactory,
                                 final PortletTargetAccessorFactory portletTargetAccessorFactory,
                                 final boolean optimize) throws ModelException, StateException {
        
        // Applies new values for one window. Keys declared as public render parameters always go
        // to the shared state, whatever the target type. Other keys go to the target parameters
        // when an action or resource request targets this window, and to the window's private
        // render parameters otherwise. A null value array removes the key. With optimize set,
        // non-null local values are gathered first and copied in one step, and null values cause
        // no removal.
        final boolean isEntryEnabled = cLogger.isLogging(112);
        if (isEntryEnabled) {
            cLogger.entry(112, "changeParameters", new Object[] { StringUtils.printParameters(newParameters), StateHelper.writeState(state), pw, portletAccessorFactory, portletTargetAccessorFactory, Boolean.valueOf(optimize)});
        }
    
        SharedStateAccessorController systemAccessorController = null;
        PortletAccessorController localAccessorController = null;
        PortletTargetAccessorController targetAccessorController = null;
        try {
           
                // This accessor is only read for the target type and is disposed right away,
                // before any controller is opened.
                PortletTargetAccessor targetAccessor = portletTargetAccessorFactory.getPortletTargetAccessor(state);
                final TargetType targetType;
                try {
                    // The target's type counts only when the target is this window. With no
                    // target, or a target on another window, the call is handled as a render
                    // change. For example, an action aimed at a different window still updates
                    // this window's private render parameters.
                    if (targetAccessor != null && targetAccessor.getObjectID().equals(pw.getObjectID())) {
                        targetType = targetAccessor.getTargetType();
                    } else {
                        targetType = TargetType.PORTLET_RENDER;
                    }
                    if (isEntryEnabled) {
                        cLogger.text(112, "changeParameters", "TargetType is {0}", new Object[] { targetType});
                    }
                } finally {
                    Disposer.dispose(targetAccessor);
                }
     
                // Filled only in optimize mode, and only with non-null local values.
                Map<String, String[]> optimizedMap = new HashMap<String, String[]>();
                
                Map<String,String[]> parameterMap;
                switch (targetType) {
                    case PORTLET_ACTION :
                    case PORTLET_RESOURCE :
                        if (targetAccessorController == null) {
                            targetAccessorController = portletTargetAccessorFactory.getPortletTargetAccessorController(state);
                        }
                        
                        parameterMap = targetAccessorController.getParameters();
                        break;
                    case PORTLET_RENDER :
                    default :
                        if(localAccessorController == null) {
                            localAccessorController = portletAccessorFactory.getPortletAccessorController(pw.getObjectID(), state);
                        }

                        parameterMap = localAccessorController.getParameters();
                        break;
                }
                
                ServletDefinition servletDefinition = pw.getPortletDefinition().getServletDefinition();

                for (Map.Entry<String, String[]> entry : newParameters.entrySet()) {
                    @SuppressWarnings("synthetic-access")
                    final String key = entry.getKey();
                    @SuppressWarnings("synthetic-access")
                    final String[] values = entry.getValue();
                    // A non-null result means the key is a declared public render parameter. Its
                    // value is stored in shared state under the QName from prp.getName(), not
                    // under the string key.
                    PublicRenderParameter prp = servletDefinition.getPublicRenderParameter(key);
                    if (prp != null) {
                        if (isEntryEnabled) {
                            cLogger.text(112, "changeParameters", "Changing public render parameter {0}", new Object[] {prp});
                        }
                        //PR parameter, always written directly to the shared state
                        if (systemAccessorController == null) {
                            // Opened lazily, so no shared state controller is created when no
                            // public render parameter key is present. The scope comes from the
                            // mapper.
                            systemAccessorController = getSharedStateCtrl(state, pw, mapper, portletAccessorFactory);
                        }
                        if (values != null) {
                            systemAccessorController.getParameters().put(prp.getName(), values);
                        } else {
                            systemAccessorController.getParameters().remove(prp.getName());
                        }
                    } else {
                        //local parameter
                     
                        if (isEntryEnabled) {
                            cLogger.text(112, "changeParameters", "Changing parameter {0}", new Object[] {key});
                        }
                        
                        // In optimize mode a null value is not turned into a removal here. The key
                        // is simply left out of optimizedMap.
                        if (values != null) {
                            if (optimize) {
                                optimizedMap.put(key, values);
                            }
                            else {
                                parameterMap.put(key, values);
                            }
                        } else if (!optimize) {
                            parameterMap.remove(key);
                        }
                        
                    }

                }
                // This also runs when optimizedMap is empty, for example when every key was public
                // or null.
                if (optimize) {
                    //copy the collected local parameters into the target parameter map in one step
                    Algorithms.copyToOptimized(parameterMap, optimizedMap);
                }

        } finally {
            // Runs on both normal and exceptional exit. Any controller that was never created is
            // still null here.
            Disposer.dispose(localAccessorController);
            Disposer.dispose(systemAccessorController);
            Disposer.dispose(targetAccessorController);
        }
        if (isEntryEnabled) {
            cLogger.exit(112, "changeRenderParameters", StateHelper.writeState(state));
        }
    }

    /**
     * Updates the current parameters of the current portlet instance.
     *
     * @param newParameters new parameters
     * @param state current pages state
     * @param portletTargetAccessorFactory
     */
    public void changeTargetParameters(final Map<String, String[]> newParameters, 
                                final StateHolderController state, final PortletTargetAccessorFactory portletTargetAccessorFactory) {
        // Writes straight into the target parameters. A null value removes the key and any other
        // value replaces it. Keys are not checked against public render parameters. If the factory
        // returns no controller, nothing changes.
        if (cLogger.isLogging(112)) {
            cLogger.entry(112, "changeTargetParameters", StringUtils.printParameters(newParameters));
        }
        
        PortletTargetAccessorController targetAccessorController = portletTargetAccessorFactory.getPortletTargetAccessorController(state);
        if (targetAccessorController != null) {
            try {
                Map<String, String[]> parameters = targetAccessorController.getParameters();
                for (Map.Entry<String, String[]> entry : newParameters.entrySet()) {
                    @SuppressWarnings("synthetic-access")
                    String[] values = entry.getValue();
                    if (values == null) {
                        parameters.remove(entry.getKey());
                    } else {
                        parameters.put(entry.getKey(), values);
                    }
                }
            } finally {
                // Disposed in finally, so the controller is released even if a put fails.
                targetAccessorController.dispose();
            }
        }
        if (cLogger.isLogging(112)) {
            cLogger.exit(112, "changeTargetParameters");
        }
    }

    /**
     * Adds the given parameters to the target parameters of the current portlet instance.
     *
     * @param newParameters new parameters
     * @param state current pages state
     * @param portletTargetAccessorFactory
     */
    public void addTargetParameters(final Map<String, String[]> newParameters, 
                             final StateHolderController state, 
                             final PortletTargetAccessorFactory portletTargetAccessorFactory) {
        // Unlike changeTargetParameters, a null value is not treated as a removal. Every entry
        // goes to putAll as given.
        if (cLogger.isLogging(112)) {
            cLogger.entry(112, "addTargetParameters", StringUtils.printParameters(newParameters));
        }

        PortletTargetAccessorController targetAccessorController = portletTargetAccessorFactory.getPortletTargetAccessorController(state);
        if (targetAccessorController != null) {
            try {
                targetAccessorController.getParameters().putAll(newParameters);
            } finally {
                targetAccessorController.dispose();
            }
        }
        if (cLogger.isLogging(112)) {
            cLogger.exit(112, "addTargetParameters");
        }
    }

    /**
     * Looks up both accessor factories from the service and delegates. Unknown or uninstantiable
     * accessor types are rethrown as IllegalStateException, so callers see them as unchecked
     * failures.
     */
    public void setParameters(final Map<String, String[]> newParameters,
                              final StateHolderController state,
                              final PortletWindow portletWindow,
                              final SharedStateMapper mapper,
                              final StateManagerService stateManagerService,
                              final boolean optimize) throws ModelException, StateException{
        // These checks only run with assertions enabled. Without them, a null argument fails later
        // at its first use.
        assert state != null;
        assert newParameters != null;
        assert portletWindow != null;
       
        if (cLogger.isLogging(112)) {
            cLogger.entry(112, "setParameters", new Object[] { stateManagerService, state, newParameters, portletWindow, Boolean.valueOf(optimize) });
        }
        final PortletTargetAccessorFactory portletTargetAccessorFactory;
        final PortletAccessorFactory portletAccessorFactory;
        try {
            portletTargetAccessorFactory = stateManagerService.getAccessorFactory(PortletTargetAccessorFactory.class);
            portletAccessorFactory = stateManagerService.getAccessorFactory(PortletAccessorFactory.class);
            setParameters(newParameters, state, portletWindow, mapper, portletTargetAccessorFactory, portletAccessorFactory, optimize);
        } catch (UnknownAccessorTypeException e) {
            throw new IllegalStateException(e);
        } catch (CannotInstantiateAccessorException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Chooses where the new values go. For an action or resource request that targets this window,
     * all keys go to the target parameters, public render parameter keys included. With optimize
     * set, the window's private render parameters are then emptied. All other cases go through
     * changeParameters.
     */
    public void setParameters(final Map<String, String[]> newParameters,
                       final StateHolderController state,
                       final PortletWindow portletWindow,
                       final SharedStateMapper mapper,
                       final PortletTargetAccessorFactory portletTargetAccessorFactory,
                       final PortletAccessorFactory portletAccessorFactory,
                       final boolean optimize) throws ModelException, StateException{
        
        assert state != null;
        assert newParameters != null;
        assert portletWindow != null;
       
        final boolean isEntryEnabled = cLogger.isLogging(112);
        if (isEntryEnabled) {
            cLogger.entry(112, "setParameters", new Object[] { portletTargetAccessorFactory, portletAccessorFactory, state, newParameters, portletWindow, Boolean.valueOf(optimize) });
        }

        PortletTargetAccessor targetAccessor = null;
        try {
           
           targetAccessor = portletTargetAccessorFactory.getPortletTargetAccessor(state);
           final TargetType targetType;

           // This is the same target rule as in changeParameters, so that method reaches its
           // render branch again for these calls.
           if (targetAccessor != null && targetAccessor.getObjectID().equals(portletWindow.getObjectID())) {
               targetType = targetAccessor.getTargetType();
           } else {
               targetType = TargetType.PORTLET_RENDER;
           }

           switch (targetType) {
              case PORTLET_ACTION:
              case PORTLET_RESOURCE:
                  changeTargetParameters(newParameters, state, portletTargetAccessorFactory);
                  if (optimize) {
                      clearPrivateRenderParameters(portletWindow.getObjectID(), state, portletAccessorFactory);
                  }
                  break;
              case PORTLET_RENDER:
              default:
                  changeParameters(newParameters, state, portletWindow, mapper, portletAccessorFactory, portletTargetAccessorFactory, optimize);
                  break;
           }
            
        } finally {
            // Stays open across the delegated calls, which fetch their own accessors from the
            // factories.
            Disposer.dispose(targetAccessor);
        }

        if (isEntryEnabled) {
            cLogger.exit(112, "setParameters");
        }
    }

	/**
	 * Empties every private render parameter of the given window in the state. setParameters calls
	 * this after writing target parameters in optimize mode.
	 */
	protected void clearPrivateRenderParameters(final ObjectID objectID,
			final StateHolderController state, 
			final PortletAccessorFactory portletAccessorFactory) {
		
		PortletAccessorController accessor = portletAccessorFactory.getPortletAccessorController(objectID, state);
		accessor.getParameters().clear();
		accessor.dispose();
	}

    /**
     * Returns true if at least one key was removed anywhere, and false for an empty collection.
     * For a resource request targeting this window, keys are removed only from the target
     * parameters, public render parameter keys included. Otherwise a key is first removed from
     * shared state through its QName. If it is not public, or has no shared value, it is tried as
     * a private render parameter. A key found nowhere is only traced.
     */
    public boolean removeParameters(final Collection<String> parameterKeys, 
                                           final StateHolderController state, 
                                           final PortletWindow portletWindow,
                                           final SharedStateMapper mapper,
                                           final StateManagerService stateManagerService) throws StateException, ModelException {


        assert stateManagerService != null;
        assert state != null;
        assert parameterKeys != null;
        assert portletWindow != null;

        final boolean isEntryEnabled = cLogger.isLogging(112);
        if (isEntryEnabled) {
            cLogger.entry(112, "removeParameters", new Object[] { stateManagerService, state, parameterKeys, portletWindow });
        }
            boolean result = false;
            SharedStateAccessorController sharedStateAccessor = null;
            PortletAccessorController portletAccessor = null;
            PortletTargetAccessor targetAccessor = null;

            final PortletAccessorFactory portletAccessorFactory = stateManagerService.getAccessorFactory(PortletAccessorFactory.class);
            final PortletTargetAccessorFactory portletTargetAccessorFactory = stateManagerService.getAccessorFactory(PortletTargetAccessorFactory.class);
            // Maps this window's public render parameter keys to their shared-state QNames.
            Map <String, QName>prpBackedMap = PublicRenderParameterHelper.getPrpBackedMap(portletWindow.getPortletDefinition().getServletDefinition().getPublicRenderParameters());

            // All three are opened before the loop, even when the resource branch below leaves
            // some of them unused.
            sharedStateAccessor = getSharedStateCtrl(state, portletWindow, mapper, portletAccessorFactory);
            portletAccessor = portletAccessorFactory.getPortletAccessorController(portletWindow.getObjectID(), state);
            targetAccessor = portletTargetAccessorFactory.getPortletTargetAccessor(state);

            //for a resource request targeting this window the parameters are removed from the target accessor
            PortletTargetAccessorController portletResourceController = null;
            // Only resource targets are handled here. An action target on this window takes the
            // normal path.
            if (targetAccessor != null && targetAccessor.getTargetType() == TargetType.PORTLET_RESOURCE
                            && targetAccessor.getObjectID().equals(portletWindow.getObjectID())) {
                portletResourceController = portletTargetAccessorFactory.getPortletTargetAccessorController(state);
            }

            try {
                for (String key : parameterKeys) {

                    /*
                     * if it is a resource request we will fail silently if asked to remove parameters
                     * that are not present and will remove the parameter even when its a pr key
                     */
                    if (portletResourceController != null) {                     
                        // The result only ever changes from false to true.
                        boolean value = portletResourceController.getParameters().remove(key) != null;
                        result = result || value;
                    } else {
                        //otherwise remove from the shared state or the private parameters
                        QName qn;
                        // A public key with no shared value falls through. A private parameter
                        // stored under that same key is then removed instead.
                        if ((qn = prpBackedMap.get(key)) != null && sharedStateAccessor.getParameters().remove(qn) != null) {
                            result = true;
                        } else if (portletAccessor.getParameters().remove(key) != null) {
                            result = true;
                        } else if (isEntryEnabled){
                            cLogger.text(112, "removeParameters", "The key {0} could not be found in any accessor and thus was not removed.", new Object[] {key});
                        }
                    }
                }
            } finally {
                Disposer.dispose(sharedStateAccessor);
                Disposer.dispose(portletResourceController);
                Disposer.dispose(portletAccessor);
            }
         
        if (isEntryEnabled) {
            cLogger.exit(112, "removeParameters", result);
        }
        return result;
    }

    /**
     * Get the current parameters belonging to the current portlet instance.
     * This method will never return null. If there are no parameters
     * an empty <code>Map</code> will be returned.
     *
     * @param currentState current pages state
     * @param portletWindow the window to get request parameters for.
     * @return the parameters for processing this render request
     * @throws StateException 
     * @throws ModelException 
     */
    public Map<String, String[]> getParameters(final StateHolder currentState, 
                                                         final PortletWindow portletWindow,
                                                         final SharedStateMapper mapper,
                                                         final StateManagerService stateManagerService) throws StateException, ModelException {
        // Resolves both factories from the service and delegates.
        assert stateManagerService != null;
        assert currentState != null;
        assert portletWindow != null;

        return getParameters(currentState, portletWindow, mapper, stateManagerService.getAccessorFactory(PortletAccessorFactory.class), stateManagerService.getAccessorFactory(PortletTargetAccessorFactory.class));

    }

    /**
     * Get the current parameters belonging to the current portlet instance.
     * This method will never return null. If there are no parameters
     * an empty <code>Map</code> will be returned.
     *
     * @param currentState current pages state
     * @param portletWindow the window to get request parameters for.
     * @return the parameters for processing this render request
     * @throws StateException 
     * @throws ModelException 
     */
    public Map<String, String[]> getParameters(final StateHolder currentState, 
                                        final PortletWindow portletWindow,
                                        final SharedStateMapper mapper,
                                        final PortletAccessorFactory portletAccessorFactory,
                                        final PortletTargetAccessorFactory portletTargetAccessorFactory) throws StateException, ModelException {

        // For an action or resource request targeting this window, the target parameters are
        // merged with this window's render parameters, public and private. For a render target, or
        // when the target is missing or on another window, only the render parameters are
        // returned.
        assert portletAccessorFactory != null;
        assert portletTargetAccessorFactory != null;
        assert currentState != null;
        assert portletWindow != null;
        
        final boolean isEntryEnabled = cLogger.isLogging(112);
        if (isEntryEnabled) {
            cLogger.entry(112, "getParameters", new Object[] { portletAccessorFactory, portletTargetAccessorFactory, currentState, portletWindow });
        }
        // Any other target type on a matching target leaves this empty map as the result.
        Map<String, String[]> result = Collections.emptyMap();
        PortletTargetAccessor targetAccessor = portletTargetAccessorFactory.getPortletTargetAccessor(currentState);
        try {
            if (targetAccessor != null && (portletWindow.getObjectID().equals(targetAccessor.getObjectID()))) {
               if (isEntryEnabled) {
                  cLogger.text(112, "getParameters()", "TargetType: {0}", new Object[] {targetAccessor.getTargetType()});
               }
                switch (targetAccessor.getTargetType()) {
                    case PORTLET_ACTION:
                    case PORTLET_RESOURCE:
                        Map<String, String[]> privateRenderMap = getMergedRenderParameters(currentState, portletWindow, mapper, portletAccessorFactory);
                        result = MapUtils.mergeParameterMaps(targetAccessor.getParameters(), privateRenderMap);
                        break;
                    case PORTLET_RENDER:
                        result = getMergedRenderParameters(currentState, portletWindow, mapper, portletAccessorFactory);
                        break;
                }
            } else {
                if (isEntryEnabled) {
                    cLogger.text(112, "getParameters()", "TargetAccessor is null or ObjectIDs do not match.");
                }
                result = getMergedRenderParameters(currentState, portletWindow, mapper, portletAccessorFactory);
            }
        } finally {
            Disposer.dispose(targetAccessor);
        }
        if (isEntryEnabled) {
            cLogger.exit(112, "getParameters()", StringUtils.printParameters(result));
        }
        return result;
    }

    /**
     * Reads the private render parameters first, then lets mergePublicParameters lay the window's
     * public render parameters over them.
     */
    public Map<String, String[]> getMergedRenderParameters(final StateHolder currentState,
                                                            final PortletWindow portletWindow,
                                                            final SharedStateMapper mapper,
                                                            final PortletAccessorFactory portletAccessorFactory)
                                         throws StateException, ModelException {
        final Map<String, String[]> privateRenderMap = getPrivateRenderParameters(currentState, portletWindow, portletAccessorFactory);
        return mergePublicParameters(privateRenderMap, currentState, portletWindow, mapper, portletAccessorFactory);
    }


    /**
     * Processes all of the parameters in the request for the purposes of
     * changing render parameters for the current page/session.  In a portal,
     * there may be more than one portlet window on the page, so the window ID
     * will be passed to allow the state manager to decide which portlet windows
     * render parameters should be changed.  The new values will be available as 
     * render parameters.
     *
     * @param newParameters the set of parameters to use to change render parameters,
     * mappings of parameter keys to parameter values.
     * @param state current state
     * @param portletWindow the portlet window to change parameters for.
     * @return the state;
     * @throws StateException 
     * @throws ModelException 
     */
    public StateHolderController setRenderParameters(final Map<String, String[]> newParameters,
                                           final StateHolderController state,
                                           final PortletWindow portletWindow, 
                                           final SharedStateMapper mapper,
                                           final StateManagerService stateManagerService)
                                throws ModelException, StateException {
        assert stateManagerService != null;
        assert state != null;
        assert newParameters != null;
        assert portletWindow != null;
        return setRenderParameters(newParameters,
                state, 
                portletWindow, 
                mapper,
                stateManagerService
                        .getAccessorFactory(PortletAccessorFactory.class));
    }
   
    public StateHolderController setRenderParameters(final Map<String, String[]> newParameters,
            final StateHolderController state,
            final PortletWindow portletWindow, 
            final SharedStateMapper mapper,
            final PortletAccessorFactory portletAccessorFactory)
         throws ModelException, StateException  {
        
        assert state != null;
        assert newParameters != null;
        assert portletWindow != null;
        
        final boolean isEntryEnabled = cLogger.isLogging(112);
        if (isEntryEnabled) {
            cLogger.entry(112, "setRenderParameters", new Object[] { portletAccessorFactory, state, newParameters, portletWindow });
        }

        SharedStateAccessorController systemAccessorController = null;
        PortletAccessorController localAccessorController = null;
       
        try {
            
            ServletDefinition servletDefinition = portletWindow.getPortletDefinition().getServletDefinition();
            
            for (Map.Entry<String, String[]> entry : newParameters.entrySet()) {
                @SuppressWarnings("synthetic-access")
                String key = entry.getKey();
                @SuppressWarnings("synthetic-access")
                String[] values = entry.getValue();
                PublicRenderParameter prp = servletDefinition.getPublicRenderParameter(key);
                if (prp != null) {
                    if (isEntryEnabled) {
                        cLogger.text(112, "setRenderParameters", "Changing public render parameter {0}", new Object[] {prp});
                    }
                    //PR parameter
                    if (systemAccessorController == null) {
                        systemAccessorController = getSharedStateCtrl(state, portletWindow, mapper, portletAccessorFactory);
                    }
                    if (values != null) {
                        systemAccessorController.getParameters().put(prp.getName(), values);
                    } else {
                        systemAccessorController.getParameters().remove(prp.getName());
                    }
                } else {
                    //private parameter
                    if (isEntryEnabled) {
                        cLogger.text(112, "setRenderParameters", "Changing private render parameter {0}", new Object[] {key});
                    }
                    if(localAccessorController == null) {
                        localAccessorController = portletAccessorFactory.getPortletAccessorController(portletWindow.getObjectID(), state);
                    }
                    if (values != null) {
                        localAccessorController.getParameters().put(key, values);
                    } else {
                        localAccessorController.getParameters().remove(key);
                    }
                }
            }

        } finally {
            Disposer.dispose(localAccessorController);
            Disposer.dispose(systemAccessorController);
        }
        if (isEntryEnabled) {
            cLogger.exit(112, "setRenderParameters");
        }
        return state;
    }
    /**
     * Retrieves the private render parameters for the given portlet window from the given state.
     * 
     * @param state the {@link StateHolder} to read the private render parameters from.  This parameter must not be {@code null}.
     * @param portletWindow the {@link PortletWindow} to read private render parameters for.  This parameter must not be {@code null}.
     * @param portletAccessorFactory
     * @return the private render parameters for the given window.  If the state contains no private render parameters then an
     *         empty {@link Map} will be returned.
     */
    private Map<String, String[]> getPrivateRenderParameters(final StateHolder state, final PortletWindow portletWindow, PortletAccessorFactory portletAccessorFactory) {
        PortletAccessor privateAccessor = portletAccessorFactory.getPortletAccessor(portletWindow.getObjectID(), state);
        try {
            // With no private accessor, the result is an immutable empty map.
            return privateAccessor == null ? Collections.<String, String[]>emptyMap() : privateAccessor.getParameters();
        } finally {
            Disposer.dispose(privateAccessor);
        }
    }

    /**
     * Only public render parameters that currently have a shared value appear, keyed by
     * identifier. When none are found, the immutable empty map passed in is returned.
     */
    public Map<String, String[]> getPublicRenderParameters(final StateHolder state, final PortletWindow portletWindow,
                                    final SharedStateMapper mapper,final PortletAccessorFactory portletAccessorFactory) throws StateException, ModelException {
        return mergePublicParameters(Collections.<String, String[]>emptyMap(), state, portletWindow, mapper, portletAccessorFactory);
    }
    
    /**
     * Merges the public render parameters found in the given {@code state} with the private render parameters passed in.  Any
     * public render parameter of the given portlet will be used.  The given {@code state} will be searched for any public
     * render parameters.
     * 
     * @param privateRenderParameters private render parameters to merge the public render parameters with.  This parameter
     *                                must not be {@code null}.  It may be empty though.
     * @param state state to search for public render parameters.  This parameter must not be {@code null}.
     * @param portletWindow window to search public render parameters for.  This is the window, not the portlet.  This 
     *                                  parameter must not be {@code null}.
     * @param mapper mapper used to determine the public render parameter scope.  This parameter must not be {@code null}.
     * @param portletAccessorFactory utility instance for looking up the model.  This parameter must not be {@code null}.
     * @return the merged public render and private render parameters.  If there are no public render parameters, then the
     *         private render parameter map will be returned unmodified.  On the other hand, if there are public render 
     *         parameters, then a copy of the private render parameter map will be modified to incorporate the public render
     *         parameters.
     *         
     * @throws ModelException is thrown if the render parameter lookup fails.
     */
    private Map<String, String[]> mergePublicParameters(final Map<String,String[]> privateRenderParameters, final StateHolder state, 
            final PortletWindow portletWindow, final SharedStateMapper mapper, final PortletAccessorFactory portletAccessorFactory)
            throws StateException, ModelException {
        // Shared state always wins for public render parameter identifiers. A shared value
        // replaces a private one, and a private entry with no shared value is dropped. The input
        // map is never modified. A HashMap copy is made on the first change; if nothing changes,
        // the input is returned. Example: private {a=[1], p=[x]}, public p with no shared value,
        // public q with shared [y], gives {a=[1], q=[y]}.
        final boolean tracingEnabled = cLogger.isLogging(112);

        if (tracingEnabled) {
            cLogger.entry(
                    112,
                    "mergePublicParameters",
                    new Object[] {StringUtils.printParameters(privateRenderParameters), portletAccessorFactory, portletWindow, state});
        }

        // get all public render parameters
        IterableListModel publicRenderParameterModels = portletWindow.getPortletDefinition().getServletDefinition().getPublicRenderParameters();

        // if no public render params defined then return the private ones
        if (publicRenderParameterModels == null || !publicRenderParameterModels.iterator().hasNext()) {
            // With no public render parameters declared, private entries are returned as they are.
            return privateRenderParameters;
        }


        // get shared state accessor for current state
        SharedStateAccessor systemAccessor = getSharedState(state, portletWindow, mapper, portletAccessorFactory);

        // if system accessor is null then return private params and get out
        if (systemAccessor == null) {
            // With no shared state for the scope, private entries under public identifiers are
            // kept as well.
            return privateRenderParameters;
        }
        
        // get system parameters
        Map<QName, String[]> sysParameters = systemAccessor.getParameters();

        Map<String, String[]> mergedAndOptimizedParameters = null;
        
        for (Iterator<PublicRenderParameter> iter = publicRenderParameterModels.iterator(); iter.hasNext();) {
            PublicRenderParameter prp = iter.next();
            String id = prp.getIdentifier();
            
            // get system parameters for this parameter 
            String[] params = sysParameters.get(prp.getName());

            
            if (params != null) {
                // ok we have parameters - if we haven't created HashMap 
                // for merged, privateRender/publicRender parameters, then
                // create a new HashMap for them
                if (mergedAndOptimizedParameters == null) {
                    // The copy is made only here and at the removal below, so unchanged input is
                    // passed through without a copy.
                    mergedAndOptimizedParameters = new HashMap<String, String[]>(privateRenderParameters);
                }
                
                // add new parameters
                mergedAndOptimizedParameters.put(id, params);
            } else {
                // check for existing private parameters and
                // if found then remove them
                if (privateRenderParameters.containsKey(id)) {
                    if (mergedAndOptimizedParameters == null) {
                        // ok we have parameters - if we haven't created HashMap 
                        // for merged, privateRender/publicRender parameters, then
                        // create a new HashMap for them
                        mergedAndOptimizedParameters = new HashMap<String, String[]>(privateRenderParameters);
                    }
                    mergedAndOptimizedParameters.remove(id);
                }

            }
        }
        

        // return the merged parameters if any were changed,
        // otherwise return the private render parameters we were given
        Map<String, String[]> result = mergedAndOptimizedParameters != null ? mergedAndOptimizedParameters : privateRenderParameters; 
        if (tracingEnabled) {
            cLogger.exit(
                    112,
                    "mergePublicParameters",
                    StringUtils.printParameters(result));
        }
        return result;
    }
    
    /**
     * Returns a read only version of the shared state accessor corresponding to the given {@code state}, {@code portletWindow},
     * and {@code mapper}.  This method may return {@code null} if the shared state cannot be found.
     * 
     * @param state state to use an index by the shared state lookup.  This parameter must not be {@code null}.
     * @param portletWindow window to use an index by the shared state lookup.  This parameter must not be {@code null}
     * @param mapper mapper used to determine the correct public render parameter scope.  This parameter must not be {@code null}.
     * @param portletAccessorFactory utility instance used to do the shared state lookup.  This parameter must not be {@code null}.
     * @return the shared state accessor.  It may be {@code null}.
     * @throws StateException will be thrown if the lookup of the public parameter scope fails.
     */
    private SharedStateAccessor getSharedState(StateHolder state, PortletWindow portletWindow, SharedStateMapper mapper, PortletAccessorFactory portletAccessorFactory) throws StateException 
    {
        // The scope comes from the mapper, so windows mapped to the same scope read the same
        // shared values.
        return (portletAccessorFactory.getSharedStateAccessor(mapper.getPublicParameterScope(portletWindow), state));
    }
    
    
    private SharedStateAccessorController getSharedStateCtrl(StateHolderController state, PortletWindow portletWindow, SharedStateMapper mapper, PortletAccessorFactory portletAccessorFactory) throws StateException 
    {
        // Writable variant of getSharedState, used for changes and removals.
        return (portletAccessorFactory.getSharedStateAccessorController(mapper.getPublicParameterScope(portletWindow), state));
    }

    /**
     * Returns copies of the values of the given public render parameters that have one, each read
     * from the shared state of the scope the resolver gives it.
     */
    public Map<QName, String[]> getPublicParameters(final Collection<QName> keys, final StateHolder state,
            final PublicRenderParameterResolver resolver, final StateManagerService stateManagerService) throws StateException {
        final PortletAccessorFactory factory = stateManagerService.getAccessorFactory(PortletAccessorFactory.class);
        final Map<QName, String[]> result = new HashMap<QName, String[]>();
        for (final QName key : keys) {
            final SharedStateAccessor accessor = factory.getSharedStateAccessor(resolver.getScope(key), state);
            if (accessor == null) {
                // no shared state for the scope
                continue;
            }
            try {
                final String[] values = accessor.getParameters().get(key);
                if (values != null) {
                    result.put(key, values.clone());
                }
            } finally {
                Disposer.dispose(accessor);
            }
        }
        return result;
    }

    /**
     * Returns copies of all public render parameters of the resolver's scopes, each one read from
     * the scope the resolver gives it.
     */
    public Map<QName, String[]> getPublicParameters(final StateHolder state, final PublicRenderParameterResolver resolver,
            final StateManagerService stateManagerService) throws StateException {
        final PortletAccessorFactory factory = stateManagerService.getAccessorFactory(PortletAccessorFactory.class);
        final Map<QName, String[]> result = new HashMap<QName, String[]>();
        for (final String scope : resolver.getScopes()) {
            final SharedStateAccessor accessor = factory.getSharedStateAccessor(scope, state);
            if (accessor == null) {
                continue;
            }
            try {
                for (final Map.Entry<QName, String[]> entry : accessor.getParameters().entrySet()) {
                    if (scope.equals(resolver.getScope(entry.getKey()))) {
                        result.put(entry.getKey(), entry.getValue().clone());
                    }
                }
            } finally {
                Disposer.dispose(accessor);
            }
        }
        return result;
    }

    /**
     * Removes the given public render parameters from the shared state of their scopes; true if
     * one of them had a value.
     */
    public boolean removePublicParameters(final Collection<QName> keys, final StateHolderController state,
            final PublicRenderParameterResolver resolver, final StateManagerService stateManagerService) throws StateException, ModelException {
        final PortletAccessorFactory factory = stateManagerService.getAccessorFactory(PortletAccessorFactory.class);
        boolean result = false;
        for (final QName key : keys) {
            final SharedStateAccessorController accessor = factory.getSharedStateAccessorController(resolver.getScope(key), state);
            try {
                result |= accessor.getParameters().remove(key) != null;
            } finally {
                Disposer.dispose(accessor);
            }
        }
        return result;
    }

    /**
     * Sets copies of the given values in the shared state of each parameter's scope.
     */
    public void setPublicParameters(final Map<QName, String[]> parameters, final StateHolderController state,
            final PublicRenderParameterResolver resolver, final StateManagerService stateManagerService) throws StateException {
        final PortletAccessorFactory factory = stateManagerService.getAccessorFactory(PortletAccessorFactory.class);
        for (final Map.Entry<QName, String[]> entry : parameters.entrySet()) {
            final SharedStateAccessorController accessor = factory.getSharedStateAccessorController(resolver.getScope(entry.getKey()), state);
            try {
                accessor.getParameters().put(entry.getKey(), entry.getValue().clone());
            } finally {
                Disposer.dispose(accessor);
            }
        }
    }
}
