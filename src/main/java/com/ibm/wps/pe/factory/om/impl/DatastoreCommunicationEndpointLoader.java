/*
 * Builds the communication endpoints of a servlet definition, portlet definition or portlet entity
 * from stored property broker data: actions, their parameters and the properties those parameters
 * reference. getEndpoints loads the actions and a map of properties by ID, then runs three steps
 * in a fixed order that share the map and a set of used property IDs. Parameter mapping flags the
 * properties tied to action parameters. Source assembly removes out-parameter properties from the
 * map and flags publishing-event and legacy output properties. Target assembly then turns
 * processing-event actions, WSDL-style actions and, for legacy listener portlets, every
 * still-unflagged property into targets, and the results end in an AggregatedEndpointsImpl.
 */
package com.ibm.wps.pe.factory.om.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectTypeConstants;
import com.ibm.portal.portletmodel.CommunicationSource;
import com.ibm.portal.portletmodel.CommunicationTarget;
import com.ibm.wps.datastore.PBPortletAction;
import com.ibm.wps.datastore.PBPortletActionHome;
import com.ibm.wps.datastore.PBPortletParameter;
import com.ibm.wps.datastore.PBPortletParameterHome;
import com.ibm.wps.datastore.PBPortletProperty;
import com.ibm.wps.datastore.PBPortletPropertyHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.PropertyBrokerMessages;
import com.ibm.wps.pb.portlet.PropertyListener;
import com.ibm.wps.portletmodel.CommunicationEndpointLoader;
import com.ibm.wps.portletmodel.ProcessingEventDefinitionImpl;
import com.ibm.wps.portletmodel.PublishingEventDefinitionImpl;
import com.ibm.wps.portletmodel.propertybroker.Action;
import com.ibm.wps.portletmodel.propertybroker.ActionImpl;
import com.ibm.wps.portletmodel.propertybroker.InvokableActionImpl;
import com.ibm.wps.portletmodel.propertybroker.MultipleInputInvokableActionImpl;
import com.ibm.wps.portletmodel.propertybroker.OutputParameter;
import com.ibm.wps.portletmodel.propertybroker.OutputParameterImpl;
import com.ibm.wps.portletmodel.propertybroker.Parameter;
import com.ibm.wps.portletmodel.propertybroker.ParameterImpl;
import com.ibm.wps.portletmodel.propertybroker.legacy.LegacyInputPropertyImpl;
import com.ibm.wps.portletmodel.propertybroker.legacy.LegacyOutputPropertyImpl;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.util.DataBackendException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Keeps no per-call fields, only static logger and finder homes; each getEndpoints call builds its
 * own map, set and result objects, so nothing carries over between calls.
 */
public class DatastoreCommunicationEndpointLoader implements CommunicationEndpointLoader {

    /**
     * Shared instance; the class holds no instance state, so one object serves all lookups.
     */
    public final static CommunicationEndpointLoader INSTANCE = new DatastoreCommunicationEndpointLoader();

    private static final Logger cLogger = LogManager.getLogManager().getLogger(DatastoreCommunicationEndpointLoader.class);

    /**
     * The finder homes are resolved once when the class loads and are then used by loadActions,
     * loadPropertiesId2PropertiesMapping and the per-action parameter query.
     */
    private static final PBPortletActionHome pbPortletActionHome =
                                                                   (PBPortletActionHome) ResourceHomeFactory.getResourceHome(PBPortletActionHome.class);
    private static final PBPortletPropertyHome pbPortletPropertyHome =
                                                                      (PBPortletPropertyHome) ResourceHomeFactory.getResourceHome(PBPortletPropertyHome.class);
    private static final PBPortletParameterHome pbPortletParameterHome =
                                                                         (PBPortletParameterHome) ResourceHomeFactory.getResourceHome(PBPortletParameterHome.class);

    /**
     * Actions of this type are JSR 286 processing events and must carry exactly one parameter,
     * which loadActionId2ParameterMappings enforces.
     */
    private boolean isJSR286ProcessingEventAction(PBPortletAction action) {
        return action.getActionType().equals("STANDARD_JSREVENT");
    }

    /**
     * Marks a portlet that listens for legacy properties; such an action yields no target of its
     * own but switches on the unused-property scan in assembleCommunicationTargets.
     */
    private boolean isLegacyPropertyListenerAction(PBPortletAction action) {
        return action.getActionType().equals("PROPERTY_PROVIDER_ACTION");
    }

    /**
     * Walks every action, queries its parameters from the store and resolves each one to its
     * property through propertyId2PropertyMap, adding each referenced property ID to
     * usedInPropertyObjectIDs. Processing-event actions record their single parameter and
     * property; every other action type, PROPERTY_PROVIDER_ACTION included, goes through the WSDL
     * branch. The map is only read here, while the used set and the returned mappings are filled
     * for the later steps.
     */
    private ParamPropertyMappings loadActionId2ParameterMappings(Collection<PBPortletAction> pbPortletActions,
                                                                 Map<ObjectID, PBPortletProperty> propertyId2PropertyMap,
                                                                 Set<ObjectID> usedInPropertyObjectIDs) throws DataBackendException {

        // Checked once so that the loop below skips building log strings when level 112 is off.
        final boolean logFine = cLogger.isLogging(112);
        if (logFine) {
            cLogger.entry(112, "loadActionId2ParameterMappings");
        }

        final ParamPropertyMappings res = new ParamPropertyMappings();

        for (final Iterator<PBPortletAction> iterator = pbPortletActions.iterator(); iterator.hasNext();) {

            PBPortletAction pbPortletAction = iterator.next();

            // One store query per action; the parameters come back in whatever order the finder
            // returns them.
            Collection<PBPortletParameter> pbPortletParameters = pbPortletParameterHome.findAll(pbPortletAction);

            if (isJSR286ProcessingEventAction(pbPortletAction)) {

                if (logFine) {
                    cLogger.text(112, "loadActionId2ParameterMappings", "load JSR286 processing event action mappings");
                }

                // Zero or several parameters abort the whole load; getEndpoints turns this
                // exception into a RuntimeException, so a single bad action yields no endpoints at
                // all for the object.
                if (pbPortletParameters.size() != 1) {
                    throw new DataBackendException(PropertyBrokerMessages.MULTIPLE_INPUT_PARAMETERs_FOR_ACTION_1);
                }

                PBPortletParameter pbPortletParameter = pbPortletParameters.iterator().next();
                PBPortletProperty pbPortletProperty = propertyId2PropertyMap.get(pbPortletParameter.getPortletPropertyObjectID());
                // Flagging keeps this property out of the legacy listener scan, whatever its
                // direction.
                usedInPropertyObjectIDs.add(pbPortletProperty.getObjectID());
                res.addActionId2InProperty(pbPortletAction.getObjectID(), pbPortletProperty);
                res.addActionID2JSR286ProcessingEventInParameter(pbPortletAction.getObjectID(), pbPortletParameter);

            } else {
                // assume WSDL based action

                if (logFine) {
                    cLogger.text(112, "loadActionId2ParameterMappings", "load wsdl action mappings");
                }

                List<Parameter> parameterList = new ArrayList<Parameter>();
                List<OutputParameter> outputParameterList = new ArrayList<OutputParameter>();

                for (final Iterator<PBPortletParameter> paramIterator = pbPortletParameters.iterator(); paramIterator.hasNext();) {

                    final PBPortletParameter pbPortletParameter = paramIterator.next();

                    // The property is flagged as used before its direction is checked, so a
                    // property whose direction is neither IN nor OUT is still flagged but lands in
                    // neither list below.
                    PBPortletProperty pbPortletProperty = propertyId2PropertyMap.get(pbPortletParameter.getPortletPropertyObjectID());

                    //flag property as used
                    usedInPropertyObjectIDs.add(pbPortletProperty.getObjectID());

                    if (pbPortletProperty.getDirection().equals("IN")) {
                        parameterList.add(new ParameterImpl(pbPortletParameter, pbPortletProperty));
                    } else if (pbPortletProperty.getDirection().equals("OUT")) {
                        outputParameterList.add(new OutputParameterImpl(pbPortletParameter, pbPortletProperty));
                        // Out parameters are also gathered across all actions into one flat list,
                        // which assembleCommunicationSources turns into sources. Example: two
                        // actions with one OUT parameter each add two entries here.
                        res.addPbPortletParameterOut(pbPortletParameter);
                    }
                }//for pbPortletParameters

                // Only non-empty input lists are stored, so getInParameters later returns null for
                // an action without inputs, and assembleCommunicationTargets then builds a plain
                // ActionImpl. Lists with more than one input are stored too; only the log notes
                // them.
                if (parameterList.size() >= 1) {
                    res.addActionID2PropertyBrokerActionInParameters(pbPortletAction.getObjectID(), parameterList);
                    if (parameterList.size() > 1) {
                        if (logFine) {
                            cLogger.text(112, "loadActionId2ParameterMappings", "action "+pbPortletAction.getActionName()+" in "+pbPortletAction.getPortletDescriptorObjectID()+" with multiple input parameters is not supported");
                        }
                    }
                } else if (parameterList.size() == 0) {
                    if (logFine) {
                        cLogger.text(112, "loadActionId2ParameterMappings", "action "+pbPortletAction.getActionName()+" does not have any input parameters" );
                    }
                }

                // The output list is stored for every action in this branch, even when empty, so
                // the targets step always has a list to pass to the action constructors.
                res.addActionId2OutParameterList(pbPortletAction.getObjectID(), outputParameterList);
            }//wsdl action
        }//pbPortletAction

        if (logFine) {
            cLogger.exit(112, "loadActionId2ParameterMappings", res);
        }

        return res;
    }//end: loadActionId2ParameterMappings method


    /**
     * Chooses the action finder by the object type of the ID; any other type yields an empty list,
     * which leads to empty endpoint collections rather than an error.
     */
    private Collection<PBPortletAction> loadActions(ObjectID objectID) throws DataBackendException {

        if (objectID.getObjectType() == ObjectTypeConstants.SERVLET_DEFINITION.getType()) {

            return pbPortletActionHome.findByServletDescriptor(objectID);

        } else if (objectID.getObjectType() == ObjectTypeConstants.PORTLET_DEFINITION.getType()) {

            return pbPortletActionHome.findByPortletDescriptor(objectID);

        } else if (objectID.getObjectType() == ObjectTypeConstants.PORTLET_ENTITY.getType()) {

            return pbPortletActionHome.findByPortletInstance(objectID);

        }

        // The immutable empty list is enough because the callers only iterate over the actions.
        return Collections.<PBPortletAction>emptyList();
    }

    /**
     * Loads properties with the same object-type dispatch as loadActions and indexes them by their
     * own object ID, so a later property with an equal ID replaces an earlier one. The returned
     * HashMap is changed later: assembleCommunicationSources removes entries from it.
     */
    private Map<ObjectID, PBPortletProperty> loadPropertiesId2PropertiesMapping(ObjectID objectID) throws DataBackendException {

        final boolean logFine = cLogger.isLogging(112);
        if (logFine) {
            cLogger.entry(112, "loadPropertiesId2PropertiesMapping", objectID);
        }

        Map<ObjectID, PBPortletProperty> result = new HashMap<ObjectID, PBPortletProperty>();

        Collection<PBPortletProperty> pbPortletProperties;

        if (objectID.getObjectType() == ObjectTypeConstants.SERVLET_DEFINITION.getType()) {

            pbPortletProperties = pbPortletPropertyHome.findByServletDescriptor(objectID);

        } else if (objectID.getObjectType() == ObjectTypeConstants.PORTLET_DEFINITION.getType()) {

            pbPortletProperties = pbPortletPropertyHome.findByPortletDescriptor(objectID);

        } else if (objectID.getObjectType() == ObjectTypeConstants.PORTLET_ENTITY.getType()) {

            pbPortletProperties = pbPortletPropertyHome.findByPortletInstance(objectID);

        } else {

            // Unknown object types give an empty map, so the later steps see no properties.
            pbPortletProperties = Collections.emptyList();

        }


        // build a map of objectID to PBPortletProperties
        for (Iterator<PBPortletProperty> iterator = pbPortletProperties.iterator(); iterator.hasNext();) {
            PBPortletProperty portletProperty = iterator.next();

            result.put(portletProperty.getObjectID(), portletProperty);
        }

        if (logFine) {
            cLogger.exit(112, "loadPropertiesId2PropertiesMapping", result);
        }

        return result;
    }//end: loadPropertiesId2PropertiesMapping Method



    /**
     * Builds the source set in two passes and changes both the property map and the used set, so
     * it runs after parameter mapping and before target assembly; running targets first would let
     * publishing and legacy output properties become legacy input targets.
     */
    private Collection<CommunicationSource> assembleCommunicationSources(Collection<PBPortletParameter> pbPortletParametersOut,
                                                                Map<ObjectID, PBPortletProperty> propertyId2PropertyMap,
                                                                Set<ObjectID> usedInPropertyObjectIDs) {

        final boolean logFine = cLogger.isLogging(112);

        if (logFine) {
            cLogger.entry(112, "assembleCommunicationSources", pbPortletParametersOut, propertyId2PropertyMap);
        }//logFine

        Collection<CommunicationSource> communicationSources = new HashSet<CommunicationSource>();


        // (1) every out parameter implies a CommunicationSource
        for (Iterator<PBPortletParameter> pbPortletParameterIterator = pbPortletParametersOut.iterator(); pbPortletParameterIterator.hasNext();) {

            PBPortletParameter parameter = pbPortletParameterIterator.next();

            // remove rather than get takes the property out of the map, so neither the second pass
            // nor the listener scan sees it again. A second out parameter that points at the same
            // property then finds null. Example: parameters P1 and P2 both referencing property X
            // give one source from P1 and only a log line for P2.
            PBPortletProperty outProperty = propertyId2PropertyMap.remove(parameter.getPortletPropertyObjectID());

            if (outProperty != null) {
                OutputParameter parameterImpl = new OutputParameterImpl(parameter, outProperty);
                CommunicationSource endpoint = parameterImpl.getCommunicationSource();

                //flag property as used
                usedInPropertyObjectIDs.add(outProperty.getObjectID());
                // The result is a HashSet, so sources that are equal under their equals method are
                // kept once.
                communicationSources.add(endpoint);
            } else {
                if (logFine) {
                    cLogger.text(112, "assembleCommunicationSources", "no out property found for parameter as itÂ´s been referenced by a previous parameter with name "+parameter.getParameterName()+" and OID " + parameter.getObjectID());
                }
            }

        }

        // (2) remaining properties may be jsr286 publishing events or legacy out properties, others are ignored
        for (Iterator<PBPortletProperty> pbPortletPropertiesIterator = propertyId2PropertyMap.values().iterator(); pbPortletPropertiesIterator.hasNext();) {

            // Properties referenced by IN parameters are still in the map here; they match neither
            // check below and fall through to the ignore branch without being removed.
            PBPortletProperty pbPortletProperty = pbPortletPropertiesIterator.next();

            // Publishing events become sources whether or not an action parameter already flagged
            // the property. The used flag only gates the legacy branch below; this branch sets it
            // so the targets step does not turn the property into a legacy input target.
            if (isJSR286PublishingEvent(pbPortletProperty)) {
                PublishingEventDefinitionImpl publishingDefinition = new PublishingEventDefinitionImpl(pbPortletProperty);
                communicationSources.add(publishingDefinition);
                //flag property as used
                usedInPropertyObjectIDs.add(pbPortletProperty.getObjectID());
            } else {
                // A legacy OUT property still in the map may already be flagged, for instance when
                // it is the single parameter property of a processing-event action; such a
                // property is skipped here instead of becoming a second source.
                if (isIBMLegacyOutputProperty(pbPortletProperty) && !usedInPropertyObjectIDs.contains(pbPortletProperty.getObjectID())) {
                    LegacyOutputPropertyImpl legacyOutProperty = new LegacyOutputPropertyImpl(pbPortletProperty);
                    communicationSources.add(legacyOutProperty);
                    //flag property as used
                    usedInPropertyObjectIDs.add(pbPortletProperty.getObjectID());
                } else {
                    // Ignored properties stay unflagged unless an earlier step flagged them, so
                    // the listener scan in assembleCommunicationTargets may still turn them into
                    // legacy input targets.
                    if (logFine) {
                        cLogger.text(112, "assembleCommunicationSources", "remaining PBPortletProperty not being of a JSR286 PublishingEventDefinition nor is it an IBM legacy outproperty. IGNORE. " + pbPortletProperty);
                    }
                }
            }
        }//for not used PBPortletProperties


        if (logFine) {
            cLogger.exit(112, "assembleCommunicationSources", communicationSources);
        }

        return communicationSources;
    }//end: assembleCommunicationSources


    /**
     * Both checks require direction OUT; the version string decides between the JSR 286 branch and
     * the legacy branch, and an OUT property with any other version is ignored as a source.
     */
    private boolean isJSR286PublishingEvent(PBPortletProperty pbPortletProperty) {
        return pbPortletProperty.getDirection().equals("OUT") && pbPortletProperty.getVersion().equals("jsr_286_eventing");
    }

    private boolean isIBMLegacyOutputProperty(PBPortletProperty pbPortletProperty) {
        return pbPortletProperty.getDirection().equals("OUT") && pbPortletProperty.getVersion().equals("ibm");
    }

    /**
     * Builds actions and targets for each action by type. objectID is used only in the entry log.
     * It relies on the used set and on the map as assembleCommunicationSources left them, with the
     * out-parameter properties already removed.
     */
    private ActionsAndTargets assembleCommunicationTargets(Collection<PBPortletAction> pbPortletActions,
                                                           ParamPropertyMappings paramPropertyMappings,
                                                           ObjectID objectID,
                                                           Set<ObjectID> usedInPropertyObjectIDS,
                                                           Map<ObjectID, PBPortletProperty> propertyId2PropertyMap) {

        final boolean logFine = cLogger.isLogging(112);

        if (logFine) {
            cLogger.entry(112, "assembleCommunicationTargets", new Object[] { pbPortletActions, objectID });
        }

        ActionsAndTargets results = new ActionsAndTargets();

        //keep track if we see a legacy property_provider_action
        boolean needToFishForIBMListenerTargets = false;


        // Once a legacy listener action has been seen, the flag stays true, so the unused-property
        // scan at the end of the loop body runs for that action and again for every later one.
        for (Iterator<PBPortletAction> pbPortletActionIterator = pbPortletActions.iterator(); pbPortletActionIterator.hasNext();) {

            PBPortletAction pbPortletAction = pbPortletActionIterator.next();

            if (isJSR286ProcessingEventAction(pbPortletAction)) {

                if (logFine) {
                    cLogger.text(112, "assembleCommunicationTargets", "assemble targets for processing event action");
                }

                PBPortletProperty inProp = paramPropertyMappings.getInProperty(pbPortletAction.getObjectID());
                PBPortletParameter pbPortletParameter = paramPropertyMappings.getInPBPortletParameter(pbPortletAction.getObjectID());
                // These hold because loadActionId2ParameterMappings either stored both entries for
                // every processing-event action or threw before returning.
                assert inProp != null;
                assert pbPortletParameter != null;
                ProcessingEventDefinitionImpl communicationTarget = new ProcessingEventDefinitionImpl(inProp, pbPortletParameter);
                results.addCommunicationTarget(communicationTarget);


            } else if (isLegacyPropertyListenerAction(pbPortletAction)) {
                // lazily build targets as we might need to check against all
                needToFishForIBMListenerTargets = true;

                if (logFine) {
                    cLogger.text(112, "assembleCommunicationTargets", "identified a special action marker for legacy portlets: {0}", new Object[] { pbPortletAction });
                }

            } else {
                // assume WSDL based action

                if (logFine) {
                    cLogger.text(112, "assembleCommunicationTargets", "assemble targets for wsdl actions");
                }

                // Both lookups use the same action ID. The input list is null when the action had
                // no IN parameters, while the output list is stored for every action that is not a
                // processing event and may be empty.
                List<Parameter> pbPortletParameters = paramPropertyMappings.getInParameters(pbPortletAction.getObjectID());
                List<OutputParameter> outputParameterList = paramPropertyMappings.getOutputParameterList(pbPortletAction.getObjectID());

                if (pbPortletParameters != null && pbPortletParameters.size() >
                                                                                0) {

                    InvokableActionImpl invokableAction;
                    // One input gives an InvokableActionImpl and two or more give a
                    // MultipleInputInvokableActionImpl; either one is then recorded both as an
                    // action and as a target.
                    if (pbPortletParameters.size() == 1) {
                        invokableAction = new InvokableActionImpl(pbPortletAction, pbPortletParameters.get(0), outputParameterList);
                    } else {
                        if (logFine) {
                            cLogger.text(112, "assembleCommunicationTargets", "actions with multiple input parameters are not supported, add special implementation");
                        }
                        invokableAction = new MultipleInputInvokableActionImpl(pbPortletAction, pbPortletParameters, outputParameterList);
                    }

                    if (logFine) {
                        cLogger.text(112, "assembleCommunicationTargets", "add communication target to result " + invokableAction);
                    }

                    results.addAction(invokableAction);
                    results.addCommunicationTarget(invokableAction);
                } else {
                    // Without inputs the action is recorded as an action only and never as a
                    // target.
                    ActionImpl action = new ActionImpl(pbPortletAction, outputParameterList);
                    results.addAction(action);
                }
            }//wsdl action


            if (needToFishForIBMListenerTargets) {

                if (logFine) {
                    cLogger.text(112, "assembleCommunicationTargets", "need to check for ibm legacy property listener targets as the portlet seems to implement the " + PropertyListener.class.getName() + " interface");
                }

                // every property not used so far becomes a legacy input property target

                Set<ObjectID> allPropertyIDs = propertyId2PropertyMap.keySet();
                // IDs are copied into a list first and resolved afterwards. A property counts as
                // unused when it is still in the map and no step has flagged it, which covers, for
                // example, IN properties that no action parameter references.
                List<ObjectID> pbPortletPropertyIDs2Process = new ArrayList<ObjectID>();
                for (Iterator<ObjectID> iter = allPropertyIDs.iterator(); iter.hasNext();) {
                    ObjectID objectID2 = iter.next();
                    if (!usedInPropertyObjectIDS.contains(objectID2)) {
                        pbPortletPropertyIDs2Process.add(objectID2);
                    }
                }//for unused property

                for (Iterator<ObjectID> iter = pbPortletPropertyIDs2Process.iterator(); iter.hasNext();) {
                    ObjectID pbPortletPropertyID = iter.next();
                    PBPortletProperty property = propertyId2PropertyMap.get(pbPortletPropertyID);
                    LegacyInputPropertyImpl legacyInputProperty = new LegacyInputPropertyImpl(property);
                    // The used set is not updated here, so each later action that runs with the
                    // flag set collects the same properties again; how many copies the HashSet
                    // keeps depends on how LegacyInputPropertyImpl defines equals.
                    results.addCommunicationTarget(legacyInputProperty);
                }
            }

        }//for ; pbPortletAction iterator

        if (logFine) {
            cLogger.exit(112, "assembleCommunicationTargets", results);
        }

        return results;
    }//end:assembleCommunicationTargets


    /**
     * Runs the steps in the order the shared map and used set need: mapping flags parameter
     * properties, sources remove and flag output properties, and targets read what is left.
     * Example: one WSDL action with an IN parameter on property A and an OUT parameter on property
     * B gives a source from B and an InvokableActionImpl on A, which is both an action and a
     * target; with no listener action there are no legacy targets.
     */
    @Override
    public AggregatedEndpoints getEndpoints(ObjectID objectID) {

        final boolean logFine = cLogger.isLogging(112);
        if (logFine) {
            cLogger.entry(112, "getEndpoints", objectID);
        }

        try {
            AggregatedEndpointsImpl endpoints = new AggregatedEndpointsImpl();

            Collection<PBPortletAction> pbPortletActions = loadActions(objectID);
            Map<ObjectID, PBPortletProperty> propertyId2PropertyMap = loadPropertiesId2PropertiesMapping(objectID);
            // Created fresh for each call and shared by all three steps below.
            Set<ObjectID> usedInPropertyObjectIDs = new HashSet<ObjectID>();

            ParamPropertyMappings paramPropertyMappings = loadActionId2ParameterMappings(pbPortletActions, propertyId2PropertyMap, usedInPropertyObjectIDs);

            endpoints.setCommunicationSources(assembleCommunicationSources(paramPropertyMappings.getPbPortletParametersOut(), propertyId2PropertyMap, usedInPropertyObjectIDs));

            ActionsAndTargets actionsAndTargets = assembleCommunicationTargets(pbPortletActions, paramPropertyMappings, objectID, usedInPropertyObjectIDs, propertyId2PropertyMap);
            endpoints.setCommunicationTargets(actionsAndTargets.getCommunicationTargets());
            endpoints.setActions(actionsAndTargets.getActions());

            if (logFine) {
                cLogger.exit(112, "getEndpoints", endpoints);
            }

            return endpoints;
        } catch (DataBackendException e) {
            cLogger.text(100, "getEndpoints()", "exception loading portlet action data from store", e);
            throw new RuntimeException(e);
        }
    }//end: getEndpoints


    /**
     * Collects actions and targets in two separate HashSets, and an invokable action is put into
     * both. The getters return the live sets, which getEndpoints hands straight to
     * AggregatedEndpointsImpl.
     */
    private static class ActionsAndTargets implements DebugParser {

        private Collection<Action> actions = new HashSet<Action>();
        private Collection<CommunicationTarget> communicationTargets = new HashSet<CommunicationTarget>();

        public Collection<Action> getActions() {
            return actions;
        }


        public void addAction(Action action) {
            actions.add(action);
        }


        public Collection<CommunicationTarget> getCommunicationTargets() {
            return communicationTargets;
        }


        public void addCommunicationTarget(CommunicationTarget communicationTarget) {
            communicationTargets.add(communicationTarget);
        }

        /**
         * Writes both sets for debug output; the argument passed to dump is not used.
         */
        public XMLReader getDumpReader(Map attributes) {
            return new DebugParserBase(this, attributes) {

                public void dump(Object arg0) throws SAXException, IOException {
                    dumpObject("actions", actions);
                    dumpObject("communicationTargets", communicationTargets);
                }
            };
        }//getDumpReader

        public String toString() {
            return Helper.toString(this);
        }
    }

    /**
     * Holds the three collections that getEndpoints sets. Each getter returns null until its
     * setter has run, and each setter stores the given collection itself rather than a copy.
     */
    private static class AggregatedEndpointsImpl implements AggregatedEndpoints, DebugParser {

        private Collection communicationSources = null;
        private Collection communicationTargets = null;
        private Collection actions = null;

        public Collection getCommunicationSources() {
            return communicationSources;
        }

        public Collection getCommunicationTargets() {
            return communicationTargets;
        }

        public Collection getActions() {
            return actions;
        }//getActions


        public void setActions(Collection<Action> actions) {
            this.actions = actions;
        }//setActions


        public void setCommunicationSources(Collection<CommunicationSource> communicationSources) {
            this.communicationSources = communicationSources;
        }


        public void setCommunicationTargets(Collection<CommunicationTarget> communicationTargets) {
            this.communicationTargets = communicationTargets;
        }


        public XMLReader getDumpReader(Map attributes) {

            // Writes the three collections under readable labels for debug output; the argument
            // passed to dump is not used.
            return new DebugParserBase(this, attributes) {

                public void dump(Object arg0) throws SAXException, IOException {

                    dumpObject("communication sources", communicationSources);
                    dumpObject("communication targets", communicationTargets);
                    dumpObject("actions", actions);

                }
            };
        }//getDumpReader

        public String toString() {
            return Helper.toString(this);
        }
    }//AggregatedEndpointsImpl class

    /**
     * Carries per-call results from loadActionId2ParameterMappings to the two assemble methods,
     * keyed by action object ID. The add methods put without any checks, so a second put for the
     * same action ID replaces the first.
     */
    private static class ParamPropertyMappings {
        //The one and only input parameter for the Processing Event case
        private Map<ObjectID, PBPortletParameter> actionID2JSR286ProcessingEventInParameter = new HashMap<ObjectID, PBPortletParameter>();

        /**
         * Only actions with at least one IN parameter have an entry here.
         */
        private Map<ObjectID, List<Parameter>> actionID2PropertyBrokerActionInParameters = new HashMap<ObjectID, List<Parameter>>();
        /**
         * Each action handled by the WSDL branch has an entry here, possibly an empty list.
         */
        private Map<ObjectID, List<OutputParameter>> actionId2OutParameters = new HashMap<ObjectID, List<OutputParameter>>();
        /**
         * Filled only for processing-event actions, together with the parameter map above, so both
         * maps share the same keys.
         */
        private Map<ObjectID, PBPortletProperty> actionId2InProperties = new HashMap<ObjectID, PBPortletProperty>();
        /**
         * Out parameters of all actions in the order they are met; assembleCommunicationSources
         * removes the property of each one from the map.
         */
        private Collection<PBPortletParameter> pbPortletParametersOut = new ArrayList<PBPortletParameter>();

        public void addActionID2JSR286ProcessingEventInParameter(ObjectID actionObjectID, PBPortletParameter pbPortletParameter) {
            actionID2JSR286ProcessingEventInParameter.put(actionObjectID, pbPortletParameter);
        }

        public PBPortletParameter getInPBPortletParameter(ObjectID objectID) {
            return actionID2JSR286ProcessingEventInParameter.get(objectID);
        }

        public void addActionID2PropertyBrokerActionInParameters(ObjectID actionObjectID, List<Parameter> parameterList) {
            actionID2PropertyBrokerActionInParameters.put(actionObjectID, parameterList);
        }

        public List<Parameter> getInParameters(ObjectID objectID) {
            return actionID2PropertyBrokerActionInParameters.get(objectID);
        }

        public void addActionId2OutParameterList(ObjectID objectID, List<OutputParameter> outputParameterList) {
            actionId2OutParameters.put(objectID, outputParameterList);
        }

        public List<OutputParameter> getOutputParameterList(ObjectID objectID) {
            return actionId2OutParameters.get(objectID);
        }

        public void addActionId2InProperty(ObjectID actionObjectID, PBPortletProperty pbPortletProperty) {
            actionId2InProperties.put(actionObjectID, pbPortletProperty);
        }

        public PBPortletProperty getInProperty(ObjectID objectID) {
            return actionId2InProperties.get(objectID);
        }

        /**
         * Returns the live list, not a copy.
         */
        public Collection<PBPortletParameter> getPbPortletParametersOut() {
            return pbPortletParametersOut;
        }

        public void addPbPortletParameterOut(PBPortletParameter pbPortletParameter) {
            pbPortletParametersOut.add(pbPortletParameter);
        }

    }
}
