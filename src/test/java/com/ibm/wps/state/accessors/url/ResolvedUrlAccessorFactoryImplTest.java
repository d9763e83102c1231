/*
 * Checks that mergeState hands the input mediator a request whose path info is the alias state
 * string while its other calls still reach the original request. The original is a dynamic proxy
 * that answers getPathInfo with "/original" and getContextPath with "/wps". The mediator records
 * the request it receives and what that request returns for both calls. After the merge, the
 * recorded request must throw IllegalStateException.
 */
package com.ibm.wps.state.accessors.url;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ibm.portal.state.InputMediator;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.url.URLAccessorFactory;

import java.lang.reflect.Proxy;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

/**
 * The state of an URL alias is merged by reading the alias's state string as the path info of
 * the request, while everything else of the request stays the original's.
 */
public class ResolvedUrlAccessorFactoryImplTest {

    @Test
    public void mergeStateReadsTheAliasStateAsPathInfoAndReleasesTheRequest() throws Exception {
        // Every method other than the two named ones answers null.
        final HttpServletRequest original = (HttpServletRequest) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] { HttpServletRequest.class },
                (proxy, method, args) -> {
                    if (method.getName().equals("getPathInfo")) {
                        return "/original";
                    }
                    return method.getName().equals("getContextPath") ? "/wps" : null;
                });
        // One-element and two-element arrays let the lambda pass values back out, because locals
        // captured by a lambda must be effectively final.
        final HttpServletRequest[] seen = new HttpServletRequest[1];
        final String[] read = new String[2];
        final InputMediator mediator = (request, state) -> {
            seen[0] = request;
            read[0] = request.getPathInfo();
            read[1] = request.getContextPath();
        };
        // The first constructor argument and the URL accessor factory are both null. The context
        // supplies only the recording mediator.
        final ResolvedUrlAccessorFactoryImpl factory = new ResolvedUrlAccessorFactoryImpl(null,
                new ResolvedUrlAccessorFactoryImpl.Context() {
                    public InputMediator getInputMediator() {
                        return mediator;
                    }

                    public URLAccessorFactory getURLAccessorFactory() {
                        return null;
                    }
                });

        // The null state holder is cast so that the call resolves to the mergeState overload
        // taking a StateHolderController.
        factory.mergeState(original, (StateHolderController) null, "/!ut/p/state");

        // Reading "/original" here would mean the original path info came through instead of the
        // alias state.
        assertEquals("/!ut/p/state", read[0]);
        assertEquals("/wps", read[1]);
        // The wrapper captured during the merge is called again after mergeState returns.
        try {
            seen[0].getContextPath();
            fail("the request is released once the state is read");
        } catch (IllegalStateException expected) {
            // the wrapper holds no request after the merge
        }
    }
}
