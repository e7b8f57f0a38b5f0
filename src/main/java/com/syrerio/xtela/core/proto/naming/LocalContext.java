/*
 * Serves as a JNDI context backed by static tables that every instance shares. When the class
 * loads, it reads Deployment.xml from the class path, and deploy turns each Service element into
 * an instance recorded as an ObjectInfo under the service id. lookup turns such an id into a
 * dynamic proxy over the listed interfaces and caches the proxy per context. The proxy routes each
 * call through LocalInvocationHandler with the principal taken from the environment. bind, rebind
 * and unbind work on a separate static table of plain objects, which list, listBindings and
 * getObjectInfo read.
 */
package com.syrerio.xtela.core.proto.naming;

import com.syrerio.xtela.core.proto.security.ObjectInfo;
import com.syrerio.xtela.core.proto.security.RolePermission;
import com.syrerio.xtela.core.proto.security.RolePermissions;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameNotFoundException;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class LocalContext implements Context {
    /**
     * The caller's table as passed in, not a copy; addToEnvironment and removeFromEnvironment
     * change it in place.
     */
    protected Hashtable environment;
    /**
     * Proxies already built by this context, keyed by service id; close clears them.
     */
    protected Hashtable proxies;
    /**
     * Read once from SECURITY_PRINCIPAL at construction, so a later addToEnvironment of that key
     * does not change it; after close it is null and proxies built afterwards carry null.
     */
    protected String principal;
    /**
     * Names added through bind, shared by all contexts; writes synchronize on the table itself.
     */
    protected static Hashtable objects;
    /**
     * Deployed services keyed by their id attribute, filled only by deploy.
     */
    protected static Hashtable objectInfo;

    static {
        try {
            // Both tables are created before any parsing, so they exist even when the descriptor
            // is missing or fails to parse.
            objects = new Hashtable();
            objectInfo = new Hashtable();

            // get the deployment descriptor
            InputStream is = LocalContext.class.getClassLoader().getResourceAsStream("Deployment.xml");

            // create the deployment descriptor parser
            DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
            builderFactory.setNamespaceAware(true);
            // do not resolve external entities
            builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            DocumentBuilder builder = builderFactory.newDocumentBuilder();

            // read in the xml descriptor
            Document doc = builder.parse(is);
            is.close();

            // begin deploying
            NodeList services = doc.getElementsByTagName("Service");
            // getElementsByTagName returns Service elements at any depth in document order; a
            // service that deploy rejects is skipped with a message, but an exception such as an
            // unknown class stops the loop and leaves the earlier services deployed.
            for (int i = 0; i < services.getLength(); i++) {
                deploy((Element)services.item(i));
            }
        }
        catch (Throwable ie) {
            // Any failure, including a missing resource, is only printed, so the class still loads
            // with whatever was deployed up to that point.
            ie.printStackTrace();
        }
    }

    protected LocalContext(Hashtable environment) {
        this.environment = environment;
        this.proxies = new Hashtable();
        this.principal = (String)environment.get(Context.SECURITY_PRINCIPAL);
    }

    public Object addToEnvironment(String propName, Object propVal) throws NamingException {
        this.environment.put(propName, propVal);
        return propVal;
    }

    public void bind(Name name, Object obj) throws NamingException {
        // Only NameImpl is accepted; any other Name type fails with ClassCastException, and every
        // Name overload below uses the same cast.
        bind(((NameImpl)name).toString(), obj);
    }

    public void bind(String name, Object obj) throws NamingException {
        if (objects.containsKey(name)) {
            throw new NameAlreadyBoundException("Object " + name + " has already been bound.");
        }
        else {
            synchronized (objects) {
                // Hashtable.put rejects a null obj with NullPointerException.
                objects.put(name, obj);
            }
        }
    }

    public void close() throws NamingException {
        proxies.clear();
        principal = null;
    }

    public Name composeName(Name name, Name prefix) throws NamingException {
        throw new NamingException("composeName not supported.");
    }

    public String composeName(String name, String prefix) throws NamingException {
        throw new NamingException("composeName not supported.");
    }

    public Context createSubcontext(Name name) throws NamingException {
        throw new NamingException("createSubcontext not supported.");
    }

    public Context createSubcontext(String name) throws NamingException {
        throw new NamingException("createSubcontext not supported.");
    }

    public void destroySubcontext(Name name) throws NamingException {
        throw new NamingException("destroySubcontext not supported.");
    }

    public void destroySubcontext(String name) throws NamingException {
        throw new NamingException("destroySubcontext not supported.");
    }

    public Hashtable getEnvironment() throws NamingException {
        return this.environment;
    }

    public String getNameInNamespace() throws NamingException {
        throw new NamingException("getNameInNamespace not supported.");
    }

    public NameParser getNameParser(Name name) throws NamingException {
        throw new NamingException("getNameParser not supported.");
    }

    public NameParser getNameParser(String name) throws NamingException {
        throw new NamingException("getNameParser not supported.");
    }

    public NamingEnumeration list(Name name) throws NamingException {
        return list(((NameImpl)name).toString());
    }

    public NamingEnumeration list(String name) throws NamingException {
        // The name argument is ignored; the enumeration walks the values of every bound object,
        // not the deployed services.
        return new NamingEnumerationImpl(objects.elements());
    }

    public NamingEnumeration listBindings(Name name) throws NamingException {
        return listBindings(((NameImpl)name).toString());
    }

    public NamingEnumeration listBindings(String name) throws NamingException {
        // Walks the keys instead, so each element is a bound name.
        return new NamingEnumerationImpl(objects.keys());
    }

    public Object lookup(Name name) throws NamingException {
        return lookup(((NameImpl)name).toString());
    }

    public Object lookup(String name) throws NamingException {
        // Repeated lookups on one context return the same proxy, which keeps the principal it was
        // created with.
        if (proxies.containsKey(name)) {
            return proxies.get(name);
        }
        else {
            // get the object information for the service
            ObjectInfo info = (ObjectInfo)objectInfo.get(name);

            // object not found
            if (null == info) {
                throw new NameNotFoundException("Service " + name + " not found.");
            }

            // make the proxy for the object
            Object proxy = null;
            // Class.forName throws for an unknown interface name; that failure and any other here
            // become a NamingException carrying only the message.
            try {
                // get the interface names
                String[] interfaces = info.getInterfaces();

                // convert the interface names to class objects
                Class[] classes = new Class[interfaces.length];
                for (int i = 0; i < interfaces.length; i++) {
                    classes[i] = Class.forName(interfaces[i]);
                }

                // make the proxy
                proxy = Proxy.newProxyInstance(ClassLoader.getSystemClassLoader(), classes, new LocalInvocationHandler(principal, info));
                proxies.put(name, proxy);
            }
            catch (Exception e) {
                throw new NamingException(e.getMessage());
            }

            return proxy;
        }
    }

    public Object lookupLink(Name name) throws NamingException {
        // No links are kept here, so this is a plain lookup.
        return lookup(name);
    }

    public Object lookupLink(String name) throws NamingException {
        return lookup(name);
    }

    public void rebind(Name name, Object obj) throws NamingException {
        rebind(((NameImpl)name).toString(), obj);
    }

    public void rebind(String name, Object obj) throws NamingException {
        // Unlike bind, this fails when the name is absent.
        if (!objects.containsKey(name)) {
            throw new NameNotFoundException("Object " + name + " not bound.");
        }
        else {
            synchronized (objects) {
                objects.remove(name);
                objects.put(name, obj);
            }
        }
    }

    public Object removeFromEnvironment(String propName) throws NamingException {
        Object obj = null;
        synchronized (this.environment) {
            // Returns null when the property is absent.
            if (null != (obj = this.environment.get(propName))) {
                this.environment.remove(propName);
            }
        }
        return obj;
    }

    public void rename(Name oldName, Name newName) throws NamingException {
        rename(((NameImpl)oldName).toString(), ((NameImpl)newName).toString());
    }

    public void rename(String oldName, String newName) throws NamingException {
        // oldName must resolve through lookup, which reads deployed services, and must also be in
        // the bound table for unbind to succeed; the proxy that lookup returned is what gets bound
        // under newName.
        Object obj = lookup(oldName);
        unbind(oldName);
        bind(newName, obj);
    }

    public void unbind(Name name) throws NamingException {
        unbind(((NameImpl)name).toString());
    }

    public void unbind(String name) throws NamingException {
        if (!objects.containsKey(name)) {
            throw new NameNotFoundException("Object " + name + " not bound.");
        }
        else {
            synchronized (objects) {
                objects.remove(name);
            }
        }
    }

    /**
     * Returns false after a message on stderr when the id, class, Interface or Permission entries
     * are missing; the class is loaded before the interfaces are checked, so an unknown class
     * throws even for a service that would be rejected later.
     */
    protected static boolean deploy(Element service) throws Exception {
        // get service id
        String id = service.getAttribute("id");
        if (null == id || 0 == id.length()) {
            System.err.println("Service tag must have a id!");
            return false;
        }

        // get service class name
        String className = service.getAttribute("class");
        if (null == className || 0 == className.length()) {
            System.err.println("Service " + id + " does not have a class name!");
            return false;
        }

        // load service class
        Class serviceClazz = Class.forName(className);

        // get provided interface names
        NodeList interfaces = service.getElementsByTagName("Interface");
        if (0 == interfaces.getLength()) {
            System.err.println("Service " + id + " does not have any interfaces!");
            return false;
        }

        String[] intNames = new String[interfaces.getLength()];
        for (int i = 0; i < interfaces.getLength(); i++) {
            intNames[i] = ((Element)interfaces.item(i)).getAttribute("class");
        }

        // get the role permissions for the services
        NodeList permissions = service.getElementsByTagName("Permission");
        if (0 == permissions.getLength()) {
            System.err.println("Service " + id + " does not have any permissions!");
            return false;
        }

        Vector perms = new Vector();
        for (int i = 0; i < permissions.getLength(); i++) {
            Element agroup = (Element)permissions.item(i);
            String role = agroup.getAttribute("role");
            String actions = agroup.getAttribute("actions");
            RolePermissions perm = new RolePermissions(role);
            // Commas and spaces both separate actions and empty tokens are dropped, so "read,
            // write" yields two permissions, read and write.
            StringTokenizer tokenizer = new StringTokenizer(actions, ", ");
            while (tokenizer.hasMoreTokens()) {
                String action = tokenizer.nextToken();
                perm.add(new RolePermission(action));
            }
            perms.addElement(perm);
        }

        // instantiate the service
        Object instance = serviceClazz.newInstance();

        // put it in the naming tree
        objectInfo.put(id, new ObjectInfo(instance, intNames, perms));

        return true;
    }

    /**
     * Sees deployed services first, then the ObjectInfo of a name added through bind.
     */
    public ObjectInfo getObjectInfo(String name) throws NamingException {
        // Deployed services win over a bound ObjectInfo of the same name; a bound object of any
        // other type is reported as not bound.
        if (!objectInfo.containsKey(name)) {
            if (objects.get(name) instanceof ObjectInfo) {
                return (ObjectInfo)objects.get(name);
            }
            throw new NameNotFoundException("Object " + name + " not bound.");
        }
        else {
            return (ObjectInfo)objectInfo.get(name);
        }
    }
}
