package com.ixretia.wasp.management.console.web.webbean;
