package com.ibm.wps.portletservice.impersonation.impl;

/**
 * Public credential of the caller subject while a user is impersonated: the engine's if tag
 * (attribute userImpersonated) tells an impersonated request by its presence in the subject.
 */
public class OriginalUserCredential {
}
