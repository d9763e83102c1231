package com.ibm.mm.proxy.util;

import com.ibm.mashups.proxy.Context;
import com.ibm.mashups.proxy.configuration.AjaxProxyConfiguration;
import com.ibm.mashups.proxy.configuration.Mapping;
import com.ibm.mashups.proxy.configuration.Policy;

import java.net.URISyntaxException;
import java.net.URL;
import java.util.Map;

/**
 * Reads meta-data of the proxy configuration for a target URL over all its levels. The most
 * specific level wins: the policy of the context's mapping, the policy of the root mapping, the
 * context's mapping, then the root mapping.
 */
public class FilterHelper {

    private FilterHelper() {
    }

    /**
     * @return the value of the meta-data, or null if no level holds it
     */
    public static String getMetaDataFromAllLevels(String name, URL url, Context ctx, AjaxProxyConfiguration config) {
        return getMetaDataInfoFromAllLevels(name, url, ctx, config).getValue();
    }

    /**
     * @return the value of the meta-data and the policy or mapping it was read from
     */
    public static MetaDataInfo getMetaDataInfoFromAllLevels(String name, URL url, Context ctx,
        AjaxProxyConfiguration config) {
        Mapping root = config.getRootMapping();
        Mapping mapping = null;
        if (ctx != null && ctx.getMappingPath() != null) {
            mapping = config.getMappings().get(ctx.getMappingPath());
        }
        String target = null;
        if (url != null) {
            try {
                target = URINormalizer.normalize(url.toString());
            } catch (URISyntaxException e) {
                // no policy applies to a URL that cannot be normalized
            }
        }
        Object[] levels = new Object[] {
            mapping != null && target != null ? mapping.getPolicy(target) : null,
            root != null && target != null ? root.getPolicy(target) : null, mapping, root };
        for (Object level : levels) {
            Map<String, String> metaData = null;
            if (level instanceof Policy) {
                metaData = ((Policy) level).getMetaData();
            } else if (level instanceof Mapping) {
                metaData = ((Mapping) level).getMetaData();
            }
            if (metaData != null && metaData.get(name) != null) {
                return new MetaDataInfo(metaData.get(name), level);
            }
        }
        return new MetaDataInfo(null, null);
    }
}
