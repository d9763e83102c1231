/*
 * Repository node type that also carries an active flag, localized texts, metadata and the
 * ObjectID of a servlet.
 */
package com.ibm.wps.scripting.modelx;

import com.ibm.portal.ActiveFlag;
import com.ibm.portal.Localized;
import com.ibm.portal.MetaData;
import com.ibm.portal.ObjectID;

public interface PortletRepositoryNode extends RepositoryNode, ActiveFlag,
    Localized, MoreLocalized, MetaData
{
    public ObjectID getServletID();
    


}
