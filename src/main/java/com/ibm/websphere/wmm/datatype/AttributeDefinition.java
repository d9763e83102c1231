package com.ibm.websphere.wmm.datatype;

import com.ibm.ws.wmm.datatype.impl.AttributeDefinitionFactory;
import java.util.Map;

/**
 * An attribute's name with its meta data (such as "datatype").
 */
public interface AttributeDefinition extends java.io.Serializable {
    AttributeDefinitionFactory Factory = new AttributeDefinitionFactory();

    String getName();

    void setName(String name);

    Map getMetaData();

    void setMetaData(Map metaData);
}
