/*
 * Describes a sort request: an array of sort keys, a critical flag and a locale, each with a
 * setter.
 */
package com.ibm.websphere.wmm.datatype;

import java.util.Locale;

public interface SortControl extends java.io.Serializable {
    SortKey[] getSortKeys();

    void setSortKeys(SortKey[] keys);

    boolean isCritical();

    void setCritical(boolean critical);

    Locale getLocale();

    void setLocale(Locale locale);
}
