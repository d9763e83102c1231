/*
 * Holds the localized descriptions and abstract flag of a supported privilege, leaving the
 * privilege visits to subclasses. The locale-keyed description map is read by getDescription,
 * filled by addDescription and listed by getLocales.
 */
package com.ibm.portal.resolver.webdav.tree.helper;

import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.resolver.webdav.tree.WebdavSupportedPrivilege;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public abstract class DefaultWebdavSupportedPrivilege
        implements WebdavSupportedPrivilege {
    /**
     * A null map from the constructor leaves this immutable empty map in place; addDescription
     * swaps in a new HashMap while the map holds no entries.
     */
    private Map<Locale, String> description = Collections.emptyMap();
    private boolean isAbstract = false;

    public DefaultWebdavSupportedPrivilege(Map<Locale, String> description, boolean isAbstract) {
        if (description != null) this.description = description;
        this.isAbstract = isAbstract;
    }

    public boolean isAbstract() {
        return isAbstract;
    }

    public void setAbstract(boolean _isAbstract) {
        isAbstract = _isAbstract;
    }

    public String getDescription(Locale locale) {
        return description.get(locale);
    }

    public String addDescription(Locale locale, String _description) {
        if (Collections.emptyMap().equals(description)) description = new HashMap<Locale, String>();
        // Returns the description stored before for that locale, or null if there was none.
        return description.put(locale, _description);
    }

    public ListModel<Locale> getLocales() {
        // Captures the key set of the map held now; if addDescription later replaces an empty map,
        // this list keeps the old key set.
        final Set<Locale> locales = description.keySet();

        return new ListModel<Locale>() {
            public Iterator<Locale> iterator() throws ModelException {
                return locales.iterator();
            }
        };
    }

    public String getTitle(Locale locale) {
        // Returns null for any locale, since no title is kept.
        return null;
    }
}
