/*
 * Builds a registry from XML tag names to item factories, read from a properties file beside this
 * class. init reads each tag-to-class entry, checks that the class name ends in "Factory", loads
 * that class and takes its public static INSTANCE field, then gives the factory its XML name and a
 * top-level flag, validates it and stores it. getItemFactory reads from that shared static map, so
 * init must run first.
 */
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
 * Reads definitions of ConfigItem subclasses and ItemFactories from a properties file
 */
public class FactoryManager
{
	private static final String propertyFile = "itemclasses.properties";

	// item factories by XML tag
	private static final Map factories = new HashMap();

	public static void init() throws Exception
	{
		Properties properties = new Properties();
		// The resource name is resolved relative to this class's package; factoryManagerClass
		// caches the Class object on first use.
		InputStream in = (factoryManagerClass == null
                          ? factoryManagerClass = FactoryManager.classForName( "com.ibm.wps.command.xml.FactoryManager" )
                          : factoryManagerClass).getResourceAsStream(propertyFile);
		try {
			properties.load(in);
		} finally {
			if (in != null)
				in.close();
		}
		
		// A tag is top-level when it appears in the child sequence defined for "portal".
		List topLevelTags = Arrays.asList((String[])DtdStructure.tagSequence.get("portal"));
		Iterator keys = properties.keySet().iterator();
		while (keys.hasNext()) {
			String tag = (String)keys.next();
			String className = properties.getProperty(tag);
			boolean topLevel = topLevelTags.contains(tag);
			ItemFactory factory = null;
			Class factoryClass = null;
			// A name such as "PageItem" is rejected here, before any class loading, and the
			// exception carries no cause.
			if (!className.endsWith("Factory")) {
				throw new XmlCommandException( XmlCommandMessages.CANNOT_LOAD_CLASS_2, new Object[] {className, tag}, null, null);
			}
				
			try {
				factoryClass = Class.forName(className);
				Field factoryField = factoryClass.getField("INSTANCE");
				Object factoryInstance = factoryField.get(null);
				if (factoryInstance instanceof ItemFactory) {
					factory = (ItemFactory) factoryInstance;
				} else {
					throw new RuntimeException("Error loading processing code for " + tag + ": Factory class " + className + " must be a subclass of ItemFactory");
				}
			} catch (Exception ex) {
				// Reflection failures and the non-ItemFactory RuntimeException above are wrapped
				// into the same message, with the original kept as the cause.
				throw new XmlCommandException(XmlCommandMessages.CANNOT_LOAD_CLASS_2, new Object[] {className, tag}, null, ex);
			}

			if (factory != null) {
				factory.setItemXmlName(tag);
				factory.setTopLevel(topLevel);
				factory.validate();		// checks that the factory and its item class are consistent
				factories.put( tag, factory );
			}
		}
	}
	
	public static ItemFactory getItemFactory( String tag ) {
		// Yields null for an unregistered tag, or if init has not run.
		return (ItemFactory)factories.get( tag );
	}
	
	public static void main(String[] argv) throws Exception {
		FactoryManager.init();
	}

    /* Loads a class by name, turning a missing class into a NoClassDefFoundError.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (final ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static Class factoryManagerClass;
}
