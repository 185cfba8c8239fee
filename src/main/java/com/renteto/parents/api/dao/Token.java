/*
 * Holds one key and value pair of strings, set together by the two-argument constructor or
 * separately through the setters.
 */
package com.renteto.parents.api.dao;

public class Token {

    private String token_key;
    private String token_val;

    public Token(String key, String val){
        this.token_key=key;
        this.token_val=val;
    }
    public Token() {
    }

    public String getToken_key() {
        return token_key;
    }

    public void setToken_key(String token_key) {
        this.token_key = token_key;
    }

    public String getToken_val() {
        return token_val;
    }

    public void setToken_val(String token_val) {
        this.token_val = token_val;
    }
}
