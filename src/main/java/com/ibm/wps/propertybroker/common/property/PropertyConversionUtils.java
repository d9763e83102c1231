/*
 * Converts property broker objects between the legacy model in com.ibm.wps.pb.property and the
 * standard SPI model, in both directions. The objects are properties, property values, actions and
 * parameters, plus the action types, binding types and change types they carry. Standard objects
 * come from one shared PropertyFactory and are filled through their controller implementation
 * setters, while legacy objects are constructed directly. Converting an action converts its
 * parameter array, and each parameter's property is converted before the parameter itself.
 * Standard-side conversions let failures propagate, while the legacy-side property, value,
 * parameter and action conversions catch exceptions, log them and return whatever was built.
 */
package com.ibm.wps.propertybroker.common.property;

import com.ibm.portal.ObjectID;
import com.ibm.portal.propertybroker.property.Action;
import com.ibm.wps.portletmodel.propertybroker.ActionType;
import com.ibm.portal.propertybroker.property.Direction;
import com.ibm.portal.propertybroker.property.Parameter;
import com.ibm.portal.propertybroker.property.ParameterBindingType;
import com.ibm.portal.propertybroker.property.Property;
import com.ibm.portal.propertybroker.property.PropertyValue;
import com.ibm.portal.propertybroker.property.PropertyValueChangeType;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.PropertyBrokerMessages;
import com.ibm.wps.pb.property.ActionImpl;
import com.ibm.wps.pb.property.ParameterImpl;
import com.ibm.wps.pb.property.PropertyImpl;
import com.ibm.wps.propertybroker.core.property.PropertyFactory;

import java.util.HashMap;
import java.util.Locale;

/**
 * This is a utility class that provides methods for accomplishing
 * the following:
 * - building more robust relationships between different property
 * broker components
 * - facilitating compatibility between components in the
 * property broker for the new property broker SPI and the legacy SPI
 */
public class PropertyConversionUtils
{
    /**
     * Messages at level 100 are written unconditionally just before each IllegalArgumentException,
     * while level 110 and 112 output is guarded by isLogging.
     */
    private static Logger log = LogManager.getLogManager().getLogger(PropertyConversionUtils.class);

    /**
     * Every standard-side object is created through this one factory. Callers cast its results to
     * PropertyControllerImpl, ActionControllerImpl and ParameterControllerImpl to reach the
     * setters, so any other returned class makes those casts throw ClassCastException.
     */
    private static PropertyFactory stdPropertyFactory = PropertyFactoryImpl.getInstance();

    /**
     * Builds a new standard property with the same owner id and copies type, name, namespace,
     * direction and class name. A null argument fails with NullPointerException at getOwnerId, not
     * IllegalArgumentException. Each call creates a fresh object, so converting one legacy
     * property twice gives two distinct standard properties.
     */
    public static Property convertToStandardProperty(com.ibm.wps.pb.property.Property property)
    {
        Object portletDefId = property.getOwnerId();
        PropertyControllerImpl stdProperty = (PropertyControllerImpl)stdPropertyFactory.createProperty(portletDefId);

        // now initialize the new property
        stdProperty.setType(property.getType());
        stdProperty.setName(property.getName());
        stdProperty.setNamespace(property.getNamespace());

        // legacy direction codes: 41 = in, 42 = out
        int direction = property.getDirection();
        // Any direction code other than 41 or 42 leaves the standard direction unset rather than
        // failing.
        if (direction==41)
            stdProperty.setDirection(Direction.IN);
        else if (direction==42)
            stdProperty.setDirection(Direction.OUT);

        stdProperty.setClassname(property.getClassname());
        
        // Guid, titles and descriptions are reachable only on PropertyImpl; other legacy
        // implementations convert without them.
        if (property instanceof PropertyImpl)
        {
            PropertyImpl propImpl = (PropertyImpl)property;
            if (propImpl.getGuid() != null)
                stdProperty.setGuid(propImpl.getGuid());
            Locale[] propLocales = propImpl.getLocales();
            // A null or empty locale list becomes an empty array, so the loop runs zero times. A
            // null element inside the array reaches setBaseControllerTitleAndDescription and
            // throws IllegalArgumentException.
            Locale[] locales = validateLocales(propLocales);
                
            for (int i=0; i<locales.length; i++)
            {
                Locale locale = locales[i];
                // Title and description are read from the legacy property per locale; a null value
                // for a locale is skipped rather than stored.
                setBaseControllerTitleAndDescription(stdProperty, property.getTitle(locale), property.getDescription(locale), locale);
            }                
        }

        return stdProperty;
    }

    /**
     * Normalizes a locale array for iteration. A non-empty array is returned as the same instance.
     * A null or zero-length array logs LOCALE_LIST_IS_EMPTY_0 at level 110 and yields a new empty
     * array, so the result is never null.
     */
    private static Locale[] validateLocales( Locale[] locales )
    {
        Locale[] rv = locales;
        if (locales==null || locales.length==0)
        {
            if (log.isLogging(110))
                log.message(110, "validateLocales", PropertyBrokerMessages.LOCALE_LIST_IS_EMPTY_0, new Object[0]);
            rv = new Locale[]{};
        }

        return rv;
    }

    /**
     * Builds a legacy PropertyImpl from a standard property. Every step is inside the try, so any
     * exception is logged at level 110 and is not propagated. The result is null when construction
     * or the ObjectID cast failed, otherwise a property filled up to the failing step; callers
     * must be ready for both.
     */
    public static com.ibm.wps.pb.property.Property convertToLegacyProperty(Property property)
    {
        PropertyImpl legacyProperty = null;
        try
        {
            // create a new property instance using the legacy property
            // impl class
            legacyProperty = new PropertyImpl((ObjectID)property.getOwningDefinitionId());

            // try to initialize the legacy property using the new property
            legacyProperty.setType( property.getType() );
            legacyProperty.setClassname( property.getClassname() );

            // A null direction throws NullPointerException here, which the catch turns into a
            // logged partial result. Directions other than IN and OUT leave the legacy direction
            // code unset.
            Direction direction = property.getDirection();
            if (direction.equals(Direction.IN))
                legacyProperty.setDirection(41);
            else if (direction.equals(Direction.OUT))
                legacyProperty.setDirection(42);

            legacyProperty.setName(property.getName());
            legacyProperty.setNamespace(property.getNamespace());

            // Same normalization as validateLocales, done inline so the log entry names this
            // method.
            Locale[] locales = property.getSupportedLocales();
            if (locales==null || locales.length==0)
            {
                if (log.isLogging(110))
                    log.message(110, "convertToLegacyProperty", PropertyBrokerMessages.LOCALE_LIST_IS_EMPTY_0, new Object[0]);
                locales = new Locale[]{};
            }
            // Both maps are keyed by Locale and get an entry for every supported locale, even when
            // the title or description is null. The standard-side converters skip such nulls
            // instead.
            HashMap titleMap = new HashMap();
            HashMap descrMap = new HashMap();

            legacyProperty.setLocales(locales);
            for (int i=0; i<locales.length; i++)
            {
                titleMap.put(locales[i], property.getTitle(locales[i]));
                descrMap.put(locales[i], property.getDescription(locales[i]));
            }
            legacyProperty.setTitles(titleMap);
            legacyProperty.setDescriptions(descrMap);
            
            // Only PropertyControllerImpl exposes getGuid; other Property implementations convert
            // without a guid.
            if (property instanceof PropertyControllerImpl)
            {
                PropertyControllerImpl propertyImpl = (PropertyControllerImpl)property;
                ObjectID guid = propertyImpl.getGuid();
                if (guid != null)
                    legacyProperty.setGuid(guid);
            }
        }
        catch (Exception e)
        {
            if (log.isLogging(110))
                log.message(110, "convertToLegacyProperty", PropertyBrokerMessages.CONVERSION_TO_LEGACY_PROPERTY_FAILED_1, new Object[] {property}, e);
        }

        return legacyProperty;
    }

    /**
     * Converts the wrapped legacy property, then builds a single-value standard PropertyValue
     * through the shared factory. Nothing is caught, so failures from the property conversion
     * propagate to the caller.
     */
    public static PropertyValue convertToStandardPropertyValue(com.ibm.wps.pb.property.PropertyValue propVal)
    {
        Property stdProperty = convertToStandardProperty(propVal.getProperty());
        Object value = propVal.getValue();
        // The result is discarded, but the call still rejects a change type that fails legacy
        // validation with IllegalArgumentException before any value is created.
        convertToStandardPropertyValueChangeType(propVal.getChangeType());

        // NOTE: we currently make the single-value PropertyValue only.
        //       as such, PropertyValue.changeType is currently not used
        return stdPropertyFactory.createPropertyValue(stdProperty, value);
    }

    /**
     * Converts the property and change type, then builds the legacy value through the legacy
     * PropertyFactory. Any exception, including IllegalArgumentException for an invalid change
     * type, is logged at level 110. Because legacyPropertyValue is assigned only by the final
     * call, null is returned in that case.
     */
    public static com.ibm.wps.pb.property.PropertyValue convertToLegacyPropertyValue(PropertyValue propVal)
    {
        com.ibm.wps.pb.property.PropertyValue legacyPropertyValue = null;
        try
        {
            // convertToLegacyProperty reports failures only by logging, so a null or partly filled
            // legacy property can reach the factory call below.
            com.ibm.wps.pb.property.Property legacyProperty = convertToLegacyProperty(propVal.getProperty());
            Object value = propVal.getValue();
            String legacyChangeType = convertToLegacyPropertyValueChangeType(propVal.getChangeType());

            legacyPropertyValue = com.ibm.wps.pb.property.PropertyFactory.createPropertyValue(legacyProperty, value, legacyChangeType);
        }
        catch (Exception e)
        {
            if (log.isLogging(110))
                log.message(110, "convertToLegacyPropertyValue", PropertyBrokerMessages.CONVERSION_TO_LEGACY_PROPERTY_VALUE_FAILED_1, new Object[] {propVal}, e);
        }
        return legacyPropertyValue;
    }

    /**
     * Builds a standard action through the factory and fills it from the legacy action; a null
     * action is logged and rejected with IllegalArgumentException. Nothing is caught here.
     * Unmapped action types, null or empty parameter arrays and unknown binding types therefore
     * all propagate as IllegalArgumentException, and no partial action is returned.
     */
    public static Action convertToStandardAction(com.ibm.wps.pb.property.Action action)
    {
        ActionControllerImpl stdAction = null;

        if (action != null)
        {
            Object portletDefId = action.getOwnerId();
            stdAction = (ActionControllerImpl)stdPropertyFactory.createAction(portletDefId);
            stdAction.setName(action.getName());

            int type = action.getType();
            // Maps the legacy int code through convertActionIntToActionType: for example, 22
            // becomes LegacyActionType.SIMPLE_PORTLET_ACTION, while 999 throws.
            stdAction.setType(convertActionIntToActionType(type));
            stdAction.setInitiallyActive(action.isActiveOnStartup());
            stdAction.setInvokeIfMultipleActionsActive(action.isInvocableOnMultipleMatch());

            // The new action is passed in so each converted parameter is created against it, which
            // is why the action must exist before its parameters are converted. An action with no
            // parameters fails here, because convertToStandardParameters rejects null or empty
            // arrays.
            Parameter[] stdParameters = convertToStandardParameters(action.getParameters(), stdAction);
            stdAction.setParameters(stdParameters);

            // Constant parameters are passed straight through without conversion.
            stdAction.setConstantParameters(action.getConstantParameters());

            // Guid and localized text are copied only from ActionImpl; other legacy
            // implementations keep just the fields set above.
            if (action instanceof ActionImpl)
            {
                ActionImpl actionImpl = (ActionImpl)action;                   
                ObjectID guid = actionImpl.getGuid();
                if (guid != null)
                    stdAction.setGuid(guid);

                Locale[] actionLocales = actionImpl.getLocales();
                Locale[] locales = validateLocales(actionLocales);

                for (int i=0; i<locales.length; i++)
                {
                    Locale locale = locales[i];
                    setBaseControllerTitleAndDescription(stdAction, action.getTitle(locale), action.getDescription(locale), locale);
                }
            }                
        }
        else
        {
        	log.message(100, "convertToStandardAction", PropertyBrokerMessages.EMPTY_OR_NULL_METHOD_PARAMETER_0, new Object[0]); 
            throw new IllegalArgumentException("Action was null");
        }

        return stdAction;
    }    

    /**
     * Maps the six known codes: 21 to 24 become LegacyActionType constants, and 501 and 502 become
     * the standard ActionType constants. Any other code is logged and rejected with
     * IllegalArgumentException, so null is never returned. This is the inverse of
     * convertActionTypeToActionInt: for example, 24 becomes STRUTS_ACTION, which converts back to
     * 24.
     */
    public static ActionType convertActionIntToActionType(int legacyType)
    {
        ActionType rv = null;

        switch(legacyType)
        {
            case 21:
               rv = LegacyActionType.DEFAULT_PORTLET_ACTION;
               break;
            case 22:
                rv = LegacyActionType.SIMPLE_PORTLET_ACTION;
                break;
            case 23:
               rv = LegacyActionType.PROPERTY_PROVIDER_ACTION;
               break;
            case 24:
                rv = LegacyActionType.STRUTS_ACTION;
                break;
            case 501:
                rv = ActionType.STANDARD_PORTLET_ACTION;
                break;
            case 502:
               rv = ActionType.STANDARD_STRUTS_ACTION;
               break;
            default:
	            log.message(100, "convertActionIntToActionType", PropertyBrokerMessages.INVALID_ACTION_TYPE_1, new Object[] {legacyType+""});
                throw new IllegalArgumentException( "Specified legacy action type is not supported: " + legacyType );
        }

        return rv;
    }

    /**
     * Matches by reference identity, so only the exact constant instances map. Any other value,
     * including null, falls through to the final branch, which logs and throws, so the initial -1
     * is never returned.
     */
    public static int convertActionTypeToActionInt(ActionType type)
    {
        int rv = -1;

        if (type==ActionType.STANDARD_PORTLET_ACTION)
            rv = 501;
        else if (type==ActionType.STANDARD_STRUTS_ACTION)
            rv = 502;
        else if (type==LegacyActionType.DEFAULT_PORTLET_ACTION)
            rv = 21;
        else if (type==LegacyActionType.SIMPLE_PORTLET_ACTION)
            rv = 22;
        else if (type==LegacyActionType.STRUTS_ACTION)
            rv = 24;
        else if (type==LegacyActionType.PROPERTY_PROVIDER_ACTION)
            rv = 23;
        else
        {
            log.message(100, "convertActionTypeToActionInt", PropertyBrokerMessages.INVALID_ACTION_TYPE_1, new Object[] {type} );
            throw new IllegalArgumentException( "Specified action type is not supported: " + type );
        }
        
        return rv;
    }

    /**
     * Converts each legacy parameter in array order, converting its property first and passing the
     * same standard action to every parameter. The output array keeps the input's length and
     * order. Null or empty input throws IllegalArgumentException, and a null element fails with
     * NullPointerException at getProperty.
     */
    public static Parameter[] convertToStandardParameters(com.ibm.wps.pb.property.Parameter[] parameters, Action action)
    {
        Parameter[] stdParameters = null;
        
        if (parameters!=null && parameters.length>0)
        {
            stdParameters = new Parameter[parameters.length];
            for (int ctr=0; ctr<parameters.length; ctr++)
            {
                com.ibm.wps.pb.property.Parameter param = parameters[ctr];
                Property property = convertToStandardProperty(param.getProperty());
                stdParameters[ctr] = convertToStandardParameter(param, property, action);
            }
        }
        else
        {
        	log.message(100, "convertToStandardParameters", PropertyBrokerMessages.EMPTY_OR_NULL_METHOD_PARAMETER_0, new Object[0]); 
            throw new IllegalArgumentException("parameter array is null or empty");
        }
        
        return stdParameters;
    }

    /**
     * All three arguments are required; if any is null the call logs and throws
     * IllegalArgumentException. The factory ties the new parameter to the given property and
     * action. The legacy boundTo string is then mapped by convertStringToParameterBindingType,
     * which also throws on null or unknown strings.
     */
    public static Parameter convertToStandardParameter(com.ibm.wps.pb.property.Parameter parameter, Property property, Action action)
    {
        ParameterControllerImpl stdParameter = null;
        
        if (parameter!=null && property!=null && action!=null)
        {
            stdParameter = (ParameterControllerImpl)stdPropertyFactory.createParameter(property, action);

            String boundTo = parameter.getBoundTo();
            stdParameter.setBindingType( convertStringToParameterBindingType(boundTo) );

            if (parameter instanceof ParameterImpl)
            {
                ParameterImpl parameterImpl = (ParameterImpl)parameter;
                ObjectID guid = parameterImpl.getGuid();
                if (guid != null)
                    stdParameter.setGuid(guid);

                Locale[] paramLocales = parameterImpl.getLocales();
                Locale[] locales = validateLocales(paramLocales);

                for (int i=0; i<locales.length; i++)
                {
                    Locale locale = locales[i];
                    setBaseControllerTitleAndDescription(stdParameter, parameter.getTitle(locale), parameter.getDescription(locale), locale);
                }                 
            }
        }
        else
        {
            log.message(100, "convertToStandardParameter", PropertyBrokerMessages.EMPTY_OR_NULL_METHOD_PARAMETER_0, new Object[0]); 
            throw new IllegalArgumentException("one of the passed in parameters was null");
        }
        
        return stdParameter;
    }

    /**
     * Matches the exact, case-sensitive strings request-attribute, request-parameter, action and
     * session; action maps to RENDER_PARAMETER. Null and any other string are logged and rejected,
     * so the result is never null.
     */
    private static ParameterBindingType convertStringToParameterBindingType(String str)
    {
        //FIXME: replace hard-coded values with a constant
        ParameterBindingType rv = null;
        if (str!=null)
        {
            if (str.equals("request-attribute"))
                rv = ParameterBindingType.REQUEST_ATTRIBUTE;
            else if (str.equals("request-parameter"))
                rv = ParameterBindingType.REQUEST_PARAMETER;
            else if (str.equals("action"))
                rv = ParameterBindingType.RENDER_PARAMETER;
            else if (str.equals("session"))
                rv = ParameterBindingType.SESSION_ATTRIBUTE;
            else
            {
                log.message(100, "convertStringToParameterBindingType", PropertyBrokerMessages.INVALID_PARAMETER_BINDING_TYPE_1, new Object[] {str} );
                throw new IllegalArgumentException("Unsupported parameter binding type: " + str);
            }
        }
        else
        {
            log.message(100, "convertStringToParameterBindingType", PropertyBrokerMessages.EMPTY_OR_NULL_METHOD_PARAMETER_0, new Object[0]); 
            throw new IllegalArgumentException("Null passed for parameter binding type");
        }
        
        return rv;
    }

    /**
     * Inverse of convertStringToParameterBindingType by reference comparison, so RENDER_PARAMETER
     * becomes action and a round trip through both methods returns the starting value. Null or any
     * other constant throws IllegalArgumentException.
     */
    private static String convertParameterBindingTypeToString(ParameterBindingType type)
    {
        //FIXME: replace hard-coded values with a constant
        String rv = null;
        if (type!=null)
        {
            if (type==ParameterBindingType.REQUEST_ATTRIBUTE)
                rv = "request-attribute";
            else if (type==ParameterBindingType.REQUEST_PARAMETER)
                rv = "request-parameter";
            else if (type==ParameterBindingType.RENDER_PARAMETER)
                rv = "action";
            else if (type==ParameterBindingType.SESSION_ATTRIBUTE)
                rv = "session";
            else
            {
                log.message(100, "convertParameterBindingTypeToString", PropertyBrokerMessages.INVALID_PARAMETER_BINDING_TYPE_1, new Object[] {type} );
                throw new IllegalArgumentException("Unsupported parameter binding type: " + type);
            }
        }
        else
        {
            log.message(100, "convertStringToParameterBindingType", PropertyBrokerMessages.EMPTY_OR_NULL_METHOD_PARAMETER_0, new Object[0]); 
            throw new IllegalArgumentException("Null passed for parameter binding type");
        }
        
        return rv;
    }
        
    /**
     * Stores one locale's title and description on a standard controller, skipping each that is
     * null, so a locale can end up with a title but no description. A null controller or locale is
     * logged and throws IllegalArgumentException, which propagates to the standard-side
     * converters.
     */
    private static void setBaseControllerTitleAndDescription(BaseController controller, String title, String description, Locale locale)
    {
        if (controller!=null && locale!=null)
        {
            if (title!=null)
                controller.setTitle(title, locale);
            if (description!=null)
                controller.setDescription(description, locale);
        }
        else
        {
            log.message(100, "setBaseControllerTitleAndDescription", PropertyBrokerMessages.EMPTY_OR_NULL_METHOD_PARAMETER_0, new Object[0]); 
            throw new IllegalArgumentException("controller or locale was null");            
        }
    }

    /**
     * Legacy counterpart of convertToStandardParameters: it keeps the same order and length,
     * converts each property first and passes the given legacy action to every parameter. Null or
     * empty input throws IllegalArgumentException, and a null element throws NullPointerException
     * at getProperty. A conversion that fails inside convertToLegacyParameter yields a null or
     * partial element rather than an exception.
     */
    public static com.ibm.wps.pb.property.Parameter[] convertToLegacyParameters(Parameter[] parameters, com.ibm.wps.pb.property.Action action)
    {
        com.ibm.wps.pb.property.Parameter[] legacyParameters = null;
        if (parameters!=null && parameters.length>0)
        {
            legacyParameters = new com.ibm.wps.pb.property.Parameter[parameters.length];
            for (int ctr=0; ctr<parameters.length; ctr++)
            {
                Parameter stdParameter = parameters[ctr];
                com.ibm.wps.pb.property.Property property = convertToLegacyProperty(stdParameter.getProperty());
                legacyParameters[ctr] = convertToLegacyParameter(stdParameter, property, action);
            }
        }
        else
        {
            log.message(100, "convertToLegacyParameters", PropertyBrokerMessages.EMPTY_OR_NULL_METHOD_PARAMETER_0, new Object[0]); 
            throw new IllegalArgumentException("parameter array is null or empty");
        }            
        
        return legacyParameters;
    }

    /**
     * Only the parameter is checked for null; property and action go straight into the
     * ParameterImpl constructor. Later failures are caught and logged at level 110. The result is
     * null if construction failed, or a parameter with no boundTo value if the binding-type
     * mapping threw.
     */
    public static com.ibm.wps.pb.property.Parameter convertToLegacyParameter(Parameter parameter, com.ibm.wps.pb.property.Property property, com.ibm.wps.pb.property.Action action)
    {
        ParameterImpl legacyParameter = null;
	    if (parameter!=null) {
	        try
	        {
	            legacyParameter = new ParameterImpl(property, action);
	            legacyParameter.setBoundTo(convertParameterBindingTypeToString(parameter.getBindingType()));
	            // Guid and localized text are copied only from ParameterControllerImpl; other
	            // implementations keep just the binding.
	            if (parameter instanceof ParameterControllerImpl)
	            {
	                ParameterControllerImpl parameterControllerImpl = (ParameterControllerImpl)parameter;
	                ObjectID guid = parameterControllerImpl.getGuid();
	                if (guid != null)
	                    legacyParameter.setGuid(guid);
	                Locale[] paramLocales = parameterControllerImpl.getSupportedLocales();
	                Locale[] locales = validateLocales(paramLocales);
	                legacyParameter.setLocales(locales);

                    // As in convertToLegacyProperty, every locale gets a map entry even when its
                    // title or description is null.
                    HashMap titleMap = new HashMap();
                    HashMap descrMap = new HashMap();
                    for (int i=0; i < locales.length; i++)
                    {
                        titleMap.put(locales[i], parameterControllerImpl.getTitle(locales[i]));
                        descrMap.put(locales[i], parameterControllerImpl.getDescription(locales[i]));
                    }
        
	                legacyParameter.setTitles(titleMap);
	                legacyParameter.setDescriptions(descrMap);
	            }
	        }
	        catch (Exception e)
	        {
	            if (log.isLogging(110))
	                log.message(110, "convertToLegacyPropertyValue", PropertyBrokerMessages.CONVERSION_TO_LEGACY_PARAMETER_FAILED_1, new Object[] {parameter}, e);
	        }                    
	    }
	    else
	    {
	        log.message(100, "convertToLegacyParameter", PropertyBrokerMessages.EMPTY_OR_NULL_METHOD_PARAMETER_0, new Object[0]); 
	        throw new IllegalArgumentException("parameter was null");
	    }            
        
        return legacyParameter;
    }

    /**
     * Builds a legacy ActionImpl first, so it can be handed as the owning action to every
     * converted parameter. A null action throws IllegalArgumentException. Every later failure is
     * caught, including an unknown type or an empty parameter array, and logged at level 110 with
     * EXCEPTION_0. The action built so far is returned, or null if construction failed, and the
     * steps after the failure are skipped.
     */
    public static com.ibm.wps.pb.property.Action convertToLegacyAction(Action action)
    {
        ActionImpl legacyAction = null;
	    if (action!=null) {
	        try
	        {
	            legacyAction = new ActionImpl( (ObjectID)action.getOwningDefinitionId() );
	            legacyAction.setName( action.getName() );
    
	            // An unknown type throws here, which ends the try early: the returned action keeps
	            // its name but gets no type, parameters or localized text.
	            int type = convertActionTypeToActionInt(action.getType());
	            legacyAction.setType( type );
    
	            legacyAction.setActiveOnStartup( action.isInitiallyActive() );
	            legacyAction.setInvokeOnMultipleMatch( action.getInvokeIfMultipleActionsActive() );
    
	            // Parameters are converted against legacyAction itself, so each legacy parameter
	            // refers to the new legacy action rather than the standard one.
	            com.ibm.wps.pb.property.Parameter[] parameters = convertToLegacyParameters(action.getParameters(), legacyAction);
	            legacyAction.setParameters( parameters );
    
	            // Passed through without conversion, as in convertToStandardAction.
	            legacyAction.setConstantParameters( action.getConstantParameters() );

	            // Guid and localized text are copied only from ActionControllerImpl; other Action
	            // implementations keep the fields set above.
	            if (action instanceof ActionControllerImpl)
	            {
	                ActionControllerImpl actionImpl = (ActionControllerImpl)action;                   
	                ObjectID guid = actionImpl.getGuid();
	                if (guid != null)
	                    legacyAction.setGuid(guid);

                    Locale[] actionLocales = actionImpl.getSupportedLocales();
	                Locale[] locales = validateLocales(actionLocales);

	                // The title and description maps built below are keyed by exactly this locale
	                // list.
	                legacyAction.setLocales(locales);
	            
	                HashMap titleMap = new HashMap();
	                HashMap descrMap = new HashMap();
	                for (int ctr=0; ctr < locales.length; ctr++)
	                {
	                    Locale locale = locales[ctr];
	                    titleMap.put(locale, actionImpl.getTitle(locale));
	                    descrMap.put(locale, actionImpl.getDescription(locale));
	                }
        
	                legacyAction.setTitles(titleMap);
	                legacyAction.setDescriptions(descrMap);
	            }                
	        }
	        catch (Exception e)
	        {
	            if (log.isLogging(110))
	                log.message(110, "convertToLegacyAction", PropertyBrokerMessages.EXCEPTION_0, new Object[0], e);
	        }        
	    }
	    else
        {
      		log.message(100, "convertToLegacyAction", PropertyBrokerMessages.EMPTY_OR_NULL_METHOD_PARAMETER_0, new Object[0]);
       		throw new IllegalArgumentException("action was null");  			
        }
        
        
        return legacyAction;
    }        

    /**
     * Validates first and throws IllegalArgumentException for any value the standard type rejects.
     * A valid value is matched by reference against five constants and becomes its upper-case
     * name, so UPDATED becomes the string UPDATED. A value that passes validation but matches none
     * of them yields null. The result is traced at level 112.
     */
    public static String convertToLegacyPropertyValueChangeType(PropertyValueChangeType changeType)
    {
        if (!PropertyValueChangeType.validateChangeType(changeType))
        {
            log.message(100, "convertToLegacyPropertyValueChangeType", PropertyBrokerMessages.INVALID_PROPERTY_VALUE_CHANGE_TYPE_1, new Object[] {changeType} );
            throw new IllegalArgumentException("Change type is not valid: " + changeType);
        }

        String legacyChangeType = null;
        if (changeType==PropertyValueChangeType.CREATED)
            legacyChangeType = "CREATED";
        else if (changeType==PropertyValueChangeType.UPDATED)
            legacyChangeType = "UPDATED";
        else if (changeType==PropertyValueChangeType.DELETED)
            legacyChangeType = "DELETED";
        else if (changeType==PropertyValueChangeType.QUERIED)
            legacyChangeType = "QUERIED";
        else if (changeType==PropertyValueChangeType.UNSPECIFIED)
            legacyChangeType = "UNSPECIFIED";

        if (log.isLogging(112))
            log.text(112, "convertToLegacyPropertyValueChangeType", "legacy change type = " + legacyChangeType);    
        
        return legacyChangeType;
    }

    /**
     * Mirror of convertToLegacyPropertyValueChangeType, using the legacy PropertyValueImpl
     * validation. Matching uses case-sensitive equals on the five upper-case names. A null string
     * that passes validation skips matching and returns null, and so does any accepted string
     * outside the five.
     */
    public static PropertyValueChangeType convertToStandardPropertyValueChangeType(String changeType)
    {
        if (!com.ibm.wps.pb.property.PropertyValueImpl.validateChangeType(changeType))
        {
            log.message(100, "convertToStandardPropertyValueChangeType", PropertyBrokerMessages.INVALID_PROPERTY_VALUE_CHANGE_TYPE_1, new Object[] {changeType} );
            throw new IllegalArgumentException("Change type is not valid: " + changeType);
        }

        PropertyValueChangeType stdChangeType = null;
        if (changeType!=null)
        {
            if (changeType.equals("CREATED"))
                stdChangeType = PropertyValueChangeType.CREATED;
            else if (changeType.equals("UPDATED"))
                stdChangeType = PropertyValueChangeType.UPDATED;
            else if (changeType.equals("DELETED"))
                stdChangeType = PropertyValueChangeType.DELETED;
            else if (changeType.equals("QUERIED"))
                stdChangeType = PropertyValueChangeType.QUERIED;
            else if (changeType.equals("UNSPECIFIED"))
                stdChangeType = PropertyValueChangeType.UNSPECIFIED;
        }

        if (log.isLogging(112))
            log.text(112, "convertToStandardPropertyValueChangeType", "standard change type = " + stdChangeType);
        
        return stdChangeType;        
    }
}
