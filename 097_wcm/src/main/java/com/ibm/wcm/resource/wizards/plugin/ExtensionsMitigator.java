package com.ibm.wcm.resource.wizards.plugin;

import com.ibm.wcm.resource.wizards.WizardEnvironment;
import com.ibm.wcm.resource.wizards.codegen.schemes.EIPGenerationScheme;
import com.ibm.wcm.resource.wizards.codegen.schemes.IGenerationScheme;
import com.ibm.wcm.resource.wizards.codegen.schemes.LDAPGenerationScheme;
import com.ibm.wcm.resource.wizards.codegen.schemes.SQLAuthorGenerationScheme;
import com.ibm.wcm.resource.wizards.codegen.schemes.SQLGenerationScheme;
import com.ibm.wcm.resource.wizards.model.providers.DefaultDomainProviderCompositeFactory;
import com.ibm.wcm.resource.wizards.model.providers.IDomainProviderCompositeFactory;
import com.ibm.wcm.resource.wizards.model.providers.ProtocolIdComparator;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;

/**
 *
 * This class is responsible for initializing domain protocols within the WCM Resource
 * Wizards workspace.
 * 
 * Domain protocols are enumerated via the domainProtocol extension point.
 *
 */
public class ExtensionsMitigator {
    private final static String copyright = "Licensed Materials - Property of IBM\n\n" +
                                           "5724-B88\n\n" +
                                           "© Copyright IBM Corp.  2001, 2002";

    /**
     * domain protocol extension point id
     */
    public static final String DOMAIN_PROTOCOL_EXTENSION_POINT_ID = "domainProtocol";

    /**
     * domain protocol runtime generation scheme element name
     */
    public static final String RUNTIME_GENERATION_SCHEME_NODE = "runtimeGenerationScheme";

    /**
     * domain protocol authoring generation scheme element name
     */
    public static final String AUTHOR_GENERATION_SCHEME_NODE = "authorGenerationScheme";

    /**
     * class attribute name
     */
    public static final String CLASS_ATTR = "class";

    /**
     * label attribute name
     */
    public static final String LABEL_ATTR = "label";

    /**
     * protocol id attribute name
     */
    public static final String PROTOCOL_ID_ATTR = "protocolId";

    /**
     * domain protocol element name
     */
    public static final String PROTOCOL_NODE = "protocol";

    /**
     * default protocol id
     */
    public static final String DEFAULT_PROTOCOL_ID = "SQL";

    /**
     * supports multiple table selection attribute name
     */
    public static final String TABLES_ATTR = "tables";

    /**
     * supports joins attribute name
     */
    public static final String JOINS_ATTR = "joins";

    /**
     * multi-select attribute value
     */
    public static final String MULTI_SELECT_ATTR_VALUE = "MULTI_SELECT";

    /**
     * single-select attribute value
     */
    public static final String SINGLE_SELECT_ATTR_VALUE = "SINGLE_SELECT";

    /**
     * no table select attribute value
     */
    public static final String NO_SELECT_ATTR_VALUE = "NO_SELECT";

    /**
     * Object representing a protocol that supports multi-table selection
     */
    public static final Short MANY_TABLES = new Short((short)-1);

    /**
     * Object representing a protocol that supports single-table selection
     */
    public static final Short ONE_TABLE = new Short((short)1);

    /**
     * supports one-table page
     */
    public static final short ONE_TABLE_PAGE = 1;

    /**
     * supports multi-table page
     */
    public static final short MULTI_TABLES_PAGE = 2;

    /**
     * supports joins page
     */
    public static final short JOINS_PAGE = 3;

    /**
     * The provider attribute name
     */
    public static final String PROVIDER_ATTR = "provider";

    /**
     * The authorable attribute name
     */
    public static final String AUTHORABLE_ATTR = "authorable";

    /**
     * domain protocol runtime generation scheme map
     */
    private static final Map protocolRuntimeGenerationSchemeMap = new HashMap();
    /**
     * These entries are what lookups see before loadExtensions runs. loadExtensions clears this
     * map first.
     */
    static
    {
        protocolRuntimeGenerationSchemeMap.put(DEFAULT_PROTOCOL_ID, new SQLGenerationScheme());
        protocolRuntimeGenerationSchemeMap.put("LDAP", new LDAPGenerationScheme());
        protocolRuntimeGenerationSchemeMap.put("EIP", new EIPGenerationScheme());
    }

    /**
     * domain protocol author generation scheme map
     */
    private static final Map protocolAuthorGenerationSchemeMap = new HashMap();
    /**
     * These entries are what lookups see before loadExtensions runs. loadExtensions clears this
     * map first.
     */
    static
    {
        protocolAuthorGenerationSchemeMap.put("com.ibm.wcp.resources.protocol.author.SQL", new SQLAuthorGenerationScheme());
    }

    /**
     * domain protocol factory map
     */
    private static final Map protocolFactoryMap = new HashMap();

    /**
     * domain protocol label map
     */
    private static final Map protocolLabelMap = new HashMap();

    /**
     * domain protocol class loader map
     */
    private static final Map protocolClassLoaderMap = new HashMap();

    /**
     * domain protocol pages map
     */
    private static final Map pagesMap = new HashMap();

    /**
     * domain protocol table selection support map
     */
    private static final Map tablesSupportedMap = new HashMap();
	
    /**
     * set of registered domain protocols that are authoring providers
     */
    private static final Set providers = new HashSet();
	
    /**
     * set of registered domain protocols that are authorable
     */
    private static final Set authorable = new HashSet();

    /** 
     * Load all extensions defined by the domainProtocol extension point.
     */
    public static void loadExtensions()
    {
        WizardEnvironment.traceEntry(ExtensionsMitigator.class, "startup");

        // Only the two generation scheme maps are cleared, which drops the entries from the static
        // blocks. The factory, label, page, table, loader and set contents persist across calls,
        // and later entries with the same protocol id overwrite earlier ones.
        protocolRuntimeGenerationSchemeMap.clear();
        protocolAuthorGenerationSchemeMap.clear();

        IExtensionPoint extensionPoint = WCMPlugin.getDefault().getDescriptor().getExtensionPoint(DOMAIN_PROTOCOL_EXTENSION_POINT_ID);
        IExtension[] extensions = extensionPoint.getExtensions();

        // Load each extension that is found
        for (int i = 0; i < extensions.length; i++)
        {
            // The try covers one whole extension. A failure in one element skips that extension's
            // remaining elements, but keeps whatever was already put into the maps and goes on
            // with the next extension.
            try
            {
                IConfigurationElement[] element = extensions[i].getConfigurationElements();
                for (int j = 0; j < element.length; j++)
                {
                    WizardEnvironment.trace("\tconfig element {", (short) 1);
                    WizardEnvironment.trace("\t\tname=" + element[j].getName(), (short) 1);

                    // Elements with any other name are traced and otherwise ignored.
                    if (element[j].getName().equals(RUNTIME_GENERATION_SCHEME_NODE))
                    {
                        WizardEnvironment.trace("\t\t\tprotocolId=" + element[j].getAttribute(PROTOCOL_ID_ATTR), (short) 1);
                        WizardEnvironment.trace("\t\t\tclass=" + element[j].getAttribute(CLASS_ATTR), (short) 1);
                        WizardEnvironment.trace("\t\t\tauthorable=" + element[j].getAttribute(AUTHORABLE_ATTR), (short) 1);

                        // The class is loaded and initialized through the declaring plugin's class
                        // loader and needs a public no-argument constructor. A wrong type fails
                        // the cast below with a ClassCastException, which the catch handles.
                        Class clazz = Class.forName(element[j].getAttribute(CLASS_ATTR), true, extensions[i].getDeclaringPluginDescriptor().getPluginClassLoader());
                        protocolRuntimeGenerationSchemeMap.put(element[j].getAttribute(PROTOCOL_ID_ATTR), (IGenerationScheme)clazz.newInstance());
                        String value = element[j].getAttribute(AUTHORABLE_ATTR);
                        // A missing or empty authorable attribute counts as authorable. Otherwise
                        // only the exact, case-sensitive string "true" does, so "TRUE" or "yes"
                        // leave the protocol non-authorable.
                        if ((value == null) || value.equals(Boolean.TRUE.toString()) || (value.length() == 0))
                            authorable.add(element[j].getAttribute(PROTOCOL_ID_ATTR));
                    }
                    else if (element[j].getName().equals(AUTHOR_GENERATION_SCHEME_NODE))
                    {
                        WizardEnvironment.trace("\t\t\tprotocolId=" + element[j].getAttribute(PROTOCOL_ID_ATTR), (short) 1);
                        WizardEnvironment.trace("\t\t\tclass=" + element[j].getAttribute(CLASS_ATTR), (short) 1);

                        Class clazz = Class.forName(element[j].getAttribute(CLASS_ATTR), true, extensions[i].getDeclaringPluginDescriptor().getPluginClassLoader());
                        protocolAuthorGenerationSchemeMap.put(element[j].getAttribute(PROTOCOL_ID_ATTR), (IGenerationScheme)clazz.newInstance());
                    }
                    else if (element[j].getName().equals(PROTOCOL_NODE))
                    {
                        WizardEnvironment.trace("\t\t\tprotocolId=" + element[j].getAttribute(PROTOCOL_ID_ATTR), (short) 1);
                        WizardEnvironment.trace("\t\t\tclass=" + element[j].getAttribute(CLASS_ATTR), (short) 1);

                        String protocolId = element[j].getAttribute(PROTOCOL_ID_ATTR);
                        String className = element[j].getAttribute(CLASS_ATTR);
                        // A missing or empty class attribute falls back to
                        // DefaultDomainProviderCompositeFactory instead of failing, so every
                        // protocol element gets a factory.
                        if (className != null && className.length() > 0)
                        {
                            Class clazz = Class.forName(className, true, extensions[i].getDeclaringPluginDescriptor().getPluginClassLoader());
                            protocolFactoryMap.put(protocolId, (IDomainProviderCompositeFactory)clazz.newInstance());

                            // determine whether this protocol provides content in the runtime Provider Composite tree
                            String value = element[j].getAttribute(PROVIDER_ATTR);
                            WizardEnvironment.trace("\t\t\tprovider=" + value, (short) 1);
                            // Provider status follows the same rule as authorable (missing, empty
                            // or exactly "true"). It is only evaluated when a factory class is
                            // named, so protocols using the default factory never appear in
                            // getProviderProtocolIds.
                            if (value == null || value.equals(Boolean.TRUE.toString()) || value.length() == 0)
                                providers.add(protocolId);
                        }
                        else
                        {
                            WizardEnvironment.trace("\t\t\tfactory class name not found; will use " + DefaultDomainProviderCompositeFactory.class.getName(), (short) 1);
                            protocolFactoryMap.put(protocolId, new DefaultDomainProviderCompositeFactory());
                        }

                        String label = element[j].getAttribute(LABEL_ATTR);
                        WizardEnvironment.trace("\t\t\tlabel=" + label, (short) 1);
                        // An empty label is not stored, so getProtocolLabel falls back to the
                        // protocol id for it.
                        if (label != null && label.length() > 0)
                            protocolLabelMap.put(protocolId, label);
                        
                        // The page set is a HashSet, so the order of the resulting pages array
                        // follows hash order, not the order of the checks below. For example,
                        // tables="MULTI_SELECT" with joins="true" yields the values 2 and 3 in
                        // either order.
                        Set pageTypes = new HashSet();
                        String tablesSupported = element[j].getAttribute(TABLES_ATTR);
                        WizardEnvironment.trace("\t\t\ttables=" + tablesSupported, (short) 1);
                        if (tablesSupported != null)
                        {
                            if (tablesSupported.equals(MULTI_SELECT_ATTR_VALUE))
                            {
                                pageTypes.add(new Short(MULTI_TABLES_PAGE));
                                tablesSupportedMap.put(element[j].getAttribute(PROTOCOL_ID_ATTR), MANY_TABLES);
                            }
                            else if (tablesSupported.equals(SINGLE_SELECT_ATTR_VALUE))
                            {
                        		pageTypes.add(new Short(ONE_TABLE_PAGE));
                                tablesSupportedMap.put(element[j].getAttribute(PROTOCOL_ID_ATTR), ONE_TABLE);
                            }
                            else if (tablesSupported.equals(NO_SELECT_ATTR_VALUE))
                            {
                                // no table selection page
                                tablesSupportedMap.put(element[j].getAttribute(PROTOCOL_ID_ATTR), ONE_TABLE);
                            }
                            else
                            {
                                // Any tables value other than the three known ones gets the
                                // single-table page but is recorded as MANY_TABLES, so
                                // isMultiTableSelectSupported returns true while no multi-table
                                // page is offered.
                                pageTypes.add(new Short(ONE_TABLE_PAGE));
                                tablesSupportedMap.put(element[j].getAttribute(PROTOCOL_ID_ATTR), MANY_TABLES);
                            }
                        }
                        else
                        {
                            // default behavior
                            pageTypes.add(new Short(ONE_TABLE_PAGE));
                        }

                        String joinsSupported = element[j].getAttribute(JOINS_ATTR);
                        WizardEnvironment.trace("\t\t\tjoins=" + joinsSupported, (short) 1);
                        // Joins are enabled only by the exact string "true"; a missing or other
                        // value adds no joins page.
                        if (joinsSupported != null && joinsSupported.equals(Boolean.TRUE.toString()))
                            pageTypes.add(new Short(JOINS_PAGE));

                        // The array length equals the set size, so the iterator yields exactly one
                        // value per slot.
                        short[] pages = new short[pageTypes.size()];
                        Iterator iter = pageTypes.iterator();
                        for (int k = 0; k < pages.length; k++)
                            pages[k] = ((Short)iter.next()).shortValue();
                        pagesMap.put(element[j].getAttribute(PROTOCOL_ID_ATTR), pages);
                        
                        // The loader is recorded even when the default factory is used, so
                        // getClassLoader resolves through the declaring plugin for every
                        // registered protocol.
                        protocolClassLoaderMap.put(element[j].getAttribute(PROTOCOL_ID_ATTR), extensions[i].getDeclaringPluginDescriptor().getPluginClassLoader());
                    }

                    WizardEnvironment.trace("\t}", (short) 1);
                }
            }
            catch(Throwable t)
            {
                WizardEnvironment.handleThrowable(t);
            }
        }

        WizardEnvironment.traceExit(ExtensionsMitigator.class, "startup");
    }

    /**
     * Get the domain protocol runtime generation scheme for the given protocol id.
     * A SQL generation scheme instance is returned if none is registered for the id.
     */
    public static IGenerationScheme getRuntimeGenerationScheme(String protocolId)
    {
        IGenerationScheme gs = (IGenerationScheme)protocolRuntimeGenerationSchemeMap.get(protocolId);
        // An unknown or null id gets a new SQLGenerationScheme on every call. The instance is
        // never cached in the map, so it never shows up in getRuntimeProtocolIds.
        if (gs == null)
            gs = new SQLGenerationScheme();
        return gs;
    }

    /**
     * Get the domain protocol authoring generation scheme for the given protocol id,
     * or null if no such generation scheme is associated with the given protocol id.
     */
    public static IGenerationScheme getAuthorGenerationScheme(String protocolId)
    {
        return (IGenerationScheme)protocolAuthorGenerationSchemeMap.get(protocolId);
    }

    /**
     * Get the domain protocol factory for the given protocol id or null, if none was registered
     */
    public static IDomainProviderCompositeFactory getProtocolFactory(String protocolId)
    {
        return (IDomainProviderCompositeFactory)protocolFactoryMap.get(protocolId);
    }

    /**
     * Get the domain protocol label for the given protocol id.
     * If no label exists, the protocol id is used.
     */
    public static String getProtocolLabel(String protocolId)
    {
        String label = (String)protocolLabelMap.get(protocolId);
        // The empty check only matters for null ids or empty stored values, since loadExtensions
        // never stores an empty label.
        if (label == null || label.length() == 0)
            label = protocolId;
        return label;
    }

    /**
     * Get the RUNTIME domain protocol IDs for registered domain protocols.
     * Note that this is different than the authoring protocol ids.
     */
    public static String[] getRuntimeProtocolIds()
    {
        // The sorted array is a new copy, so callers may change it without affecting the registry.
        String[] protocolIds = (String[]) protocolRuntimeGenerationSchemeMap.keySet().toArray(new String[protocolRuntimeGenerationSchemeMap.size()]);
        Arrays.sort(protocolIds, new ProtocolIdComparator());
        return protocolIds;
    }

    /**
     * Get the AUTHORING domain protocol IDs for registered domain protocols.
     * Note that this is different than the runtime protocol ids.
     */
    public static String[] getAuthoringProtocolIds()
    {
        String[] protocolIds = (String[]) protocolAuthorGenerationSchemeMap.keySet().toArray(new String[protocolAuthorGenerationSchemeMap.size()]);
        Arrays.sort(protocolIds, new ProtocolIdComparator());
        return protocolIds;
    }

    /**
     * Get protocol ids who are represented in the Provider Composite tree
     */
    public static String[] getProviderProtocolIds()
    {
        // Only protocols with an explicit factory class and a provider value of missing, empty or
        // "true" appear here.
        String[] protocolIds = (String[]) providers.toArray(new String[providers.size()]);
        Arrays.sort(protocolIds, new ProtocolIdComparator());
        return protocolIds;
    }

    /**
     * Get the array of pages supported by the domain protocol with the
     * given protocol id, or null, if it is not registered.
     */
    public static short[] getPages(String protocolId)
    {
        return (short[])pagesMap.get(protocolId);
    }

    /**
     * Return true if the protocol with the given protocolId is considered to be authorable
     * by the WCM Resource Wizards.
     */
    public static boolean isAuthorable(String protocolId)
    {
        return authorable.contains(protocolId);
    }

    /**
     * Return true if the protocol with the given protocol ID supports
     * multi-table selection.
     */
    public static boolean isMultiTableSelectSupported(String protocolId)
    {
        // The stored Shorts are compared by value, so only protocols registered as MANY_TABLES
        // (value -1) return true.
        return tablesSupportedMap.get(protocolId) != null && tablesSupportedMap.get(protocolId).equals(MANY_TABLES);
    }

    /**
     * Return a classloader capable of loading the domain protocol with the
     * given protocol ID, falling back to the WCM plugin's class loader.
     */
    public static ClassLoader getClassLoader(String protocolId)
    {
        ClassLoader loader = (ClassLoader)protocolClassLoaderMap.get(protocolId);
        // The fallback goes from the protocol's plugin loader, to the WCM plugin descriptor's
        // loader, to the loader of the WCMPlugin class when no plugin instance exists.
        return (loader != null) ? loader : (WCMPlugin.getDefault() != null) ? WCMPlugin.getDefault().getDescriptor().getPluginClassLoader() : WCMPlugin.class.getClassLoader();
    }
}
