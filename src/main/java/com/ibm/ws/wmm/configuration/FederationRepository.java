package com.ibm.ws.wmm.configuration;

import com.ibm.websphere.wmm.configuration.MemberRepository;

/**
 * The configuration of the federation repository.
 */
public interface FederationRepository extends MemberRepository {
}
