/* Stand-in for the application server's JAX-RPC host of the WSRP v1 ports (the web services engine that the
 * deployment routes to the binding); no served package hosts these stand-in types. */
package oasis.names.tc.wsrp.v1.bind;

import com.ibm.ws.webservices.engine.WebServicesFault;
import com.ibm.wps.wsrp.producer.impl.WSRPEngine;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.security.Principal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.xml.namespace.QName;
import javax.xml.rpc.handler.MessageContext;
import javax.xml.rpc.server.ServletEndpointContext;

import oasis.names.tc.wsrp.v1.wsdl.WSRPSoapCodec;

import org.w3c.dom.Element;

/**
 * The SOAP host of the WSRP v1 ports at the producer's SOAP address (/wsrp, uri.context.path.facade): the body
 * element of a request names the operation, its content is read as the request bean that the WSRPEngine
 * operation of that name takes, and the engine's answer is written as the operation's response element. The
 * binding gets the endpoint context of the call (this servlet, its request and response) before each operation,
 * as the JAX-RPC host hands it over; a fault of the engine is answered as a SOAP fault with its code.
 */
public class WSRPSoapServlet extends HttpServlet {

    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
        response.setContentType("text/xml; charset=utf-8");
        try {
            Element call = WSRPSoapCodec.read(request.getInputStream());
            Method operation = null;
            for (Method m : WSRPEngine.class.getMethods()) {
                if (m.getName().equals(call.getLocalName()) && m.getParameterTypes().length == 1) {
                    operation = m;
                }
            }
            if (operation == null) {
                throw new RemoteException("No WSRP operation " + call.getLocalName());
            }
            new WSRP_V1_Markup_Binding_SOAPImpl().init(new EndpointContext(this, request, response));
            Object answer;
            try {
                answer = operation.invoke(WSRPEngine.getInstance(), WSRPSoapCodec.bean(call, operation.getParameterTypes()[0]));
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            WSRPSoapCodec.write(WSRPSoapCodec.envelope(operation.getName() + "Response", answer), response.getOutputStream());
        } catch (Throwable t) {
            QName code = t instanceof WebServicesFault
                ? ((WebServicesFault) t).getFaultCode() : null;
            if (code == null) {
                log("WSRP SOAP request failed", t);
                code = new QName(WSRPSoapCodec.ENVELOPE, "Server");
            }
            response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            try {
                WSRPSoapCodec.write(WSRPSoapCodec.faultEnvelope(code, String.valueOf(t.getMessage())), response.getOutputStream());
            } catch (Exception e) {
                throw new IOException(e);
            }
        }
    }

    /** The endpoint context of one SOAP call: its message context holds the servlet, request and response. */
    private static class EndpointContext implements ServletEndpointContext, MessageContext {
        private final Map properties = new HashMap();
        private final HttpServletRequest request;

        EndpointContext(HttpServlet servlet, HttpServletRequest request, HttpServletResponse response) {
            this.request = request;
            properties.put("transport.http.servlet", servlet);
            properties.put("transport.http.servletRequest", request);
            properties.put("transport.http.servletResponse", response);
        }

        public MessageContext getMessageContext() {
            return this;
        }

        public Principal getUserPrincipal() {
            return request.getUserPrincipal();
        }

        public HttpSession getHttpSession() {
            return request.getSession(false);
        }

        public ServletContext getServletContext() {
            return ((HttpServlet) properties.get("transport.http.servlet")).getServletContext();
        }

        public boolean isUserInRole(String role) {
            return request.isUserInRole(role);
        }

        public void setProperty(String name, Object value) {
            properties.put(name, value);
        }

        public Object getProperty(String name) {
            return properties.get(name);
        }

        public void removeProperty(String name) {
            properties.remove(name);
        }

        public boolean containsProperty(String name) {
            return properties.containsKey(name);
        }

        public Iterator getPropertyNames() {
            return properties.keySet().iterator();
        }
    }
}
