package com.ixretia.web.webbean;

import com.ixretia.web.Context;
import com.ixretia.web.util.upload.MultipartRequest;

import java.io.File;

/**
 * A file to upload; the form must be multipart/form-data.
 */
public class InputFile extends Input {

    public InputFile(Context context) {
        super(context);
    }

    /**
     * The uploaded file of this field, saved in the upload folder, or null.
     */
    public File getFile() throws InitializationException {
        MultipartRequest request = getContext().getMrequest();
        return request == null ? null : request.getFile(getId());
    }

    public void deleteFile() throws InitializationException {
        File f = getFile();
        if (f != null) {
            f.delete();
        }
    }
}
