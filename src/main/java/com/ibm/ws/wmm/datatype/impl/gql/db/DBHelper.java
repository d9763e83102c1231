package com.ibm.ws.wmm.datatype.impl.gql.db;

import com.ibm.gqlparser.GQLNode;
import com.ibm.ws.wmm.db.DBAttributeCache;
import com.ibm.ws.wmm.db.dao.WMMDataAccessObject;
import java.util.List;

/**
 * What the nodes of a query expression need to write a database repository search (the member
 * type, the attribute definitions, the data access object), and the FROM and WHERE text they write,
 * with their values added to the parameters in the order of their placeholders.
 */
public class DBHelper {
    public final short memberType;
    public final GQLNode node;
    public final List parameters;
    public final DBAttributeCache attributes;
    public final WMMDataAccessObject dao;
    public StringBuffer whereClause = new StringBuffer();
    public StringBuffer fromClause = new StringBuffer();

    public DBHelper(short memberType, GQLNode node, List parameters, DBAttributeCache attributes, WMMDataAccessObject dao) {
        this.memberType = memberType;
        this.node = node;
        this.parameters = parameters;
        this.attributes = attributes;
        this.dao = dao;
    }
}
