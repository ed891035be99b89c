/*
 * Stores the object passed to its constructor in a private field and declares no callback methods
 * of its own.
 */
package com.bravevia.eth.widget.richedit;

import com.bravevia.eth.widget.RichEditText;

/**
 * 持有一个任意对象，并作为 RichEditText 的回调实现
 */

public final class RichEditTagHolder implements RichEditText.RichEditCallback {
  private Object tag = null;

  public RichEditTagHolder(Object tag) {
    this.tag = tag;
  }
}
