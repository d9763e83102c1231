package com.ibm.portal;

import java.io.Writer;

/**
 * URL information that can be written to a <code>Writer</code>.
 */
public interface URL
{

    /**
     * Copyright
     */
    static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77" +
                                    ", (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved." +
                                    " US Government Users Restricted Rights" +
                                    " - Use, duplication or disclosure restricted by GSA ADP" +
                                    " Schedule Contract with IBM Corp.";

    /**
     * Write out the partial URL information for this object.
     * 
     * @param buffer
     *            buffer to which the URL should be written
     */
    void write(Writer buffer);

}
