package com.ibm.wps.model.serializers;

import com.ibm.portal.content.ContentModel;

import java.io.IOException;
import java.io.Writer;

/**
 * The locale set through setLocale picks the title language for all later writes.
 */
public interface HTMLContentModelSerializer extends LocaleInformation
{
    /**
     * Writes an HTML representation of the input model to the target,
     * as a nested list with the layout of each page.
     */
    void write(ContentModel aContentModel, Writer aWriter) throws IOException;
}
