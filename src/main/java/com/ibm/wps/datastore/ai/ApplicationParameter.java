package com.ibm.wps.datastore.ai;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.Resource;

import java.util.Enumeration;
import java.util.Locale;

/**
 * An ApplicationParameter defines the allowed range of values and functional meaning of
 * what may be accepted as a (start) parameter for AI Applications and BCs. This may 
 * be used for validation by external creation modules or the AI portlets and can be used
 * to prefill a configuration panel. Essential parameters commonly required for AI Apps 
 * and BCs (such as portable state information about the application-local view of CM access 
 * control) are frequently used, but not interpreted directly in an application. They are 
 * used to pass information about the application or BC from one place to another. An implementation 
 * specific example: When cloning an AI Application, its application-local view of access control 
 * on a CM repository is used to recreate this portable state on the target Application - the portal
 * itself may not know about this location, but it has to keep track of the information.
 */
public interface ApplicationParameter extends Resource {


    /**
     * @return ObjectID of the Application for this ApplicationParameter
     */
    public abstract ObjectID getApplicationObjectID();


    /**
     * 
     * @return ApplicationParameter's default string value
     */
    public abstract String getDefaultValue();
    
    
    /**
     * 
     * @param defaultValue
     */
    public abstract void setDefaultValue(String defaultValue);


    /**
     * Gets the title attribute of the ApplicationParameter object for a given <code>Locale</code>.
     * If no <code>Locale</code> match was found, the default <code>Locale</code>
     * will be used.
     * <p>
     * 
     * @return  The current title of this ApplicationParameter, in the desired <code>Locale</code>
     */
    public abstract String getTitle(Locale locale);


    /**
     * Sets the title attribute of this ApplicationParameter for a given <code>Locale</code>.
     * <p>
     * 
     * @param locale The desired <code>Locale</code>
     * @param title  the title
     */
    public abstract void setTitle(Locale locale, String title);


    /**
     * Gets the help-text attribute of this ApplicationParameter for a given <code>Locale</code>.
     * If no <code>Locale</code> match was found, the default <code>Locale</code>
     * will be used.
     * <p>
     * 
     * @return  The current help text of this ApplicationParameter, in the desired <code>Locale</code>
     */
    public abstract String getHelp(Locale locale);


    /**
     * Sets the help text of this ApplicationParameter for a given
     * <code>Locale</code>
     * If no <code>Locale</code> match was found, the default <code>Locale</code>
     * will be used.
     * <p>
     * 
     * @param locale The desired <code>Locale</code>
     * @param help   The text describing this ApplicationParameter's name, type and 
     * functional meaning.
     */
    public abstract void setHelp(Locale locale, String help);


    /**
     * Gets the description attribute of this ApplicationParameter for a given <code>Locale</code>
     * If no <code>Locale</code> match was found, the default <code>Locale</code>
     * will be used.
     * <p>
     * 
     * @return  The current description of this ApplicationParameter, in the desired <code>Locale</code>
     */
    public abstract String getDescription(Locale locale);


    /**
     * Sets the description attribute of this ApplicationParameter for a given
     * <code>Locale</code>
     * If no <code>Locale</code> match was found, the default <code>Locale</code>
     * will be used.
     * <p>
     * 
     * @param locale      The desired <code>Locale</code>
     * @param description The desired description 
     */
    public abstract void setDescription(Locale locale, String description);


    /**
     * Add title and description for a given <code>Locale</code>.
     * <p>
     * 
     * @param locale       The desired <code>Locale</code>
     * @param title 
     * @param description 
     */
    public abstract void addLocale(Locale locale, String title, String description);


    /**
     * Add title, help text and description for a given <code>Locale</code>.
     * <p>
     * 
     * @param locale       The desired <code>Locale</code>
     * @param title 
     * @param help 
     * @param description 
     */
    public abstract void addLocale(Locale locale, String title, String help,
            String description);


    /**
     *  Add a new locale to the application, based on the default locale
     * (no actual resource texts are added).
     * <p>
     * @param locale The desired <code>Locale</code>
     */  
    public abstract void addLocale(Locale locale);


    /**
     * Returns a list of all <code>Locale</code>s (language localitations)
     * supported by this application.
     * <p>
     * @return 
     */
    public abstract Enumeration<Locale> getLocales();


    /**
     * Check if a specific locale is supported
     * <p>
     * @param locale <code>Locale</code> to check for support
     * @return true, if the <code>Locale</code> is supported, false otherwise
     */
    public abstract boolean supportsLocale(Locale locale);


    /**
     * Remove resource strings for a specific locale. The default
     * locale entry cannot be removed.
     * <p>
     * @param locale 
     */
    public abstract void removeLocale(Locale locale);


    /**
     * Removes all the Locales but the default
     */
    public abstract void removeLocales();

    /**
     * Public clone, so parameters can be copied through the interface. The result must be cast to
     * ApplicationParameter.
     */
    public Object clone();

}
