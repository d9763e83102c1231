/*
 * Multi-valued header store in which each name holds several values addressed by index, readable
 * as a name list, one value, all values, or a Map.
 */
package com.ibm.sdcommons.net.http;

import java.util.Map;

public interface HttpHeaders
{
    void addHeaderValue(String key, String value);

    void setHeaderValue(String key, String value);

    void setHeaderValue(String key, int valNum, String value);

    void removeHeaderValues(String key);

    void removeHeaderValue(String key, int valNum);

    String[] getHeaderNames();

    String getHeaderValue(String key);

    String getHeaderValue(String key, int valNum);

    String[] getHeaderValues(String key);

    Map asMap();
}
