/*
 * Finds the single tag normalizer registered under the com.ibm.portal.cp.TagNormalizer extension
 * point and keeps it in one static field. loadNormalizer fills that field on its first successful
 * call and returns it from then on. setTagNormalizer overwrites the same field, which changes what
 * later loads return.
 */
package com.ibm.wps.cp.tagging;

import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.cp.tagging.TagNormalizer;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.exceptions.NlsObjectNotFoundException;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.services.ServicesMessages;
import com.ibm.wps.util.eclipse.Platform;

import java.util.Iterator;

/**
 * TagNormalizerLoader loads the currently registered TagNormalizer
 *
 */
public class TagNormalizerLoader {

    private static final String COPYRIGHT =
            "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
                    + "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users "
                    + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
                    + "Schedule Contract with IBM Corp.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(TagNormalizerLoader.class);

    /**
     * The loaded TagNormalizer instance
     */
    private static TagNormalizer tagNormalizer = null;

    /**
     * Loads the TagNormalizer and returns it to the caller
     * @return the TagNormalizer instance.
     * @throws ModelException
     */
    public static synchronized TagNormalizer loadNormalizer() throws ModelException {
        // The lookup runs only while the field is null, so if no normalizer is registered every
        // call searches the platform again.
        if (tagNormalizer == null) {
            ListModel tagNormalizerModel = Platform.createInstances("com.ibm.portal.cp.TagNormalizer", "class", false);
            // More than one registration is an error, while exactly none is allowed and yields
            // null.
            if (ListModelHelper.sizeOf(tagNormalizerModel) > 1) {
                throw new NlsObjectNotFoundException(ServicesMessages.INITIALIZATION_FAILED_1,
                        "com.ibm.portal.cp.TagNormalizer");
            }
            Iterator it = tagNormalizerModel.iterator();
            tagNormalizer = it.hasNext() ? (TagNormalizer) it.next() : null;
        }
        return tagNormalizer;
    }

    /**
     * Override the tag normalizer
     */
    static void setTagNormalizer(TagNormalizer tagNormalizer) {
        // A non-null value set here is returned by later loadNormalizer calls with no platform
        // lookup, and setting null makes the next call search again.
        TagNormalizerLoader.tagNormalizer = tagNormalizer;
    }
}
