/*
 * Maps keys to values kept in insertion order in a NodeList, with a HashMap from key to node for
 * lookup. get does not change the order. Values are walked in insertion order by calling
 * resetIterator and then nextValue until it returns null.
 */
package com.taldato.bailingvideo.engine.util;

import java.util.HashMap;

public class LruCache<K, V> {

  private NodeList<V> list = new NodeList<V>();
  private HashMap<K, Node<V>> index = new HashMap<K, Node<V>>();

  public LruCache() {
    super();

  }

  public synchronized void put(K key, V value) {
    // A repeated key adds a second node and the index then points only at the newest one.
    Node<V> node = list.add(value);
    index.put(key, node);
  }

  public synchronized Node<V> remove(K key) {

    // A missing key gives null, which NodeList.remove ignores, so the method returns null.
    Node<V> node = index.remove(key);

    list.remove(node);

    return node;

  }

  public synchronized V get(K key) {
    Node<V> node = index.get(key);
    if (node != null && node.getValue() != null) {
      return node.getValue();
    }
    return null;
  }

  public void resetIterator() {
    list.resetCursor();
  }

  public V nextValue() {
    Node<V> v = list.next();
    if (v != null && v.getValue() != null) {
      return v.getValue();
    } else {
      return null;
    }
  }

  public long size() {
    return this.list.size();
  }

}
