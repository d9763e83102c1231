package com.ibm.wps.pe.portletmodel.impl.prefs;

import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.portletmodel.PortletPreferences;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.pe.om.common.Preference;
import com.ibm.wps.pe.om.common.PreferenceSet;
import com.ibm.wps.pe.om.common.impl.PreferenceImpl;
import com.ibm.wps.pe.om.common.impl.PreferenceUtils;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.portlet.PreferencesValidator;

/**
 * This is a helper class to make the preferences of multiple layers appear as if they were just one layer. A preference is
 * taken from the first layer that defines it.
 */
public class PortletPreferencesHierarchy implements PreferenceSet {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private final static Logger logger = LogManager.getLogManager().getLogger(PortletPreferencesHierarchy.class);

    private final static int MAX_LAYERS = 4;

    /**
     * Fixed capacity of MAX_LAYERS layers.
     */
    private final PortletPreferences[] hierarchy = new PortletPreferences[MAX_LAYERS];
    private int layers = 0;

    /**
     * add a new layer on top of the hierarchy
     * 
     * @param preferences the layer to add
     */
    public void addLayer(PortletPreferences preferences) {
        // Callers may add at most MAX_LAYERS (4) layers. A fifth call throws
        // ArrayIndexOutOfBoundsException, and layers stays incremented.
        if (logger.isLogging(112)) {
            logger.text(112, "addLayer", "new layer: " + preferences);
        }
        // Index 0 holds the first layer added. getLayer scans from index 0 upward, so an earlier
        // layer's definition hides the same name in later layers.
        hierarchy[layers++] = preferences;
    }

    /**
     * Get first value with given name
     */
    @Override
    public String getValue(String name) {
        return getStringValue(name);
    }

    /**
     * Get first value with given name
     */
    @Override
    public String getStringValue(String name) {
        if (logger.isLogging(112)) {
            logger.entry(112, "getStringValue()", name);
        }
        // Stays null when no layer defines the name. The value comes from the first defining layer
        // only.
        String value = null;
        int layer = getLayer(name);
        if (layer >= 0) {
            value = hierarchy[layer].getStringValue(name);
        }
        if (logger.isLogging(112)) {
            logger.exit(112, "getStringValue()", value);
        }
        return value;
    }

    /**
     * Get values of first layer that has preference named 'name' defined
     */
    @Override
    public String[] getStringValues(String name) {
        if (logger.isLogging(112)) {
            logger.entry(112, "getStringValues()", name);
        }
        // The whole array comes from one layer. Values of the same name in other layers are never
        // merged in. Stays null when no layer defines the name.
        String[] values = null;
        int layer = getLayer(name);
        if (layer >= 0) {
            values = hierarchy[layer].getStringValues(name);
        }
        if (logger.isLogging(112)) {
            logger.exit(112, "getStringValues()", values);
        }
        return values;
    }

    /**
     * Check if preference is read-only in the top layer.
     */
    @Override
    public boolean isReadOnly(String name) {
        if (logger.isLogging(112)) {
            logger.entry(112, "isReadOnly()", name);
        }
        // Only the layer at index layers - 1, the last one added, is asked. That need not be the
        // layer getLayer picks for values. With no layers the result is false.
        boolean readOnly = false;
        int last = layers - 1;
        if (last >= 0)
            readOnly = hierarchy[last].isReadOnly(name);
        if (logger.isLogging(112)) {
            logger.exit(112, "isReadOnly()", readOnly);
        }
        return readOnly;
    }

    @Override
    public boolean isPreferenceDefined(String name) {
        if (logger.isLogging(112)) {
            logger.entry(112, "isPreferenceDefined()", name);
        }
        boolean defined = false;
        if (getLayer(name) >= 0) {
            defined = true;
        }
        if (logger.isLogging(112)) {
            logger.exit(112, "isPreferenceDefined()", defined);
        }
        return defined;
    }

    @Override
    public ListModel<String> getNames() {
        return ListModelHelper.from(getPreferenceNames());
    }

    /**
     * The name set is taken once, when the iterator is created. Each next() resolves its name
     * again through get, so it yields null if no layer defines that name any longer.
     */
    @Override
    public Iterator<Preference> iterator() {
        return new Iterator<Preference>() {
            Iterator<String> iterator = getPreferenceNames().iterator();

            @Override
            public boolean hasNext() {
                return iterator.hasNext();
            }

            @Override
            public Preference next() {
                return findByPreferenceName(iterator.next());
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("This iterator is read-only.");
            }
        };
    }

    /**
     * Collects the preference names of all layers.
     */
    @Override
    public Collection<String> getPreferenceNames() {
        if (logger.isLogging(112)) {
            logger.entry(112, "getNames()");
        }
        // A HashSet drops names defined in more than one layer, so each appears once, in no set
        // order.
        Set names = new HashSet();
        try {
            for (int i = 0; i < layers; i++) {
                for (Iterator layerNames = hierarchy[i].getNames().iterator(); layerNames.hasNext();) {
                    names.add(layerNames.next());
                }
                if (logger.isLogging(112)) {
                    logger.entry(112, "getNames()", "after adding layer " + i + ": " + names);
                }
            }
        } catch (ModelException e) {
            // The method declares no checked exception, so a layer's ModelException leaves wrapped
            // in a RuntimeException.
            throw new RuntimeException(e);
        }
        if (logger.isLogging(112)) {
            logger.exit(112, "getNames()", names);
        }
        return names;
    }

    @Override
    public org.apache.pluto.om.common.Preference get(String name) {
        return PreferenceUtils.toPluto(findByPreferenceName(name));
    }

    /**
     * The hierarchy holds no validator: a standard portlet's validator is its servlet definition's.
     */
    public PreferencesValidator getPreferencesValidator() {
        return null;
    }

    @Override
    public Preference findByPreferenceName(String name) {
        // Returns null when no layer defines the name. Otherwise the preference is bound to the
        // single winning layer.
        PreferenceImpl preference = null;
        int layer = getLayer(name);
        if (layer >= 0) {
            preference = new PreferenceImpl(name, hierarchy[layer]);
        }
        return preference;
    }

    public String getPreferencesHash() {
        // Always throws, whatever the number of layers.
        throw new UnsupportedOperationException();
    }

    /**
     * find the index of the layer that has a preference named 'name'
     * 
     * @param name the name of a preference
     * @return the index of the layer that has a preference named 'name', or -1 if no layer has it
     */
    private int getLayer(String name) {
        if (logger.isLogging(112)) {
            logger.entry(112, "getLayer()", name);
        }
        // Checks layers in the order they were added and stops at the first that defines the name.
        // The result is -1 when there are no layers.
        for (int i = 0; i < layers; i++) {
            if (hierarchy[i].isPreferenceDefined(name)) {
                if (logger.isLogging(112)) {
                    logger.exit(112, "getLayer()", i);
                }
                return i;
            }
        }
        if (logger.isLogging(112)) {
            logger.exit(112, "getLayer()", -1);
        }
        return -1;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        builder.append(super.toString());
        builder.append("; layers: ");
        builder.append(layers);
        builder.append("; preferences: ");
        builder.append(hierarchy);
        builder.append("]");
        return builder.toString();
    }
}
