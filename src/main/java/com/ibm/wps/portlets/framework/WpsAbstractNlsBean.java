package com.ibm.wps.portlets.framework;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
* Provide base class for the modular nls properties.
* By using this base class, you can define a base 
* properties file that all modules 
* share and then create a properties
* file for a specific module.
* <p>
* <b>Example</b>
* <pre><code>
*
* public class NlsBean extends WpsAbstractNlsBean {
*        public void setBaseNlsName() {
*             ivBaseNlsName = "<property file name>";
*        }
* }
*
* </code></pre>
*/
public abstract class WpsAbstractNlsBean{

    private static final String COPYRIGHT =
    		"@copyright module ";

    /**
    * Constructor. Sets the resource bundle base name from
    * setBaseNlsName.
    */
    public WpsAbstractNlsBean(){ 	
       // setBaseNlsName runs here, before any subclass field initializers. It must assign
       // ivBaseNlsName and must not depend on subclass fields.
       setBaseNlsName(); 
    }

    /**
     * Resource bundle base name 
     */
    protected String ivBaseNlsName = null; 

    /**
     * <pre>
     * Retrieve the properties value for 
     * the specified key in the 
     * default locale.
     * </pre>
     * @param key value of the key
     * @return String value of the key
     */
    public String getMessage(java.lang.String key){
        return getMessage(key, null, null);
    }

    /**
     * <pre>
     * Retrieve the properties value for 
     * the specified key in the specified
     * locale.
     * </pre>
     * @param key value of the key
     * @param locale locale
     * @return String value of the key
     */
    public String getMessage(java.lang.String key, Locale locale){
        return getMessage(key, locale, null);
    }

    /**
     * <pre>
     * Retrieve the properties value for 
     * the specified key from the specified
     * properties file in the specified
     * locale.
     * </pre>
     * @param key value of the key 
     * @param locale locale
     * @param replacementBundle properties file name
     * @return String value of the key
     */
    public String getMessage(java.lang.String key, Locale locale, String replacementBundle){

        java.lang.String msg = null;
        // A null locale falls back to the JVM default.
        if(locale == null)
        	locale = Locale.getDefault();
        ResourceBundle localeRsrcBundle = null;
            // Any failure to load the bundle, including a null base name, is caught and leaves
            // localeRsrcBundle null.
            try{
                if(replacementBundle == null){
                	localeRsrcBundle = ResourceBundle.getBundle(ivBaseNlsName,locale);
                }
                else{
                	localeRsrcBundle = ResourceBundle.getBundle(replacementBundle, locale);
                }
                
            }catch(Exception ex){
               //If we can't get the bundle we will report that the resource could not be loaded
            }
        
        // Callers get a readable text instead of an exception when no bundle loads, e.g. "Resource
        // Bundle wpsportlets not loaded".
        if(localeRsrcBundle == null){
            msg = new StringBuffer().append("Resource Bundle ").append(replacementBundle == null ? ivBaseNlsName : replacementBundle).append(" not loaded").toString();
            return msg;
        }

        // A missing key also yields text rather than an exception, so getMessage never throws on
        // lookup failure.
        try{        
                msg = localeRsrcBundle.getString(key);
            } catch(MissingResourceException mre){
                   msg = new StringBuffer().append("Key ").append(key).append(" not found in ").append(ivBaseNlsName).toString();
           }

            if(msg == null){
               msg = new StringBuffer().append("Key ").append(key).append(" not found").toString();
            }
        
        return msg;

    }
    
    /**
     * Set the resource bundle base for the property file
     * that the child may wish to implement
     */
    public abstract void setBaseNlsName();

    /**
     * <pre>
     * Replace the old values with the new values.
     * </pre>
     * @param message String containing the message
     * @param oldValue two-character placeholder to replace
     * @param newValue String containing the new value.
     * @return new String with value set.
     */
    public String substitute(java.lang.String message, java.lang.String oldValue, java.lang.String newValue ){
               
        // The placeholder is assumed to be exactly two characters, because two are cut at each
        // match. For example, substitute("Hi %1!", "%1", "Bob") gives "Hi Bob!". Every occurrence
        // is replaced.
        int subLoc = message.indexOf(oldValue);
        while (subLoc != -1) {
            String beforeSub = message.substring(0, subLoc);
            String afterSub = message.substring(subLoc + 2);
            StringBuffer msgBuf = new StringBuffer(new StringBuffer().append(beforeSub).append(afterSub).toString());
            msgBuf.insert(subLoc, newValue);            
			message = msgBuf.toString();
			subLoc = message.indexOf(oldValue, message.length() - afterSub.length());
		}

        return message;
    }

    /**
     * Fills only the %1 placeholder.
     */
    public String replace(java.lang.String message, java.lang.String newValue1)
    {
        return substitute(message, "%1", newValue1);
    }
}
