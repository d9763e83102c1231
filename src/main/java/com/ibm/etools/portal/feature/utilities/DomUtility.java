/*
 * Resolves text taken from a DOM tree, replacing values that begin with "%" by strings from
 * resource bundles. resetBundle must run first: it records a path-prefix length and builds a class
 * path from a base bundle and its fragments, and until then lookups return the trimmed raw text.
 * The bundle is chosen by the nearest enclosing element with a non-empty "bundle" attribute, and
 * loaded bundles are cached per attribute value in static state shared by all calls until the next
 * reset. The public helpers fetch a child element, its leading text or an attribute, and pass the
 * text through this lookup.
 */
package com.ibm.etools.portal.feature.utilities;

import java.net.URL;
import java.net.URLClassLoader;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DomUtility {
    /**
     * Maps a bundle attribute value to its loaded ResourceBundle; replaced on each reset.
     */
    private static HashMap bundleMap = new HashMap();
    /**
     * Count of leading characters cut from a bundle attribute value before it becomes a bundle
     * name.
     */
    private static int baseLength = 0;
    private static URL[] bundleURLs = null;
  
    public static void resetBundle(Bundle baseBundle, String bundlePath) {
        baseLength = bundlePath.length();
        bundleMap = new HashMap();
        try {
            Bundle[] fragments = Platform.getFragments(baseBundle);
            // Slot 0 holds the base bundle and the fragments follow in order, so two fragments
            // give three URLs.
            int length = ((fragments != null ? fragments.length : 0) + 1);
            bundleURLs = new URL[length];
            for (int i = 0; i < bundleURLs.length; i++) {
                Bundle bundle = (i == 0 ? baseBundle : fragments[i-1]);
                URL url = Platform.resolve(bundle.getEntry(""));
                bundleURLs[i] = url;
            }
        }
        catch(Exception e) {
            // Any resolution failure leaves no class path, so every later lookup keeps its raw
            // text.
            bundleURLs = null;
        }
    }
    
    private static ResourceBundle loadBundle(String path) {
        ResourceBundle bundle = (ResourceBundle) bundleMap.get(path);
        if ((bundle == null) && (bundleURLs != null)) {
            // With a prefix of length 3, a value "nl/my/messages" becomes the bundle name
            // "my.messages"; the value is expected to start with that prefix.
            String name = path.substring(baseLength).replace('/', '.');
            try {
                // A null parent loader limits the search to the bundle and fragment locations.
                bundle = ResourceBundle.getBundle(name, Locale.getDefault(), new URLClassLoader(bundleURLs, null));
            }
            catch(MissingResourceException e) {
                // A missing bundle is not cached, so it is looked up again on the next call.
                return null;
            }
            bundleMap.put(path, bundle);
        }
        return bundle;
    }
  
    private static ResourceBundle getBundle(Node start) {
        Node node = start;
        while (true) {
            switch (node.getNodeType()) {
                // Text and other non-element nodes fall to the default case and keep climbing;
                // reaching the document gives null.
                case Node.ELEMENT_NODE: String value = ((Element) node).getAttribute("bundle").trim();
                                        if (value.length() > 0) {
                                            return loadBundle(value);
                                        }
                                        node = node.getParentNode();
                                        break;
                case Node.DOCUMENT_NODE: return null;
                default:                 node = node.getParentNode();
            }
        }
    }
  
    private static String getString(Node node, String str) {
        String original = str.trim();
        String value = original;
        if (value.startsWith("%")) {
            ResourceBundle bundle = getBundle(node);
            if (bundle != null) {
                // First Checking old style {0} replacement parm
                List replacements = new ArrayList();
                List fillins = new ArrayList();
                int start = 0;
                int end;
                // Each {…} group is cut from the value and paired with its index, so "%msg{x}{y}"
                // leaves "%msg" and records ("{0}","{x}") and ("{1}","{y}").
                while (((start = value.indexOf('{', start)) != -1) && 
                       ((end  = value.indexOf('}', start)) != -1)) {
                    replacements.add(new String[] {"{"+replacements.size()+"}", value.substring(start, end+1)});                    
                    value = value.substring(0, start) + value.substring(end+1);
                }

                // If no {x} style placeholders, check for new java style( );
                if (replacements.size() == 0) {                
                    start = 0;
                    // Used only when no braces were found: "%msg(a)(b)" leaves "%msg" with
                    // fill-ins "a" and "b", which MessageFormat puts into {0} and {1} of the
                    // bundle text.
                    while (((start = value.indexOf('(', start)) != -1) && 
                           ((end   = value.indexOf(')', start)) != -1)) {
                        fillins.add(value.substring(start + 1, end));
                        value = value.substring(0, start) + value.substring(end+1);
                    }
                }
                try {
                    // Dropping the leading "%" gives the bundle key.
                    value = bundle.getString(value.substring(1));                   
                    if (replacements.size() > 0) {
                        // {} style parameters
                        value = StringUtility.replaceString(value, replacements);
                    }
                    else if (fillins.size() > 0) {
                        value = MessageFormat.format(value, fillins.toArray());
                    }
                }
                catch(MissingResourceException e) {
                    // An unknown key falls back to the trimmed original, "%" and groups included.
                    value = original;
                }
            }
        }
        return value;
    }
  
  
    public static String getNodeValue(Node parentNode) {
        String value = "";
        Node possibleTextNode = parentNode.getFirstChild();
        // Only the first child is read, so a leading comment or element, or no children, yields
        // "".
        if ((possibleTextNode != null) && (possibleTextNode.getNodeType() == Node.TEXT_NODE)) {
            value = getString(possibleTextNode, possibleTextNode.getNodeValue());
        }
        return value;
    }
  
    public static String getChildText(Node parent, String childName) {
        Element child = getElement(parent, childName);
        if (child != null) {
            Node possibleTextNode = child.getFirstChild();
            // Unlike getNodeValue, a missing child or non-text first child yields null.
            if ((possibleTextNode != null) && (possibleTextNode.getNodeType() == Node.TEXT_NODE)) {
                return getString(possibleTextNode, possibleTextNode.getNodeValue());
            }
        }
        return null;
    }

    public static String getAttrText(Element element, String attrName) {
        // An absent attribute reads as an empty string and is returned as "".
        return getString(element, element.getAttribute(attrName));
    }
  
    public static Element getElement(Node parent, String childName) {      
        NodeList list = parent.getChildNodes();
        // Searches direct children only and returns the first with a matching node name.
        for (int i = 0; i< list.getLength(); i++) {
            Node child = list.item(i);
            if ((child.getNodeType() == Node.ELEMENT_NODE) && (child.getNodeName().equals(childName))){
                return (Element) child;
            }
        }
        return null;
    }  
}
