package com.ibm.websphere.wmm.datatype;

import com.ibm.gqlparser.GQLNode;
import com.ibm.ws.wmm.datatype.impl.SearchCriteriaFactory;

/**
 * What a search asks for: the conditions by attribute and the search bases.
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

    /**
     * The name to look for and the parsed query expression, for criteria made from a query
     * expression; criteria made through the factory have neither (null).
     */
    String getNameSearchString();

    GQLNode getGQLNode();

    /** A copy whose conditions can be used up without changing these. */
    Object clone();
}
