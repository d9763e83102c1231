package com.ibm.etools.portal.feature.builtin;

import com.ibm.etools.portal.feature.addin.IPortletTemplateAddin;
import com.ibm.etools.portal.feature.template.IPortletTemplate;
import com.ibm.etools.portal.project.wizard.PortletProjectCreationDataModel;

import java.util.HashMap;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;

/**
 * Get portal information.
 */
public class GetPortalInfo implements IPortletTemplateAddin {

    // Cache of portal information
    HashMap portalInfoCache = new HashMap();
    // Levels list
    String portalList = loadPortalList();


    /**
     * Return all or specific portal information that is defined in a
     * portal information extension.
     *
     * @param args Zero strings or two strings.<br>
     *      If two strings are pass the first is the portal level as defined in the extension,
     *        the second string is the property to return.
     *        If the portal level string is empty, the portal level is the one currently
     *        defined in the project.<br>
     *      If no strings are passed, return the list of all portal levels defined as extension.<br>
     *      If a portal level without property is pass, a string set to "true" is returned
     *      if the portal level is defined, "false" otherwise.
     * @param template
     *      The IPortletTemplate in use.
     * @return Portal information.
     */
    public String invoke(String[] args, IPortletTemplate template) {

        // portalList is read once when the instance is created; levels registered later are not
        // listed.
        if (args.length == 0)
            return portalList;  // return the list of portal levels

        String level = args[0];

        // An empty level means the level stored in the project data model.
        if (level.length() == 0) {
            try {
                // If this throws, level stays empty and is looked up as an empty level.
                level = PortletProjectCreationDataModel.getPortalVersion(template.getDataModel());
            }
            catch (Exception e) {}
        }

        if (level != null) {
            HashMap map = getPortalInfo(level);
            // With no property, or an empty one, only the existence of the level is reported.
            if (args.length == 1 || args[1].length() == 0)
                return (map == null) ? "false" : "true";    // information exists

            // An unknown level or property falls through to the empty string.
            if (map != null) {
                String value = (String) map.get(args[1]);
                if (value != null)
                    return value;   // return requested information
            }
        }

        return "";
    }


    /**
     * Get information for a portal level.
     * @param level Portal level.
     * @return HashMap with the portal information.
     */
    private HashMap getPortalInfo(String level) {

        // Only found levels are cached; an unknown level scans the extension registry again on
        // every call.
        HashMap map = (HashMap) portalInfoCache.get(level);
        if (map == null) {
            map = loadPortalInfo(level);
            if (map != null)
                portalInfoCache.put(level, map);
        }

        return map;
    }


    private static final String PORTAL_EXTENSION_POINT = "com.ibm.etools.portal.tools.PortalInformation";

    /**
     * Load information for a portal level.
     * @param level Portal level.
     * @return HashMap with the portal information.
     */
    private static HashMap loadPortalInfo(String level) {

        IExtensionPoint point = Platform.getExtensionRegistry().getExtensionPoint(PORTAL_EXTENSION_POINT);
        if (point != null) {
            IExtension[] extensions = point.getExtensions();
            if (extensions != null && extensions.length > 0) {
                for (int e=0; e < extensions.length; e++) {
                    IConfigurationElement[] elements = extensions[e].getConfigurationElements();
                    if (elements != null && elements.length > 0) {
                        // Only the first configuration element of each extension is read, matched
                        // by its "portal-level" child; the first matching extension wins.
                        if (level.equals(getString(elements[0], "portal-level"))) {   // requested level?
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

                            return map;
                        }
                    }
                }
            }
        }

        return null;
    }


    /**
     * Load list of portal levels.
     * @return Comma separated list of portal levels.
     */
    private static String loadPortalList() {
        String list = "";

        IExtensionPoint point = Platform.getExtensionRegistry().getExtensionPoint(PORTAL_EXTENSION_POINT);
        if (point != null) {
            IExtension[] extensions = point.getExtensions();
            if (extensions != null && extensions.length > 0) {
                for (int e=0; e < extensions.length; e++) {
                    IConfigurationElement[] elements = extensions[e].getConfigurationElements();
                    if (elements != null && elements.length > 0) {
                        // One level per extension, from its first configuration element, separated
                        // by commas.
                        if (list.length() > 0) list += ",";
                        list += getString(elements[0], "portal-level");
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

}
