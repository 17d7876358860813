package com.ixretia.web.parser;

import com.ixretia.web.Context;
import com.ixretia.web.webbean.WebBean;

/**
 * Reads a web bean's value from the request.
 */
public interface Parser {

    public void parse(WebBean webBean, Context context) throws ParseException;
}
