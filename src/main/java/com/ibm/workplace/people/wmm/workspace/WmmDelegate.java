package com.ibm.workplace.people.wmm.workspace;

import com.ibm.websphere.wmm.MemberService;

/**
 * <p>All WMM delegates implement this interface.</p>
 */
public interface WmmDelegate extends MemberService {
	
}
