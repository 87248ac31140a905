/*
 * One saved account: a user name and its password; LoginCache returns these.
 */
package com.valnonor.sdk.domain;

public class UserLogin {
    public String username;
    public String password;
}
