package com.garnetor.build.ant;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;

/**
 * Repeats the prompt until the input matches one of the tokens, then stores that token in the
 * property.
 */
public class InteractiveChoice extends Task {

    /** message to display as the dialog is shown to the user */
    private String message;
    
    /** the name of the property to be set by the System.in content */
    private String property;

    /** the possible choice of string values */
    private String[] tokens;
    
    /** what is used if enter keystroke without input is set */
    private String defaultChoice;
    
    /**
     * The message to be shown to the User
     * @param message the message shown to the User
     */
    public void setMessage(final String message) {
        this.message = message;
    }

    /**
     * Setter for property 'property'
     * @param property the name of the property to this task should check for.
     */
    public void setProperty(final String property) {
        this.property = property;
    }

    /**
     * Setter for property 'tokens'
     * @param choice the tokens seperated by a comma to be used as possible choice
     */
    public void setTokens(final String choice) throws Exception {
        int i = 0;
        // Tokens are not trimmed one by one: "a, b" yields "a" and " b". StringTokenizer skips
        // empty entries, so ",a,,b" gives two tokens.
        StringTokenizer st = new StringTokenizer(new String(choice.trim()), ",");
        int c = st.countTokens();
        if (c != 0) {
            tokens = new String[c];
                
            while (st.hasMoreTokens())
                tokens[i++] = st.nextToken();
        }
        else {
            // Only an empty or commas-only list reaches here, and it fails while the task is being
            // configured.
            throw new Exception("Number of choices is 0.");
        }
    }

    public void setDefault(final String s) {
        defaultChoice = s;
    }

    // returns the 1-based position of the matching token, or 0 if none matches
    private int findIndex(final String s) {
        int retV = 0;
        boolean bFound = false;
        int i =0;
        for (i = 0; i < tokens.length && !bFound; i++) {
            // Equal length together with indexOf amounts to an exact, case-sensitive match. The
            // final i++ runs before the loop stops, so "no" in {"yes","no"} gives 2.
            if (tokens[i].length() == s.length())
                if (tokens[i].indexOf(s) != -1)
                    bFound = true;
        }
        if (bFound)
            retV = i;
        return (retV);       
    }
        
    private String getPossibilities() {   
        String retV = new String("");
        if (tokens.length != 0) {
            String fmtS = new String();
            String delS = new String();

            for (int i = 0; i < tokens.length; i ++) {
                fmtS = tokens[i];
                if (defaultChoice != null &&
                    defaultChoice.length() == tokens[i].length()) {
                    if (defaultChoice.indexOf(tokens[i]) != -1) {
                        fmtS = "[" +tokens[i] + "]";
                    }
                }
                // The last delimiter, always ", ", is stripped at the end. {"yes","no","maybe"}
                // with default "no" gives "yes, [no] or maybe".
                if ((i + 2) == tokens.length) {
                    delS = " or ";
                }
                else {
                    delS = ", ";
                }
                retV = retV + fmtS + delS;
            }
            retV = retV.substring(0, retV.length() - delS.length()); 
        
        }
        return(retV);
    }
    
    /**
     * The tokens attribute is required, since execute and the helpers read tokens.length.
     */
    public void execute() throws BuildException {
        BufferedReader br = new BufferedReader(new InputStreamReader(System.in));              
        String out = new String();

        int idx = 0;
        boolean bChosen = false;
        String msg1 = new String("Possible value is ");
        if (tokens.length > 1)  
            msg1 = "Possible values are ";
        
        try {
            while(!bChosen) {

                // Error level keeps the prompt visible even when Ant runs quietly.
                log(message + " (" + getPossibilities() + "):", Project.MSG_ERR);

                //Get interaction from User
                out = br.readLine();
                // End of input counts as an empty answer and ends the prompt.
                if (out == null) {
                    out = "";
                    bChosen = true;
                }
                // Empty input falls back to the default. With no default it matches no token,
                // because tokens are never empty, so the prompt repeats.
                if (out.length() == 0) {
                    if (defaultChoice != null) {
                        out = defaultChoice;            
                    }
                }

                idx = findIndex(out);
                if (idx != 0) {
                    bChosen = true;
                }
            }        
        }
        catch (IOException e) {
            throw new BuildException ("Cannot read user input", e);
        }
            
        if (out.length() != 0) {
            this.project.setProperty(property, out);
        }
    }
}
