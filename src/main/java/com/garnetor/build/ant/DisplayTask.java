package com.garnetor.build.ant;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;

/**
 * Prints a text file to the log and waits for Enter after each page.
 */
public class DisplayTask extends Task {

    /** the name of the file to be displayed */
    private String fileName;
    
    
    public void execute() throws BuildException {

        String strLine;
        int cntLine = 0;

        try {
            //Open the file
            BufferedReader in = new BufferedReader(new FileReader(fileName));
            BufferedReader br = new BufferedReader(new InputStreamReader(System.in));

            //Read File Line By Line
            strLine = in.readLine();

            while (strLine != null) {

                //Print the content on the console
                log(strLine, Project.MSG_ERR);
                
                strLine = in.readLine();

                // The counter is checked before it is incremented, so the first pause comes after
                // line 23 and later ones after lines 45, 67 and so on.
                if ((cntLine % 22) == 0  && !(cntLine == 0)) {
                    log("-- press Enter to continue --", Project.MSG_ERR);
                    //Get interaction from User
                    br.readLine();
                }
                cntLine++;
            }
            in.close();
        } catch (IOException e) {
            // Read errors, including a missing file, are only printed, so the build goes on.
            System.err.println(e);
        }
    }

    /**
     * Setter for the file to be displayed
     * @param fileName the name of the file to be displayed
     */
    public void setFile(final String fileName) {
        this.fileName = fileName;
    }

}
