/*
 * Maps one WSRP producer known to the portal's consumer to and from a "wsrp-producer" XML element,
 * for exporting and importing configuration. On export, createAll or resolveReference wraps
 * producer stubs returned by a QueryProducersCommand. load then copies cookie policy, endpoints,
 * locales, registration context, properties and user attributes into the fields, and exportCreate
 * writes them out. On import, init reads the same fields from an element, locate binds an existing
 * producer by object ID or unique name, and create or update run create, import or modify commands
 * chosen by which interface URLs are present. diff compares two items field by field and can clear
 * the fields that match.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.wsrp.consumer.CreateProducerCommand;
import com.ibm.wps.command.wsrp.consumer.DeleteProducerCommand;
import com.ibm.wps.command.wsrp.consumer.ImportProducerCommand;
import com.ibm.wps.command.wsrp.consumer.ModifyProducerCommand;
import com.ibm.wps.command.wsrp.consumer.ProducerStub;
import com.ibm.wps.command.wsrp.consumer.QueryProducersCommand;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.Utils;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.ApplicationDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.WSRPProducerDescriptor;
import com.ibm.wps.datastore.WSRPProducerDescriptorHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.GeneralMessages;
import com.ibm.wps.wsrp.cmd.PropertyImpl;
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
 * Fields are Boolean, Integer, String or arrays so that null can mean "not given". exportCreate
 * writes no attribute or child for a null field, and update skips most null fields when it fills
 * its commands.
 */
public class WSRPProducerItem extends AbstractConfigItem {
    private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5724-E77, and 5655-M44, "
            + "(C) Copyright Examplesoft 2001, 2005 - All Rights reserved. US Government Users Restricted "
            + "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

    private final static Logger logger = LogManager.getLogManager().getLogger(WSRPProducerItem.class);

    Boolean myRegistrationRequired;

    /**
     * The bound producer stub. It is set by the binding constructor or by locate, and load,
     * createChildren and the online branch of update read it.
     */
    ProducerStub myProducer;

    Boolean myIsDefault;

    Boolean myIsWSPProducer;

    Boolean myForceCreation;

    AccessControlData myAccessControlData;

    LocaleData[] myLocaleData;

    /**
     * Registration handle. load fills it from the registration context, and both update commands
     * receive it as is, even when it is null.
     */
    String myHandle;

    /**
     * Registration state held as text. load decodes the context's byte array with the platform
     * default charset, and update encodes it back with getBytes. Both steps use the default
     * charset, so the bytes only round-trip when that charset is the same.
     */
    String myState;

    /**
     * Initial cookie policy as an integer code. init reads it from the "cookiepolicy" attribute,
     * and load derives it through WSRPCookieProtocol from the stub's value.
     */
    Integer myCookiePolicy;

    ParameterData[] myParameterData;

    /**
     * User attributes held as a single PreferencesData. init keeps only the first one it finds,
     * and load builds one named "userattributes".
     */
    PreferencesData myUserAttributes;

    /**
     * Endpoint URLs. When any of the service description, markup, registration or portlet
     * management URLs is set, create and update take the offline import path instead of the online
     * one.
     */
    String myWsdlUrl;

    String myServiceDescriptionUrl;

    String myMarkupUrl;

    String myRegistrationUrl;

    String myPortletMgtUrl;

    /**
     * ItemConstructor
     * 
     * @param configData
     */
    public WSRPProducerItem(ConfigData configData) {
        super(configData);
    }

    /**
     * ItemConstructor
     * 
     * @param configData
     * @param producerStub to initialize the ConfigItem
     */
    public WSRPProducerItem(ConfigData configData, ProducerStub producerStub) {
        // The item starts bound, with its object ID taken from the stub, so load and
        // createChildren can read the stub directly.
        this(configData);
        this.objectID = producerStub.getObjectID();
        this.myProducer = producerStub;
        bound = true;
    }

    /**
     * @see com.ibm.wps.command.xml.items.AbstractConfigItem#createAll(com.ibm.wps.command.xml.ConfigData)
     * @param configData
     * @return List of WSRPProducerItem
     * @throws com.ibm.wps.util.DataBackendException
     * @throws com.ibm.wps.command.xml.XmlCommandException
     * @throws com.ibm.wps.command.CommandException
     */
    public static List createAll(ConfigData configData) throws DataBackendException, XmlCommandException,
            CommandException {
        // Queries every producer visible to the configuration's user and wraps each stub in a
        // bound item, in the order the command returns them. An empty producer list gives an empty
        // result list.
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

    /**
     * @see com.ibm.wps.command.xml.ConfigItem#xmlName()
     */
    public String xmlName() {
        // Element name used when reading and exporting; resolveReference uses the same name to
        // look up items that were already exported.
        return "wsrp-producer";
    }

    /**
     * @see com.ibm.wps.command.xml.items.AbstractConfigItem#init(org.w3c.dom.Element)
     * @param element
     * @throws com.ibm.wps.command.xml.XmlFormatException
     */
    public void init(Element element) throws XmlFormatException {
        // The base attributes are read first, and the rest map attribute names and child elements
        // onto the fields. registration-required and force are read here, but exportCreate never
        // writes them back.
        super.init(element);
        myRegistrationRequired = getAttributeBoolean(element, "registration-required");
        myAccessControlData = AccessControlData.initAccessControlData(element, this);
        myLocaleData = LocaleData.initLocaleData(element, this);
        myIsDefault = getAttributeBoolean(element, "default");
        myHandle = getAttributeString(element, "handle");
        myState = getAttributeString(element, "state");
        myCookiePolicy = getAttributeInt(element, "cookiepolicy", this);
        myIsWSPProducer = getAttributeBoolean(element, "wspproducer");
        myForceCreation = getAttributeBoolean(element, "force");
        myParameterData = ParameterData.initParameterData(element, this);
        // Only the first PreferencesData entry becomes the user attributes and any further entries
        // are ignored. With none, the field keeps its current value.
        PreferencesData[] temp = PreferencesData.initPreferencesData(element, this);
        if (temp != null && temp.length > 0)
            myUserAttributes = temp[0];
        // Text of the five URL child elements. Setting any of the last four switches create and
        // update to the offline import path.
        myWsdlUrl = getChildText(element, "wsdl-url");
        myServiceDescriptionUrl = getChildText(element, "service-description-url");
        myMarkupUrl = getChildText(element, "markup-url");
        myRegistrationUrl = getChildText(element, "registration-url");
        myPortletMgtUrl = getChildText(element, "portlet-mgt-url");
    }

    /**
     * @see com.ibm.wps.command.xml.items.AbstractConfigItem#load()
     * @throws com.ibm.wps.command.CommandException
     * @throws com.ibm.wps.command.xml.XmlCommandException
     */
    public void load() throws CommandException, XmlCommandException {
        // Needs a bound stub, from the binding constructor or from locate. The internal producer
        // supplies the registration context, properties and user attributes further down, and
        // access control is reset at the end to a new block owned by this item.
        Producer internalProducer = myProducer.getInternalProducer();
        // The stub's value is mapped through WSRPCookieProtocol into the integer code that
        // exportCreate writes and that update's import command takes back.
        myCookiePolicy = new Integer(WSRPCookieProtocol.getInitCookiePolicy(myProducer.getInitCookiePolicy()));

        try {
            myRegistrationRequired = new Boolean(myProducer.isRegistrationRequired());
            // Each endpoint field is overwritten only when the stub has a value, so a URL read
            // earlier by init survives when the stub returns null for it.
            if (myProducer.getMarkupInterfaceEndPoint() != null)
                myMarkupUrl = myProducer.getMarkupInterfaceEndPoint();
            if (myProducer.getPortletManagementInterfaceEndPoint() != null)
                myPortletMgtUrl = myProducer.getPortletManagementInterfaceEndPoint();
            if (myProducer.getRegistrationInterfaceEndPoint() != null)
                myRegistrationUrl = myProducer.getRegistrationInterfaceEndPoint();
            if (myProducer.getServiceDescriptionInterfaceEndPoint() != null)
                myServiceDescriptionUrl = myProducer.getServiceDescriptionInterfaceEndPoint();
            if (myProducer.getWsdlEndPoint() != null)
                myWsdlUrl = myProducer.getWsdlEndPoint();
        } catch (WSRPException e) {
            throw new XmlCommandException(GeneralMessages.EXCEPTION_IN_1, new Object[] { "load" }, this, e);
        }

        try {
            // Builds one LocaleData per producer locale, holding that locale's title and
            // description, and replaces the array wholesale. An empty locale set gives an empty
            // array, not null.
            Iterator locales = myProducer.getLocales().iterator();
            Locale locale;
            List localeData = new ArrayList();
            while (locales.hasNext()) {
                locale = (Locale) locales.next();
                localeData.add(new LocaleData(locale, myProducer.getTitle(locale), myProducer.getDescription(locale),
                        null, null, this));
            }
            myLocaleData = (LocaleData[]) localeData.toArray(new LocaleData[0]);
        } catch (ModelException e) {
            throw new XmlCommandException(XmlCommandMessages.CANNOT_CREATE_ITEM_1, new Object[] { "wsrp-producer" }, this, e);
        }

        try {
            // Handle and state are read only when a registration context exists. An empty state
            // byte array leaves myState unchanged rather than setting an empty string.
            if (internalProducer.getRegistrationContext() != null) {
                myHandle = internalProducer.getRegistrationContext().getRegistrationHandle();
                byte[] bytes = internalProducer.getRegistrationContext().getRegistrationState();
                if (bytes != null && bytes.length > 0) {
                    myState = new String(bytes);
                }
            }
            // Each registration property becomes a ParameterData holding its name and string
            // value. With no properties, myParameterData keeps its earlier value.
            Property[] prop = internalProducer.getRegistrationData().getRegistrationProperties();
            if (prop != null && prop.length > 0) {
                this.myParameterData = new ParameterData[prop.length];
                for (int i = 0; i < prop.length; i++)
                    this.myParameterData[i] = new ParameterData(prop[i].getName(), prop[i].getStringValue(), this);
            }
            // User attribute names are collected from the iterator, and a PreferencesData is built
            // only if there is at least one name.
            Iterator it = internalProducer.getUserAttributes();
            List temp = new ArrayList();
            while (it.hasNext())
                temp.add(it.next());
            if (temp.size() > 0)
                myUserAttributes = new PreferencesData("userattributes", false, (String[]) temp.toArray(new String[0]),
                        this);
        } catch (WSRPException e1) {
            throw new XmlCommandException(XmlCommandMessages.CANNOT_CREATE_ITEM_1, new Object[] { "wsrp-producer" }, this,
                    e1);
        }

        // AccessControl
        myAccessControlData = new AccessControlData(this);
    }

    /**
     * @see com.ibm.wps.command.xml.items.AbstractConfigItem#exportCreate()
     * @return Element - the exported DOM Elements
     * @throws com.ibm.wps.command.xml.XmlCommandException
     */
    public Element exportCreate() throws XmlCommandException {
        // The locate part of the element comes from the base class. The attributes and children
        // below are added to it, each only when its field is non-null.
        Element export = exportLocate();

        if (myCookiePolicy != null)
            export.setAttribute("cookiepolicy", myCookiePolicy.toString());
        if (myHandle != null)
            export.setAttribute("handle", myHandle);
        if (myIsDefault != null)
            export.setAttribute("default", myIsDefault.toString());
        if (myIsWSPProducer != null)
            export.setAttribute("wspproducer", myIsWSPProducer.toString());
        if (myState != null)
            export.setAttribute("state", myState);

        // URL children are written in a fixed order: WSDL, service description, markup,
        // registration, then portlet management.
        Element url;
        if (myWsdlUrl != null) {
            url = configData.outputDocument.createElement("wsdl-url");
            url.appendChild(configData.outputDocument.createTextNode(myWsdlUrl));
            export.appendChild(url);
        }
        if (myServiceDescriptionUrl != null) {
            url = configData.outputDocument.createElement("service-description-url");
            url.appendChild(configData.outputDocument.createTextNode(myServiceDescriptionUrl));
            export.appendChild(url);
        }
        if (myMarkupUrl != null) {
            url = configData.outputDocument.createElement("markup-url");
            url.appendChild(configData.outputDocument.createTextNode(myMarkupUrl));
            export.appendChild(url);
        }
        if (myRegistrationUrl != null) {
            url = configData.outputDocument.createElement("registration-url");
            url.appendChild(configData.outputDocument.createTextNode(myRegistrationUrl));
            export.appendChild(url);
        }
        if (myPortletMgtUrl != null) {
            url = configData.outputDocument.createElement("portlet-mgt-url");
            url.appendChild(configData.outputDocument.createTextNode(myPortletMgtUrl));
            export.appendChild(url);
        }

        // ParameterData
        if (myParameterData != null) {
            // After the URLs, the children follow in this order: parameters, user attributes,
            // locales, then access control.
            for (int i = 0; i < myParameterData.length; i++)
                export.appendChild(myParameterData[i].export());
        }

        // AttributeData
        if (myUserAttributes != null)
            export.appendChild(myUserAttributes.export());

        // LocaleData
        if (myLocaleData != null)
            for (int i = 0; i < myLocaleData.length; i++)
                export.appendChild((myLocaleData[i]).export());

        // AccessControlData
        if (myAccessControlData != null)
            export.appendChild(myAccessControlData.export());

        return export;
    }

    /**
     * @see com.ibm.wps.command.xml.items.AbstractConfigItem#locate()
     * @return boolean
     * @throws com.ibm.wps.command.xml.XmlCommandException
     * @throws com.ibm.wps.util.DataBackendException
     * @throws com.ibm.wps.command.CommandException
     */
    public boolean locate() throws XmlCommandException, DataBackendException, CommandException {
        // Fetches the full producer list once and then matches against it in two passes.
        QueryProducersCommand cmd = new QueryProducersCommand();
        cmd.setUser(configData.getPumaUser());
        cmd.execute();
        List producers = cmd.getProducerList();

        // check for objectID
        find_objectid: {
            // First pass: compare the item's object ID with each stub's object ID. The labeled
            // break leaves the block at the first match.
            if (objectID != null) {
                ProducerStub stub;
                Iterator it = producers.iterator();
                while (it.hasNext()) {
                    stub = (ProducerStub) it.next();
                    if (objectID.equals(stub.getObjectID())) {
                        myProducer = stub;
                        break find_objectid;
                    }
                }
            }
        }

        // no objectID or object not found with this OID => try to match uniqueName
        find_uniquename: {
            // The second pass runs only when nothing is bound yet and matches the OID derived from
            // the unique name. A stub already set by the binding constructor skips this pass.
            if (myProducer == null) {
                ObjectID uniqueNameOID = getUniqueNameOID();
                if (uniqueNameOID != null) {
                    ProducerStub stub;
                    Iterator it = producers.iterator();
                    while (it.hasNext()) {
                        stub = (ProducerStub) it.next();
                        if (uniqueNameOID.equals(stub.getObjectID())) {
                            myProducer = stub;
                            break find_uniquename;
                        }
                    }
                }
            }
        }

        // On success the object ID is copied from the bound stub, so a match by unique name also
        // fixes objectID for the later create, update and delete calls.
        if (myProducer != null) {
            objectID = myProducer.getObjectID();
            return true;
        }
        return false;
    }

    /**
     * @see com.ibm.wps.command.xml.items.AbstractConfigItem#createChildren()
     * @return List of ApplicationItem
     * @throws com.ibm.wps.command.xml.XmlCommandException
     * @throws com.ibm.wps.util.DataBackendException
     */
    public List createChildren() throws XmlCommandException, DataBackendException {
        List result = new ArrayList();
        // Children are this producer's applications. The producer descriptor is found by the bound
        // stub's object ID, and each application descriptor linked to it is wrapped in one
        // ApplicationItem.
        WSRPProducerDescriptorHome wpdh = (WSRPProducerDescriptorHome) ResourceHomeFactory.getResourceHome(
                WSRPProducerDescriptorHome.class, null);
        WSRPProducerDescriptor desc = wpdh.find(myProducer.getObjectID());
        ApplicationDescriptorHome adh = (ApplicationDescriptorHome) ResourceHomeFactory.getResourceHome(
                ApplicationDescriptorHome.class, null);
        ApplicationDescriptor[] applications = adh.findByWSRPProducer(desc).toArray(
                new ApplicationDescriptor[0]);
        for (int i = 0; i < applications.length; i++) {
            result.add(new ApplicationItem(configData, applications[i]));
        }
        return result;
    }

    /**
     * @see com.ibm.wps.command.xml.items.AbstractConfigItem#create()
     * @throws com.ibm.wps.command.xml.XmlCommandException
     * @throws com.ibm.wps.command.CommandException
     * @throws com.ibm.wps.util.DataBackendException
     * @throws com.ibm.wps.util.ConcurrentModificationException
     */
    public void create() throws XmlCommandException, CommandException, DataBackendException,
            ConcurrentModificationException {
        // Each locale's title, description and locale are copied into the one localized holder
        // that is given to whichever command runs.
        XmlLocalizedImpl localizedData = new XmlLocalizedImpl();
        for (int i = 0; i < myLocaleData.length; i++) {
            localizedData.setAll(myLocaleData[i].title, myLocaleData[i].description, myLocaleData[i].locale);
        }
        // When no interface URL other than the WSDL one is set, the producer is created online
        // from its WSDL; when any of the four is set, it is imported offline with those endpoints.
        // For example, an element with only wsdl-url goes online, and adding markup-url alone
        // sends it to import.
        if (myServiceDescriptionUrl == null && myMarkupUrl == null && myRegistrationUrl == null
                && myPortletMgtUrl == null) {
            if (logger.isLogging(112))
                logger.text(112, "create", "creating producer (online)");
            CreateProducerCommand cmd = new CreateProducerCommand();
            cmd.setUser(configData.getPumaUser());
            cmd.setLocalizedInformation(localizedData);
            if (myForceCreation != null)
                cmd.setForceCreation(myForceCreation);
            // A given object ID is passed on so the new producer keeps it. Otherwise the command
            // assigns one, which is read back after execute.
            if (objectID != null)
                cmd.setObjectID(objectID);
            cmd.setWsdlUrl(myWsdlUrl);
            cmd.execute();
            objectID = cmd.getProducer().getObjectID();
        } else {
            if (logger.isLogging(112))
                logger.text(112, "create", "importing producer (offline)");

            ImportProducerCommand cmd = new ImportProducerCommand();
            cmd.setLocalizedInformation(localizedData);
            cmd.setUser(configData.getPumaUser());
            if (myWsdlUrl != null)
                cmd.setWsdlUrl(myWsdlUrl);
            if (myMarkupUrl != null)
                cmd.setMarkupURL(myMarkupUrl);
            if (myPortletMgtUrl != null)
                cmd.setPortletManagementURL(myPortletMgtUrl);
            if (myRegistrationUrl != null)
                cmd.setRegistrationURL(myRegistrationUrl);
            if (myServiceDescriptionUrl != null)
                cmd.setServiceDescriptionURL(myServiceDescriptionUrl);
            if (objectID != null)
                cmd.setObjectID(objectID);
            cmd.execute();
            objectID = cmd.getObjectID();
        }
        // Locate to bind the new producer before updating it
        locate();
        // update then sends the same data through the modify or import command. That command
        // applies the registration properties, user attributes, access control and unique name,
        // none of which the create or import calls above set.
        update();
    }

    /**
     * @see com.ibm.wps.command.xml.items.AbstractConfigItem#update()
     * @throws com.ibm.wps.command.xml.XmlCommandException
     * @throws com.ibm.wps.util.DataBackendException
     * @throws com.ibm.wps.util.ConcurrentModificationException
     * @throws com.ibm.wps.command.CommandException
     */
    public void update() throws XmlCommandException, DataBackendException, ConcurrentModificationException,
            CommandException {
        // Builds the same localized holder as create, from the same locale array.
        XmlLocalizedImpl localizedData = new XmlLocalizedImpl();
        for (int i = 0; i < myLocaleData.length; i++) {
            localizedData.setAll(myLocaleData[i].title, myLocaleData[i].description, myLocaleData[i].locale);
        }

        // The same rule as in create picks the path. WSDL only means the bound producer is
        // modified online; any other URL means it is imported again offline under its object ID.
        if (myServiceDescriptionUrl == null && myMarkupUrl == null && myRegistrationUrl == null
                && myPortletMgtUrl == null) {
            if (logger.isLogging(112))
                logger.text(112, "update", "modifying producer (online)");

            ModifyProducerCommand cmd = new ModifyProducerCommand();
            cmd.setLocalizedInformation(localizedData);

            //ParameterData
            if (myParameterData != null) {
                for (int i = 0; i < myParameterData.length; i++) {
                    cmd.addRegistrationProperty(new PropertyImpl(myParameterData[i].name, (String) myParameterData[i].value));
                }
            }

            //UserAttributes
            if (myUserAttributes != null) {
                for (int i = 0; i < myUserAttributes.values.length; i++) {
                    cmd.setUserAttribute(myUserAttributes.values[i].toString());
                }
            }

            // The handle is passed even when null. The stub bound by locate or by the binding
            // constructor identifies which producer is modified.
            cmd.setRegistrationHandle(myHandle);
            cmd.setUser(configData.getPumaUser());
            cmd.setProducer(myProducer);
            if (myWsdlUrl != null)
                cmd.setWsdlUrl(myWsdlUrl);
            cmd.execute();
        } else {
            if (logger.isLogging(112))
                logger.text(112, "update", "importing producer (offline)");
            // The offline update reuses the import command. It passes the item's object ID, the
            // registration settings, the cookie policy and every non-null URL.
            ImportProducerCommand cmd = new ImportProducerCommand();
            cmd.setLocalizedInformation(localizedData);

            //ParameterData
            if (myParameterData != null) {
                for (int i = 0; i < myParameterData.length; i++) {
                    cmd.addRegistrationProperty(new PropertyImpl(myParameterData[i].name, (String) myParameterData[i].value));
                }
            }
            //UserAttributes
            if (myUserAttributes != null) {
                for (int i = 0; i < myUserAttributes.values.length; i++) {
                    cmd.setUserAttribute(myUserAttributes.values[i].toString());
                }
            }

            if (myRegistrationRequired != null)
                cmd.setRegistrationRequired(myRegistrationRequired);
            cmd.setRegistrationHandle(myHandle);
            // The state string is turned back into bytes with the platform default charset,
            // matching how load decoded it.
            if (myState != null)
                cmd.setRegistrationState(myState.getBytes());
            cmd.setUser(configData.getPumaUser());
            cmd.setObjectID(objectID);
            if (myWsdlUrl != null)
                cmd.setWsdlUrl(myWsdlUrl);
            if (myMarkupUrl != null)
                cmd.setMarkupURL(myMarkupUrl);
            if (myPortletMgtUrl != null)
                cmd.setPortletManagementURL(myPortletMgtUrl);
            if (myRegistrationUrl != null)
                cmd.setRegistrationURL(myRegistrationUrl);
            if (myServiceDescriptionUrl != null)
                cmd.setServiceDescriptionURL(myServiceDescriptionUrl);
            if (myIsWSPProducer != null)
                cmd.setWSPProducer(myIsWSPProducer);
            if (myIsDefault != null)
                cmd.setWSPProducer(myIsDefault);
            if (myCookiePolicy != null)
                cmd.setInitCookiePolicy(myCookiePolicy);
            cmd.execute();
        }

        // Access control is updated after the producer itself
        if (myAccessControlData != null)
            myAccessControlData.update();

        // update uniquename
        updateUniqueName();
    }

    /**
     * @see com.ibm.wps.command.xml.items.AbstractConfigItem#delete()
     * @throws com.ibm.wps.util.DataBackendException
     * @throws com.ibm.wps.util.ConcurrentModificationException
     * @throws com.ibm.wps.command.xml.XmlCommandException
     * @throws com.ibm.wps.command.CommandException
     */
    public void delete() throws DataBackendException, ConcurrentModificationException, XmlCommandException,
            CommandException {
        // Deletes by the stored object ID alone, which the binding constructor or locate sets.
        DeleteProducerCommand cmd = new DeleteProducerCommand();
        cmd.setProducer(objectID);
        cmd.setUser(configData.getPumaUser());
        cmd.execute();
    }

    /**
     * @param configData
     * @param oid
     * @param context
     * @return WSRPProducerItem
     * @throws com.ibm.wps.command.xml.XmlCommandException
     */
    public static WSRPProducerItem resolveReference(ConfigData configData, ObjectID oid, ConfigItem context)
            throws XmlCommandException {
        // An item already exported under this OID is returned as is. Only a newly built item is
        // registered below as an additional export item.
        WSRPProducerItem ref = (WSRPProducerItem) configData.export.findExportedItem("wsrp-producer", oid);
        if (ref != null)
            return ref;
        try {
            ProducerStub pStub = null;
            QueryProducersCommand cmd = new QueryProducersCommand();
            cmd.setUser(configData.getPumaUser());
            cmd.execute();
            List producers = cmd.getProducerList();
            Iterator it = producers.iterator();
            while (it.hasNext()) {
                ProducerStub stub = (ProducerStub) it.next();
                if (oid.equals(stub.getObjectID())) {
                    pStub = stub;
                    break;
                }
            }
            // A missing producer and a failing query both end in the same OBJ_NOT_FOUND error,
            // reported against the context item.
            if (pStub == null)
                throw new XmlCommandException(XmlCommandMessages.OBJ_NOT_FOUND_1, new Object[] { "WSRPProducer" }, context,
                        null);
            ref = new WSRPProducerItem(configData, pStub);
            ref.loadParent(context);
        } catch (CommandException e) {
            throw new XmlCommandException(XmlCommandMessages.OBJ_NOT_FOUND_1, new Object[] { "WSRPProducer" }, context,
                    e);
        }
        configData.export.exportAdditionalItem(ref);
        return ref;
    }

    /**
     * Method loadParent.
     * @param context
     * @throws com.ibm.wps.command.xml.XmlCommandException
     */
    public void loadParent(ConfigItem context) throws XmlCommandException {
        // Producers have no parent item, so the context is ignored and the item is marked top
        // level.
        setTopLevel();
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // The unconditional entries print "null" for null fields, while the optional ones are left
        // out entirely when null.
        StringBuffer buffer = new StringBuffer(super.toString());

        buffer.append("\tlocaledata: ").append(myLocaleData).append("\n");
        buffer.append("\tregistrationrequired: ").append(myRegistrationRequired).append("\n");
        buffer.append("\tproducer: ").append(myProducer).append("\n");
        buffer.append("\thandle: ").append(myHandle).append("\n");
        if (myIsWSPProducer != null) {
            buffer.append("\twspproducer: ").append(myIsWSPProducer.toString()).append("\n");
        }
        if (myIsDefault != null) {
            buffer.append("\tdefault: ").append(myIsDefault).append("\n");
        }
        buffer.append("\tcookiepolicy: ").append(myCookiePolicy).append("\n");
        buffer.append("\tstate: ").append(myState).append("\n");
        if (myWsdlUrl != null)
            buffer.append("\twsdl url:").append(myWsdlUrl).append("\n");
        if (myMarkupUrl != null)
            buffer.append("\tmarkup url:").append(myMarkupUrl).append("\n");
        if (myPortletMgtUrl != null)
            buffer.append("\tportlet mgt url:").append(myPortletMgtUrl).append("\n");
        if (myRegistrationUrl != null)
            buffer.append("\tregistration url:").append(myRegistrationUrl).append("\n");
        if (myServiceDescriptionUrl != null)
            buffer.append("\tservice descr. url:").append(myServiceDescriptionUrl).append("\n");
        if (myParameterData != null) {
            for (int i = 0; i < myParameterData.length; i++)
                buffer.append("\tparameters:").append(myParameterData[i].toString()).append("\n");
        }
        if (myUserAttributes != null) {
            buffer.append("\tuserAttributes:").append(myUserAttributes.toString()).append("\n");
        }

        if (myAccessControlData != null)
            buffer.append("\taccess-control:").append(myAccessControlData.toString()).append("\n");

        return buffer.toString();
    }

    /**
     * @see com.ibm.wps.command.xml.items.AbstractConfigItem#diff(com.ibm.wps.command.xml.ConfigItem, boolean)
     */
    protected boolean diff(ConfigItem oldItem, boolean doRemove) throws XmlCommandException {
        // Returns true when the items differ. With doRemove set, each simple field that matches
        // the old item is cleared, so only differing values are left set.
        boolean isEqual = true;

        WSRPProducerItem oItem = (WSRPProducerItem) oldItem;

        // RegistrationRequired
        if (Utils.diff(this.myRegistrationRequired, oItem.myRegistrationRequired, doRemove))
            isEqual = false;
        else if (doRemove)
            this.myRegistrationRequired = null;

        // Default
        if (Utils.diff(this.myIsDefault, oItem.myIsDefault, doRemove))
            isEqual = false;
        else if (doRemove)
            this.myIsDefault = null;

        // WSPProducer
        if (Utils.diff(this.myIsWSPProducer, oItem.myIsWSPProducer, doRemove))
            isEqual = false;
        else if (doRemove)
            this.myIsWSPProducer = null;

        // Access control data
        if (this.myAccessControlData != null) {
            // A missing old access-control block counts as a difference. When this item has none,
            // the old item's block is only checked when not removing.
            if (oItem.myAccessControlData == null || this.myAccessControlData.diff(oItem.myAccessControlData, doRemove))
                isEqual = false;
            else if (doRemove)
                this.myAccessControlData = null;
        } else if (!doRemove) {
            if (oItem.myAccessControlData != null) {
                isEqual = false;
            }
        }
        //LocaleData
        if (doRemove) {
            // In removal mode the locale array is replaced by whatever diffArray returns, and any
            // non-null result counts as a difference, even an empty array.
            myLocaleData = (LocaleData[]) LocaleData.diffArray(this.myLocaleData, oItem.myLocaleData);
            if (myLocaleData != null)
                isEqual = false;
        } else {
            if (!LocaleData.equalsArray(this.myLocaleData, oItem.myLocaleData)) {
                isEqual = false;
            }
        }

        // Handle
        if (Utils.diff(this.myHandle, oItem.myHandle, doRemove))
            isEqual = false;
        else if (doRemove)
            this.myHandle = null;

        //      State
        if (Utils.diff(this.myState, oItem.myState, doRemove))
            isEqual = false;
        else if (doRemove)
            this.myState = null;

        // Cookie Policy
        if (Utils.diff(this.myCookiePolicy, oItem.myCookiePolicy, doRemove))
            isEqual = false;
        else if (doRemove)
            this.myCookiePolicy = null;

        // Registration Data
        if (doRemove) {
            // Registration parameters follow the same rule as locales: diffArray's result replaces
            // the array, and a non-null result means a difference.
            myParameterData = (ParameterData[]) ParameterData.diffArray(this.myParameterData, oItem.myParameterData);
            if (myParameterData != null)
                isEqual = false;
        } else {
            if (!ParameterData.equalsArray(this.myParameterData, oItem.myParameterData))
                isEqual = false;
        }

        // User Attributes
        if (this.myUserAttributes != null) {
            // User attributes are compared only when this item has them. If only the old item has
            // them, no difference is recorded.
            if (oItem.myUserAttributes == null || this.myUserAttributes.diff(oItem.myUserAttributes, doRemove))
                isEqual = false;
            else if (doRemove)
                this.myUserAttributes = null;
        }

        // Wsdl URL
        if (Utils.diff(this.myWsdlUrl, oItem.myWsdlUrl, doRemove))
            isEqual = false;
        else if (doRemove)
            this.myWsdlUrl = null;

        // Markup URL
        if (Utils.diff(this.myMarkupUrl, oItem.myMarkupUrl, doRemove))
            isEqual = false;
        else if (doRemove)
            this.myMarkupUrl = null;

        // ServiceDescription URL
        if (Utils.diff(this.myServiceDescriptionUrl, oItem.myServiceDescriptionUrl, doRemove))
            isEqual = false;
        else if (doRemove)
            this.myServiceDescriptionUrl = null;

        // Registration URL
        if (Utils.diff(this.myRegistrationUrl, oItem.myRegistrationUrl, doRemove))
            isEqual = false;
        else if (doRemove)
            this.myRegistrationUrl = null;

        // PortletMgt URL
        if (Utils.diff(this.myPortletMgtUrl, oItem.myPortletMgtUrl, doRemove))
            isEqual = false;
        else if (doRemove)
            this.myPortletMgtUrl = null;

        // Super diff
        if (super.diff(oldItem, doRemove))
            isEqual = false;

        // isEqual collects every field result, including the base class diff just above. It is
        // inverted because the method reports whether a difference exists.
        return !isEqual;
    }
}
