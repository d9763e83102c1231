/*
 * Holds one property-broker property (its qualified type of namespace plus type, name, Java class
 * name, direction code, default value, owner and instance ids, and per-locale titles and
 * descriptions) and moves such properties to and from the property-set commands. Each static
 * store, delete, load and guid lookup runs inside its own transaction opened for the given user. A
 * command that is not ready, or one that throws, rolls that transaction back and the method
 * reports the failure. Properties are stored through convertToPropertyStub, which builds one
 * localized stub per locale, either from an NLS resource read through the portlet context or from
 * the in-memory title and description maps. Loaded stubs come back through the PropertyStub
 * constructor. equals and hashCode use the same five fields, and the title and description maps
 * are shared by the setters, the locale lookups and the stub conversion.
 */
package com.ibm.wps.pb.property;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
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
import com.ibm.wps.pb.service.InvalidPropertyException;
import com.ibm.wps.pb.service.PropertyBrokerServiceException;
import com.ibm.wps.pb.utils.portlet.PortletUtils;
import com.ibm.wps.services.localizer.Localizer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSettings;

/**
 * A mutable property record. The setters replace null strings with the matching DEFAULT_ constant,
 * while the PropertyStub constructor copies the stub's values as they are.
 */
public class PropertyImpl implements Property, Serializable {
    /* ----------------------------------------------------- */
    /* Constants                                             */
    /* ----------------------------------------------------- */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, "
            + "5724-E76, 5655-R17, and 5655-M44, " + "(C) Copyright Example Corp. 2001, 2007"
            + " - All Rights reserved. US Government Users Restricted Rights"
            + " - Use, duplication or disclosure restricted by GSA ADP"
            + " Schedule Contract with Example Corp.";

    /**
     * Initialize a logger for this concrete class
     */
    private static Logger log = LogManager.getLogManager().getLogger(PropertyImpl.class);

    private static final String DEFAULT_NAMESPACE = "";

    private static final String DEFAULT_SCHEMA_LOCATION = "";

    private static final String DEFAULT_TYPE = "";

    /**
     * setClassname falls back to this when given null, so a cleared class name reads as
     * java.lang.String.
     */
    private static final String DEFAULT_CLASS = "java.lang.String";

    /**
     * The valid direction codes are 41, 42 and INOUT (43), which toString prints as IN, OUT and
     * INOUT, so a new property starts as IN.
     */
    private static final int DEFAULT_DIRECTION = 41;

    /**
     * Public so createTypeFromProperty can blank the name of a type-only property.
     */
    public static final String DEFAULT_NAME = "";

    /* ----------------------------------------------------- */
    /* Members                                               */
    /* ----------------------------------------------------- */
    private String namespace = DEFAULT_NAMESPACE;

    private String type = DEFAULT_TYPE;

    private String schemaLocation = DEFAULT_SCHEMA_LOCATION;

    private String name = DEFAULT_NAME;

    private String javaType = DEFAULT_CLASS;

    /**
     * Without an NLS file this holds display text; with one, convertToPropertyStub uses it as a
     * resource key.
     */
    private String description = "";

    /**
     * Same dual role as description: display text without an NLS file, a resource key with one.
     */
    private String title = "";

    private int direction = DEFAULT_DIRECTION;

    /**
     * Stays null unless setDefaultValue or the stub constructor supplies a value;
     * convertToPropertyStub copies it unchanged.
     */
    private String defaultValue = null;

    /**
     * Owner id returned by getOwnerId, compared in isImplementedBy and written into every stub;
     * the PortletSettings and ObjectID constructors and setters reject null.
     */
    private ObjectID cpid = null;

    /**
     * Filled from loaded stubs and written back into stubs on store; getCpidByGuid queries by this
     * value.
     */
    private ObjectID guid = null;

    /**
     * Not used by equals, hashCode or the stub conversion; only clonePropertyChangingDirection
     * copies it, and toString prints it.
     */
    private ObjectID piid = null;

    /**
     * When non-null, convertToPropertyStub treats the title and description as keys into this
     * resource rather than as text.
     */
    private String nlsFileName = null;

    /**
     * Transient, so it is null after deserialization, and convertToPropertyStub then reads
     * localizations from the maps instead of the resource.
     */
    private transient PortletContext context = null;

    /**
     * Null until set or filled by the stub constructor; convertToPropertyStub falls back to the
     * localizer's default locale when this is null or empty.
     */
    private Locale[] locales = null;

    /**
     * Keyed by Locale. The stub constructor fills it, setTitle writes the Locale.US entry and
     * setTitles swaps the whole map; getTitle(Locale) and convertToPropertyStub read it.
     */
    private Map localTitleMap = new HashMap();

    /**
     * Description counterpart of localTitleMap, filled and read along the same paths through
     * setDescription, setDescriptions, getDescription(Locale) and convertToPropertyStub.
     */
    private Map localDescrMap = new HashMap();

    /**
     * The stub constructor replaces this list with the stub's own collection object, so addAliases
     * and getAliases then work on that collection.
     */
    private Collection<QName> iAliases = new ArrayList(8);

    /**
     * Accepted by isDirectionValid and printed by toString, but the stub constructor never yields
     * it, because only the strings IN and OUT are parsed.
     */
    public static final int INOUT = 43;

    /**
     * Constructor for PropertyImpl.
     */
    public PropertyImpl() {
        // All fields keep their declared defaults: no owner, no guid, direction 41 and class
        // java.lang.String.
        super();
    }

    /**
     * Creates an instance and populates from a property stub
     * 
     * @param ps the property stub
     */
    public PropertyImpl(PropertyStub ps) {
        super();

        namespace = ps.getNamespace();
        // Unlike the setters, these assignments keep null values from the stub, and equals and
        // hashCode dereference name, type, namespace and javaType.
        type = ps.getPropertyType();
        name = ps.getPropertyName();
        javaType = ps.getJavaClass();
        defaultValue = ps.getDefaultValue();
        // convertStringToPropertyInt accepts only IN or OUT after trimming; any other string, or
        // null, throws IllegalArgumentException out of this constructor.
        direction = convertStringToPropertyInt(ps.getPropertyDirection());
        cpid = ps.getCpid();
        guid = ps.getGuid();

        // Each JVM-available locale is asked for its localized stub. Map entries are keyed by the
        // locale the stub reports, while locales records the probed locale.
        Locale[] allLocales = Locale.getAvailableLocales();
        ArrayList localeList = new ArrayList();
        for (int i = 0; i < allLocales.length; i++) {
            LocalizedStub lcs = ps.getLocalizedStub(allLocales[i]);
            if (lcs != null) {
                localTitleMap.put(lcs.getLocale(), lcs.getTitle());
                localDescrMap.put(lcs.getLocale(), lcs.getDescripten());
                localeList.add(allLocales[i]);
            }
        }

        // An empty array, not null, when no localized stub matched.
        locales = (Locale[]) localeList.toArray(new Locale[] {});

        // The plain title and description are taken from the entry for the localizer's default
        // locale, and are null when that locale has no entry.
        title = (String) localTitleMap.get(Localizer.getDefault());
        description = (String) localDescrMap.get(Localizer.getDefault());
        // Replaces the initial list with the stub's collection reference.
        iAliases = ps.getAliases();
    }

    /** 
     * Create an instance based on a PortletSettings object.
     * @param ps  An instance of PortletSettings or subclass.
     * @throws InvalidPropertyException if the PortletSettings object is null
     */
    public PropertyImpl(PortletSettings ps) throws InvalidPropertyException {
        super();
        if (ps == null) {
            throw new InvalidPropertyException(
                    PropertyBrokerMessages.INVALID_PROPERTY_OR_ACTION_1,
                    new Object[] { ps });
        }
        // Only the owner id is set; every other field keeps its declared default.
        cpid = PortletUtils.getCpid(ps);
    }

    /**
     * Same as the PortletSettings constructor but takes the owner id directly; a null id is
     * rejected with InvalidPropertyException.
     */
    public PropertyImpl(ObjectID cpid) throws InvalidPropertyException {
        super();
        if (cpid == null) {
            throw new InvalidPropertyException(
                    PropertyBrokerMessages.INVALID_PROPERTY_OR_ACTION_1,
                    new Object[] { cpid });
        }
        this.cpid = cpid;
    }

    /**
     * Gets the name.
     * 
     * @return java.lang.String
     */
    public String getName() {
        return name;
    }

    /**
     * Gets the namespace.
     * 
     * @return Returns a String
     */
    public String getNamespace() {
        return namespace;
    }

    /**
     * Gets the type.
     * 
     * @return java.lang.String
     */
    public String getType() {
        return type;
    }

    /**
     * Gets the schema location.
     * 
     * @return java.lang.String
     */
    public String getSchemaLocation() {
        return schemaLocation;
    }

    /**
     * Gets the class.
     * 
     * @return java.lang.String
     */
    public String getClassname() {
        return javaType;
    }

    /**
     * Gets the direction.
     * 
     * @return Returns a int
     */
    public int getDirection() {
        return direction;
    }

    /**
     * Gets the title.
     * 
     * @return java.lang.String
     */
    public String getTitle() {
        return title;
    }

    /**
     * Gets the description.
     * 
     * @return java.lang.String
     */
    public String getDescription() {
        return description;
    }

    /**
     * Gets the defaultValue.
     * 
     * @return Returns a String
     */
    public String getDefaultValue() {
        return defaultValue;
    }

    /**
     * Gets the title.
     * 
     * @param locale java.util.Locale
     * @return java.lang.String
     */
    public String getTitle(Locale locale) {
        // The lookup falls back step by step: the exact locale, then language and country when a
        // variant is set, then language alone, then the plain title. For example, fr_CA_X tries
        // fr_CA_X, fr_CA, fr and finally title. The locale must not be null once the exact lookup
        // misses.
        String ret = (String) localTitleMap.get(locale);
        if (ret == null) {
            String variant = locale.getVariant();
            // A locale without a variant already consists of just language and country, so this
            // lookup would only repeat the exact one.
            if (variant != null && !variant.trim().equals("")) {
                // Try with country and language.
                Locale l2 = new Locale(locale.getLanguage(), locale.getCountry());
                ret = (String) localTitleMap.get(l2);
            }
        }
        // Also reached when the variant step found nothing; for a language-only locale this
        // repeats the exact lookup with an equal key.
        if (ret == null) {
            // Missing?  Try without country.
            Locale l2 = new Locale(locale.getLanguage(), "");
            ret = (String) localTitleMap.get(l2);
        }
        if (ret == null) {
            // title itself can be null after the stub constructor, so the result can still be
            // null.
            ret = title;
        }
        return ret;
    }

    /**
     * Gets the description.
     * 
     * @param locale java.util.Locale
     * @return java.lang.String
     */
    public String getDescription(Locale locale) {
        // Same fallback chain as getTitle(Locale), run over localDescrMap and ending at the plain
        // description.
        String ret = (String) localDescrMap.get(locale);
        if (ret == null) {
            String variant = locale.getVariant();
            if (variant != null && !variant.trim().equals("")) {
                // Try with country and language.
                Locale l2 = new Locale(locale.getLanguage(), locale.getCountry());
                ret = (String) localDescrMap.get(l2);
            }
        }
        if (ret == null) {
            // Missing?  Try without country.
            Locale l2 = new Locale(locale.getLanguage(), "");
            ret = (String) localDescrMap.get(l2);
        }
        if (ret == null) {
            ret = description;
        }
        return ret;
    }

    /**
     * Returns the cpid typed as Object; convertToPropertyStub and clonePropertyChangingDirection
     * cast it back to ObjectID.
     */
    public Object getOwnerId() {
        return cpid;
    }

    /**
     * Compares against the id PortletUtils derives from the settings; cpid must already be set or
     * equals is called on null.
     */
    public boolean isImplementedBy(PortletSettings ps) {
        return cpid.equals(PortletUtils.getCpid(ps));
    }

    /**
     * Return the nls file name. 
     * @return the nls file name
     */
    public String getNlsFileName() {
        return nlsFileName;
    }

    /**
     * Returns the portlet context.
     * @return the portlet context
     */
    public PortletContext getPortletContext() {
        return context;
    }

    /**
     * Return the guid.
     * 
     * @return the guid
     */
    public ObjectID getGuid() {
        return guid;
    }

    /**
     * Returns the supported locales
     * @return Locale[]
     */
    public Locale[] getLocales() {
        // Null for a property built by the no-argument constructor until setLocales or
        // setLocalizationInfo runs.
        return locales;
    }

    public Collection<QName> getAliases() {
        // Returns the field's collection reference, not a copy.
        return iAliases;
    }

    /**
     * Null becomes DEFAULT_NAME. The next setters follow the same pattern, keeping the fields used
     * by equals and hashCode non-null.
     */
    public void setName(String s) {
        if (s == null) {
            s = DEFAULT_NAME;
        }
        name = s;
    }

    public void setNamespace(String s) {
        if (s == null) {
            s = DEFAULT_NAMESPACE;
        }
        namespace = s;
    }

    public void setType(String s) {
        if (s == null) {
            s = DEFAULT_TYPE;
        }
        type = s;
    }

    public void setSchemaLocation(String s) {
        if (s == null) {
            s = DEFAULT_SCHEMA_LOCATION;
        }
        schemaLocation = s;
    }

    public void setClassname(String s) {
        if (s == null) {
            s = DEFAULT_CLASS;
        }
        javaType = s;
    }

    /**
     * Only 41, 42 or INOUT pass isDirectionValid; any other value throws and leaves the current
     * direction unchanged.
     */
    public void setDirection(int i) throws InvalidPropertyException {
        if (!isDirectionValid(i)) {
            throw new InvalidPropertyException(
                    PropertyBrokerMessages.INVALID_PROPERTY_OR_ACTION_1,
                    new Object[] { new Integer(i) });
        }
        direction = i;
    }

    /**
     * The key is stored as the title itself. With an NLS file name and a context set,
     * convertToPropertyStub passes it as the lookup key to the context's getText.
     */
    public void setTitleKey(String s) {
        setTitle(s);
    }

    /**
     * Null becomes an empty title. The value is also stored under Locale.US in the title map,
     * overwriting any US entry, so getTitle(Locale.US) and the US localized stub see it.
     */
    public void setTitle(String s) {
        if (s == null) {
            s = "";
        }
        title = s;
        localTitleMap.put(Locale.US, s);
    }

    /**
     * Stored as the description itself, then used as the resource key by convertToPropertyStub
     * when an NLS file and context are set.
     */
    public void setDescriptionKey(String s) {
        setDescription(s);
    }

    /**
     * Like setTitle: null becomes empty, and the value also overwrites the Locale.US entry of the
     * description map.
     */
    public void setDescription(String s) {
        if (s == null) {
            s = "";
        }
        description = s;
        localDescrMap.put(Locale.US, s);
    }

    /**
     * Null is kept, unlike the string setters above.
     */
    public void setDefaultValue(String value) {
        defaultValue = value;
    }

    /**
     * The exception's argument is the current direction value.
     */
    public void setOwnerId(PortletSettings ps) throws InvalidPropertyException {
        if (ps == null) {
            throw new InvalidPropertyException(
                    PropertyBrokerMessages.INVALID_PROPERTY_OR_ACTION_1,
                    new Object[] { new Integer(direction) });
        }
        cpid = PortletUtils.getCpid(ps);
    }

    /**
     * A null id is rejected; otherwise it replaces the owner id read by getOwnerId,
     * isImplementedBy and the stub conversion.
     */
    public void setOwnerId(ObjectID cpid) throws InvalidPropertyException {
        if (cpid == null) {
            throw new InvalidPropertyException(
                    PropertyBrokerMessages.INVALID_PROPERTY_OR_ACTION_1,
                    new Object[] { new Integer(direction) });
        }
        this.cpid = cpid;
    }

    /**
     * Sets the fields necessary to localize the property.
     * @param nlsFileName the nls file name
     * @param context the portlet context
     * @param locales locales supported by nls resource
     */
    public void setLocalizationInfo(String nlsFileName, PortletContext context,
            Locale[] locales) {
        // convertToPropertyStub reads all three values. nlsFileName and context decide whether
        // text comes from the resource or from the maps, and locales decides which localized stubs
        // are built.
        this.nlsFileName = nlsFileName;
        this.context = context;
        this.locales = locales;
    }

    /**
     * Set the supported locales
     * @param locales Locale[]
     */
    public void setLocales(Locale[] locales) {
        // Overwrites locales set by setLocalizationInfo or the stub constructor.
        this.locales = locales;
    }

    /**
     * Set map of titles.
     * @param titles Map containing titles.
     */
    public void setTitles(Map titles) {
        // Replaces the map object itself, so later setTitle calls write their Locale.US entry into
        // the supplied map.
        localTitleMap = titles;
    }

    /**
     * Set map of descriptions.
     * @param descriptions Map containing descriptions
     */
    public void setDescriptions(Map descriptions) {
        // Replaces the description map object; later setDescription calls write their Locale.US
        // entry into it.
        localDescrMap = descriptions;
    }

    /**
     * Get map of titles.
     * @return Map containing titles.
     */
    private Map getTitleMap() {
        // Returns the live map, so entries written by setTitle during convertToPropertyStub are
        // visible to its lookups.
        return localTitleMap;
    }

    /**
     * Get map of descriptions.
     * @return Map containing descriptions
     */
    private Map getDescriptionMap() {
        return localDescrMap;
    }

    /**
     * Sets the guid.
     * @param guid the guid
     */
    public void setGuid(ObjectID guid) {
        this.guid = guid;
    }

    /**
     * Appends to the current alias collection, which is the stub's collection after the stub
     * constructor; a null argument makes addAll throw NullPointerException.
     */
    public void addAliases(Collection<QName> aliases) {
        iAliases.addAll(aliases);
    }

    /**
     * Set the PortletInstanceImpl id.
     * @param piid  The new piid for this Property.
     */
    public void setPiid(ObjectID piid) {
        // piid is carried only by this object and its clones; it is not written into stubs.
        this.piid = piid;
    }

    /**
     * Get the PortletInstance id.
     * @return piid as a ObjectID.
     */
    public ObjectID getPiid() {
        return piid;
    }

    /**
     * Returns true if two properties are equal.
     * @see Object#equals(Object)
     */
    public boolean equals(Object o) {
        // Compares the same five fields as hashCode: name, type, namespace, class name and
        // direction. Owner ids, guid, piid, default value, titles and aliases are ignored, so one
        // declaration owned by two portlets compares equal.
        if (o == null) {
            return false;
        }
        if (o instanceof PropertyImpl) {
            PropertyImpl p = (PropertyImpl) o;
            // The four strings must be non-null on this side; the setters guarantee that, but the
            // stub constructor does not.
            if (name.equals(p.name) && type.equals(p.type)
                    && namespace.equals(p.namespace) && javaType.equals(p.javaType)
                    && direction == p.direction) {
                return true;
            }
            return false;
        }
        return false;
    }

    public int hashCode() {
        // In Java the remainder takes the sign of the dividend, so the negative modulus acts like
        // its absolute value. Each step stays below it in magnitude, result*37 stays far from long
        // overflow, and the final cast fits an int. For empty strings and direction 41 the steps
        // give 629, 23273, 861101, 31860737, then 1178847310 % 88216401 = 32034097.
        long modulus = -88216401;
        long result = 17;
        result = ((result * 37 + name.hashCode()) % modulus);
        result = ((result * 37 + javaType.hashCode()) % modulus);
        result = ((result * 37 + type.hashCode()) % modulus);
        result = ((result * 37 + namespace.hashCode()) % modulus);
        result = ((result * 37 + direction) % modulus);
        return (int) result;
    }

    /**
     * Direction codes other than 41, 42 and INOUT print as UNKNOWN. Title and description are
     * labeled as keys, matching their use as resource keys in convertToPropertyStub.
     */
    public String toString() {
        String theDirection = "UNKNOWN";
        if (direction == 41) {
            theDirection = "IN";
        } else if (direction == 42) {
            theDirection = "OUT";
        } else if (direction == INOUT) {
            theDirection = "INOUT";
        }

        StringBuffer ret = new StringBuffer();
        ret.append("\n").append("****begin property dump").append("\n");
        ret.append("guid = ").append(guid).append("\n");
        ret.append("cpid = ").append(cpid).append("\n");
        ret.append("piid = ").append(piid).append("\n");
        ret.append("name = ").append(name).append("\n");
        ret.append("type = ").append(type).append("\n");
        ret.append("namespace = ").append(namespace).append("\n");
        ret.append("class = ").append(javaType).append("\n");
        ret.append("direction = ").append(theDirection).append("\n");
        ret.append("title key = ").append(title).append("\n");
        ret.append("description key = ").append(description).append("\n");
        ret.append("nls file name = ").append(nlsFileName).append("\n");
        ret.append("\n").append("****end property dump").append("\n");
        return ret.toString();
    }

    /**
     * Convenience static method to output any Property array in readable form
     * @param properties
     * @return String property information
     */
    public static String toString(Property[] properties) {
        // Null or empty input returns an empty string, without the begin and end markers.
        if (properties == null || properties.length == 0) {
            return "";
        }

        StringBuffer ret = new StringBuffer();
        ret.append("\n").append("####begin properties dump").append("\n");
        for (int i = 0; i < properties.length; i++) {
            // Each element's own toString is used, so a null element throws NullPointerException.
            ret.append(properties[i].toString()).append("\n");
        }
        ret.append("\n").append("####end properties dump").append("\n");
        return ret.toString();
    }

    /**
     * Two properties share a qualified type when both type and namespace match, with null matching
     * only null; name, class and direction are ignored. For example, an IN and an OUT property
     * with the same namespace and type match. Both arguments must be non-null.
     */
    public static boolean isSameQualifiedType(Property p1, Property p2) {

        return ((p1.getType() != null && p1.getType().equals(p2.getType()))
                || (p1.getType() == null && p2.getType() == null))
                && ((p1.getNamespace() != null && p1.getNamespace()
                        .equals(p2.getNamespace())) || (p1.getNamespace() == null && p2
                        .getNamespace() == null));
    }

    /**
     * Builds a nameless copy carrying only namespace, type, class name and direction; the setters
     * turn nulls into defaults. setDirection throws InvalidPropertyException if p's direction is
     * not one of the three valid codes. The result has no owner, guid, titles or aliases.
     */
    public static Property createTypeFromProperty(Property p)
            throws InvalidPropertyException {
        PropertyImpl pi = new PropertyImpl();
        pi.setNamespace(p.getNamespace());
        pi.setType(p.getType());
        pi.setClassname(p.getClassname());
        pi.setName(PropertyImpl.DEFAULT_NAME);
        pi.setDirection(p.getDirection());
        return (Property) pi;
    }

    /**
     * p must be a PropertyImpl, or the cast throws ClassCastException. The clone keeps the equals
     * fields except direction, plus piid and owner id. setOwnerId throws InvalidPropertyException
     * when the source has no owner id, and setDirection throws it for an invalid direction.
     * Titles, descriptions, guid, default value and aliases are not copied.
     */
    public static Property clonePropertyChangingDirection(Property p, int direction)
            throws InvalidPropertyException {
        PropertyImpl source = (PropertyImpl) p;
        PropertyImpl clone = new PropertyImpl();
        clone.setNamespace(source.getNamespace());
        clone.setType(source.getType());
        clone.setClassname(source.getClassname());
        clone.setName(source.getName());
        clone.setDirection(direction);
        clone.setPiid(source.getPiid());
        clone.setOwnerId((ObjectID) source.getOwnerId());
        return (Property) clone;
    }

    /* ----------------------------------------------------- */
    /* Private methods                                       */
    /* ----------------------------------------------------- */
    /**
     * Any null instance vars are replaced with empty or default values.
     */
    private void fixNulls() {
        // Restores the same defaults the setters use, except that a null class name becomes an
        // empty string rather than DEFAULT_CLASS, and title is left as it is.
        if (namespace == null) {
            namespace = DEFAULT_NAMESPACE;
        }
        if (type == null) {
            type = DEFAULT_TYPE;
        }
        if (name == null) {
            name = DEFAULT_NAME;
        }
        if (javaType == null) {
            javaType = "";
        }
        if (description == null) {
            description = "";
        }
    }

    /* ----------------------------------------------------- */
    /* Public Static methods                                 */
    /* ----------------------------------------------------- */
    /**
     * @param direction Direction to test for validity
     * @return true if direction is valid, false otherwise
     */
    public static boolean isDirectionValid(int direction) {
        // Exactly three codes are accepted: 41, 42 and INOUT (43).
        if (direction != 41 && direction != 42
                && direction != INOUT) {
            return false;
        }
        return true;
    }

    /**
     * Store the properties.
     * Calls CreatePortletPropertySetCommand to do the work,
     * possibly preceded by a DeletePortletPropertySetCommand call.
     * This method expects that the properties will be in the
     * correct direction, so it doesn't do any processing of
     * the properties before storing them.
     * @param deleteExisting Set to true to delete the existing property set and then
     * create a new set.
     * @return true if successful, false otherwise
     */
    public static boolean storeProperties(PortletRequest request, User user,
            ObjectID cpid, Property[] properties, boolean deleteExisting) {
        // Steps run in one transaction in a fixed order: optionally delete the cpid's existing
        // set, convert every property to a stub, then create the new set. Commit runs only after
        // all of them succeed. A command that is not ready or that throws rolls back and returns
        // false.
        if (log.isLogging(111)) {
            log.entry(111, "storeProperties");
        }

        // request is used only in this log message. An empty properties array passes this check
        // and yields an empty stub array.
        if (user == null || cpid == null || properties == null) {
            if (log.isLogging(111)) {
                log.text(111, "storeProperties",
                        "One or more required parameters is null", new Object[] {
                                request, user, cpid, properties });
            }
            return false;
        }

        TransactionControl tc = null;
        try {
            // TransactionException or TransactionRolledbackException from starting, rolling back
            // or committing is logged and reported as false.
            tc = new TransactionControlImpl(user);
            tc.startTransaction();

            if (deleteExisting) {
                //delete any existing properties attached to this cpid
                DeletePortletPropertySetCommand delse = new DeletePortletPropertySetCommand();
                // The create command below takes no cpid; each stub carries its property's own
                // owner id, so this argument selects only what is deleted.
                delse.setCpid(cpid);
                delse.setUser(user);
                if (!delse.isReadyToCallExecute()) {
                    if (log.isLogging(111)) {
                        log.text(111, "storeProperties", "Command not ready:",
                                new Object[] { "DeletePortletPropertySetCommand" });
                    }
                    tc.rollbackTransaction();
                    return false;
                }
                try {
                    // execute may throw any Exception. It is caught here, rolled back and turned
                    // into false, so the caller never sees it.
                    delse.execute();
                } catch (Exception ex) {
                    if (log.isLogging(111)) {
                        log.text(111, "storeProperties",
                                "Exception thrown by command: ",
                                new Object[] { "DeletePortletPropertySetCommand" }, ex);
                    }
                    tc.rollbackTransaction();
                    return false;
                }
            }

            //now convert the properties to propertystubs
            PropertyStub[] pstubArray = new PropertyStub[properties.length];
            // Any RuntimeException during conversion, such as a ClassCastException for a Property
            // that is not a PropertyImpl, aborts the whole batch. Conversion may already have
            // written default titles and descriptions into the passed properties.
            try {
                for (int i = 0; i < properties.length; i++) {
                    pstubArray[i] = PropertyImpl.convertToPropertyStub(properties[i]);
                }
            } catch (RuntimeException ex) {
                if (log.isLogging(111)) {
                    log.text(111, "storeProperties",
                            "Exception thrown converting properties: ",
                            new Object[] { "convertToPropertyStub" }, ex);
                }
                tc.rollbackTransaction();
                return false;
            }

            //create the portletpropertyset
            CreatePortletPropertySetCommand cpsc = new CreatePortletPropertySetCommand();
            cpsc.setProperties(pstubArray);
            cpsc.setUser(user);
            if (!cpsc.isReadyToCallExecute()) {
                if (log.isLogging(111)) {
                    log.text(111, "storeProperties", "Command not ready:",
                            new Object[] { "CreatePortletPropertySetCommand" });
                }
                tc.rollbackTransaction();
                return false;
            }
            try {
                cpsc.execute();
            } catch (Exception ex) {
                if (log.isLogging(111)) {
                    log.text(111, "storeProperties",
                            "Exception thrown by command: ",
                            new Object[] { "CreatePortletPropertySetCommand" }, ex);
                }
                tc.rollbackTransaction();
                return false;
            }
            // Reached only when every step above has succeeded.
            tc.commitTransaction();
        } catch (TransactionException ex) {
            log.message(100, "storeProperties", PropertyBrokerMessages.EXCEPTION_1,
                    new Object[] { "TransactionException" }, ex);
            return false;
        } catch (TransactionRolledbackException ex) {
            log.message(100, "storeProperties", PropertyBrokerMessages.EXCEPTION_1,
                    new Object[] { "TransactionRolledbackException" }, ex);
            return false;
        }
        if (log.isLogging(111)) {
            log.exit(111, "storeProperties");
        }
        return true;
    }

    /**
     * @return true if the deletion was successful
     */
    public static boolean deleteProperties(PortletRequest request, User user,
            ObjectID cpid) {
        // Runs the delete command alone in its own transaction, with the same readiness check,
        // rollback and false result on failure as storeProperties; request appears only in
        // logging.
        if (log.isLogging(111)) {
            log.entry(111, "deleteProperties");
        }
        if (user == null || cpid == null) {
            if (log.isLogging(111)) {
                log.text(111, "deleteProperties",
                        "One or more required parameters is null", new Object[] {
                                request, user, cpid });
            }
            return false;
        }
        TransactionControl tc = null;
        try {
            tc = new TransactionControlImpl(user);
            tc.startTransaction();

            //delete any existing properties attached to this cpid
            DeletePortletPropertySetCommand delse = new DeletePortletPropertySetCommand();
            delse.setCpid(cpid);
            delse.setUser(user);
            if (!delse.isReadyToCallExecute()) {
                if (log.isLogging(111)) {
                    log.text(111, "deleteProperties", "Command not ready:",
                            new Object[] { "DeletePortletPropertySetCommand" });
                }
                tc.rollbackTransaction();
                return false;
            }
            try {
                delse.execute();
            } catch (Exception ex) {
                if (log.isLogging(111)) {
                    log.text(111, "deleteProperties",
                            "Exception thrown by command: ",
                            new Object[] { "DeletePortletPropertySetCommand" }, ex);
                }
                tc.rollbackTransaction();
                return false;
            }
            tc.commitTransaction();
        } catch (TransactionException ex) {
            log.message(100, "deleteProperties", PropertyBrokerMessages.EXCEPTION_1,
                    new Object[] { "TransactionException" }, ex);
            return false;
        } catch (TransactionRolledbackException ex) {
            log.message(100, "deleteProperties", PropertyBrokerMessages.EXCEPTION_1,
                    new Object[] { "TransactionRolledbackException" }, ex);
            return false;
        }

        if (log.isLogging(111)) {
            log.exit(111, "deleteProperties");
        }
        return true;
    }

    /**
     * @return the properties connected to this CPID
     */
    public static Property[] loadProperties(PortletRequest request, User user,
            ObjectID cpid) throws PropertyBrokerServiceException {
        // A null user or cpid returns an empty array. A command that is not ready, a command
        // exception or a transaction exception throws PropertyBrokerServiceException with
        // FAILED_TO_LOAD_PROPERTIES_0 instead.
        if (log.isLogging(111)) {
            log.entry(111, "loadProperties");
        }
        if (user == null || cpid == null) {
            if (log.isLogging(111)) {
                log.text(111, "loadProperties",
                        "One or more required parameters is null", new Object[] {
                                request, user, cpid });
            }
            return new Property[] {};
        }
        // The query is configured before the transaction starts, and its results are read only
        // after the commit.
        QueryPortletPropertySetCommand qpsc = new QueryPortletPropertySetCommand();
        qpsc.setCpid(cpid);
        qpsc.setUser(user);

        TransactionControl tc = null;
        try {
            tc = new TransactionControlImpl(user);
            //begin the transaction.
            tc.startTransaction();
            if (!qpsc.isReadyToCallExecute()) {
                if (log.isLogging(111)) {
                    log.text(111, "loadProperties", "Command not ready:",
                            new Object[] { "QueryPortletPropertySetCommand" });
                }
                tc.rollbackTransaction();
                throw new PropertyBrokerServiceException(
                        PropertyBrokerMessages.FAILED_TO_LOAD_PROPERTIES_0, new Object[0]);
            }
            try {
                qpsc.execute();
            } catch (Exception ex) {
                if (log.isLogging(111)) {
                    log.text(111, "loadProperties",
                            "Exception thrown by command: ",
                            new Object[] { "QueryPortletPropertySetCommand" }, ex);
                }
                tc.rollbackTransaction();
                throw new PropertyBrokerServiceException(
                        PropertyBrokerMessages.FAILED_TO_LOAD_PROPERTIES_0, new Object[0], ex);
            }
            tc.commitTransaction();
        } catch (TransactionException ex) {
            log.message(100, "loadProperties", PropertyBrokerMessages.EXCEPTION_1,
                    new Object[] { "TransactionException" }, ex);
            throw new PropertyBrokerServiceException(
                    PropertyBrokerMessages.FAILED_TO_LOAD_PROPERTIES_0, new Object[0], ex);
        } catch (TransactionRolledbackException ex) {
            log.message(100, "loadProperties", PropertyBrokerMessages.EXCEPTION_1,
                    new Object[] { "TransactionRolledbackException" }, ex);
            throw new PropertyBrokerServiceException(
                    PropertyBrokerMessages.FAILED_TO_LOAD_PROPERTIES_0, new Object[0], ex);
        }

        // A null query result gives an empty array. Each stub goes through the PropertyStub
        // constructor, which throws IllegalArgumentException for a direction other than IN or OUT.
        PropertyStub[] propertyStubs = qpsc.getProperties();
        Property[] properties = new Property[] {};
        if (propertyStubs != null) {
            properties = new Property[propertyStubs.length];
            for (int i = 0; i < propertyStubs.length; i++) {
                properties[i] = new PropertyImpl(propertyStubs[i]);
            }
        }
        if (log.isLogging(111)) {
            log.exit(111, "loadProperties");
        }
        return properties;
    }

    private static short XML_BINDING_TYPE_JAXB = 51;

    private static short XML_BINDING_TYPE_CUSTOM = 52;

    /**
     * @param property the java property configured in the aap
     * @return a propertyStub for use by the command context
     */
    public static PropertyStub convertToPropertyStub(Property property) {
        // property must be a PropertyImpl, because it is cast for the guid and localization
        // fields. Besides building the stub, this writes back to property: an empty title is set
        // to the name, and an empty description is set to the resulting title.
        if (log.isLogging(112)) {
            log.entry(112, "convertToPropertyStub");
        }
        PropertyStub propertyStub = new PropertyStub();
        propertyStub.setCpid((ObjectID) property.getOwnerId());
        propertyStub.setGuid(((PropertyImpl) property).getGuid());
        propertyStub.setDefaultValue(property.getDefaultValue());
        // convertPropertyIntToString maps 41 to IN and 42 to OUT.
        propertyStub.setDirection(convertPropertyIntToString(property.getDirection()));
        propertyStub.setJavaClass(property.getClassname());
        propertyStub.setNamespace(property.getNamespace());
        propertyStub.setPropertyName(property.getName());
        propertyStub.setPropertyType(property.getType());
        // version and binding type are fixed values
        propertyStub.setVersion("ibm");
        propertyStub.setXmlBindingType("CUSTOM");

        // These are the property's live maps, so the Locale.US entries that setTitle and
        // setDescription write below show up in them.
        PropertyImpl propertyImpl = (PropertyImpl) property;
        String nlsFileName = propertyImpl.getNlsFileName();
        PortletContext context = propertyImpl.getPortletContext();
        Map titles = propertyImpl.getTitleMap();
        Map descriptions = propertyImpl.getDescriptionMap();
        Locale[] locales = propertyImpl.getLocales();

        // Without configured locales, exactly one localized stub is built, for the localizer's
        // default locale.
        if (locales == null || locales.length == 0) {
            locales = new Locale[] { Localizer.getDefault() };
        }

        // Worked case: name zip with empty title and description. tempTitle and the title become
        // zip, and setTitle also stores zip under Locale.US; then tempDescription and the
        // description become zip too.
        String tempTitle = property.getTitle();
        if (tempTitle == null || tempTitle.trim().equals("")) {
            tempTitle = property.getName();
            property.setTitle(property.getName());
        }
        String tempDescription = property.getDescription();
        if (tempDescription == null || tempDescription.trim().equals("")) {
            // Reads the title after the block above, so an empty description takes the name when
            // the title was empty as well.
            tempDescription = property.getTitle();
            property.setDescription(property.getTitle());
        }

        // Builds one LocalizedStub per array entry, in array order, starting each time from
        // tempTitle and tempDescription.
        for (int j = 0; j < locales.length; j++) {
            String descrip = tempDescription;
            String title = tempTitle;
            // With a file name and a context, tempTitle and tempDescription are resource keys
            // looked up per locale. With a file name but no context, or with no file name, the
            // per-locale map entries are used, and a missing entry yields null.
            if (nlsFileName != null) {
                try {
                    if (context != null) {
                        title = context.getText(nlsFileName, tempTitle,
                                locales[j]);
                        descrip = context.getText(nlsFileName,
                                tempDescription, locales[j]);
                    } else {
                        // context is null, get localizations from maps.
                        if (titles != null) {
                            title = (String) titles.get(locales[j]);
                        }
                        if (descriptions != null) {
                            descrip = (String) descriptions.get(locales[j]);
                        }
                    }
                } catch (Throwable t) {
                    // Any Throwable during localization is logged and swallowed. title and descrip
                    // keep whatever they held: the keys if getText failed on the title, or the
                    // localized title if only the description failed.
                    if (log.isLogging(111)) {
                        log.text(111,
                                        "convertToPropertyStub",
                                        "Exception encountered localizing text for locale: "
                                                + locales[j].getCountry() + ", "
                                                + locales[j].getLanguage() + ", "
                                                + locales[j].getVariant());
                    }
                    if (log.isLogging(112)) {
                        log.text(112, "convertToParameterStub",
                                "Exception encountered localizing text", t);
                    }
                }
            } else {
                if (titles != null) {
                    title = (String) titles.get(locales[j]);
                }
                if (descriptions != null) {
                    descrip = (String) descriptions.get(locales[j]);
                }
            }

            // for both cases, if either are null replace with default
            if (title == null) {
                // A null from the lookup falls back to the property's plain title. For example,
                // with locales fr and US and only a US map entry zip, both stubs get zip.
                if (property.getTitle() != null)
                    title = property.getTitle();
                else
                    title = "";
                if (log.isLogging(112)) {
                    log.text(112, "convertToPropertyStub",
                            "local title was not found, set to " + title);
                }
            }

            if (descrip == null) {
                if (property.getDescription() != null)
                    descrip = property.getDescription();
                else
                    descrip = "";
                if (log.isLogging(112)) {
                    log.text(112, "convertToPropertyStub",
                            "local description was not found, set to " + descrip);
                }
            }

            LocalizedStub localized = new LocalizedStub();
            localized.setTitle(title);
            localized.setDescripten(descrip);
            localized.setLocale(locales[j]);

            // Called once per array entry, duplicates included.
            propertyStub.addLocalizedStub(localized);
            String logmsg = "Created localized stub." + " Locale: "
                    + locales[j].getCountry() + ", " + locales[j].getLanguage() + ", "
                    + locales[j].getVariant() + " Title: " + title + " Description: "
                    + descrip;
            if (log.isLogging(112)) {
                log.text(112, "convertToPropertyStub", logmsg);
            }
        }

        if (log.isLogging(112)) {
            log.exit(112, "convertToPropertyStub");
        }
        return propertyStub;
    }

    /**
     * @param direction direction as "IN" or "OUT"
     * @return int direction constant
     */
    private static int convertStringToPropertyInt(String direction) {
        // Parses only IN and OUT after trimming, case-sensitively: " OUT " gives 42, while "in" or
        // "INOUT" throws IllegalArgumentException.
        if (log.isLogging(112)) {
            log.entry(112, "convertStringToPropertyInt", direction);
        }
        if (direction == null) {
            throw new IllegalArgumentException("Direction string is null");
        }
        String direct = direction.trim();
        // -1 is never returned; every other path throws.
        int result = -1;
        if (direct.equals("IN")) {
            result = 41;
        } else if (direct.equals("OUT")) {
            result = 42;
        } else {
            throw new IllegalArgumentException("Unknown direction string: " + direction);
        }
        if (log.isLogging(112)) {
            log.exit(112, "convertStringToPropertyInt", result);
        }
        return result;
    }

    /**
     * @param propertyDirection the property direction type as an int
     * @return the direction of the property as an "IN" or "OUT" string
     */
    private static String convertPropertyIntToString(int propertyDirection) {
        // Inverse of convertStringToPropertyInt for 41 and 42.
        if (log.isLogging(112)) {
            log.entry(112, "convertPropertyIntToString", propertyDirection + "");
        }
        String destPropDirection = null;
        if (propertyDirection == 41) {
            destPropDirection = "IN";
        } else if (propertyDirection == 42) {
            destPropDirection = "OUT";
        } else {
            // INOUT (43) passes isDirectionValid but has no string form here, so storing an INOUT
            // property makes storeProperties roll back and return false.
            throw new IllegalArgumentException("Unknown direction value: "
                    + propertyDirection);
        }
        if (log.isLogging(112)) {
            log.exit(112, "convertPropertyIntToString", destPropDirection);
        }
        return destPropDirection;
    }

    /**
     * For an input guid, query for properties and return the property's cpid.
     * The cpid is the same for each property.
     * @return cpid of the properties.
     */
    public static ObjectID getCpidByGuid(ObjectID guid, User user)
            throws PropertyBrokerServiceException {
        // A null user or guid returns null, and so does a query with no stubs. Command and
        // transaction failures throw PropertyBrokerServiceException as in loadProperties.
        if (log.isLogging(111)) {
            log.entry(111, "getCpidByGuid");
        }
        if (user == null || guid == null) {
            if (log.isLogging(111)) {
                log.text(111, "getCpidByGuid",
                        "One or more required parameters is null", new Object[] {
                                user, guid });
            }
            return null;
        }

        ObjectID cpid = null;
        // Queries by guid rather than by cpid, unlike loadProperties.
        QueryPortletPropertySetCommand c = new QueryPortletPropertySetCommand();
        c.setGuid(guid);
        c.setUser(user);

        TransactionControl tc = null;
        try {
            tc = new TransactionControlImpl(user);
            //begin the transaction.
            tc.startTransaction();
            if (!c.isReadyToCallExecute()) {
                if (log.isLogging(111)) {
                    log.text(111, "getCpidByGuid", "Command not ready:",
                            new Object[] { "QueryPortletPropertySetCommand" });
                }
                tc.rollbackTransaction();
                throw new PropertyBrokerServiceException(
                        PropertyBrokerMessages.FAILED_TO_LOAD_PROPERTIES_0, new Object[0]);
            }
            try {
                c.execute();
            } catch (Exception ex) {
                if (log.isLogging(111)) {
                    log.text(111, "getCpidByGuid",
                            "Exception thrown by command: ",
                            new Object[] { "QueryPortletPropertySetCommand" }, ex);
                }
                tc.rollbackTransaction();
                throw new PropertyBrokerServiceException(
                        PropertyBrokerMessages.FAILED_TO_LOAD_PROPERTIES_0, new Object[0], ex);
            }
            tc.commitTransaction();
        } catch (TransactionException ex) {
            log.message(100, "getCpidByGuid", PropertyBrokerMessages.EXCEPTION_1,
                    new Object[] { "TransactionException" }, ex);
            throw new PropertyBrokerServiceException(
                    PropertyBrokerMessages.FAILED_TO_LOAD_PROPERTIES_0, new Object[0], ex);
        } catch (TransactionRolledbackException ex) {
            log.message(100, "getCpidByGuid", PropertyBrokerMessages.EXCEPTION_1,
                    new Object[] { "TransactionRolledbackException" }, ex);
            throw new PropertyBrokerServiceException(
                    PropertyBrokerMessages.FAILED_TO_LOAD_PROPERTIES_0, new Object[0], ex);
        }

        PropertyStub[] stubs = c.getProperties();
        if (stubs != null && stubs.length > 0) {
            // Only the first stub is read; the cpids of any further stubs are not compared.
            PropertyStub stub0 = stubs[0];
            cpid = stub0.getCpid();
        }

        return cpid;
    }
}
