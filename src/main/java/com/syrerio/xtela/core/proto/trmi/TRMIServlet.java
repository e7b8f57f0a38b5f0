/*
 * Serves a remote-call protocol over HTTP POST, where each request body is a Java-serialized
 * Object array and the objectID and method headers pick the target. init builds a static Apache
 * SOAP ServiceManager and local naming context once, then deploys a "context" service plus every
 * Service element of the Deployment.xml class-path resource. doPost sends "context" requests to
 * doBind or doLookup and all others to doInvoke. The last two check the role permissions stored in
 * the bound ObjectInfo before answering or reflecting the call. The result, or any Throwable
 * raised, goes back to the client as one serialized object.
 */
package com.syrerio.xtela.core.proto.trmi;

import com.syrerio.xtela.core.framework.event.EventDispatcherService;
import com.syrerio.xtela.core.i18n.RBMsg;
import com.syrerio.xtela.core.proto.naming.LocalContext;
import com.syrerio.xtela.core.proto.naming.LocalInitialContextFactory;
import com.syrerio.xtela.core.proto.security.AuthenticatedService;
import com.syrerio.xtela.core.proto.security.ObjectInfo;
import com.syrerio.xtela.core.proto.security.RolePermission;
import com.syrerio.xtela.core.proto.security.RolePermissions;
import com.syrerio.xtela.core.proto.soap.SOAPTraceService;
import com.syrerio.xtela.core.util.TraceService;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.AccessControlException;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.Vector;

import javax.naming.NoPermissionException;
import javax.naming.ServiceUnavailableException;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.soap.server.DeploymentDescriptor;
import org.apache.soap.server.ServiceManager;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TRMIServlet extends HttpServlet
{
	/**
	 * Shared by all instances and null until the first init, so the null check in init runs setup
	 * once per loaded class.
	 */
	protected static org.apache.soap.server.ServiceManager sm;
	/**
	 * Created anew by each init; receives the access-denied events raised by doLookup and
	 * doInvoke.
	 */
	protected EventDispatcherService eventDispatcher;
	/**
	 * Holds the ObjectInfo entries that doBind writes and that doLookup and doInvoke read back by
	 * name.
	 */
	protected static LocalContext jndiContext;
	/**
	 * Passed unchanged to the ServiceManager constructor; this class never assigns it.
	 */
	protected static String fullPath;
	/**
	 * Bundle base name given to RBMsg for the msg_12 access-denied event.
	 */
	private static final String FRAMEWORK_MESSAGES = "com.syrerio.xtela.core.mc.FrameworkMessages";
	private static TraceService traceService = SOAPTraceService.getTraceService("TRMIServlet");


	public TRMIServlet()
	{
		traceService.log(1, 1, "Constructed a TRMIServlet instance");
	}

   	/**
   	 * Every call gets a fresh event dispatcher, but the service manager, naming context and
   	 * deployments are built only while sm is null. Any failure is logged and swallowed, so init
   	 * still completes.
   	 */
   	public synchronized void init (ServletConfig config) throws ServletException
   	{
	    traceService.log(1, 1, "Entered TRMI::init");
	    super.init (config);
	    eventDispatcher = new EventDispatcherService();
	    if ( null == sm )
	    {
	        try
	        {
	            //Get the context and the service manager.
	            sm = new ServiceManager (getServletContext(), fullPath);
	            jndiContext = (LocalContext)(new LocalInitialContextFactory()).getInitialContext (new Hashtable());
	            // A missing resource yields null here, and db.parse then throws; the Throwable
	            // handler below catches it.
	            InputStream is = TRMIServlet.class.getClassLoader().getResourceAsStream("Deployment.xml");
	            DocumentBuilderFactory fac = DocumentBuilderFactory.newInstance();
     	        fac.setNamespaceAware(true);
  	            DocumentBuilder db = fac.newDocumentBuilder();
	            traceService.log(1, 1, "TRMI parsing Deployment.xml resource...");
	            Document doc = db.parse(is);
	            //Deploy the initial service
	            DeploymentDescriptor dd = new DeploymentDescriptor ();
	            // The "context" service lists five naming methods, but doPost handles context
	            // requests itself and accepts only bind and lookup.
	            dd.setID ("context");
	            dd.setProviderType (DeploymentDescriptor.PROVIDER_JAVA);
	            dd.setProviderClass(jndiContext.getClass().getName());
	            dd.setMethods(new String[] { "bind", "lookup", "unbind", "rebind", "rename"});
	            sm.deploy (dd);
	            // Service elements come in document order at any depth. deploy returns false for
	            // one missing an id or class, and that element is only logged. An exception from
	            // deploy stops the elements after it.
	            NodeList nl = doc.getElementsByTagName ("Service");
	            for (int i = 0 ; i < nl.getLength() ; i++)
	                deploy ((Element)nl.item (i));
	        }
	        catch (MissingResourceException e)
	        {
	        	// sm was assigned before the failing step, so a later init skips setup instead of
	        	// retrying it.
	        	traceService.log(2, 2, "TRMI missing Resource: " + e.getMessage());
	            e.printStackTrace();
	        }
	    	catch (Throwable e)
	    	{
	    	    traceService.log(2, 2, "TRMI Mapping Registry: " + e.getMessage());
	        	e.printStackTrace();
	    	}

	    }
		traceService.log(1, 1, "Exited: TRMI::init");
    }

    /**
     * GET is always answered with 401, so calls must arrive as POSTs with a serialized body.
     */
    public void doGet (HttpServletRequest hrq, HttpServletResponse hrp) throws ServletException, IOException

		{
		   hrp.sendError (HttpServletResponse.SC_UNAUTHORIZED);

		}
	public void doPost (HttpServletRequest hrq, HttpServletResponse hrp) throws ServletException, IOException

		{
		    traceService.log(3, 3, "Entering: TRMIServlet.doPost()");
		    traceService.log(1, 1, "TRMIServlet Request MIME-type: " + hrq.getContentType());
		    try
			{
				InputStream is = hrq.getInputStream();
				// The constructor reads the stream header at once, so an empty body fails here and
				// the exception is relayed to the client.
				ObjectInputStream ois = new ObjectInputStream (is);
				// only the classes that service calls carry are read
				ois.setObjectInputFilter(ObjectInputFilter.Config.createFilter("java.lang.*;java.util.*;com.syrerio.**;!*"));
				// A body that is not an Object array fails with ClassCastException, which is
				// relayed like any other failure.
				Object args[] = (Object [])ois.readObject();
				String oid = hrq.getHeader ("objectID");
				Object result = null;
				if (oid.equals ("context"))
				{
					//deal with context operations bind & lookup
					String method = hrq.getHeader ("method");
					if (method.equals ("bind"))
						result = doBind (hrq, args);
					else if (method.equals ("lookup"))
						result = doLookup (hrq, args);
					else throw new ServiceUnavailableException ("Operation " + method + " not recognized.");
				}
				else
					result = doInvoke (hrq, args);

				// doBind returns null, so a bind call receives a serialized null.
				ServletOutputStream os = hrp.getOutputStream();
				ObjectOutputStream oos = new ObjectOutputStream (os);
				oos.writeObject (result);
				oos.flush();

			}
			catch (Throwable t)
			{
				//try to relay the exception
				t.printStackTrace();
				// The client gets the Throwable in place of a result and must check the type of
				// the object it reads to tell the two apart.
				try
				{
					ServletOutputStream os = hrp.getOutputStream();
					ObjectOutputStream oos = new ObjectOutputStream (os);
					oos.writeObject (t);
					oos.flush();
				}
				catch (Throwable e)
				{
					// If relaying fails as well, the error is only logged and the client gets
					// whatever was already written.
					StringWriter sw = new StringWriter();
					e.printStackTrace(new PrintWriter(sw));
		    		traceService.log(2, 1, "TRMIServlet Error relaying exception: " + sw.toString());
				}
			}
		}

    /**
     * sm and jndiContext are static and are not cleared here, so a re-created servlet in the same
     * class loader skips setup in init.
     */
    public void destroy()
    {

    }

    /**
     * Needs non-empty id and class attributes; for a missing attribute DOM getAttribute gives an
     * empty string, which the length checks catch. The method list comes from getMethods, so it
     * has every public method, inherited ones such as toString included. Overloads repeat a name:
     * foo(int) and foo(String) add "foo" twice. An unknown class makes Class.forName throw out of
     * this method.
     */
    public static boolean deploy (Element element) throws Exception
	{
	    String id = element.getAttribute ("id");
	    if (null == id || id.length() == 0)
		{
		    traceService.log(1, 1, "TRMI::Service tag must have a id!");
		    return false;
		}
	    String aClass = element.getAttribute ("class");
	    if (null == aClass || aClass.length() == 0)
		{
		    traceService.log(1, 1, "Service " + id + " does not have a class name!");
		    return false;
		}
	    Method methods[] = Class.forName (aClass).getMethods();
	    String methodNames[] = new String [methods.length];
	    for (int i = 0 ; i < methods.length ; i++)
		{
		    methodNames[i] = methods[i].getName();
		}

	    DeploymentDescriptor dd = new DeploymentDescriptor();
	    dd.setID (id);
	    dd.setProviderType (DeploymentDescriptor.PROVIDER_JAVA);
	    dd.setProviderClass (aClass);
	    dd.setMethods (methodNames);
	    sm.deploy (dd);
	    traceService.log(1, 1, "TRMI::Deployed service " + id);
	    return true;
	}

    /**
     * Bind the object to the specified name in the context & dynamically register
     * the object with the service manager.
     * @param hrq HttpServletRequest object
     * @param args arguments from the caller
     * @return Object null
     * @throws Exception
     */
	protected Object doBind (HttpServletRequest hrq, Object args[])	throws Exception
	{
	    traceService.log(3, 3, "Entering: Response TRMIServlet.doBind()");

	    // The argument layout is args[0] the binding name and args[1] the object to bind.
	    String name = (String)args[0];
	    Object theObject = args[1];
	    Class aClass = theObject.getClass();
	    // getInterfaces gives only the interfaces the concrete class declares directly, not those
	    // of its superclasses. These names are what doLookup later returns.
	    Class interfaces[] = aClass.getInterfaces();
	    String interfaceNames[] = new String[interfaces.length];
	    for (int i = 0; i < interfaces.length; i++)
		   interfaceNames[i] = interfaces[i].getName();

	    // setup permissions
	    Vector permissions = new Vector();
	    // The one permission entry is a role named after the binding caller, holding a "*"
	    // RolePermission.
	    RolePermissions p = new RolePermissions(hrq.getRemoteUser());
	    p.add(new RolePermission("*"));
	    permissions.addElement(p);

	    // Binding comes first, so if bind throws, nothing is deployed for this name.
	    jndiContext.bind(name, new ObjectInfo(theObject, interfaceNames, permissions)); //bind the object
	    // Unlike deploy, this descriptor sets no method list.
	    DeploymentDescriptor dd = new DeploymentDescriptor();
	    dd.setID(name);
	    dd.setProviderType(DeploymentDescriptor.PROVIDER_JAVA);
	    dd.setProviderClass(aClass.getName());
	    sm.deploy(dd);

	    traceService.log(3, 3, "Exiting: Response TRMIServlet.doBind()");

	    return null;
	}

	/**
	 * Check the users permission & return the interface list for the object.
	 * @param hrq HttpServletRequest object
	 * @param args arguments from the caller
	 * @return Object String array containing the remote interfaces for the requested object
	 * @throws Exception
	 */
	protected Object doLookup	(HttpServletRequest hrq, Object args[])	throws Exception
	{
	    traceService.log(3, 3, "Entering: Response TRMIServlet.doLookup()");

	    // args[0] must be the String name used when the object was bound.
	    String name = (String)args[0];
	    ObjectInfo info = jndiContext.getObjectInfo(name);
	    Vector permissions = info.getPermissions();
	    boolean granted = false;
	    if( null != permissions) //if it is null no access is granted
	    {
	        // Access is granted when any entry's role equals the caller's name or the container
	        // reports the caller in that role. For example, an object bound by alice has role
	        // "alice", which matches her by name. There is no break, so every entry is checked,
	        // with the same outcome.
	        for (int i = 0; i < permissions.size(); i++)
		    {
		        RolePermissions p = (RolePermissions)permissions.elementAt(i);
		        String remoteuser = hrq.getRemoteUser();
			    traceService.log(1, 1, "TRMI.doLookup: remoteuser="+remoteuser);
		        // A null user (unauthenticated) becomes "" so equals can run; isUserInRole is
		        // still asked.
		        if(remoteuser == null) remoteuser = "";
				if (remoteuser.equals(p.getRole()) || hrq.isUserInRole(p.getRole()))
		            granted = true;
		    }
	    }
	    if (!granted) //no permission for the requested operation
		{
	   	    // Construct an RBMsg with parameter values & missage ID for the
	   	    // Event Message bundle
            Serializable[] eventParms = {name,
                                         hrq.getRemoteUser(),
                                         "lookup",
                                         hrq.getRemoteAddr()};
            // Event parameters are name, user, operation and remote address, the same msg_12
            // layout that doInvoke uses.
            RBMsg sMsg = new RBMsg("msg_12",FRAMEWORK_MESSAGES,eventParms);

			// Notify the Frameworks socket event dispatcher
	        eventDispatcher.notify("0x2000b", 40, sMsg);
	        // doPost's catch sends this to the client as the response body.
	        throw new NoPermissionException("User "+hrq.getRemoteUser()+" cannot access object "+name);
	    }

	    // Returns the interface names captured by doBind, not the bound object.
	    String interfaces[] = info.getInterfaces();
	    traceService.log(3, 3, "Exiting: Response TRMIServlet.doLookup()");
	    return interfaces;
	}

	/**
	 * Check the users permission to invoke the operation.  If permitted invoke it
	 * and return the result.
	 * @param hrq HttpServletRequest object
	 * @param args arguments from the caller
	 * @return Object containing the invocation result
	 * @throws Throwable
	 */
	protected Object doInvoke (HttpServletRequest hrq, Object args[]) throws Throwable
	{
	    traceService.log(3, 3, "Entering: Response TRMIServlet.doInvoke()");

	    // objectID names the binding, and method is a bare method name, so all overloads share one
	    // permission check.
	    String objectid = hrq.getHeader ("objectID");
		String method = hrq.getHeader("method");
		ObjectInfo info = jndiContext.getObjectInfo(objectid);
		Vector permissions = info.getPermissions();
		boolean granted = false;
		if( null != permissions) //if it is null no access is granted
		{
			for (int i = 0; i < permissions.size(); i++)
			{
		        RolePermissions p = (RolePermissions)permissions.elementAt(i);
		        String remoteuser = hrq.getRemoteUser();
		        if(remoteuser == null) remoteuser = "";
		        if (remoteuser.equals(p.getRole()) || hrq.isUserInRole(p.getRole()))
		        {
		           // Unlike lookup, a role match is not enough: the entry must also imply a
		           // RolePermission for the method name. The first such entry ends the search.
		           if(p.implies(new RolePermission(method))) {
		                granted = true;
		                break;
		           }
		        }
			}
		}
		if (!granted)
		{
            // Construct an RBMsg with parameter values & missage ID for the
       	    // Event Message bundle
            Serializable[] eventParms = {objectid,
                                         hrq.getRemoteUser(),
                                         method,
                                         hrq.getRemoteAddr()};
            RBMsg sMsg = new RBMsg("msg_12",FRAMEWORK_MESSAGES,eventParms);

			// Notify the Frameworks socket event dispatcher
	        eventDispatcher.notify("0x2000b", 40, sMsg);
		    throw new AccessControlException("User "+hrq.getRemoteUser()+" cannot access method "+method+" of object "+objectid);
		}

		// Example: a call add(int, String) arrives as {new String[]{"int","java.lang.String"}, 3,
		// "x"}. types becomes {int.class, String.class} and realargs becomes {3, "x"}.
		String argumentTypes[] = (String[])args[0]; //1st entry in the arg array is the argument type names
		Class types[] = null;
		// When argumentTypes is null, types stays null, and getMethod then looks for a no-argument
		// method.
		if (null != argumentTypes)
		{
		    types = new Class[argumentTypes.length];
		    for (int j = 0; j < argumentTypes.length; j++)
		    {
		        // Primitive names are mapped by hand because Class.forName cannot resolve them.
		        if (argumentTypes[j].equals("boolean"))
		            types[j] =  Boolean.TYPE;
		    	else if (argumentTypes[j].equals("byte"))
		            types[j] = Byte.TYPE;
		    	else if (argumentTypes[j].equals("char"))
		            types[j] = Character.TYPE;
		    	else if (argumentTypes[j].equals("short"))
		            types[j] = Short.TYPE;
		    	else if (argumentTypes[j].equals("int"))
		            types[j] = Integer.TYPE;
		    	else if (argumentTypes[j].equals("long"))
		            types[j] = Long.TYPE;
		    	else if (argumentTypes[j].equals("float"))
		            types[j] = Float.TYPE;
		    	else if (argumentTypes[j].equals("double"))
		            types[j] = Double.TYPE;
		    	else types[j] = Class.forName(argumentTypes[j]);

		    }
		}
		Object realargs[] =  new Object[args.length - 1]; //make room for parameters
		                                                  //skip the first arg
		for (int k = 0; k < realargs.length; k++)
		    realargs[k] = args[k+1];

		Object object = info.getObject();
		// getMethod finds public methods by exact parameter types. invoke unboxes the wrapper
		// values in realargs for primitive parameters.
		Method meth = (object.getClass()).getMethod (method, types);
        Object result = null;
	    try {
	           // The principal is set only for this call and cleared in finally, even when the
	           // method throws.
	           if (object instanceof AuthenticatedService) {
	        		((AuthenticatedService)object).setPrincipal(hrq.getRemoteUser());
	        		try {
	        			result = meth.invoke (object, realargs);
	        		} finally {
	        			((AuthenticatedService)object).setPrincipal(null);
	        		}
	           }
	           else {
	                result = meth.invoke (object, realargs);
	           }
	       }
	       catch (InvocationTargetException e)
	       {
	            // Unwrapping lets the client receive the service's own exception instead of the
	            // reflection wrapper.
	            throw e.getTargetException();
	       }

	    traceService.log(3, 3, "Exiting: Response TRMIServlet.doInvoke()");
	    // A void method yields null here, which doPost serializes as the reply.
	    return result;

	}
}
