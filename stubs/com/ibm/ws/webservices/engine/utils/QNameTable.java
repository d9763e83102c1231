/* Stand-in for the application server's shared qualified name table
 * (com.ibm.ws.webservices.engine.utils.QNameTable): one QName instance per name. */
package com.ibm.ws.webservices.engine.utils;

import java.util.HashMap;
import java.util.Map;
import javax.xml.namespace.QName;

public class QNameTable {
    private static final Map<QName, QName> TABLE = new HashMap<QName, QName>();

    public static synchronized QName createQName(String namespaceURI, String localPart) {
        QName q = new QName(namespaceURI, localPart);
        QName known = TABLE.get(q);
        if (known == null) {
            TABLE.put(q, q);
            known = q;
        }
        return known;
    }
}
