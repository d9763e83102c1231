package com.ibm.wps.migration.xforms.helpers;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.xml.sax.Attributes;

/**
 * Some of the functions in the Handlers may be similar, this class makes the
 * most of these functions available across the Handler classes.
 *  
 */
public class ParserHelper {
    /**
     * This function builds a complete list of attributes from the attributes
     * included in the XML file.
     * 
     * @param attrs
     * @return
     */
    public static HashMap buildAttrs(Attributes attrs) {
        // Keys come from getAttributeName, and a later attribute with the same name overwrites an
        // earlier one. A null attrs gives an empty map.
        HashMap newAttrs = new HashMap();
        if (attrs != null) {
            int size = attrs.getLength();
            for (int i = 0; i < size; i++) {
                String name = getAttributeName(attrs, i);
                newAttrs.put(name, attrs.getValue(i));
            }
        }
        return newAttrs;
    }

    /**
     * Some attributes have the attribute name outputted but other attributes
     * only have the Qualified Name printed. Both are necessary and this
     * function returns that attribute name.
     * 
     * @param attrs
     * @param index
     * @return
     */
    public static String getAttributeName(Attributes attrs, int index) {
        // SAX reports an empty local name when namespace processing is off, so the qualified name
        // is the only name then.
        String attr = attrs.getLocalName(index);
        // Fall back to the qualified name when no local name is available.
        if ("".equals(attr)) {
            attr = attrs.getQName(index);
        }
        return attr;
    }

    /**
     * This function returns a list of attributes contained in the from the XML
     * file.
     * 
     * @param attrs
     * @return
     */
    public static String getAttributes(Attributes attrs) {
        String results = "";
        if (attrs != null) {
            for (int i = 0; i < attrs.getLength(); i++) {
                // Each pair starts with a space, for example ' id="1" name="a"', so the result can
                // follow an element name directly. Values are inserted as they are. A null attrs
                // gives "".
                results = results + " " + getAttributeName(attrs, i) + "=\"" + attrs.getValue(i) + "\"";
            }
        }
        return results;
    }

    /**
     * This function returns a list of attributes contained in attribute
     * HashMap.
     * 
     * @param attrs
     * @return
     */
    public static String getAttributes(HashMap attrs) {
        // Keys and values are paired by walking both views in step, so both views must iterate in
        // the same order. The output order is the map's order, not the document order. attrs must
        // not be null.
        Set keys = attrs.keySet();
        Iterator keyList = null;
        if (keys != null)
            keyList = keys.iterator();
        Collection vals = attrs.values();
        Iterator valList = null;
        if (vals != null)
            valList = vals.iterator();
        String results = "";
        if (keyList != null && valList != null) {
            while (keyList.hasNext() && valList.hasNext()) {
                results = results + " " + (String) keyList.next() + "=\"" + (String) valList.next() + "\"";
            }
        }
        return results;
    }

    /**
     * This function returns the element name: the simple name, or the
     * qualified name if the simple name is empty.
     * 
     * @param sName
     * @param qName
     * @return
     */
    public static String getElementName(String sName, String qName) {
        String element;
        element = sName;
        // An empty simple name means no namespace processing, so the qualified name is used.
        if ("".equals(element)) {
            element = qName;
        }
        return element;
    }
}
