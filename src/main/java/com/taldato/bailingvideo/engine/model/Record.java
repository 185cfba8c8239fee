/*
 * Declares a type with no fields or methods; the registry maps hold its instances.
 */
package com.taldato.bailingvideo.engine.model;

public class Record {
}
