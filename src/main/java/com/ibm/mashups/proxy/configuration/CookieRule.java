/*
 * Exposes one configured cookie rule: its cookie names, direction, scope, handling and
 * transformations.
 */
package com.ibm.mashups.proxy.configuration;

import java.util.List;

public interface CookieRule {
    public List<String> getCookies();

    public String getDirection();

    public String getScope();

    public String getHandling();

    public List<CookieTransformation> getTransformations();
}
