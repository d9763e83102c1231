package com.ibm.wcp.runtime.feedback.sa.util;

import com.ibm.wcp.runtime.feedback.sa.webmart.DBToken;

/**
 * A cache of mapped database tokens (TokenCache).
 */
public interface Cache
{
    DBToken put(DBToken token);

    DBToken get(DBToken key);

    DBToken remove(DBToken key);

    void cleanCache();

    void emptyCache();
}
