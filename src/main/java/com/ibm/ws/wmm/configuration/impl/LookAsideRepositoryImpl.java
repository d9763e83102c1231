/*
 * Lookaside repository configuration; its whole state and all its accessors come from
 * MemberRepositoryImpl.
 */
package com.ibm.ws.wmm.configuration.impl;

import com.ibm.ws.wmm.configuration.LookAsideRepository;

public class LookAsideRepositoryImpl extends MemberRepositoryImpl implements LookAsideRepository {
}
