/*
 * Routes a proxy event to the real event targets named inside its payload. The provider makes a
 * new dispatcher for each request and response. The dispatcher's dispatch method ignores any event
 * whose QName is not the proxy event QName; otherwise it asks the outer class for target nodes and
 * passes each one to the invoker. Target nodes are built in three steps: the payload is unwrapped
 * (deserialized when it arrives as a JAXB wrapper for WSRP), the target string is resolved to a
 * list of portlet windows, and each window gets a node holding the target event QName and the
 * rebuilt inner payload. Two boolean settings from the lookup service's parameters decide whether
 * the target page is selected by default and whether a page may be named as a target.
 */
package com.ibm.wps.propertybroker.dispatch;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectTypeConstants;
import com.ibm.portal.communication.CommunicationDispatcher;
import com.ibm.portal.communication.CommunicationDispatcherProvider;
import com.ibm.portal.communication.CommunicationException;
import com.ibm.portal.communication.CommunicationNode;
import com.ibm.portal.communication.CommunicationTargetInvoker;
import com.ibm.portal.events.ProxyEventPayload;
import com.ibm.portal.portletmodel.CommunicationEndpoint;
import com.ibm.portal.portletmodel.ProcessingEventDefinition;
import com.ibm.portal.propertybroker.PropertyBrokerException;
import com.ibm.portal.propertybroker.exceptions.CommunicationTargetDispatchException;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.PropertyBrokerMessages;
import com.ibm.wps.pe.om.common.ResourceDeletedException;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.util.JAXBEventPayloadWrapper;
import com.ibm.wps.pe.pc.util.ProxyEventUtil;
import com.ibm.wps.propertybroker.jsrevent.EventMapper;
import com.ibm.wps.propertybroker.lookup.PBLookupService;
import com.ibm.wps.propertybroker.standard.utils.CommunicationNodeFactory;
import com.ibm.wps.propertybroker.utils.model.ModelAccessor;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wsspi.portletcontainer.InvalidPortletWindowIdentifierException;
import com.ibm.wsspi.portletcontainer.util.EventFactory;

import java.beans.IntrospectionException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.portlet.UnavailableException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.bind.JAXBException;
import javax.xml.namespace.QName;

/**
 * Proxy event communication target dispatching
 */
public class ProxyEventCommunicationDispatcherProviderImpl implements
    CommunicationDispatcherProvider {

  private static final String COPYRIGHT =
      "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
          + "(C) Copyright Example Corp. 2001, 2014 - All Rights reserved. "
          + "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
          + "by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Shared by every provider instance and by the inner dispatcher, which reaches it through the
   * outer class.
   */
  private static final Logger cLogger = LogManager.getLogManager().getLogger(
      ProxyEventCommunicationDispatcherProviderImpl.class);

  /**
   * Fetched once when the class loads; the two instance settings below read their init parameters
   * from it when each provider is constructed.
   */
  private static final PBLookupService cService =
      (PBLookupService) ServiceManager.getService(PBLookupService.class);

  /**
   * indicates if proxy event by default causes target selection. can be
   * defined by init parameter com.ibm.wps.events.proxy.switch.to.target.
   */
  private boolean proxyDefaultTargetSelection =
      cService.getParameters().getBoolean("com.ibm.wps.events.proxy.switch.to.target", true);

  /**
   * indicates that events can be addressed to a page (instead of a portlet window). default is
   * false. can be defined by init parameter com.ibm.wps.events.proxy.enable.page.target using a
   * value of true.
   */
  private boolean pageTargetEnabled =
      cService.getParameters().getBoolean("com.ibm.wps.events.proxy.enable.page.target", false);

  /**
   * Provider for a CommunicationDispatching able to handle Proxy events
   */
  public CommunicationDispatcher getCommunicationDispatcher(
      final ServletRequest servletRequest, final ServletResponse pServletResponse) {
    // The dispatcher keeps this request and response for its whole life, so it should not be
    // reused across requests. As a non-static inner class it also reads this provider's two
    // settings.
    return new ProxyEventCommunicationDispatcherImpl(servletRequest, pServletResponse);
  }

  /**
   * proxy event communication dispatcher
   */
  private final class ProxyEventCommunicationDispatcherImpl implements
      CommunicationDispatcher {

    /** current request */
    private HttpServletRequest request;

    /** current response */
    private HttpServletResponse response;

    /**
     * @param servletRequest current request
     * @param pServletResponse current response
     */
    public ProxyEventCommunicationDispatcherImpl(
        final ServletRequest servletRequest, final ServletResponse pServletResponse) {
      // Both casts need HTTP objects; any other servlet request or response type fails here with
      // ClassCastException.
      this.request = (HttpServletRequest) servletRequest;
      this.response = (HttpServletResponse) pServletResponse;
    }

    /**
     * {@inheritDoc}
     */
    public void dispatch(CommunicationNode communicationNode, CommunicationTargetInvoker invoker)
        throws CommunicationException {
      // The level check is done once and reused, so the entry, text and exit calls and their
      // argument arrays are only built when that level is on.
      final boolean doLogging = cLogger.isLogging(112);
      if (doLogging) {
        cLogger.entry(112, "dispatch", new Object[] { communicationNode, invoker });
      }
      // Only the proxy event QName is handled here; other events pass through untouched, so other
      // dispatchers can handle them.
      if (ProxyEventPayload.PROXY_EVENT_QNAME.equals(communicationNode.getQName())) {
        // Sender node, QName and payload go to the outer class. An empty list, returned for a
        // sender that is not a portlet window or after any failure there, makes this loop invoke
        // nothing.
        for (final CommunicationNode targetCommunicationNode : getProxiedTargetInvocationNodes(
            request, response, communicationNode.getNode(),
            communicationNode.getQName(), communicationNode.getPayload())) {
          // A failing target is logged with the source event's QName, node and payload, and the
          // loop carries on, so the remaining targets are still invoked.
          try {
            invoker.invokeCommunicationTarget(targetCommunicationNode);
          } catch (CommunicationException e) {
            cLogger.message(100, "dispatch",
                PropertyBrokerMessages.ERROR_DISPATCHING_SOURCE_EVENT_3, new Object[] {
                    communicationNode.getQName(), communicationNode.getNode(),
                    communicationNode.getPayload() }, e);
          }
        }
      } else {
        //
        // in case more proxy event dispatchers are feasible
        //
        if (doLogging) {
          cLogger.text(112, "dispatch",
              "skip dispatching as event is not the one i am responsible for");
        }
      }
      if (doLogging) {
        cLogger.exit(112, "dispatch");
      }
    }

  }

  /**
   * @param isWrapped indicates if payload is wrapped for WSRP
   * @param payload payload as from request
   * @return prepared payload to operate upon
   * @throws InvalidPortletWindowIdentifierException
   * @throws JAXBException
   * @throws IOException
   * @throws ClassNotFoundException
   */
  private static Object deserializeProxyForWSRP(final boolean isWrapped,
      final Object payload) throws InvalidPortletWindowIdentifierException, JAXBException,
      IOException, ClassNotFoundException {
    // Only a JAXB wrapper needs work: its serialized value is turned back into a proxy payload.
    // Any other payload is returned as is. The caller sets isWrapped from an instanceof test, so
    // the cast below always matches.
    if (isWrapped) {
      if (cLogger.isLogging(112)) {
        cLogger.text(112, "deserializeProxyForWSRP", "proxy event payload of type "
            + JAXBEventPayloadWrapper.class.getCanonicalName() + " - deserialization needed");
      }
      return ProxyEventUtil
          .deserializeProxyEventValue4WSRP(((JAXBEventPayloadWrapper) payload).getSerializedValue());
    }
    return payload;
  }

  /**
   * @param request
   * @param response
   * @param target
   * @param targetEventName
   * @return target portlet windows
   * @throws SerializationException
   * @throws CommunicationTargetDispatchException
   */
  private final List<PortletWindow> determineTargetWindowList(
      final HttpServletRequest request, HttpServletResponse response, final String target,
      final QName targetEventName) throws SerializationException,
      CommunicationTargetDispatchException {

    final boolean doLogging = cLogger.isLogging(112);
    if (doLogging) {
      cLogger.entry(112, "determineTargetWindowList", new Object[] { target });
    }

    List<PortletWindow> tgtWindowList;
    // A target of the form window@page names one window on one page. Example: for "w1@p2" the
    // index is 2, the window part is "w1" and the page part is "p2". If there are several '@'
    // signs, the first one splits the string and everything after it, later '@' signs included,
    // becomes the page part.
    final int indexOfAsSeparator = target.indexOf('@');
    if (indexOfAsSeparator > -1) {
      final String tgtPortletWinObjectIdStrForm = target.substring(0, indexOfAsSeparator);
      final String tgtCpRootNodeIdStrForm = target.substring(indexOfAsSeparator + 1);
      // Both parts are deserialized to object IDs. A malformed string raises
      // SerializationException, which the caller logs before returning no targets.
      final ObjectID tgtCpRootNodeId =
          IdentificationMgr.getIdentification().deserialize(tgtCpRootNodeIdStrForm);
      final ObjectID tgtPortletObjectId =
          IdentificationMgr.getIdentification().deserialize(tgtPortletWinObjectIdStrForm);
      // This form always yields a one-element list holding the window that the model finds on that
      // page.
      tgtWindowList =
          Collections.singletonList(ModelAccessor.getInstance().getPortletWindowOnPage(request,
              response, tgtPortletObjectId,
              tgtCpRootNodeId));
      if (doLogging) {
        cLogger.text(112, "determineTargetWindowList", "event to be proxied to "
            + tgtPortletObjectId + " on " + tgtCpRootNodeId);
      }
    } else {
      // split target to object identification, simple string only one
      // portlet window
      final ObjectID tgtId = IdentificationMgr.getIdentification().deserialize(target);
      //
      // for proxy events target might be
      //
      // - an object of type page (cp-node)
      // - an object of type portlet window (nv-node)
      //
      if (ObjectTypeConstants.NAVIGATION_NODE.getType().equals(tgtId.getObjectType())) {
        // resolve object to portlet window
        // lookup target portlet window
        final PortletWindow portletWindow =
            ModelAccessor.getInstance().getPortletWindowByID(request, response, tgtId);
        // A window ID that resolves to nothing gives an empty list, so the event reaches no window
        // and no error is raised.
        if (portletWindow != null) {
          tgtWindowList = Collections.singletonList(portletWindow);
        } else {
          tgtWindowList = Collections.emptyList();
        }
      } else if (ObjectTypeConstants.CONTENT_NODE.getType().equals(tgtId.getObjectType())) {
        // lookup target portlet window candidate list if page targets
        // are enabled
        if (pageTargetEnabled) {
          // With page targets enabled, a page ID resolves to the windows on that page that match
          // the target event name. The list may hold several windows or none.
          tgtWindowList =
              ModelAccessor.getInstance().getMatchingTargetPortletWindowsOnPage(request, response,
                  tgtId, targetEventName);
          if (doLogging) {
            cLogger.text(112, "determineTargetWindowList",
                "pageTargetIsEnabled --> tgtWindowList : " + tgtWindowList);
          }
        } else {
          // Page targets are off by default, and naming a page is then rejected with the event
          // name and the raw target string.
          throw new CommunicationTargetDispatchException(
              PropertyBrokerMessages.ERROR_DISPATCHING_COMMUNICATION_TARGET_2, new Object[] {
                  targetEventName, target });
        }
      } else {
        // Any ID that is neither a window nor a page is rejected with the same message.
        throw new CommunicationTargetDispatchException(
            PropertyBrokerMessages.ERROR_DISPATCHING_COMMUNICATION_TARGET_2, new Object[] {
                targetEventName, target });
      }
    }
    // The exit trace records the resolved list. Every branch that gets here has assigned it.
    if (doLogging) {
      cLogger.exit(112, "determineTargetWindowList", tgtWindowList);
    }

    return tgtWindowList;
  }

  /**
   * @param request
   * @param response
   * @param targetEventName
   * @param payload
   * @param isWrapped
   * @param tgtPortletWindow
   * @return communication node data
   * @throws UnavailableException
   * @throws IntrospectionException
   * @throws IllegalAccessException
   * @throws InvocationTargetException
   * @throws JAXBException
   * @throws IOException
   * @throws InvalidPortletWindowIdentifierException
   * @throws ClassNotFoundException
   */
  private CommunicationNode constructProcessingEventInvocationDataForWindow(
      final HttpServletRequest request, HttpServletResponse response, final QName targetEventName,
      final Object payload, final boolean isWrapped,
      final PortletWindow tgtPortletWindow) throws UnavailableException, IntrospectionException,
      IllegalAccessException, InvocationTargetException, JAXBException, IOException,
      InvalidPortletWindowIdentifierException, ClassNotFoundException {
    // Used only for the trace text below; this method writes no entry or exit trace.
    final boolean doLogging = cLogger.isLogging(112);

    // lookup target details
    final Object tgtPayload;
    // A wrapped (WSRP) payload carries its inner value as a serialized string. That string is
    // rebuilt as an object using the target window's web application class loader and the datatype
    // declared on the target's event endpoint. An unwrapped payload already holds the object.
    if (isWrapped) {
      // lookup target event serial data structure
      final CommunicationEndpoint tgtEventCommunicationEndPoint =
          ModelAccessor.getInstance().getCommunicationEndPoint(request, response,
              tgtPortletWindow.getObjectID(), tgtPortletWindow.getCompositionId(),
              EventMapper.getProcessingEventActionDBName(targetEventName));
      //
      // deserialize target invocation event value using
      // - target event QName
      // - class loader of the target portlet window's web application
      //
      final ClassLoader classloader =
          tgtPortletWindow.getPortletDefinition().getServletDefinition()
              .getWebApplicationDefinition().getClassLoader();
      // In the wrapped case the inner value is read as a String. It is then paired with the target
      // event name to form a serialized JAXB event.
      final Object tgtPayloadAsObject = ProxyEventUtil.getTargetPayload(payload);
      final String tgtPayloadAsStr = (String) tgtPayloadAsObject;
      if (doLogging) {
        cLogger.text(112, "constructProcessingEventInvocationDataForWindow",
            "deserialize inner event using target app classloader " + tgtPayloadAsStr);
      }
      // The class to build comes from the endpoint's datatype class name and is loaded through the
      // target application's class loader, so the payload becomes an instance of that
      // application's own type. Only the deserialized value is kept.
      tgtPayload =
          EventFactory.deserializeJAXB(classloader,
              EventFactory.createJAXBSerializedEvent(targetEventName, tgtPayloadAsStr),
              tgtEventCommunicationEndPoint.getDatatype().getClassName()).getValue();
    } else {
      tgtPayload = ProxyEventUtil.getTargetPayload(payload);
    }

    // The processing-event action name derived from the event QName is the key for the target
    // window's endpoint.
    final String tgtProcessingEventActionDBName =
        EventMapper.getProcessingEventActionDBName(targetEventName);
    final CommunicationEndpoint tgtCommunicationTarget =
        ModelAccessor.getInstance().getCommunicationEndpoint(request, response, tgtPortletWindow,
            tgtProcessingEventActionDBName);
    // When assertions are enabled, this checks that the endpoint found for the window is a
    // processing event definition.
    assert tgtCommunicationTarget instanceof ProcessingEventDefinition;
    if (doLogging) {
      cLogger.text(112, "constructProcessingEventInvocationDataForWindow",
          "found communication target for " + tgtProcessingEventActionDBName + ": "
              + tgtCommunicationTarget);
    }

    // The node ties together the target window, the target event QName and the rebuilt payload,
    // and dispatch hands it to the invoker.
    return CommunicationNodeFactory.getCommunicationNode(tgtPortletWindow, targetEventName,
        tgtPayload);

  }

  /**
   * lookup the nodes describing what communication target is to be invoked
   * 
   * @param request
   * @param response
   * @param eventNode
   * @param eventName
   * @param eventPayload
   * @return list of potential communication nodes (event action + payload)
   * @throws CommunicationException
   */
  private List<CommunicationNode> getProxiedTargetInvocationNodes(
      final HttpServletRequest request, final HttpServletResponse response,
      final ObjectID eventNode, final QName eventName, final Object eventPayload)
      throws CommunicationException {

    final boolean doLogging = cLogger.isLogging(112);
    if (doLogging) {
      cLogger.entry(112, "getProxiedTargetInvocationNodes", new Object[] { eventNode,
          eventName, eventPayload });
    }

    // Stays empty unless every step succeeds. The list built below is assigned only after the
    // loop, so a failure on any window also discards the nodes already built for earlier windows.
    List<CommunicationNode> result = Collections.emptyList();

    // dispatch already checks this QName; the assertion only restates that precondition.
    assert ProxyEventPayload.PROXY_EVENT_QNAME.equals(eventName);
    // Only events sent from a portlet window, a navigation node, are proxied. Any other sender
    // falls to the else branch and gets no targets.
    if (ObjectTypeConstants.NAVIGATION_NODE.getType().equals(eventNode.getObjectType())) {
      try {
        //
        // check payload type, might be JAXB (need copy over for WSRP)
        //
        final boolean isWrapped = eventPayload instanceof JAXBEventPayloadWrapper;
        // isWrapped is kept, not just the unwrapped payload, because each per-window step must
        // know whether the inner value is still a serialized string.
        final Object payload = deserializeProxyForWSRP(isWrapped, eventPayload);
        //
        // analyze proxy event semantics
        //
        final String target = ProxyEventUtil.getTarget(payload);
        // The target event name is used twice: it matches windows when a page is the target, and
        // it names the event each target window receives.
        final QName targetEventName = ProxyEventUtil.getTargetEventQName(payload);
        // A null flag means the payload did not say. It is filled in below before the loop unboxes
        // it, so the if inside the loop never sees null.
        Boolean doTargetSelection = ProxyEventUtil.getSwitchToTarget(payload);
        if (doLogging) {
          cLogger.text(112, "getProxiedTargetInvocationNodes", "target : " + target);
          cLogger.text(112, "getProxiedTargetInvocationNodes", "targetEventName : "
              + targetEventName);
          cLogger.text(112, "getProxiedTargetInvocationNodes",
              "doTargetSelection : " + doTargetSelection);
        }

        // if target selection is not given we need to default it now
        // prior to evaluation
        if (doTargetSelection == null) {
          // Falls back to the provider setting, which defaults to true when the init parameter is
          // absent.
          doTargetSelection = proxyDefaultTargetSelection;
        }

        // target specification can be
        // <window-id>@<compositon-node-root> can handle only one target
        // window
        // <window-id> can handle only one target window
        // <compositon-node-root> might be resolved to a list of portlet
        // windows

        final List<PortletWindow> tgtWindowList =
            determineTargetWindowList(request, response, target, targetEventName);

        // A fresh list is needed because the window list may be immutable and hold a different
        // element type.
        final List<CommunicationNode> tgtCommunicationNodes = new ArrayList<CommunicationNode>();
        for (final PortletWindow tgtPortletWindow : tgtWindowList) {
          // process the target invocation data information
          tgtCommunicationNodes.add(constructProcessingEventInvocationDataForWindow(request,
              response, targetEventName, payload, isWrapped, tgtPortletWindow));

          // check if we need to do target selection
          if (doTargetSelection) {
            //
            // flag the page of the target window for redirect, based on
            // its composition root node
            //
            final ObjectID pageCpNodeId = tgtPortletWindow.getCompositionId();
            if (doLogging) {
              cLogger.text(112, "getProxiedTargetInvocationNodes",
                  "do redirect as it is desired to page " + pageCpNodeId);
            }
            // Every window processed with target selection writes this same attribute. With
            // several windows, the page of the last window in the list is the value that remains.
            request.setAttribute(
                "com.ibm.wps.propertybroker.xp.redirectpageid", pageCpNodeId);
          }
        }

        // return communication nodes
        result = tgtCommunicationNodes;
      } catch (InvalidPortletWindowIdentifierException e) {
        // Each catch below logs the same message with the event's QName, node and payload, and
        // leaves result empty. No exception of these types reaches dispatch, so it simply invokes
        // nothing.
        cLogger.message(100, "getProxiedTargetInvocationNodes",
            PropertyBrokerMessages.ERROR_DISPATCHING_SOURCE_EVENT_3, new Object[] { eventName,
                eventNode, eventPayload }, e);
      } catch (JAXBException e) {
        cLogger.message(100, "getProxiedTargetInvocationNodes",
            PropertyBrokerMessages.ERROR_DISPATCHING_SOURCE_EVENT_3, new Object[] { eventName,
                eventNode, eventPayload }, e);
      } catch (IOException e) {
        cLogger.message(100, "getProxiedTargetInvocationNodes",
            PropertyBrokerMessages.ERROR_DISPATCHING_SOURCE_EVENT_3, new Object[] { eventName,
                eventNode, eventPayload }, e);
      } catch (ClassNotFoundException e) {
        cLogger.message(100, "getProxiedTargetInvocationNodes",
            PropertyBrokerMessages.ERROR_DISPATCHING_SOURCE_EVENT_3, new Object[] { eventName,
                eventNode, eventPayload }, e);
      } catch (SerializationException e) {
        cLogger.message(100, "getProxiedTargetInvocationNodes",
            PropertyBrokerMessages.ERROR_DISPATCHING_SOURCE_EVENT_3, new Object[] { eventName,
                eventNode, eventPayload }, e);
      } catch (IntrospectionException e) {
        cLogger.message(100, "getProxiedTargetInvocationNodes",
            PropertyBrokerMessages.ERROR_DISPATCHING_SOURCE_EVENT_3, new Object[] { eventName,
                eventNode, eventPayload }, e);
      } catch (IllegalAccessException e) {
        cLogger.message(100, "getProxiedTargetInvocationNodes",
            PropertyBrokerMessages.ERROR_DISPATCHING_SOURCE_EVENT_3, new Object[] { eventName,
                eventNode, eventPayload }, e);
      } catch (InvocationTargetException e) {
        cLogger.message(100, "getProxiedTargetInvocationNodes",
            PropertyBrokerMessages.ERROR_DISPATCHING_SOURCE_EVENT_3, new Object[] { eventName,
                eventNode, eventPayload }, e);
      } catch (UnavailableException e) {
        cLogger.message(100, "getProxiedTargetInvocationNodes",
            PropertyBrokerMessages.ERROR_DISPATCHING_SOURCE_EVENT_3, new Object[] { eventName,
                eventNode, eventPayload }, e);
      } catch (ResourceDeletedException e) {
        cLogger.message(100, "getProxiedTargetInvocationNodes",
            PropertyBrokerMessages.ERROR_DISPATCHING_SOURCE_EVENT_3, new Object[] { eventName,
                eventNode, eventPayload }, e);
      } catch (PropertyBrokerException e) {
        cLogger.message(100, "getProxiedTargetInvocationNodes",
            PropertyBrokerMessages.ERROR_DISPATCHING_SOURCE_EVENT_3, new Object[] { eventName,
                eventNode, eventPayload }, e);
      }
    } else {
      // Such senders are skipped silently apart from this trace, and the empty list is returned.
      if (doLogging) {
        cLogger.text(112, "getProxiedTargetInvocationNodes",
            "cannot handle sending instances other than "
                + ObjectTypeConstants.NAVIGATION_NODE.getType());
      }
    }

    if (doLogging) {
      cLogger.exit(112, "getProxiedTargetInvocationNodes", result);
    }
    // The caller only iterates the result, so the immutable empty list is enough when nothing was
    // resolved.
    return result;
  }

}
