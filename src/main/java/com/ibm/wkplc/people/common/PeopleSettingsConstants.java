/*
 * Keys and values used with PeopleSettings and the people cache: search template keys, cache size
 * and lifetime property names, per-cache enable names with their status names, and the value
 * marking a cache as enabled.
 */
package com.ibm.wkplc.people.common;

public interface PeopleSettingsConstants {

    // People property keys
    String GT_TWO_WORD_TEMPLATE = "gt.two.word.template";
    String TWO_WORD_TEMPLATE = "two.word.template";
    String ONE_WORD_TEMPLATE = "one.word.template";
    String TWO_WORD_ONE_COMMA_TEMPLATE = "two.word.one.comma.template";
    String ONE_WORD_ONE_COMMA_TEMPLATE = "one.word.one.comma.template";
    String GT_TWO_WORD_ONE_COMMA_TEMPLATE = "gt.two.word.one.comma.template";
    String GROUP_SEARCH_TEMPLATE = "group.search.template";

    /**
     * Size and lifetime settings of the people cache; the lifetime name states it in minutes.
     */
    String CACHESIZE_PROPERTY = "people.peopleAPI.cache.size";
    String CACHELIFE_PROPERTY = "people.peopleAPI.cache.lifeSpanMinutes";

    String CLASS_NAME = "com.ibm.wkplc.people.workspace.WmmCacheHome";

    // People cache property names of various caches
    String CN_CACHE_NAME = "people.peopleAPI.cache.enable.cn.cache";
    String EMAIL_CACHE_NAME = "people.peopleAPI.cache.enable.email.cache";
    String EXTERNALDN_CACHE_NAME = "people.peopleAPI.cache.enable.externaldn.cache";
    String MEMBERDN_CACHE_NAME = "people.peopleAPI.cache.enable.memberdn.cache";
    String WMMID_CACHE_NAME = "people.peopleAPI.cache.enable.wmmid.cache";

    // People cache propertiy names for status of various cache
    String CN_CACHE_STATUS = "people.peopleAPI.cache.enable.cn.cache.status";
    String EMAIL_CACHE_STATUS = "people.peopleAPI.cache.enable.email.cache.status";
    String EXTERNALDN_CACHE_STATUS = "people.peopleAPI.cache.enable.externaldn.cache.status";
    String MEMBERDN_CACHE_STATUS = "people.peopleAPI.cache.enable.memberdn.cache.status";
    String WMMID_CACHE_STATUS = "people.peopleAPI.cache.enable.wmmid.cache.status";

    // Constant value for string ENABLE
    String CACHE_ENABLED = "ENABLE";

}
