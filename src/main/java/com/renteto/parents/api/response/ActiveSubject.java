package com.renteto.parents.api.response;

/**
 * One extra field of an activity sign-up form: its id and its label.
 */
public class ActiveSubject {
    public String id;
    public String name;

    /**
     * Both values are stored as given; null is not checked.
     */
    public ActiveSubject(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
