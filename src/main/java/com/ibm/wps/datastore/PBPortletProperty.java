package com.ibm.wps.datastore;

import com.ibm.portal.CountableIterableLocalized;
import com.ibm.portal.ObjectID;
import com.ibm.portal.model.CountableIterableListModel;

import java.util.Collection;
import java.util.Locale;

import javax.xml.namespace.QName;

/**
 * This class represents a combination of a property that is used by a portlet or a group of
 * portlets. Portlet properties are used primarily in getters and setters of Java portlets, however
 * it also used for servlets. These getter and setter property methods should follow a given naming
 * scheme of get with nothing, Type, Locale, or Locale_Type parameters, or not set and get called
 * for a setter. The property name is extracted and this name is matched with the properties in the
 * setter. Matching properties form a single PortletProperty object, however they will continue to
 * match specific PortletParameters from the PortletActions. The properties in the setter and getter
 * have the following types that are possible: void setProperty(String), void setProperty(Locale,
 * String), void setProperty(String,String), void setProperty(String,String,String), String
 * getProperty(), String getProperty(Locale), String getProperty(String), String
 * getProperty(String,String)
 */

public interface PBPortletProperty extends Resource, CountableIterableLocalized
{

    /**
     * Index of the title among the localized entries.
     */
    public final static int LOD_TITLE = 0;

    public final static int LOD_DESCRIPTION = 1;

    /**
     * Number of localized entries: title at 0 and description at 1 make 2. A further entry would
     * take index 2 and raise this count to 3.
     */
    public final static int LOD_N_ENTRIES = 2;

    /**
     * IN, OUT and INOUT serve both getPropertyType and getDirection. getDirection is documented to
     * return only these three. getPropertyType may also return CUSTOM or other values that a
     * property adds.
     */
    public final static String  IN = "IN";

    public final static String  OUT = "OUT";

    public final static String  INOUT = "INOUT";

    /**
     * This is an XML binding type for getXmlBindingType, not one of the IN/OUT/INOUT/CUSTOM
     * property types. Only this binding needs a schema location. When none is set, an .xsd named
     * after the Java type is assumed.
     */
    public final static String  JAXB = "JAXB";

    /**
     * Property type for cases outside IN, OUT and INOUT. getDirection is documented never to yield
     * it.
     */
    public final static String  CUSTOM = "CUSTOM";

    /**
     * Get the {@link PortletDescriptor} object ID, if any, of the portlet definition
     * for which this property is defined.
     * 
     * @return The {@link PortletDescriptor} object ID, if any, of the portlet definition for which this property is defined;
     *         otherwise <code>null</code>.
     */
    public ObjectID getPortletDescriptorObjectID();

    /**
     * Get the {@link ServletDescriptor} object ID, if any, of the servlet
     * for which this property is defined.
     * 
     * @return The {@link ServletDescriptor} object ID, if any, of the servlet for which this property is defined;
     *         otherwise <code>null</code>.
     */
    public ObjectID getServletDescriptorObjectID();

    /**
     * Get the {@link PortletInstance} object ID, if any, of the portlet instance
     * for which this property is defined.
     * 
     * @return The {@link PortletInstance} object ID, if any, of the portlet for which this property is defined; otherwise <code>null</code>.
     */
    public ObjectID getPortletInstanceObjectID();

    /**
     * The name is extracted from the getter and setter methods described in the type comment.
     * Getters and setters that yield the same name form this one property, whatever their
     * parameter lists.
     */
    public String getPropertyName();

    /**
     * Get the type of this property. Default values are defined in this class, though the
     * property is free to add more values. Normally this type is IN, OUT, INOUT or CUSTOM.
     */
    public String getPropertyType();

    /**
     * A plain version string that this interface does not interpret.
     */
    public String getVersion();

    public void setVersion(String version);

    /**
     * Get the default value of the property. If there is no default value,
     * <code>null</code> is returned.
     * 
     * @return The default value of the property, or <code>null</code> if no default value
     *         exists.
     * @see #setDefaultValue
     */
    public String getDefaultValue();

    /**
     * Set the default value of the property. If <code>null</code> is passed to this method,
     * the value is reset to having no default value.
     * 
     * @param defaultValue The value to be set as the default.
     * @see #getDefaultValue
     */
    public void setDefaultValue(String defaultValue);

    /**
     * Get the type of the property. It is best to think of this as the Java element type
     * of the property. For example, for a tabular property with a row, it would be that row for
     * which this is the type. For a scalar property, it would be the scalar item type.
     */
    public String getJavaClass();

    /**
     * @param javaClass The javaClass to set.
     */
    public void setJavaClass(String javaClass);

    /**
     * Get the namespace URI of the property. This may be <code>null</code>.
     */
    public String getNamespace();

    /**
     * Set the namespace URI of the property. This may be <code>null</code>.
     */
    public void setNamespace(String namespace);
    
    /**
     * Allow either namespace or type alias referenced XML data types.
     * Create a unique {@link QName} from namespace and typeAlias by adding 
     * {{namespace}}{type} to be used in PortalURL.
     * @param namespace The namespace of the type.
     * @param typeAlias The alias of the type.
     * @param active Whether or not this {@link QName} is currently active. At 
     *               least one {@link QName} must be active.
     */
    public void addNamespaceTypeAlias(String namespace, String typeAlias, boolean active);
    
    /**
     *  Adding a new NamespaceTypeAlias from {@link QName}.
     * @param namespaceAndTypeAlias The namespace and type alias of the type.
     * @param active Whether or not this {@link QName} is currently active. At 
     *               least one {@link QName} must be active.
     */
    public void addNamespaceTypeAlias(QName namespaceAndTypeAlias, boolean active);

    /**
     * Remove a given namespace type alias from the list of imported namespace type aliases.
     * Does nothing if and only if both parameters are null.
     * @param namespace the namespace of the namespaceTypeAlias
     * @param typeAlias the type alias of the namespaceTypeAlias
     */
    public void removeNamespaceTypeAlias(String namespace, String typeAlias);

    /**
     * Remove a given namespace type alias from the list of imported
     * namespace type aliases.
     * It requires that a namespace and type are different from empty string.
     * Does nothing if both are empty.
     * 
     * @param namespaceAndTypeAlias the namespace and type alias of the imported type to be removed
     */
    public void removeNamespaceTypeAlias(QName namespaceAndTypeAlias);

    /**
     * @return An collection of namespace type aliases of the
     *         property.
     */
    public Collection<QName> getNamespaceTypeAliases(); 

    /**
     * Get the direction of the property. This is the direction in case of remote portlets. The
     * value is one of IN, OUT or INOUT.
     */
    public String getDirection();

    /**
     * Get the xml {@link PBPortletProperty} binding type of a {@link PBPortletProperty}. This 
     * type determines how the portlet property java type is bound to the 
     * xml type of a referenced xml type.
     * Moreover, it also determines how this java type gets marshalled to the given xml
     * data type.
     * @return The marshalling type. It must be a one of the constants defined in this 
     *         bean like {@link #JAXB}
     */
    public String getXmlBindingType();
    /**
     * Gets a URI to the location of a XML Schema Description Document (XSD) containing 
     * the corresponding type information. This location is only really
     * required for JAXB marshalling although it can be here in all cases.
     * @return The uri of a xml schema.
     */
    public String getTypeSchemaLocation();
    
    /**
     * Set a uri to the location of a XML Schema Description Document (XSD)
     * where a corresponding type definition of this {@link PBPortletProperty}
     * is defined. If this URI is <strong>not</strong> set via this method for 
     * {@value #JAXB}, it is assumed that there is a <strong>same location</strong> 
     * file named <code>java type</code> of this property or the <code>data type</code>
     * that has an ending <code>xsd</code>.<br>
     * Example: <br>
     * java type: com.your.company.MyCustomType <br>
     * same location file name: com.your.company.MyCustomType.xsd <br>
     * <br>
     * Only required for {@value #JAXB}.
     * @param uri The new location (u)ri.
     */
    public void setTypeSchemaLocation(String uri);

    /**
     * An opaque string that this interface does not interpret.
     */
    public String getExtraData();

    public void setExtraData(String string);

    /**
     * @return The title in the given locale. <code>null</code> if there is no title for the given
     *         locale.
     * @see #setTitle
     */
    public String getTitle(Locale locale);

    /**
     * Set the title for a given locale.
     * 
     * @see #getTitle
     */
    public void setTitle(Locale locale, String title);

    /**
     * @return The description in the given locale. <code>null</code> if there is no title for the
     *         given locale.
     * @see #setDescription
     */
    public String getDescription(Locale locale);

    /**
     * Set the description for a given locale.
     * 
     * @see #getDescription
     */
    public void setDescription(Locale locale, String description);

    /**
     * Add a locale, title and description to this resource.
     * 
     * @see #getTitle
     * @see #getDescription
     */
    public void addLocale(Locale l, String title, String description);

    /**
     * Add a locale without specifying the title or description.
     */
    public void addLocale(Locale l);

    /**
     * @return Iterator over the locales of the title and description.
     */
    public CountableIterableListModel<Locale> getLocales();

    /**
     * Removes the title and description for a given locale if it exists.
     */
    public void removeLocale(Locale l);

    /**
     * Removes all titles and descriptions.
     */
    public void removeLocales();

}
