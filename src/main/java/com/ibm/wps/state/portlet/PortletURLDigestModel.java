package com.ibm.wps.state.portlet;

import com.ibm.portal.state.portlet.UnmodifiablePortletStateHolder;
import com.ibm.utilities.collections.stl.Functional;

/**
 * This maps digests of portlet state to portlet state.
 * <br><br>
 * An implementation cannot rely on the underlying cache implementations
 * to be thread safe.
 */
public interface PortletURLDigestModel
    extends Functional.UnaryOperator<String, UnmodifiablePortletStateHolder> {
}
