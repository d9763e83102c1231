package com.ibm.wps.pe.pc.waspc.services.persistence;

import com.ibm.portal.IterableListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.portletmodel.PortletPreferences;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.pe.om.common.Preference;
import com.ibm.wps.pe.om.common.PreferenceSet;
import com.ibm.wps.pe.om.common.impl.PreferenceImpl;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Stack of preference layers searched from the top down. A name in a higher layer hides the same
 * name below it. Read-only status comes only from the deployed preferences.
 */
public class PreferencesHierarchyImpl implements PortletPreferences {

    private static final Logger logger = LogManager.getLogManager().getLogger(PreferencesHierarchyImpl.class);

    /**
     * At most three layers fit. Pushing a fourth with addLayer or exchangeLayer throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final int STACK_SIZE = 3;

    /**
     * Stack of layers.
     */
    private PortletPreferences[] layers = new PortletPreferences[STACK_SIZE];

    /**
     * The preferences which come directly from the component definition. They are used to decide whether a
     * preference is read-only.
     */
    private final PortletPreferences deployedPreferences;

    /**
     * Index of the top layer; lookups with <code>get</code> start at this layer.
     */
    private int top = -1;

    /**
     * <code>true</code> if the top layer has been hidden with {@link #hideLayer()} and not replaced since.
     */
    private boolean hasInvisibleTopLayer = false;

    /**
     * <code>true</code> if at least one layer has been hidden with {@link #hideLayer()}.
     */
    private boolean hasInvisibleLayer = false;

    /**
     * Creates a hierarchy and sets the deployed portlet preferences. The layers can be added later.
     * 
     * @param deployedPreferences
     *            The preferences which were set in the definition of the component.
     */
    public PreferencesHierarchyImpl(final PortletPreferences deployedPreferences)
    {
        this.deployedPreferences = deployedPreferences;
    }

    /**
     * Adds a layer on top. Can be hidden with {@link #hideLayer()}.
     * 
     * @param sp
     *            The layer to add.
     */
    public void addLayer(final PreferenceSet sp)
    {
        final boolean logging = logger.isLogging(112);
        if (logging)
            logger.entry(112, "addLayer", sp);
        // The PreferenceSet must also implement PortletPreferences, or the cast throws
        // ClassCastException.
        layers[++top] = (PortletPreferences) sp;
        hasInvisibleTopLayer = false;
        if (logging)
            logger.exit(112, "addLayer", this);
    }

    /**
     * Exchanges the top layer and sets hasInvisibleTopLayer to <code>false</code>. If the top layer was hidden with
     * {@link #hideLayer()} instead, the layer is added.
     * 
     * @param sp
     *            The new top layer.
     */
    public void exchangeLayer(final PreferenceSet sp)
    {
        final boolean logging = logger.isLogging(112);
        if (logging)
            logger.entry(112, "exchangeLayer", sp);
        // After hideLayer the top slot is empty. The new layer is therefore pushed rather than
        // written over the visible layer below.
        if (hasInvisibleTopLayer)
            addLayer(sp);
        else
            layers[top] = (PortletPreferences) sp;
        hasInvisibleTopLayer = false;
        if (logging)
            logger.exit(112, "exchangeLayer", this);
    }

    /**
     * Marks the top layer as invisible and decreases top.
     */
    public void hideLayer()
    {
        final boolean logging = logger.isLogging(112);
        if (logging)
            logger.entry(112, "hideLayer");
        // Clearing the slot keeps lookups from reaching it. With no layer left (top -1), this
        // throws ArrayIndexOutOfBoundsException.
        layers[top--] = null;
        hasInvisibleTopLayer = true;
        hasInvisibleLayer = true;
        if (logging)
            logger.exit(112, "hideLayer", this);
    }

    public Preference get(String name)
    {
        final boolean logging = logger.isLogging(112);
        if (logging)
            logger.entry(112, "get", name);

        Preference ret = getInternal(name, top);

        if (logging)
            logger.exit(112, "get", ret);
        return ret;
    }

    public Preference getDefault(String name)
    {
        final boolean logging = logger.isLogging(112);
        if (logging)
            logger.entry(112, "getDefault", name);

        int i = top;
        // Defaults start one below the visible top. For example, with top 2 the search covers
        // layers 1 and 0. With a single visible layer (top 0), unlike defaultPreferences, that
        // layer is still searched.
        if (i > 0 && !hasInvisibleTopLayer)
        {
            // Ignore top layer.
            if (logging)
                logger.text(112, "getDefault", "skipping layer " + i);
            i--;
        }
        Preference ret = getInternal(name, i);

        if (logging)
            logger.exit(112, "getDefault", ret);
        return ret;
    }

    public String getValue(String key)
    {
        return this.getStringValue(key);
    }

    /**
     * Only the first value is returned. The result is null when the name is undefined or has no
     * values.
     */
    public String getStringValue(String key)
    {
        String value = null;
        final Preference pref = get(key);
        if (pref != null)
        {
            final Collection values = pref.getValues();
            if (values != null && !values.isEmpty())
            {
                value = (String) values.iterator().next();
            }
        }
        return value;
    }

    public String[] getStringValues(String key)
    {
        String[] ret = null;
        final Preference pref = get(key);
        if (pref != null)
        {
            final Collection tmp = pref.getValues();
            if (tmp != null)
                ret = (String[]) tmp.toArray(new String[tmp.size()]);
        }
        return ret;
    }

    public boolean isPreferenceDefined(String name)
    {
        return get(name) != null;
    }

    public boolean isReadOnly(String name)
    {
        if (deployedPreferences == null)
            return false;
        else
            return deployedPreferences.isReadOnly(name);
    }

    private Preference getInternal(String name, int startLayer)
    {
        final boolean logging = logger.isLogging(112);
        PreferenceImpl ret = null;
        // The search stops at the first layer that defines the name. Every slot from startLayer
        // down must be non-null. A start of -1 returns null.
        for (int i = startLayer; ret == null && i >= 0; i--)
        {
            PortletPreferences layer = layers[i];
            if (layer.isPreferenceDefined(name))
            {
                // The preference is bound to the defining layer, not to the whole hierarchy.
                ret = new PreferenceImpl(name, layer, deployedPreferences);
            }
            if (logging)
                logger.text(112, "getInternal", "layer " + i + ": " + ret);
        }
        return ret;
    }

    public void collectNames(final Set<String> ret, final Set<String> excludeFromNLSNames)
    {
        try
        {
            int i = top;
            // Names from the visible top layer are added before the exclusion. They, and any names
            // already in ret, are removed if excluded. Names from lower layers are added
            // afterwards and kept even when listed in excludeFromNLSNames.
            if (!this.hasInvisibleTopLayer)
            {
                for (Iterator it = layers[i].getNames().iterator(); it.hasNext();)
                {
                    ((Set) ret).add(it.next());
                }
                i--;
            }
            if (excludeFromNLSNames != null)
                ret.removeAll(excludeFromNLSNames);

            for (; i >= 0; i--)
            {
                for (Iterator it = layers[i].getNames().iterator(); it.hasNext();)
                {
                    ((Set) ret).add(it.next());
                }
            }
        }
        catch (ModelException e)
        {
            throw new RuntimeException(e);
        }
    }

    /**
     * Collects and returns all Preference objects. If the top layer is invisible, the layers below are examined.
     * 
     * @return A Map with keys and corresponding Preference objects.
     */
    public Map<String, Preference> allPreferences()
    {
        return collectPreferences(top);
    }

    /**
     * Collects the base preferences ("default values"), i.e. those of all layers below the top layer. If the top
     * layer is invisible, all remaining layers are used.
     * 
     * @return The base preferences.
     */
    public Map<String, Preference> defaultPreferences()
    {
        // With three visible layers (top 2), only layers 1 and 0 are used. After hideLayer (top
        // 1), the same two layers are used. A single visible layer gives an empty map.
        return hasInvisibleTopLayer ? collectPreferences(top) : collectPreferences(top - 1);
    }

    /**
     * This parameter shadows the field. A value of -1 yields an empty map.
     */
    private Map collectPreferences(final int top)
    {
        final boolean logging = logger.isLogging(112);
        if (logging)
            logger.entry(112, "collectPreferences", new Integer(top));
        Map ret = new HashMap();
        for (int i = top; i >= 0; i--)
        {
            PortletPreferences layer = layers[i];
            try
            {
                for (Iterator it = layer.getNames().iterator(); it.hasNext();)
                {
                    String name = (String) it.next();
                    // Walking downward, the first layer that defines a name wins, and lower
                    // duplicates are skipped.
                    if (!ret.containsKey(name))
                    {
                        PreferenceImpl pref = new PreferenceImpl(name, layer, deployedPreferences);
                        if (logging)
                            logger.text(112, "collectPreferences", "adding " + pref + " on level "
                                    + i);
                        ret.put(name, pref);
                    }
                }
            }
            catch (ModelException e)
            {
                throw new RuntimeException(e);
            }
        }

        if (logging)
            logger.exit(112, "collectPreferences", ret);
        return ret;
    }

    public boolean hasInvisibleTopLayer()
    {
        return hasInvisibleTopLayer;
    }

    public boolean hasInvisibleLayer()
    {
        return hasInvisibleLayer;
    }

    public Iterator<Preference> iterator()
    {
        // A fresh map is built on each call, so the iterator does not follow later layer changes,
        // and removing through it leaves the layers unchanged.
        return allPreferences().values().iterator();
    }

    public Iterator<Preference> defaultIterator()
    {
        return defaultPreferences().values().iterator();
    }

    public IterableListModel<String> getNames()
    {
        return ListModelHelper.from(allPreferences().keySet());
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append(super.toString());
        sb.append(" hiddenTopLayer=").append(hasInvisibleTopLayer);
        sb.append(" hiddenLayer=").append(hasInvisibleLayer).append("\n");

        for (int i = top; i >= 0; i--)
        {
            sb.append("\t").append(layers[i]).append("\n");
        }
        return sb.toString();
    }
}
