package com.ibm.wps.model.serializers;

import com.ibm.portal.content.LayoutModel;

import java.io.IOException;
import java.io.Writer;

/**
 * Inherits setLocale; the locale chooses the language of the control titles written.
 */
public interface HTMLLayoutModelSerializer extends LocaleInformation
{
    /**
     * Writes an HTML representation of the input model to the target,
     * as nested tables following the orientation of the containers.
     */
    void write(LayoutModel aLayoutModel, Writer aWriter) throws IOException;
}
