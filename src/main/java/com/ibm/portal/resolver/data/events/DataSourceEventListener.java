package com.ibm.portal.resolver.data.events;

import java.util.EventListener;

/**
 * Marker interface for listeners of data source events.
 */
public interface DataSourceEventListener extends EventListener {

}
