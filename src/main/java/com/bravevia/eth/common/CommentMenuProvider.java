/*
 * Keeps one SharedComponent reachable through the public adapter field. getInstance is
 * synchronized so that concurrent first calls cannot build two, and the context arguments of later
 * calls are ignored.
 */
package com.bravevia.eth.common;

import android.content.Context;

/**
 * Lazily created singleton, built from the first context passed in.
 */
public final class CommentMenuProvider {

  private static CommentMenuProvider instance;

  public SharedComponent adapter;

  private CommentMenuProvider(Context context) {
    adapter = new SharedComponent(context);
  }

  public static synchronized CommentMenuProvider getInstance(Context context) {
    if (instance == null) {
      instance = new CommentMenuProvider(context);
    }

    return instance;
  }
}
