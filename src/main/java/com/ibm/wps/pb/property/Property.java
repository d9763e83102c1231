package com.ibm.wps.pb.property;

import com.ibm.wps.pb.service.InvalidPropertyException;

import java.util.Locale;

import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletSettings;

/**
 * Interface that defines a portlet property.
 *
 */

public interface Property {

	/**
	 * IN and OUT are the only directions setDirection documents as valid. Any other value throws
	 * InvalidPropertyException, and getDirection returns one of these two.
	 */
	public final static int IN = 0x29;
	public final static int OUT = 0x2a;

	/**
	 * Get the property name.
	 * @return the property name
	 */
	public String getName();

	/**
	 * Get the property type.
	 * @return the property type
	 */
	public String getType();

	/**
	 * Get the namespace of the property type.
     * <br>
	 * @return the namespace to which this property refers
	 */
	public String getNamespace();

	/**
	 * Get the class name of the concrete property type.
     * <br>
	 * @return the classname of the concrete property type to which this property refers
	 */
	public String getClassname();

	/**
	 * Get the property direction.
	 * @return the property direction (Property#IN or Property#OUT)
	 */
	public int getDirection();

	/**
	 * Get the property title
	 *
	 * @return the property title
	 */
	public String getTitle();

	/**
	 * Get the localized property title.
	 *
	 * @param locale the specified locale object
	 * @return a string corresponding to the specified locale object
	 */
	public String getTitle(Locale locale);

	/**
	 * Get the property description.
	 *
	 * @return returns the property description
	 */
	public String getDescription();

	/**
	 * Get the localized property description.
	 *
	 * @param locale the specified locale object
	 * @return returns a string corresponding to the specified locale
	 *                 object
	 */
	public String getDescription(Locale locale);

    /**
	 * Get the default String value associated with the underlying property value.
	 *
	 * @return returns a default string
	 */
	public String getDefaultValue();	

    /**
     * Get the ownerId of this Property.
     * <br>
     * @return ownerId
     */
    public Object getOwnerId();
    

    /**
     * Is this Property implemented by the particular PortletSettings object?
     * <br>
     * @param portletSettings the PortletSettings object of an another portlet that uses
     *        this portlet as a delegate or component.
     * @return true if this Property is implemented by the PortletSettings object
     */
    public boolean isImplementedBy(PortletSettings portletSettings);

	/**
	 * Set the property name.
	 * @param name the property name
	 */
	public void setName(String name);
	
	/**
	 * Set the property type.
	 * <br>
	 * @param type the property type
	 */
	public void setType(String type);

	/**
     * Set the property namespace.
     * <br>
     * @param namespace string
     */
    public void setNamespace(String namespace);

	/**
	 * Set the property concrete class type.
	 * <br>
	 * @param classname the property class name
	 */
	public void setClassname(String classname);

	/**
	 * Set the property direction.
	 * <br>
	 * @param direction the property direction
     *        Valid values are	<code>Property#IN, Property#OUT</code>
     * @exception InvalidPropertyException Thrown if the direction value is invalid
	 */
	public void setDirection(int direction) throws InvalidPropertyException;
    
    /**
     * Set the property title.
     * <br>
     * @param title the property title
     */
    public void setTitle(String title);
	
	/**
	 * Set the property title using [resource-key].
	 * <br>
	 * @param titleKey the property title key
	 */
	public void setTitleKey(String titleKey);

	/**
	 * Set the current description of a property.
	 * <br>
	 * @param description the current description of a property
	 */
	public void setDescription(String description);
	
	/**
	 * Set the current description of a property using [resource-key].
	 * <br>
	 * @param descriptionKey the current description of a property key
	 */
	public void setDescriptionKey(String descriptionKey);
	
	/**
	 * Set the localization information for the resource bundle to be used to localize 
	 * the Property name and title.
	 *
	 * @param    ResourceBundleName the resource bundle name
	 * @param    context the portlet context used to look up localized text
	 * @param    ResourceLocales the resource locales
	 */
	public void setLocalizationInfo(String ResourceBundleName, PortletContext context, Locale[] ResourceLocales);	
	
	/**
	 * Set the default String value associated with the underlying property value.
	 * <br>
	 * @param defaultValue
	 */
	public void setDefaultValue(String defaultValue);
}
