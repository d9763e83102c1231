/*
 * Describes one property-broker property: its type identity (namespace, type, Java class name,
 * name, direction), its owner id and per-locale titles and descriptions. It also moves property
 * sets to and from persistent storage. Instances are filled either through the null-defaulting
 * setters or from a PropertyStub loaded from storage. storeProperties turns each property into a
 * PropertyStub through convertToPropertyStub and saves the set with command objects inside one
 * transaction. loadProperties runs a query command and rebuilds PropertyImpl objects through the
 * stub constructor. equals and hashCode use only the five type-identity fields, so two properties
 * with different owners or ids can still compare equal.
 */
package com.ibm.wps.pb.property;

import com.ibm.wps.command.TransactionControl;
import com.ibm.wps.command.TransactionException;
import com.ibm.wps.command.TransactionRolledbackException;
import com.ibm.wps.command.propertybroker.LocalizedStub;
import com.ibm.wps.command.propertybroker.action.CreatePortletPropertySetCommand;
import com.ibm.wps.command.propertybroker.action.DeletePortletPropertySetCommand;
import com.ibm.wps.command.propertybroker.action.PropertyStub;
import com.ibm.wps.command.propertybroker.action.QueryPortletPropertySetCommand;
import com.ibm.wps.command.transaction.TransactionControlImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.PropertyBrokerMessages;
import com.ibm.wps.pb.propertybroker.PropertyBrokerException;
import com.ibm.wps.pb.service.InvalidPropertyException;
import com.ibm.wps.pb.utils.portlet.PortletUtils;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.util.ObjectID;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;

import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSettings;

public class PropertyImpl implements Property, Serializable
{
    private static final String COPYRIGHT =
       "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77," +
       " (C) Copyright Example Corp. 2001, 2003 - All Rights reserved." +
       " US Government Users Restricted Rights - Use, duplication or" +
       " disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static Logger log = LogManager.getLogManager().getLogger(PropertyImpl.class);

    private static final String DEFAULT_NAMESPACE = "";
        private static final String DEFAULT_SCHEMA_LOCATION = "";
        private static final String DEFAULT_TYPE = "";
        private static final String DEFAULT_CLASS = "java.lang.String";
        private static final int DEFAULT_DIRECTION = 41;     // IN

    public static final String DEFAULT_NAME = "";
        /**
         * The setters replace null with these defaults, which keeps name, type, namespace and
         * javaType non-null for equals and hashCode; the stub constructor copies values straight
         * from the stub without that replacement.
         */
        private String          namespace = DEFAULT_NAMESPACE;
        private String          type = DEFAULT_TYPE;
        private String          schemaLocation = DEFAULT_SCHEMA_LOCATION;
        private String          name = DEFAULT_NAME;
        private String          javaType = DEFAULT_CLASS;
        private String          description = "";
        private String          title = "";
        private int             direction = DEFAULT_DIRECTION;
        private String          defaultValue = null;

        private ObjectID        cpid = null;                 // PortletSettings iid object
        /**
         * Copied into the stub by convertToPropertyStub; piid below is only carried over by
         * clonePropertyChangingDirection and is never written to a stub.
         */
        private ObjectID        guid = null;
        private ObjectID        piid = null;
        private String          nlsFileName = null;
        /**
         * Transient, so after deserialization this is null and convertToPropertyStub then skips
         * localization and keeps the raw title and description.
         */
        private transient PortletContext context = null;

        /**
         * Read only through getLocales by convertToPropertyStub; when null or empty, the stub gets
         * a single entry for Localizer.getDefault().
         */
        private Locale[]        locales = null;
        /**
         * Both maps are keyed by Locale and searched by getTitle(Locale) and
         * getDescription(Locale); setTitle and setDescription also write the Locale.US slot.
         */
        private HashMap         localTitleMap = new HashMap();
        private HashMap         localDescrMap = new HashMap();

        public static final int INOUT = 43;

        /**
         * Only XML_BINDING_TYPE_CUSTOM is used, and it is written into every stub that
         * convertToPropertyStub builds.
         */
        private static short XML_BINDING_TYPE_JAXB = 51;
        private static short XML_BINDING_TYPE_CUSTOM = 52;




    /**
     * Leaves cpid null, so setOwnerId must be called before isImplementedBy or before the property
     * is stored with a usable owner.
     */
    public PropertyImpl()
    {
    }

    /**
     * Constructs Property object from PropertyStub object retrieved
     * from the database.
     */
    public PropertyImpl(PropertyStub ps)
    {
        this.namespace = ps.getNamespace();
        this.type = ps.getPropertyType();
        this.name = ps.getPropertyName();
        this.javaType = ps.getJavaClass();
        this.defaultValue = ps.getDefaultValue();
        this.direction = ps.getDirection();
        this.cpid = (ObjectID) ps.getCpid();
        this.guid = (ObjectID) ps.getGuid();

        // make a lookup table of locale->title mappings and locale->descrip mappings
        Locale[] locales = Locale.getAvailableLocales();
        // Asks the stub for an entry for each locale the JVM reports; locales the stub returns
        // null for are left out of both maps.
        for ( int i=0; i<locales.length; i++)
        {
            LocalizedStub ls = ps.getLocalizedStub(locales[i]);
            if (ls != null)
            {
                this.localTitleMap.put(ls.getLocale(), ls.getTitle());
                this.localDescrMap.put(ls.getLocale(), ls.getDescripten());
            }
        }

        // also remember title/description for default locale
        this.title = (String) this.localTitleMap.get(Localizer.getDefault());
        // Both stay null when the stub has no entry for the default locale; in that case
        // getTitle() returns null and getTitle(Locale) ends its fallback at null.
        this.description = (String) this.localDescrMap.get(Localizer.getDefault());
    }

    public PropertyImpl(PortletSettings owner) throws InvalidPropertyException
    {
        // A null owner is rejected at construction, so objects built this way always have an owner
        // id.
        if (owner == null)
            throw new InvalidPropertyException(PropertyBrokerMessages.INVALID_PROPERTY_OR_ACTION_1, new Object[]{owner});

        this.cpid = PortletUtils.getCpid(owner);

    }

    public PropertyImpl(ObjectID owner) throws InvalidPropertyException
    {
        if (owner == null)
            throw new InvalidPropertyException(PropertyBrokerMessages.INVALID_PROPERTY_OR_ACTION_1, new Object[]{owner});

        this.cpid = owner;
    }


    // public methods

    public  String getName()
    {
        return (name);
    }



    public String getNamespace()
    {
        return ( namespace );
    }

    public String getType()
    {
        return ( type );
    }

    public String getSchemaLocation()
    {
        return ( schemaLocation );
    }

    public String getClassname()
    {
        return ( javaType );
    }

    public int getDirection()
    {
        return ( direction );
    }

    public String getTitle()
    {
        return (title);
    }

    public String getDescription()
    {
        return (description);
    }

    public String getDefaultValue()
    {
        return (defaultValue);
    }

    public String getTitle(Locale locale)
    {
        // For de_DE_EURO the search tries de_DE_EURO, then de_DE, then de, then the generic title;
        // for de_DE it tries de_DE, de, then the generic title.
        String localTitle = (String) this.localTitleMap.get(locale);

        //if not found in lingual map, do fallback search:
        //  1. If language+country+variant not found, try language+country
        //  2. if language+country not found, try language+""
        //  3. if language+"" not found, return generic title

        if (localTitle == null)
        {
            String variant = locale.getVariant();
            // The language+country step only runs when a variant exists, because without one that
            // lookup would repeat the first.
            if (variant != null && !variant.trim().equals(""))
            {
                Locale novLocale = new Locale(locale.getLanguage(), locale.getCountry());
                localTitle = (String) this.localTitleMap.get(novLocale);
            }
        }
        if (localTitle == null)
        {
            Locale nolLocale = new Locale(locale.getLanguage(), "");
            localTitle = (String) this.localTitleMap.get(nolLocale);
        }
        if (localTitle == null)
            localTitle = this.title;

        return (localTitle);
    }

    public String getDescription(Locale locale)
    {
        // Follows the same fallback order as getTitle(Locale), over the description map.
        String localDescr = (String) this.localDescrMap.get(locale);

        //if not found in lingual map, do fallback search:
        //  1. If language+country+variant not found, try language+country
        //  2. if language+country not found, try language+""
        //  3. if language+"" not found, return generic description

        if (localDescr == null)
        {
            String variant = locale.getVariant();
            if (variant != null && !variant.trim().equals(""))
            {
                Locale novLocale = new Locale(locale.getLanguage(), locale.getCountry());
                localDescr = (String) this.localDescrMap.get(novLocale);
            }
        }
        if (localDescr == null)
        {
            Locale nolLocale = new Locale(locale.getLanguage(), "");
            localDescr = (String) this.localDescrMap.get(nolLocale);
        }
        if (localDescr == null)
            localDescr = this.description;

        return (localDescr);
    }

    public Object getOwnerId()
    {
        return (cpid);
    }

    /**
     * Checks whether the portlet settings in calling context is
     * implemented by the specified property.
     * @return true if setting in calling context is implemented on
     * by this property; false if not.
     */
    public boolean isImplementedBy(PortletSettings caller)
    {
        // Needs cpid to be set, since equals is called on it; a property made with the no-arg
        // constructor and no setOwnerId call cannot be checked this way.
        return cpid.equals(PortletUtils.getCpid(caller));
    }

    public String getNlsFileName()
    {
        return nlsFileName;
    }

    public PortletContext getPortletContext()
    {
        return context;
    }

    public ObjectID getGuid()
    {
        return (this.guid);
    }

    private Locale[] getLocales()
    {
        return( this.locales );
    }


    // setter methods

    public void setName (String name)
    {
        if (name == null)
            name = DEFAULT_NAME;

        this.name = name;
    }

    public void setNamespace (String namespace)
    {
        if ( namespace == null )
        {
            // set to default
            namespace = DEFAULT_NAMESPACE;
        }

        this.namespace = namespace;
    }

    public void setType(String type)
    {
        if ( type == null )
        {
            // set to default
            type = DEFAULT_TYPE;
        }

        this.type = type;
    }

    public void setSchemaLocation(String schemaLocation)
    {
        if ( schemaLocation == null )
        {
            // set to default
            schemaLocation = DEFAULT_SCHEMA_LOCATION;
        }

        this.schemaLocation = schemaLocation;
    }

    public void setClassname(String classname)
    {
        if (classname == null)
            classname = DEFAULT_CLASS;

        this.javaType = classname;
    }

    /**
     * Only 41, 42 and 43 pass; any other value throws and leaves the current direction unchanged.
     */
    public void setDirection(int direction) throws InvalidPropertyException
    {
        if (!isDirectionValid(direction))
            throw new InvalidPropertyException(PropertyBrokerMessages.INVALID_PROPERTY_OR_ACTION_1, new Object[]{new Integer(direction)});

        this.direction = direction;
    }

    public void setTitleKey(String titleKey)
    {
        // The key is stored as the title itself; convertToPropertyStub later uses that text as the
        // lookup key into the NLS bundle.
        setTitle(titleKey);
    }

    public void setTitle(String title)
    {
        if (title == null)
            title = "";

        this.title = title;
        // Also filling the Locale.US slot makes getTitle(Locale.US) and getTitle of en_US variants
        // return this text even without stub data.
        this.localTitleMap.put(Locale.US, title);
    }

    public void setDescriptionKey(String descriptionKey)
    {
        setDescription(descriptionKey);
    }

    public void setDescription(String description)
    {
        if (description == null)
            description = "";

        this.description = description;
        // Mirrors setTitle: the generic description and the Locale.US entry are updated together.
        this.localDescrMap.put(Locale.US, description);
    }

    public void setDefaultValue(String defaultValue)
    {
        this.defaultValue = defaultValue;
    }

    public void setOwnerId(PortletSettings owner) throws InvalidPropertyException
    {
        if (owner == null)
            throw new InvalidPropertyException(PropertyBrokerMessages.INVALID_PROPERTY_OR_ACTION_1, new Object[]{new Integer(direction)});

        this.cpid = PortletUtils.getCpid(owner);
    }

    public void setOwnerId(ObjectID cpid) throws InvalidPropertyException
    {
        if (cpid == null)
            throw new InvalidPropertyException(PropertyBrokerMessages.INVALID_PROPERTY_OR_ACTION_1, new Object[]{new Integer(direction)});

        this.cpid = cpid;
    }

    /**
     * Nothing is checked here; null values simply turn localization off in convertToPropertyStub.
     */
    public void setLocalizationInfo( String nlsFileName, PortletContext context, Locale[] locales )
    {
        this.nlsFileName = nlsFileName;
        this.context = context;
        this.locales = locales;
    }

    public void setGuid( ObjectID guid)
    {
        this.guid = guid;
    }

    /**
     * Sets a piid value for the property.
     */
    public void setPiid(ObjectID _piid)
    {
        this.piid = _piid;
    }


    /**
     * Returns the piid value of the property.
     */
    public ObjectID getPiid()
    {
        return piid;
    }

    /**
     * Matches on type identity only, so two properties that differ just in owner, ids, title or
     * default value are equal.
     */
    public boolean equals(Object obj)
    {
        if (obj == null)
            return false;
        if (obj instanceof PropertyImpl)
        {
            PropertyImpl other = (PropertyImpl)obj;
                if (this.name.equals(other.name) && this.type.equals(other.type) &&
                        this.namespace.equals(other.namespace) && this.javaType.equals(other.javaType) &&
                        this.direction == other.direction)
                    return true;
                else
                    return false;
        }
        else
        {
            return false;
        }
    }

    public int hashCode()
    {
        // Uses the same five fields as equals, so equal properties get equal hash codes.
        int largeInt = -88216401;
        long result = 17;
        // The sum is computed in long and reduced after each step; Java's remainder keeps the
        // dividend's sign and a magnitude below 88216401, so the final cast to int loses nothing.
        result = (result*37 + name.hashCode())%largeInt;
        result = (result*37 + javaType.hashCode())%largeInt;
        result = (result*37 + type.hashCode())%largeInt;
        result = (result*37 + namespace.hashCode())%largeInt;
        result = (result*37 + direction)%largeInt;

        return (int) result;
    }

    public String toString()
    {
            String dirString = "UNKNOWN";
            // Maps the three valid direction codes to labels; any other value prints as UNKNOWN.
            if (direction == 41)
                dirString = "IN";
            else if (direction == 42)
                dirString = "OUT";
            else if (direction == INOUT)
                dirString = "INOUT";

        StringBuffer buffer = new StringBuffer();
                buffer.append("\n****begin property dump\n");
                buffer.append("guid = ").append(this.guid).append("\n");
                buffer.append("cpid = ").append(this.cpid).append("\n");
                buffer.append("piid = ").append(this.piid).append("\n");
                buffer.append("name = ").append(this.name).append("\n");
                buffer.append("type = ").append(this.type).append("\n");
                buffer.append("namespace = ").append(this.namespace).append("\n");
                buffer.append("direction = ").append(dirString).append("\n");
                buffer.append("\n****end property dump\n");
        return(buffer.toString());
    }

    public static String toString(Property[] properties)
    {
        // A null or empty array gives an empty string rather than just the begin and end markers.
        if( properties == null || properties.length == 0 )
            return "";

        StringBuffer buffer = new StringBuffer();
                buffer.append("\n####begin properties dump\n");
                for(int i=0; i<properties.length;i++)
                buffer.append(properties[i].toString()).append("\n");
                buffer.append("\n####end properties dump\n");
        return buffer.toString();
    }

    // static methods

    public static boolean isSameQualifiedType(Property p1, Property p2)
    {
        // Type and then namespace must each be equal or both null; for example, types "Date" and
        // "Date" with namespaces null and "" give false.
        if (((p1.getType() != null) && p1.getType().equals(p2.getType())) ||
           ((p1.getType() == null) && (p2.getType() == null)))
        {
            if (((p1.getNamespace() != null) && p1.getNamespace().equals(p2.getNamespace())) ||
               ((p1.getNamespace() == null) && (p2.getNamespace() == null)))
                return true;
        }

        return false;
    }

    /**
     * creates a property with the namespace, javaType, type and
     * direction values based on the incoming property object.
     * 
     * Property name and other properties are selectively not used
     * while creating the property
     */
    public static Property createTypeFromProperty(Property property) throws InvalidPropertyException
    {
        // Copies only the type-identity fields and blanks the name, so the result equals any
        // property of the same qualified type and direction that also has an empty name.
        PropertyImpl newProp = new PropertyImpl();
        newProp.setNamespace(property.getNamespace());
        newProp.setType(property.getType());
        newProp.setClassname(property.getClassname());
        newProp.setName(DEFAULT_NAME);
        // Throws InvalidPropertyException when the source carries a direction other than 41, 42 or
        // 43.
        newProp.setDirection(property.getDirection());
        return newProp;
    }

    public static Property clonePropertyChangingDirection(Property _property, int direction) throws InvalidPropertyException
    {
        // Accepts only PropertyImpl instances; any other Property implementation fails here with
        // ClassCastException.
        PropertyImpl property = (PropertyImpl)_property;

        PropertyImpl newProp = new PropertyImpl();
        newProp.setNamespace(property.getNamespace());
        newProp.setType(property.getType());
        newProp.setClassname(property.getClassname());
        newProp.setName(property.getName());
        newProp.setDirection(direction);
        newProp.setPiid(property.getPiid());
        // setOwnerId throws InvalidPropertyException when the source has no owner id, so the
        // source must have its cpid set.
        newProp.setOwnerId((ObjectID) property.getOwnerId());
        return newProp;
    }

    private void fixNulls()
    {
            if (this.namespace == null)
            {
                this.namespace = DEFAULT_NAMESPACE;
            }

            if (this.type == null)
            {
                this.type = DEFAULT_TYPE;
            }

            if (this.name == null)
            {
                this.name = DEFAULT_NAME;
            }

            if (this.javaType == null)
            {
                this.javaType = "";
            }

            if (this.description == null)
            {
                this.description = "";
            }
    }


    // valid directions are IN (41), OUT (42) and INOUT (43)
    public static boolean isDirectionValid(int direction)
    {
        // Accepts exactly IN (41), OUT (42) and INOUT (43).
        if (direction != 41 && direction != 42 && direction != INOUT)
            return false;
        return true;
    }


    /**
     * Saves a property set in one transaction and optionally deletes the owner's previous set
     * first. It returns true only after a commit; every failure is logged and gives false without
     * throwing. Because the delete and the create share the transaction, a failed create also
     * rolls back the delete.
     */
    public static boolean storeProperties( PortletRequest request,
                                           User user,
                                           ObjectID cpid,
                                           Property[] propertyArray,
                                           boolean deleteOld )
    {
        if (log.isLogging(111))
            log.entry(111, "storeProperties");

        // The request is not checked here; it is passed unchanged to TransactionControlImpl.
        if ( user == null || cpid == null || propertyArray == null )
        {
            if (log.isLogging(111))
                log.text(111, "storeProperties",
                    "One or more required parameters is null",
                    new Object[]{request, user, cpid, propertyArray});

            return false;
        }


        try {
            TransactionControl tc = new TransactionControlImpl(request);
            tc.startTransaction();

            // the old set of properties are removed
            if ( deleteOld )
            {
                DeletePortletPropertySetCommand dcommand = new DeletePortletPropertySetCommand();
                dcommand.setCpid(cpid);
                dcommand.setUser(user);

                // A command that reports it is not ready is never executed; the transaction is
                // rolled back so nothing stays open.
                if (!dcommand.isReadyToCallExecute())
                {
                    if (log.isLogging(111))
                        log.text(111, "storeProperties",
                            "Command not ready:", new Object[]{"DeletePortletPropertySetCommand"});
                    tc.rollbackTransaction();
                    return false;
                }

                // any failure of the command rolls the transaction back
                try
                {
                    dcommand.execute();
                }
                catch (Exception e)
                {
                    if (log.isLogging(111))
                        log.text(111, "storeProperties",
                            "Exception thrown by command: ",
                            new Object[]{"DeletePortletPropertySetCommand"}, e);
                    tc.rollbackTransaction();
                    return false;
                }
            }

            // Conversion can change the input properties, because convertToPropertyStub fills in a
            // missing title or description on each one.
            PropertyStub[] psa = new PropertyStub[propertyArray.length];
            try
            {
                for ( int i=0; i < propertyArray.length; i++ )
                {
                    psa[i] = convertToPropertyStub(propertyArray[i]);
                }
            }
            catch (RuntimeException e)
            {
                if (log.isLogging(111))
                    log.text(111, "storeProperties",
                        "Exception thrown converting properties: ",
                        new Object[]{"convertToPropertyStub"}, e);
                tc.rollbackTransaction();
                return false;
            }

            CreatePortletPropertySetCommand ccommand = new CreatePortletPropertySetCommand();
            // The create command gets no cpid of its own; each stub carries the owner id taken
            // from its property's getOwnerId.
            ccommand.setProperties(psa);
            ccommand.setUser(user);

            if (!ccommand.isReadyToCallExecute())
            {
                if (log.isLogging(111))
                    log.text(111, "storeProperties",
                        "Command not ready:", new Object[]{"CreatePortletPropertySetCommand"});
                tc.rollbackTransaction();
                return false;
            }

            // any failure of the command rolls the transaction back
            try
            {
                ccommand.execute();
            }
            catch (Exception e)
            {
                if (log.isLogging(111))
                    log.text(111, "storeProperties",
                        "Exception thrown by command: ",
                        new Object[]{"CreatePortletPropertySetCommand"}, e);
                tc.rollbackTransaction();
                return false;
            }

            tc.commitTransaction();

        }
        catch (TransactionException e)
        {
            log.message(100, "storeProperties", PropertyBrokerMessages.EXCEPTION_1, new Object[]{"TransactionException"}, e);
            return false;
        }
        catch (TransactionRolledbackException e)
        {
            log.message(100, "storeProperties", PropertyBrokerMessages.EXCEPTION_1, new Object[]{"TransactionRolledbackException"}, e);
            return false;
        }

        if (log.isLogging(111))
            log.exit(111, "storeProperties");

        return true;
    }

    /**
     * Deletes every stored property of the owner cpid in its own transaction and reports success
     * as a boolean in the same way as storeProperties.
     */
    public static boolean deleteProperties( PortletRequest request,
                                            User user,
                                            ObjectID cpid )
    {
        if (log.isLogging(111))
            log.entry(111, "deleteProperties");

        if ( user == null || cpid == null )
        {
            if (log.isLogging(111))
                log.text(111, "deleteProperties",
                    "One or more required parameters is null",
                    new Object[]{request, user, cpid});

            return false;
        }

        try
        {
            TransactionControl tc = new TransactionControlImpl(request);
            tc.startTransaction();

            DeletePortletPropertySetCommand dcommand = new DeletePortletPropertySetCommand();
            dcommand.setCpid(cpid);
            dcommand.setUser(user);

            if (!dcommand.isReadyToCallExecute())
            {
                if (log.isLogging(111))
                    log.text( 111, "deleteProperties",
                            "Command not ready:", new Object[]{"DeletePortletPropertySetCommand"});
                tc.rollbackTransaction();
                return false;
            }

            // any failure of the command rolls the transaction back
            try
            {
                dcommand.execute();
            }
            catch (Exception e)
            {
                if (log.isLogging(111))
                    log.text( 111, "deleteProperties",
                            "Exception thrown by command: ",
                            new Object[]{"DeletePortletPropertySetCommand"}, e);
                tc.rollbackTransaction();
                return false;
            }

            tc.commitTransaction();
        }
        catch (TransactionException e)
        {
            log.message( 100, "deleteProperties",
                    PropertyBrokerMessages.EXCEPTION_1, new Object[]{"TransactionException"}, e);
            return false;
        }
        catch (TransactionRolledbackException e)
        {
            log.message( 100, "deleteProperties",
                    PropertyBrokerMessages.EXCEPTION_1, new Object[]{"TransactionRolledbackException"}, e);
            return false;
        }

        if (log.isLogging(111))
            log.exit(111, "deleteProperties");

        return true;
    }


    /**
     * Unlike storeProperties, failures here throw PropertyBrokerException instead of returning a
     * flag.
     */
    public static Property[] loadProperties(PortletRequest request, User user, ObjectID cpid)
        throws PropertyBrokerException
    {
        if (log.isLogging(111))
            log.entry(111, "loadProperties");

        if ( user == null || cpid == null )
        {
            if (log.isLogging(111))
                log.text(111, "loadProperties",
                    "One or more required parameters is null",
                    new Object[]{request, user, cpid});

            // Missing user or cpid gives an empty array, not an exception, so callers cannot tell
            // bad arguments apart from an owner with no properties.
            return new Property[0];
        }

        QueryPortletPropertySetCommand qcommand = new QueryPortletPropertySetCommand();
        qcommand.setCpid( cpid );
        qcommand.setUser( user );

        try
        {
            TransactionControl tc = new TransactionControlImpl(request);
            tc.startTransaction();

            if (!qcommand.isReadyToCallExecute())
            {
                if (log.isLogging(111))
                    log.text( 111, "loadProperties",
                            "Command not ready:", new Object[]{"QueryPortletPropertySetCommand"});
                tc.rollbackTransaction();
                throw new PropertyBrokerException( PropertyBrokerMessages.FAILED_TO_LOAD_PROPERTIES_0, new Object[0] );
            }

            // any failure of the command rolls the transaction back
            try
            {
                qcommand.execute();
            }
            catch (Exception e)
            {
                if (log.isLogging(111))
                    log.text( 111, "loadProperties",
                            "Exception thrown by command: ",
                            new Object[]{"QueryPortletPropertySetCommand"}, e);
                tc.rollbackTransaction();
                throw new PropertyBrokerException( PropertyBrokerMessages.FAILED_TO_LOAD_PROPERTIES_0, new Object[0], e );
            }

            tc.commitTransaction();
        }
        catch (TransactionException e)
        {
            log.message( 100, "loadProperties", PropertyBrokerMessages.EXCEPTION_1, new Object[]{"TransactionException"}, e);
            throw new PropertyBrokerException( PropertyBrokerMessages.FAILED_TO_LOAD_PROPERTIES_0, new Object[0], e );
        }
        catch (TransactionRolledbackException e)
        {
            log.message( 100, "loadProperties", PropertyBrokerMessages.EXCEPTION_1, new Object[]{"TransactionRolledbackException"}, e);
            throw new PropertyBrokerException( PropertyBrokerMessages.FAILED_TO_LOAD_PROPERTIES_0, new Object[0], e );
        }

        // The results are read from the command after the commit; a null result gives an empty
        // array.
        PropertyStub[] psa = qcommand.getProperties();
        Property[] pa = new Property[0];

        if (psa != null)
        {
            pa = new Property[psa.length];
            for (int i=0; i<psa.length; i++)
            {
                // Each stub goes through the stub constructor, which rebuilds the locale maps;
                // nlsFileName, context and locales stay unset.
                pa[i] = new PropertyImpl(psa[i]);
            }
        }

        if (log.isLogging(111))
            log.exit(111, "loadProperties");

        return pa;
    }

    /**
     * Builds the storage form of one property, with one LocalizedStub for each target locale. It
     * needs a PropertyImpl because it reads the guid, NLS file name, context and locales, and it
     * has side effects: a blank title or description on p is filled in before conversion.
     */
    public static PropertyStub convertToPropertyStub(Property p)
    {
        PropertyStub ps = new PropertyStub();
        ps.setCpid( (ObjectID)p.getOwnerId() );
        ps.setGuid( ((PropertyImpl)p).getGuid() );
        ps.setDefaultValue( p.getDefaultValue() );
        // Direction is narrowed to short; the valid values 41 to 43 fit without loss.
        ps.setDirection( (short) p.getDirection() );
        ps.setJavaClass( p.getClassname() );
        ps.setNamespace( p.getNamespace() );
        ps.setPropertyName( p.getName() );
        ps.setPropertyType( p.getType() );
        ps.setVersion( "1.0" );
        ps.setXmlBindingType( XML_BINDING_TYPE_CUSTOM );

        PropertyImpl pi = (PropertyImpl) p;
        String nlsFileName = pi.getNlsFileName();
        PortletContext context = pi.getPortletContext();

        Locale[] locales = pi.getLocales();
        if( locales == null || locales.length == 0 )
        {
            locales = new Locale[]{ Localizer.getDefault() };
        }

        String title = p.getTitle();
        if( title == null || title.trim().equals(""))
        {
            title = p.getName(); // use name for title when title is not available
            p.setTitle( p.getName() ); // side effect: stores the title on the property
        }

        String description = p.getDescription();
        if( description == null || description.trim().equals("") )
        {
            // Runs after the title step, so a property with neither title nor description ends up
            // using its name for both.
            description = p.getTitle(); // use title if description is unavailable
            p.setDescription( p.getTitle() );
        }

        for( int i=0; i<locales.length; i++ )
        {
            String localTitle = title;
            String localDescr = description;

            // Localization needs both an NLS file name and a context; otherwise each locale gets
            // the same unlocalized title and description.
            if( nlsFileName != null )
            {
                //try to localize the text
                try
                {
                    if( context != null ) //do not try to localize if there is no context
                    {
                        // The title and description text are used as resource keys into the NLS
                        // file for this locale.
                        localTitle = context.getText( nlsFileName, title, locales[i] );
                        localDescr = context.getText( nlsFileName, description, locales[i] );
                    }
                }
                catch( Throwable e )
                {
                    if (log.isLogging(111))
                    {
                        log.text( 111, "convertToPropertyStub",
                            "Exception encountered localizing text for locale: "
                            + locales[i].getCountry() + ", "
                            + locales[i].getLanguage() + ", "
                            + locales[i].getVariant());
                    }
                    if (log.isLogging(112))
                    {
                        log.text( 112, "convertToParameterStub",
                            "Exception encountered localizing text", e);
                    }
                }
            }

            LocalizedStub ls = new LocalizedStub();
            ls.setTitle( localTitle );
            ls.setDescripten( localDescr );
            ls.setLocale( locales[i] );

            ps.addLocalizedStub( ls );
        }

        return ps;
    }
}
