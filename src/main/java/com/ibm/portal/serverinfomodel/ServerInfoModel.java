package com.ibm.portal.serverinfomodel;

import com.ibm.portal.InvalidatableListModel;
import com.ibm.portal.SearchableListModel;

/**
 * Interface defining model for read-only lookup of debug-related
 * information for a Jetspeed server.
 */
public interface ServerInfoModel extends SearchableListModel, InvalidatableListModel
{
}
