package com.ibm.wps.model.serializers;

import com.ibm.portal.navigation.NavigationSelectionModel;

import java.io.IOException;
import java.io.Writer;

/**
 * The output is a single line with no wrapping element around the list.
 */
public interface HTMLNavigationSelectionModelSerializer extends LocaleInformation
{
    /**
     * Writes an HTML representation of the input model to the target,
     * as a comma separated list of titles with the referenced content node.
     */
    void write(NavigationSelectionModel aNavigationSelectionModel, Writer aWriter) throws IOException;
}
