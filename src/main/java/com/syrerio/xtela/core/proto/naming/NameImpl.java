package com.syrerio.xtela.core.proto.naming;

import javax.naming.CompositeName;
import javax.naming.InvalidNameException;

/**
 * The Name that LocalContext accepts; its string form is the service name.
 */
public class NameImpl extends CompositeName {

    public NameImpl(String name) throws InvalidNameException {
        super(name);
    }
}
