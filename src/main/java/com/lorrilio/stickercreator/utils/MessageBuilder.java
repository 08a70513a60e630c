/*
 * A mutable holder for a dialog's title, message and two button labels, filled through chained
 * setters that each return this. Every getter returns an empty string for a text never set, so
 * callers need no null checks.
 */
package com.lorrilio.stickercreator.utils;

import android.content.Context;

public class MessageBuilder {



    /**
     * Starts true and has no setter or getter here.
     */
    private boolean cancelable = true;
    private Context context;
    private String message, positiveText, negativeText, title;


    public MessageBuilder(Context context) {
        this.context = context;
    }

    public MessageBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getMessage() {
        // A null message, from no setter call or setMessage(null), reads as "".
        if (message == null) return "";
        return message;
    }

    public MessageBuilder setPositiveButton(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public MessageBuilder setNegativeButton(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public String getPositiveText() {
        if (positiveText == null) return "";
        return positiveText;
    }

    public MessageBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getNegativeText() {
        if (negativeText == null) return "";
        return negativeText;
    }

    public String getTitle() {
        if (title == null) return "";
        return title;
    }


}
