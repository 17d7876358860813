/*
 * Answers every request with a 302 redirect to a configured target relative to the requested path.
 * init must run first: it reads the redirect URL from the parent configuration, rejects a missing
 * one, and prebuilds a small HTML body. process then reuses that URL and body for each connection.
 */
package com.ixretia.web;

import com.garnetor.debug.Category;

import java.io.IOException;
import java.io.OutputStream;

import org.garnetor.config.Configurable;
import org.garnetor.transport.Connection;
import org.garnetor.transport.OutputMessage;
import org.ixretia.wasp.webservice.Initializable;
import org.ixretia.wasp.webservice.RawService;
import org.ixretia.wasp.webservice.ServiceInstance;

public class RedirectGetService implements RawService, Initializable {
    static Category cat = Category.getCategory("com.ixretia.web.RedirectGetService");

	private String redirectUrl = null;
	private byte[] redirectBytes = null;

	/**
	 * @see org.ixretia.wasp.webservice.RawService#process(org.garnetor.transport.Connection)
	 */
	public void process(Connection connection) {
		OutputMessage out = connection.getOutputMessage();

		// The context path, when present, is prefixed so the redirect stays under the same
		// application; context "/app", path "/svc" and redirectUrl "index.html" give the Location
		// "/app/svc/index.html".
		String getUri = connection.getURI().getPath();
		if (connection.getURI().getContextPath() != null) {
			getUri = connection.getURI().getContextPath() + connection.getURI().getPath();
		}

		try {
			// The trailing slash makes redirectUrl resolve as a child of the requested path
			// instead of replacing its last segment.
			if (!getUri.endsWith("/")) {
				getUri += "/";
			}
			out.setStatusCode(302);
			out.setContentType("text/html");
			out.setStringHeader("Location", getUri + redirectUrl);

			((OutputStream) out).write(redirectBytes);
			((OutputStream) out).flush();

		} catch (IOException e) {
			// Write failures are logged and not rethrown, so the caller sees a normal return.
			cat.error("IO error occured " + e.getMessage(), e);
		}

	}

	/**
	 * @see org.ixretia.wasp.webservice.Initializable#init(ServiceInstance)
	 */
	public void init(ServiceInstance container) {
		// The settings come from the parent of the service's own configurable, narrowed to the
		// nested config interface.
		Configurable configurable = container.getConfigurable().getParent();
		RedirectGetServiceConfig config = (RedirectGetServiceConfig) configurable.narrow((redirectGetServiceConfigClass == null ? (redirectGetServiceConfigClass = loadClass("com.ixretia.web.RedirectGetService$RedirectGetServiceConfig")) : redirectGetServiceConfigClass));
		redirectUrl = config.getRedirectUrl();
		if (redirectUrl == null) {
			throw new RuntimeException("Unable to read redirect URL from configuration");
		}
		// Built once here with the platform default encoding and written unchanged on every
		// request.
		redirectBytes = ("<html><body>" +
				"Redirected to " +
				"<a href='" + redirectUrl + "'>" +
				redirectUrl +
				"</a>." +
				"</body></html>").getBytes();

	}

	/**
	 * @see org.ixretia.wasp.webservice.Initializable#destroy()
	 */
	public void destroy() {

	}

	public interface RedirectGetServiceConfig {
		String getRedirectUrl();
	}

	static Class loadClass(String className) {
	    try {
	        return Class.forName(className);
	    } catch (ClassNotFoundException ex) {
	        throw new NoClassDefFoundError(ex.getMessage());
	    }
	}

    static Class redirectGetServiceConfigClass;
}
