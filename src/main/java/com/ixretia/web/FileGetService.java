/*
 * Serves static files from one directory as raw responses. init resolves that document root once
 * from the service instance configuration and normalizes the web root prefix, and process then
 * maps each request path below the web root onto a file under the document root. A directory
 * without a trailing slash is redirected and a directory with one serves index.html. Missing files
 * and files whose canonical path leaves the root get 404, and unchanged files answer 304 to
 * If-Modified-Since. Any other file is streamed with a content type from the shared MIME map.
 */
package com.ixretia.web;

import com.garnetor.debug.Category;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.activation.MimetypesFileTypeMap;

import org.garnetor.config.Configurable;
import org.garnetor.transport.Connection;
import org.garnetor.transport.RawOutputMessage;
import org.garnetor.transport.URI;
import org.garnetor.util.RuntimeWrappedException;
import org.ixretia.wasp.webservice.IPersistentConfiguration;
import org.ixretia.wasp.webservice.Initializable;
import org.ixretia.wasp.webservice.RawService;
import org.ixretia.wasp.webservice.ServiceInstance;

public class FileGetService implements RawService, Initializable {

  /**
   * Logger named after this class; its Class object is cached in fileGetServiceClass by
   * classForName.
   */
  static Category cat = Category.getCategory(((FileGetService.fileGetServiceClass == null) ?
                                             (fileGetServiceClass =
                                              classForName("com.ixretia.web.FileGetService"))
                                             : FileGetService.fileGetServiceClass).getName());

  /**
   * Shared by all instances; the static block adds types for the xml, xsl, xslt, js and css
   * extensions.
   */
  static MimetypesFileTypeMap mimeMap = new MimetypesFileTypeMap();
  private String documentRoot = null;
  /**
   * Ends with "/" after init; process strips all but its final slash from request paths.
   */
  private String webRoot = "/";
  private String indexFile = "index.html";

  static {
    mimeMap.addMimeTypes("text/xml xml xsl xslt");
    mimeMap.addMimeTypes("application/x-javascript js");
    mimeMap.addMimeTypes("text/css css");
  }



  /**
   * Initializes this service, reads the document root and web root
   * parameters.
   */
  public void init(ServiceInstance webServiceContext) {
    Configurable configurable = null;

    try {
      IPersistentConfiguration configuration = (IPersistentConfiguration)
        org.garnetor.wasp.Context.getInstance("org.ixretia.wasp.webservice.IPersistentConfiguration");

      configurable = configuration.getServiceInstanceConfiguration( webServiceContext );

      FileGetServiceConfig config = (FileGetServiceConfig)
        configurable.narrow( (fileGetServiceConfigClass == null) ?
                             (fileGetServiceConfigClass =
                              classForName("com.ixretia.web.FileGetServiceConfig"))
                             : fileGetServiceConfigClass);

      String relativeDocRoot = config.getFileGetServiceDocRoot().getDocumentRoot();
      // A missing document root becomes empty, which resolves to the service instance's own
      // resource root.
      if (relativeDocRoot == null) {
        relativeDocRoot = "";
      }
      relativeDocRoot = relativeDocRoot.replace('\\','/');
      // The base directory for relative roots is the file part of the URL the service instance
      // returns for "/".
      URL url = new URL(webServiceContext.getContext().getServiceInstance().getResource("/"));
      documentRoot = url.getFile();
      webRoot = config.getFileGetServiceDocRoot().getWebRoot();
      if (webRoot == null) {
        webRoot = "/";
      }
      if (! webRoot.endsWith("/")) {
        webRoot = webRoot + "/";
      }

      File rootFile = null;
      // A root starting with "/" is used as an absolute path; any other root is joined to that
      // base directory.
      if (relativeDocRoot.startsWith("/")) {
        rootFile = new File(relativeDocRoot);
      } else {
        rootFile = new File(documentRoot +"/"+relativeDocRoot);
      }

      // Canonical form with a trailing separator and forward slashes, e.g. "/srv/site/", so
      // process can prefix-compare canonical file paths against it.
      documentRoot = rootFile.getCanonicalPath()+File.separator;
      documentRoot = documentRoot.replace('\\','/');
      // A missing, non-directory or unreadable root aborts initialisation with a RuntimeException,
      // while an IOException from canonicalising is wrapped instead.
      if ( ! rootFile.exists() || ! rootFile.isDirectory() || ! rootFile.canRead()) {
        System.out.println("root: " + rootFile.getAbsolutePath());
        cat.error("Can't initilaize service. Root directory is unreadable or doesn't exists");
        throw new RuntimeException("Can't initilaize service. Root directory is unreadable or doesn't exists");
      }
    } catch (IOException e) {
      throw new RuntimeWrappedException("Can't initilaize service. Possible bad root directory.", e);
    }

    cat.debug("Init root directory:" + documentRoot);
  }


  public void destroy() { }


  public void process(Connection connection) {

    RawOutputMessage out = (RawOutputMessage) connection.getOutputMessage();
    URI uri = connection.getURI();
    String fileName = null;

    try {

      fileName = uri.getPath();
      // Keeps the path from the web root's last slash on: web root "/docs/" (length 6) and path
      // "/docs/a/b.css" give "/a/b.css", which is then appended to documentRoot.
      fileName=fileName.substring(webRoot.length()-1);

      fileName = documentRoot + fileName;

      // Windows/unix path compatibility
      fileName = fileName.replace('\\','/');

      String endStrings = "#?"; 											//characters end filepath 
      for(int i=0; i<endStrings.length(); i++) {			//cycle for delete parametres
        // Each of '#' and '?' cuts the name at its first occurrence, so "x.html?v=2#top" becomes
        // "x.html?v=2" and then "x.html".
        int pos = fileName.indexOf(endStrings.charAt(i));
        if( pos >= 0 )
          fileName = fileName.substring(0,pos); 			//save part string
      } 

      File testDir = new File(fileName);
      // A directory requested without a trailing slash gets a 302 to the same URL plus "/"; the
      // URL is HTML-escaped for the body's link only, and the Location header receives it as is.
      if( testDir.isDirectory() && !fileName.endsWith("/") ) {
        out.setStatusCode(302);
        out.setContentType("text/html");
        out.setStringHeader("Location", uri.toExternalForm() + "/");
        String location = escapeHtml(uri.toExternalForm() + "/");
        out.write( ("<html><body>Redirected to <a href='" + location +
                    "'>" + location + "</a>.</body></html>" ).getBytes() );
        out.flush();
        return;        
      }

      // A trailing slash names a directory, which is served through its index.html.
      if (fileName.endsWith("/")) {
        fileName = fileName + indexFile;
      }

      if(fileName == null) {
        out.setStatusCode(400);
        out.setContentType("text/html");
        out.write("<html><body><h1>400: Bad request file parameter missing</h1></body></html>".getBytes());
        out.flush();
        cat.debug("Bad request file parameter missing");
        return;
      }

      File f = new File(fileName);
      // Missing, non-regular or unreadable files get 404. So do files whose canonical path, with
      // ".." resolved, does not start with documentRoot, and those are logged as errors.
      if( !f.exists() || !f.isFile() || !f.canRead() ) {
        // page not found
        out.setStatusCode(404);
        out.setContentType("text/html");
        out.write( "<html><body><h1>404: File not found</h1></body></html>".getBytes() );
        out.flush();
        cat.debug("File Not Found "+fileName);
        return;
      } else if (f.getCanonicalPath().replace('\\','/').indexOf(documentRoot) != 0) {
        // Requested file is outside of root directory
        out.setStatusCode(404);
        out.setContentType("text/html");
        out.write( "<html><body><h1>404: File not found</h1></body></html>".getBytes() );
        out.flush();
        cat.error("Requested file outside of root directory. " + f.getCanonicalPath());
        return;
      }

      // Truncated to whole seconds because HTTP date headers carry no milliseconds, e.g. 1234567
      // ms becomes 1234000, so an unchanged file compares equal to the date the client sends back.
      long modified = (f.lastModified() / 1000) * 1000;
      long modifiedSince = -1;
      // Any failure while reading the header leaves -1, which skips the conditional check.
      try {
        modifiedSince =
          connection.getInputMessage().getDateHeader("If-Modified-Since");
      } catch (Exception e) {}

      // When the file is no newer than the client's copy, the response is a 304 with no body.
      if (modifiedSince != -1 && modified <= modifiedSince) {
        out.setStatusCode(304);
        out.flush();
        return;
      }

      out.setDateHeader("Last-Modified", modified);

      long length = f.length();
      out.setStringHeader("Content-Length",String.valueOf(length));

      String contentType = this.mimeMap.getContentType(f);
      out.setContentType(contentType);

      // File is present write it to http stream
      int len = 0;
      // Copies in 8192-byte chunks; the nested finally closes the output even if closing the input
      // throws.
      InputStream in = new FileInputStream(f);
      BufferedInputStream bis = new BufferedInputStream(in, 8192);
      byte[] bytes = new byte[ 8192 ];
      BufferedOutputStream bos = new BufferedOutputStream(out, 8192);
      try {
        synchronized (bos) {
          while (  (len = bis.read(bytes)) != -1  ) {
            bos.write(bytes, 0, len);
          }
        }
        bos.flush();
      } finally {
        try {
          bis.close();
        } finally {
          bos.close();
        }
      }
    }
    catch (IOException e) {
      // Read and write failures are only logged at debug level, and headers or part of the body
      // may already have been sent.
      cat.debug("IO error occured "+e.getMessage());
    }
  }


  /**
   * Escapes the five HTML-special characters for the redirect page's link, e.g. "a'b&c" becomes
   * "a&#39;b&amp;c".
   */
  private static String escapeHtml(String text) {
    StringBuffer sb = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }


  /**
   * Wraps ClassNotFoundException in NoClassDefFoundError, so the static logger and init's config
   * class lookup need no checked handling.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  /**
   * Class objects cached by the lazy lookups for cat and for init's configuration narrowing.
   */
  static Class fileGetServiceClass;
  static Class fileGetServiceConfigClass;
}
