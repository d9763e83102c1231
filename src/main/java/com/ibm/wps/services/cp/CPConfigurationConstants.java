package com.ibm.wps.services.cp;

/**
* Constant definitions for configuration service parameters.
**/
public interface CPConfigurationConstants {

  // General cp configuration ==================================================

  /**
   * Defines if the tagging entry point is enabled.
   */
  public static final String IS_TAGGING_ENABLED = "com.ibm.wps.cp.tagging.isTaggingEnabled";

  /**
   * Defines if the rating entry point is enabled.
   */
  public static final String IS_RATING_ENABLED = "com.ibm.wps.cp.rating.isRatingEnabled";

  /**
   * Defines if tags should be added to the task menu entry list.
   */
  public static final String CONTEXT_MENU_IS_TAGGING_ENABLED = "com.ibm.wps.cp.tagging.contextMenu.isTaggingEnabled";

  /**
   * Defines if ratings should be added to the task menu entry list.
   */
  public static final String CONTEXT_MENU_IS_RATING_ENABLED = "com.ibm.wps.cp.rating.contextMenu.isRatingEnabled";

  /**
   * Defines if tags should be added to the context menu of the current
   * portlet. Example:
   * &lt;property name="com.ibm.wps.cp.tagging.portletContextMenu.isTaggingEnabled"/&gt;
   * &lt;value&gt;CP#DialogLauncherPortlet#tag&lt;/value&gt;
   * &lt;/property&gt;
   */
  public static final String PORTLETCONTEXT_MENU_IS_TAGGING_ENABLED = "com.ibm.wps.cp.tagging.portletContextMenu.isTaggingEnabled";

  /**
   * Defines if ratings should be added to the context menu of the current
   * portlet. Example:
   * &lt;property name="com.ibm.wps.cp.rating.portletContextMenu.isRatingEnabled"/&gt;
   * &lt;value&gt;CP#DialogLauncherPortlet#rate&lt;/value&gt;
   * &lt;/property&gt;
   */
  public static final String PORTLETCONTEXT_MENU_IS_RATING_ENABLED = "com.ibm.wps.cp.rating.portletContextMenu.isRatingEnabled";

  // Visualization settings for tag dialog =====================================

  /**
   * Defines the fully resolved text displayed as a label for community tags.
   * Example:
   * &lt;property name="com.ibm.wps.cp.tagging.dialog.customLabelCommunityTags"/&gt;
   * &lt;value&gt;My label&lt;/value&gt;
   * &lt;/property&gt;
   *
   * You can also take advantage of message bundle translations. The value
   * will be passed to the message formatter, so the key must be enclosed in
   * braces preceded by an exclamation mark (e.g. {!entrystring}). Example:
   *
   * <resource-bundle>
   *   <property name="myModule.community">community tags</property>
   * </resource-bundle>
   *
   * &lt;property name="com.ibm.wps.cp.tagging.dialog.customLabelCommunityTags"/&gt;
   * &lt;value&gt;{!myModule.community}&lt;/value&gt;
   * &lt;/property&gt;
   */
  public static final String TAGGING_DIALOG_CUSTOMLABEL_COMMUNITY_TAGS = "com.ibm.wps.cp.tagging.dialog.customLabelCommunityTags";

  /**
   * Defines the fully resolved text displayed as a label for personal
   * public tags. @see TAGGING_DIALOG_CUSTOMLABEL_COMMUNITY_TAGS
   */
  public static final String TAGGING_DIALOG_CUSTOMLABEL_PERSONAL_PUBLIC_TAGS = "com.ibm.wps.cp.tagging.dialog.customLabelPersonalPublicTags";

  /**
   * Defines the fully resolved text displayed as a label for personal
   * private tags. @see TAGGING_DIALOG_CUSTOMLABEL_COMMUNITY_TAGS
   */
  public static final String TAGGING_DIALOG_CUSTOMLABEL_PERSONAL_PRIVATE_TAGS = "com.ibm.wps.cp.tagging.dialog.customLabelPersonalPrivateTags";

  /**
   * Defines the fully resolved text displayed as a label for the tag creation.
   * @see TAGGING_DIALOG_CUSTOMLABEL_COMMUNITY_TAGS
   */
  public static final String TAGGING_DIALOG_CUSTOMLABEL_ADD_TAGS = "com.ibm.wps.cp.tagging.dialog.customLabelAddTags";

  /**
   * Defines the fully resolved text displayed if there are no community tags for
   * the resource.
   * @see TAGGING_DIALOG_CUSTOMLABEL_COMMUNITY_TAGS
   */
  public static final String TAGGING_DIALOG_CUSTOMMESSAGE_NO_COMMUNITY_TAGS = "com.ibm.wps.cp.tagging.dialog.customMessageNoCommunityTags";

  /**
   * Defines the fully resolved text displayed if there are no personal tags for
   * the resource.
   * @see TAGGING_DIALOG_CUSTOMLABEL_COMMUNITY_TAGS
   */
  public static final String TAGGING_DIALOG_CUSTOMMESSAGE_NO_PERSONAL_TAGS = "com.ibm.wps.cp.tagging.dialog.customMessageNoPersonalTags";

  /**
   * Defines if private tags are allowed.
   */
  public static final String TAGGING_DIALOG_PRIVATE_TAGGING_ENABLED = "com.ibm.wps.cp.tagging.dialog.privateTaggingEnabled";

  /**
   * Defines which tabs are displayed in the tag dialog. Possible values:
   * S - Summary
   * P - Personal public
   * C - Community
   * N - personal Private
   * Example:
   * &lt;property name="com.ibm.wps.cp.tagging.dialog.displayTabs"/&gt;
   * &lt;value&gt;SPC&lt;/value&gt;
   * &lt;/property&gt;
   */
  public static final String TAGGING_DIALOG_DISPLAY_TABS = "com.ibm.wps.cp.tagging.dialog.displayTabs";

  /**
   * Defines if tags can be deleted.
   */
  public static final String TAGGING_DIALOG_DELETING_ENABLED = "com.ibm.wps.cp.tagging.dialog.deletingEnabled";

  /**
   * Defines if the count for one tag should be displayed.
   */
  public static final String TAGGING_DIALOG_COUNTS_ENABLED = "com.ibm.wps.cp.tagging.dialog.countsEnabled";

  /**
   * Defines the if the locale picker should be displayed. With multiple locales
   * enabled for tag entry, users can select the locale in which they want to enter
   * tags. Defaults to "false".
   * &lt;property name="com.ibm.wps.cp.tagging.dialog.localePickerEnabled"/&gt;
   * &lt;boolean&gt;true&lt;/boolean&gt;
   * &lt;/property&gt;
   */
  public static final String TAGGING_DIALOG_LOCALE_PICKER_ENABLED = "com.ibm.wps.cp.tagging.dialog.localePickerEnabled";

  /**
   * The maximum amount of community tags for one resource.
   */
  public static final String TAGGING_DIALOG_MAX_COMMUNITY_TAGS = "com.ibm.wps.cp.tagging.dialog.maxCommunityTags";

  /**
   * The maximum amount of personal tags for one resource.
   */
  public static final String TAGGING_DIALOG_MAX_PERSONAL_TAGS = "com.ibm.wps.cp.tagging.dialog.maxPersonalTags";

  /**
   * Defines the ordering metric for the tags. Accepted values:
   * tags
   * timestamps
   */
  public static final String TAGGING_DIALOG_ORDER_METRIC = "com.ibm.wps.cp.tagging.dialog.orderMetric";

  /**
   * Defines the ordering for the tags. Accepted values:
   * ascending
   * descending
   */
  public static final String TAGGING_DIALOG_ORDER = "com.ibm.wps.cp.tagging.dialog.order";

  /**
   * Defines the default view for the tag dialog. Available values are:
   * cloud
   * list
   * compactlist
   */
  public static final String TAGGING_DIALOG_DEFAULT_VIEW = "com.ibm.wps.cp.tagging.dialog.defaultView";

  /**
   * Number of milliseconds until the message is faded out in the tagging dialog
   */
  public static final String TAGGING_DIALOG_MESSAGE_FADEOUT_DURATION = "com.ibm.wps.cp.tagging.dialog.messageFadeOutDuration";

  // Visualization settings for tag widget =====================================

  /**
   * Defines the fully resolved text displayed as a label.
   * @see TAGGING_DIALOG_CUSTOMLABEL_COMMUNITY_TAGS
   */
  public static final String TAGGING_INLINE_CUSTOMLABEL = "com.ibm.wps.cp.tagging.inline.customLabel";

  /**
   * Defines the fully resolved text displayed if no tags are displayed.
   * @see TAGGING_DIALOG_CUSTOMLABEL_COMMUNITY_TAGS
   */
  public static final String TAGGING_INLINE_CUSTOMMESSAGE_NO_TAGS = "com.ibm.wps.cp.tagging.inline.customMessageNoTags";

  /**
   * If set to true, a collapsible twisty is displayed showing the tags.
   */
  public static final String TAGGING_INLINE_DISPLAY_TWISTY = "com.ibm.wps.cp.tagging.inline.displayTwisty";

  /**
   * Defines if a link should be displayed which launches the tag dialog.
   */
  public static final String TAGGING_INLINE_SHOW_DIALOG_LAUNCHER = "com.ibm.wps.cp.tagging.inline.showDialogLauncher";

  /**
   * Defines if the tags are clickable and clicking them triggers an action.
   */
  public static final String TAGGING_INLINE_TAGS_CLICKABLE = "com.ibm.wps.cp.tagging.inline.tagsClickable";

  /**
   * Defines the action that is performed when a tag is clicked in an inline widget.
   * Available settings are:
   * updatesearch - click will send the tag as a search parameter
   * sendevent - clicking on the tag will send an event with the clicked tag as the returning value.
   *             Another consumer must define a label to catch this event. Example:
   *             When the event is sent the following parameter is attached:
   *             CP#tagupdate#tag
   *             An event can be caught using the following config.properties property to pickup the above event.
   *             Example config.properties setup to catch the tagupdate event:
   *             com.ibm.wps.cp.inlinetagging#publishevents=CP#updateuicomponents
   *             Additionally a delimited list of scopes can be set which customizes the scope of the value in the
   *             event. The default is the private personal scope.
   *             Example to set the scope to community
   *             com.ibm.wps.cp.inlinetagging#tagspacescope=0
   *
   * Other available custom compositions of search and widget update/communication events can be plugged in by
   * writing an implementation of the com.ibm.wps.cp.tagging.model.widgethandling.TagClickHandling interface.
   */
  public static final String TAGGING_INLINE_TAG_CLICK_ACTION_MODE = "com.ibm.wps.cp.tagging.inline.tagClickActionMode";

  /**
   * This property is used when the tag action mode is set to sendevent. It defines a delimited string of
   * scopes which are added to the event which is send when the action mode is set to sendevent.
   *          Example to set the scope to community
   *             com.ibm.wps.cp.tagging.inline.tagClickTransmitScopes=0
   *          Example to set the scope to community and personal public
   *             com.ibm.wps.cp.tagging.inline.tagClickTransmitScopes=0,1
   *             This results in an event value like in the example of the event transmitting mode:
   *                tag value=0
   *                tag=1
   *
   */
  public static final String TAGGING_INLINE_TAG_CLICK_TRANSMIT_SCOPES = "com.ibm.wps.cp.tagging.inline.tagClickTransmitScopes";

  /**
   * Defines the scope of the tags within the inline tagging widget.
   */
  public static final String TAGGING_INLINE_TAG_SCOPE = "com.ibm.wps.cp.tagging.inline.tagScope";

  /**
   * If this property is enabled the tag widget will publish an event when the tags
   * for the current resource are initially loaded. This can be used to update
   * the search term in GlobalSearch (fcf.search) or GoogleSearch (GoogleSearchBar)
   * when the contentPage is loaded.
   * <property name="com.ibm.wps.cp.tagging.inline.tagsChangedEvent">
   *  <string></string>
   * </property>
   * Example for searchbar:
   * com.ibm.wps.bits.googlesearchwidget#publishevents=CP#AllTagsRetrieved
   */
   public static final String TAGGING_INLINE_TAGS_CHANGED_EVENT = "com.ibm.wps.cp.tagging.inline.tagsChangedEvent";


  /**
   * Defines if the delimited string of number of resources tagged with tag should be attached to the tag
   * when displayed within the inline widget.
   */
  public static final String TAGGING_INLINE_COUNTS_ENABLED = "com.ibm.wps.cp.tagging.inline.countsEnabled";

  /**
   * Defines the first number of tags displayed in the widget sorted by the {@link TAGGING_INLINE_ORDER_METRIC}
   * and {@link TAGGING_INLINE_ORDER}.
   */
  public static final String TAGGING_INLINE_MAX_RESULTS = "com.ibm.wps.cp.tagging.inline.maxResults";

  /**
   * Defines the ordering metric for the tags. Accepted values:
   * tags
   * usage (defined by the number of users which have tagged a resource with a tag)
   */
  public static final String TAGGING_INLINE_ORDER_METRIC = "com.ibm.wps.cp.tagging.inline.orderMetric";

  /**
   * Defines the ordering for the tags. Accepted values:
   * ascending
   * descending
   */
  public static final String TAGGING_INLINE_ORDER = "com.ibm.wps.cp.tagging.inline.order";

  // Visualization settings for rating dialog ==================================

  /**
   * Defines the fully resolved text displayed as a label.
   * @see TAGGING_DIALOG_CUSTOMLABEL_COMMUNITY_TAGS
   */
  public static final String RATING_DIALOG_CUSTOMLABEL_COMMUNITY_RATINGS = "com.ibm.wps.cp.rating.dialog.customLabelCommunityRatings";

  /**
   * Defines the fully resolved text displayed as a label.
   * @see TAGGING_DIALOG_CUSTOMLABEL_COMMUNITY_TAGS
   */
  public static final String RATING_DIALOG_CUSTOMLABEL_PERSONAL_PUBLIC_RATINGS = "com.ibm.wps.cp.rating.dialog.customLabelPersonalPublicRatings";

  /**
   * Defines the fully resolved text displayed as a label.
   * @see TAGGING_DIALOG_CUSTOMLABEL_COMMUNITY_TAGS
   */
  public static final String RATING_DIALOG_CUSTOMLABEL_PERSONAL_PRIVATE_RATINGS = "com.ibm.wps.cp.rating.dialog.customLabelPersonalPrivateRatings";

  /**
   * Defines if private ratings are allowed.
   */
  public static final String RATING_DIALOG_PRIVATE_RATING_ENABLED = "com.ibm.wps.cp.rating.dialog.privateRatingEnabled";

  /**
   * Defines which tabs are displayed in the rating dialog. Possible values:
   * S - Summary
   * P - Personal public
   * C - Community
   * N - personal Private
   * Example:
   * &lt;property name="com.ibm.wps.cp.rating.dialog.displayTabs"/&gt;
   * &lt;value&gt;SPC&lt;/value&gt;
   * &lt;/property&gt;
   */
  public static final String RATING_DIALOG_DISPLAY_TABS = "com.ibm.wps.cp.rating.dialog.displayTabs";

  /**
   * Defines if ratings can be deleted.
   */
  public static final String RATING_DIALOG_DELETING_ENABLED = "com.ibm.wps.cp.rating.dialog.deletingEnabled";

  /**
   * Defines the number of stars which the users see to select ratings. Must
   * match a number handled by the CSS, e.g. 2-10.
   */
  public static final String RATING_DIALOG_NUM_STARS = "com.ibm.wps.cp.rating.dialog.numStars";

  /**
   * Defines the default view for the rating dialog. Available values are:
   * standalone
   * compact
   */
  public static final String RATING_DIALOG_DEFAULT_VIEW = "com.ibm.wps.cp.rating.dialog.defaultView";

  /**
   * Number of milliseconds until the message is faded out in the rating dialog
   */
  public static final String RATING_DIALOG_MESSAGE_FADEOUT_DURATION = "com.ibm.wps.cp.rating.dialog.messageFadeOutDuration";

  // Visualization settings for rating widget ==================================

  /**
   * Defines the fully resolved text displayed as a label.
   * @see TAGGING_DIALOG_CUSTOMLABEL_COMMUNITY_TAGS
   */
  public static final String RATING_INLINE_CUSTOMLABEL = "com.ibm.wps.cp.rating.inline.customLabel";

  /**
   * Defines if a collapsible twisty is displaying the ratings.
   */
  public static final String RATING_INLINE_DISPLAY_TWISTY = "com.ibm.wps.cp.rating.inline.displayTwisty";

  /**
   * Defines if a link should be displayed which launches the rating dialog.
   */
  public static final String RATING_INLINE_SHOW_DIALOG_LAUNCHER = "com.ibm.wps.cp.rating.inline.showDialogLauncher";

  /**
   * Defines if a clicked star opens a dialog where the user can add/modify ratings.
   */
  public static final String RATING_INLINE_ON_STAR_CLICK_OPEN_DIALOG = "com.ibm.wps.cp.rating.inline.onStarClickOpenDialog";

  /**
   * Defines the scope of the ratings within the inline rating widget.
   */
  public static final String RATING_INLINE_RATING_SCOPE = "com.ibm.wps.cp.rating.inline.ratingScope";

  /**
   * If this property is enabled the rating widget will publish an event when the ratings
   * for the current resource are initially loaded. This can be used to update
   * the search term in GlobalSearch (fcf.search) or GoogleSearch (GoogleSearchBar)
   * when the contentPage is loaded.
   * <property name="com.ibm.wps.cp.rating.inline.ratingsChangedEvent">
   *  <string></string>
   * </property>
   * Example for searchbar:
   * com.ibm.wps.bits.googlesearchwidget#publishevents=CP#AllRatingsRetrieved
   * The SearchBar can be instructed to perform a global search with the FilterByUserRestConnector
   * by setting the following properties into it's config.properties
   * com.ibm.wps.bits.googlesearchwidget#gsURL= e.g. ..search/fcf.search.RestGlobalSearch/search? ..
   * com.ibm.wps.bits.googlesearchwidget#restConnectorName=FilterByUserRestConnector
   * com.ibm.wps.bits.googlesearchwidget#filterByUserDelimitedResourceIDsParameteName=ratinguris
   */
   public static final String RATING_INLINE_RATINGS_CHANGED_EVENT = "com.ibm.wps.cp.rating.inline.ratingsChangedEvent";

  /**
   * Defines how many stars are displayed. Defaults to the value set to
   * RATING_DIALOG_NUM_STARS.
   */
  public static final String RATING_INLINE_NUM_STARS = "com.ibm.wps.cp.rating.inline.numStars";

  /**
   * Defines if the distribution should be shown when hovering over a star.
   */
  public static final String RATING_INLINE_ON_STAR_HOVER_SHOW_RATING_DISTRIBUTION = "com.ibm.wps.cp.rating.inline.onStarHoverShowRatingDistribution";

  /**
   * Defines the position of the distribution bars (below or above the stars).
   */
  public static final String RATING_INLINE_RATING_DISTRIBUTION_POSITION = "com.ibm.wps.cp.rating.inline.ratingDistributionPosition";

  // Caches ====================================================================
  /**
   * The property defines the name of the CACHE instance used for wps cache operations.
   * Properties:
   *      -cacheinstance.com.ibm.wps.cp.tagging.ResourceModelCache.lifetime
   *       leaving this means it will not be cached example:
   *      -cacheinstance.com.ibm.wps.cp.tagging.ResourceModelCache.lifetime=1400
   */
  public static final String CACHE_NAME_RESOURCE_MODEL                         ="com.ibm.wps.cp.tagging.ResourceModelCache";

  /** The property defines the name of the CACHE instance used for store tag spaces. */
  public static final String CACHE_NAME_TAGSPACE_CACHE                         ="com.ibm.wps.cp.tagging.TagSpaceCache";

  /** Tag space cache cache-lifetime property name. */
  public static final String CACHE_LIFETIME_TAGSPACE_CACHE                     ="cacheinstance.com.ibm.wps.cp.tagging.TagSpaceCache.lifetime";

  /** The property defines the name of the CACHE instance used for typeahead store. */
  public static final String CACHE_NAME_TYPEAHEAD_CACHE                        ="com.ibm.wps.cp.tagging.TypeAheadCache";

  /** Typeahead cache cache-lifetime property name. */
  public static final String CACHE_LIFETIME_TYPEAHEAD_CACHE                    = "cacheinstance.com.ibm.wps.cp.tagging.TypeAheadCache.lifetime";

  /** Rating space cache name property. */
  public static final String CACHE_NAME_RATINGSPACE_CACHE                      = "com.ibm.wps.cp.rating.RatingSpaceCache";

  /** Rating space cache cache-lifetime property name. */
  public static final String CACHE_LIFETIME_RATINGSPACE_CACHE                  = "cacheinstance.com.ibm.wps.cp.rating.RatingSpaceCache.lifetime";

  /** Model cache name property for tag model cache. */
  public static final String CACHE_NAME_MODELCACHE_TAGMODEL                    = "com.ibm.wps.cp.models.ModelCache.TagModel";

  /** Model cache name property for resource model cache. */
  public static final String CACHE_NAME_MODELCACHE_RESOURCEMODEL               = "com.ibm.wps.cp.models.ModelCache.ResourceModel";

  /** Model cache name property for rating model cache. */
  public static final String CACHE_NAME_MODELCACHE_RATINGMODEL                 = "com.ibm.wps.cp.models.ModelCache.RatingModel";

  /** Model cache name property for category model cache. */
  public static final String CACHE_NAME_MODELCACHE_CATEGORYMODEL               = "com.ibm.wps.cp.models.ModelCache.CategoryModel";

  // Cache timestamp ranges ==================================================

  /**
   * Defines the time frame when the cache entries get invalidated. Value must be
   * a timestamp in milliseconds.
   */
  public static final String TAG_SPACE_TIMESTAMP_RANGE                         = "com.ibm.wps.cp.tagging.tagspace.TimeStampRange";

  /**
   * Defines the time frame when the cache entries get invalidated. Value must be
   * a timestamp in milliseconds.
   */
  public static final String RATING_SPACE_TIMESTAMP_RANGE                      = "com.ibm.wps.cp.rating.ratingspace.TimeStampRange";


  // Default REST Handlers ===================================================

  /**
   * Defines the expiration time of the OSDD xml definition file.
   */
  public static final String OPENSEARCH_DESCRIPTION_FILE_EXPIRATION            = "com.ibm.wps.cp.tagging.xml.opensearch.description";

  /**
   * 24 * 60 * 60 = 86400, which is 24 hours only if the unit is seconds, as the trailing comment
   * implies. Writing it as a product keeps the hours, minutes and seconds readable. These int and
   * String constants are compile-time constants, so Java inlines them into every class that
   * references them. After changing a value here, those classes must be recompiled or they keep
   * the old value.
   */
  public static final int DEFAULT_OPENSEARCH_DESCRIPTION_FILE_EXPIRATION       = 24 * 60 * 60;             // 24 hours

  /**
   * Defines the maximum amount of tag suggestions which are returns by the REST search service.
   */
  public static final String TYPEAHEAD_MAX_SUGGESTIONS                         = "com.ibm.wps.cp.tagging.xml.opensearch.maxSuggestions";

  /**
   * Default count of suggestions paired with TYPEAHEAD_MAX_SUGGESTIONS; a value of 10 means at
   * most ten entries per suggestion list.
   */
  public static final int DEFAULT_TYPEAHEAD_MAX_SUGGESTIONS                    = 10;

  /**
   * Defines the expiration time for the results of the REST search service.
   */
  public static final String TYPEAHEAD_EXPIRATION                              = "com.ibm.wps.cp.tagging.xml.opensearch.typeahead.expiration";

  /**
   * 1 * 60 * 60 = 3600 seconds, one hour, in the same unit as
   * DEFAULT_OPENSEARCH_DESCRIPTION_FILE_EXPIRATION. That makes typeahead results expire 24 times
   * sooner than the description file (3600 versus 86400).
   */
  public static final int DEFAULT_TYPEAHEAD_EXPIRATION                         = 1 * 60 * 60;              // an hour

  // Storage Manager Parameters ==============================================

  /**
   * Defines if the tag modeling should include the "isMine" flag.
   */
  public static final String TAG_MODEL_IS_INTERESTED_IN_IS_MINE                = "com.ibm.wps.cp.tagging.tagspace.InterestedInIsMine";

  /**
   * Defines if the rating modeling should include the "isMine" flag.
   */
  public static final String RATING_MODEL_IS_INTERESTED_IN_IS_MINE             = "com.ibm.wps.cp.rating.ratingspace.InterestedInIsMine";

  // Keyword Tagging =========================================================

  public static final String KEYWORD_TAGGING_ENABLED                           = "com.ibm.wps.cp.tagging.portlet.keyWordTagging.enabled";

  // Tag Normalization ===================================================

  public static final String TAG_NORMALIZATION_TO_LOWERCASE_ENABLED            = "com.ibm.wps.cp.tagging.normalization.toLowerCase.enabled";
  /**
   * Case folding has its own key next to the lowercase switch above, so each can be set on its
   * own.
   */
  public static final String TAG_NORMALIZATION_CASE_FOLDING_ENABLED            = "com.ibm.wps.cp.tagging.normalization.caseFolding.enabled";
  public static final String TAG_NORMALIZATION_DISPLAY_NORMALIZED_NAMES        = "com.ibm.wps.cp.tagging.normalization.displayNormalizedNames";
  /**
   * This is a boolean constant rather than a key string. It is the false default paired with
   * TAG_NORMALIZATION_DISPLAY_NORMALIZED_NAMES, and like the other constants it is inlined
   * wherever it is referenced.
   */
  public static final boolean VALUE_DEFAULT_TAG_NORMALIZATION_DISPLAY_NORMALIZED_NAMES = false;
  public static final String KEY_TAG_NORMALIZER_CLASS                          = "com.ibm.wps.cp.tagging.normalization.normalizer";
  /**
   * The accepted values for this key are the two strings declared directly below it.
   */
  public static final String TAG_NORMALIZATION_TYPEAHEAD_DISPLAY_NORMALIZED_NAMES = "com.ibm.wps.cp.tagging.normalization.typeAhead";
  /**
   * One of the two values for TAG_NORMALIZATION_TYPEAHEAD_DISPLAY_NORMALIZED_NAMES. It is written
   * all in lowercase, so configuration text must match it as written here.
   */
  public static final String VALUE_TYPEAHEAD_DISPLAY_NORMALIZED_NAMES_NONNORMALIZED = "nonnormalized";
  /**
   * The other value for TAG_NORMALIZATION_TYPEAHEAD_DISPLAY_NORMALIZED_NAMES. Only "normalized"
   * and "nonnormalized" are declared, so any other configured text matches neither constant.
   */
  public static final String VALUE_TYPEAHEAD_DISPLAY_NORMALIZED_NAMES_NORMALIZED    = "normalized";
  
  // Tag Validation ======================================================
  
  public static final String VALIDATION_REGEX                                  = "com.ibm.wps.cp.tagging.validation.regex";
  /**
   * Accepts one to 50 characters, none of which may be <, >, (, ), [, ] or a colon. The doubled
   * backslashes are Java string escapes, so the regex sees \< and so on, which inside a character
   * class are just the literal characters. Spaces, commas and other punctuation are allowed.
   * Applied to a whole tag, "java" and "web 2.0" pass, "a:b" and "(x)" fail, and the empty string
   * fails because of the {1,50} lower bound. A 51-character tag also fails, so any pattern set
   * through VALIDATION_REGEX that loosens the bound changes which stored tags count as valid.
   */
  public static final String DEFAULT_VALIDATION_REGEX                          = "[^\\<\\>\\(\\)\\[\\]:]{1,50}";

  // Black- and Whitelist ====================================================

  /**
   * Can be used to filter out the tags beginning with a value in the list. For example if the loaded
   * the taglist with 10 tags which contains 2 'SKIP'-tags:
   * config=com.ibm.wps.cp.filter.tagging.blacklist=SKIP
   * The result list (e.g. tagspaces or typeahead suggestions) lists only the unfiltered 8 tags.
   * It is possible to define a comma separated list of strings. Each entry as its own filter rule.
   * Example: SKIP, FUBAR, PLEASE REMOVE, ...
   */
  public static final String FILTER_BLACKLIST                                  = "com.ibm.wps.cp.filter.tagging.blacklist";

  /**
   * Works in the opposite way then the blacklist. If the list of tags contains a tag which starts
   * with a value in the list, all other tags are filtered out. This can be used for special attributes.
   * For example a list of taggable objects contains a mixture of books, movies and songs. By using
   * this filter you can retrieve tags only for one attribute.
   * Example: The objects which you will tag on your page are images and videos. Therefore you would
   * like to get only tags for e.g. the 'movie'-tag.
   * config=com.ibm.wps.cp.filter.tagging.whitelist=movie\:
   */
  public static final String FILTER_WHITELIST                                  = "com.ibm.wps.cp.filter.tagging.whitelist";

  // Rating Configuration  ===================================================
  public static final String RATING_AVERAGE_SEMIBAYESIAN_RATING_VALUES_AVERAGE = "com.ibm.wps.cp.rating.average.expected.averagerating";
  /**
   * Pairs with RATING_AVERAGE_SEMIBAYESIAN_RATING_VALUES_AVERAGE. That key gives the expected
   * average value, while this key gives the expected number of ratings per item. Together they set
   * the prior for the semi-Bayesian average, as described on MAX_RATING_VALUE: an average of 5
   * with 1 expected rating is generous, and an average of 0 with 5 expected ratings is
   * pessimistic. Configuration entries are matched by the exact key text, so this string must be
   * kept character for character or existing settings stop being found.
   */
  public static final String RATING_AVERAGE_SEMIBAYESIAN_EXPECTED_RATINGS_PER_ITEM = "com.ibm.wps.cp.rating.averagel.expected.numberofratings";

  /**
   * The properties sets the maximum rating value. One combined with the {@link RATING_AVERAGE_SEMIBAYESIAN_RATING_VALUES_AVERAGE}
   * property the expected rating for an item can be configured.
   * Sample average is 5 and numberofratings 1 results in a very generous bias (everybody rates the resource with 5)
   * Sample average is 0 and numberofratings is 5 is a very pessimistic bias.
   */
  public static final String MAX_RATING_VALUE = "com.ibm.wps.cp.rating.maxratingvalue";

  /**
   * The value 5 is the same maximum used in the generous-bias example on MAX_RATING_VALUE, where
   * every rating equals the maximum. The number of stars shown comes from the separate
   * RATING_DIALOG_NUM_STARS and RATING_INLINE_NUM_STARS keys, not from this value.
   */
  public static final int DEFAULT_MAX_RATING_VALUE = 5;

  /**
   * Sets the ServiceFilter to use within the ResourceModel.ServiceFilter filters are placed around
   * the resources to enable different functions for it's selection like:
   * <ul>
   *   <li>Return only the content node of a PrivatePortlet.</li> 
   * </ul>
   */
  public static final String RESOURCE_MODEL_CONTENT_NODE_FILTER = "com.ibm.wps.cp.resources.filter.contentnode";
}
