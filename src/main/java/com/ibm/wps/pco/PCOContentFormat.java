package com.ibm.wps.pco;

import java.util.Hashtable;

/**
 * A content format: which Dublin Core tags its content shows, under which display names, in the
 * single content view and in the table of contents, which are indexed for text search, and the
 * content getter ("Title", "Creator", ...) that gives each tag's value.
 */
public class PCOContentFormat
{
    private final String name;
    private boolean indexContent;
    private final Hashtable tagToName = new Hashtable();
    private final Hashtable tagToMethodName = new Hashtable();
    private final Hashtable singleModeAttributes = new Hashtable();
    private final Hashtable tabulatorModeAttributes = new Hashtable();
    private final Hashtable indexTextModeAttributes = new Hashtable();

    PCOContentFormat(String name)
    {
        this.name = name;
    }

    public String getName() { return name; }

    public boolean getIndexContent() { return indexContent; }

    public void setIndexContent(boolean indexContent) { this.indexContent = indexContent; }

    public void setPCOTagToName(String tag, String displayName) { tagToName.put(tag, displayName); }

    public String getPCOTagToMethodName(String tag) { return (String) tagToMethodName.get(tag); }

    public void setPCOTagToMethodName(String tag, String methodName) { tagToMethodName.put(tag, methodName); }

    /** The tags shown in the single content view, each with its display name. */
    public Hashtable getSingleModeAttributes() { return singleModeAttributes; }

    public void setSingleModeAttribute(String tag, boolean shown) { mode(singleModeAttributes, tag, shown); }

    /** The tags shown as the columns of the table of contents, each with its display name. */
    public Hashtable getTabulatorModeAttributes() { return tabulatorModeAttributes; }

    public void setTabulatorModeAttribute(String tag, boolean shown) { mode(tabulatorModeAttributes, tag, shown); }

    public void setIndexTextModeAttribute(String tag, boolean indexed) { mode(indexTextModeAttributes, tag, indexed); }

    private void mode(Hashtable attributes, String tag, boolean on)
    {
        if (on)
            attributes.put(tag, tagToName.containsKey(tag) ? tagToName.get(tag) : tag);
        else
            attributes.remove(tag);
    }

    /** Stores the format's settings with the organizer, which then lists it among its formats. */
    public void saveSettingsToDB()
    {
        PCOOverAllAdmin.getPCOOverAllAdmin().store(this);
    }
}
