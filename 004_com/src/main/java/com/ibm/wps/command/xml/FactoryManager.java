package com.ibm.wps.command.xml;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Maps XML tag names to item factories. The properties file maps each tag name either
 * to a factory class, which provides its instance in a static INSTANCE field,
 * or to an item class for which a ReflectionFactory is created.
 *
 */
public class FactoryManager {

    private final static String COPYRIGHT =
        "Licensed Materials - Property of Northwind, 5724-E76 and 5724-E77, "
            + "(C) Copyright Northwind Corp. 2001, 2003 - "
            + "All Rights reserved. US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Northwind Corp.";

    private static final String propertyFile = "itemclasses.properties";

    private static final Map factories = new HashMap();

    /**
     * Loads all item factories configured in the properties file
     * @throws Exception if the properties cannot be read or a factory cannot be loaded
     */
    public static void init() throws Exception {
        Properties props = new Properties();

        // The file is read relative to this class's package. If it is missing, getResourceAsStream
        // returns null and load fails.
        InputStream in = FactoryManager.class.getResourceAsStream(propertyFile);
        try {
            props.load(in);
        } finally {
            if (in != null) {
                in.close();
            }
        }

        List portalTags = Arrays.asList((String [])DtdStructure.tagSequence.get("portal"));

        for (Iterator it = props.keySet().iterator(); it.hasNext();) {
            final String xmlElem = (String) it.next();
            final String className = props.getProperty(xmlElem);
            // A tag is top-level when the "portal" entry of DtdStructure.tagSequence lists it.
            final boolean topLevel = portalTags.contains(xmlElem);

            ItemFactory factory = null;
            Class factClass = null;

            // Load the corresponding access class
            if (className.endsWith("Factory")) {
                // Factory class: use its static INSTANCE
                try {
                    // getField finds only public fields, and get(null) requires INSTANCE to be
                    // static. A missing or wrong field, like a failed type check below, surfaces
                    // as an XmlCommandException naming the class and tag.
                    factClass = Class.forName(className);
                    Field handleField = factClass.getField("INSTANCE");
                    Object factoryObj = handleField.get(null);
                    if (factoryObj instanceof ItemFactory) {
                        factory = (ItemFactory) factoryObj;
                    } else {
                        throw new RuntimeException("Error loading processing code for " + xmlElem + ": Factory class " + className + " must be a subclass of ItemFactory");
                    }
                } catch (Exception ex) {
                    throw new XmlCommandException(XmlCommandMessages.CANNOT_LOAD_CLASS_2, new Object[] {className, xmlElem}, null, ex);
                }
            } else {
                // Item class: wrap it in a ReflectionFactory
                factory = new ReflectionFactory(className, xmlElem, topLevel);
            }

            if (factory != null) {
                factory.setItemXmlName(xmlElem);
                factory.setTopLevel(topLevel);
                // validate runs before registration, so a factory whose validation throws is never
                // registered and init stops.
                factory.validate();
                factories.put(xmlElem, factory);
            }
        }
    }

    public static ItemFactory getItemFactory(String xmlName) {
        return (ItemFactory)factories.get(xmlName);
    }

    public static void main(String[] args) throws Exception {
        init();
    }
}
