package com.ibm.ws.wmm.configuration;

import com.ibm.websphere.wmm.configuration.MemberRepository;

/**
 * The configuration of the lookaside repository.
 */
public interface LookAsideRepository extends MemberRepository {
}
