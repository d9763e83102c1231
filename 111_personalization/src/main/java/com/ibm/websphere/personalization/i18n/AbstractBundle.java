package com.ibm.websphere.personalization.i18n;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

@SuppressWarnings("unused")
public abstract class AbstractBundle implements Serializable {

    private static final String COPYRIGHT =
    com.ibm.websphere.personalization.Copyright.LONG;

    private static final Logger log = LogFactory.getLog(AbstractBundle.class);

    /** the local resource bundle */
    private ResourceBundle _resourceBundle = null;
    /** the bundle name for this resource bundle */
    private String _bundleName = null;
    /** the locale for this resource bundle */
    private Locale _locale = null;
    /* the nested AbstractBundle that this AbstractBundle should delegate
     * to if it can't find the resource key, null if there is no such bundle */
    private AbstractBundle _nestedBundle = null;

    /**
     * getDefaultBundleName runs during construction, before subclass fields are set, so
     * implementations must not rely on those fields.
     */
    public AbstractBundle(Locale locale) {
        _locale = locale;
        _bundleName = getDefaultBundleName();
    }

    public AbstractBundle(Locale locale, String bundleName) {
        _locale = locale;
        _bundleName = bundleName;
    }

    /**  Set the AbstractBundle that this one can delegate to if stringForKey
     * can't be resolved in this bundle, here.
     */
    public void setNestedBundle(AbstractBundle bundle) {
        _nestedBundle = bundle;
    }

    /** Gets the bundle name for this AbstractBundle. Subclasses must provide*/
    protected abstract String getDefaultBundleName();

    /**
     * The default behavior is to return the key with ! in front of it.
     * Subclasses may override this method if desired to change the default
     * appearance of keys not translated.
     */
    protected String getStringForMissingKey(String key) {
        // For example, key "title" gives "!title".
        return new StringBuffer("!").append(key).toString();
    }

    /** Called if the key was not found in this bundle.
     * The default behavior is to look the key up in the nested AbstractBundle,
     * or to return null if there is none.
     * Subclasses may override this method.
     */
    protected String keyNotFound(String key) {
        if(_nestedBundle != null) {
            // This calls getStringForKey rather than getString, so a miss comes back as null and
            // the outermost bundle supplies the placeholder.
            return _nestedBundle.getStringForKey(key);
        }
        return null;
    }

    protected ResourceBundle getBundle() {
        // The bundle is loaded on first use and then kept. With a null bundle name nothing loads
        // and every key resolves to the placeholder. A bundle that cannot be found throws
        // MissingResourceException from here.
        if ((_resourceBundle == null) && (_bundleName != null)) {
            _resourceBundle = ResourceBundle.getBundle(_bundleName, _locale);
        }
        return _resourceBundle;
    }

    /**
     * Loads string from property file with the given key.
     * Returns null if the key cannot be resolved.
     */
    protected String getStringForKey(String key) {
        if (log.isEntryExitEnabled()) {
            log.entering(AbstractBundle.class.getName(),
                          "getStringForKey",
                          key);
        }
        String value = null ;
        ResourceBundle bundle = getBundle();
        if (bundle != null) {
            try {
                value = bundle.getString(key);
            }
            catch (MissingResourceException mre) {
                value = keyNotFound(key);
            }
        }
        if (log.isEntryExitEnabled()) {
            log.exiting(AbstractBundle.class.getName(),
                          "getStringForKey",
                          value);
        }
        return value;
    }

    /**
     * Gets the value of the i18n property.
     */
    public String getString(String key) {
        String value = getStringForKey(key);
        if (value == null) {
            value = getStringForMissingKey(key);
        }
        return value;
    }

    /**
     * Returns string from property file with the given key
     * and the given arguments.
     */
    public String getString(String key, Object[] arguments) {
        String value = null;
        value = getStringForKey(key);
        if (value != null) {
            // Without arguments the raw text is returned, so "it''s" stays as written. With
            // arguments, MessageFormat turns it into "it's".
            if ((arguments != null) && (arguments.length > 0)) {
                value = MessageFormat.format(value, arguments);
            }
        } else {
            value = getStringForMissingKey(key);
        }

        return value;
    }
}
