package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.xml;

import java.io.OutputStream;

/**
 * The migrated rules' writer: the personalization XML writer under the v40 name.
 */
public class PznDOMWriter extends com.ibm.websphere.personalization.xml.PznDOMWriter {

    public PznDOMWriter(OutputStream out, boolean canonical) {
        super(out, canonical);
    }
}
