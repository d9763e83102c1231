package com.ibm.sdcommons.err;

import java.io.Serializable;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * As a component developer, create a class that implements this interface and
 * call this class NlsContext. This class should be in Java package named with
 * the same component prefix as the Java package where the associated properties
 * file can be found.
 * 
 **/
public interface NlsContext extends Serializable
{
    /**
     * Returns the name of the ResourceBundle for the component supported by this
     * context.
     * 
     * @return ResourceBundle name
     **/
    public String getBundleName();

    /**
     * Returns the localized ResourceBundle of the component supported by this
     * context.
     * 
     * @return ResourceBundle
     **/
    public ResourceBundle getResourceBundle(Locale locale);

    /**
     * Formats an message by loading the named resource bundle, obtaining the message
     * format string, substituting the inserts to create an externalized
     * message.
     * 
     * @param key    The message key.
     * 
     * @param inserts The inserts to be substituted into the message form the given String key.
     *   
     * @param locale Specific locale.
     *     
     **/
    public String formatMessage( String key, Serializable[] inserts, Locale locale);
}
