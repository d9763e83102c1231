package com.ibm.websphere.query.callbacks;

import com.ibm.websphere.personalization.util.PathUtil;

/**
 * The path helpers of the content repository's query callbacks: the same helpers as the
 * personalization PathUtil, under the name the publishing and rules code use.
 */
public class CmPathUtil extends PathUtil {
}
