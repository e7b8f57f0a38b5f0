/*
 * Inserts a fixed set of scheduled tasks through DBInstallComp.install, with stop-on-errors
 * enabled. The statements create two TASKSCHEDULE rows, four CSWITASKPARAMETERS rows, four TASK
 * rows that reference them, and four TASKMAP rows in state COMMITTED.
 */
package com.syrerio.xtela.core.objectmodel.scripts.generic;

import com.syrerio.xtela.core.objectmodel.scripts.DBInstallComp;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ResourceBundle;

public class popWSMDBIC extends DBInstallComp {


   /**
    * Order matters for the ids: tasks '1' to '3' use schedule '1' and parameters '1' to '3', while
    * task '4' uses schedule '2' and parameters '4'. Every task and TASKMAP row uses endpoint '0',
    * the id of the first EndPoint row that popMgmtServDBIC inserts.
    */
   private static String[] strs = {
         " insert into TASKSCHEDULE (SCHEDULEID, NAME, DESCR, STARTNOW, RUNFOREVER, INNERUNITTYPE, NUMINNERUNITS, SCHEDTYPE, RUNSUN, RUNMON, RUNTUE, RUNWED, RUNTHU, RUNFRI, RUNSAT) values ( '1' , 'wsm' , 'wsm data collection' , 0, 1, 'hours' , 24, 'repeating_daysofweek' , 0, 0, 0, 0, 0, 0, 0)",
         " insert into TASKSCHEDULE (SCHEDULEID, NAME, DESCR, STARTNOW, RUNFOREVER, INNERUNITTYPE, NUMINNERUNITS, SCHEDTYPE, RUNSUN, RUNMON, RUNTUE, RUNWED, RUNTHU, RUNFRI, RUNSAT) values ( '2' , 'wsa' , 'wsa stage-to-production' , 0, 1, 'hours' , 24, 'repeating_daysofweek' , 0, 0, 0, 0, 0, 0, 0)",
         " insert into CSWITASKPARAMETERS (UUID, LOGFILEDESCRIPTOR) values ( '1' , '%R %t %H %n %u[%D] \"%E %r %v\" %c %b %S RTT=%o&ST=%e&PRT=%p&TOP=%i ' )",
         " insert into CSWITASKPARAMETERS (UUID, LOGFILEDESCRIPTOR) values ( '2' , '%R %t %H %n %u[%D] \"%E %r %v\" %c %b AS=%g&PN=%P&RU=\"%f\"&SSV=\"%C\"&SSA=\"%I\" ' )",
         " insert into CSWITASKPARAMETERS (UUID, LOGFILEDESCRIPTOR) values ( '3' , '%R %t %H %n %u[%D] \"%E %r %v\" %c %b %O RTT=%o&ST=%e&SSV=\"%C\"&SSA=\"%I\" ' )",
         " insert into CSWITASKPARAMETERS (UUID, LOGFILEDESCRIPTOR) values ( '4' , 'digweed' )",
         " insert into TASK (UUID, NAME, TYPE, CREATOR, CREATIONTIMESTAMP, TASKPARAMETERSID, TASKSCHEDULEID, ENDPOINTID, STATE) values ( '1' , 'QoSM' , 'CSWITASK' , 'admin' , 0, '1' , '1' , '0' , 'INITIAL' )",
         " insert into TASK (UUID, NAME, TYPE, CREATOR, CREATIONTIMESTAMP, TASKPARAMETERSID, TASKSCHEDULEID, ENDPOINTID, STATE) values ( '2' , 'WSI' , 'CSWITASK' , 'admin' , 0, '2' , '1' , '0' , 'INITIAL' )",
         " insert into TASK (UUID, NAME, TYPE, CREATOR, CREATIONTIMESTAMP, TASKPARAMETERSID, TASKSCHEDULEID, ENDPOINTID, STATE) values ( '3' , 'STI' , 'CSWITASK' , 'admin' , 0, '3' , '1' , '0' , 'INITIAL' )",
         " insert into TASK (UUID, NAME, TYPE, CREATOR, CREATIONTIMESTAMP, TASKPARAMETERSID, TASKSCHEDULEID, ENDPOINTID, STATE) values ( '4' , 'WSA' , 'CSWITASK' , 'admin' , 0, '4' , '2' , '0' , 'INITIAL' )",
	 " insert into TASKMAP values( '1' , '0' , 'COMMITTED' )",
	 " insert into TASKMAP values( '2' , '0' , 'COMMITTED' )",
	 " insert into TASKMAP values( '3' , '0' , 'COMMITTED' )",
	 " insert into TASKMAP values( '4' , '0' , 'COMMITTED' )"
     };

    public popWSMDBIC() {

        super.name          = "popWSMDBIC";
        super.level         = 75;
	// Turns on fStopOnErrors in the base class, which popMgmtServDBIC leaves at its inherited
	// value.
	super.fStopOnErrors = true;

    }

   /**
    * The bundle is not read; the same statements run on every call.
    */
   public int install(Connection conn, ResourceBundle rbundle) throws SQLException {

        return super.install(conn, strs);
    }
}
