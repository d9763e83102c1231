package com.ibm.ws.wmm;

import com.ibm.websphere.wmm.datatype.MemberList;
import com.ibm.websphere.wmm.datatype.StringSet;

import java.util.List;

/**
 * What a paged search keeps between its pages (in the distributed map, under the page cookie):
 * the member type, how many results were handed out so far, and the rest of the results, either
 * as the members themselves or as their identifiers with the attributes to read again.
 */
public class PageCacheEntry implements java.io.Serializable {

    private short memberType;

    private int totalNumberOfReturnedResults;

    private MemberList memberList;

    private List memberIDList;

    private StringSet resultAttributes;

    public short getMemberType() {
        return memberType;
    }

    public void setMemberType(short memberType) {
        this.memberType = memberType;
    }

    public int getTotalNumberOfReturnedResults() {
        return totalNumberOfReturnedResults;
    }

    public void setTotalNumberOfReturnedResults(int totalNumberOfReturnedResults) {
        this.totalNumberOfReturnedResults = totalNumberOfReturnedResults;
    }

    public MemberList getMemberList() {
        return memberList;
    }

    public void setMemberList(MemberList memberList) {
        this.memberList = memberList;
    }

    public List getMemberIDList() {
        return memberIDList;
    }

    public void setMemberIDList(List memberIDList) {
        this.memberIDList = memberIDList;
    }

    public StringSet getResultAttributes() {
        return resultAttributes;
    }

    public void setResultAttributes(StringSet resultAttributes) {
        this.resultAttributes = resultAttributes;
    }
}
