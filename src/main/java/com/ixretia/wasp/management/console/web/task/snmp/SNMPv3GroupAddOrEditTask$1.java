package com.ixretia.wasp.management.console.web.task.snmp;
