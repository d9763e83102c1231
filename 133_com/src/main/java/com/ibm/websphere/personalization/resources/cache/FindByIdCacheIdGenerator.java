package com.ibm.websphere.personalization.resources.cache;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

/**
 * The FindByIdCacheIdGenerator is responsible for generating
 * cache keys for FindBy-Id cache entries.
 */
public class FindByIdCacheIdGenerator {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Samplecraft, 5724S31, " +
        "\u00a9 Copyright Samplecraft Ltd. 2007 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Samplecraft Ltd.";

    private static final Logger log = LogFactory.getLog(FindByIdCacheIdGenerator.class);

    /**
     * Default ctor.
     */
    private FindByIdCacheIdGenerator() {
    }

    /**
     * Returns an id for FindBy Id cache entries.
     * @param resourceCollectionName the resource collection name of the object
     * @param resourceId the unique id of the object
     * @return String the key id
     */
    public static String getId(String resourceCollectionName, String resourceId) {
        String methodName = "getId";
        Object[] logParms = null;
        if (log.isEntryExitEnabled()) {
            logParms = new Object[]{resourceCollectionName, resourceId};
            log.entering(FindByIdCacheIdGenerator.class.getName(), methodName, logParms);
        }

        String id = null;
        StringBuffer idBuffer = new StringBuffer();
        // Example: collection "users" and id "42" give "ibmpzn/users/r/42". The "r" segment keeps
        // these ids apart from query ids, which use "q" or "qc" under the same collection prefix.
        // A null argument is appended as the text "null".
        idBuffer.append("ibmpzn/");
        idBuffer.append(resourceCollectionName);
        idBuffer.append("/r/");
        idBuffer.append(resourceId);
        id = idBuffer.toString();

        if (log.isEntryExitEnabled()) {
            log.exiting(FindByIdCacheIdGenerator.class.getName(), methodName, id);
        }
        return id;
    }
}
