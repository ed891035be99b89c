/*
 * Wraps an item with a link to its parent holder, forming a chain that ends at a holder whose
 * parent is null. toString prints the whole chain upward.
 */
package com.bravevia.eth.base;

import android.support.annotation.NonNull;

public final class ParentLinkedHolder<T> {
    public ParentLinkedHolder<T> parent;
    public T item;

    public ParentLinkedHolder(@NonNull T item) {
        this.item = item;
    }

    @Override
    public final String toString() {
        return "ParentLinkedHolder{" +
                "item=" + item +
                ", parentLinkedHolder=" + parent +
                '}';
    }
}
