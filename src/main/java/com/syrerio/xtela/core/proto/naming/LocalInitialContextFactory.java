/*
 * Lets JNDI create a LocalContext from the given environment; each call makes a new context with
 * its own proxy cache.
 */
package com.syrerio.xtela.core.proto.naming;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

public class LocalInitialContextFactory implements InitialContextFactory {
    public Context getInitialContext(Hashtable environment) throws NamingException {
        return new LocalContext(environment);
    }
}
