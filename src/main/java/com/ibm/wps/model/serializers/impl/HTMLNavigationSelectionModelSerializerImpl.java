/*
 * Writes the current navigation selection as one comma-separated line, showing each selected node
 * as its escaped localized title followed by where it points. The target is the content node's
 * unique name when it has one; otherwise it is the node's object ID, serialized through
 * IdentificationMgr. A missing content node or missing ID produces a short marker instead. A
 * ModelException is logged and stops the output where it occurred, and the locale from setLocale,
 * English by default, picks the titles.
 */
package com.ibm.wps.model.serializers.impl;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.navigation.NavigationSelectionModel;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.LocaleHelper;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.exceptions.NlsModelException;
import com.ibm.wps.model.serializers.HTMLNavigationSelectionModelSerializer;
import com.ibm.wps.services.identification.IdentificationMgr;

import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.Locale;

public class HTMLNavigationSelectionModelSerializerImpl implements
        HTMLNavigationSelectionModelSerializer {

    // logger
    private static Logger cLogger = LogManager.getLogManager().getLogger(
            HTMLNavigationSelectionModelSerializerImpl.class);

    /**
     * the current locale
     */
    private Locale iLocale = Locale.ENGLISH;

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.model.serializers.HTMLNavigationSelectionModelSerializer#write(com.ibm.portal.navigation.NavigationSelectionModel,
     *      java.io.Writer)
     */
    @Override
    public void write(NavigationSelectionModel selectionModel, Writer writer)
            throws IOException {
        try {
            // Nodes are written in the order the selection model's iterator returns them.
            Iterator itr = selectionModel.iterator();
            while (itr.hasNext()) {
                NavigationNode node = (NavigationNode) itr.next();
                ContentNode cn = node.getContentNode();
                writer.write(escapeHTML(LocaleHelper.getTitle(node, iLocale)));
                writer.write(" (-> ");
                if (cn != null) {
                    ObjectID oid = cn.getObjectID();
                    if (oid != null) {
                        String can = oid.getUniqueName();
                        // A null or empty unique name falls back to the serialized ID. Example: a
                        // node titled Home whose page has the unique name my.home writes Home (->
                        // my.home).
                        if (can != null && can.length() > 0) {
                            writer.write(escapeHTML(can));
                            writer.write(")");
                        } else {
                            // no unique name, write the serialized object ID
                            StringBuffer noniBuf = new StringBuffer(48);
                            try {
                                IdentificationMgr.getIdentification().serialize(oid, noniBuf, false);
                            } catch (SerializationException se) {
                                // A serialization failure is rethrown as an NlsModelException that
                                // carries the original cause, which ends this write.
                                throw new NlsModelException(ModelMessages.LOGEXCP_0, se);
                            }
                            writer.write(noniBuf.toString());
                            writer.write(")");
                        }
                    } else {
                        // Each marker string includes the closing parenthesis, so every branch
                        // closes the parenthesis opened above.
                        writer.write("no object ID!)");
                    }
                } else {
                    // no ContentNode associated
                    writer.write("null!)");
                }

                // The separator goes only between entries, so three selected nodes produce two
                // commas and an empty selection writes nothing.
                if (itr.hasNext()) {
                    writer.write(", ");
                }
            }
        } catch (ModelException e) {
            cLogger.message(100, "write()",
                    ModelMessages.LOGEXCP_0, e);

        }
    }

    /**
     * @see com.ibm.wps.model.serializers.LocaleInformation#setLocale(java.util.Locale)
     */
    @Override
    public void setLocale(Locale locale) {
        iLocale = locale;

    }

    /**
     * Converts &, <, > and both quote characters to entities, leaving other characters unchanged
     * and returning null as null.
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
