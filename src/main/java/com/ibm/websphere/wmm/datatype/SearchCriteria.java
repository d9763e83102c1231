package com.ibm.websphere.wmm.datatype;

import com.ibm.gqlparser.GQLNode;
import com.ibm.ws.wmm.datatype.impl.SearchCriteriaFactory;

/**
 * What a search asks for: the conditions by attribute, the search bases, or a name to look for.
 */
public interface SearchCriteria extends java.io.Serializable, Cloneable {
    SearchCriteriaFactory Factory = new SearchCriteriaFactory();

    void addAttributeSearchConditions(AttributeSearchConditions conditions);

    void removeAttributeSearchConditions(String attributeName);

    AttributeSearchConditions getAttributeSearchConditions(String attributeName);

    /** The names of the attributes that have conditions. */
    StringSet getSearchAttributes();

    StringSet getSearchBases();

    void setSearchBases(StringSet searchBases);

    String getNameSearchString();

    void setNameSearchString(String name);

    /**
     * The parsed query expression these criteria stand for, when they were made from one;
     * criteria made through the factory have none.
     */
    GQLNode getGQLNode();

    /** A copy whose conditions can be used up without changing these. */
    Object clone();
}
