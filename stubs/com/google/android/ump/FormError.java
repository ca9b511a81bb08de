// Stand-in for the User Messaging Platform (not served): a form error.
package com.google.android.ump;

public class FormError {
    public String getMessage() {
        return "";
    }
}
