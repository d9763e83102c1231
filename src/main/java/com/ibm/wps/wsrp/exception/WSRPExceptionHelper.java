/*
 * Converts between WSRP error codes and SOAP faults in both directions. Each handleWSRPException
 * method reads the MessageCode from a WSRPException, picks a fault QName in the
 * urn:oasis:names:tc:wsrp:v1:types namespace, fills a new WSRPWebServicesFault with that code, the
 * exception message and a one-element detail, and throws it. The numbered variants differ only in
 * which codes they recognise before falling back to OperationFailed. handleWSRPFault goes the
 * other way, turning a received fault object into a WSRPException that carries the matching
 * message code. All methods are static, share no state, and end by throwing rather than returning.
 */
package com.ibm.wps.wsrp.exception;

import com.ibm.wps.util.MessageCode;
import com.ibm.wps.wsrp.WSRPMessages;
import com.ibm.wps.wsrp.util.WSRPWebServicesFault;
import com.ibm.ws.webservices.engine.utils.XMLUtils;

import java.rmi.RemoteException;

import javax.xml.namespace.QName;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The <code>WSRPExceptionHelper</code> class is a helper class which handles a WSRPException
 * and produces the fully formatted SOAP WebServicesFault message
 */

public class WSRPExceptionHelper 
{
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, " +
                                              "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. " +
                                              "US Government Users Restricted Rights - Use, duplication or disclosure " + 
                                              "restricted by GSA ADP Schedule Contract with Example Corp.";
		                                        
    /** Handles a WSRPException, produces the fully formatted
     * SOAP WebServicesFault message and throws it as a java.rmi.RemoteException
     */
    
    public static void handleWSRPException (WSRPException ire) throws RemoteException 
    {
        QName faultName;
        // The error code alone selects the fault name; a null code makes the first equals call
        // throw NullPointerException before any fault is built.
        MessageCode mc = ire.getErrorCode();
        // A fresh fault is created on every call, so nothing from an earlier failure is carried
        // into this one.
        WSRPWebServicesFault wsfault = new WSRPWebServicesFault();

        faultName = null;
        // Maps each of thirteen recognised codes to the WSRP fault of matching name, e.g.
        // WSRPMessages.INVALID_HANDLE becomes {urn:oasis:names:tc:wsrp:v1:types}InvalidHandle;
        // only the first matching test applies, and any other code reaches the final else.
        if (mc.equals(WSRPMessages.ACCESS_DENIED))
            faultName = new QName("urn:oasis:names:tc:wsrp:v1:types", "AccessDenied");
        else if (mc.equals(WSRPMessages.INCONSISTENT_PARAMETERS))
            faultName = new QName("urn:oasis:names:tc:wsrp:v1:types", "InconsistentParameters");    	   		
        else if (mc.equals(WSRPMessages.INVALID_REGISTRATION))
            faultName = new QName("urn:oasis:names:tc:wsrp:v1:types", "InvalidRegistration");
        else if (mc.equals(WSRPMessages.INVALID_COOKIE))
            faultName = new QName("urn:oasis:names:tc:wsrp:v1:types", "InvalidCookie");
        else if (mc.equals(WSRPMessages.INVALID_HANDLE))
            faultName = new QName("urn:oasis:names:tc:wsrp:v1:types", "InvalidHandle");
        else if (mc.equals(WSRPMessages.INVALID_SESSION))
            faultName = new QName("urn:oasis:names:tc:wsrp:v1:types", "InvalidSession");
        else if (mc.equals(WSRPMessages.INVALID_USER_CATEGORY))
            faultName = new QName("urn:oasis:names:tc:wsrp:v1:types", "InvalidUserCategory");
        else if (mc.equals(WSRPMessages.MISSING_PARAMETERS_1))
            faultName = new QName("urn:oasis:names:tc:wsrp:v1:types", "MissingParameters");
        else if (mc.equals(WSRPMessages.PORTLET_STATE_CHANGE_REQUIRED))
            faultName = new QName("urn:oasis:names:tc:wsrp:v1:types", "PortletStateChangeRequired");
        else if (mc.equals(WSRPMessages.UNSUPPORTED_LOCALE))
            faultName = new QName("urn:oasis:names:tc:wsrp:v1:types", "UnsupportedLocale");
        else if (mc.equals(WSRPMessages.UNSUPPORTED_MIME_TYPE))
            faultName = new QName("urn:oasis:names:tc:wsrp:v1:types", "UnsupportedMimeType");
        else if (mc.equals(WSRPMessages.UNSUPPORTED_MODE))
            faultName = new QName("urn:oasis:names:tc:wsrp:v1:types", "UnsupportedMode");
        else if (mc.equals(WSRPMessages.UNSUPPORTED_WINDOW_STATE))
            faultName = new QName("urn:oasis:names:tc:wsrp:v1:types", "UnsupportedWindowState");
        else // default to OperationFailed
            faultName = new QName("urn:oasis:names:tc:wsrp:v1:types", "OperationFailed");

        // The chosen QName is set as the fault code and reused below for the detail element, so
        // code and detail always name the same fault.
        wsfault.setFaultCode(faultName);
        // The fault string comes from the exception's message, whatever fault name was chosen
        // above.
        wsfault.setFaultString(ire.getMessage());

        // This block only builds the detail; any exception inside it is swallowed, so the fault is
        // still thrown with its code and string already set.
        try {
            Document rootDoc = XMLUtils.newDocument();
            // The detail is an empty element named exactly like the fault code, e.g. an
            // InvalidHandle element in the WSRP types namespace; the new document serves only as
            // its owner document.
            Element element = rootDoc.createElementNS(faultName.getNamespaceURI(), faultName.getLocalPart()); 
            // Clearing before setting leaves the detail holding just the one element built here.
            wsfault.clearFaultDetails();            
            wsfault.setFaultDetail(new Element[] {element});
        } // end try
        catch (Exception e) {
        }
        // The fault object itself is what callers receive through the RemoteException clause;
        // every path that does not fail earlier ends here.
        throw wsfault;
    } // handleWSRPException

    /** Handles a WSRPException, produces the fully formatted
     * SOAP WebServicesFault message and throws it as a java.rmi.RemoteException
     */
    
    public static void handleWSRPException1 (WSRPException ire) throws RemoteException 
    {
        QName faultName;
        MessageCode mc = ire.getErrorCode();
        WSRPWebServicesFault wsfault = new WSRPWebServicesFault();

        faultName = null;
        // Only INVALID_REGISTRATION gets its own fault name here; any other code, e.g.
        // ACCESS_DENIED, is reported as OperationFailed, where handleWSRPException would report
        // AccessDenied.
        if (mc.equals(WSRPMessages.INVALID_REGISTRATION))
            faultName = new QName("urn:oasis:names:tc:wsrp:v1:types", "InvalidRegistration");
        else // default to OperationFailed
            faultName = new QName("urn:oasis:names:tc:wsrp:v1:types", "OperationFailed");

        // Code and message are set the same way as in handleWSRPException; only the set of
        // recognised codes differs.
        wsfault.setFaultCode(faultName);
        wsfault.setFaultString(ire.getMessage());

        // Same detail construction: an empty element matching the fault code, with any failure
        // ignored.
        try {
            Document rootDoc = XMLUtils.newDocument();
            Element element = rootDoc.createElementNS(faultName.getNamespaceURI(), faultName.getLocalPart()); 
            wsfault.clearFaultDetails();            
            wsfault.setFaultDetail(new Element[] {element});
        } // end try
        catch (Exception e) {
        }
        throw wsfault;
    } // handleWSRPException1

    /** Handles a WSRPException, produces the fully formatted
     * SOAP WebServicesFault message and throws it as a java.rmi.RemoteException
     */
    
    public static void handleWSRPException2 (WSRPException ire) throws RemoteException 
    {
        QName faultName;
        MessageCode mc = ire.getErrorCode();
        WSRPWebServicesFault wsfault = new WSRPWebServicesFault();

        faultName = null;
        // Recognises only MISSING_PARAMETERS_1; an INVALID_REGISTRATION code, which
        // handleWSRPException1 keeps, becomes OperationFailed here.
        if (mc.equals(WSRPMessages.MISSING_PARAMETERS_1))
            faultName = new QName("urn:oasis:names:tc:wsrp:v1:types", "MissingParameters");
        else // default to OperationFailed
            faultName = new QName("urn:oasis:names:tc:wsrp:v1:types", "OperationFailed");

        wsfault.setFaultCode(faultName);
        wsfault.setFaultString(ire.getMessage());

        try {
            Document rootDoc = XMLUtils.newDocument();
            // In the fallback case this builds an empty OperationFailed element in the WSRP types
            // namespace.
            Element element = rootDoc.createElementNS(faultName.getNamespaceURI(), faultName.getLocalPart()); 
            wsfault.clearFaultDetails();            
            wsfault.setFaultDetail(new Element[] {element});
        } // end try
        catch (Exception e) {
        }
        throw wsfault;
    } // handleWSRPException2

    /** Handles a WSRPException, produces the fully formatted
     * SOAP WebServicesFault message and throws it as a java.rmi.RemoteException
     */
    
    public static void handleWSRPException3 (WSRPException ire) throws RemoteException 
    {
        QName faultName;
        MessageCode mc = ire.getErrorCode();
        WSRPWebServicesFault wsfault = new WSRPWebServicesFault();

        faultName = null;
        // Recognises INVALID_REGISTRATION and MISSING_PARAMETERS_1, the union of
        // handleWSRPException1 and handleWSRPException2; e.g. INVALID_SESSION still yields
        // OperationFailed.
        if (mc.equals(WSRPMessages.INVALID_REGISTRATION))
            faultName = new QName("urn:oasis:names:tc:wsrp:v1:types", "InvalidRegistration");
        else if (mc.equals(WSRPMessages.MISSING_PARAMETERS_1))
            faultName = new QName("urn:oasis:names:tc:wsrp:v1:types", "MissingParameters");
        else // default to OperationFailed
            faultName = new QName("urn:oasis:names:tc:wsrp:v1:types", "OperationFailed");

        wsfault.setFaultCode(faultName);
        wsfault.setFaultString(ire.getMessage());

        try {
            Document rootDoc = XMLUtils.newDocument();
            Element element = rootDoc.createElementNS(faultName.getNamespaceURI(), faultName.getLocalPart()); 
            wsfault.clearFaultDetails();            
            wsfault.setFaultDetail(new Element[] {element});
        } // end try
        catch (Exception e) {
        }
        // Thrown once code, string and detail are in place, as in the other variants.
        throw wsfault;
    } // handleWSRPException3

    /** Handles a WSRPException, produces the fully formatted
     * SOAP WebServicesFault message and throws it as a java.rmi.RemoteException
     */
    
    public static void handleWSRPException4 (WSRPException ire) throws RemoteException 
    {
        QName faultName;
        MessageCode mc = ire.getErrorCode();
        WSRPWebServicesFault wsfault = new WSRPWebServicesFault();

        faultName = null;
        // Two recognised codes, INVALID_REGISTRATION and ACCESS_DENIED; a MISSING_PARAMETERS_1
        // code, which handleWSRPException2 and 3 name, falls through to OperationFailed here.
        if (mc.equals(WSRPMessages.INVALID_REGISTRATION))
            faultName = new QName("urn:oasis:names:tc:wsrp:v1:types", "InvalidRegistration");
        else if (mc.equals(WSRPMessages.ACCESS_DENIED))
            faultName = new QName("urn:oasis:names:tc:wsrp:v1:types", "AccessDenied");
        else // default to OperationFailed
            faultName = new QName("urn:oasis:names:tc:wsrp:v1:types", "OperationFailed");

        wsfault.setFaultCode(faultName);
        wsfault.setFaultString(ire.getMessage());

        // Detail failures are swallowed here too, so the throw below still happens.
        try {
            Document rootDoc = XMLUtils.newDocument();
            Element element = rootDoc.createElementNS(faultName.getNamespaceURI(), faultName.getLocalPart()); 
            wsfault.clearFaultDetails();            
            wsfault.setFaultDetail(new Element[] {element});
        } // end try
        catch (Exception e) {
        }
        throw wsfault;
    } // handleWSRPException4

    /** Handles a WSRPException, produces the fully formatted
     * SOAP WebServicesFault message and throws it as a java.rmi.RemoteException
     */
    
    public static void handleWSRPException5 (WSRPException ire) throws RemoteException 
    {
        QName faultName;
        MessageCode mc = ire.getErrorCode();
        WSRPWebServicesFault wsfault = new WSRPWebServicesFault();

        faultName = null;
        // Three recognised codes, INVALID_REGISTRATION, ACCESS_DENIED and MISSING_PARAMETERS_1,
        // which is the union of handleWSRPException3 and handleWSRPException4.
        if (mc.equals(WSRPMessages.INVALID_REGISTRATION))
            faultName = new QName("urn:oasis:names:tc:wsrp:v1:types", "InvalidRegistration");
        else if (mc.equals(WSRPMessages.ACCESS_DENIED))
            faultName = new QName("urn:oasis:names:tc:wsrp:v1:types", "AccessDenied");
        else if (mc.equals(WSRPMessages.MISSING_PARAMETERS_1))
            faultName = new QName("urn:oasis:names:tc:wsrp:v1:types", "MissingParameters");
        else // default to OperationFailed
            faultName = new QName("urn:oasis:names:tc:wsrp:v1:types", "OperationFailed");

        wsfault.setFaultCode(faultName);
        wsfault.setFaultString(ire.getMessage());

        try {
            Document rootDoc = XMLUtils.newDocument();
            Element element = rootDoc.createElementNS(faultName.getNamespaceURI(), faultName.getLocalPart()); 
            wsfault.clearFaultDetails();            
            wsfault.setFaultDetail(new Element[] {element});
        } // end try
        catch (Exception e) {
        }
        // The caller sees the fault named by the code above, or OperationFailed for anything else,
        // e.g. INVALID_HANDLE.
        throw wsfault;
    } // handleWSRPException5

    /** Handles a WSRPException, produces the fully formatted
     * SOAP WebServicesFault message and throws it as a java.rmi.RemoteException
     */
    
    public static void handleWSRPException6 (WSRPException ire) throws RemoteException 
    {
        QName faultName;
        MessageCode mc = ire.getErrorCode();
        WSRPWebServicesFault wsfault = new WSRPWebServicesFault();

        faultName = null;
        // Recognises INVALID_REGISTRATION, INCONSISTENT_PARAMETERS and MISSING_PARAMETERS_1;
        // unlike handleWSRPException5, ACCESS_DENIED is not among them and is reported as
        // OperationFailed.
        if (mc.equals(WSRPMessages.INVALID_REGISTRATION))
            faultName = new QName("urn:oasis:names:tc:wsrp:v1:types", "InvalidRegistration");
        else if (mc.equals(WSRPMessages.INCONSISTENT_PARAMETERS))
            faultName = new QName("urn:oasis:names:tc:wsrp:v1:types", "InconsistentParameters");    	   		
        else if (mc.equals(WSRPMessages.MISSING_PARAMETERS_1))
            faultName = new QName("urn:oasis:names:tc:wsrp:v1:types", "MissingParameters");
        else // default to OperationFailed
            faultName = new QName("urn:oasis:names:tc:wsrp:v1:types", "OperationFailed");

        wsfault.setFaultCode(faultName);
        wsfault.setFaultString(ire.getMessage());

        try {
            Document rootDoc = XMLUtils.newDocument();
            // The detail element's local name follows the choice above, e.g.
            // InconsistentParameters for INCONSISTENT_PARAMETERS.
            Element element = rootDoc.createElementNS(faultName.getNamespaceURI(), faultName.getLocalPart()); 
            wsfault.clearFaultDetails();            
            wsfault.setFaultDetail(new Element[] {element});
        } // end try
        catch (Exception e) {
        }
        throw wsfault;
    } // handleWSRPException6

    /** Handles a WSRPException, produces the fully formatted
     * SOAP WebServicesFault message and throws it as a java.rmi.RemoteException
     */
    
    public static void handleWSRPException7 (WSRPException ire) throws RemoteException 
    {
        QName faultName;
        MessageCode mc = ire.getErrorCode();
        WSRPWebServicesFault wsfault = new WSRPWebServicesFault();

        faultName = null;
        // Six recognised codes, the three of handleWSRPException6 plus INVALID_USER_CATEGORY,
        // INVALID_HANDLE and ACCESS_DENIED; e.g. UNSUPPORTED_MODE still maps to OperationFailed.
        if (mc.equals(WSRPMessages.INVALID_REGISTRATION))
            faultName = new QName("urn:oasis:names:tc:wsrp:v1:types", "InvalidRegistration");
        else if (mc.equals(WSRPMessages.INCONSISTENT_PARAMETERS))
            faultName = new QName("urn:oasis:names:tc:wsrp:v1:types", "InconsistentParameters");    	   		
        else if (mc.equals(WSRPMessages.MISSING_PARAMETERS_1))
            faultName = new QName("urn:oasis:names:tc:wsrp:v1:types", "MissingParameters");
        else if (mc.equals(WSRPMessages.INVALID_USER_CATEGORY))
            faultName = new QName("urn:oasis:names:tc:wsrp:v1:types", "InvalidUserCategory");
        else if (mc.equals(WSRPMessages.INVALID_HANDLE))
            faultName = new QName("urn:oasis:names:tc:wsrp:v1:types", "InvalidHandle");
        else if (mc.equals(WSRPMessages.ACCESS_DENIED))
            faultName = new QName("urn:oasis:names:tc:wsrp:v1:types", "AccessDenied");
        else // default to OperationFailed
            faultName = new QName("urn:oasis:names:tc:wsrp:v1:types", "OperationFailed");

        wsfault.setFaultCode(faultName);
        wsfault.setFaultString(ire.getMessage());

        try {
            Document rootDoc = XMLUtils.newDocument();
            Element element = rootDoc.createElementNS(faultName.getNamespaceURI(), faultName.getLocalPart()); 
            wsfault.clearFaultDetails();            
            wsfault.setFaultDetail(new Element[] {element});
        } // end try
        catch (Exception e) {
        }
        // Thrown after the same code, string and detail steps as every other variant.
        throw wsfault;
    } // handleWSRPException7

    /** Handles a WSRPException, produces the fully formatted
     * SOAP WebServicesFault message and throws it as a java.rmi.RemoteException
     */
    
    public static void handleWSRPException8 (WSRPException ire) throws RemoteException 
    {
        QName faultName;
        MessageCode mc = ire.getErrorCode();
        WSRPWebServicesFault wsfault = new WSRPWebServicesFault();

        faultName = null;
        // Twelve recognised codes, each one that handleWSRPException handles except
        // PORTLET_STATE_CHANGE_REQUIRED, which therefore leaves here as OperationFailed rather
        // than PortletStateChangeRequired.
        if (mc.equals(WSRPMessages.INVALID_REGISTRATION))
            faultName = new QName("urn:oasis:names:tc:wsrp:v1:types", "InvalidRegistration");
        else if (mc.equals(WSRPMessages.INCONSISTENT_PARAMETERS))
            faultName = new QName("urn:oasis:names:tc:wsrp:v1:types", "InconsistentParameters");    	   		
        else if (mc.equals(WSRPMessages.MISSING_PARAMETERS_1))
            faultName = new QName("urn:oasis:names:tc:wsrp:v1:types", "MissingParameters");
        else if (mc.equals(WSRPMessages.INVALID_USER_CATEGORY))
            faultName = new QName("urn:oasis:names:tc:wsrp:v1:types", "InvalidUserCategory");
        else if (mc.equals(WSRPMessages.INVALID_HANDLE))
            faultName = new QName("urn:oasis:names:tc:wsrp:v1:types", "InvalidHandle");
        else if (mc.equals(WSRPMessages.ACCESS_DENIED))
            faultName = new QName("urn:oasis:names:tc:wsrp:v1:types", "AccessDenied");
        else if (mc.equals(WSRPMessages.UNSUPPORTED_MODE))
            faultName = new QName("urn:oasis:names:tc:wsrp:v1:types", "UnsupportedMode");
        else if (mc.equals(WSRPMessages.UNSUPPORTED_MIME_TYPE))
            faultName = new QName("urn:oasis:names:tc:wsrp:v1:types", "UnsupportedMimeType");
        else if (mc.equals(WSRPMessages.UNSUPPORTED_WINDOW_STATE))
            faultName = new QName("urn:oasis:names:tc:wsrp:v1:types", "UnsupportedWindowState");
        else if (mc.equals(WSRPMessages.INVALID_SESSION))
            faultName = new QName("urn:oasis:names:tc:wsrp:v1:types", "InvalidSession");
        else if (mc.equals(WSRPMessages.UNSUPPORTED_LOCALE))
            faultName = new QName("urn:oasis:names:tc:wsrp:v1:types", "UnsupportedLocale");
        else if (mc.equals(WSRPMessages.INVALID_COOKIE))
            faultName = new QName("urn:oasis:names:tc:wsrp:v1:types", "InvalidCookie");
        else // default to OperationFailed
            faultName = new QName("urn:oasis:names:tc:wsrp:v1:types", "OperationFailed");

        wsfault.setFaultCode(faultName);
        wsfault.setFaultString(ire.getMessage());

        try {
            Document rootDoc = XMLUtils.newDocument();
            // As elsewhere, the detail element's name and namespace are taken from the fault code,
            // so they cannot drift apart.
            Element element = rootDoc.createElementNS(faultName.getNamespaceURI(), faultName.getLocalPart()); 
            wsfault.clearFaultDetails();            
            wsfault.setFaultDetail(new Element[] {element});
        } // end try
        catch (Exception e) {
        }
        throw wsfault;
    } // handleWSRPException8

    /** Handles a WSRPException, produces the fully formatted
     * SOAP WebServicesFault message and throws it as a java.rmi.RemoteException;
     * the fault code is always OperationFailed
     */
    
    public static void handleWSRPException9 (WSRPException ire) throws RemoteException 
    {
        QName faultName;
        MessageCode mc = ire.getErrorCode();
        WSRPWebServicesFault wsfault = new WSRPWebServicesFault();
        // For example, an exception whose code is ACCESS_DENIED still produces an OperationFailed
        // code and an OperationFailed detail element, and only the message text tells causes
        // apart.
        faultName = new QName("urn:oasis:names:tc:wsrp:v1:types", "OperationFailed");
        wsfault.setFaultCode(faultName);
        wsfault.setFaultString(ire.getMessage());
        try {
            Document rootDoc = XMLUtils.newDocument();
            Element element = rootDoc.createElementNS(faultName.getNamespaceURI(), faultName.getLocalPart()); 
            wsfault.clearFaultDetails();            
            wsfault.setFaultDetail(new Element[] {element});
        } // end try
        catch (Exception e) {
        }
        // The fault is thrown even if the detail could not be built.
        throw wsfault;
    } // handleWSRPException9

				
    /**
     * Handles a WSRP fault and throws a WSRPException
     */

    public static void handleWSRPFault (oasis.names.tc.wsrp.v1.types.Fault wsrpFault) throws WSRPException
    {
        WSRPException ex=null;

        // Reverses the mapping of handleWSRPException: each WSRP fault class yields the message
        // code of matching name, e.g. an InvalidCookieFault gives INVALID_COOKIE, and the received
        // fault object is passed to the exception as its third argument. The first matching
        // instanceof test wins.
        if (wsrpFault instanceof oasis.names.tc.wsrp.v1.types.AccessDeniedFault)
            ex = new WSRPException(WSRPMessages.ACCESS_DENIED, null, wsrpFault);
        else if (wsrpFault instanceof oasis.names.tc.wsrp.v1.types.InconsistentParametersFault)
            ex = new WSRPException(WSRPMessages.INCONSISTENT_PARAMETERS, null, wsrpFault);
        else if (wsrpFault instanceof oasis.names.tc.wsrp.v1.types.InvalidRegistrationFault)
            ex = new WSRPException(WSRPMessages.INVALID_REGISTRATION, null, wsrpFault);
        else if (wsrpFault instanceof oasis.names.tc.wsrp.v1.types.InvalidCookieFault)
            ex = new WSRPException(WSRPMessages.INVALID_COOKIE, null, wsrpFault);
        else if (wsrpFault instanceof oasis.names.tc.wsrp.v1.types.InvalidHandleFault)
            ex = new WSRPException(WSRPMessages.INVALID_HANDLE, null, wsrpFault);
        else if (wsrpFault instanceof oasis.names.tc.wsrp.v1.types.InvalidSessionFault)
            ex = new WSRPException(WSRPMessages.INVALID_SESSION, null, wsrpFault);
        else if (wsrpFault instanceof oasis.names.tc.wsrp.v1.types.InvalidUserCategoryFault)
            ex = new WSRPException(WSRPMessages.INVALID_USER_CATEGORY, null, wsrpFault);
        else if (wsrpFault instanceof oasis.names.tc.wsrp.v1.types.MissingParametersFault)
            ex = new WSRPException(WSRPMessages.MISSING_PARAMETERS_1, null, wsrpFault);
        else if (wsrpFault instanceof oasis.names.tc.wsrp.v1.types.PortletStateChangeRequiredFault)
            ex = new WSRPException(WSRPMessages.PORTLET_STATE_CHANGE_REQUIRED, null, wsrpFault);
        else if (wsrpFault instanceof oasis.names.tc.wsrp.v1.types.UnsupportedLocaleFault)
            ex = new WSRPException(WSRPMessages.UNSUPPORTED_LOCALE, null, wsrpFault);
        else if (wsrpFault instanceof oasis.names.tc.wsrp.v1.types.UnsupportedMimeTypeFault)
            ex = new WSRPException(WSRPMessages.UNSUPPORTED_MIME_TYPE, null, wsrpFault);
        else if (wsrpFault instanceof oasis.names.tc.wsrp.v1.types.UnsupportedModeFault)
            ex = new WSRPException(WSRPMessages.UNSUPPORTED_MODE, null, wsrpFault);
        else if (wsrpFault instanceof oasis.names.tc.wsrp.v1.types.UnsupportedWindowStateFault)
            ex = new WSRPException(WSRPMessages.UNSUPPORTED_WINDOW_STATE, null, wsrpFault);
        else
            //All the other faults are mapped to OPERATION_FAILED
            ex = new WSRPException(WSRPMessages.OPERATION_FAILED, null, wsrpFault);

        // Every branch assigns ex, including a null wsrpFault, for which each instanceof test is
        // false and the else branch picks OPERATION_FAILED, so this throw always happens and the
        // method never returns normally.
        throw ex;
    }

}
