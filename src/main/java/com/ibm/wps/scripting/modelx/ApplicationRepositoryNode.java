/*
 * Combines the repository-node, active-flag and both localization contracts into one type, adding
 * no methods.
 */
package com.ibm.wps.scripting.modelx;

import com.ibm.portal.ActiveFlag;
import com.ibm.portal.Localized;

public interface ApplicationRepositoryNode 
    extends RepositoryNode, ActiveFlag, Localized, MoreLocalized
{
    // intentionally left blank.
}
