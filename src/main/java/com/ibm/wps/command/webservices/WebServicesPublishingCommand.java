package com.ibm.wps.command.webservices;

import java.net.MalformedURLException;

import org.uddi4j.UDDIException;
import org.uddi4j.client.UDDIProxy;
import org.uddi4j.response.AuthToken;
import org.uddi4j.transport.TransportException;

/**
 * What the commands that change a UDDI registry share: its publish URL and the registry user's
 * name and password, with which {@link #createUddiProxy()} gets the authorization token.
 */
public abstract class WebServicesPublishingCommand extends WebServicesInquiryCommand {

    protected AuthToken authToken = null;
    protected String publishUrl = null;
    protected String uddiUserName = null;
    protected String uddiUserCred = null;

    public void setPublishUrl(String url) {
        publishUrl = url;
    }

    public String getPublishUrl() {
        return publishUrl;
    }

    public void setUddiUserName(String name) {
        uddiUserName = name;
    }

    public String getUddiUserName() {
        return uddiUserName;
    }

    public void setUddiUserCred(String cred) {
        uddiUserCred = cred;
    }

    String getPublishUrlSetting() {
        return publishUrl;
    }

    /** A UDDI client for the publish URL (and the inquiry URL, if given), signed in as the registry user. */
    protected UDDIProxy createUddiProxy() throws MalformedURLException, UDDIException, TransportException {
        UDDIProxy proxy = new UDDIProxy();
        proxy.setPublishURL(publishUrl);
        if (inquiryUrl != null) {
            proxy.setInquiryURL(inquiryUrl);
        }
        authToken = proxy.get_authToken(uddiUserName, uddiUserCred);
        return proxy;
    }

    public boolean isReadyToCallExecute() {
        return publishUrl != null && publishUrl.length() > 0 && uddiUserName != null && uddiUserCred != null;
    }

    public void reset() {
        super.reset();
        authToken = null;
    }
}
