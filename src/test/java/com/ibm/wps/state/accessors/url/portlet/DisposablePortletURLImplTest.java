/*
 * Builds a DisposablePortletURLImpl over proxy contexts, resets it for a window, and turns it into
 * a resource URL with a resource ID and a cache level. It then compares the pw segment the URL
 * writes with the expected tokens. After dispose and a second reset, the same object must write
 * only a plain render segment. The write helper supplies a stub encoding and a stub state holder
 * whose methods answer nothing.
 */
package com.ibm.wps.state.accessors.url.portlet;

import static org.junit.Assert.assertEquals;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.OutputMediator;
import com.ibm.portal.state.StateHolder;
import com.ibm.wps.state.accessors.action.manager.ActionIdHandlerFactory;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.strategy.UrlEncoding;

import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.ccpp.Profile;
import javax.ccpp.ProfileFactory;
import javax.ccpp.ProfileFragment;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;

/**
 * A portlet URL writes its segment of the pw codec: a resource URL carries its resource ID and
 * cache level (the res, id= and c= tokens the portlet state parser reads), and a reused URL
 * carries none of them once disposed.
 */
public class DisposablePortletURLImplTest {

    /** Answers each call by its method name from the map; unknown calls give null (false). */
    private static <T> T stub(Class<T> type, final Map<String, Object> answers, Class<?>... more) {
        // The proxy implements the given type first, followed by any extra interfaces.
        Class<?>[] types = new Class<?>[more.length + 1];
        types[0] = type;
        System.arraycopy(more, 0, types, 1, more.length);
        // Boolean methods answer FALSE, because a proxy returning null from a primitive-returning
        // method throws NullPointerException. Every other method answers from the map by its name.
        return type.cast(Proxy.newProxyInstance(DisposablePortletURLImplTest.class.getClassLoader(), types,
            (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE : answers.get(method.getName())));
    }

    /**
     * Makes a mutable one-entry map. Passing ("x", null) gives a map under which every non-boolean
     * method answers null.
     */
    private static Map<String, Object> answer(String name, Object value) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put(name, value);
        return map;
    }

    /**
     * Writes the URL's state into a string through a UrlEncoding stub whose getOutputMediator
     * returns an empty mediator stub. The last argument is null.
     */
    private static String write(DisposablePortletURLImpl url) throws Exception {
        UrlEncoding encoding = stub(UrlEncoding.class, answer("getOutputMediator", stub(OutputMediator.class, answer("x", null))));
        StringWriter out = new StringWriter();
        url.writeState(out, stub(StateHolder.class, answer("x", null)), encoding, null);
        return out.toString();
    }

    @Test
    public void resourceURLCarriesResourceIDAndCacheLevelUntilDisposed() throws Exception {
        // The ID mapper answers "w1" for any get, so "w1" is the window segment after "/pw/". The
        // codec ID mapper answers null.
        Map<String, Object> ctx = answer("getIDMapper", stub(ObjectIDMapper.class, answer("get", "w1")));
        ctx.put("getCodecIDMapper", stub(ObjectIDMapper.class, answer("get", null)));
        ctx.put("getActionIdHandlerFactory", stub(ActionIdHandlerFactory.class, answer("x", null)));
        // A profile factory that returns a null profile from both methods.
        ctx.put("getProfileFactory", new ProfileFactory() {
            public Profile newProfile(HttpServletRequest request, int mode) { return null; }
            public Profile newProfile(ProfileFragment[] fragments, int mode) { return null; }
        });
        // One proxy implements both Context and PoolContext, so the same object fills both
        // constructor arguments.
        DisposablePortletURLImpl.Context context = stub(DisposablePortletURLImpl.Context.class, ctx, DisposablePortletURLImpl.PoolContext.class);
        DisposablePortletURLImpl url = new DisposablePortletURLImpl(null, (DisposablePortletURLImpl.PoolContext) context, context);
        ObjectID window = stub(ObjectID.class, answer("x", null));
        HttpServletRequest request = stub(HttpServletRequest.class, answer("x", null));
        HttpServletResponse response = stub(HttpServletResponse.class, answer("x", null));

        url.reset(window, request, response, null, null);
        url.setResource();
        url.setResourceID("img/a b");
        url.setCacheability("cacheLevelPage");
        // "img/a b" is written as img%2Fa+b, with the slash percent-encoded and the space as '+'.
        // It follows "res" and "id=", then comes "c=" with the cache level, and "-/" closes the
        // segment.
        assertEquals("/pw/w1/res/id=img%2Fa+b/c=cacheLevelPage/-/", write(url));

        // After dispose and a fresh reset, no res, id= or c= token remains; only the render token
        // "ren" is written.
        url.dispose();
        url.reset(window, request, response, null, null);
        assertEquals("/pw/w1/ren/-/", write(url));
    }
}
