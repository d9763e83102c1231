package com.ibm.workplace.wcm.api.messaging;

/**
 * Constants used by the pub/sub API implementations.
 */
public class MessagingConstants {
	
	/**
	 * Message property for the document's name.
	 */
	public static final String MESSAGE_PROPERTY_DOCNAME = "DocName";
	
	/**
	 * Message property for the document's unique identifier.
	 */
	public static final String MESSAGE_PROPERTY_DOCID = "DocId";
	
	/**
	 * Message property for the document's type.
	 */
	public static final String MESSAGE_PROPERTY_DOCTYPE = "DocType";
	
	/**
	 * Message property for the document's rename state (String representation of a boolean, true=renamed, false=not renamed).
	 */
	public static final String MESSAGE_PROPERTY_DOCUMENT_RENAMED_BOOL = "booleanItemRenamed";
	
	/**
	 * Message property for the document's parent unique identifier.
	 */
	public static final String MESSAGE_PROPERTY_PARENT_DOCID = "ParentId";
	
	/**
	 * Message property for the document's parent type.
	 */
	public static final String MESSAGE_PROPERTY_PARENT_DOCTYPE = "ParentDocType";
	
	/**
	 * Message property for the document's path or repository name.
	 */
	public static final String MESSAGE_PROPERTY_LIBRARY_NAME = "LibraryName";
	
	/**
	 * Message property for the document's library unique identifier.
	 */
	public static final String MESSAGE_PROPERTY_LIBRARY_ID = "LibraryId";
	
	/**
	 * Message property for the document's old unique parent identifier when its path has changed.
	 */
	public static final String MESSAGE_PROPERTY_OLD_PARENT_DOCID = "OldParentId";
	
	/**
	 * Message property for the document's old parent type when its path has changed.
	 */
	public static final String MESSAGE_PROPERTY_OLD_PARENT_DOCTYPE = "OldParentDocType";
	
	/**
	 * Message property for the document's old path or repository name when its path has changed.
	 */
	public static final String MESSAGE_PROPERTY_OLD_LIBRARY_NAME = "OldLibraryName";
	
	/**
	 * Message property for the document's old library unique identifier when its path has changed.
	 */
	public static final String MESSAGE_PROPERTY_OLD_LIBRARY_ID = "OldLibraryId";
	
	/**
	 * Message property for the identification of the action intended for a message queue that's receiving an artifact name/id pair to process.
	 */
	public static final String MESSAGE_PROPERTY_ACTION = "Action";
	
	/**
	 * Message property for the prerender type of a prerender message which can be CACHER, SITE and ITEM.
	 */
	public static final String MESSAGE_PROPERTY_PRERENDER_TYPE = "PrerenderType";
	
	/**
	 * Message property for the document's state as an integer value.
	 */
	public static final String MESSAGE_PROPERTY_ITEM_STATE_INT = "intItemState";
	
	/**
	 * Message property for the document's state which can be NEW, CHANGED, REMOVED, MOVED.
	 */
	public static final String MESSAGE_PROPERTY_ITEM_STATE_STRING = "ItemState";
	
	/**
	 * Message property for the state integer of the reported status from the Prerender engine or Syndication Engine.
	 * See {@link SubsystemStatus} for the possible values.
	 */
	public static final String MESSAGE_PROPERTY_STATUS_INT = "intStatus";
	
	/**
	 * Message property for the reported status from the Prerender engine or Syndication Engine.
	 * See {@link SubsystemStatus} for the possible values.
	 */
	public static final String MESSAGE_PROPERTY_STATUS_STRING = "Status";
	
	/**
	 * Message property for generic use. Typically, this returns the name of the syndicator.
	 */
	public static final String MESSAGE_PROPERTY_NAME = "Name";
	
	/**
	 * Message property for the document's change identifier. You can use this identifier for conflict detection.
	 */
	public static final String MESSAGE_PROPERTY_CHANGEID = "ChangeId";
	
	/**
	 * Message property for the location of a file in a file system.
	 */
	public static final String MESSAGE_PROPERTY_LOCATION = "Location";
	
	/**
	 * Message property for the name of a message queue.
	 */
	public static final String MESSAGE_QUEUE_NAME_PROPERTY = "Name";
	
	/**
	 * Message property for the query action. Use this property for synchronization purposes when a syndicator starts.
	 */
	public static final String MESSAGE_QUEUE_QUERY_ACTION_PROPERTY = "QueryAction";
	
	/**
	 * Message property for the name of a syndicator. Use this property for synchronization purposes when a syndicator starts.
	 */
	public static final String MESSAGE_QUEUE_QUERY_SYNDICATOR_NAME_PROPERTY = "SyndicatorName";
	
	/**
	 * Defines the type of topic that was used to deliver a message.
	 */
	public enum TopicID {
		/**
		 * Represents the topic of all items related messages.
		 */
		ITEMS,
		
		/**
		 * Represents the topic of all syndication related messages.
		 */
		SYNDICATION,
		
		/**
		 * Represents the topic of all prerendering related messages.
		 */
		PRERENDER
	}
	
	/**
	 * This enumeration defines the available message queues.
	 */
	public enum MessageQueueID{
		/**
		 * Represents the syndication request queue.
		 */
		SYNDICATION,

		/**
		 * Represents the prerender request queue.
		 */
		PRERENDER
	}

	/**
	 * Defines the state of an item.
	 */
	public enum ItemState {
		/** The item has been added. */
		NEW,
		
		/** The item has been updated. */
		CHANGED,
		
		/** The item has been removed. */
		REMOVED,
		
		/** The item has been moved. */
		MOVED
	}
	
	/** 
	 * Defines the possible states of a subsystem in WCM.  
	 */
	public enum SubsystemStatus {
		/** The subsystem is not running any task. */
		IDLE, 
		
		/** The subsystem is launching the required resources. */
		STARTING,
		
		/** The subsystem is occupied by at least one task. */
		RUNNING, 
		
		/** The subsystem is shutting down. */
		STOPPING,
		
		/** The subsystem is disabled. */
		DISABLED
	}
	
	/**
	 * A possible Prerendering request action to a prerenderer
	 */
	public enum PrerenderAction {
		/**
		 * Request to the prerenderer to cache an item 
		 */
		CACHE,
		/**
		 * Request to the prerenderer to flush an item 
		 */
		FLUSH
	}

	/**
	 * Represents the message update type used in the status queue.
	 */
	public enum MessageUpdateType {
		/**
		 * Represents a content update message.
		 */
		IWKContentUpdate,

		/**
		 * Represents a syndication status update message.
		 */
		IWKSyndicationUpdate,

		/**
		 * Represents a prerender status update message.
		 */
		IWKPrerenderUpdate
	}
	
	/**
	 * Represents the status message types.
	 */
	public enum MessageStatusType {
		/**
		 * Represents the syndication status message.
		 */
		 IWKSyndicationStatus,

		/**
		 * Represents the prerender status message.
		 */
		 IWKPrerenderStatus
	}
	
	/**
	 * Represents the prerender message types.
	 */
	public enum PrerenderMessageType {
		/**
		 * Used for caching a cacher item
		 */
		CACHER,
		/**
		 * Used for caching a Page/ site
		 */
		SITE,
		/**
		 * Used for caching an item
		 */
		ITEM
	}

	
	/**
	 * Represents the type of status queries allowed by the status queue.
	 */
	public enum MessageQueueStatusType {
		/**
		 * Requests a collection of status entries from the status queue.
		 */
		COMPLETE,

		/**
		 * Creates a summary of the status history for every artifact currently tracked in the status queue.
		 */
		SUMMARY,
		
		/**
		 * Creates a report indicating the status queue state.
		 */
		STATUS
	}
	
}
