/*
 * Maps one WSRP producer known to the portal's consumer side onto a "wsrp-producer" XML
 * configuration element, and back again. On input, init reads attributes and child elements into
 * the my* fields. Then locate matches an existing producer, first by object ID and then by unique
 * name. Then create, update or delete turn those fields into producer commands. On output, load
 * copies a bound ProducerStub's settings into the same fields, and exportCreate writes them out as
 * an element. Setting any of the four interface URLs (service description, markup, registration,
 * portlet management) picks the offline import path over the online create or modify path.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.portal.ModelException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.wsrp.consumer.CreateProducerCommand;
import com.ibm.wps.command.wsrp.consumer.DeleteProducerCommand;
import com.ibm.wps.command.wsrp.consumer.ImportProducerCommand;
import com.ibm.wps.command.wsrp.consumer.ModifyProducerCommand;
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

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import oasis.names.tc.wsrp.v1.types.Property;

import org.w3c.dom.Element;

/**
 * Holds the context (consumer) part of a wsrp producer.
 */
public class WSRPProducerItem extends AbstractConfigItem {

    /** CopyRights string */
    private final static String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft, 5724-E76 and 5724-E77, (C) "
            + "Copyright Examplesoft Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted "
            + "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with "
            + "Examplesoft Corp.";

    /** Lazily resolved class object used for the logger lookup */
    static Class cachedWSRPProducerItemClass;

    /**
     * The logger is keyed by this class; classForName resolves it only while the cached static
     * field is still null, and the result is stored there.
     */
    private final static Logger logger = LogManager.getLogManager().getLogger(
        cachedWSRPProducerItemClass
            != null ? cachedWSRPProducerItemClass : (cachedWSRPProducerItemClass = classForName("com.ibm.wps.command.xml.items.WSRPProducerItem")));

    /**
     * Boxed Boolean and Integer fields let null stand for "not given"; exportCreate, update and
     * toString act on a value only when it is non-null.
     */
    Boolean myRegistrationRequired;
    ProducerStub myProducer;
    Boolean myIsDefault;
    Boolean myIsWSPProducer;
    Boolean myForceCreation;
    AccessControlData myAccessControlData;
    /**
     * Title and description per locale; create and update merge every entry into one
     * localized-data object for the producer commands.
     */
    LocaleData[] myLocaleData;
    String myHandle;
    String myState;
    /**
     * Integer cookie policy code: init reads it from the "cookiepolicy" attribute, and load
     * derives it from the stub through WSRPCookieProtocol.
     */
    Integer myCookiePolicy;
    ParameterData[] myParameterData;
    /**
     * Holds the user attribute names; init keeps only the first preferences element, and load
     * builds it under the name "userattributes".
     */
    PreferencesData myUserAttributes;

    /**
     * If any of the four URLs after this one is non-null, create and update take the offline
     * import path; the WSDL URL alone does not decide the path.
     */
    String myWsdlUrl;
    String myServiceDescriptionUrl;
    String myMarkupUrl;
    String myRegistrationUrl;
    String myPortletMgtUrl;

    /**
     * Constructs a blank wsrp producer item. You should initialize it if you
     * use this constructor.
     */
    public WSRPProducerItem(ConfigData configData) {
        // Leaves the item without object ID or producer stub; init and then locate are expected to
        // fill them.
        super(configData);
    }

    /**
     * Constructs a wsrp producer item with a given producer stub
     */
    WSRPProducerItem(ConfigData configData, ProducerStub producerStub) {
        this(configData);
        // The object ID comes from the stub, so a later locate finds the same producer by ID;
        // bound marks the item as mirroring an existing producer.
        this.objectID = (ObjectID) producerStub.getObjectID();
        this.myProducer = producerStub;
        this.bound = true;
    }

    /**
     * Returns all wsrp producers in the system
     * 
     * @return a List of WSRPProducerItem
     */
    public static List createAll(ConfigData configData)
        throws DataBackendException, XmlCommandException, CommandException {
        // Runs the query as the configuration's user and wraps each returned stub in a bound item,
        // in the order the command returns them.
        QueryProducersCommand cmd = new QueryProducersCommand();
        cmd.setUser(configData.getPumaUser());
        cmd.execute();
        List producers = cmd.getProducerList();
        Iterator it = producers.iterator();

        // Sized to the producer count because exactly one item is added per stub.
        List result = new ArrayList(producers.size());
        while (it.hasNext()) {
            result.add(new WSRPProducerItem(configData, (ProducerStub) it.next()));
        }
        return result;
    }
    /**
     * Element name this item is read from and exported as.
     */
    public String xmlName() {
        return "wsrp-producer";
    }

    public void init(Element element) throws XmlFormatException {
        // The base init runs first; then each attribute and child element of the producer element
        // is copied into its field.
        super.init(element);
        myRegistrationRequired =
            AbstractConfigItem.getAttributeBoolean(element, "registration-required");
        myAccessControlData = AccessControlData.initAccessControlData(element, this);
        myLocaleData = LocaleData.initLocaleData(element, this);
        myIsDefault = AbstractConfigItem.getAttributeBoolean(element, "default");
        myHandle = AbstractConfigItem.getAttributeString(element,"handle");
        myState = AbstractConfigItem.getAttributeString(element,"state");
        myCookiePolicy = AbstractConfigItem.getAttributeInt(element,"cookiepolicy", this);
        myIsWSPProducer = AbstractConfigItem.getAttributeBoolean(element, "wspproducer");
        myForceCreation = AbstractConfigItem.getAttributeBoolean(element, "force");
        myParameterData = ParameterData.initParameterData(element, this);
        // Only the first preferences element is used; if there is none, myUserAttributes keeps
        // whatever value it had.
        PreferencesData[] temp = PreferencesData.initPreferencesData(element, this);
        if (temp != null && temp.length > 0) {
            myUserAttributes = temp[0];
        }
        // Each URL is the text of a child element of that name, the same names exportCreate
        // writes.
        myWsdlUrl = AbstractConfigItem.getChildText(element, "wsdl-url");
        myServiceDescriptionUrl =
            AbstractConfigItem.getChildText(element, "service-description-url");
        myMarkupUrl = AbstractConfigItem.getChildText(element, "markup-url");
        myRegistrationUrl = AbstractConfigItem.getChildText(element, "registration-url");
        myPortletMgtUrl = AbstractConfigItem.getChildText(element, "portlet-mgt-url");
    }

    /**
     * Requires myProducer to be set, by the stub constructor or by locate; it fills the fields
     * from the stub and from its internal Producer.
     */
    public void load() throws CommandException, XmlCommandException {

        // The raw producer supplies the registration context, the registration properties and the
        // user attributes further down.
        Producer p = myProducer.getInternalProducer();

        // Turns the stub's initial cookie policy into the integer code that exportCreate writes as
        // "cookiepolicy".
        myCookiePolicy =
            new Integer(WSRPCookieProtocol.getInitCookiePolicy(myProducer.getInitCookiePolicy()));
        try {
            myRegistrationRequired = new Boolean(myProducer.isRegistrationRequired());

            // Each endpoint replaces its field only when the stub reports one, so a URL set
            // earlier by init survives a null endpoint.
            if (myProducer.getMarkupInterfaceEndPoint() != null) {
                myMarkupUrl = myProducer.getMarkupInterfaceEndPoint();
            }
            if (myProducer.getPortletManagementInterfaceEndPoint() != null) {
                myPortletMgtUrl = myProducer.getPortletManagementInterfaceEndPoint();
            }
            if (myProducer.getRegistrationInterfaceEndPoint() != null) {
                myRegistrationUrl = myProducer.getRegistrationInterfaceEndPoint();
            }
            if (myProducer.getServiceDescriptionInterfaceEndPoint() != null) {
                myServiceDescriptionUrl = myProducer.getServiceDescriptionInterfaceEndPoint();
            }
            if (myProducer.getWsdlEndPoint() != null) {
                myWsdlUrl = myProducer.getWsdlEndPoint();
            }
        } catch (WSRPException e) {
            // WSRP failures while reading the endpoints are wrapped with "load" as the message
            // argument.
            throw new XmlCommandException(GeneralMessages.EXCEPTION_IN_1, new Object[] { "load" }, this,e);
        }

        try {
            // One LocaleData per locale of the stub, carrying that locale's title and description;
            // an empty locale set gives a zero-length array rather than null.
            Iterator locales = myProducer.getLocales().iterator();
            List localeData = new ArrayList();
            while (locales.hasNext()) {
                Locale locale = (Locale) locales.next();
                localeData.add(new LocaleData(locale, myProducer.getTitle(locale), myProducer.getDescription(locale), null, null, this));
                
            }
            myLocaleData = (LocaleData[])localeData.toArray(new LocaleData[0]);
        } catch (ModelException e) {
            throw new XmlCommandException(
                XmlCommandMessages.CANNOT_CREATE_ITEM_1,
                new Object[] { "wsrp-producer" },
               this,
               e);
        }

        try {
            // possibly not registered
            if (p.getRegistrationContext() != null) {
                myHandle = p.getRegistrationContext().getRegistrationHandle();
                // The registration state is stored as bytes and becomes a String in the platform
                // default charset; update turns it back with getBytes(). A null or empty state
                // leaves myState unchanged.
                byte[] bytes = p.getRegistrationContext().getRegistrationState();
                if (bytes != null && bytes.length > 0) {
                    myState = new String(bytes);
                }
            }

            // Each registration property becomes a name and string-value parameter; with no
            // properties, myParameterData keeps its previous value.
            Property[] prop = p.getRegistrationData().getRegistrationProperties();

            if (prop != null && prop.length > 0) {
                myParameterData = new ParameterData[prop.length];

                for (int i = 0; i < prop.length; i++) {
                    myParameterData[i] =
                        new ParameterData(
                            prop[i].getName(),
                            prop[i].getStringValue(),
                            this);
                }
            }
            // The user attribute names are collected into a String array; with none,
            // myUserAttributes keeps its previous value.
            Iterator it = p.getUserAttributes();
            List temp = new ArrayList();
            while (it.hasNext()) {
                temp.add(it.next());
            }
            if (temp.size() > 0) {
                myUserAttributes =
                    new PreferencesData(
                        "userattributes",
                        false,
                        (String[]) temp.toArray(new String[0]),
                        this);
            }

        } catch (WSRPException e1) {
            throw new XmlCommandException(
                XmlCommandMessages.CANNOT_CREATE_ITEM_1,
                new Object[] { "wsrp-producer" },
                this,e1);
        }
        // Access control data is always replaced with a fresh object tied to this item, after all
        // other fields are loaded.
        myAccessControlData = new AccessControlData(this);

    }

    public Element exportCreate() throws XmlCommandException {
        // Starts from the element that exportLocate builds. Non-null values are then added in this
        // order: attributes, URL child elements, parameters, user attributes, locales and access
        // control.
        Element export = exportLocate();

        if (myCookiePolicy != null) {
            export.setAttribute("cookiepolicy", myCookiePolicy.toString());
        }
        if (myHandle != null) {
            export.setAttribute("handle", myHandle);
        }
        if (myIsDefault != null) {
            export.setAttribute("default", myIsDefault.toString());
        }
        if (myIsWSPProducer != null) {
            export.setAttribute("wspproducer", myIsWSPProducer.toString());
        }

        if (myState != null) {
            export.setAttribute("state", myState);
        }
        if (myWsdlUrl != null) {
            // Each URL becomes a child element holding only a text node, in the shape init reads
            // back through getChildText.
            Element url = configData.outputDocument.createElement("wsdl-url");
            url.appendChild(configData.outputDocument.createTextNode(myWsdlUrl));
            export.appendChild(url);
        }
        if (myServiceDescriptionUrl != null) {
            Element url = configData.outputDocument.createElement("service-description-url");
            url.appendChild(configData.outputDocument.createTextNode(myServiceDescriptionUrl));
            export.appendChild(url);
        }
        if (myMarkupUrl != null) {
            Element url = configData.outputDocument.createElement("markup-url");
            url.appendChild(configData.outputDocument.createTextNode(myMarkupUrl));
            export.appendChild(url);
        }
        if (myRegistrationUrl != null) {
            Element url = configData.outputDocument.createElement("registration-url");
            url.appendChild(configData.outputDocument.createTextNode(myRegistrationUrl));
            export.appendChild(url);
        }
        if (myPortletMgtUrl != null) {
            Element url = configData.outputDocument.createElement("portlet-mgt-url");
            url.appendChild(configData.outputDocument.createTextNode(myPortletMgtUrl));
            export.appendChild(url);
        }

        // Each parameter, locale and the access control data export their own child elements,
        // appended in array order.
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

    public boolean locate()
        throws XmlCommandException, DataBackendException, CommandException {

        // Fetches every producer visible to the configuration's user; both searches below scan
        // this one list.
        QueryProducersCommand cmd = new QueryProducersCommand();
        cmd.setUser(this.configData.getPumaUser());
        cmd.execute();
        List producers = cmd.getProducerList();

        // The labeled block lets break search leave both the loop and the if as soon as the first
        // ID match is found.
        search : 
        {
            if (this.objectID != null) {
                // try to find producer by identical oid
                Iterator it = producers.iterator();
                ProducerStub stub;
                while (it.hasNext()) {
                    stub = (ProducerStub) it.next();
                    if (this.objectID.equals(stub.getObjectID())) {
                        myProducer = stub;
                        break search;
                    }
                }
            }
        } // search

        search : 
        {
            // The unique-name search runs only when myProducer is still null. A stub that was
            // already set is kept if no ID match replaces it.
            if (this.myProducer == null) {
                // try to find producer by identical unique-name
                ObjectID unID = getUniqueNameOID();
                if (unID != null) {
                    Iterator it = producers.iterator();

                    ProducerStub stub;
                    while (it.hasNext()) {
                        stub = (ProducerStub) it.next();
                        if (unID.equals(stub.getObjectID())) {
                            myProducer = stub;
                            break search;
                        }
                    }
                }
            }
        } // search

        // The object ID is taken from the matched stub, so after a unique-name match the item
        // carries the producer's real ID.
        if (this.myProducer != null) {
            this.objectID = (ObjectID) myProducer.getObjectID();
            return true;
        }
        return false;
    }
    /**
     * Returns the applications of this producer.
     * @return a List of ApplicationItem
     */
    public List createChildren() throws XmlCommandException, DataBackendException {
        // Looks up the producer's descriptor through the stub's object ID, so myProducer must be
        // set; each application descriptor becomes an ApplicationItem.
        List result = new ArrayList();
        WSRPProducerDescriptor desc = WSRPProducerDescriptor.find(myProducer.getObjectID());
        ApplicationDescriptor[] applications = ApplicationDescriptor.findAll(desc);
        for (int i = 0; i < applications.length; i++) {
            result.add(new ApplicationItem(this.configData, applications[i]));
        }
        return result;
    }

    public void create()
        throws XmlCommandException, CommandException, DataBackendException, ConcurrentModificationException {
        // Every locale's title and description is merged into one localized-data object passed to
        // the create command.
        XmlLocalizedImpl localizedData = new XmlLocalizedImpl();
        for (int i = 0; i < this.myLocaleData.length; i++) {
            localizedData.setAll(myLocaleData[i].title, myLocaleData[i].description, myLocaleData[i].locale);
        }

        // For example, an element with only wsdl-url takes the online CreateProducerCommand.
        // Adding markup-url takes the offline ImportProducerCommand, which sets only the URLs that
        // are given.
        if (myServiceDescriptionUrl != null
            || myMarkupUrl != null
            || myRegistrationUrl != null
            || myPortletMgtUrl != null) {
            if (logger.isLogging(112)) {
                logger.text(112, "create", "importing producer (offline)");
            }
            ImportProducerCommand cmd = new ImportProducerCommand();
            cmd.setLocalizedInformation(localizedData);
            cmd.setUser(configData.getPumaUser());
            if (this.myWsdlUrl != null) {
                cmd.setWsdlUrl(this.myWsdlUrl);
            }
            if (this.myMarkupUrl != null) {
                cmd.setMarkupURL(this.myMarkupUrl);
            }
            if (this.myPortletMgtUrl != null) {
                cmd.setPortletManagementURL(this.myPortletMgtUrl);
            }
            if (this.myRegistrationUrl != null) {
                cmd.setRegistrationURL(this.myRegistrationUrl);
            }
            if (this.myServiceDescriptionUrl != null) {
                cmd.setServiceDescriptionURL(this.myServiceDescriptionUrl);
            }
            // Passing an existing object ID, such as one read from the XML, lets the new producer
            // keep it.
            if (this.objectID != null) {
                cmd.setObjectID(objectID);
            }

            cmd.execute();
            // The new producer's ID is kept so that the locate call below finds it by ID.
            this.objectID = (ObjectID)cmd.getObjectID();

        } else {
            if (logger.isLogging(112)) {
                logger.text(112, "create", "creating producer (online)");
            }

            CreateProducerCommand cmd = new CreateProducerCommand();
            cmd.setUser(this.configData.getPumaUser());
            cmd.setLocalizedInformation(localizedData);
            if (this.myForceCreation != null) {
                cmd.setForceCreation(myForceCreation);
            }
            if (objectID != null) {
                cmd.setObjectID(objectID);
            }
            cmd.setWsdlUrl(myWsdlUrl);
            cmd.execute();
            // On the online path the ID is read from the producer the command created.
            this.objectID = (ObjectID)cmd.getProducer().getObjectID();    
        }
        // The creation commands get neither registration data, user attributes, access control nor
        // unique name. locate fetches the new stub, which the online modify path needs, and update
        // then applies those settings.
        this.locate(); // updates the producer stub and object id
        this.update();
    }

    /**
     * Updates the producer; locate should have been called before.
     */
    public void update()
        throws
            XmlCommandException,
            DataBackendException,
            ConcurrentModificationException,
            CommandException {
        // Same locale merge as in create, since update can also run on its own after locate.
        XmlLocalizedImpl localizedData = new XmlLocalizedImpl();
        for (int i = 0; i < this.myLocaleData.length; i++) {
            localizedData.setAll(this.myLocaleData[i].title, this.myLocaleData[i].description, this.myLocaleData[i].locale);
        }

        // This condition is the reverse of the one in create. With no interface URL, the stub from
        // locate is modified online. Otherwise an import keyed by objectID carries every
        // registration setting, URL and flag.
        if (this.myServiceDescriptionUrl == null
            && this.myMarkupUrl == null
            && this.myRegistrationUrl == null
            && this.myPortletMgtUrl == null) {

            if (logger.isLogging(112)) {
                logger.text(112, "update", "modifying producer (online)");
            }
            ModifyProducerCommand cmd = new ModifyProducerCommand();
            cmd.setLocalizedInformation(localizedData);

            if (this.myParameterData != null) {
                for (int i = 0; i < this.myParameterData.length; i++) {
                    // Each parameter becomes a registration property set by name, with its value
                    // cast to String.
                    cmd.setRegistrationProperty(this.myParameterData[i].name, (String) this.myParameterData[i].value);
                }
            }
            if (this.myUserAttributes != null) {
                for (int i = 0; i < this.myUserAttributes.values.length; i++) {
                    // Each user attribute value is passed by its toString form.
                    cmd.setUserAttribute(this.myUserAttributes.values[i].toString());
                }
            }
            if (this.myRegistrationRequired != null) {
                cmd.setIsRegistrationRequired(this.myRegistrationRequired);
            }
            // The handle is passed even when it is null.
            cmd.setRegistrationKey(this.myHandle);
            cmd.setUser(this.configData.getPumaUser());
            // The stub comes from locate or create; the modify command works on it rather than on
            // objectID.
            cmd.setProducer(this.myProducer);
            if (myWsdlUrl != null) {
                cmd.setWsdlUrl(myWsdlUrl);
            }
            
            cmd.execute();

        } else {
            if (logger.isLogging(112)) {
                logger.text(112, "update", "importing producer (offline)");
            }
            ImportProducerCommand cmd = new ImportProducerCommand();
            cmd.setLocalizedInformation(localizedData);

            if (this.myParameterData != null) {
                for (int i = 0; i < this.myParameterData.length; i++) {
                    cmd.setRegistrationProperty(this.myParameterData[i].name, (String) this.myParameterData[i].value);
                }
            }
            if (this.myUserAttributes != null) {
                for (int i = 0; i < this.myUserAttributes.values.length; i++) {
                    cmd.setUserAttribute(this.myUserAttributes.values[i].toString());
                }
            }
            if (this.myRegistrationRequired != null) {
                cmd.setRegistrationRequired(this.myRegistrationRequired);
            }

            cmd.setRegistrationHandle(this.myHandle);

            if (this.myState != null) {
                // Turns the state back into bytes in the platform default charset, the reverse of
                // load.
                cmd.setRegistrationState(this.myState.getBytes());
            }
            cmd.setUser(this.configData.getPumaUser());
            // The offline import targets the producer by objectID, which locate or the constructor
            // must have set.
            cmd.setObjectID(this.objectID);
            
            if (this.myWsdlUrl != null) {
                cmd.setWsdlUrl(this.myWsdlUrl);
            }
            if (this.myMarkupUrl != null) {
                cmd.setMarkupURL(this.myMarkupUrl);
            }
            if (this.myPortletMgtUrl != null) {
                cmd.setPortletManagementURL(this.myPortletMgtUrl);
            }
            if (this.myRegistrationUrl != null) {
                cmd.setRegistrationURL(this.myRegistrationUrl);
            }
            if (this.myServiceDescriptionUrl != null) {
                cmd.setServiceDescriptionURL(this.myServiceDescriptionUrl);
            }
            if (this.myIsWSPProducer != null) {
                cmd.setWSPProducer(this.myIsWSPProducer);
            }
            if (this.myIsDefault != null) {
                cmd.setWSPProducer(this.myIsDefault);
            }
            if (this.myCookiePolicy != null) {
                cmd.setInitCookiePolicy(this.myCookiePolicy);
            }
            cmd.execute();

        }

        // Access control and then the unique name are applied after the producer command, so they
        // act on a producer that now exists.
        if (this.myAccessControlData != null) {
            this.myAccessControlData.update();
        }
        updateUniqueName();
    }

    public void delete()
        throws DataBackendException, ConcurrentModificationException, XmlCommandException, CommandException {
        // Deletes the producer by objectID as the configuration's user; objectID comes from
        // locate, create or the stub constructor.
        DeleteProducerCommand cmd = new DeleteProducerCommand();
        cmd.setProducer(this.objectID);
        cmd.setUser(this.configData.getPumaUser());
        cmd.execute();
    }

    public String toString() {
        // Builds on the base class's text with tab-indented lines; optional values get a line only
        // when they are non-null.
        StringBuffer buffer = new StringBuffer(super.toString());
        buffer.append("\tlocaledata: ").append(this.myLocaleData).append("\n");
        buffer
            .append("\tregistrationrequired: ")
            .append(this.myRegistrationRequired)
            .append("\n");
        buffer.append("\tproducer: ").append(this.myProducer).append("\n");
        buffer.append("\thandle: ").append(this.myHandle).append("\n");
        if (this.myIsWSPProducer != null) {
            buffer.append("\twspproducer: ").append(this.myIsWSPProducer.toString()).append("\n");
        }
        if (this.myIsDefault != null) {
            buffer.append("\tdefault: ").append(this.myIsDefault).append("\n");
        }
        buffer.append("\tcookiepolicy: ").append(this.myCookiePolicy).append("\n");
        buffer.append("\tstate: ").append(this.myState).append("\n");
        if (this.myWsdlUrl != null) {
            buffer.append("\twsdl url:").append(this.myWsdlUrl).append("\n");
        }
        if (this.myMarkupUrl != null) {
            buffer.append("\tmarkup url:").append(this.myMarkupUrl).append("\n");
        }
        if (this.myPortletMgtUrl != null) {
            buffer.append("\tportlet mgt url:").append(this.myPortletMgtUrl).append("\n");
        }
        if (this.myRegistrationUrl != null) {
            buffer.append("\tregistration url:").append(this.myRegistrationUrl).append("\n");
        }
        if (this.myServiceDescriptionUrl != null) {
            buffer.append("\tservice descr. url:").append(this.myServiceDescriptionUrl).append("\n");
        }

        if (myParameterData != null) {
            for (int i = 0; i < myParameterData.length; i++) {
                buffer.append("\tparameters:").append(myParameterData[i].toString()).append("\n");
            }
        }
        if (myUserAttributes != null) {
            buffer
                .append("\tuserAttributes:")
                .append(myUserAttributes.toString())
                .append("\n");
        }

        if (this.myAccessControlData != null) {
            buffer
                .append("\taccess-control:")
                .append(this.myAccessControlData.toString())
                .append("\n");
        }
        return buffer.toString();
    }

    /**
     * @see java.lang.Class#forName(String)
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (java.lang.ClassNotFoundException ex) {
            throw new java.lang.NoClassDefFoundError(ex.getMessage());
        }

    }

}
