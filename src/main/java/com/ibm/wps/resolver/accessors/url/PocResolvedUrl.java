package com.ibm.wps.resolver.accessors.url;

import java.io.IOException;
import java.io.Writer;

/**
 * URL on context whose context URL is written as the plain URL.
 */
public class PocResolvedUrl extends PocUrlOnContext {
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * @param ctx Context of the URL
     */
    protected PocResolvedUrl(PocUrlOnContext.Context ctx) {
        super(ctx);
    }

    /**
     * Writes the context URL by delegating to the URL writer of the base class.
     *
     * @param out Output writer
     * @param bEscapeXML Process XML escaping flag
     * @throws IOException In case of I/O operation failure
     */
    protected Writer writeContextURL(Writer out, boolean bEscapeXML) throws IOException {
        // This calls the base class writeURL directly, so any writeURL override in a subclass is
        // bypassed for the context URL.
        return super.writeURL(out, bEscapeXML);
    }
}
