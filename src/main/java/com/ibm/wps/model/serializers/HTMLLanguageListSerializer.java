package com.ibm.wps.model.serializers;

import com.ibm.portal.admin.LanguageList;

import java.io.IOException;
import java.io.Writer;

/**
 * Looked up by this interface class in ModelSerializerFactoryImpl, which hands out one shared
 * HTMLLanguageListSerializerImpl.
 */
public interface HTMLLanguageListSerializer {

    /**
     * Serializes in HTML the given <code>LanguageList</code>.
     * 
     * @param languageList
     *            the language list
     * @param writer
     *            the place where the output is written to
     * @throws IOException
     *             any exception
     */
    public void write(LanguageList languageList, Writer writer)
            throws IOException;

}
