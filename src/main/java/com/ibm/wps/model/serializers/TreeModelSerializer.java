/*
 * Declares how a TreeModel is written to a Writer; like ListModelSerializer, it has no locale
 * setter.
 */
package com.ibm.wps.model.serializers;

import com.ibm.portal.TreeModel;

import java.io.IOException;
import java.io.Writer;

public interface TreeModelSerializer
{
    void write(TreeModel aTreeModel, Writer aWriter) throws IOException;
}
