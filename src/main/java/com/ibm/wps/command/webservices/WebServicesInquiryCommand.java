package com.ibm.wps.command.webservices;

import com.ibm.wps.command.AbstractCommand;

import java.net.MalformedURLException;
import java.util.Properties;

import org.uddi4j.UDDIException;
import org.uddi4j.client.UDDIProxy;
import org.uddi4j.transport.TransportException;

/**
 * What the commands that read a UDDI registry share: the registry's inquiry URL, the most rows a
 * find returns (0: as many as the registry gives) and the UDDI client they talk through.
 */
public abstract class WebServicesInquiryCommand extends AbstractCommand {

    protected UDDIProxy uddiProxy = null;
    protected String inquiryUrl = null;
    protected int maxRows = 0;

    /** the UDDI client's URL properties as they were before {@link #pushURLSettings()} */
    private Properties pushedSettings = null;

    public void setInquiryUrl(String url) {
        inquiryUrl = url;
    }

    public String getInquiryUrl() {
        return inquiryUrl;
    }

    public void setMaxRows(int rows) {
        maxRows = rows;
    }

    /** A UDDI client for the inquiry URL. */
    protected UDDIProxy createUddiProxy() throws MalformedURLException, UDDIException, TransportException {
        UDDIProxy proxy = new UDDIProxy();
        proxy.setInquiryURL(inquiryUrl);
        return proxy;
    }

    /**
     * Sets the UDDI client's URL properties (read by every client made during the call) to this
     * command's URLs; {@link #popURLSettings()} puts back the former ones.
     */
    protected void pushURLSettings() {
        pushedSettings = new Properties();
        push(UDDIProxy.INQUIRY_URL_PROPERTY, inquiryUrl);
        push(UDDIProxy.PUBLISH_URL_PROPERTY, getPublishUrlSetting());
    }

    protected void popURLSettings() {
        if (pushedSettings == null) {
            return;
        }
        pop(UDDIProxy.INQUIRY_URL_PROPERTY);
        pop(UDDIProxy.PUBLISH_URL_PROPERTY);
        pushedSettings = null;
    }

    /** the publish URL this command talks to, none for inquiries */
    String getPublishUrlSetting() {
        return null;
    }

    private void push(String name, String value) {
        String old = System.getProperty(name);
        if (old != null) {
            pushedSettings.setProperty(name, old);
        }
        if (value != null) {
            System.setProperty(name, value);
        }
    }

    private void pop(String name) {
        String old = pushedSettings.getProperty(name);
        if (old == null) {
            System.clearProperty(name);
        } else {
            System.setProperty(name, old);
        }
    }

    public boolean isReadyToCallExecute() {
        return inquiryUrl != null && inquiryUrl.length() > 0;
    }

    public void reset() {
        super.reset();
        uddiProxy = null;
    }
}
