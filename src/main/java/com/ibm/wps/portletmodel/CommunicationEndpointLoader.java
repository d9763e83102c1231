/*
 * Contract for loading, by portlet object ID, a bundle of untyped collections of communication
 * sources, targets and actions.
 */
package com.ibm.wps.portletmodel;

import com.ibm.portal.ObjectID;

import java.util.Collection;

public interface CommunicationEndpointLoader {

	public AggregatedEndpoints getEndpoints(ObjectID portletObjectID);

	public interface AggregatedEndpoints {

		public Collection getCommunicationSources();

		public Collection getCommunicationTargets();

		public Collection getActions();
	}

}
