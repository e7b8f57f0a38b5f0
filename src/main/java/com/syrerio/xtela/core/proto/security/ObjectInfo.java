/*
 * Holds a deployed service instance with its interface names and a Vector of RolePermissions, one
 * per Permission element; getters return the stored references, not copies.
 */
package com.syrerio.xtela.core.proto.security;

import java.util.Vector;

public class ObjectInfo {
    private Object object;
    private String[] interfaces;
    private Vector perms;

    public ObjectInfo(Object object, String[] interfaces, Vector perms) {
        this.object = object;
        this.interfaces = interfaces;
        this.perms = perms;
    }

    public Object getObject() {
        return object;
    }

    public Vector getPermissions() {
        return perms;
    }

    public String[] getInterfaces() {
        return interfaces;
    }
}
