package com.ibm.wps.propertybroker.common.property;

import com.ibm.portal.propertybroker.property.Action;
import com.ibm.portal.propertybroker.property.ParameterBindingType;
import com.ibm.portal.propertybroker.property.ParameterController;
import com.ibm.portal.propertybroker.property.Property;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.Serializable;
import java.util.Locale;

/**
 * Binds a property to a parameter of an action.
 *
 */
public class ParameterControllerImpl
	extends BaseController
	implements ParameterController, Serializable
{
    private static Logger log = LogManager.getLogManager().getLogger(ParameterControllerImpl.class);

    /**
     * Property, action and name all stay null when the constructor receives a null for either
     * argument.
     */
    protected Property property;
    protected Action action;
    /**
     * setBindingType accepts only four constants by identity, so this field never holds a legacy
     * or extended binding through the setter.
     */
    protected ParameterBindingType binding = ParameterBindingType.REQUEST_PARAMETER;
    protected boolean presentIfNullValue = false;

    /**
     * Instantiates a ParameterController instance.
     * Nothing is set if <code>property</code> or <code>action</code> is <code>null</code>.
     *
     *
     * @param property
     * @param action
     */
    public ParameterControllerImpl(Property property, Action action)
    {
        // One null argument leaves all three fields unset, not just the one that was null.
        if (property == null||action == null)
            return;
        this.property = property;
        this.action = action;
        // The name is copied once here. The property's getName is not consulted again.
        this.name = property.getName();
    }

   /**
    * Set the binding method for the Parameter. The
    * supported bindings are {@link com.ibm.portal.propertybroker.property.ParameterBindingType#REQUEST_PARAMETER},
	* {@link com.ibm.portal.propertybroker.property.ParameterBindingType#REQUEST_ATTRIBUTE},
	 * {@link com.ibm.portal.propertybroker.property.ParameterBindingType#RENDER_PARAMETER}
	 * and {@link com.ibm.portal.propertybroker.property.ParameterBindingType#SESSION_ATTRIBUTE}.
	 * Default: ParameterBindingType.REQUEST_PARAMETER.
    *
    * @param value
    */
   public void setBindingType(ParameterBindingType value)
   {
       // Reference comparison, so only these exact constant instances pass. Another instance
       // carrying the same string is rejected.
       if (
				value == null ||
				(value != ParameterBindingType.REQUEST_PARAMETER &&
				 value != ParameterBindingType.REQUEST_ATTRIBUTE &&
				 value != ParameterBindingType.RENDER_PARAMETER &&
				 value != ParameterBindingType.SESSION_ATTRIBUTE
				)
			)
           throw new IllegalArgumentException();
       this.binding = value;
   }


   /**
    * Get the binding method for the Parameter.
    * @return
    */
   public ParameterBindingType getBindingType()
   {
       return this.binding;
   }

   /**
    * Return the Property to which this ParameterController is associated.
    * @return
    */
   public Property getProperty()
   {
       return this.property;
   }

   /**
    * Returns the Action to which this ParameterController is associated.
    * @return
    */
   public Action getAction()
   {
       return this.action;
   }

   /**
    * Returns <code>true</code> if the HTTP parameter is present upon invocation even
    * if its value is null.
    * <p><i>DEFAULT</i>: <code>false</code></p>
    * @return
    */

   public boolean isPresentIfNullValue()
   {
       return this.presentIfNullValue;
   }

   /**
    * Sets <code>true</code> if the HTTP parameter is present upon invocation even
    * if its value is null.
    * @param value
    */
   public void setPresentIfNullValue(boolean value)
   {
       this.presentIfNullValue = value;
   }


   /**
    * Returns a String description of this instance.
    *
    * @return
    */
   public String toString()
   {
       StringBuffer sbuf = new StringBuffer();
       sbuf.append("\n===> ParameterControllerImpl dump begin\n");
       sbuf.append(super.toString());
       sbuf.append("\nbinding = " + this.binding);
       sbuf.append("\npresent if null = " + this.presentIfNullValue);
       sbuf.append("\nproperty = " + this.property);
       sbuf.append("\n<=== ParameterControllerImpl dump end\n");
       return sbuf.toString();
   }

	/**
	 * Returns the own localized title, else the property's title, else the name.
	 */
	public String getTitle(Locale locale) {
            // Lookup order is this object's own localized title, then the property's title, then
            // the name.
            String rv=getName();
            String value=super.getLocalizedString(locale,titleMap);
            if (log.isLogging(112))
            	log.text(112, "getTitle", "super.getLocalizedString = "+value);
            if (value!=null)
            	rv=value;
            else {
            	value=property.getTitle(locale);
                if (log.isLogging(112))
                	log.text(112, "getTitle", "property.getTitle = "+value);

                if (value!=null)
            		rv=value;
            }
            return rv;
	}

	/**
	 * Returns the own localized description, else the property's description, else an empty string.
	 */
	public String getDescription(Locale locale) {
        // Falls back to an empty string rather than null, unlike getTitle, which ends at the name.
        String rv="";
        String value=super.getLocalizedString(locale,descriptionMap);
        if(value!=null)
        	rv=value;
        else {
        	value=property.getDescription(locale);
            if(value!=null)
        		rv=value;
        }
        return rv;
	}
	
	/**
	 * Returns the own supported locales, or the property's if there are none.
	 */
	public Locale[] getSupportedLocales() {
		Locale[] rv=null;
		rv=super.getSupportedLocales();
		// The property's locales are used only when this object has none of its own.
		if(rv.length<1)
			rv=property.getSupportedLocales();
		return rv;
	}

   
}
