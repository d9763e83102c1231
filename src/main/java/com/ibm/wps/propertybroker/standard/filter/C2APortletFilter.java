/*
 * Adds cooperative target markup to a portlet's HTML output and feeds the values posted back from
 * that markup into the portlet during the action phase. On render, the portlet runs first. If the
 * output qualifies, one hidden form per communication target is appended after it. Each form
 * carries the page and window identifications, the target name, the type-name aliases, a label,
 * and hidden inputs that name the input parameter and its binding type. On action, those marker
 * inputs are read back and the posted value is copied into a render parameter, request attribute
 * or session attribute before the chain continues. The only shared state is the portlet service
 * home, looked up once through JNDI and then cached.
 */
package com.ibm.wps.propertybroker.standard.filter;

import com.ibm.portal.IterableListModel;
import com.ibm.portal.ObjectID;
import com.ibm.portal.model.LocalizedContext;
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
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.waspc.util.InternalPortletData;
import com.ibm.wps.pe.pc.waspc.util.PortletUtils;
import com.ibm.wps.portletmodel.propertybroker.InvokableAction;
import com.ibm.wps.portletmodel.propertybroker.Parameter;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.PortletHelper;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.Map;

import javax.ccpp.Attribute;
import javax.ccpp.Profile;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.PortletException;
import javax.portlet.PortletSession;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.portlet.filter.ActionFilter;
import javax.portlet.filter.FilterChain;
import javax.portlet.filter.FilterConfig;
import javax.portlet.filter.RenderFilter;
import javax.xml.namespace.QName;

/**
 * Serves as both the render filter and the action filter, so the markup written in one phase and
 * the parameters read in the other use the same marker names.
 */
public class C2APortletFilter implements RenderFilter, ActionFilter {

    /**
     * Every trace call is guarded by isLogging(112), so the log strings are only built when
     * tracing is on; levels 100 and 101 are used for error messages.
     */
    private static final Logger cLogger = LogManager.getLogManager().getLogger(C2APortletFilter.class);
    /**
     * Stays null until getPortletLocalizedContextHome succeeds, and keeps its value from then on,
     * so one successful lookup serves every later request.
     */
    private PortletServiceHome localizedCtxHome = null;
    private Object resolver = null;

    public C2APortletFilter() {
    }

    /**
     * Reads no filter configuration; the filter needs no setup before its first request.
     */
    public void init(FilterConfig config)
            throws PortletException {
    }

    public void destroy() {
    }

    /**
     * Checks the four marker parameters in a fixed order: render parameter, request parameter,
     * request attribute, then session attribute. Only the first one present is handled. Each
     * marker's value is the name of another request parameter, and that parameter's value is
     * copied. For example, posting renderparametername=zip together with zip=12345 sets the render
     * parameter zip to 12345.
     */
    public void doFilter(ActionRequest request, ActionResponse response, FilterChain chain)
            throws IOException, PortletException {
        boolean trace = cLogger.isLogging(112);
        if (trace) {
            cLogger.entry(112, "doFilter(ActionRequest, ActionResponse)");
        }
        // Null when the request does not come from the portal's own container; in that case
        // nothing is copied, but the chain still runs.
        InternalPortletData portletData = PortletUtils.getInternalPortletDataOptional(request);
        if (portletData != null) {
            if (request.getParameter("com.ibm.wps.propertybroker.standard.c2a.renderparametername") != null) {
                String renderParameterName = request.getParameter("com.ibm.wps.propertybroker.standard.c2a.renderparametername");
                // If no parameter with the named key was posted, this value is null and is passed
                // on as it is.
                String renderParameterValue = request.getParameter(renderParameterName);
                response.setRenderParameter(renderParameterName, renderParameterValue);
                if (trace) {
                    cLogger.text(112, "doFilter(ActionRequest, ActionResponse)", (new StringBuilder()).append("set render parameter name: ").append(renderParameterName).append(", value: ").append(renderParameterValue).toString());
                }
            } else if (request.getParameter("com.ibm.wps.propertybroker.standard.c2a.requestparametername") != null) {
                String requestParameterName = request.getParameter("com.ibm.wps.propertybroker.standard.c2a.requestparametername");
                String requestParameterValue = request.getParameter(requestParameterName);
                // A value bound as a request parameter is also delivered as a render parameter, so
                // the render phase that follows the action can read it. Unlike the attribute
                // branches, neither parameter branch checks the name against declared input
                // parameters.
                response.setRenderParameter(requestParameterName, requestParameterValue);
                if (trace) {
                    cLogger.text(112, "doFilter(ActionRequest, ActionResponse)", (new StringBuilder()).append("set request parameter name: ").append(requestParameterName).append(", value: ").append(requestParameterValue).toString());
                }
            } else if (request.getParameter("com.ibm.wps.propertybroker.standard.c2a.requestattributename") != null) {
                String requestAttributeName = request.getParameter("com.ibm.wps.propertybroker.standard.c2a.requestattributename");
                String requestAttributeValue = request.getParameter(requestAttributeName);
                // The value becomes a request attribute only if some InvokableAction target
                // declares an input parameter of exactly this name with REQUEST_ATTRIBUTE binding;
                // otherwise it is dropped and the fact is only traced.
                if (isBoundInputParameter(portletData.getPortletWindow(), requestAttributeName, ParameterBindingType.REQUEST_ATTRIBUTE)) {
                    request.setAttribute(requestAttributeName, requestAttributeValue);
                    if (trace) {
                        cLogger.text(112, "doFilter(ActionRequest, ActionResponse)", (new StringBuilder()).append("set request attribute name: ").append(requestAttributeName).append(", value: ").append(requestAttributeValue).toString());
                    }
                } else if (trace) {
                    cLogger.text(112, "doFilter(ActionRequest, ActionResponse)", (new StringBuilder()).append("request attribute name is not a declared input parameter: ").append(requestAttributeName).toString());
                }
            } else if (request.getParameter("com.ibm.wps.propertybroker.standard.c2a.sessionattributename") != null) {
                String sessionAttributeName = request.getParameter("com.ibm.wps.propertybroker.standard.c2a.sessionattributename");
                String sessionAttributeValue = request.getParameter(sessionAttributeName);
                // Passing false means no session is created here; if none exists yet, the bound
                // value is discarded below.
                PortletSession portletSession = request.getPortletSession(false);
                // The name check comes before the session check, so an undeclared name is rejected
                // even when a session exists.
                if (!isBoundInputParameter(portletData.getPortletWindow(), sessionAttributeName, ParameterBindingType.SESSION_ATTRIBUTE)) {
                    if (trace) {
                        cLogger.text(112, "doFilter(ActionRequest, ActionResponse)", (new StringBuilder()).append("session attribute name is not a declared input parameter: ").append(sessionAttributeName).toString());
                    }
                } else if (portletSession != null) {
                    portletSession.setAttribute(sessionAttributeName, sessionAttributeValue);
                    if (trace) {
                        cLogger.text(112, "doFilter(ActionRequest, ActionResponse)", (new StringBuilder()).append("set session attribute name: ").append(sessionAttributeName).append(", value: ").append(sessionAttributeValue).toString());
                    }
                } else if (trace) {
                    cLogger.text(112, "doFilter(ActionRequest, ActionResponse)", "there is no portlet session so we cannot set a session attribute");
                }
            }
        } else if (trace) {
            cLogger.text(112, "doFilter(ActionRequest, ActionResponse)", "don´t process C2APortletFilter as this is not a WebSphere Portal request");
        }
        // Runs after the copying so the portlet's action code already sees the new attribute or
        // render parameter. It runs on every path, including non-portal requests.
        chain.doFilter(request, response);
        if (trace) {
            cLogger.exit(112, "doFilter(ActionRequest, ActionResponse)");
        }
    }

    /**
     * Render path: the portlet writes its own output first, then the target forms are appended
     * after it on the same writer.
     */
    public void doFilter(RenderRequest request, RenderResponse response, FilterChain chain)
            throws IOException, PortletException {
        boolean trace = cLogger.isLogging(112);
        if (trace) {
            cLogger.entry(112, "doFilter(RenderRequest, RenderResponse)");
        }
        chain.doFilter(request, response);
        // Decided after the chain has run, because the content type checked in shouldWriteC2ATags
        // is only known once the portlet has set it.
        if (shouldWriteC2ATags(request, response)) {
            writeC2ATargetTags(request, response);
        }
        if (trace) {
            cLogger.exit(112, "doFilter(RenderRequest, RenderResponse)");
        }
    }

    /**
     * Writes one form per communication target of the portlet definition. All forms share a single
     * engine URL and the same page and window identification strings, so these are computed once
     * before the loop.
     */
    private void writeC2ATargetTags(RenderRequest request, RenderResponse response)
            throws IOException {
        boolean trace = cLogger.isLogging(112);
        if (trace) {
            cLogger.entry(112, "writeC2ATargetTags");
        }
        InternalPortletData portletData = PortletUtils.getInternalPortletDataOptional(request);
        if (portletData != null) {
            PortletWindow portletWindow = portletData.getPortletWindow();
            IterableListModel targets = portletWindow.getPortletDefinition().getEndpointProvider().getTargets();
            Iterator i = targets.iterator();
            // Without targets the method returns before creating the engine URL, so there is
            // nothing to dispose of.
            if (!i.hasNext()) {
                if (trace) {
                    cLogger.text(112, "writeC2ATargetTags", (new StringBuilder()).append("no communication targets available for ").append(portletWindow).toString());
                    cLogger.exit(112, "writeC2ATargetTags");
                }
                return;
            }
            // Created outside the try block so that the finally clause can always dispose of it,
            // whether the writing succeeds or one of the caught exceptions ends it.
            EngineURL engineURL = InvokeCommunicationTarget.getURL(portletData.getHttpServletRequest(), portletData.getHttpServletResponse(), null);
            try {
                ObjectID pageID = com.ibm.wps.pb.utils.portlet.PortletUtils.getPageIdStandard(request);
                // Page and window object IDs are serialized to strings here because they go into
                // hidden form inputs and travel back as request parameters.
                String pageIdentification = IdentificationMgr.getIdentification().serialize(pageID);
                String portletWindowIdIdentification = IdentificationMgr.getIdentification().serialize(portletWindow.getObjectID());
                // The home is not null here, because shouldWriteC2ATags returns false when it is
                // null and the cached field is never reset.
                PortletLocalizedContextHome localizedCtxHome = (PortletLocalizedContextHome) getPortletLocalizedContextHome().getPortletService(com.ibm.portal.portlet.service.model.PortletLocalizedContextHome.class);
                PortletLocalizedContext localizedCtx = localizedCtxHome.getLocalizedContext(request);
                // Under the portlet API, getWriter throws IllegalStateException if the portlet
                // already used the output stream; that case is caught below and logged only when
                // tracing.
                PrintWriter writer = response.getWriter();
                CommunicationTarget target;
                for (; i.hasNext();) {
                    target = (CommunicationTarget) i.next();
                    // A failure partway through ends the loop, and any forms already printed stay
                    // in the output.
                    printC2ATargetMarkup(request, writer, target, engineURL, pageIdentification, portletWindowIdIdentification, localizedCtx);
                    if (trace) {
                        cLogger.text(112, "writeC2ATargetTags", (new StringBuilder()).append("c2a markup written for target action ").append(target.getName()).toString());
                    }
                }

            } catch (StateException e) {
                // These four failures are logged at level 100 and not rethrown, so the portlet's
                // own markup is still delivered.
                cLogger.message(100, "writeC2ATargetTags", PropertyBrokerMessages.ERROR_RENDERING_C2A_TARGET_0, e);
            } catch (IOException e) {
                cLogger.message(100, "writeC2ATargetTags", PropertyBrokerMessages.ERROR_RENDERING_C2A_TARGET_0, e);
            } catch (SerializationException e) {
                cLogger.message(100, "writeC2ATargetTags", PropertyBrokerMessages.ERROR_RENDERING_C2A_TARGET_0, e);
            } catch (PortletServiceUnavailableException e) {
                cLogger.message(100, "writeC2ATargetTags", PropertyBrokerMessages.ERROR_RENDERING_C2A_TARGET_0, e);
            } catch (IllegalStateException e) {
                if (trace) {
                    cLogger.message(101, "writeC2ATargetTags", PropertyBrokerMessages.ERROR_RENDERING_C2A_TARGET_0, e);
                }
            } finally {
                engineURL.dispose();
            }
        } else if (trace) {
            cLogger.text(112, "writeC2ATargetTags", "don´t process as this is not a WebSphere Portal request");
        }
        if (trace) {
            cLogger.exit(112, "writeC2ATargetTags");
        }
    }

    /**
     * Returns true only when all of the following hold: the request is a portal request, the
     * service home is available, the definition's target-generation flag is not "false", the
     * content type is HTML or XHTML, and the client profile reports JavaScript as enabled. Each
     * failing check returns false right away.
     */
    private boolean shouldWriteC2ATags(RenderRequest request, RenderResponse response) {
        boolean trace = cLogger.isLogging(112);
        if (trace) {
            cLogger.entry(112, "shouldWriteC2ATags");
        }
        InternalPortletData portletData = PortletUtils.getInternalPortletDataOptional(request);

        if (portletData == null) {
            if (trace) {
                cLogger.text(112, "shouldWriteC2ATags", "internal portlet data not available");
                cLogger.exit(112, "shouldWriteC2ATags");
            }
            return false;
        } else if (getPortletLocalizedContextHome() == null) {
            if (trace) {
                cLogger.text(112, "shouldWriteC2ATags", "localized context not initialized correctly");
                cLogger.exit(112, "shouldWriteC2ATags", Boolean.valueOf(false));
            }
            return false;
        }
        // An absent flag (null) leaves generation on. Only the value false, trimmed and in any
        // case, turns it off; for example, " FALSE " disables it.
        String c2aFlag = PortletHelper.getMagicFlag(portletData.getPortletWindow().getPortletDefinition(), "com.ibm.portal.c2a.target.generation");
        if (c2aFlag != null && c2aFlag.trim().equalsIgnoreCase("false")) {
            if (trace) {
                cLogger.text(112, "shouldWriteC2ATags", (new StringBuilder()).append("com.ibm.portal.c2a.target.generation set to ").append("false").toString());
                cLogger.exit(112, "shouldWriteC2ATags", Boolean.valueOf(false));
            }
            return false;
        }
        String contentType = response.getContentType();
        if (contentType == null) {
            if (trace) {
                cLogger.text(112, "shouldWriteC2ATags", "no content type set");
                cLogger.exit(112, "shouldWriteC2ATags", Boolean.valueOf(false));
            }
            return false;
        }
        // Prefix matching also accepts values with parameters; for example, "text/html;
        // charset=UTF-8" passes.
        if (!contentType.startsWith("text/html") && !contentType.startsWith("application/xhtml")) {
            if (trace) {
                cLogger.text(112, "shouldWriteC2ATags", (new StringBuilder()).append("content type is not HTML or XHTML: ").append(contentType).toString());
                cLogger.exit(112, "shouldWriteC2ATags", Boolean.valueOf(false));
            }
            return false;
        }
        // Expects the container to have stored a CC/PP profile under this attribute, with a
        // Boolean value for JavaScriptEnabled.
        Profile profile = (Profile) request.getAttribute("javax.portlet.ccpp");
        Attribute attr = profile.getAttribute("JavaScriptEnabled");
        // A missing JavaScriptEnabled attribute counts the same as false, so no markup is written.
        if (attr != null && ((Boolean) attr.getValue()).booleanValue()) {
            if (trace) {
                cLogger.text(112, "shouldWriteC2ATags", "ATTRIBUTE_HTML_JAVASCRIPT is set to true");
                cLogger.exit(112, "shouldWriteC2ATags", Boolean.valueOf(true));
            }
            return true;
        } else {
            if (trace) {
                cLogger.text(112, "shouldWriteC2ATags", (new StringBuilder()).append("client does not support JS, ATTRIBUTE_HTML_JAVASCRIPT is ").append(attr).toString());
                cLogger.exit(112, "shouldWriteC2ATags", Boolean.valueOf(false));
            }
            return false;
        }
    }

    private String getTypeNameRepresentation(QName qName) {
        String name = null;
        if (qName.getNamespaceURI() == null || qName.getNamespaceURI().trim().equals("")) {
            name = qName.getLocalPart();
        } else {
            StringBuffer buf = new StringBuffer(qName.getNamespaceURI());
            buf.append("#");
            buf.append(qName.getLocalPart());
            name = buf.toString();
        }
        return name;
    }

    /**
     * Writes one POST form with class c2a:target whose action is the shared engine URL. Inside it
     * are the three identification inputs, one hidden span per datatype alias, a label span, and
     * the parameter inputs. The class names in this markup are what the client-side code looks
     * for.
     */
    private void printC2ATargetMarkup(RenderRequest request, PrintWriter writer, CommunicationTarget target, EngineURL engineURL, String pageIdentification, String portletWindowIdentification, LocalizedContext localizedCtx)
            throws OutputMediatorException, PostProcessorException, DocumentModelException, IOException {
        boolean trace = cLogger.isLogging(112);
        if (trace) {
            cLogger.entry(112, "printC2ATargetMarkup", new Object[]{
                target, engineURL, pageIdentification, portletWindowIdentification
            });
        }
        writer.println();
        writer.print("<form class='c2a:target' method='POST' action='");
        engineURL.writeCopy(writer);
        writer.println("'>");
        printInvokeCommunicationTargetInput(writer, pageIdentification, portletWindowIdentification, target.getName());
        QName datatype;
        // The loop's update clause prints the closing span tag, so each alias span is closed after
        // its name is printed, including the last one.
        for (Iterator i = target.getDatatype().getAliases().iterator(); i.hasNext(); writer.println("</span>")) {
            datatype = (QName) i.next();
            writer.print("  <span class='c2a:typename' style='display:none'>");
            writer.print(getTypeNameRepresentation(datatype));
        }

        String actionLabel = localizedCtx.getTitle(target);
        // Falls back to the target's name when the localized context gives no title or an empty
        // one.
        if (actionLabel == null || actionLabel.length() == 0) {
            actionLabel = target.getName();
        }
        writer.print("  <span class='c2a:action-label' style='display:none'>");
        writer.print(actionLabel);
        writer.println("</span>");
        // Only InvokableAction targets receive the hidden inputs that the action-phase filter
        // reads back; any other target gets a single hidden text input named after the target.
        if (target instanceof InvokableAction) {
            if (trace) {
                cLogger.text(112, "printC2ATargetMarkup", "this is an InvokableAction so render the necessary hidden inputs");
            }
            printJSR168ActionInvokationInput(writer, (InvokableAction) target);
        } else {
            writer.print("  <input type='text' class='c2a:action-param' style='display:none' name='");
            writer.print(target.getName());
            writer.println("' ></input>");
        }
        writer.println("</form>");
        if (trace) {
            cLogger.exit(112, "printC2ATargetMarkup");
        }
    }

    /**
     * Writes three hidden inputs that name the page, the portlet window and the communication
     * target for the posted form, in that order.
     */
    private void printInvokeCommunicationTargetInput(PrintWriter writer, String pageIdentification, String portletWindowIdentification, String targetName) {
        writer.print("  <input type='hidden' name='");
        writer.print("com.ibm.wps.propertybroker.standard.c2a.pageid");
        writer.print("' value='");
        writer.print(pageIdentification);
        writer.println("' ></input>");
        writer.print("  <input type='hidden' name='");
        writer.print("com.ibm.wps.propertybroker.standard.c2a.portletwindowid");
        writer.print("' value='");
        writer.print(portletWindowIdentification);
        writer.println("' ></input>");
        writer.print("  <input type='hidden' name='");
        writer.print("com.ibm.wps.propertybroker.standard.c2a.commtargetname");
        writer.print("' value='");
        writer.print(targetName);
        writer.println("' ></input>");
    }

    /**
     * Writes the inputs that let a posted form reach the portlet's action. A hidden text input,
     * named after the input parameter, receives the value. The constant parameters follow as
     * hidden inputs, then the action-name input. Last comes a marker input whose name encodes the
     * binding type and whose value is the parameter name. For example, parameter "zip" with
     * REQUEST_ATTRIBUTE binding produces an input named requestattributename with value "zip";
     * doFilter(ActionRequest...) later reads the posted "zip" value through that marker.
     */
    private void printJSR168ActionInvokationInput(PrintWriter writer, InvokableAction action) {
        writer.print("  <input type='text' class='c2a:action-param' style='display:none' name='");
        writer.print(action.getInputParameter().getParameterName());
        writer.println("' ></input>");
        Map constantParams = action.getConstantParameters();
        for (Iterator i = constantParams.keySet().iterator(); i.hasNext();) {
            String name = (String) i.next();
            String value = (String) constantParams.get(name);
            // Entries with a null key or null value are skipped, and so is the action key
            // constant, which is never written into the form.
            if (name != null && value != null && !name.equals("com.ibm.portal.propertybroker.action.key")) {
                writer.print("  <input type='hidden' name='");
                writer.print(name);
                writer.print("' value='");
                writer.print(value);
                writer.println("' ></input>");
            }
        }
        writer.print("  <input type='hidden' name='");
        writer.print(action.getActionNameParameter());
        writer.print("' value='");
        writer.print(action.getName());
        writer.println("' ></input>");
        Parameter inputParam = action.getInputParameter();
        ParameterBindingType bindingType = inputParam.getBindingType();
        String p = null;
        // Each binding type maps to exactly one marker name, and these are the same names the
        // action doFilter checks.
        if (bindingType.equals(ParameterBindingType.RENDER_PARAMETER)) {
            p = "com.ibm.wps.propertybroker.standard.c2a.renderparametername";
            if (cLogger.isLogging(112)) {
                cLogger.text(
                        112,
                        "generateActionURLString",
                        (new StringBuilder()).append("RENDER_PARAMETER binding detected, set renderparameter key for ").append(
                                inputParam.getParameterName()).toString());
            }
        } else if (bindingType.equals(ParameterBindingType.REQUEST_PARAMETER)) {
            p = "com.ibm.wps.propertybroker.standard.c2a.requestparametername";
            if (cLogger.isLogging(112)) {
                cLogger.text(
                        112,
                        "generateActionURLString",
                        (new StringBuilder()).append("REQUEST_PARAMETER binding detected, set requestparameter key for ").append(
                                inputParam.getParameterName()).toString());
            }
        } else if (bindingType.equals(ParameterBindingType.REQUEST_ATTRIBUTE)) {
            p = "com.ibm.wps.propertybroker.standard.c2a.requestattributename";
            if (cLogger.isLogging(112)) {
                cLogger.text(
                        112,
                        "generateActionURLString",
                        (new StringBuilder()).append("REQUEST_ATTRIBUTE binding detected, set request attribute key for ").append(
                                inputParam.getParameterName()).toString());
            }
        } else if (bindingType.equals(ParameterBindingType.SESSION_ATTRIBUTE)) {
            p = "com.ibm.wps.propertybroker.standard.c2a.sessionattributename";
            if (cLogger.isLogging(112)) {
                cLogger.text(
                        112,
                        "generateActionURLString",
                        (new StringBuilder()).append("SESSION_ATTRIBUTE binding detected, set session attribute key for ").append(
                                inputParam.getParameterName()).toString());
            }
        }
        writer.print("  <input type='hidden' name='");
        writer.print(p);
        writer.print("' value='");
        writer.print(inputParam.getParameterName());
        writer.println("' ></input>");
    }

    /**
     * Scans the definition's targets in order and returns true at the first InvokableAction whose
     * input parameter has both the given name and the given binding type. Other target types are
     * ignored. A null name returns false without scanning.
     */
    private boolean isBoundInputParameter(PortletWindow portletWindow, String name, ParameterBindingType bindingType) {
        if (name == null) {
            return false;
        }
        for (Iterator i = portletWindow.getPortletDefinition().getEndpointProvider().getTargets().iterator(); i.hasNext();) {
            Object target = i.next();
            if (target instanceof InvokableAction) {
                Parameter inputParam = ((InvokableAction) target).getInputParameter();
                // Both the name and the binding type must match; the same name bound as a session
                // attribute does not satisfy a request-attribute check.
                if (inputParam != null && name.equals(inputParam.getParameterName()) && bindingType.equals(inputParam.getBindingType())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Looks up the portlet service home through JNDI on first use and caches it. When the lookup
     * throws NamingException, the error is logged at level 101, null is returned, and the field
     * stays null, so the next call tries again.
     */
    private PortletServiceHome getPortletLocalizedContextHome() {
        if (localizedCtxHome == null) {
            try {
                Context ctx = new InitialContext();
                localizedCtxHome = (PortletServiceHome) ctx.lookup("portletservice/com.ibm.portal.portlet.service.model.PortletLocalizedContextHome");
            } catch (NamingException e) {
                cLogger.message(101, "getPortletLocalizedContextHome", PropertyBrokerMessages.INITIALIZATION_EXCEPTION_0, e);
            }
        }
        return localizedCtxHome;
    }

}
