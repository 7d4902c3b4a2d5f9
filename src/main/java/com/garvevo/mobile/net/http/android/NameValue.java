/*
 * Mutable NameValuePair whose name and value start as null and are filled in by setters, so a pair
 * can be built step by step for APIs that take NameValuePair.
 */
package com.garvevo.mobile.net.http.android;

import org.apache.http.NameValuePair;

public final class NameValue implements NameValuePair {

    private String name = null;
    private String value = null;

    public final void setName(String name) {
        this.name = name;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final String getValue() {
        return this.value;
    }
}
