package com.ibm.etools.portal.server.tools.v51.internal;

import com.ibm.etools.portal.server.tools.common.internal.AbstractWPRepublishStrategy;

/**
 * The v5.1 test server's republish strategy: all of it comes from AbstractWPRepublishStrategy.
 */
public class WP51RepublishStrategy extends AbstractWPRepublishStrategy {
}
