package com.ibm.portal.events;

import com.ibm.portal.InvalidatableListModel;
import com.ibm.portal.SearchableListModel;

/**
 * List model of event handlers that can be invalidated and searched.
 */
public interface EventHandlerListModel extends InvalidatableListModel,
        SearchableListModel
{
} // interface EventHandlerListModel
