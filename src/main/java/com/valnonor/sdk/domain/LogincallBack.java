/*
 * Sign-in result: the user name and the sign-in time as a number.
 */
package com.valnonor.sdk.domain;

public class LogincallBack {
    public String username;
    public long logintime;
}
