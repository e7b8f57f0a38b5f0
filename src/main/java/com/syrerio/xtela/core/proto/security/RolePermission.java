/*
 * Names one action as a BasicPermission, so implies follows BasicPermission wildcards: "*" implies
 * every action.
 */
package com.syrerio.xtela.core.proto.security;

import java.security.BasicPermission;

public class RolePermission extends BasicPermission {
    public RolePermission(String role, String actions) {
        super(role, actions);
    }

    public RolePermission(String role) {
        super(role);
    }
}
