/*
 * Keeps the caller's principal per thread, so concurrent calls on one shared service instance each
 * see their own.
 */
package com.syrerio.xtela.core.proto.security;

public class AuthenticatedService {
    private ThreadLocal local = new ThreadLocal();

    protected AuthenticatedService() {
        super();
    }

    public void setPrincipal(String principal) {
        local.set(principal);
    }

    public String getPrincipal() {
        return (String)local.get();
    }
}
