/*
 * Writes a content tree as nested HTML lists, reusing the traversal in
 * AbstractHTMLTreeModelSerializer and supplying only how one node is rendered. Each node shows its
 * localized, HTML-escaped title and its object ID. A node that is a ContentPage also gets its page
 * layout drawn inline by a private HTMLLayoutModelSerializerImpl. The locale starts as English;
 * setLocale changes it and passes the same locale to that layout serializer, so titles in both
 * parts match.
 */
package com.ibm.wps.model.serializers.impl;

import com.ibm.portal.Identifiable;
import com.ibm.portal.Localized;
import com.ibm.portal.TreeModel;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentPage;
import com.ibm.wps.model.LocaleHelper;
import com.ibm.wps.model.serializers.HTMLContentModelSerializer;
import com.ibm.wps.model.serializers.HTMLLayoutModelSerializer;

import java.io.IOException;
import java.io.Writer;
import java.util.Locale;

public class HTMLContentModelSerializerImpl extends AbstractHTMLTreeModelSerializer implements HTMLContentModelSerializer{

    /**
     * Owned by this instance and separate from the layout serializer registered in
     * ModelSerializerFactoryImpl, so its locale changes only through setLocale here.
     */
    private final HTMLLayoutModelSerializer iLayoutSerializer = 
            new HTMLLayoutModelSerializerImpl();

    /*
     * ( non-Javadoc)
     * 
     * @see com.ibm.wps.model.serializers.HTMLContentModelSerializer#write(com.ibm.portal.content.ContentModel,
     * java.io.Writer)
     */
    @Override
    public void write(ContentModel contentModel, Writer writer)
            throws IOException {
        super.write(contentModel, writer);
    }

    /*
     * ( non-Javadoc)
     * 
     * @see com.ibm.wps.model.serializers.impl.AbstractHTMLTreeModelSerializer#handleElement(java.lang.Object,
     * com.ibm.portal.TreeModel, java.io.Writer)
     */
    @Override
    protected void handleElement(Object element, TreeModel treeModel,
            Writer writer) throws IOException {

        // write title
        writer.write(escapeHTML(LocaleHelper.getTitle((Localized) element, iLocale)));
        
        // write object ID
        writeID(writer, (Identifiable)element);

        // write layout if element is a page
        if (element instanceof ContentPage) {
            writer.write("<div align=\"right\">\n");
            // The cast holds when reached through write(ContentModel, Writer), which passes the
            // content model as the tree. The layout table is written inside the list item, before
            // the traversal writes the closing </li>.
            iLayoutSerializer.write(((ContentModel) treeModel).getLayoutModel((ContentPage) element), writer);
            writer.write("</div>\n");
        }
    }
    
    /*
     * @see com.ibm.wps.model.serializers.LocaleInformation#setLocale(java.util.Locale)
     */
    @Override
    public void setLocale(Locale locale) {
        super.setLocale(locale);
        // Without this, embedded page layouts would keep the English default while the page titles
        // switch locale.
        iLayoutSerializer.setLocale(locale);
    }

    /**
     * Example: a<b & 'c' becomes a&lt;b &amp; &#39;c&#39;. Null comes back as null, and
     * Writer.write(String) throws NullPointerException on null.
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
