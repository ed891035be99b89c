/*
 * Declares eight callbacks, one for each product action, and each receives the Product that the
 * action applies to.
 */
package com.bravevia.eth.goodinfo.activity;

import com.bravevia.eth.model.Product;

public interface AuctionOperationListener {
  void onEdit(Product product);

  void onRemove(Product product);

  void onToggleSale(Product product);

  void onReorder(Product product);

  void onMoveUp(Product product);

  void onMoveDown(Product product);

  void onCopy(Product product);

  void onPreview(Product product);

}
