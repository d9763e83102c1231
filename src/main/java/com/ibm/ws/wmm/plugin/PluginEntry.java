package com.ibm.ws.wmm.plugin;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * The attributes a repository (a plugin) holds for one member type, by member manager name and
 * by plugin name.
 */
public class PluginEntry {
    private final short memberType;
    private final Map byWmmName = new HashMap();
    private final Map byPluginName = new HashMap();

    public PluginEntry(short memberType) {
        this.memberType = memberType;
    }

    public short getMemberType() {
        return memberType;
    }

    /** Adds the attribute, in place of one mapped to the same member manager name. */
    public void addPluginAttribute(PluginAttribute attribute) {
        PluginAttribute old = (PluginAttribute) byWmmName.put(attribute.getWmmAttributeName(), attribute);
        if (old != null)
            byPluginName.remove(old.getPluginAttributeName().toLowerCase());
        byPluginName.put(attribute.getPluginAttributeName().toLowerCase(), attribute);
    }

    public Set getSupportedWmmAttributes() {
        return byWmmName.keySet();
    }

    public Set getSupportedPluginAttributes() {
        Set names = new HashSet();
        for (Iterator it = byWmmName.values().iterator(); it.hasNext();)
            names.add(((PluginAttribute) it.next()).getPluginAttributeName());
        return names;
    }

    /** The plugin name of a member manager attribute, or null when the entry has none. */
    public String getPluginAttributeName(String wmmAttributeName) {
        PluginAttribute attribute = (PluginAttribute) byWmmName.get(wmmAttributeName);
        return attribute == null ? null : attribute.getPluginAttributeName();
    }

    /** The member manager name of a plugin attribute, in any case; null when the entry has none. */
    public String getWmmAttributeName(String pluginAttributeName) {
        PluginAttribute attribute = (PluginAttribute) byPluginName.get(pluginAttributeName.toLowerCase());
        return attribute == null ? null : attribute.getWmmAttributeName();
    }

    public boolean isPluginAttributeSupported(String pluginAttributeName) {
        return byPluginName.containsKey(pluginAttributeName.toLowerCase());
    }

    /** The member manager names of the attributes that members of this type must have. */
    public Set getRequiredWmmAttributes() {
        Set names = new HashSet();
        for (Iterator it = byWmmName.values().iterator(); it.hasNext();) {
            PluginAttribute attribute = (PluginAttribute) it.next();
            if (attribute.isRequired(memberType))
                names.add(attribute.getWmmAttributeName());
        }
        return names;
    }

    public Set getWmmAttributesWithDefaultValue() {
        Set names = new HashSet();
        for (Iterator it = byWmmName.values().iterator(); it.hasNext();) {
            PluginAttribute attribute = (PluginAttribute) it.next();
            if (attribute.getDefaultValue() != null)
                names.add(attribute.getWmmAttributeName());
        }
        return names;
    }

    public Set getWmmAttributesWithDefaultAttribute() {
        Set names = new HashSet();
        for (Iterator it = byWmmName.values().iterator(); it.hasNext();) {
            PluginAttribute attribute = (PluginAttribute) it.next();
            if (attribute.getDefaultAttribute() != null)
                names.add(attribute.getWmmAttributeName());
        }
        return names;
    }
}
