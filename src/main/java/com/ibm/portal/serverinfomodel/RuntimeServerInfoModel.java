package com.ibm.portal.serverinfomodel;

import com.ibm.portal.runtime.InvalidatableRuntimeListModel;
import com.ibm.portal.runtime.SearchableRuntimeListModel;

/**
 * Interface defining model for read-only lookup of debug-related
 * information for a Jetspeed server.
 */
public interface RuntimeServerInfoModel
    extends SearchableRuntimeListModel, InvalidatableRuntimeListModel
{
}
