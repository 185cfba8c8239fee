/*
 * Doubly linked list entry holding a value, its two neighbours and its owning NodeList.
 */
package com.taldato.bailingvideo.engine.util;

public class Node<K> {

  private K value;
  Node<K> prev;
  Node<K> next;

  NodeList<K> list;

  public Node(K value) {
    super();
    this.value = value;
  }

  /**
   * @return the value
   */
  public K getValue() {
    return value;
  }

}
