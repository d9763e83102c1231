package com.ibm.etools.portal.feature.builtin;

import com.ibm.etools.portal.feature.addin.IPortletTemplateAddin;
import com.ibm.etools.portal.feature.template.IPortletTemplate;
import com.ibm.etools.portal.feature.utilities.StringUtility;

import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * Get markup information.
 */
public class GetMarkupInfo implements IPortletTemplateAddin {

    // Cache of markup information
    HashMap markupInfoCache = new HashMap();
    // Names list
    String markupList = loadMarkupList();

    /**
     * Return all or specific markup information that is defined in a
     * markup information extension.
     *
     * @param args Zero strings or two strings.<br>
     *      If two strings are pass the first is the markup name, the second is the property
     *        to return as defined in the extension.<br>
     *      If no strings are passed, return the list of all markups defined as extension.<br>
     *      If a markup name without property is pass, a string set to "true" is returned
     *      if the markup is defined, "false" otherwise.
     * @param template
     *      The IPortletTemplate in use.
     * @return Markup information.
     */
    public String invoke(String[] args, IPortletTemplate template) {

        // markupList is read once when the instance is created; markups registered later are not
        // listed.
        if (args.length == 0)
            return markupList;  // list of markup names

        // A non-empty markup name queries that markup only; an empty name is handled by the branch
        // below.
        if (args[0].length() > 0) {

            HashMap map = getMarkupInfo(args[0]);
            // With no property, or an empty one, only the existence of the markup is reported.
            if (args.length == 1 || args[1].length() == 0)
                return (map == null) ? "false" : "true";    // information exists

            // An unknown markup or property falls through to the empty string.
            if (map != null) {
                String value = (String) map.get(args[1]);
                if (value != null)
                    return value;   // return requested information
            }
        }
        else if (args.length == 2) {

            // Return the distinct values of the property over all markups, separated by a comma
            String[] names = StringUtility.stringToArray(markupList, ',');
            // The set drops values shared by several markups; its iteration order is unspecified,
            // so the joined list has no fixed order.
            HashSet set = new HashSet();
            for (int i=0; i < names.length; i++) {
                HashMap map = getMarkupInfo(names[i]);
                if (map != null) {
                    String value = (String) map.get(args[1]);
                    if (value != null)
                        set.add(value);
                }
            }
            // Values "html" and "wml" are joined as "html,wml" or "wml,html".
            String[] values = (String[]) set.toArray(new String[set.size()]);
            String list = "";
            for (int i=0; i < values.length; i++) {
                if (i > 0) list += ",";
                list += values[i];
            }
            return list;
        }

        // Also returned for an empty markup name with one argument or more than two.
        return "";
    }


    /**
     * Get information for a markup.
     * @param markup Markup name.
     * @return HashMap with the markup information.
     */
    private HashMap getMarkupInfo(String markup) {

        // Only found markups are cached; an unknown name scans the extension registry again on
        // every call.
        HashMap map = (HashMap) markupInfoCache.get(markup);
        if (map == null) {
            map = loadMarkupInfo(markup);
            if (map != null)
                markupInfoCache.put(markup, map);
        }

        return map;
    }


    /**
     * Values of these entries are made absolute by prefixing the declaring plugin's directory.
     */
    private static final String[] FILE_ENTRIES = {
        "default-file", "default-fragment-file",
        "default-jsp-file", "default-jsp-fragment-file"
    };

    private static final String MARKUP_EXTENSION_POINT = "com.ibm.etools.portal.markupinfo.MarkupInformation";

    /**
     * Load information for a markup.
     * @param name Markup name.
     * @return HashMap with the markup information.
     */
    private static HashMap loadMarkupInfo(String name) {

        IExtensionPoint point = Platform.getExtensionRegistry().getExtensionPoint(MARKUP_EXTENSION_POINT);
        if (point != null) {
            IExtension[] extensions = point.getExtensions();
            if (extensions != null && extensions.length > 0) {
                for (int e=0; e < extensions.length; e++) {
                    IConfigurationElement[] elements = extensions[e].getConfigurationElements();
                    if (elements != null && elements.length > 0) {
                        // Only the first configuration element of each extension is read, matched
                        // by its "name" child; the first matching extension wins.
                        if (name.equals(getString(elements[0], "name"))) {   // requested markup?
                            HashMap map = new HashMap();
                            IConfigurationElement[] children = elements[0].getChildren();
                            if (children != null) {
                                for (int i=0; i < children.length; i++) {
                                    // The first child with a given name wins; a child whose value
                                    // is null does not block a later one with the same name.
                                    if (map.get(children[i].getName()) == null)
                                        map.put(children[i].getName(), children[i].getValue());
                                }
                            }

                            // Create absolute path for file name entries
                            String path = getPluginDirectory(elements[0]);
                            // The file value is appended directly to the directory string, with no
                            // separator added.
                            for (int i=0; i < FILE_ENTRIES.length; i++) {
                                String file = (String) map.get(FILE_ENTRIES[i]);
                                if (file != null)
                                    map.put(FILE_ENTRIES[i], path + file);
                            }

                            return map;
                        }
                    }
                }
            }
        }

        return null;
    }


    /**
     * Load list of markups.
     * @return Comma separated list of markup names.
     */
    private static String loadMarkupList() {
        String list = "";

        IExtensionPoint point = Platform.getExtensionRegistry().getExtensionPoint(MARKUP_EXTENSION_POINT);
        if (point != null) {
            IExtension[] extensions = point.getExtensions();
            if (extensions != null && extensions.length > 0) {
                for (int e=0; e < extensions.length; e++) {
                    IConfigurationElement[] elements = extensions[e].getConfigurationElements();
                    if (elements != null && elements.length > 0) {
                        // One name per extension, from its first configuration element, separated
                        // by commas.
                        if (list.length() > 0) list += ",";
                        list += getString(elements[0], "name");
                    }
                }
            }
        }

        return list;
    }


    /**
     * Return the value of a child element.
     * @param element Parent element.
     * @param name Name of requested child element.
     * @return String with child element value.
     */
    private static String getString(IConfigurationElement element, String name) {
        // Only the first child with the requested name is used.
        IConfigurationElement[] children = element.getChildren(name);
        if (children != null && children.length > 0)
            return children[0].getValue();
        return null;
    }


    /**
     * Return the plugin directory.
     * @param element Markup element to search.
     * @return String containing the directory of the plugin.
     */
    private static String getPluginDirectory(IConfigurationElement element) {
        try {
            // The bundle is found through the namespace of the extension that declared the markup.
            Bundle bundle = Platform.getBundle(element.getDeclaringExtension().getNamespace());
            // The bundle root URL, with its trailing separator removed.
            IPath path = new Path(bundle.getEntry("/").toExternalForm()).removeTrailingSeparator();
            // asLocalURL turns a platform URL into a local file URL, whose file part is the
            // directory path.
            return Platform.asLocalURL(new URL(path.toString())).getFile();
        }
        catch (Exception e) {}

        // Reached when any step above throws.
        return null;
    }

}
