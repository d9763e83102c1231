/*
 * Declares a republish strategy that adds nothing to AbstractWPRepublishStrategy.
 */
package com.ibm.etools.portal.server.tools.v5.internal;

import com.ibm.etools.portal.server.tools.common.internal.AbstractWPRepublishStrategy;

public class WP5RepublishStrategy extends AbstractWPRepublishStrategy  {
}
