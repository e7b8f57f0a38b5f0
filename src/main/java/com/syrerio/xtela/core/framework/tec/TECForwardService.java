/*
 * Formats monitoring event notifications into semicolon-separated TEC attribute strings and keeps
 * them in two class-wide text buffers, one per action type, until getEvents drains them.
 * formatAndQueueEvents records the event's ID, priority and a cleared lost-data flag on the
 * instance, prepares locale and severity strings once, picks a family formatter (task, SI, STI,
 * QOS, WCM or IMS), buffers the result and, if any step flagged missing data, raises a follow-up
 * lost-data event. Every family formatter looks up the event name, appends endpoint and task names
 * read from the database, appends annotation-specific and common attributes, then ends with the
 * "END\n " marker that buffer trimming searches for.
 */
package com.syrerio.xtela.core.framework.tec;

import com.syrerio.xtela.core.endpoint.PostTECEvent;
import com.syrerio.xtela.core.framework.event.EventDispatcher;
import com.syrerio.xtela.core.framework.event.EventDispatcherService;
import com.syrerio.xtela.core.i18n.RBMsg;
import com.syrerio.xtela.core.mc.EventIdToName;
import com.syrerio.xtela.core.objectmodel.common.Action;
import com.syrerio.xtela.core.objectmodel.crawler.CrawlerStatistics;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.objectmodel.stm.StmStatistics;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.task.TaskFactory;
import com.syrerio.xtela.core.util.Assert;
import com.syrerio.xtela.core.util.CrossSiteServlet;
import com.syrerio.xtela.core.util.CrossSiteURLStreamHandlerFactory;
import com.syrerio.xtela.core.util.Trace;
import com.syrerio.xtela.core.util.TraceService;

import java.io.IOException;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

/**
 * This service formats event notifications as TEC events and buffers them
 * until they are fetched.
 *
 */
public class TECForwardService implements TECForward, PostTECEvent {

	//----------------------------------------------
	// Class variables.
	//----------------------------------------------

	/**
	 * The Trace Service for this service.
	 */
	private static TraceService fgTraceService = null;

	/**
	 * The resources for this service.
	 */
	private static ResourceBundle fgAgentResources = null;

	/**
	 * The event message resources.
	 */  
	private static ResourceBundle fgEventResources = null;

	/**
	 * The Management Server ID
	 */
	private static String fgMgmtsrvId = null;


	/**
	 * Event dispatcher created when the class is loaded.
	 */
	static EventDispatcher fEventDispatcher;

	/**
	 * Used to cache up TECEvents to the size of the buffer.
	 */
	static String TECEvents;

	/**
	 * Used to cache up TESMEvents to the size of the buffer.
	 */
	static String TESMEvents;

	/**
	 * Object used to make all buffers mutually exclusioned.
	 */
	static Object TECEventsLockObj;

	/**
	 * Map of events to strings used in the TEC event.
	 */
	static Hashtable fgEventTable;

	/**
	 * Table mapping recovery events to the violation events they are forwarded as.
	 */
	static Hashtable recoveryTable;

	/**
	 * Map of event priorities to strings.
	 */
	static Hashtable fgPriorityTable = null;

	/**
	 * The maximum number of characters in an entire event.
	 */
	final static int maxEventSize = 4095;

	/**
	 * The maximum number of characters in an attribute (smaller string) being displayed 
	 * by TEC.
	 */
	final static int maxAttrSize = 255;

	/**
	 * Flag indicating whether or not data was lost while creating the current
	 * TEC formatted event.
	 */
	private boolean dataLost = false;

	/**
	 * The event ID of the TEC Event currently being formatted.
	 */
	private String eventID;

	/**
	 * The priority of the TEC Event currently being formatted.
	 */
	private int eventPriority;

	/**
	 * String for holding the current locale string.
	 */
	private static String localeString;

	/**
	 * Locale used when formatting TEC events.
	 */
	private static Locale tecForwardLocale;


	//----------------------------------------------
	// Private constants.
	//----------------------------------------------

	private static final String CSWA_MESSAGES = "com.syrerio.cswa.CswaMessages";

	/**
	 * Bundle base names like this one are compared against RBMsg.getFile() in the
	 * specific*EventFormat methods; only an exact match lets that bundle's parameters become named
	 * attributes, so a renamed bundle leaves those attributes out without setting the lost-data
	 * flag.
	 */
	private static final String CSWA_MESSAGES_2 = "com.syrerio.cswa.CswaLogMessages";

	/**
	 * Checked only by specificTASKEventFormat for the 0x40000 task event, whereas the second STI
	 * bundle below is the one specificSTIEventFormat checks for STI violation events.
	 */
	private static final String STI_MESSAGES_1 = "com.syrerio.xtela.stm.stmp.controller.JobMessages";

	private static final String STI_MESSAGES_2 = "com.syrerio.xtela.stm.stmp.handler.EventMessages";

	/**
	 * Used twice: by specificTASKEventFormat for key "003" of the 0x80000 task event and by
	 * specificQOSEventFormat for key "001" of QOS violation and recovery events.
	 */
	private static final String QOS_MESSAGES = "com.syrerio.xtela.eaa.controller.EAAMessages";

	/**
	 * The only bundle specificWCMEventFormat accepts; annotations from any other file add no
	 * WCM-specific attributes.
	 */
	private static final String WCM_LISTENER_MESSAGES = "com.syrerio.xtela.core.appsupport.wcm.listener.ListenerMessages";

	/**
	 * Checked by specificTASKEventFormat for the 0x100000 task event and by specificSIEventFormat
	 * for the SI violation events.
	 */
	private static final String CRAWLER_MESSAGES = "com.syrerio.xtela.crawler.CrawlerMessages";

	/**
	 * Bundle for the "tecContent" message built in defaultTECEventFormat; the priority table and
	 * the lost-data annotation name the same bundle through an identical string literal.
	 */
	private static final String EVENT_HANDLER_MESSAGES = "com.syrerio.xtela.core.framework.event.EventHandlerMessages";

	/**
	 * Public so other code can name the same bundle; it is loaded eagerly in the static block and
	 * is also the file given to the pre-message RBMsg in defaultTECEventFormat.
	 */
	public static final String EVENT_MESSAGE_RESOURCE = "com.syrerio.xtela.core.mc.EventMessageResource";


	static {

		//
		// Fetch the bundle/resource
		//
		fgEventResources = ResourceBundle.getBundle(EVENT_MESSAGE_RESOURCE);

		//
		// Read the resource for service settings.
		//
		fgAgentResources = ResourceBundle.getBundle("tecforward");
		//
		// Default class to use for tracing in absense
		// of property
		//
		String traceClass;
		// ResourceBundle.getBundle for "tecforward" above throws MissingResourceException if the
		// bundle cannot be found, which in a static initializer makes class loading fail; only the
		// individual keys read here have fallbacks.
		try {
			traceClass = fgAgentResources.getString("trace.service");
		} catch (MissingResourceException x) {
			// Fallback trace implementation used when the "tecforward" bundle has no
			// "trace.service" key.
			traceClass = "com.syrerio.xtela.core.util.DefaultTraceService";
		}

		//
		// Default trace switches in absence of property.
		//
		String traceSwitches;
		// The switch string is passed unchanged to setSwitches below; its syntax is defined by the
		// trace service, not here.
		try {
			traceSwitches = fgAgentResources.getString("trace.switches");
		} catch (MissingResourceException x) {
			// Built from the integers 1 and 5, this fallback evaluates to the text "1-5.0".
			traceSwitches = new StringBuffer()
			.append(new Integer(1))
			.append("-")
			.append(new Integer(5))
			.append(".0")
			.toString();
		}

		//
		// Default of timestamp trace database in absence of property.
		//
		boolean timestampTrace;
		// Boolean.valueOf yields true only for "true" in any letter case, so any other value,
		// including a misspelling, turns timestamps off.
		try {
			String timestamp = fgAgentResources.getString("trace.timestamp");
			timestampTrace = Boolean.valueOf(timestamp).booleanValue();
		} catch (MissingResourceException x) {
			// A missing "trace.timestamp" key means no timestamps.
			timestampTrace = false;
		}

		//
		// Initialize the event dispatcher and the trace service.
		//
		fEventDispatcher = new EventDispatcherService();
		// The trace service must exist before any instance is created, because the constructor and
		// every method log through fgTraceService without a null check (finalize is the one
		// exception).
		fgTraceService = Trace.loadService(traceClass);
		// Switches, timestamp and class tag are applied after loading so they configure the
		// instance Trace.loadService returned.
		fgTraceService.setSwitches(traceSwitches);
		fgTraceService.setTimestamp(timestampTrace);
		// Tags this class's trace output with the service name.
		fgTraceService.setClass("TECForwardService");


		//
		// Initialize the TEC Event buffers.
		//
		TECEvents = new String("");
		// One lock guards both buffers for bufferTECEvent and getEvents. TECEvents starts as an
		// empty string so getEvents can call length() on it, while TESMEvents starts null, which
		// both methods test for explicitly.
		TECEventsLockObj = new Object();


		//
		// Create hash table and populate with event IDs matched to event
		// data used in the TEC formatted event.
		//
		fgEventTable = new Hashtable();
		//TASK EVENTS
		fgEventTable.put("0x40000","WSM-TASK-Synthetic-Transaction-Investigator");
		// Keys are event IDs written as lowercase hex strings and must match the caller's ID text
		// exactly, so "0x2000A" would not find "0x2000a". Each formatter starts its output with
		// the value here followed by ";". IDs whose last four hex digits are zero, such as this
		// one, are the task events routed to defaultTASKFormatToTec.
		fgEventTable.put("0x80000","WSM-TASK-Quality-Of-Service");
		fgEventTable.put("0x100000","WSM-TASK-Site-Investigator");
		fgEventTable.put("0x120000","WSA-TASK-Web-Analysis");
		fgEventTable.put("0x140000","WCM-TASK-Web-Component-Manager");
		fgEventTable.put("0x180000","WCM-REPORT-TASK-Web-Component-Manager");

		//IMS EVENTS
		fgEventTable.put("0x20009","WSM-IMS-Endpoint-UnInstalled");
		// IMS IDs reach defaultIMSFormatToTec, which performs no recovery lookup, so the heartbeat
		// recovery at 0x2001f is named directly in this table instead of being listed in
		// recoveryTable.
		fgEventTable.put("0x2000a","WSM-IMS-Heartbeat-Missing");
		fgEventTable.put("0x2000b","WSM-IMS-AuthorizationFailed");
		fgEventTable.put("0x2000c","WSM-IMS-AuthServiceSuccess");
		fgEventTable.put("0x2000d","WSM-IMS-AuthServiceFailure");
		fgEventTable.put("0x2000e","WSM-IMS-ServerAuthFailed");
		fgEventTable.put("0x2000f","WSM-IMS-Mail-Service-Failed");
		fgEventTable.put("0x20010","WSM-IMS-SNMP-Service-Failed");
		fgEventTable.put("0x20011","WSM-IMS-TEC-Service-Failed");
		fgEventTable.put("0x20012","WSM-IMS-EXEC-Service-Failed");
		fgEventTable.put("0x20013","WSM-IMS-Endpoint-Installed");	
		fgEventTable.put("0x20014","WSM-IMS-EXEC-Status-Failed");
		fgEventTable.put("0x20015","WSM-IMS-EXEC-Failed");
		fgEventTable.put("0x20016","WSM-IMS-Unknown-Endpoint");
		// 0x20017 is the ID fireTECDataLostEvent raises, and the same literal is its recursion
		// guard, so formatting this event can never trigger another lost-data event.
		fgEventTable.put("0x20017","WSM-IMS-TEC-Event-Lost-Data");
		fgEventTable.put("0x20018","WSM-IMS-EXEC-Complete");
		fgEventTable.put("0x20019","WSM-IMS-Generic-Event");	
		fgEventTable.put("0x2001a","WSM-IMS-TESM-Service-Failed");
		fgEventTable.put("0x2001b","WSM-IMS-Event-Subsystem-Exception");
		fgEventTable.put("0x2001c","WSM-IMS-Auto-Update-Started");
		fgEventTable.put("0x2001d","WSM-IMS-Auto-Update-Complete");
		fgEventTable.put("0x2001e","WSM-IMS-Auto-Update-Failed");
		fgEventTable.put("0x2001f","WSM-IMS-Heartbeat-Recovery");

		//STI EVENTS
		fgEventTable.put("0x40001","WSM-STI-Round-Trip-Time-Violation");	
		// STI violation IDs take odd values 0x40001 through 0x4000b; their even-numbered
		// recoveries are not named here but are mapped onto these entries by recoveryTable.
		fgEventTable.put("0x40003","WSM-STI-Service-Time-Violation");
		fgEventTable.put("0x40005","WSM-STI-Response-Code-Violation");
		fgEventTable.put("0x40007","WSM-STI-Search-String-Violation");
		fgEventTable.put("0x40009","WSM-STI-Search-String-Affirmation-Violation");
		fgEventTable.put("0x4000b","WSM-STI-URL-Violation");

		//QOS EVENTS
		fgEventTable.put("0x80001","WSM-QOS-Round-Trip-Time-Violation");
		// QOS violations follow the same odd and even pairing as STI, with recoveries 0x80002,
		// 0x80004 and 0x80006 mapped in recoveryTable.
		fgEventTable.put("0x80003","WSM-QOS-Service-Time-Violation");
		fgEventTable.put("0x80005","WSM-QOS-Page-Display-Time-Violation");

		//SI Events
		fgEventTable.put("0x100001","WSM-SI-Page-Size-Constraint-Violation");
		// SI events have no recovery entries and defaultSIFormatToTec does not consult
		// recoveryTable, so only these four IDs get names.
		fgEventTable.put("0x100002","WSM-SI-HTTP-Response-Code-Violation");
		fgEventTable.put("0x100003","WSM-SI-Search-String-Violation");
		fgEventTable.put("0x100004","WSM-SI-Search-String-Affirmation-Violation");


		//WCM Events
		fgEventTable.put("0x140001","WCM-Endpoint-File-Manager-Exists-Status-Exist");
		// Some WCM entries are status events without a paired recovery (for example 0x140005 and
		// 0x140016), so the numbering is not a strict odd and even alternation.
		fgEventTable.put("0x140003","WCM-Endpoint-File-Manager-Exists-Status-Not-Exist");
		fgEventTable.put("0x140005","WCM-Endpoint-File-Change-Status-Changed");
		fgEventTable.put("0x140006","WCM-Endpoint-File-Size-Upper-Violation");
		fgEventTable.put("0x140008","WCM-Endpoint-Percentage-Memory-Used-Upper-Violation");
		fgEventTable.put("0x14000a","WCM-Endpoint-Number-of-Threads-Upper-Violation");
		fgEventTable.put("0x14000c","WCM-Endpoint-Process-Percentage-CPU-Upper-Violation");
		fgEventTable.put("0x14000e","WCM-Endpoint-Process-Percentage-Memory-Upper-Violation");
		fgEventTable.put("0x140010","WCM-Endpoint-System-Percentage-CPU-Upper-Violation");
		fgEventTable.put("0x140012","WCM-Endpoint-User-Percentage-CPU-Upper-Violation");
		fgEventTable.put("0x140014","WCM-Endpoint-Total-Percentage-CPU-Upper-Violation");
		fgEventTable.put("0x140016","WCM-Endpoint-Windows-Event-Generated");
		fgEventTable.put("0x140017","WCM-Endpoint-Service-Status-Not-Running");
		fgEventTable.put("0x140019","WCM-Endpoint-Service-Status-Running");
		fgEventTable.put("0x14001b","WCM-Endpoint-Percent-FS-Used-Upper-Violation");
		fgEventTable.put("0x14001d","WCM-Endpoint-KB-FS-Used-Upper-Violation");
		fgEventTable.put("0x14001f","WCM-Endpoint-FS-Inodes-Free-Lower-Violation");
		fgEventTable.put("0x140021","WCM-Endpoint-Percent-FS-Inodes-Free-Lower-Violation");
		fgEventTable.put("0x140023","WCM-Endpoint-Percentage-Disk-Used-Upper-Violation");
		fgEventTable.put("0x140025","WCM-Endpoint-MB-Disk-Used-Upper-Violation");

		//APACHE Events
		fgEventTable.put("0x140027","WCM-Apache-Web-Server-Availability-Not-Available");
		fgEventTable.put("0x140029","WCM-Apache-Requests-Per-Second-Upper-Violation");
		fgEventTable.put("0x14002b","WCM-Apache-K-Bytes-Per-Second-Upper-Violation");

		//IIS Events
		fgEventTable.put("0x14002d","WCM-IIS-Web-Server-Availability-Not-Available");
		fgEventTable.put("0x14002f","WCM-IIS-Percentage-Cache-Hits-Upper-Violation");
		fgEventTable.put("0x140031","WCM-IIS-Requests-Per-Second-Upper-Violation");
		fgEventTable.put("0x140033","WCM-IIS-Bytes-Sent-Per-Second-Upper-Violation");
		fgEventTable.put("0x140035","WCM-IIS-Bytes-Received-Per-Second-Upper-Violation");
		fgEventTable.put("0x140037","WCM-IIS-Current-Anon-Connections-Upper-Violation");
		fgEventTable.put("0x140039","WCM-IIS-Errors-Per-Second-Upper-Violation");

		//IIS ASP Events
		fgEventTable.put("0x14003b","WCM-IIS-Memory-Allocated-ASP-Upper-Violation");
		fgEventTable.put("0x14003d","WCM-IIS-Request-Execution-Time-Upper-Violation");
		fgEventTable.put("0x14003f","WCM-IIS-Request-Wait-Time-ASP-Upper-Violation");
		fgEventTable.put("0x140041","WCM-IIS-Request-Executing-ASP-Upper-Violation");
		fgEventTable.put("0x140043","WCM-IIS-Request-Queued-ASP-Upper-Violation");
		fgEventTable.put("0x140045","WCM-IIS-Current-Session-ASP-Upper-Violation");
		fgEventTable.put("0x140047","WCM-IIS-Transactions-Pending-ASP-Upper-Violation");
		fgEventTable.put("0x140049","WCM-IIS-Transactions-Per-Second-ASP-Upper-Violation");

		//WAS Events
		fgEventTable.put("0x14004b","WCM-WAS-Admin-Server-Status-Not-Available");
		fgEventTable.put("0x14004d","WCM-WAS-Admin-Server-Status-Available");
		fgEventTable.put("0x14004f","WCM-WAS-Application-Server-Status-Not-Available");
		fgEventTable.put("0x140051","WCM-WAS-Application-Server-Status-Available");
		fgEventTable.put("0x140053","WCM-WAS-DB-Connections-Created-Upper-Violation");
		fgEventTable.put("0x140055","WCM-WAS-DB-Connections-Percent-Max-Upper-Violation");
		fgEventTable.put("0x140057","WCM-WAS-DB-Connections-Wait-Time-Upper-Violation");
		fgEventTable.put("0x140059","WCM-WAS-DB-Connections-Threads-Upper-Violation");
		fgEventTable.put("0x14005b","WCM-WAS-DB-EJB-Method-Calls-Upper-Violation");
		fgEventTable.put("0x14005d","WCM-WAS-DB-EJB-Method-Response-Time-Upper-Violation");
		fgEventTable.put("0x14005f","WCM-WAS-DB-EJB-Number-Alive-Upper-Violation");
		fgEventTable.put("0x140061","WCM-WAS-DB-JVM-Percent-Used-Upper-Violation");
		fgEventTable.put("0x140063","WCM-WAS-DB-Number-of-Servlets-Loaded-Upper-Violation");
		fgEventTable.put("0x140065","WCM-WAS-DB-Servlet-Requests-Number-Upper-Violation");
		fgEventTable.put("0x140067","WCM-WAS-DB-Servlet-Response-Time-Upper-Violation");
		fgEventTable.put("0x140069","WCM-WAS-DB-Servlet-Engine-Active-Sessions-Upper-Violation");
		fgEventTable.put("0x14006b","WCM-WAS-DB-Servlet-Eng-Invalid-Sessions-Upper-Violation");
		fgEventTable.put("0x14006d","WCM-WAS-DB-ORB-Threads-Created-Upper-Violation");
		fgEventTable.put("0x14006f","WCM-WAS-DB-ORB-Active-Threads-Upper-Violation");
		fgEventTable.put("0x140071","WCM-WAS-DB-ORB-Number-of-Threads-Upper-Violation");
		fgEventTable.put("0x140073","WCM-WAS-DB-ORB-Threads-Percent-At-Max-Upper-Violation");

		// These IDs end in "1000" to "1006", which are nonzero as hex, so they skip the task
		// formatter and go through the category switch in formatAndQueueEvents. For "0x141000",
		// getEventFamily takes characters 2 to 4, "14", giving family 0x14.
		fgEventTable.put("0x141000","WCM-Task-Start-Exception");
		fgEventTable.put("0x141001","WCM-Task-Start-Failure");
		fgEventTable.put("0x141002","WCM-Task-Start-Success");
		fgEventTable.put("0x141003","WCM-Task-Exec-Exception");
		fgEventTable.put("0x141004","WCM-Task-Exec-Failed");
		fgEventTable.put("0x141005","WCM-Task-Stop-Complete");
		fgEventTable.put("0x141006","WCM-Task-Aborted");

		//QOS Events
		recoveryTable = new Hashtable();
		// Maps a recovery event ID to the violation ID it is forwarded as. Every value in this
		// table is a key of fgEventTable, so the name lookup after remapping finds an entry. Only
		// the QOS, STI and WCM formatters consult it; a recovery ID is never given its own name.
		recoveryTable.put("0x80002","0x80001");
		recoveryTable.put("0x80004","0x80003");
		recoveryTable.put("0x80006","0x80005");

		//STI Events
		recoveryTable.put("0x40002","0x40001");
		recoveryTable.put("0x40004","0x40003");
		recoveryTable.put("0x40006","0x40005");
		recoveryTable.put("0x40008","0x40007");
		recoveryTable.put("0x4000a","0x40009");
		recoveryTable.put("0x4000c","0x4000b");

		//WCM Events
		recoveryTable.put("0x140002","0x140001");
		recoveryTable.put("0x140004","0x140003");
		recoveryTable.put("0x140007","0x140006");
		recoveryTable.put("0x140009","0x140008");
		recoveryTable.put("0x14000b","0x14000a");
		recoveryTable.put("0x14000d","0x14000c");
		recoveryTable.put("0x14000f","0x14000e");
		recoveryTable.put("0x140011","0x140010");
		recoveryTable.put("0x140013","0x140012");
		recoveryTable.put("0x140015","0x140014");
		recoveryTable.put("0x140018","0x140017");
		recoveryTable.put("0x14001a","0x140019");
		recoveryTable.put("0x14001c","0x14001b");
		recoveryTable.put("0x14001e","0x14001d");
		recoveryTable.put("0x140020","0x14001f");
		recoveryTable.put("0x140022","0x140021");
		recoveryTable.put("0x140024","0x140023");
		recoveryTable.put("0x140026","0x140025");

		//APACHE Events
		recoveryTable.put("0x140028","0x140027");
		recoveryTable.put("0x14002a","0x140029");
		recoveryTable.put("0x14002c","0x14002b");

		//IIS Events
		recoveryTable.put("0x14002e","0x14002d");
		recoveryTable.put("0x140030","0x14002f");
		recoveryTable.put("0x140032","0x140031");
		recoveryTable.put("0x140034","0x140033");
		recoveryTable.put("0x140036","0x140035");
		recoveryTable.put("0x140038","0x140037");
		recoveryTable.put("0x14003a","0x140039");

		//IIS ASP Events
		recoveryTable.put("0x14003c","0x14003b");
		recoveryTable.put("0x14003e","0x14003d");
		recoveryTable.put("0x140040","0x14003f");
		recoveryTable.put("0x140042","0x140041");
		recoveryTable.put("0x140044","0x140043");
		recoveryTable.put("0x140046","0x140045");
		recoveryTable.put("0x140048","0x140047");
		recoveryTable.put("0x14004a","0x140049");

		//WAS Events
		recoveryTable.put("0x14004c","0x14004b");
		recoveryTable.put("0x14004e","0x14004d");
		recoveryTable.put("0x140050","0x14004f");
		recoveryTable.put("0x140052","0x140051");
		recoveryTable.put("0x140054","0x140053");
		recoveryTable.put("0x140056","0x140055");
		recoveryTable.put("0x140058","0x140057");
		recoveryTable.put("0x14005a","0x140059");
		recoveryTable.put("0x14005c","0x14005b");
		recoveryTable.put("0x14005e","0x14005d");
		recoveryTable.put("0x140060","0x14005f");
		recoveryTable.put("0x140062","0x140061");
		recoveryTable.put("0x140064","0x140063");
		recoveryTable.put("0x140066","0x140065");
		recoveryTable.put("0x140068","0x140067");
		recoveryTable.put("0x14006a","0x140069");
		recoveryTable.put("0x14006c","0x14006b");
		recoveryTable.put("0x14006e","0x14006d");
		recoveryTable.put("0x140070","0x14006f");
		recoveryTable.put("0x140072","0x140071");
		recoveryTable.put("0x140074","0x140073");
	}  

	/**
	 * Finalize method to log finalized output.
	 */
	protected void finalize() throws Throwable {
		// Finalization can run during shutdown, so the trace service is checked before logging,
		// unlike in the other methods.
		if (fgTraceService != null) {
			fgTraceService.log(1, 1,
					"Instance finalized.");
		}
	}

	/**
	 * Public Constructor.
	 */
	public TECForwardService() {
		// Relies on the static block having loaded the trace service; creating an instance does no
		// further setup, since locale and severity data are built lazily on the first
		// formatAndQueueEvents call.
		fgTraceService.log(3, 1,
				"TECForwardService instance created.");
	}


	/**
	 * Converts an event into a TEC formatted event string and adds it to the
	 * event buffer of the given action type.
	 *
	 * @throws IOException if the event cannot be formatted.
	 */

	public void formatAndQueueEvents(String eventID, 
			int priority, 
			String endpointID, 
			String eventSource, 
			Date eventTime, 
			String recordID,
			String constraintID,
			RBMsg annotation,
			String taskID, 
			String eventRecord,
			int catagory,
			String actionType) throws IOException {

		// Stays null if the category matches no case below, and is passed to bufferTECEvent in any
		// case.
		String tecEventString = null;

		// Trace level 1 marks entry and exit, level 4 the parameters and level 5 results; the same
		// convention runs through every method here.
		fgTraceService.log(1, 1,
				"Entering formatAndQueueEvents(String, int, String, String, Date, String, String, " +
				"RBMsg, String, String, int, String)");

		//
		// Trace input parameters.
		//
		fgTraceService.log(4, 1,
				"formatAndQueueEvents() parameters:");

		fgTraceService.log(4, 1,
				"  eventID:       " + eventID);

		fgTraceService.log(4, 1,
				"  priority:      " + priority);

		fgTraceService.log(4, 1,
				"  endpointID:    " + endpointID);

		fgTraceService.log(4, 1,
				"  eventSource:   " + eventSource);

		fgTraceService.log(4, 1,
				"  eventTime:     " + eventTime);

		fgTraceService.log(4, 1,
				"  recordID:      " + recordID);

		fgTraceService.log(4, 1,
				"  constraintID:  " + constraintID);

		// Parameter tracing renders the annotation in Locale.US regardless of the TEC locale, so
		// trace text can differ in language from the forwarded msg attribute.
		if (annotation != null)
		{
			fgTraceService.log(4, 1,
					"  annotation:  RB(" +
					annotation.getFile() +
					":" +
					annotation.getKey() +
					"):  " +
					annotation.getDisplayString(Locale.US));
		}
		else
		{
			fgTraceService.log(4, 1,
					"  annotation:  " +
					annotation);
		}

		fgTraceService.log(4, 1,
				"  taskID:        " + taskID);

		fgTraceService.log(4, 1,
				"  eventRecord:   " + eventRecord);

		fgTraceService.log(4, 1,
				"  catagory:      " + catagory);

		fgTraceService.log(4, 1,
				"");


		//
		// Store the event information so that it is globally
		// accessible during other method calls.
		//
		this.eventID = eventID;
		// These instance fields carry the current event to markTECEventLostData and
		// fireTECDataLostEvent, which take no parameters; the flag is reset here so a previous
		// event's loss does not trigger a new report.
		this.eventPriority = priority;
		this.dataLost = false;


		//
		// Get the current default locale, and if new,
		// save it as the default value.
		//
		synchronized (TECForwardService.class) {
		// Locks on the class because tecForwardLocale and fgPriorityTable are static; the first
		// caller builds both and later callers find tecForwardLocale set and skip the whole block.
		if (tecForwardLocale == null) {

			try {
				String country = null;                        // Country string from new locale.
				String language = null;                       // Language string from new locale.
				StringTokenizer st = null;                    // Splits the locale string into parts.


				// The starting locale comes from CrossSiteServlet; if that yields null the code
				// falls back to Locale.US before any property override is considered.
				tecForwardLocale = CrossSiteServlet.getOriginalLocale();
				fgTraceService.log(5, 1,
						"Original default TEC forwarding locale:  " +
						tecForwardLocale);

				if (tecForwardLocale == null) {
					tecForwardLocale = Locale.US;
					fgTraceService.log(5, 1,
							"New default TEC forwarding locale:  " +
							tecForwardLocale);
				}


				//
				// Fetch the saved locale value, and if found use the
				// new locale info.
				//
				localeString = fgAgentResources.getString("tecForwardLocale");

				// An empty "tecForwardLocale" value keeps the locale chosen above; a missing key
				// raises MissingResourceException, which the catch below absorbs with the same
				// effect.
				if ((localeString != null) && (localeString.length() > 0)) {

					//
					// Break up the locale into it's country and language parts.
					//
					st = new StringTokenizer(localeString,"_");
					// Exactly two "_"-separated parts are required, so "en" or "en_US_POSIX" is
					// ignored and the earlier locale stays.
					if ((st != null) && (st.countTokens() == 2)) {
						language = st.nextToken();
						country = st.nextToken();

						//
						// Check the results and create the new locale, but
						// only if both options are valid.
						//
						if ((language != null) && (language.length() == 2) && 
								(country != null) && (country.length() == 2)) {
							// Both parts must be exactly two characters: "fr_FR" gives language
							// "fr" and country "FR", while "fra_FR" leaves the locale unchanged
							// although the "Updated" trace line still prints.
							tecForwardLocale = new Locale(language,country);
						}

						fgTraceService.log(5, 1,
								"Updated TEC forwarding locale:  " +
								tecForwardLocale);
					}
				}
			} catch (MissingResourceException x) {
				//
				// Do nothing and continue on with the default current locale setting.
				//
			}

			//
			// Set up the priority strings that are recognized by TEC.
			//
			if (fgPriorityTable == null) {
				// Severity strings are resolved once from keys "tec_priority_10" through
				// "tec_priority_60" in the tecForwardLocale chosen above, so a later locale
				// setting change does not alter them. defaultTECEventFormat looks priorities up
				// here, using the value for 10 when a priority is outside 10 to 60.
				fgPriorityTable = new Hashtable();
				fgPriorityTable.put(new Integer(10),new RBMsg("tec_priority_" +
						new Integer(10).toString(),
						"com.syrerio.xtela.core.framework.event.EventHandlerMessages",
						null).getDisplayString(tecForwardLocale));
				fgPriorityTable.put(new Integer(20),new RBMsg("tec_priority_" +
						new Integer(20).toString(),
						"com.syrerio.xtela.core.framework.event.EventHandlerMessages",
						null).getDisplayString(tecForwardLocale));
				fgPriorityTable.put(new Integer(30),new RBMsg("tec_priority_" +
						new Integer(30).toString(),
						"com.syrerio.xtela.core.framework.event.EventHandlerMessages",
						null).getDisplayString(tecForwardLocale));
				fgPriorityTable.put(new Integer(40),new RBMsg("tec_priority_" +
						new Integer(40).toString(),
						"com.syrerio.xtela.core.framework.event.EventHandlerMessages",
						null).getDisplayString(tecForwardLocale));
				fgPriorityTable.put(new Integer(50),new RBMsg("tec_priority_" +
						new Integer(50).toString(),
						"com.syrerio.xtela.core.framework.event.EventHandlerMessages",
						null).getDisplayString(tecForwardLocale));
				fgPriorityTable.put(new Integer(60),new RBMsg("tec_priority_" +
						new Integer(60).toString(),
						"com.syrerio.xtela.core.framework.event.EventHandlerMessages",
						null).getDisplayString(tecForwardLocale));
			}
		}
		}


		//
		// Task events (lowest four hex digits are zero) use the task formatter,
		// all others are formatted by category.
		//
		if (Integer.valueOf(eventID.substring(eventID.length()-4),16).intValue() == 0) {
			// Task events are recognized by their last four hex characters being zero: "0x140000"
			// yields "0000", value 0, so it goes here, while "0x140001" yields "0001", value 1,
			// and goes to the category switch. An ID shorter than four characters or not hex here
			// throws.
			tecEventString = defaultTASKFormatToTec(eventID,
					priority,
					endpointID,
					eventSource,
					eventTime,
					recordID,
					constraintID,
					annotation,
					taskID,
					eventRecord);
		} else {
			// The case values 16, 4, 8, 20 and 2 are the decimal forms of 0x10, 0x4, 0x8, 0x14 and
			// 0x2, the same numbers getEventFamily yields for the SI, STI, QOS, WCM and IMS IDs in
			// fgEventTable, such as "0x100001" giving "10" or "0x40001" giving "4".
			switch (catagory) {
				case 16:
					tecEventString = defaultSIFormatToTec(eventID,
							priority,
							endpointID,
							eventSource,
							eventTime,
							recordID,
							constraintID,
							annotation,
							taskID,
							eventRecord);
					break;
				case 4:
					tecEventString = defaultSTIFormatToTec(eventID,
							priority,
							endpointID,
							eventSource,
							eventTime,
							recordID,
							constraintID,
							annotation,
							taskID,
							eventRecord);
					break;
				case 8:
					tecEventString = defaultQOSFormatToTec(eventID,
							priority,
							endpointID,
							eventSource,
							eventTime,
							recordID,
							constraintID,
							annotation,
							taskID,
							eventRecord);
					break;
				case 20:
					tecEventString = defaultWCMFormatToTec(eventID,
							priority,
							endpointID,
							eventSource,
							eventTime,
							recordID,
							constraintID,
							annotation,
							taskID,
							eventRecord);
					break;
				case 2:
					tecEventString = defaultIMSFormatToTec(eventID,
							priority,
							endpointID,
							eventSource,
							eventTime,
							recordID,
							constraintID,
							annotation,
							taskID,
							eventRecord);
					break;
				default:
					break;
			}
		}


		//
		// Add the current TEC Event string to the buffer.
		//
		bufferTECEvent(tecEventString,actionType);


		//
		// Test to see if the data for an event is lost and send a message out.
		//
		if (wasDataLost()) {
			// Runs after buffering, so the original event is queued before the lost-data event it
			// causes, and checks the flag that every helper called during formatting may have set.
			fireTECDataLostEvent();
		}


		//
		// Trace exit.
		//
		fgTraceService.log(1, 1,
				"Exiting formatAndQueueEvents(String, int, String, String, Date, String, String, " +
				"RBMsg, String, String, int, String)");
	}


	/**
	 * Appends a formatted event to the buffer for its action type while holding TECEventsLockObj,
	 * the same lock getEvents takes, so an event is never split between a drain and an append. An
	 * actionType equal to neither Action.TEC nor Action.TESM is traced and dropped.
	 */
	private void bufferTECEvent(String tecEvent, String actionType) {
		synchronized (TECEventsLockObj) {

			//
			// Trace input parameter.
			//
			fgTraceService.log(1, 1,
					"Entering bufferTECEvent(String, String)");

			fgTraceService.log(4, 1,
					"bufferTECEvent(String, String) parameters:");

			fgTraceService.log(4, 1,
					"  tecEvent:    " + tecEvent);

			fgTraceService.log(4, 1,
					"  actionType:  " + actionType);


			// equals is called on actionType, so a null action type throws here, inside the lock.
			if (actionType.equals(Action.TEC)) {
				// With an unset buffer the event simply becomes the buffer contents; no trimming
				// is needed.
				if (TECEvents == null) {
					TECEvents = tecEvent;
				} else {

					//
					// Use this routine to clean up the size of a buffer by removing
					// the oldest information first, and only when the buffer is too large.
					//
					int buffersize = 3145728; // 3 megabytes
					// Trimming happens before the append and only when the buffer already exceeds
					// 3145728 characters (3 x 1024 x 1024). For a 3145800-character buffer the
					// search starts at index 72; if the first "END\n " after that is at 100,
					// everything up to index 105 is discarded, dropping whole oldest events.
					if (TECEvents.length() > buffersize) {
						int start_cut_off = TECEvents.length() - buffersize;
						String boundaryMarker = "END\n ";
						int boundaryLocation = TECEvents.indexOf(boundaryMarker, start_cut_off);
						// If no marker follows the cut-off point, nothing is trimmed and the
						// buffer keeps growing; trimming depends on every buffered event ending
						// with the exact marker, including its trailing space.
						if (boundaryLocation != -1) {
							TECEvents = TECEvents.substring(boundaryLocation + boundaryMarker.length());
						}
					}
					// The new event is appended after trimming, so the buffer can exceed the limit
					// by up to one event until the next call.
					TECEvents = TECEvents + tecEvent;
				}

				//
				// Trace the information.
				//
				if (fgTraceService != null) {
					fgTraceService.log(5, 1, 
							"");
					fgTraceService.log(5, 1, 
							"Formatted TEC Event:  " + tecEvent);
					fgTraceService.log(5, 1, 
							"");
				}
			}

			// Same append-and-trim rules as the TEC buffer; the two checks are independent ifs, so
			// each buffer is handled on its own path.
			if (actionType.equals(Action.TESM)) {
				if (TESMEvents == null) {
					TESMEvents = tecEvent;
				} else {

					//
					// Use this routine to clean up the size of a buffer by removing
					// the oldest information first, and only when the buffer is too large.
					//
					int buffersize = 3145728; // 3 megabytes
					// Uses the same 3145728-character limit and "END\n " boundary as the TEC
					// buffer above.
					if (TESMEvents.length() > buffersize) {
						int start_cut_off = TESMEvents.length() - buffersize;
						String boundaryMarker = "END\n ";
						int boundaryLocation = TESMEvents.indexOf(boundaryMarker, start_cut_off);
						if (boundaryLocation != -1) {
							TESMEvents = TESMEvents.substring(boundaryLocation + boundaryMarker.length());
						}
					}
					TESMEvents = TESMEvents + tecEvent;
				}

				//
				// Trace the information.
				//
				if (fgTraceService != null) {
					fgTraceService.log(5, 1, 
							"");
					fgTraceService.log(5, 1, 
							"Formatted TESM Event:  " + tecEvent);
					fgTraceService.log(5, 1, 
							"");
				}
			}

			//
			// Trace exit.
			//
			fgTraceService.log(1, 1, 
					"Exiting bufferTECEvent(String, String)");
		}
	}


	/**
	 * Builds a task event: event name, endpoint name, task name when recordID is present,
	 * task-specific annotation fields, then the common attributes, closed by the END marker. Each
	 * appended value has ';' and "'" replaced by spaces so it cannot break the attribute syntax.
	 */
	private String defaultTASKFormatToTec(String eventID, 
			int priority, 
			String endpointID, 
			String eventSource, 
			Date eventTime, 
			String recordID,
			String constraintID,
			RBMsg annotation,
			String taskID, 
			String eventRecord) throws IOException {

		String status = null;
		String formattedTECString = null;   // Default return value.


		fgTraceService.log(1, 1,
				"Entering defaultTASKFormatToTec(String, int, String, String, String, String, String, String)");

		//
		// Trace input parameters.
		//
		fgTraceService.log(4, 1,
				"defaultTASKFormatToTec() parameters:");

		fgTraceService.log(4, 1,
				"  eventID:       " + eventID);

		fgTraceService.log(4, 1,
				"  priority:      " + priority);

		fgTraceService.log(4, 1,
				"  endpointID:    " + endpointID);

		fgTraceService.log(4, 1,
				"  eventSource:   " + eventSource);

		fgTraceService.log(4, 1,
				"  eventTime:     " + eventTime);

		fgTraceService.log(4, 1,
				"  recordID:      " + recordID);

		fgTraceService.log(4, 1,
				"  constraintID:  " + constraintID);

		if (annotation != null) {
			fgTraceService.log(4, 1,
					"  annotation:  RB(" +
					annotation.getFile() +
					":" +
					annotation.getKey() +
					"):  " +
					annotation.getDisplayString(Locale.US));
		}
		else {
			fgTraceService.log(4, 1,
					"  annotation:  " +
					annotation);
		}

		fgTraceService.log(4, 1,
				"  taskID:          " + taskID);

		fgTraceService.log(4, 1,
				"  eventRecord:     " + eventRecord);

		fgTraceService.log(4, 1,
				"");


		//
		// Add the framework specific items to the event message for TEC.
		//
		formattedTECString = new StringBuffer().append( (String)fgEventTable.get(eventID) ).append(";").toString();


		// Endpoint name is read from the database through getEndPointName; a blank name sets the
		// lost-data flag there.
		if (formattedTECString != null) {
			formattedTECString = new StringBuffer().append( formattedTECString ).append("endpointName='").append( purgeSemiColons(getEndPointName(endpointID)).replace('\'',' ') ).append("';").toString();
		}

		// The task name is added only when recordID is non-null, but the lookup itself uses
		// taskID; getTaskName maps the event's family to a task type.
		if (formattedTECString != null && recordID != null) {
			formattedTECString = new StringBuffer().append( formattedTECString ).append("taskName='").append( purgeSemiColons(getTaskName(eventID,taskID)).replace('\'',' ') ).append("';").toString();
		}

		//
		// Insert the specific task information into the message.
		//
		formattedTECString = specificTASKEventFormat(formattedTECString,
				eventID,
				annotation);


		//
		// Let's add the general TEC event formatting information.
		//
		formattedTECString = defaultTECEventFormat(formattedTECString,
				priority, 
				endpointID,
				eventTime,
				annotation);

		// Every formatter ends with this same "END\n " marker, which bufferTECEvent uses as the
		// event boundary when trimming.
		if (formattedTECString != null) {
			formattedTECString = new StringBuffer().append( formattedTECString ).append("END\n ").toString();
		}

		fgTraceService.log(5, 1,
				"Returned result:           " + formattedTECString);

		// length() is called on the result, so this method relies on the string being non-null at
		// this point.
		fgTraceService.log(5, 1,
				"Returned result.length():  " + formattedTECString.length());

		fgTraceService.log(1, 1,
				"Exiting defaultTASKFormatToTec(String, int, String, String, String, String, String, String)");

		return formattedTECString;
	}


	/**
	 * Adds attributes drawn from the annotation's parameters, chosen by the task event ID, the
	 * annotation's bundle and its key. A parameter count that differs from what a key expects sets
	 * the lost-data flag and adds nothing for that key; a null parameter is simply skipped.
	 */
	private String specificTASKEventFormat(String formattedTECString, String eventID, RBMsg annotation) {
		String key = null;
		String file = null;
		Serializable parms[] = null;


		//
		// Initialize variables that may be used.
		//
		if (annotation != null) {
			// Key, file and parameters are read only when an annotation exists; the branch below
			// also requires a non-null annotation, so these are never dereferenced while null.
			key = annotation.getKey();
			file = annotation.getFile();
			parms = annotation.getParmeters();
		}


		fgTraceService.log(1, 1,
				"Entering specificTASKEventFormat(String, String, RBMsg)");

		//
		// Trace input parameters.
		//
		fgTraceService.log(4, 1,
				"specificTASKEventFormat() parameters:");

		fgTraceService.log(4, 1,
				"  formattedTECString:  " + formattedTECString);

		fgTraceService.log(4, 1,
				"  eventID:             " + eventID);

		if (annotation != null) {
			fgTraceService.log(4, 1,
					"  annotation:  RB(" +
					annotation.getFile() +
					":" +
					annotation.getKey() +
					"):  " +
					annotation.getDisplayString(Locale.US));
		}
		else {
			fgTraceService.log(4, 1,
					"  annotation:  " +
					annotation);
		}

		fgTraceService.log(4, 1,
				"");


		//
		// Add the Task specific items to the event message for TEC depending
		// on the event type.
		//
		if (formattedTECString != null && annotation != null) {


			//
			// Handle the STI specific events (40XXX).
			//
			if (eventID.equals("0x40000") &&  file.equals(STI_MESSAGES_1)) {

				// Keys "001" to "004" carry one parameter, the job name; "005" and "006" carry
				// two, job name and message file.
				if (key.equals("001") || key.equals("002") || key.equals("003") ||
						key.equals("004")) {
					if (parms.length == 1) {

						if (parms[0] != null) {
							formattedTECString = new StringBuffer().append( formattedTECString ).append("jobName='").append( purgeSemiColons(formatData(parms[0])).replace('\'',' ') ).append("';").toString();
						}
					}
					else {
						// A wrong parameter count is recorded through the instance flag rather
						// than an exception, so formatting continues and fireTECDataLostEvent
						// reports it after buffering.
						markTECEventLostData();
					}
				}

				if (key.equals("005") || key.equals("006")) {
					if (parms.length == 2) {
						if (parms[0] != null) {
							formattedTECString = new StringBuffer().append( formattedTECString ).append("jobName='").append( purgeSemiColons(formatData(parms[0])).replace('\'',' ') ).append("';").toString();
						}
						if (parms[1] != null) {
							formattedTECString = new StringBuffer().append( formattedTECString ).append("messageFile='").append( purgeSemiColons(formatData(parms[1])).replace('\'',' ') ).append("';").toString();
						}
					}
					else {
						markTECEventLostData();
					}
				}
			}


			//
			// Handle the QOS specific events (80XXX).
			//
			if (eventID.equals("0x80000") && file.equals(QOS_MESSAGES)) {
				// Key "003" needs three parameters: job name, task status, and a third value
				// written as "ui=" with no quotes.
				if (key.equals("003")) {
					if (parms.length == 3) {
						if (parms[0] != null) {
							formattedTECString = new StringBuffer().append( formattedTECString ).append("jobName='").append( purgeSemiColons(formatData(parms[0])).replace('\'',' ') ).append("';").toString();
						}
						if (parms[1] != null) {
							formattedTECString = new StringBuffer().append( formattedTECString ).append("taskStatus='").append( purgeSemiColons(formatData(parms[1])).replace('\'',' ') ).append("';").toString();
						}
						if (parms[2] != null) {
							// Unquoted attributes like this one skip purgeSemiColons and quote
							// replacement, unlike the quoted attributes around them.
							formattedTECString = new StringBuffer().append( formattedTECString ).append("ui=").append( formatData(parms[2]) ).append(";").toString();
						}
					}
					else {
						markTECEventLostData();
					}
				}
			}


			//
			// Handle the SWT specific events (100XXX).
			//
			if (eventID.equals("0x100000") && file.equals(CRAWLER_MESSAGES)) {
				// The crawler task uses four keys: "001" (job and message), "003" (job), "004"
				// (system) and "005" (system and event); each checks its own parameter count.
				if (key.equals("001")) {
					if (parms.length == 2) {
						if (parms[0] != null) {
							formattedTECString = new StringBuffer().append( formattedTECString ).append("jobName='").append( purgeSemiColons(formatData(parms[0])).replace('\'',' ') ).append("';").toString();
						}
						if (parms[1] != null) {
							formattedTECString = new StringBuffer().append( formattedTECString ).append("message='").append( purgeSemiColons(formatData(parms[1])).replace('\'',' ') ).append("';").toString();
						}
					}
					else {
						markTECEventLostData();
					}
				}

				if (key.equals("003")) {
					if (parms.length == 1) {
						if (parms[0] != null) {
							formattedTECString = new StringBuffer().append( formattedTECString ).append("jobName='").append( purgeSemiColons(formatData(parms[0])).replace('\'',' ') ).append("';").toString();
						}
					}
					else {
						markTECEventLostData();
					}
				}

				if (key.equals("004")) {
					if (parms.length == 1) {
						if (parms[0] != null) {
							formattedTECString = new StringBuffer().append( formattedTECString ).append("system='").append( purgeSemiColons(formatData(parms[0])).replace('\'',' ') ).append("';").toString();
						}
					}
					else {
						markTECEventLostData();
					}
				}

				if (key.equals("005")) {
					if (parms.length == 2) {
						if (parms[0] != null) {
							formattedTECString = new StringBuffer().append( formattedTECString ).append("system='").append( purgeSemiColons(formatData(parms[0])).replace('\'',' ') ).append("';").toString();
						}
						if (parms[1] != null) {
							formattedTECString = new StringBuffer().append( formattedTECString ).append("event='").append( purgeSemiColons(formatData(parms[1])).replace('\'',' ') ).append("';").toString();
						}
					}
					else {
						markTECEventLostData();
					}
				}
			}


			//
			// Handle the SWA specific events (120XXX).
			//
			if (eventID.equals("0x120000")) {
				// Task 0x120000 accepts two bundles: the first distinguishes one-parameter keys
				// from keys "004" and "008" carrying a task name and error message; the second
				// knows only two keys, each with one task name.
				if (file.equals(CSWA_MESSAGES)) {
					if (key.equals("001") || key.equals("002") || key.equals("005") ||
							key.equals("006") || key.equals("007") ||
							key.equals("016")) {
						if (parms.length == 1) {
							if (parms[0] != null) {
								formattedTECString = new StringBuffer().append( formattedTECString ).append("taskName='").append( purgeSemiColons(formatData(parms[0])).replace('\'',' ') ).append("';").toString();
							}
						}
						else {
							markTECEventLostData();
						}
					}

					if (key.equals("004") || key.equals("008")) {
						if (parms.length == 2) {
							if (parms[0] != null) {
								formattedTECString = new StringBuffer().append( formattedTECString ).append("taskName='").append( purgeSemiColons(formatData(parms[0])).replace('\'',' ') ).append("';").toString();
							}
							if (parms[1] != null) {
								formattedTECString = new StringBuffer().append( formattedTECString ).append("errorMessage='").append( purgeSemiColons(formatData(parms[1])).replace('\'',' ') ).append("';").toString();
							}
						}
						else {
							markTECEventLostData();
						}
					}
				}
				else if (file.equals(CSWA_MESSAGES_2)) {
					// Keys in this bundle are symbolic names rather than numbers; any other key
					// adds nothing and sets no flag.
					if (key.equals("ENDPOINT_DBCONFIG_MISSING") || key.equals("TASK_BEGIN")) {
						if (parms.length == 1) {
							if (parms[0] != null) {
								formattedTECString = new StringBuffer().append( formattedTECString ).append("taskName='").append( purgeSemiColons(formatData(parms[0])).replace('\'',' ') ).append("';").toString();
							}
						}
						else {
							markTECEventLostData();
						}
					}
				}
			}


			//
			// Handle the WCM specific events (140XXX).
			//
			if (eventID.equals("0x140000")) {
			}


			//
			// Handle the WCM specific events (180XXX).
			//

			if (eventID.equals("0x180000")) {
			}
		}


		// The trace and the return hand back the input string when no branch matched, so callers
		// always get at least what they passed in.
		fgTraceService.log(5, 1,
				"Returned result:           " + formattedTECString);

		fgTraceService.log(5, 1,
				"Returned result.length():  " + formattedTECString.length());

		fgTraceService.log(1, 1,
				"Exiting specificTASKEventFormat(String, String, RBMsg)");

		return formattedTECString;
	}


	/**
	 * Builds an IMS event. Unlike the other formatters it appends the common attributes before the
	 * endpoint name, adds no task name, has no annotation-specific step and does no recovery
	 * lookup.
	 */
	private String defaultIMSFormatToTec(String eventID, 
			int priority, 
			String endpointID, 
			String eventSource, 
			Date eventTime, 
			String recordID,
			String constraintID,
			RBMsg annotation,
			String taskID, 
			String eventRecord) throws IOException {

		String formattedTECString = null;      // Default return value.


		fgTraceService.log(1, 1,
				"Entering defaultIMSFormatToTec(String, int, String, String, String, String, String, String)");

		//
		// Trace input parameters.
		//
		fgTraceService.log(4, 1,
				"defaultIMSFormatToTec() parameters:");

		fgTraceService.log(4, 1,
				"  eventID:       " + eventID);

		fgTraceService.log(4, 1,
				"  priority:      " + priority);

		fgTraceService.log(4, 1,
				"  endpointID:    " + endpointID);

		fgTraceService.log(4, 1,
				"  eventSource:   " + eventSource);

		fgTraceService.log(4, 1,
				"  eventTime:     " + eventTime);

		fgTraceService.log(4, 1,
				"  recordID:      " + recordID);

		fgTraceService.log(4, 1,
				"  constraintID:  " + constraintID);

		if (annotation != null) {
			fgTraceService.log(4, 1,
					"  annotation:  RB(" +
					annotation.getFile() +
					":" +
					annotation.getKey() +
					"):  " +
					annotation.getDisplayString(Locale.US));
		}
		else {
			fgTraceService.log(4, 1,
					"  annotation:  " +
					annotation);
		}


		fgTraceService.log(4, 1,
				"  taskID:        " + taskID);

		fgTraceService.log(4, 1,
				"  eventRecord:   " + eventRecord);

		fgTraceService.log(4, 1,
				"");


		//
		// Add the framework specific items to the event message for TEC.
		//
		formattedTECString = new StringBuffer().append( (String)fgEventTable.get(eventID) ).append(";").toString();


		//
		// Let's add the general TEC event formatting information.
		//
		formattedTECString = defaultTECEventFormat(formattedTECString,
				priority, 
				endpointID,
				eventTime,
				annotation);


		//
		// Add the endpoint name.
		//
		if (formattedTECString != null) {
			// The endpoint name is looked up here and again inside defaultTECEventFormat for
			// adapter_host and hostname, so each IMS event reads the endpoint from the database
			// three times.
			formattedTECString = new StringBuffer().append( formattedTECString ).append("endpointName='").append( purgeSemiColons(getEndPointName(endpointID)).replace('\'',' ') ).append("';").toString();
		}


		if (formattedTECString != null) {
			formattedTECString = new StringBuffer().append( formattedTECString ).append("END\n ").toString();
		}

		fgTraceService.log(5, 1,
				"Returned result:           " + formattedTECString);

		fgTraceService.log(5, 1,
				"Returned result.length():  " + formattedTECString.length());

		fgTraceService.log(1, 1,
				"Exiting defaultIMSFormatToTec(String, int, String, String, String, String, String, String)");


		return formattedTECString;
	}


	/**
	 * Builds an SI event with the same order as the task formatter, except that the task name is
	 * always added and the SI-specific fields come from specificSIEventFormat.
	 */
	private String defaultSIFormatToTec(String eventID, 
			int priority, 
			String endpointID, 
			String eventSource, 
			Date eventTime, 
			String recordID,
			String constraintID,
			RBMsg annotation,
			String taskID, 
			String eventRecord) throws IOException {

		Hashtable h  = null;
		String method = null;
		String formattedTECString = null;      // Default return value.


		fgTraceService.log(1, 1,
				"Entering defaultSIFormatToTec(String, int, String, String, Date, String, String, RBMsg, String, String)");

		//
		// Trace input parameters.
		//
		fgTraceService.log(4, 1,
				"defaultSIFormatToTec() parameters:");

		fgTraceService.log(4, 1,
				"  eventID:       " + eventID);

		fgTraceService.log(4, 1,
				"  priority:      " + priority);

		fgTraceService.log(4, 1,
				"  endpointID:    " + endpointID);

		fgTraceService.log(4, 1,
				"  eventSource:   " + eventSource);

		fgTraceService.log(4, 1,
				"  eventTime:     " + eventTime);

		fgTraceService.log(4, 1,
				"  recordID:      " + recordID);

		fgTraceService.log(4, 1,
				"  constraintID:  " + constraintID);

		if (annotation != null) {
			fgTraceService.log(4, 1,
					"  annotation:  RB(" +
					annotation.getFile() +
					":" +
					annotation.getKey() +
					"):  " +
					annotation.getDisplayString(Locale.US));
		}
		else {
			fgTraceService.log(4, 1,
					"  annotation:  " +
					annotation);
		}

		fgTraceService.log(4, 1,
				"  taskID:        " + taskID);

		fgTraceService.log(4, 1,
				"  eventRecord:   " + eventRecord);

		fgTraceService.log(4, 1,
				"");


		//
		// Add the framework specific items to the event message for TEC.
		//
		formattedTECString = new StringBuffer().append( (String)fgEventTable.get(eventID) ).append(";").toString();


		if (formattedTECString != null) {
			formattedTECString = new StringBuffer().append( formattedTECString ).append("endpointName='").append( purgeSemiColons(getEndPointName(endpointID)).replace('\'',' ') ).append("';").toString();
		}

		if (formattedTECString != null) {
			// No recordID condition here: SI events always get a task name, looked up with taskID
			// and the family derived from eventID.
			formattedTECString = new StringBuffer().append( formattedTECString ).append("taskName='").append( purgeSemiColons(getTaskName(eventID,taskID)).replace('\'',' ') ).append("';").toString();
		}


		//
		// Insert the specific task information into the message.
		//
		formattedTECString = specificSIEventFormat(formattedTECString,
				eventID,
				annotation);


		//
		// Let's add the general TEC event formatting information.
		//
		formattedTECString = defaultTECEventFormat(formattedTECString,
				priority, 
				endpointID,
				eventTime,
				annotation);

		if (formattedTECString != null) {
			formattedTECString = new StringBuffer().append( formattedTECString ).append("END\n ").toString();
		}

		fgTraceService.log(5, 1,
				"Returned result:           " + formattedTECString);

		fgTraceService.log(5, 1,
				"Returned result.length():  " + formattedTECString.length());

		fgTraceService.log(1, 1,
				"Exiting defaultSIFormatToTec(String, int, String, String, Date, String, String, RBMsg, String, String)");

		return formattedTECString;
	}


	/**
	 * Only crawler-bundle annotations are handled, and only key "002" with four parameters: job
	 * name and location first, then two values whose attribute names depend on which SI event ID
	 * this is.
	 */
	private String specificSIEventFormat(String formattedTECString, String eventID, RBMsg annotation) {
		Serializable parms[] = null;     // The performance annotation parameters.
		String key = null;          // The performance annotation key string.
		String file = null;         // The performance annotation file string.


		//
		// Initialize variables that may be used.
		//
		if (annotation != null) {
			key = annotation.getKey();
			file = annotation.getFile();
			parms = annotation.getParmeters();
		}


		fgTraceService.log(1, 1,
				"Entering specificSIEventFormat(String, String, RBMsg)");

		//
		// Trace input parameters.
		//
		fgTraceService.log(4, 1,
				"specificSIEventFormat() parameters:");

		fgTraceService.log(4, 1,
				"  formattedTECString:  " + formattedTECString);

		fgTraceService.log(4, 1,
				"  eventID:             " + eventID);

		if (annotation != null) {
			fgTraceService.log(4, 1,
					"  annotation:  RB(" +
					annotation.getFile() +
					":" +
					annotation.getKey() +
					"):  " +
					annotation.getDisplayString(Locale.US));
		}
		else {
			fgTraceService.log(4, 1,
					"  annotation:  " +
					annotation);
		}

		fgTraceService.log(4, 1,
				"");


		//
		// Add the Task specific items to the event message for TEC depending
		// on the event type.
		//
		if (formattedTECString != null && annotation != null) {

			//
			// Handle the CrawlerMessage specific events.
			//
			if (file.equals(CRAWLER_MESSAGES)) {

				// Any crawler key other than "002" sets the lost-data flag through the else branch
				// below; annotations from other bundles set nothing.
				if (key.equals("002")) {
					if (parms.length == 4) {
						if (parms[0] != null) {
							formattedTECString = new StringBuffer().append( formattedTECString ).append("jobName='").append( purgeSemiColons(formatData(parms[0])).replace('\'',' ') ).append("';").toString();
						}

						if (parms[1] != null) {
							formattedTECString = new StringBuffer().append( formattedTECString ).append("location='").append( purgeSemiColons(formatData(parms[1])).replace('\'',' ') ).append("';").toString();
						}
					}
					else {
						markTECEventLostData();
					}

					// Page size values are written unquoted, while response code and search string
					// values below are quoted and cleaned, matching the kind of data each carries.
					if (parms.length == 4 && eventID.equals("0x100001")) {
						if (parms[2] != null) {
							formattedTECString = new StringBuffer().append( formattedTECString ).append("pageSizeValue=").append( formatData(parms[2]) ).append(";").toString();
						}

						if (parms[3] != null) {
							formattedTECString = new StringBuffer().append( formattedTECString ).append("pageSizeConstraint=").append( formatData(parms[3]) ).append(";").toString();
						}
					}

					// Each SI event ID selects its own attribute names for parameters 2 and 3; an
					// SI ID outside 0x100001 to 0x100004 still gets job name and location but
					// nothing more.
					if (parms.length == 4 && eventID.equals("0x100002")) {
						if (parms[2] != null) {
							formattedTECString = new StringBuffer().append( formattedTECString ).append("responseCodeValue='").append( purgeSemiColons(formatData(parms[2])).replace('\'',' ') ).append("';").toString();
						}

						if (parms[3] != null) {
							formattedTECString = new StringBuffer().append( formattedTECString ).append("responseCodeConstraint='").append( purgeSemiColons(formatData(parms[3])).replace('\'',' ') ).append("';").toString();
						}
					}

					if (parms.length == 4 && eventID.equals("0x100003")) {
						if (parms[2] != null) {
							formattedTECString = new StringBuffer().append( formattedTECString ).append("searchStringValue='").append( purgeSemiColons(formatData(parms[2])).replace('\'',' ') ).append("';").toString();
						}

						if (parms[3] != null) {
							formattedTECString = new StringBuffer().append( formattedTECString ).append("searchStringConstraint='").append( purgeSemiColons(formatData(parms[3])).replace('\'',' ') ).append("';").toString();
						}
					}

					if (parms.length == 4 && eventID.equals("0x100004")) {
						if (parms[2] != null) {
							formattedTECString = new StringBuffer().append( formattedTECString ).append("searchStringAffirmationValue='").append( purgeSemiColons(formatData(parms[2])).replace('\'',' ') ).append("';").toString();
						}

						if (parms[3] != null) {
							formattedTECString = new StringBuffer().append( formattedTECString ).append("searchStringAffirmationConstraint='").append( purgeSemiColons(formatData(parms[3])).replace('\'',' ') ).append("';").toString();
						}
					}
				}
				else {
					// Crawler annotations whose key is not "002" are counted as lost data for SI
					// events.
					markTECEventLostData();
				}
			}
		}


		fgTraceService.log(5, 1,
				"Returned result:           " + formattedTECString);

		fgTraceService.log(5, 1,
				"Returned result.length():  " + formattedTECString.length());

		fgTraceService.log(1, 1,
				"Exiting specificSIEventFormat(String, String, RBMsg)");

		return formattedTECString;
	}


	/**
	 * Builds a QOS event. A recovery ID is first replaced by its violation ID and the priority
	 * forced to 20, so the rest of the method, including the name lookup and the QOS-specific
	 * fields, sees the violation ID.
	 */
	private String defaultQOSFormatToTec(String eventID, 
			int priority, 
			String endpointID, 
			String eventSource, 
			Date eventTime, 
			String recordID,
			String constraintID,
			RBMsg annotation,
			String taskID, 
			String eventRecord) throws IOException {

		String newEventID = null;        // The recovery event ID replacing the current event ID.
		String formattedTECString = null;   // Default return value.
		// EventIdToName is used here only to make the trace lines readable.
		EventIdToName eitn = new EventIdToName();  //event to name


		fgTraceService.log(1, 1,
				"Entering defaultQOSFormatToTec(String, int, String, String, Date, String, String, RBMsg, String, String)");

		//
		// Trace input parameters.
		//
		fgTraceService.log(4, 1,
				"defaultQOSFormatToTec() parameters:");

		fgTraceService.log(4, 1,
				"  eventID:       " + eventID);

		fgTraceService.log(4, 1,
				"  priority:      " + priority);

		fgTraceService.log(4, 1,
				"  endpointID:    " + endpointID);

		fgTraceService.log(4, 1,
				"  eventSource:   " + eventSource);

		fgTraceService.log(4, 1,
				"  eventTime:     " + eventTime);

		fgTraceService.log(4, 1,
				"  recordID:      " + recordID);

		fgTraceService.log(4, 1,
				"  constraintID:  " + constraintID);

		if (annotation != null) {
			fgTraceService.log(4, 1,
					"  annotation:  RB(" +
					annotation.getFile() +
					":" +
					annotation.getKey() +
					"):  " +
					annotation.getDisplayString(Locale.US));
		}
		else {
			fgTraceService.log(4, 1,
					"  annotation:  " +
					annotation);
		}

		fgTraceService.log(4, 1,
				"  taskID:        " + taskID);

		fgTraceService.log(4, 1,
				"  eventRecord:   " + eventRecord);

		fgTraceService.log(4, 1,
				"");


		//
		// Check for an event ID recovery.
		//
		newEventID = (String)recoveryTable.get(eventID);
		// Example: "0x80002" maps to "0x80001", so the event is named
		// "WSM-QOS-Round-Trip-Time-Violation" and carries priority 20, which defaultTECEventFormat
		// turns into the localized tec_priority_20 string.
		if (newEventID != null) {
			fgTraceService.log(5, 1,
					eitn.getEventName(eventID) + " event ID converted to " + eitn.getEventName(newEventID) +  ".");

			eventID = newEventID;

			// A recovery is forwarded as its violation event with harmless priority.
			priority = 20;
			// The local eventID and priority change, but the instance fields set in
			// formatAndQueueEvents keep the original values, so a lost-data report names the
			// recovery ID and its first priority.
			fgTraceService.log(5, 1,
					eitn.getEventName(eventID) + " event priority changed to HARMLESS (20).");
		}
		else {
			fgTraceService.log(5, 1,
					"Original event, " + eitn.getEventName(eventID) + ", and priority, (" + priority + ")" +
					", was not changed.");
		}


		//
		// Add the framework specific items to the event message for TEC.
		//
		formattedTECString = new StringBuffer().append( (String)fgEventTable.get(eventID) ).append(";").toString();

		if (formattedTECString != null) {
			formattedTECString = new StringBuffer().append( formattedTECString ).append("endpointName='").append( purgeSemiColons(getEndPointName(endpointID)).replace('\'',' ') ).append("';").toString();
		}

		if (formattedTECString != null) {
			// The QOS path passes recordID as the task lookup ID, where the STI and WCM paths pass
			// taskID.
			formattedTECString = new StringBuffer().append( formattedTECString ).append("taskName='").append( purgeSemiColons(getTaskName(eventID,recordID)).replace('\'',' ') ).append("';").toString();
		}

		if (formattedTECString != null) {
			// The event source is shortened to at most 255 characters by getTruncatedURL; a null
			// source is passed straight to purgeSemiColons, which turns it into an empty string.
			formattedTECString = new StringBuffer().append( formattedTECString ).append("eventSource='").append( purgeSemiColons(eventSource == null ? null : getTruncatedURL(eventSource)).replace('\'',' ') ).append("';").toString();
		}

		// A null or empty event source sets the lost-data flag even though an empty eventSource
		// attribute was still written.
		if ((eventSource == null) || (eventSource.length() == 0)) {
			markTECEventLostData();
		}


		//
		// Insert the specific task information into the message.
		//
		formattedTECString = specificQOSEventFormat(formattedTECString,
				eventID,
				annotation);


		//
		// Let's add the general TEC event formatting information.
		//
		formattedTECString = defaultTECEventFormat(formattedTECString,
				priority, 
				endpointID,
				eventTime,
				annotation);

		if (formattedTECString != null) {
			formattedTECString = new StringBuffer().append( formattedTECString ).append("END\n ").toString();
		}

		fgTraceService.log(5, 1,
				"Returned result:           " + formattedTECString);

		fgTraceService.log(5, 1,
				"Returned result.length():  " + formattedTECString.length());

		fgTraceService.log(1, 1,
				"Exiting defaultQOSFormatToTec(String, int, String, String, Date, String, String, RBMsg, String, String)");


		return formattedTECString;
	}


	/**
	 * Handles QOS-bundle annotations with key "001" and five parameters: job name, location and ui
	 * always, and a value and constraint pair named after the event ID.
	 */
	private String specificQOSEventFormat(String formattedTECString, String eventID, RBMsg annotation) {
		String key = null;               // The performance annotation key string.
		String file = null;              // The performance annotation file string.
		Serializable parms[] = null;     // The performance annotation parameters.

		
		//
		// Initialize variables that may be used.
		//
		if (annotation != null) {
			key = annotation.getKey();
			file = annotation.getFile();
			parms = annotation.getParmeters();
		}



		fgTraceService.log(1, 1,
				"Entering specificQOSEventFormat(String, String, RBMsg)");

		//
		// Trace input parameters.
		//
		fgTraceService.log(4, 1,
				"specificQOSEventFormat() parameters:");

		fgTraceService.log(4, 1,
				"  formattedTECString:  " + formattedTECString);

		fgTraceService.log(4, 1,
				"  eventID:             " + eventID);

		if (annotation != null) {
			fgTraceService.log(4, 1,
					"  annotation:  RB(" +
					annotation.getFile() +
					":" +
					annotation.getKey() +
					"):  " +
					annotation.getDisplayString(Locale.US));
		}
		else {
			fgTraceService.log(4, 1,
					"  annotation:  " +
					annotation);
		}

		fgTraceService.log(4, 1,
				"");


		//
		// Add the Task specific items to the event message for TEC depending
		// on the event type.
		//
		if (formattedTECString != null && annotation != null) {

			//
			// Handle the QualityOfServiceMessage specific events.
			//
			if (file.equals(QOS_MESSAGES)) {

				// Any other QOS key adds nothing and sets no flag; only key "001" with a count
				// other than five is treated as lost data.
				if (key.equals("001")) {
					if (parms.length == 5) {
						if (parms[0] != null) {
							formattedTECString = new StringBuffer().append( formattedTECString ).append("jobName='").append( purgeSemiColons(formatData(parms[0])).replace('\'',' ') ).append("';").toString();
						}
						if (parms[1] != null) {
							formattedTECString = new StringBuffer().append( formattedTECString ).append("location='").append( purgeSemiColons(formatData(parms[1])).replace('\'',' ') ).append("';").toString();
						}
						if (parms[4] != null) {
							formattedTECString = new StringBuffer().append( formattedTECString ).append("ui=").append( formatData(parms[4]) ).append(";").toString();
						}

						// Because recovery remapping happened earlier, a 0x80002 recovery reaches
						// this method as 0x80001 and gets the round-trip-time attributes.
						if (eventID.equals("0x80001")) {
							if (parms[2] != null) {
								formattedTECString = new StringBuffer().append( formattedTECString ).append("roundTripTimeValue=").append( formatData(parms[2]) ).append(";").toString();
							}

							if (parms[3] != null) {
								formattedTECString = new StringBuffer().append( formattedTECString ).append("roundTripTimeConstraint=").append( formatData(parms[3]) ).append(";").toString();
							}
						}

						if (eventID.equals("0x80003")) {
							if (parms[2] != null) {
								formattedTECString = new StringBuffer().append( formattedTECString ).append("serviceTimeValue=").append( formatData(parms[2]) ).append(";").toString();
							}

							if (parms[3] != null) {
								formattedTECString = new StringBuffer().append( formattedTECString ).append("serviceTimeConstraint=").append( formatData(parms[3]) ).append(";").toString();
							}
						}

						if (eventID.equals("0x80005")) {
							if (parms[2] != null) {
								formattedTECString = new StringBuffer().append( formattedTECString ).append("pageDisplayTimeValue=").append( formatData(parms[2]) ).append(";").toString();
							}

							if (parms[3] != null) {
								formattedTECString = new StringBuffer().append( formattedTECString ).append("pageDisplayTimeConstraint=").append( formatData(parms[3]) ).append(";").toString();
							}
						}
					}
					else {
						markTECEventLostData();
					}
				}
			}
		}


		fgTraceService.log(5, 1,
				"Returned result:           " + formattedTECString);

		fgTraceService.log(5, 1,
				"Returned result.length():  " + formattedTECString.length());

		fgTraceService.log(1, 1,
				"Exiting specificQOSEventFormat(String, String, RBMsg)");

		return formattedTECString;
	}


	/**
	 * Builds an STI event with the same recovery remapping as the QOS path; the task lookup uses
	 * taskID and the STI-specific fields come from specificSTIEventFormat.
	 */
	private String defaultSTIFormatToTec(String eventID, 
			int priority, 
			String endpointID, 
			String eventSource, 
			Date eventTime, 
			String recordID,
			String constraintID,
			RBMsg annotation,
			String taskID, 
			String eventRecord) throws IOException {

		String newEventID = null;        // The recovery event ID replacing the current event ID.
		String formattedTECString = null;   // Default return value.
		EventIdToName eitn = new EventIdToName();  //event to name


		fgTraceService.log(1, 1,
				"Entering defaultSTIFormatToTec(String, int, String, String, Date, String, String, RBMsg, String, String)");

		//
		// Trace input parameters.
		//
		fgTraceService.log(4, 1,"defaultSTIFormatToTec() parameters:");

		fgTraceService.log(4, 1,
				"  eventID:       " + eventID);

		fgTraceService.log(4, 1,
				"  priority:      " + priority);

		fgTraceService.log(4, 1,
				"  endpointID:    " + endpointID);

		fgTraceService.log(4, 1,
				"  eventSource:   " + eventSource);

		fgTraceService.log(4, 1,
				"  eventTime:     " + eventTime);

		fgTraceService.log(4, 1,
				"  recordID:      " + recordID);

		fgTraceService.log(4, 1,
				"  constraintID:  " + constraintID);

		if (annotation != null) {
			fgTraceService.log(4, 1,
					"  annotation:  RB(" +
					annotation.getFile() +
					":" +
					annotation.getKey() +
					"):  " +
					annotation.getDisplayString(Locale.US));
		}
		else {
			fgTraceService.log(4, 1,
					"  annotation:  " +
					annotation);
		}

		fgTraceService.log(4, 1,
				"  taskID:        " + taskID);

		fgTraceService.log(4, 1,
				"  eventRecord:   " + eventRecord);

		fgTraceService.log(4, 1,
				"");


		//
		// Check for an event ID recovery.
		//
		newEventID = (String)recoveryTable.get(eventID);
		// Example: recovery "0x4000c" becomes "0x4000b", named "WSM-STI-URL-Violation", at
		// priority 20.
		if (newEventID != null) {
			fgTraceService.log(5, 1,
					eitn.getEventName(eventID) + " event ID converted to " + eitn.getEventName(newEventID) +  ".");

			eventID = newEventID;

			// A recovery is forwarded as its violation event with harmless priority.
			priority = 20;
			fgTraceService.log(5, 1,
					eitn.getEventName(eventID) + " event priority changed to HARMLESS (20).");
		}
		else {
			fgTraceService.log(5, 1,
					"Original event, " + eitn.getEventName(eventID) + ", and priority, (" + priority + ")" +
					", was not changed.");
		}


		//
		// Add the framework specific items to the event message for TEC.
		//
		formattedTECString = new StringBuffer().append( (String)fgEventTable.get(eventID) ).append(";").toString();

		if (formattedTECString != null) {
			formattedTECString = new StringBuffer().append( formattedTECString ).append("endpointName='").append( purgeSemiColons(getEndPointName(endpointID)).replace('\'',' ') ).append("';").toString();
		}

		if (formattedTECString != null) {
			formattedTECString = new StringBuffer().append( formattedTECString ).append("taskName='").append( purgeSemiColons(getTaskName(eventID,taskID)).replace('\'',' ') ).append("';").toString();
		}

		//
		// Insert the specific task information into the message.
		//
		formattedTECString = specificSTIEventFormat(formattedTECString,
				eventID,
				annotation);


		//
		// Let's add the general TEC event formatting information.
		//
		formattedTECString = defaultTECEventFormat(formattedTECString,
				priority, 
				endpointID,
				eventTime,
				annotation);

		if (formattedTECString != null) {
			formattedTECString = new StringBuffer().append( formattedTECString ).append("END\n ").toString();
		}

		fgTraceService.log(5, 1,
				"Returned result:           " + formattedTECString);

		fgTraceService.log(5, 1,
				"Returned result.length():  " + formattedTECString.length());

		fgTraceService.log(1, 1,
				"Exiting defaultSTIFormatToTec(String, int, String, String, Date, String, String, RBMsg, String, String)");


		return formattedTECString;
	}


	/**
	 * Handles STI-bundle annotations; each key names the event IDs it applies to and its expected
	 * parameter count, and attribute names follow the event ID.
	 */
	private String specificSTIEventFormat(String formattedTECString, String eventID, RBMsg annotation) {
		String key = null;               // The performance annotation key string.
		String file = null;              // The performance annotation file string.
		Serializable parms[] = null;     // The performance annotation parameters.
		
		//
		// Initialize variables that may be used.
		//
		if (annotation != null) {
			key = annotation.getKey();
			file = annotation.getFile();
			parms = annotation.getParmeters();
		}

		fgTraceService.log(1, 1,
				"Entering specificSTIEventFormat(String, String, RBMsg)");

		//
		// Trace input parameters.
		//
		fgTraceService.log(4, 1,
				"specificSTIEventFormat() parameters:");

		fgTraceService.log(4, 1,
				"  formattedTECString:  " + formattedTECString);

		fgTraceService.log(4, 1,
				"  eventID:             " + eventID);

		if (annotation != null) {
			fgTraceService.log(4, 1,
					"  annotation:  RB(" +
					annotation.getFile() +
					":" +
					annotation.getKey() +
					"):  " +
					annotation.getDisplayString(Locale.US));
		}
		else {
			fgTraceService.log(4, 1,
					"  annotation:  " +
					annotation);
		}

		fgTraceService.log(4, 1,
				"");


		//
		// Add the Task specific items to the event message for TEC depending
		// on the event type.
		//
		if (formattedTECString != null && annotation != null) {

			//
			// Handle the StmEventMessage specific events.
			//
			if (file.equals(STI_MESSAGES_2)) {

				// Key "001" applies to the URL, search string and search string affirmation
				// violations with two parameters, job name and URL; for any other event ID it sets
				// the lost-data flag.
				if (key.equals("001")) {
					if (eventID.equals("0x4000b")    ||
							eventID.equals("0x40007") ||
							eventID.equals("0x40009")) {
						if (parms.length == 2) {
							if (parms[0] != null) {
								formattedTECString = new StringBuffer().append( formattedTECString ).append("jobName='").append( purgeSemiColons(formatData(parms[0])).replace('\'',' ') ).append("';").toString();
							}

							if (parms[1] != null) {
								formattedTECString = new StringBuffer().append( formattedTECString ).append("url='").append( purgeSemiColons(formatData(parms[1])).replace('\'',' ') ).append("';").toString();
							}
						}
					}
					else {
						markTECEventLostData();
					}
				}

				// Key "002" applies only to 0x40003 with five parameters; note the constraint
				// comes before the value in this parameter order, the reverse of the QOS order.
				if (key.equals("002")) {
					if (eventID.equals("0x40003")) {
						if (parms.length == 5) {
							if (parms[0] != null) {
								formattedTECString = new StringBuffer().append( formattedTECString ).append("jobName='").append( purgeSemiColons(formatData(parms[0])).replace('\'',' ') ).append("';").toString();
							}

							if (parms[1] != null) {
								formattedTECString = new StringBuffer().append( formattedTECString ).append("url='").append( purgeSemiColons(formatData(parms[1])).replace('\'',' ') ).append("';").toString();
							}

							if (parms[2] != null) {
								formattedTECString = new StringBuffer().append( formattedTECString ).append("transactionIndex=").append( formatData(parms[2]) ).append(";").toString();
							}

							if (parms[3] != null) {
								formattedTECString = new StringBuffer().append( formattedTECString ).append("serviceTimeConstraint=").append( formatData(parms[3]) ).append(";").toString();
							}

							if (parms[4] != null) {
								formattedTECString = new StringBuffer().append( formattedTECString ).append("serviceTimeValue=").append( formatData(parms[4]) ).append(";").toString();
							}
						}
					}
					else {
						markTECEventLostData();
					}
				}

				// Key "004" is the round-trip-time counterpart of "002", applying only to 0x40001
				// with five parameters in the same order.
				if (key.equals("004")) {
					if (eventID.equals("0x40001")) {
						if (parms.length == 5) {
							if (parms[0] != null) {
								formattedTECString = new StringBuffer().append( formattedTECString ).append("jobName='").append( purgeSemiColons(formatData(parms[0])).replace('\'',' ') ).append("';").toString();
							}

							if (parms[1] != null) {
								formattedTECString = new StringBuffer().append( formattedTECString ).append("url='").append( purgeSemiColons(formatData(parms[1])).replace('\'',' ') ).append("';").toString();
							}

							if (parms[2] != null) {
								formattedTECString = new StringBuffer().append( formattedTECString ).append("transactionIndex=").append( formatData(parms[2]) ).append(";").toString();
							}

							if (parms[3] != null) {
								formattedTECString = new StringBuffer().append( formattedTECString ).append("roundTripTimeConstraint=").append( formatData(parms[3]) ).append(";").toString();
							}

							if (parms[4] != null) {
								formattedTECString = new StringBuffer().append( formattedTECString ).append("roundTripTimeValue=").append( formatData(parms[4]) ).append(";").toString();
							}
						}
					}
					else {
						markTECEventLostData();
					}
				}

				// Key "006" is not gated on event ID: any four-parameter annotation gets job name
				// and URL, and only 0x40007 or 0x40009 adds the search string constraint and
				// value.
				if (key.equals("006")) {
					if (parms.length == 4) {
						if (parms[0] != null) {
							formattedTECString = new StringBuffer().append( formattedTECString ).append("jobName='").append( purgeSemiColons(formatData(parms[0])).replace('\'',' ') ).append("';").toString();
						}

						if (parms[1] != null) {
							formattedTECString = new StringBuffer().append( formattedTECString ).append("url='").append( purgeSemiColons(formatData(parms[1])).replace('\'',' ') ).append("';").toString();
						}

						if (eventID.equals("0x40007")) {
							if (parms[2] != null) {
								formattedTECString = new StringBuffer().append( formattedTECString ).append("searchStringConstraint='").append( purgeSemiColons(formatData(parms[2])).replace('\'',' ') ).append("';").toString();
							}

							if (parms[3] != null) {
								formattedTECString = new StringBuffer().append( formattedTECString ).append("searchStringValue='").append( purgeSemiColons(formatData(parms[3])).replace('\'',' ') ).append("';").toString();
							}
						}

						if (eventID.equals("0x40009")) {
							if (parms[2] != null) {
								formattedTECString = new StringBuffer().append( formattedTECString ).append("searchStringAffirmationConstraint='").append( purgeSemiColons(formatData(parms[2])).replace('\'',' ') ).append("';").toString();
							}

							if (parms[3] != null) {
								formattedTECString = new StringBuffer().append( formattedTECString ).append("searchStringAffirmationValue='").append( purgeSemiColons(formatData(parms[3])).replace('\'',' ') ).append("';").toString();
							}
						}
					}
					else {
						markTECEventLostData();
					}
				}

				// Key "007" applies only to the response code violation 0x40005, with four
				// parameters whose last two are the constraint and the value.
				if (key.equals("007")) {
					if (eventID.equals("0x40005")) {
						if (parms.length == 4) {
							if (parms[0] != null) {
								formattedTECString = new StringBuffer().append( formattedTECString ).append("jobName='").append( purgeSemiColons(formatData(parms[0])).replace('\'',' ') ).append("';").toString();
							}

							if (parms[1] != null) {
								formattedTECString = new StringBuffer().append( formattedTECString ).append("url='").append( purgeSemiColons(formatData(parms[1])).replace('\'',' ') ).append("';").toString();
							}

							if (parms[2] != null) {
								formattedTECString = new StringBuffer().append( formattedTECString ).append("responseCodeConstraint='").append( purgeSemiColons(formatData(parms[2])).replace('\'',' ') ).append("';").toString();
							}

							if (parms[3] != null) {
								formattedTECString = new StringBuffer().append( formattedTECString ).append("responseCodeValue='").append( purgeSemiColons(formatData(parms[3])).replace('\'',' ') ).append("';").toString();
							}
						}
					}
					else {
						markTECEventLostData();
					}
				}

				// Keys "003" and "005" are three-parameter forms of the service and round-trip
				// time violations, with no URL or transaction index.
				if (key.equals("003")) {
					if (eventID.equals("0x40003")) {
						if (parms.length == 3) {
							if (parms[0] != null) {
								formattedTECString = new StringBuffer().append( formattedTECString ).append("jobName='").append( purgeSemiColons(formatData(parms[0])).replace('\'',' ') ).append("';").toString();
							}

							if (parms[1] != null) {
								formattedTECString = new StringBuffer().append( formattedTECString ).append("serviceTimeConstraint=").append( formatData(parms[1]) ).append(";").toString();
							}

							if (parms[2] != null) {
								formattedTECString = new StringBuffer().append( formattedTECString ).append("serviceTimeValue=").append( formatData(parms[2]) ).append(";").toString();
							}
						}
					}
					else {
						markTECEventLostData();
					}
				}

				if (key.equals("005")) {
					if (eventID.equals("0x40001")) {
						if (parms.length == 3) {
							if (parms[0] != null) {
								formattedTECString = new StringBuffer().append( formattedTECString ).append("jobName='").append( purgeSemiColons(formatData(parms[0])).replace('\'',' ') ).append("';").toString();
							}

							if (parms[1] != null) {
								formattedTECString = new StringBuffer().append( formattedTECString ).append("roundTripTimeConstraint=").append( formatData(parms[1]) ).append(";").toString();
							}

							if (parms[2] != null) {
								formattedTECString = new StringBuffer().append( formattedTECString ).append("roundTripTimeValue=").append( formatData(parms[2]) ).append(";").toString();
							}
						}
					}
					else {
						markTECEventLostData();
					}
				}

				// A URL violation carrying a key other than "001" is accepted only with keys
				// "010", "011" or "012", each giving job name and URL; any other key sets the
				// lost-data flag.
				if (eventID.equals("0x4000b") && !key.equals("001")) {
					if (key.equals("010")) {
						if (parms.length == 2) {
							if (parms[0] != null) {
								formattedTECString = new StringBuffer().append( formattedTECString ).append("jobName='").append( purgeSemiColons(formatData(parms[0])).replace('\'',' ') ).append("';").toString();
							}

							if (parms[1] != null) {
								formattedTECString = new StringBuffer().append( formattedTECString ).append("url='").append( purgeSemiColons(formatData(parms[1])).replace('\'',' ') ).append("';").toString();
							}
						}
					}
					else if (key.equals("011")) {
						if (parms.length == 2) {
							if (parms[0] != null) {
								formattedTECString = new StringBuffer().append( formattedTECString ).append("jobName='").append( purgeSemiColons(formatData(parms[0])).replace('\'',' ') ).append("';").toString();
							}

							if (parms[1] != null) {
								formattedTECString = new StringBuffer().append( formattedTECString ).append("url='").append( purgeSemiColons(formatData(parms[1])).replace('\'',' ') ).append("';").toString();
							}
						}
					}
					else if (key.equals("012")) {
						if (parms.length == 2) {
							if (parms[0] != null) {
								formattedTECString = new StringBuffer().append( formattedTECString ).append("jobName='").append( purgeSemiColons(formatData(parms[0])).replace('\'',' ') ).append("';").toString();
							}

							if (parms[1] != null) {
								formattedTECString = new StringBuffer().append( formattedTECString ).append("url='").append( purgeSemiColons(formatData(parms[1])).replace('\'',' ') ).append("';").toString();
							}
						}
					}
					else {
						markTECEventLostData();
					}
				}
			}
		}


		fgTraceService.log(5, 1,
				"Returned result:           " + formattedTECString);

		fgTraceService.log(5, 1,
				"Returned result.length():  " + formattedTECString.length());

		fgTraceService.log(1, 1,
				"Exiting specificSTIEventFormat(String, String, RBMsg)");

		return formattedTECString;
	}


	/**
	 * Builds a WCM event with recovery remapping, endpoint name, task name from taskID,
	 * listener-specific fields and the common attributes, closed by the END marker.
	 */
	private String defaultWCMFormatToTec(String eventID, 
			int priority, 
			String endpointID, 
			String eventSource, 
			Date eventTime, 
			String recordID,
			String constraintID,
			RBMsg annotation,
			String taskID, 
			String eventRecord) throws IOException {

		String newEventID = null;       // The recovery event ID replacing the current event ID.
		String formattedTECString = null;      // Default return value.
		EventIdToName eitn = new EventIdToName();  //event to name

		
		fgTraceService.log(1, 1,
				"Entering defaultWCMFormatToTec(String, int, String, String, Date, String, String, RBMsg, String, String)");

		//
		// Trace input parameters.
		//
		fgTraceService.log(4, 1,
				"defaultWCMFormatToTec() parameters:");

		fgTraceService.log(4, 1,
				"  eventID:       " + eventID);

		fgTraceService.log(4, 1,
				"  priority:      " + priority);

		fgTraceService.log(4, 1,
				"  endpointID:    " + endpointID);

		fgTraceService.log(4, 1,
				"  eventSource:   " + eventSource);

		fgTraceService.log(4, 1,
				"  eventTime:     " + eventTime);

		fgTraceService.log(4, 1,
				"  recordID:      " + recordID);

		fgTraceService.log(4, 1,
				"  constraintID:  " + constraintID);

		if (annotation != null) {
			fgTraceService.log(4, 1,
					"  annotation:  RB(" +
					annotation.getFile() +
					":" +
					annotation.getKey() +
					"):  " +
					annotation.getDisplayString(Locale.US));
		}
		else {
			fgTraceService.log(4, 1,
					"  annotation:  " +
					annotation);
		}

		fgTraceService.log(4, 1,
				"  taskID:        " + taskID);

		fgTraceService.log(4, 1,
				"  eventRecord:   " + eventRecord);

		fgTraceService.log(4, 1,
				"");


		//
		// Check for an event ID recovery.
		//
		newEventID = (String)recoveryTable.get(eventID);
		if (newEventID != null) {
			fgTraceService.log(5, 1,
					eitn.getEventName(eventID) + " event ID converted to " + eitn.getEventName(newEventID) +  ".");

			// Example: recovery "0x14004c" becomes "0x14004b", named
			// "WCM-WAS-Admin-Server-Status-Not-Available", at priority 20.
			eventID = newEventID;

			// A recovery is forwarded as its violation event with harmless priority.
			priority = 20;
			fgTraceService.log(5, 1,
					eitn.getEventName(eventID) + " event priority changed to HARMLESS (20).");
		}
		else {
			fgTraceService.log(5, 1,
					"Original event, " + eitn.getEventName(eventID) + ", and priority, (" + priority + ")" +
					", was not changed.");
		}


		//
		// Add the framework specific items to the event message for TEC.
		//
		formattedTECString = new StringBuffer().append( (String)fgEventTable.get(eventID) ).append(";").toString();

		if (formattedTECString != null) {
			formattedTECString = new StringBuffer().append( formattedTECString ).append("endpointName='").append( purgeSemiColons(getEndPointName(endpointID)).replace('\'',' ') ).append("';").toString();
		}

		if (formattedTECString != null) {
			// The family of every WCM ID here is 0x14, so getTaskName creates the IISMANAGETASK
			// task type for the lookup.
			formattedTECString = new StringBuffer().append( formattedTECString ).append("taskName='").append( purgeSemiColons(getTaskName(eventID,taskID)).replace('\'',' ') ).append("';").toString();
		}

		//
		// Insert the specific task information into the message.
		//
		formattedTECString = specificWCMEventFormat(formattedTECString,
				annotation);


		//
		// Let's add the general TEC event formatting information.
		//
		formattedTECString = defaultTECEventFormat(formattedTECString,
				priority, 
				endpointID,
				eventTime,
				annotation);

		if (formattedTECString != null) {
			formattedTECString = new StringBuffer().append( formattedTECString ).append("END\n ").toString();
		}

		fgTraceService.log(5, 1,
				"Returned result:           " + formattedTECString);

		fgTraceService.log(5, 1,
				"Returned result.length():  " + formattedTECString.length());

		fgTraceService.log(1, 1,
		"Exiting defaultWCMFormatToTec(String, int, String, String, Date, String, String, RBMsg, String, String)");


		return formattedTECString;
	}


	/**
	 * Unlike the other specific formatters it takes no event ID: the listener annotation key alone
	 * selects the attributes. Each key expects a fixed parameter count, and a different count sets
	 * the lost-data flag.
	 */
	private String specificWCMEventFormat(String formattedTECString,RBMsg annotation ) {
		String key = null;               // The performance annotation key string.
		String file = null;              // The performance annotation file string.
		Serializable parms[] = null;     // The performance annotation parameters.

		
		//
		// Initialize variables that may be used.
		//
		if (annotation != null) {
			key = annotation.getKey();
			file = annotation.getFile();
			parms = annotation.getParmeters();
		}


		fgTraceService.log(1, 1,
				"Entering specificWCMEventFormat(String, RBMsg)");

		//
		// Trace input parameters.
		//
		fgTraceService.log(4, 1,
				"specificWCMEventFormat() parameters:");

		fgTraceService.log(4, 1,
				"  formattedTECString:  " + formattedTECString);

		if (annotation != null) {
			fgTraceService.log(4, 1,
					"  annotation:  RB(" +
					annotation.getFile() +
					":" +
					annotation.getKey() +
					"):  " +
					annotation.getDisplayString(Locale.US));
		}
		else {
			fgTraceService.log(4, 1,
					"  annotation:  " +
					annotation);
		}

		fgTraceService.log(4, 1,
				"");

		//
		// Add the Task specific items to the event message for TEC depending
		// on the event type.
		//
		if ((annotation != null) && file.equals(WCM_LISTENER_MESSAGES)) {
			// Process all parameters for each of the WCM Listener types of events below.
			if (key.equals("TIMS_EVENT_MESSAGE")) {
				// reportedValue and threshold are quoted and cleaned here, unlike the unquoted
				// numeric values in the STI and QOS formatters.
				if (parms.length == 2) {
					if (parms[0] != null) {  //ValueReported
						formattedTECString = new StringBuffer().append( formattedTECString ).append("reportedValue='").append( purgeSemiColons(formatData(parms[0])).replace('\'',' ') ).append("';").toString();
					}
					if (parms[1] != null) {  //Threshold
						formattedTECString = new StringBuffer().append( formattedTECString ).append("threshold='").append( purgeSemiColons(formatData(parms[1])).replace('\'',' ') ).append("';").toString();
					}
				} else {
					markTECEventLostData();
				}
			}
			if (key.equals("TIMS_EVENT_CHANGED")) {
				if (parms.length == 2) {
					if (parms[0] != null) {  //ValueReported
						formattedTECString = new StringBuffer().append( formattedTECString ).append("reportedValue='").append( purgeSemiColons(formatData(parms[0])).replace('\'',' ') ).append("';").toString();
					}
					if (parms[1] != null) {  //FileName
						formattedTECString = new StringBuffer().append( formattedTECString ).append("fileName='").append( purgeSemiColons(formatData(parms[1])).replace('\'',' ') ).append("';").toString();
					}
				} else {
					markTECEventLostData();
				}
			}
			if (key.equals("TIMS_EVENT_NT")) {
				// The operating-system event key carries ten parameters, in the order shown by the
				// per-line notes, each written as its own quoted attribute.
				if (parms.length == 10) {
					if (parms[0] != null) {  //RecordNumber
						formattedTECString = new StringBuffer().append( formattedTECString ).append("recordNumber='").append( purgeSemiColons(formatData(parms[0])).replace('\'',' ') ).append("';").toString();
					}
					if (parms[1] != null) {  //EventID
						formattedTECString = new StringBuffer().append( formattedTECString ).append("eventID='").append( purgeSemiColons(formatData(parms[1])).replace('\'',' ') ).append("';").toString();
					}
					if (parms[2] != null) {  //EventCode
						formattedTECString = new StringBuffer().append( formattedTECString ).append("eventCode='").append( purgeSemiColons(formatData(parms[2])).replace('\'',' ') ).append("';").toString();
					}
					if (parms[3] != null) {  //SourceName
						formattedTECString = new StringBuffer().append( formattedTECString ).append("sourceName='").append( purgeSemiColons(formatData(parms[3])).replace('\'',' ') ).append("';").toString();
					}
					if (parms[4] != null) {  //EventType
						formattedTECString = new StringBuffer().append( formattedTECString ).append("eventType='").append( purgeSemiColons(formatData(parms[4])).replace('\'',' ') ).append("';").toString();
					}
					if (parms[5] != null) {  //CategoryString
						formattedTECString = new StringBuffer().append( formattedTECString ).append("categoryString='").append(purgeSemiColons(formatData(parms[5])).replace('\'',' ')).append("';").toString();
					}
					if (parms[6] != null) {  //TimeGenerated
						formattedTECString = new StringBuffer().append( formattedTECString ).append("timeGenerated='").append( purgeSemiColons(formatData(parms[6])).replace('\'',' ') ).append("';").toString();
					}
					if (parms[7] != null) {  //ComputerName
						formattedTECString = new StringBuffer().append( formattedTECString ).append("computerName='").append( purgeSemiColons(formatData(parms[7])).replace('\'',' ') ).append("';").toString();
					}
					if (parms[8] != null) {  //User
						formattedTECString = new StringBuffer().append( formattedTECString ).append("user='").append( purgeSemiColons(formatData(parms[8])).replace('\'',' ') ).append("';").toString();
					}
					if (parms[9] != null) {  //Message
						formattedTECString = new StringBuffer().append( formattedTECString ).append("message='").append( purgeSemiColons(formatData(parms[9])).replace('\'',' ') ).append("';").toString();
					}
				} else {
					markTECEventLostData();
				}
			}
			if (key.equals("TIMS_EVENT_PROCESS")) {
				// Process events take four parameters; the first is written as processorPercentage
				// rather than reportedValue.
				if (parms.length == 4) {
					if (parms[0] != null) {  //ProcessorPercentage
						formattedTECString = new StringBuffer().append( formattedTECString ).append("processorPercentage='").append( purgeSemiColons(formatData(parms[0])).replace('\'',' ') ).append("';").toString();
					}
					if (parms[1] != null) {  //Threshold
						formattedTECString = new StringBuffer().append( formattedTECString ).append("threshold='").append( purgeSemiColons(formatData(parms[1])).replace('\'',' ') ).append("';").toString();
					}
					if (parms[2] != null) {  //ProcessName
						formattedTECString = new StringBuffer().append( formattedTECString ).append("processName='").append( purgeSemiColons(formatData(parms[2])).replace('\'',' ') ).append("';").toString();
					}
					if (parms[3] != null) {  //ProcessID
						formattedTECString = new StringBuffer().append( formattedTECString ).append("processID='").append( purgeSemiColons(formatData(parms[3])).replace('\'',' ') ).append("';").toString();
					}
				} else {
					markTECEventLostData();
				}
			}
			if (key.equals("TIMS_EVENT_SERVICE")) {
				// Service, file, logical and WebSphere keys share the same three-parameter form,
				// value, threshold and a name, differing only in the name attribute.
				if (parms.length == 3) {
					if (parms[0] != null) {  //ValueReported
						formattedTECString = new StringBuffer().append( formattedTECString ).append("reportedValue='").append( purgeSemiColons(formatData(parms[0])).replace('\'',' ') ).append("';").toString();
					}
					if (parms[1] != null) {  //Threshold
						formattedTECString = new StringBuffer().append( formattedTECString ).append("threshold='").append( purgeSemiColons(formatData(parms[1])).replace('\'',' ') ).append("';").toString();
					}
					if (parms[2] != null) {  //ServiceName
						formattedTECString = new StringBuffer().append( formattedTECString ).append("serviceName='").append( purgeSemiColons(formatData(parms[2])).replace('\'',' ') ).append("';").toString();
					}
				} else {
					markTECEventLostData();
				}
			}
			if (key.equals("TIMS_EVENT_FILE")) {
				if (parms.length == 3) {
					if (parms[0] != null) {  //ValueReported
						formattedTECString = new StringBuffer().append( formattedTECString ).append("reportedValue='").append( purgeSemiColons(formatData(parms[0])).replace('\'',' ') ).append("';").toString();
					}
					if (parms[1] != null) {  //Threshold
						formattedTECString = new StringBuffer().append( formattedTECString ).append("threshold='").append( purgeSemiColons(formatData(parms[1])).replace('\'',' ') ).append("';").toString();
					}
					if (parms[2] != null) {  //FileName
						formattedTECString = new StringBuffer().append( formattedTECString ).append("fileName='").append( purgeSemiColons(formatData(parms[2])).replace('\'',' ') ).append("';").toString();
					}
				} else {
					markTECEventLostData();
				}
			}
			if (key.equals("TIMS_EVENT_LOGICAL")) {
				if (parms.length == 3) {
					if (parms[0] != null) {  //ValueReported
						formattedTECString = new StringBuffer().append( formattedTECString ).append("reportedValue='").append( purgeSemiColons(formatData(parms[0])).replace('\'',' ') ).append("';").toString();
					}
					if (parms[1] != null) {  //Threshold
						formattedTECString = new StringBuffer().append( formattedTECString ).append("threshold='").append( purgeSemiColons(formatData(parms[1])).replace('\'',' ') ).append("';").toString();
					}
					if (parms[2] != null) {  //DiskorFSName
						formattedTECString = new StringBuffer().append( formattedTECString ).append("diskOrFSName='").append( purgeSemiColons(formatData(parms[2])).replace('\'',' ') ).append("';").toString();
					}
				} else {
					markTECEventLostData();
				}
			}
			if (key.equals("TIMS_EVENT_LOGICAL_KB")) {
				if (parms.length == 3) {
					if (parms[0] != null) {  //ValueReported
						formattedTECString = new StringBuffer().append( formattedTECString ).append("reportedValue='").append( purgeSemiColons(formatData(parms[0])).replace('\'',' ') ).append("';").toString();
					}
					if (parms[1] != null) {  //Threshold
						formattedTECString = new StringBuffer().append( formattedTECString ).append("threshold='").append( purgeSemiColons(formatData(parms[1])).replace('\'',' ') ).append("';").toString();
					}
					if (parms[2] != null) {  //DiskorFSName
						formattedTECString = new StringBuffer().append( formattedTECString ).append("diskOrFSName='").append( purgeSemiColons(formatData(parms[2])).replace('\'',' ') ).append("';").toString();
					}
				} else {
					markTECEventLostData();
				}
			}
			if (key.equals("TIMS_EVENT_WEB")) {
				// Web events add a fourth parameter, written as url, after the web site name.
				if (parms.length == 4) {
					if (parms[0] != null) {  //ValueReported
						formattedTECString = new StringBuffer().append( formattedTECString ).append("reportedValue='").append( purgeSemiColons(formatData(parms[0])).replace('\'',' ') ).append("';").toString();
					}
					if (parms[1] != null) {  //Threshold
						formattedTECString = new StringBuffer().append( formattedTECString ).append("threshold='").append( purgeSemiColons(formatData(parms[1])).replace('\'',' ') ).append("';").toString();
					}
					if (parms[2] != null) {  //NameWebSite
						formattedTECString = new StringBuffer().append( formattedTECString ).append("webSite='").append( purgeSemiColons(formatData(parms[2])).replace('\'',' ') ).append("';").toString();
					}
					if (parms[3] != null) {  //URL
						formattedTECString = new StringBuffer().append( formattedTECString ).append("url='").append( purgeSemiColons(formatData(parms[3])).replace('\'',' ') ).append("';").toString();
					}
				} else {
					markTECEventLostData();
				}
			}
			if (key.equals("TIMS_EVENT_WEBSPHERE")) {
				if (parms.length == 3) {
					if (parms[0] != null) {  //ValueReported
						formattedTECString = new StringBuffer().append( formattedTECString ).append("reportedValue='").append( purgeSemiColons(formatData(parms[0])).replace('\'',' ') ).append("';").toString();
					}
					if (parms[1] != null) {  //Threshold
						formattedTECString = new StringBuffer().append( formattedTECString ).append("threshold='").append( purgeSemiColons(formatData(parms[1])).replace('\'',' ') ).append("';").toString();
					}
					if (parms[2] != null) {
						formattedTECString = new StringBuffer().append( formattedTECString ).append("webSite='").append( purgeSemiColons(formatData(parms[2])).replace('\'',' ') ).append("';").toString();
					}
				} else {
					markTECEventLostData();
				}
			}
			if (key.equals("TIMS_UNKNOWN_EVENT_OR_NOTIFICATION")) {
				// Unknown notifications carry four parameters describing a JMX source, each
				// written as a quoted attribute.
				if (parms.length == 4) {
					if (parms[0] != null) {  //jmxType
						formattedTECString = new StringBuffer().append( formattedTECString ).append("jmxType='").append( purgeSemiColons(formatData(parms[0])).replace('\'',' ') ).append("';").toString();
					}
					if (parms[1] != null) {  //className
						formattedTECString = new StringBuffer().append( formattedTECString ).append("className='").append( purgeSemiColons(formatData(parms[1])).replace('\'',' ') ).append("';").toString();
					}
					if (parms[2] != null) {  //mBeanName
						formattedTECString = new StringBuffer().append( formattedTECString ).append("mBeanName='").append( purgeSemiColons(formatData(parms[2])).replace('\'',' ') ).append("';").toString();
					}
					if (parms[3] != null) {  //attributeName
						formattedTECString = new StringBuffer().append( formattedTECString ).append("attributeName='").append( purgeSemiColons(formatData(parms[3])).replace('\'',' ') ).append("';").toString();
					}
				} else {
					markTECEventLostData();
				}
			}

		}


		fgTraceService.log(5, 1,
				"Returned result:           " + formattedTECString);

		fgTraceService.log(5, 1,
				"Returned result.length():  " + formattedTECString.length());

		fgTraceService.log(1, 1,
				"Exiting specificWCMEventFormat(String, RBMsg)");

		return formattedTECString;
	}


	/**
	 * Converts an annotation parameter to text by its exact runtime class name, so subclasses and
	 * any type not listed return null. Callers check the parameter for null first, because
	 * data.getClass() would throw on null.
	 */
	private String formatData(Serializable data) {
		String returnValue = null;           // Default return value.


		fgTraceService.log(1, 1,
				"Entering formatData(Serializable)");

		//
		// Trace input parameter.
		//
		fgTraceService.log(4, 1,
		"formatData() parameters:");

		fgTraceService.log(4, 1,
				"  data:  " + data);

		fgTraceService.log(4, 1,
				"");


		// Numeric wrapper types use their own toString, so a Double 1.5 becomes "1.5" regardless
		// of locale.
		if (data.getClass().getName().equals("java.lang.Integer")) {
			returnValue = data.toString(); 
		}
		else if (data.getClass().getName().equals("java.lang.Long")) {
			returnValue = data.toString();
		}
		else if (data.getClass().getName().equals("java.lang.Short")) {
			returnValue = data.toString();
		}
		else if (data.getClass().getName().equals("java.lang.Float")) {
			returnValue = data.toString();
		}
		else if (data.getClass().getName().equals("java.lang.Double")) {
			returnValue = data.toString();
		}
		else if (data.getClass().getName().equals("java.lang.String")) {
			returnValue = (String)data;
		}
		else if (data.getClass().getName().equals("java.util.Date")) {
			// Dates use the JVM default locale and default styles, while RBMsg parameters below
			// use tecForwardLocale.
			returnValue = DateFormat.getDateTimeInstance().format((Date)data);
		}
		else if (data.getClass().getName().equals("com.syrerio.xtela.core.i18n.RBMsg")) {
			// Nested messages are rendered in the TEC forwarding locale, the same locale used for
			// the msg attribute.
			returnValue = ((RBMsg)data).getDisplayString(tecForwardLocale);
		}


		fgTraceService.log(5, 1,
				"Returned result:           " + returnValue);

		if (returnValue != null) {
			fgTraceService.log(5, 1,
					"Returned result.length():  " + returnValue.length());
		}

		fgTraceService.log(1, 1,
		"Exiting formatData(Serializable)");

		return returnValue;
	}



	/**
	 * Appends attributes shared by all event families: adapter_host and hostname from the
	 * endpoint, severity, date and a truncated msg. A null input starts from an empty string, and
	 * missing endpoint or time set the lost-data flag instead of failing.
	 */
	private String defaultTECEventFormat(String inputString, 
			int priority, 
			String endpointID, 
			Date eventTime, 
			RBMsg annotation) throws IOException {


		DateFormat df = null;                 // The data displayed in a TEC event.
		NumberFormat nf = null;
		String formattedTECString = inputString;     // The formatted TEC event string.


		fgTraceService.log(1, 1, 
				"Entering defaultTECEventFormat(String, int, String, String, String)");

		//
		// Trace input parameters.
		//
		fgTraceService.log(4, 1,
		"defaultTECEventFormat() parameters:");

		fgTraceService.log(4, 1,
				"  inputString:  " + inputString);

		fgTraceService.log(4, 1,
				"  priority:     " + priority);

		fgTraceService.log(4, 1,
				"  endpointID:   " + endpointID);

		fgTraceService.log(4, 1,
				"  eventTime:    " + eventTime);

		if (annotation != null) {
			fgTraceService.log(4, 1,
					"  annotation:  RB(" +
					annotation.getFile() +
					":" +
					annotation.getKey() +
					"):  " +
					annotation.getDisplayString(Locale.US));
		}
		else {
			fgTraceService.log(4, 1,
					"  annotation:  " +
					annotation);
		}

		fgTraceService.log(4, 1,
				"");


		//
		// Default to an empty string if the input is null.
		//
		if (formattedTECString == null) {
			// Lets this method run even if the family-specific step produced no string.
			formattedTECString = new String("");
		}


		//
		// Add all the standard TEC Event attributes.
		//
		if (endpointID != null) {
			// adapter_host combines name and ID, as in "web01 (1234)", while hostname holds the
			// name alone; both trigger a database read of the endpoint.
			if (endpointID.length() > 0) {
				formattedTECString = new StringBuffer().append( formattedTECString ).append("adapter_host='").append( purgeSemiColons(getEndPointName(endpointID)).replace('\'',' ') ).append(" (").append( purgeSemiColons(endpointID).replace('\'',' ') ).append(")';").toString();
				formattedTECString = new StringBuffer().append( formattedTECString ).append("hostname='").append( purgeSemiColons(getEndPointName(endpointID)).replace('\'',' ') ).append("';").toString();
			}
			else {
				markTECEventLostData();
			}
		}
		else {
			markTECEventLostData();
		}

		//
		// Event Priority Processing
		//
		if ((priority>=10) && (priority<=60)) {
			// Priorities 10 through 60 are looked up in the table built in formatAndQueueEvents;
			// anything outside that range, such as 0 or 70, is given the severity string for 10.
			formattedTECString = new StringBuffer().append( formattedTECString ).append("severity=").append( (String)fgPriorityTable.get(new Integer(priority)) ).append(";").toString();
		} else {
			formattedTECString = new StringBuffer().append( formattedTECString ).append("severity=").append( (String)fgPriorityTable.get(new Integer(10)) ).append(";").toString();
		}

		//
		// Event Time Processing
		//
		if (eventTime != null) {
			// FULL date and time styles in the TEC locale; the formatted text is cleaned because
			// some locales' full formats could contain characters that conflict with the attribute
			// syntax.
			df = DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.FULL, tecForwardLocale);
			formattedTECString = new StringBuffer().append( formattedTECString ).append("date='").append( purgeSemiColons(df.format(eventTime)).replace('\'',' ') ).append("';").toString();
		}
		else {
			markTECEventLostData();
		}

		//
		// Attributes that may (most likely will) be too large.
		//
		if (annotation != null) {
			// The annotation text is truncated to 255 characters before cleaning; purgeSemiColons
			// and the quote replacement both replace characters one for one, so the length stays
			// at most 255.
			formattedTECString = new StringBuffer().append( formattedTECString ).append("msg='").append( purgeSemiColons(getTruncatedString(annotation.getDisplayString(tecForwardLocale))).replace('\'',' ') ).append("';").toString();
		}

		RBMsg preMessageRBMsg = null;
		RBMsg msgContentsRBMsg = null;

		// Any Throwable raised while building these messages is printed and swallowed, so the
		// method still returns the string built so far.
		try {
			Date localEventTime = new Date(System.currentTimeMillis());
			preMessageRBMsg = new RBMsg(eventID,
					EVENT_MESSAGE_RESOURCE,
					annotation);
			Serializable[] arguments = {preMessageRBMsg,
					getEndPointName(endpointID),
					eventTime,
					localEventTime,
					annotation
			};
			msgContentsRBMsg = new RBMsg("tecContent",EVENT_HANDLER_MESSAGES,annotation);
			fgTraceService.log(5, 1,
					"Created message content.");
		} catch (Throwable x) {
			x.printStackTrace();
		}


		//
		// Clean up and exit.
		//
		fgTraceService.log(5, 1,
				"Returned result:           " + formattedTECString);

		fgTraceService.log(5, 1,
				"Returned result.length():  " + formattedTECString.length());

		fgTraceService.log(1, 1, 
		"Exiting defaultTECEventFormat(String, int, String, String, String)");


		return formattedTECString;
	}


	/**
	 * Replaces each ';' with a space, keeping the length, because ';' separates attributes in the
	 * TEC string; null becomes an empty string. Example: "a;b;" becomes "a b ".
	 */
	private String purgeSemiColons(String input) {  
		int curIndex = 0;                                // An index pointer used when checking the enture input string.
		StringBuffer cleanString = null;                 // Input string with all semi-colons removed.
		String result = null;                            // Default return value.


		fgTraceService.log(1, 1, "Entering purgeSemiColons(String)");

		//
		// Trace input parameter.
		//
		fgTraceService.log(4, 1,
		"purgeSemiColons() parameters:");

		fgTraceService.log(4, 1,
				"  input:  " + input);

		fgTraceService.log(4, 1,
				"");


		if (input != null) {
			cleanString = new StringBuffer(input);   // A clean version of the input string ready for the return.
			// The search runs over the unchanged input while edits go into the copy, and curIndex
			// moves past each hit, so every semicolon is visited once.
			while ((curIndex = input.indexOf(";",curIndex)) != -1) {
				cleanString.setCharAt(curIndex,' ');
				curIndex++;
			}

			result = cleanString.toString();
		}
		else {
			result = new String("");
		}


		fgTraceService.log(5, 1,
				"Returned result:           " + result);

		fgTraceService.log(5, 1,
				"Returned result.length():  " + result.length());

		fgTraceService.log(1, 1,
		"Exiting purgeSemiColons(String)");

		return result;
	}


	/**
	 * Derives a family number from the characters after "0x": two hex digits for IDs longer than
	 * seven characters, one otherwise. "0x140001" gives "14", which is 20; "0x40001" gives "4";
	 * "0x100000" gives "10", which is 16.
	 */
	private int getEventFamily(String eventID) {
		fgTraceService.log(1, 1,
		"Entering getEventFamily(String)");

		//
		// Trace input parameter.
		//
		fgTraceService.log(4, 1,
		"getEventFamily() parameters:");

		fgTraceService.log(4, 1,
				"  eventID:  " + eventID);

		fgTraceService.log(4, 1,
				"");


		// The length test assumes IDs are either seven or eight characters including the "0x"
		// prefix, as all entries in fgEventTable are.
		if (eventID.length() > 7) {
			fgTraceService.log(5, 1,
					"Returned result:  " + Integer.valueOf(eventID.substring(2,4),16).intValue());

			fgTraceService.log(1, 1,
			"Exiting getEventFamily(String)");
			return (Integer.valueOf(eventID.substring(2,4),16));
		}
		else {
			fgTraceService.log(5, 1,
					"Returned result:  " + Integer.valueOf(eventID.substring(2,3),16).intValue());

			fgTraceService.log(1, 1,
			"Exiting getEventFamily(String)");
			return (Integer.valueOf(eventID.substring(2,3),16));
		}
	}


	/**
	 * Reads the endpoint record for the ID and returns its name; a blank name sets the lost-data
	 * flag. Database failures are logged at level 2 and handed to Assert.assert_ with false.
	 */
	private String getEndPointName(String endpointID) {
		EndPoint ep = null;           // The EndPoint object selected based on the input id.


		fgTraceService.log(1, 1,
		"Entering getEndPointName(String)");

		//
		// Trace input parameter.
		//
		fgTraceService.log(4, 1,
		"getEndPointName() parameters:");

		fgTraceService.log(4, 1,
				"  endpointID:  " + endpointID);

		fgTraceService.log(4, 1,
		"");


		//
		// Read the database to get the requested endpoint value.
		//
		ep = new EndPoint(endpointID);
		try {
			// sync loads the record's fields from the database; only after it succeeds is getName
			// meaningful.
			ep.sync();
		}
		catch(DBSyncException e) {
			fgTraceService.log(2, 1,
			"DBSyncException during getEndPointName(String).  Throwing Assert exception.");
			Assert.assert_(false, "DBSyncException from ep EndPoint");
		}
		catch (DBNoSuchElementException e) {
			fgTraceService.log(2, 1,
			"DBNoSuchElementException during getEndPointName(String).  Throwing Assert exception.");
			Assert.assert_(false, "DBNoSuchElementException from ep EndPoint");
		}


		// A blank name is not an error here; the caller still gets the empty string, and the event
		// is reported as having lost data after buffering.
		if (ep.getName().length() == 0) {
			markTECEventLostData();
		}


		fgTraceService.log(5, 1,
				"Returned result:           " + ep.getName());

		fgTraceService.log(5, 1,
				"Returned result.length():  " + ep.getName().length());

		fgTraceService.log(1, 1,
		"Exiting getEndPointName(String)");

		return ep.getName();
	}


	/**
	 * Chooses the task type from the event family and loads that task to return its name; a blank
	 * name sets the lost-data flag.
	 */
	private String getTaskName(String eventID, String taskInfoID) {
		Task task = null;       // The Task object selected based on the input id.


		fgTraceService.log(1, 1,
		"Entering getTaskName(String, String)");

		//
		// Trace input parameters.
		//
		fgTraceService.log(4, 1,
		"getTaskName() parameters:");

		fgTraceService.log(4, 1,
				"  eventID:     " + eventID);

		fgTraceService.log(4, 1,
				"  taskInfoID:  " + taskInfoID);

		fgTraceService.log(4, 1,
		"");


		//
		// Read the database to get the requested task value.
		//
		try {
			// Families 0x4, 0x8, 0x10, 0x12, 0x14 and 0x18 are handled; TaskFactory.instance() is
			// called before each createAbstractTask.
			switch (getEventFamily(eventID)) {
			case 0x4:
				TaskFactory.instance();
				task = TaskFactory.createAbstractTask(taskInfoID,Task.STMTASK);
				break;
			case 0x8:
				TaskFactory.instance();
				task = TaskFactory.createAbstractTask(taskInfoID,Task.EAATASK);
				break;
			case 0x10:
				TaskFactory.instance();
				task = TaskFactory.createAbstractTask(taskInfoID,Task.CRAWLERTASK);
				break;
			case 0x12:
				TaskFactory.instance();
				task = TaskFactory.createAbstractTask(taskInfoID,Task.CSWITASK);
				break;
			case 0x14:
				TaskFactory.instance();
				task = TaskFactory.createAbstractTask(taskInfoID,Task.IISMANAGETASK);
				break;
			// Families 0x14 and 0x18 both map to the IISMANAGETASK type.
			case 0x18:
				TaskFactory.instance();
				task = TaskFactory.createAbstractTask(taskInfoID,Task.IISMANAGETASK);
				break;
			}
			task.sync();
		}
		catch (DBSyncException e) {
			fgTraceService.log(2, 1,
			"DBSyncException during getTaskName(String, String).  Throwing Assert exception."); 
			Assert.assert_(false, "DBSyncException from Task object.");
		}
		catch (DBNoSuchElementException e) {
			fgTraceService.log(2, 1,
			"DBNoSuchElementException during getTaskName(String, String).  Throwing Assert exception.");
			Assert.assert_(false, "DBNoSuchElementException from Task object.");
		}


		// Like getEndPointName, an empty name is returned to the caller and only marks the event
		// as having lost data.
		if (task.getName().length() == 0) {
			markTECEventLostData();
		}


		fgTraceService.log(5, 1,
				"Returned result:           " + task.getName());

		fgTraceService.log(5, 1,
				"Returned result.length():  " + task.getName().length());

		fgTraceService.log(1, 1,
		"Exiting getTaskName(String, String)");

		return task.getName();
	}


	/**
	 * Loads crawler statistics for a record ID with the same sync and assert handling as
	 * getEndPointName.
	 */
	private CrawlerStatistics getCrawlerStatistics(String recordID) {
		CrawlerStatistics cs = null;       // The Statistics object selected based on the record id.


		fgTraceService.log(1, 1,
		"Entering getCrawlerStatistics(String)");

		//
		// Trace input parameters.
		//
		fgTraceService.log(4, 1,
		"getCrawlerStatistics() parameters:");

		fgTraceService.log(4, 1,
				"  recordID:  " + recordID);

		fgTraceService.log(4, 1,
		"");


		//
		// Read the database to get the requested statistics.
		//
		cs = new CrawlerStatistics(recordID);
		try {
			cs.sync();
		}
		catch (DBSyncException e) {
			fgTraceService.log(2, 1,
			"DBSyncException during getCrawlerStatistics(String).  Throwing Assert exception.");
			Assert.assert_(false, "DBSyncException from CrawlerStatistics");
		}
		catch (DBNoSuchElementException e) {
			fgTraceService.log(2, 1,
			"DBNoSuchElementException during getCrawlerStatistics(String).  Throwing Assert exception.");
			Assert.assert_(false, "DBNoSuchElementException from CrawlerStatistics");
		}


		if (cs == null) {
			markTECEventLostData();
		}


		fgTraceService.log(5, 1,
				"Returned result:  " + cs);

		fgTraceService.log(1, 1,
		"Exiting getCrawlerStatistics(String)");

		return cs;
	}


	/**
	 * Loads STM statistics for a record ID with the same sync and assert handling as
	 * getEndPointName.
	 */
	private StmStatistics getStmStatistics(String recordID) {
		StmStatistics stm = null;       // The StmStatistics object selected based on the input id.


		fgTraceService.log(1, 1,
		"Entering getStmStatistics(String)");

		//
		// Trace input parameters.
		//
		fgTraceService.log(4, 1,
		"getStmStatistics() parameters:");

		fgTraceService.log(4, 1,
				"  recordID:  " + recordID);

		fgTraceService.log(4, 1,
		"");


		//
		// Read the database to get the requested stm value.
		//
		stm = new StmStatistics(recordID);
		try {
			stm.sync();
		}
		catch (DBSyncException e) {
			fgTraceService.log(2, 1,
			"DBSyncException during getStmStatistics(String).  Throwing Assert exception.");
			Assert.assert_(false, "DBSyncException from StmStatistics");
		}
		catch (DBNoSuchElementException e) {
			fgTraceService.log(2, 1,
			"DBNoSuchElementException during getStmStatistics(String).  Throwing Assert exception.");
			Assert.assert_(false, "DBNoSuchElementException from StmStatistics");
		}


		if (stm == null) {
			markTECEventLostData();
		}


		fgTraceService.log(5, 1,
				"Returned result:  " + stm);

		fgTraceService.log(1, 1,
		"Exiting getStmStatistics(String)");

		return stm;
	}


	private String getTruncatedURL(String urlString) {
		String sOne = null;           // The first part of a truncated string.
		String sTwo = null;           // The second part of a truncated string.


		fgTraceService.log(1, 1, 
		"Entering getTruncatedURL(String)");

		//
		// Trace input parameters.
		//
		fgTraceService.log(4, 1,
		"getTruncatedURL() parameters:");

		fgTraceService.log(4, 1,
				"  str:  " + urlString);

		fgTraceService.log(4, 1,
		"");


		// Strings of 255 characters or fewer are returned unchanged; a null argument throws here,
		// which the QOS caller avoids by checking the source first.
		if (urlString.length() > maxAttrSize) {
			sOne = getURLBase(urlString);

			if (sOne != null) {
				sOne = new StringBuffer().append(sOne).append("/...").toString();
				// The tail length is 255 minus the prefix length, so prefix and tail always add up
				// to 255 characters.
				sTwo = urlString.substring(urlString.length()-(maxAttrSize-sOne.length()));
			}
			else {
				sOne = "";
				// When the string does not parse as a URL, "..." plus the last 252 characters also
				// gives 255.
				sTwo = new StringBuffer().append("...").append(urlString.substring(urlString.length()-(maxAttrSize-3))).toString();
			}

			fgTraceService.log(5, 2,
					"sOne:                      " + sOne);

			fgTraceService.log(5, 2,
					"sOne.length():             " + sOne.length());

			fgTraceService.log(5, 2,
					"sTwo:                      " + sTwo);

			fgTraceService.log(5, 2,
					"sTwo.length():             " + sTwo.length());

			fgTraceService.log(5, 1,
					"Returned result:           " + new StringBuffer().append(sOne).append(sTwo).toString());

			fgTraceService.log(5, 1,
					"Returned result.length():  " + new StringBuffer().append(sOne).append(sTwo).toString().length());


			fgTraceService.log(1, 1, 
			"Exiting getTruncatedURL(String)");

			return  new StringBuffer().append(sOne).append(sTwo).toString();
		}
		else {

			fgTraceService.log(5, 1,
					"Returned result:           " + urlString);

			fgTraceService.log(5, 1,
					"Returned result.length():  " + urlString.length());


			fgTraceService.log(1, 1, 
			"Exiting getTruncatedURL(String)");

			return urlString;
		}
	}


	/**
	 * Returns protocol, "://", host and, when explicit, ":" and port, or null if the string is not
	 * a valid URL; path, query and reference are traced but left out.
	 */
	private String getURLBase(String urlString) {
		URL url = null;
		String output = null;


		fgTraceService.log(1, 1,
		"Entering getURLBase(String)");


		//
		// Trace input parameters.
		//
		fgTraceService.log(4, 1,
		"getURLBase() parameters:");

		fgTraceService.log(4, 1,
				"  str:  " + urlString);

		fgTraceService.log(4, 1,
		"");

		try {
			// A JVM allows only one URL stream handler factory, so after the first successful call
			// this throws an Error every time, which the catch ignores.
			URL.setURLStreamHandlerFactory(new CrossSiteURLStreamHandlerFactory());
		} catch (Throwable t) {
			// The factory may already be set.
		}


		try {
			// MalformedURLException is turned into a null result so getTruncatedURL can fall back
			// to plain tail truncation.
			url = new URL(urlString);
		}
		catch (MalformedURLException e) {
			fgTraceService.log(5, 1,
			"MalformedURLException during getURLBase().");

			fgTraceService.log(5, 1,
					"Returned result:  " + null);

			fgTraceService.log(1, 1,
			"Exiting getURLBase(String)");

			return null;
		}

		output = url.getProtocol();
		output = new StringBuffer().append(output).append("://").toString();
		output = new StringBuffer().append(output).append( url.getHost() ).toString();
		if (url.getPort() != -1) {
			output = new StringBuffer().append(output).append(":").append( new Integer(url.getPort()).toString() ).toString();
		}		

		fgTraceService.log(5, 2,
				"Protocol:   " + url.getProtocol());

		fgTraceService.log(5, 2,
				"Host:       " + url.getHost());

		fgTraceService.log(5, 2,
				"Port:       " + url.getPort());

		fgTraceService.log(5, 2,
				"File:       " + url.getFile());

		fgTraceService.log(5, 2,
				"Reference:  " + url.getRef());

		fgTraceService.log(5, 2,
		"");

		fgTraceService.log(5, 1,
				"Returned result:           " + output);

		fgTraceService.log(5, 1,
				"Returned result.length():  " + output.length());


		fgTraceService.log(1, 1,
		"Exiting getURLBase(String)");

		return output;
	}


	/**
	 * Keeps the first 255 characters of a longer string; shorter strings are returned unchanged.
	 * Used for the msg attribute, where the start of the text matters most.
	 */
	private String getTruncatedString(String text) {
		String smallString = null;           // The smaller version of the string.


		fgTraceService.log(1, 1,
		"Entering getTruncatedString(String)");

		//
		// Trace input parameters.
		//
		fgTraceService.log(4, 1,
		"getTruncatedString() parameters:");

		fgTraceService.log(4, 1,
				"  str:  " + text);

		fgTraceService.log(4, 1,
		"");


		// A null text throws here; defaultTECEventFormat only calls this with a non-null
		// annotation, so the display string is the only possible source of null.
		if (text.length() > maxAttrSize) {
			smallString = text.substring(0,maxAttrSize);

			fgTraceService.log(5, 1,
					"Returned result:            " + smallString);

			fgTraceService.log(5, 1,
					"Returned result.length():   " + smallString.length());


			fgTraceService.log(1, 1,
			"Exiting getTruncatedString(String)");

			return smallString;
		}
		else {

			fgTraceService.log(5, 1,
					"Returned result:           " + text);

			fgTraceService.log(5, 1,
					"Returned result.length():  " + text.length());

			fgTraceService.log(1, 1,
			"Exiting getTruncatedString(String)");

			return text;
		}
	}


	/**
	 * Drains the buffer for the given action type under the same lock as bufferTECEvent, returning
	 * all queued events and leaving the buffer empty. An unknown action type returns an empty
	 * string, not "null".
	 */
	public String getEvents(String actionType) {
		String retString = "";


		fgTraceService.log(1, 1,"Entering getEvents(String)");

		//
		// Trace input parameter.
		//
		fgTraceService.log(4, 1,
		"getEvents() parameters:");

		fgTraceService.log(4, 1,
				"  actionType:  " + actionType);

		fgTraceService.log(4, 1,
		"");


		synchronized (TECEventsLockObj) {

			//
			// Return a "null" value if we have no events.
			//
			if (actionType.equals(Action.TEC)) {
				// An empty buffer returns the four-letter text "null", not a null reference, so
				// callers must compare against that text to detect no events.
				if (TECEvents.length() == 0) {
					retString = new String("null");
				}
				else {
					retString = TECEvents;
					// Replacing the buffer inside the lock means each event is returned by exactly
					// one call.
					TECEvents = new String("");
				}
			}

			if (actionType.equals(Action.TESM)) {
				// The TESM buffer is tested for null because it is only created by the first TESM
				// append.
				if (TESMEvents == null || TESMEvents.length() == 0) {
					retString = new String("null");
				}
				else {
					retString = TESMEvents;
					TESMEvents = new String("");
				}
			}
		}

		fgTraceService.log(5, 1,
				"Returned result:           " + retString);

		fgTraceService.log(5, 1,
				"Returned result.length():  " + retString.length());

		fgTraceService.log(1, 1,"Exiting getEvents(String)");

		return retString;
	}


	/**
	 * Reports whether any helper called markTECEventLostData since formatAndQueueEvents last reset
	 * the flag.
	 */
	private boolean wasDataLost() {
		fgTraceService.log(1, 1,
		"Entering wasDataLost()");

		fgTraceService.log(5, 1,
				"dataLost value is:  " + (new Boolean(dataLost)).toString());

		fgTraceService.log(1, 1,
		"Exiting wasDataLost()");

		return dataLost;
	}


	/**
	 * Sets only an instance flag; nothing is reported until formatAndQueueEvents checks it after
	 * buffering, so several missing items in one event yield one report.
	 */
	private void markTECEventLostData() {
		fgTraceService.log(1, 1,
		"Entering markTECEventLostData()");

		dataLost = true;

		fgTraceService.log(1, 1,
		"Exiting markTECEventLostData()");

	}


	/**
	 * Raises a 0x20017 event through a new dispatcher, carrying the original event ID and priority
	 * in its annotation. It returns at once when the current event is itself 0x20017, so
	 * formatting that event cannot trigger another.
	 */
	private void fireTECDataLostEvent() {
		EventDispatcherService dispatcher;  // The EventDispatcher used to send an internal framework event.
		Date statusTime = null;             // Time of event occurance.
		RBMsg annotation = null;            // The event annotation string.
		EventIdToName eitn = new EventIdToName();  //event to name


		fgTraceService.log(1, 1,
		"Entering fireTECDataLostEvent()");

		// Compares the ID stored by formatAndQueueEvents, which is the incoming ID before any
		// recovery remapping.
		if (eventID.equals("0x20017")) {
			fgTraceService.log(5, 1,
					"Method, fireTECDataLostEvent(), called during TEC forwarding of a " +
					 "TECEVENTLOSTDATA event (recursion detected and aborted) !!");

			fgTraceService.log(1, 1,
			"Exiting fireTECDataLostEvent()");
			return;
		}

		fgTraceService.log(5, 1,
		"Creating TECEVENTDATALOST event.");


		dispatcher = new EventDispatcherService();
		statusTime = new Date(System.currentTimeMillis());

		// The annotation arguments are the original event ID and priority, so the lost-data
		// message names which event was incomplete.
		Serializable [] arguments = {eventID,
				(new Integer(eventPriority))
		};
		annotation = new RBMsg("tecEventLostData_Event_Annotation",
				"com.syrerio.xtela.core.framework.event.EventHandlerMessages",
				arguments);

		try {
			fgTraceService.log(5, 1,"BEFORE call to notify(5) for " + eitn.getEventName("0x20017") + " event.");

			// Sent with endpoint "0" and the original event's priority; an IOException is logged
			// and printed, so a failed report never stops the caller.
			dispatcher.notify("0x20017", 
					eventPriority, 
					"0", 
					statusTime, 
					annotation);

			fgTraceService.log(5, 1,"AFTER call to notify(5) for " + eitn.getEventName("0x20017") + " event.");

		}
		catch (IOException x) {
			fgTraceService.log(5, 1,
					"IOException during fireTECDataLostEvent():  " + x.getMessage());

			x.printStackTrace();
		}


		fgTraceService.log(1, 1,
		"Exiting fireTECDataLostEvent()");

	}


	/**
	 * This method directly posts a tec event to the TECForwardService.
	 *
	 * @param tecEvent	Holds the basic tec event text.
	 * @param actionType	Holds the action (e.g. TEC or TESM).
	 */
	public void postTECEvent(String tecEvent, String actionType) {
		// Queues text that is already formatted, bypassing every formatter; trimming still only
		// cuts at "END\n " markers, so posted text should end with one to take part in trimming.
		fgTraceService.log(1, 1,
		"Entering postTECEvent(String, String)");

		//
		// Trace input parameters.
		//
		fgTraceService.log(4, 1,
		"postTECEvent(String, String) parameters:");

		fgTraceService.log(4, 1,
				"  tecEvent:    " + tecEvent);

		fgTraceService.log(4, 1,
				"  actionType:  " + actionType);

		// Shares the locking and per-action-type buffers with formatted events, so posted and
		// formatted events come out of getEvents interleaved in arrival order.
		bufferTECEvent(tecEvent,actionType);


		fgTraceService.log(1, 1,
		"Exiting postTECEvent(String, String)");
	}
}
