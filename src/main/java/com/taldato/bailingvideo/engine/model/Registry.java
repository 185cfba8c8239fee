/*
 * Holds three string-keyed maps of Record and one default Record, all created by the constructor
 * as public fields. Callers read and change them directly, with no locking.
 */
package com.taldato.bailingvideo.engine.model;

import java.util.HashMap;

public class Registry {
    public HashMap<String, Record> recordsA;
    public Record defaultRecord;
    public HashMap<String, Record> recordsB;
    public HashMap<String, Record> recordsC;

    public Registry() {
        this.recordsA = new HashMap<String, Record>();
        this.defaultRecord = new Record();
        this.recordsB = new HashMap<String, Record>();
        this.recordsC = new HashMap<String, Record>();
    }
}
