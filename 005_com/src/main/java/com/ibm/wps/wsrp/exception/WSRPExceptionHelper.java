/*
 * Translates between internal WSRPException error codes and WSRP v1 faults, in both directions.
 * Each handleWSRPException method picks a fault QName in the "urn:oasis:names:tc:wsrp:v1:types"
 * namespace from the exception's MessageCode. It then builds a WSRPWebServicesFault with that
 * name, the exception's message and a one-element detail named after the QName, and throws it. The
 * variants differ only in which codes get their own name; every other code becomes
 * OperationFailed. handleWSRPFault goes the other way, turning a received Fault into a
 * WSRPException by its runtime type; no state is kept and every method ends by throwing.
 */
package com.ibm.wps.wsrp.exception;

import com.ibm.wps.util.MessageCode;
import com.ibm.wps.wsrp.WSRPMessages;
import com.ibm.wps.wsrp.util.WSRPWebServicesFault;
import com.ibm.ws.webservices.engine.utils.XMLUtils;

import java.rmi.RemoteException;

import javax.xml.namespace.QName;

import oasis.names.tc.wsrp.v1.types.AccessDeniedFault;
import oasis.names.tc.wsrp.v1.types.Fault;
import oasis.names.tc.wsrp.v1.types.InconsistentParametersFault;
import oasis.names.tc.wsrp.v1.types.InvalidCookieFault;
import oasis.names.tc.wsrp.v1.types.InvalidHandleFault;
import oasis.names.tc.wsrp.v1.types.InvalidRegistrationFault;
import oasis.names.tc.wsrp.v1.types.InvalidSessionFault;
import oasis.names.tc.wsrp.v1.types.InvalidUserCategoryFault;
import oasis.names.tc.wsrp.v1.types.MissingParametersFault;
import oasis.names.tc.wsrp.v1.types.PortletStateChangeRequiredFault;
import oasis.names.tc.wsrp.v1.types.UnsupportedLocaleFault;
import oasis.names.tc.wsrp.v1.types.UnsupportedMimeTypeFault;
import oasis.names.tc.wsrp.v1.types.UnsupportedModeFault;
import oasis.names.tc.wsrp.v1.types.UnsupportedWindowStateFault;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Holds no instance state; every method is static and can be called without creating an instance.
 */
public class WSRPExceptionHelper
{
    /**
     * Public no-argument constructor; instances carry nothing, since every member is static.
     */
    public WSRPExceptionHelper()
    {
    }

    /**
     * Widest mapping: thirteen codes each become the fault local name of the same meaning, so
     * INVALID_COOKIE yields a fault named InvalidCookie and any other code yields OperationFailed.
     * The fault is always thrown, so a call here ends the caller's normal flow.
     */
    public static void handleWSRPException(WSRPException wsrpExcep)
    throws RemoteException
    {
        // A null exception or a null error code ends in a NullPointerException, here or at the
        // first equals call, before any fault is built.
        MessageCode errorCode = wsrpExcep.getErrorCode();
        QName qName;
        // Codes are compared with equals in order and the first match wins; the final else
        // supplies OperationFailed, so qName is always assigned before it is used.
        if(errorCode.equals(WSRPMessages.ACCESS_DENIED))
            qName = new QName("urn:oasis:names:tc:wsrp:v1:types", "AccessDenied");
        else
        if(errorCode.equals(WSRPMessages.INCONSISTENT_PARAMETERS))
            qName = new QName("urn:oasis:names:tc:wsrp:v1:types", "InconsistentParameters");
        else
        if(errorCode.equals(WSRPMessages.INVALID_REGISTRATION))
            qName = new QName("urn:oasis:names:tc:wsrp:v1:types", "InvalidRegistration");
        else
        if(errorCode.equals(WSRPMessages.INVALID_COOKIE))
            qName = new QName("urn:oasis:names:tc:wsrp:v1:types", "InvalidCookie");
        else
        if(errorCode.equals(WSRPMessages.INVALID_HANDLE))
            qName = new QName("urn:oasis:names:tc:wsrp:v1:types", "InvalidHandle");
        else
        if(errorCode.equals(WSRPMessages.INVALID_SESSION))
            qName = new QName("urn:oasis:names:tc:wsrp:v1:types", "InvalidSession");
        else
        if(errorCode.equals(WSRPMessages.INVALID_USER_CATEGORY))
            qName = new QName("urn:oasis:names:tc:wsrp:v1:types", "InvalidUserCategory");
        else
        if(errorCode.equals(WSRPMessages.MISSING_PARAMETERS_1))
            qName = new QName("urn:oasis:names:tc:wsrp:v1:types", "MissingParameters");
        else
        if(errorCode.equals(WSRPMessages.PORTLET_STATE_CHANGE_REQUIRED))
            qName = new QName("urn:oasis:names:tc:wsrp:v1:types", "PortletStateChangeRequired");
        else
        if(errorCode.equals(WSRPMessages.UNSUPPORTED_LOCALE))
            qName = new QName("urn:oasis:names:tc:wsrp:v1:types", "UnsupportedLocale");
        else
        if(errorCode.equals(WSRPMessages.UNSUPPORTED_MIME_TYPE))
            qName = new QName("urn:oasis:names:tc:wsrp:v1:types", "UnsupportedMimeType");
        else
        if(errorCode.equals(WSRPMessages.UNSUPPORTED_MODE))
            qName = new QName("urn:oasis:names:tc:wsrp:v1:types", "UnsupportedMode");
        else
        if(errorCode.equals(WSRPMessages.UNSUPPORTED_WINDOW_STATE))
            qName = new QName("urn:oasis:names:tc:wsrp:v1:types", "UnsupportedWindowState");
        else
            qName = new QName("urn:oasis:names:tc:wsrp:v1:types", "OperationFailed");
        // The QName and the exception's message go into the fault; the remaining two constructor
        // arguments are left null.
        WSRPWebServicesFault wse = new WSRPWebServicesFault(qName, wsrpExcep.getMessage(), null, null);
        // Replaces the fault's detail with a single empty element whose namespace and local name
        // copy qName; for INVALID_HANDLE the detail is one InvalidHandle element in the WSRP types
        // namespace. Any exception while building it is caught and ignored, and the fault is then
        // thrown without the detail element set here.
        try
        {
            // A fresh DOM document is made on each call only to own the detail element; the
            // document itself is not kept.
            Document document = XMLUtils.newDocument();
            // createElementNS with the QName's namespace and local part gives an element with no
            // prefix; it stays empty and carries no message text.
            Element element = document.createElementNS(qName.getNamespaceURI(), qName.getLocalPart());
            wse.clearFaultDetails();
            wse.setFaultDetail(new Element[] {
                element
            });
        }
        catch(Exception exception) { }
        // Reached whether or not the detail step succeeded, so the method never returns normally.
        throw wse;
    }

    /**
     * Narrow variant: only INVALID_REGISTRATION keeps its own name, InvalidRegistration; every
     * other code, such as ACCESS_DENIED, is reported as OperationFailed. Fault construction and
     * detail handling are the same as in handleWSRPException.
     */
    public static void handleWSRPException1(WSRPException wsrpExcep)
    throws RemoteException
    {
        MessageCode errorCode = wsrpExcep.getErrorCode();
        QName qName;
        if(errorCode.equals(WSRPMessages.INVALID_REGISTRATION))
            qName = new QName("urn:oasis:names:tc:wsrp:v1:types", "InvalidRegistration");
        else
            qName = new QName("urn:oasis:names:tc:wsrp:v1:types", "OperationFailed");
        WSRPWebServicesFault wse = new WSRPWebServicesFault(qName, wsrpExcep.getMessage(), null, null);
        try
        {
            Document document = XMLUtils.newDocument();
            Element element = document.createElementNS(qName.getNamespaceURI(), qName.getLocalPart());
            wse.clearFaultDetails();
            wse.setFaultDetail(new Element[] {
                element
            });
        }
        catch(Exception exception) { }
        throw wse;
    }

    /**
     * Only MISSING_PARAMETERS_1 maps to MissingParameters; all other codes, including
     * INVALID_REGISTRATION, become OperationFailed.
     */
    public static void handleWSRPException2(WSRPException wsrpExcep)
    throws RemoteException
    {
        MessageCode errorCode = wsrpExcep.getErrorCode();
        QName qName;
        if(errorCode.equals(WSRPMessages.MISSING_PARAMETERS_1))
            qName = new QName("urn:oasis:names:tc:wsrp:v1:types", "MissingParameters");
        else
            qName = new QName("urn:oasis:names:tc:wsrp:v1:types", "OperationFailed");
        WSRPWebServicesFault wse = new WSRPWebServicesFault(qName, wsrpExcep.getMessage(), null, null);
        try
        {
            Document document = XMLUtils.newDocument();
            Element element = document.createElementNS(qName.getNamespaceURI(), qName.getLocalPart());
            wse.clearFaultDetails();
            wse.setFaultDetail(new Element[] {
                element
            });
        }
        catch(Exception exception) { }
        throw wse;
    }

    /**
     * Recognises INVALID_REGISTRATION and MISSING_PARAMETERS_1; INCONSISTENT_PARAMETERS, for
     * example, falls through to OperationFailed here, unlike in handleWSRPException.
     */
    public static void handleWSRPException3(WSRPException wsrpExcep)
    throws RemoteException
    {
        MessageCode errorCode = wsrpExcep.getErrorCode();
        QName qName;
        if(errorCode.equals(WSRPMessages.INVALID_REGISTRATION))
            qName = new QName("urn:oasis:names:tc:wsrp:v1:types", "InvalidRegistration");
        else
        if(errorCode.equals(WSRPMessages.MISSING_PARAMETERS_1))
            qName = new QName("urn:oasis:names:tc:wsrp:v1:types", "MissingParameters");
        else
            qName = new QName("urn:oasis:names:tc:wsrp:v1:types", "OperationFailed");
        WSRPWebServicesFault wse = new WSRPWebServicesFault(qName, wsrpExcep.getMessage(), null, null);
        try
        {
            Document document = XMLUtils.newDocument();
            Element element = document.createElementNS(qName.getNamespaceURI(), qName.getLocalPart());
            wse.clearFaultDetails();
            wse.setFaultDetail(new Element[] {
                element
            });
        }
        catch(Exception exception) { }
        throw wse;
    }

    /**
     * Recognises INVALID_REGISTRATION and ACCESS_DENIED; MISSING_PARAMETERS_1 becomes
     * OperationFailed here, although handleWSRPException3 reports it as MissingParameters.
     */
    public static void handleWSRPException4(WSRPException wsrpExcep)
    throws RemoteException
    {
        MessageCode errorCode = wsrpExcep.getErrorCode();
        QName qName;
        if(errorCode.equals(WSRPMessages.INVALID_REGISTRATION))
            qName = new QName("urn:oasis:names:tc:wsrp:v1:types", "InvalidRegistration");
        else
        if(errorCode.equals(WSRPMessages.ACCESS_DENIED))
            qName = new QName("urn:oasis:names:tc:wsrp:v1:types", "AccessDenied");
        else
            qName = new QName("urn:oasis:names:tc:wsrp:v1:types", "OperationFailed");
        WSRPWebServicesFault wse = new WSRPWebServicesFault(qName, wsrpExcep.getMessage(), null, null);
        try
        {
            Document document = XMLUtils.newDocument();
            Element element = document.createElementNS(qName.getNamespaceURI(), qName.getLocalPart());
            wse.clearFaultDetails();
            wse.setFaultDetail(new Element[] {
                element
            });
        }
        catch(Exception exception) { }
        throw wse;
    }

    /**
     * Union of the two variants above it: INVALID_REGISTRATION, ACCESS_DENIED and
     * MISSING_PARAMETERS_1 keep their names, and everything else becomes OperationFailed.
     */
    public static void handleWSRPException5(WSRPException wsrpExcep)
    throws RemoteException
    {
        MessageCode errorCode = wsrpExcep.getErrorCode();
        // The null start value is always overwritten, since the last else assigns OperationFailed.
        QName qName = null;
        if(errorCode.equals(WSRPMessages.INVALID_REGISTRATION))
            qName = new QName("urn:oasis:names:tc:wsrp:v1:types", "InvalidRegistration");
        else
        if(errorCode.equals(WSRPMessages.ACCESS_DENIED))
            qName = new QName("urn:oasis:names:tc:wsrp:v1:types", "AccessDenied");
        else
        if(errorCode.equals(WSRPMessages.MISSING_PARAMETERS_1))
            qName = new QName("urn:oasis:names:tc:wsrp:v1:types", "MissingParameters");
        else
            qName = new QName("urn:oasis:names:tc:wsrp:v1:types", "OperationFailed");
        WSRPWebServicesFault wse = new WSRPWebServicesFault(qName, wsrpExcep.getMessage(), null, null);
        try
        {
            Document document = XMLUtils.newDocument();
            Element element = document.createElementNS(qName.getNamespaceURI(), qName.getLocalPart());
            wse.clearFaultDetails();
            wse.setFaultDetail(new Element[] {
                element
            });
        }
        catch(Exception exception) { }
        throw wse;
    }

    /**
     * Same three-way shape as handleWSRPException5, but with INCONSISTENT_PARAMETERS in place of
     * ACCESS_DENIED, so ACCESS_DENIED becomes OperationFailed here.
     */
    public static void handleWSRPException6(WSRPException wsrpExcep)
    throws RemoteException
    {
        MessageCode errorCode = wsrpExcep.getErrorCode();
        QName qName = null;
        if(errorCode.equals(WSRPMessages.INVALID_REGISTRATION))
            qName = new QName("urn:oasis:names:tc:wsrp:v1:types", "InvalidRegistration");
        else
        if(errorCode.equals(WSRPMessages.INCONSISTENT_PARAMETERS))
            qName = new QName("urn:oasis:names:tc:wsrp:v1:types", "InconsistentParameters");
        else
        if(errorCode.equals(WSRPMessages.MISSING_PARAMETERS_1))
            qName = new QName("urn:oasis:names:tc:wsrp:v1:types", "MissingParameters");
        else
            qName = new QName("urn:oasis:names:tc:wsrp:v1:types", "OperationFailed");
        WSRPWebServicesFault wse = new WSRPWebServicesFault(qName, wsrpExcep.getMessage(), null, null);
        try
        {
            Document document = XMLUtils.newDocument();
            Element element = document.createElementNS(qName.getNamespaceURI(), qName.getLocalPart());
            wse.clearFaultDetails();
            wse.setFaultDetail(new Element[] {
                element
            });
        }
        catch(Exception exception) { }
        throw wse;
    }

    /**
     * Six codes keep their names: the three of handleWSRPException6 plus INVALID_USER_CATEGORY,
     * INVALID_HANDLE and ACCESS_DENIED. The session, cookie, locale, mode, MIME type, window state
     * and portlet state change codes all become OperationFailed.
     */
    public static void handleWSRPException7(WSRPException wsrpExcep)
    throws RemoteException
    {
        MessageCode errorCode = wsrpExcep.getErrorCode();
        QName qName;
        if(errorCode.equals(WSRPMessages.INVALID_REGISTRATION))
            qName = new QName("urn:oasis:names:tc:wsrp:v1:types", "InvalidRegistration");
        else
        if(errorCode.equals(WSRPMessages.INCONSISTENT_PARAMETERS))
            qName = new QName("urn:oasis:names:tc:wsrp:v1:types", "InconsistentParameters");
        else
        if(errorCode.equals(WSRPMessages.MISSING_PARAMETERS_1))
            qName = new QName("urn:oasis:names:tc:wsrp:v1:types", "MissingParameters");
        else
        if(errorCode.equals(WSRPMessages.INVALID_USER_CATEGORY))
            qName = new QName("urn:oasis:names:tc:wsrp:v1:types", "InvalidUserCategory");
        else
        if(errorCode.equals(WSRPMessages.INVALID_HANDLE))
            qName = new QName("urn:oasis:names:tc:wsrp:v1:types", "InvalidHandle");
        else
        if(errorCode.equals(WSRPMessages.ACCESS_DENIED))
            qName = new QName("urn:oasis:names:tc:wsrp:v1:types", "AccessDenied");
        else
            qName = new QName("urn:oasis:names:tc:wsrp:v1:types", "OperationFailed");
        WSRPWebServicesFault wse = new WSRPWebServicesFault(qName, wsrpExcep.getMessage(), null, null);
        try
        {
            Document document = XMLUtils.newDocument();
            Element element = document.createElementNS(qName.getNamespaceURI(), qName.getLocalPart());
            wse.clearFaultDetails();
            wse.setFaultDetail(new Element[] {
                element
            });
        }
        catch(Exception exception) { }
        throw wse;
    }

    /**
     * Twelve codes keep their names: all of handleWSRPException's set except
     * PORTLET_STATE_CHANGE_REQUIRED, which becomes OperationFailed here while handleWSRPException
     * reports it as PortletStateChangeRequired. The order of tests differs from
     * handleWSRPException, which matters only if two of the constants compare equal.
     */
    public static void handleWSRPException8(WSRPException wsrpExcep)
    throws RemoteException
    {
        MessageCode errorCode = wsrpExcep.getErrorCode();
        QName qName;
        if(errorCode.equals(WSRPMessages.INVALID_REGISTRATION))
            qName = new QName("urn:oasis:names:tc:wsrp:v1:types", "InvalidRegistration");
        else
        if(errorCode.equals(WSRPMessages.INCONSISTENT_PARAMETERS))
            qName = new QName("urn:oasis:names:tc:wsrp:v1:types", "InconsistentParameters");
        else
        if(errorCode.equals(WSRPMessages.MISSING_PARAMETERS_1))
            qName = new QName("urn:oasis:names:tc:wsrp:v1:types", "MissingParameters");
        else
        if(errorCode.equals(WSRPMessages.INVALID_USER_CATEGORY))
            qName = new QName("urn:oasis:names:tc:wsrp:v1:types", "InvalidUserCategory");
        else
        if(errorCode.equals(WSRPMessages.INVALID_HANDLE))
            qName = new QName("urn:oasis:names:tc:wsrp:v1:types", "InvalidHandle");
        else
        if(errorCode.equals(WSRPMessages.ACCESS_DENIED))
            qName = new QName("urn:oasis:names:tc:wsrp:v1:types", "AccessDenied");
        else
        if(errorCode.equals(WSRPMessages.UNSUPPORTED_MODE))
            qName = new QName("urn:oasis:names:tc:wsrp:v1:types", "UnsupportedMode");
        else
        if(errorCode.equals(WSRPMessages.UNSUPPORTED_MIME_TYPE))
            qName = new QName("urn:oasis:names:tc:wsrp:v1:types", "UnsupportedMimeType");
        else
        if(errorCode.equals(WSRPMessages.UNSUPPORTED_WINDOW_STATE))
            qName = new QName("urn:oasis:names:tc:wsrp:v1:types", "UnsupportedWindowState");
        else
        if(errorCode.equals(WSRPMessages.INVALID_SESSION))
            qName = new QName("urn:oasis:names:tc:wsrp:v1:types", "InvalidSession");
        else
        if(errorCode.equals(WSRPMessages.UNSUPPORTED_LOCALE))
            qName = new QName("urn:oasis:names:tc:wsrp:v1:types", "UnsupportedLocale");
        else
        if(errorCode.equals(WSRPMessages.INVALID_COOKIE))
            qName = new QName("urn:oasis:names:tc:wsrp:v1:types", "InvalidCookie");
        else
            qName = new QName("urn:oasis:names:tc:wsrp:v1:types", "OperationFailed");
        WSRPWebServicesFault wse = new WSRPWebServicesFault(qName, wsrpExcep.getMessage(), null, null);
        try
        {
            Document document = XMLUtils.newDocument();
            Element element = document.createElementNS(qName.getNamespaceURI(), qName.getLocalPart());
            wse.clearFaultDetails();
            wse.setFaultDetail(new Element[] {
                element
            });
        }
        catch(Exception exception) { }
        throw wse;
    }

    /**
     * Every code maps to OperationFailed; building the detail element and throwing follow the same
     * steps as in the other variants.
     */
    public static void handleWSRPException9(WSRPException wsrpExcep)
    throws RemoteException
    {
        // The code is fetched but has no effect on the fault; the call still raises a
        // NullPointerException when wsrpExcep is null.
        wsrpExcep.getErrorCode();
        // Built directly without consulting the code, so there is no else-chain as in the other
        // variants.
        QName qName = new QName("urn:oasis:names:tc:wsrp:v1:types", "OperationFailed");
        WSRPWebServicesFault wse = new WSRPWebServicesFault(qName, wsrpExcep.getMessage(), null, null);
        try
        {
            Document document = XMLUtils.newDocument();
            Element element = document.createElementNS(qName.getNamespaceURI(), qName.getLocalPart());
            wse.clearFaultDetails();
            wse.setFaultDetail(new Element[] {
                element
            });
        }
        catch(Exception exception) { }
        throw wse;
    }

    /**
     * Turns a received WSRP Fault into a WSRPException, choosing the MessageCode by the fault's
     * runtime class. The thirteen recognised types mirror the thirteen codes that
     * handleWSRPException maps by name. The original fault is passed as the third constructor
     * argument, and the second argument is always null.
     */
    public static void handleWSRPFault(Fault aWSRPFault)
    throws WSRPException
    {
        // Always reassigned below, since the final else creates an OPERATION_FAILED exception.
        WSRPException wsrpException = null;
        // Tests run in order and the first instanceof that holds wins. A null fault matches none
        // and yields OPERATION_FAILED, as does any Fault whose class is none of the listed types.
        if(aWSRPFault instanceof AccessDeniedFault)
            wsrpException = new WSRPException(WSRPMessages.ACCESS_DENIED, null, aWSRPFault);
        else
        if(aWSRPFault instanceof InconsistentParametersFault)
            wsrpException = new WSRPException(WSRPMessages.INCONSISTENT_PARAMETERS, null, aWSRPFault);
        else
        if(aWSRPFault instanceof InvalidRegistrationFault)
            wsrpException = new WSRPException(WSRPMessages.INVALID_REGISTRATION, null, aWSRPFault);
        else
        if(aWSRPFault instanceof InvalidCookieFault)
            wsrpException = new WSRPException(WSRPMessages.INVALID_COOKIE, null, aWSRPFault);
        else
        if(aWSRPFault instanceof InvalidHandleFault)
            wsrpException = new WSRPException(WSRPMessages.INVALID_HANDLE, null, aWSRPFault);
        else
        if(aWSRPFault instanceof InvalidSessionFault)
            wsrpException = new WSRPException(WSRPMessages.INVALID_SESSION, null, aWSRPFault);
        else
        if(aWSRPFault instanceof InvalidUserCategoryFault)
            wsrpException = new WSRPException(WSRPMessages.INVALID_USER_CATEGORY, null, aWSRPFault);
        else
        if(aWSRPFault instanceof MissingParametersFault)
            wsrpException = new WSRPException(WSRPMessages.MISSING_PARAMETERS_1, null, aWSRPFault);
        else
        if(aWSRPFault instanceof PortletStateChangeRequiredFault)
            wsrpException = new WSRPException(WSRPMessages.PORTLET_STATE_CHANGE_REQUIRED, null, aWSRPFault);
        else
        if(aWSRPFault instanceof UnsupportedLocaleFault)
            wsrpException = new WSRPException(WSRPMessages.UNSUPPORTED_LOCALE, null, aWSRPFault);
        else
        if(aWSRPFault instanceof UnsupportedMimeTypeFault)
            wsrpException = new WSRPException(WSRPMessages.UNSUPPORTED_MIME_TYPE, null, aWSRPFault);
        else
        if(aWSRPFault instanceof UnsupportedModeFault)
            wsrpException = new WSRPException(WSRPMessages.UNSUPPORTED_MODE, null, aWSRPFault);
        else
        if(aWSRPFault instanceof UnsupportedWindowStateFault)
            wsrpException = new WSRPException(WSRPMessages.UNSUPPORTED_WINDOW_STATE, null, aWSRPFault);
        else
            wsrpException = new WSRPException(WSRPMessages.OPERATION_FAILED, null, aWSRPFault);
        // Always reached, so the method never returns normally; a null fault is wrapped rather
        // than rejected.
        throw wsrpException;
    }

    /**
     * Public notice text held as a compile-time constant; none of the methods here read it.
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of Acme Corp., 5724-E76 and 5724-E77, (C) Copyright Acme Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
}
