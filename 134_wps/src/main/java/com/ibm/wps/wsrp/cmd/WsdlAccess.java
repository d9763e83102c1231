package com.ibm.wps.wsrp.cmd;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.net.MalformedURLException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.wsdl.Definition;
import javax.wsdl.Port;
import javax.wsdl.Service;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.soap.SOAPAddress;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLLocator;
import javax.wsdl.xml.WSDLReader;
import javax.xml.namespace.QName;

/**
 * Service access class to encapsulate all WSDL access logic.
 */
public class WsdlAccess {

   /**
    * The WSRP v1 WSDL namespace.
    */
   public final static String NAMESPACE_WSRP_V1_WSDL = "urn:oasis:names:tc:wsrp:v1:wsdl";

   /**
    * The WSRP v1 BINDING namespace.
    */
   public final static String NAMESPACE_WSRP_V1_BINDING = "urn:oasis:names:tc:wsrp:v1:bind";

   /**
    *  Qualified binding name for passing SOAP binding for WSRP_v1_Markup_Binding_SOAP
    */
   public final static QName WSRP_MARKUP_SOAP_BINDING_NAME   = new QName(NAMESPACE_WSRP_V1_BINDING, "WSRP_v1_Markup_Binding_SOAP");

   /**
    *  Qualified binding name for passing SOAP binding for WSRP_v1_ServiceDescription_Binding_SOAP
    */
   public final static QName WSRP_SERVICE_DESCRIPTION_SOAP_BINDING_NAME   = new QName(NAMESPACE_WSRP_V1_BINDING, "WSRP_v1_ServiceDescription_Binding_SOAP");

   /**
    *  Qualified binding name for passing SOAP binding for WSRP_v1_Registration_Binding_SOAP
    */
   public final static QName WSRP_REGISTRATION_SOAP_BINDING_NAME = new QName(NAMESPACE_WSRP_V1_BINDING, "WSRP_v1_Registration_Binding_SOAP");

   /**
    *  Qualified binding name for passing SOAP binding for WSRP_v1_PortletManagement_Binding_SOAP
    */
   public final static QName WSRP_PORTLET_MANAGEMENT_SOAP_BINDING_NAME   = new QName(NAMESPACE_WSRP_V1_BINDING, "WSRP_v1_PortletManagement_Binding_SOAP");

   /**
    * QName marking an 'error' extensibility element.
    */
   public final static QName ERROR      = new QName("error", "error");

   /**
    * The is the QName of a soap address.
    */
   public final static QName SOAP_ADDRESS      = new QName("http://schemas.xmlsoap.org/wsdl/soap/", "address");

   private static final Logger logger =
   LogManager.getLogManager().getLogger(WsdlAccess.class);
   
   /**
    * Read a WSDL document from a URL and return a WSDL Definition.
    */
   public static Definition readWsdl(String wsdlUrl) throws WSDLException {
      if (logger.isLogging(112)) {
         logger.entry(112, "readWsdl(String)");
      }
      
      WSDLFactory wsdlFactory = WSDLFactory.newInstance() ;
      WSDLReader  wsdlReader  = wsdlFactory.newWSDLReader();
      // Turns off the reader's verbose mode so reading a document does not print progress
      // messages.
      wsdlReader.setFeature("javax.wsdl.verbose", false);
      WSDLLocator locator;
      // A malformed URL is rethrown as a WSDLException, so callers handle one exception type; the
      // original message becomes the detail text.
      try {
         locator = new WSDLLocatorImpl(wsdlUrl);
      } catch (MalformedURLException e) { throw new WSDLException("MalformedURL", e.getMessage());
      }
      Definition wsdlDefinition = wsdlReader.readWSDL(locator);
      
      if (logger.isLogging(112)) {
         logger.exit(112, "readWsdl(String)", wsdlDefinition);
      }
      return wsdlDefinition;
   }

   /**
    * Get the WSRP ports from a WSDL definition. This method requires both the
    * ServiceDescriptionService and the BaseService to be present among the
    * ports of a WSDL <service> definition.
    */
   public static Map getWsrpPorts(Definition wsdlDefinition) {
      if (logger.isLogging(112)) {
         logger.entry(112, "getWsrpPorts(Definition)");
      }
      
      // Stays null when no service offers both the service-description and the markup binding, so
      // callers must handle a null result.
      Map wsdlPorts = null;
      Map services = wsdlDefinition.getServices();
      if (services != null) {
         Iterator serviceIterator = services.values().iterator();
         Iterator portIterator = null;
         // These flags are reset for each service, so both bindings must be found in the same
         // service for its ports to be returned.
         boolean hasBaseService = false;
         boolean hasServiceDescriptionService = false;
         // Stops scanning services as soon as a port map has been chosen.
         while (serviceIterator.hasNext() && wsdlPorts == null) {
            Service s = (Service)serviceIterator.next(); // get next service
            hasBaseService = false;
            hasServiceDescriptionService = false;
            Map ports = s.getPorts(); 
            if (ports != null) {
               portIterator = ports.values().iterator();
               while (portIterator.hasNext()) {
                  // tick off wsrp services
                  Port currentPort = (Port)portIterator.next();
                  // check port
                  if (currentPort.getBinding().getQName().equals(WSRP_SERVICE_DESCRIPTION_SOAP_BINDING_NAME)) {
                     // mark port found
                     hasServiceDescriptionService = true;
                  }
                  else if (currentPort.getBinding().getQName().equals(WSRP_MARKUP_SOAP_BINDING_NAME)) {
                     // mark port found
                     hasBaseService = true;
                  }
                  // check if we're done and collect ports
                  if (hasServiceDescriptionService && hasBaseService) {
                     // Returns the service's whole port map, including ports with other bindings
                     // such as registration or portlet management, which getSoapAddress later
                     // looks up by binding name.
                     wsdlPorts = ports;
                     // Leaves only the port loop; the outer loop ends through its wsdlPorts check.
                     break;
                  }
               }
            }
         }
      }
      
      if (logger.isLogging(112)) {
         logger.exit(112, "getWsrpPorts(Definition)", wsdlPorts);
      }
      return  wsdlPorts;
   }

   /**
    * Find the first port with the given binding and return the location of its
    * first SOAP address extensibility element, or null if there is none.
    */
   public static String getSoapAddress(Map wsdlPorts, QName bindingName) {
      if (logger.isLogging(112)) {
         logger.entry(112, "getSoapAddress(Map, QName");
      }
      
      String soapAddress = null;
      // A null map or binding name yields null without touching the ports.
      if (wsdlPorts != null && bindingName != null) {
         Iterator portIterator = wsdlPorts.values().iterator();
         // iterate through all ports to get the one with the binding 'bindingName'
         while (portIterator.hasNext()) {
            Port currentPort = (Port) portIterator.next();
            // Every port is expected to have a binding; the first port whose binding matches is
            // the only one examined.
            if (currentPort.getBinding().getQName().equals(bindingName)) {
               // get the extensibility elements of the port
               List extElements = currentPort.getExtensibilityElements();
               // iterate through extensibility elements, find actual soap address
               for (Iterator i = extElements.iterator(); i.hasNext();) {
                  ExtensibilityElement x = (ExtensibilityElement) i.next(); 
                  // Only the first soap:address element of the port is used.
                  if (x.getElementType().equals(SOAP_ADDRESS)) {
                     // The cast holds because the element type was just matched to soap:address.
                     soapAddress = ((SOAPAddress) x).getLocationURI();
                     break;
                  }
               }
               // Stops after the first matching port even if it had no SOAP address. A later port
               // with the same binding is never consulted, and the result stays null.
               break;
            }
         }
      }
      
      if (logger.isLogging(112)) {
         logger.exit(112, "getSoapAddress(Map, QName", soapAddress);
      }
      return soapAddress;
   }
}
