package com.ibm.wps.propertybroker.common.wire;

import com.ibm.portal.ObjectID;
import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.portal.propertybroker.property.Action;
import com.ibm.portal.propertybroker.property.Parameter;
import com.ibm.portal.puma.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.PropertyBrokerMessages;
import com.ibm.wps.pb.utils.ac.ACUtils;
import com.ibm.wps.pb.utils.portlet.PortletUtils;
import com.ibm.wps.pb.wire.WireImpl;
import com.ibm.wps.propertybroker.common.property.ParameterControllerImpl;
import com.ibm.wps.propertybroker.common.property.PropertyControllerImpl;
import com.ibm.wps.propertybroker.core.PropertyBroker;
import com.ibm.wps.propertybroker.core.wire.Wire;
import com.ibm.wps.propertybroker.core.wire.WireController;
import com.ibm.wps.propertybroker.core.wire.WireType;
import com.ibm.wps.propertybroker.standard.service.InternalPropertyBrokerService;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.servlet.http.HttpServletRequest;

/**
 * The WireConversionUtils class currently houses convenience methods that make it easier
 * to convert between legacy Property Broker wires and standard Property Broker wires.
 *
 */
public class WireConversionUtils
{
    /**
     * Logger for WireConversionUtils.
     */
    private static Logger log = LogManager.getLogManager().getLogger(
            WireConversionUtils.class);

    /**
     * Cache PropertyBroker
     */
    private static PropertyBroker broker = null;

    /**
     * This method takes a legacy wire and converts it
     * to a standard WireController.
     *
     * @param request the Servlet request that owns the wire
     * @param sourceWire the legacy Property Broker wire
     * @return WireController migrated wire in standard wire format
     */
    public static Wire convertToStandardWire(HttpServletRequest request, com.ibm.wps.pb.wire.Wire sourceWire)
    {
        if( log.isLogging(111) )
            log.entry(111,"convertToStandardWire");

        if( request == null )
        {
            log.message(100, "convertToStandardWire", PropertyBrokerMessages.EMPTY_OR_NULL_METHOD_PARAMETER_0, new Object[0]);
            throw new IllegalArgumentException("The request parameter is null");
        }

        // A non-null legacy wire that is not a WireImpl fails here with ClassCastException. A null
        // wire passes the cast and the method returns null.
        WireImpl wire = (WireImpl)sourceWire;

        if( log.isLogging(112) )
            log.text(112, "convertToStandardWire", "legacy wire = " + wire);

        // convert the legacy wire to a standard wire
        WireController standardWire = null;
        // Only a null request is rejected. A null wire gives a null result.
        if( wire != null )
        {
            // The legacy owner id becomes the owner of the new wire.
            standardWire = new WireControllerImpl(wire.getUserId());

            // We might not have a wire GUID set.
            if( wire.getIdentifier() != null )
                ((WireControllerImpl)standardWire).setGuid((ObjectID)wire.getIdentifier());

            standardWire.setSourceContainerId(wire.getSourcePageId());
            standardWire.setTargetContainerId(wire.getTargetPageId());
            standardWire.setSourceEntityId(wire.getSourcePortletId());

            if( wire.getTargetPortletId() != null )
                standardWire.setTargetEntityId(wire.getTargetPortletId());

            if( wire.getSourceCpid() != null )
                standardWire.setSourceDefinitionId(wire.getSourceCpid());

            if( wire.getTargetCpid() != null )
                standardWire.setTargetDefinitionId(wire.getTargetCpid());

            // Get all the names of each wire end
            if( wire.getSourceProperty() != null )
                standardWire.setSourcePropertyName( wire.getSourceProperty().getName() );

            if( wire.getSourceParameter() != null )
            {
                standardWire.setSourceActionName( wire.getSourceParameter().getAction().getName() );

                // NOTE: We actually get back the parameter name, but the API accesses
                // the parameter name through property.getName
                standardWire.setSourceParameterName( wire.getSourceParameter().getProperty().getName() );
            }

            if( wire.getTargetProperty() != null )
                standardWire.setTargetPropertyName( wire.getTargetProperty().getName() );

            if( wire.getTargetParameter() != null )
            {
                standardWire.setTargetActionName( wire.getTargetParameter().getAction().getName() );

                // NOTE: We actually get back the parameter name, but the API accesses
                // the parameter name through property.getName
                standardWire.setTargetParameterName( wire.getTargetParameter().getProperty().getName() );
            }

            // A legacy global wire becomes a wire for all authenticated users. Converted wires
            // never apply to all users.
            if( WireImpl.isGlobalWire(wire) )
            {
                standardWire.setAppliesToAllAuthenticatedUsers(true);
            }

            standardWire.setAppliesToAllUsers(false);

            // Now check if it is p2p, p2a, a2p, or a2a
            if( wire.getSourceProperty() != null && wire.getTargetProperty() != null )
            {
                // Property-based wire
                standardWire.setType(WireType.PROPERTY_TO_PROPERTY_WIRE);
                standardWire.setSourcePropertyName(wire.getSourceProperty().getName() );
            }
            else if (wire.getSourceProperty() != null && wire.getTargetParameter() != null)
            {
                // property to action wire
                standardWire.setType(WireType.PROPERTY_TO_ACTION_WIRE);
                standardWire.setSourcePropertyName(wire.getSourceProperty().getName() );
                standardWire.setTargetActionName( wire.getTargetParameter().getAction().getName() );
                standardWire.setTargetParameterName( wire.getTargetParameter().getProperty().getName() );

            }
            else if (wire.getSourceParameter() != null && wire.getTargetProperty() != null)
            {
                // Action-based wire
                standardWire.setType(WireType.ACTION_TO_PROPERTY_WIRE);
                standardWire.setSourceActionName( wire.getSourceParameter().getAction().getName() );
                standardWire.setSourceParameterName( wire.getSourceParameter().getProperty().getName() );
            }
            else if (wire.getSourceParameter() != null && wire.getTargetParameter() != null)
            {
                // action-based wire
                standardWire.setType(WireType.ACTION_TO_ACTION_WIRE);
                standardWire.setSourceActionName( wire.getSourceParameter().getAction().getName() );
                standardWire.setSourceParameterName( wire.getSourceParameter().getProperty().getName() );
                standardWire.setTargetActionName( wire.getTargetParameter().getAction().getName() );
                standardWire.setTargetParameterName( wire.getTargetParameter().getProperty().getName() );
            }
            else
            {
                // Wire does not conform to a required format
                log.message(100, "convertToStandardWire",
                            PropertyBrokerMessages.INVALID_WIRE_TYPE_1,
                            new Object[] { "Legacy wire does not conform to the supported wire types" });
                throw new IllegalArgumentException("Legacy wire does not conform to the supported wire types");
            }

            // Migrate index numbers
            ((WireControllerImpl)standardWire).setOrdinal( wire.getIndex() );

            // Copy transient flag
            if( wire.isTransient() )
                ((WireControllerImpl)standardWire).setIsTransient(true);

            // A wire that fails validation is not an error to the caller: it logs and returns
            // null. A wire matching none of the four shapes throws instead.
            if( !standardWire.validateWire() )
            {
                log.text(100, "convertToStandardWire",
                         "Failed to successfully convert wire");
                standardWire = null;
            }
        }

        if( log.isLogging(112) )
            log.text(112,"convertToStandardWire", "standard wire = " + standardWire );

        if( log.isLogging(111) )
            log.exit(111,"convertToStandardWire");

        return standardWire;
    }

    /**
     * This method takes a standard wire and converts it
     * to a legacy wire.
     *
     * @param request the Servlet request that owns the wire
     * @param wire the standard Property Broker wire
     * @return com.ibm.wps.pb.wire.Wire migrated wire in legacy wire format
     */
    public static com.ibm.wps.pb.wire.Wire convertToLegacyWire(HttpServletRequest request,
                                                                      Wire wire)
    {
        if( log.isLogging(111) )
            log.entry(111,"convertToLegacyWire");

        WireImpl legacyWire = null;

        // The request is checked before the wire, so a null request throws even when the wire is
        // null.
        if( request == null )
        {
            log.message(100, "convertToLegacyWire", PropertyBrokerMessages.EMPTY_OR_NULL_METHOD_PARAMETER_0, new Object[0]);
            throw new IllegalArgumentException("The request parameter is null");
        }

        if( log.isLogging(112) )
            log.text(112, "convertToLegacyWire", "standard wire = " + wire);

        // Now convert from standard wire format to old wire format
        if( wire != null )
        {
            legacyWire = new WireImpl();
            legacyWire.setGuid((ObjectID)wire.getId());
            legacyWire.setSourceCpid((ObjectID)wire.getSourceDefinitionId());
            legacyWire.setTargetCpid((ObjectID)wire.getTargetDefinitionId());
            legacyWire.setSourcePageId((ObjectID)wire.getSourceContainerId());
            legacyWire.setTargetPageId((ObjectID)wire.getTargetContainerId());
            legacyWire.setSourcePortletId((ObjectID)wire.getSourceEntityId());
            legacyWire.setTargetPortletId((ObjectID)wire.getTargetEntityId());

            // Every exception from here to the catch, including failed broker lookups and failed
            // casts, makes the method return null. The id casts above run before the try, so a
            // non-ObjectID id throws to the caller.
            try
            {
                // We add the wire properties separately since the API requires
                // us to enter the property name to find the property. Thus,
                // we can't just look up the property by GUID if we only have names
                // to work with.

                PropertyBroker broker = getBroker();
                // The user scopes the broker lookups of properties and actions below.
                User user = PortletUtils.getUser(request);

                if( wire.getType() == WireType.PROPERTY_TO_PROPERTY_WIRE )
                {
                    legacyWire.setWireType(1);

                    String sourcePropName = wire.getSourcePropertyName();
                    //name of source property (source property required for prop-2-prop wire)
                    PropertyControllerImpl sourceProp = (PropertyControllerImpl)broker.getProperty(user, wire.getSourceDefinitionId(), sourcePropName);

                    // A source property that is not found leaves the property id unset without
                    // failing the conversion.
                    if( sourceProp != null )
                        legacyWire.setSourcePropertyId(sourceProp.getGuid());
                }
                else if( wire.getType() == WireType.PROPERTY_TO_ACTION_WIRE )
                {
                    legacyWire.setWireType(0);

                    String sourcePropName = wire.getSourcePropertyName();
                    //name of source property (source property required for prop-2-action wire)
                    PropertyControllerImpl sourceProp = (PropertyControllerImpl)broker.getProperty(user, wire.getSourceDefinitionId(), sourcePropName);

                    if( sourceProp != null )
                        legacyWire.setSourcePropertyId(sourceProp.getGuid());

                    String targetActionName = wire.getTargetActionName();
                    //name of target action (target action for prop-2-action wire)
                    String targetParamName = wire.getTargetParameterName();
                    //name of target parameter (target parameter for prop-2-action wire)

                    // Because target is an action, we will have to recreate the target parameter
                    // object based on the action name and parameter name.
                    Action targetAction = broker.getAction(user, wire.getTargetDefinitionId(), targetActionName );
                    Parameter[] params = targetAction.getParameters();
                    // Parameters are matched by name, and the first equal name wins. If none
                    // matches, the target parameter id stays unset and the wire is still returned.
                    for( int pctr = 0; pctr < params.length; pctr++ )
                    {
                        ParameterControllerImpl param = (ParameterControllerImpl)params[pctr];
                        if( param.getName().equals(targetParamName) )
                        {
                            legacyWire.setTargetParameterId(param.getGuid());
                            break;
                        }
                    }
                }
                else if( wire.getType() == WireType.ACTION_TO_PROPERTY_WIRE )
                {
                    String sourceActionName = wire.getSourceActionName();
                    //name of source action
                    String sourceParamName = wire.getSourceParameterName();
                    //name of source parameter

                    // Because source is an action, we will have to recreate the source parameter
                    // object based on the action name and parameter name.
                    Action sourceAction = broker.getAction(user, wire.getSourceDefinitionId(), sourceActionName );
                    Parameter[] params = sourceAction.getParameters();

                    // Same name match as above, for the source parameter. No match leaves the
                    // source parameter id unset.
                    for( int pctr = 0; pctr < params.length; pctr++ )
                    {
                        ParameterControllerImpl param = (ParameterControllerImpl)params[pctr];
                        if( param.getName().equals(sourceParamName) )
                        {
                            legacyWire.setSourceParameterId(param.getGuid());
                            break;
                        }
                    }

                    String targetPropName = wire.getTargetPropertyName();
                    //name of target property
                    PropertyControllerImpl targetProp = (PropertyControllerImpl)broker.getProperty(user, wire.getTargetDefinitionId(), targetPropName);

                    if( targetProp != null )
                        legacyWire.setTargetPropertyId(targetProp.getGuid());
                }
                else if( wire.getType() == WireType.ACTION_TO_ACTION_WIRE )
                {
                    String sourceActionName = wire.getSourceActionName();
                    //name of source action
                    String sourceParamName = wire.getSourceParameterName();
                    //name of source parameter

                    // Because source is an action, we will have to recreate the source parameter
                    // object based on the action name and parameter name.
                    Action sourceAction = broker.getAction(user, wire.getSourceDefinitionId(), sourceActionName );
                    Parameter[] params = sourceAction.getParameters();

                    for( int pctr = 0; pctr < params.length; pctr++ )
                    {
                        ParameterControllerImpl param = (ParameterControllerImpl)params[pctr];
                        if( param.getName().equals(sourceParamName) )
                        {
                            legacyWire.setSourceParameterId(param.getGuid());
                            break;
                        }
                    }

                    String targetActionName = wire.getTargetActionName();
                    //name of target action
                    String targetParamName = wire.getTargetParameterName();
                    //name of target parameter

                    // Because target is an action, we will have to recreate the target parameter
                    // object based on the action name and parameter name.
                    Action targetAction = broker.getAction(user, wire.getTargetDefinitionId(), targetActionName );
                    Parameter[] targetParams = targetAction.getParameters();

                    for( int pctr = 0; pctr < targetParams.length; pctr++ )
                    {
                        ParameterControllerImpl param = (ParameterControllerImpl)targetParams[pctr];
                        if( param.getName().equals(targetParamName) )
                        {
                            legacyWire.setTargetParameterId(param.getGuid());
                            break;
                        }
                    }
                }
                else
                {
                    // Wire does not conform to a required format
                    log.message(100, "convertToLegacyWire",
                                PropertyBrokerMessages.INVALID_WIRE_TYPE_1,
                                new Object[] { "Standard wire does not conform to the supported wire types" });
                    // This exception is raised inside the try block, so the catch below turns it
                    // into a null return rather than letting it reach the caller.
                    throw new IllegalArgumentException("Standard wire does not conform to the supported wire types");
                }

                // Set the wire user
                legacyWire.setUserId((ObjectID)wire.getUserId());

                // This must follow the setUserId call above: it replaces the wire owner with the
                // anonymous user id for wires shared with all authenticated users.
                if( wire.appliesToAllAuthenticatedUsers() )
                {
                    // Set the user id to the anon user
                    legacyWire.setUserId(ACUtils.getAnonUserId());
                }
                else if( wire.appliesToAllUsers() )
                {
                    // nothing to change for wires that apply to all users
                }

                // Determine if a wire is transient
                if( ((WireControllerImpl)wire).isTransient() )
                    legacyWire.setTransient(true);
            }
            catch( Exception ex )
            {
                log.message(100, "convertToLegacyWire", PropertyBrokerMessages.EXCEPTION_0, ex);
                legacyWire = null;
            }
        }

        if( log.isLogging(112) )
            log.text(112,"convertToLegacyWire", "legacy wire = " + legacyWire);

        if( log.isLogging(111) )
            log.exit(111,"convertToLegacyWire");

        return legacyWire;
    }

    /**
     * retrieves the property broker
     */
    private static PropertyBroker getBroker()
    {
        if( log.isLogging(112) )
            log.entry(112, "getBroker" );

        // This unsynchronized check skips locking once the broker is cached. initBrokerService
        // checks again under the lock.
        if( broker == null )
            initBrokerService();

        if( log.isLogging(112) )
            log.exit(112, "getBroker", broker );
        return broker;
    }

    /**
     * initialize local reference to property broker service
     */
    private static synchronized void initBrokerService()
    {
        if( log.isLogging(112) )
            log.entry(112, "initBrokerService");

        // retrieve broker
        if (broker == null)
        {
        	if( log.isLogging(112) )
        		log.text(112, "initBrokerService", "using JNDI to find broker services, "+
        				"this should only happen once");
            try
            {
               // get PS local JNDI context
               Context ctx = new InitialContext();

               // look up the remote portlet services interface
               // portlet service object from it
               PortletServiceHome serviceHome = (PortletServiceHome) ctx.lookup
                                      ( "portletservice/" +
                                        "com.ibm.wps.propertybroker.standard.service.InternalPropertyBrokerService");

               // load the service by class
               InternalPropertyBrokerService internalBrokerService =
                    (InternalPropertyBrokerService) serviceHome.getPortletService(
                         InternalPropertyBrokerService.class);

               // A null service leaves broker null, so the next getBroker call repeats the lookup.
               if(internalBrokerService != null)
                  broker = internalBrokerService.getPropertyBroker();
            }
            catch ( Exception e )
            {
            	// Lookup failures are logged and swallowed. Callers then see a null broker.
            	log.text(100,"initBrokerService",
					"error while trying to lookup the property broker",e);
            }
        }

        if( log.isLogging(112) )
            log.exit(112, "initBrokerService");
    }
}
