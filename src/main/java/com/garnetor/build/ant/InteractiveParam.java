package com.garnetor.build.ant;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;

/**
 * Reads one line of free text from the console into the property.
 */
public class InteractiveParam extends Task {

    /** message to display as the dialog is shown to the user */
    private String message;
    
    /** the name of the property to be set by the System.in content */
    private String property;

    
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


    public void execute() throws BuildException {
       
        // Error level keeps the prompt visible even when Ant runs quietly.
        log(message, Project.MSG_ERR);

        BufferedReader br = new BufferedReader(new InputStreamReader(System.in));              
        String out;
        
        try {
            //Get interaction from User
            out = br.readLine();
        }
        catch (IOException e) {
            throw new BuildException ("Cannot read user input", e);
        }
            
        // Empty input or end of input leaves the property unset, so an existing value or a later
        // property task still applies.
        if (out != null && out.length() != 0) {
            this.project.setProperty(property, out);
        }
    }
}
