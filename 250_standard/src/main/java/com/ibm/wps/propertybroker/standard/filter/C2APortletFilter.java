/*
 * Adds click-to-action target markup to a portlet's HTML render output and, on the next action,
 * moves the value posted by that markup to wherever the target action expects its input. On
 * render, the rest of the chain runs first. shouldWriteC2ATags then applies a series of checks,
 * and writeC2ATargetTags reads the window's communication targets and prints one form per eligible
 * target through printC2ATargetMarkup and its two input helpers. Each action form carries a key
 * input whose name encodes the binding type and whose value is the input parameter name; the
 * action doFilter reads that key back to choose between render parameter, request attribute and
 * session attribute. The only instance state is the localized context service home, looked up
 * lazily through JNDI and cached once found.
 */
package com.ibm.wps.propertybroker.standard.filter;

import com.ibm.portal.IterableListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.model.LocalizedContext;
import com.ibm.portal.portlet.PortletAPIVersion;
import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.portal.portlet.service.PortletServiceUnavailableException;
import com.ibm.portal.portlet.service.model.PortletLocalizedContext;
import com.ibm.portal.portlet.service.model.PortletLocalizedContextHome;
import com.ibm.portal.portletmodel.CommunicationTarget;
import com.ibm.portal.propertybroker.property.ParameterBindingType;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.exceptions.DocumentModelException;
import com.ibm.portal.state.exceptions.OutputMediatorException;
import com.ibm.portal.state.exceptions.PostProcessorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.engine.commands.InvokeCommunicationTarget;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.PropertyBrokerMessages;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.util.JAXBEventPayloadWrapper;
import com.ibm.wps.pe.pc.waspc.util.InternalPortletData;
import com.ibm.wps.pe.pc.waspc.util.PortletUtils;
import com.ibm.wps.portletmodel.propertybroker.InvokableAction;
import com.ibm.wps.portletmodel.propertybroker.Parameter;
import com.ibm.wps.propertybroker.utils.model.ModelAccessor;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.PortletHelper;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.ccpp.Attribute;
import javax.ccpp.Profile;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.PortletException;
import javax.portlet.PortletRequest;
import javax.portlet.PortletSession;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.portlet.filter.ActionFilter;
import javax.portlet.filter.FilterChain;
import javax.portlet.filter.FilterConfig;
import javax.portlet.filter.RenderFilter;
import javax.xml.namespace.QName;

/**
 * Implements both the render and action filter interfaces, so one filter registration covers
 * writing the target forms and routing the posted value; init and destroy are empty, so no filter
 * configuration is read.
 */
public class C2APortletFilter implements RenderFilter, ActionFilter {
	

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
			+ "(C) Copyright Example Corp. 2001, 2014 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
			+ "by GSA ADP Schedule Contract with Example Corp.";
	
	private static final Logger cLogger = LogManager.getLogManager().getLogger(C2APortletFilter.class);
	/**
	 * Key input names written by printJSR168ActionInvokationInput and tested by the action
	 * doFilter; the key input's value is the name of the portlet parameter that holds the actual
	 * posted value.
	 */
	private static final String C2A_RENDERPARAMETERNAME_PARAMETER = "com.ibm.wps.propertybroker.standard.c2a.renderparametername"; 
	private static final String C2A_REQUESTPARAMETERNAME_PARAMETER = "com.ibm.wps.propertybroker.standard.c2a.requestparametername";
	/**
	 * Hidden input names that printInvokeCommunicationTargetInput writes into every target form;
	 * the action doFilter in this class does not read these four back.
	 */
	private static final String C2A_COMMTARGET_NAMEPARAMETER = "com.ibm.wps.propertybroker.standard.c2a.commtargetname";
	private static final String C2A_COMMTARGET_QNAME_PARAMETER = "com.ibm.wps.propertybroker.standard.c2a.commtargetqname";
	private static final String C2A_PORTLETWINDOWID_PARAMETER = "com.ibm.wps.propertybroker.standard.c2a.portletwindowid";
	private static final String C2A_PAGEID_PARAMETER = "com.ibm.wps.propertybroker.standard.c2a.pageid";
	
    /**
     * Cached result of the JNDI lookup; it stays null while lookups fail, so each call to
     * getPortletLocalizedContextHome tries again until one succeeds.
     */
    private PortletServiceHome localizedCtxHome = null;
    
	
	public void init(FilterConfig filterConfig) throws PortletException {
		//does nothing
	}
	
	public void destroy() {
		//does nothing
	}
	
	/**
	 * Works only on portal requests, where internal portlet data is present. It tests the four key
	 * parameters in a fixed order and acts on the first one found, so a request carrying several
	 * keys is handled by the earliest branch only. It always passes the request on down the chain
	 * afterwards.
	 */
	public void doFilter(ActionRequest request, ActionResponse response, FilterChain filterChain) throws IOException, PortletException {
		boolean isLogging = cLogger.isLogging(112);
		
		if (isLogging) {
			cLogger.entry(112, "doFilter(ActionRequest, ActionResponse)");
		}
		
		// Without internal portlet data nothing is routed, but the chain call at the end still
		// runs.
		if ( PortletUtils.getInternalPortletDataOptional( request ) != null )
		{
			// the C2A key parameter names the request parameter that carries the value
			// and tells how the value is passed on to the portlet
			if(request.getParameter(C2A_RENDERPARAMETERNAME_PARAMETER) != null) {
				String paramName = request.getParameter(C2A_RENDERPARAMETERNAME_PARAMETER);
				// Two-step read: the key's value is a parameter name and the value itself is read
				// from that parameter, e.g. key renderparametername=city with city=Paris gives
				// paramValue Paris, which becomes the render parameter city.
				String paramValue = request.getParameter(paramName);

				response.setRenderParameter(paramName, paramValue);

				if (isLogging) {
					cLogger.text(112, "doFilter(ActionRequest, ActionResponse)",
							"set render parameter name: " + paramName +", value: " + paramValue );
				}
			}
			else if (request.getParameter(C2A_REQUESTPARAMETERNAME_PARAMETER) != null) {
				String paramName = request.getParameter(C2A_REQUESTPARAMETERNAME_PARAMETER);
				String paramValue = request.getParameter(paramName);

				// A request-parameter binding is handled the same way as the render-parameter
				// case: the value is set as a render parameter under the same name.
				response.setRenderParameter(paramName, paramValue);

				if (isLogging) {
					cLogger.text(112, "doFilter(ActionRequest, ActionResponse)",
							"set request parameter name: " + paramName +", value: " + paramValue );
				}
			}
			else if (request.getParameter("com.ibm.wps.propertybroker.standard.c2a.requestattributename") != null) {
				String attributeName = request.getParameter("com.ibm.wps.propertybroker.standard.c2a.requestattributename");
				String attributeValue = request.getParameter(attributeName);

				// Attributes are set only after checking that some action target declares this
				// name with a request-attribute binding; the two parameter branches above set
				// their values without any such check.
				if (isBoundInputParameter(request, response, attributeName, ParameterBindingType.REQUEST_ATTRIBUTE)) {
					request.setAttribute(attributeName, attributeValue);

					if (isLogging) {
						cLogger.text(112, "doFilter(ActionRequest, ActionResponse)",
								"set request attribute name: " + attributeName +", value: " + attributeValue );
					}
				}
				else if (isLogging) {
					cLogger.text(112, "doFilter(ActionRequest, ActionResponse)",
							"request attribute name is not a declared input parameter: " + attributeName );
				}
			}
			else if (request.getParameter("com.ibm.wps.propertybroker.standard.c2a.sessionattributename") != null) {
				String attributeName = request.getParameter("com.ibm.wps.propertybroker.standard.c2a.sessionattributename");
				String attributeValue = request.getParameter(attributeName);

				// getPortletSession(false) never creates a session. The binding check below runs
				// first, and if no session exists a bound value is dropped and the drop is only
				// logged.
				PortletSession session = request.getPortletSession(false);
				if (!isBoundInputParameter(request, response, attributeName, ParameterBindingType.SESSION_ATTRIBUTE)) {
					if (isLogging) {
						cLogger.text(112, "doFilter(ActionRequest, ActionResponse)",
								"session attribute name is not a declared input parameter: " + attributeName );
					}
				}
				else if (session != null) {
					session.setAttribute(attributeName, attributeValue);
					if (isLogging) {
						cLogger.text(112, "doFilter(ActionRequest, ActionResponse)",
								"set session attribute name: " + attributeName +", value: " + attributeValue );
					}
				}
				else if (isLogging) {
					cLogger.text(112, "doFilter(ActionRequest, ActionResponse)",
							"there is no portlet session so we cannot set a session attribute");
				}
			}
		}
		else {
			if (isLogging) {
				cLogger.text(112, "doFilter(ActionRequest, ActionResponse)",
							 "don´t process C2APortletFilter as this is not a WebSphere Portal request");
			}
		}

		// Runs after any routing, so the value is already in place when the portlet handles the
		// action, and runs even for non-portal requests.
		filterChain.doFilter(request, response);
		if (isLogging) {
			cLogger.exit(112, "doFilter(ActionRequest, ActionResponse)");
		}
	} 
	

    /**
     * Output order is the portlet's own markup first, then the target forms appended to the same
     * response writer, and the forms are written only when shouldWriteC2ATags approves.
     */
    public void doFilter(RenderRequest request, RenderResponse response, FilterChain filterChain) 
    	throws IOException, PortletException 
    {
		boolean isLogging = cLogger.isLogging(112);

		if (isLogging) {
			cLogger.entry(112, "doFilter(RenderRequest, RenderResponse)");
		}

       // run the rest of the chain first so the portlet markup is written before the targets
       filterChain.doFilter(request, response);

        if ( shouldWriteC2ATags(request, response) )
            writeC2ATargetTags(request, response);
		if (isLogging) {
			cLogger.exit(112, "doFilter(RenderRequest, RenderResponse)");
		}
		
    }

    /**
     * Gets one invoke-communication-target URL, then prints a form for each String- or
     * payload-typed target using that URL and the serialized page and window IDs. Checked
     * exceptions from the model, serialization, service lookup and writer are logged, not
     * rethrown, so the portlet's own markup is kept. A failure inside the loop ends it, and forms
     * printed before it stay in the output. IllegalStateException is logged only when tracing is
     * on.
     */
    private void writeC2ATargetTags(RenderRequest request, RenderResponse response) throws IOException
    {
		 boolean isLogging = cLogger.isLogging(112);

			if (isLogging) {
				cLogger.entry(112, "writeC2ATargetTags");
			}

       InternalPortletData internalPortletData = PortletUtils.getInternalPortletDataOptional(request );
			 
       if ( internalPortletData != null )
       {
           PortletWindow pw = internalPortletData.getPortletWindow();
           // set invoker context for communication target
           EngineURL url = InvokeCommunicationTarget.getURL(internalPortletData
                   .getHttpServletRequest(), internalPortletData
                   .getHttpServletResponse(), null);

           // The finally block of this try disposes the URL in every outcome, so the URL must not
           // be used after the try ends.
           try
           {
               IterableListModel targets = ModelAccessor.getInstance().
									getCommunicationEndpointHierarchy(request, response, pw).getTargets();

               // An empty target list returns before the ID serialization, the service lookup and
               // the writer are touched; the finally still disposes the URL.
               if (!targets.iterator().hasNext())
               {
           			if (isLogging) {
           				cLogger.text(112, "writeC2ATargetTags",
           						"no communication targets available for " + pw);
           				cLogger.exit(112, "writeC2ATargetTags");
           			}
                   return;
               }
							// The page and window IDs are serialized once here and copied into the
							// hidden inputs of every form.
							ObjectID pageID = com.ibm.wps.pb.utils.portlet.PortletUtils.getPageIdStandard(request);
						
							String pageIDString = IdentificationMgr.getIdentification().serialize( pageID);
							String portletWindowIDString = IdentificationMgr.getIdentification().serialize(pw.getObjectID());
							
							// Supplies the localized titles used as action labels;
							// shouldWriteC2ATags has already returned false when this service home
							// could not be found.
							PortletLocalizedContext loc =
									((PortletLocalizedContextHome) getPortletLocalizedContextHome().
										getPortletService(PortletLocalizedContextHome.class)).
										getLocalizedContext(request);

							PrintWriter writer = response.getWriter();
               // actually write out HTML
               try
               {

                   // Iterates the target list a second time; the emptiness test above used a
                   // separate iterator.
                   for (Iterator iter = targets.iterator(); iter.hasNext();)
                   {
                       CommunicationTarget target = (CommunicationTarget) iter.next();
                       // Targets whose datatype is neither String nor the JAXB payload wrapper get
                       // no form.
                       if (isPossibleC2ATarget(target))
                       {
                            printC2ATargetMarkup(request, response, writer, target, url,
                                                 pageIDString, portletWindowIDString,
                                                 (LocalizedContext) loc);
                       }
           				if (isLogging) {
           					cLogger.text(112, "writeC2ATargetTags",
           							"c2a markup written for target action " + target.getName());
           				}
                   } 
               } finally {
               }  
           }
           catch (StateException e)
           { 
        	   cLogger.message(100, "writeC2ATargetTags", PropertyBrokerMessages.ERROR_RENDERING_C2A_TARGET_0, e);
           }
           catch (IOException e)
           {
        	   cLogger.message(100, "writeC2ATargetTags", PropertyBrokerMessages.ERROR_RENDERING_C2A_TARGET_0, e);
           }
           catch (SerializationException e)
           {
        	   cLogger.message(100, "writeC2ATargetTags", PropertyBrokerMessages.ERROR_RENDERING_C2A_TARGET_0, e); 
           }

           catch (PortletServiceUnavailableException e)
           {
        	   cLogger.message(100, "writeC2ATargetTags", PropertyBrokerMessages.ERROR_RENDERING_C2A_TARGET_0, e); 

           }  
           catch (IllegalStateException e)
           {
        	   if (isLogging) {
        		   cLogger.message(101, "writeC2ATargetTags", PropertyBrokerMessages.ERROR_RENDERING_C2A_TARGET_0, e);
        	   }
           } 
           catch (ModelException e)
           {
        	   cLogger.message(100, "writeC2ATargetTags", PropertyBrokerMessages.ERROR_RENDERING_C2A_TARGET_0, e);
           } 
           finally
           {
               // Runs after success, after the early return for an empty list and after any caught
               // exception.
               url.dispose();
           }

       } // if internalPortletData != null
       else
       {
			if (isLogging) {
				cLogger.text(112, "writeC2ATargetTags",
							 "don´t process as this is not a WebSphere Portal request");
			}

       }
		if (isLogging) {
	   	   	 cLogger.exit(112, "writeC2ATargetTags"); 
		}

    }

    /**
     * Returns false at the first failed check, in this order: portal request, not the header pass,
     * remote-invocation conditions, localized context service available, generation flag not
     * false, wsdllocation flag present for JSR 168 portlets, HTML or XHTML content type, client
     * JavaScript enabled. Only the final JavaScript check can return true, so a render that gets
     * past every earlier check still writes nothing unless the client profile says JavaScript is
     * on.
     */
    private boolean shouldWriteC2ATags(RenderRequest request, RenderResponse response)
    {
		boolean isLogging = cLogger.isLogging(112);

		if (isLogging) {
			cLogger.entry(112, "shouldWriteC2ATags");
		}

        InternalPortletData internalPortletData = PortletUtils.getInternalPortletDataOptional(request);
        
        if ( internalPortletData == null )
        {
			if (isLogging) {
				cLogger.text(112, "shouldWriteC2ATags",
							 "internal portlet data not available");
			}
			if (isLogging) {
				cLogger.exit(112, "shouldWriteC2ATags");
			}
            return false;
        }

        PortletWindow pw = internalPortletData.getPortletWindow();
        ObjectID pwoid = pw != null ? pw.getObjectID() : null;
        PortletDefinition pd = pw.getPortletDefinition(); 
        ObjectID pdoid = pd != null ? pd.getObjectID() : null; 
		if (isLogging) {
			cLogger.text(112, "shouldWriteC2ATags", 
				 "window:oid = " + pwoid + " definition:oid = " + pdoid);
		}
        
        // Dont generate anything during HEADER phase
        Object renderPart = request.getAttribute("javax.portlet.render_part");
        // Only the header pass of two-part rendering is skipped; the markup pass, or a render
        // without this attribute, goes on to the later checks.
        if (renderPart != null && "RENDER_HEADERS".equals(renderPart))
        {
			if (isLogging) {
				cLogger.text(112, "shouldWriteC2ATags",
							 "skip filter in RENDER_HEADERS");
			}
			if (isLogging) {
				cLogger.exit(112, "shouldWriteC2ATags");
			}
        	return false;
        }

        // in a remote (WSRP) invocation, only render targets if the theme client capabilities
        // indicate client side rendering (iwidget) and the request does not come from a real
        // remote consumer
        if ( !com.ibm.wps.pb.utils.portlet.PortletUtils.isInvocationLocal( internalPortletData.getHttpServletRequest() ) ) 
        {
        	Object clientCapabilities = request.getAttribute("com.ibm.portal.theme.client.capabilities");
        	// The instanceof test already rejects null, so any value that is not a Map, or no
        	// value at all, stops target rendering for a remote invocation.
        	if (clientCapabilities == null || !(clientCapabilities instanceof Map))
        	{
    			if (isLogging) {
    				cLogger.text(112, "shouldWriteC2ATags",
    							 "do not render c2a targets for wsrp invocation if we don\u00b4t have information about the " 
    							 + "wsrp consumer type [CSRendering]");
    			}
    			if (isLogging) {
    				cLogger.exit(112, "shouldWriteC2ATags");
    			}
    			return false;
        	}
        	else 
        	{
        		// Any non-empty iwidget entry counts as client-side rendering; its actual content
        		// is not examined any further.
        		String clientSideRendering = (String)((Map)clientCapabilities).get("iwidget");
        		if ( clientSideRendering == null || "".equals(clientSideRendering))
        		{
        			if (isLogging) {
        				cLogger.text(112, "shouldWriteC2ATags",
        							 "do not render c2a targets for wsrp invocation if the client api capabilities " + 
        							 "do not indicate iwidget");
        			}
        			if (isLogging) {
        				cLogger.exit(112, "shouldWriteC2ATags");
        			}
        			return false;
        		}
        		
        		// a WSRP invocation that does not come through the rest proxy renders a real remote portlet
                Object wsrpOrigin = request.getProperty("com.ibm.portal.wsrp.invocation");
                
                // The WSRP invocation property together with a missing via-rest-proxy marker on
                // the servlet request means a real remote consumer. Either the marker being
                // present or the property being absent lets rendering continue.
                if (wsrpOrigin != null  && internalPortletData.getHttpServletRequest().getAttribute("com.ibm.portal.wsrp.invocation.via.rest.proxy") == null)
                {
        			if (isLogging) {
        				cLogger.text(112, "shouldWriteC2ATags",
        							 "do not render targets, this is a client side rendering request, however rendering a real remote portlet");
        			}
       				return false;          
                }
                
    			if (isLogging) {
    				cLogger.text(112, "shouldWriteC2ATags",
    							 "continue, we are in a WSRP invocation from client side rendering");
    			}
        	
        		
        	}
        	
        }
        
        //check that WebSphere Portal can actually perform the generation of target markup.
        
        if (getPortletLocalizedContextHome() == null) {
			// Reached when the JNDI lookup failed; the call in the condition above is also where
			// the first lookup happens, so the first render that gets this far performs it.
			if (isLogging) {
				cLogger.text(112, "shouldWriteC2ATags",
							 "localized context not initialized correctly");
				cLogger.exit(112, "shouldWriteC2ATags", false);
	        }
            return false;
        }

        // check whether the portlet has set the c2a-flag not to generate targets
        String flagValue = PortletHelper.getMagicFlag(pd,
                "com.ibm.portal.c2a.target.generation");
        // Only an explicit false turns generation off, compared after trimming and ignoring case,
        // so " FALSE " disables it while a missing flag or a value such as "no" leaves it on.
        if (flagValue != null && flagValue.trim().equalsIgnoreCase("false")) {
			if (isLogging) {
				cLogger.text(112, "shouldWriteC2ATags",
							 "com.ibm.portal.c2a.target.generation" + " set to false");
				cLogger.exit(112, "shouldWriteC2ATags", false);
			}
            return false;
        }
        

        // JSR 168 portlets must have the com.ibm.portal.propertybroker.wsdllocation flag set
        PortletAPIVersion apiver = pd.getServletDefinition().getWebApplicationDefinition().getAPIVersion();  
        // Only JSR 168 portlets need this flag, and only its presence is tested, not its value;
        // portlets of other API versions skip the check.
        if ( PortletAPIVersion.JSR_168.equals(apiver) &&
       		 PortletHelper.getMagicFlag(pd,
                "com.ibm.portal.propertybroker.wsdllocation") == null)
        {

			if (isLogging) {
				cLogger.text(112, "shouldWriteC2ATags",
							 PortletAPIVersion.JSR_168 + " portlet does not have the flag "
			                 + "com.ibm.portal.propertybroker.wsdllocation" + " set");
				cLogger.exit(112, "shouldWriteC2ATags", false);
			}
            return false;
        }
        
        String contentType = response.getContentType();
        
        // The content type is read after the chain has run, so it reflects what the portlet itself
        // set while rendering.
        if (contentType == null)
        {
			if (isLogging) {
				cLogger.text(112, "shouldWriteC2ATags",
							 "no content type set");
				cLogger.exit(112, "shouldWriteC2ATags", false);
			}
            return false;
        }
        
        // A prefix match accepts types that carry parameters, e.g. text/html; charset=UTF-8 or
        // application/xhtml+xml.
        if (!contentType.startsWith("text/html") && !contentType.startsWith("application/xhtml"))
        {

			if (isLogging) {
				cLogger.text(112, "shouldWriteC2ATags",
							 "content type is not HTML or XHTML: " + contentType);
				cLogger.exit(112, "shouldWriteC2ATags", false);
			}
            return false;
        }

        // The CC/PP profile is the standard portlet request attribute that describes the client
        // device.
        Profile profile = (Profile)request.getAttribute(PortletRequest.CCPP_PROFILE);
        Attribute attributeHtmlJs = profile.getAttribute("JavaScriptEnabled");
        // JavaScript support must be stated as true; a missing attribute is treated the same as
        // false. The attribute value is cast to Boolean.
        if (attributeHtmlJs != null && ((Boolean)attributeHtmlJs.getValue()).booleanValue())
        {
			if (isLogging) {
				cLogger.text(112, "shouldWriteC2ATags",
							 "ATTRIBUTE_HTML_JAVASCRIPT is set to true");
			}
			if (isLogging) {
				cLogger.exit(112, "shouldWriteC2ATags", true);
			}
            return true;
        }
        else
        {
			if (isLogging) {
				cLogger.text(112, "shouldWriteC2ATags",
						"client does not support JS, ATTRIBUTE_HTML_JAVASCRIPT is " + 
						attributeHtmlJs);
				cLogger.exit(112, "shouldWriteC2ATags", false);
			}

            return false;
        }

    }
    /**
     * True only when some InvokableAction among the window's targets has an input parameter with
     * exactly this name and this binding type. Targets that are not actions are ignored, and a
     * null name or a ModelException gives false. Example: "city" with REQUEST_ATTRIBUTE matches an
     * action whose input city is bound as a request attribute, but not one bound as a session
     * attribute.
     */
    private boolean isBoundInputParameter(ActionRequest request, ActionResponse response, String name,
                                          ParameterBindingType bindingType)
    {
        if (name == null)
            return false;
        try
        {
            // Called only from the action doFilter after it has found the internal portlet data,
            // so the data is present here.
            PortletWindow pw = PortletUtils.getInternalPortletDataOptional(request).getPortletWindow();
            for (Iterator iter = ModelAccessor.getInstance().
                     getCommunicationEndpointHierarchy(request, response, pw).getTargets().iterator(); iter.hasNext();)
            {
                Object target = iter.next();
                if (target instanceof InvokableAction)
                {
                    Parameter inputParameter = ((InvokableAction) target).getInputParameter();
                    if (inputParameter != null && name.equals(inputParameter.getParameterName())
                        && bindingType.equals(inputParameter.getBindingType()))
                        return true;
                }
            }
        }
        catch (ModelException e)
        {
            cLogger.text(101, "isBoundInputParameter", "communication targets not available", e);
        }
        return false;
    }

    /**
     * Compares the datatype's class name as a string, so only java.lang.String and the JAXB event
     * payload wrapper qualify; subclasses or other types do not.
     */
    private boolean isPossibleC2ATarget(CommunicationTarget target)
    {
		boolean isLogging = cLogger.isLogging(112);

		if (isLogging) {
			cLogger.entry(112, "isPossibleC2ATarget", target);
		}

       boolean result =  String.class.getName().equals(target.getDatatype().getClassName())
                  || JAXBEventPayloadWrapper.class.getName().equals(target.getDatatype().getClassName());
       
		if (isLogging) {
			cLogger.exit(112, "isPossibleC2ATarget", result);
		}
       return result;
    }

	/**
	 * Builds namespace#localPart, or just the local part when the namespace is null or blank.
	 * Example: namespace urn:types with local part City gives urn:types#City; an empty namespace
	 * gives City.
	 */
	private String getTypeNameRepresentation(QName qn) {
		if(qn.getNamespaceURI() == null || qn.getNamespaceURI().trim().equals(""))
			return qn.getLocalPart();
		
		else {
			StringBuffer result = new StringBuffer(qn.getNamespaceURI());
			result.append("#");
			result.append(qn.getLocalPart());
			
			return result.toString();
		}
			
	}
	
    /**
     * Writes one complete form for a target. It holds the opening tag with a script or engine URL
     * action, the four hidden identity inputs, a hidden span per datatype alias and a hidden
     * action label. Then come either the action's inputs or a single text input for other targets,
     * and finally the closing tag. Values are printed into the markup as received.
     */
    private void printC2ATargetMarkup(RenderRequest request, RenderResponse response, PrintWriter writer, CommunicationTarget target,
                                      EngineURL url, String pageIDString, String portletWindowIDString,
                                      LocalizedContext ctx) throws OutputMediatorException,
            PostProcessorException, DocumentModelException, IOException, SerializationException
    {
            
			boolean isLogging = cLogger.isLogging(112);

			if (isLogging) {
				cLogger.entry(112, "printC2ATargetMarkup", new Object[] {target, url, pageIDString, portletWindowIDString});
			}

           writer.println();
            String formAction;
            boolean wsrpCsrActionURL = false;
            Object propValue = request.getAttribute("com.ibm.portal.theme.client.capabilities");
            if (isLogging) {
            	cLogger.text(112, "printC2ATargetMarkup",
            			 "ThemeClientCapabilities - client APIs: " + propValue);
            }                             
            // The form action depends only on a non-empty iwidget entry in the client
            // capabilities; without one the shared engine command URL is written instead.
            if ( propValue != null && propValue instanceof java.util.Map)
            {
            	
            	String clientSideRendering = (String)((Map)propValue).get("iwidget");
            	if ( clientSideRendering != null && !"".equals(clientSideRendering))
            	{
            		wsrpCsrActionURL = true;
        			if (isLogging) {
        				cLogger.text(112, "printC2ATargetMarkup",
        						 "As we are in a WSRP invocation from ClientSideRendering, put a " + 
        		                    		"JS handler into the action of the form");
        			}

            	}
            	else 
            	{
        			if (isLogging) {
        				cLogger.text(112, "printC2ATargetMarkup",
        						 "we are in a WSRP invocation, however NOT in ClientSideRendering. We should not render any form");
        			}
            	}
            }
            else
            {
    			if (isLogging) {
    				cLogger.text(112, "printC2ATargetMarkup",
    				 	"we are in a non - WSRP invocation, so render the engineCommandURL in the form action");
    			}            	
            }             
            
            // The form id doubles as the argument passed to the script handler. Example: window ID
            // W1 and target ID T7 give id c2a_target.W1.T7 and, for an action, the action
            // javascript:SemTagC2A.triggerCSRAction("c2a_target.W1.T7").
            if ( wsrpCsrActionURL )
            {
                // client side rendering: use a js handler as the form action
                StringBuilder actionID = new StringBuilder();
                actionID.append("c2a_target");
                actionID.append(".");
                actionID.append(portletWindowIDString);
                actionID.append(".");
                actionID.append(IdentificationMgr.getIdentification().serialize(target.getObjectID()));
                
                formAction = actionID.toString();
                
                writer.print("<form id='");
                writer.print(formAction);
                writer.print("' class='c2a:target' method='POST' action='");                                              
                
                // Action targets and all other targets call different script handlers with the
                // same id argument.
                if ( target instanceof InvokableAction )
                    writer.print("javascript:SemTagC2A.triggerCSRAction("
                                                                            +"\""
                                                                            + actionID
                                                                            + "\")");

                else
                    writer.print("javascript:SemTagC2A.triggerCSREvent("
                                                                        	+"\""
                                                                            + actionID
                                                                            + "\")");
                
                writer.println("'>");
            }
            else
            {
                writer.print("<form class='c2a:target' method='POST' action='");                                              
                // The same EngineURL instance is written into every form produced during this
                // render.
                url.writeCopy(writer);
                writer.println("'>");
            }
            
            // The qname input gets the datatype QName in its toString form, {namespace}local, not
            // the namespace#local form used for the aliases below.
            printInvokeCommunicationTargetInput(writer, pageIDString, portletWindowIDString,
                                                target.getName(), target.getDatatype().getQName() );
            
            // Each datatype alias becomes its own hidden c2a:typename span, rendered by
            // getTypeNameRepresentation.
            for (Iterator iter = target.getDatatype().getAliases().iterator(); iter.hasNext();)
            {
            		QName alias = (QName) iter.next();
            		writer.print("  <span class='c2a:typename' style='display:none'>");
            		writer.print(getTypeNameRepresentation(alias));
            		writer.println("</span>");
            }
		
            // get label for target from model
            String actionLabel = ctx.getTitle(target);
            // Falls back to the target's name when the localized title is null or empty.
            if (actionLabel == null || actionLabel.length()==0)
                actionLabel = target.getName();
            
            writer.print("  <span class='c2a:action-label' style='display:none'>");
            writer.print(actionLabel);
            writer.println("</span>");

            if (target instanceof InvokableAction)
            {
                if (isLogging) {
                    cLogger.text(112, "printC2ATargetMarkup",
                    		"this is an InvokableAction so render the necessary hidden inputs");
                }                             

               printJSR168ActionInvokationInput(response, writer, (InvokableAction) target );

            }
            else
            {
                // Non-action targets get a single text input named after the target; its id is
                // prefixed with the portlet namespace so the label's for attribute points to this
                // portlet's element.
                String targetName = target.getName();
                StringBuilder elementId = new StringBuilder(128);
                elementId.append(response.getNamespace());
                elementId.append(targetName);                
                
                String targetId = elementId.toString();                
                writer.print("  <label style='display:none' for='");
                writer.print(targetId);
                writer.print("'>");
                writer.print(targetId);
                writer.print("</label>");
                writer.print("  <input type='text' class='c2a:action-param' style='display:none' " +
                					 "name='");
                writer.print(targetName);
                writer.print("' id='");
                writer.print(targetId);
                writer.print("'></input>");
            }

            writer.println("</form>");
            
			if (isLogging) {
				cLogger.exit(112, "printC2ATargetMarkup");
			}            	

            
    }

    /**
     * Writes the four hidden inputs in a fixed order, page ID, window ID, target name and datatype
     * QName, printing each value exactly as passed.
     */
    private void printInvokeCommunicationTargetInput(PrintWriter writer, String pageIDString,
                                                     String portletWindowIDString, String targetName, QName mimeType)
    {

        writer.print("  <input type='hidden' name='");
        writer.print(C2A_PAGEID_PARAMETER);
        writer.print("' value='");
        writer.print(pageIDString);
        writer.println("' ></input>");
        
        writer.print("  <input type='hidden' name='");
        writer.print(C2A_PORTLETWINDOWID_PARAMETER);
        writer.print("' value='");
        writer.print(portletWindowIDString);
        writer.println("' ></input>");

        writer.print("  <input type='hidden' name='");
        writer.print(C2A_COMMTARGET_NAMEPARAMETER);
        writer.print("' value='");
        writer.print(targetName);
        writer.println("' ></input>");

        writer.print("  <input type='hidden' name='");
        writer.print(C2A_COMMTARGET_QNAME_PARAMETER);
        writer.print("' value='");
        writer.print(mimeType);
        writer.println("' ></input>");

    }

    /**
     * Writes the text input for the action's input parameter, a hidden input per constant
     * parameter, the action name input and the binding key input that the action doFilter reads
     * back. Example: action showCity with input city bound as a request attribute and namespace
     * ns_ gives id ns_showCity.city, an input named city, and a key input requestattributename
     * with value city.
     */
    private void printJSR168ActionInvokationInput(RenderResponse response,
    									 		  PrintWriter writer, InvokableAction target) 
    		
    {
    	StringBuilder elementId = new StringBuilder(128);
        elementId.append(response.getNamespace());
        elementId.append(target.getName());
        elementId.append(".");
        // The action must have an input parameter here, because getInputParameter is used without
        // a null check in this method.
        elementId.append(target.getInputParameter().getParameterName() );        
        String targetId = elementId.toString();
    	
        
        // write out a hidden label and input for the input parameter of the InvokableAction,
        // using the un-namespaced parameter name
                      
        writer.print("  <label style='display:none' for='");
        writer.print(targetId);
        writer.print("'>");
        writer.print(targetId);
        writer.print("</label>");
        writer.print("  <input type='text' class='c2a:action-param' style='display:none' " +
        					 "name='");
        writer.print(target.getInputParameter().getParameterName());
        writer.print("' id='");
        writer.print(targetId);
        writer.println("' ></input>");
        
        
        // generate the constant parameter hidden inputs
        Map constantParameters = target.getConstantParameters();
        Set constantParameterNames = constantParameters.keySet();
        Iterator constantParameterNameIterator = constantParameterNames.iterator();
        
        while ( constantParameterNameIterator.hasNext() )
        {
            String name = (String)constantParameterNameIterator.next();
            String constantParameterValue = (String)constantParameters.get(name);
            
            // Entries with a null name or value are not written, and neither is the action key
            // entry.
            if (name != null  && constantParameterValue != null && 
            	!name.equals("com.ibm.portal.propertybroker.action.key"))
            {
                writer.print("  <input type='hidden' " +
                					 "name='");
                writer.print(name);
                writer.print("' value='");
                writer.print(constantParameterValue);
                writer.println("' ></input>");
            }
        }
        
        // generate the name of the action
        writer.print("  <input type='hidden' " +
				     "name='");
        // The input's name comes from the action's own action-name parameter and its value is the
        // target name.
        writer.print(target.getActionNameParameter());
		writer.print("' value='");
		writer.print(target.getName());
		writer.println("' ></input>");
		
        // the request has to include the name of the parameter bound to the input field,
        // keyed by how that parameter is bound
        Parameter inputParameter = target.getInputParameter();
        ParameterBindingType pbt = inputParameter.getBindingType();
        String keyName = null;
        // The branch taken sets the key input's name; the action doFilter tests these same names
        // in this same order: render parameter, request parameter, request attribute, session
        // attribute.
        if (pbt.equals(ParameterBindingType.RENDER_PARAMETER))
        {
            keyName = C2A_RENDERPARAMETERNAME_PARAMETER;
            if (cLogger.isLogging(112)) {
                cLogger.text(112, "generateActionURLString",
                        "RENDER_PARAMETER binding detected, set renderparameter key for " +
                        inputParameter.getParameterName());
            }
        }
        else if (pbt.equals(ParameterBindingType.REQUEST_PARAMETER))
        {
            keyName = C2A_REQUESTPARAMETERNAME_PARAMETER;
            if (cLogger.isLogging(112)) {
                cLogger.text(112, "generateActionURLString",
                        "REQUEST_PARAMETER binding detected, set requestparameter key for " +
                        inputParameter.getParameterName());
            }
        }
        else if (pbt.equals(ParameterBindingType.REQUEST_ATTRIBUTE))
        {
            keyName = "com.ibm.wps.propertybroker.standard.c2a.requestattributename";
            if (cLogger.isLogging(112)) {
                cLogger.text(112, "generateActionURLString",
                        "REQUEST_ATTRIBUTE binding detected, set request attribute key for " +
                        inputParameter.getParameterName());
            }
        }
        else if (pbt.equals(ParameterBindingType.SESSION_ATTRIBUTE))
        {
            keyName = "com.ibm.wps.propertybroker.standard.c2a.sessionattributename";
            if (cLogger.isLogging(112)) {
                cLogger.text(112, "generateActionURLString",
                        "SESSION_ATTRIBUTE binding detected, set session attribute key for " +
                        inputParameter.getParameterName());
            }
        }
        writer.print("  <input type='hidden' "
                             +"name='");
        writer.print(keyName);
        writer.print("' value='");
        
        writer.print(inputParameter.getParameterName()); 
        writer.println("' ></input>");
        
    }

    /**
     * Looks up the service home only while the cache is empty. A NamingException is logged and
     * null is returned, so callers must handle null, as shouldWriteC2ATags does before any markup
     * is written.
     */
    private PortletServiceHome getPortletLocalizedContextHome()
    {
        if (this.localizedCtxHome == null)
        {            
            try
            {
                this.localizedCtxHome = (PortletServiceHome) new InitialContext()
                        .lookup("portletservice/com.ibm.portal.portlet.service.model.PortletLocalizedContextHome");
            }
            catch (NamingException e)
            {
            	cLogger.message(101, "getPortletLocalizedContextHome", PropertyBrokerMessages.INITIALIZATION_EXCEPTION_0, e);
            }
       }
       return this.localizedCtxHome;
    }        
	

}
