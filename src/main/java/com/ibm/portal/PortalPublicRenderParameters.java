package com.ibm.portal;

import com.ibm.utilities.collections.sets.Sets;
import com.ibm.utilities.collections.sets.UnmodifiableSet;
import com.ibm.utilities.collections.stl.Algorithm;

import javax.xml.namespace.QName;

public interface PortalPublicRenderParameters {

    /**
     * The expected Namespace URI for the public render parameters.
     */
    final static String NAMESPACE_URI = "http://www.ibm.com/xmlns/prod/websphere/portal/publicparams";

    /**
     * Local Name of the public render parameter used to share the expansions.
     */
    static final String NAME_EXPANSIONS = "expansions";

    /**
     * Fully qualified name of the public render parameter used to share the expansions.
     */
    static final QName QNAME_EXPANSIONS = new QName(NAMESPACE_URI, NAME_EXPANSIONS);

    /**
     * Local Name of the public render parameter replaced by the WP neutral toolbar used for selection.
     */
    static final String NAME_SELECTION = "selection";

    /**
     * Fully qualified name of the public render parameter replaced by the WP neutral toolbar used for selection.
     */
    static final QName QNAME_SELECTION = new QName(NAMESPACE_URI, NAME_SELECTION);

    /**
     * Local Name of the public render parameter used to share the URI.
     */
    static final String NAME_URI = "uri";

    /**
     * Fully qualified name of the public render parameter used to share the URI.
     */
    static final QName QNAME_URI = new QName(NAMESPACE_URI, NAME_URI);

    /**
     * Local Name of the public render parameter used to share the parameters.
     */
    static final String NAME_PARAMETERS = "parameters";

    /**
     * Fully qualified name of the public render parameter used to share the parameters.
     */
    static final QName QNAME_PARAMETERS = new QName(NAMESPACE_URI, NAME_PARAMETERS);

    /**
     * Local Name of the public render parameter used to share request locale.
     */
    static final String NAME_LOCALE = "locale";

    /**
     * Fully qualified name of the public render parameter used to share request locale.
     */
    static final QName QNAME_LOCALE = new QName(NAMESPACE_URI, NAME_LOCALE);

    /**
     * Local Name of the public render parameter used to share current theme of attribute ATTR_PORTAL_THEME
     */
    static final String NAME_THEME_TEMPLATE = "themeTemplate";

    /**
     * Fully qualified name of the public render parameter used to share current theme of attribute ATTR_PORTAL_THEME
     */
    static final QName QNAME_THEME_TEMPLATE = new QName(NAMESPACE_URI, NAME_THEME_TEMPLATE);

    /**
     * Local Name of the public render parameter used to share current label mappings
     */
    static final String NAME_LABEL_MAPPINGS = "labelMappings";

    /**
     * Fully qualified name of the public render parameter used to share current label mappings
     */
    static final QName QNAME_LABEL_MAPPINGS = new QName(NAMESPACE_URI, NAME_LABEL_MAPPINGS);

    /**
     * Local Name of the public render parameter used to share current screen template
     */
    static final String NAME_SCREEN_TEMPLATE = "screenTemplate";

    /**
     * Fully qualified name of the public render parameter used to share current screen template
     */
    static final QName QNAME_SCREEN_TEMPLATE = new QName(NAMESPACE_URI, NAME_SCREEN_TEMPLATE);

    /**
     * Local Name of the public render parameter used to share current theme policy
     */
    static final String NAME_THEME_POLICY = "themePolicy";

    /**
     * Fully qualified name of the public render parameter used to share current theme policy
     */
    static final QName QNAME_THEME_POLICY = new QName(NAMESPACE_URI, NAME_THEME_POLICY);

    /**
     * Local Name of the public render parameter used to share current solo state
     */
    static final String NAME_SOLO = "solo";

    /**
     * Fully qualified name of the public render parameter used to share current solo state
     */
    static final QName QNAME_SOLO = new QName(NAMESPACE_URI, NAME_SOLO);

    /**
     * Local Name of the public render parameter used to share current show tools state
     */
    static final String NAME_SHOW_TOOLS = "showTools";

    /**
     * Fully qualified name of the public render parameter used to share current show tools state
     */
    static final QName QNAME_SHOW_TOOLS = new QName(NAMESPACE_URI, NAME_SHOW_TOOLS);

    /**
     * Local Name of the public render parameter used to share current hidden content (Easy view feature).
     */
    static final String NAME_HIDDEN_CONTENT = "hiddenContent";

    /**
     * Fully qualified name of the public render parameter used to share current hidden content (Easy view feature).
     */
    static final QName QNAME_HIDDEN_CONTENT = new QName(NAMESPACE_URI, NAME_HIDDEN_CONTENT);

    /**
     * Local Name of the public render parameter used to share current hidden pages (Easy view feature).
     */
    static final String NAME_HIDDEN_PAGES = "hiddenPages";

    /**
     * Fully qualified name of the public render parameter used to share current hidden pages (Easy view feature).
     */
    static final QName QNAME_HIDDEN_PAGES = new QName(NAMESPACE_URI, NAME_HIDDEN_PAGES);

    /**
     * Local Name of the public render parameter used to share the state partition.
     */
    static final String NAME_STATE_PARTITION = "statePartition";

    /**
     * Fully qualified name of the public render parameter used to share the state partition.
     */
    static final QName QNAME_STATE_PARTITION = new QName(NAMESPACE_URI, NAME_STATE_PARTITION);

    /**
     *  Local name of public render parameter used to forward path info to action parameter in Themes/Skins
     */
    static final String NAME_PATH_INFO = "path-info";

    /**
     *  Fully qualified name of public render parameter used to forward path info to action parameter in Themes/Skins
     */
    static final QName QNAME_PATH_INFO = new QName(NAMESPACE_URI, NAME_PATH_INFO);

    /**
     *  Local name of public render parameter used to share focus in blade mode.
     */
    static final String NAME_FOCUS = "focus";

    /**
     *  Fully qualified name of public render parameter used to share focus in blade mode.
     */
    static final QName QNAME_FOCUS = new QName(NAMESPACE_URI, NAME_FOCUS);

    /**
     * Local name of public render parameter used to share device class.
     */
    static final String NAME_DEVICE_CLASS = "deviceClass";

    /**
     * Fully qualified name of public render parameter used to share device class.
     */
    static final QName QNAME_DEVICE_CLASS = new QName(NAMESPACE_URI, NAME_DEVICE_CLASS);

    /**
     * Local name of public render parameter used to share digest.
     * 
     * @see Digester
     */
    static final String NAME_DIGEST = "digest";

    /**
     * Fully qualified name of public render parameter used to share digest.
     * 
     * @see Digester
     */
    static final QName QNAME_DIGEST = new QName(NAMESPACE_URI, NAME_DIGEST);

    /**
     * Local Name of the public render parameter holding the page mode.
     */
    static final String NAME_PAGE_MODE = "pageMode";

    /**
     * Fully qualified name of the public render parameter holding the page mode.
     */
    static final QName QNAME_PAGE_MODE = new QName(NAMESPACE_URI, NAME_PAGE_MODE);

    /**
     * Local Name of the public render parameter holding the page edit mode.
     */
    static final String NAME_PAGE_EDIT_MODE = "editMode";
    /**
     * Fully qualified name of the public render parameter holding the page edit mode.
     */
    static final QName QNAME_PAGE_EDIT_MODE = new QName(NAMESPACE_URI, NAME_PAGE_EDIT_MODE);

    /**
     * Local Name of the public render parameter holding the page info mode.
     */
    static final String NAME_PAGE_INFO_MODE = "infoMode";
    /**
     * Fully qualified name of the public render parameter holding the page info mode.
     */
    static final QName QNAME_PAGE_INFO_MODE = new QName(NAMESPACE_URI, NAME_PAGE_INFO_MODE);

    /**
     * Local Name of the public render parameter holding the page help mode.
     */
    static final String NAME_PAGE_HELP_MODE = "helpMode";
    /**
     * Fully qualified name of the public render parameter holding the page help mode.
     */
    static final QName QNAME_PAGE_HELP_MODE = new QName(NAMESPACE_URI, NAME_PAGE_HELP_MODE);

    /**
     * Non modifiable set containing all public render parameters.
     */
    static final UnmodifiableSet<QName> QNAMES = Sets.unmodifiableSet(Algorithm.qNameComparator(), QNAME_SELECTION,
            QNAME_FOCUS, QNAME_URI, QNAME_PARAMETERS, QNAME_LOCALE, QNAME_THEME_TEMPLATE, QNAME_LABEL_MAPPINGS,
            QNAME_SCREEN_TEMPLATE, QNAME_THEME_POLICY, QNAME_SOLO, QNAME_SHOW_TOOLS, QNAME_STATE_PARTITION,
            QNAME_DEVICE_CLASS, QNAME_DIGEST, QNAME_PAGE_MODE, QNAME_PAGE_EDIT_MODE, QNAME_PAGE_HELP_MODE,
            QNAME_PAGE_INFO_MODE, QNAME_EXPANSIONS);

    /**
     * The expected Namespace URI for the public render parameters of the WP neutral toolbar.
     */
    static final String TOOLBAR_NAMESPACE_URI = "http://www.ibm.com/xmlns/prod/websphere/portal/publicparams/utb";

    /**
     * Fully qualified name of the public render parameter used to define selection for WP neutral toolbar.
     */    
    static final QName QNAME_TOOLBAR_SELECTION = new QName(TOOLBAR_NAMESPACE_URI, "selection");
        
    /**
     * Non modifiable set containing all public render parameters of the WP neutral toolbar.
     */
    static final UnmodifiableSet<QName> QNAMES_TOOLBAR = Sets.unmodifiableSet(Algorithm.qNameComparator(), 
                                                                      QNAME_TOOLBAR_SELECTION,
                                                                                 QNAME_FOCUS, QNAME_URI, 
                                                                                 QNAME_PARAMETERS, QNAME_LOCALE, 
                                                                                 QNAME_THEME_TEMPLATE, QNAME_LABEL_MAPPINGS, 
                                                                                 QNAME_SCREEN_TEMPLATE,
                                                                                 QNAME_THEME_POLICY, QNAME_SOLO, 
                                                                                 QNAME_SHOW_TOOLS, QNAME_STATE_PARTITION,
                                                                                 QNAME_DEVICE_CLASS, 
                                                                                 QNAME_DIGEST,
                                                                                 QNAME_PAGE_MODE, QNAME_PAGE_EDIT_MODE, 
                                                                                 QNAME_PAGE_HELP_MODE, 
                                                                                 QNAME_PAGE_INFO_MODE);

}
