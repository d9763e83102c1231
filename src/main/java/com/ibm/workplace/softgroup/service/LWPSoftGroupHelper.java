package com.ibm.workplace.softgroup.service;

import com.ibm.websphere.wmm.datatype.Attribute;
import com.ibm.ws.wmm.datatype.impl.AttributeFactory;
import com.ibm.websphere.wmm.datatype.AttributeSearchConditions;
import com.ibm.websphere.wmm.datatype.Attributes;
import com.ibm.ws.wmm.datatype.impl.AttributesFactory;
import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.ws.wmm.datatype.impl.MemberFactory;
import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.ws.wmm.datatype.impl.MemberIdentifierFactory;
import com.ibm.websphere.wmm.datatype.MemberSet;
import com.ibm.ws.wmm.datatype.impl.MemberSetFactory;
import com.ibm.websphere.wmm.datatype.SearchCondition;
import com.ibm.websphere.wmm.datatype.SearchCriteria;
import com.ibm.websphere.wmm.datatype.StringIterator;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Contains common helper methods used by implementations of the
 * com.ibm.websphere.wmm.extension.SoftGroupAdder interface. 
 * The shared instance of this class can be retrieved by the static method
 * getInstance() and used to call the methods.
 */
public class LWPSoftGroupHelper {
	
	private static LogMgr _logger = Log.get(LWPSoftGroupAdder.class);
	    
	private static String _thisClazz = LWPSoftGroupHelper.class.getName();
	/**
	 * Created once when the class loads. All callers share this instance.
	 */
	private static LWPSoftGroupHelper s_lWPSoftGroupHelper = new LWPSoftGroupHelper(); 
    
    // getInstance
    public static LWPSoftGroupHelper getInstance(){
        return s_lWPSoftGroupHelper;
    }
    
    /**
     * Filters the given members by the "cn" conditions of the search criteria.
     * @param criteria - search criteria
     * @param ss - a Vector of members
	 * @return resultset - MemberSet containing resulting members 
	 */
    public MemberSet search(SearchCriteria criteria, Vector ss) throws WMMException {
        MemberSet resultset = MemberSetFactory.getInstance();
        // If any attribute other than "cn" is searched, the result is empty, even when the "cn"
        // conditions alone would match.
        if (hasAttrBeyondCN(getSearchAttributesIterator(criteria)) == true){
            // we only deal with "cn" attribute
            return resultset;
        }
        // This removes non-matching members from ss in place and returns that same Vector. The
        // retainAll calls below therefore also change the caller's Vector.
        Vector v = processNameSearchString(criteria.getNameSearchString(), ss);
        if (v.isEmpty() == true) {
            return resultset;
        }
        // The iterator is fetched again because hasAttrBeyondCN used up the first one.
        StringIterator iterator = getSearchAttributesIterator(criteria);
        if(iterator != null) {            
            while(iterator.hasNext()){
                String att = iterator.next().toString();
                AttributeSearchConditions attCriteria = criteria.getAttributeSearchConditions(att);
                // Conditions arrive in postfix order. Each condition pushes its matches, and each
                // operator pops two entries and pushes their combination. For example, A, B, OR
                // leaves one Vector holding A's matches plus B's. An attribute with no conditions
                // makes the pop below throw EmptyStackException.
                Stack attResultStack = new Stack();
                Iterator i = attCriteria.iterator();
                while (i.hasNext()) {
                    Object o = i.next();
                    if (o instanceof Short) {
                        // logical operator
                        Short logicalOperator = (Short)o;
                        attResultStack = processLogicalOp(attResultStack, logicalOperator);
                    } else if (o instanceof SearchCondition) {
                        // SearchCondition
                        Vector groups = membersMatchingSearchCondition((SearchCondition)o, v);
                        attResultStack.push(groups);
                    } else {
                        // unknown
                        _logger.traceDebug("@@@@          LWPSoftGroupAdderHelper.search ignored operand "+String.valueOf(o));
                    }
                }
                Vector result = (Vector) attResultStack.pop();
                // Each searched attribute further narrows v, so results from different attributes
                // are combined with AND.
                v.retainAll(result);
            }
        }
        Iterator iterator2 = v.iterator();
        while(iterator2.hasNext()){
            Member member = (Member)iterator2.next();
            resultset.add(member);
        }
        return resultset;
    }


    /**
	 * @param i iterator over the searched attribute names
	 * @return true if any searched attribute other than "cn" is present
	 */
	private boolean hasAttrBeyondCN(StringIterator i) {
            if (i == null){
                return false;
            }

            while(i.hasNext()) {
                String att = i.next().toString();
                _logger.traceDebug("@@@@@      search attribute="+att);
                if (false == att.equalsIgnoreCase("cn")){
                    return true;
                }
            }
            return false;
        }


	private Vector processNameSearchString(String nss, Vector ss) {
            // A null name search string keeps every member.
            if (nss == null) return ss;
            Iterator i = ss.iterator();
            while(i.hasNext()) {
                Member m = (Member) i.next();
                // Every member must have a "cn" attribute with a non-null value, or this throws
                // NullPointerException.
                String name = m.getAttribute("cn").getValue().toString();
                boolean like = like(nss, name);
                if (!like){
                    i.remove();
                }
            }
	    return ss;
	}

	/**
	 * Returns an Iterator containing the list of attributes being 
	 * searched in a criteria. 
	 * 
	 * @param criteria
	 * @return the iterator, or null if the attributes cannot be read
	 */
	private StringIterator getSearchAttributesIterator(SearchCriteria criteria) {
            try {
                // Any exception while reading the search attributes is treated as no attributes.
                // In that case hasAttrBeyondCN returns false and the attribute loop is skipped.
                return (criteria.getSearchAttributes()).iterator();
            }
            catch(Exception e){ 
                return null;
            }            
	}

	/**
	 * @param condition - search condition
     *  @param v - a Vector of members
	 * @return v - a Vector of matching members 
	 */
	private Vector membersMatchingSearchCondition(SearchCondition condition, Vector v) {
            short operator = condition.getComparisonOperator();
            Object value = condition.getValue();
            _logger.traceDebug("@@@@@            operator="+operator+" value="+value);
            Vector returnValue = new Vector();
            Member m;
            // Only the codes 0, 1, 6 and 7 are handled, and any other code matches no member.
            // Every comparison is case sensitive.
            switch(operator){
                case 0: // equals
                    Iterator i = v.iterator();
                    while(i.hasNext()) {
			m = (Member) i.next();
                        String sm = m.getAttribute("cn").getValue().toString();
                        String sv = value.toString();
                        if(sm.equals(sv)){
                            returnValue.add(m);
                        }
                    }
                    break;
                case 6: // like
                    Iterator i2 = v.iterator();
                    while(i2.hasNext()) {
                        m = (Member) i2.next();
                        String name = m.getAttribute("cn").getValue().toString();
                        String like = value.toString();
                        if(like(like, name)){
                            returnValue.add(m);
                        }
                    }
                    break;
                case 1: // not equals
                    Iterator i3 = v.iterator();
                    while(i3.hasNext()) {
                        m = (Member) i3.next();
                        String name = m.getAttribute("cn").getValue().toString();
                        String sv = value.toString();
                        if(false == name.equals(sv)){
                            returnValue.add(m);
                        }
                    }
                    break;
                case 7: // exists
                    Iterator i4 = v.iterator();
                    while(i4.hasNext()) {
                        m = (Member) i4.next();
                        // Only checks that a "cn" attribute is present; the condition's value is
                        // ignored.
                        if(null != m.getAttribute("cn")){
                            returnValue.add(m);
                        }
                    }
                    break;
                default:
                    break;
            }
            _logger.traceDebug("@@@@@            returnValue.size()="+returnValue.size());
            return returnValue;
	}

	/**
	 * Implementation for processing logical operation.
	 * Pops the two topmost Vectors of members and pushes their combination.
	 * @param stack the Stack of member Vectors matching the conditions
	 * @param operator the operator is either AttributeSearchConditions.OPERATOR_AND or AttributeSearchConditions.OPERATOR_OR
	 */
	private Stack processLogicalOp(Stack stack, Short operator){
            // v1 is the entry pushed last. If either pop finds the stack empty, it throws
            // EmptyStackException.
            Vector v1 = (Vector) stack.pop();
            Vector v2 = (Vector) stack.pop();
            if(operator == AttributeSearchConditions.OPERATOR_OR) {
                // OR goes through a HashSet, which removes duplicates but does not keep member
                // order.
                Set temp = new HashSet();
                temp.addAll(v1);
                temp.addAll(v2);
                _logger.traceDebug("@@@@@            v1.size()="+v1.size()+" OR "+" v2.size()="+v2.size()+" gives result.size()="+temp.size());
                stack.push(new Vector(temp));
            } else if(operator == AttributeSearchConditions.OPERATOR_AND) {
                // The size is taken before retainAll so the trace can show the input size. AND
                // keeps v1's order and reuses v1.
                int sizeV1 = v1.size();
                v1.retainAll(v2);
                stack.push(v1);
                _logger.traceDebug("@@@@@            v1.size()="+sizeV1+" AND "+" v2.size()="+v2.size()+" gives result.size()="+v1.size());
            } else {
                _logger.traceDebug("@@@@@            WMMSoftGroupAdder.processLogicalOp"+String.valueOf(operator));
            }

            return stack;
	}

	/**
	 *    Private method for comparing strings with "like" and "*" characters.
         *    "*" is replaced by "" or any sequence of characters.
         *    Does not handle escaped asterisks and use of other special characters in the search strings.
         *    
         *    Examples:
         *    like("Blue*","Blue Team") == true
         *    like("*ue*","Blue Team") == true
         *    like("*blue*","Blue Team") == false
         *    like("Blue","Blue Team") == false
	 * 
	 */
	private boolean like(String nss, String name) {
            // Each segment after a "*" is matched at its first occurrence in the rest of the name,
            // and a segment before any "*" must be a prefix. Unless the pattern ends with "*",
            // nothing of the name may be left over. For example, "B*m" against "Bm": "B" is a
            // prefix, leaving "m"; "m" is found at 0, leaving "", so the result is true.
            if (-1 != nss.indexOf("*")){
                // Like query
                StringTokenizer st = new StringTokenizer(nss, "*", true);
                while(st.hasMoreTokens()){
                    String token = st.nextToken();
                    if (token.equals("*")){
                        if (st.hasMoreTokens()){
                            // (anything)token(anything)
                            token = st.nextToken();
                            int index = name.indexOf(token);
                            if (index == -1){
                                return false;
                            }
                            index += token.length();
                            if (index == name.length()){
                                // end of "name" reached
                                name = "";
                                continue;
                            }
                            name = name.substring(index);
                        } else {
                            // ending with asterisk, e.g. "Blue*"
                            return true;
                        }
                    } else {
                        // startsWith
                        if (name.startsWith(token)){
                            name = name.substring(token.length());
                        } else {
                            return false;
                        }
                    }
                }
                return (name.length() == 0);
            } else {
                // equals query
                return name.equals(nss);
            }
	}


	/** 
	 * Create a ws login ID Member object with member ID memberId.
	 * The created object has a "cn" attribute set to the member unique ID
	 * @param memberId member identifier
	 * @return Member object
	 */
    public Member createMember(MemberIdentifier memberId) {
     	if ( _logger.isTraceEntryExitEnabled() )
     	    _logger.traceEntry ( _thisClazz, "createMember", new Object[] { memberId } );         
        Member mem = MemberFactory.getInstance((short) 1, memberId);
        Attributes atts = AttributesFactory.getInstance();
        Attribute att = AttributeFactory.getInstance("cn");
        // The "cn" value is the unique ID. Name searches over members built here therefore compare
        // against unique IDs.
        att.setValue(memberId.getMemberUniqueId());
        atts.addAttribute(att);
        mem.setAttributes(atts);
        if ( _logger.isTraceEntryExitEnabled() )
            _logger.traceExit ( _thisClazz, "createMember");         
        return mem;
    }

	/** 
	 * Create a MemberIdentifier for the group groupId.
	 * @param groupId Group ID to create a member identifier with
	 * @return MemberIdentifier object
	 */
    public MemberIdentifier createGroupId(String groupId) {
        // Only the distinguished name is lowercased. For example, "Sales" gives "cn=sales" with
        // unique ID "Sales". A null groupId throws NullPointerException.
        return MemberIdentifierFactory.getInstance("cn="+groupId.toLowerCase(), groupId);
    }

}
