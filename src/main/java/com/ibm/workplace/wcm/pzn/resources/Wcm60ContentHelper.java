package com.ibm.workplace.wcm.pzn.resources;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * The default WCM content helper that WcmContentHelperManager loads when the
 * "wcm.contentHelper.class" setting is absent: the 6.0 site area node type, and
 * settings read as "name=value" lines. No content management server runs beside the
 * personalization runtime here, so there are no rule changes to listen to and no base
 * collection to prepare.
 */
public class Wcm60ContentHelper implements IWcmContentHelper {

    private static final String SITE_AREA_NODETYPE = "ibmcontentwcm:siteArea";

    public void initializeRulesChangeListener() {
    }

    public String getCurrentContextAttribute() {
        return null;
    }

    public HashMap getMapFromStream(InputStreamReader reader) throws IOException {
        Properties properties = new Properties();
        properties.load(reader);
        return new HashMap(properties);
    }

    public void initializeBaseCollection(String path) {
    }

    public void addSiteAreaNodetypes(Map nodeTypes) {
        nodeTypes.put(SITE_AREA_NODETYPE, Collections.EMPTY_SET);
    }
}
