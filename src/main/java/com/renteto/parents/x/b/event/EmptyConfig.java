/*
 * Declares an empty class; its instances carry no data at all.
 */
package com.renteto.parents.x.b.event;

public class EmptyConfig {
}
