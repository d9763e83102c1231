/*
 * A SAX debug parser that dumps a single key/value pair at a chosen level of detail. Callers put
 * the pair, set the representation mode, then parse, which forces src to INHERITED_SOURCE before
 * the base class parses. With mode "medium" only the key is dumped, with "full" key and value, and
 * with any other mode, null included, neither. dispose clears the map shared with the base class
 * and drops the pair.
 */
package com.ibm.wps.resolver.xml.cache;

import com.ibm.portal.Disposable;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.utils.collections.Collections;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.SAXException;

public class DistmapDebugParser extends DebugParserBase implements Disposable, com.ibm.portal.resolver.Constants
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Ltd. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.";

    private final Map duplicates;
    private Object key;
    private String repMode;
    private Object value;

    public DistmapDebugParser()
    {
        this(new Object(), Collections.newHashMap());
    }

    /**
     * The map handed to the base constructor is kept here as well, so dispose can clear it.
     */
    private DistmapDebugParser(Object aTarget, Map aDuplicates)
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
        key = null;
        value = null;
    }

    protected void dump(Object aParam) throws SAXException, IOException
    {
        clearAttributes();

        // Comparing from the literal side means a null mode simply matches nothing.
        if ("medium".equals(repMode) || "full".equals(repMode)) {
            dumpObject("key", key);
        }

        if ("full".equals(repMode)) {
            dumpObject("value", value);
        }
    }

    public String getRepresentationMode()
    {
        return repMode;
    }

    public void parse() throws SAXException, IOException
    {
        src = INHERITED_SOURCE;
        super.parse();
    }

    public void put(Object aKey, Object aValue)
    {
        key = aKey;
        value = aValue;
    }

    public void setRepresentationMode(String aMode)
    {
        repMode = aMode;
    }
}
