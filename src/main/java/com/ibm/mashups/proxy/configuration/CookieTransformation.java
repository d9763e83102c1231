/*
 * Exposes one cookie transformation: a transformer factory name plus its string metadata.
 */
package com.ibm.mashups.proxy.configuration;

import java.util.Map;

public interface CookieTransformation {

    public String getTransformerFactory();

    public Map<String, String> getFilterMetaData();

}
