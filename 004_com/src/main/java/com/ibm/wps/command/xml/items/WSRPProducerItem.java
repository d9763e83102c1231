/*
 * Maps a WSRP producer between the XML configuration format and the portal backend. An item is
 * filled either from an XML element through init, or from a backend ProducerStub through load once
 * the stub is bound by the stub constructor or by locate. exportCreate turns the fields back into
 * XML. create imports a new producer and then calls update, which sends every set field through an
 * ImportProducerCommand and then refreshes access control and the unique name. delete removes the
 * producer by objectID. The fields, objectID and myProducer are shared by all these steps, so the
 * stub must be bound before load, createChildren or delete run.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.portal.ModelException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.wsrp.consumer.DeleteProducerCommand;
import com.ibm.wps.command.wsrp.consumer.ImportProducerCommand;
import com.ibm.wps.command.wsrp.consumer.ProducerStub;
import com.ibm.wps.command.wsrp.consumer.QueryProducersCommand;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.WSRPProducerDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.GeneralMessages;
import com.ibm.wps.util.ObjectID;
import com.ibm.wps.wsrp.consumer.Producer;
import com.ibm.wps.wsrp.exception.WSRPException;
import com.ibm.wps.wsrp.util.WSRPCookieProtocol;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import oasis.names.tc.wsrp.v1.types.Property;

import org.w3c.dom.Element;

public class WSRPProducerItem extends AbstractConfigItem {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final Logger logger = LogManager.getLogManager().getLogger(WSRPProducerItem.class);

    /**
     * The flags and the cookie policy are boxed so that null can mean "not given". exportCreate
     * and update skip a null value and do not write a default.
     */
    Boolean myRegistrationRequired;

    /**
     * Backend stub that this item is bound to. It is set by the stub constructor or by locate, and
     * load and createChildren read it without a null check.
     */
    ProducerStub myProducer;

    Boolean myIsDefault;

    Boolean myIsWSPProducer;

    AccessControlData myAccessControlData;

    LocaleData[] myLocaleData;

    String myHandle;

    String myState;

    Integer myCookiePolicy;

    ParameterData[] myParameterData;

    PreferencesData myUserAttributes; // Use PreferencesData as container

    // for user attributes.

    URL myWsdlUrl;

    URL myServiceDescriptionUrl;

    URL myMarkupUrl;

    URL myRegistrationUrl;

    URL myPortletMgtUrl;

    /**
     * @param configData
     *            configuration data
     */
    public WSRPProducerItem(ConfigData configData) {
        super(configData);
    }

    /**
     * Builds an item for a producer that already exists in the backend. It takes the stub's object
     * ID and marks the item as bound, so no locate step is needed before load.
     */
    WSRPProducerItem(ConfigData configData, ProducerStub producerStub) {
        this(configData);
        objectID = (ObjectID) producerStub.getObjectID();
        myProducer = producerStub;
        bound = true;
    }

    /**
     * creates all WSRP Producers from the backend store
     *
     * @param configData
     *            configuration data
     * @return list of all WSRP Producer configuration items
     * @throws DataBackendException
     * @throws CommandException
     */
    public static List createAll(ConfigData configData) throws DataBackendException, XmlCommandException,
            CommandException {
        // Queries the producers visible to the configured user and wraps each stub in a bound
        // item, in the order of the query result.
        QueryProducersCommand cmd = new QueryProducersCommand();
        cmd.setUser(configData.getPumaUser());
        cmd.execute();
        List producers = cmd.getProducerList();
        Iterator it = producers.iterator();
        List result = new ArrayList(producers.size());
        while (it.hasNext()) {
            result.add(new WSRPProducerItem(configData, (ProducerStub) it.next()));
        }

        return result;
    }

    public String xmlName() {
        return "wsrp-producer";
    }

    /**
     * Fills the item from an XML element, reading attributes first and then child elements. Values
     * that the XML leaves out stay as whatever the helpers return for them, and later steps
     * null-check most of them.
     */
    public void init(Element element) throws XmlFormatException {
        super.init(element);
        myRegistrationRequired = getAttributeBoolean(element, "registration-required"); //$NON-NLS-1$
        myAccessControlData = AccessControlData.initAccessControlData(element, this);
        myLocaleData = LocaleData.initLocaleData(element, this);
        myIsDefault = getAttributeBoolean(element, "default"); //$NON-NLS-1$
        myHandle = getAttributeString(element, "handle"); //$NON-NLS-1$
        myState = getAttributeString(element, "state"); //$NON-NLS-1$
        myCookiePolicy = getAttributeInt(element, "cookiepolicy", this); //$NON-NLS-1$

        myIsWSPProducer = getAttributeBoolean(element, "wspproducer");
        myParameterData = ParameterData.initParameterData(element, this);
        // Only the first preferences element is used as the user-attribute container. Any further
        // ones are ignored, and if there are none myUserAttributes is left unchanged.
        PreferencesData[] temp = PreferencesData.initPreferencesData(element, this);
        if (temp != null && temp.length > 0) {
            myUserAttributes = temp[0];
        }

        // Each endpoint is read from the text of its own child element and parsed as a URL.
        myWsdlUrl = getChildTextURL(element, "wsdl-url", this);
        myServiceDescriptionUrl = getChildTextURL(element, "service-description-url", this);
        myMarkupUrl = getChildTextURL(element, "markup-url", this);
        myRegistrationUrl = getChildTextURL(element, "registration-url", this);
        myPortletMgtUrl = getChildTextURL(element, "portlet-mgt-url", this);
    }

    public void load() throws CommandException, XmlCommandException {
        Producer p = myProducer.getInternalProducer();
        // The stub's stored policy is converted through WSRPCookieProtocol before boxing, so
        // myCookiePolicy holds the converted value, not the raw one.
        myCookiePolicy = new Integer(WSRPCookieProtocol.getInitCookiePolicy(myProducer.getInitCookiePolicy()));
        try {
            // Interface endpoints are copied only when the stub has them, so an absent endpoint
            // keeps its previous value. A MalformedURLException or WSRPException from any step in
            // this block is wrapped as an XmlCommandException naming "load".
            myRegistrationRequired = new Boolean(myProducer.isRegistrationRequired());

            if (myProducer.getMarkupInterfaceEndPoint() != null) {
                myMarkupUrl = new URL(myProducer.getMarkupInterfaceEndPoint());
            }
            if (myProducer.getPortletManagementInterfaceEndPoint() != null) {
                myPortletMgtUrl = new URL(myProducer.getPortletManagementInterfaceEndPoint());
            }
            if (myProducer.getRegistrationInterfaceEndPoint() != null) {
                myRegistrationUrl = new URL(myProducer.getRegistrationInterfaceEndPoint());
            }
            if (myProducer.getServiceDescriptionInterfaceEndPoint() != null) {
                myServiceDescriptionUrl = new URL(myProducer.getServiceDescriptionInterfaceEndPoint());
            }
            myWsdlUrl = new URL(myProducer.getWsdlEndPoint());
        } catch (MalformedURLException e) {
            throw new XmlCommandException(GeneralMessages.EXCEPTION_IN_1, new Object[] {"load"}, this, e); //$NON-NLS-1$
        } catch (WSRPException e) {
            throw new XmlCommandException(GeneralMessages.EXCEPTION_IN_1, new Object[] {"load"}, this, e); //$NON-NLS-1$
        }
        try {
            // Builds one LocaleData per locale the stub reports, holding that locale's title and
            // description. The two remaining constructor arguments are passed as null.
            Iterator locales = myProducer.getLocales().iterator();
            List localeData = new ArrayList();
            while (locales.hasNext()) {
                Locale locale = (Locale) locales.next();
                localeData.add(new LocaleData(locale, myProducer.getTitle(locale), myProducer
                        .getDescription(locale), null, null, this));
            }
            myLocaleData = (LocaleData[]) localeData.toArray(new LocaleData[0]);
        } catch (ModelException e) {
            throw new XmlCommandException(XmlCommandMessages.CANNOT_CREATE_ITEM_1, new Object[] {"wsrp-producer"}, this, e);
        }
        Iterator it;
        try {
            // Registration handle, state and properties are read only when a registration context
            // exists. Otherwise those fields keep their previous values.
            if (p.getRegistrationContext() != null) {
                myHandle = p.getRegistrationContext().getRegistrationHandle();
                byte[] bytes = p.getRegistrationContext().getRegistrationState();
                if (bytes != null && bytes.length > 0) {
                    // The bytes are decoded with the platform default charset. update encodes them
                    // with getBytes in the same way, so they round-trip on the same platform.
                    // Empty or null state leaves myState unchanged.
                    myState = new String(bytes);
                }
                Property[] prop = p.getRegistrationData().getRegistrationProperties();
                if (prop != null && prop.length > 0) {
                    // Each registration property becomes one ParameterData holding its name and
                    // string value. A null or empty property array leaves myParameterData as it
                    // was.
                    myParameterData = new ParameterData[prop.length];
                    for (int i = 0; i < prop.length; i++) {
                        myParameterData[i] = new ParameterData(prop[i].getName(), prop[i].getStringValue(), this);
                    }
                }

            }

            // The iterator is fetched inside the try, so a WSRPException from it is reported the
            // same way as a registration failure.
            it = p.getUserAttributes();
        } catch (WSRPException e) {
            throw new XmlCommandException(XmlCommandMessages.CANNOT_CREATE_ITEM_1, new Object[] {"wsrp-producer"}, this, e);
        }
        // The iterator is drained into a list. The elements must be Strings, because toArray
        // writes them into a String array. With no attributes, myUserAttributes keeps its previous
        // value.
        List temp = new ArrayList();
        while (it.hasNext()) {
            temp.add(it.next());
        }
        if (temp.size() > 0) {
            myUserAttributes = new PreferencesData(
                "userattributes", false, (String[]) temp.toArray(new String[0]), this); //$NON-NLS-1$
        }

        // Access control always starts as a fresh object bound to this item, whatever was there
        // before.
        myAccessControlData = new AccessControlData(this);
    }

    /**
     * Starts from the element that exportLocate builds and adds each attribute only when its field
     * is non-null. It then appends child elements in a fixed order: the five URLs, the parameters,
     * the user attributes, the locales and finally access control.
     */
    public Element exportCreate() throws XmlCommandException {
        Element export = exportLocate();
        if (myCookiePolicy != null) {
            export.setAttribute("cookiepolicy", myCookiePolicy.toString());
        }
        if (myHandle != null) {
            export.setAttribute("handle", myHandle); //$NON-NLS-1$
        }
        if (myIsDefault != null) {
            export.setAttribute("default", myIsDefault.toString()); //$NON-NLS-1$
        }
        if (myIsWSPProducer != null) {
            export.setAttribute("wspproducer", myIsWSPProducer.toString());
        }
        if (myState != null) {
            export.setAttribute("state", myState); //$NON-NLS-1$
        }
        if (myWsdlUrl != null) {
            Element url = configData.outputDocument.createElement("wsdl-url");
            url.appendChild(configData.outputDocument.createTextNode(myWsdlUrl.toString()));
            export.appendChild(url);
        }
        if (myServiceDescriptionUrl != null) {
            Element url = configData.outputDocument.createElement("service-description-url");
            url.appendChild(configData.outputDocument.createTextNode(myServiceDescriptionUrl.toString()));
            export.appendChild(url);
        }
        if (myMarkupUrl != null) {
            Element url = configData.outputDocument.createElement("markup-url");
            url.appendChild(configData.outputDocument.createTextNode(myMarkupUrl.toString()));
            export.appendChild(url);
        }
        if (myRegistrationUrl != null) {
            Element url = configData.outputDocument.createElement("registration-url");
            url.appendChild(configData.outputDocument.createTextNode(myRegistrationUrl.toString()));
            export.appendChild(url);
        }
        if (myPortletMgtUrl != null) {
            Element url = configData.outputDocument.createElement("portlet-mgt-url");
            url.appendChild(configData.outputDocument.createTextNode(myPortletMgtUrl.toString()));
            export.appendChild(url);
        }
        if (myParameterData != null) {
            for (int i = 0; i < myParameterData.length; i++) {
                export.appendChild(myParameterData[i].export());
            }
        }
        if (myUserAttributes != null) {
            export.appendChild(myUserAttributes.export());
        }
        if (myLocaleData != null) {
            for (int i = 0; i < myLocaleData.length; i++) {
                export.appendChild(myLocaleData[i].export());
            }
        }
        if (myAccessControlData != null) {
            export.appendChild(myAccessControlData.export());
        }
        return export;
    }

    /**
     * Each call runs a new producer query. Matching by objectID comes first, and the unique-name
     * object ID is tried only if no stub is bound. Whatever stub ends up bound supplies the
     * objectID, and the result tells whether one was found.
     */
    public boolean locate() throws XmlCommandException, DataBackendException, CommandException {
        QueryProducersCommand cmd = new QueryProducersCommand();
        cmd.setUser(configData.getPumaUser());

        cmd.execute();
        List producers = cmd.getProducerList();
        if (objectID != null) {
            Iterator it = producers.iterator();
            while (it.hasNext()) {
                ProducerStub stub = (ProducerStub) it.next();
                if (objectID.equals(stub.getObjectID())) {
                    myProducer = stub;
                    break;
                }
            }
        }
        // If not found by object ID, use the unique name to locate this producer
        if (myProducer == null) {
            // Example: an item whose XML object ID belongs to no current producer, but whose
            // unique name resolves to the ID of an existing stub, is bound to that stub here, and
            // its objectID is then replaced with the stub's ID.
            ObjectID unID = this.getUniqueNameOID();
            if (unID != null) {
                Iterator it = producers.iterator();
                while (it.hasNext()) {
                    ProducerStub stub = (ProducerStub) it.next();
                    if (unID.equals(stub.getObjectID())) {
                        myProducer = stub;
                        break;
                    }
                }
            }
        }
        if (myProducer != null) {
            objectID = (ObjectID) myProducer.getObjectID();
            return true;
        }
        return false;
    }

    /**
     * Needs a bound myProducer. It finds the producer's descriptor and wraps each application
     * under it as an ApplicationItem child.
     */
    public List createChildren() throws XmlCommandException, DataBackendException {
        List result = new ArrayList();
        WSRPProducerDescriptor desc = WSRPProducerDescriptor.find(myProducer.getObjectID());
        ApplicationDescriptor[] applications = ApplicationDescriptor.findAll(desc);
        for (int i = 0; i < applications.length; i++) {
            result.add(new ApplicationItem(configData, applications[i]));
        }
        return result;
    }

    /**
     * The import first runs with only the locale texts, user, WSDL URL and any preset objectID.
     * The backend-assigned ID is then stored, and update applies every other field to the new
     * producer. myLocaleData must be non-null here.
     */
    public void create() throws XmlCommandException, CommandException, DataBackendException,

    ConcurrentModificationException {
        ImportProducerCommand cmd = new ImportProducerCommand();
        XmlLocalizedImpl localizedData = new XmlLocalizedImpl();
        // Each locale's title and description are handed to the same localized-data object before
        // it is set on the command.
        for (int i = 0; i < myLocaleData.length; i++) {
            localizedData.setAll(myLocaleData[i].title, myLocaleData[i].description, myLocaleData[i].locale);
        }
        cmd.setLocalizedInformation(localizedData);
        cmd.setUser(configData.getPumaUser());
        if (myWsdlUrl != null) {
            cmd.setWsdlUrl(myWsdlUrl.toString());
        }
        if (objectID != null) {
            cmd.setObjectID(objectID);
        }

        cmd.execute();
        objectID = (ObjectID) cmd.getObjectID();
        update();
    }

    /**
     * Sends all fields to the producer with the current objectID through a second import command.
     * myLocaleData and myParameterData are iterated without null checks, so both must be set by
     * init or load before this runs.
     */
    public void update() throws XmlCommandException, DataBackendException, ConcurrentModificationException,
            CommandException {
        ImportProducerCommand cmd = new ImportProducerCommand();
        XmlLocalizedImpl localizedData = new XmlLocalizedImpl();
        for (int i = 0; i < myLocaleData.length; i++) {
            localizedData.setAll(myLocaleData[i].title, myLocaleData[i].description, myLocaleData[i].locale);
        }
        cmd.setLocalizedInformation(localizedData);
        for (int i = 0; i < myParameterData.length; i++) {
            // Parameter values are cast to String, so a value of any other type fails here with a
            // ClassCastException.
            cmd.setRegistrationProperty(myParameterData[i].name, (String) myParameterData[i].value);
        }

        if (myUserAttributes != null) {

            for (int i = 0; i < myUserAttributes.values.length; i++) {
                cmd.setUserAttribute(myUserAttributes.values[i].toString());
            }
        }

        if (myRegistrationRequired != null) {
            cmd.setRegistrationRequired(myRegistrationRequired.booleanValue());
        }

        // The handle is passed even when it is null, unlike the state and the URLs, which are set
        // only when present.
        cmd.setRegistrationHandle(myHandle);

        if (myState != null) {
            cmd.setRegistrationState(myState.getBytes());
        }

        cmd.setUser(configData.getPumaUser());
        cmd.setObjectID(objectID);
        if (myWsdlUrl != null) {
            cmd.setWsdlUrl(myWsdlUrl.toString());
        }

        if (myMarkupUrl != null) {
            cmd.setMarkupURL(myMarkupUrl.toString());
        }
        if (myPortletMgtUrl != null) {
            cmd.setPortletManagementURL(myPortletMgtUrl.toString());
        }

        if (myRegistrationUrl != null) {
            cmd.setRegistrationURL(myRegistrationUrl.toString());
        }
        if (myServiceDescriptionUrl != null) {
            cmd.setServiceDescriptionURL(myServiceDescriptionUrl.toString());
        }
        if (myIsWSPProducer != null) {
            cmd.setWSPProducer(myIsWSPProducer.booleanValue());
        }
        if (myIsDefault != null) {
            cmd.setWSPProducer(myIsDefault.booleanValue());
        }
        if (myCookiePolicy != null) {
            cmd.setInitCookiePolicy(myCookiePolicy.intValue());
        }

        // The producer is written before the access control and the unique name are updated,
        // because both of those work on the producer as stored.
        cmd.execute();
        if (myAccessControlData != null) {
            myAccessControlData.update();
        }

        updateUniqueName();
    }

    /**
     * Deletes by objectID for the configured user, so the item must have been bound or created
     * first.
     */
    public void delete() throws DataBackendException, ConcurrentModificationException, XmlCommandException,
            CommandException {
        DeleteProducerCommand cmd = new DeleteProducerCommand();
        cmd.setProducer(objectID);
        cmd.setUser(configData.getPumaUser());

        cmd.execute();
    }

    /**
     * Debug dump, one tab-indented line per field. The optional flags, URLs, parameters, user
     * attributes and access control appear only when set.
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer(super.toString());
        buffer.append("\tlocaledata: ").append(this.myLocaleData).append("\n"); //$NON-NLS-1$
        buffer.append("\tregistrationrequired: ").append(this.myRegistrationRequired).append("\n"); //$NON-NLS-1$ //$NON-NLS-2$
        buffer.append("\tproducer: ").append(this.myProducer).append("\n"); //$NON-NLS-1$
        buffer.append("\thandle: ").append(this.myHandle).append("\n"); //$NON-NLS-1$
        if (myIsWSPProducer != null) {
            buffer.append("\twspproducer: ").append(myIsWSPProducer.toString()).append("\n");
        }
        if (myIsDefault != null) {
            buffer.append("\tdefault: ").append(this.myIsDefault).append("\n"); //$NON-NLS-1$
        }
        buffer.append("\tcookiepolicy: ").append(this.myCookiePolicy).append("\n"); //$NON-NLS-1$
        buffer.append("\tstate: ").append(this.myState).append("\n"); //$NON-NLS-1$
        if (myWsdlUrl != null) {
            buffer.append("\twsdl url:").append(myWsdlUrl.toString()).append("\n");
        }
        if (myMarkupUrl != null) {
            buffer.append("\tmarkup url:").append(myMarkupUrl.toString()).append("\n");
        }
        if (myPortletMgtUrl != null) {
            buffer.append("\tportlet mgt url:").append(myPortletMgtUrl.toString()).append("\n");
        }
        if (myRegistrationUrl != null) {
            buffer.append("\tregistration url:").append(myRegistrationUrl.toString()).append("\n");
        }
        if (myServiceDescriptionUrl != null) {
            buffer.append("\tservice descr. url:").append(myServiceDescriptionUrl.toString()).append("\n");
        }
        for (int i = 0; myParameterData != null && i < myParameterData.length; i++) {
            buffer.append("\tparameters:").append(myParameterData[i].toString()).append("\n"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        if (myUserAttributes != null) {
            buffer.append("\tuserAttributes:").append(myUserAttributes.toString()).append("\n"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        if (myAccessControlData != null) {
            buffer.append("\taccess-control:").append(this.myAccessControlData.toString()).append("\n"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return buffer.toString();
    }

}
