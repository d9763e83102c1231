/*
 * Writes a navigation tree as nested HTML lists, relying on AbstractHTMLTreeModelSerializer for
 * the traversal and indentation. Each node shows its localized, HTML-escaped title followed by its
 * object ID in parentheses. Titles use the locale passed to setLocale, which is English by
 * default.
 */
package com.ibm.wps.model.serializers.impl;

import com.ibm.portal.Identifiable;
import com.ibm.portal.Localized;
import com.ibm.portal.TreeModel;
import com.ibm.portal.navigation.NavigationModel;
import com.ibm.wps.model.LocaleHelper;
import com.ibm.wps.model.serializers.HTMLNavigationModelSerializer;

import java.io.IOException;
import java.io.Writer;

public class HTMLNavigationModelSerializerImpl extends
        AbstractHTMLTreeModelSerializer implements HTMLNavigationModelSerializer {


    /*
     * ( non-Javadoc)
     * 
     * @see com.ibm.wps.model.serializers.HTMLNavigationModelSerializer#write(com.ibm.portal.navigation.NavigationModel,
     *      java.io.Writer)
     */
    @Override
    public void write(NavigationModel navigationModel, Writer writer)
            throws IOException {

        // The navigation model is traversed as a generic TreeModel, and each node comes back
        // through handleElement.
        super.write(navigationModel, writer);

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.model.serializers.impl.AbstractHTMLTreeModelSerializer#handleElement(java.lang.Object,
     *           com.ibm.portal.TreeModel, java.io.Writer)
     */
    @Override
    protected void handleElement(Object element, TreeModel treeModel,
            Writer writer) throws IOException {

        // write title
        writer.write(escapeHTML(LocaleHelper.getTitle((Localized) element, iLocale)));
        // write object ID
        writeID(writer, (Identifiable) element);

    }

    /**
     * Turns &, <, > and both quote characters into entities and returns null as null. Example: A
     * "B" becomes A &quot;B&quot;.
     */
    private static String escapeHTML(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
            case '&': sb.append("&amp;"); break;
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '"': sb.append("&quot;"); break;
            case '\'': sb.append("&#39;"); break;
            default: sb.append(c);
            }
        }
        return sb.toString();
    }

}
