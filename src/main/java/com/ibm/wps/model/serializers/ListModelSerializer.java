/*
 * Declares how a ListModel is written to a Writer; unlike the HTML serializers, it takes no
 * locale.
 */
package com.ibm.wps.model.serializers;

import com.ibm.portal.ListModel;

import java.io.IOException;
import java.io.Writer;

public interface ListModelSerializer
{
    void write(ListModel aListModel, Writer aWriter) throws IOException;
}
