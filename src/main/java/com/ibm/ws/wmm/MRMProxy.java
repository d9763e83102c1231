/*
 * Walks the parse tree recursively. Parentheses are unwrapped, a logical node searches both sides
 * and combines the results, and each attribute node becomes one member manager search.
 * comparisonOperator maps the parsed operator. union and intersect merge results by the
 * lower-cased DN from dn, so DNs that differ only in case count as one member.
 */
package com.ibm.ws.wmm;

import com.ibm.gqlparser.GQLAttributeNode;
import com.ibm.gqlparser.GQLLogicalNode;
import com.ibm.gqlparser.GQLNode;
import com.ibm.gqlparser.GQLParenNode;
import com.ibm.websphere.wmm.adapter.MemberRepository;
import com.ibm.websphere.wmm.datatype.AttributeSearchConditions;
import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.MemberIterator;
import com.ibm.websphere.wmm.datatype.MemberSet;
import com.ibm.websphere.wmm.datatype.SearchCriteria;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.InvalidSearchCriteriaException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.ws.wmm.datatype.impl.AttributeSearchConditionsFactory;
import com.ibm.ws.wmm.datatype.impl.MemberSetFactory;
import com.ibm.ws.wmm.datatype.impl.SearchConditionFactory;
import com.ibm.ws.wmm.datatype.impl.SearchCriteriaFactory;
import com.ibm.ws.wmm.lookaside.LookAsideRepository;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Runs a parsed query (GQL) over the member manager's repositories: each attribute condition is
 * searched through the member manager with search criteria of that attribute (the member
 * manager spreads it over the profile and look-aside repositories), the results of AND are
 * intersected and those of OR joined, by member DN. The last proxy made is shared. (The member
 * manager hands it its attribute cache, repository configurations and repositories as well; the
 * member manager's own search reads them.)
 */
public class MRMProxy {

    private static MRMProxy instance;

    private final MemberRepositoryManager manager;

    public MRMProxy(MemberRepositoryManager manager, AttributeManager attributeManager, RepositoryConfiguration[] repositoryConfigurations,
            LookAsideRepository lookAsideRepository, MemberRepository[] repositories) {
        this.manager = manager;
        // Each construction overwrites the shared instance that getInstance returns; it is null
        // until a proxy has been made.
        instance = this;
    }

    public static MRMProxy getInstance() {
        return instance;
    }

    public MemberSet getMemberSet(GQLNode node, short memberType, StringSet searchBases, StringSet resultAttributes, int searchTimeOut,
            int maxSearchResults) throws WMMException {
        if (node instanceof GQLParenNode) {
            return getMemberSet(((GQLParenNode) node).getCondition(), memberType, searchBases, resultAttributes, searchTimeOut, maxSearchResults);
        }
        if (node instanceof GQLLogicalNode) {
            GQLLogicalNode logical = (GQLLogicalNode) node;
            // Both sides are searched with a maximum of 0 rather than maxSearchResults, and the
            // combined set is returned as is. The caller's maximum therefore reaches only an
            // attribute condition that is the root or sits under parentheses alone.
            MemberSet left = getMemberSet(logical.getLeftNode(), memberType, searchBases, resultAttributes, searchTimeOut, 0);
            MemberSet right = getMemberSet(logical.getRightNode(), memberType, searchBases, resultAttributes, searchTimeOut, 0);
            // Any operator other than AND, in any case, is taken as OR.
            return "AND".equalsIgnoreCase(logical.getOperator()) ? intersect(left, right) : union(left, right);
        }
        // A node of any other kind ends the search with an invalid-criteria error.
        if (!(node instanceof GQLAttributeNode)) {
            throw new InvalidSearchCriteriaException("_ERR_INVALID_SEARCH_CRITERIA", "com.ibm.ws.wmm.MRMProxy", "getMemberSet");
        }
        GQLAttributeNode condition = (GQLAttributeNode) node;
        AttributeSearchConditions conditions = AttributeSearchConditionsFactory.getInstance(condition.getAttributeName());
        // A value set becomes one equality condition per element, joined by OR, whatever the
        // node's operator is; a set of a, b and c yields a OR b OR c, and an empty set adds no
        // condition.
        if (condition.getValue() instanceof Set) {
            for (Iterator it = ((Set) condition.getValue()).iterator(); it.hasNext();) {
                conditions.addSearchCondition(SearchConditionFactory.getInstance((short) 0, it.next()));
                if (it.hasNext()) {
                    conditions.addLogicalOperator(AttributeSearchConditions.OPERATOR_OR);
                }
            }
        } else {
            conditions.addSearchCondition(SearchConditionFactory.getInstance(comparisonOperator(condition.getOperator(), condition.getValue()), condition.getValue()));
        }
        SearchCriteria criteria = SearchCriteriaFactory.getInstance();
        criteria.addAttributeSearchConditions(conditions);
        criteria.setSearchBases(searchBases);
        return manager.search(memberType, criteria, resultAttributes, searchTimeOut, maxSearchResults);
    }

    /**
     * The member manager's comparison operators: 0 =, 2 &gt;, 3 &lt;, 4 &gt;=, 5 &lt;=, and 6 LIKE for
     * an = whose value holds the wildcard *.
     */
    private static short comparisonOperator(String operator, Object value) {
        // Any other operator string, = included, falls to the last line. A String value holding *
        // gives 6, so = with "smi*" is a LIKE search, while = with "smith" or a non-String value
        // gives 0.
        if ("<".equals(operator)) return 3;
        if ("<=".equals(operator)) return 5;
        if (">".equals(operator)) return 2;
        if (">=".equals(operator)) return 4;
        return value instanceof String && ((String) value).indexOf('*') >= 0 ? (short) 6 : 0;
    }

    /**
     * Left members come first, then right members whose DN has not been seen yet. A DN found on
     * both sides keeps the left object, and duplicates within one side are dropped too.
     */
    private static MemberSet union(MemberSet left, MemberSet right) {
        MemberSet result = MemberSetFactory.getInstance();
        Set dns = new HashSet();
        for (MemberSet set : new MemberSet[] { left, right }) {
            for (MemberIterator it = set.iterator(); it.hasNext();) {
                Member member = it.next();
                if (dns.add(dn(member))) {
                    result.add(member);
                }
            }
        }
        return result;
    }

    /**
     * Keeps the left side's member objects, in left order, whose DN also occurs on the right; two
     * left members with the same DN both pass.
     */
    private static MemberSet intersect(MemberSet left, MemberSet right) {
        Set dns = new HashSet();
        for (MemberIterator it = right.iterator(); it.hasNext();) {
            dns.add(dn(it.next()));
        }
        MemberSet result = MemberSetFactory.getInstance();
        for (MemberIterator it = left.iterator(); it.hasNext();) {
            Member member = it.next();
            if (dns.contains(dn(member))) {
                result.add(member);
            }
        }
        return result;
    }

    /**
     * The member must carry an identifier with a DN, because a null DN throws NullPointerException
     * here.
     */
    private static String dn(Member member) {
        return member.getMemberIdentifier().getMemberDN().toLowerCase();
    }
}
