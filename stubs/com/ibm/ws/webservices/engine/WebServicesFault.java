/* Stand-in for the application server's web services fault (com.ibm.ws.webservices.engine.WebServicesFault):
 * a remote exception carrying a SOAP fault's code, string, actor and detail elements. */
package com.ibm.ws.webservices.engine;

import java.rmi.RemoteException;
import javax.xml.namespace.QName;
import org.w3c.dom.Element;

public class WebServicesFault extends RemoteException {
    protected QName faultCode;
    protected String faultString;
    protected String faultActor;
    protected Element[] faultDetails;

    public WebServicesFault() {
    }

    public WebServicesFault(Exception cause) {
        super(cause == null ? null : cause.toString(), cause);
        faultString = cause == null ? null : cause.toString();
    }

    public WebServicesFault(QName faultCode, String faultString, String faultActor, Element[] faultDetails) {
        super(faultString);
        this.faultCode = faultCode;
        this.faultString = faultString;
        this.faultActor = faultActor;
        this.faultDetails = faultDetails;
    }

    public QName getFaultCode() {
        return faultCode;
    }

    public void setFaultCode(QName faultCode) {
        this.faultCode = faultCode;
    }

    public String getFaultString() {
        return faultString;
    }

    public void setFaultString(String faultString) {
        this.faultString = faultString;
    }

    public String getFaultActor() {
        return faultActor;
    }

    public Element[] getFaultDetails() {
        return faultDetails;
    }

    public void setFaultDetail(Element[] details) {
        this.faultDetails = details;
    }

    public String getMessage() {
        return faultString != null ? faultString : super.getMessage();
    }
}
