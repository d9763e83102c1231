package com.ibm.wps.migration.xforms.elements;

/**
 * Client description keyed by the unique name held in UniqueNameElement; m_name is a separate
 * field.
 */
public class ClientElement extends UniqueNameElement {

    private String m_manufacturer;

    private String m_markup;

    private String m_name;

    private String m_markupVersion;

    private String m_version;

    /**
     * muversion goes into m_markupVersion and version into m_version; both are kept as strings.
     */
    public ClientElement(String manufacturer, String markup, String name,
            String muversion, String version, String uniqueName) {
        super(uniqueName);
        m_manufacturer = manufacturer;
        m_markup = markup;
        m_name = name;
        m_markupVersion = muversion;
        m_version = version;

    }

    /**
     * @return the m_manufacturer
     */
    public String getManufacturer() {
        return m_manufacturer;
    }

    /**
     * @param manufacturer
     *            the m_manufacturer to set
     */
    public void setManufacturer(String manufacturer) {
        m_manufacturer = manufacturer;
    }

    /**
     * @return the m_markup
     */
    public String getMarkup() {
        return m_markup;
    }

    /**
     * @param markup
     *            the m_markup to set
     */
    public void setMarkup(String markup) {
        m_markup = markup;
    }

    /**
     * @return the m_name
     */
    public String getName() {
        return m_name;
    }

    /**
     * @param name
     *            the m_name to set
     */
    public void setName(String name) {
        m_name = name;
    }

    /**
     * @return the m_markupVersion
     */
    public String getMarkupversion() {
        // The getter is spelled getMarkupversion and the setter setMarkupVersion; both use
        // m_markupVersion.
        return m_markupVersion;
    }

    /**
     * @param markupVersion
     *            the m_markupVersion to set
     */
    public void setMarkupVersion(String markupVersion) {
        m_markupVersion = markupVersion;
    }

    /**
     * @return the m_version
     */
    public String getVersion() {
        return m_version;
    }

    /**
     * @param version
     *            the m_version to set
     */
    public void setVersion(String version) {
        m_version = version;
    }
}
