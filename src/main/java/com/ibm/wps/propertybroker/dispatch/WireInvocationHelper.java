/*
 * Builds the list of communication nodes to deliver when a portlet window publishes through a
 * named source endpoint. gatherTargetInvocationData_new takes the wire locator for the source
 * window's page and fetches the effective wires that start at that window.
 * fillInvokableCommunicationTargetInvocationData_new keeps each wire whose source endpoint has the
 * published name and whose target is present and active, and adds one node per such wire,
 * addressed to the target window. It also gathers the cross-page wires among them, and
 * setCrossPageWireRedirectPage then records one target page in a request attribute.
 */
package com.ibm.wps.propertybroker.dispatch;

import com.ibm.portal.IterableListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.communication.CommunicationNode;
import com.ibm.portal.portletmodel.CommunicationSource;
import com.ibm.portal.portletmodel.CommunicationTarget;
import com.ibm.portal.portletmodel.ProcessingEventDefinition;
import com.ibm.portal.propertybroker.PropertyBrokerException;
import com.ibm.portal.wire.Wire;
import com.ibm.portal.wire.WireLocator;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.waspc.util.PortletUtils;
import com.ibm.wps.portletmodel.propertybroker.InvokableAction;
import com.ibm.wps.propertybroker.core.store.DataStoreAccessException;
import com.ibm.wps.propertybroker.standard.utils.CommunicationNodeFactory;
import com.ibm.wps.propertybroker.targetactivation.CommunicationTargetActivationUtil;
import com.ibm.wps.propertybroker.utils.model.ModelAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.namespace.QName;

public class WireInvocationHelper {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static final Logger cLogger = LogManager.getLogManager().getLogger(WireInvocationHelper.class);
        
    public static List<CommunicationNode>
            gatherTargetInvocationData_new(HttpServletRequest request, HttpServletResponse response,
            PortletWindow sourcePW, String endpointName, Object payload)
        throws ModelException, PropertyBrokerException {
        
        final boolean tracing = cLogger.isLogging(112);

        if (tracing == true) {
            cLogger.entry(112, "gatherTargetInvocationData", new Object[] {
                    sourcePW, endpointName, payload });
        }

        ObjectID sourcePortletWindowID = sourcePW.getObjectID();
        ObjectID sourceOID = null; // source page of the wire
        // The page of the window held in the request's internal portlet data is compared with the
        // source window's page to decide whether to trace a page switch.
        ObjectID activePageId = PortletUtils.getInternalPortletData(request).getPortletWindow().getCompositionId();
       
        // Both branches leave sourceOID equal to the source window's composition ID, because the
        // if branch runs only when the two IDs are equal. The else branch differs only in tracing
        // the switch.
        if (activePageId.equals(sourcePW.getCompositionId())) {
            sourceOID = activePageId;
        }
        else {
            sourceOID = sourcePW.getCompositionId();

            if (tracing == true) {
                cLogger.text(112, "gatherTargetInvocationData",
                        "switch wire source page to the composition " +
                        "the source window resides on");
            }
        }
        
        List<CommunicationNode> ret = new ArrayList<CommunicationNode>();
        // The page ID picks which wire locator is used. A null locator skips the wire search, so
        // the caller gets an empty list rather than null.
        WireLocator _locator = ModelAccessor.getInstance().getWireLocatorForPage(request, response, sourceOID);
        
        if(_locator  != null ){
        	// The search is keyed by the publishing window's ID. Endpoint names are filtered
        	// afterwards, per wire.
        	IterableListModel<Wire>  wires =  _locator.findEffectiveWiresBySourcePortletWindowID(sourcePortletWindowID); 
         	
        	// This assertion runs only when assertions are enabled. Otherwise a null result would
        	// fail at the first iterator call in the fill method.
        	assert wires != null;

	        // STANDARD WIRES
	        fillInvokableCommunicationTargetInvocationData_new(request, response, wires, endpointName,
	                payload, ret);
        }
        else {
        	if (tracing){
        		cLogger.text(112,"gatherTargetInvocationData","no WireLocator found for page "+sourceOID);
        	}
        }
        
        if (tracing == true) {
            cLogger.exit(112, "gatherTargetInvocationData", ret);
        }

        return ret;

    }
    
    @SuppressWarnings("unchecked")
	private static void
            fillInvokableCommunicationTargetInvocationData_new(HttpServletRequest request,
            HttpServletResponse response, IterableListModel<Wire> wires, String fromUniqueNameSource,
            Object payload, List<CommunicationNode> ret)
        throws DataStoreAccessException, ModelException {
    	
        final boolean tracing = cLogger.isLogging(112);

        if (tracing == true) {
            cLogger.entry(112, "fillInvokableCommunicationTargetInvocationData", new Object[] {
                    wires, fromUniqueNameSource, payload });
        }

 
        // Collects only wires that matched the published name, have an active target and join two
        // different pages. The redirect step reads it after the loop.
        List<Wire> sharedSessionWires = new ArrayList<Wire>();
        
        Iterator<Wire> it = wires.iterator();
        
        while (it.hasNext())
        {
             
            Wire nextWire = it.next();  
           	// Both windows are resolved with the page IDs stored on the wire. If either lookup
           	// returns null, the wire is skipped and produces no node.
           	PortletWindow pwSrc = ModelAccessor.getInstance().getPortletWindow(request, response, nextWire.getSourcePortletWindowID(), nextWire.getSourcePageID());
           	PortletWindow pwTarget = ModelAccessor.getInstance().getPortletWindow(request, response, nextWire.getTargetPortletWindowID(), nextWire.getTargetPageID());
        	 
        	if(pwSrc==null || pwTarget==null ){
        		if (tracing == true) {
                    cLogger.text(112, "fillInvokableCommunicationTargetInvocationData",
                            "source or target portlet window cannot be found for wire " + nextWire);
                }
            	continue;
        	}
        	
      
        	
			// The source endpoint is looked up by the ID stored on the wire, on the resolved
			// source window, and cast to CommunicationSource.
			CommunicationSource source = (CommunicationSource) ModelAccessor.getInstance().getCommunicationEndpoint(request, response, pwSrc, nextWire.getSourceEndpointID());
			if (source == null) {
				if (tracing == true) {
					cLogger.text(112,"fillInvokableCommunicationTargetInvocationData","communication source for ID " + nextWire.getSourceEndpointID() + " cannot be found");
				}
				continue;
			} 
			
			// Only wires leaving from the endpoint whose name equals fromUniqueNameSource go on.
			// Other wires from the same window are ignored.
			if (source.getName().equals(fromUniqueNameSource)) { // match!
	        	
             	
                // Returns null if the target window or endpoint is missing or the target is
                // inactive. In that case no node is added and the wire is not counted as
                // cross-page.
                CommunicationTarget target = getPresentAndActiveCommunicationTarget(request, response, nextWire);

                if (tracing == true) {
                    cLogger.text(112, "fillInvokableCommunicationTargetInvocationData",
                            "match between wire source " + source.getName()
                                    + " and published source " + fromUniqueNameSource);
                }

                if (target != null) {

           	     // store this wire to determine the redirect page
                    if(isCrossPageWire(nextWire))
                    {
                    	sharedSessionWires.add(nextWire);
                    }

                    QName qname = null;
                    // InvokableAction targets get a QName in the property broker namespace, with
                    // the target name as the local part. The dispatcher turns this form back into
                    // a plain name. Other targets use the QName of their declared datatype.
                    if (target instanceof InvokableAction) {
                    	qname=  new QName("http://www.ibm.com/xmlns/prod/websphere/portal/v6.1.0/jsr-propertybroker", target.getName());
                    } else {
                        assert (target instanceof ProcessingEventDefinition);
                        
                        qname = target.getDatatype().getQName();
                    }

                    // the notifications go to the target portlet window
                    CommunicationNode _node = CommunicationNodeFactory.getCommunicationNode(
                    		pwTarget, qname, payload);
                     
                    ret.add(_node);
                } 
           
			}
            
        }
        
        // Runs even when no wire matched; an empty list leaves the request untouched.
        setCrossPageWireRedirectPage(request, sharedSessionWires);

        if (tracing == true) {
            cLogger.exit(112, "fillInvokableCommunicationTargetInvocationData");
        }

     }
    

    /**
     * Returns the target endpoint only when three checks pass: the target window exists, the
     * endpoint exists on it, and the activation check passes. Otherwise it returns null. The trace
     * entries use the name isTargetPresentAndActionActive.
     */
    public  static CommunicationTarget
    getPresentAndActiveCommunicationTarget(HttpServletRequest request, HttpServletResponse response,
    		Wire wire)
            throws ModelException, DataStoreAccessException {
        final boolean tracing = cLogger.isLogging(112);

        if (tracing == true) {
            cLogger.entry(112, "isTargetPresentAndActionActive");
        }

        CommunicationTarget ret = null;
        PortletWindow p = ModelAccessor.getInstance().getPortletWindow(request, response, wire.getTargetPortletWindowID(), wire.getTargetPageID());
        if (p != null) {
            CommunicationTarget target = (CommunicationTarget) ModelAccessor.getInstance().getCommunicationEndpoint(request, response, p, wire.getTargetEndpointID());
            if (target != null) {

                // Activation is checked against the ObjectID of the target window's portlet
                // definition together with the endpoint.
                if (CommunicationTargetActivationUtil
                        .isCommunicationTargetActive(request, response, p.getPortletDefinition().getObjectID(),
                                target)) {
                    ret = target;
                } else {
                    if (tracing == true) {
                        cLogger.text(112,
                                "isTargetPresentAndActionActive",
                                "target seems to be inactive {0}",
                                new Object[] { target });
                    }
                }

            } else {

                if (tracing == true) {
                   cLogger.text(112,
                            "isTargetPresentAndActionActive",
                            "communication target for with ObjectID "
                                    + wire.getTargetEndpointID() + " does not exist");
                }
            }

        } 
        
        if (tracing == true) {
            cLogger.exit(112, "isTargetPresentAndActionActive", ret);
        }
        return ret;

    }

    /**
     * The first wire, in list order, that is flagged for immediate switch and has a non-null
     * target page sets the redirect attribute. The break means later qualifying wires never
     * override it. If none qualify, the attribute is not set.
     */
    private static void setCrossPageWireRedirectPage(HttpServletRequest request, List<Wire> wireList){
    	
    	final boolean tracing = cLogger.isLogging(111);

        if (tracing == true) {
            cLogger.entry(111, "setCrossPageWireRedirectPage");
        }
        
        Iterator<Wire> it  = wireList.iterator();
        while (it.hasNext())
        {
        	Wire nextWire = it.next(); 
        	 if( nextWire.isImmediateSwitch()  )
        	 {
        		 ObjectID targetPageID = nextWire.getTargetPageID();
        		 if(targetPageID != null )
        		 {
        			 request.setAttribute("com.ibm.wps.propertybroker.xp.redirectpageid", targetPageID);
        			 if (tracing == true)
        				 cLogger.text(111,"setCrossPageWireRedirectPage","set redirect attribute to page "+targetPageID);
        			 break;
        		 }
        	 }
        }
    	
    	if (tracing == true) {
            cLogger.exit(111, "setCrossPageWireRedirectPage");
        }
    }
    
    /**
     * A null wire yields false. Otherwise the source and target page IDs are compared with equals:
     * for example, source page A and target page B give true, while the same page on both ends
     * gives false.
     */
    private static boolean isCrossPageWire(Wire wire){
    	final boolean tracing = cLogger.isLogging(111);

        if (tracing == true) {
            cLogger.entry(111,"isCrossPageWire");
        }
        
    	boolean retVal = false;
    	if(wire!= null ){
    		ObjectID sourcePageID  =wire.getSourcePageID();
    		ObjectID targetPageID  = wire.getTargetPageID();
    		if(!(sourcePageID.equals(targetPageID))){
    			retVal = true; 
    		}
    	}
    	
    	if (tracing == true) {
            cLogger.exit(111,"isCrossPageWire", retVal);
        }
    	
    	return retVal;
    }
    
    
}
