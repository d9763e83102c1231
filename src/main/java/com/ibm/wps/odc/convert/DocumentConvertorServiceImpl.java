package com.ibm.wps.odc.convert;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import org.apache.jetspeed.portlet.service.PortletServiceUnavailableException;
import org.apache.jetspeed.portlet.service.spi.PortletServiceConfig;
import org.apache.jetspeed.portlet.service.spi.PortletServiceProvider;

/**
 * The document convertor service: the convertors are named in the service's settings, each
 * "convertor.&lt;n&gt; = &lt;content type&gt; &lt;new type&gt; &lt;convertor class&gt;" (the conversion
 * engine that the classes drive is installed with the portal; none is named by default).
 */
public class DocumentConvertorServiceImpl implements DocumentConvertorService, PortletServiceProvider {

    /** content type to (new type to convertor class) */
    private final Map convertors = new HashMap();

    public void init(PortletServiceConfig config) throws PortletServiceUnavailableException {
        for (Enumeration names = config.getInitParameterNames(); names.hasMoreElements();) {
            String name = (String) names.nextElement();
            if (name.startsWith("convertor.")) {
                StringTokenizer t = new StringTokenizer(config.getInitParameter(name));
                String from = t.nextToken();
                Map to = (Map) convertors.get(from);
                if (to == null) {
                    convertors.put(from, to = new HashMap());
                }
                to.put(t.nextToken(), t.nextToken());
            }
        }
    }

    public void destroy() {
    }

    public Convertor getConvertor(String contentType, String newType) {
        Map to = (Map) convertors.get(contentType);
        String convertor = to == null ? null : (String) to.get(newType);
        try {
            return convertor == null ? null : (Convertor) Class.forName(convertor).newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    public Set canConvertTo(String contentType) {
        Map to = (Map) convertors.get(contentType);
        return to == null ? new HashSet() : new HashSet(to.keySet());
    }
}
