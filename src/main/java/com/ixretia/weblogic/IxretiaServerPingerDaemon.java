package com.ixretia.weblogic;

import com.ixretia.util.ServletUtil;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 * Ixretia Server BEA WebLogic initialisation class implementation.<p>
 *
 * This is optional component for Ixretia Server. On context
 * initialisation it starts a daemon thread that, after a delay,
 * requests the PingService WSDL of Ixretia Server, retrying a
 * limited number of times until the request succeeds.
 */
public class IxretiaServerPingerDaemon implements ServletContextListener {

    /** The value of count of attempts of ping. */
    private static final int COUNT_OF_ATTEMPTS = 10;

    /** The value the default delay between pings. */
    private static final int DEFAULT_DELAY = 5*1000;

    /** The value of the default waiting time in milliseconds. */
    private static final int DEFAULT_SLEEP_TIME = 30*1000;

    public void contextInitialized(ServletContextEvent event) {
	ServletContext servletContext = event.getServletContext();

	final String host = ServletUtil.getRealHostName();
	final String port = servletContext.getInitParameter("wasp.servlet.httpport");
	final String mapping = servletContext.getInitParameter("wasp.servlet.mapping");
	final String context = servletContext.getInitParameter("wasp.servlet.context");

	// Seconds before the first ping, e.g. "20" gives 20000 ms; an unparsable value keeps the
	// 30-second default.
	String pingAfterSeconds = servletContext.getInitParameter("ping.after.seconds");
	int pingDelay = DEFAULT_SLEEP_TIME;
	if (pingAfterSeconds != null) {
	    try {
		pingDelay = Integer.parseInt(pingAfterSeconds)*1000;
	    } catch (NumberFormatException exception) { }
	} else pingDelay = DEFAULT_SLEEP_TIME;

	final int sleepTime = pingDelay;
	final String rctx = ( ((mapping != null) && !mapping.equals("") && (context != null))
			  ? context + mapping
			  : context );

	// Without a port or context path no URL can be built, so no thread is started.
	if ((port != null) && !port.equals("") &&
	    (rctx != null) && !rctx.equals("")) {

	    servletContext.log("[IxretiaServerPingerDaemon] pingURL=http://" +
			       host + ":" + port + "/" + rctx +
			       "/PingService/wsdl");

	    Thread thread = new Thread(new Runnable() {
		    public void run() {
			int count;

			// wait needs the Runnable's monitor; nothing notifies it, so it acts as a timed sleep
			// that an interrupt ends early.
			synchronized (this) {
			    try {
				this.wait(sleepTime);
			    } catch (InterruptedException exception) { }

			    count = 1;
			}

			// count starts at 1 and the loop stops when it reaches COUNT_OF_ATTEMPTS, so at most 9
			// requests are made.
			while (count != COUNT_OF_ATTEMPTS) {
			    count++;
			    
			    try {
				URL url = new URL("http://" + host + ":" + port +
						  "/" + rctx +
						  "/PingService/wsdl");
				URLConnection connection = url.openConnection();

				connection.setDoInput(true);

				// The body is read to the end; only a full read counts as success.
				InputStream input = connection.getInputStream();
				try {
				    int sym = -1;

				    while ((sym = input.read()) != -1);
				} finally {
				    input.close();
				}

				break; // Ok
			    } catch (Exception exception) {
				// Any failure waits DEFAULT_DELAY (5 s) before the next attempt.
				synchronized (this) {
				    try {
					this.wait(DEFAULT_DELAY);
				    } catch (InterruptedException interruptedException) { }
				}
			    }
			}
		    }
		}, "Ixretia Server ping thread");
	    // A daemon thread does not keep the JVM alive at shutdown.
	    thread.setDaemon(true);
	    thread.start();
	} // if
    }

    public void contextDestroyed(ServletContextEvent event) { }

}
