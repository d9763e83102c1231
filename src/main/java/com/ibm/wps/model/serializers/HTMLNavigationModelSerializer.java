package com.ibm.wps.model.serializers;

import com.ibm.portal.navigation.NavigationModel;

import java.io.IOException;
import java.io.Writer;

/**
 * Node titles are written in the locale that was last set.
 */
public interface HTMLNavigationModelSerializer extends LocaleInformation
{
    /**
     * Writes an HTML representation of the input model to the target,
     * as a nested list.
     */
    void write(NavigationModel aNavigationModel, Writer aWriter) throws IOException;
}
