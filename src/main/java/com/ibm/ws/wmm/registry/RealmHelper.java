package com.ibm.ws.wmm.registry;

import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.websphere.wmm.registry.Realms;
import com.ibm.ws.wmm.common.WasVariableResolver;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The realms of the member manager's user registry configuration (the "WMMUR" configuration
 * value), read from wmmur.xml beside wmm.xml (the folder WMM_CONFIG_PATH names, else
 * config/wmm/xml below the install root): each realm element names its id, its delimiter, whether
 * it is the default, and its wmmnode elements (the node marked defaultParent comes first, where
 * new members go). Without the file or its realms there are none and the realm logic of the
 * portal's users (RealmAwareURManager) stays off.
 */
public class RealmHelper implements WMMUserRegistryConstants {

    public static Realms getRealms() {
        String folder = new WasVariableResolver().getVariableValue("WMM_CONFIG_PATH");
        File file = folder != null ? new File(folder, "wmmur.xml")
            : new File(System.getProperty("user.install.root"), WMMUR_CONFIG_DEFAULT);
        if (!file.isFile()) {
            return null;
        }
        try {
            NodeList realms = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file)
                .getElementsByTagName(WMMUR_REALM);
            if (realms.getLength() == 0) {
                return null;
            }
            ConfiguredRealms result = new ConfiguredRealms();
            for (int i = 0; i < realms.getLength(); i++) {
                Element realm = (Element) realms.item(i);
                String id = realm.getAttribute(WMMUR_REALM_ID);
                List nodes = new ArrayList();
                NodeList wmmNodes = realm.getElementsByTagName(WMMUR_WMMNODE);
                for (int j = 0; j < wmmNodes.getLength(); j++) {
                    Element node = (Element) wmmNodes.item(j);
                    nodes.add("true".equalsIgnoreCase(node.getAttribute(WMMUR_DEFAULTPARENT)) ? 0 : nodes.size(),
                        node.getAttribute(WMMUR_NODE));
                }
                result.nodes.put(id, (String[]) nodes.toArray(new String[nodes.size()]));
                if (realm.hasAttribute(WMMUR_REALM_DELIMITER)) {
                    result.delimiters.put(id, realm.getAttribute(WMMUR_REALM_DELIMITER));
                }
                if (result.defaultRealm == null || "true".equalsIgnoreCase(realm.getAttribute(WMMUR_REALM_DEFAULT))) {
                    result.defaultRealm = id;
                }
            }
            return result;
        } catch (Exception e) {
            throw new IllegalStateException("The realm configuration " + file + " cannot be read: " + e);
        }
    }

    /** The realms of wmmur.xml; every node holds members of each type, a null realm is the default realm. */
    private static class ConfiguredRealms implements Realms {
        final Map nodes = new LinkedHashMap();
        final Map delimiters = new LinkedHashMap();
        String defaultRealm;

        public String[] getRealmIds() throws WMMException {
            return (String[]) nodes.keySet().toArray(new String[nodes.size()]);
        }

        public String getDefaultRealmId() throws WMMException {
            return defaultRealm;
        }

        public String getDelimiter(String realmId) throws WMMException {
            return (String) delimiters.get(realmId);
        }

        public String[] getWMMNodes(String realmId, short memberType) throws WMMException {
            return getWMMNodes(realmId);
        }

        public String[] getWMMNodes(String realmId) throws WMMException {
            return (String[]) nodes.get(realmId != null ? realmId : defaultRealm);
        }
    }
}
