/*
 * Holds the sort keys, critical flag and locale of a sort request. The no-argument constructor
 * reads the JVM default locale once, at construction, so a later change to the default does not
 * reach an existing object.
 */
package com.ibm.ws.wmm.datatype.impl;

import com.ibm.websphere.wmm.datatype.SortControl;
import com.ibm.websphere.wmm.datatype.SortKey;
import java.util.Locale;

public class SortControlData implements SortControl {
    private SortKey[] keys;
    private boolean critical;
    private Locale locale;

    public SortControlData() {
        this(Locale.getDefault());
    }

    public SortControlData(Locale locale) {
        this.locale = locale;
    }

    public SortKey[] getSortKeys() { return keys; }
    public void setSortKeys(SortKey[] keys) { this.keys = keys; }
    public boolean isCritical() { return critical; }
    public void setCritical(boolean critical) { this.critical = critical; }
    public Locale getLocale() { return locale; }
    public void setLocale(Locale locale) { this.locale = locale; }
}
