package com.ibm.websphere.wmm.configuration;

/**
 * The configuration of the lookaside repository.
 */
public interface LookAsideRepository extends MemberRepository {
}
