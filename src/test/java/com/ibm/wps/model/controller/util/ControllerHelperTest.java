/*
 * Tests the controller helper calls used when a node is copied: one sets the copy's unique name
 * through a strategy, the other copies the source's localized titles and descriptions. Node is a
 * minimal modifiable object that serves as its own object ID and keeps its titles and descriptions
 * in maps, so a test can check which locales actually received a value. One test checks that only
 * values present on the source reach the copy. The other checks that an empty name from the
 * strategy, a source without a name or a null strategy all leave the copy's name null.
 */
package com.ibm.wps.model.controller.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ListModel;
import com.ibm.portal.ModifiableIdentifiable;
import com.ibm.portal.ModifiableLocalized;
import com.ibm.portal.ModifiableObjectID;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.portal.ResourceType;
import com.ibm.portal.Localized;
import com.ibm.portal.model.controller.context.UniqueNameStrategy;
import com.ibm.wps.model.impl.ListModelHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;

/**
 * A controller that copies a node (a theme, a skin) takes the copy's unique name from the
 * source's through a strategy, and copies the titles and descriptions that the source has.
 */
public class ControllerHelperTest {

    /** A node as a controller hands it out for changes: its unique name and titles. */
    static class Node implements ModifiableIdentifiable, ModifiableLocalized, ObjectID, ModifiableObjectID {
        /**
         * null until a name is given, which is the state the unnamed-copy test relies on.
         */
        String uniqueName;
        /**
         * Keyed by locale. A locale that was never set has no entry at all, which lets the test at
         * 422 tell "not copied" apart from "copied as null".
         */
        final Map<Locale, String> titles = new HashMap<Locale, String>();
        final Map<Locale, String> descriptions = new HashMap<Locale, String>();

        Node(String uniqueName) { this.uniqueName = uniqueName; }
        /**
         * The node is its own ObjectID, so calls that read the unique name through the object ID
         * reach this same field.
         */
        public ObjectID getObjectID() { return this; }
        public ModifiableObjectID getModifiableObjectID() { return this; }
        public void setUniqueName(String name) { uniqueName = name; }
        public String getUniqueName() { return uniqueName; }
        public ObjectType getObjectType() { return null; }
        public ResourceType getResourceType() { return null; }
        public String getTitle(Locale l) { return titles.get(l); }
        public String getDescription(Locale l) { return descriptions.get(l); }
        /**
         * Every node reports English and German as its locales, whether or not it has texts in
         * them.
         */
        public ListModel<Locale> getLocales() { return ListModelHelper.from(Arrays.asList(Locale.ENGLISH, Locale.GERMAN)); }
        public void setTitle(Locale l, String t) { titles.put(l, t); }
        public void setDescription(Locale l, String d) { descriptions.put(l, d); }
    }

    @Test
    public void copyTakesUniqueNameThroughStrategyAndTheSourcesTexts() throws Exception {
        Node source = new Node("ibm.portal.Theme.blue");
        source.setTitle(Locale.ENGLISH, "Blue");
        source.setDescription(Locale.GERMAN, "Blaues Thema");
        // The copy starts unnamed and has no texts.
        Node copy = new Node(null);
        UniqueNameStrategy prefix = new UniqueNameStrategy() {
            // Prefixes the source's name, so ibm.portal.Theme.blue becomes
            // copy.ibm.portal.Theme.blue.
            public String getTargetUniqueName(String name) { return "copy." + name; }
        };

        ControllerHelper.adaptUniqueName((Identifiable) source, copy, prefix);
        ControllerHelper.cloneLocalized((Localized) source, copy);

        assertEquals("copy.ibm.portal.Theme.blue", copy.getUniqueName());
        assertEquals("Blue", copy.getTitle(Locale.ENGLISH));
        assertEquals("Blaues Thema", copy.getDescription(Locale.GERMAN));
        // The source has no German title, so the copy gets no German entry, not even a null one.
        assertFalse(copy.titles.containsKey(Locale.GERMAN));
    }

    @Test
    public void emptyOrMissingNamesLeaveTheCopyUnnamed() throws Exception {
        Node copy = new Node(null);
        UniqueNameStrategy empty = new UniqueNameStrategy() {
            // Returns an empty name for any input.
            public String getTargetUniqueName(String name) { return ""; }
        };
        ControllerHelper.adaptUniqueName((Identifiable) new Node("ibm.portal.Skin.plain"), copy, empty);
        // A source without a name and a null strategy. Like the empty result above, neither leaves
        // a name on the copy.
        ControllerHelper.adaptUniqueName((Identifiable) new Node(null), copy, (UniqueNameStrategy) null);
        assertNull(copy.getUniqueName());
    }
}
