package com.ibm.ws.wmm.datatype.impl.gql.la;

import com.ibm.gqlparser.GQLNode;
import com.ibm.ws.wmm.db.dao.WMMDataAccessObject;
import com.ibm.ws.wmm.lookaside.db.LAAttributeCache;
import java.util.List;

/**
 * What the nodes of a query expression need to write a look-aside repository search (as DBHelper
 * for the database repository, with the profile repository whose members' look-aside attributes
 * are searched), and the FROM and WHERE text they write, with their values added to the
 * parameters in the order of their placeholders.
 */
public class LAHelper {
    public final short memberType;
    public final GQLNode node;
    public final List parameters;
    public final LAAttributeCache attributes;
    public final WMMDataAccessObject dao;
    public final String repositoryId;
    public StringBuffer whereClause = new StringBuffer();
    public StringBuffer fromClause = new StringBuffer();

    public LAHelper(short memberType, GQLNode node, List parameters, LAAttributeCache attributes, WMMDataAccessObject dao, String repositoryId) {
        this.memberType = memberType;
        this.node = node;
        this.parameters = parameters;
        this.attributes = attributes;
        this.dao = dao;
        this.repositoryId = repositoryId;
    }
}
