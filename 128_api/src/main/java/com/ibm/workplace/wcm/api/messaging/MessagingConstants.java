package com.ibm.workplace.wcm.api.messaging;

/**
 * This class contains all the WCM Engine constants for the messaging framework
 * 
 */
public class MessagingConstants {

	/* WCM Message Properties */
	public static final String MESSAGE_PROPERTY_DOCNAME = "DocName";
	/**
	 * Old* keys hold the value before a rename or move and pair with the key of the same name
	 * without the prefix.
	 */
	public static final String MESSAGE_PROPERTY_OLDDOCNAME = "OldDocName";
	public static final String MESSAGE_PROPERTY_DOCID = "DocId";
	public static final String MESSAGE_PROPERTY_DOCMODDATE = "DocModDate";
	public static final String MESSAGE_PROPERTY_DOCTYPE = "DocType";
	/**
	 * The key prefix marks the value type: this one is a boolean, and the int* keys below hold
	 * integers.
	 */
	public static final String MESSAGE_PROPERTY_DOCUMENT_RENAMED_BOOL = "booleanItemRenamed";
	public static final String MESSAGE_PROPERTY_PARENT_DOCID = "ParentId";
	public static final String MESSAGE_PROPERTY_PARENT_DOCTYPE = "ParentDocType";
	public static final String MESSAGE_PROPERTY_LIBRARY_NAME = "LibraryName";

	/**
	 * Human readable localizable name of the Library
	 */
	public static final String MESSAGE_PROPERTY_LIBRARY_DISPLAY_NAME = "LibraryDisplayName";

	public static final String MESSAGE_PROPERTY_LIBRARY_ID = "LibraryId";
	public static final String MESSAGE_PROPERTY_OLD_ITEM_LOCATION = "OldItemLocation";
	public static final String MESSAGE_PROPERTY_OLD_PARENT_DOCID = "OldParentId";
	public static final String MESSAGE_PROPERTY_OLD_PARENT_DOCTYPE = "OldParentDocType";
	public static final String MESSAGE_PROPERTY_OLD_LIBRARY_NAME = "OldLibraryName";

	/**
	 * Old library ID that the document is moving from
	 */
	public static final String MESSAGE_PROPERTY_OLD_LIBRARY_ID = "OldLibraryId";

	public static final String MESSAGE_PROPERTY_ACTION = "Action";
	public static final String MESSAGE_PROPERTY_PRERENDER_TYPE = "PrerenderType";
	/**
	 * State and status each have an int form and a string form under separate keys, so both can
	 * travel in one message.
	 */
	public static final String MESSAGE_PROPERTY_ITEM_STATE_INT = "intItemState";
	public static final String MESSAGE_PROPERTY_ITEM_STATE_STRING = "ItemState";
	public static final String MESSAGE_PROPERTY_STATUS_INT = "intStatus";
	public static final String MESSAGE_PROPERTY_STATUS_STRING = "Status";
	public static final String MESSAGE_PROPERTY_NAME = "Name";
	public static final String MESSAGE_PROPERTY_CHANGEID = "ChangeId";
	public static final String MESSAGE_PROPERTY_LOCATION = "Location";
	/**
	 * Same key string as MESSAGE_PROPERTY_NAME; a message cannot carry both with different values.
	 */
	public static final String MESSAGE_QUEUE_NAME_PROPERTY = "Name";
	public static final String MESSAGE_QUEUE_QUERY_ACTION_PROPERTY = "QueryAction";
	public static final String MESSAGE_PROPERTY_SYNDICATION_MODE = "SyndicationMode";
	public static final String MESSAGE_PROPERTY_SYNDICATION_UDPATE_TYPE = "SyndicationUpdateType";
	/**
	 * Same string as MESSAGE_PROPERTY_SYNDICATOR_NAME, so query and message properties share one
	 * key.
	 */
	public static final String MESSAGE_QUEUE_QUERY_SYNDICATOR_NAME_PROPERTY = "SyndicatorName";
	public static final String MESSAGE_PROPERTY_SYNDICATOR_NAME = "SyndicatorName";
	public static final String MESSAGE_PROPERTY_SYNDICATOR_ID = "SyndicatorId";
	public static final String MESSAGE_PROPERTY_SUBSCRIBER_NAME = "SubscriberName";
	public static final String MESSAGE_PROPERTY_SUBSCRIBER_ID = "SubscriberId";
	public static final String MESSAGE_PROPERTY_SOURCE_NODE_NAME = "SourceNodeName";
	public static final String MESSAGE_PROPERTY_AUTHORING_TEMPLATE_DOCID = "AuthoringTemplateId";
	public static final String MESSAGE_PROPERTY_AUTHORING_TEMPLATE_NAME = "AuthoringTemplateName";
	public static final String MESSAGE_PROPERTY_ITEM_STATUS = "ItemStatus";
	public static final String MESSAGE_PROPERTY_ITEM_LOCATION = "ItemLocation";
	public static final String MESSAGE_PROPERTY_ITEM_PENDING_STATUS = "ItemPendingStatus";
	public static final String MESSAGE_PROPERTY_WORKFLOW_DOCID = "WorkflowId";
	public static final String MESSAGE_PROPERTY_WORKFLOW_STAGE_DOCID = "WorkflowStageId";
	public static final String MESSAGE_PROPERTY_PROJECT_DOCID = "ProjectId";
	public static final String MESSAGE_PROPERTY_SYNDICATION_IN_PROGRESS = "SyndicationInProgress";

	/**
	 * Set the VPId for the buffered message
	 */
	public static final String MESSAGE_PROPERTY_VPID = "VPId";

	/**
	 * Set the VPName for the buffered message
	 */
	public static final String MESSAGE_PROPERTY_VPNAME = "VPName";

	/**
	 * Indicates that the message came from the Portal Application Compositor (PAC)
	 * 
	 */
	public static final String MESSAGE_PROPERTY_PAC_FARM_EVENT = "PACFarmEvent";

	/**
	 * stores rule of the deleted PZN property that contains embedded PZN rule
	 */
	public static final String MESSAGE_PROPERTY_EMBEDDED_PZN_RULE_ID = "embeddedPZNRuleID";

	/**
	 * Topics include ITEMS, which has no counterpart in MessageQueueID.
	 */
	public static enum TopicID {
		ITEMS, SYNDICATION, PRERENDER
	}

	public static enum MessageQueueID {
		SYNDICATION, PRERENDER
	}

	/**
	 * Four change kinds; ItemStatus below describes lifecycle status instead.
	 */
	public static enum ItemState {
		NEW, CHANGED, REMOVED, MOVED
	}

	public static enum SubsystemStatus {
		IDLE, STARTING, RUNNING, STOPPING, DISABLED
	}

	public static enum PrerenderAction {
		CACHE, FLUSH
	}

	/**
	 * Constants are mixed case; any code matching their names as strings must use this exact case.
	 */
	public static enum MessageUpdateType {
		IWKContentUpdate, IWKSyndicationUpdate, IWKPrerenderUpdate
	}

	public static enum MessageStatusType {
		IWKSyndicationStatus, IWKPrerenderStatus
	}

	public static enum PrerenderMessageType {
		CACHER, SITE, ITEM
	}

	/**
	 * Also mixed case, unlike most enums in this class.
	 */
	public static enum SyndicationMessageMode {
		Syndicator, Subscriber
	}

	public static enum MessageQueueStatusType {
		COMPLETE, SUMMARY, STATUS;
	}

	/**
	 * Item status such as: Active Draft Pending Published Expired Deleted
	 */
	public static enum ItemStatus {
		/** Active state includes Active_Approved and Active_Edit, */
		ACTIVE,
		/** Draft includes Draft_Edit, Draft_PendingReview, Draft_RejectedReview and Draft_PendingRemoval */
		DRAFT,
		/** Syndicating includes SyndicatingOwner and SyndicatingSubscriber */
		SYNDICATING,
		/** Pending includes PendingNew, PendingMoved, PendingChanged, PendingRemoved */
		PENDING,
		/** Publishing includes Publishing_Any, Published_Submitted and Published_Imported */
		PUBLISHING,
		/** Published includes Published_Active and Published_Expired */
		PUBLISHED,
		/** Published Failed includes PublishedFailed_Submitted */
		PUBLISHED_FAILED,
		/** Expired includes Active_Expired, Draft_Expired and Expired (expired item on the remote library). */
		EXPIRED,
		/** Deleted */
		DELETED,
		/** Purged */
		PURGED,
		/** Review includes the Review (Still Reviewing) */
		REVIEW,
		/** Rejected includes the Rejected (Review Rejected) */
		REJECTED
	}
}
