/*
 * Forwards every call on a proxy built by LocalContext.lookup to the service object held in
 * ObjectInfo. For services extending AuthenticatedService, it puts the stored principal in the
 * service's per-thread slot for the length of the call. It clears that slot afterwards, even when
 * the call throws.
 */
package com.syrerio.xtela.core.proto.naming;

import com.syrerio.xtela.core.proto.security.AuthenticatedService;
import com.syrerio.xtela.core.proto.security.ObjectInfo;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class LocalInvocationHandler implements InvocationHandler {
    protected String principal;
    protected ObjectInfo objectInfo;

    protected LocalInvocationHandler(String principal, ObjectInfo objectInfo) {
        this.principal = principal;
        this.objectInfo = objectInfo;
    }

    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Object obj = objectInfo.getObject();
        Object ret = null;

        try {
            if (obj instanceof AuthenticatedService) {
                AuthenticatedService authService = (AuthenticatedService)obj;
                authService.setPrincipal(principal);
                try {
                    ret = method.invoke(obj, args);
                }
                finally {
                    authService.setPrincipal(null);
                }
            }
            else {
                ret = method.invoke(obj, args);
            }
        }
        catch (InvocationTargetException e) {
            // Unwraps the reflection wrapper so the proxy's caller sees the exception the service
            // itself threw.
            throw e.getTargetException();
        }

        return ret;
    }
}
