/*
 * Writes a language list as one HTML list, with one item per language showing its locale, object
 * ID and last-modified value, and marks the list's default language. Each entry is built in a
 * reused StringBuilder and written one at a time. A ModelException part way through is logged, and
 * the output then stops where it failed.
 */
package com.ibm.wps.model.serializers.impl;

import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Language;
import com.ibm.portal.admin.LanguageList;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.serializers.HTMLLanguageListSerializer;

import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;

public class HTMLLanguageListSerializerImpl implements
        HTMLLanguageListSerializer {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., "
         + "5724-E76, 5655-R17, and 5655-M44, "
         + "(C) Copyright Example Corp. 2001, 2008 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or "
            + "disclosure restricted by GSA ADP Schedule Contract with "
            + "Example Corp.";

    private static final Logger cLogger = LogManager.getLogManager()
            .getLogger(HTMLLanguageListSerializerImpl.class);

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.model.serializers.HTMLLanguageListSerializer#write(LanguageList, Writer)
     */
    @Override
    public void write(LanguageList languageList, Writer writer)
            throws IOException {

        try {
            StringBuilder buffer = new StringBuilder();
            Language defaultLang = languageList.getDefault();
            writer.write("LanguageList: <ul>");
            for (Iterator iter = languageList.iterator(); iter.hasNext();) {
                Language lang = (Language) iter.next();
                // Clears the previous language's text so each write holds a single entry.
                buffer.setLength(0);
                buffer.append("<li>").append(lang.getLocale());
                // Identity comparison: the default marker appears only when getDefault returned
                // the same object the iterator yields. Example: a default English entry writes
                // <li>en (default), followed by its ID and its modification time.
                if (lang == defaultLang) {
                    buffer.append(" (default)");
                }
                buffer.append(", ").append(lang.getObjectID());
                buffer.append(", ").append("modified at ").append(
                        lang.getLastModified());
                writer.write(buffer.toString());
            }
            writer.write("</ul>");

        } catch (ModelException me) {
            cLogger.message(100, "write()",
                    ModelMessages.LOGEXCP_0, me);

        }
    }

}
