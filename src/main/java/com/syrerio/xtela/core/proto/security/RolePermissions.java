/*
 * Groups the action permissions granted to one role and accepts only RolePermission entries.
 */
package com.syrerio.xtela.core.proto.security;

import java.security.Permission;
import java.security.PermissionCollection;
import java.util.Enumeration;
import java.util.Vector;

public class RolePermissions extends PermissionCollection {
    protected String role;
    protected Vector permissions;

    public RolePermissions(String role) {
        this.role = role;
        this.permissions = new Vector();
    }

    public String getRole() {
        return role;
    }

    public void add(Permission permission) {
        if (permission instanceof RolePermission) {
            this.permissions.addElement(permission);
        }
        else {
            throw new IllegalArgumentException("Can't add a non TRMIPermission to TRMIPermissions!");
        }
    }

    public Enumeration elements() {
        return this.permissions.elements();
    }

    /**
     * Scans in insertion order and stops at the first entry that implies the request; an empty set
     * or a request of any other type gives false. For example, entries read and write imply read
     * but not delete.
     */
    public boolean implies(Permission permission) {
        if (permission instanceof RolePermission) {
            for (int i = 0; i < permissions.size(); i++) {
                RolePermission perm = (RolePermission)permissions.elementAt(i);
                if (perm.implies(permission)) {
                    return true;
                }
            }
            return false;
        }
        else {
            return false;
        }
    }
}
