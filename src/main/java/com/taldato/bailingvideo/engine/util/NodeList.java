/*
 * Doubly linked list between two empty sentinel nodes, with a count and a single shared cursor for
 * forward iteration. Every method is synchronized on the list.
 */
package com.taldato.bailingvideo.engine.util;

public class NodeList<K> {

  // head and tail are empty sentinel nodes
  private Node<K> head;
  private Node<K> tail;
  /**
   * Starts at head; next moves it forward one node at a time.
   */
  private Node<K> cursor;
  private long count;

  public NodeList() {
    super();
    head = new Node<K>(null);
    tail = new Node<K>(null);
    head.next = tail;
    tail.prev = head;
    cursor = head;
    count = 0L;
  }

  public synchronized long size() {
    return count;
  }

  public synchronized Node<K> add(K value) {

    Node<K> node = new Node<K>(value);
    // The new node is linked just before tail, so iteration follows insertion order.
    tail.prev.next = node;
    node.prev = tail.prev;
    tail.prev = node;
    node.next = tail;
    node.list = this;
    count += 1L;

    return node;

  }

  public synchronized void resetCursor() {

    this.cursor = head;

  }

  public synchronized Node<K> next() {

    // Stops without moving once the following node is tail, so the last real node is never passed.
    if (!cursor.next.equals(tail)) {
      cursor = cursor.next;
      return cursor;
    } else {
      return null;
    }

  }

  public synchronized boolean remove(Node<K> node) {
    boolean res = false;
    // A null node, an already unlinked node (next is null) and a node from another list all return
    // false.
    if (node == null || node.next == null) {
      return res;
    } else if (node.list != this) {
      return res;
    } else {
      // A cursor on the removed node steps back to prev, so the next call to next continues with
      // the node after the removed one.
      if (cursor.equals(node)) {
        cursor = node.prev;
      }
      node.prev.next = node.next;
      node.next.prev = node.prev;
      node.prev = null;
      node.next = null;
      count -= 1L;
      return true;
    }
  }

}
