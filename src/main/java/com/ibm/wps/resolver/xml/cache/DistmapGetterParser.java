/*
 * A SAX debug parser that dumps an object's getters: callers put the object and then parse, and
 * dump passes it to dumpGetters. The static getProperties works without a parser instance. It
 * collects the text of every public method whose name starts with "get" or "is" and that takes no
 * arguments into a Properties object keyed by method name. dispose clears the map shared with the
 * base class and drops the object.
 */
package com.ibm.wps.resolver.xml.cache;

import com.ibm.portal.Disposable;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.utils.collections.Collections;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Properties;

import org.xml.sax.SAXException;

public class DistmapGetterParser extends DebugParserBase implements Disposable
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Ltd. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.";

    public static Properties getProperties(final Object aObject)
    {
        assert aObject != null;

        final Properties ret = new Properties();

        final Method[] methods = aObject.getClass().getMethods();

        for (int i = 0; i < methods.length; i++) {
            final Method method = methods[i];
            final String name = method.getName();
            // getMethods includes inherited public methods, so getClass also matches and is stored
            // under "getClass" with the class's toString text.
            if ((name.startsWith("get") || name.startsWith("is")) && method.getReturnType() != null && method.getParameterTypes().length == 0) {
                try {
                    // Any exception from the call is caught below, so one getter that throws does
                    // not stop the rest.
                    final Object result = method.invoke(aObject, DUMMY);
                    // Properties rejects null values with NullPointerException, which the catch
                    // swallows, so getters returning null leave no entry.
                    ret.put(name, result != null ? result.toString() : null);
                } catch (Exception e) {
                    // getters that cannot be invoked are skipped
                }
            }
        }
        return ret;
    }

    private final Map duplicates;

    private Object object;

    public DistmapGetterParser()
    {
        this(new Object(), Collections.newHashMap());
    }

    private DistmapGetterParser(Object aTarget, Map aDuplicates)
    {
        super(aTarget, aDuplicates);
        duplicates = aDuplicates;
    }

    /**
     * Disposes all opened/acquired resources within this instance. It is an error to access the instance after disposing it.
     * 
     * @see com.ibm.portal.Disposable#dispose()
     */
    public void dispose()
    {
        duplicates.clear();
        object = null;
    }

    protected void dump(Object aParam) throws SAXException, IOException
    {
        clearAttributes();
        dumpGetters(object);
    }

    public void parse() throws SAXException, IOException
    {
        // Forcing INHERITED_SOURCE before delegating lets callers parse without supplying an input
        // source.
        src = INHERITED_SOURCE;
        super.parse();

    }

    public void put(Object aObject)
    {
        object = aObject;
    }
}
